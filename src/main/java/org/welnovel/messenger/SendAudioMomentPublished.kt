/*
 * Passes the published moment on to the upload task's onPublishSuccess, which must not be null.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM

class SendAudioMomentPublished(
    private val success: SendAudioMomentSuccess
    ) : Function1<MomentDM,Unit> {
    override fun invoke(finalMoment: MomentDM) {
        success.handler.upload.onPublishSuccess!!.invoke(finalMoment)
    }
}
