// Stands in for the old protobuf-micro runtime, which the registry does not serve. Sizes come
// from the protobuf-lite runtime the app already uses.
package com.google.protobuf.micro;

import com.google.protobuf.CodedOutputStream;

/** Encoded sizes of protobuf values. */
public final class CodedOutputStreamMicro {
    private CodedOutputStreamMicro() {
    }

    /** Bytes of a ZigZag-encoded sint32 varint, without its tag. */
    public static int computeSInt32SizeNoTag(int value) {
        return CodedOutputStream.computeSInt32SizeNoTag(value);
    }
}
