/*
 * A moment-list callback that accepts the list and does nothing with it.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

/**
 * 不做任何事情的回调
 */
object MomentListNoOpConsumer : (List<MomentDM>) -> Unit {



    private val ignoreMomentList: (List<MomentDM>) -> Unit = {

    }

    override fun invoke(moments: List<MomentDM>) = ignoreMomentList(moments)
}
