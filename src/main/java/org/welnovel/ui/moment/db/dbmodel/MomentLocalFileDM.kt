/*
 * Maps a file key to its local path, at most one row per key.
 */
package org.welnovel.ui.moment.db.dbmodel

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

data class MomentLocalFileDM(
        @Column(unique = true)
        var key: String = "",
        var path: String = ""
) : LitePalSupport() {
}
