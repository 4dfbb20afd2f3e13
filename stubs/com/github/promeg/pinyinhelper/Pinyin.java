// Stands in for TinyPinyin (com.github.promeg:tinypinyin), which the registry does not serve.
// Spells Chinese characters through ICU's Han-Latin transliteration, which Android carries.
package com.github.promeg.pinyinhelper;

import android.icu.text.Transliterator;

/** Pinyin of single characters, in upper case and without tone marks, like TinyPinyin's. */
public final class Pinyin {
    private static Transliterator sHanToLatin;

    private Pinyin() {
    }

    /** Whether c is a CJK unified ideograph, the characters that have a pinyin spelling. */
    public static boolean isChinese(char c) {
        return Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN;
    }

    /** The pinyin of a Chinese character; any other character is returned as it is. */
    public static String toPinyin(char c) {
        if (!isChinese(c)) {
            return String.valueOf(c);
        }
        return hanToLatin().transliterate(String.valueOf(c));
    }

    private static synchronized Transliterator hanToLatin() {
        if (sHanToLatin == null) {
            sHanToLatin = Transliterator.getInstance("Han-Latin; Latin-ASCII; Upper");
        }
        return sHanToLatin;
    }
}
