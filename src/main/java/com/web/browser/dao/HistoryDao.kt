/*
 * Declares a single history write: inserting an entry returns its row id.
 */
package com.web.browser.dao

import androidx.room.Dao
import androidx.room.Insert
import com.web.browser.model.HistoryItem

@Dao
interface HistoryDao {

    @Insert
    fun insert(item: HistoryItem): Long
}
