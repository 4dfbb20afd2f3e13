package adtable

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ad_device")
data class AdDeviceTable(
    val uuid: String,
) {

    /**
     * rowId is left out of equals and copy. 0 means Room assigns the id.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
}
