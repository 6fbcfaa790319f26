// Stand-in for Palladium's BooleanProperty: a Boolean property parsed from a JSON primitive.
package net.threetag.palladium.util.property;

import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

public class BooleanProperty extends PalladiumProperty<Boolean> {

    public BooleanProperty(String key) {
        super(key);
    }

    @Override
    public BooleanProperty configurable(String description) {
        super.configurable(description);
        return this;
    }

    @Override
    public BooleanProperty sync(SyncType syncType) {
        super.sync(syncType);
        return this;
    }

    @Override
    public Boolean fromJSON(JsonElement json) {
        if (json == null || !json.isJsonPrimitive()) {
            throw new JsonParseException("Property '" + getKey() + "' expects a Boolean, got " + json);
        }
        try {
            return json.getAsBoolean();
        } catch (RuntimeException e) {
            throw new JsonParseException("Property '" + getKey() + "' expects a Boolean, got " + json, e);
        }
    }
}
