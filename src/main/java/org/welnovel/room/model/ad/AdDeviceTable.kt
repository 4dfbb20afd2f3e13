package org.welnovel.room.model.ad

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ad_device")
data class AdDeviceTable(
    @ColumnInfo(name = "uuid") val uuid: String,
) {

    /**
     * id is left out of equals and copy. 0 means Room assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "id") var id: Int = 0
}
