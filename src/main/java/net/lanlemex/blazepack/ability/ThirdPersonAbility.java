/*
 * Mirrors the ability state into the BlazepackProperties.THIRD_PERSON property as the string "on"
 * while enabled and "off" otherwise. No side check is made.
 */
package net.lanlemex.blazepack.ability;

import net.lanlemex.blazepack.property.BlazepackProperties;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Items;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.power.ability.Ability;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.util.icon.ItemIcon;

public class ThirdPersonAbility extends Ability {

    public ThirdPersonAbility() {
        this.withProperty(ICON, new ItemIcon(Items.f_42545_));
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        // Written on every tick in both states, so the property follows a toggle on the very next
        // tick.
        if (enabled) {
            BlazepackProperties.THIRD_PERSON.set(entity, "on");
        } else {
            BlazepackProperties.THIRD_PERSON.set(entity, "off");
        }
    }
}
