/*
 * A shared no-op consumer that ignores a single MomentDM passed to it.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal object EmptyMomentConsumer2 : (MomentDM) -> Unit {
    override fun invoke(moment: MomentDM) = Unit
}
