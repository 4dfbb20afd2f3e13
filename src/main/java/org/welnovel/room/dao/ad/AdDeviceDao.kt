/*
 * Stores ad_device rows and reads one of them back.
 */
package org.welnovel.room.dao.ad

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.welnovel.room.model.ad.AdDeviceTable

@Dao
interface AdDeviceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg adDevice: AdDeviceTable)

    /**
     * Returns null when the table is empty, and only the first row if it holds several.
     */
    @Query("SELECT * FROM ad_device")
    fun queryAll(): AdDeviceTable?

}
