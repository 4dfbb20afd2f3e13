/*
 * Derives an AES key and an IV from an auth key and a message key, by hashing slices of the two
 * keys and joining fragments of the hashes. Version 1 uses four SHA-1 digests and version 2 uses
 * two SHA-256 digests. Any other version gives null key and IV, and so does a null or empty auth
 * key.
 */
package org.welnovel.messenger;

import org.welnovel.tgnet.SerializedBuffer;

public class AesKeyIvPair {
	public byte[] key;
	public byte[] iv;

	public static AesKeyIvPair deriveKeys(byte[] authKey, byte[] messageKey, boolean incoming, int version) {
		AesKeyIvPair v = new AesKeyIvPair();
		if (authKey == null || authKey.length == 0) {
			v.iv = null;
			v.key = null;
			return v;
		}
		// offset into the auth key depends on the message direction
		int x = incoming ? 8 : 0;
		if (version == 1) {
			SerializedBuffer buffer = new SerializedBuffer();
			buffer.writeBytes(messageKey);
			buffer.writeBytes(authKey, x, 32);
			byte[] sha1_a = Utilities.computeSHA1(buffer.toByteArray());
			buffer.reuse();

			buffer = new SerializedBuffer();
			buffer.writeBytes(authKey, x + 32, 16);
			buffer.writeBytes(messageKey);
			buffer.writeBytes(authKey, x + 48, 16);
			byte[] sha1_b = Utilities.computeSHA1(buffer.toByteArray());
			buffer.reuse();

			buffer = new SerializedBuffer();
			buffer.writeBytes(authKey, x + 64, 32);
			buffer.writeBytes(messageKey);
			byte[] sha1_c = Utilities.computeSHA1(buffer.toByteArray());
			buffer.reuse();

			buffer = new SerializedBuffer();
			buffer.writeBytes(messageKey);
			buffer.writeBytes(authKey, x + 96, 32);
			byte[] sha1_d = Utilities.computeSHA1(buffer.toByteArray());
			buffer.reuse();

			// The key is 8 + 12 + 12 = 32 bytes taken from the first three digests. The IV below
			// is 8 + 12 + 4 + 8 = 32 bytes and also draws on the fourth digest.
			buffer = new SerializedBuffer();
			buffer.writeBytes(sha1_a, 0, 8);
			buffer.writeBytes(sha1_b, 8, 12);
			buffer.writeBytes(sha1_c, 4, 12);
			v.key = buffer.toByteArray();
			buffer.reuse();

			buffer = new SerializedBuffer();
			buffer.writeBytes(sha1_a, 8, 12);
			buffer.writeBytes(sha1_b, 0, 8);
			buffer.writeBytes(sha1_c, 16, 4);
			buffer.writeBytes(sha1_d, 0, 8);
			v.iv = buffer.toByteArray();
			buffer.reuse();
		} else if (version == 2) {
			SerializedBuffer buffer = new SerializedBuffer();
			buffer.writeBytes(messageKey, 0, 16);
			buffer.writeBytes(authKey, x, 36);
			byte[] sha256a = Utilities.computeSHA256(buffer.toByteArray());
			buffer.reuse();

			buffer = new SerializedBuffer();
			buffer.writeBytes(authKey, x + 40, 36);
			buffer.writeBytes(messageKey, 0, 16);
			byte[] sha256b = Utilities.computeSHA256(buffer.toByteArray());
			buffer.reuse();

			// Key and IV are each 8 + 16 + 8 = 32 bytes. They take the same byte ranges from the
			// two digests, with the roles of the digests swapped.
			buffer = new SerializedBuffer();
			buffer.writeBytes(sha256a, 0, 8);
			buffer.writeBytes(sha256b, 8, 16);
			buffer.writeBytes(sha256a, 24, 8);
			v.key = buffer.toByteArray();
			buffer.reuse();

			buffer = new SerializedBuffer();
			buffer.writeBytes(sha256b, 0, 8);
			buffer.writeBytes(sha256a, 8, 16);
			buffer.writeBytes(sha256b, 24, 8);
			v.iv = buffer.toByteArray();
			buffer.reuse();
		}
		return v;
	}
}
