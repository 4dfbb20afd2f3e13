/*
 * MomentDM callback that ignores the moment it receives and does nothing.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal object MomentNoOpConsumer32 : (MomentDM) -> Unit {
    override fun invoke(it: MomentDM) {
    }
}
