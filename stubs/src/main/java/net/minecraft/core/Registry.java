// Stand-in for Minecraft's Registry: ids to entries and back.
package net.minecraft.core;

import java.util.Set;

import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;

public interface Registry<T> extends Iterable<T> {
    /** The entry for an id; for an unknown id the registry's default (null where it has none). */
    T m_7745_(ResourceLocation id);

    /** The id of an entry, or null when it is not registered (the default's id for defaulted registries). */
    ResourceLocation m_7981_(T value);

    ResourceKey<? extends Registry<T>> key();

    Set<ResourceLocation> keySet();

    boolean containsKey(ResourceLocation id);

    <V extends T> V register(ResourceLocation id, V value);
}
