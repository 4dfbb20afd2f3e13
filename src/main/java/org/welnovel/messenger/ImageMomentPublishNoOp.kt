/*
 * Accepts a published MomentDM and ignores it, serving as a do-nothing publish callback.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

object ImageMomentPublishNoOp : (MomentDM) -> Unit{
    override fun invoke(moment: MomentDM) {
    }

}
