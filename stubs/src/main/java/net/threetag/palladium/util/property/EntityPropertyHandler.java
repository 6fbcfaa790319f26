// Stand-in for Palladium's entity property handler: the properties registered for one entity and their values.
package net.threetag.palladium.util.property;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.player.Player;
import net.threetag.palladium.event.PalladiumEvents;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class EntityPropertyHandler {

    private static final Map<Entity, EntityPropertyHandler> HANDLERS = new WeakHashMap<>();

    private final Entity entity;
    private final Map<PalladiumProperty<?>, Object> values = new LinkedHashMap<>();

    private EntityPropertyHandler(Entity entity) {
        this.entity = entity;
    }

    /** The entity's handler; the first access registers Palladium's own properties and runs every REGISTER_PROPERTY listener. */
    public static EntityPropertyHandler of(Entity entity) {
        if (entity == null) {
            throw new NullPointerException("entity");
        }
        EntityPropertyHandler handler;
        synchronized (HANDLERS) {
            handler = HANDLERS.get(entity);
            if (handler != null) {
                return handler;
            }
            handler = new EntityPropertyHandler(entity);
            HANDLERS.put(entity, handler);
        }
        if (entity instanceof Player) {
            handler.register(PalladiumProperties.FORWARD_KEY_DOWN, false);
            handler.register(PalladiumProperties.LEFT_KEY_DOWN, false);
            handler.register(PalladiumProperties.RIGHT_KEY_DOWN, false);
        }
        PalladiumEvents.REGISTER_PROPERTY.invoker().register(handler);
        return handler;
    }

    public Entity getEntity() {
        return this.entity;
    }

    /** Registers the property for this entity with its starting value; a second registration keeps the current value. */
    public <T> void register(PalladiumProperty<T> property, T defaultValue) {
        synchronized (this.values) {
            if (!this.values.containsKey(property)) {
                this.values.put(property, defaultValue);
            }
        }
    }

    public boolean isRegistered(PalladiumProperty<?> property) {
        synchronized (this.values) {
            return this.values.containsKey(property);
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T get(PalladiumProperty<T> property) {
        synchronized (this.values) {
            return (T) this.values.get(property);
        }
    }

    public <T> void set(PalladiumProperty<T> property, T value) {
        synchronized (this.values) {
            if (this.values.containsKey(property)) {
                this.values.put(property, value);
            }
        }
    }

    /** Takes the values of the other handler's properties that sync to the client (EVERYONE, SELF) that this entity has too. */
    public void copySyncedFrom(EntityPropertyHandler source) {
        for (Map.Entry<PalladiumProperty<?>, Object> entry : source.getValues().entrySet()) {
            if (entry.getKey().getSyncType() != SyncType.NONE) {
                synchronized (this.values) {
                    this.values.replace(entry.getKey(), entry.getValue());
                }
            }
        }
    }

    public Map<PalladiumProperty<?>, Object> getValues() {
        synchronized (this.values) {
            return Collections.unmodifiableMap(new LinkedHashMap<>(this.values));
        }
    }
}
