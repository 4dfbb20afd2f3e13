/*
 * Reacts to an upload reply by publishing the moment: each UpReply it receives sets the builder's
 * text type to 3 and calls controller.sendMoment with the stored callbacks, label and moment.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import srv.schema.Schema
import srv.upload.Upload

internal class VideoUploadReplyPublisher<T> (private val controller: MomentsProtoController,
                                                             private val localMoment: MomentDM,
                                                             private val momentBuilder: Schema.MomentInfo.Builder,
                                                             private val onPublishSuccess: (MomentDM) -> Unit,
                                                             private val onError: (Throwable) -> Unit,
                                                             private val label: String): Consumer<Upload.UpReply> {
    /**
     * The reply's contents are never read; its arrival alone starts the publish, so a stream with
     * several replies sends the moment once for each reply.
     */
    override fun accept(it: Upload.UpReply) {
        // The builder is changed in place, so anything else holding it also sees this text type.
        momentBuilder.setTextTp(3)
        controller.sendMoment(momentBuilder, onPublishSuccess, onError,
                label, localMoment)
    }
}
