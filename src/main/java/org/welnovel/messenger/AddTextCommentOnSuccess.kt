/*
 * A success callback that accepts a CommentDM and does nothing with it.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM

object AddTextCommentOnSuccess : (CommentDM) -> Unit {
    override fun invoke(it: CommentDM) {

    }
}
