/*
 * Declares tab storage for Room: all tabs in position order, insert with row id returned, update
 * or delete by id, and clearing the table.
 */
package com.web.browser.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.web.browser.model.Tab

@Dao
interface TabsDao {

    @Query("SELECT * FROM tabs ORDER BY position")
    fun getAll(): List<Tab>

    @Insert
    fun insert(tab: Tab): Long

    @Update
    fun update(tab: Tab)

    @Delete
    fun delete(tab: Tab)

    @Query("DELETE FROM tabs")
    fun deleteAll()
}
