/*
 * Writes an exception to the account's log at error level, with its message, and otherwise
 * swallows it.
 */
package org.welnovel.messenger

/**
 * 记录日志并忽略异常的处理器.
 */
class LogErrorHandler(private val controller: MomentsProtoController) : Function1<Exception, Unit> {

    override fun invoke(it: Exception) {
        logError(it)
    }

    private fun logError(it: Exception) {
        FileLog.error(controller.accountId, it.message, it)
    }
}
