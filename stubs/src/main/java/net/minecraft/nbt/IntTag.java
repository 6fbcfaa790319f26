// Stand-in for Minecraft's IntTag: an immutable NBT int value (type id 3).
package net.minecraft.nbt;

public class IntTag extends NumericTag {
    public IntTag(int value) {
        super(value, "");
    }

    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    @Override
    public byte getId() {
        return 3;
    }
}
