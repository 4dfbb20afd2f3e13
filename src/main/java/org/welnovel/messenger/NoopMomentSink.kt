/*
 * Sink for a MomentDM that ignores every value passed in.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal object NoopMomentSink : (MomentDM) -> Unit {
    override fun invoke(it: MomentDM) {
    }
}
