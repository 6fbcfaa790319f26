// Stand-in for Minecraft's LongTag: an immutable NBT long value (type id 4).
package net.minecraft.nbt;

public class LongTag extends NumericTag {
    public LongTag(long value) {
        super(value, "L");
    }

    public static LongTag valueOf(long value) {
        return new LongTag(value);
    }

    @Override
    public byte getId() {
        return 4;
    }
}
