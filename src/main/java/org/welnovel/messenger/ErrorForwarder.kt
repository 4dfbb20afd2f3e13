/*
 * Logs each error under the owner's tag, then passes it to the given OnError listener.
 */
package org.welnovel.messenger

import org.welnovel.messenger.MomentsProtoController.OnError

class ErrorForwarder(
        private val owner: MomentsProtoController,
        private val onError: OnError
) : (Throwable) -> Unit {

    private val forwardError: (Throwable) -> Unit = {
        FileLog.logException(owner.tag, it)
        onError.onError(it)
    }

    override fun invoke(error: Throwable) = forwardError(error)

}
