/*
 * Room entity for ad_intro rows; rowId stays out of equals, and Room generates it.
 */
package adtable

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ad_intro")
data class AdIntroTable(
    val intro: String,
    val hash: Int,
    val uid: Int,
) {
    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
}
