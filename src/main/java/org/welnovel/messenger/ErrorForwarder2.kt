/*
 * Adapts a Throwable callback to the OnError listener by passing each error straight through.
 */
package org.welnovel.messenger

class ErrorForwarder2(
    private val onError: MomentsProtoController.OnError
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        onError.onError(error)
    }
}
