/*
 * Extends WebView so that every scroll change is passed on, after the base class handles it, to
 * one optional listener. With no listener set, it scrolls like a plain WebView.
 */
package org.welnovel.ui.components

import android.content.Context
import android.webkit.WebView

class ScrollWebView(context: Context) : WebView(context) {

    private var listener: ScrollListener? = null

    fun setListener(listener: ScrollListener) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrolled(l, t, oldl, oldt)
    }

    interface ScrollListener {
        fun onScrolled(l: Int, t: Int, oldl: Int, oldt: Int)
    }

}
