/*
 * Accepts a list of MomentDM and does nothing, whether empty or not.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

object MomentListNoOpConsumer2 : (List<MomentDM>) -> Unit {
    override fun invoke(t: List<MomentDM>) {
        // no-op
    }
}
