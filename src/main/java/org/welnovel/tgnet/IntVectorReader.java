package org.welnovel.tgnet;

import java.util.List;

/**
 * One step of reading a vector of int32: adds the element to list and gives the next index.
 */
public class IntVectorReader {
    public static int readNextInt(TlStream stream, boolean exception, List<Integer> list, int index, int step) {
        list.add(stream.readInt32(exception));
        return index + step;
    }
}
