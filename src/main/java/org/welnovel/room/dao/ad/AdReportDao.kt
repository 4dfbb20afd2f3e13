/*
 * Records ad_report rows and tracks their report_state; rows still at state 0 are what
 * queryReportFailed returns.
 */
package org.welnovel.room.dao.ad

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.welnovel.room.model.ad.AdReportTable

@Dao
interface AdReportDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(report: AdReportTable)

    @Query("SELECT * FROM ad_report WHERE report_state = 0")
    fun queryReportFailed(): List<AdReportTable>

    /**
     * Rows are matched by report_time, so every row sharing that time gets the new state; the
     * result is the number of rows changed, 0 when none match.
     */
    @Query("UPDATE ad_report SET report_state = :reportState WHERE report_time = :reportTime")
    fun updateReportState(reportState: Int, reportTime: Int): Int

    @Query("SELECT * FROM ad_report WHERE ad_id = :adId AND event_type = 1 AND ad_type = :adType")
    fun queryAdShowEventByAdId(adId: String, adType: Int): AdReportTable?

}
