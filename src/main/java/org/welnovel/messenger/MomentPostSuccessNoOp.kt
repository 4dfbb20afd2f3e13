/*
 * Accepts a posted MomentDM and does nothing, serving as a placeholder success callback.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

object MomentPostSuccessNoOp : (MomentDM) -> Unit{
    override fun invoke(moment: MomentDM) {
    }

}
