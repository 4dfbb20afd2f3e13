/*
 * Converts the server's cover info into a download descriptor and, as a side effect, writes that
 * cover to the local database for the task's user.
 */
package org.welnovel.messenger

import io.reactivex.functions.Function
import org.welnovel.ui.moment.db.dbmodel.CoverDM
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM
import srv.schema.Schema

class CoversInfoToFile(
        private val task: CoverRemoteQueryTask
) : Function<Schema.CoversInfo, MomentFileDM> {
    override fun apply(it: Schema.CoversInfo): MomentFileDM {
        val fileInfo = MomentFileDM()
        // apply returns its receiver, so each line copies the field into fileInfo and also keeps
        // the value for the database row.
        val coverKey = it.fileKey.apply { fileInfo.fileKey = this }
        val name = it.fileName.apply { fileInfo.fileName = this }
        it.fileTime.apply { fileInfo.createTime = this }
        // 保存到本地
        val coverDM = CoverDM()
        coverDM.uid = task.uid
        coverDM.coverKey = coverKey
        coverDM.fileName = name
        coverDM.createTime = it.fileTime
        // Updates the row matching this uid, or inserts one when none matches.
        coverDM.saveOrUpdate("uid = ?", task.uid.toString())
        return fileInfo
    }
}
