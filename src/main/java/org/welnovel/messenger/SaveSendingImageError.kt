package org.welnovel.messenger

/**
 * Failure callback for saveSendingMoment; logs message and stack trace, rethrows nothing.
 */
object SaveSendingImageError : (Exception) -> Unit {
    override fun invoke(p1: Exception) {
        FileLog.e(p1.message, p1)
    }

}
