// Stand-in for Palladium's StringProperty: a String property parsed from a JSON primitive.
package net.threetag.palladium.util.property;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class StringProperty extends PalladiumProperty<String> {

    public StringProperty(String key) {
        super(key);
    }

    @Override
    public StringProperty configurable(String description) {
        super.configurable(description);
        return this;
    }

    @Override
    public StringProperty sync(SyncType syncType) {
        super.sync(syncType);
        return this;
    }

    @Override
    public String fromJSON(JsonElement json) {
        if (json == null || !json.isJsonPrimitive()) {
            throw new JsonParseException("Property '" + getKey() + "' expects a String, got " + json);
        }
        try {
            return json.getAsString();
        } catch (RuntimeException e) {
            throw new JsonParseException("Property '" + getKey() + "' expects a String, got " + json, e);
        }
    }
}
