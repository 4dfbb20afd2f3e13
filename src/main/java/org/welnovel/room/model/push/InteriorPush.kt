package org.welnovel.room.model.push

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * id is declared outside the constructor, so equals, hashCode, copy and toString ignore it.
 */
@Entity(tableName = "interior_push")
data class InteriorPush(
    @ColumnInfo(name = "send_time") val sendTime: Int?,
    @ColumnInfo(name = "receive_time") val receiveTime: Int?,
    @ColumnInfo(name = "sleep_time") val sleepTime: Int?
) {
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") var id: Int = 0
}
