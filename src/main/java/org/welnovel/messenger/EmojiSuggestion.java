package org.welnovel.messenger;

/**
 * An emoji offered for the text being typed, with the word it was found by.
 */
public class EmojiSuggestion {
    public String emoji;
    public String label;
}
