/*
 * Logs the exception at error level for the controller's account and does nothing else with it.
 */
package org.welnovel.messenger

class LogExceptionHandler(private val controller: MomentsProtoController) : Function1<Exception, Unit> {

    override fun invoke(it: Exception) {
        logError(it)
    }

    private fun logError(it: Exception) {
        FileLog.error(controller.accountId, it.message, it)
    }
}
