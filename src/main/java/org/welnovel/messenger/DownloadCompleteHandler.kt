/*
 * Handles each downloaded part by posting a task on the owner's download queue that runs
 * resolvePassword on it.
 */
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
    override fun invoke(part: Download.DownPart) = handleDownloaded(part)


    private val handleDownloaded: (Download.DownPart) -> Unit = {
        MomentsProtoController.getDownloadQueue(owner).postNow {

            // The result replaces the shared password, so later parts are resolved with it.
            password.element = owner.resolvePassword(it, tmpFileChannel, password.element, finalFid)
        }
    }
}
