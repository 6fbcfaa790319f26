/*
 * Makes a player hover and glide. Each enabled tick rebuilds its motion from the current motion,
 * the movement keys and a downward ray to the ground, then writes it back. Forward speed comes
 * from a momentum value kept in the player's persistent data, and the sideways keys nudge across
 * the look direction. The vertical part is eased toward a small bob, or driven down while
 * descending. Gravity is switched off on the first tick and on every enabled tick, and back on
 * when the ability is disabled or ends. Water or lava at the ray's hit point adds trail particles
 * scaled by horizontal speed.
 */
package net.lanlemex.blazepack.ability;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.tags.FluidTags;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraftforge.registries.ForgeRegistries;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.property.PalladiumProperties;

public class HoverboardAbility extends Ability {

    /**
     * At full momentum the forward thrust per tick is SPEED * ACCELERATION = 0.24 along the look
     * vector. Because FRICTION is applied after it, a level glide settles where v = (v + 0.24) *
     * 0.9, about 2.16 blocks per tick.
     */
    private static final double SPEED = 3.0;
    private static final double ACCELERATION = 0.08;
    private static final double STRAFE = 0.05;
    private static final double FRICTION = 0.9;

    /**
     * Only server players have gravity switched off here; tick also does it for any Player on
     * every enabled tick.
     */
    @Override
    public void firstTick(LivingEntity entity, AbilityInstance instance, IPowerHolder holder, boolean enabled) {
        if(!(entity instanceof ServerPlayer player)) { return; }
        if (!enabled) return;
        // Disable gravity while hovering
        player.m_20242_(true);
    }

    private static final ResourceLocation FLAME = new ResourceLocation("minecraft", "flame");

