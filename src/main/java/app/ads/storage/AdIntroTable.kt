/*
 * Room entity for ad_intro rows, pairing intro text with a hash and uid.
 */
package app.ads.storage

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ad_intro")
data class AdIntroTable(
    val intro: String,
    val hash : Int,
    val uid : Int
) {

    @PrimaryKey(autoGenerate = true)
    var rowId: Int = 0
}
