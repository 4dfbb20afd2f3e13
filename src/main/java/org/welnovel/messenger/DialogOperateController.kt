/*
 * Carries out the bulk actions picked from a dialog-list selection mode: marking read or unread,
 * pinning, archiving, muting, clearing history, deleting, leaving groups or channels, and opening
 * the group-creation, secret-chat and member-adding screens. Some methods act at once through the
 * account's messages controller, storage and notification controllers. Others first show a
 * confirmation AlertDialog on baseFragment and act in its positive-button handler, and several of
 * those only report the choice to the callback instead of acting. Most finished actions notify the
 * registered DialogOperateCallback and then call closeDialogOperaWindow. baseFragment must be set
 * before any confirmation-based method runs.
 */
package org.welnovel.messenger

import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TLRPC.DialogAd
import org.welnovel.tgnet.TLRPC.TL_dialog
import org.welnovel.tgnet.TLRPC.TL_peerNotifySettings
import org.welnovel.tgnet.TLRPC.User
import org.welnovel.tgnet.TLRPC.messages_Messages
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.CheckBoxWrapCell
import org.welnovel.ui.ChatActivity
import org.welnovel.ui.GroupCreateActivity
import org.welnovel.ui.components.CheckBoxSquare
import org.welnovel.ui.components.ContactsList.ContactsLiewView
import org.welnovel.ui.components.LayoutHelper

/**
 * Per-account controller, built only through getInstance. The messagesController,
 * notificationCenter, userConfig and other account-scoped members used below are not declared here
 * and are reached through the BaseController base.
 */
class DialogOperateController private constructor(num: Int) : BaseController(num) {
    /**
     * Upper bound on pinned dialogs checked by handleChatPin; the same number is formatted into
     * the limit error message.
     */
    private val pinLimitCount = 18
    /**
     * Host fragment whose parent activity builds the confirmation dialogs and whose showDialog
     * shows them. While it is null, the safe calls skip showing, but the paths that use
     * parentActivity!! require it to be set.
     */
    var baseFragment: BaseFragment? = null
    /**
     * One listener only: setCallback replaces any earlier one. Until it is set, every "had..."
     * notification below is skipped.
     */
    private var callback: DialogOperateCallback? = null

    fun setCallback(listener: DialogOperateCallback) {
        callback = listener
    }

    /**
     * Ends every completed action. It posts two notifications, one to close the operate window and
     * one to leave selection mode.
     */
    fun closeDialogOperaWindow() {
        notificationCenter.postNotificationName(NotificationCenter.closeDialogOperateWindow)
        notificationCenter.postNotificationName(NotificationCenter.closeDialogViewSelectMode)
    }

    /**
     * Opens group creation as a supergroup with the selected ids. The callback and the window
     * close fire right after the screen is presented, not after the group exists.
     */
    fun jumpToCreateGroup(selectedUserId: ArrayList<Int>, baseFragment: BaseFragment) {
        val bundle = Bundle()
        bundle.putIntegerArrayList("ids", selectedUserId)
        bundle.putBoolean("IsSupperGroup", true)
        baseFragment.presentFragment(GroupCreateActivity(bundle))
        if (callback != null) {
            callback!!.toCreateGroup()
        }
        closeDialogOperaWindow()
    }

