/*
 * Shows a group's settings as a list whose rows depend on the user's rights and on the loaded chat
 * data, and opens editors for the photo, name, nickname, description, tags, location, permission
 * tag and notification sound. onFragmentCreate must run first: it resolves the chat, reading
 * storage synchronously if the cache misses, starts loading the full chat info, registers for
 * notifications and computes the row positions; createView then builds the list. updateRows fills
 * the row index fields that the click handler, the adapter refresh calls and the ringtone request
 * code all share. Edits go out through the messages controller, and the notifications that come
 * back update chat, chatFull, tagInfo or expansion before rows are rebuilt or single items
 * refreshed.
 */
package org.welnovel.ui.chat

import android.content.Context
import android.content.Intent
import android.media.Ringtone
import android.media.RingtoneManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import java.util.concurrent.Semaphore
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ChatUtils
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessageObject
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import androidx.recyclerview.widget.LinearLayoutManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ActionItemsHelper
import org.welnovel.ui.Cells.TextCheckCell
import org.welnovel.ui.GameGroupCreateActivity
import org.welnovel.ui.PhotoViewer
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.AvatarUpdater
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.moment.ui.MomentLocationActivity
import org.welnovel.ui.nearby.ui.NearbyGreetingFragment

/**
 * 群信息
 */
class GroupInfoFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate, AvatarUpdater.AvatarUpdaterDelegate {

    /**
     * Both are created in createView; the adapter is given this fragment, and row changes are
     * signalled to it with the row index fields below as positions.
     */
    private var recyclerView: RecyclerListView? = null
    private var adapter: ProfileListAdapter? = null


    /**
     * Only read in this class: didUploadedPhoto and the delete action set its image, and the photo
     * viewer provider uses its window position as the viewer's origin.
     */
    var avatarView: BackupImageView? = null

    /**
     * Created in onFragmentCreate with this fragment as parent and delegate; it serves the camera
     * and gallery menu actions and receives activity results for request codes 13 and 14.
     */
    var photoPicker: AvatarUpdater? = null

    /**
     * Last uploaded avatar file; set by didUploadedPhoto and cleared by the delete action.
     */
    private var photoPeer: TLRPC.InputFile? = null
    /**
     * Starts as the chat's big photo in onFragmentCreate; when null, showPhotoMenu hides the open
     * and delete actions.
     */
    var photoLocation: TLRPC.FileLocation? = null


    /**
     * Null until setChatInfo or a matching chatInfoDidLoad supplies it, so the row layout and the
     * editors' prefilled text depend on whether it has arrived.
     */
    var chatFull: TLRPC.ChatFull? = null
    var avatarHelper: AvatarDrawable? = null

    /**
     * Read from the "chat_id" argument; 0 makes onFragmentCreate return false, and dialog-level
     * calls use the negated value, so chat 42 becomes dialog -42.
     */
    var chatId = 0

    /**
     * Refreshed from the messages controller on chatInfoDidLoad and updateInterfaces; updateRows
     * adds no rows while it is null.
     */
    var chat: TLRPC.Chat? = null

    /**
     * Holds the result of getDialogCollectedStatus from onFragmentCreate.
     */
    private var requestPending = false


    /**
     * Carries only the id, with no access hash; a channel peer for channels and a chat peer
     * otherwise.
     */
    var inputPeer: TLRPC.InputPeer? = null


    /**
     * Adapter positions assigned by updateRows; -1 means the row is hidden, and because list
     * positions are never negative a hidden row never matches a click.
     */
    var rowPhoto = -1
    var rowName = -1
    var rowNickname = -1
    var rowAbout = -1
    var rowDescription = -1
    var rowTags = -1
    var rowEditPermission = -1
    var rowGeoLocation = -1
    var rowSwitch = -1
    var rowRingtone = -1
    var rowDelete = -1
    private var rowHeader = -1
    private var rowMembers = -1
    private var rowAdmins = -1
    private var rowUsername = -1
    private var rowInviteLink = -1
    private var rowHistory = -1
    private var rowShadow = -1
    var rowCount = 0


