/*
 * A data class with two defaulted string fields, stored as a LitePal row.
 */
package org.welnovel.ui

import org.litepal.crud.LitePalSupport

data class MusicInfo(var key: String = "", var imageUrl: String = "") : LitePalSupport()
