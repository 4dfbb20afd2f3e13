package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

/** Callback invoked when a moment list is received but no action is needed. */
object MomentListNoopHandler : (List<MomentDM>) -> Unit {
    /**
     * The list is ignored, whether empty or not.
     */
    override fun invoke(moments: List<MomentDM>) {

    }
}
