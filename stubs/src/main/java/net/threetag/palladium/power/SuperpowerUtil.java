// Stand-in for Palladium's SuperpowerUtil: adds, removes and checks an entity's powers by id.
package net.threetag.palladium.power;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;

import java.util.List;
import java.util.function.Predicate;

public class SuperpowerUtil {

    /** Returns false when the entity already holds the power. The id need not have JSON loaded. */
    public static boolean addSuperpower(LivingEntity entity, ResourceLocation powerId) {
        return PowerManager.addPower(entity, powerId);
    }

    public static boolean removeSuperpower(LivingEntity entity, ResourceLocation powerId) {
        return PowerManager.removePowers(entity, power -> power.getId().equals(powerId)) > 0;
    }

    /** Removes every held power the predicate accepts; returns how many were removed. */
    public static int removeSuperpowers(LivingEntity entity, Predicate<Power> predicate) {
        return PowerManager.removePowers(entity, predicate);
    }

    public static boolean hasSuperpower(LivingEntity entity, ResourceLocation powerId) {
        return PowerManager.hasPower(entity, powerId);
    }

    public static List<ResourceLocation> getSuperpowerIds(LivingEntity entity) {
        return PowerManager.getPowerIds(entity);
    }
}