    @Override
    public void tick(LivingEntity entity, AbilityInstance instance, IPowerHolder holder, boolean enabled) {
        if (!(entity instanceof Player player)) return;
        // A disabled tick restores gravity and leaves motion untouched, so the player keeps
        // whatever speed it had.
        if (!enabled) {
            player.m_20242_(false);
            return;
        }

        player.getPersistentData().m_128379_("HoverboardActive", enabled);
        player.m_20242_(true);
        player.f_19789_ = 0.0F;

        Vec3 motion = player.m_20184_();
        Vec3 look = player.m_20154_();

        double horizontalX = motion.f_82479_;
        double horizontalZ = motion.f_82481_;
        double vertical = motion.f_82480_;

        boolean movingForward = PalladiumProperties.FORWARD_KEY_DOWN.get(player);
        // Momentum is the player's own, in its persistent data, and clamped to 0..1. It rises by 0.02
        // per tick while forward is held (50 ticks to full) and falls by 0.04 otherwise (25 ticks to zero).
        double forwardMomentum = player.getPersistentData().m_128459_("HoverboardMomentum");

        if (movingForward) {
            forwardMomentum += 0.02;
        } else {
            forwardMomentum -= 0.04;
        }
        forwardMomentum = Math.max(0.0, Math.min(1.0, forwardMomentum));
        player.getPersistentData().m_128347_("HoverboardMomentum", forwardMomentum);

        double currentSpeed = SPEED * forwardMomentum;

        // The horizontal parts of the look vector shrink as the player looks up or down, so a
        // pitched look gives less forward thrust.
        horizontalX += look.f_82479_ * ACCELERATION * currentSpeed;
        horizontalZ += look.f_82481_ * ACCELERATION * currentSpeed;

        // This is the look vector rotated a quarter turn in the horizontal plane. Left subtracts
        // it and right adds it, 0.05 per tick each, so holding both cancels out.
        Vec3 right = new Vec3(-look.f_82481_, 0, look.f_82479_);
        if (PalladiumProperties.LEFT_KEY_DOWN.get(player)) {
            horizontalX -= right.f_82479_ * STRAFE;
            horizontalZ -= right.f_82481_ * STRAFE;
        }
        if (PalladiumProperties.RIGHT_KEY_DOWN.get(player)) {
            horizontalX += right.f_82479_ * STRAFE;
            horizontalZ += right.f_82481_ * STRAFE;
        }

        boolean descending = player.m_6144_();
        double verticalAccel = 0.0;

        if (descending) {
            verticalAccel = -0.16;
        } else {
            double hoverBob = Math.sin(player.f_19797_ * 0.15) * 0.03;
            // Without descending, vertical is pulled toward a bob target with amplitude 0.03 and a
            // period of about 42 ticks, and the next step closes 60% of the gap. For example,
            // vertical 0.5 with bob 0 gives 0.5 - 0.3 = 0.2, then 0.184 after damping.
            verticalAccel = hoverBob - vertical;
        }

        vertical += verticalAccel * 0.6;
        vertical *= 0.92;
        // While descending, the steady state would be about -1.1, so this clamp holds it at -0.6.
        // The clamp runs before the leap override and the ground lift, so both of those can push
        // past it.
        vertical = Math.max(-0.6, Math.min(0.6, vertical));

        // Leap override
        if (player.m_19880_().contains("LeapActive")) {
            // The tagged tick keeps the incoming vertical motion unchanged and removes the tag, so
            // the override lasts a single tick.
            vertical = motion.f_82480_;
            player.m_19880_().remove("LeapActive");
        }

        horizontalX *= FRICTION;
        horizontalZ *= FRICTION;

        double minHoverHeight = 1.5;
        Vec3 start = player.m_20182_();
        // The ray starts at the player's position and reaches 4.5 blocks down, so the ground lift
        // and surface effects only react within that range.
        Vec3 end = start.m_82492_(0, minHoverHeight + 3.0, 0);

        BlockHitResult result = player.m_9236_().m_45547_(new ClipContext(
                start, end, ClipContext.Block.COLLIDER, ClipContext.Fluid.ANY, player));

        if (result.m_6662_() == HitResult.Type.BLOCK) {
            double groundY = result.m_82450_().f_82480_;
            double targetY = groundY + minHoverHeight;
            double heightDifference = targetY - player.m_20186_();

            if (heightDifference > 0) {
                // Lift only pushes up, adding a quarter of the gap below the 1.5 target. Floating
                // 1.0 above the ground gives a 0.5 gap and +0.125; above the target nothing is
                // taken away.
                vertical += heightDifference * 0.25;
            }
        }

        // On a miss the hit location is the ray's end, so the fluid and surface height come from
        // 4.5 blocks down. distanceToSurface is then 4.5, which the water branch's 2.0 limit
        // excludes.
        BlockPos hitPos = BlockPos.m_274446_(result.m_82450_());
        FluidState fluidState = player.m_9236_().m_6425_(hitPos);

        double surfaceY = result.m_82450_().f_82480_;
        double distanceToSurface = player.m_20186_() - surfaceY;

        if (!fluidState.m_76178_() && fluidState.m_205070_(FluidTags.f_13131_) && distanceToSurface < minHoverHeight + 0.5) {
            // Splash and bubble density scales with speed
            double speedSq = horizontalX * horizontalX + horizontalZ * horizontalZ;
            // Horizontal speed times 4, capped at 2. A speed of 0.25 gives factor 1, which means 9
            // splashes and 7 bubbles; the cap allows at most 17 and 13.
            double speedFactor = Math.min(2.0, Math.sqrt(speedSq) * 4.0);

            int splashCount = 1 + (int)(speedFactor * 8.0);
            int bubbleCount = 1 + (int)(speedFactor * 6.0);

            // Spawn splashes behind the player
            Vec3 back = look.m_82490_(-0.5); // half a block behind
            for (int i = 0; i < splashCount; i++) {
                double offsetX = (player.m_217043_().m_188500_() - 0.5) * 1.2;
                double offsetZ = (player.m_217043_().m_188500_() - 0.5) * 1.2;

                player.m_9236_().m_7106_(
                        ParticleTypes.f_123769_,
                        player.m_20185_() + back.f_82479_ + offsetX,
                        surfaceY + 0.1,
                        player.m_20189_() + back.f_82481_ + offsetZ,
                        0.0,
                        0.2 + player.m_217043_().m_188500_() * 0.2,
                        0.0
                );
            }

            // Spawn bubbles behind
            for (int i = 0; i < bubbleCount; i++) {
                double offsetX = (player.m_217043_().m_188500_() - 0.5) * 1.0;
                double offsetZ = (player.m_217043_().m_188500_() - 0.5) * 1.0;

                player.m_9236_().m_7106_(
                        ParticleTypes.f_123795_,
                        player.m_20185_() + back.f_82479_ + offsetX,
                        surfaceY + 0.05,
                        player.m_20189_() + back.f_82481_ + offsetZ,
                        0.0,
                        0.0,
                        0.0
                );
            }
        }

        if (!fluidState.m_76178_() && fluidState.m_205070_(FluidTags.f_13132_)) {
            double speedSq = horizontalX * horizontalX + horizontalZ * horizontalZ;
            double speedFactor = Math.min(2.0, Math.sqrt(speedSq) * 4.0);

            // Using the same speed factor, lava counts range from 1 to 3 each.
            int lavaCount = 1 + (int)(speedFactor * 1.0);
            int smokeCount = 1 + (int)(speedFactor * 1.0);

            Vec3 back = look.m_82490_(-0.5);

            // Flames above lava
            for (int i = 0; i < lavaCount; i++) {
                double offsetX = (player.m_217043_().m_188500_() - 0.5) * 1.0;
                double offsetZ = (player.m_217043_().m_188500_() - 0.5) * 1.0;

                // The flame type is looked up by id on every pass of the loop; if the registry
                // returns null, that particle is skipped.
                ParticleType<?> type = ForgeRegistries.PARTICLE_TYPES.getValue(FLAME);
                if(type != null) {
                    player.m_9236_().m_7106_(
                            (ParticleOptions) type,
                            player.m_20185_() + back.f_82479_ + offsetX,
                            surfaceY + 0.1,
                            player.m_20189_() + back.f_82481_ + offsetZ,
                            0.0,
                            0.0,
                            0.0
                    );
                }
            }

            // Smoke above lava
            for (int i = 0; i < smokeCount; i++) {
                double offsetX = (player.m_217043_().m_188500_() - 0.5) * 1.2;
                double offsetZ = (player.m_217043_().m_188500_() - 0.5) * 1.2;

                player.m_9236_().m_7106_(
                        ParticleTypes.f_123755_,
                        player.m_20185_() + back.f_82479_ + offsetX,
                        surfaceY + 0.15,
                        player.m_20189_() + back.f_82481_ + offsetZ,
                        0.0,
                        0.0,
                        0.0
                );
            }
        }

        // The extra -0.05 goes only into the motion written back. It becomes next tick's starting
        // vertical value, which the hover easing then corrects.
        player.m_20334_(horizontalX, vertical - 0.05, horizontalZ);
    }



    /**
     * Gravity is restored only for server players here; the disabled branch of tick handles any
     * Player.
     */
    @Override
    public void lastTick(LivingEntity entity, AbilityInstance instance, IPowerHolder holder, boolean enabled) {
        if(entity instanceof ServerPlayer player) {
            player.m_20242_(false);
        }
    }
}
