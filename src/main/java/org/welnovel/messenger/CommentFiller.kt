package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM
import srv.schema.proto.CommentReply

/**
 * Copies the server-assigned aid, createTime and mid onto the same local comment, mutating it and
 * returning it.
 */
internal class CommentFiller(private val comment: CommentDM) : (CommentReply) -> CommentDM {
    override fun invoke(it: CommentReply): CommentDM {
        comment.aid = it.aid
        comment.createTime = it.createTime
        comment.mid = it.mid
        return comment
    }

}
