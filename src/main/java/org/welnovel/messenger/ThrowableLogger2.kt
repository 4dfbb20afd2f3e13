/*
 * Logs a throwable as an error under the controller's account id.
 */
package org.welnovel.messenger

internal class ThrowableLogger2(private val controller: MomentsProtoController) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        FileLog.e(controller.accountId, e)
    }
}
