/*
 * A load-more footer for SmartRefreshLayout: a themed frame with a centered TextView whose text
 * follows the refresh state. onStateChanged sets the prompts for pulling, releasing and loading.
 * onFinish shows a completion message and returns 400, the delay the library waits before closing
 * the footer. The remaining callbacks do nothing. The Translate spinner style makes the footer
 * move with the content.
 */
package org.welnovel.ui.nearby.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import com.scwang.smart.refresh.layout.api.RefreshFooter
import com.scwang.smart.refresh.layout.api.RefreshKernel
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.constant.SpinnerStyle

class NearbyPeoRefreshFooter(context:Context):FrameLayout(context),RefreshFooter{
    var contentTv:TextView?=null

    init {
        setBackgroundColor(Theme.getColor("key_greeter_nearbypeo_loadbg"))
        // The TextView is created once here and never replaced, so every state callback updates
        // the same view.
        contentTv = TextView(context).also {
            it.setTextColor(Theme.getColor("key_day323232_nightffffff"))
            it?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(24).toFloat())
        }
        addView(contentTv,LayoutHelper.createFrame(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT,Gravity.CENTER))
    }

    override fun setPrimaryColors(vararg colors: Int) {
    }

    override fun onHorizontalDrag(percentX: Float, offsetX: Int, offsetMax: Int) {
    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        contentTv?.text = LocaleController.getString("",R.string.RefreshComplete)
        // 400 is the pause, in milliseconds, during which the completion text stays visible before
        // the footer collapses.
        return 400
    }

    override fun getView(): View = this

    /**
     * Horizontal drags are not supported, so onHorizontalDrag stays empty.
     */
    override fun isSupportHorizontalDrag(): Boolean = false

    /** This component never opens itself; the layout's own auto refresh drives it. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false

    /**
     * Returning false reports that this footer has no no-more-data display; the flag passed in is
     * ignored.
     */
    override fun setNoMoreData(noMoreData: Boolean): Boolean = false

    override fun onInitialized(kernel: RefreshKernel, height: Int, maxDragHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun getSpinnerStyle(): SpinnerStyle = SpinnerStyle.Translate

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, maxDragHeight: Int) {
    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, maxDragHeight: Int) {
    }

    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // Any state not listed leaves the text unchanged, so the last prompt stays until the next
        // listed state or until onFinish.
        when(newState){
            RefreshState.PullUpToLoad ->{
                contentTv?.text = LocaleController.getString("",R.string.SwipeToLoadMore)
            }
            RefreshState.ReleaseToLoad ->{
                contentTv?.text = LocaleController.getString("",R.string.ReleaseToLoad)
            }
            RefreshState.Loading ->{
                contentTv?.text = LocaleController.getString("",R.string.LoadingMore)
            }
            else ->{
            }
        }
    }
}
