// Stand-in for Palladium's Power: a set of abilities by key, read from a power JSON.
package net.threetag.palladium.power;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.power.ability.AbilityConfiguration;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

public class Power {

    private final ResourceLocation id;
    private final Map<String, AbilityConfiguration> abilities;

    public Power(ResourceLocation id, Map<String, AbilityConfiguration> abilities) {
        this.id = id;
        this.abilities = new LinkedHashMap<>(abilities);
    }

    /** Reads {"abilities": {"<key>": {...}, ...}}; a missing "abilities" gives a power without abilities. */
    public static Power fromJSON(ResourceLocation id, JsonObject json) {
        Map<String, AbilityConfiguration> abilities = new LinkedHashMap<>();
        if (json.has("abilities")) {
            JsonElement element = json.get("abilities");
            if (!element.isJsonObject()) {
                throw new JsonParseException("Power " + id + ": 'abilities' must be an object");
            }
            for (Map.Entry<String, JsonElement> entry : element.getAsJsonObject().entrySet()) {
                if (!entry.getValue().isJsonObject()) {
                    throw new JsonParseException("Power " + id + ": ability '" + entry.getKey() + "' must be an object");
                }
                abilities.put(entry.getKey(), AbilityConfiguration.fromJSON(entry.getKey(), entry.getValue().getAsJsonObject()));
            }
        }
        return new Power(id, abilities);
    }

    public ResourceLocation getId() {
        return this.id;
    }

    public Map<String, AbilityConfiguration> getAbilities() {
        return Collections.unmodifiableMap(this.abilities);
    }

    @Override
    public String toString() {
        return "Power[" + this.id + "]";
    }
}
