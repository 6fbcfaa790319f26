// Stand-in for Palladium's animation timer ability: a per-instance counter rising while enabled and falling while disabled.
package net.threetag.palladium.power.ability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.power.IPowerHolder;
import net.threetag.palladium.util.property.IntegerProperty;
import net.threetag.palladium.util.property.PalladiumProperty;

public class AnimationTimerAbility extends Ability {

    public static final ResourceLocation ID = new ResourceLocation("palladium", "animation_timer");
    public static final PalladiumProperty<Integer> MAX_VALUE = new IntegerProperty("max_value").configurable("The value the timer counts up to");

    public AnimationTimerAbility() {
        this.withProperty(MAX_VALUE, 10);
    }

    @Override
    public void tick(LivingEntity entity, AbilityInstance entry, IPowerHolder holder, boolean enabled) {
        int max = Math.max(0, entry.getProperty(MAX_VALUE));
        int value = Math.min(entry.getAnimationTimer(), max);
        entry.setAnimationTimer(enabled ? Math.min(max, value + 1) : Math.max(0, value - 1));
    }

    /** The timer interpolated between its last two values by the partial tick. */
    public static float getInterpolatedValue(AbilityInstance entry, float partialTick) {
        float prev = entry.getPrevAnimationTimer();
        return prev + (entry.getAnimationTimer() - prev) * partialTick;
    }

    @Override
    public String getDocumentationDescription() {
        return "A timer that counts up to max_value while enabled and back down to zero while disabled, for animations.";
    }
}
