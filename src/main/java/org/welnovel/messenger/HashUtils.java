/*
 * Computes one-shot MD5 or SHA digests of a whole byte array. Each call gets a fresh
 * MessageDigest, so no digest state is shared between calls or threads.
 */
package org.welnovel.messenger;

import java.security.MessageDigest;

/**
 * Common utilities for hashing.
 */
public abstract class HashUtils {

    //算法名称
    public static final String SHA_ALGORITHM = "SHA";
    public static final String MD5_ALGORITHM = "MD5";
    public static final String HMAC_MD5_ALGORITHM = "HmacMD5";

    /**
     * MD5散列
     */
    public static byte[] md5(byte[] data) throws Exception {
        // getInstance throws NoSuchAlgorithmException when no provider offers the name, and that
        // exception leaves through the declared throws Exception.
        MessageDigest md5 = MessageDigest.getInstance(MD5_ALGORITHM);
        md5.update(data);
        return md5.digest();
    }

    /**
     * SHA。
     */
    public static byte[] sha1(byte[] data) throws Exception {
        MessageDigest sha = MessageDigest.getInstance(SHA_ALGORITHM);
        sha.update(data);
        return sha.digest();
    }

}
