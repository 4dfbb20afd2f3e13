/*
 * Limits decimal number input to a set number of fractional digits, two by default.
 * DigitsKeyListener first strips disallowed characters, then filter uses the existing text and
 * edit range to accept the insertion, turn a leading dot into "0.", or reject it with an empty
 * string.
 */
package org.welnovel.messenger

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.method.DigitsKeyListener

/**
 * 带2位小数点的 输入过滤器
 * 已处理的问题：
 * 1，只能输入2位小数点，且第一位不能输入小数点
 * 2，删除一位数字
 * 3，删除所有数字
 * 4，添加一位数字
 * 5，添加所有数字
 */
class MoneyValueFilter : DigitsKeyListener(false, true) {

    // 小数点后的位数
    private var digits = 2

    /**
     * Returns this so the call can be chained after construction.
     */
    fun setDigits(d: Int): MoneyValueFilter {
        digits = d
        return this
    }

    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
        var newStart = start
        var newSource = source
        var newEnd = end
        val filter = super.filter(source, start, end, dest, dstart, dend)
        if (filter != null) {
            newSource = filter
            newStart = 0
            newEnd = filter.length
        }

        val len = newEnd - newStart
        if (len == 0) {//删除字符的情况
            return newSource
        }

        if (newSource.toString() == "." && dstart == 0) {
            return "0."
        }

        if (newSource.toString() != ".") {
            // Rejects typing after a lone "0", so "05" cannot form, while a dot is still allowed.
            if (dest.toString() == "0" && dstart == dest.length) {
                return ""
            }
        }

        val length = dest.length
        // 插入位置之前已有小数点
        var dotPos = -1
        for (i in 0 until dstart) {
            if (dest[i] == '.') {
                dotPos = i
                break
            }
        }
        if (dotPos >= 0) {
            // With 2 digits and dest "1.2", adding one digit gives 3-2+1=2 and is accepted; with
            // dest "1.23" it gives 3 and is rejected.
            return if (length - (dotPos + 1) + len > digits) {
                ""
            } else SpannableStringBuilder(newSource, newStart, newEnd)
        }

        // 输入内容中含小数点
        for (i in newStart until newEnd) {
            if (newSource[i] == '.') {
                return if (length - dend + (newEnd - (i + 1)) > digits) {
                    ""
                } else SpannableStringBuilder(newSource, newStart, newEnd)
            }
        }
        return SpannableStringBuilder(newSource, newStart, newEnd)
    }
}
