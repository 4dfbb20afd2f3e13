package org.welnovel.tgnet;

/** TlStream under the name its callers use. */
public class SerializedBuffer extends TlStream {
    public SerializedBuffer() {
        super();
    }

    public SerializedBuffer(byte[] data) {
        super(data);
    }
}
