/*
 * Input filter that drops the whole incoming edit when the compiled pattern finds a match anywhere
 * in it; otherwise it keeps the source as is, or empty text when null.
 */
package org.welnovel.messenger

import android.text.InputFilter
import android.text.Spanned

import java.util.regex.Pattern

class EmojiFilter : InputFilter {

    val emoji: Pattern = Pattern.compile(
        "")

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int
    ): CharSequence {
        val emojiMatcher = emoji.matcher(source)
        return if (emojiMatcher.find())
            ""
        else
            source ?: ""
    }
}
