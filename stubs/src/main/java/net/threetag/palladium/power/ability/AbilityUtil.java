// Stand-in for Palladium's AbilityUtil: finds an entity's ability instances by power and key or by ability type.
package net.threetag.palladium.power.ability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.PowerHolder;
import net.threetag.palladium.power.PowerManager;

import java.util.ArrayList;
import java.util.List;

public class AbilityUtil {

    /** The instance under the key in the entity's held power, or null. */
    public static AbilityInstance getEntry(LivingEntity entity, ResourceLocation powerId, String abilityKey) {
        PowerHolder holder = PowerManager.getHolder(entity, powerId);
        return holder == null ? null : holder.getAbilities().get(abilityKey);
    }

    public static boolean isEnabled(LivingEntity entity, ResourceLocation powerId, String abilityKey) {
        AbilityInstance instance = getEntry(entity, powerId, abilityKey);
        return instance != null && instance.isEnabled();
    }

    /** Every instance of the ability type in the entity's held powers. */
    public static List<AbilityInstance> getEntries(LivingEntity entity, Ability ability) {
        List<AbilityInstance> entries = new ArrayList<>();
        for (PowerHolder holder : PowerManager.getHolders(entity)) {
            for (AbilityInstance instance : holder.getAbilities().values()) {
                if (instance.getAbility() == ability) {
                    entries.add(instance);
                }
            }
        }
        return entries;
    }

    public static List<AbilityInstance> getEnabledEntries(LivingEntity entity, Ability ability) {
        List<AbilityInstance> entries = new ArrayList<>();
        for (AbilityInstance instance : getEntries(entity, ability)) {
            if (instance.isEnabled()) {
                entries.add(instance);
            }
        }
        return entries;
    }

    public static boolean isTypeEnabled(LivingEntity entity, Ability ability) {
        for (AbilityInstance instance : getEntries(entity, ability)) {
            if (instance.isEnabled()) {
                return true;
            }
        }
        return false;
    }
}
