package org.welnovel.messenger

import java.io.File
import org.welnovel.ui.moment.db.dbmodel.MomentLocalFileDM

/**
 * Delivers the locally stored file to the success callback.
 */
internal class LocalFileSuccessRunnable(private val dm: MomentLocalFileDM, private val task: GetFileTask) : Runnable {
    override fun run() {
        // Wraps the stored path as a File; existence is not checked here.
        task.onSuccess.invoke(File(dm.path))
    }
}
