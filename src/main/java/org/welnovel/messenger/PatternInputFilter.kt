/*
 * Input filter that drops a whole insertion when the pattern matches anywhere in source, ignoring
 * start and end; otherwise it keeps the text.
 */
package org.welnovel.messenger

import android.text.InputFilter
import android.text.Spanned
import java.util.regex.Pattern

class PatternInputFilter(val pattern: Pattern) : InputFilter {
    override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
        if (pattern.matcher(source) .find()){
            return  ""
        }
        return source ?:""
    }
}
