package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM

/** Callback that ignores the given comment. Empty implementation. */
object CommentNoopHandler : (CommentDM) -> Unit {
    /**
     * The comment is discarded; no save, count or callback follows.
     */
    override fun invoke(comment: CommentDM) {}
}
