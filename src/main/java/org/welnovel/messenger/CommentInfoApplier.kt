/*
 * Copies the server's aid, createTime and mid from a comment response onto the held local record,
 * and returns that same record.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM
import srv.schema.Schema.CommentInfo

class CommentInfoApplier(private val vote: CommentDM) : Function1<CommentInfo, CommentDM> {

    override fun invoke(commentInfo: CommentInfo): CommentDM {
        vote.aid = commentInfo.getAid()
        vote.createTime = commentInfo.getCreateTime()
        vote.mid = commentInfo.getMid()

        return vote
    }
}
