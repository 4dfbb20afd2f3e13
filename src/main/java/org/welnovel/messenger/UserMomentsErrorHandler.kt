package org.welnovel.messenger

/**
 * Lambda: handle error in red point subscription.
 */
private class UserMomentsErrorHandler(
    private val controller: MomentsProtoController
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Logs before handleError, so the error is recorded even if handling throws.
        FileLog.logWarning("UserMomentsRedPoint:" + controller.TAG, t)
        controller.handleError(t)
    }
}
