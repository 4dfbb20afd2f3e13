/*
 * Delivers an argument error to the task's error callback when run.
 */
package org.welnovel.messenger

internal class GetFileErrorRunnable(private val task: GetFileTask, private val exception: IllegalArgumentException) :
    Runnable {
    override fun run() {
        task.onError.invoke(exception)
    }
}
