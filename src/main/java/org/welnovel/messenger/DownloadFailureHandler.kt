package org.welnovel.messenger

import io.reactivex.functions.Consumer

class DownloadFailureHandler(private val controller: MomentsProtoController, private val fid: String) :
    Consumer<Throwable> {
    override fun accept(t: Throwable) {
        // Removes the task, so later callbacks for this fid are dropped; only the message is
        // logged.
        controller.downloadTask.remove(fid)
        FileLog.e(t.message)
    }
}
