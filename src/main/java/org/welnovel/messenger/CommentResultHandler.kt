package org.welnovel.messenger

import srv.comment.CommentService

/**
 * Calls onSuccess only for code 200; otherwise it wraps the response message in an Exception.
 */
internal class CommentResultHandler(
    private val onSuccess: () -> Unit,
    private val onError: (Throwable) -> Unit
): (CommentService.CommentResponse) -> Unit {
    override fun invoke(it: CommentService.CommentResponse) {
        if (it.code == 200L) {
            onSuccess()
        } else {
            onError(Exception(it.message))
        }
    }
}
