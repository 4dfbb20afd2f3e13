/*
 * Wraps an OnError listener as a Kotlin function and forwards each throwable to it unchanged.
 */
package org.welnovel.messenger

internal class AlbumFileFailureCallback(private val onError: MomentsProtoController.OnError) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onError.onError(throwable)
    }

}
