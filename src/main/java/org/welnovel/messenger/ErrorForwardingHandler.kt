/*
 * Passes an error to the status delegate's onError, ignoring it when the delegate is null.
 */
package org.welnovel.messenger

internal class ErrorForwardingHandler(
        private val delegate: MomentsProtoController.MomentsStatusDelegate?) : Function1<Throwable, Unit> {

    override fun invoke(e: Throwable) {
        delegate?.onError(e)
    }
}
