/*
 * Accepts a MomentDM on success and ignores it, serving as a do-nothing success callback.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

object ImageMomentSuccessNoOp : (MomentDM) -> Unit{
    override fun invoke(moment: MomentDM) {
    }

}
