/*
 * Declares what a floating window must offer: attaching, showing, hiding and dismissing its view
 * and a sub view, editing its floating item list with success flags, and reporting its position.
 */
package org.welnovel.ui.floating

import android.view.View

abstract class IFloatWindow  {

    public abstract fun addView()

    public abstract fun removeView()

    public abstract fun show()

    /**
     * Internal, so only code in this module can call it.
     */
    internal abstract fun dismiss()

    public abstract fun getView(): View

    public abstract fun getFloatingItemList(): ArrayList<DataModels.FloatingItem>

    public abstract fun insertFloatingItem(floatingItem: DataModels.FloatingItem): Boolean

    public abstract fun removeAllFloatingItem(): Boolean

    public abstract fun removeFloatingItem(index: Int): Boolean

    public abstract fun isShowing(): Boolean

    public abstract fun isShowingSubView(): Boolean

    public abstract fun showSubView()

    public abstract fun removeSubView()

    public abstract fun hide()

    public abstract fun getX(): Int

    public abstract fun getY(): Int


}
