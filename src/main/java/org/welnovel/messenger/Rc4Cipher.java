/*
 * Implements the RC4 stream cipher. The key bytes fill a 256-byte permutation, and that
 * permutation then produces a keystream that is XORed over the data. Both encrypt and decrypt
 * rebuild the state from the stored key first, so every call starts the keystream from its
 * beginning. Because XOR undoes itself, the two public methods are identical.
 */
package org.welnovel.messenger;

public class Rc4Cipher {
	private static final int STATE_SIZE = 256;
	private byte[] state = null;
	private int i = 0, j = 0;
	private byte[] key = null;

	/**
	 * The key is converted with the platform default charset.
	 */
	public Rc4Cipher(String key) {
		this.key = key.getBytes();
	}

	private void processBlock(byte[] in, int inOff, int len, byte[] out, int outOff) {

		if (inOff + len > in.length) throw new RuntimeException("input buffer too short");
		if (outOff + len > out.length) throw new RuntimeException("output buffer too short");

		for (int cnt = 0; cnt < len; cnt++) {
			i = (i + 1) & 0xff;
			// Masking with 0xff repairs the signed byte arithmetic. For example, a state byte
			// holding 200 reads as -56, and with j at 10, (10 - 56) & 0xff gives 210, which is (10
			// + 200) mod 256.
			j = (j + state[i]) & 0xff;

			// swap
			byte temp = state[i];
			state[i] = state[j];
			state[j] = temp;

			out[cnt + outOff] = (byte) (in[cnt + inOff] ^ state[(state[i] + state[j]) & 0xff]);
		}
	}

	private void resetState() {
		keySchedule(key);
	}

	private void keySchedule(byte[] keyBytes) {
		i = 0;
		j = 0;
		if (state == null) {
			state = new byte[STATE_SIZE];
		}
		for (int x = 0; x < STATE_SIZE; x++) {
			state[x] = (byte) x;
		}

		// Permute S using the key bytes.
		for (int x = 0, keyIndex = 0, y = 0; x < STATE_SIZE; x++) {
			y = ((keyBytes[keyIndex] & 0xff) + state[x] + y) & 0xff;
			byte temp = state[x];
			state[x] = state[y];
			state[y] = temp;
			keyIndex = (keyIndex + 1) % keyBytes.length;
		}
	}

	public byte[] encrypt(byte[] data) {
		resetState();
		byte[] buffer = new byte[data.length];
		processBlock(data, 0, data.length, buffer, 0);
		return buffer;

	}

	public byte[] decrypt(byte[] data) {
		resetState();
		byte[] buffer = new byte[data.length];
		processBlock(data, 0, data.length, buffer, 0);
		return buffer;
	}
}
