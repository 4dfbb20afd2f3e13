/*
 * Walks the waiting moments and resends each one through the controller, choosing the text, image,
 * video or audio path by its textTp. The success and error callbacks get this runnable, so they
 * can update the shared counters and call checkComplete. Moments that have no files are deleted
 * and counted as successes at once, because no upload reply will come for them. checkComplete is
 * called once after the loop, besides any calls the callbacks make.
 */
package org.welnovel.messenger

import java.io.File
import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM

/**
 * Resends every moment that is still waiting, picking the upload path by its text type.
 */
internal class ResumeSendMomentRunnable(
    val controller: MomentsProtoController,
    val waitingForSendList: MutableList<MomentDM>,
    val successResendCount: Ref.IntRef,
    val checkComplete: ResumeSendMomentCheck,
    val errorResendCount: Ref.IntRef
) :Runnable {
    override fun run() {
        for (sendingMoment in waitingForSendList) {
            FileLog.d("sending: $sendingMoment")
            // The builder is made for every moment, even one that is then deleted for having no
            // files.
            val builder = controller.generateMomentBuilder(sendingMoment)
            // A textTp other than 0, 3, 4 or 5 matches no branch, so that moment is neither sent,
            // deleted nor counted.
            when(sendingMoment.textTp){
                0->{
                    FileLog.d("resending text moment")
                    controller.sendTextMoment(
                        builder,
                        ResendMomentNoop1,
                        ResendMomentTextSuccess(this),
                        ResendMomentTextError(this),
                        true,
                        sendingMoment
                    )

                }
                4->{

                    FileLog.d("resending image moment")
                    val files = arrayListOf<File>()
                    // Every stored file of an image moment is sent, in list order.
                    sendingMoment.files.forEach {
                        it as MomentFileDM
                        files.add(File(it.fileName))
                    }
                    if(sendingMoment.files.isNotEmpty()) {
                        controller.sendImageMoment(
                            builder,
                            files,
                            ResendMomentNoop4,
                            ResendMomentImageSuccess(this),
                            ResendMomentImageError(this),
                            true,
                            sendingMoment
                        )
                    }else{
                        // With no images there is nothing to upload, so the moment is dropped and
                        // counted as a success to keep the totals reachable.
                        sendingMoment.delete()
                        successResendCount.element++
                    }

                }
                3->{
                    FileLog.d("resending video moment")
                    if(sendingMoment.files.isNotEmpty()) {
                        // Only the first file is used for a video moment.
                        controller.sendVideoMoments(
                            builder,
                            File((sendingMoment.files[0] as MomentFileDM).fileName),
                            ResendMomentNoop8,
                            ResendMomentVideoSuccess(this),
                            ResendMomentVideoError(this),
                            true,
                            sendingMoment
                        )
                    }else{
                        sendingMoment.delete()
                        successResendCount.element++
                    }
                }
                5->{
                    FileLog.d("resending audio moment")
                    // The try covers only the audio branch: a failure while casting, building the
                    // File or starting the send deletes the moment and raises both counters.
                    try {
                        if(sendingMoment.files.isNotEmpty()) {
                            val mediaFile = sendingMoment.files[0] as MomentFileDM
                            controller.sendAudioMoment(
                                builder,
                                File(mediaFile.fileName),
                                ResendMomentNoop11,
                                ResendMomentAudioSuccess(this),
                                ResendMomentAudioError(this),
                                true,
                                mediaFile.wave,
                                mediaFile.videoDuration.toInt()
                            )
                        }else{
                            sendingMoment.delete()
                            successResendCount.element++
                        }
                    } catch (e: Exception) {
                        sendingMoment.delete()
                        errorResendCount.element++
                        successResendCount.element++
                    }
                }
            }
        }
        // Moments deleted above get no reply, so the check also runs once here.
        checkComplete()
    }

}
