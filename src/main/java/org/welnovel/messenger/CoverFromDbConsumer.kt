/*
 * Turns a cover row read from the local database into a file descriptor and asks the controller to
 * fetch that file.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer
import org.welnovel.ui.moment.db.dbmodel.CoverDM
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM

class CoverFromDbConsumer(
    private val task: CoverQueryTask
) : Consumer<CoverDM> {
    override fun accept(it: CoverDM) {
        FileLog.d("cover from database:${it.coverKey}")
        // cover file found
        val fileInfo = MomentFileDM()
        fileInfo.apply {
            fileName = it.fileName
            fileKey = it.coverKey
            createTime = it.createTime
        }
        // An empty key cannot name a file, so the task fails through onError instead of requesting
        // a download.
        if (it.coverKey.isEmpty()) task.onError(java.lang.Exception("empty cover fid"))
        else task.controller.getFile(
            fileInfo, task.onSuccess, task.onError, CoverProgressIgnored, 2
        )
    }
}
