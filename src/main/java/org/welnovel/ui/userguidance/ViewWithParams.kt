/*
 * Pairs a guidance view with optional frame layout parameters; both may be null.
 */
package org.welnovel.ui.userguidance

import android.view.View
import android.widget.FrameLayout

data class ViewWithParams(var view: View?, var layoutParams: FrameLayout.LayoutParams? = null) {
    override fun toString(): String = "ViewObject(view=$view, lp=$layoutParams)"
}
