/*
 * A second vote comment callback that also takes no action.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM

object VoteCommentIgnoreSecond:(CommentDM)->Unit {
    override fun invoke(comment: CommentDM) {

    }
}
