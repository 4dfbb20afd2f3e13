package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM
import srv.schema.SchemaProto.CommentInfoProto

class CommentInfoApplier(private val vote: CommentDM) : Function1<CommentInfoProto, CommentDM> {

    /**
     * Writes aid, createTime and mid into the held vote and returns that same object.
     */
    override fun invoke(commentInfo: CommentInfoProto): CommentDM {
        vote.aid = commentInfo.getAid()
        vote.createTime = commentInfo.getCreateTime()
        vote.mid = commentInfo.getMid()

        return vote
    }
}
