/*
 * Comment callback that accepts a CommentDM and does nothing with it.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM

object CommentNoOpConsumer2 : (CommentDM) -> Unit {
    override fun invoke(t: CommentDM) {
        // no-op
    }
}