    /**
     * Filled only by groupExpansionLoaded; updateRows adds the delete row only when it is
     * non-null.
     */
    var expansion: PTRPC2.PT_channel_ChannelExpansion? = null
    /**
     * Derived from chatFull through ChatUtils.getChatTagInfo, or set directly from the tag picked
     * in the permission editor.
     */
    var tagInfo: TlTypes.GameTagField? = null

    /**
     * Sets the check cell from the mute state of dialog -chatId; views that are not TextCheckCell
     * are ignored.
     */
    private fun updateToggle(view: View?) {
        if (view is TextCheckCell) {
            val `object` = getNotificationsController().isDialogMuted(-chatId.toLong())
            view.setChecked(`object`)
        }

    }


    /**
     * Opens the shared text editor with a 255-character limit and line breaks allowed, prefilled
     * only when chatFull is a TL_channelFull; the result is written locally first and then sent to
     * the server.
     */
    private fun editDescription(){
        val argument = Bundle()
        argument.putString("title", LocaleController.getString("groupAbout", R.string.groupAbout))
        argument.putInt("maxLength", 255)
        argument.putString("menuItemText", LocaleController.getString("Done", R.string.Done))
        argument.putBoolean("breakLine", true)
        if (chatFull is TLRPC.TL_channelFull)
            argument.putString("defaultText", (chatFull as TLRPC.TL_channelFull).about)
        val fragment = NearbyGreetingFragment()
        fragment.callback = (object : NearbyGreetingFragment.TextSendCallback {
            override fun onSend(text: String) {
                // Unchanged text sends nothing, which avoids a needless request and list rebuild.
                if (chatFull != null && chatFull!!.about == text) {
                    return
                }
                if (chatFull != null)
                    chatFull!!.about = text
                // Rows are rebuilt because an about text that switches between empty and non-empty
                // adds or removes rowDescription and shifts every later position.
                updateRows()
                adapter?.notifyDataSetChanged()
                getMessagesController().updateChatAbout(chatId, text, chatFull)
            }
        })
        fragment.setArguments(argument)
        presentFragment(fragment)
    }

    /**
     * Opens the location picker only for admins and keeps it open after a pick; the delegate
     * closes it itself and sends the chosen place for this chat.
     */
    private fun pickLocation() {
        if (!ChatUtils.isChatAdmin(chat)) {
            return
        }
        val fragmentLocation = MomentLocationActivity(null)
        val args = Bundle()
        args.putBoolean("finishAfterSelect", false)
        fragmentLocation.setArguments(args)
        fragmentLocation.setMomentLocationDelegate { geoInfo ->
            fragmentLocation.finishFragment()
            if (chat == null) {
                return@setMomentLocationDelegate
            }
            val location = TlTypes.GeoAddress()
            // A null pick still sends a GeoAddress, with its fields left at their defaults.
            if (geoInfo != null) {
                location.name = geoInfo.name
                location.address = geoInfo.address
                location.lat = geoInfo.lat
                location._long = geoInfo.lng
            }
            var req: TLRPC.InputPeer
            // Megagroups are addressed as channels by channel_id and other chats by chat_id, both
            // with the chat's access hash.
            if (ChatUtils.isMegagroup(chat)) {
                req = TLRPC.TL_inputPeerChannel()
                req.channel_id = chat!!.id
                req.access_hash = chat!!.access_hash
            } else {
                req = TLRPC.TL_inputPeerChat()
                req.chat_id = chat!!.id
                req.access_hash = chat!!.access_hash
            }
            getMessagesController().updateChatLocation(req, location)
        }
        presentFragment(fragmentLocation)
    }

    /**
     * Name editor limited to 32 characters and prefilled with the current title; nothing is
     * changed locally, so the visible title changes only when the update comes back through
     * notifications.
     */
    private fun editName(){
        val argument = Bundle()
        argument.putString("title", LocaleController.getString("GroupsName", R.string.GroupsName))
        argument.putInt("maxLength", 32)
        argument.putString("menuItemText", LocaleController.getString("Done", R.string.Done))
        argument.putString("defaultText", chat?.title)
        val fragment = NearbyGreetingFragment()
        fragment.callback = (object : NearbyGreetingFragment.TextSendCallback {
            override fun onSend(text: String) {
               getMessagesController().changeChatTitle(chatId, text)
            }
        })
        fragment.setArguments(argument)
        presentFragment(fragment)
    }

