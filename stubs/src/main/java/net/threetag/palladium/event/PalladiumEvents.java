// Stand-in for Palladium's PalladiumEvents: the entity property registration event.
package net.threetag.palladium.event;

import net.threetag.palladium.util.property.EntityPropertyHandler;
import net.threetag.palladiumcore.event.Event;

public class PalladiumEvents {

    /** Runs once per entity, on the first access of any of its properties. */
    public static final Event<RegisterProperty> REGISTER_PROPERTY = new Event<>(listeners -> handler -> {
        for (RegisterProperty listener : listeners) {
            listener.register(handler);
        }
    });

    @FunctionalInterface
    public interface RegisterProperty {
        void register(EntityPropertyHandler handler);
    }
}
