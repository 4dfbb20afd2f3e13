/*
 * Shows a settings screen for one user's chat, built as a single RecyclerListView whose rows
 * depend on the user's flags and on whether the dialog is an encrypted chat. onFragmentCreate
 * loads the user, optional encrypted chat and blocked state, and a delayed request later fills the
 * moments privacy setting. createView first computes the row positions with updateRowIds and then
 * builds the adapter, whose getItemViewType, onBindViewHolder and onItemClick all compare
 * positions against those row fields. The moments toggles rewrite the shared setting and
 * privateSettingBuilder and send them to the server. Registered notifications keep the blocked
 * flag, TTL row, alias row and stack state current.
 */
package org.welnovel.ui.chat

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ChatObject
import org.welnovel.messenger.DeleteDialogParam
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessageObject
import org.welnovel.messenger.MomentsProtoController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserObject
import org.welnovel.messenger.config.GlobalConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.CheckBoxWrapCell
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.TextDetailCell_New
import org.welnovel.ui.Cells.UserProfileCell
import org.welnovel.ui.CommonGroupsActivity
import org.welnovel.ui.ContactAddActivity
import org.welnovel.ui.IdenticonActivity
import org.welnovel.ui.ProfileEditFragment
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.components.IdenticonDrawable
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.components.SnackView
import org.welnovel.ui.moment.db.dbmodel.SettingDM
import org.welnovel.ui.nearby.NearbyUtils

import service.contact.ContactProto

class ProfileSettingActivity(args: Bundle) : BaseFragment(args), NotificationCenter.NotificationCenterDelegate{
    private val TAG = "ProfileSettingActivity"
    /**
     * Reused by both moments toggles; each toggle sets userId, notView, invisible, visibleRange
     * and strangerView before sending, so values from a previous toggle are overwritten, not mixed
     * in.
     */
    private var privateSettingBuilder: ContactProto.Contact.Builder = ContactProto.Contact.newBuilder()

    /**
     * Packs an encrypted chat id in its upper 32 bits; `dialog_id shr 32` recovers it. Stays 0
     * when the caller passes none.
     */
    var dialog_id: Long = 0
    private var currentEncryptedChat: TLRPC.EncryptedChat? = null
    private var currentUser: TLRPC.User? = null
    /**
     * Updated at create time and by blockedUsersDidLoaded; the blacklist click handler branches on
     * it, not on the checkbox state.
     */
    var userBlocked = false
    var userId: Int = 0
    private var privateBanned = false
    private var listView: RecyclerListView? = null
    private var adapter: RecyclerListView.SelectionAdapter? = null
    var rowCount = 0
    /**
     * Last requested star state; flipped from the checkbox at click time and then passed to
     * star().
     */
    private var isSaved = false
    /**
     * Moments privacy setting; null until initMomentSettingData's callback arrives, and both
     * moments toggles do nothing while it is null.
     */
    private var setting: SettingDM? = null

    /**
     * Mirror the two moments checkboxes; recomputed from setting each time their rows are bound,
     * then flipped by the click handlers.
     */
    private var dontRead = false
    private var dontShow = false

    /**
     * Row positions; -1 means the row is not shown. Since an adapter position is never -1, an
     * absent row can't match any position in the when and if chains below.
     */
    var contactSourceRow = -1
    var starRow = -1
    var dontReadRow = -1
    var dontShowRow = -1
    var addToBlackListRow = -1
    var reportRow = -1
    var timerToDestoryRow = -1
    var secretKeyRow = -1
    var addToScreenRow = -1
    var settingsNotificationsRow = -1
    var removeFriendRow = -1
    var groupsInCommonRow = -1
    var editAlias = -1
    var nickNameRow = -1 //仅仅用来显示 不能设置
    var clearHistoryRow = -1


