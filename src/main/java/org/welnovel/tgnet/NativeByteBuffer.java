package org.welnovel.tgnet;

/** TlStream under the name its callers use. */
public class NativeByteBuffer extends TlStream {
    public NativeByteBuffer(int size) {
        super(size);
    }

    public NativeByteBuffer(byte[] data) {
        super(data);
    }
}
