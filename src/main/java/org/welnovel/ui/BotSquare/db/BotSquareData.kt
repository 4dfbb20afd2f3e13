package org.welnovel.ui.BotSquare.db

import org.litepal.crud.LitePalSupport

/**
 * A bot of the bot square, as stored by LitePal: its user id, its texts, and for the first bot
 * of a category the category's name. Every parameter has a default, so a no-argument constructor
 * exists for LitePal.
 */
data class BotSquareData(
    var uid: Int = 0,
    var slogan: String = "",
    var about: String = "",
    var description: String = "",
    var first: Boolean = false,
    var categoryName: String = ""
) : LitePalSupport()
