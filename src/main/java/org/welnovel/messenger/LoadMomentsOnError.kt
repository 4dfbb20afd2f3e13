package org.welnovel.messenger

/**
 * no-op [onError] callback used by [MomentsProtoController.loadMoments]
 */
internal object LoadMomentsOnError : (Exception) -> Unit {
    /**
     * The exception is dropped here without logging or rethrowing.
     */
    override fun invoke(it: Exception) {
    }
}
