// Stand-in for Palladium's IntegerProperty: a Integer property parsed from a JSON primitive.
package net.threetag.palladium.util.property;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class IntegerProperty extends PalladiumProperty<Integer> {

    public IntegerProperty(String key) {
        super(key);
    }

    @Override
    public IntegerProperty configurable(String description) {
        super.configurable(description);
        return this;
    }

    @Override
    public IntegerProperty sync(SyncType syncType) {
        super.sync(syncType);
        return this;
    }

    @Override
    public Integer fromJSON(JsonElement json) {
        if (json == null || !json.isJsonPrimitive()) {
            throw new JsonParseException("Property '" + getKey() + "' expects a Integer, got " + json);
        }
        try {
            return json.getAsInt();
        } catch (RuntimeException e) {
            throw new JsonParseException("Property '" + getKey() + "' expects a Integer, got " + json, e);
        }
    }
}
