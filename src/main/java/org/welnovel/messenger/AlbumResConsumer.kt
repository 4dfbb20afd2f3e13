package org.welnovel.messenger

import io.reactivex.functions.Consumer
import srv.operating.Operating

/**
 * Passes the album list to the success callback.
 */
internal class AlbumResConsumer(private val task: AlbumForContactTask) : Consumer<Operating.AlbumRes> {
    override fun accept(t: Operating.AlbumRes) {
        // Runs on the main thread and passes the album list unchanged.
        task.onSuccess.onGetAlbumImages(t.listList)
    }
}
