/*
 * A callback that takes a resent moment and deliberately does nothing with it.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal object ResendMomentNoop11 : (MomentDM) -> Unit {
    override fun invoke(it: MomentDM) {
        //consume
    }
}
