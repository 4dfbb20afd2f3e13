/*
 * Shows a short Android toast for any object, first cancelling the toast this file showed before,
 * which is kept in a file-level variable. Optional text color, background, padding and gravity are
 * applied to the toast's built-in view before it is shown.
 */
package org.welnovel.ui.components

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast

import org.welnovel.messenger.ApplicationLoader

private var toast: Toast? = null

@JvmOverloads
fun toast(
        obj: Any,
        gravity: Int? = null,
        bg: Drawable? = null,
        textColor: Int? = null,
        pl: Int? = null,
        pt: Int? = null,
        pr: Int? = null,
        pb: Int? = null
) {

    toast?.cancel()

    // Objects that are not text go through toString, and the color span covers the whole text.
    val text = SpannableStringBuilder(if (obj is CharSequence) obj else obj.toString()).also {
        if (textColor != null)
            it.setSpan(ForegroundColorSpan(textColor), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
    }

    toast = Toast.makeText(ApplicationLoader.applicationContext, text, Toast.LENGTH_SHORT)?.also { toast ->
        toast.view?.also { v ->
            if (bg != null) v.background = bg

            // A missing right padding falls back to the left value, and a missing bottom padding
            // falls back to the top value, so pl = 16 alone gives 16 on both sides.
            v.setPadding(
                    pl ?: v.paddingLeft,
                    pt ?: v.paddingTop,
                    pr ?: pl ?: v.paddingRight,
                    pb ?: pt ?: v.paddingBottom)

            if (v is TextView)
                v.gravity = Gravity.CENTER
            if (v is ViewGroup)
                if (v.getChildAt(0) is TextView)
                    (v.getChildAt(0) as TextView).gravity = Gravity.CENTER
        }
        if (gravity != null)
            toast.setGravity(gravity, 0, 0)
        toast.show()
    }

}
