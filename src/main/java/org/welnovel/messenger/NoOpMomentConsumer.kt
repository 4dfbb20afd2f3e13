/*
 * A moment callback that does nothing with the moment it receives.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal object NoOpMomentConsumer : Function1<MomentDM, Unit> {
    override fun invoke(moment: MomentDM) {}
}
