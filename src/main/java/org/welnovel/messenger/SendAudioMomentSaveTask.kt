package org.welnovel.messenger

import org.welnovel.ui.moment.db.DBHelper
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class SendAudioMomentSaveTask(
    private val localMoment: MomentDM,
    private val onSuccess: Function1<MomentDM,Unit>
) : Runnable {


    /**
     * onSuccess is posted right after saveSendingMoment is called, without waiting for
     * SendAudioMomentSaveSuccess. It therefore runs even when the save fails.
     */
    override fun run() {

        // save the sending moment to the database
        val applicationContext = ApplicationLoader.applicationContext
        DBHelper.getInstance(applicationContext).saveSendingMoment(
            localMoment,
            SendAudioMomentSaveSuccess,
            SendAudioMomentSaveError
        )
        // hand the moment to the success callback on the UI thread
        AndroidUtilities.runOnUIThread { onSuccess.invoke(localMoment) }
    }
}
