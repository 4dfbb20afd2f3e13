/*
 * Holds the emoji tables as static data built once when the class loads. dataColored is the master
 * list, with one row per panel category. emojiColoredMap is a separate hand-kept set that is
 * tested by exact string. dataCharsMap is derived from dataColored by the static block, which
 * keeps only the entries made of one UTF-16 char. The collections are public and mutable, so
 * anything added to them is seen by every caller.
 */
package org.welnovel.messenger;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * The emoji the emoji panel offers, by category: faces and hands, animals and nature, food,
 * activities, travel, flags, symbols and objects. emojiColoredMap holds those that take a skin
 * tone; dataCharsMap the emoji that are a single UTF-16 character.
 */
public class EmojiData {

    /**
     * Eight rows, in the category order the class comment gives. Each row has a different length,
     * so a caller has to use each row's own length rather than a fixed column count. Entries are
     * Strings, not chars or code points, because one emoji may take one UTF-16 char (written with
     * a single escape), two (a surrogate pair) or four (the two-letter flag pairs in the sixth
     * row). The same string can occur in more than one row, as one does in both the first and the
     * last row.
     */
    public static final String[][] dataColored = {
            {"\ud83d\ude00", "\ud83d\ude01", "\ud83d\ude02", "\ud83d\ude03", "\ud83d\ude04", "\ud83d\ude05", "\ud83d\ude06", "\ud83d\ude07",
                    "\ud83d\ude08", "\ud83d\ude09", "\ud83d\ude0a", "\ud83d\ude0b", "\ud83d\ude0c", "\ud83d\ude0d", "\ud83d\ude0e", "\ud83d\ude0f",
                    "\ud83d\ude10", "\ud83d\ude11", "\ud83d\ude12", "\ud83d\ude13", "\ud83d\ude14", "\ud83d\ude15", "\ud83d\ude16", "\ud83d\ude17",
                    "\ud83d\ude18", "\ud83d\ude19", "\ud83d\ude1a", "\ud83d\ude1b", "\ud83d\ude1c", "\ud83d\ude1d", "\ud83d\ude1e", "\ud83d\ude1f",
                    "\ud83d\ude20", "\ud83d\ude21", "\ud83d\ude22", "\ud83d\ude23", "\ud83d\ude24", "\ud83d\ude25", "\ud83d\ude26", "\ud83d\ude27",
                    "\ud83d\ude28", "\ud83d\ude29", "\ud83d\ude2a", "\ud83d\ude2b", "\ud83d\ude2c", "\ud83d\ude2d", "\ud83d\ude2e", "\ud83d\ude2f",
                    "\ud83d\ude30", "\ud83d\ude31", "\ud83d\ude32", "\ud83d\ude33", "\ud83d\ude34", "\ud83d\ude35", "\ud83d\ude36", "\ud83d\ude37",
                    "\ud83d\ude42", "\ud83d\ude43", "\ud83d\ude44", "\ud83e\udd10", "\ud83e\udd11", "\ud83e\udd12", "\ud83e\udd13", "\ud83e\udd14",
                    "\ud83e\udd15", "\ud83e\udd17", "\ud83e\udd23", "\ud83e\udd24", "\ud83e\udd25", "\ud83e\udd27", "\ud83e\udd29", "\ud83e\udd2a",
                    "\ud83e\udd2b", "\ud83e\udd2c", "\ud83e\udd2d", "\ud83e\udd2e", "\ud83e\udd2f", "\ud83d\udc4d", "\ud83d\udc4e", "\ud83d\udc4c",
                    "\ud83d\udc4f", "\ud83d\ude4f", "\ud83d\udc4b", "\u270c", "\ud83d\udcaa", "\ud83d\udc46", "\ud83d\udc47", "\ud83d\udc48",
                    "\ud83d\udc49", "\u270b", "\ud83d\udc4a"},
            {"\ud83d\udc00", "\ud83d\udc01", "\ud83d\udc02", "\ud83d\udc03", "\ud83d\udc04", "\ud83d\udc05", "\ud83d\udc06", "\ud83d\udc07",
                    "\ud83d\udc08", "\ud83d\udc09", "\ud83d\udc0a", "\ud83d\udc0b", "\ud83d\udc0c", "\ud83d\udc0d", "\ud83d\udc0e", "\ud83d\udc0f",
                    "\ud83d\udc10", "\ud83d\udc11", "\ud83d\udc12", "\ud83d\udc13", "\ud83d\udc14", "\ud83d\udc15", "\ud83d\udc16", "\ud83d\udc17",
                    "\ud83d\udc18", "\ud83d\udc19", "\ud83d\udc1a", "\ud83d\udc1b", "\ud83d\udc1c", "\ud83d\udc1d", "\ud83d\udc1e", "\ud83d\udc1f",
                    "\ud83d\udc20", "\ud83d\udc21", "\ud83d\udc22", "\ud83d\udc23", "\ud83d\udc24", "\ud83d\udc25", "\ud83d\udc26", "\ud83d\udc27",
                    "\ud83d\udc28", "\ud83d\udc29", "\ud83d\udc2a", "\ud83d\udc2b", "\ud83d\udc2c", "\ud83d\udc2d", "\ud83d\udc2e", "\ud83d\udc2f",
                    "\ud83d\udc30", "\ud83d\udc31", "\ud83d\udc32", "\ud83d\udc33", "\ud83d\udc34", "\ud83d\udc35", "\ud83d\udc36", "\ud83d\udc37",
                    "\ud83d\udc38", "\ud83d\udc39", "\ud83d\udc3a", "\ud83d\udc3b", "\ud83d\udc3c", "\ud83c\udf31", "\ud83c\udf32", "\ud83c\udf33",
                    "\ud83c\udf34", "\ud83c\udf35", "\ud83c\udf37", "\ud83c\udf38", "\ud83c\udf39", "\ud83c\udf3a", "\ud83c\udf3b", "\ud83c\udf3c"},
            {"\ud83c\udf45", "\ud83c\udf46", "\ud83c\udf47", "\ud83c\udf48", "\ud83c\udf49", "\ud83c\udf4a", "\ud83c\udf4b", "\ud83c\udf4c",
                    "\ud83c\udf4d", "\ud83c\udf4e", "\ud83c\udf4f", "\ud83c\udf50", "\ud83c\udf51", "\ud83c\udf52", "\ud83c\udf53", "\ud83c\udf54",
                    "\ud83c\udf55", "\ud83c\udf56", "\ud83c\udf57", "\ud83c\udf58", "\ud83c\udf59", "\ud83c\udf5a", "\ud83c\udf5b", "\ud83c\udf5c",
                    "\ud83c\udf5d", "\ud83c\udf5e", "\ud83c\udf5f", "\ud83c\udf60", "\ud83c\udf61", "\ud83c\udf62", "\ud83c\udf63", "\ud83c\udf64",
                    "\ud83c\udf65", "\ud83c\udf66", "\ud83c\udf67", "\ud83c\udf68", "\ud83c\udf69", "\ud83c\udf6a", "\ud83c\udf6b", "\ud83c\udf6c",
                    "\ud83c\udf6d", "\ud83c\udf6e", "\ud83c\udf6f", "\ud83c\udf70", "\ud83c\udf71", "\ud83c\udf72", "\ud83c\udf73", "\ud83c\udf74",
                    "\ud83c\udf75", "\ud83c\udf76", "\ud83c\udf77", "\ud83c\udf78", "\ud83c\udf79", "\ud83c\udf7a", "\ud83c\udf7b", "\ud83c\udf7c",
                    "\ud83c\udf7d", "\ud83c\udf7e", "\ud83c\udf7f"},
            {"\u26bd", "\u26be", "\ud83c\udfc0", "\ud83c\udfc8", "\ud83c\udfbe", "\ud83c\udfd0", "\ud83c\udfc9", "\ud83c\udfb1",
                    "\ud83c\udfd3", "\ud83c\udff8", "\ud83c\udfd2", "\ud83c\udfcf", "\u26f3", "\ud83c\udfa3", "\ud83c\udfbf", "\ud83c\udfc2",
                    "\ud83c\udfc4", "\ud83c\udfca", "\ud83d\udeb4", "\ud83c\udfc6", "\ud83c\udfc5", "\ud83c\udfaf", "\ud83c\udfae", "\ud83c\udfb2",
                    "\ud83c\udfb3", "\ud83c\udfb8", "\ud83c\udfb9", "\ud83c\udfba", "\ud83c\udfbb", "\ud83c\udfa4", "\ud83c\udfa7"},
            {"\ud83d\ude80", "\ud83d\ude81", "\ud83d\ude82", "\ud83d\ude83", "\ud83d\ude84", "\ud83d\ude85", "\ud83d\ude86", "\ud83d\ude87",
                    "\ud83d\ude88", "\ud83d\ude89", "\ud83d\ude8a", "\ud83d\ude8b", "\ud83d\ude8c", "\ud83d\ude8d", "\ud83d\ude8e", "\ud83d\ude8f",
                    "\ud83d\ude90", "\ud83d\ude91", "\ud83d\ude92", "\ud83d\ude93", "\ud83d\ude94", "\ud83d\ude95", "\ud83d\ude96", "\ud83d\ude97",
                    "\ud83d\ude98", "\ud83d\ude99", "\ud83d\ude9a", "\ud83d\ude9b", "\ud83d\ude9c", "\ud83d\ude9d", "\ud83d\ude9e", "\ud83d\ude9f",
                    "\ud83d\udea0", "\ud83d\udea1", "\ud83d\udea2", "\ud83d\udea3", "\ud83d\udea4"},
            {"\ud83c\udfc1", "\ud83d\udea9", "\ud83c\udf8c", "\ud83c\udff4", "\ud83c\udde8\ud83c\uddf3", "\ud83c\uddfa\ud83c\uddf8", "\ud83c\uddec\ud83c\udde7", "\ud83c\uddeb\ud83c\uddf7",
                    "\ud83c\udde9\ud83c\uddea", "\ud83c\uddef\ud83c\uddf5", "\ud83c\uddf0\ud83c\uddf7", "\ud83c\uddee\ud83c\uddf9", "\ud83c\uddea\ud83c\uddf8", "\ud83c\uddf7\ud83c\uddfa", "\ud83c\udde8\ud83c\udde6", "\ud83c\udde7\ud83c\uddf7",
                    "\ud83c\uddee\ud83c\uddf3", "\ud83c\udde6\ud83c\uddfa"},
            {"\u2764", "\ud83d\udc94", "\ud83d\udc95", "\ud83d\udc96", "\ud83d\udc97", "\ud83d\udc98", "\ud83d\udc99", "\ud83d\udc9a",
                    "\ud83d\udc9b", "\ud83d\udc9c", "\ud83d\udc9d", "\ud83d\udc9e", "\ud83d\udc9f", "\u2763", "\u262e", "\u271d",
                    "\u262a", "\u2638", "\u2721", "\u262f", "\u2626", "\u26ce", "\u2648", "\u2649",
                    "\u264a", "\u264b", "\u264c", "\u264d", "\u264e", "\u264f", "\u2650", "\u2651",
                    "\u2652", "\u2653", "\u2705", "\u274c", "\u274e", "\u2753", "\u2757", "\u00a9",
                    "\u00ae", "\u2122", "\u203c", "\u2049"},
            {"\ud83d\udca1", "\ud83d\udca2", "\ud83d\udca3", "\ud83d\udca4", "\ud83d\udca5", "\ud83d\udca6", "\ud83d\udca7", "\ud83d\udca8",
                    "\ud83d\udca9", "\ud83d\udcaa", "\ud83d\udcab", "\ud83d\udcac", "\ud83d\udcad", "\ud83d\udcae", "\ud83d\udcaf", "\ud83d\udcb0",
                    "\ud83d\udcb1", "\ud83d\udcb2", "\ud83d\udcb3", "\ud83d\udcb4", "\ud83d\udcb5", "\ud83d\udcb6", "\ud83d\udcb7", "\ud83d\udcb8",
                    "\ud83d\udcb9", "\ud83d\udcba", "\ud83d\udcbb", "\ud83d\udcbc", "\ud83d\udcbd", "\ud83d\udcbe", "\ud83d\udcbf", "\ud83d\udcc0",
                    "\ud83d\udcc1", "\ud83d\udcc2", "\ud83d\udcc3", "\ud83d\udcc4", "\ud83d\udcc5", "\ud83d\udcc6", "\ud83d\udcc7", "\ud83d\udcc8",
                    "\ud83d\udcc9", "\ud83d\udcca", "\ud83d\udccb", "\ud83d\udccc", "\ud83d\udccd", "\ud83d\udcce", "\ud83d\udccf", "\ud83d\udcd0",
                    "\ud83d\udcd1", "\ud83d\udcd2", "\ud83d\udcd3", "\ud83d\udcd4", "\ud83d\udcd5", "\ud83d\udcd6", "\ud83d\udcd7", "\ud83d\udcd8",
                    "\ud83d\udcd9", "\ud83d\udcda"},
    };

