/*
 * Spreads a decay wave outward from an entity in growing spheres on the server, converting one
 * block type and breaking several listed types. tick keeps a DecayState per entity UUID. Enabling
 * starts the wave at radius 1, and every EXPANSION_DELAY ticks expandDecayArea processes a full
 * sphere of the current radius before the radius grows by one. When the radius reaches the
 * configured value the state is removed, so an entity whose ability stays enabled starts a new
 * wave on a later tick.
 */
package net.lanlemex.blazepack.ability;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

public class DecayAbility extends Ability {

    /**
     * Rounded to an int, and the wave processes radii 1 up to this value minus 1, so the default 8
     * stops at radius 7.
     */
    public static final PalladiumProperty<Float> RADIUS =
            new FloatProperty("radius").configurable("Radius");

    /**
     * Ticks between sphere passes. With the default radius a wave takes 16 ticks: passes on ticks
     * 2, 4 … 14 and the finish on tick 16, counting the enabling tick as 1.
     */
    private static final int EXPANSION_DELAY = 2;

    private static class DecayState {
        int currentRadius = 0;
        boolean isDecaying = false;
        int delayCounter = 0;
    }

    private final Map<UUID, DecayState> stateMap = new HashMap<>();

    public DecayAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_41951_));
        this.withProperty(RADIUS, 8.0F);
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (entity.m_9236_().f_46443_) return;
        if (!(entity.m_9236_() instanceof ServerLevel level)) return;

        int radius = Math.round(entry.getProperty(RADIUS));

        UUID playerId = entity.m_20148_();
        // An entry is created on every call, enabled or not, and finishing removes it.
        DecayState state = stateMap.computeIfAbsent(playerId, k -> new DecayState());

        if (enabled && !state.isDecaying) {
            state.currentRadius = 1;
            state.isDecaying = true;
        }

        if (state.isDecaying) {
            state.delayCounter++;
            if (state.delayCounter >= EXPANSION_DELAY) {
                // A configured radius of 1 or less finishes on the first delay without touching
                // any block.
                if (state.currentRadius < radius) {
                    expandDecayArea(entity, level, state.currentRadius);
                    state.currentRadius++;
                } else {
                    state.isDecaying = false;
                    stateMap.remove(playerId);
                }
                state.delayCounter = 0;
            }
        }
    }

    /**
     * Each pass revisits the whole sphere rather than a thin shell, so an edge block skipped on
     * one pass can still be hit by a later, larger pass.
     */
    private void expandDecayArea(LivingEntity entity, ServerLevel level, int currentRadius) {
        BlockPos playerPos = entity.m_20183_();

        // Process blocks in expanding sphere
        for (int x = -currentRadius; x <= currentRadius; x++) {
            for (int y = -currentRadius; y <= currentRadius; y++) {
                for (int z = -currentRadius; z <= currentRadius; z++) {
                    BlockPos pos = playerPos.m_7918_(x, y, z);

                    // Distances are compared with squared radii here and below. Radius 3 keeps
                    // offsets whose distance value is at most 9.
                    if (playerPos.m_123331_(pos) > currentRadius * currentRadius) continue;

                    // blockState is read once before any change, so every test below checks the
                    // original state and one position is never handled twice in a pass.
                    BlockState blockState = level.m_8055_(pos);
                    // The same squared distance as the filter above.
                    double distance = playerPos.m_123331_(pos);

                    // The edge band is the outer 20% of the radius, compared squared. For radius 5
                    // it spans squared distances 16 to 25, and each position in it is skipped with
                    // 50% chance per pass.
                    double radiusVariance = currentRadius * 0.2;
                    double randomnessFactor = Math.random();

                    boolean isEdge = distance >= (currentRadius - radiusVariance) * (currentRadius - radiusVariance) &&
                            distance <= currentRadius * currentRadius;
                    boolean shouldSkip = isEdge && randomnessFactor > 0.5;

                    if (!shouldSkip) {
                        // The first listed type is replaced by another block rather than broken;
                        // every other listed type is broken through m_46961_ with false.
                        if (blockState.m_60713_(Blocks.f_50440_)) {
                            level.m_46597_(pos, Blocks.f_50493_.m_49966_());
                        }
                        if (blockState.m_60713_(Blocks.f_50034_) || blockState.m_60713_(Blocks.f_50359_) ||
                                blockState.m_60713_(Blocks.f_50035_) || blockState.m_60713_(Blocks.f_50360_)) {
                            level.m_46961_(pos, false);
                        }
                        if (blockState.m_60713_(Blocks.f_50050_) || blockState.m_60713_(Blocks.f_50051_) ||
                                blockState.m_60713_(Blocks.f_50055_) || blockState.m_60713_(Blocks.f_50052_) ||
                                blockState.m_60713_(Blocks.f_50053_) || blockState.m_60713_(Blocks.f_50054_) ||
                                blockState.m_60713_(Blocks.f_220838_) || blockState.m_60713_(Blocks.f_152470_) ||
                                blockState.m_60713_(Blocks.f_152471_) || blockState.m_60713_(Blocks.f_271115_)) {
                            level.m_46961_(pos, false);
                        }
                        if (blockState.m_60713_(Blocks.f_50112_) || blockState.m_60713_(Blocks.f_50111_) ||
                                blockState.m_60713_(Blocks.f_50114_) || blockState.m_60713_(Blocks.f_50115_) ||
                                blockState.m_60713_(Blocks.f_50116_) || blockState.m_60713_(Blocks.f_50117_) ||
                                blockState.m_60713_(Blocks.f_50118_) || blockState.m_60713_(Blocks.f_50119_) ||
                                blockState.m_60713_(Blocks.f_50120_) || blockState.m_60713_(Blocks.f_50121_) ||
                                blockState.m_60713_(Blocks.f_50071_) || blockState.m_60713_(Blocks.f_50355_) ||
                                blockState.m_60713_(Blocks.f_50071_)) {
                            level.m_46961_(pos, false);
                        }
                        if (blockState.m_60713_(Blocks.f_50746_) || blockState.m_60713_(Blocks.f_50747_) ||
                                blockState.m_60713_(Blocks.f_50748_) || blockState.m_60713_(Blocks.f_50749_) ||
                                blockState.m_60713_(Blocks.f_50750_) || blockState.m_60713_(Blocks.f_50751_) ||
                                blockState.m_60713_(Blocks.f_220831_) || blockState.m_60713_(Blocks.f_271334_)) {
                            level.m_46961_(pos, false);
                        }
                        if (blockState.m_60713_(Blocks.f_152541_) || blockState.m_60713_(Blocks.f_152542_) ||
                                blockState.m_60713_(Blocks.f_50191_) || blockState.m_60713_(Blocks.f_50072_) ||
                                blockState.m_60713_(Blocks.f_50073_) || blockState.m_60713_(Blocks.f_50196_)) {
                            level.m_46961_(pos, false);
                        }
                    }
                }
            }
        }
    }
}
