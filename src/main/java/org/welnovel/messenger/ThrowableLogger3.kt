/*
 * Logs each received Throwable through FileLog.logException under the controller's tag.
 */
package org.welnovel.messenger

private class ThrowableLogger3(
    private val controller: MomentsProtoController
) : (Throwable) -> Unit {
    override fun invoke(e: Throwable) {
        FileLog.logException(controller.tag, e)
    }
}
