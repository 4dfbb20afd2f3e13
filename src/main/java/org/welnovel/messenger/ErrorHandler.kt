/*
 * Logs a failed version request and posts checkUpdateResult with one null argument, so listeners
 * see a check that ended without a message.
 */
package org.welnovel.messenger

object ErrorHandler:(Throwable)->Unit {
    override fun invoke(throwable: Throwable) {
        handleError(throwable)
    }

    fun handleError(e: Throwable?) {
        FileLog.d("request version response failed " + e?.message)
        NotificationCenter.getInstance().postNotificationName(
            NotificationCenter.checkUpdateResult,
            *arrayOfNulls<Any>(1)
        )
    }
}
