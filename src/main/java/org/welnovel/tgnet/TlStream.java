package org.welnovel.tgnet;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * The byte stream TL objects are written to and read from, in TL's wire format: little-endian
 * numbers, bool as the boolTrue / boolFalse constructors, and strings and byte arrays with a
 * length prefix and zero padding to a multiple of four bytes. It grows as it is written.
 */
public class TlStream {
    public static final int BOOL_TRUE = 0x997275b5;
    public static final int BOOL_FALSE = 0xbc799737;

    /** Backing buffer; bytes 0 to length() hold the data. */
    public ByteBuffer buffer;
    private int size;

    public TlStream() {
        this(64);
    }

    /** A stream with room for size bytes, to be written. */
    public TlStream(int size) {
        buffer = ByteBuffer.allocate(Math.max(size, 0)).order(ByteOrder.LITTLE_ENDIAN);
    }

    /** A stream over the given bytes, to be read from the start. */
    public TlStream(byte[] data) {
        buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        size = data.length;
    }

    private void ensure(int count) {
        int need = buffer.position() + count;
        if (need > buffer.capacity()) {
            ByteBuffer grown = ByteBuffer.allocate(Math.max(need, buffer.capacity() * 2)).order(ByteOrder.LITTLE_ENDIAN);
            int pos = buffer.position();
            buffer.position(0);
            buffer.limit(size);
            grown.put(buffer);
            grown.position(pos);
            buffer = grown;
        }
        if (need > buffer.limit()) {
            buffer.limit(buffer.capacity());
        }
    }

    private void wrote() {
        size = Math.max(size, buffer.position());
    }

    private boolean lacks(int count, String what, boolean exception) {
        if (buffer.position() + count <= size) {
            return false;
        }
        if (exception) {
            throw new RuntimeException("read " + what + " error: " + count + " bytes wanted, " + remaining() + " left");
        }
        return true;
    }

    public void writeInt32(int x) {
        ensure(4);
        buffer.putInt(x);
        wrote();
    }

    public void writeInt64(long x) {
        ensure(8);
        buffer.putLong(x);
        wrote();
    }

    public void writeBool(boolean value) {
        writeInt32(value ? BOOL_TRUE : BOOL_FALSE);
    }

    public void writeDouble(double d) {
        writeInt64(Double.doubleToRawLongBits(d));
    }

    public void writeFloat(float f) {
        writeInt32(Float.floatToRawIntBits(f));
    }

    public void writeByte(int b) {
        ensure(1);
        buffer.put((byte) b);
        wrote();
    }

    public void writeByte(byte b) {
        writeByte((int) b);
    }

    /** Raw bytes, no length prefix. */
    public void writeBytes(byte[] b) {
        writeBytes(b, 0, b.length);
    }

    public void writeBytes(byte[] b, int offset, int count) {
        ensure(count);
        buffer.put(b, offset, count);
        wrote();
    }

    /** The bytes of another stream from its position to its end. */
    public void writeBytes(TlStream b) {
        int count = b.remaining();
        ensure(count);
        buffer.put(b.buffer.array(), b.buffer.arrayOffset() + b.buffer.position(), count);
        b.buffer.position(b.buffer.position() + count);
        wrote();
    }

    /** TL bytes: a one-byte length (or 254 and three bytes of length), the data, zero padding to 4. */
    public void writeByteArray(byte[] b, int offset, int count) {
        int header;
        if (count <= 253) {
            writeByte(count);
            header = 1;
        } else {
            writeByte(254);
            writeByte(count);
            writeByte(count >> 8);
            writeByte(count >> 16);
            header = 4;
        }
        writeBytes(b, offset, count);
        for (int i = (count + header) % 4; i != 0 && i < 4; i++) {
            writeByte(0);
        }
    }

    /** TL bytes; null is written as no bytes. */
    public void writeByteArray(byte[] b) {
        writeByteArray(b == null ? new byte[0] : b, 0, b == null ? 0 : b.length);
    }

    /** A TL string: its UTF-8 bytes as TL bytes; null is written as the empty string. */
    public void writeString(String s) {
        writeByteArray(s == null ? new byte[0] : s.getBytes(StandardCharsets.UTF_8));
    }

    public int readInt32(boolean exception) {
        if (lacks(4, "int32", exception)) {
            return 0;
        }
        return buffer.getInt();
    }

    public long readInt64(boolean exception) {
        if (lacks(8, "int64", exception)) {
            return 0;
        }
        return buffer.getLong();
    }

    public boolean readBool(boolean exception) {
        int constructor = readInt32(exception);
        if (constructor == BOOL_TRUE) {
            return true;
        } else if (constructor != BOOL_FALSE && exception) {
            throw new RuntimeException(String.format("not bool value 0x%x", constructor));
        }
        return false;
    }

    public double readDouble(boolean exception) {
        return Double.longBitsToDouble(readInt64(exception));
    }

    public float readFloat(boolean exception) {
        return Float.intBitsToFloat(readInt32(exception));
    }

    public byte readByte(boolean exception) {
        if (lacks(1, "byte", exception)) {
            return 0;
        }
        return buffer.get();
    }

    /** Fills b with the next raw bytes. */
    public void readBytes(byte[] b, boolean exception) {
        if (!lacks(b.length, "bytes", exception)) {
            buffer.get(b);
        }
    }

    /** The next count raw bytes. */
    public byte[] readData(int count, boolean exception) {
        byte[] b = new byte[Math.max(count, 0)];
        readBytes(b, exception);
        return b;
    }

    /** TL bytes, as written by writeByteArray. */
    public byte[] readByteArray(boolean exception) {
        int start = buffer.position();
        int count = readByte(exception) & 0xff;
        int header = 1;
        if (count >= 254) {
            count = (readByte(exception) & 0xff) | ((readByte(exception) & 0xff) << 8) | ((readByte(exception) & 0xff) << 16);
            header = 4;
        }
        if (lacks(count, "byte array", exception)) {
            buffer.position(start);
            return new byte[0];
        }
        byte[] b = new byte[count];
        buffer.get(b);
        int padding = (4 - (count + header) % 4) % 4;
        buffer.position(Math.min(buffer.position() + padding, size));
        return b;
    }

    public String readString(boolean exception) {
        return new String(readByteArray(exception), StandardCharsets.UTF_8);
    }

    /** Bytes held. */
    public int length() {
        return size;
    }

    public int position() {
        return buffer.position();
    }

    public void position(int position) {
        buffer.position(position);
    }

    public int limit() {
        return buffer.limit();
    }

    /** Cuts the held bytes to limit. */
    public void limit(int limit) {
        buffer.limit(limit);
        size = Math.min(size, limit);
    }

    /** Bytes left to read. */
    public int remaining() {
        return size - buffer.position();
    }

    public void rewind() {
        buffer.position(0);
    }

    public void skip(int count) {
        buffer.position(buffer.position() + count);
    }

    /** A copy of the bytes held. */
    public byte[] toByteArray() {
        byte[] b = new byte[size];
        System.arraycopy(buffer.array(), buffer.arrayOffset(), b, 0, size);
        return b;
    }

    public byte[] getBytes() {
        return toByteArray();
    }

    /** Empties the stream so that it can be written again. */
    public void reuse() {
        buffer.clear();
        size = 0;
    }

    public void cleanup() {
        reuse();
    }
}
