/*
 * Declares download storage for Room: insert a DownloadItem, update it and delete it, the latter
 * two matched by the item's id.
 */
package com.web.browser.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Update
import com.web.browser.model.DownloadItem

@Dao
interface DownloadDao {

    /**
     * Returns the new row's id.
     */
    @Insert
    fun insert(download: DownloadItem): Long

    @Update
    fun update(download: DownloadItem)

    @Delete
    fun delete(download: DownloadItem)
}
