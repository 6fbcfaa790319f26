// Stand-in for Palladium's AnimationUtil: reads animation timer abilities as animation progress.
package net.threetag.palladium.client.model.animation;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.ability.AbilityInstance;
import net.threetag.palladium.power.ability.AbilityUtil;
import net.threetag.palladium.power.ability.AnimationTimerAbility;

public class AnimationUtil {

    /** The timer's value between the last two ticks divided by its max_value; 0 when the power or timer is missing. */
    public static float getAnimationTimerAbilityValue(LivingEntity entity, ResourceLocation powerId, String abilityKey, float partialTick) {
        AbilityInstance instance = getTimer(entity, powerId, abilityKey);
        if (instance == null) {
            return 0F;
        }
        int max = instance.getProperty(AnimationTimerAbility.MAX_VALUE);
        if (max <= 0) {
            return 0F;
        }
        return AnimationTimerAbility.getInterpolatedValue(instance, partialTick) / max;
    }

    /** The interpolated timer value mapped so start gives 0 and end gives 1, clamped to 0..1; 0 when missing. */
    public static float getAnimationTimerAbilityValue(LivingEntity entity, ResourceLocation powerId, String abilityKey, float partialTick, float start, float end) {
        AbilityInstance instance = getTimer(entity, powerId, abilityKey);
        if (instance == null) {
            return 0F;
        }
        float value = AnimationTimerAbility.getInterpolatedValue(instance, partialTick);
        if (end == start) {
            return value >= end ? 1F : 0F;
        }
        float progress = (value - start) / (end - start);
        return Math.max(0F, Math.min(1F, progress));
    }

    private static AbilityInstance getTimer(LivingEntity entity, ResourceLocation powerId, String abilityKey) {
        AbilityInstance instance = AbilityUtil.getEntry(entity, powerId, abilityKey);
        if (instance == null || !(instance.getAbility() instanceof AnimationTimerAbility)) {
            return null;
        }
        return instance;
    }
}
