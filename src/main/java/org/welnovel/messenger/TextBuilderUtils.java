/*
 * Appends the text from ImageLoader2.joinText to the caller's builder, then returns the builder's
 * entire content.
 */
package org.welnovel.messenger;

public final class TextBuilderUtils {
	public static String appendAndGet(String constant, String append, StringBuilder builder) {
		builder.append(ImageLoader2.joinText(constant, append));
		return builder.toString();
	}
}
