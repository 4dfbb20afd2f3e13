package org.welnovel.ui.moment

import android.view.View

/**
 * Shows a moment row's popup menu at the point (x, y) of a long press on view.
 */
interface MomentPopupListener {
    fun show(view: View, x: Int, y: Int)
}
