// Stand-in for Palladium's IPowerHolder: one power held by one entity, with its ability instances.
package net.threetag.palladium.power;

import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.ability.AbilityInstance;

import java.util.Map;

public interface IPowerHolder {

    LivingEntity getEntity();

    Power getPower();

    /** The ability instances by key, in JSON order. */
    Map<String, AbilityInstance> getAbilities();
}
