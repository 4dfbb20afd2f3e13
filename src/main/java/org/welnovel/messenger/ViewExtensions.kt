package org.welnovel.messenger

import android.view.View
import android.widget.EditText

fun View.show() {
    visibility = View.VISIBLE
}

/**
 * Keeps the view's layout space, unlike hide().
 */
fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.hide() {
    visibility = View.GONE
}

/**
 * With empty text the cursor goes to position zero.
 */
fun EditText.moveCursorToEnd() {
    setSelection(text.length)
}
