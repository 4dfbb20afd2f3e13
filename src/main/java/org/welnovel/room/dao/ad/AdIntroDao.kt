package org.welnovel.room.dao.ad

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ads.storage.AdIntroTable

@Dao
interface AdIntroDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(intro: AdIntroTable)

    /**
     * Parameter order differs from the query, but Room binds by name, so uid and hash still match.
     */
    @Query("SELECT * FROM ad_intro WHERE hash = :hash AND uid = :uid")
    fun getByHashAndUid(uid: Int, hash: Int): AdIntroTable?

    @Query("SELECT * FROM ad_intro WHERE uid = :uid ORDER BY id DESC LIMIT 0,1")
    fun getLatestByUid(uid: Int): AdIntroTable?

}
