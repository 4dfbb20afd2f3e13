/*
 * Logs a Throwable, which may be null, through FileLog.logThrowable under the controller's tag.
 */
package org.welnovel.messenger

class ThrowableLogger(
    private val controller: MomentsProtoController,
) : (Throwable?) -> Unit {
    override fun invoke(error: Throwable?) {
        FileLog.logThrowable(controller.tag, error)
    }
}
