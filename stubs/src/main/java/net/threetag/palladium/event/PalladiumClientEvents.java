// Stand-in for Palladium's PalladiumClientEvents: the animation registration event and the animations it collected.
package net.threetag.palladium.event;

import net.minecraft.resources.ResourceLocation;
import net.threetag.palladium.client.model.animation.PalladiumAnimation;
import net.threetag.palladiumcore.event.Event;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.BiConsumer;

public class PalladiumClientEvents {

    public static final Event<RegisterAnimations> REGISTER_ANIMATIONS = new Event<>(listeners -> registry -> {
        for (RegisterAnimations listener : listeners) {
            listener.register(registry);
        }
    });

    private static final Map<ResourceLocation, PalladiumAnimation> ANIMATIONS = new LinkedHashMap<>();
    private static int collectedListeners = -1;

    @FunctionalInterface
    public interface RegisterAnimations {
        void register(BiConsumer<ResourceLocation, PalladiumAnimation> registry);
    }

    /** Runs every REGISTER_ANIMATIONS listener into a fresh map. */
    public static synchronized Map<ResourceLocation, PalladiumAnimation> collectAnimations() {
        ANIMATIONS.clear();
        collectedListeners = REGISTER_ANIMATIONS.getListeners().size();
        REGISTER_ANIMATIONS.invoker().register((id, animation) -> {
            if (id == null || animation == null) {
                throw new NullPointerException("animation id and animation must not be null");
            }
            ANIMATIONS.put(id, animation);
        });
        return getAnimationsView();
    }

    /** The registered animations by id in registration order; collects again when listeners were added since the last collection. */
    public static synchronized Map<ResourceLocation, PalladiumAnimation> getAnimations() {
        if (collectedListeners != REGISTER_ANIMATIONS.getListeners().size()) {
            collectAnimations();
        }
        return getAnimationsView();
    }

    private static Map<ResourceLocation, PalladiumAnimation> getAnimationsView() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(ANIMATIONS));
    }
}
