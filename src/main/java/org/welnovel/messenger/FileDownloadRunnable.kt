/*
 * Wraps one download step as a Runnable so it can be handed to a thread or executor. It stores
 * every argument and, when run, passes them unchanged and in constructor order to
 * MomentsProtoController.download.
 */
package org.welnovel.messenger

import java.io.File
import java.nio.channels.FileChannel

class FileDownloadRunnable(
        val owner: MomentsProtoController,
        val isResume: Boolean,
        val responseTask: srv.download.DownloadRequests.ResponseTask.Builder,
        val requestTask: srv.download.DownloadRequests.RequestTask.Builder,
        val channel: java.nio.channels.FileChannel,
        val sizeRef: kotlin.jvm.internal.Ref.ObjectRef<*>,
        val url: String,
        val token: String,
        val targetFile: File,
        val fileName: String
) : Runnable{
        override fun run() {
                MomentsProtoController.download(owner,isResume,responseTask,requestTask,channel,sizeRef,url,token,targetFile,fileName)
        }
}
