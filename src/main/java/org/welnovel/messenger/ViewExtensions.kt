/*
 * View extensions that set visibility; hide uses GONE, which frees layout space, while
 * makeInvisible keeps it.
 */
package org.welnovel.messenger

import android.view.View

fun View.show() {
    visibility = View.VISIBLE
}

fun View.makeInvisible() {
    visibility = View.INVISIBLE
}

fun View.hide() {
    visibility = View.GONE
}
