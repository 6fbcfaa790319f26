// Stand-in for Minecraft's DoubleTag: an immutable NBT double value (type id 6).
package net.minecraft.nbt;

public class DoubleTag implements Tag {
    private final double value;

    public DoubleTag(double value) {
        this.value = value;
    }

    public static DoubleTag valueOf(double value) {
        return new DoubleTag(value);
    }

    @Override
    public byte getId() {
        return 6;
    }

    @Override
    public DoubleTag m_6426_() {
        return this;
    }

    public byte getAsByte() {
        return (byte) getAsInt();
    }

    public int getAsInt() {
        return (int) Math.floor(value);
    }

    public long getAsLong() {
        return (long) Math.floor(value);
    }

    public float getAsFloat() {
        return (float) value;
    }

    public double getAsDouble() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof DoubleTag other && Double.compare(value, other.value) == 0;
    }

    @Override
    public int hashCode() {
        return Double.hashCode(value);
    }

    @Override
    public String toString() {
        return value + "d";
    }
}
