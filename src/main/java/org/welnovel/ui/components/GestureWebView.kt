/*
 * Extends WebView so one registered listener receives every scroll-position change, forwarded
 * after the base class handles it; registering again replaces the earlier listener, and with none
 * set nothing is forwarded.
 */
package org.welnovel.ui.components

import android.content.Context
import android.webkit.WebView

class GestureWebView(context: Context) : WebView(context) {
    private var mOnScrollChangeListener: OnScrollChangeListener? = null
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        mOnScrollChangeListener?.onScrollChanged(l, t, oldl, oldt)
    }

    /**
     * 设置Scroll改变的监听器
     */
    fun setOnScrollChangeListener(listener: OnScrollChangeListener) {
        this.mOnScrollChangeListener = listener
    }


    /**
     * 监听WebView的Scroll改变
     */
    interface OnScrollChangeListener {
        /**
         * 当WebView的Scroll改变时调用
         */
        fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int)
    }
}
