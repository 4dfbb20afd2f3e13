// Stands in for the video cache library (com.danikula:videocache, a fork of which the app holds in
// part), which the registry does not serve.
package com.danikula.videocache.file;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Names a cache file by the MD5 of its URL, keeping the URL's file extension. */
public class Md5FileNameGenerator {

    public String getFileName(String url) {
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        int dot = path.lastIndexOf('.');
        int slash = path.lastIndexOf('/');
        String extension = dot > slash && path.length() - dot <= 5 ? path.substring(dot + 1) : "";
        String name = md5(url);
        return extension.isEmpty() ? name : name + "." + extension;
    }

    /** The URL up to and with its last '/', against which a playlist's relative entries resolve. */
    public static String getRootUrl(String url) {
        int query = url.indexOf('?');
        String path = query >= 0 ? url.substring(0, query) : url;
        return path.substring(0, path.lastIndexOf('/') + 1);
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
