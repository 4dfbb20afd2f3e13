/*
 * Copies aid, createTime and mid from a server CommentInfo onto the CommentDM given at
 * construction, then returns that same mutated object rather than a copy.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM
import srv.schema.Schema.CommentInfo

internal class CommentFiller(private val comment: CommentDM) : (CommentInfo) -> CommentDM {
    override fun invoke(it: CommentInfo): CommentDM {
        comment.aid = it.aid
        comment.createTime = it.createTime
        comment.mid = it.mid
        return comment
    }

}
