/*
 * Works as the load-more footer for the smart refresh layout: a themed background with one centred
 * label. The layout drives it in two steps. onStateChanged swaps the label through the pull,
 * release and loading stages, and onFinish shows the completion text and sets how long the footer
 * stays open. The label is empty until the first state change reaches it.
 */
package org.welnovel.ui.nearby.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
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

/**
 * Footer that shows one label whose text follows the state passed to onStateChanged. Most other callbacks do
 * nothing.
 */
class LoadMoreFooter(context:Context): FrameLayout(context), RefreshFooter{

    var textView: TextView?= null

    init {
        setBackgroundColor(Theme.getColor("key_greeter_nearbypeo_loadbg"))
        textView= TextView(context)
        textView?.let {
            it.setTextColor(Theme.getColor("key_day323232_nightffffff"))
            it.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledTextSize(24).toFloat())
            addView(it, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT,ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        }
    }

    override fun setNoMoreData(noMoreData: Boolean):Boolean {
        // Reports that this footer has no separate no-more-data look.
        return false
    }


    override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
        // States other than these three leave the previous text in place. After onFinish, the
        // completion text therefore stays until the next pull.
        if(newState == RefreshState.PullUpToLoad){
            textView?.setText(LocaleController.getString("", R.string.SwipeToLoadMore))
        }else if(newState == RefreshState.ReleaseToLoad){
            textView?.setText(LocaleController.getString("", R.string.ReleaseToLoad))
        }else if(newState == RefreshState.Loading){
            textView?.setText(LocaleController.getString("", R.string.LoadingMore))
        }
    }

    override fun setPrimaryColors(vararg colors: Int) {

    }

    override fun onReleased(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {

    }

    override fun onFinish(refreshLayout: RefreshLayout, success: Boolean): Int {
        textView?.setText(LocaleController.getString("", R.string.RefreshComplete))
        // The layout waits this many milliseconds before closing the footer, so the completion
        // text shows for 400 ms.
        return 400
    }

    override fun onHorizontalDrag(fraction: Float, height: Int, extendHeight: Int) {
    }

    override fun isSupportHorizontalDrag(): Boolean {
        return false
     }

    override fun getView(): View {
        return this
    }

    override fun onInitialized(kernel: RefreshKernel, height: Int, extendHeight: Int) {
    }

    override fun onStartAnimator(refreshLayout: RefreshLayout, height: Int, extendHeight: Int) {
    }

    override fun getSpinnerStyle(): SpinnerStyle {
        // Translate makes the footer move along with the content as it is dragged.
        return SpinnerStyle.Translate
    }

    override fun onMoving(isDragging: Boolean, percent: Float, offset: Int, height: Int, extendHeight: Int) {

    }

    /** The footer never opens by itself; the layout's own auto load drives it. */
    override fun autoOpen(duration: Int, dragRate: Float, animationOnly: Boolean): Boolean = false
}
