/*
 * Shows a banned notice for one chat: the constructor inflates chat_restricted_layout into this
 * frame and fills its tv TextView with localized text chosen from the chat. It then applies theme
 * colors to that text and its background, and never updates later.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.widget.FrameLayout
import android.widget.TextView
import org.welnovel.messenger.ChatUtils
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.Theme

class ChatRestrictedView @JvmOverloads constructor(
    context: Context,
    chat: TLRPC.Chat
) : FrameLayout(context) {

    init {
        inflate(context, R.layout.chat_restricted_layout, this)
        // The channel wording is used only when ChatUtils.isBroadcastChannel accepts chat; every
        // other chat gets the chat wording.
        val text = if (ChatUtils.isBroadcastChannel(chat)) {
            LocaleController.getString("ChannelBannedText", R.string.ChannelBannedText)
        } else {
            LocaleController.getString("ChatBannedText", R.string.ChatBannedText)
        }
        val tv = R.id.tv
        findViewById<TextView>(tv).text = text
        findViewById<TextView>(tv).setTextColor(Theme.getColor("key_chat_bannedTextColor"))
        // The background is tinted only when it is a GradientDrawable; any other drawable, or
        // none, is left untouched, so the cast cannot throw.
        if (findViewById<TextView>(tv).background is GradientDrawable) {
            val gd = findViewById<TextView>(tv).background as GradientDrawable
            gd.setColor(Theme.getColor("key_chat_bannedBackgroud"))
        }
    }
}
