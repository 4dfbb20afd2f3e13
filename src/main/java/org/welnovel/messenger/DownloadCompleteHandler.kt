package org.welnovel.messenger

import java.nio.channels.FileChannel
import kotlin.jvm.internal.Ref
import srv.download.DownloadProto

class DownloadCompleteHandler(
        private val owner: MomentProtoController,
        private val password: Ref.ObjectRef<String?>,
        private val tmpFileChannel: FileChannel,
        private val finalFid: String
) : (DownloadProto.DownloadReply) -> Unit {
    override fun invoke(p1: DownloadProto.DownloadReply) = handleDownloaded(p1)


    private val handleDownloaded: (DownloadProto.DownloadReply) -> Unit = {
        MomentProtoController.getDownloadQueue(owner).postNow {

            password.element = owner.resolvePassword(it, tmpFileChannel, password.element, finalFid)
        }
    }
}
