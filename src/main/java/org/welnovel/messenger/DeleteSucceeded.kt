/*
 * Success callback for one deletion: counts it as finished, then re-checks batch completion.
 */
package org.welnovel.messenger

class DeleteSucceeded(
    private val task: DeleteCommentsRunner
) : Function0<Unit> {
    override operator fun invoke() {
        task.successCount.element++
        task.checkComplete.checkComplete()
    }
}
