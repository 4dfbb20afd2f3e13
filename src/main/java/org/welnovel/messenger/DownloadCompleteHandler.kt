package org.welnovel.messenger

import java.nio.channels.FileChannel
import kotlin.jvm.internal.Ref
import srv.download.Download

class DownloadCompleteHandler(
        private val owner: MomentsProtoController,
        private val password: Ref.ObjectRef<String?>,
        private val tmpFileChannel: FileChannel,
        private val finalFid: String
) : (Download.DownPart) -> Unit {
    override fun invoke(p1: Download.DownPart) = handleDownloaded(p1)


    private val handleDownloaded: (Download.DownPart) -> Unit = {
        MomentsProtoController.getDownloadQueue(owner).postNow {

            password.element = owner.resolvePassword(it, tmpFileChannel, password.element, finalFid)
        }
    }
}
