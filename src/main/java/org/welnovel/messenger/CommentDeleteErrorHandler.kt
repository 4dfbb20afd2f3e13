/*
 * On a failed request, deletes the local comment record, prints the stack trace, and passes the
 * failure to the callback wrapped in an Exception.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM

class CommentDeleteErrorHandler(
    private val vote: CommentDM,
    private val onError: Function1<Exception, Unit>
) : Function1<Throwable, Unit> {

    override fun invoke(it: Throwable) {
        deleteCommentOnError(it)
    }

    private fun deleteCommentOnError(e: Throwable) {
        vote.delete()
        e.printStackTrace()
        onError.invoke(Exception(e))
    }
}
