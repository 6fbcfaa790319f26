// Stand-in for Palladium's PalladiumProperty: a named, typed value read from power JSON or held per entity.
package net.threetag.palladium.util.property;

import com.google.gson.JsonElement;
import net.minecraft.world.entity.Entity;

public abstract class PalladiumProperty<T> {

    private final String key;
    private String description;
    private boolean configurable;
    private SyncType syncType = SyncType.NONE;

    public PalladiumProperty(String key) {
        this.key = key;
    }

    public String getKey() {
        return this.key;
    }

    /** Marks the property as settable from an ability's JSON object under its key. */
    public PalladiumProperty<T> configurable(String description) {
        this.configurable = true;
        this.description = description;
        return this;
    }

    public PalladiumProperty<T> sync(SyncType syncType) {
        this.syncType = syncType;
        return this;
    }

    public boolean isConfigurable() {
        return this.configurable;
    }

    public String getDescription() {
        return this.description;
    }

    public SyncType getSyncType() {
        return this.syncType;
    }

    /** Parses a value of this property from JSON; throws a JSON exception when the element has the wrong shape. */
    public abstract T fromJSON(JsonElement json);

    /** The entity's value, or null when the property is not registered for that entity. */
    public T get(Entity entity) {
        return EntityPropertyHandler.of(entity).get(this);
    }

    /** Sets the entity's value; does nothing when the property is not registered for that entity. */
    public void set(Entity entity, T value) {
        EntityPropertyHandler.of(entity).set(this, value);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "[" + this.key + "]";
    }
}
