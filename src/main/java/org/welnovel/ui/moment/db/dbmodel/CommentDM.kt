package org.welnovel.ui.moment.db.dbmodel

import org.litepal.crud.LitePalSupport

/**
 * A comment on a moment. commentType 1 is a text comment, 2 a vote whose operation is 1 (like) or
 * 2 (dislike). mUid is the moment's author, toUid the user replied to (0 for none). aid is the
 * server's id, 0 until the comment is published; taskId names the local row until then.
 */
data class CommentDM(
        var content: String = "",
        var aid: Long = 0,
        var uid: Int = 0,
        var toUid: Int = 0,
        var commentType: Int = 0,
        var mid: Long = 0,
        var mUid: Long = 0,
        var operation: Int = 0,
        var samples: String = "",
        var createTime: Long = 0,
        var taskId: String = "",
        var isPublish: Boolean = true
) : LitePalSupport() {

    /** The row id. */
    val id: Long
        get() = getBaseObjId()
}
