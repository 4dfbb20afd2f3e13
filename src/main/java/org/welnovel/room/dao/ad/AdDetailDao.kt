/*
 * Room access to ad_detail rows keyed by intro_hash: an insert that overwrites, one lookup, and
 * three updates that each stamp one close-time column for the matching rows.
 */
package org.welnovel.room.dao.ad

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import org.welnovel.room.model.ad.AdDetailTable

@Dao
interface AdDetailDao {

    /**
     * REPLACE removes a row whose key clashes before inserting, so saving the same detail again
     * overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(detail: AdDetailTable)

    @Query("SELECT * FROM ad_detail WHERE intro_hash = :introHash")
    fun queryByUrlHash(introHash: Int): AdDetailTable?

    @Query("UPDATE ad_detail SET closeNearbyAdTime = :time WHERE intro_hash = :introHash")
    fun updateCloseNearbyAdTime(introHash: Int, time: Long)

    /**
     * This writes closeChatAdTime; an intro_hash with no row makes any of these updates change
     * nothing.
     */
    @Query("UPDATE ad_detail SET closeChatAdTime = :time WHERE intro_hash = :introHash")
    fun updateCloseAdTime(introHash: Int, time: Long)

    @Query("UPDATE ad_detail SET closeTimeLineAdTime = :time WHERE intro_hash = :introHash")
    fun updateCloseMomentAdTime(introHash: Int, time: Long)

}
