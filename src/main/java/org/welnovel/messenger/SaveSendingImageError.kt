/*
 * Logs an Exception's message together with the exception itself as an error.
 */
package org.welnovel.messenger

object SaveSendingImageError : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        FileLog.e(error.message, error)
    }

}
