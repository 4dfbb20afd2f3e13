package org.welnovel.messenger

class ErrorForwardHandler(
    private val controller: MomentsProtoController,
    private val onError: MomentsProtoController.OnError
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        forwardError(it)
    }

    /**
     * Logs the full throwable, then hands the same object to the error callback.
     */
    private fun forwardError(e1: Throwable) {
        FileLog.exception(controller.accountId, e1)
        onError.onError(e1)
    }
}
