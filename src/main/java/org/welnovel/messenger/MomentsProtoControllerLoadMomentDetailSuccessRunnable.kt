/*
 * Hands a moment already read from the database to the owning detail runnable's onSuccess callback
 * when run.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

internal class MomentsProtoControllerLoadMomentDetailSuccessRunnable(private val owner: MomentDetailRunnable, private val momentFromDatabase: MomentDM) : Runnable {
    override fun run() {
        owner.onSuccess.invoke(momentFromDatabase)
    }

}
