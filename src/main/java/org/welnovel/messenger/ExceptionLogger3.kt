/*
 * Logs any exception, with its message, under the controller's tag and does nothing else.
 */
package org.welnovel.messenger

internal class ExceptionLogger3(
        private val controller: MomentsProtoController
) : (Exception) -> Unit {
    override fun invoke(it: Exception) {
        FileLog.logException(controller.tag, it.message, it)
    }

}
