// Stand-in for Minecraft's ByteTag: an immutable NBT byte value (type id 1).
package net.minecraft.nbt;

public class ByteTag implements Tag {
    private final byte value;

    public ByteTag(byte value) {
        this.value = value;
    }

    public static ByteTag valueOf(byte value) {
        return new ByteTag(value);
    }

    @Override
    public byte getId() {
        return 1;
    }

    @Override
    public ByteTag m_6426_() {
        return this;
    }

    public byte getAsByte() {
        return value;
    }

    public int getAsInt() {
        return value;
    }

    public long getAsLong() {
        return value;
    }

    public float getAsFloat() {
        return (float) value;
    }

    public double getAsDouble() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ByteTag other && Byte.compare(value, other.value) == 0;
    }

    @Override
    public int hashCode() {
        return Byte.hashCode(value);
    }

    @Override
    public String toString() {
        return value + "b";
    }
}
