/*
 * Room entity for ad_detail rows. Each row holds a detail blob for one intro_hash and three
 * per-placement close times.
 */
package app.ads.storage

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ad_detail")
data class AdDetailTable(
    @ColumnInfo(name = "intro_hash")
    val introHash: Int,
    val detail: ByteArray,
    val closeChatAdTime: Long = 0L, //关闭chat广告的时间,默认未关闭
    val closeTimeLineAdTime: Long = 0L, //关闭时间线广告的时间,默认未关闭
    val closeNearbyAdTime: Long = 0L //关闭nearby广告的时间,默认未关闭
) {
    /**
     * Declared outside the constructor, so data-class equals and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
}
