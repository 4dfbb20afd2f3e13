/*
 * Runs a screen for editing a group chat's details, such as avatar, name, your nickname in the
 * group, tags, game, location, about text, notification switch and sound, and member statistics,
 * and sends each edit through the messages controller. onFragmentCreate resolves the chat, from
 * memory or by blocking on a storage load, registers notification observers and requests the full
 * chat info. updateRowsIds then gives each row a position based on the chat's rights and loaded
 * data. The adapter, the click handler and the result handler all pick behaviour by comparing
 * positions with those row fields. Server replies arrive in didReceivedNotification, which updates
 * info, currentChat, groupGame or channelExpansion. It then rebuilds the rows or refreshes single
 * items, so any change to data that decides whether a row exists must be followed by updateRowsIds
 * before notifyDataSetChanged.
 */
package org.welnovel.ui.chat

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableString
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import java.util.ArrayList
import java.util.concurrent.Semaphore

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ChatObject
import org.welnovel.messenger.ChatUtils
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessageObject
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.config.SharedPreferencesController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.GroupDataCell
import org.welnovel.ui.Cells.GroupInfoLabelCell
import org.welnovel.ui.Cells.ImageTextLabelCell
import org.welnovel.ui.Cells.TextCheckCell
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.GameGroupCreateActivity
import org.welnovel.ui.PhotoViewer
import org.welnovel.ui.chat.profile.GroupAboutCell
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.AvatarUpdater
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.moment.messenger.UrlUtils
import org.welnovel.ui.moment.ui.MomentLocationActivity
import org.welnovel.ui.nearby.ui.GreetingActivity

/**
 * Implements both delegates, but onFragmentCreate gives avatarUpdater a separate anonymous
 * delegate, so the class's own didUploadedPhoto is not the one this fragment assigns to the
 * updater.
 */
