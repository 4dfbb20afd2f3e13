/*
 * Database-backed category record, stored through LitePal, naming a group of bot entries.
 */
package org.welnovel.ui.BotSquare.db

import org.litepal.crud.LitePalSupport

data class BotSquareCategory(
    var name: String = "",
    var bots: MutableList<BotSquareData> = mutableListOf()
) : LitePalSupport()