    /**
     * Returns false, which aborts opening the fragment, when no user_id argument is given or the
     * user isn't in messagesController's cache. That return comes before addObserver, so no
     * observers are registered in that case.
     */
    override fun onFragmentCreate(): Boolean {
        userId = arguments.getInt("user_id", 0)
        currentUser = messagesController.getUser(userId)
        if (userId == 0 || currentUser == null) {
            return false
        }
        privateBanned = arguments.getBoolean("privateBanned", false)
        dialog_id = arguments.getLong("dialog_id", 0)
        if (dialog_id != 0L) {
            // A nonzero dialog_id is treated as an encrypted dialog; e.g. a chat id of 5 packed as
            // 5L shl 32 gives back 5 here.
            currentEncryptedChat = messagesController.getEncryptedChat((dialog_id shr 32).toInt())
        }
        // The privacy setting is fetched 300 ms later on the UI thread; rows bound before it
        // arrives show the moments toggles unchecked.
        AndroidUtilities.runOnUIThread({
            initMomentSettingData()
        },300)
        addObserver()
        userBlocked = messagesController.blockedUsers.contains(userId)
        return super.onFragmentCreate()
    }

    private fun initMomentSettingData() {
        // Both success callbacks do the same thing: store the setting and redraw the whole list.
        // notifyDataSetChanged is posted to the list so it runs after any pending layout, and
        // listView may still be null if createView hasn't run yet.
        MomentsProtoController.getInstance(currentAccount).getUserPrivateSetting(userConfig.getClientUserId(), MomentsProtoController.OnGetPrivacySetting { settingDM ->
            setting = settingDM
            AndroidUtilities.runOnUIThread {
                listView?.post {
                    adapter?.notifyDataSetChanged()
                }
            }
        }, MomentsProtoController.OnGetPrivacySetting { value ->
            setting = value
            AndroidUtilities.runOnUIThread {
                listView?.post {
                    adapter?.notifyDataSetChanged()
                }
            }
        }, MomentsProtoController.OnError { throwable -> FileLog.e(throwable) })
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        // Balances addObserver from onFragmentCreate so this fragment doesn't keep receiving
        // notifications after it is gone.
        removeObserver()
    }

    private fun addObserver() {
        notificationCenter.addObserver(this, NotificationCenter.blockedUsersDidLoaded)
        notificationCenter.addObserver(this, NotificationCenter.didReceivedNewMessages)
        notificationCenter.addObserver(this, NotificationCenter.updateInterfaces)
        notificationCenter.addObserver(this, NotificationCenter.closeChats)
    }

    private fun removeObserver() {
        notificationCenter.removeObserver(this, NotificationCenter.blockedUsersDidLoaded)
        notificationCenter.removeObserver(this, NotificationCenter.didReceivedNewMessages)
        notificationCenter.removeObserver(this, NotificationCenter.updateInterfaces)
        notificationCenter.removeObserver(this, NotificationCenter.closeChats)
    }

    override fun createView(context: Context): View {
        actionBar.setTitle(LocaleController.getString("settings", R.string.settings))
        actionBar.enableCommonBackButton()
        actionBar.setActionBarMenuOnItemClick(object: ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        fragmentView = FrameLayout(context)
        // Must run before initListView: the adapter's item count and view types read rowCount and
        // the row fields computed here.
        updateRowIds()
        initListView(context)

        // snackView is used later by clearHistory to announce and carry out the delete; it is
        // added last so it draws above the list.
        snackView = SnackView(context)
        (fragmentView as FrameLayout).addView(snackView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM))
        return fragmentView
    }

