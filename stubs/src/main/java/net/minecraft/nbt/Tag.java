// Stand-in for Minecraft's Tag: the common type of every NBT value.
package net.minecraft.nbt;

/** An NBT value. {@code toString()} gives it in SNBT form. */
public interface Tag {
    /** The NBT type id: 1 byte, 2 short, 3 int, 4 long, 5 float, 6 double, 8 string, 9 list, 10 compound. */
    byte getId();

    /** A deep copy (immutable values may return themselves). */
    Tag m_6426_();
}
