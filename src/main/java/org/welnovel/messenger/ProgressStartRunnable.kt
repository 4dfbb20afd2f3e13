/*
 * Sends 0 to the task's progress callback, the starting progress value.
 */
package org.welnovel.messenger

internal class ProgressStartRunnable(private val task: GetFileTask) : Runnable {
    override fun run() = task.onProgressUpdate.invoke(0f)
}
