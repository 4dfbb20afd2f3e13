package org.welnovel.messenger

/**
 * Lambda: handle error in red point subscription.
 */
private class UserMomentsErrorHandler(
    private val `this$0`: MomentsProtoController
) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        // Logs before handleError, so the error is recorded even if handling throws.
        FileLog.logWarning("UserMomentsRedPoint:" + `this$0`.TAG, t)
        `this$0`.handleError(t)
    }
}
