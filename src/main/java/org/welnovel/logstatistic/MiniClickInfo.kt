package org.welnovel.logstatistic

import model.DataModel

/**
 * One click on a mini program entry, queued under log key 14 (Key14LogHandler). key_id is the
 * connection's session id; source tells which entry was clicked, 0 being the home game tab.
 */
data class MiniClickInfo(
    val key_id: Long,
    val user_id: Int,
    val source: Int
) : DataModel
