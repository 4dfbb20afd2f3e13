/*
 * Receives the result of the tag picker for a group info screen. It closes the picker and, when
 * the fragment has a chat, asks the messages controller to store the chosen tag ids for that chat.
 */
package org.welnovel.ui.chat

import org.welnovel.messenger.ChatUtils
import org.welnovel.tgnet.TLRPC

class TagSelectionCallback(private val dialog: TagSelectActivity, private val fragment: GroupInfoFragment) : TagSelectActivity.TagSelectActivityDelegate {

    /**
     * The picker is closed before the chat check, so it closes even when no update request is
     * sent.
     */
    override fun onLabelSelected(tags: ArrayList<Int>) {
        dialog.finishFragment()
        if (fragment.chat == null) return
        // A megagroup is addressed as a channel peer by channel_id and any other chat as a plain
        // chat peer; both carry the chat's id and access_hash.
        val inputPeer = if (ChatUtils.isMegagroup(fragment.chat)) {
            TLRPC.TL_inputPeerChannel().apply {
                channel_id = fragment.chat!!.id
                access_hash = fragment.chat!!.access_hash
            }
        } else {
            TLRPC.TL_inputPeerChat().apply {
                chat_id = fragment.chat!!.id
                access_hash = fragment.chat!!.access_hash
            }
        }
        fragment.messagesController.updateChatTags(inputPeer, tags)
    }

}
