/*
 * Moment callback that does nothing, for callers that need to ignore a loaded moment.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal object MomentsProtoControllerLoadMomentDetailIgnore : (MomentDM) -> Unit {
    override fun invoke(moment: MomentDM) {
    }

}
