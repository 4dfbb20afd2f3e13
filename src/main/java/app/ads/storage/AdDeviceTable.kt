/*
 * Room entity for ad_device rows, each holding one uuid string.
 */
package app.ads.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ad_device")
data class AdDeviceTable(
    val uuid: String
) {
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
}
