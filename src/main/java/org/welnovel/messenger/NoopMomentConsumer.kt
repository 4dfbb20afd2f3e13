/*
 * Consumes a MomentDM and does nothing with it at all.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal object NoopMomentConsumer : (MomentDM) -> Unit {
    override fun invoke(it: MomentDM) {
    }
}
