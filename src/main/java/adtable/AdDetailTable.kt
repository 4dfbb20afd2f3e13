/*
 * Room entity mapping the ad_detail table; the three long time columns default to 0.
 */
package adtable

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ad_detail")
data class AdDetailTable(
    @ColumnInfo(name = "intro_hash") val introHash: Int,
    val detail: ByteArray,
    val closeChatAdTime: Long = 0L,
    val closeTimeLineAdTime: Long = 0L,
    val closeNearbyAdTime: Long = 0L,
) {
    /**
     * Declared in the body, so data-class equals and copy ignore it; 0 lets Room assign it.
     */
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
}
