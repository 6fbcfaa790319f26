// Stand-in for Minecraft's ShortTag: an immutable NBT short value (type id 2).
package net.minecraft.nbt;

public class ShortTag extends NumericTag {
    public ShortTag(short value) {
        super(value, "s");
    }

    public static ShortTag valueOf(short value) {
        return new ShortTag(value);
    }

    @Override
    public byte getId() {
        return 2;
    }
}
