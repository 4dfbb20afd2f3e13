/*
 * Sends 100 to the task's progress callback, marking full progress.
 */
package org.welnovel.messenger

/**
 * Reports full progress.
 */
internal class ProgressCompleteRunnable(private val task: GetFileTask) : Runnable {
    override fun run() = task.onProgressUpdate.invoke(100f)
}
