/*
 * LitePal-stored server host and port, with a flag marking the current entry.
 */
package org.welnovel.ui.moment.db.dbmodel

import org.litepal.crud.LitePalSupport

data class ServerConfig(
    var host: String = "",
    var port: Int = -1,
    var current: Boolean = false
): LitePalSupport() {
}
