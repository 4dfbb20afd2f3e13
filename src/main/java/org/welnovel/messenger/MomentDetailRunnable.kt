/*
 * Loads the detail of one moment by mid. If LitePal already holds that moment, it is first passed
 * to MomentsProtoControllerLoadMomentDetailSuccessRunnable on the UI thread, before any network
 * request. The request then goes through the controller's operate stub. Each comment and file in
 * the reply is saved or updated in LitePal. A fresh MomentDM is built from the reply and given to
 * onSuccess on the UI thread. The moment itself and its coordinate are not saved here. Failures in
 * the request chain are logged and passed to onError.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer
import java.util.UUID
import org.litepal.LitePal
import org.welnovel.ui.moment.db.dbmodel.CommentDM
import org.welnovel.ui.moment.db.dbmodel.CoordinateDM
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM
import srv.operating.Operating

/**
 * 朋友圈详情加载任务
 */
internal class MomentDetailRunnable(
    private val controller: MomentsProtoController,
    private val mid: Long,
    internal val onSuccess: (MomentDM).() -> Unit,
    private val onError: (Throwable).() -> Unit
) : Runnable {

    override fun run() {
        // The request carries the client user id and the target mid. It stays a builder and is
        // handed unbuilt to the mapper.
        val req = Operating.Base.newBuilder()
            .setUid(UserConfig.getClientUserId())
            .setMid(mid)
        // The true argument loads associated rows eagerly. The result is null when the moment is
        // not stored locally, and then nothing is posted.
        LitePal.where("mid = ?", "$mid").findFirst(MomentDM::class.java, true)?.let {
            AndroidUtilities.runOnUIThread(MomentsProtoControllerLoadMomentDetailSuccessRunnable(this, it))
        }
        // controller.retry() is composed both before and after the map, so it wraps attaching the
        // token and the detail call as separate stages.
        controller
            .attachToken(controller.operateStub)
            .compose(controller.retry())
            .map(MomentsProtoControllerLoadMomentDetailMapper(req))
            .compose(controller.retry())
            .subscribe(Consumer {
                // These lists collect every comment and file in reply order and become the new
                // moment's children.
                val comments = mutableListOf<CommentDM>()
                val momentFiles = mutableListOf<MomentFileDM>()

                it.commentList.forEach {
                    val comment = CommentDM(
                        it.content,
                        it.aid,
                        it.uid,
                        it.toUid,
                        it.commentType,
                        it.mid,
                        it.muid,
                        it.operation,
                        it.samples,
                        it.createTime
                    ).apply {
                        // Each comment gets a new random taskId, even when it updates an existing
                        // row.
                        taskId = UUID.randomUUID().toString()
                    }
                    // This is an upsert keyed by aid: a row with the same aid is updated,
                    // otherwise a new row is inserted.
                    comment.saveOrUpdate("aid = ?", "${it.aid}")
                    comments.add(comment)
                }
                it.momentFileList.forEach {
                    val momentFile = MomentFileDM(
                        it.region,
                        it.fileName,
                        it.fileSize,
                        it.fileKey,
                        it.fileKeyHash,
                        it.thumbnailKey,
                        it.thumbKeyHash,
                        it.mid,
                        it.uid,
                        it.index,
                        it.thumbnailSize,
                        it.type,
                        it.createTime,
                        it.thCreateTime,
                        it.picHeight,
                        it.picWidth,
                        it.videoDuration
                    )
                    // Files are keyed by mid plus fileKey, so one moment can hold many files, and
                    // fetching again updates rows instead of adding duplicates.
                    momentFile.saveOrUpdate("mid = ? and fileKey = ?", "${it.mid}", "${it.fileKey}")
                    momentFiles.add(momentFile)
                }

                val coordinate = CoordinateDM(
                    it.coordinate.name,
                    it.coordinate.country,
                    it.coordinate.city,
                    it.coordinate.address,
                    it.coordinate.lat,
                    it.coordinate.lng
                )

                // uid is widened to Long. The literals true, false and 0L are the same for every
                // detail load.
                val moment = MomentDM(
                    it.uid.toLong(),
                    it.mid,
                    it.text,
                    it.textTp,
                    it.state,
                    it.stateList,
                    it.postTime,
                    coordinate,
                    it.xyzMid,
                    it.isPull,
                    it.authLabel,
                    true,
                    false,
                    0L,
                    comments,
                    momentFiles
                )

                // Posting to the UI thread keeps onSuccess on the main thread, whatever thread the
                // subscriber runs on.
                AndroidUtilities.runOnUIThread(object : Runnable {
                    override fun run() {
                        onSuccess.invoke(moment)
                    }
                })

            }, Consumer {
                // Unlike success, onError is called directly on the subscriber's thread, not
                // posted to the UI thread.
                FileLog.e(it)
                onError.invoke(it)
            })
    }
}
