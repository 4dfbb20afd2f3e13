/*
 * A shared no-op consumer that discards any list of MomentDM.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal object EmptyMomentListConsumer : (List<MomentDM>) -> Unit {
    override fun invoke(momentDM: List<MomentDM>) = Unit
}
