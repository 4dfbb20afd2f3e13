/*
 * Logs an exception, with its message, as an error under the controller's account id.
 */
package org.welnovel.messenger

internal class ExceptionLogger2(private val controller: MomentsProtoController) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        FileLog.e(controller.accountId, it.message, it)
    }
}
