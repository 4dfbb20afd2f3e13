package org.welnovel.messenger;

import org.welnovel.tgnet.TLRPC;

/**
 * A document kept encrypted on the server, with the key and iv its file is decrypted with.
 */
public class SecureDocument {

    public final TLRPC.Document document;
    public final byte[] fileKey;
    public final byte[] fileIv;

    public SecureDocument(TLRPC.Document document, byte[] fileKey, byte[] fileIv) {
        this.document = document;
        this.fileKey = fileKey;
        this.fileIv = fileIv;
    }
}
