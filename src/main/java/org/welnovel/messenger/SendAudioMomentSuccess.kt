/*
 * Once the upload reply arrives, publishes the moment through the controller with the upload
 * label. momentBuilder and onError must both be set.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer
import srv.upload.Upload

class SendAudioMomentSuccess(
    val handler: SendAudioMomentLabel,
    val label: String
) : Consumer<Upload.UpReply> {
    override fun accept(it: Upload.UpReply) {
        // Type 5 is the value ResumeSendMomentRunnable resends as an audio moment.
        handler.upload.momentBuilder!!.setTextTp(5)

        handler.upload.controller.sendMoment(
            handler.upload.momentBuilder!!,
            SendAudioMomentPublished(this),
            handler.upload.onError!!,
            label,
            handler.upload.localMoment
        )
    }
}
