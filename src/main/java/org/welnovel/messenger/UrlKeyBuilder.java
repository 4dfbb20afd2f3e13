package org.welnovel.messenger;

/**
 * Names the cache files of media fetched by url: a file's name is the url's MD5, then the
 * separator and the extension the caller appends.
 */
public class UrlKeyBuilder {

    public static StringBuilder append(String url, StringBuilder builder, String separator) {
        return builder.append(Utilities.MD5(url == null ? "" : url)).append(separator);
    }
}
