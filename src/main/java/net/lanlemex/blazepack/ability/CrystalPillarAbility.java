/*
 * Grows a stepped crystal pillar under a server player, one level every few ticks, and lifts the
 * player onto each new level. tick keeps a PillarState per player UUID in stateMap. While the
 * ability is enabled and nothing is building, it rolls a height and a start point, then on each
 * delay expiry placeLevel lays a platform and one or two crystal spikes through placeBlock. Growth
 * ends with a sound after maxHeight levels, or early when a level places no block. Removing the
 * state lets a still-enabled ability start a fresh pillar on the next tick.
 */
package net.lanlemex.blazepack.ability;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

public class CrystalPillarAbility extends Ability {

    /**
     * Base pillar height; the default 12 becomes 11, 12 or 13 levels after the random variation.
     */
    public static final PalladiumProperty<Float> HEIGHT =
            new FloatProperty("height").configurable("Height");

    // Track state per player
    private final Map<UUID, PillarState> stateMap = new HashMap<>();

    /**
     * One entry in stateMap exists per growing pillar. currentLevel counts the levels laid so far
     * and is also the y offset from startY, while delayCounter counts ticks toward levelDelay.
     */
    private static class PillarState {
        int currentLevel = 0;
        int delayCounter = 0;
        boolean isBuilding = false;
        int maxHeight = 0;
        int levelDelay = 1;
        int startX = 0;
        int startY = 0;
        int startZ = 0;
    }

