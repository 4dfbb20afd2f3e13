/*
 * Loads a user's cover image, first from a stored cover row and then, when needed, from the
 * server. The stored row's name, key and time are copied into the given file record and downloaded
 * through the owner. A non-empty stored key also posts a server query on the owner's request
 * queue. The server's reply is saved as the user's cover row and downloaded on the main thread
 * unless its key matches the construction-time cover list.
 */
package org.welnovel.messenger

import io.reactivex.android.schedulers.AndroidSchedulers
import java.io.File
import org.welnovel.ui.moment.db.dbmodel.CoverDM
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM
import org.welnovel.ui.moment.util.MomentUtils
import srv.operating.OperatingProto

class CoverQueryCallback(
        private val owner: MomentsProtoController,
        private val uid: Int,
        private val fileInfo: MomentFileDM,
        private val onError: (Throwable) -> Unit,
        private val onSuccess: (File) -> Unit,
        private val cover: List<CoverDM>
) : (List<CoverDM>) -> Unit {

    private val onCoverListLoaded: (List<CoverDM>) -> Unit = {

        var requestFromServer = it.isEmpty()

        if (!requestFromServer) {
            // Only the first row is used; any other rows are ignored.
            val coverDM = it[0]
            FileLog.logDebug(owner.tag, "query cover from database :${uid} ${coverDM.coverKey}")

            fileInfo.fileName = coverDM.fileName
            fileInfo.fileKey = coverDM.coverKey
            fileInfo.createTime = coverDM.createTime

            // With both key and name empty there is nothing to fetch: onError runs, and no server
            // request is made because requestFromServer stays false.
            if (coverDM.coverKey.isEmpty() && fileInfo.fileName.isEmpty())
                onError(Exception("empty cover fid"))
            else {
                // 本地封面 key 不为空时仍从服务器获取
                requestFromServer = fileInfo.fileKey.length > 0

                // An empty key with a name downloads the stored file without asking the server; a
                // non-empty key does both.
                owner.downloadFile(fileInfo, onSuccess, onError, {}, 2)
            }
        }
        if (requestFromServer) {
            MomentsProtoController.getRequestQueue(owner).postNow {


                fetchCoverFromServer(uid, owner, cover, onSuccess, onError)
            }
        }
    }

    override fun invoke(covers: List<CoverDM>) = onCoverListLoaded(covers)



    private fun fetchCoverFromServer(uid: Int, owner: MomentsProtoController, cover: List<CoverDM>, onSuccess: (File) -> Unit, onError: (Throwable) -> Unit) {
        val req = OperatingProto.CoverRequest.newBuilder()
        req.setUid(uid)

        // Without a network connection nothing is sent and neither callback runs.
        if (MomentUtils.isNetworkConnected(ApplicationLoader.getAppContext())) {
            val request = owner.requestCover(MomentsProtoController.getOperatingChannel(owner)).map {
                it.getCover(req.build())
            }.map {
                MomentFileDM().let { dm ->
                    dm.fileKey = it.fileKey
                    dm.fileName = it.fileName
                    dm.createTime = it.createTime
                    CoverDM().let { coverDM ->
                        coverDM.uid = uid
                        coverDM.coverKey = it.fileKey
                        coverDM.fileName= it.fileName
                        coverDM.createTime= it.createTime
                        // The row is saved against this uid, so a later database query finds the
                        // server's cover.
                        coverDM.saveOrUpdate("uid = ?", uid.toString())
                    }


                    dm
                }
            }
                    .observeOn(AndroidSchedulers.mainThread())
                    .r0(MomentsProtoController.getStreamHandler(owner))
            request.subscribe({
                val coverDM = cover.firstOrNull()
                if (coverDM != null) {
                    // A key equal to the given cover's is not downloaded again; a missing cover or
                    // a different key is.
                    if (coverDM.coverKey != it.fileKey)
                        owner.downloadFile(it, onSuccess, onError, {}, 2)
                } else {
                    owner.downloadFile(it, onSuccess, onError, {}, 2)
                }
            }, {
                // onError runs only when the cover list is empty; each error is logged either way.
                if (cover.firstOrNull() == null)
                    onError(it)

                FileLog.logError(owner.tag, it.message, it)
            })
        }
    }

}
