// Stand-in for Minecraft's FloatTag: an immutable NBT float value (type id 5).
package net.minecraft.nbt;

public class FloatTag implements Tag {
    private final float value;

    public FloatTag(float value) {
        this.value = value;
    }

    public static FloatTag valueOf(float value) {
        return new FloatTag(value);
    }

    @Override
    public byte getId() {
        return 5;
    }

    @Override
    public FloatTag m_6426_() {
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
        return value;
    }

    public double getAsDouble() {
        return value;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof FloatTag other && Float.compare(value, other.value) == 0;
    }

    @Override
    public int hashCode() {
        return Float.hashCode(value);
    }

    @Override
    public String toString() {
        return value + "f";
    }
}
