/*
 * Writes each downloaded part to the temp file channel in arrival order and keeps the latest
 * non-empty key in the shared password ref. It then posts the part's percent to each progress
 * callback on the UI thread.
 */
package org.welnovel.messenger

import com.google.android.gms.common.util.Base64Utils
import io.reactivex.functions.Consumer
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import kotlin.jvm.internal.Ref
import srv.download.Download as Upload

class DownloadPartConsumer(
    private val controller: MomentsProtoController,
    private val fid: String,
    private val tmpFileChannel: FileChannel,
    private val password: Ref.ObjectRef<String>
) :
    Consumer<Upload.DownPart> {
    override fun accept(part: Upload.DownPart) {
        // Blocks arrive as URL-safe base64 without padding. The flip makes the channel read the
        // decoded bytes from position 0.
        val block = Base64Utils.decodeUrlSafeNoPadding(part.block)
        val buf = ByteBuffer.allocate(block.size)
        buf.put(block)
        buf.flip()
        tmpFileChannel.write(buf)
        if (part.key.isNotEmpty()) {
            password.element = part.key
        }

        /** 更新进度 */
        controller.downloadTask[fid]?.let {
            AndroidUtilities.runOnUIThread(Runnable {
                it.onProgressUpdate.forEach { func ->
                    func(part.percentNum)
                }
            })
        }
    }

}
