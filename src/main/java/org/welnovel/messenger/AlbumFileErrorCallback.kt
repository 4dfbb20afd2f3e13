/*
 * Forwards each thrown error unchanged to the wrapped OnError listener.
 */
package org.welnovel.messenger

internal class AlbumFileErrorCallback(val onError: MomentsProtoController.OnError) : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        onError.onError(throwable)
    }

}
