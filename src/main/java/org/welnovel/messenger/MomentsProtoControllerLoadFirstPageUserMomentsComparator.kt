/*
 * Orders moments newest first: comparing right's postTime against left's reverses natural order,
 * and both arguments must be MomentDM.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

class MomentsProtoControllerLoadFirstPageUserMomentsComparator<T> : Comparator<T>{
    override fun compare(left: T, right: T): Int {
        return compareValues((right as MomentDM).postTime, (left as MomentDM).postTime)
    }

}
