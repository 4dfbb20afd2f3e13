// Stands in for the data package of the m3u8 downloader library (com.sytatro.movie.download.data),
// which the tree's copy of the library imports but does not hold. Written from its callers.
package com.sytatro.movie.download.data;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * The task info file in a movie's folder, AES-encrypted with a key made from the folder's name
 * (the task id); the random IV comes first in the file.
 */
public class EncryptMovieInfo {
    private static final String TAG = "EncryptMovieInfo";
    private static final String INFO_FILE = "movie.info";

    public void writeMovieInfoSDCard(String saveDir, String json) {
        File dir = new File(saveDir);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            Log.e(TAG, "cannot create " + saveDir);
            return;
        }
        try (OutputStream out = new FileOutputStream(new File(dir, INFO_FILE))) {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            out.write(iv);
            out.write(cipher(Cipher.ENCRYPT_MODE, dir.getName(), iv).doFinal(json.getBytes(StandardCharsets.UTF_8)));
        } catch (IOException | GeneralSecurityException e) {
            Log.e(TAG, "cannot write the info of " + saveDir, e);
        }
    }

    /** The saved JSON, or null when the folder has no readable info file. */
    public String readMovieInfoSDCard(String saveDir) {
        File dir = new File(saveDir);
        File file = new File(dir, INFO_FILE);
        if (!file.isFile()) {
            return null;
        }
        try {
            byte[] data = Files.readAllBytes(file.toPath());
            if (data.length < 16) {
                return null;
            }
            byte[] iv = Arrays.copyOf(data, 16);
            byte[] json = cipher(Cipher.DECRYPT_MODE, dir.getName(), iv).doFinal(data, 16, data.length - 16);
            return new String(json, StandardCharsets.UTF_8);
        } catch (IOException | GeneralSecurityException e) {
            Log.e(TAG, "cannot read the info of " + saveDir, e);
            return null;
        }
    }

    private static Cipher cipher(int mode, String taskName, byte[] iv) throws GeneralSecurityException {
        byte[] key = Arrays.copyOf(MessageDigest.getInstance("SHA-256").digest(taskName.getBytes(StandardCharsets.UTF_8)), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher;
    }
}
