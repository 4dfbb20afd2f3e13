/*
 * Declares bookmark storage for Room: find one bookmark by exact URL, insert one and get its row
 * id, update one matched by id.
 */
package com.web.browser.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.web.browser.model.Bookmark

@Dao
interface BookmarksDao {

    @Query("SELECT * FROM bookmarks WHERE url = :url LIMIT 1")
    fun findByUrl(url: String): Bookmark?

    @Insert
    fun insert(bookmark: Bookmark): Long

    @Update
    fun update(bookmark: Bookmark)
}
