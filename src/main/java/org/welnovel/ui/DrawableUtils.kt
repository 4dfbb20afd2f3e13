package org.welnovel.ui

import android.content.Context
import android.graphics.drawable.Drawable
import androidx.annotation.DrawableRes

/**
 * Loads the drawable and returns a mutable copy; [expression] names the value in the null-check message.
 */
fun getMutableDrawable(context: Context, @DrawableRes id: Int, expression: String): Drawable {

    var drawable: Drawable?
    drawable = context.resources.getDrawable(id)
    drawable = drawable.mutate()

    if (drawable == null) {
        throw NullPointerException("$expression must not be null")
    }

    return drawable
}
