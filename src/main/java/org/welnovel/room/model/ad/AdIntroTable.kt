/*
 * Maps rows of the Room table ad_intro to an entity holding an intro string, its integer hash and
 * a uid.
 */
package org.welnovel.room.model.ad

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import org.jetbrains.annotations.NotNull

@Entity(tableName = "ad_intro")
data class AdIntroTable(
    @ColumnInfo(name = "intro")val intro: String,
    @ColumnInfo(name = "hash")val hash:Int,
    @ColumnInfo(name = "uid")val uid:Int
){

    /**
     * Room fills this in on insert while it is 0; equals ignores it.
     */
    @PrimaryKey(autoGenerate = true)
    @NotNull @ColumnInfo(name = "id") var id:Int = 0

}
