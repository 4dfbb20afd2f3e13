package org.welnovel.ui.wallet.view

import android.text.TextPaint
import android.text.style.CharacterStyle

/**
 * Draws the covered text in textColor on a bgColor background.
 */
class BuyCoinSupportSpan(private val bgColor: Int, private val textColor: Int) : CharacterStyle() {

    override fun updateDrawState(tp: TextPaint) {
        tp.bgColor = bgColor
        tp.color = textColor
    }
}
