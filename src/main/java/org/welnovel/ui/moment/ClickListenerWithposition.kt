/*
 * Reports a long press on a view together with its x and y coordinates.
 */
package org.welnovel.ui.moment

import android.view.View

interface ClickListenerWithposition {
    fun onLongClick(v: View?, x: Int, y: Int)
}
