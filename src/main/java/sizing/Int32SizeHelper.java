/*
 * Returns the zigzag varint size of an int plus an offset. For example, -1 encodes in one byte, so
 * an offset of 2 gives 3.
 */
package sizing;

import com.google.protobuf.micro.CodedOutputStreamMicro;

public final class Int32SizeHelper {
    public static int computeSInt32SizeWithOffset(Integer i, int offset) {
        return CodedOutputStreamMicro.computeSInt32SizeNoTag(i) + offset;
    }
}
