/*
 * Another (MomentDM) -> Unit callback whose invoke ignores the moment and returns.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

object MomentsProtoControllerSendVideoMoments2 : (MomentDM) -> Unit {
    override fun invoke(moment: MomentDM) {
    }
}
