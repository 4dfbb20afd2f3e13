/*
 * Runnable that saves a sending moment through DBHelper and then hands the same moment to
 * onSuccess on the UI thread.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.DBHelper
import org.welnovel.ui.moment.db.dbmodel.MomentDM

class SaveSendingImageTask(val localMoment: MomentDM,
                           val onSuccess: (MomentDM) -> Unit) : Runnable {

    override fun run() {

        DBHelper.getInstance(ApplicationLoader.applicationContext)
            .saveSendingMoment(localMoment, SaveSendingImageSuccess, SaveSendingImageError)

        // This is posted once saveSendingMoment returns, whichever of the two save callbacks ran.
        AndroidUtilities.runOnUIThread(Runnable { onSuccess(localMoment) })

    }
}
