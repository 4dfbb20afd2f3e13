/*
 * Defines a LitePal-stored data class that holds a cover key, file name and creation time for each
 * uid.
 */
package org.welnovel.ui.moment.db.dbmodel

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

data class CoverDM(
        @Column(unique = true)
        var uid: Int = 0,
        var coverKey: String = "",
        var fileName: String = "",
        var createTime: Long = 0
) : LitePalSupport()
