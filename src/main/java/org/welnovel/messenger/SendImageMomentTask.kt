/*
 * Runnable that uploads a moment's images and their thumbnails and then posts the moment. It
 * builds one ordered ImageWrapper queue. Only when the network is connected does it authenticate,
 * mark the local moment as sending, and upload the queue with the auth label. After that it sets
 * textTp to 4 and sends the moment with the same label.
 */
package org.welnovel.messenger

import java.io.File
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.util.RxNetTool
import srv.schema.Schema

class SendImageMomentTask(val controller: MomentsProtoController, val files: List<File>, val localMoment: MomentDM, val momentBuilder: Schema.MomentInfo.Builder,
                          val onPublishSuccess: (MomentDM) -> Unit, val onError: (Exception) -> Unit) : Runnable {

    override fun run() {
        val fileListThumb = ArrayList<File>()
        val fileWrappers = ArrayList<MomentsProtoController.ImageWrapper>()

        // originals are queued first, followed by their thumbnails; both numbered from 1
        files.forEachIndexed { index, file ->
            fileWrappers.add(MomentsProtoController.ImageWrapper(file, index + 1, isThumb = false, isLast = index == files.size - 1))
            // Every thumbnail is made before any upload starts, and fileListThumb keeps the order
            // of files.
            fileListThumb.add(controller.getThumbnail(file))
        }
        // With three files this gives originals 1, 2, 3, then thumbnails 1, 2, 3. isLast is
        // true for the third of each group.
        fileListThumb.forEachIndexed { index, file ->
            fileWrappers.add(MomentsProtoController.ImageWrapper(file, index + 1, isThumb = true,
                isLast = index == fileListThumb.size - 1))
        }

        // When not connected, nothing is uploaded: neither onError nor onPublishSuccess is called,
        // and isSending is left unchanged.
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            controller.initAuthentication { authLabel ->
                localMoment.isSending = true
                localMoment.save()
                FileLog.d("sendImage, authLabel = " + authLabel)
                controller.uploadImageQueue(fileWrappers, authLabel) {
                    momentBuilder.textTp = 4

                    // The success lambda forwards the moment that sendMoment supplies, which need
                    // not be the localMoment passed in.
                    controller.sendMoment(momentBuilder, { finalMoment ->
                        onPublishSuccess(finalMoment)
                    }, onError,
                        authLabel, localMoment)
                }
            }
        }

    }
}
