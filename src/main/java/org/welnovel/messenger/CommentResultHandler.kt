/*
 * Routes a comment response to a callback: code 200 calls onSuccess, and any other code wraps err
 * in an Exception for onError.
 */
package org.welnovel.messenger

import srv.comment.Comment

internal class CommentResultHandler(
    private val onSuccess: () -> Unit,
    private val onError: (Throwable) -> Unit
): (Comment.Response) -> Unit {
    override fun invoke(it: Comment.Response) {
        if (it.code == 200L) {
            onSuccess()
        } else {
            onError(Exception(it.err))
        }
    }
}
