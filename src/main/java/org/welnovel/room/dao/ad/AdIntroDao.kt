/*
 * Saves ad_intro rows and looks them up per uid, either by hash or as the entry with the highest
 * id.
 */
package org.welnovel.room.dao.ad

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.welnovel.room.model.ad.AdIntroTable

@Dao
interface AdIntroDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(intro: AdIntroTable)

    /**
     * Parameters come as uid then hash, the reverse of their order in the WHERE clause.
     */
    @Query("SELECT * FROM ad_intro WHERE hash = :hash AND uid = :uid")
    fun queryByHash(uid: Int, hash: Int): AdIntroTable?

    @Query("SELECT * FROM ad_intro WHERE uid = :uid ORDER BY id DESC LIMIT 0,1")
    fun queryLast(uid: Int): AdIntroTable?

}
