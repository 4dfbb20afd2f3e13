/*
 * Success callback that ignores the moment list it receives.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal object LoadNextPageOnSuccess : (List<MomentDM>) -> Unit {
    override fun invoke(it: List<MomentDM>) {

    }
}
