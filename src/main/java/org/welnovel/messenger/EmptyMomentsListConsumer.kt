package org.welnovel.messenger

import srv.comment.proto.CommentMsgInfo

/**
 * A no-op callback that ignores the comment list it receives.
 */
internal object EmptyMomentsListConsumer : (List<CommentMsgInfo>) -> Unit {
    override fun invoke(t: List<CommentMsgInfo>) = Unit
}
