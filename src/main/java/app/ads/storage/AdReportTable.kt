/*
 * Room entity for ad_report rows, one ad event per device with its time and upload state.
 */
package app.ads.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ad_report")
data class AdReportTable(
    //设备id
    @ColumnInfo(name = "device_id")
    val uuid : String,
    //广告id
    @ColumnInfo(name = "ad_id")
    var adId : String,
    //0:曝光广告,1:播放广告
    @ColumnInfo(name = "event_type")
    val eventType : Int,
    //上报时间
    @ColumnInfo(name = "report_time")
    val reportTime : Int,
    //0未上报,1上报成功,2上报失败
    @ColumnInfo(name = "report_state")
    var reportState : Int,
    @ColumnInfo(name = "ad_type")
    var adType : Int
) {
    /**
     * Assigned by Room on insert and left out of data-class equality.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0

    companion object {
        @JvmStatic
        val TYPE_NONE = 0
        @JvmStatic
        val TYPE_DEFAULT = 1
    }
}