    /**
     * Looked up by the exact emoji string, so a form that already has a skin-tone modifier
     * attached will not match and callers must test the base form. Its entries are one or two
     * UTF-16 chars long. It is not built from dataColored, so an emoji added to a row that should
     * take a tone must be added here as well, and an entry here need not appear in any row.
     */
    public static final HashSet<String> emojiColoredMap = new HashSet<>(Arrays.asList(
            "\u270b", "\u270c", "\ud83c\udfc2", "\ud83c\udfc4", "\ud83c\udfca", "\ud83d\udc46", "\ud83d\udc47", "\ud83d\udc48",
            "\ud83d\udc49", "\ud83d\udc4a", "\ud83d\udc4b", "\ud83d\udc4c", "\ud83d\udc4d", "\ud83d\udc4e", "\ud83d\udc4f", "\ud83d\udc50",
            "\ud83d\udcaa", "\ud83d\ude4f", "\ud83d\udeb4"));

    /**
     * Keyed by Character so a single char of typed text can be tested without building a String.
     * Every value put is true, so containsKey and a non-null get give the same answer. A char
     * never put yields null from get, and unboxing that to boolean throws a NullPointerException.
     */
    public static final HashMap<Character, Boolean> dataCharsMap = new HashMap<>();

    static {
        // This block must stay below dataColored, because static initialization fills fields and
        // runs blocks in source order. It runs once, on first use of the class.
        for (String[] section : dataColored) {
            for (String emoji : section) {
                // length() counts UTF-16 chars, not emoji. A single-escape entry has length 1 and
                // is kept, while a surrogate-pair entry has length 2 and a flag has length 4, so
                // both are skipped. In the first row only two entries pass, both near its end.
                if (emoji.length() == 1) {
                    // An entry found in two rows is put twice, and the second put stores the same
                    // true value, so duplicates change nothing.
                    dataCharsMap.put(emoji.charAt(0), true);
                }
            }
        }
    }
}
