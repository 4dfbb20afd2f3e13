package org.welnovel.messenger

import java.io.File

/**
 * Delivers the file to the success callback.
 */
internal class GetFileSuccessRunnable(private val task: GetFileTask, private val file: File) : Runnable {
    override fun run() {
        // Passes the file as given; it is not checked here.
        task.onSuccess.invoke(file)
    }
}
