package org.welnovel.ui.myviews

import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.view.MotionEvent
import android.widget.TextView

/**
 * Lets ClickableSpans take taps like LinkMovementMethod, but drops the selection it leaves, so a
 * tapped link shows no highlight.
 */
object TransparentLinkMoveMethod : LinkMovementMethod() {

    @JvmStatic
    fun get(): TransparentLinkMoveMethod = this

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val handled = super.onTouchEvent(widget, buffer, event)
        Selection.removeSelection(buffer)
        return handled
    }
}
