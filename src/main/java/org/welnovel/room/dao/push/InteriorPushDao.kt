/*
 * Keeps interior_push windows keyed by send_time and finds the one covering a given time.
 */
package org.welnovel.room.dao.push

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import org.welnovel.room.model.push.InteriorPush

@Dao
interface InteriorPushDao {

    /**
     * Both bounds are inclusive: with send_time 100 and sleep_time 30, times 100 to 130 match;
     * with no ORDER BY, overlapping windows give an arbitrary one.
     */
    @Query("SELECT * FROM interior_push WHERE :time >= send_time AND :time <= (send_time + sleep_time) LIMIT 1")
    fun queryInteriorPushActiveByTime(time: Int): InteriorPush?

    @Insert
    fun insertAll(vararg interiorPush: InteriorPush)

    @Query("UPDATE interior_push SET sleep_time = :sleepTime WHERE send_time = :sendTime")
    fun updateSleepTimeBySendTime(sleepTime: Int, sendTime: Int)

    /**
     * The value is stored in the receive_time column.
     */
    @Query("UPDATE interior_push SET receive_time = :pongTime WHERE send_time = :sendTime")
    fun updatePongTimeBySendTime(pongTime: Int, sendTime: Int)

}
