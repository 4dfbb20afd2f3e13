/*
 * Logs that every image has been uploaded and then runs the onSuccess callback to send the moment.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer
import srv.upload.Upload

internal class UploadImageQueueSuccessConsumer(private val onSuccess: () -> Unit) : Consumer<Upload.UpReply> {
    override fun accept(it: Upload.UpReply) {
        FileLog.d("sendImage, all image upload complete, sending moment")
        onSuccess()
    }
}
