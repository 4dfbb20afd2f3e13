/*
 * Passes only non-empty cover lists, so the later CoverFirst index is valid.
 */
package org.welnovel.messenger

import io.reactivex.functions.Predicate
import org.welnovel.ui.moment.db.dbmodel.CoverDM

object CoverListNotEmpty : Predicate<List<CoverDM>> {
    override fun test(it: List<CoverDM>): Boolean = it.isNotEmpty()
}
