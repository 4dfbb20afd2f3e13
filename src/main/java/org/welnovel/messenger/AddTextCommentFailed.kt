/*
 * Wraps any stream error in an Exception and passes it to the task's onError callback.
 */
package org.welnovel.messenger

import io.reactivex.functions.Consumer

class AddTextCommentFailed(
    private val task: AddTextCommentTask
) : Consumer<Throwable> {
    override fun accept(it: Throwable) {
        task.onError(java.lang.Exception(it))
    }
}
