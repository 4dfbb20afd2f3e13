/*
 * Shows a nearby user's profile as one vertical list: an avatar header, an optional chat excerpt
 * with a reply link, a photo album strip, a signature, a report entry and an optional action
 * button. updateRowId gives each row a position, and ListAdapter returns that same position as the
 * view type, so onCreateViewHolder and onBindViewHolder pick the cell by row while every other
 * position becomes a blank spacer. The constructor's type decides which rows exist and what the
 * action row does: accept a contact request, or open a greeting screen. Network results come back
 * through NotificationCenter, so onFragmentCreate registers the three observers before createView
 * starts the dialog list fetch, and onFragmentDestroy removes them. Replies are typed in a dialog
 * built on first use and sent through nearbyController; a successful send is appended to
 * dialogList and the chat row is rebound.
 */
package org.welnovel.ui.nearby.ui

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.Gender
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessageObject
import org.welnovel.messenger.MomentsProtoController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.Report
import org.welnovel.messenger.UserObject
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.PhotoViewer
import org.welnovel.ui.chat.UserProfileActivity
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.components.Switch
import org.welnovel.ui.moment.cells.DividerLine
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.ui.PersonAlbumActivity
import org.welnovel.ui.nearby.NearbyUtils

/**
 * type is copied into currentType in init. dialogId names the conversation, both for fetching past
 * messages and for addressing replies. dis is the distance shown in the header, and an isConfirm
 * of 2 removes the action row from the layout.
 */
