/*
 * Defines a LitePal-stored data class; defaults on every field give it the no-argument constructor
 * LitePal needs.
 */
package org.welnovel.ui.moment.db.dbmodel

import org.litepal.crud.LitePalSupport

data class CommentDeleteQueue(
        var taskId: String = "",
        var aid: Long = 0,
        var mid: Long = 0,
        var mUid: Long = 0,
        var delType: Int = 0
) : LitePalSupport()
