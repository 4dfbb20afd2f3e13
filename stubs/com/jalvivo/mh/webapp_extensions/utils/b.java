// Stands in for the web-app SDK extensions (com.jalvivo.mh.webapp_extensions), code of the app's
// maker that is not in the tree. Written from its callers.
package com.jalvivo.mh.webapp_extensions.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Seals one request's body: AES-128/CBC under a fresh random key, with the IV taken from the MD5
 * of the request time. a() is that key in Base64, sent beside the data; b() opens the answer
 * sealed the same way.
 */
public class b {
    private final byte[] key = new byte[16];
    private final byte[] iv;

    public b(long times) {
        new SecureRandom().nextBytes(key);
        iv = hexToBytes(f.a(String.valueOf(times)).substring(0, 32));
    }

    /** The body sealed, in Base64. */
    public String a(String body) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, body.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /** The key, in Base64. */
    public String a() {
        return Base64.encodeToString(key, Base64.NO_WRAP);
    }

    /** Opens a Base64 answer sealed with this key and IV. */
    public String b(String sealed) {
        return new String(run(Cipher.DECRYPT_MODE, Base64.decode(sealed, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    private byte[] run(int mode, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            return cipher.doFinal(input);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hexToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
