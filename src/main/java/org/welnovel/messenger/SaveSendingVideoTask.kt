/*
 * Stores a moment in the sending state unless it is being resent, then passes the moment to
 * onSuccess on the UI thread.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.DBHelper
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class SaveSendingVideoTask (private val isResend:Boolean,
                                               private val localMoment : MomentDM,
                                               private val onSuccess : (MomentDM) -> Unit):Runnable {
    override fun run() {
        // When isResend is true, nothing is written to the database and only the onSuccess step
        // below runs.
        if (!isResend) {
            DBHelper.getInstance(ApplicationLoader.applicationContext).saveSendingMoment(localMoment,
                    {
                        FileLog.d("save sending video moment success")
                    },
                    {
                        FileLog.e(it.message, it)
                    })
        }
        // This runs on both paths and does not depend on what the save callbacks report.
        AndroidUtilities.runOnUIThread {
            onSuccess(localMoment)
        }
    }

}
