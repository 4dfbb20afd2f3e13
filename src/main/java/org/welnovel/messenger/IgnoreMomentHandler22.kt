/*
 * The object holds no state, so its single instance can be shared.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

/**
 * No-op moment callback.
 */
private object IgnoreMomentHandler22 : (MomentDM) -> Unit {
    override fun invoke(moment: MomentDM) {
    }
}
