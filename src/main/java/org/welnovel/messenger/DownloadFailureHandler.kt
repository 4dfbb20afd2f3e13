package org.welnovel.messenger

import io.reactivex.functions.Consumer

class DownloadFailureHandler(private val controller: MomentsProtoController, private val fid: String) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Removes the task, so a later request for this fid starts a fresh download, and tells
        // every error callback registered for it; the message is logged too.
        val wrapper = controller.downloadTask.remove(fid)
        FileLog.e(t.message)
        wrapper?.onError?.forEach { it(t) }
    }
}
