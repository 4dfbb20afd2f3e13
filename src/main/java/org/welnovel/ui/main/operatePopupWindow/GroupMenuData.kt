/*
 * Builds the popup menu entries for a group or channel dialog, each a label, icon and click
 * handler. It reads the dialog's mute, unread, pin, archive and folder state and the chat's kind
 * and creator flag once. It then builds every candidate item and adds only those that match that
 * state, in a fixed order. Each click is passed to the fragment's dialogOperateController.
 */
package org.welnovel.ui.main.operatePopupWindow

import android.graphics.drawable.Drawable
import android.view.View
import android.view.View.OnClickListener
import org.welnovel.messenger.ChatObject
import org.welnovel.messenger.DialogObject
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme

class GroupMenuData : IMenuData {

    override fun getMenuItems(baseFragment: BaseFragment, dialog: TLRPC.TL_dialog?, currentUser: TLRPC.User?, currentChat: TLRPC.Chat?, chatInfo: TLRPC.ChatFull?): ArrayList<Triple<String, Drawable?,
                    View.OnClickListener>> {
        baseFragment.parentActivity
        // One-element list shared by the archive, delete, read-state and pin handlers; a null
        // dialog puts id 0 in it.
        val dialogIds = ArrayList<Long>(1)
        dialogIds.add(dialog?.id ?: 0)
        val isDialogMuted = baseFragment.messagesController.isDialogMuted(dialog?.id ?:0)
        val unreadCount = dialog?.unread_count ?: 0
        val unreadMark = dialog?.unread_mark
        val pinned = dialog?.pinned
        val archive = DialogObject.archived(dialog)
        // Archive and unarchive are offered only when the controller does not report the dialog as
        // a service dialog or the user's own.
        val notMy = !baseFragment.dialogOperateController.isServiceOrMySelf(dialog)
        val currentFolderId = dialog?.folder_id ?: 0
        // 0 means group and 1 means broadcast channel. A null chat gives 0, a megagroup with id 5
        // gives 0, a non-megagroup channel with id 5 gives 1, and any negative id gives 1.
        val type = if (currentChat == null || currentChat.id >= 0 && (!ChatObject.isChannel(currentChat) || currentChat.megagroup)) 0 else 1
        val isCreator = currentChat?.creator ?: false

        // Every candidate is built even if unused. Its lambda captures the values computed above,
        // so a later click acts on the state read when the menu was built.
        val archiveItem = Triple(LocaleController.getString("Archive", R.string.Archive), Theme.archiveDrawableBlue, OnClickListener { baseFragment.dialogOperateController.onArchive(currentFolderId, dialogIds) })
        val unArchiveItem = Triple(LocaleController.getString("Unarchive", R.string.Unarchive), Theme.menuIconUnArchive, OnClickListener { baseFragment.dialogOperateController.onUnArchive(currentFolderId, dialogIds) })
        val deleteItem = Triple(LocaleController.getString("Delete", R.string.Delete), Theme.menuIconDelete, OnClickListener { baseFragment.dialogOperateController.onShowDelete(dialogIds, null) })
        val addGroupMemberItem = Triple(LocaleController.getString("AddMember", R.string.AddMember), Theme.menuIconAddMember, OnClickListener { baseFragment.dialogOperateController?.addGroupMember(baseFragment, currentChat, chatInfo) })
        val addSubscriberItem = Triple(LocaleController.getString("AddSubscriber", R.string.AddSubscriber), Theme.menuIconAddMember, OnClickListener { baseFragment.dialogOperateController?.addSubscriber(baseFragment, currentChat, chatInfo) })
        // Mute and unmute run the same toggle; isDialogMuted below only chooses which label and
        // icon appear.
        val muteItem = Triple(LocaleController.getString("Mute", R.string.Mute), Theme.menuIconTurnOffNotifi, OnClickListener { baseFragment.dialogOperateController?.toggleMute(dialog?.id?:0) })
        val unmuteItem = Triple(LocaleController.getString("Unmute", R.string.Unmute), Theme.menuIconTurnOnNotifi, OnClickListener { baseFragment.dialogOperateController?.toggleMute(dialog?.id?:0) })
        val toUnreadItem = Triple(LocaleController.getString("SetToUnread", R.string.SetToUnread), Theme.menuIconToUnread, OnClickListener { baseFragment.dialogOperateController?.setDialogToUnread(dialogIds) })
        val toReadItem = Triple(LocaleController.getString("SetToRead", R.string.SetToRead), Theme.menuIconToRead, OnClickListener { baseFragment.dialogOperateController?.setDialogToRead(dialogIds, currentFolderId) })
        val pinItem = Triple(LocaleController.getString("PinToTop", R.string.PinToTop), Theme.menuIconPin, OnClickListener { baseFragment.dialogOperateController?.handleChatPin(true, dialogIds) })
        val unPinItem = Triple(LocaleController.getString("UnpinFromTop", R.string.UnpinFromTop), Theme.menuIconUnPin, OnClickListener { baseFragment.dialogOperateController?.handleChatPin(false, dialogIds) })

        // The label is one of four strings chosen by type and creator flag; for example, a channel
        // creator sees ChannelDelete. The handler is the same in every case and receives
        // isCreator.
        val exitItem = Triple(if (type != 0) {
            if (isCreator) {
                LocaleController.getString("ChannelDelete", R.string.ChannelDelete)
            } else {
                LocaleController.getString("ExitChannel", R.string.ExitChannel)
            }
        } else {
            if (isCreator) {
                LocaleController.getString("DisbandGroupMenu", R.string.DisbandGroupMenu)
            } else {
                LocaleController.getString("ExitGroup", R.string.ExitGroup)
            }
        }, Theme.menuIconLeaveGroup, OnClickListener { baseFragment.dialogOperateController.leaveGroupOrChannel(dialog?.id?:0, isCreator) })

        var menuItems = ArrayList<Triple<String, Drawable?, View.OnClickListener>>()

        if(notMy){
            if(archive){
                menuItems.add(unArchiveItem)
            }else{
                menuItems.add(archiveItem)
            }
        }
        menuItems.add(deleteItem)

        // Type 1 arises only from a non-null chat, so the channel branch can force-unwrap it.
        // Subscribers are offered only for a non-megagroup channel with loaded full info where the
        // user is creator or may view participants.
        when(type){
            0 -> {
                if(ChatObject.canInviteUser(baseFragment.currentAccount, currentChat, chatInfo, null)){
                    menuItems.add(addGroupMemberItem)
                }
            }
            else -> {
                // 频道
                if (!currentChat!!.megagroup && chatInfo != null && (currentChat.creator || chatInfo.can_view_participants)) {
                    menuItems.add(addSubscriberItem)
                }
            }
        }

        menuItems.add(exitItem)

        if(isDialogMuted){
            menuItems.add(unmuteItem)
        }else{
            menuItems.add(muteItem)
        }

        // Mark-as-unread appears only when there are no unread messages and no manual mark. A null
        // dialog gives a null mark, which falls to mark-as-read.
        if(unreadMark == false && unreadCount == 0){
            menuItems.add(toUnreadItem)
        }else{
            menuItems.add(toReadItem)
        }

        // A null pinned value, as from a null dialog, takes the unpin branch just as true does.
        if(pinned != false){
            menuItems.add(unPinItem)
        }else{
            menuItems.add(pinItem)
        }


        return menuItems
    }

}
