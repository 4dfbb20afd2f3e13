/*
 * Orders moments newest first by comparing postTime with the arguments swapped, so later times
 * sort earlier.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

/**
 *
 * class desc: 时间降序排列
 */
class PostTimeDescendingComparator : Comparator<MomentDM> {
    override fun compare(o1: MomentDM, o2: MomentDM): Int {
        return compareValues(o2.postTime, o1.postTime)
    }
}
