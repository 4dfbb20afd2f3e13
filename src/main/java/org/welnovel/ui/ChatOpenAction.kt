/*
 * Opens a nearby chat chosen by list position. If the current user is not in that chat, it joins
 * it through NearbyActivity; otherwise it pushes the group profile screen for the chat id. A
 * position past the list end does nothing.
 */
package org.welnovel.ui

import androidx.core.os.bundleOf
import org.welnovel.messenger.ChatObject
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.chat.GroupProfile_V2

internal class ChatOpenAction(private val position: Int, private val owner: NearbyActivity) : () -> Any {
    override fun invoke(): Any {
        if (position < NearbyActivity.getNearbyChats(owner).size) {
            // The cast requires every entry of the nearby chat list to be a PeerLocated, or it
            // throws.
            val peerInfo = NearbyActivity.getNearbyChats(owner)[position] as TlObjects.PeerLocated
            val chatId = NearbyActivity.getChatId(owner, peerInfo.peer)
            val chat = NearbyActivity.getChat(owner, chatId)
            if (!ChatObject.isInChat(chat)) {
                //直接加群
                NearbyActivity.joinChat(owner, chatId)
            } else {
                //进入群详情
                val args = bundleOf("chat_id" to chatId)
                owner.presentFragment(GroupProfile_V2(args))
            }
        }
        return Unit
    }
}
