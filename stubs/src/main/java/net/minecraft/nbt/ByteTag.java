// Stand-in for Minecraft's ByteTag: an immutable NBT byte value (type id 1; booleans are stored as bytes).
package net.minecraft.nbt;

public class ByteTag extends NumericTag {
    public ByteTag(byte value) {
        super(value, "b");
    }

    public static ByteTag valueOf(byte value) {
        return new ByteTag(value);
    }

    @Override
    public byte getId() {
        return 1;
    }
}
