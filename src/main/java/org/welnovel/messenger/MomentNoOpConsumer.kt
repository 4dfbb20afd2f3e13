/*
 * A single-moment callback that ignores the moment it receives.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

/**
 * 什么都不做的回调
 */
object MomentNoOpConsumer : (MomentDM) -> Unit {


    private val ignoreMoment: (MomentDM) -> Unit = {

    }


    override fun invoke(moment: MomentDM) = ignoreMoment(moment)

}
