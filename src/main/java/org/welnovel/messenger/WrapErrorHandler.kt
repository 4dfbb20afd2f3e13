/*
 * Logs a throwable at error level, then wraps it in an Exception so callbacks typed for Exception
 * can take any Throwable.
 */
package org.welnovel.messenger

class WrapErrorHandler(
    private val controller: MomentsProtoController,
    private val onError: Function1<Exception, Unit>
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        wrapError(it)
    }

    private fun wrapError(e: Throwable) {
        FileLog.error(controller.accountId, e.message, e)
        onError.invoke(Exception(e))
    }
}
