/*
 * The last success step of the add-comment chain marks the comment as published, saves it, logs
 * its aid and taskId, and then calls the task's onPublishSuccess.
 */
package org.welnovel.messenger

import android.util.Log
import io.reactivex.functions.Consumer
import org.welnovel.ui.moment.db.dbmodel.CommentDM

class AddTextCommentSaved(
    private val task: AddTextCommentTask
) : Consumer<CommentDM> {
    override fun accept(it: CommentDM) {
        it.isPublish = true
        it.save()
        Log.d("commentOpt", "add textComment aid=${it.aid}" + " taskId=${it.taskId}")
        task.onPublishSuccess(it)
    }
}