    public CrystalPillarAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_151086_));
        this.withProperty(HEIGHT, 12.0F);
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (entity.m_9236_().f_46443_) return;
        if (!(entity instanceof ServerPlayer player)) return;
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;

        UUID playerId = entity.m_20148_();
        PillarState state = stateMap.get(playerId);

        // Only start a new growth if enabled and not already building
        if (enabled && (state == null || !state.isBuilding)) {
            // An entry left over while not building is reused, and every field is reset below.
            state = stateMap.computeIfAbsent(playerId, k -> new PillarState());

            int baseHeight = (int) Math.floor(entry.getProperty(HEIGHT));
            // (int)(random * 3) is 0, 1 or 2, so the variation is -1, 0 or +1, and the total is
            // then clamped to at least 3 levels.
            int heightVariation = (int) (Math.random() * 3) - 1;
            int totalHeight = Math.max(3, baseHeight + heightVariation);

            state.maxHeight = totalHeight;
            // Spreads growth over about 15 ticks: 12 levels gives 15 / 12 = 1 tick per level,
            // while 3 levels gives 5 ticks each.
            state.levelDelay = Math.max(1, 15 / totalHeight);

            // Only startY sets level heights; each level's x and z come from the player's position
            // when that level is placed.
            state.startX = (int) Math.floor(player.m_20185_());
            state.startY = (int) Math.floor(player.m_20186_());
            state.startZ = (int) Math.floor(player.m_20189_());

            state.currentLevel = 0;
            state.delayCounter = 0;
            state.isBuilding = true;
        }

        // Process building logic
        if (state != null && state.isBuilding) {
            state.delayCounter++;
            if (state.delayCounter >= state.levelDelay) {
                state.delayCounter = 0;

                // After the last level one more delay passes before the finish sound plays and the
                // state is removed.
                if (state.currentLevel < state.maxHeight) {
                    placeLevel(level, player, state);
                    state.currentLevel++;
                } else {
                    level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                            SoundEvents.f_144243_,
                            SoundSource.PLAYERS, 0.8F, 1.0F);
                    stateMap.remove(playerId);
                }
            }
        }
    }

    /**
     * Picks the first taydenite block 40% of the time and the second otherwise. It places only
     * where the current state passes m_247087_, and the returned flag lets placeLevel count
     * placements.
     */
    private boolean placeBlock(ServerLevel level, ServerPlayer player, int x, int y, int z) {
        BlockPos pos = new BlockPos(x, y, z);
        if (!level.m_8055_(pos).m_247087_()) return false;

        Block block;
        if (Math.random() < 0.4) {
            block = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("blazepack:taydenite_block"));
        } else {
            block = BuiltInRegistries.f_256975_.m_7745_(new ResourceLocation("blazepack:taydenite_block_2"));
        }

        level.m_7731_(pos, block.m_49966_(), 3);
        level.m_6263_(null, x, y, z, SoundEvents.f_144048_,
                SoundSource.PLAYERS, 1.0F, 1.3F);

        return true;
    }

    private void placeLevel(ServerLevel level, ServerPlayer player, PillarState state) {
        int y = state.startY + state.currentLevel;

        int playerX = (int) Math.floor(player.m_20185_());
        int playerZ = (int) Math.floor(player.m_20189_());

        // Occasionally shift the level diagonally by the same offset on both axes
        if (Math.random() < 0.2) {
            // shift is -1, 0 or +1, so the level moves one step along the diagonal or stays put.
            int shift = (int)(Math.random() * 3) - 1;
            playerX += shift;
            playerZ += shift;
        }

        List<int[]> platformBlocks = new ArrayList<>();
        List<int[]> crystalPositions = new ArrayList<>();

        // The ground level is a 5-block plus (70%) or a full 3x3 square; higher levels are a plus
        // (70%) or a single centre block.
        if (state.currentLevel == 0) {
            if (Math.random() < 0.7) {
                platformBlocks.add(new int[]{playerX, playerZ});
                platformBlocks.add(new int[]{playerX, playerZ - 1});
                platformBlocks.add(new int[]{playerX, playerZ + 1});
                platformBlocks.add(new int[]{playerX - 1, playerZ});
                platformBlocks.add(new int[]{playerX + 1, playerZ});
            } else {
                for (int dx = -1; dx <= 1; dx++) {
                    for (int dz = -1; dz <= 1; dz++) {
                        platformBlocks.add(new int[]{playerX + dx, playerZ + dz});
                    }
                }
            }
        } else {
            if (Math.random() < 0.7) {
                platformBlocks.add(new int[]{playerX, playerZ});
                platformBlocks.add(new int[]{playerX, playerZ - 1});
                platformBlocks.add(new int[]{playerX, playerZ + 1});
                platformBlocks.add(new int[]{playerX - 1, playerZ});
                platformBlocks.add(new int[]{playerX + 1, playerZ});
            } else {
                platformBlocks.add(new int[]{playerX, playerZ});
            }
        }

        // Yields 1 or 2 spikes, never more than the four sides listed in directions.
        int crystalCount = Math.min((int) (Math.random() * 2) + 1, 4);
        int[][] directions = {{playerX, playerZ-1}, {playerX, playerZ+1}, {playerX-1, playerZ}, {playerX+1, playerZ}};
        // Arrays.asList is backed by the array, so shuffling the list reorders directions, and the
        // first crystalCount entries are distinct random sides.
        Collections.shuffle(Arrays.asList(directions));
        
        for (int i = 0; i < crystalCount; i++) {
            // 80% of spikes are one block tall, the rest two; h is the height above the platform's
            // y.
            int height = Math.random() < 0.8 ? 1 : 2;
            for (int h = 1; h <= height; h++) {
                crystalPositions.add(new int[]{directions[i][0], directions[i][1], h});
            }
        }

        int totalBlocks = 0;

        for (int[] block : platformBlocks) {
            if (placeBlock(level, player, block[0], y, block[1])) totalBlocks++;
        }
        for (int[] crystal : crystalPositions) {
            if (placeBlock(level, player, crystal[0], y + crystal[2], crystal[1])) totalBlocks++;
        }

        // The player keeps x and z and moves to y + 1 or y + 2; for example, startY 64 at level 2
        // places them at 67 or 68.
        if (totalBlocks > 0) {
            double liftHeight = y + 1 + ((int)(Math.random() * 2));
            player.m_6021_(player.m_20185_(), liftHeight, player.m_20189_());
        } else {
             // A level with zero placements, for example one blocked at every position, ends
             // growth early with this sound.
             level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(), 
                    SoundEvents.f_12507_, SoundSource.PLAYERS, 1.0F, 1.0F);
            stateMap.remove(player.m_20148_());
        }
    }
}