    /**
     * Opens the tag picker in edit mode for admins, preselecting chatFull's tag codes when it is
     * loaded; the result is handled by TagSelectionCallback, which receives this fragment.
     */
    private fun editTags() {
        if (!ChatUtils.isChatAdmin(chat)) {
            return
        }
        val tagSelectionFragment = TagSelectActivity()
        tagSelectionFragment.delegate = TagSelectionCallback(tagSelectionFragment, this)
        tagSelectionFragment.forWhat = TagSelectActivity.ForType.FOR_EDIT
        chatFull?.let { it ->
            tagSelectionFragment.setSelected(it.tagCodes)
        }
        presentFragment(tagSelectionFragment)
    }

    /**
     * Nickname editor limited to 20 characters that accepts empty text; the trimmed value is sent
     * for the current user, and the visible nickname is updated by the groupNickNameChanged
     * notification.
     */
    private fun editNickname(){
        val argument = Bundle()
        argument.putString("title", LocaleController.getString("myNickInGroup", R.string.myNickInGroup))
        argument.putInt("maxLength", 20)
        argument.putString("menuItemText", LocaleController.getString("Done", R.string.Done))
        argument.putBoolean("canEmpty", true)
        if (chatFull is TLRPC.TL_channelFull)
            argument.putString("defaultText", (chatFull as TLRPC.TL_channelFull).nick_name)
        val fragment = NearbyGreetingFragment()
        fragment.callback = (object : NearbyGreetingFragment.TextSendCallback {
            override fun onSend(text: String) {
               getMessagesController().changeChatNickName(chatId, getUserConfig().getClientUserId(), text.trim().toString())
            }
        })
        fragment.setArguments(argument)
        presentFragment(fragment)
    }

