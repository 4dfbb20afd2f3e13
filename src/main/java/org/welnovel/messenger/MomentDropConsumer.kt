/*
 * Moment callback that accepts a MomentDM and discards it without action.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

object MomentDropConsumer : (MomentDM) -> Unit {
    override fun invoke(t: MomentDM) {
        // drop the event
    }
}
