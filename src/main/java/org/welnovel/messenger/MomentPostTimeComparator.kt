/*
 * Sorts moments by postTime in descending order because o2 is compared first, so postTime 200
 * comes before 100.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

private object MomentPostTimeComparator : Comparator<MomentDM> {
    override fun compare(o1: MomentDM, o2: MomentDM): Int {
        return compareValues(o2.postTime, o1.postTime)
    }
}
