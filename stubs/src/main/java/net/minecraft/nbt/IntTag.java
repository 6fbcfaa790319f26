// Stand-in for Minecraft's IntTag: an immutable NBT int value (type id 3).
package net.minecraft.nbt;

public class IntTag implements Tag {
    private final int value;

    public IntTag(int value) {
        this.value = value;
    }

    public static IntTag valueOf(int value) {
        return new IntTag(value);
    }

    @Override
    public byte getId() {
        return 3;
    }

    @Override
    public IntTag m_6426_() {
        return this;
    }

    public byte getAsByte() {
        return (byte) getAsInt();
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
        return o instanceof IntTag other && Integer.compare(value, other.value) == 0;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(value);
    }

    @Override
    public String toString() {
        return value + "";
    }
}
