/*
 * Limits an input field to a non-negative decimal number with at most decimalPlaces digits after
 * the point. The platform DigitsKeyListener first strips the characters it rejects, then filter
 * inspects the edit: a point typed at the start becomes "0.", anything but a point typed after a
 * lone "0" is dropped, and an edit whose fraction would exceed the limit is refused with an empty
 * string.
 */
package org.welnovel.messenger

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.DigitsKeyListener

/**
 * 限制小数位数的数字输入过滤器
 */
class DecimalDigitsKeyListener : DigitsKeyListener(false, true) {
    private var decimalPlaces: Int = 2

    fun setDecimalPlaces(decimalPlaces: Int): DecimalDigitsKeyListener {
        this.decimalPlaces = decimalPlaces
        return this
    }

    override fun filter(source: CharSequence, sourceStart: Int, sourceEnd: Int, dest: Spanned, destStart: Int, destEnd: Int): CharSequence {
        var source = source
        var sourceStart = sourceStart
        var sourceEnd = sourceEnd
        val result = super.filter(source, sourceStart, sourceEnd, dest, destStart, destEnd)
        if (result != null) {
            source = result
            sourceStart = 0
            sourceEnd = result.length
        }
        val destLen = sourceEnd - sourceStart
        destLen == 0 && return source
        // 首位如果是小数点就补0
        if (source.toString() == "." && destStart == 0) {
            return "0."
        }
        if (source.toString() != "." && dest.toString() == "0" && destStart == dest.length) {
            return ""
        }
        val length = dest.length
        var i = 0
        while (i < destStart) {
            if (dest[i] == '.') {
                // E.g. dest "1.2" with a limit of 2: one digit typed at the end gives 3 - 2 + 1 =
                // 2, so it is kept.
                return if (length - (i + 1) + destLen <= this.decimalPlaces) {
                    SpannableStringBuilder(source, sourceStart, sourceEnd)
                } else ""
            }
            i++
        }
        var j = sourceStart
        while (j < sourceEnd) {
            if (source[j] == '.') {
                if (sourceEnd - (j + 1) + (length - destEnd) > this.decimalPlaces) {
                    return ""
                }
                break
            }
            j++
        }
        return SpannableStringBuilder(source, sourceStart, sourceEnd)
    }
}
