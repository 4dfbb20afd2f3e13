package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM

/** Callback that ignores the given comment. Empty implementation. */
object CommentNoopHandlerAlt : (CommentDM) -> Unit {
    /**
     * Behaves like CommentNoopHandler; the comment is ignored.
     */
    override fun invoke(comment: CommentDM) {}
}
