/*
 * Stores a moment in the sending state through DBHelper, then hands the same moment to onSuccess
 * on the UI thread.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.DBHelper
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class SaveSendingTextTask(private val localMoment : MomentDM,
                                            private val onSuccess : (MomentDM) -> Unit):Runnable {
    override fun run() {
        DBHelper.getInstance(ApplicationLoader.applicationContext).saveSendingMoment(localMoment,
                {
                    FileLog.d("save sending text moment success")
                },
                {
                    FileLog.e(it.message, it)
                })
        // This is posted whichever save callback fires, since both of those callbacks only write
        // to the log.
        AndroidUtilities.runOnUIThread {
            onSuccess(localMoment)
        }
    }

}
