package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

/** Callback that ignores the given moment. Empty implementation. */
object MomentNoopHandler : (MomentDM) -> Unit {
    /**
     * The moment is ignored; nothing is saved or removed from sendingTasks.
     */
    override fun invoke(moment: MomentDM) {
        
    }
}