    /**
     * Does nothing for a null user or the current account's own user. A non-zero value from isExit
     * is used as an existing encrypted chat id and opened under the "enc_id" key. A zero value
     * leads to a confirmation before a new secret chat is started.
     */
    fun jumpToCreateSecretChat(user: User?, baseFragment: BaseFragment) {
        if (user != null && user.id != userConfig.getClientUserId()) {
            val chat_id = messagesController.isExit(user.id)
            if (chat_id != 0) {
                val bundle = Bundle()
                bundle.putInt("enc_id", chat_id)
                if (messagesController.checkCanOpenChat(bundle, baseFragment)) {
                    closeDialogOperaWindow()
                    baseFragment.presentFragment(ChatActivity(bundle))
                }
                return
            }
            val builder = AlertDialog.Builder(baseFragment.parentActivity)
            builder.setMessage(LocaleController.getString("AreYouSureSecretChat", R.string.AreYouSureSecretChat))
            builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
            // The user is looked up again by id, and the window closes only in startSecretChat's
            // completion lambda, not when OK is tapped.
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK)) { _, _ ->
                secretChatHelper.startSecretChat(baseFragment.parentActivity, messagesController.getUser(user.id)) { closeDialogOperaWindow() }
            }
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
            baseFragment.showDialog(builder.create())
        }
    }

    /**
     * Returns true only for dialog id 777000 or the current user's own id widened to Long. A null
     * dialog gives false.
     */
    fun isServiceOrMySelf(dialog: TL_dialog?): Boolean {
        return if (dialog == null) {
            false
        } else dialog.id == 777000L || dialog.id == userConfig.getClientUserId()
                .toLong()
    }

    /**
     * Each id is marked unread with a null and a zero extra argument. The callback and the close
     * run once after the loop, even for an empty list.
     */
    fun setDialogToUnread(selects: ArrayList<Long>) {
        for (dialog in selects) {
            messagesController.markDialogAsUnread(dialog, null, 0)
        }
        if (callback != null) {
            callback!!.hadSetDialogToUnRead()
        }
        closeDialogOperaWindow()
    }

    /**
     * Delegates each id to the single-dialog overload, then notifies and closes once for the whole
     * batch.
     */
    fun setDialogToRead(selects: ArrayList<Long>, folderId: Int) {
        for (dialog in selects) {
            setDialogToRead(dialog, folderId)
        }
        if (callback != null) {
            callback!!.hadSetDialogToRead()
        }
        closeDialogOperaWindow()
    }

    /**
     * Marks the dialog read up to its last known message id, using 0 when dialogMessage has no
     * entry. It then finds the dialog in the folder's list, clears unread_mark and reads the
     * unread mention count. That count goes to cleanDialogMention; it is 0 when the folder list is
     * null or the dialog is not in it.
     */
    fun setDialogToRead(dialogId: Long, folderId: Int) {
        val obj = messagesController.dialogMessage.get(dialogId)
        val id = obj?.id ?: 0
        messagesController.markDialogAsRead(dialogId, id, id, Integer.MIN_VALUE, true, false)
        val mentionCount = messagesController.getDialogs(folderId)?.let {
            for (dialog in it) {
                if (dialog.id == dialogId) {
                    // The count is captured before unread_mark is cleared. return@let leaves only
                    // the let lambda, so the first matching dialog decides the result.
                    val unreadMentionCount = dialog.unread_mentions_count
                    dialog?.apply { unread_mark = false }
                    return@let unreadMentionCount
                }
            }
            return@let 0
        } ?: 0
        cleanDialogMention(mentionCount, dialogId)
    }

    /**
     * Asks the server for up to unreadMentionCount unread mentions and marks each returned message
     * read on the UI thread. fromId is the chat id only when the chat is a channel, and 0
     * otherwise.
     */
    private fun cleanDialogMention(unreadMentionCount: Int, dialogId: Long) {
        val fromId = messagesController.getChat(DialogObject.getChatId(dialogId))?.takeIf { ChatObject.isChannel(it) }?.id ?: 0
        val req = TLRPC.TL_messages_getUnreadMentions().apply {
            // toInt keeps only the low 32 bits of the dialog id.
            peer = messagesController.getInputPeer(dialogId.toInt())
            limit = unreadMentionCount
            add_offset = 0
        }
        connectionsManager.sendRequest(req) { response, error ->
            AndroidUtilities.runOnUIThread {
                // Errors, non-messages responses and empty lists are ignored here.
                if (response != null && response is messages_Messages && response.messages != null && !response.messages.isEmpty()) {
                    for (element in response.messages) {
                        messagesController.markMentionMessageAsRead(element.id, fromId, dialogId)
                    }
                }
            }
        }
        // These local resets run right after sendRequest returns, before any response, so stored
        // mention counts and the unread flag are cleared whether or not the request succeeds.
        messagesStorage.resetMentionsCount(dialogId, 0)
        messagesStorage.setDialogUnread(dialogId, false)
        messagesController.markMentionsAsRead(dialogId)
    }

    /**
     * After confirmation, deletes the history of each selected dialog and then notifies and
     * closes. Cancel leaves the window open.
     */
    fun cleanCache(selects: ArrayList<Long>) {
        val builder = AlertDialog.Builder(baseFragment?.parentActivity)
        builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
        builder.setMessage(LocaleController.getString("AreYouSureClearHistoryDialog", R.string.AreYouSureClearHistoryDialog))
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK)) { _, _ ->
            for (dialog in selects) {
                val chat = ChatObject.getChatByDialog(currentAccount, dialog)
                // Only a megagroup with an empty username uses mode 1. For example, a private
                // megagroup gets 1, while a public megagroup, a plain group or a user dialog gets
                // 2.
                if (chat != null && chat.megagroup && TextUtils.isEmpty(chat.username)) {
                    messagesController.deleteDialog(dialog, 1)
                } else {
                    messagesController.deleteDialog(dialog, 2)
                }
            }
            if (callback != null) {
                callback!!.hadCleanCache()
            }
            closeDialogOperaWindow()
        }
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ -> }
        baseFragment?.showDialog(builder.create())
    }

    fun onStickyOnTop(selects: ArrayList<Long>) {
        handleChatPin(true, selects)
    }

    fun onStickyCancelOnTop(selects: ArrayList<Long>) {
        handleChatPin(false, selects)
    }

    /**
     * The limit test adds the whole selection to the current total, including dialogs already
     * pinned. For example, 15 pinned plus 4 selected is 19, which is more than 18, so only the
     * error dialog appears: nothing is pinned, the callback is not called and the window stays
     * open. Unpinning skips the limit, and a null total counts as not full.
     */
    fun handleChatPin(needPin: Boolean, selects: ArrayList<Long>) {
        val isFull = messagesController.getTotalPinnedCount()?.let {
            it + selects.size > pinLimitCount
        } ?: false
        if (needPin && isFull) {
            val builder = AlertDialog.Builder(baseFragment?.parentActivity)
            builder.setMessage(LocaleController.formatString("PinLimitError", R.string.PinLimitError, pinLimitCount))
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK)) { _, _ -> }
            baseFragment?.showDialog(builder.create())
        } else {
            for (selectDialogId in selects) {
                // Each selected id must be present in dialogs_dict, or the !! throws.
                val it = messagesController.dialogs_dict.get(selectDialogId)!!
                val isPinned = it.pinned
                // Dialogs already in the target state are skipped, so pinDialog runs only for
                // dialogs that actually change.
                if (needPin && isPinned || (!needPin && !isPinned)) {
                    continue
                }
                messagesController.pinDialog(selectDialogId, !isPinned, null, 0)
            }
            if (callback != null) {
                callback!!.hadChatPin()
            }
            closeDialogOperaWindow()
        }
    }

    /**
     * The selection is copied before being handed on, so the caller's list is not passed to the
     * folder move.
     */
    fun onArchive(folderId: Int, selects: ArrayList<Long>) {
        handleArchive(true, folderId, ArrayList(selects))
    }

    fun onUnArchive(folderId: Int, selects: ArrayList<Long>) {
        handleArchive(false, folderId, ArrayList(selects))
    }

    /**
     * Moves every id to folder 1 when archiving or folder 0 when unarchiving. tempDialogs is a
     * separate copy made beforehand, and it is that copy, not the list given to addDialogToFolder,
     * that reaches hadArchived.
     */
    private fun handleArchive(archive: Boolean, folderId: Int, ids: ArrayList<Long>) {
        val tempDialogs = ArrayList<Long>(ids)
        messagesController.addDialogToFolder(ids, if (archive) 1 else 0, -1, null, 0)
        if (archive) {
            callback?.hadArchived(tempDialogs)
            closeDialogOperaWindow()
        } else {
            callback?.hadUnArchived()
            closeDialogOperaWindow()
        }
    }

    /**
     * Only builds the confirmation: the clearing is left to hadClearChatRecord, which gets the
     * checkbox state. isCanDeleteBoth holds when any id has a negative low 32 bits and a high part
     * other than 1. For example, -100L has low part -100 and high part -1 from sign extension, so
     * it qualifies.
     */
    fun onClearChatRecord(selects: ArrayList<Long>?) {
        if (selects == null) return
        val isCanDeleteBoth = selects.find { it.toInt() < 0 && (it shr 32).toInt() != 1 } != null
        // whether any selected dialog is an ordinary chat that can be cleared on both sides
        val show = selects.find {
            // A dialog missing from dialogs_dict does not count. A dialog without a peer gets one
            // from getPeer, which is stored on the dialog as a side effect.
            val dialog = messagesController.dialogs_dict[it] ?: return@find false
            if (dialog.peer == null) {
                dialog.peer = messagesController.getPeer(it.toInt())
            }
            val peer = dialog.peer ?: return@find false
            val user = messagesController.getUser(peer.user_id)
            val chat = messagesController.getChat(DialogObject.getChatId(it))
            // An id counts as encrypted when it resolves to no chat, its low 32 bits are 0, and an
            // encrypted chat exists for its high 32 bits.
            val isEncrypted = chat == null && it.toInt() == 0 && messagesController.getEncryptedChat((it shr 32).toInt()) != null
            !isEncrypted && !UserObject.isCloudDisk(currentAccount, user) && !UserObject.isBot(user)
                    && !UserObject.isServerNumber(user)
        } != null
        val builder = AlertDialog.Builder(baseFragment?.parentActivity)
        builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
        val cell = CheckBoxWrapCell(baseFragment?.parentActivity)
        // The checkbox is offered only when no id passes the isCanDeleteBoth test and show is
        // true. Otherwise the cell is never attached, and its unchanged default state is what the
        // OK handler reports.
        if (isCanDeleteBoth) {
            builder.setMessage(LocaleController.formatString("AreYouSureClearHistory", R.string.AreYouSureClearHistory))
        } else {
            builder.setMessage(LocaleController.getString("AreYouSureClearHistory", R.string.AreYouSureClearHistory))
            if (show) {
                val frameLayout = FrameLayout(baseFragment?.parentActivity!!)
                cell.setBackgroundDrawable(Theme.getSelectorDrawable(false))
                cell.setText(LocaleController.getString("DeleteForBothSide", R.string.DeleteForBothSide))
                // Padding mirrors for right-to-left layouts: 16dp left and 8dp right in RTL, and
                // the reverse otherwise.
                cell.setPadding(if (LocaleController.isRTL) AndroidUtilities.dp(16f) else AndroidUtilities.dp(8f), 0, if (LocaleController.isRTL) AndroidUtilities.dp(8f) else AndroidUtilities.dp(16f), 0)
                cell.setOnClickListener { v -> cell.setChecked(!cell.isChecked, true) }
                frameLayout.addView(cell, LayoutHelper.createFrame(
                    LayoutHelper.MATCH_PARENT, 48, Gravity.TOP or Gravity.LEFT))
                builder.setView(frameLayout)
            }
        }
        // The checkbox is read when OK is tapped, not when the dialog is built.
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK)) { _, _ ->
            val checkState = cell.isChecked
            if (callback != null) callback!!.hadClearChatRecord(checkState)
            closeDialogOperaWindow()
        }
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ ->

        }
        baseFragment?.showDialog(builder.create())
    }

    fun onExitGroup(selects: ArrayList<Long>) {
        leaveGroupOrDeleteChat(selects)
    }

    /**
     * Returns silently when the dialog is unknown. isChannel is true only for a broadcast channel,
     * that is a channel chat that is not a megagroup; its chat id is the negated low 32 bits of
     * the dialog id. isCreator picks between the delete wording and the leave wording.
     */
    fun leaveGroupOrChannel(dialogId: Long, isCreator: Boolean) {
        val dialog = messagesController.dialogs_dict[dialogId] ?: return
        val isChannel = if (DialogObject.isChannel(dialog)) {
            val chat = messagesController.getChat(-(dialog.id.toInt()))
            !(chat?.megagroup ?: false) && ChatObject.isChannel(chat)
        } else {
            false
        }

        val builder = AlertDialog.Builder(baseFragment?.parentActivity)
        builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
        if (isChannel) {
            builder.setMessage(
                LocaleController.getString(if (isCreator) "ChannelDeleteAlert" else "ChannelLeaveAlert", if (isCreator) R.string.ChannelDeleteAlert else R.string.ChannelLeaveAlert)
            )
        } else {
            builder.setMessage(
                LocaleController.getString(if (isCreator) "DisbandGroupHint" else "AreYouSureDeleteAndExit", if (isCreator) R.string.DisbandGroupHint else R.string.AreYouSureDeleteAndExit)
            )
        }

        if (isChannel) {
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK)) { _, _ ->
                notificationCenter.postNotificationName(NotificationCenter.willLeftOrDeleteDialog, dialog.id, false, null, true)
                if (AndroidUtilities.isTablet()) {
                    notificationCenter.postNotificationName(NotificationCenter.closeChats, dialog.id)
                }
                MessagesController.collectedChannels.remove(dialog)
                if (callback != null) {
                    callback!!.hadLeaveChannel()
                }
                closeDialogOperaWindow()
            }
        } else {
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK)) { _, _ ->
                notificationCenter.postNotificationName(NotificationCenter.willLeftOrDeleteDialog, dialog.id, false, null, true)
                if (callback != null) callback!!.hadLeaveGroup()
                closeDialogOperaWindow()
            }
        }
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ -> }
        baseFragment?.showDialog(builder.create())
    }


    /**
     * Has no confirmation. It marks the dialogs and ads through the preDelete calls, refreshes the
     * list, passes everything including deleteForOtherSide to the callback, and closes.
     */
    fun processDelete(selects: ArrayList<Long>?, selectAds: ArrayList<DialogAd>?, deleteForOtherSide: Boolean) {
        messagesController.preDeleteDialogs(selects)
        messagesController.preDeleteDialogAds(selectAds)
        notificationCenter.postNotificationName(NotificationCenter.updateDialogList)
        if (callback != null) {
            callback!!.hadProcessDelete(selects, selectAds, deleteForOtherSide)
        }
        closeDialogOperaWindow()
    }

    /**
     * Flips each dialog in its own direction, so muted ones become unmuted and the rest become
     * muted. The per-item calls suppress the callback, which fires once at the end. A null list
     * returns without closing the window.
     */
    fun toggleMute(dialogIds: List<Long>?) {
        if (dialogIds == null) return
        for (dialog_id in dialogIds) {
            toggleMute(dialog_id, false)
        }
        if (callback != null) {
            callback!!.hadToggleMute()
        }
        closeDialogOperaWindow()
    }

    fun toggleMute(dialog_id: Long) {
        toggleMute(dialog_id, true)
    }

    /**
     * When the dialog is unmuted, it sets notification setting 2, storage flag 1 and mute_until to
     * Int.MAX_VALUE, syncs with the server and drops pending notifications. Otherwise it sets 0,
     * flag 0 and fresh default settings, then syncs. callbackAfterDone lets the bulk overload
     * notify and close only once.
     */
    fun toggleMute(dialog_id: Long, callbackAfterDone: Boolean) {
        if (!messagesController.isDialogMuted(dialog_id)) {
            notificationsConfig.setChatNotification(dialog_id, 2)
            messagesStorage.setDialogFlags(dialog_id, 1)

            val dialog = messagesController.dialogs_dict[dialog_id]
            if (dialog != null) {
                dialog.notify_settings = TL_peerNotifySettings()
                dialog.notify_settings.mute_until = Int.MAX_VALUE

            }
            notificationsController.updateServerNotificationsSettings(dialog_id)
            notificationsController.removeNotificationsForDialog(dialog_id)
        } else {
            notificationsConfig.setChatNotification(dialog_id, 0)
            messagesStorage.setDialogFlags(dialog_id, 0)

            val dialog = messagesController.dialogs_dict[dialog_id]
            dialog?.notify_settings = TL_peerNotifySettings()

            notificationsController.updateServerNotificationsSettings(dialog_id)
        }
        if (callbackAfterDone) {
            if (callback != null) {
                callback!!.hadToggleMute()
            }
            closeDialogOperaWindow()
        }
    }

    /**
     * isChannelInside holds when any selected dialog is known and is a channel. show holds when
     * any id has a negative low part and a high part other than 1. When any channel is selected,
     * every known selected dialog goes through leaveGroup and hadLeaveChannel; otherwise each goes
     * through deleteChat and hadLeaveGroup.
     */
    fun leaveGroupOrDeleteChat(dialogIds: List<Long>) {
        val isChannelInside = dialogIds.find {
            // A dialog missing from dialogs_dict counts as not a channel.
            messagesController.dialogs_dict[it]?.run {
                DialogObject.isChannel(messagesController.dialogs_dict[it])
            } ?: false
        } != null
        val show = dialogIds.find {
            it.toInt() < 0 && (it shr 32).toInt() != 1
        } != null
        val builder = AlertDialog.Builder(baseFragment?.parentActivity)
        builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
        // The channel-and-show case and the neither case share the same AreYouSureDeleteThisChat
        // wording.
        if (isChannelInside && show) {
            builder.setMessage(LocaleController.getString("AreYouSureDeleteThisChat", R.string.AreYouSureDeleteThisChat))
        } else if (isChannelInside && !show) {
            builder.setMessage(LocaleController.getString("ChannelLeaveAlert", R.string.ChannelLeaveAlert))
        } else if (!isChannelInside && show) {
            builder.setMessage(LocaleController.getString("AreYouSureDeleteAndExit", R.string.AreYouSureDeleteAndExit))
        } else {
            builder.setMessage(LocaleController.getString("AreYouSureDeleteThisChat", R.string.AreYouSureDeleteThisChat))
        }
        if (isChannelInside) {
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK)) { _, _ ->
                for (dialogId in dialogIds) {
                    val dialog = messagesController.dialogs_dict[dialogId] ?: continue
                    leaveGroup(dialog)
                }
                if (callback != null) {
                    callback!!.hadLeaveChannel()
                }
                closeDialogOperaWindow()
            }
        } else {
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK)) { _, _ ->
                for (dialogId in dialogIds) {
                    val dialog = messagesController.dialogs_dict[dialogId] ?: continue
                    deleteChat(dialog)
                }
                if (callback != null) callback!!.hadLeaveGroup()
                closeDialogOperaWindow()
            }
        }
        // Unlike the other confirmations here, cancelling also notifies the callback and closes
        // the window.
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ ->
            if (callback != null) callback!!.cancelLeaveGroupOrChannel()
            closeDialogOperaWindow()
        }
        baseFragment?.showDialog(builder.create())
    }

    /**
     * Only posts willLeftOrDeleteDialog with a final false flag; the listeners of that
     * notification do the actual work.
     */
    private fun leaveGroup(dialog: TLRPC.Dialog) {
        notificationCenter.postNotificationName(NotificationCenter.willLeftOrDeleteDialog, dialog.id, false, null, false)
    }

    /**
     * Splits the id into its low and high 32 bits. A group chat (low part negative, high part not
     * 1) is deleted locally when the user is no longer in it; otherwise the current user is
     * removed from it. Every other dialog is deleted with mode 0. For example, id 42 has low part
     * 42 and high part 0, so it is a user dialog, and it is also blocked if that user is a bot.
     */
    private fun deleteChat(dialog: TLRPC.Dialog) {
        val lowerId = dialog.id.toInt()
        val highId = (dialog.id shr 32).toInt()
        val it = if (lowerId > 0 && highId != 1) messagesController.getUser(lowerId) else null
        val isBot = it?.let { it.bot } ?: false
        val isChat = lowerId < 0 && highId != 1
        if (isChat) {
            val chat = messagesController.getChat((-dialog.id).toInt())
            if (chat != null && ChatObject.isNotInChat(chat)) {
                messagesController.deleteDialog(dialog.id, 0)
            } else {
                messagesController.deleteUserFromChat((-dialog.id).toInt(),
                    messagesController.getUser(userConfig.getClientUserId()), null)
            }
        } else {
            messagesController.deleteDialog(dialog.id, 0)
        }
        if (isBot) {
            messagesController.blockUser(dialog.id.toInt())
        }
        if (AndroidUtilities.isTablet()) {
            notificationCenter.postNotificationName(NotificationCenter.closeChats, dialog.id)
        }
    }

    /**
     * Returns early when both lists are null or empty. Both lists are copied for the OK handler,
     * which passes the copies and the checkbox choice to hadDeleteDialogs instead of deleting. For
     * several items, the message shows the total count; for example 3 dialogs and 1 ad give 4.
     */
    fun onShowDelete(selects: ArrayList<Long>?, selectAds: ArrayList<DialogAd>?) {
        // Elvis binds tighter than &&, so each side defaults to true when its list is null.
        if (selects?.isEmpty() ?: true && selectAds?.isEmpty() ?: true) return
        val tempSelects = if (selects == null) ArrayList(0) else ArrayList(selects)
        val tempAds = if (selectAds == null) ArrayList(0) else ArrayList(selectAds)
        val builder = AlertDialog.Builder(baseFragment?.parentActivity)
        builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
        // user delete for both side
        var user: User? = null
        var userId = 0
        var needCheckBox = false
        var deleteForAllCheck = false
        if (selects?.size == 1 && selectAds?.isEmpty() ?: true) {
            val dialogId = selects[0]
            userId = dialogId.toInt()
            val encId = (dialogId shr 32).toInt()
            // user stays null unless the low part is positive and the high part is not 1. For
            // example, 42L looks up user 42, while -5L or a dialog with high part 1 does not.
            user = if (userId < 0 && encId != 1 || userId <= 0 || encId == 1) {
                null
            } else {
                messagesController.getUser(userId)
            }
            needCheckBox = user != null && !UserObject.deletedDirectly(user) && userId != 0
            if (needCheckBox) {
                val ll = LinearLayout(baseFragment?.parentActivity)
                ll.orientation = LinearLayout.HORIZONTAL
                val checkBox = CheckBoxSquare(baseFragment?.parentActivity)
                ll.addView(checkBox, LayoutHelper.createLinear(16, 16, Gravity.CENTER_VERTICAL, 0, 0, 7, 0))
                val textView = TextView(baseFragment?.parentActivity)
                ll.addView(textView, LayoutHelper.createLinear(
                    LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
                // 0xf plus 0.0f gives a 15f text size.
                textView.textSize = 0xf + 0.0f
                textView.setTextColor(Theme.getColor("dialogTextBlack"))
                textView.text = LocaleController.getString("DeleteForBothSide", R.string.DeleteForBothSide)
                val lay = FrameLayout(baseFragment?.parentActivity!!)
                lay.addView(ll, LayoutHelper.createFrame(
                    LayoutHelper.WRAP_CONTENT,
                    LayoutHelper.WRAP_CONTENT.toFloat(),
                    Gravity.CENTER_HORIZONTAL,
                    0f, 0f, 0f, 20f)
                )
                // Tapping anywhere in the frame toggles the captured flag that the Delete handler
                // later reads.
                lay.setOnClickListener {
                    deleteForAllCheck = !deleteForAllCheck
                    checkBox.setChecked(deleteForAllCheck, true)
                }
                builder.setView(lay)
                // With the checkbox shown, the question moves into the title and no message is
                // set.
                builder.setTitle(LocaleController.getString("AreYouSureDeleteThisDialog", R.string.AreYouSureDeleteThisDialog))
            } else {
                builder.setMessage(LocaleController.getString("ConfirmDeleteSingleDialog", R.string.ConfirmDeleteSingleDialog))
            }
        } else {
            builder.setMessage(LocaleController.formatString("ConfirmDeleteMoreDialog", R.string.ConfirmDeleteMoreDialog, (selects?.size ?: 0) + (selectAds?.size
                ?: 0)))
        }
        builder.setPositiveButton(LocaleController.getString("Delete", R.string.Delete)) { _, _ ->

            if (callback != null) {
                callback!!.hadDeleteDialogs(tempSelects, tempAds, deleteForAllCheck)
            }
            closeDialogOperaWindow()

        }
        // Styles the dialog buttons with the text_important and dialogButton theme colors.
        builder.setCustomBunttonColor(Theme.getColor("text_important"), Theme.getColor("dialogButton"))
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ -> }
        baseFragment?.showDialog(builder.create())
    }

    /**
     * Counts pinned entries in the folder's dialog list, skipping folder rows.
     */
    fun getPinnedCount(folderId: Int): Int {
        return messagesController.getDialogs(folderId).filter { it !is TLRPC.TL_dialogFolder  }.count {
            it.pinned
        }
    }

    /**
     * Acts only for a non-null chat, closing the window first. Current participants are mapped to
     * their users and passed as users to ignore. A picked user is added with param parsed as an
     * int, or 0 when param is null.
     */
    fun addSubscriber(baseFragment: BaseFragment, currentChat: TLRPC.Chat?, chatInfo: TLRPC.ChatFull?) {
        if (currentChat != null) {
            closeDialogOperaWindow()
            val args = Bundle()
            args.putBoolean("onlyUsers", true)
            args.putBoolean("destroyAfterSelect", true)
            args.putBoolean("returnAsResult", true)
            args.putBoolean("needForwardCount", false)
            args.putString("selectAlertString", LocaleController.getString("ChannelAddTo", R.string.ChannelAddTo))
            val fragment = ContactsLiewView()
            fragment.setArguments(args)
            fragment.setDelegate { user, param, activity ->
                messagesController.addUserToChat(currentChat.id, user, null,
                    if (param != null) Utilities.parseInt(param) else 0, null, baseFragment)
            }
            val ignoreUsers = HashMap<Int, TLRPC.ChatParticipant>()
            chatInfo?.participants?.participants?.takeIf { it.isNotEmpty() }?.forEach {
                ignoreUsers[it.user_id] = it
            }
            val result = HashMap<Int, User>()
            for (num in ignoreUsers.keys) {
                val user = messagesController.getUser(num)
                result.put(num, user)
            }
            fragment.setIgnoreUsers(result)
            baseFragment.presentFragment(fragment)
        }
    }

    /**
     * Opens member selection for the chat, with single select when the chat is not a channel. On
     * result, every picked id becomes an InputUser in req.
     */
    fun addGroupMember(baseFragment: BaseFragment, currentChat: TLRPC.Chat?, chatInfo: TLRPC.ChatFull?) {
        val args = Bundle()
        args.putInt("chatType", 4)
        args.putInt("chatId", currentChat?.`id` ?: 0)
        args.putBoolean("addToGroup", true)
        args.putBoolean("singleSelect", !ChatObject.isChannel(currentChat))
        val fragment = GroupCreateActivity(args)
        fragment.setWithMessageSyncDelegate { ids, notify, chatFull ->
            val req = ArrayList<TLRPC.InputUser>()
            ids?.takeIf { it.isNotEmpty() }?.forEach {
                req.add(messagesController.getInputUser(messagesController.getUser(it)))
            }
            // a single user is passed along only for non-channel chats
            val user = if (!ChatObject.isChannel(currentChat) && ids != null && !ids.isEmpty())
                messagesController.getUser(ids[0]) else null
            messagesController.addUserToChat(currentChat?.id
                ?: 0, user, req, chatFull, 0, null, notify, baseFragment, 0L)
        }
        baseFragment.presentFragment(fragment)
        // The callback and the close fire right after presenting the screen, before any member is
        // picked.
        callback?.openAddGroupMember()
        closeDialogOperaWindow()
    }

    companion object {
        /**
         * Five account slots, so num must be in 0..4 or the array access throws.
         */
        private val Instance = arrayOfNulls<DialogOperateController>(5)
        /**
         * Double-checked lazy creation: the unsynchronized read avoids locking once the slot is
         * filled, and the second read inside the class lock keeps two threads from each creating
         * an instance.
         */
        fun getInstance(num: Int): DialogOperateController {
            var localInstance = Instance[num]
            if (localInstance == null) {
                synchronized(DialogOperateController::class.java) {
                    localInstance = Instance[num]
                    if (localInstance == null) {
                        Instance[num] = DialogOperateController(num)
                        localInstance = Instance[num]
                    }
                }
            }
            return localInstance!!
        }
    }
}
