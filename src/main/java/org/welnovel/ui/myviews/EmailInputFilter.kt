package org.welnovel.ui.myviews

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps an email field to the characters an address is written with: printable ASCII, no spaces.
 */
class EmailInputFilter : InputFilter {
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        val kept = StringBuilder()
        for (i in start until end) {
            if (source[i] in '!'..'~') {
                kept.append(source[i])
            }
        }
        return if (kept.length == end - start) null else kept
    }
}
