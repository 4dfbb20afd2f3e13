package org.welnovel.room.dao.ad

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ads.storage.AdDeviceTable

@Dao
interface AdDeviceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(vararg adDevice: AdDeviceTable)

    /**
     * Maps to a single row: null when the table is empty, otherwise the first row returned.
     */
    @Query("SELECT * FROM ad_device")
    fun getAll(): AdDeviceTable?

}
