/*
 * Per-item MomentDM callback with an empty body; the item is dropped.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal object NoopMomentItemConsumer : (MomentDM) -> Unit {
    override fun invoke(it: MomentDM) {
    }
}
