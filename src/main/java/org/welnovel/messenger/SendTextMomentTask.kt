/*
 * Sends a text moment only while the device reports a network connection: once the controller's
 * authentication step yields a label, the moment is flagged as sending, saved, and passed with its
 * builder, callbacks and label to controller.sendMoment.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.util.RxNetTool
import srv.schema.Schema

class SendTextMomentTask(private val controller:MomentsProtoController,
                                            private val localMoment : MomentDM,
                                            private val momentBuilder : Schema.MomentInfo.Builder,
                                            val onPublishSuccess : (MomentDM) -> Unit,
                                            val onError : (Exception) -> Unit):Runnable {
    override fun run() {
        // With no connection the method returns at once, and neither onPublishSuccess nor onError
        // is called.
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            controller.initAuthentication { label ->
                localMoment.isSending = true
                localMoment.save()
                controller.sendMoment(momentBuilder, onPublishSuccess, onError, label, localMoment)
            }
        }

    }

}
