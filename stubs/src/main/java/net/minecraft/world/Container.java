// Stand-in for Minecraft's Container: numbered item slots.
package net.minecraft.world;

import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public interface Container {
    int m_6643_();

    ItemStack m_8020_(int slot);

    void m_6836_(int slot, ItemStack stack);

    /** Takes up to amount items out of a slot. */
    ItemStack removeItem(int slot, int amount);

    default int getMaxStackSize() {
        return 64;
    }

    default void setChanged() {
    }

    default boolean stillValid(Player player) {
        return true;
    }
}
