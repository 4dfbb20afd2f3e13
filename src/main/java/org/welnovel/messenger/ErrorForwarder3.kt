package org.welnovel.messenger

/**
 * Adapts OnError to a Kotlin function, passing each Throwable through unchanged.
 */
class ErrorForwarder3(private val onError: MomentsProtoController.OnError) : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        onError.onError(t)
    }
}
