package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

/**
 * no-op [onSuccess] callback used by [MomentsProtoController.loadMoments]
 */
internal object LoadMomentsOnSuccess : (List<MomentDM>) -> Unit {
    /**
     * The list is ignored, so callers passing this get no result.
     */
    override fun invoke(it: List<MomentDM>) {

    }
}
