// Stand-in for Palladium's FloatProperty: a Float property parsed from a JSON primitive.
package net.threetag.palladium.util.property;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class FloatProperty extends PalladiumProperty<Float> {

    public FloatProperty(String key) {
        super(key);
    }

    @Override
    public FloatProperty configurable(String description) {
        super.configurable(description);
        return this;
    }

    @Override
    public FloatProperty sync(SyncType syncType) {
        super.sync(syncType);
        return this;
    }

    @Override
    public Float fromJSON(JsonElement json) {
        if (json == null || !json.isJsonPrimitive()) {
            throw new JsonParseException("Property '" + getKey() + "' expects a Float, got " + json);
        }
        try {
            return json.getAsFloat();
        } catch (RuntimeException e) {
            throw new JsonParseException("Property '" + getKey() + "' expects a Float, got " + json, e);
        }
    }
}
