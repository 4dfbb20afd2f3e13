/*
 * Derives an AES key and IV from a long-term auth key and a per-message key by hashing slices of
 * both and splicing fixed byte ranges of the digests. incoming shifts every auth-key slice by 8
 * bytes, so the two directions draw on different key material. Version 1 uses four SHA-1 digests
 * and version 2 uses two SHA-256 digests. Any other version, or a null or empty auth key, leaves
 * both fields null, so callers must check them.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.SerializedData;

public class MessageKeys {
    public byte[] aesKey;
    public byte[] aesIv;

    public static MessageKeys fromAuthKey(byte[] authKey, byte[] messageKey, boolean incoming, int version) {
        MessageKeys keys = new MessageKeys();

        if (authKey == null || authKey.length == 0) {
            keys.aesIv = null;
            keys.aesKey = null;
        } else {
            int x = incoming ? 8 : 0;
            // Auth-key reads reach offset x+128, so an incoming call needs at least 136 bytes. The
            // key is 8+12+12 and the IV 12+8+4+8 bytes of the 20-byte digests, 32 bytes each.
            if (version == 1) {
                SerializedData buffer = new SerializedData();
                buffer.writeBytes(messageKey);
                buffer.writeBytes(authKey, x, 32);
                byte[] sha1a = Utilities.sha1(buffer.toByteArray());

                // A fresh buffer is started for every digest, so no hash includes earlier input.
                buffer.cleanup();
                buffer = new SerializedData();
                buffer.writeBytes(authKey, x + 32, 16);
                buffer.writeBytes(messageKey);
                buffer.writeBytes(authKey, x + 48, 16);
                byte[] sha1b = Utilities.sha1(buffer.toByteArray());

                buffer.cleanup();
                buffer = new SerializedData();
                buffer.writeBytes(authKey, x + 64, 32);
                buffer.writeBytes(messageKey);
                byte[] sha1c = Utilities.sha1(buffer.toByteArray());

                buffer.cleanup();
                buffer = new SerializedData();
                buffer.writeBytes(messageKey);
                buffer.writeBytes(authKey, x + 96, 32);
                byte[] sha1d = Utilities.sha1(buffer.toByteArray());

                buffer.cleanup();
                buffer = new SerializedData();
                buffer.writeBytes(sha1a, 0, 8);
                buffer.writeBytes(sha1b, 8, 12);
                buffer.writeBytes(sha1c, 4, 12);
                keys.aesKey = buffer.toByteArray();

                buffer.cleanup();
                buffer = new SerializedData();
                buffer.writeBytes(sha1a, 8, 12);
                buffer.writeBytes(sha1b, 0, 8);
                buffer.writeBytes(sha1c, 16, 4);
                buffer.writeBytes(sha1d, 0, 8);
                keys.aesIv = buffer.toByteArray();
                buffer.cleanup();
            } else if (version == 2) {
                SerializedData buffer = new SerializedData();
                buffer.writeBytes(messageKey, 0, 16);
                buffer.writeBytes(authKey, x, 36);
                byte[] sha256a = Utilities.sha256(buffer.toByteArray());

                buffer.cleanup();
                buffer = new SerializedData();
                buffer.writeBytes(authKey, 40 + x, 36);
                buffer.writeBytes(messageKey, 0, 16);
                byte[] sha256b = Utilities.sha256(buffer.toByteArray());

                buffer.cleanup();
                buffer = new SerializedData();
                buffer.writeBytes(sha256a, 0, 8);
                buffer.writeBytes(sha256b, 8, 16);
                buffer.writeBytes(sha256a, 24, 8);
                keys.aesKey = buffer.toByteArray();
                buffer.cleanup();

                buffer = new SerializedData();
                buffer.writeBytes(sha256b, 0, 8);
                buffer.writeBytes(sha256a, 8, 16);
                buffer.writeBytes(sha256b, 24, 8);
                keys.aesIv = buffer.toByteArray();
                buffer.cleanup();
            }
        }

        return keys;
    }

}
