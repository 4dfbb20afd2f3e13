/*
 * Returns a new, empty insertion-ordered map on each call; context and option go unread.
 */
package org.welnovel.ui.AD

import android.content.Context

object AdMenuMapFactory {
    @JvmStatic
    fun createOptionMap(context: Context, option:String): LinkedHashMap<Any, Any> {
        val map = LinkedHashMap<Any, Any>()

        return map
    }
}
