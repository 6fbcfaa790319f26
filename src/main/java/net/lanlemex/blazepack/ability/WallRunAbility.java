/*
 * Moves a server player along a surface and records the movement state as an int under the
 * configurable data key in persistent data: 0 none, 1 touching, 2 climbing, 3 descending. On each
 * enabled tick it probes the player's box widened by 0.2 on X and Z. When the probe finds a
 * position, the pitch decides between climbing, descending or staying at 1, and any motion change
 * is sent in a ClientboundSetEntityMotionPacket. lastTick writes 0 so the key does not keep its
 * last state after the ability ends.
 */
package net.lanlemex.blazepack.ability;

import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.FloatProperty;
import net.threetag.palladium.util.property.PalladiumProperty;
import net.threetag.palladium.util.property.StringProperty;

public class WallRunAbility extends Ability {

    /**
     * The vertical speed used for climbing while airborne and for descending; it defaults to 0.1.
     */
    public static final PalladiumProperty<Float> SPEED = new FloatProperty("run_speed")
            .configurable("Speed");
    /**
     * Names the persistent-data key that holds the state; two instances configured with the same
     * name share it.
     */
    public static final PalladiumProperty<String> DATA = new StringProperty("data_name")
            .configurable("Data");

    public WallRunAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42585_));
        this.withProperty(SPEED, 0.1f);
        this.withProperty(DATA, "wall_run");
    }

    @Override
    public void lastTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (enabled && !entity.m_9236_().f_46443_) {
            entity.getPersistentData().m_128405_(entry.getProperty(DATA), 0);
        }
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (!enabled || entity.m_9236_().f_46443_) {
            return;
        }

        var player = (entity instanceof ServerPlayer serverPlayer) ? serverPlayer : null;
        if (player == null) {
            return;
        }

        var key = entry.getProperty(DATA);

        player.m_9236_().m_285750_(player, player.m_20191_().m_82377_(0.2F, 0, 0.2F)).ifPresentOrElse(pos -> {
            var speed = entry.getProperty(SPEED);

            // Set to 1 as soon as a position is found; the pitch branches below may raise it to 2
            // or 3.
            entity.getPersistentData().m_128405_(key, 1);

            var yaw = entity.m_146908_();
            // Horizontal facing from the yaw: yaw 0 gives (0, 0, 1) and yaw 90 gives (-1, 0, 0).
            // It is scaled by 0.3 below for the drift along the facing.
            var facing = new Vec3(-Math.sin(Math.toRadians(yaw)), 0, Math.cos(Math.toRadians(yaw))).m_82541_();

            var pitch = entity.m_146909_();
            // A pitch from -90 to -70 inclusive counts as looking up and one from 70 to 90 as
            // looking down. Any other pitch leaves the motion untouched.
            if (pitch <= -70 && pitch >= -90) {
                //if looking up
                //climb up the wall
                entity.getPersistentData().m_128405_(key, 2);

                // When m_20096_ is true the Y motion becomes 0.42 and X and Z are kept. Otherwise
                // the player drifts along the facing at 0.3 and rises by SPEED.
                if (entity.m_20096_()) {
                    entity.m_20334_(entity.m_20184_().f_82479_, 0.42, entity.m_20184_().f_82481_);
                } else {
                    entity.m_20334_(facing.f_82479_ * 0.3, speed, facing.f_82481_ * 0.3);
                }

                // Sent after the motion is set, so the packet carries this tick's value.
                player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
            } else if (pitch >= 70 && pitch <= 90) {
                entity.getPersistentData().m_128405_(key, 3);

                //if looking down
                //move down the wall
                entity.m_20334_(facing.f_82479_ * 0.3, -speed, facing.f_82481_ * 0.3);

                player.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(player));
            }

            // Reset on every tick a position is found, whatever the pitch.
            entity.f_19789_ = 0;
        }, () -> {
            // No position found, so the state goes back to 0.
            entity.getPersistentData().m_128405_(key, 0);
        });
    }

}
