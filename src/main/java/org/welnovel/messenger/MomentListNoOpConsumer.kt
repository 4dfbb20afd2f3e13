package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

/**
 * 不做任何事情的回调
 */
object MomentListNoOpConsumer : (List<MomentDM>) -> Unit {



    private val ignoreMomentList: (List<MomentDM>) -> Unit = {

    }

    override fun invoke(p1: List<MomentDM>) = ignoreMomentList(p1)
}
