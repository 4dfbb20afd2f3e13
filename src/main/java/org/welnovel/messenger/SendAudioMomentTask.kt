package org.welnovel.messenger

import io.grpc.stub.StreamObserver
import java.io.File
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.util.RxNetTool
import srv.schema.Schema

/**
 * Publishes an audio moment through the controller. Without a network connection, run returns and
 * neither callback fires.
 */
class SendAudioMomentTask(val controller: MomentsProtoController, val localMoment: MomentDM, val momentBuilder: Schema.MomentInfo.Builder,
                          val onPublishSuccess: (MomentDM) -> Unit, val onError: (Exception) -> Unit,
                          val file: File, val allocate: Int, val wave: String, val duration: Int) :
    Runnable {

    override fun run() {
        val uploadObserver: StreamObserver<*>? = null
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            // textTp is set only once authentication has produced a label.
            controller.initAuthentication { authLabel ->
                momentBuilder.textTp = 5

                controller.sendMoment(momentBuilder, onPublishSuccess, onError,
                    authLabel, localMoment)
            }
        }
    }
}
