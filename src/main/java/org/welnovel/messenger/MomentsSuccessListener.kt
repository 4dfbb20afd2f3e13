/*
 * Passes a MomentDM list straight to the wrapped callback, unchanged and with no extra handling.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal class MomentsSuccessListener(
        private val onSuccess: (List<MomentDM>) -> Unit
) : (List<MomentDM>) -> Unit {

    override fun invoke(momentDM: List<MomentDM>) {
        onSuccess.invoke(momentDM)
    }

}
