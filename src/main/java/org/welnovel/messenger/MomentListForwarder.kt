/*
 * Wraps another moment-list callback and passes each received list to it unchanged, empty lists
 * included.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

class MomentListForwarder(
    private val onSuccess: (List<MomentDM>) -> Unit
) : (List<MomentDM>) -> Unit {
    override fun invoke(moments: List<MomentDM>) {
        onSuccess(moments)
    }
}
