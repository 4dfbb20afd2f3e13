/*
 * Converts server moment records into local MomentDM objects, newest first, writing comments and
 * coordinates to storage as it goes. Each moment's comments become saved CommentDM rows. Each file
 * becomes a MomentFileDM and triggers a fetch through the shared MomentsProtoController. Its
 * coordinate becomes a saved CoordinateDM. The MomentDM itself is only built and returned here.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM
import org.welnovel.ui.moment.db.dbmodel.CoordinateDM
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM
import srv.schema.Schema

internal object MomentsProtoControllerLoadFirstPageUserMomentsMapper
    : io.reactivex.functions.Function<List<Schema.MomentInfo>, List<MomentDM>> {

    override fun apply(remoteData: List<Schema.MomentInfo>): List<MomentDM> {
        // Sorting happens before mapping, so the returned list keeps server moments in descending
        // postTime order; equal times keep their input order because the sort is stable.
        var sortedData = remoteData.sortedByDescending { it.postTime }
        val momentDms = ArrayList<MomentDM>()
        for (info in sortedData) {
            var comments = ArrayList<CommentDM>()
            for (comment in info.commentList) {
                val commentDM = CommentDM(comment.content, comment.aid,
                        comment.uid, comment.toUid, comment.commentType, comment.mid,
                        comment.muid, comment.operation, comment.samples, comment.createTime)
                // Each comment is persisted as soon as it is built, so a failure partway through
                // leaves earlier rows saved.
                commentDM.save()
                comments.add(commentDM)
            }
            val momentFiles = ArrayList<MomentFileDM>()
            for (file in info.momentFileList) {
                val fileDM = MomentFileDM(file.region, file.fileName, file.fileSize, file.fileKey, file.fileKeyHash,
                        file.thumbnailKey, file.thumbKeyHash, file.mid, file.uid,
                        file.index, file.thumbnailSize, file.type,
                        file.createTime, file.thCreateTime, file.picHeight, file.picWidth,
                        file.videoDuration
                )
                // Type 2 files go through getVideoCover; every other type goes through getFile.
                if (file.type == 2) {
                    MomentsProtoController.getInstance().getVideoCover(fileDM)
                } else {
                    MomentsProtoController.getInstance().getFile(fileDM)
                }
                momentFiles.add(fileDM)
            }
            val coordinate = info.coordinate
            val coordinateDM = CoordinateDM(coordinate.name, coordinate.country,
                    coordinate.city, coordinate.address, coordinate.lat, coordinate.lng)
            // The coordinate is saved for every moment, because info.coordinate is read
            // unconditionally.
            coordinateDM.save()
            // Moments mapped here are always marked isSystem=true, hasRead=false, with cid 0.
            momentDms.add(MomentDM(info.uid.toLong(),
                    info.mid,
                    info.text,
                    info.textTp,
                    info.state,
                    info.stateList,
                    info.postTime,
                    coordinateDM,
                    info.xyzMid,
                    info.isPull,
                    info.authLabel,
                    isSystem = true,
                    hasRead = false,
                    cid = 0,
                    comments = comments,
                    files = momentFiles
            ))

        }
        return momentDms
    }
}
