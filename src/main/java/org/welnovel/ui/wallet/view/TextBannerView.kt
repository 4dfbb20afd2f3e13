/*
 * Each call to setDatasWithDrawableIcon rebuilds the flipper: it adds one single-line TextView per
 * item, in list order, so a child's index is its item's index. The click handler relies on that
 * when it looks up the shown item through displayedChild. Flipping stops before the old children
 * are removed and restarts only when there are two or more items. setInterval changes the period
 * of later flips.
 */
package org.welnovel.ui.wallet.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import android.widget.ViewFlipper
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.wallet.model.WalletMainInfo

/**
 * The wallet's announcement banner: shows the broadcast titles one line at a time, each with the
 * given icon, and flips to the next one every interval. A click reports the shown item's link.
 */
class TextBannerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ViewFlipper(context, attrs) {

    /**
     * Copy of the last data set. Indices match the child views that were built from it.
     */
    private var items: List<WalletMainInfo.WalletBroadcast.WalletBroadcastInfo> = emptyList()
    /**
     * Gets the shown item's link and its index.
     */
    private var itemClickListener: ((String, Int) -> Unit)? = null

    init {
        // Period in milliseconds between flips until setInterval changes it.
        flipInterval = 3000
        setOnClickListener {
            // Guards an empty banner, where displayedChild can be 0 while no item exists.
            if (displayedChild < items.size) {
                itemClickListener?.invoke(items[displayedChild].link, displayedChild)
            }
        }
    }

    /** Shows [data] with [drawable] of [size] dp beside each line, at [direction] (a Gravity side). */
    fun setDatasWithDrawableIcon(
        data: List<WalletMainInfo.WalletBroadcast.WalletBroadcastInfo>,
        drawable: Drawable,
        size: Int,
        direction: Int
    ) {
        // Stopped before removeAllViews so that no flip runs while the children are being
        // replaced.
        stopFlipping()
        removeAllViews()
        // Copied so that later changes to the caller's list cannot shift indices away from the
        // child views.
        items = ArrayList(data)
        val px = AndroidUtilities.dp(size.toFloat())
        // setCompoundDrawables uses the drawable's own bounds, so they are set here once. Every
        // line shares this one drawable object.
        drawable.setBounds(0, 0, px, px)
        for (item in items) {
            val textView = TextView(context)
            textView.text = item.title
            textView.setSingleLine()
            textView.ellipsize = TextUtils.TruncateAt.END
            textView.gravity = Gravity.CENTER_VERTICAL
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
            textView.compoundDrawablePadding = AndroidUtilities.dp(6f)
            // TOP, RIGHT and BOTTOM each pick a side; any other value, including START, puts the
            // icon on the left.
            when (direction) {
                Gravity.TOP -> textView.setCompoundDrawables(null, drawable, null, null)
                Gravity.RIGHT -> textView.setCompoundDrawables(null, null, drawable, null)
                Gravity.BOTTOM -> textView.setCompoundDrawables(null, null, null, drawable)
                else -> textView.setCompoundDrawables(drawable, null, null, null)
            }
            addView(textView)
        }
        // A single item stays still. An empty list leaves the flipper with no children.
        if (items.size > 1) {
            startFlipping()
        }
    }

    /**
     * Milliseconds. Takes effect on the next flip, and also when no flipping is running.
     */
    fun setInterval(interval: Int) {
        flipInterval = interval
    }

    fun setItemOnClickListener(listener: (String, Int) -> Unit) {
        itemClickListener = listener
    }
}
