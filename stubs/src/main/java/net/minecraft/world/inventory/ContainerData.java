// Stand-in for Minecraft's ContainerData: a few ints a menu shows (such as crafting progress).
package net.minecraft.world.inventory;

public interface ContainerData {
    int m_6413_(int index);

    void set(int index, int value);

    int getCount();
}
