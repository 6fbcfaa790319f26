/*
 * Pulls nearby entities toward a player and lifts them, and draws swirling particles while the
 * ability is enabled. On each tick it finds the entities in a box 10 blocks out on X and Z and 8
 * blocks up from the player. Each one off the centre gets a fixed horizontal pull plus a capped
 * lift, and also takes damage when BLAZEFOOTFIRE is "on". spawnTornadoParticles then draws the
 * effect when the level is a ServerLevel. The Ability object holds a Random and a tick counter
 * that resets when the ability is off or the entity is not a Player.
 */
package net.lanlemex.blazepack.ability;

import java.util.Random;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;

public class TornadoAbility extends Ability {
    /**
     * Counts consecutive enabled ticks and is reset to 0 on any tick where the ability is off or
     * the entity is not a Player. It is stored on the Ability object, not on the AbilityInstance.
     */
    private int tornadoTimer = 0;
    /**
     * Used only to place particles and pick their types, never for the forces applied to entities.
     */
    private final Random random = new Random();

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled || !(entity instanceof Player)) {
            tornadoTimer = 0;
            return;
        }

        var player = (Player) entity;
        tornadoTimer++;

        // Tornado parameters
        final double TORNADO_RADIUS = 4.0;
        // An absolute Y, not an offset: both the top of the search box and the lift cap use it.
        // For example, a player at Y 64 gives 72.
        final double MAX_HEIGHT = player.m_20186_() + 8.0; // Max 8 blocks above player
        final double MAX_HORIZONTAL_PULL = 0.33; // Horizontal pull strength
        final double MAX_VERTICAL_LIFT = 0.25; // Max upward lift force
        final double FIRE_DAMAGE = 3.0;

        // Check if special fire is enabled
        boolean fireEnabled = "on".equals(BlazepackProperties.BLAZEFOOTFIRE.get(entity));

        // Get entities in tornado area (box around player)
        var tornadoArea = new AABB(
                player.m_20185_() - TORNADO_RADIUS * 2.5, // Wider area to catch swirling entities
                player.m_20186_(),
                player.m_20189_() - TORNADO_RADIUS * 2.5,
                player.m_20185_() + TORNADO_RADIUS * 2.5,
                MAX_HEIGHT,
                player.m_20189_() + TORNADO_RADIUS * 2.5
        );

        // The box reaches TORNADO_RADIUS * 2.5 = 10 blocks on X and Z and spans from the player's
        // Y up to MAX_HEIGHT.
        var entitiesInTornado = player.m_9236_().m_6249_(
                player,
                tornadoArea,
                e -> e != player
        );

        // Apply tornado pull and lift forces
        for (var target : entitiesInTornado) {
            // Y is zeroed so the pull is purely horizontal and the length is the flat distance to
            // the player.
            var toCenter = new Vec3(player.m_20185_() - target.m_20185_(), 0, player.m_20189_() - target.m_20189_()); // Vector toward center
            var distance = toCenter.m_82553_();

            // Skip entities standing right at the center
            if (distance > 0.1) {
                // Horizontal pull (centripetal force)
                var horizontalPull = toCenter.m_82541_().m_82490_(MAX_HORIZONTAL_PULL);

                // Lift toward MAX_HEIGHT without overshooting it
                double liftForce = Math.min(MAX_VERTICAL_LIFT, MAX_HEIGHT - target.m_20186_());

                // Apply combined motion
                var tornadoMotion = horizontalPull.m_82520_(0, liftForce, 0);
                // With the player at Y 64 (MAX_HEIGHT 72), a target at 71.9 gets a lift of
                // min(0.25, 0.1) = 0.1, while one at 65 gets the full 0.25.
                target.m_20256_(tornadoMotion);
                // Sync the new motion to clients
                target.f_19864_ = true;

                // Add damage if special fire is enabled
                if (fireEnabled) {
                    // Runs on every tick for every pulled target while fire is on, dealing 3.0
                    // with a damage source built from the player.
                    target.m_6469_(player.m_269291_().m_269075_(player), (float) FIRE_DAMAGE);
                    target.m_20254_(10);
                }
            }
        }

        // Create tornado particle effects (server-side only for syncing)
        if (player.m_9236_() instanceof ServerLevel serverLevel) {
            // Particles are spawned only through a ServerLevel; on any other level this tick
            // spawns none.
            spawnTornadoParticles(serverLevel, player, MAX_HEIGHT, fireEnabled);
        }
    }

    /**
     * Draws one burst per evenly spaced height from the player's Y up toward maxHeight, then a few
     * debris particles. isFire selects the fire particle set and the extra per-layer particle.
     */
    private void spawnTornadoParticles(ServerLevel level, Player player, double maxHeight, boolean isFire) {
        final int PARTICLE_LAYERS = 10; // Number of horizontal layers
        final double TORNADO_BASE_RADIUS = 7.5;

        // Create swirling particles at multiple heights
        for (int layer = 0; layer < PARTICLE_LAYERS; layer++) {
            // Layers run from 0/10 to 9/10 of the height, so the top layer never reaches
            // maxHeight. For example, with the player at 64 and maxHeight at 72, layer 9 sits at
            // 71.2.
            double layerHeight = player.m_20186_() + (layer / (double) PARTICLE_LAYERS) * (maxHeight - player.m_20186_());

            // Create particles in a circular pattern
            double angle = random.nextDouble() * Math.PI * 2;
            // Taking the square root spreads the points evenly by area, where a plain random
            // radius would crowd them toward the centre. The radius goes up to 7.5, wider than the
            // 4.0 used for debris.
            double layerRadius = TORNADO_BASE_RADIUS * Math.sqrt(random.nextDouble()); // Even spread over the disc

            double particleX = player.m_20185_() + Math.cos(angle) * layerRadius;
            double particleZ = player.m_20189_() + Math.sin(angle) * layerRadius;

            // Jitters each layer by up to ±0.15 blocks.
            double offsetY = (random.nextDouble() - 0.5) * 0.3;

            if (isFire) {
                // Fire tornado particles
                int particleType = random.nextInt(4);
                if (particleType == 0) {
                    level.m_8767_(ParticleTypes.f_123744_, particleX, layerHeight + offsetY, particleZ,
                            1, 0.1, 0.1, 0.1, 0.01);
                } else if (particleType == 1) {
                    level.m_8767_(ParticleTypes.f_123755_, particleX, layerHeight + offsetY, particleZ,
                            1, 0.15, 0.15, 0.15, 0.005);
                } else if (particleType == 2) {
                    level.m_8767_(ParticleTypes.f_123783_, particleX, layerHeight + offsetY + 0.5, particleZ,
                            3, 0.3, 0.2, 0.3, 0.02);
                } else {
                    level.m_8767_(ParticleTypes.f_123762_, particleX, layerHeight + offsetY, particleZ,
                            2, 0.1, 0.1, 0.1, 0.005);
                }

                // Occasional extra particle
                if (random.nextInt(3) == 0) {
                    level.m_8767_(ParticleTypes.f_123756_, particleX, layerHeight + offsetY, particleZ,
                            1, 0.05, 0.05, 0.05, 0.0);
                }
            } else {
                // Regular tornado particles
                int particleType = random.nextInt(3);
                if (particleType == 0) {
                    level.m_8767_(ParticleTypes.f_123796_, particleX, layerHeight + offsetY, particleZ,
                            1, 0.2, 0.1, 0.2, 0.005);
                } else if (particleType == 1) {
                    level.m_8767_(ParticleTypes.f_123790_, particleX, layerHeight + offsetY + 0.5, particleZ,
                            2, 0.3, 0.2, 0.3, 0.015);
                } else {
                    level.m_8767_(ParticleTypes.f_123759_, particleX, layerHeight + offsetY, particleZ,
                            1, 0.15, 0.1, 0.15, 0.005);
                }
            }
        }

        // Scattered debris particles, more of them for the fire tornado
        if (isFire) {
            // Fire spawns four debris particles and the regular tornado three. Each is placed at a
            // random angle within 4 blocks and at a random height between the player and
            // maxHeight.
            for (int i = 0; i < 4; i++) {
                double debrisAngle = random.nextDouble() * Math.PI * 2;
                double debrisRadius = random.nextDouble() * 4.0;
                double debrisX = player.m_20185_() + Math.cos(debrisAngle) * debrisRadius;
                double debrisY = player.m_20186_() + random.nextDouble() * (maxHeight - player.m_20186_());
                double debrisZ = player.m_20189_() + Math.sin(debrisAngle) * debrisRadius;

                level.m_8767_(ParticleTypes.f_123783_, debrisX, debrisY, debrisZ,
                        1, 0.1, 0.1, 0.1, 0.01);
            }
        } else {
            // Regular debris
            for (int i = 0; i < 3; i++) {
                double debrisAngle = random.nextDouble() * Math.PI * 2;
                double debrisRadius = random.nextDouble() * 4.0;
                double debrisX = player.m_20185_() + Math.cos(debrisAngle) * debrisRadius;
                double debrisY = player.m_20186_() + random.nextDouble() * (maxHeight - player.m_20186_());
                double debrisZ = player.m_20189_() + Math.sin(debrisAngle) * debrisRadius;

                level.m_8767_(ParticleTypes.f_123790_, debrisX, debrisY, debrisZ,
                        1, 0.1, 0.1, 0.1, 0.008);
            }
        }
    }
}
