/*
 * Comment callback that discards its argument, for callers that need no result.
 */
package org.welnovel.messenger

import org.welnovel.ui.moment.db.dbmodel.CommentDM

val NoOpCommentHandler = { _: CommentDM -> }
