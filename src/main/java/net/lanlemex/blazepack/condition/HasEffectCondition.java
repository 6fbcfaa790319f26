/*
 * Condition that passes when the context's living entity carries a mob effect named in JSON. The
 * serializer turns the effect field into a ResourceLocation once, and each check resolves it in
 * the built-in effect registry.
 */
package net.lanlemex.blazepack.condition;

import com.google.gson.JsonObject;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.effect.MobEffect;
import net.minecraft.world.entity.LivingEntity;
import net.threetag.palladium.condition.Condition;
import net.threetag.palladium.condition.ConditionSerializer;
import net.threetag.palladium.util.context.DataContext;

public class HasEffectCondition extends Condition {

    private final ResourceLocation effectId;

    public HasEffectCondition(ResourceLocation effectId) {
        this.effectId = effectId;
    }

    @Override
    public boolean active(DataContext context) {
        LivingEntity entity = context.getLivingEntity();
        // Any living entity counts, not just players; none in the context gives false.
        if (entity == null) return false;

        MobEffect effect = BuiltInRegistries.f_256974_.m_7745_(this.effectId);
        // A null registry result ends the check with false rather than passing null on to the
        // entity.
        if (effect == null) return false;

        return entity.m_21023_(effect);
    }

    @Override
    public ConditionSerializer getSerializer() {
        return BlazepackConditions.HAS_EFFECT.get();
    }

    public static class Serializer extends ConditionSerializer {

        @Override
        public Condition make(JsonObject json) {
            // Without an effect field the id defaults to minecraft:health_boost; an id with no
            // namespace, such as "speed", gets minecraft as its namespace.
            String raw = json.has("effect") ? json.get("effect").getAsString() : "minecraft:health_boost";
            return new HasEffectCondition(new ResourceLocation(raw));
        }

        @Override
        public String getDocumentationDescription() {
            return "Returns true if the entity currently has a specific mob effect.";
        }
    }
}
