/*
 * Maps a bot action icon id to its drawable, tinted with the menu icon colour. Ids 0 to 4 each
 * have their own icon, and any other id falls back to the normal icon.
 */
@file:JvmName("BotFloatMenuViewKt")

package org.welnovel.ui.myviews

import android.graphics.drawable.Drawable
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme

internal fun getBotFloatActionIconDrawable(iconId: Int): Drawable? {
    return Theme.getResDrawableWithColorFilter(
        Theme.getColor("key_chat_bot_menu_icon"),
        when (iconId) {
            0 -> R.drawable.icon_auxiliaryrobot_service
            1 -> R.drawable.icon_auxiliaryrobot_topup
            2 -> R.drawable.icon_auxiliaryrobot_bet
            3 -> R.drawable.icon_auxiliaryrobot_points_updown
            4 -> R.drawable.icon_auxiliaryrobot_service_menu
            else -> R.drawable.icon_auxiliaryrobot_normal
        })
}
