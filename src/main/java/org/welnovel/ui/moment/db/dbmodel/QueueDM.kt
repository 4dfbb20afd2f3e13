package org.welnovel.ui.moment.db.dbmodel

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * 代表[QueueDM]类是一个数据库模型。<br></br>
 *
 */
data class QueueDM(@Column(unique = true) var taskId: String = "",
                        @Column(unique = true) var mid: Long = 0,
                        var mUid: Long = 0,
                        @Column(unique = true) var aid: Long = 0
) : LitePalSupport()
