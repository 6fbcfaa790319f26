// Stand-in for Minecraft's RegistryAccess: the game's registries, handed to recipes.
package net.minecraft.core;

public interface RegistryAccess {
    RegistryAccess BUILTIN = new RegistryAccess() {
    };
}
