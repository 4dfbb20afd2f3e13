/*
 * Logs a debug line reporting that a sending image moment was saved.
 */
package org.welnovel.messenger

object SaveSendingImageSuccess : () -> Unit {
    override fun invoke() {
        FileLog.d("save sending image moment success")
    }

}
