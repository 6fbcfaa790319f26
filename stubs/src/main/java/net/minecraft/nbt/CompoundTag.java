// Stand-in for Minecraft's CompoundTag: an NBT map from names to tags, kept in insertion order (type id 10).
package net.minecraft.nbt;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.regex.Pattern;

public class CompoundTag implements Tag {
    private static final Pattern PLAIN_KEY = Pattern.compile("[A-Za-z0-9._+-]+");

    private final Map<String, Tag> tags = new LinkedHashMap<>();

    @Override
    public byte getId() {
        return 10;
    }

    // ---- writing ----

    /** Stores the tag under key and returns the tag it replaced, or null. */
    public Tag m_128365_(String key, Tag tag) {
        return tags.put(key, Objects.requireNonNull(tag, () -> "null NBT value for key " + key));
    }

    public void putByte(String key, byte value) {
        m_128365_(key, ByteTag.valueOf(value));
    }

    /** putBoolean: stored as a byte, 1 or 0. */
    public void m_128379_(String key, boolean value) {
        putByte(key, (byte) (value ? 1 : 0));
    }

    /** putInt */
    public void m_128405_(String key, int value) {
        m_128365_(key, IntTag.valueOf(value));
    }

    /** putLong */
    public void m_128356_(String key, long value) {
        m_128365_(key, LongTag.valueOf(value));
    }

    public void putFloat(String key, float value) {
        m_128365_(key, FloatTag.valueOf(value));
    }

    /** putDouble */
    public void m_128347_(String key, double value) {
        m_128365_(key, DoubleTag.valueOf(value));
    }

    /** putString */
    public void m_128359_(String key, String value) {
        m_128365_(key, StringTag.valueOf(value));
    }

    /** remove */
    public void m_128473_(String key) {
        tags.remove(key);
    }

    // ---- reading ----

    /** get: the tag under key, or null. */
    public Tag m_128423_(String key) {
        return tags.get(key);
    }

    /** contains */
    public boolean m_128441_(String key) {
        return tags.containsKey(key);
    }

    /** contains(key, type): the entry has that type id; type 99 accepts any numeric tag. */
    public boolean m_128425_(String key, int type) {
        Tag tag = tags.get(key);
        if (tag == null) {
            return false;
        }
        return tag.getId() == type || (type == 99 && isNumeric(tag));
    }

    public byte getByte(String key) {
        return (byte) asLong(tags.get(key));
    }

    /** getBoolean: true when the stored number is non-zero. */
    public boolean m_128471_(String key) {
        return getByte(key) != 0;
    }

    /** getInt */
    public int m_128451_(String key) {
        return (int) asLong(tags.get(key));
    }

    /** getLong */
    public long m_128454_(String key) {
        return asLong(tags.get(key));
    }

    public float getFloat(String key) {
        return (float) asDouble(tags.get(key));
    }

    /** getDouble */
    public double m_128459_(String key) {
        return asDouble(tags.get(key));
    }

    /** getString: "" when missing or not a string. */
    public String m_128461_(String key) {
        return tags.get(key) instanceof StringTag s ? s.getAsString() : "";
    }

    /** getCompound: the stored compound itself, or a new empty one (not stored) when missing or not a compound. */
    public CompoundTag m_128469_(String key) {
        return tags.get(key) instanceof CompoundTag c ? c : new CompoundTag();
    }

    /**
     * The stored list itself when it holds elements of elementType (or is empty), otherwise a new
     * empty list that is not stored.
     */
    public ListTag getList(String key, int elementType) {
        if (tags.get(key) instanceof ListTag list && (list.size() == 0 || list.elementType() == elementType)) {
            return list;
        }
        return new ListTag();
    }

    /** A read-only live view of the keys, in insertion order. */
    public Set<String> getAllKeys() {
        return Collections.unmodifiableSet(tags.keySet());
    }

    public int size() {
        return tags.size();
    }

    public boolean isEmpty() {
        return tags.isEmpty();
    }

    // ---- whole-tag operations ----

    /** merge: copies each entry of other into this one, merging nested compounds recursively; returns this. */
    public CompoundTag m_128391_(CompoundTag other) {
        for (Map.Entry<String, Tag> e : other.tags.entrySet()) {
            Tag value = e.getValue();
            if (value instanceof CompoundTag incoming && tags.get(e.getKey()) instanceof CompoundTag existing) {
                existing.m_128391_(incoming);
            } else {
                tags.put(e.getKey(), value.m_6426_());
            }
        }
        return this;
    }

    /** copy: a deep copy. */
    @Override
    public CompoundTag m_6426_() {
        CompoundTag copy = new CompoundTag();
        tags.forEach((key, value) -> copy.tags.put(key, value.m_6426_()));
        return copy;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CompoundTag other && tags.equals(other.tags);
    }

    @Override
    public int hashCode() {
        return tags.hashCode();
    }

    /** SNBT: {@code {a:1,b:"x",c:2.0d}}; keys outside [A-Za-z0-9._+-] are quoted. */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("{");
        for (Map.Entry<String, Tag> e : tags.entrySet()) {
            if (sb.length() > 1) {
                sb.append(',');
            }
            String key = e.getKey();
            sb.append(PLAIN_KEY.matcher(key).matches() ? key : StringTag.quote(key));
            sb.append(':').append(e.getValue());
        }
        return sb.append('}').toString();
    }

    // ---- numeric reading ----

    private static boolean isNumeric(Tag tag) {
        return tag instanceof NumericTag;
    }

    /** The tag's value as a long (floats and doubles floored), 0 when missing or not numeric. */
    private static long asLong(Tag tag) {
        return tag instanceof NumericTag t ? t.getAsLong() : 0L;
    }

    /** The tag's value as a double, 0.0 when missing or not numeric. */
    private static double asDouble(Tag tag) {
        return tag instanceof NumericTag t ? t.getAsDouble() : 0.0;
    }
}
