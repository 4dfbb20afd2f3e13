/*
 * Maps rows of the Room table ad_report to an entity recording one ad event for a device, with its
 * time, type and report state.
 */
package org.welnovel.room.model.ad

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.jetbrains.annotations.NotNull

@Entity(tableName = "ad_report")
data class AdReportTable(
    @ColumnInfo(name = "device_id")val uuid:String,
    @ColumnInfo(name = "ad_id")var adId:String,
    @ColumnInfo(name = "event_type")val eventType:Int,
    @ColumnInfo(name = "report_time")val reportTime:Int,
    @ColumnInfo(name = "report_state")var reportState:Int,
    @ColumnInfo(name = "ad_type")var adType:Int
){
    /**
     * These are the two values reportState takes here: 0 for failed and 1 for success.
     */
    companion object{
        val reportFailed = 0
        val reportSuccess = 1
    }
    /**
     * Room generates this key on insert while it is 0; it is not part of the constructor, so
     * equals and copy skip it.
     */
    @PrimaryKey(autoGenerate = true)
    @NotNull @ColumnInfo(name = "id") var id:Int = 0
}
