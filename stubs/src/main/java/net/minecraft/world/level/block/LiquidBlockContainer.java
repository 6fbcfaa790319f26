// Stand-in for Minecraft's LiquidBlockContainer: a block that can hold a fluid inside it.
package net.minecraft.world.level.block;

public interface LiquidBlockContainer {
}
