/*
 * Abstract contract for a floating view that can be shown, hidden, dragged, expanded and
 * collapsed, reports its position, holds FloatingItems that can be checked before adding and
 * removed by index, and can be released.
 */
package org.welnovel.ui.floating

import android.view.View

abstract class FloatingView {

    abstract fun show()

    abstract fun hide()

    abstract fun getItems():ArrayList<FloatingData.FloatingItem>

    abstract fun getView():View?

    abstract fun getX():Int

    abstract fun getY():Int

    abstract fun refresh()

    abstract fun canAddItem(floatingItem: FloatingData.FloatingItem):Boolean

    abstract fun isShowing():Boolean

    abstract fun isAttached():Boolean

    abstract fun isDragging():Boolean

    abstract fun removeItem(index: Int):Boolean

    abstract fun expand()

    abstract fun collapse()

    abstract fun release()

}
