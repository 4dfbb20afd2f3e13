package org.welnovel.room.dao.ad

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import app.ads.storage.AdDetailTable

@Dao
interface AdDetailDao {

    /**
     * On a key conflict the whole stored row is replaced, including close times written by the
     * update methods below.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(detail: AdDetailTable)

    /**
     * Returns null when no row has this hash.
     */
    @Query("SELECT * FROM ad_detail WHERE intro_hash = :introHash")
    fun getByIntroHash(introHash: Int): AdDetailTable?

    @Query("UPDATE ad_detail SET closeNearbyAdTime = :time WHERE intro_hash = :introHash")
    fun updateCloseNearbyAdTime(introHash: Int, time: Long)

    @Query("UPDATE ad_detail SET closeChatAdTime = :time WHERE intro_hash = :introHash")
    fun updateCloseChatAdTime(introHash: Int, time: Long)

    @Query("UPDATE ad_detail SET closeTimeLineAdTime = :time WHERE intro_hash = :introHash")
    fun updateCloseTimeLineAdTime(introHash: Int, time: Long)

}
