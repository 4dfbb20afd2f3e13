/*
 * Guards download replies: each reply passes through unchanged while the temporary file channel is
 * open, and otherwise an exception is thrown.
 */
package org.welnovel.messenger

import java.nio.channels.FileChannel
import srv.download.DownloadProto

class ChannelOpenCheck(
        private val tmpFileChannel: FileChannel
) : (DownloadProto.DownloadReply) -> DownloadProto.DownloadReply {



    /**
     * The same reply object is returned, not a copy.
     */
    private val checkChannelClosed: (DownloadProto.DownloadReply) -> DownloadProto.DownloadReply = {
        if (!tmpFileChannel.isOpen) throw Exception("File channel has been closed, abort current download task")

        it
    }


    override fun invoke(reply: DownloadProto.DownloadReply) = checkChannelClosed(reply)

}
