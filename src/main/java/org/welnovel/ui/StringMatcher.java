package org.welnovel.ui;

/**
 * Matching of a search query against names, as the contact lists filter them.
 */
public class StringMatcher {

    /** Whether a word of text (a word begins after separator) starts with query. */
    public static boolean containsWord(String separator, String query, String text) {
        return text != null && query != null && text.contains(separator + query);
    }
}
