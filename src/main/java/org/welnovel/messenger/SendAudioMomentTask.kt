package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import java.io.File
import kotlin.jvm.internal.Ref
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.util.RxNetTool
import srv.schema.Schema
import srv.upload.Upload

/**
 * Publishes an audio moment through the controller. Without a network connection, run returns and
 * neither callback fires.
 */
class SendAudioMomentTask(val controller: MomentsProtoController, val localMoment: MomentDM, val momentBuilder: Schema.MomentInfo.Builder,
                          val onPublishSuccess: (MomentDM) -> Unit, val onError: (Exception) -> Unit,
                          val file: File, val allocate: Int, val wave: String, val duration: Int) :
    Runnable {

    override fun run() {
        // receives the request stream of uploadSound, where SendAudioMomentLabel writes the parts
        val uploadObserver = Ref.ObjectRef<StreamObserver<Upload.UpPart>?>()
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            // With the label the file is uploaded; textTp is set and the moment published on the
            // upload's reply (SendAudioMomentSuccess).
            controller.initAuthentication(SendAudioMomentLabel(this, uploadObserver))
        }
    }
}
