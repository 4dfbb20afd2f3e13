package org.welnovel.tgnet;

/**
 * One step of writing a vector of int32: writes the element and gives the next index.
 */
public class VectorWriter {
    public static int writeElement(int value, TlStream stream, int index, int step) {
        stream.writeInt32(value);
        return index + step;
    }
}
