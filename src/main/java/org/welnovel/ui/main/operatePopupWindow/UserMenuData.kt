/*
 * Builds the operation menu for a one-to-one dialog as an ordered list of label, icon and
 * click-listener triples. One call to getMenuItems reads the dialog's flags and the user's state,
 * creates every candidate entry up front, then adds a chosen subset in a fixed order. The
 * listeners act on the fragment's dialogOperateController and share one dialogIds list and folder
 * id, both captured when the menu is built. A null user gives an empty list.
 */
package org.welnovel.ui.main.operatePopupWindow

import android.graphics.drawable.Drawable
import android.view.View

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.DialogObject
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.Report
import org.welnovel.messenger.UserObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme

/**
 * Menu source for dialogs with a single user; the other getMenuItems arguments about chats are not
 * read here.
 */
class UserMenuData : IMenuData {

    /**
     * Each triple is built whether or not it is shown; the if-chain at the end decides which ones
     * enter the list and in what order.
     */
    override fun getMenuItems(
        baseFragment: BaseFragment,
        dialog: TLRPC.TL_dialog?,
        currentUser: TLRPC.User?,
        currentChat: TLRPC.Chat?,
        chatInfo: TLRPC.ChatFull?
    ): ArrayList<Triple<String, Drawable?, View.OnClickListener>> {
        baseFragment.parentActivity
        val menuItems: ArrayList<Triple<String, Drawable?, View.OnClickListener>> = ArrayList()
        // Holds exactly one id, so every bulk operation below acts only on this dialog; a null
        // dialog contributes id 0.
        val dialogIds = ArrayList<Long>(1)
        dialogIds.add(dialog?.id ?: 0L)
        val isDialogMuted: Boolean = baseFragment.messagesController.isDialogMuted(dialog?.id ?: 0L)
        val unreadCount = dialog?.unread_count ?: 0
        // These two stay nullable, so the later "== false" tests treat a missing dialog as neither
        // unmarked nor unpinned.
        val isUnreadMarked = dialog?.unread_mark
        val isPinned = dialog?.pinned
        val isArchive = DialogObject.archived(dialog)
        val isContact = currentUser?.contact == true
        val isServiceNumber = currentUser != null && UserObject.isServerNumber(currentUser)
        // The archive entry is offered only when isServiceOrMySelf returns false for this dialog.
        val normalChat = !baseFragment.dialogOperateController.isServiceOrMySelf(dialog)
        val isMySelf = currentUser != null && UserObject.isUserSelf(currentUser)
        // Folder id passed to archive, unarchive and read actions; it defaults to 0 when there is
        // no dialog.
        val groupId = dialog?.folder_id ?: 0
        // The encrypted chat is looked up by the high 32 bits of the dialog id
        val encryptedChat =
            if (dialog == null || dialog.id == 0L) {
                // A null dialog or id 0 skips the lookup. For id 0x0000000500000000 the shift
                // gives 5 as the encrypted chat id.
                null
            } else baseFragment.messagesController.getEncryptedChat(dialog.id.shr(32).toInt())
        val fragmentData = Triple(
            LocaleController.getString("Archive", R.string.Archive),
            Theme.archiveDrawableBlue,
            View.OnClickListener {
                baseFragment.dialogOperateController.onArchive(
                    groupId,
                    dialogIds
                )
            }
        )
        val fragmentUnArchive =
            Triple(
                LocaleController.getString("Unarchive", R.string.Unarchive),
                Theme.menuIconUnArchive,
                View.OnClickListener {
                    baseFragment.dialogOperateController.onUnArchive(
                        groupId,
                        dialogIds
                    )
                }
            )
        val fragmentDelete =
            Triple(
                LocaleController.getString("Delete", R.string.Delete),
                Theme.menuIconDelete,
                View.OnClickListener {
                    baseFragment.dialogOperateController.onShowDelete(dialogIds, null)
                }
            )
        val fragmentReport =
            Triple(
                LocaleController.getString("Report", R.string.Report),
                Theme.menuIconReport,
                View.OnClickListener {
                    // The menu is returned empty when currentUser is null, so in a shown menu this
                    // id is the user's id as a string.
                    val id = currentUser?.id.toString()
                    val type = if (currentUser != null)
                        1
                    else 2
                    val messageIds = ArrayList<Int>(0)
                    // Opens the report page first, then closes the operation window so it does not
                    // stay over the new page.
                    baseFragment.presentFragment(
                        AlertsCreator.generalReportPage(
                            Report(
                                id,
                                type,
                                0,
                                messageIds
                            )
                        )
                    )
                    baseFragment.dialogOperateController.closeDialogOperaWindow()
                }
            )
        // Mute and Unmute both call toggleMute; only the label and icon differ, chosen from the
        // current mute state.
        val fragmentTurnOffNotifi =
            Triple(
                LocaleController.getString("Mute", R.string.Mute),
                Theme.menuIconTurnOffNotifi,
                View.OnClickListener { baseFragment.dialogOperateController?.toggleMute(dialog?.id ?: 0L) }
            )
        val fragmentTurnOnNotifi =
            Triple(
                LocaleController.getString("Unmute", R.string.Unmute),
                Theme.menuIconTurnOnNotifi,
                View.OnClickListener { baseFragment.dialogOperateController?.toggleMute(dialog?.id ?: 0L) }
            )
        val fragmentSetToUnread =
            Triple(
                LocaleController.getString("SetToUnread", R.string.SetToUnread),
                Theme.menuIconToUnread,
                View.OnClickListener { baseFragment.dialogOperateController?.setDialogToUnread(dialogIds) }
            )
        val fragmentToRead =
            Triple(
                LocaleController.getString("SetToRead", R.string.SetToRead),
                Theme.menuIconToRead,
                View.OnClickListener { baseFragment.dialogOperateController?.setDialogToRead(dialogIds, groupId) }
            )
        val fragmentPin =
            Triple(
                LocaleController.getString("PinToTop", R.string.PinToTop),
                Theme.menuIconPin,
                View.OnClickListener { baseFragment.dialogOperateController?.handleChatPin(true, dialogIds) }
            )
        val fragmentUnPin =
            Triple(
                LocaleController.getString("UnpinFromTop", R.string.UnpinFromTop),
                Theme.menuIconUnPin,
                View.OnClickListener { baseFragment.dialogOperateController?.handleChatPin(false, dialogIds) }
            )
        // The title fills the user's name, shortened by formatName, into the localized template
        // when the menu is built.
        val fragmentCreateNewGroup =
            Triple(
                String.format(
                    LocaleController.getString("CreateGroupWithUserTitle", R.string.CreateGroupWithUserTitle),
                    formatName(currentUser)
                ),
                Theme.menuIconCreateGroup,
                View.OnClickListener {
                    // Guard needed because the captured user is nullable; with no user the click
                    // does nothing.
                    if (currentUser != null) {
                        val selectedIds = arrayListOf<Int>(currentUser.id)
                        baseFragment.dialogOperateController?.jumpToCreateGroup(selectedIds, baseFragment)
                    }
                }
            )
        val fragmentCreateSecretChat =
            Triple(
                LocaleController.getString("IntroPrivateChat", R.string.IntroPrivateChat),
                Theme.menuIconPrivateChat,
                View.OnClickListener {
                    baseFragment.dialogOperateController?.jumpToCreateSecretChat(
                        currentUser,
                        baseFragment
                    )
                }
            )
        // Nothing is offered without a user, even if a dialog exists.
        if (currentUser == null)
            return menuItems

        if (normalChat)
            // Shows Unarchive for an archived dialog and Archive for any other.
            menuItems.add(if (isArchive) fragmentUnArchive else fragmentData)
        if (UserObject.canReport(currentUser))
            menuItems.add(fragmentReport)
        menuItems.add(fragmentDelete)
        menuItems.add(if (isDialogMuted) fragmentTurnOnNotifi else fragmentTurnOffNotifi)
        // Unmarked with unread count 0 shows "Set to unread". A count of 3, or a null mark, shows
        // "Set to read".
        menuItems.add(if (isUnreadMarked == false && unreadCount == 0) fragmentSetToUnread else fragmentToRead)
        // Only an explicit false pinned flag offers Pin; true or a missing dialog offers Unpin.
        menuItems.add(if (isPinned == false) fragmentPin else fragmentUnPin)
        // Group creation needs the user to be a contact and the dialog not to be an encrypted
        // chat.
        if (isContact && encryptedChat == null) {
            menuItems.add(fragmentCreateNewGroup)
        }
        // Secret chat is left out for server numbers, for the current user and inside an existing
        // encrypted chat.
        if (!isServiceNumber && !isMySelf && encryptedChat == null)
            menuItems.add(fragmentCreateSecretChat)
        return menuItems
    }

    /**
     * Passes 4 as the length limit to getUserNameLimitLen, so long names are cut down to fit the
     * group-creation title.
     */
    fun formatName(currentUser: TLRPC.User?): CharSequence? {
        return UserObject.getUserNameLimitLen(currentUser, 4)
    }
}
