package org.welnovel.messenger

/**
 * Adapts ErrorCallback to a Kotlin function, passing each Throwable through unchanged.
 */
class ErrorForwarder3(private val onError: MomentsProtoController.ErrorCallback) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        onError.onError(t)
    }
}
