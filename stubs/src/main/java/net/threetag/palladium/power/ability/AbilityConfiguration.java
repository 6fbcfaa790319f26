// Stand-in for Palladium's ability configuration: one ability entry of a power, read from the power JSON.
package net.threetag.palladium.power.ability;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.condition.Condition;
import net.threetag.palladium.condition.ConditionSerializer;
import net.threetag.palladium.util.property.PalladiumProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AbilityConfiguration {

    private final String key;
    private final Ability ability;
    private final Map<PalladiumProperty<?>, Object> values;
    private final List<Condition> enablingConditions;

    public AbilityConfiguration(String key, Ability ability, Map<PalladiumProperty<?>, Object> values, List<Condition> enablingConditions) {
        this.key = key;
        this.ability = ability;
        this.values = new LinkedHashMap<>(values);
        this.enablingConditions = new ArrayList<>(enablingConditions);
    }

    /** Reads {"type": "ns:id", <property>: <value>, ..., "conditions": {"enabling": [...]}}. */
    public static AbilityConfiguration fromJSON(String key, JsonObject json) {
        if (!json.has("type")) {
            throw new JsonParseException("Ability '" + key + "' has no type");
        }
        ResourceLocation typeId = new ResourceLocation(json.get("type").getAsString());
        Ability ability = Ability.REGISTRY.get(typeId);
        if (ability == null) {
            throw new JsonParseException("Ability '" + key + "' has unknown type " + typeId);
        }

        Map<PalladiumProperty<?>, Object> values = new LinkedHashMap<>();
        for (PalladiumProperty<?> property : ability.getPropertyList()) {
            if (property.isConfigurable() && json.has(property.getKey())) {
                values.put(property, property.fromJSON(json.get(property.getKey())));
            }
        }

        List<Condition> enabling = new ArrayList<>();
        // This stub reads only the "enabling" list and ignores any "unlocking" conditions, unlike
        // Palladium, which also parses unlocking conditions and gates abilities on them.
        if (json.has("conditions")) {
            JsonObject conditions = json.getAsJsonObject("conditions");
            if (conditions.has("enabling")) {
                JsonElement element = conditions.get("enabling");
                if (element.isJsonArray()) {
                    for (JsonElement conditionJson : element.getAsJsonArray()) {
                        enabling.add(parseCondition(key, conditionJson));
                    }
                } else {
                    enabling.add(parseCondition(key, element));
                }
            }
        }
        return new AbilityConfiguration(key, ability, values, enabling);
    }

    private static Condition parseCondition(String abilityKey, JsonElement element) {
        if (!element.isJsonObject() || !element.getAsJsonObject().has("type")) {
            throw new JsonParseException("Ability '" + abilityKey + "': a condition must be an object with a type");
        }
        JsonObject json = element.getAsJsonObject();
        ResourceLocation typeId = new ResourceLocation(json.get("type").getAsString());
        ConditionSerializer serializer = ConditionSerializer.REGISTRY.get(typeId);
        if (serializer == null) {
            throw new JsonParseException("Ability '" + abilityKey + "' has unknown condition type " + typeId);
        }
        return serializer.make(json);
    }

    public String getKey() {
        return this.key;
    }

    public Ability getAbility() {
        return this.ability;
    }

    public List<Condition> getEnablingConditions() {
        return Collections.unmodifiableList(this.enablingConditions);
    }

    /** The JSON value when the property is configurable and was given, else the ability's default. */
    @SuppressWarnings("unchecked")
    public <T> T getProperty(PalladiumProperty<T> property) {
        if (this.values.containsKey(property)) {
            return (T) this.values.get(property);
        }
        return this.ability.getDefaultValue(property);
    }
}
