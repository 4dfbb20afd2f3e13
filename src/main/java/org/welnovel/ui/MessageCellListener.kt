/*
 * Forwards click, long-click and action events from message cells to the chat screen, passing the
 * cell, message and extra code through unchanged; only the click handler also receives the
 * position.
 */
package org.welnovel.ui

import org.welnovel.messenger.MessageObject
import org.welnovel.ui.Cells.MessageCell2

class MessageCellListener(private val chatActivity: ChatActivity) : MessageCell2.MessageCellListener {

    override fun onMessageCellClick(cell: MessageCell2, position: Int, messageObject: MessageObject, extra: Int) {
        chatActivity.handleMessageClick(position, cell, messageObject, extra)
    }

    /**
     * The returned Boolean comes straight from the chat screen's long-click handler.
     */
    override fun onMessageCellLongClick(cell: MessageCell2, position: Int, messageObject: MessageObject, extra: Int): Boolean {
        return chatActivity.handleMessageLongClick(messageObject, cell, extra)
    }

    override fun onMessageCellAction(cell: MessageCell2, position: Int, messageObject: MessageObject, extra: Int) {
        chatActivity.handleMessageAction(cell, messageObject, extra)
    }

}
