/*
 * A shared no-op consumer that discards any list of comment MsgInfo.
 */
package org.welnovel.messenger

import srv.comment.Comment.MsgInfo

internal object EmptyMomentsListConsumer : (List<MsgInfo>) -> Unit {
    override fun invoke(t: List<MsgInfo>) = Unit
}
