/*
 * Kotlin extensions that pass Int and Float values to AndroidUtilities helpers, set a View's
 * visibility, and move an EditText cursor to the end.
 */
@file:JvmName("ExtensionKt")

package org.welnovel.messenger

import android.view.View
import android.widget.EditText

fun Int.dpF() = AndroidUtilities.dpf2(this)

fun Int.dp() = AndroidUtilities.dp2(this)

fun Float.dp() = AndroidUtilities.dp2(this)

fun View.visible() {
    visibility = View.VISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

/**
 * Selecting at the text length puts the cursor after the last character, or at zero for empty
 * text.
 */
fun EditText.moveFocusEnd(){
    this.setSelection(this.text.length)
}
