package org.welnovel.ui.moment.db.dbmodel

import org.litepal.crud.LitePalSupport

/**
 * Where a moment was posted; a moment row links to one coordinate row.
 */
data class CoordinateDM(
        var name: String = "",
        var country: String = "",
        var city: String = "",
        var address: String = "",
        var lat: Float = 0f,
        var lng: Float = 0f
) : LitePalSupport()