class GroupInfoEditActivity: BaseFragment(), NotificationCenter.NotificationCenterDelegate,
        AvatarUpdater.AvatarUpdaterDelegate {

    // base info
    var chat_id = 0
    /**
     * Set once in onFragmentCreate from getDialogCollectedStatus, queried with inputPeer.
     */
    private var isSaved = false
    /**
     * Built in onFragmentCreate as a channel peer for channels and as a chat peer otherwise, with
     * only the id filled in and no access hash.
     */
    var inputPeer: TLRPC.InputPeer? = null
    var currentChat: TLRPC.Chat? = null
    /**
     * Full chat data; null until setChatInfo is called or a chatInfoDidLoaded reply for this
     * chat_id arrives, and several row decisions in updateRowsIds read it.
     */
    var info: TLRPC.ChatFull? = null
    /**
     * Member statistics, set only by the groupExpansionLoaded notification; groupDataRow is
     * created only while this is non-null.
     */
    var channelExpansion: PTRPC2.PT_channel_ChannelExpansion? = null
    /**
     * Game derived from info's tag codes; while null, the game row shows the localized "Unbound"
     * text instead of a name.
     */
    var groupGame: PTRPC2.PT_tagGameTagField? = null

    /**
     * Can be called before the fragment is shown; groupGame is recomputed here so the game row
     * agrees with the new info.
     */
    fun setChatInfo(chatFull: TLRPC.ChatFull?) {
        info = chatFull
        groupGame = ChatObject.getGroupGame(currentAccount, info)
    }

    // fragment
    override fun onFragmentCreate(): Boolean {
        // A missing or zero chat_id argument makes creation fail, so the fragment is never shown.
        chat_id = arguments.getInt("chat_id", 0)
        if (chat_id == 0) {
            return false
        }
        currentChat = getMessagesController().getChat(chat_id)
        if (currentChat == null) {
            // The calling thread blocks until the storage queue has read the chat from the
            // database; the release after the read is what makes currentChat valid for the null
            // check that follows.
            val semaphore = Semaphore(0)
            getMessagesStorage().getStorageQueue().postRunnable {
                currentChat = getMessagesStorage().getChat(chat_id)
                semaphore.release()
            }
            // An interrupted wait is only logged, and the null check below then decides whether
            // creation goes on.
            try {
                semaphore.acquire()
            } catch (e: Exception) {
                FileLog.e(e)
            }

            if (currentChat == null) {
                return false
            }
            // Caches the chat loaded from disk in the controller, so later getChat calls in
            // openOptionDialog, the provider and the notification handlers find it.
            getMessagesController().putChat(currentChat, true)
        }
        // Registered before loadFullChat is issued below, so the reply to that request reaches
        // didReceivedNotification.
        getNotificationCenter().addObserver(this, NotificationCenter.chatInfoDidLoaded)
        avatarUpdater = AvatarUpdater()
        // Only the uploaded file is forwarded to changeChatAvatar; the small and big photo sizes
        // passed in are not read by this delegate.
        avatarUpdater!!.delegate = object: AvatarUpdater.AvatarUpdaterDelegate{
            override fun didUploadedPhoto(file: TLRPC.InputFile?, small: TLRPC.PhotoSize?, big: TLRPC.PhotoSize?) {
                if (chat_id != 0) {
                    getMessagesController().changeChatAvatar(chat_id, file)
                }
            }
        }
        avatarUpdater?.parentFragment = this
        // The reply comes back as chatInfoDidLoaded, which fills info and rebuilds the rows.
        getMessagesController().loadFullChat(chat_id, classGuid, true)

        // Channels, megagroups included, get a channel peer; basic groups get a chat peer.
        if (ChatObject.isChannel(currentChat)) {
            inputPeer = TLRPC.TL_inputPeerChannel()
            inputPeer!!.channel_id = chat_id
        } else {
            inputPeer = TLRPC.TL_inputPeerChat()
            inputPeer!!.chat_id = chat_id
        }
        isSaved = getMessagesController()
                .getDialogCollectedStatus(inputPeer, null)

        // Statistics are requested only for plain members, matching updateRowsIds, which adds
        // groupDataRow only for users who are neither creator nor admin; the data arrives as
        // groupExpansionLoaded.
        if (!ChatObject.isCreator(currentChat) && !ChatObject.hasAdminRights(currentChat)) {
            getMessagesController().loadChannelExpansion(chat_id)
        }

        getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces)
        getNotificationCenter().addObserver(this, NotificationCenter.closeChats)
        getNotificationCenter().addObserver(this, NotificationCenter.collectedLoaded)
        getNotificationCenter().addObserver(this, NotificationCenter.collectsChanged)
        getNotificationCenter().addObserver(this, NotificationCenter.editGroupSuccess)
        getNotificationCenter().addObserver(this, NotificationCenter.chatInfoDidLoaded)
        getNotificationCenter().addObserver(this, NotificationCenter.groupNickNameChanged)
        getNotificationCenter().addObserver(this, NotificationCenter.groupExpansionLoaded)
        // The first row layout is built before the full chat arrives, so rows that depend on info
        // are decided again when chatInfoDidLoaded is handled.
        updateRowsIds()
        return true
    }

    /**
     * Removes each observer id that onFragmentCreate registered, so no notification reaches this
     * fragment after it is destroyed.
     */
    override fun onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces)
        getNotificationCenter().removeObserver(this, NotificationCenter.closeChats)
        getNotificationCenter().removeObserver(this, NotificationCenter.collectedLoaded)
        getNotificationCenter().removeObserver(this, NotificationCenter.collectsChanged)
        getNotificationCenter().removeObserver(this, NotificationCenter.editGroupSuccess)
        getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoDidLoaded)
        getNotificationCenter().removeObserver(this, NotificationCenter.groupNickNameChanged)
        getNotificationCenter().removeObserver(this, NotificationCenter.groupExpansionLoaded)
    }

    private var listView: RecyclerListView? = null
    private var adapter: RecyclerListView.SelectionAdapter? = null
    /**
     * Total number of list positions returned by getItemCount, including unnamed spacer positions
     * that getItemViewType maps to -1.
     */
    var rowCount = 0

    /**
     * Each row field holds a list position or -1 when the row is absent; adapter positions are
     * never -1, so comparisons with an absent row never match.
     */
    var avatarRow = -1
    var groupNameRow = -1
    var nickInGroupRow = -1
    var aboutRow = -1
    var aboutContentRow = -1
    var groupTagRow = -1
    var groupGameRow = -1
    var groupLocationRow = -1
    var settingsNotificationsRow = -1
    var notificationsVoicRow = -1
    var groupDataRow = -1

    /**
     * groupLinkRow can be assigned in updateRowsIds, but getItemViewType does not match it, so
     * that position is drawn as a spacer and reported as not enabled.
     */
    private var addMemberRow = -1
    private var memberStartRow = -1
    private var moreMemberRow = -1
    private var groupLinkRow = -1
    private var groupManageRow = -1
    private var reportRow = -1
    private var mediaRow = -1


    /**
     * The context must be non-null. The avatar drawable is created before the list because binding
     * the avatar row uses it as the placeholder image.
     */
    override fun createView(context: Context?): View {
        val fr = FrameLayout(context!!)
        fragmentView = fr

        initActionBar()

        initAvatarDrawable()

        initListView(context, fr)

        return fragmentView
    }

    var avatarDrawable: AvatarDrawable? = null
    /**
     * Builds a profile-style placeholder from currentChat, shown when the chat has no photo and
     * while a photo loads.
     */
    private fun initAvatarDrawable() {
        avatarDrawable = AvatarDrawable()
        avatarDrawable!!.setProfile(true)
        avatarDrawable?.setInfo(currentChat)
    }

    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("editGroupInfo", R.string.editGroupInfo))
        actionBar.enableCommonBackButton()
        actionBar.setActionBarMenuOnItemClick(object: ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only item id -1 is handled, and it finishes the fragment.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    private fun initListView(context: Context?, frameLayout: FrameLayout) {
        listView = RecyclerListView(context)
        listView?.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"))
        listView?.layoutManager = LinearLayoutManager(context)
        adapter = object: RecyclerListView.SelectionAdapter(){
            override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
                // A failure while building a cell is logged and thrown again.
                try {
                    val view: View
                    // View types map as follows: 0 is an image label for game and location, 1 is a
                    // text settings row for name, nickname, sound and the about heading, 2 is the
                    // tag labels, 3 is the wrapped about text, 4 is the notification switch, 5 is
                    // the statistics cell, 6 is the avatar row, and anything else is a 10dp
                    // spacer.
                    when (viewType) {
                        0 -> {
                            view = ImageTextLabelCell(context!!)
                            view.setLeftTextviewSize(AndroidUtilities.getDpSize(30))
                            view.setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                            // Single-line rows share a fixed 49dp height; only the about text and
                            // statistics cells wrap their content.
                            val dp = AndroidUtilities.dp(49f)
                            view.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dp))
                        }
                        1 -> {
                            view = TextSettingsCell(context!!)
                            view.setHeight(AndroidUtilities.dp(49f))
                            view.setValueTextSize(AndroidUtilities.getDpSize(30).toFloat())
                            view.setTextSize(AndroidUtilities.getDpSize(30).toFloat())
                            view.setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                            val dp = AndroidUtilities.dp(49f)
                            view.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dp))
                        }
                        2 -> {
                            view = GroupInfoLabelCell(context!!)
                            view.setLeftTextviewSize(AndroidUtilities.getDpSize(30))
                            view.setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                            val dp = AndroidUtilities.dp(49f)
                            view.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dp))
                        }
                        3 -> {
                            view = GroupAboutCell(context!!)
                            view.getTextView().setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(30).toFloat())
                            view.setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                            view.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))
                        }
                        4 -> {
                            view = TextCheckCell(context!!)
                            view.setHeight(AndroidUtilities.dp(49f))
                            view.setTextSize(AndroidUtilities.getDpSize(30).toFloat())
                            view.setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                            val dp = AndroidUtilities.dp(49f)
                            view.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dp))
                        }
                        5 -> {
                            view = GroupDataCell(context!!)
                            view.setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                            view.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))
                        }
                        6 -> {
                            view = TextSettingsCell(context!!)
                            view.setHeight(AndroidUtilities.dp(49f))
                            view.setValueTextviewSize(AndroidUtilities.getDpSize(30))
                            view.setTextviewSize(AndroidUtilities.getDpSize(30))
                            view.setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                            val dp = AndroidUtilities.dp(49f)
                            view.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, dp))
                        }
                        else -> {
                            view = EmptyCell(context)
                            view.setHeight(AndroidUtilities.dp(10f))
                            view.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))
                        }
                    }
                    return RecyclerListView.Holder(view)
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }

            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
                try {
                    // This is the type returned by getItemViewType for the same position, so each
                    // branch can cast itemView to the cell class that onCreateViewHolder built for
                    // that type.
                    val viewType = holder?.getItemViewType()
                    when (viewType) {
                        0 -> {
                            val cell = holder!!.itemView as ImageTextLabelCell
                            cell.setLeftTextviewSize(AndroidUtilities.getDpSize(30))
                            // Whether groupGame is null is passed to the cell as its second
                            // argument, together with either the game's name or the "Unbound"
                            // text.
                            if (position == groupGameRow) {
                                val text: String = groupGame?.name
                                        ?: LocaleController.getString("Unbound", R.string.Unbound)
                                cell.forGroupInfoGameTypeRow(true , groupGame == null, text)
                            } else if (position == groupLocationRow) {
                                // The cell gets the location text derived from info plus the
                                // creator flag and the controller's geo group limit.
                                cell.forGroupInfoLocationRow(ChatUtils.getChatLocationText(info), true, false, ChatObject.isCreator(currentChat), getMessagesController().getGeoGroupLimit())
                            }
                        }
                        1 -> {
                            val textCell = holder!!.itemView as TextSettingsCell
                            if (position == groupNameRow) {
                                // A null title is treated as an empty string, and both branches
                                // show the name label with the arrow icon and the last flag set to
                                // true.
                                val value: CharSequence = if (currentChat?.title == null) "" else currentChat!!.title
                                if (value.isNotEmpty()) {
                                    textCell.setTextValueIcon(LocaleController.getString("GroupsName",
                                            R.string.GroupsName),
                                            currentChat!!.title,
                                            R.drawable.btn_menulist_arrow_r, true)
                                } else {
                                    textCell.setTextValueIcon(LocaleController.getString("GroupsName",
                                            R.string.GroupsName),"", R.drawable.btn_menulist_arrow_r, true)
                                }
                            } else if (position == nickInGroupRow) {
                                // The nickname exists only on TL_channelFull, so any other
                                // ChatFull type, or a null info, shows an empty value.
                                if (info is TLRPC.TL_channelFull) {
                                    textCell.setTextValueIcon(LocaleController.getString("myNickInGroup",
                                            R.string.myNickInGroup), (info as TLRPC.TL_channelFull).nick_name,
                                            R.drawable.btn_menulist_arrow_r,false)
                                } else {
                                    textCell.setTextValueIcon(LocaleController.getString("myNickInGroup",
                                            R.string.myNickInGroup),"",
                                            R.drawable.btn_menulist_arrow_r,false)
                                }
                            } else if (position == notificationsVoicRow) {
                                // "NoSound" is the marker onActivityResultFragment stores when no
                                // tone was picked, and it is swapped for the localized label
                                // before display.
                                var name = getNotificationsController().getSoundName()
                                if (name == "NoSound") {
                                    name = LocaleController.getString("NoSound", R.string.NoSound)
                                }
                                textCell.setTextAndValue(LocaleController.getString("Sound", R.string.Sound),name, false)
                            } else if (position == aboutRow) {
                                // This is only the heading row with an arrow; the about text
                                // itself is shown in aboutContentRow.
                                textCell.setTextValueIcon(LocaleController.getString("", R.string.groupAbout), null, R.drawable.btn_menulist_arrow_r, false)
                            }
                        }

                        2 -> {
                            val cell = holder!!.itemView as GroupInfoLabelCell
                            if (position == groupTagRow) {
                                // The editable flag uses the same condition as isEnabled for this
                                // row, so the two must change together.
                                cell.setData(ChatUtils.getChatTagNames(info), ChatObject.hasAdminRight(currentChat) && !ChatUtils.hasTagInRange(info))
                            }
                        }
                        3 -> {
                            val cell = holder!!.itemView as GroupAboutCell
                            // A null info shows an empty text. Runs of three or more newlines
                            // collapse to two: "a\n\n\n\nb" becomes "a\n\n\nb" after one pass and
                            // "a\n\nb" after the next, when the loop stops.
                            var about: String = if (info == null) "" else info!!.about
                            while (about.contains("\n\n\n")) about = about.replace("\n\n\n", "\n\n")
                            cell.setValue(UrlUtils.formatUrlString(SpannableString.valueOf(about).toString()))

                        }
                        4 -> {
                            val cell = holder!!.itemView as TextCheckCell
                            if (position == settingsNotificationsRow) {
                                cell.setTextAndCheck(LocaleController.getString("ProfileMessageNotifications",
                                        R.string.ProfileMessageNotifications),
                                        getNotificationsConfig().isChatNotificationOn(-chat_id.toLong()), true)
                            }
                        }
                        5 -> {
                            val cell = holder!!.itemView as GroupDataCell
                            // groupDataRow is only created when channelExpansion is non-null;
                            // average_age is narrowed with toInt() before it is shown.
                            if (channelExpansion != null) {
                                cell.setMessageCount(channelExpansion!!.message_count)
                                val rate: String = channelExpansion!!.male_female_ratio
                                cell.setSexRate(rate)
                                cell.setAverageAge(channelExpansion!!.average_age.toInt())
                            }
                        }

                        6 -> {
                            val cell = holder!!.itemView as TextSettingsCell
                            // The avatarImage field points at the image of the type 6 cell bound
                            // last. Only avatarRow maps to type 6, so this is the avatar cell used
                            // later by the photo viewer provider, the delete option and the upload
                            // callback.
                            avatarImage = cell.imageView
                            avatarImage?.setVisibility(View.GONE)
                            if (position == avatarRow) {
                                avatarImage?.setVisibility(View.VISIBLE)
                                if (currentChat?.photo != null) {
                                    // Setting avatar here is what openOptionDialog requires before
                                    // it offers the view and delete options.
                                    avatar = currentChat?.photo?.photo_small
                                    avatarImage?.setImage(avatar, "30_30", avatarDrawable)
                                } else {
                                    avatarImage?.setImageDrawable(avatarDrawable)
                                }
                                cell.setText(LocaleController.getString("Avatar", R.string.Avatar), true)
                                cell.showRightArrow(true)
                            }
                        }
                    }
                } catch (e: Exception) {
                    // Errors while binding are logged and swallowed, so the cell keeps whatever it
                    // showed before.
                    e.printStackTrace()
                }
            }

            override fun getItemCount(): Int {
                return rowCount
            }

            override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
                // Spacer rows (type -1), the about text row and the stats row report themselves as
                // not enabled. The tag row is enabled while its cell shows it as editable.
                val position = holder?.adapterPosition
                var result = true
                if (holder?.itemViewType == -1) {
                    result = false
                } else if (position == aboutContentRow) {
                    result = false
                } else if (position == groupDataRow) {
                    result = false
                } else if (position == groupTagRow) {
                    result = ChatObject.hasAdminRight(currentChat) && !ChatUtils.hasTagInRange(info)
                }
                return result
            }

            // Row positions are distinct, so the order of these checks does not matter; spacers
            // and any unmatched position get -1.
            override fun getItemViewType(position: Int): Int {
                if (position == groupLocationRow || position == groupGameRow) {
                    return 0
                } else if (position == groupNameRow || position == nickInGroupRow || position == notificationsVoicRow || position == notificationsVoicRow || position == aboutRow) {
                    return 1
                } else if (position == groupTagRow) {
                    return 2
                } else if (position == aboutContentRow) {
                    return 3
                } else if (position == settingsNotificationsRow) {
                    return 4
                } else if (position == groupDataRow) {
                    return 5
                } else if (position == avatarRow) {
                    return 6
                }
                return -1
            }
        }

        listView?.adapter =  adapter
        // The clicked view is passed on so the notification switch can update its own check state.
        listView?.setOnItemClickListener(object: RecyclerListView.OnItemClickListener{
            override fun onItemClick(view: View?, position: Int) {
                onItemClick(position, view)
            }
        })
        frameLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
    }

    /**
     * Dispatches by comparing the position with the row fields; absent rows hold -1 and so never
     * match.
     */
    private fun onItemClick(position: Int, view: View?) {
        if (position == avatarRow) {
            openOptionDialog()
        } else if (position == groupNameRow) {
            editGroupName()
        } else if (position == settingsNotificationsRow) {
            changeNotification(view)
        } else if (position == groupTagRow) {
            // Tags can be edited only while hasTagInRange is false, and editGroupTag also requires
            // an admin right.
            if (!ChatUtils.hasTagInRange(info)) {
                editGroupTag()
            }
        } else if (position == notificationsVoicRow) {
            openSelectSound()
        } else if (position == groupLocationRow) {
            // Three checks run in order: the user must be the creator, the connection must be up,
            // and the server must then allow the edit.
            if (!ChatObject.isCreator(currentChat)) {
                return
            }
            // 3: connected
            if (connectionsManager.connectionState != 3) {
                showAlertDialog(LocaleController.getString("InternetError", R.string.InternetError))
                return
            }
            val peer: TLRPC.InputPeer
            // Megagroups use a channel peer and basic groups a chat peer, both with the access
            // hash. The tag and location editors build the peer with the same rule.
            if (ChatObject.isMegagroup(currentChat)) {
                peer = TLRPC.TL_inputPeerChannel()
                peer.channel_id = currentChat!!.id
                peer.access_hash = currentChat!!.access_hash
            } else {
                peer = TLRPC.TL_inputPeerChat()
                peer.chat_id = currentChat!!.id
                peer.access_hash = currentChat!!.access_hash
            }
            // Only a TL_boolTrue first result opens the location editor; any other value shows the
            // count-limit toast.
            getMessagesController().getCanEditGeoInfo(peer) { `object` ->
                if (`object`[0] is TLRPC.TL_boolTrue) {
                    editGroupLocation()
                } else {
                    AndroidUtilities.toastInCenter(LocaleController.getString("GeoGroupCountLimit",
                            R.string.GeoGroupCountLimit))
                }
            }
        } else if (position == nickInGroupRow) {
            editNickName()
        } else if (position == aboutRow){
            editGroupAbout()
        } else if (position == groupGameRow) {
            // The game can be chosen only by the creator and only while isTagExactDefault holds
            // for info.
            if (ChatObject.isCreator(currentChat) && ChatUtils.isTagExactDefault(info)) {
                val bundle = Bundle()
                bundle.putBoolean("editGroupFlag", true)
                val activity = GameGroupCreateActivity(bundle)
                activity.setDelegate { tagField ->
                    groupGame = tagField
                    // groupGame is set at once, and the row refresh is posted to the UI thread so
                    // the adapter is touched only there.
                    AndroidUtilities.runOnUIThread(Runnable {
                        adapter?.notifyItemChanged(groupGameRow)
                    })

                    val peer = TLRPC.TL_inputPeerChannel()
                    peer.channel_id = currentChat!!.id
                    peer.access_hash = currentChat!!.access_hash
                    // The chat's tags are replaced with a list holding the single game code; the
                    // server's confirmation arrives as editGroupSuccess with code 1 and updates
                    // info.tagCodes.
                    val list: ArrayList<Int> = ArrayList()
                    list.add(tagField.code)
                    getMessagesController().updateChatTags(peer, list)
                }
                presentFragment(activity)
            }
        }
    }

    /**
     * Opens a text editor limited to 255 characters with line breaks allowed; the current text is
     * prefilled only when info is a TL_channelFull.
     */
    private fun editGroupAbout() {
        val bundle = Bundle()
        bundle.putString("title", LocaleController.getString("groupAbout", R.string.groupAbout))
        bundle.putInt("maxLength", 255)
        bundle.putString("menuItemText", LocaleController.getString("Done", R.string.Done))
        bundle.putBoolean("breakLine", true)
        if (info is TLRPC.TL_channelFull) {
            bundle.putString("defaultText", (info as TLRPC.TL_channelFull).about)
        }
        val activity = GreetingActivity()
        activity.onGetTextListener = (object: GreetingActivity.OnGetTextListener{
            override fun onGetText(text: String) {
                // Unchanged text sends nothing. Otherwise info is updated and the rows are rebuilt
                // before the request goes out, because aboutContentRow appears or disappears as
                // the text becomes non-empty or empty.
                if (info?.about != text) {
                    info?.about = text
                    updateRowsIds()
                    adapter?.notifyDataSetChanged()
                    getMessagesController().updateChatAbout(chat_id, text, info)
                }
            }
        })
        activity.setArguments(bundle)
        presentFragment(activity)
    }

    private fun editNickName() {
        val bundle = Bundle()
        bundle.putString("title", LocaleController.getString("myNickInGroup", R.string.myNickInGroup))
        // Nicknames are limited to 20 characters and may be empty; the text is trimmed before
        // sending, and the row is updated only when groupNickNameChanged arrives.
        bundle.putInt("maxLength", 20)
        bundle.putString("menuItemText", LocaleController.getString("Done", R.string.Done))
        bundle.putBoolean("canEmpty", true)
        if (info is TLRPC.TL_channelFull) {
            bundle.putString("defaultText", (info as TLRPC.TL_channelFull).nick_name)
        }
        val activity = GreetingActivity()
        activity.onGetTextListener = (object: GreetingActivity.OnGetTextListener{
            override fun onGetText(text: String) {
                getMessagesController().changeChatNickName(chat_id, getUserConfig().getClientUserId(),
                        text.trim().toString())
            }
        })
        activity.setArguments(bundle)
        presentFragment(activity)
    }

    private fun editGroupLocation() {
        // An admin right is checked here in addition to the creator check on the click path.
        if (!ChatObject.hasAdminRight(currentChat)) {
            return
        }

        val activity = MomentLocationActivity(null)
        val bundle = Bundle()
        // With finishAfterSelect false the picker stays open after a choice, so the delegate
        // closes it itself.
        bundle.putBoolean("finishAfterSelect", false)
        activity.setArguments(bundle)
        activity.setMomentLocationDelegate { info ->
            activity.finishFragment()
            if (currentChat == null) {
                return@setMomentLocationDelegate
            }

            val location1 = TlTypes.GeoAddress()
            // A null selection still sends a GeoAddress, with name, address and coordinates left
            // unset.
            if (info != null) {
                location1.name = info.name
                location1.address = info.address
                location1.lat = info.lat
                location1._long = info.lng
            }

            val peer: TLRPC.InputPeer
            if (ChatObject.isMegagroup(currentChat)) {
                peer = TLRPC.TL_inputPeerChannel()
                peer.channel_id = currentChat!!.id
                peer.access_hash = currentChat!!.access_hash
            } else {
                peer = TLRPC.TL_inputPeerChat()
                peer.chat_id = currentChat!!.id
                peer.access_hash = currentChat!!.access_hash
            }
            // The server's confirmation arrives as editGroupSuccess with code 2 and a GeoPoint,
            // which updates info and the location row.
            getMessagesController().updateChatLocation(peer, location1)
        }
        presentFragment(activity)
    }

    /**
     * Opens the system picker for notification tones with the default entry shown. The preselected
     * tone comes from the stored global path: an empty path means the default, "NoSound"
     * preselects silence (null), a path equal to the default URI's path keeps the default URI, and
     * any other path is parsed as the URI.
     */
    private fun openSelectSound() {
        val tmp = Intent(RingtoneManager.ACTION_RINGTONE_PICKER)
        tmp.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION)
        tmp.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true)
        tmp.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))

        var currentSound: Uri? = Settings.System.DEFAULT_NOTIFICATION_URI

        val defaultPath: String? = Settings.System.DEFAULT_NOTIFICATION_URI?.path

        var path = getNotificationsController().getGlobalSoundPath()
        if (path.isNullOrEmpty()) {
            path = defaultPath
        }
        if (path != null && path != "NoSound") {
            if (path != defaultPath) {
                currentSound = Uri.parse(path)
            }
        } else {
            currentSound = null
        }

        tmp.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentSound)
        // The row index is used as the request code; onActivityResultFragment matches on it and
        // reuses it to refresh that row.
        startActivityForResult(tmp, notificationsVoicRow)
    }

    /**
     * The chat's current tag codes are preselected when info is loaded; the chosen list is sent
     * through updateChatTags, and the server's confirmation arrives as editGroupSuccess with code
     * 1.
     */
    private fun editGroupTag() {
        if (ChatObject.hasAdminRight(currentChat)) {
            val activity = TagSelectActivity()
            activity.delegate = (object: TagSelectActivity.TagSelectActivityDelegate{
                override fun onLabelSelected(tags: ArrayList<Int>) {
                    activity.finishFragment()
                    if (currentChat == null) {
                        return
                    }
                    val peer: TLRPC.InputPeer
                    if (ChatObject.isMegagroup(currentChat)) {
                        peer = TLRPC.TL_inputPeerChannel()
                        peer.channel_id = currentChat!!.id
                        peer.access_hash = currentChat!!.access_hash
                    } else {
                        peer = TLRPC.TL_inputPeerChat()
                        peer.chat_id = currentChat!!.id
                        peer.access_hash = currentChat!!.access_hash
                    }
                    getMessagesController().updateChatTags(peer, tags)
                }
            })
            activity.forWhat = TagSelectActivity.ForType.FOR_EDIT
            if (info != null) {
                activity.setSelected(info?.tagCodes)
            }
            presentFragment(activity)
        }
    }

    /**
     * The dialog key is the negated chat id, the same key read when the switch is bound, and the
     * return value of setChatNotifications becomes the check state.
     */
    private fun changeNotification(view: View?) {
        if (view is TextCheckCell) {
            val isEnable = getNotificationsConfig().setChatNotifications(-chat_id.toLong())
            view.setChecked(isEnable)
        }
    }

    /**
     * Names are limited to 32 characters; nothing is changed locally here, and the row is
     * refreshed by the updateInterfaces handler.
     */
    private fun editGroupName() {
        val bundle = Bundle()
        bundle.putString("title", LocaleController.getString("GroupsName", R.string.GroupsName))
        bundle.putInt("maxLength", 32)
        bundle.putString("menuItemText", LocaleController.getString("Done", R.string.Done))
        bundle.putString("defaultText", currentChat?.title)
        val activity = GreetingActivity()
        activity.onGetTextListener = (object: GreetingActivity.OnGetTextListener{
            override fun onGetText(text: String) {
                getMessagesController().changeChatTitle(chat_id, text)
            }
        })
        activity.setArguments(bundle)
        presentFragment(activity)
    }

    /**
     * Labels and itemIds are built in parallel, so a tapped index maps to an action id. With a
     * photo the order is camera, open, gallery, delete (0, 1, 2, 3); without one it is camera,
     * gallery, so index 1 means gallery (id 2).
     */
    private fun openOptionDialog() {

        val chat = getMessagesController().getChat(chat_id)
        // Needs both the server's big photo and the avatar field set while binding the avatar row.
        val hasPhotoBig = chat?.photo?.photo_big != null && avatar != null

        val builder = AlertDialog.Builder(parentActivity)
        val itemlist = ArrayList<String>()
        val itemIds = ArrayList<Int>()

        itemlist.add(LocaleController.getString("FromCamera", R.string.FromCamera))
        itemIds.add(0)
        if (hasPhotoBig) {
            itemlist.add(LocaleController.getString("OpenPic", R.string.OpenPic))
            itemIds.add(1)
        }
        itemlist.add(LocaleController.getString("SelectPic", R.string.SelectPic))
        itemIds.add(2)
        if (hasPhotoBig) {
            itemlist.add(LocaleController.getString("DeleteHead", R.string.DeleteHead))
            itemIds.add(3)
        }

        val items = arrayOfNulls<CharSequence>(itemlist.size)
        itemlist.toArray(items)
        builder.setItems(items) { _, i ->
            when(itemIds[i]) {
                0-> {
                    avatarUpdater?.openCamera()
                }
                1-> {
                    if (hasPhotoBig) {
                        PhotoViewer.getInstance().setParentActivity(parentActivity)
                        // hasPhotoBig being true means chat and its big photo were non-null when
                        // the dialog was built; the provider supplies the on-screen avatar so the
                        // viewer can open from it.
                        PhotoViewer.getInstance().openPhoto(chat!!.photo.photo_big, provider)
                    }
                }
                2-> {
                    avatarUpdater?.openGallery()
                }
                3-> {
                    // The local fields and the image are cleared at once, before the server
                    // request to remove the avatar.
                    avatar = null
                    uploadedAvatar = null
                    avatarImage?.setImage(null as String?, "50_50", avatarDrawable)
                    getMessagesController().changeChatAvatar(chat_id, null)
                }
            }
        }

        val dialog = builder.create()
        showDialog(dialog)
        dialog.setScrollContainerBackDrawable()
    }

    /**
     * Only RESULT_OK is handled, so a cancelled picker leaves the settings as they were.
     */
    override fun onActivityResultFragment(requestCode: Int, resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == notificationsVoicRow) {
                var name: String? = null
                var finalUri: Uri? = null
                if (data != null) {
                    finalUri = data.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                }
                if (finalUri != null) {
                    // A picked URI is named "SoundDefault" when it is the system default
                    // notification URI, and otherwise takes the ringtone's own title; an
                    // unresolved ringtone leaves name null.
                    val ringtone = RingtoneManager.getRingtone(parentActivity, finalUri)
                    if (ringtone != null) {
                        if (finalUri == Settings.System.DEFAULT_NOTIFICATION_URI) {
                            name = LocaleController.getString("SoundDefault", R.string.SoundDefault)
                        } else {
                            name = ringtone.getTitle(parentActivity)
                        }
                        ringtone.stop()
                    }
                }
                val preferences = getNotificationsController().getNotificationsSettings()
                val editor = preferences.edit()
                if (requestCode == notificationsVoicRow) {
                    // No URI (silence picked) or no name stores "NoSound" in both global keys, the
                    // marker that openSelectSound and binding recognize. These keys are global,
                    // not per chat.
                    if (name == null || finalUri == null) {
                        editor.putString("GlobalSound", "NoSound")
                        editor.putString("GlobalSoundPath", "NoSound")
                    } else {
                        editor.putString("GlobalSound", name)
                        editor.putString("GlobalSoundPath", finalUri.toString())
                    }
                    editor.apply()
                    adapter?.notifyItemChanged(requestCode)
                }
            } else if (requestCode == 13) {
                avatarUpdater?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Every row is reset to -1 and the positions are handed out in order; each bare rowCount++
     * adds a spacer. For an admin of a megagroup with no username, a non-empty about text and
     * hasTagInRange false, the rows are avatar 0, name 1, nick 2, spacer 3, tag 4, location 5,
     * about 6, about text 7, spacer 8, notifications 9, sound 10, spacers 11 and 12, so rowCount
     * is 13.
     */
    private fun updateRowsIds() {
        avatarRow = -1
        groupNameRow = -1
        nickInGroupRow = -1
        aboutRow = -1
        aboutContentRow = -1
        groupTagRow = -1
        groupGameRow = -1
        groupLocationRow = -1
        groupManageRow = -1
        settingsNotificationsRow = -1
        notificationsVoicRow = -1
        groupLinkRow = -1

        reportRow = -1
        memberStartRow = -1
        addMemberRow = -1
        moreMemberRow = -1
        mediaRow = -1
        groupDataRow = -1

        rowCount = 0
        if (chat_id > 0) {
            // A missing chat or a broadcast channel yields zero rows.
            if (currentChat == null || ChatObject.isBroadcast(currentChat)) {
            } else {
                if (ChatObject.hasAdminRights(currentChat)) {
                    avatarRow = rowCount++
                    groupNameRow = rowCount++
                }
                nickInGroupRow = rowCount++
                rowCount++
                if (ChatObject.isChannel(currentChat) && ChatObject.isChannel(currentChat)) {
                    if (currentChat?.username != null && currentChat?.username!!.isNotEmpty()) {
                        groupLinkRow = rowCount++
                    }
                }
                if (ChatObject.hasAdminRights(currentChat)) {
                    groupTagRow = rowCount++
                    if (ChatUtils.hasTagInRange(info)) {
                        if (ChatUtils.canManageChat(currentChat, info)) {
                            groupGameRow = rowCount++
                        }
                    } else {
                        groupLocationRow = rowCount++
                    }
                    if (ChatObject.isMegagroup(currentChat)) {
                        aboutRow = rowCount++
                        val s = if (info == null) null else info!!.about
                        if (s != null && s.isNotEmpty()) {
                            aboutContentRow = rowCount++
                        }
                    }

                    rowCount++
                }
                settingsNotificationsRow = rowCount++
                notificationsVoicRow = rowCount++

                rowCount += 2

                // The local copy gives a stable non-null value for the checks below.
                val _currentChat = currentChat
                if (_currentChat != null) {
                    // The statistics row is added for plain members, and only once
                    // channelExpansion has been loaded.
                    if (!(ChatObject.isCreator(_currentChat)) && !(ChatObject.hasAdminRights(_currentChat))) {
                        if (channelExpansion != null) {
                            groupDataRow = rowCount++
                        }
                    }
                }
            }
        }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.chatInfoDidLoaded) {
            // args[0] carries the ChatFull and args[2] a Boolean; replies for other chats are
            // ignored.
            val chatFull = args[0] as TLRPC.ChatFull
            if (chatFull.id == this.chat_id) {
                val byChannelUsers = args[2] as Boolean
                // When the previous info was a TL_channelFull and the new one has no participants,
                // the old participant list is carried over.
                if (info is TLRPC.TL_channelFull && chatFull.participants == null) {
                    chatFull.participants = info?.participants
                }
                info = chatFull
                // groupGame is recomputed only when the new info has tag codes; an empty list
                // leaves the previous value.
                if (info!!.tagCodes.size > 0) {
                    groupGame = ChatObject.getGroupGame(currentAccount, info)
                }
                val chat = getMessagesController().getChat(chat_id)
                if (chat != null) {
                    currentChat = chat
                }
                // When the list exists the refresh is posted to the list view, and the row indices
                // are rebuilt there with it, so no layout in between sees rows the list was not
                // told about.
                if (listView != null) {
                    // The refresh is posted to the list view's queue, and the row indices are
                    // rebuilt there with it, so no layout in between meets rows the list was not
                    // told of.
                    listView!!.post(Runnable {
                        updateRowsIds()
                        if (adapter != null) {
                            adapter!!.notifyDataSetChanged()
                        }
                    })
                } else {
                    // Before the view exists, only the indices are rebuilt; createView then builds
                    // the list from them.
                    updateRowsIds()
                }
            }
        } else if (id == NotificationCenter.updateInterfaces) {
            // args[0] is a bit mask. Bit 0x4000 reloads the full chat, bit 0x2000 rebuilds every
            // row, and otherwise bits 0x4, 0x8, 0x10 or 0x20 refresh only the avatar and name
            // rows.
            val updateMask = args[0] as Int
            if (chat_id != 0) {
                currentChat = getMessagesController().getChat(chat_id)

                if ((updateMask and 0x4000) != 0) {
                    getMessagesController().loadFullChat(chat_id, 0, true)
                }
                var updatedGroupInfo = (updateMask and 0x2000) != 0

                if (updatedGroupInfo) {
                    if (listView != null) {
                        listView!!.post {
                            updateRowsIds()
                            adapter?.notifyDataSetChanged()
                        }
                    } else {
                        updateRowsIds()
                    }
                } else {
                    if (updatedGroupInfo || (updateMask and 0x8) != 0
                            || (updateMask and 0x10) != 0
                            || (updateMask and 0x20) != 0
                            || (updateMask and 0x4) != 0) {
                        adapter?.notifyItemChanged(avatarRow)
                        adapter?.notifyItemChanged(groupNameRow)
                    }
                }
            }
        } else if (id == NotificationCenter.editGroupSuccess) {
            if (info == null) {
                return
            }
            // args[0] is the peer, args[1] a result code and args[2] its payload. Megagroups match
            // on channel_id and basic groups on chat_id, while other channels accept any peer.
            if (args.size > 2 && args[0] is TLRPC.InputPeer) {
                val inputPeer = args[0] as TLRPC.InputPeer
                if (ChatObject.isMegagroup(currentChat)) {
                    if (inputPeer.channel_id != currentChat!!.id) {
                        return
                    }
                } else if (ChatObject.isChannel(currentChat)) {

                } else {
                    if (inputPeer.chat_id != currentChat!!.id) {
                        return
                    }
                }
                val isSuccess = args[1] as Int
                // Code 1 carries the new tag list and code 2 a GeoPoint; other codes are ignored.
                // Each change is written to storage so the stored full chat matches info.
                if (isSuccess == 1) {
                    val tagCodes: ArrayList<Int> = args[2] as ArrayList<Int>
                    info!!.tagCodes = tagCodes
                    getMessagesStorage().updateChatInfo(info, false)
                    groupGame = ChatObject.getGroupGame(currentAccount, info)
                    adapter?.notifyItemChanged(groupTagRow)
                    adapter?.notifyItemChanged(groupGameRow)
                } else if (isSuccess == 2) {
                    val geoPoint = args[2] as TLRPC.GeoPoint
                    info!!.geoPoint = geoPoint
                    getMessagesStorage().updateChatInfo(info, false)
                    adapter?.notifyItemChanged(groupLocationRow)
                }
            }
        } else if (id == NotificationCenter.groupNickNameChanged) {
            // The nickname is kept only on TL_channelFull; args[0] is the new nickname.
            if (info is TLRPC.TL_channelFull) {
                (info as TLRPC.TL_channelFull).nick_name = args[0] as String
                adapter?.notifyItemChanged(nickInGroupRow)
            }
        } else if (id == NotificationCenter.groupExpansionLoaded) {
            // groupDataRow depends on channelExpansion, so the rows are rebuilt before the list is
            // refreshed.
            channelExpansion = args[0] as PTRPC2.PT_channel_ChannelExpansion
            updateRowsIds()
            adapter?.notifyDataSetChanged()
        }
    }

    /**
     * Written by the upload callback and cleared by the delete option.
     */
    private var uploadedAvatar: TLRPC.InputFile? = null

    /**
     * Set while binding the avatar row and used by the provider, the delete option and the upload
     * callback; it stays null until that row has been bound.
     */
    var avatarImage: BackupImageView? = null
    var avatar: TLRPC.FileLocation? = null
    var avatarUpdater: AvatarUpdater? = null

    /**
     * Runs on the UI thread. After uploadAndCheckChatPhoto calls back, whatever its result, the
     * file is kept, the preview switches to the small size's location and changeChatAvatar is
     * called with null.
     */
    override fun didUploadedPhoto(file: TLRPC.InputFile?, small: TLRPC.PhotoSize?, big: TLRPC.PhotoSize?) {
        AndroidUtilities.runOnUIThread(Runnable {
            getMessagesController().uploadAndCheckChatPhoto(file) { _ ->
                uploadedAvatar = file
                avatar = small?.location
                avatarImage?.setImage(avatar, "30_30", avatarDrawable)
                getMessagesController().changeChatAvatar(chat_id, null)
            }
        })
    }

    /**
     * Gives the photo viewer the avatar view's position so it can open from it, but only when the
     * requested location matches the chat's big photo by local_id, volume_id and dc_id; any other
     * request gets null.
     */
    private val provider = object: PhotoViewer.EmptyPhotoViewerProvider() {

        override fun getPlaceForPhoto(messageObject: MessageObject?, fileLocation: TLRPC.FileLocation?, index: Int): PhotoViewer.PlaceProviderObject? {
            if (fileLocation == null) {
                FileLog.d("fileLocation is null")
                return null
            }

            val photoBig = if (chat_id != 0) {
                val chat = getMessagesController().getChat(chat_id)
                if (chat?.photo?.photo_big != null) chat!!.photo.photo_big else null
            } else {
                null
            }
            if (photoBig != null && photoBig.local_id == fileLocation.local_id &&
                    photoBig.volume_id == fileLocation.volume_id && photoBig.dc_id == fileLocation.dc_id) {
                val avatarImage = avatarImage
                if (avatarImage != null) {
                    val coords = IntArray(2)
                    avatarImage.getLocationInWindow(coords)
                    val `object` = PhotoViewer.PlaceProviderObject()
                    `object`.viewX = coords[0]
                    // On SDK versions below 21 the status bar height is subtracted from the window
                    // y coordinate; from 21 on the y coordinate is used as is.
                    `object`.viewY = coords[1] - (if (Build.VERSION.SDK_INT >= 21) 0 else AndroidUtilities.statusBarHeight)
                    `object`.parentView = avatarImage
                    `object`.imageReceiver = avatarImage.getImageReceiver()
                    if (chat_id != 0) {
                        // Uses the negated chat id, the same dialog-id form used for notification
                        // settings.
                        `object`.dialogId = (-chat_id).toLong()
                    }
                    // The thumb is the bitmap currently shown by the avatar's image receiver, and
                    // size -1 is passed along.
                    `object`.thumb = `object`.imageReceiver.getBitmap()
                    FileLog.d("object.thumb:${`object`.thumb}")
                    `object`.size = -1
                    `object`.radius = avatarImage.getImageReceiver().getRoundRadius()
                    `object`.scale = avatarImage.getScaleX()
                    return `object`
                }
            }
            FileLog.d("photoBig is null")
            return null
        }

        // Makes the avatar's image receiver visible again when the viewer is about to hide.
        override fun willHidePhotoViewer() {
            avatarImage?.getImageReceiver()?.setVisible(true, true)
        }
    }
}
