package org.welnovel.messenger

class ErrorForwarder2(
    private val onError: MomentsProtoController.OnError
) : (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        // Forwards every throwable to the listener without filtering or logging.
        onError.onError(p1)
    }
}
