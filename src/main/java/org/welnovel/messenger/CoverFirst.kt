/*
 * Picks a list's first cover; an empty list would throw, so filter it first.
 */
package org.welnovel.messenger

import io.reactivex.functions.Function
import org.welnovel.ui.moment.db.dbmodel.CoverDM

object CoverFirst : Function<List<CoverDM>, CoverDM> {
    override fun apply(it: List<CoverDM>): CoverDM = it[0]
}
