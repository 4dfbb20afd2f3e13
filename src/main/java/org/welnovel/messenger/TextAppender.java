/*
 * Appends ImageLoader2.joinText output to the builder and returns everything the builder now
 * holds.
 */
package org.welnovel.messenger;

public final class TextAppender {

    public static String appendAndGet(String main, String suffix, StringBuilder builder) {
        builder.append(ImageLoader2.joinText(main, suffix));
        return builder.toString();
    }
}
