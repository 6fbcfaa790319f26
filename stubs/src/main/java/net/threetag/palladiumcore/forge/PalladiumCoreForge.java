// Stand-in for PalladiumCore's Forge entry: remembers each mod's event bus so that mod's registers can listen on it.
package net.threetag.palladiumcore.forge;

import net.minecraftforge.eventbus.api.IEventBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

public class PalladiumCoreForge {

    private static final Map<String, IEventBus> BUSES = new HashMap<>();
    private static final Map<String, List<Consumer<IEventBus>>> WAITING = new HashMap<>();

    public static synchronized void registerModEventBus(String modId, IEventBus bus) {
        BUSES.put(modId, bus);
        List<Consumer<IEventBus>> waiting = WAITING.remove(modId);
        if (waiting != null) {
            for (Consumer<IEventBus> action : waiting) {
                action.accept(bus);
            }
        }
    }

    public static synchronized IEventBus getModEventBus(String modId) {
        return BUSES.get(modId);
    }

    /** Runs the action with the mod's bus now, or as soon as the bus is registered. */
    public static synchronized void whenModEventBus(String modId, Consumer<IEventBus> action) {
        IEventBus bus = BUSES.get(modId);
        if (bus != null) {
            action.accept(bus);
        } else {
            WAITING.computeIfAbsent(modId, k -> new ArrayList<>()).add(action);
        }
    }
}
