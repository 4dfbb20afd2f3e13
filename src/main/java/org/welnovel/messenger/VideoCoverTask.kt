/*
 * Finds or downloads the JPEG cover for a moment file, named after its file key in the app's
 * external "moments" folder. An existing file is returned on the UI thread; otherwise the
 * controller downloads it with an empty progress callback.
 */
package org.welnovel.messenger

import java.io.File
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM

class VideoCoverTask(
    private val controller: MomentsProtoController,
    private val fileInfo: MomentFileDM,
    private val onSuccess:(File)-> Unit,
    private val onError: (Throwable) ->Unit
) : Runnable {

    override fun run() {
        try {
            val fid = fileInfo.fileKey
            // An empty key throws here so the catch block reports it through onError.
            if (fid.isEmpty()) {
                throw IllegalArgumentException("fid cannot be null")
            }

            val localFileName = "$fid.jpeg"
            val dest = File(
                ApplicationLoader.applicationContext
                    .getExternalFilesDir("moments"),
                localFileName
            )
            // Any existing file is accepted as is, with no size check.
            if (dest.exists()) {
                AndroidUtilities.runOnUIThread { onSuccess(dest) }
            } else {
                controller.download(fid, "$fid.jpeg", onSuccess, onError, {}, true)
            }
        } catch (e: Exception) {
            AndroidUtilities.runOnUIThread {
                onError.invoke(e)
            }
            FileLog.e(e.message, e)
        }
    }
}
