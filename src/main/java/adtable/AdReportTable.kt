/*
 * Room entity for the ad_report table, mapping each property to a snake_case column; adId,
 * reportState and adType can be changed after construction.
 */
package adtable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ad_report")
data class AdReportTable(
    @ColumnInfo(name = "device_id") val uuid: String,
    @ColumnInfo(name = "ad_id") var adId: String,
    @ColumnInfo(name = "event_type") val eventType: Int,
    @ColumnInfo(name = "report_time") val reportTime: Int,
    @ColumnInfo(name = "report_state") var reportState: Int,
    @ColumnInfo(name = "ad_type") var adType: Int,
) {
    /**
     * Declared outside the constructor, so equals and copy ignore it; Room generates it.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0

    companion object {
        val FIRST_CONSTANT = 0

        val SECOND_CONSTANT = 1
    }
}
