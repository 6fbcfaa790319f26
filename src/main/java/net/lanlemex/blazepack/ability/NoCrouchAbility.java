/*
 * Clears two flags on the player the client itself controls, on every enabled client tick.
 */
package net.lanlemex.blazepack.ability;

import net.minecraft.client.Minecraft;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;

public class NoCrouchAbility extends Ability {
    public NoCrouchAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42463_));
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance abilityInstance, IPowerHolder iPowerHolder, boolean enabled) {
        if(!enabled) return;

        if (entity.m_9236_().f_46443_) {
            Minecraft mc = Minecraft.m_91087_();
            // Only the local player is touched; other entities on the client and all server-side
            // ticks are left alone.
            if (mc.f_91074_ == entity) {
                mc.f_91074_.f_108618_.f_108573_ = false;
                mc.f_91074_.m_20260_(false);
            }
        }
    }
}
