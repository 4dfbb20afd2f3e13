/*
 * Finds a child view by id; a null parent or missing child throws NullPointerException.
 */
package org.welnovel.ui.transaction

import android.view.View

fun findRequiredView(view: View?, id: Int, who: String): View {
    val found = view!!.findViewById<View>(id)
        ?: throw NullPointerException("$who must not be null")
    return found
}
