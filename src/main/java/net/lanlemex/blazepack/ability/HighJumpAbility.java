/*
 * Launches the entity straight up on the first tick the ability is enabled on the server. For
 * players it also syncs that motion to the client and can add a short effect afterwards.
 */
package net.lanlemex.blazepack.ability;

import net.minecraft.network.protocol.game.ClientboundSetEntityMotionPacket;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.minecraft.world.phys.Vec3;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;
import net.threetag.palladium.util.property.BooleanProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

public class HighJumpAbility extends Ability {

    public static final PalladiumProperty<Boolean> SLOW_FALL = new BooleanProperty("slow_falling").configurable("Slow Falling");

    public HighJumpAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42585_));
        this.withProperty(SLOW_FALL, true);
    }

    @Override
    public void firstTick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        if (enabled && !entity.m_9236_().f_46443_) {
            // The whole motion vector is replaced, so any horizontal speed the entity had is
            // dropped at launch.
            entity.m_20256_(new Vec3(0.0, 2.3, 0.0)); // Jump height

            if (entity instanceof ServerPlayer serverPlayer) {
                // Motion set on the server for a player is sent to its client explicitly here;
                // non-player entities get no packet.
                serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(serverPlayer));

                boolean slowFall = entry.getProperty(SLOW_FALL);

                if (slowFall) {
                    // Apply Slow Falling for 3 seconds (60 ticks)
                    serverPlayer.m_7292_(new MobEffectInstance(MobEffects.f_19591_, 60, 4, false, false));
                }
            }
        }
    }
}
