// Stand-in for Minecraft's DefaultedRegistry: a registry whose unknown ids give a default entry (air).
package net.minecraft.core;

public interface DefaultedRegistry<T> extends Registry<T> {
}
