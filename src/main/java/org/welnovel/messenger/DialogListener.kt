/*
 * Declares the callbacks an implementer receives for sync lifecycle events, dialog-list updates
 * and per-dialog state changes such as unread, pin, mute or typing.
 */
package org.welnovel.messenger

import org.welnovel.tgnet.TLRPC

interface DialogListener {

    fun onSyncStart()
    fun onSyncFinish()
    fun onSyncCancel()
    fun onSyncError()
    fun onRefresh()
    fun onMessagesUpdated(senId:ArrayList<Long>,newDialogs:ArrayList<TLRPC.Dialog>,force:Boolean)
    fun onUnreadChanged()
    fun onPinChanged()
    fun onMuteChanged()
    fun onArchiveChanged()
    fun onDraftChanged()
    fun onTyping()
    fun onPresenceChanged()
    /**
     * Unlike onMessagesUpdated, both lists here are nullable, so implementers must handle null.
     */
    fun onDialogsUpdated(newConversationList: ArrayList<Long>?, newDialogs: ArrayList<TLRPC.Dialog>?,force: Boolean)
    fun onBlockChanged()
    fun onChatsRemoved(conversation: ArrayList<Long>)
    fun onLoadingChanged(showLoadingList: Boolean)
}
