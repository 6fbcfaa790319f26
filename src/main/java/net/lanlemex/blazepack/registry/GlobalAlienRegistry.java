/*
 * Keeps a two-way lookup between numeric alien ids and names in two static maps that register()
 * fills together. Name keys are lowercased, so getAlienId ignores case. Lookups that miss return
 * "unknown_alien_<id>" or -1.
 */
package net.lanlemex.blazepack.registry;

import java.util.HashMap;
import java.util.Map;

public class GlobalAlienRegistry {
    private static final Map<Integer, String> ID_TO_NAME = new HashMap<>();
    private static final Map<String, Integer> NAME_TO_ID = new HashMap<>();

    /**
     * ID_TO_NAME keeps the name's original case, while NAME_TO_ID is keyed in lowercase. A
     * repeated id or name overwrites only that map's entry.
     */
    public static void register(int id, String name) {
        ID_TO_NAME.put(id, name);
        NAME_TO_ID.put(name.toLowerCase(), id);
    }

    public static String getAlienName(int id) {
        return ID_TO_NAME.getOrDefault(id, "unknown_alien_" + id);
    }

    public static int getAlienId(String name) {
        return NAME_TO_ID.getOrDefault(name.toLowerCase(), -1);
    }

    public static Map<String, Integer> getAllAliens() {
        // Returns the live lowercase-keyed map itself, so changes made through it alter lookups.
        return NAME_TO_ID;
    }
}
