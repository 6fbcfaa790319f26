// Stand-in for Minecraft's NbtIo: reads and writes a compound in the binary NBT layout (uncompressed).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

/**
 * Layout: the root is a type byte (10), a UTF name ("") and the payload. A compound's payload is its
 * entries (type byte, UTF name, payload) ended by a 0 byte; a list's is the element type byte, an int
 * count and the payloads. Array tags (7, 11, 12) are not supported.
 */
public final class NbtIo {
    private static final int MAX_DEPTH = 512;

    private NbtIo() {
    }

    public static void write(CompoundTag tag, DataOutput out) throws IOException {
        out.writeByte(tag.getId());
        out.writeUTF("");
        writePayload(tag, out);
    }

    public static CompoundTag read(DataInput in) throws IOException {
        byte type = in.readByte();
        if (type != 10) {
            throw new IOException("Root tag must be a compound, found type " + type);
        }
        in.readUTF();
        return (CompoundTag) readPayload(type, in, 0);
    }

    private static void writePayload(Tag tag, DataOutput out) throws IOException {
        if (tag instanceof ByteTag t) {
            out.writeByte(t.getAsByte());
        } else if (tag instanceof ShortTag t) {
            out.writeShort(t.getAsInt());
        } else if (tag instanceof IntTag t) {
            out.writeInt(t.getAsInt());
        } else if (tag instanceof LongTag t) {
            out.writeLong(t.getAsLong());
        } else if (tag instanceof FloatTag t) {
            out.writeFloat(t.getAsFloat());
        } else if (tag instanceof DoubleTag t) {
            out.writeDouble(t.getAsDouble());
        } else if (tag instanceof StringTag t) {
            out.writeUTF(t.getAsString());
        } else if (tag instanceof ListTag t) {
            out.writeByte(t.elementType());
            out.writeInt(t.size());
            for (int i = 0; i < t.size(); i++) {
                writePayload(t.get(i), out);
            }
        } else if (tag instanceof CompoundTag t) {
            for (String key : t.getAllKeys()) {
                Tag value = t.m_128423_(key);
                out.writeByte(value.getId());
                out.writeUTF(key);
                writePayload(value, out);
            }
            out.writeByte(0);
        } else {
            throw new IOException("Unsupported tag type " + tag.getId());
        }
    }

    private static Tag readPayload(byte type, DataInput in, int depth) throws IOException {
        if (depth > MAX_DEPTH) {
            // Too deep a nesting fails with IOException here, while Minecraft throws a
            // RuntimeException at the same depth.
            throw new IOException("NBT nested deeper than " + MAX_DEPTH);
        }
        switch (type) {
            case 1: return ByteTag.valueOf(in.readByte());
            case 2: return ShortTag.valueOf(in.readShort());
            case 3: return IntTag.valueOf(in.readInt());
            case 4: return LongTag.valueOf(in.readLong());
            case 5: return FloatTag.valueOf(in.readFloat());
            case 6: return DoubleTag.valueOf(in.readDouble());
            case 8: return StringTag.valueOf(in.readUTF());
            case 9: {
                byte elementType = in.readByte();
                int count = in.readInt();
                if (count < 0 || (count > 0 && elementType == 0)) {
                    // For a list of element type 0 that has elements, this gives IOException,
                    // while Minecraft throws a RuntimeException.
                    throw new IOException("Bad list: type " + elementType + ", count " + count);
                }
                ListTag list = new ListTag();
                for (int i = 0; i < count; i++) {
                    list.add(readPayload(elementType, in, depth + 1));
                }
                return list;
            }
            case 10: {
                CompoundTag compound = new CompoundTag();
                for (byte entryType = in.readByte(); entryType != 0; entryType = in.readByte()) {
                    String key = in.readUTF();
                    compound.m_128365_(key, readPayload(entryType, in, depth + 1));
                }
                return compound;
            }
            default:
                throw new IOException("Unsupported tag type " + type);
        }
    }
}
