/*
 * Discards every CommentDM passed to it; use where a callback is required.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM

object CommentIgnoreConsumer : (CommentDM) -> Unit {
    override fun invoke(consumer: CommentDM) {
        // drop the output event
    }
}
