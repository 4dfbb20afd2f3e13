package org.welnovel.ui.chat

import android.os.Bundle

import org.welnovel.ui.ActionBar.ActionBarLayout
import org.welnovel.ui.ChatActivity

/**
 * Opens the chat that a bundle names ("user_id", "chat_id" ...) on a fragment stack.
 */
object ChatOpener {

    /** False when the stack is empty or the chat may not be opened. */
    @JvmStatic
    fun openChat(layout: ActionBarLayout?, bundle: Bundle): Boolean {
        val last = layout?.lastFragment ?: return false
        if (!last.messagesController.checkCanOpenChat(bundle, last)) {
            return false
        }
        return last.presentFragment(ChatActivity(bundle))
    }
}
