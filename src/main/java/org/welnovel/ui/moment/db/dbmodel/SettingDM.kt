/*
 * LitePal-stored per-user settings record, one row per uid.
 */
package org.welnovel.ui.moment.db.dbmodel

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

/**
 * uid is declared as a unique column, so saving a second row with the same uid violates the table
 * constraint.
 */
data class SettingDM(
    @Column(unique = true)
    var uid: Int = 0,
    var invisible: String = "",
    var notView: String = "",
    var visibleRange: Int = 1,
    var strangerView: Int = 10
) : LitePalSupport()
