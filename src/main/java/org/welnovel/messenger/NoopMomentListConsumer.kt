/*
 * List callback that discards the given MomentDM list without reading it.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal object NoopMomentListConsumer : (List<MomentDM>) -> Unit {
    override fun invoke(it: List<MomentDM>) {
    }
}