class GreeterInfoActivity(
    type: Int,
    var dialogId: String?,
    var dis: Double?,
    var gender: Gender?,
    var curUserfull: TLRPC.UserFull?,
    var isConfirm: Int
) : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Gets onAccept on the accept path, once the callback passed to confirmAdd has opened the
     * profile screen and posted the confirmAdd notification.
     */
    var delegate: Delegate? = null

    interface Delegate {
        fun onAccept()
    }

    /**
     * Set in createView. The reply dialog, the loading dialog and the spacer cells are built from
     * it, so createView has to run before any of them.
     */
    var mContext: Context? = null
    /**
     * rowcount holds the highest row position, not the number of rows; getItemCount adds one. Each
     * row field holds -1 while that row is absent from the current layout.
     */
    var rowcount = 0
    var rowUserInfo = -1
    var rowChat = -1
    var rowAlbum = -1
    var rowMood = -1
    var rowPermission = -1
    var rowReport = -1
    var rowAction = -1
    var listAdapter: ListAdapter? = null
    var recyclerListView: RecyclerListView? = null
    var layoutManager: LinearLayoutManager? = null

    /**
     * Assigned when a PermissionCell is built and read when the action row is clicked. While it is
     * null, the moments permission call on the accept path is skipped.
     */
    var switch: Switch? = null
    /**
     * False for the first bind of the album row, then set to true and passed to AlbumCell.setAlbum
     * on every later bind.
     */
    var isAlbumLoaded = false
    var currentType = 0

    /**
     * Built on the first showReplyDialog call and reused by every later one, so the edit text, its
     * listeners and any draft text persist between openings.
     */
    var replyDialogContainer: LinearLayout? = null
    var replyEditText: EditText? = null
    var replyDialog: AlertDialog? = null

    /**
     * Created on the first accept click and reused on later clicks rather than rebuilt.
     */
    var loadingDialog: AlertDialog? = null
    /**
     * Fetched history is appended on getUserInfoDialogList, and each successfully sent reply on
     * sendGreeting. ChatCell shows only the last three entries.
     */
    var dialogList: ArrayList<PTRPC2.PT_DialogInfo> = ArrayList()

    init {
        currentType = type
    }

    /**
     * Row positions are computed before the adapter exists, so getItemCount is right on the first
     * layout. The observers are registered here so the fetch started in createView has a listener
     * when its result arrives.
     */
    override fun onFragmentCreate(): Boolean {
        updateRowId()
        notificationCenter.addObserver(this, NotificationCenter.getUserInfoDialogList)
        notificationCenter.addObserver(this, NotificationCenter.sendGreeting)
        notificationCenter.addObserver(this, NotificationCenter.nearbyContactAccept)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        notificationCenter.removeObserver(this, NotificationCenter.getUserInfoDialogList)
        notificationCenter.removeObserver(this, NotificationCenter.sendGreeting)
        notificationCenter.removeObserver(this, NotificationCenter.nearbyContactAccept)
        super.onFragmentDestroy()
    }

    /**
     * Worked example for TYPE_ACCEPT with isConfirm not 2: user info 0, chat 1, spacer 2, album 3,
     * spacer 4, mood 5, report 6, spacer 7, action 8, giving nine items. TYPE_GREET drops the chat
     * row, which gives album 2, mood 4, report 5 and action 7. TYPE_REPLY keeps the chat row but
     * ends at report 6.
     */
    private fun updateRowId() {
        rowcount = 0
        rowUserInfo = -1
        rowChat = -1
        rowAlbum = -1
        rowMood = -1
        rowReport = -1
        rowAction = -1

        // rowcount is the last row index; "rowcount += 1" leaves an empty spacer row
        rowUserInfo = rowcount
        // Only the greeting layout omits the chat row. Then the spacer lands at position 1 instead
        // of 2.
        if (currentType != TYPE_GREET) {
            rowChat = ++rowcount
        }
        rowcount += 1
        rowAlbum = ++rowcount
        rowcount += 1
        rowMood = ++rowcount
        rowReport = ++rowcount

        // The action row and the spacer before it are added only for the accept and greet types,
        // and only when isConfirm isn't 2. Otherwise rowAction stays -1, and no adapter position
        // matches it.
        if (currentType != TYPE_REPLY && isConfirm != 2) {
            rowcount += 1
            rowAction = ++rowcount
        }
    }

    /**
     * Builds the list, wires the avatar, reply and row-click handlers, then starts the history
     * fetch for layouts that have a chat row.
     */
    override fun createView(context: Context): View {
        mContext = context
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("personalInfo", R.string.personalInfo))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        // The list and its layout manager are also kept in fragment fields, because the photo
        // viewer provider later finds the avatar cell through layoutManager.findViewByPosition.
        recyclerListView = RecyclerListView(context).apply {
            this@GreeterInfoActivity.recyclerListView = this
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false).apply {
                this@GreeterInfoActivity.layoutManager = this
            }.also { layoutManager = it }
            listAdapter = ListAdapter().apply {
                this@GreeterInfoActivity.listAdapter = this
                // onReply opens the reply dialog. onClickAvator opens the large photo only when
                // the user has a photo_big, and passes provider so the viewer can animate from the
                // avatar's place on screen.
                delegate = object : ListAdapterDelegate {
                    override fun onReply(v: View) {
                        showReplyDialog()
                    }

                    override fun onClickAvator() {
                        // This check also passes when curUserfull or its user is null. The let
                        // below then does nothing, because the chained photo_big is null.
                        if (curUserfull?.user?.id != 0) {
                            curUserfull?.user?.photo?.photo_big?.let {
                                PhotoViewer.getInstance().setParentActivity(parentActivity)
                                PhotoViewer.getInstance()
                                    .openPhoto(
                                        curUserfull!!.user.photo.photo_big,
                                        provider
                                    )
                            }
                        }
                    }
                }
            }.also {
                adapter = it
            }
        }

        // The background comes from a theme key and shows around the list rows and through the
        // spacer rows.
        fragmentView = FrameLayout(context).apply {
            setBackgroundColor(Theme.getColor("key_greeter_userinfo_bg"))
        }

        val frameLayout = fragmentView as FrameLayout
        frameLayout.addView(recyclerListView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
        // Clicks are matched against the row fields. Absent rows hold -1, which no adapter
        // position equals, so they can't be hit.
        recyclerListView?.setOnItemClickListener { view, position ->
            when (position) {
                rowAlbum -> {
                    if (curUserfull != null && curUserfull?.user != null) {
                        presentFragment(PersonAlbumActivity(Bundle().apply { putInt("uid", curUserfull!!.user.id) }))
                    }
                }
                rowMood -> {
                }
                // The switch value is sent inverted: unchecked sends 1 and checked sends 0.
                rowAction -> {
                    if (currentType == TYPE_ACCEPT && curUserfull?.user != null) {
                        switch?.let {
                            NearbyUtils.setMomentsPermission(curUserfull?.user?.id, if (!it.isChecked) 1 else 0)
                        }

                        // If the reused loading dialog is still showing from an earlier click, it
                        // is dismissed first so showDialog can show it again.
                        if (loadingDialog == null) {
                            loadingDialog = AlertsCreator.showLoading(
                                mContext,
                                LocaleController.getString("Loading", R.string.Loading), false, true
                            )
                        } else if (loadingDialog!!.isShowing) {
                            loadingDialog!!.dismiss()
                        }
                        showDialog(loadingDialog)

                        // The callback closes the loading dialog, marks the user as a mutual
                        // contact locally, opens their profile, broadcasts confirmAdd and then
                        // calls delegate.onAccept. The !! depends on the user check in the
                        // enclosing condition.
                        nearbyController.confirmAdd(curUserfull!!.user) {
                            dismissCurrentDialog()

                            curUserfull?.user?.mutual_contact = true

                            if (curUserfull?.user?.id != null) {
                                val args = Bundle().apply {
                                    putInt("user_id", curUserfull?.user?.id!!)
                                }
                                presentFragment(UserProfileActivity(args).setPlayProfileAnimation(), true)
                            }

                            notificationCenter.postNotificationName(NotificationCenter.confirmAdd)

                            delegate?.onAccept()
                        }
                    } else if (currentType == TYPE_GREET) {
                        presentFragment(GreetingActivity(curUserfull?.user, dis))
                    }
                }
                // Only flips the switch here. Its value is read and sent when the action row is
                // clicked on the accept path.
                rowPermission -> {
                    switch?.let {
                        val on = !it.isChecked
                        it.setChecked(on, false)
                    }
                }
                // The report target is the user id as a string, or "0" when no user is loaded.
                rowReport -> presentFragment(
                    AlertsCreator.generalReportPage(
                        Report(
                            "" + (curUserfull?.user?.id ?: 0),
                            6, 0
                        )
                    )
                )
            }
        }

        // The greeting layout has no chat row, so history is requested only for the other types.
        // The result arrives as the getUserInfoDialogList notification.
        if (currentType != TYPE_GREET) {
            FileLog.d("nearby_chat_list loading")
            nearbyController.getUserInfoDialogList(dialogId, curUserfull?.user?.id)
        }

        return fragmentView!!
    }

    /**
     * Handles the three registered ids; the layout of args differs for each of them.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.getUserInfoDialogList) {
            // Fetched entries are appended rather than replacing dialogList, and only the chat row
            // is rebound.
            if (args[0] is PTRPC2.PT_DialogList) {
                val dialogs = args[0] as PTRPC2.PT_DialogList?
                dialogList.addAll(dialogs!!.dialog_list)
                listAdapter?.notifyItemChanged(rowChat)

                FileLog.d("nearby_chat_list " + dialogs.dialog_list.size)
            }
            FileLog.d("nearby_chat_list ")
        } else if (id == NotificationCenter.sendGreeting) {
            if (args[0] is PTRPC2.PT_NearResponse) {
                var tsResponse = args[0] as PTRPC2.PT_NearResponse

                // Send results are ignored in the greeting layout. On flag 1 the sent entry comes
                // in args[1]; it is appended, the chat row is rebuilt and the reply field is
                // cleared. A matching error string shows a toast instead, and any other failure
                // shows nothing.
                if (currentType != TYPE_GREET) {
                    if (tsResponse.flag == 1) {
                        MomentsUtils.getInstance()
                            .showToast(LocaleController.getString("SmsSendSuccess", R.string.SmsSendSuccess))

                        var rep = args[1] as PTRPC2.PT_DialogInfo
                        dialogList.add(rep)
                        listAdapter?.notifyItemChanged(rowChat)
                        replyEditText?.setText("")
                    } else if (tsResponse.err.equals("the called person does not exist")) {
                        MomentsUtils.getInstance()
                            .showToast(LocaleController.getString("locationHasCleared", R.string.locationHasCleared))
                    }
                }
            }
        } else if (id == NotificationCenter.nearbyContactAccept) {
            // args[0] is the accepted user's id. Any open reply dialog is closed first, and the
            // profile opens only when the id equals the user this screen shows.
            val accept_uid = args[0] as Int
            if (replyDialog?.isShowing == true) {
                replyDialog?.dismiss()
            }

            if (curUserfull?.user != null && accept_uid == curUserfull?.user?.id) {
                val args = Bundle().apply {
                    putInt("user_id", accept_uid)
                }
                presentFragment(UserProfileActivity(args).setPlayProfileAnimation(), true)
                notificationCenter.postNotificationName(NotificationCenter.confirmAdd)
            }

        }
    }

    /**
     * Each call makes a new AlertDialog from a fresh builder, but the content view is built only
     * when replyDialogContainer is still null.
     */
    private fun showReplyDialog() {
        var builder = AlertDialog.Builder(mContext)
        replyDialog = builder.create()

        if (replyDialogContainer == null) {
            replyDialogContainer = LinearLayout(mContext).apply {
                orientation = LinearLayout.VERTICAL
            }

            var shape = GradientDrawable().apply {
                cornerRadius = AndroidUtilities.dp(10f).toFloat()

                setColor(Theme.getColor("key_greeter_userinfo_chatbg"))
            }

            replyDialogContainer?.background = shape

            val title = TextView(mContext).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                setTextColor(Theme.getColor("key_greeter_userinfo_name"))
                text = LocaleController.getString("greeter_userinfo_reply", R.string.greeter_userinfo_reply)
                gravity = Gravity.CENTER_HORIZONTAL
            }
            replyDialogContainer?.addView(
                title, LayoutHelper.createLinear(
                    -1, -2, 0f, 20f, 0f,
                    0f
                )
            )

            // ReplyEditText takes the fragment as well as the context. The LengthFilter caps a
            // reply at 60 characters.
            replyEditText = ReplyEditText(this, mContext!!).also {
                it.setTextColor(Theme.getColor("moment_sendTextColor"))
                it.filters = arrayOf(InputFilter.LengthFilter(60))
                it.addTextChangedListener(object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                    }

                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                    }

                    // When the last character is a newline, every newline is removed and the
                    // cursor is moved to the end, so Enter never leaves a line break. The setText
                    // call fires this watcher again, but that pass finds no trailing newline and
                    // stops.
                    override fun afterTextChanged(s: Editable?) {
                        s?.let {
                            if (it.isNotEmpty() && it.get(it.length - 1) == '\n') {
                                replyEditText?.setText(it.toString().replace("\n", ""))
                                replyEditText?.setSelection(replyEditText?.text?.length ?: 0)
                            }
                        }
                    }
                })

                // Reuses the shape variable for the input's own rounded background, after the
                // container's background was already set from the first shape.
                shape = GradientDrawable().apply {
                    cornerRadius = AndroidUtilities.dp(10f).toFloat()

                    setColor(Theme.getColor("key_greeter_userinfo_chatcontentbg"))
                }

                it.background = shape
                replyDialogContainer?.addView(
                    it, LayoutHelper.createLinear(
                        -1, -2, 20f, 20f, 20f,
                        0f
                    )
                )
            }

            // Below the input come a divider and an action bar. Cancel and Send each take weight 1
            // of its width and are split by a 1-wide vertical line.
            val divider = DividerLine(mContext)
            divider.setPaintColor(Theme.getColor("divider"))

            replyDialogContainer?.addView(
                divider, LayoutHelper.createLinear(
                    -1, 1, 0f, 20f, 0f,
                    0f
                )
            )

            val actions = LinearLayout(mContext).apply {
                orientation = LinearLayout.HORIZONTAL
            }

            // Clearing matters because the container and its edit text are reused, so any draft
            // would otherwise show on the next opening.
            val cancel = TextView(mContext).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                setTextColor(Theme.getColor("key_greeter_userinfo_reply"))

                text = LocaleController.getString("Cancel", R.string.Cancel)
                setOnClickListener {
                    replyDialog?.dismiss()
                    replyEditText?.setText("")
                }
            }

            actions.addView(cancel, LayoutHelper.createLinear(0, 44, 1f))

            val view = View(mContext).apply {
                setBackgroundColor(Theme.getColor("divider"))
            }

            actions.addView(view, LayoutHelper.createLinear(1, LayoutHelper.MATCH_PARENT))

            // The trimmed copy only decides whether to send: a blank or whitespace-only reply
            // returns early and leaves the dialog open. The entry itself carries the untrimmed
            // text.
            val sure = TextView(mContext).apply {
                gravity = Gravity.CENTER
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                setTextColor(Theme.getColor("key_greeter_userinfo_reply"))

                text = LocaleController.getString("Send", R.string.Send)
                setOnClickListener {
                    val content = replyEditText?.text?.toString()?.trim()

                    if (content.isNullOrEmpty()) {
                        return@setOnClickListener
                    }

                    replyDialog?.dismiss()

                    // Nothing is sent when dialogId is null, although the dialog has already
                    // closed. The field is cleared only after sendGreeting reports success.
                    if (dialogId != null) {
                        val caller = PTRPC2.PT_DialogInfo()
                        caller.target_name = UserObject.getUserName(curUserfull?.user)
                        caller.caller_name = UserObject.getUserName(userConfig.currentUser)
                        caller.content = replyEditText?.text.toString()
                        caller.uid = userConfig.getClientUserId()
                        // The !! throws when no user is loaded, so the reply path needs
                        // curUserfull.user to be set.
                        caller.to_uid = curUserfull?.user?.id!!
                        caller.dialog_id = dialogId

                        nearbyController.sendMessage(caller, 2, dis)
                    }
                }
            }

            actions.addView(sure, LayoutHelper.createLinear(0, 44, 1f))

            replyDialogContainer?.addView(
                actions, LayoutHelper.createLinear(
                    -1, 44, 0f, 0f, 0f,
                    0f
                )
            )

        }

        // The reused container becomes the dialog's view before show.
        builder.setView(replyDialogContainer)
        builder.setBottomTopMargin(false)
        replyDialog?.show()

        // The keyboard request is posted 300 ms after show() rather than made at once.
        AndroidUtilities.runOnUIThread(Runnable {
            AndroidUtilities.showKeyboard(replyEditText)
        }, 300)
    }

    /**
     * Tells PhotoViewer where the header avatar sits, so its open and close animations can start
     * from that view.
     */
    val provider = object : PhotoViewer.EmptyPhotoViewerProvider() {
        override fun getPlaceForPhoto(
            messageObject: MessageObject?,
            fileLocation: TLRPC.FileLocation?,
            index: Int
        ): PhotoViewer.PlaceProviderObject? {
            // A location matches only when local_id, volume_id and dc_id all equal those of the
            // user's photo_big. Any other photo gets null.
            if (fileLocation == null) {
                FileLog.d("fileLocation is null")
                return null
            }
            val photoBig =
                if (curUserfull?.user?.photo?.photo_big != null) curUserfull!!.user.photo.photo_big else null
            if (photoBig != null && photoBig.local_id == fileLocation.local_id && photoBig.volume_id == fileLocation.volume_id && photoBig.dc_id == fileLocation.dc_id) {

                val coords = IntArray(2)
                // findViewByPosition returns null when the header row isn't laid out, and the cast
                // to the non-null UserinfoCell then throws. This path needs the avatar row on
                // screen.
                val cell = layoutManager?.findViewByPosition(rowUserInfo) as ListAdapter.UserinfoCell

                cell.avatarImage?.getLocationInWindow(coords)
                val `object` = PhotoViewer.PlaceProviderObject()
                `object`.viewX = coords[0]
                // Below Lollipop the status bar height is subtracted from the window y coordinate.
                `object`.viewY =
                    coords[1] - if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) AndroidUtilities.statusBarHeight else 0
                `object`.parentView = cell.avatarImage
                `object`.imageReceiver = cell.avatarImage?.getImageReceiver()
                `object`.dialogId = curUserfull?.user?.id!!.toLong()
                `object`.thumb = `object`.imageReceiver.bitmap
                FileLog.d("object.thumb:" + `object`.thumb)
                `object`.size = -1
                `object`.radius = cell.avatarImage?.getImageReceiver()?.roundRadius!!
                `object`.scale = cell.avatarImage?.scaleX!!
                return `object`
            }
            FileLog.d("photoBig is null")
            return null
        }

        // Makes the header avatar's image receiver visible again when the viewer hides. It has the
        // same on-screen requirement as getPlaceForPhoto.
        override fun willHidePhotoViewer() {
            val cell = layoutManager?.findViewByPosition(rowUserInfo) as ListAdapter.UserinfoCell
            cell.avatarImage?.getImageReceiver()?.setVisible(true, true)

        }
    }

    /**
     * An inner class, so it reads the fragment's row fields, dialogList, curUserfull and
     * currentType directly. Its cells are inner as well and report clicks through delegate.
     */
    inner class ListAdapter : RecyclerListView.SelectionAdapter() {
        var delegate: ListAdapterDelegate? = null

        /**
         * viewType equals the row position (see getItemViewType), so each row gets its own cell
         * class and height: header 90dp, album 80dp, report and action 44dp, spacers 15dp.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View? = when {
                viewType == rowPermission -> PermissionCell(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT)
                }
                viewType == rowUserInfo -> UserinfoCell(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(90f))
                }
                viewType == rowChat -> ChatCell(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT)
                }
                viewType == rowAlbum -> AlbumCell(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(80f))
                }
                viewType == rowMood -> MoodCell(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT)
                }
                viewType == rowReport -> ReportCell(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(44f))
                }
                viewType == rowAction -> ActionCell(parent.context).apply {
                    layoutParams = RecyclerView.LayoutParams(LayoutHelper.MATCH_PARENT, AndroidUtilities.dp(44f))
                }
                viewType == -2 -> EmptyCell(mContext).apply {
                    setHeight(AndroidUtilities.dp(15f))
                }
                else -> null
            }

            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder == null) {
                return
            }

            // Binds by view type. The permission cell needs no data.
            when (holder.itemViewType) {
                rowPermission -> {

                }
                rowUserInfo -> {
                    (holder.itemView as UserinfoCell).setUserInfo(
                        curUserfull?.user, dis, gender?.gender,
                        gender?.country_short2
                    )
                }
                // Rebuilds the chat excerpt from the whole current dialogList, which is why
                // notifyItemChanged(rowChat) follows every append.
                rowChat -> {
                    (holder.itemView as ChatCell).setChatMsg(dialogList)
                }
                rowAlbum -> {
                    (holder.itemView as AlbumCell).setAlbum(curUserfull?.user?.id, isAlbumLoaded)
                    isAlbumLoaded = true
                }
                rowMood -> {
                    (holder.itemView as MoodCell).setMood(curUserfull?.about)
                }
                rowAction -> {
                    if (currentType == TYPE_ACCEPT) {
                        (holder.itemView as ActionCell).setText(LocaleController.getString("Accept", R.string.Accept))
                    } else if (currentType == TYPE_GREET) {
                        (holder.itemView as ActionCell).setText(LocaleController.getString("Greeting", R.string.Greeting))
                    }
                }
                rowReport -> {
                    (holder.itemView as ReportCell).setText(LocaleController.getString("Report", R.string.Report), true)
                }
            }
        }

        /**
         * rowcount is the highest position, so one is added: nine items for the accept layout
         * traced in updateRowId.
         */
        override fun getItemCount(): Int {
            return rowcount + 1
        }

        /**
         * Only the album, action, permission and report rows are selectable. The header, chat and
         * mood rows and the spacers are not.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            val position = holder?.adapterPosition

            return when (position) {
                rowAlbum, rowAction, rowPermission, rowReport -> true
                else -> false
            }
        }

        /**
         * Known rows return their own position and every spacer returns -2. In the accept layout,
         * for example, positions 2, 4 and 7 give -2 and become EmptyCell.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                rowPermission, rowUserInfo, rowChat, rowAlbum, rowMood, rowAction, rowReport -> position
                else -> -2
            }
        }

        /**
         * A label plus a switch on the right. Building one replaces the fragment's switch field,
         * starting unchecked.
         */
        inner class PermissionCell(context: Context) : FrameLayout(context) {
            init {
                setBackgroundColor(Theme.getColor("key_greeter_userinfo_chatbg"))

                addView(
                    TextView(context).apply {
                        setTextColor(Theme.getColor("moment_sendTextColor"))
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                        text = LocaleController.getString("cantSeeMoment", R.string.cantSeeMoment)
                    }, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 20f, 15f, 0f, 15f)
                )

                switch = Switch(context).apply {
                    setChecked(false, false)
                }
                addView(
                    switch, LayoutHelper.createFrame(
                        -2, -2f, Gravity.RIGHT or Gravity.CENTER_VERTICAL, 0f, 0f, 10f,
                        0f
                    )
                )
            }
        }

        /**
         * The header: a 60dp round avatar on the left, the name to its right, and below that a row
         * with the gender mark and the country and distance text.
         */
        inner class UserinfoCell(context: Context) : FrameLayout(context) {
            var avatarImage: BackupImageView? = null
            var nameTv: TextView? = null
            var distanceTv: TextView? = null
            var sexIv: ImageView? = null

            init {
                setBackgroundColor(Theme.getColor("key_greeter_userinfo_chatbg"))

                //头像
                avatarImage = BackupImageView(context).apply {
                    setRoundRadius(AndroidUtilities.dp(30f))

                    setOnClickListener {
                        delegate?.onClickAvator()
                    }
                }
                addView(
                    avatarImage, LayoutHelper.createFrame(
                        60, 60f,
                        Gravity.LEFT or Gravity.CENTER_VERTICAL, 20f,
                        0f, 0f, 0f
                    )
                )
                //名字
                nameTv = TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
                }
                nameTv?.setTextColor(Theme.getColor("key_greeter_userinfo_name"))
                nameTv?.setMaxEms(10)
                nameTv?.setMaxLines(1)
                nameTv?.setEllipsize(TextUtils.TruncateAt.END)
                addView(
                    nameTv, LayoutHelper.createFrame(
                        -2, -2f, Gravity.LEFT,
                        92f, 21f, 0f,
                        0f
                    )
                )

                //国家 距离
                val countryLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.HORIZONTAL
                    sexIv = ImageView(context)
                    addView(sexIv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL))
                    distanceTv = TextView(context).apply {

                        setTextColor(Theme.getColor("key_greeter_userinfo_dis"))
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    }

                    addView(distanceTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 5, 0, 0, 0))
                }
                addView(
                    countryLayout, LayoutHelper.createFrame(
                        -2, -2f, Gravity.LEFT,
                        92f, 50f, 0f,
                        0f
                    )
                )
            }

            /**
             * Name and avatar come from user. The avatar loads photo_small, with an AvatarDrawable
             * built from the user as placeholder. A null sex becomes 2, which setSex draws as the
             * grey mark. The distance text set here is then overwritten by setCountryAndDis.
             */
            fun setUserInfo(user: TLRPC.User?, dis: Double?, sex: Int?, countryCode: String?) {
                nameTv?.text = UserObject.getUserName(user)
                distanceTv?.let {
                    if (dis != null) {
                        it.text = NearbyUtils.formatDis(dis)
                    }
                }

                val drawable = AvatarDrawable()
                val bigPhoto = user?.photo?.photo_small
                drawable.setInfo(user)
                avatarImage?.setImage(bigPhoto, "59_59", drawable)

                setSex(sex ?: 2)
                setCountryAndDis(countryCode, dis)
            }

            /**
             * 0 and 1 pick the male and female marks with fixed tints. Any other value uses the
             * male mark tinted with the theme's grey colour.
             */
            fun setSex(sex: Int?) {
                when (sex) {
                    0 -> {
                        sexIv?.setImageDrawable(
                            Theme.createDrawable(
                                context,
                                R.drawable.icon_people_nearby_male_mark, -12014081
                            )
                        )
                    }
                    1 -> {
                        sexIv?.setImageDrawable(
                            Theme.createDrawable(
                                context,
                                R.drawable.icon_people_nearby_female_mark, -32928
                            )
                        )
                    }
                    else -> {
                        sexIv?.setImageDrawable(
                            Theme.createDrawable(
                                context,
                                R.drawable.icon_people_nearby_male_mark, Theme.getColor("key_personalinfo_icon_glay_color")
                            )
                        )
                    }
                }
            }

            /**
             * The text starts from replaceNationalflag, given the distance view's font metrics.
             * The distance is appended after a space only in the greeting layout, so the other
             * layouts show the country part alone.
             */
            fun setCountryAndDis(countryCode: String?, dis: Double?) {
                val countryAndDayDay =
                    NearbyUtils.replaceNationalflag(countryCode, distanceTv?.getPaint()?.getFontMetricsInt())

                if (currentType == TYPE_GREET) {
                    countryAndDayDay.append(" " + NearbyUtils.formatDis(dis))
                }

                distanceTv?.setText(countryAndDayDay)
            }
        }

        /**
         * A rounded box holding recent messages and a reply link. The link calls delegate.onReply,
         * which opens the reply dialog.
         */
        inner class ChatCell(context: Context) : FrameLayout(context) {
            var chatTv: TextView? = null
            var replyTv: TextView? = null

            init {
                setBackgroundColor(Theme.getColor("key_greeter_userinfo_chatbg"))
                setPadding(
                    AndroidUtilities.dp(15f), AndroidUtilities.dp(15f), AndroidUtilities.dp(15f),
                    AndroidUtilities.dp(15f)
                )

                val dialogLayout = LinearLayout(context).apply {
                    orientation = LinearLayout.VERTICAL
                    setPadding(
                        AndroidUtilities.dp(10f), AndroidUtilities.dp(10f),
                        AndroidUtilities.dp(10f), 0
                    )

                    val shape = GradientDrawable().apply {
                        cornerRadius = AndroidUtilities.dp(10f).toFloat()

                        setColor(Theme.getColor("key_greeter_userinfo_chatcontentbg"))
                    }

                    background = shape
                }

                chatTv = TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    setTextColor(Theme.getColor("key_greeter_userinfo_chattext"))
                    minHeight = AndroidUtilities.dp(20f)
                }
                dialogLayout.addView(
                    chatTv, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT)
                )

                replyTv = TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12f)
                    setTextColor(Theme.getColor("key_greeter_userinfo_reply"))
                    setText(LocaleController.getString("greeter_userinfo_reply", R.string.greeter_userinfo_reply))

                    setPadding(0, 0, 0, AndroidUtilities.dp(10f))
                }
                dialogLayout.addView(
                    replyTv, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT)
                )

                replyTv?.setOnClickListener {
                    delegate?.onReply(it)
                }

                addView(dialogLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
            }

            /**
             * Shows at most the last three entries as "caller_name:content" lines. With five
             * entries the loop covers indices 2..4; with two it covers 0..1. No newline follows
             * the last entry. A null or empty list returns early and keeps the previous text.
             */
            fun setChatMsg(dialogList: java.util.ArrayList<PTRPC2.PT_DialogInfo>?) {
                if (dialogList == null || dialogList.isEmpty()) {
                    return
                }

                val sb = java.lang.StringBuilder()

                for (i in (if (dialogList.size > 3) dialogList.size - 3 else 0)..(dialogList.size - 1)) {
                    val info = dialogList[i]
                    sb.append(info.caller_name + ":" + info.content)
                    if (i != dialogList.size - 1) {
                        sb.append("\n")
                    }
                }

                chatTv?.setText(sb)
            }


        }

        /**
         * Four 44dp slots, spaced 59dp apart from 106dp to 283dp from the left. Each holds a
         * thumbnail with a play icon centred on it and hidden by default.
         */
        inner class AlbumCell(context: Context) : FrameLayout(context) {
            /**
             * imageViews and playIcons use the same index for the same slot, so index i in both
             * refers to one thumbnail and its icon.
             */
            var imageViews: Array<BackupImageView>? = null
            var playIcons: Array<ImageView>?=null

            init {
                setBackgroundColor(Theme.getColor("key_greeter_userinfo_chatbg"))

                val label = TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    setTextColor(Theme.getColor("key_greeter_userinfo_name"))
                    setText(LocaleController.getString("Album", R.string.Album))
                }
                addView(
                    label, LayoutHelper.createFrame(
                        -2, -2f, Gravity.CENTER_VERTICAL, 55f, 0f,
                        0f, 0f
                    )
                )

                addView(
                    ImageView(context).apply {
                        setImageDrawable(Theme.personalinfo_album_drawable)
                    }, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 20f, 0f, 0f, 0f)
                )

                val albums = Array(4) { FrameLayout(context) }

                val imageView1 = BackupImageView(context)
                val imageView2 = BackupImageView(context)
                val imageView3 = BackupImageView(context)
                val imageView4 = BackupImageView(context)
                imageViews = arrayOf(imageView1, imageView2, imageView3, imageView4)
                val playIcon1 = ImageView(context).apply {
                    setImageResource(R.drawable.btn_play)
                    visibility = View.GONE
                }

                val playIcon2 = ImageView(context).apply {
                    setImageResource(R.drawable.btn_play)
                    visibility = View.GONE
                }

                val playIcon3 = ImageView(context).apply {
                    setImageResource(R.drawable.btn_play)
                    visibility = View.GONE
                }

                val playIcon4 = ImageView(context).apply {
                    setImageResource(R.drawable.btn_play)
                    visibility = View.GONE
                }
                playIcons = arrayOf(playIcon1, playIcon2, playIcon3, playIcon4)

                albums[0].apply {
                    addView(imageView1, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
                    addView(playIcon1, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER))
                }


                albums[1].apply {
                    addView(imageView2, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
                    addView(playIcon2, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER))
                }

                albums[2].apply {
                    addView(imageView3, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
                    addView(playIcon3, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER))
                }

                albums[3].apply {
                    addView(imageView4, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
                    addView(playIcon4, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER))
                }

                addView(
                    albums[0], LayoutHelper.createFrame(
                        44, 44f, Gravity.CENTER_VERTICAL, 106f, 0f,
                        0f, 0f
                    )
                )
                addView(
                    albums[1], LayoutHelper.createFrame(
                        44, 44f, Gravity.CENTER_VERTICAL, 165f, 0f,
                        0f, 0f
                    )
                )
                addView(
                    albums[2], LayoutHelper.createFrame(
                        44, 44f, Gravity.CENTER_VERTICAL, 224f, 0f,
                        0f, 0f
                    )
                )
                addView(
                    albums[3], LayoutHelper.createFrame(
                        44, 44f, Gravity.CENTER_VERTICAL, 283f, 0f,
                        0f, 0f
                    )
                )

                addView(
                    ImageView(context).apply {
                        setImageResource(R.drawable.icon_arrow_right)
                    }, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL or Gravity.RIGHT, 0f, 0f, 15f, 0f)
                )
            }

            /**
             * Asks MomentsProtoController for the given user's album and hands this cell to
             * AlbumImagesCallback so the results can reach its slots. A null userId sends no
             * request.
             */
            fun setAlbum(userId: Int?, isLoaded: Boolean) {
                if (userId != null) {
                    MomentsProtoController.getInstance(currentAccount)
                        .getAlbumForContact(
                            userId, AlbumImagesCallback(this@AlbumCell, this@GreeterInfoActivity),
                            AlbumErrorHandler()
                        )
                }

            }

            /**
             * Empties one slot and hides its play icon. An index outside 0..3 throws inside the
             * try and is caught and printed, leaving the cell unchanged.
             */
            fun clearImage(position: Int) {
                try {
                    imageViews?.get(position)?.setImageDrawable(null)
                    playIcons?.get(position)?.visibility = View.GONE
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }

        /**
         * The signature label sits on the left and the signature text on the right, with a 60dp
         * left margin. A thin divider runs along the bottom, inset 20dp from the left.
         */
        inner class MoodCell(context: Context) : FrameLayout(context) {
            var divider:View?=null
            var signatureTv:TextView?=null

            init {
                setBackgroundColor(Theme.getColor("key_greeter_userinfo_chatbg"))

                addView(
                    TextView(context).apply {
                        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                        setTextColor(Theme.getColor("key_greeter_userinfo_name"))
                        setText(LocaleController.getString("ProfileSign", R.string.ProfileSign))
                    },LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 20f, 10f, 0f, 10f))

                signatureTv = TextView(context).apply {
                    setTextColor(Theme.getColor("key_greeter_userinfo_dis"))
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                }

                addView(
                    signatureTv,LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT, 60f, 10f, 20f, 10f))

                val line = View(context).apply {
                    setBackgroundColor(Theme.getColor("divider_global"))
                }
                addView(
                    line,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 1f, Gravity.BOTTOM, 20f, 0f, 0f, 0f))
            }

            /**
             * A null mood shows no text.
             */
            fun setMood(mood: String?) {
                signatureTv?.setText(mood)
            }
        }

        /**
         * Starts with the Accept text. onBindViewHolder replaces it with Accept or Greeting
         * according to currentType.
         */
        inner class ActionCell(context: Context) : FrameLayout(context) {
            var acceptTv: TextView? = null

            init {
                setBackgroundColor(Theme.getColor("key_greeter_userinfo_chatbg"))

                acceptTv = TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                    setTextColor(Theme.getColor("key_greeter_userinfo_reply"))
                    setText(LocaleController.getString("Accept", R.string.Accept))
                }
                addView(
                    acceptTv, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER)
                )
            }

            fun setText(string: String) {
                acceptTv?.setText(string)
            }
        }

        /**
         * A label on the left and an arrow on the right. The initial Accept text is replaced by
         * Report when the row is bound.
         */
        inner class ReportCell(context: Context) : FrameLayout(context) {
            var acceptTv: TextView? = null
            var arrowImage: ImageView? = null

            init {
                setBackgroundColor(Theme.getColor("key_greeter_userinfo_chatbg"))

                acceptTv = TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                }

                acceptTv?.setTextColor(Theme.getColor("key_greeter_userinfo_name"))
                acceptTv?.setText(LocaleController.getString("Accept", R.string.Accept))
                addView(
                    acceptTv, LayoutHelper.createFrame(
                        -2, -2f, Gravity.START or Gravity.CENTER_VERTICAL, 20f, 0f,
                        20f, 0f
                    )
                )

                arrowImage = ImageView(context).apply {
                    setImageResource(R.drawable.icon_arrow_right)
                }
                addView(
                    arrowImage, LayoutHelper.createFrame(
                        -2, -2f, Gravity.RIGHT or Gravity.CENTER_VERTICAL, 15f,
                        0f, 15f, 0f
                    )
                )
            }

            /**
             * showArrow false hides the arrow with GONE, so it takes no space.
             */
            fun setText(string: String, showArrow: Boolean) {
                acceptTv?.setText(string)
                arrowImage?.visibility = if (showArrow) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * Implemented in createView. It lets the inner cells reach the fragment's reply dialog and
     * photo viewer.
     */
    interface ListAdapterDelegate {
        fun onReply(v: View)
        fun onClickAvator()
    }

    /**
     * GREET removes the chat row and routes the action to GreetingActivity. REPLY removes the
     * action row. ACCEPT keeps both rows, and its action confirms the contact.
     */
    companion object {
        val TYPE_ACCEPT = 0
        val TYPE_GREET = 1
        val TYPE_REPLY = 2
    }
}
