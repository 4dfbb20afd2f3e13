package org.welnovel.messenger

/**
 * Logs the throwable under the controller tag before passing it to onError.
 */
internal class ErrorForwarder(
    private val controller: MomentsProtoController,
    private val onError: MomentsProtoController.ErrorCallback
): (Throwable) -> Unit {
    override fun invoke(it: Throwable) {
        FileLog.logException(controller.tag, it)
        onError.onError(it)
    }
}
