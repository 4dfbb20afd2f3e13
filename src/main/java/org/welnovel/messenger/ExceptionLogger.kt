/*
 * Logs each exception as an error under the controller's logTag, using the exception's message as
 * the text.
 */
package org.welnovel.messenger

class ExceptionLogger(
    private val controller: MomentsProtoController,
) : (Exception) -> Unit {
    override fun invoke(error: Exception) {
        FileLog.logError(controller.logTag, error.message, error)
    }
}
