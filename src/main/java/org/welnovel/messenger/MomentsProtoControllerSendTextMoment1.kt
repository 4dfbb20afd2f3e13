/*
 * Fits the (MomentDM) -> Unit callback shape, and invoking it does nothing.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

object MomentsProtoControllerSendTextMoment1 : (MomentDM) -> Unit {

    override fun invoke(moment: MomentDM) {
    }
}