    /**
     * Sets the title and back button; only menu id -1 is handled, and it closes the fragment.
     */
    private fun setupActionBar() {
        actionBar.setTitle(LocaleController.getString("editGroupInfo", R.string.editGroupInfo))
        actionBar.showBackButton()
        actionBar.setActionBarMenuOnItemClick(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    /**
     * Placeholder avatar for this chat, passed to setImage whenever the avatar image is replaced
     * or removed.
     */
    private fun setupAvatarHelper() {
        avatarHelper = AvatarDrawable()
        avatarHelper!!.setSmallSize(true)
        avatarHelper?.setInfo(chat)
    }

    /**
     * The list fills the frame, and taps are sent to onItemClick with the position first.
     */
    private fun setupRecyclerView(context: Context, frameLayout: FrameLayout) {
        recyclerView = RecyclerListView(context)
        recyclerView?.setBackgroundColor(Theme.getColor("key_contacts_fragment_section_bg"))
        recyclerView?.setLayoutManager(LinearLayoutManager(context))
        adapter = ProfileListAdapter(context, this)
        recyclerView?.setAdapter(adapter)
        recyclerView?.setOnItemClickListener(object : RecyclerListView.OnItemClickListener {
            override fun onItemClick(view: View?, position: Int) {
                onItemClick(position, view)
            }
        })
        frameLayout.addView(recyclerView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }

    /**
     * Matches the tapped position against the current row fields, so it relies on updateRows
     * having run since the last change in rights or data.
     */
    private fun onItemClick(position: Int, view: View?) {
        when {
            position == rowPhoto -> showPhotoMenu()
            position == rowName -> editName()
            position == rowSwitch -> {
                updateToggle(view)
            }
            // Tags can be edited here only when hasTagInRange is false, the same case in which
            // updateRows shows the location row instead of the permission row.
            position == rowTags -> if (!ChatUtils.hasTagInRange(chatFull)) editTags()
            position == rowRingtone -> openRingtonePicker()
            position == rowGeoLocation -> {
                // Only the creator may set a location, the connection state must be 3, and the
                // server must then allow it: a TL_boolTrue first result opens the picker, and
                // anything else shows the limit toast.
                if (!ChatUtils.isCreatorChat(chat)) {
                    return
                }
                if (getConnectionsManager().getConnectionState() != 3) {
                    AndroidUtilities.showToast(LocaleController.getString("InternetError", R.string.InternetError))
                    return
                }
                var req: TLRPC.InputPeer
                if (ChatUtils.isMegagroup(chat)) {
                    req = TLRPC.TL_inputPeerChannel()
                    req.channel_id = chat!!.id
                    req.access_hash = chat!!.access_hash
                } else {
                    req = TLRPC.TL_inputPeerChat()
                    req.chat_id = chat!!.id
                    req.access_hash = chat!!.access_hash
                }
                getMessagesController().getCanEditGeoInfo(req) { res ->
                    if (res[0] is TLRPC.TL_boolTrue) {
                        pickLocation()
                    } else {
                        AndroidUtilities.showToast(LocaleController.getString("GeoGroupCountLimit", R.string.GeoGroupCountLimit))
                    }
                }
            }
            position == rowNickname -> {
                editNickname()
            }
            position == rowAbout -> {
                editDescription()
            }
            position == rowEditPermission -> {
                // Only the creator may change it, and only when isTagExactDefault holds; the
                // picked tag's code replaces the chat's tags as a one-element list sent on a
                // channel peer, and the row is refreshed on the UI thread because the delegate may
                // run off it.
                if (ChatUtils.isCreatorChat(chat) && ChatUtils.isTagExactDefault(chatFull)) {
                    val params = Bundle()
                    params.putBoolean("editGroupFlag", true)
                    val fragment = GameGroupCreateActivity(params)
                    fragment.setDelegate { t: PTRPC2.PT_tagGameTagField ->
                        tagInfo = getMessagesController().tagInfos[t.code]
                        AndroidUtilities.runOnUIThread {
                            adapter?.notifyItemChanged(rowEditPermission)
                        }
                        val req = TLRPC.TL_inputPeerChannel()
                        req.channel_id = chat!!.id
                        req.access_hash = chat!!.access_hash
                        val flags = ArrayList<Int>()
                        flags.add(t.code)
                        getMessagesController().updateChatTags(req,flags)
                    }
                    presentFragment(fragment)
                }
            }
        }
    }

    /**
     * The dialog entries and the actions list are filled together, so a tapped index maps to an
     * action code even when entries are missing; without an avatar only camera (0) and gallery (2)
     * appear, so index 1 resolves to code 2.
     */
    private fun showPhotoMenu() {
        val chatFull_: TLRPC.Chat? = getMessagesController().getChat(chatId)
        // Both the cached chat's big photo and the local photoLocation must exist, so deleting or
        // not yet loading either hides open and delete.
        val hasAvatar = chatFull_?.photo?.photo_big != null && photoLocation != null

        val builder = AlertDialog.AlertDialogBuilder(getParentActivity())
        val itemsToShow = ArrayList<CharSequence>()
        val actions = ArrayList<Int>()
        ActionItemsHelper.addItem("FromCamera",R.string.FromCamera,itemsToShow,0,actions)
        if (hasAvatar) {
            ActionItemsHelper.addItem("OpenPic",R.string.OpenPic,itemsToShow,1,actions)
        }
        ActionItemsHelper.addItem("SelectPic",R.string.SelectPic,itemsToShow,2,actions)
        if (hasAvatar) {
            ActionItemsHelper.addItem("DeleteHead",R.string.DeleteHead,itemsToShow,3,actions)
        }

        builder.setItems(itemsToShow.toTypedArray()) { di, i ->
            when (actions[i]) {
                0 -> photoPicker?.openCamera()
                1 -> if (hasAvatar) {
                    PhotoViewer.getInstance().setParentActivity(getParentActivity())
                    val viewer = PhotoViewer.getInstance()
                    viewer.openPhoto(chatFull_!!.photo.photo_big, photoViewerProvider)
                }
                2 -> photoPicker?.openGallery()
                // Local avatar state and the image are cleared before the server request, so the
                // view shows the placeholder at once.
                3 -> {
                    photoLocation = null
                    photoPeer = null
                    avatarView?.setImage(null as String?, "50_50", avatarHelper)
                    getMessagesController().changeChatAvatar(chatId, null)
                }
            }
        }
        val alertDialog = builder.create()
        showDialog(alertDialog)
        alertDialog.adjustItemsLayout()
    }

    /**
     * Launches the system notification ringtone picker with the current choice preselected, using
     * rowRingtone as the request code so onActivityResultFragment can recognise the result.
     */
    private fun openRingtonePicker() {
        val tmpIntent = Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
        tmpIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_NOTIFICATION);
        tmpIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_SHOW_DEFAULT, true);
        tmpIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_DEFAULT_URI, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));

