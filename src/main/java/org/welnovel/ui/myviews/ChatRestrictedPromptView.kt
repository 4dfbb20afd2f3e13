/*
 * Shows a banned-user notice for a chat. The inflated layout's text view gets a message chosen by
 * whether the chat is a broadcast, and it also gets themed text and background colours.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout

import org.welnovel.messenger.ChatObject
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ChatRestrictedLayoutBinding
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.Theme

class ChatRestrictedPromptView(context: Context, chat: TLRPC.Chat) :
    FrameLayout(context) {

    private val tv = ChatRestrictedLayoutBinding.inflate(LayoutInflater.from(context), this, true).tv

    init {
        val string = if (ChatObject.isBroadcast(chat))
            LocaleController.getString("ChannelBannedText", R.string.ChannelBannedText)
        else
            LocaleController.getString("ChatBannedText", R.string.ChatBannedText)
        tv.text = string
        tv.setTextColor(Theme.getColor("key_chat_bannedTextColor"))
        val background = tv.background
        // The background colour is applied only when the text view's drawable is a
        // GradientDrawable. Any other kind of background keeps its own colour.
        if (background is GradientDrawable) {
            background.setColor(Theme.getColor("key_chat_bannedBackgroud"))
        }

    }

}
