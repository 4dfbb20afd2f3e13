/*
 * LitePal row storing a url with its content and an image name and key.
 */
package org.welnovel.ui.moment.db.dbmodel

import org.litepal.crud.LitePalSupport

data class MomentSummary(
        var url: String = "",
        var content: String = "",
        var imgFileName: String = "",
        var imgKey: String = "") : LitePalSupport()
