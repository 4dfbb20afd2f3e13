/*
 * Moment handler whose invoke discards its argument without any effect.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

private object IgnoreMomentHandler2 : (MomentDM) -> Unit {
    override fun invoke(moment: MomentDM) {
    }
}
