/*
 * Comparator that orders MomentDM items by descending mid.
 */
package org.welnovel.messenger

import kotlin.comparisons.compareValues
import org.welnovel.ui.moment.db.dbmodel.MomentDM

/**
 * 按照 mid 从大到小降序
 */
class MidDescendingComparator1<T> : Comparator<T> {
    /**
     * Passing b first reverses the order, so mids 3 and 7 sort as 7, 3.
     */
    override fun compare(a: T, b: T): Int = compareValues((b as MomentDM).mid, (a as MomentDM).mid)
}
