// Stand-in for Minecraft's LongTag: an immutable NBT long value (type id 4).
package net.minecraft.nbt;

public class LongTag implements Tag {
    private final long value;

    public LongTag(long value) {
        this.value = value;
    }

    public static LongTag valueOf(long value) {
        return new LongTag(value);
    }

    @Override
    public byte getId() {
        return 4;
    }

    @Override
    public LongTag m_6426_() {
        return this;
    }

    public byte getAsByte() {
        return (byte) getAsInt();
    }

    public int getAsInt() {
        return (int) value;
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
        return o instanceof LongTag other && Long.compare(value, other.value) == 0;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return value + "L";
    }
}
