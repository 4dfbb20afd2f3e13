/*
 * Shows a fixed notice that the user is banned from a chat. It uses the channel wording when
 * ChatObject reports a channel and the group wording otherwise, and takes its text and background
 * colours from the theme.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.widget.FrameLayout
import org.welnovel.messenger.ChatObject
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ChatBannedBinding
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.Theme

class ChatBannedView(context: Context, chat: TLRPC.Chat) : FrameLayout(context) {
    private val binding = ChatBannedBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        val text = when {
            ChatObject.isChannel(chat) -> {
                LocaleController.getString("ChannelBannedText", R.string.ChannelBannedText)
            }
            else -> {
                LocaleController.getString("ChatBannedText", R.string.ChatBannedText)
            }
        }

        binding.text.text = text
        binding.text.setTextColor(Theme.getColor("key_chat_bannedTextColor"))
        // The background is recoloured only when the layout gave the text a GradientDrawable; any
        // other background keeps its own colour.
        if (binding.text.background is GradientDrawable) {
            (binding.text.background as GradientDrawable).setColor(Theme.getColor("key_chat_bannedBackgroud"))
        }
    }
}