        var systemUri = android.provider.Settings.System.DEFAULT_NOTIFICATION_URI;
        val defaultPath = systemUri?.getPath();

        var currentPath = getNotificationsController().getGlobalSoundPath()
        // An empty or null stored path counts as the system default notification sound.
        if (currentPath == null || currentPath.isEmpty()) {
            currentPath = defaultPath
        }

        // "NoSound" leaves no preselected URI, the default path maps back to the system default
        // URI, and any other path is parsed as a URI.
        var currentUri: Uri? = null;
        if (currentPath != null) {
            if ("NoSound" == currentPath) {
                currentUri = null;
            } else if (currentPath == defaultPath) {
                currentUri = systemUri;
            } else {
                currentUri = Uri.parse(currentPath);
            }
        }

        tmpIntent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, currentUri);
        startActivityForResult(tmpIntent, rowRingtone);
    }

    /**
     * Resets every row to -1 and hands out consecutive positions; bare rowCount increments reserve
     * positions with no field. Non-admin, no username, expansion null: nickname 0, switch 2,
     * ringtone 3, count 6. Admin megagroup with an in-range tag, manage rights and empty about:
     * photo 0, name 1, nickname 2, tags 4, permission 5, about 6, switch 8, ringtone 9, count 12.
     */
    private fun updateRows() {
        rowCount = 0
        rowPhoto = -1
        rowName = -1
        rowNickname = -1
        rowAbout = -1
        rowDescription = -1
        rowTags = -1
        rowEditPermission = -1
        rowGeoLocation = -1
        rowSwitch = -1
        rowRingtone = -1
        rowDelete = -1
        rowHeader = -1
        rowMembers = -1
        rowAdmins = -1
        rowUsername = -1
        rowInviteLink = -1
        rowHistory = -1
        rowShadow = -1
        // A broadcast channel, a null chat or chatId 0 leaves every row at -1 and rowCount at 0.
        if (chatId > 0) {
            chat?.let { chat ->
                if (!ChatUtils.isBroadcastChannel(chat)) {
                    if (ChatUtils.hasAnyAdminRights(chat)) {
                        rowPhoto = rowCount++
                        rowName = rowCount++
                    }
                    rowNickname = rowCount++
                    // position without its own row field
                    rowCount++
                    val isChannel = ChatUtils.isChannel(chat)
                    if (isChannel && ChatUtils.isChannel(chat)) {
                        val name = chat.username
                        if (!name.isNullOrEmpty()) {
                            rowUsername = rowCount++
                        }
                    }

                    if (ChatUtils.hasAnyAdminRights(chat)) {
                        rowTags = rowCount++

                        if (ChatUtils.hasTagInRange(chatFull)) {
                            if (ChatUtils.canManageChat(chat, chatFull)) {
                                rowEditPermission = rowCount++
                            }
                        } else {
                            rowGeoLocation = rowCount++
                        }

                        if (ChatUtils.isMegagroup(chat)) {
                            rowAbout = rowCount++
                            if (!chatFull?.about.isNullOrEmpty()) {
                                rowDescription = rowCount++
                            }
                        }
                        rowCount++
                    }

                    rowSwitch = rowCount++
                    rowRingtone = rowCount++
                    rowCount += 2

                    chat?.let {
                        // The delete row is added for members without creator or admin rights once
                        // the expansion data has loaded.
                        if (!ChatUtils.isCreatorChat(it) && !ChatUtils.hasAnyAdminRights(it) && expansion != null) rowDelete = rowCount++
                    }
                }
            }
        }
    }

    /**
     * Action bar and avatar drawable are set up before the list, and the adapter's rows come from
     * the updateRows call already made in onFragmentCreate.
     */
    override fun createView(context: Context?): View {
        fragmentView = FrameLayout(context!!)
        val frameLayout = fragmentView as FrameLayout
        setupActionBar()
        setupAvatarHelper()
        setupRecyclerView(context, frameLayout)
        return fragmentView
    }

    /**
     * Stores the full info and derives tagInfo, but leaves the row layout as it is.
     */
    fun setChatInfo(chatFull: TLRPC.ChatFull?) {
        this.chatFull = chatFull
        tagInfo = ChatUtils.getChatTagInfo(currentAccount, chatFull)
    }

    /**
     * Runs on the UI thread; stores the upload and shows the big size at once, and sends the
     * avatar change only when a chat id is set.
     */
    override fun didUploadedPhoto(file: TLRPC.InputFile?, small: TLRPC.PhotoSize?, big: TLRPC.PhotoSize?) {
        AndroidUtilities.runOnUIThread{
            photoPeer = file
            // photoLocation is set here and from the chat's photo on create, and is one of the two
            // conditions for hasAvatar in showPhotoMenu.
            photoLocation = big?.location

            avatarView?.setImage(big?.location, "30_30", avatarHelper)
            if (chatId != 0) {
                getMessagesController().changeChatAvatar(chatId, file)
            }
        }
    }

    override fun onActivityResultFragment(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results other than -1 (RESULT_OK), including a cancelled picker, are ignored.
        if (resultCode == -1) {
            if (requestCode == rowRingtone) {
                var ringtone: Ringtone?
                var name: String? = null
                // The picked URI is resolved to a title, or to the localized default name for the
                // system default URI; the ringtone is stopped after reading its title.
                val ringtoneUri = data?.getParcelableExtra<Uri>(RingtoneManager.EXTRA_RINGTONE_PICKED_URI)
                if (ringtoneUri != null) {
                    ringtone = RingtoneManager.getRingtone(getParentActivity(), ringtoneUri)
                    if (ringtone != null) {
                        name = if (ringtoneUri == Settings.System.DEFAULT_NOTIFICATION_URI) {
                            LocaleController.getString("SoundDefault", R.string.SoundDefault)
                        } else {
                            ringtone.getTitle(getParentActivity())
                        }
                        ringtone.stop()
                    }
                }
                val editor = getNotificationsController().getNotificationsSettings().edit()
                if (requestCode == rowRingtone) {
                    // Both keys are written as a pair; with no URI or no resolvable ringtone both
                    // become "NoSound", the value openRingtonePicker treats as silence.
                    if (name != null && ringtoneUri != null) {
                        editor.putString("GlobalSound", name)
                        editor.putString("GlobalSoundPath", ringtoneUri.toString())
                    } else {
                        editor.putString("GlobalSound", "NoSound")
                        editor.putString("GlobalSoundPath", "NoSound")
                    }
                    editor.apply()
                    if (adapter != null)
                        adapter?.notifyItemChanged(requestCode)
                }
            } else if (requestCode == 13 || requestCode == 14) {
                photoPicker?.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    /**
     * Returns false, which stops the fragment, when chatId is 0 or the chat is found neither in
     * the controller cache nor in storage; otherwise it prepares the avatar picker and peer,
     * starts loading the full info and computes the rows.
     */
    override fun onFragmentCreate(): Boolean {
        chatId = arguments.getInt("chat_id", 0)
        if (chatId != 0) {
            chat = getMessagesController().getChat(chatId)
            if (chat == null) {
                // The semaphore starts with no permits, so acquire blocks this thread until the
                // storage queue has run the lookup and released it.
                val countDownLatch = Semaphore(0)
                val queue = getMessagesStorage().getStorageQueue()
                queue.postRunnable{
                    chat = getMessagesStorage().getChat(chatId)
                    countDownLatch.release()
                }
                try {
                    countDownLatch.acquire()
                } catch (e: Exception) {
                    // An interrupted wait is only logged; the null check below then decides
                    // whether the fragment continues.
                    FileLog.error(e)
                }
                if (chat == null) {
                    return false
                }
                // A chat loaded from storage is put into the controller cache so later getChat
                // calls here find it.
                getMessagesController().putChat(chat, true)
            }
            getNotificationCenter().addObserver(this, NotificationCenter.chatInfoDidLoad)
            photoLocation = chat?.photo?.photo_big
            photoPicker = AvatarUpdater()
            photoPicker!!.parentFragment = this
            photoPicker!!.delegate = this
            getMessagesController().loadFullChat(chatId, classGuid, true)
            if (ChatUtils.isChannel(chat)) {
                val req = TLRPC.TL_inputPeerChannel()
                req.channel_id = chatId
                inputPeer = req
            } else {
                val req = TLRPC.TL_inputPeerChat()
                req.chat_id = chatId
                inputPeer = req
            }
            requestPending = getMessagesController().getDialogCollectedStatus(inputPeer,null)
            if (!ChatUtils.isCreatorChat(chat) && !ChatUtils.hasAnyAdminRights(chat)) {
                // Expansion data is requested only for members without creator or admin rights,
                // the only case in which updateRows can use it.
                getMessagesController().loadChannelExpansion(chatId)
            }
            getNotificationCenter().addObserver(this, NotificationCenter.updateInterfaces)
            getNotificationCenter().addObserver(this, NotificationCenter.chatInfoChanged)
            getNotificationCenter().addObserver(this, NotificationCenter.chatAvatarUpdated)
            getNotificationCenter().addObserver(this, NotificationCenter.chatTitleUpdated)
            getNotificationCenter().addObserver(this, NotificationCenter.editGroupSuccess)
            getNotificationCenter().addObserver(this, NotificationCenter.chatInfoDidLoad)
            getNotificationCenter().addObserver(this, NotificationCenter.groupNickNameChanged)
            getNotificationCenter().addObserver(this, NotificationCenter.groupExpansionLoaded)
            updateRows()
            return true
        }
        return false
    }

    /**
     * Removes each notification observer that onFragmentCreate registered.
     */
    override fun onFragmentDestroy() {
        getNotificationCenter().removeObserver(this, NotificationCenter.updateInterfaces)
        getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoChanged)
        getNotificationCenter().removeObserver(this, NotificationCenter.chatAvatarUpdated)
        getNotificationCenter().removeObserver(this, NotificationCenter.chatTitleUpdated)
        getNotificationCenter().removeObserver(this, NotificationCenter.editGroupSuccess)
        getNotificationCenter().removeObserver(this, NotificationCenter.chatInfoDidLoad)
        getNotificationCenter().removeObserver(this, NotificationCenter.groupNickNameChanged)
        getNotificationCenter().removeObserver(this, NotificationCenter.groupExpansionLoaded)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.chatInfoDidLoad) {
            val chatFull_ = args[0] as TLRPC.ChatFull
            // Only info for this chat is taken; when both old and new are channel infos and the
            // new one lacks participants, the old participants are carried over.
            if (chatFull_?.id == chatId) {
                val byChannelUsers: Boolean = args[2] as Boolean
                if (chatFull is TLRPC.TL_channelFull && chatFull_?.participants == null && chatFull is TLRPC.TL_channelFull) {
                    chatFull_?.participants = (chatFull as TLRPC.TL_channelFull?)?.participants
                }
                chatFull = chatFull_
                // tagInfo is refreshed only when tag codes are present; otherwise the previous
                // value is kept.
                if (chatFull?.tagCodes!!.size > 0) {
                    tagInfo = ChatUtils.getChatTagInfo(currentAccount, chatFull)
                }
                val newChat = getMessagesController().getChat(chatId)
                if (newChat != null) {
                    chat = newChat
                }
                updateRows()
                // The refresh is posted to the list's queue instead of being called inline, after
                // the rows have been rebuilt.
                recyclerView?.post {
                    adapter?.notifyDataSetChanged()
                }
            }
        } else if (id == NotificationCenter.updateInterfaces) {
            val mask = args[0] as Int
            if (chatId != 0) {
                chat = getMessagesController().getChat(chatId)
                // bit 0x4000 reloads the full chat, bit 0x2000 rebuilds all rows
                if (mask and 0x4000 != 0) {
                    getMessagesController().loadFullChat(chatId, 0, true)
                }
                if (mask and 0x2000 != 0) {
                    updateRows()
                    recyclerView?.post {
                        adapter?.notifyDataSetChanged()
                    }
                } else if (mask and 0x2000 != 0 || mask and 8 != 0 || mask and 0x10 != 0 || mask and 0x20 != 0 || mask and 4 != 0) {
                    // Smaller updates refresh only the photo and name rows, without rebuilding
                    // positions.
                    adapter?.notifyItemChanged(rowPhoto)
                    adapter?.notifyItemChanged(rowName)
                }
            }
        } else if (id == NotificationCenter.editGroupSuccess) {
            if (chatFull == null) {
                return
            }
            // Expects the peer at index 0, a setting code at 1 and its payload at 2; a megagroup
            // is matched by channel_id and a plain chat by chat_id, while other channels pass
            // without an id check.
            if (args.size > 2 && args[0] is TLRPC.InputPeer) {
                val p = args[0] as TLRPC.InputPeer
                if (ChatUtils.isMegagroup(chat)) {
                    if (p.channel_id != chat!!.id) {
                        return
                    }
                } else if (!ChatUtils.isChannel(chat)) {
                    if (p.chat_id != chat!!.id) {
                        return
                    }
                }
                val setting = args[1] as Int
                when {
                    // Setting 1 carries new tag codes: they are stored, tagInfo is derived again,
                    // and both tag-dependent rows are refreshed. Setting 2 carries a geo point for
                    // the location row.
                    setting == 1 -> {
                        val tagCodes = args[2] as ArrayList<Int>
                        chatFull?.tagCodes = tagCodes
                        getMessagesStorage().updateChatInfo(chatFull, false)
                        tagInfo = ChatUtils.getChatTagInfo(currentAccount, chatFull)
                        adapter?.notifyItemChanged(rowTags)
                        adapter?.notifyItemChanged(rowEditPermission)
                    }
                    setting == 2 -> {
                        val location = args[2] as TLRPC.GeoPoint
                        chatFull?.geoPoint = location
                        getMessagesStorage().updateChatInfo(chatFull, false)
                        adapter?.notifyItemChanged(rowGeoLocation)
                    }
                }
            }
        } else if (id == NotificationCenter.groupNickNameChanged) {
            // The new nickname is written only into a channel full info; other info types keep
            // their value.
            if (chatFull is TLRPC.TL_channelFull) {
                (chatFull as TLRPC.TL_channelFull).nick_name = args[0] as String
                adapter?.notifyItemChanged(rowNickname)
            }
        } else if (id == NotificationCenter.groupExpansionLoaded) {
            // A full rebuild is needed because the expansion decides whether the delete row
            // exists.
            expansion = args[0] as PTRPC2.PT_channel_ChannelExpansion
            updateRows()
            adapter?.notifyDataSetChanged()
        }
    }



    /**
     * Lets the photo viewer open from and close into the avatar: a location matches only if
     * local_id, volume_id and dc_id all equal the chat's current big photo, and then a place
     * object is built from avatarView.
     */
    private val photoViewerProvider = object : PhotoViewer.EmptyPhotoViewerProvider() {
        override fun getPlaceForPhoto(messageObject: MessageObject?, fileLocation: TLRPC.FileLocation?, index: Int): PhotoViewer.PlaceProviderObject? {
            val view: BackupImageView?
            if (fileLocation == null) {
                FileLog.debug("fileLocation is null")
                return null
            }
            // With chatId 0, or the chat missing from the cache, nothing matches and the viewer
            // opens without an origin view.
            val photoBig = if (chatId != 0) getMessagesController().getChat(chatId)?.photo?.photo_big else null
            if (photoBig != null && photoBig.local_id == fileLocation.local_id && photoBig.volume_id == fileLocation.volume_id && photoBig.dc_id == fileLocation.dc_id) {
                view = avatarView
                if (view != null) {
                    val coords = IntArray(2)
                    view.getLocationInWindow(coords)
                    val obj = PhotoViewer.PlaceProviderObject()
                    obj.viewX = coords[0]
                    obj.viewY = coords[1] - 0
                    obj.parentView = view
                    obj.imageReceiver = view.getImageReceiver()
                    if (chatId != 0) {
                        obj.dialogId = -chatId.toLong()
                    }
                    // The avatar's current bitmap serves as the thumbnail while the full photo
                    // loads.
                    obj.thumb = obj.imageReceiver.getBitmap()
                    FileLog.debug("object.thumb:" + obj.thumb)
                    obj.size = -1
                    obj.radius = view.getImageReceiver().getRoundRadius()
                    obj.scale = view.scaleX
                    return obj
                }
            }
            FileLog.debug("photoBig is null")
            return null
        }

        // Makes the avatar image visible again when the viewer is hidden.
        override fun willHidePhotoViewer() {
            avatarView?.getImageReceiver()?.setVisible(true, true)
        }
    }

}
