/*
 * Handles a failed moment post by clearing and saving the local sending flag, then passing the
 * Throwable, wrapped in an Exception, to the caller's callback before logging it.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class MomentPostErrorConsumer(private val localMoment: MomentDM,
                              private val onError: (Exception) -> Unit) : Consumer<Throwable> {

    override fun accept(it: Throwable) {
        localMoment.isSending = false
        localMoment.save()
        onError(java.lang.Exception(it))
        FileLog.e(it)
    }
}
