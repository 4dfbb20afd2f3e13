/*
 * Another single-moment callback with the same behaviour: the moment passed in is ignored.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

/**
 * 不做任何事情的回调
 */
object MomentNoOpConsumerB : (MomentDM) -> Unit {



    private val ignoreMoment: (MomentDM) -> Unit = {

    }

    override fun invoke(moment: MomentDM) = ignoreMoment(moment)
}
