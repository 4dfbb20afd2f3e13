/*
 * Logs each error under the owner's tag, then passes it on to the given error function.
 */
package org.welnovel.messenger

class ErrorLogForwarder(
        private val owner: MomentsProtoController,
        private val onError: (Throwable) -> Unit
) : (Throwable) -> Unit {


    private val logAndForward: (Throwable) -> Unit = {
        FileLog.logException(owner.tag, it)
        onError(it)
    }

    override fun invoke(error: Throwable) = logAndForward(error)

}
