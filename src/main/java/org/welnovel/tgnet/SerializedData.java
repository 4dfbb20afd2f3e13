package org.welnovel.tgnet;

/** TlStream under the name its callers use. */
public class SerializedData extends TlStream {
    public SerializedData() {
        super();
    }

    public SerializedData(byte[] data) {
        super(data);
    }
}
