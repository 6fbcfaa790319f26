/*
 * Each server tick while the ability is enabled, a player's view is probed for the first blocking
 * cell ahead, and a small cluster of two randomly mixed blocks is filled in around that point. A
 * camera frame is built from the look vector, and two offset tables laid out on it drive two
 * passes: the first finds the hit distance and the second writes blocks only into cells that are
 * still replaceable. One sound plays on any tick that placed at least one block. Because tick runs
 * repeatedly, the cluster keeps being topped up while the ability stays on.
 */
package net.lanlemex.blazepack.ability;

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
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.StringProperty;

/**
 * Raycast-based block placer.
 * Raycasts forward from the player until a non-replaceable cell is hit and
 * fills the replaceable cells around the hit point.
 */
public class BlockPlacerAbility extends Ability {

    public static final PalladiumProperty<String> BLOCK_TAG = new StringProperty("block_tag").configurable("Block Tag");
    /**
     * The tick method turns this into maxRange * 25 probe steps of 0.2 blocks, so the search
     * reaches about maxRange * 5 blocks past the 3.2-block starting distance.
     */
    public static final PalladiumProperty<Float> MAX_RANGE = new FloatProperty("max_range").configurable("Max Range");

    public BlockPlacerAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42594_));
        this.withProperty(BLOCK_TAG, "#blazepack:no_hitbox");
        this.withProperty(MAX_RANGE, 1.5F);
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Block placement is server-only, so client-side ticks and disabled ticks leave before any
        // world access.
        if (!enabled || entity.m_9236_().f_46443_)
            return;

        if (!(entity instanceof ServerPlayer player))
            return;
        if (!(entity.m_9236_() instanceof ServerLevel level))
            return;

        float maxRange = entry.getProperty(MAX_RANGE);
        // With the default 1.5 this gives (int)(7.5 / 0.2) = 37 steps, covering distances 3.2 to
        // 3.2 + 36 * 0.2 = 10.4 blocks.
        int maxSteps = (int) (maxRange * 5.0f / 0.2f);
        Vec3 eye = player.m_146892_();
        Vec3 look = player.m_20154_();

        // Build camera-local coordinate frame
        Vec3 forward = look.m_82541_();
        Vec3 worldUp = new Vec3(0, 1, 0);
        // When the view is almost straight up or down, crossing it with world up gives a near-zero
        // vector that cannot be normalised into a usable axis, so the X axis is used as the
        // reference instead.
        Vec3 referenceUp = Math.abs(forward.f_82480_) > 0.95 ? new Vec3(1, 0, 0) : worldUp;
        Vec3 right = forward.m_82537_(referenceUp).m_82541_();
        // Crossing right with forward gives an up axis at right angles to both, so right, up and
        // forward form a frame that tilts with the camera.
        Vec3 up = right.m_82537_(forward).m_82541_();

        // Check cells starting 3.2 blocks out, 5 cells per metre
        // Offsets along the right/up basis
        double[][] checkOffsets = {
                { 0, 0, 0 },
                { 0.7, 0, 0 }, { -0.7, 0, 0 },
                { 0, 0.7, 0 }, { 0, -0.7, 0 },
                { 1.6, 0, 0 }, { -1.6, 0, 0 },
                { 0, 1.6, 0 }, { 0, -1.6, 0 }
        };
        // A value of -1 means no hit was found, because real distances always start at 3.2.
        double hitDistance = -1;
        for (int step = 0; step < maxSteps; step++) {
            // Step 0 probes 3.2 blocks out and step 10 probes 5.2.
            double dist = 3.2 + step * 0.2;

            for (double[] o : checkOffsets) {
                // Each probe is the point dist along the look ray, shifted sideways by o[0] on the
                // right axis and vertically by o[1] on the up axis; the third entry in each row is
                // ignored here.
                Vec3 pos = eye.m_82549_(look.m_82490_(dist)).m_82549_(right.m_82490_(o[0])).m_82549_(up.m_82490_(o[1]));
                BlockPos bp = BlockPos.m_274446_(pos);
                // The first non-replaceable cell at any offset fixes the hit distance for the
                // whole ring, even if the centre line itself is still open.
                if (!level.m_8055_(bp).m_247087_()) {
                    hitDistance = dist;
                    break;
                }
            }
            // The inner break only leaves the offset loop, so this check is what stops the
            // distance scan.
            if (hitDistance != -1)
                break;
        }

        // Nothing blocking within range means nothing is placed and no sound plays.
        if (hitDistance == -1)
            return;

        // Offsets as { right, up, depth along the look direction }
        double[][] placeOffsets = {
                // Centre line at three depths
                { 0, 0, -0.4 }, { 0, 0, -0.2 }, { 0, 0, 0 },
                // Cardinal ring
                { 0.85, 0, -0.2 }, { -0.85, 0, -0.2 },
                { 0, 0.85, -0.2 }, { 0, -0.85, -0.2 },
                // Diagonals
                { 0.7, 0.7, -0.2 }, { 0.7, -0.7, -0.2 },
                { -0.7, 0.7, -0.2 }, { -0.7, -0.7, -0.2 },
                // Outer cardinal ring
                { 1.4, 0, -0.2 }, { -1.4, 0, -0.2 }, { 0, 1.4, -0.2 }, { 0, -1.4, -0.2 },
                // Deeper cardinal offsets
                { 0.6, 0, -0.4 }, { -0.6, 0, -0.4 }, { 0, 0.6, -0.4 }, { 0, -0.6, -0.4 },
                // Deeper diagonal offsets
                { 0.4, 0.4, -0.4 }, { -0.4, 0.4, -0.4 }, { 0.4, -0.4, -0.4 }, { -0.4, -0.4, -0.4 },
                // Shallow cardinal offsets
                { 0.5, 0, 0 }, { -0.5, 0, 0 }, { 0, 0.5, 0 }, { 0, -0.5, 0 }
        };

        boolean placed = false;
        for (double[] o : placeOffsets) {
            // The third offset is a depth along the look direction, and a negative value pulls the
            // point back toward the player; with hitDistance 5.0 and depth -0.4, the centre cell
            // sits 4.6 blocks out.
            Vec3 pos = eye.m_82549_(look.m_82490_(hitDistance)).m_82549_(right.m_82490_(o[0])).m_82549_(up.m_82490_(o[1]))
                    .m_82549_(look.m_82490_(o[2]));
            BlockPos bp = BlockPos.m_274446_(pos);
            // Only replaceable cells are overwritten, so the blocking surface and any other solid
            // blocks in the pattern are left untouched.
            if (level.m_8055_(bp).m_247087_()) {
                Block block;
                // Each cell gets its own coin flip, so the two block variants end up mixed about
                // evenly across the cluster.
                if (Math.random() < 0.5) {
                    block = BuiltInRegistries.f_256975_
                            .m_7745_(new ResourceLocation("blazepack:taydenite_block"));
                } else {
                    block = BuiltInRegistries.f_256975_
                            .m_7745_(new ResourceLocation("blazepack:taydenite_block_2"));
                }
                level.m_7731_(bp, block.m_49966_(), 3);
                placed = true;
            }
        }
        // At most one sound plays per tick, no matter how many cells were filled.
        if (placed) {
            level.m_6263_(null, player.m_20185_(), player.m_20186_(), player.m_20189_(),
                    SoundEvents.f_144053_,
                    SoundSource.PLAYERS, 1.0F, 1.0F);
        }
    }
}
