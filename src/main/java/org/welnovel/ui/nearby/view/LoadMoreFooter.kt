package org.welnovel.ui.nearby.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import ac.b_2
import ac.c_2
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import zb.f_2
import zb.i_2
import zb.j_2

/**
 * Footer that shows one label whose text follows the state passed to b. Most other callbacks do
 * nothing.
 */
class LoadMoreFooter(context:Context): FrameLayout(context), f_2{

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

    override fun a(noMoreData: Boolean):Boolean {
        return false
    }


    /**
     * Only these three states change the label. Any other state leaves the previous text showing.
     */
    override fun b(refreshLayout: j_2, oldState: b_2, newState: b_2) {
        if(newState == b_2.PullUpToLoad){
            textView?.setText(LocaleController.getString("", R.string.SwipeToLoadMore))
        }else if(newState == b_2.ReleaseToLoad){
            textView?.setText(LocaleController.getString("", R.string.ReleaseToLoad))
        }else if(newState == b_2.Loading){
            textView?.setText(LocaleController.getString("", R.string.LoadingMore))
        }
    }

    override fun c(vararg colors: Int) {

    }

    override fun d(refreshLayout: j_2, height: Int, extendHeight: Int) {

    }

    /**
     * Shows the same completion text whether success is true or false.
     */
    override fun e(refreshLayout: j_2, success: Boolean): Int {
        textView?.setText(LocaleController.getString("", R.string.RefreshComplete))
        return 400
    }

    override fun f(fraction: Float, height: Int, extendHeight: Int) {
    }

    override fun g(): Boolean {
        return false
     }

    override fun getView(): View {
        return this
    }

    override fun h(kernel: i_2, height: Int, extendHeight: Int) {
    }

    override fun i(refreshLayout: j_2, height: Int, extendHeight: Int) {
    }

    override fun j(): c_2 {
        return c_2.Translate
    }

    override fun k(isDragging: Boolean, percent: Float, offset: Int, height: Int, extendHeight: Int) {

    }

}
