/*
 * Dashes the entity along its look direction on each enabled server tick, replacing its motion and
 * syncing it to the player's client.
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

public class MotionDashAbility extends Ability {

    public static final PalladiumProperty<Float> MOTION = new FloatProperty("motion").configurable("Motion");

    public MotionDashAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42585_));
        this.withProperty(MOTION, 2f);
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance abilityInstance, IPowerHolder iPowerHolder, boolean enabled) {
        if(enabled && !entity.m_9236_().f_46443_) {
            float motion = abilityInstance.getProperty(MOTION);

            Vec3 dir = entity.m_20154_().m_82541_();
            Vec3 impulse = dir.m_82490_(motion);

            // The normalized look is scaled, but only its horizontal parts are used, so horizontal
            // speed is motion times the cosine of the pitch. With motion 2, looking level gives 2
            // and looking 60 degrees down gives 1. Vertical is always set to -1, pressing the
            // entity downward.
            entity.m_20334_(impulse.f_82479_, -1D, impulse.f_82481_);

            if (entity instanceof ServerPlayer serverPlayer) {
                serverPlayer.f_8906_.m_9829_(new ClientboundSetEntityMotionPacket(serverPlayer));
            }
        }
    }
}
