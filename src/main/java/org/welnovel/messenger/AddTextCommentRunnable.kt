/*
 * Holds a comment and its success callback, and calls the callback only when run is invoked.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM

class AddTextCommentRunnable(
    private val onSuccess: (CommentDM) -> Unit,
    private val comment: CommentDM
) : Runnable {
    override fun run() {
        onSuccess(comment)
    }
}