    private fun initListView(context: Context) {
        listView = RecyclerListView(context).apply {
            setBackgroundColor(Theme.getColor("discoveryBackground"))
        }
        (fragmentView as FrameLayout).addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
        listView?.layoutManager = LinearLayoutManager(context)
        listView?.setOnItemClickListener { view, position -> onItemClick(view, position) }
        adapter = object : RecyclerListView.SelectionAdapter() {

            override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
                val type: Int? = holder?.itemViewType
                holder?.adapterPosition
                // Only type 1 (labelled rows) and type 2 (toggle rows) react to taps; type 0
                // spacers don't.
                return type == 2 || type == 1
            }

            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                var view: View? = null
                when (viewType) {
                    // Type 0 is a 13dp gap between groups; any position not claimed by a row field
                    // falls here.
                    0 -> view = EmptyCell(context).apply { setHeight(AndroidUtilities.dp(13f)) }
                    1 -> view = UserProfileCell(context).apply {
                        setLeftTextColor(Theme.getColor("mainColor"))
                        setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                        layoutParams = RecyclerView.LayoutParams(-1, AndroidUtilities.dp(AndroidUtilities.getDpSize(98)))
                    }
                    2 -> view = TextDetailCell_New(context).apply {
                        setBeforeTextSize(AndroidUtilities.getDpSize(30))
                        setHeight(AndroidUtilities.getDpSize(98))
                        setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                        layoutParams = RecyclerView.LayoutParams(-1, -2)
                    }
                    else -> view = View(context).apply { layoutParams = RecyclerView.LayoutParams(-1, -2) }
                }

                return object : RecyclerView.ViewHolder(view) {
                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                when (holder.itemViewType) {
                    1 -> {
                        val userInfo = holder.itemView as UserProfileCell
                        // Cells are recycled between rows, so reset() clears whatever the previous
                        // row set before this branch fills only its own parts.
                        userInfo.reset()
                        when (position) {
                            contactSourceRow -> {
                                val userPtFull = messagesController.getUserPtFull(userId)
                                var source: Any? = LocaleController.getString("emptySource", R.string.emptySource)
                                // 8 and 0 match View.GONE and View.VISIBLE; the end view shows
                                // only when getContactChatSource's second value is true, and stays
                                // hidden while full user info is missing, when the placeholder
                                // source text is shown.
                                var flag = 8
                                if (userPtFull != null) {
                                    source = NearbyUtils.getContactChatSource(userPtFull).first
                                    flag = if (NearbyUtils.getContactChatSource(userPtFull).second) 0 else 8
                                }
                                userInfo.setContactSource(source as String)
                                userInfo.setLeftTextViewEndVisibility(flag)
                                userInfo.sourceCell = true
                            }
                            addToScreenRow -> {
                                userInfo.setTextAndValue(LocaleController.getString("AddToBMainPage", R.string.AddToBMainPage), "")
                                userInfo.showRightArrow(true)
                            }
                            timerToDestoryRow -> {
                                // Reads the chat again rather than using currentEncryptedChat, so
                                // a TTL change received through didReceivedNewMessages shows on
                                // rebind.
                                val encryptedChat = messagesController.getEncryptedChat((dialog_id shr 32).toInt())
                                var value: String
                                // A ttl of 0 shows the "forever" text; any other value is
                                // formatted by LocaleController.formatTTLString.
                                if (encryptedChat.ttl == 0) {
                                    value = LocaleController.getString("ShortMessageLifetimeForever", R.string.ShortMessageLifetimeForever)
                                } else {
                                    value = LocaleController.formatTTLString(encryptedChat.ttl)
                                }
                                userInfo.setTextAndValue(LocaleController.getString("MessageLifetime", R.string.MessageLifetime), value)
                                userInfo.showRightArrow(true)
                                userInfo.setMultiline(true)
                            }
                            secretKeyRow -> {
                                // The encryption key is shown as an identicon drawn from the
                                // encrypted chat, placed before the arrow.
                                val drawable = IdenticonDrawable()
                                drawable.setEncryptedChat(messagesController.getEncryptedChat((dialog_id shr 32).toInt()))
                                userInfo.setTextAndValue(LocaleController.getString("EncryptionKey", R.string.EncryptionKey), "")
                                userInfo.setRightImageBeforeArrow(drawable)
                                userInfo.showRightArrow(true)
                            }
                            reportRow -> {
                                userInfo.setTextAndValue(LocaleController.getString("Report", R.string.Report), "")
                                userInfo.showRightArrow(true)
                            }
                            removeFriendRow -> {
                                userInfo.setCenterText(LocaleController.getString("RemoveFriend", R.string.RemoveFriend), Color.RED)
                            }
                            groupsInCommonRow -> {
                                val userFull = messagesController.getUserFull(userId)
                                // Shows 0 while full user info isn't loaded, since
                                // common_chats_count is read through a null-safe call.
                                userInfo.setTextAndValue(LocaleController.getString("GroupsInCommon", R.string.GroupsInCommon), String.format("%d", userFull?.common_chats_count ?: 0))
                                userInfo.showRightArrow(true)
                            }
                            editAlias -> {
                                val userPtFull = messagesController.getUserPtFull(userId)
                                with(UserObject.getAlias(userPtFull?.userNameInfo)) {
                                    // A null or blank alias shows the localized "No" text instead
                                    // of an empty value.
                                    val value = if (this.isNullOrBlank()) LocaleController.getString("No", R.string.No) else this
                                    userInfo.setTextAndValue(LocaleController.getString("EditNote", R.string.EditNote), value)
                                    userInfo.showRightArrow(true)
                                }
                            }
                            clearHistoryRow -> {
                                userInfo.setCenterText(LocaleController.getString("", R.string.ClearHistory), ContextCompat.getColor(userInfo.context, R.color.color007ee5))
                            }
                            nickNameRow -> {
                                val userPtFull = messagesController.getUserPtFull(userId)
                                // Joins first and last name with a space; without full info the
                                // label ends with just the colon.
                                val fullName = userPtFull?.let {
                                    userPtFull.userNameInfo.first_name + " " + userPtFull.userNameInfo.last_name
                                } ?: ""
                                userInfo.setLeftText(LocaleController.getString("NickName", R.string.NickName) + ":" + fullName)
                                (userInfo.findViewById(R.id.left_text_view) as TextView).maxLines = 1
                                (userInfo.findViewById(R.id.left_text_view) as TextView).ellipsize = TextUtils.TruncateAt.END
                                userInfo.showRightArrow(false)
                            }
                        }
                    }
                    2 -> {
                        val textCell = holder.itemView as TextDetailCell_New
                        when (position) {
                            starRow -> {
                                // The star toggle is bound only when the user is in the cache; its
                                // checked state comes from the user's flags.
                                messagesController.getUser(userId)?.let {
                                    textCell.setTextAndValue(LocaleController.getString("SetStarFriend", R.string.SetStarFriend), "")
                                    textCell.setChecked(AndroidUtilities.isStarMarContact(it.flags))
                                }
                            }
                            dontReadRow -> {
                                textCell.setTextAndValue(LocaleController.getString("DontShowTaMoment", R.string.DontShowTaMoment), "")
                                // Recomputed on every bind so the field that the click handler
                                // flips always starts from the latest loaded setting.
                                dontRead = checkUserIfINotSeeTaMoment(userId)
                                textCell.setChecked(dontRead)
                            }
                            dontShowRow -> {
                                textCell.setTextAndValue(LocaleController.getString("DontShowMomentToTA", R.string.DontShowMomentToTA), "")
                                dontShow = checkUserIfNotAllowSeeMyMoment(userId)
                                textCell.setChecked(dontShow)
                            }
                            addToBlackListRow -> {
                                textCell.setTextAndValue(LocaleController.getString("AddToBlackListRow", R.string.AddToBlackListRow), "")
                                textCell.setChecked(userBlocked)
                            }
                            settingsNotificationsRow -> {
                                // Uses the dialog id when there is one, else the user id as the
                                // dialog id; the click handler derives the same value so both
                                // agree.
                                val dialogID = if (dialog_id != 0L) dialog_id else if (userId != 0) userId.toLong() else 0
                                textCell.setTextAndValue(LocaleController.getString("ProfileMessageNotifications", R.string.ProfileMessageNotifications), "")
                                textCell.setChecked(notificationsConfig.dialogIsEnableNotify(dialogID))
                            }
                        }
                    }
                }
            }

            override fun getItemCount(): Int {
                // Holds the layout from updateRowIds, counting spacer positions as well as real
                // rows.
                return rowCount
            }

            override fun getItemViewType(position: Int): Int {
                // Must list the same row fields as onBindViewHolder uses for type 1 and type 2; a
                // row field missing here would be drawn as a spacer.
                if (position == contactSourceRow || position == reportRow || position == timerToDestoryRow ||
                        position == secretKeyRow || position == addToScreenRow || position == removeFriendRow ||
                        position == groupsInCommonRow || position == editAlias ||
                        position == nickNameRow || position == clearHistoryRow) {
                    return 1
                } else if (position == starRow || position == dontReadRow || position == dontShowRow ||
                        position == addToBlackListRow || position == settingsNotificationsRow) {
                    return 2
                }
                return 0
            }
        }
        listView?.setAdapter(adapter)
    }

    private fun onItemClick(view: View, position: Int) {
        if (position == starRow) {
            val checkCell = view as TextDetailCell_New
            // The checkbox is flipped at once and the request follows 200 ms later; the request is
            // not undone if it fails.
            isSaved = !checkCell.isChecked()
            checkCell.setChecked(isSaved)
            AndroidUtilities.runOnUIThread({ star(isSaved) }, 200)
        } else if (position == dontReadRow) {
            setDontShowTaMomentToMeOrNot(view as TextDetailCell_New)
        } else if (position == dontShowRow) {
            setDontShowMomentToUserOrNot(view as TextDetailCell_New)
        } else if (position == addToBlackListRow) {
            val checkCell = view as TextDetailCell_New
            // Unblocking happens at once without confirmation; blocking asks first. userBlocked
            // itself is only refreshed by the blockedUsersDidLoaded notification.
            if (userBlocked) {
                checkCell.setChecked(!userBlocked)
                messagesController.unblockUser(userId)
            } else {
                val builder = AlertDialog.Builder(parentActivity)
                builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
                if (!userBlocked) {
                    builder.setMessage(LocaleController.getString("AddToBlackList", R.string.AddToBlackList))
                }
                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), DialogInterface.OnClickListener { dialog, which ->
                    run {
                        // userBlocked is read when OK is tapped, so if a blockedUsersDidLoaded
                        // update arrives while the dialog is open this branch follows the new
                        // state.
                        checkCell.setChecked(!userBlocked)
                        if (!userBlocked) {
                            messagesController.blockUser(userId)
                        } else {
                            messagesController.unblockUser(userId)
                        }
                    }
                })
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                showDialog(builder.create())
            }
        } else if (position == reportRow) {
            // Passes 7 as the report type for bots and 1 otherwise.
            presentFragment(AlertsCreator.generalReportPage(if (UserObject.isBot(messagesController.getUser(userId))) 7 else 1, userId, 0))
        } else if (position == timerToDestoryRow) {
            showDialog(AlertsCreator.createTTLAlert(currentAccount, parentActivity, currentEncryptedChat).create())
        } else if (position == secretKeyRow) {
            val activity = IdenticonActivity(Bundle().apply { putInt("chat_id", (dialog_id shr 32).toInt()) })
            presentFragment(activity)
        } else if (position == addToScreenRow) {
            try {
                // Uses the encrypted chat packed into the upper 32 bits when present, else the
                // plain user id; with neither the click returns without doing anything.
                val did = if (currentEncryptedChat != null) {
                    (currentEncryptedChat!!.id.toLong() shl 32)
                } else if (userId != 0) {
                    userId.toLong()
                } else {
                    return
                }
                // Toggles the home-screen shortcut: an existing one is removed and a toast is
                // shown, otherwise a new one is installed. Any exception is logged, not rethrown.
                if (AndroidUtilities.hasShortcut(currentAccount, did)) {
                    AndroidUtilities.removeShortcut(currentAccount, parentActivity as Activity, did)
                    AndroidUtilities.toast(LocaleController.getString("CreateSortcutHasExsitsPleaseDelete", R.string.CreateSortcutHasExsitsPleaseDelete))
                } else {
                    AndroidUtilities.installShortcut(currentAccount, parentActivity as Activity, did)
                }
            } catch (e: Exception) {
                FileLog.e(e)
            }

        } else if (position == settingsNotificationsRow) {
            val checkCell = view as TextDetailCell_New
            val dialogID = if (dialog_id != 0L) dialog_id else if (userId != 0) userId.toLong() else 0
            // Decides from the stored notification config, not from the checkbox, then sets the
            // checkbox to match the new state.
            if (notificationsConfig.dialogIsEnableNotify(dialogID)) {
                checkCell.setChecked(false)
                messagesController.closeDialogNotification(dialogID)
            } else {
                checkCell.setChecked(true)
                messagesController.openDialogNotification(dialogID)
            }

        } else if (position == removeFriendRow) {
            if (currentUser == null || parentActivity == null) {
                return
            }
            val builder = AlertDialog.Builder(parentActivity)
            builder.setMessage(LocaleController.getString("AreYouSureDeleteContact", R.string.AreYouSureDeleteContact))
            builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
            // After confirmation the single user is wrapped in a list for deleteContact and the
            // screen closes.
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK)) { _, _ ->
                val arrayList = ArrayList<TLRPC.User>()
                arrayList.add(currentUser!!)
                contactsController.deleteContact(arrayList)
                finishFragment()
            }
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
            showDialog(builder.create())

        } else if (position == editAlias) {
            // For the current account's own user this opens profile editing; for anyone else it
            // opens ContactAddActivity with the same user_id.
            if (userConfig.isSelf(messagesController.getUser(userId))) {
                presentFragment(ProfileEditFragment())
            } else {
                val args = Bundle()
                args.putInt("user_id", userId)
                presentFragment(ContactAddActivity(args))
            }

        } else if (position == groupsInCommonRow) {
            presentFragment(CommonGroupsActivity(userId))

        } else if (position == clearHistoryRow) {
            clearHistory(view.context)
        }
    }

    /**
     * Toggles whether userId is in the "invisible" list of my moments setting. notView is copied
     * unchanged, so only one list changes per request.
     */
    private fun setDontShowMomentToUserOrNot(view: TextDetailCell_New) {
        if (setting == null) return
        privateSettingBuilder.userId = userConfig.getClientUserId()
        privateSettingBuilder.notView = setting!!.notView
        val list = AndroidUtilities.splitListStr(setting!!.invisible)
        if (dontShow) {
            view.setChecked(false)
            dontShow = false
            // Removes only the first matching id and breaks right away, so the list isn't changed
            // while iteration continues. E.g. list [5, 7] with userId 7 becomes [5].
            for (i in list) {
                if (i != null && i == userId) {
                    list.remove(i)
                    break
                }
            }

        } else {
            view.setChecked(true)
            dontShow = true
            // Adds without checking for duplicates; the checked state, taken from the bound row,
            // keeps this branch for ids not yet listed.
            list.add(userId)
        }
        privateSettingBuilder.invisible = AndroidUtilities.listTostr(list)
        if (setting != null) {
            // setting is updated before the server replies so a rebind shows the new state;
            // requestServer's error path reloads it from the server.
            setting!!.invisible = privateSettingBuilder.invisible
        }
        privateSettingBuilder.visibleRange = if (setting == null) 1 else setting!!.visibleRange
        privateSettingBuilder.strangerView = if (setting == null) 10 else setting!!.strangerView
        requestServer(privateSettingBuilder)
    }

    /**
     * Same flow as setDontShowMomentToUserOrNot but edits the notView list and copies invisible
     * unchanged.
     */
    private fun setDontShowTaMomentToMeOrNot(view: TextDetailCell_New) {
        if (setting == null) return
        privateSettingBuilder.userId = userConfig.getClientUserId()
        privateSettingBuilder.invisible = setting!!.invisible
        val list = AndroidUtilities.splitListStr(setting!!.notView)
        if (dontRead) {
            view.setChecked(false)
            dontRead = false
            for (i in list) {
                if (i != null && i == userId) {
                    list.remove(i)
                    break
                }
            }

        } else {
            view.setChecked(true)
            dontRead = true
            list.add(userId)
        }
        privateSettingBuilder.notView = AndroidUtilities.listTostr(list)
        if (setting != null) {
            setting!!.notView = privateSettingBuilder.notView
        }
        privateSettingBuilder.visibleRange = if (setting == null) 1 else setting!!.visibleRange
        privateSettingBuilder.strangerView = if (setting == null) 10 else setting!!.strangerView
        requestServer(privateSettingBuilder)
        // Only this toggle raises the global isMomentNeedLoad flag.
        GlobalConfig.isMomentNeedLoad = true
    }

    /**
     * Builds the row layout by handing out consecutive positions; `rowCount += 2` or `++rowCount`
     * leaves a spacer position between groups. Example for a mutual contact, not self, not a bot,
     * not blocked-list excluded, no encrypted chat: nickname 0, alias 2, notifications 4, star 6,
     * moments 8 and 9, blacklist 11, report 12, shortcut 14, clear history 16, remove friend 18,
     * rowCount 19.
     */
    private fun updateRowIds() {
        rowCount = 0
        nickNameRow = -1
        contactSourceRow = -1
        starRow = -1
        dontReadRow = -1
        dontShowRow = -1
        timerToDestoryRow = -1
        secretKeyRow = -1
        removeFriendRow = -1
        groupsInCommonRow = -1
        editAlias = -1
        addToScreenRow = -1
        clearHistoryRow = -1

        val user = messagesController.getUser(userId)
        if (user == null) return
        messagesController.getUserPtFull(userId)
        messagesController.getUserFull(userId)

        // Only contacts get the nickname row, and a spacer follows it through the check below.
        if (user.contact) {
            nickNameRow = rowCount++
        }
        if (nickNameRow != -1 || contactSourceRow != -1) {
            rowCount++
        }
        if (user.contact) {
            editAlias = rowCount
            rowCount += 2
        }
        // No notifications row for the current account's own user or for bots.
        if (userId != userConfig.getClientUserId() && !user.bot) {
            settingsNotificationsRow = rowCount
            rowCount += 2
        }
        //星标好友
        if (user.contact) {
            starRow = rowCount
            rowCount += 2
        }

        //朋友圈
        if (!UserObject.isServerNumber(user) && !UserObject.isBot(user) && user.contact) {
            dontReadRow = rowCount
            dontShowRow = rowCount + 1
            rowCount += 3
        }

        // Users whose id is a multiple of 1000 or equals 10100822, and chats opened with
        // privateBanned, get no blacklist row; service users get one only when they are bots. No
        // spacer follows this row.
        if ((!ChatObject.isPotatoService(user) || user.bot) && user.id % 1000 != 0 && user.id != 10100822 && !privateBanned) {
            addToBlackListRow = rowCount++
        }

        if (!ChatObject.isPotatoService(user) && !UserObject.isBot(user)) {
            reportRow = rowCount
            rowCount += 2
        }

        // Only an active TL_encryptedChat adds the TTL and key rows; other encrypted chat states,
        // or none, skip them.
        if (currentEncryptedChat is TLRPC.TL_encryptedChat) {
            timerToDestoryRow = rowCount
            secretKeyRow = rowCount + 1
            rowCount += 3
        }

        if (!user.bot && user.mutual_contact) {
            addToScreenRow = rowCount++
        }

        // Pre-increment leaves a spacer before clear history; every user gets this row.
        clearHistoryRow = ++rowCount
        rowCount++

        if (user.contact) {
            // Remove friend is the last row, again preceded and followed by a spacer.
            removeFriendRow = ++rowCount
            rowCount++
        }
    }

    private fun star(isSaved: Boolean) {
        this.isSaved = isSaved
        if (userId != 0) {
            val inputUser = TLRPC.TL_inputUser()
            inputUser.user_id = userId
            // The user must be in the cache here; the access hash is needed to build the input
            // user for starMarkContact.
            inputUser.access_hash = messagesController.getUser(userId)!!.access_hash
            contactsController.starMarkContact(this.isSaved, inputUser)
        }
    }

    /**
     * 判读user是否在我的屏蔽名单中
     */
    fun checkUserIfINotSeeTaMoment(userId: Int): Boolean {
        // Returns false when setting isn't loaded or notView is empty, since the list getter
        // returns null then.
        val list = getINotSeeTaMomentUserList() ?: return false
        return list.contains(userId)
    }

    /**
     * 获取我屏蔽的联系人名单
     * 前提是有屏蔽的人(即长度大于0)
     */
    private fun getINotSeeTaMomentUserList(): ArrayList<Int>? {
        // Only ids of users present in messagesController's cache are kept, so an id for an
        // uncached user reads as not listed.
        if (setting?.notView?.isNotEmpty() == true) {
            val arrayList = AndroidUtilities.splitListStr(setting?.notView)
            val userList = ArrayList<Int>()
            for (item in arrayList) {
                if (messagesController.getUser(item) != null) {
                    userList.add(item)
                }
            }
            return userList
        }
        return null
    }

    /**
     * 判读user是否在我的禁止查看我朋友圈动态的名单中
     */
    fun checkUserIfNotAllowSeeMyMoment(userId: Int): Boolean {
        // Same rule as checkUserIfINotSeeTaMoment, applied to the invisible list.
        val list = getNotAllowSeeMyMomentList() ?: return false
        return list.contains(userId)
    }

    /**
     * 获取你禁止查看我的朋友圈的联系人名单
     * 前提是有屏蔽的人(即长度大于0)
     */
    private fun getNotAllowSeeMyMomentList(): ArrayList<Int>? {
        // Same filtering as getINotSeeTaMomentUserList, over the invisible list instead of
        // notView.
        if (setting?.invisible?.isNotEmpty() == true) {
            val arrayList = AndroidUtilities.splitListStr(setting?.invisible ?: null)
            val userList = ArrayList<Int>()
            for (item in arrayList) {
                if (messagesController.getUser(item) != null) {
                    userList.add(item)
                }
            }
            return userList
        }
        return null
    }

    private fun requestServer(build: ContactProto.Contact.Builder) {
        // The server reply replaces the local setting; on error the setting is loaded again from
        // the server, so the rows go back to what it stored.
        MomentsProtoController.getInstance(currentAccount).updateUserPrivateSetting(build, MomentsProtoController.OnGetPrivacySetting { value -> setting = value }, MomentsProtoController.OnError { throwable ->
            FileLog.e(throwable)
            AndroidUtilities.runOnUIThread { initMomentSettingData() }
        })
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.blockedUsersDidLoaded) {
            // Only the field is updated; the blacklist checkbox is redrawn at the next bind.
            userBlocked = messagesController.blockedUsers.contains(userId)
        } else if (id == NotificationCenter.didReceivedNewMessages) {
            val did = args[0] as Long
            // Ignores messages for other dialogs; for non-encrypted chats dialog_id is 0 and only
            // matches a dialog id of 0.
            if (did != dialog_id) {
                return
            }
            val messArr = args[1] as ArrayList<*>
            for (msg in messArr) {
                val obj = msg as MessageObject
                // Redraws the list only when an encrypted chat receives a set-TTL action, so the
                // lifetime row shows the new value.
                if (currentEncryptedChat != null && obj.messageOwner.action is TLRPC.TL_messageEncryptedAction &&
                        obj.messageOwner.action.encryptedAction is TLRPC.TL_decryptedMessageActionSetMessageTTL) {
                    adapter?.notifyDataSetChanged()
                }
            }
        } else if (id == NotificationCenter.updateInterfaces) {
            val updateMask = args[0] as Int
            // Bit 1 of the mask triggers a refresh of the cached user and a rebind of the alias
            // row only.
            if (updateMask and 1 != 0) {
                val user = messagesController.getUser(userId)
                if (user != null) {
                    currentUser = user
                }
                adapter?.notifyItemChanged(editAlias)
            }
        } else if (id == NotificationCenter.closeChats) {
            // Closing chats also drops this settings screen from the fragment stack.
            removeSelfFromStack()
        }
    }

    private fun clearHistory(context: Context?) {
        if (context == null) return
        val builder = AlertDialog.Builder(parentActivity)
        val cell = CheckBoxWrapCell(context)
        cell.setPadding(0, 0, 0, AndroidUtilities.dp(20f))
        cell.setOnClickListener{ cell.setChecked(!cell.isChecked, true) }

        currentUser?.let { UserObject.getUserName(it) }
        builder.setMessage(LocaleController.getString("AreYouSureClearHistory", R.string.AreYouSureClearHistory))
        // The "delete for both sides" checkbox is offered only for non-encrypted chats with a
        // normal user, not the cloud disk, a bot or a server number; otherwise the cell isn't
        // added to the dialog.
        if (currentEncryptedChat == null && !UserObject.isCloudDisk(currentAccount, currentUser) && !UserObject.isBot(currentUser) && !UserObject.isServerNumber(currentUser)) {
            cell.setText(LocaleController.getString("DeleteForBothSide", R.string.DeleteForBothSide))
            builder.setView(cell)
        }

        builder.setPositiveButton(LocaleController.getString("Delete", R.string.Delete)) { _, _ ->
            val text = if (cell.isChecked) {
                LocaleController.getString("clearHistoryForBoth", R.string.clearHistoryForBoth)
            } else {
                LocaleController.getString("HistoryCleared", R.string.HistoryCleared)
            }
            // The delete is passed as the snack bar's callback rather than run directly; the
            // checkbox state chooses both the snack text and whether the delete covers both sides.
            // The dialog id falls back to the user id when dialog_id is 0.
            snackView.show(text, null, null, true,
                    { messagesController.deleteDialog(DeleteDialogParam(if (dialog_id != 0L) dialog_id else userId.toLong(), 1, cell.isChecked)) })
        }
        builder.setCustomBunttonColor(Theme.getColor("text_important"), Theme.getColor("dialogButton"))
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
        showDialog(builder.create())
    }
}
