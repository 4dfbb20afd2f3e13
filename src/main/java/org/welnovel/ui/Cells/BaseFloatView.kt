package org.welnovel.ui.Cells

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A banner laid over a screen that fades in and out. show and hide call onEnd once the view has
 * reached its new state: after the fade when animated, else at once.
 */
open class BaseFloatView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {

    fun show(animated: Boolean, onEnd: () -> Unit) {
        animate().cancel()
        visibility = View.VISIBLE
        if (animated) {
            alpha = 0f
            animate().alpha(1f).setDuration(DURATION).withEndAction { onEnd() }.start()
        } else {
            alpha = 1f
            onEnd()
        }
    }

    fun hide(animated: Boolean, onEnd: () -> Unit) {
        animate().cancel()
        if (animated && visibility == View.VISIBLE) {
            animate().alpha(0f).setDuration(DURATION).withEndAction {
                visibility = View.GONE
                onEnd()
            }.start()
        } else {
            visibility = View.GONE
            onEnd()
        }
    }

    private companion object {
        const val DURATION = 200L
    }
}
