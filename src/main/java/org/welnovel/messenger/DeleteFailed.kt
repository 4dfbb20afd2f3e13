package org.welnovel.messenger

import com.google.devtools.build.android.desugar.runtime.ThrowableExtension

class DeleteFailed(
    private val task: DeleteCommentsRunner
) : Function1<Exception, Unit> {

    override fun invoke(it: Exception) {
        ThrowableExtension.printStackTrace(it)
        // failed tasks also count as finished so the completion check can fire
        task.successCount.element++
        task.errorCount.element++
        task.checkComplete.checkComplete()
    }
}
