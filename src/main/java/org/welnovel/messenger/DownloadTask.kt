/*
 * Bundles one download's arguments into a Runnable; run passes every field, in constructor order,
 * to ImageLoader.processDownload.
 */
package org.welnovel.messenger

import java.io.File
import java.nio.channels.FileChannel
import kotlin.jvm.internal.Ref
import srv.download.DownloadProto

class DownloadTask(
    val owner: ImageLoader,
    val append: Boolean,
    val fileCallback: DownloadProto.FileMessage.Builder?,
    val dataCallback: DownloadProto.DataMessage.Builder?,
    val channel: FileChannel?,
    val progress: Ref.ObjectRef<*>?,
    val sourceName: String?,
    val targetName: String?,
    val file: File,
    val key: String
): Runnable {

    /**
     * Nothing is processed at construction; work begins only when run is invoked, so the task can
     * be queued first.
     */
    override fun run() {
        ImageLoader.processDownload(owner,append,fileCallback,dataCallback,channel,progress,sourceName,targetName,file,key)
    }


}
