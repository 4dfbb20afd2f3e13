/*
 * Extension helpers for dp conversion, finding a View's Activity, copying a ViewGroup's children
 * and comparing calendar days.
 */
package app.ui

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.view.View
import android.view.ViewGroup
import java.util.ArrayList
import java.util.Calendar

fun Context.dpToPxInt(dp: Float) = this.dpToPx(dp).toInt()

/**
 * Multiplies by the display density. For example, 10 dp at density 2.75 gives 27.5, which
 * dpToPxInt truncates to 27.
 */
fun Context.dpToPx(dp: Float): Float {
    val r = this.resources
    return r.displayMetrics.density * dp
}

/**
 * Unwraps ContextWrapper layers until it finds an Activity, and returns null if the chain ends
 * first.
 */
fun View.findActivity(): Activity? {
    var context = this.context
    while (context is ContextWrapper) {
        if (context is Activity) {
            return context
        }
        context = context.baseContext
    }
    return null
}

/**
 * Returns a new list of the children in index order, so later changes to the group do not alter
 * it.
 */
fun ViewGroup.getChildViews(): ArrayList<View> {
    val res = ArrayList<View>()
    (0 until this.childCount).forEach { res.add(this.getChildAt(it)) }
    return res
}

/**
 * Compares the year, month and day fields as each Calendar reads them in its own time zone.
 */
fun Calendar.isSameDay(other: Calendar) = this.get(Calendar.YEAR) == other.get(Calendar.YEAR)
        && this.get(Calendar.MONTH) == other.get(Calendar.MONTH)
        && this.get(Calendar.DAY_OF_MONTH) == other.get(Calendar.DAY_OF_MONTH)
