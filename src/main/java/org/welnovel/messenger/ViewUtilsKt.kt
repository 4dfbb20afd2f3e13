/*
 * Kotlin extension shortcuts that move an EditText cursor to the end, convert between px and dp
 * through AndroidUtilities, and set a view's visibility.
 */
package org.welnovel.messenger

import android.view.View
import android.widget.EditText

fun EditText.moveCursorToEnd() =
        setSelection(text.length)


fun Float.floatToPx() =
        AndroidUtilities.toPx(this)

fun Int.intToPx() =
        AndroidUtilities.toPx(this)

fun Int.pxToDp() =
        AndroidUtilities.toDp(this)

fun View.showView() {
    visibility = View.VISIBLE
}

fun View.setGone() {
    visibility = View.GONE
}

fun View.setInvisible() {
    visibility = View.INVISIBLE
}
