// Stand-in for Minecraft's Level: blocks and block entities by position (air by default), entities, time of
// day, and a record of the sounds, particles and level events a player would notice.
package net.minecraft.world.level;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSources;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.scores.Scoreboard;

public abstract class Level implements LevelAccessor {
    public record PlayedSound(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
    }

    public record ShownParticle(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
    }

    public record LevelEvent(Player except, int type, BlockPos pos, int data) {
    }

    public final boolean f_46443_;
    protected final LevelContents contents;
    private final List<Entity> entities = new ArrayList<>();
    private final DamageSources damageSources = new DamageSources();
    public final List<PlayedSound> sounds = new ArrayList<>();
    public final List<ShownParticle> particles = new ArrayList<>();
    public final List<LevelEvent> levelEvents = new ArrayList<>();

    protected Level(LevelContents contents, boolean clientSide) {
        this.contents = contents;
        this.f_46443_ = clientSide;
    }

    public abstract MinecraftServer getServer();

    public abstract Scoreboard getScoreboard();

    @Override
    public boolean m_5776_() {
        return f_46443_;
    }

    public DamageSources m_269111_() {
        return damageSources;
    }

    public net.minecraft.core.RegistryAccess m_9598_() {
        return net.minecraft.core.RegistryAccess.BUILTIN;
    }

    public RecipeManager m_7465_() {
        return contents.recipes;
    }

    public long m_46468_() {
        return contents.dayTime;
    }

    public void setDayTime(long time) {
        contents.dayTime = time;
    }

    // ---- blocks

    @Override
    public BlockState m_8055_(BlockPos pos) {
        return contents.blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_());
    }

    @Override
    public FluidState m_6425_(BlockPos pos) {
        return m_8055_(pos).m_60819_();
    }

    @Override
    public BlockEntity m_7702_(BlockPos pos) {
        return contents.blockEntities.get(pos);
    }

    /**
     * Puts the state at pos: the old block's onRemove runs first (which removes its block entity when
     * the block changes), then a block that carries a block entity gets a new one.
     */
    @Override
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        // The flags are ignored here: no neighbour or client updates are made, and the new block's
        // onPlace never runs, unlike Minecraft, which calls it after the state is set.
        BlockState old = m_8055_(pos);
        if (old == state) return false;
        if (state.isAir()) contents.blocks.remove(pos);
        else contents.blocks.put(pos, state);
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity existing = m_7702_(pos);
        if (existing != null) existing.setBlockState(state);
        if (state.m_60734_() instanceof EntityBlock entityBlock && existing == null) {
            BlockEntity created = entityBlock.m_142194_(pos, state);
            if (created != null) {
                created.setLevel(this);
                contents.blockEntities.put(pos, created);
                created.onLoad();
            }
        }
        return true;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) {
        return m_7731_(pos, state, 3);
    }

    /** Places the block as a player would: the block picks its state from the placement context. */
    public boolean placeBlock(BlockPos pos, net.minecraft.world.item.context.BlockPlaceContext context, net.minecraft.world.level.block.Block block) {
        return m_46597_(pos, block.m_5573_(context));
    }

    @Override
    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        // The block always becomes air in this stub; Minecraft leaves the block form of any fluid
        // that was there.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    @Override
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        BlockState state = m_8055_(pos);
        if (state.isAir()) return false;
        // The event data is always 0 in this stub, where Minecraft passes the broken state's id so
        // the break particles and sound match the block.
        m_5898_(null, 2001, pos, 0);
        // dropBlock is ignored, so no items drop, and the block becomes air even where Minecraft
        // would leave a fluid's block.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    public void removeBlockEntity(BlockPos pos) {
        BlockEntity removed = contents.blockEntities.remove(pos);
        if (removed != null) removed.invalidateCaps();
    }

    /** Runs the ticker of every block entity whose block gives one for this side. */
    public void tickBlockEntities() {
        for (BlockEntity blockEntity : new ArrayList<>(contents.blockEntities.values())) {
            if (contents.blockEntities.get(blockEntity.m_58899_()) != blockEntity) continue;
            BlockState state = m_8055_(blockEntity.m_58899_());
            if (state.m_60734_() instanceof EntityBlock entityBlock) {
                tickOne(entityBlock, state, blockEntity);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private <T extends BlockEntity> void tickOne(EntityBlock block, BlockState state, T blockEntity) {
        BlockEntityTicker<T> ticker = block.m_142354_(this, state, (net.minecraft.world.level.block.entity.BlockEntityType<T>) blockEntity.getType());
        if (ticker != null) ticker.tick(this, blockEntity.m_58899_(), state, blockEntity);
    }

    // ---- entities

    @Override
    public boolean m_7967_(Entity entity) {
        entity.setLevel(this);
        if (!entities.contains(entity)) entities.add(entity);
        // Always reports success here, even for an entity that was already in the level.
        return true;
    }

    public void removeEntity(Entity entity) {
        entities.remove(entity);
    }

    public List<Entity> getAllEntities() {
        return new ArrayList<>(entities);
    }

    @Override
    public List<Entity> m_6249_(Entity except, AABB box, Predicate<? super Entity> filter) {
        List<Entity> found = new ArrayList<>();
        for (Entity entity : entities) {
            if (entity != except && entity.m_20191_().intersects(box) && filter.test(entity)) found.add(entity);
        }
        return found;
    }

    // ---- what a player would notice

    public void m_6263_(Player except, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(new PlayedSound(except, x, y, z, sound, source, volume, pitch));
    }

    @Override
    public void m_5594_(Player except, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {
        m_6263_(except, pos.getX() + 0.5, pos.getY() + 0.5, pos.getZ() + 0.5, sound, source, volume, pitch);
    }

    @Override
    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        particles.add(new ShownParticle(particle, x, y, z, 1, dx, dy, dz, 0));
    }

    @Override
    public void m_5898_(Player except, int type, BlockPos pos, int data) {
        levelEvents.add(new LevelEvent(except, type, pos, data));
    }
}
