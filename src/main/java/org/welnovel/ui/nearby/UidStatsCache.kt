/*
 * Holds one shared, insertion-ordered map from user id to an Int pair. Absent ids read as 0, and
 * put stores its argument as the first value with 0 as the second.
 */
package org.welnovel.ui.nearby

/**
 * Shared cache of two integer values keyed by user id.
 */
class UidStatsCache {
    companion object UidStatsAccessor {
        val cache: MutableMap<Int, Pair<Int, Int>> = LinkedHashMap()

        fun getFirstValue(uid: Int): Int = cache[uid]?.first ?: 0
        fun getSecondValue(uid: Int): Int = cache[uid]?.second ?: 0

        fun put(uid: Int, second: Int) {
            putPair(uid, second, 0)
        }

        fun putPair(uid: Int, second: Int, third: Int) {
            cache[uid] = second to third
        }

        fun clear() {
            cache.clear()
        }
    }

}
