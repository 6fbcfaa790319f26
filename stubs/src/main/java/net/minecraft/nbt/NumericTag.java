// Stand-in for Minecraft's NumericTag: the shared base of the immutable numeric NBT values.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
    private final Number value;
    private final String suffix;

    protected NumericTag(Number value, String suffix) {
        this.value = value;
        this.suffix = suffix;
    }

    @Override
    public NumericTag m_6426_() {
        return this;
    }

    public byte getAsByte() {
        return (byte) getAsInt();
    }

    /** Whole-number reads floor float and double values. */
    public int getAsInt() {
        // A double of 3e9 wraps to a negative int here by way of the long; Minecraft's DoubleTag
        // floors straight to int, which clamps.
        return (int) getAsLong();
    }

    public long getAsLong() {
        return value instanceof Float || value instanceof Double ? (long) Math.floor(value.doubleValue()) : value.longValue();
    }

    public float getAsFloat() {
        return value.floatValue();
    }

    public double getAsDouble() {
        return value.doubleValue();
    }

    @Override
    public boolean equals(Object o) {
        return o != null && o.getClass() == getClass() && value.equals(((NumericTag) o).value);
    }

    @Override
    public int hashCode() {
        return value.hashCode();
    }

    @Override
    public String toString() {
        return value + suffix;
    }
}
