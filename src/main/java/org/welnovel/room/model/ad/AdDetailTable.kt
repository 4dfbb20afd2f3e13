/*
 * Maps rows of the Room table ad_detail to an entity that holds a byte payload, an intro hash and
 * three close timestamps, each defaulting to 0.
 */
package org.welnovel.room.model.ad

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.jetbrains.annotations.NotNull

/**
 * 广告数据
 */
@Entity(tableName = "ad_detail")
data class AdDetailTable(
    @ColumnInfo(name = "intro_hash")val introHash:Int,
    @ColumnInfo(name = "detail")val detail:ByteArray,
    @ColumnInfo(name = "closeChatAdTime") val closeChatAdTime:Long = 0,
    @ColumnInfo(name = "closeTimeLineAdTime") val closeTimeLineAdTime: Long = 0,
    @ColumnInfo(name = "closeNearbyAdTime") val closeNearbyAdTime: Long = 0
){

    /**
     * Room generates id on insert while it is still 0, so callers build rows without it; because
     * it sits outside the constructor, equals and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    @NotNull @ColumnInfo(name = "id") var id:Int = 0

}
