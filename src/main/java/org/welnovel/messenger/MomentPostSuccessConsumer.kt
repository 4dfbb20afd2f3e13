/*
 * Applies the server's MomentInfo reply to the local moment after a successful post. It marks the
 * moment published with the server's id and time, and records each local path under the returned
 * file key. It then replaces the moment's file list with rows built from the reply, saves, and
 * calls the success callback.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer
import java.util.ArrayList
import java.util.Comparator
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM
import org.welnovel.ui.moment.db.dbmodel.MomentLocalFileDM
import srv.schema.Schema

class MomentPostSuccessConsumer(private val localMoment: MomentDM,
                                private val onPublishSuccess: (MomentDM) -> Unit) : Consumer<Schema.MomentInfo> {

    override fun accept(it: Schema.MomentInfo) {
        localMoment.isSending = false
        localMoment.mid = it.mid
        localMoment.isPublish = true
        // A server postTime of 0 is replaced by the current time in seconds, so 5000 ms gives 5.
        localMoment.postTime = if (it.postTime == 0L)
            System.currentTimeMillis() / 1000
        else it.postTime

        val files = ArrayList<MomentFileDM>()

        // Local and reply files are paired by position, so momentFileList needs at least as many
        // entries as localMoment.files, or the index lookup throws.
        localMoment.files.forEachIndexed { index, momentLocalFileDM ->
            MomentLocalFileDM().apply {
                this.key = it.momentFileList[index].fileKey
                this.path = momentLocalFileDM.fileName
                this.saveOrUpdate("key = ?", this.key)
            }
        }


        // New rows follow ascending index, so reply indices 3, 1, 2 are stored as 1, 2, 3.
        val sortedList: List<Schema.MomentFile> = it.momentFileList.sortedWith(Comparator { o1, o2 -> compareValues(o1.index, o2.index) })
        sortedList.forEach { file ->
            MomentFileDM(file.region, file.fileName, file.fileSize, file.fileKey,
                file.fileKeyHash, file.thumbnailKey, file.thumbKeyHash, file.mid,
                file.uid, file.index, file.thumbnailSize, file.type, file.createTime,
                file.thCreateTime, file.picHeight, file.picWidth, file.videoDuration).run {
                this.save()
                files.add(this)
            }
        }
        localMoment.files.clear()
        localMoment.save()
        localMoment.files.addAll(files)

        localMoment.save()

        onPublishSuccess(localMoment)

        FileLog.d("send moment success")
    }
}
