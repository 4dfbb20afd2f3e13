/*
 * Gives the callback an Exception whose cause is the throwable, then logs the original under the
 * controller's tag.
 */
package org.welnovel.messenger

internal class ErrorWrappingHandler(
    private val onError: (Exception) -> Unit,
    private val controller: MomentsProtoController,
) : Function1<Throwable, Unit> {
    override fun invoke(e: Throwable) {
        onError(Exception(e))
        FileLog.t(
            controller.tag, e.message, e
        )
    }
}
