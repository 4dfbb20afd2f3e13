/*
 * Shows a bottom sheet with a header (avatar, title and a small group-type badge) above a list of
 * action rows for one dialog. setDialog resolves the dialog id to a user or chat and fills the
 * header views. It then asks DataContext for the menu entries, which setMenuDatas stores behind a
 * header placeholder and hands to the adapter. show registers two notifications through the
 * fragment's NotificationCenter and dismiss removes them: a loaded full chat info rebuilds the
 * menu, and a close notification dismisses the sheet. `fragment` has to be set before setDialog
 * for the menu to fill and before show for the observers to register.
 */
package org.welnovel.ui.main.operatePopupWindow

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ChatObject
import org.welnovel.messenger.ContactsController
import org.welnovel.messenger.DialogObject
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.UserObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView

/**
 * Acts as a NotificationCenterDelegate so that didReceivedNotification gets the close and
 * chat-info events subscribed in addObserver.
 */
class DialogOperatePopupWindow(context: Context) : BottomSheet(context, false), NotificationCenter.NotificationCenterDelegate {
    val TAG = "DialogOperatePopupWindow"

    /**
     * Supplies the NotificationCenter, the MessagesController and the base for DataContext; while
     * it is null no menu is built and no observers are added.
     */
    var fragment: BaseFragment? = null

    private var mContext: Context? = null
    private var listView: RecyclerListView? = null
    private var listAdapter: ListAdapter? = null

    /**
     * The header views are built once per sheet and only attached when the adapter creates the
     * header row, so setDialog can update them whether or not that row exists yet.
     */
    private val avatarImageview: BackupImageView = BackupImageView(context)
    private val flagIconView: ImageView = ImageView(context)

    private val avatarDrawable: AvatarDrawable = AvatarDrawable()
    private val tvTitle: TextView = TextView(context)
    private val line: View = View(context)

    /**
     * Each Triple is label, icon and click listener; index 0 is a header placeholder, and null
     * gives an item count of zero.
     */
    private var dataList: ArrayList<Triple<String, Drawable?, View.OnClickListener?>>? = null


    private var dialog: TLRPC.TL_dialog? = null

    /**
     * Filled only when a chatInfoDidLoaded for the current chat arrives; each setDialog clears it.
     */
    private var chatInfo: TLRPC.ChatFull? = null
    private var currentChat: TLRPC.Chat? = null
    private var currentUser: TLRPC.User? = null

    private var ignoreLayout: Boolean = false

    init {
        avatarImageview.setRoundRadius(AndroidUtilities.dp(40f))
        flagIconView.setPadding(AndroidUtilities.dp(3f), AndroidUtilities.dp(3f), AndroidUtilities.dp(3f), AndroidUtilities.dp(3f))

        tvTitle.setSingleLine()
        tvTitle.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL)
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        tvTitle.setTextColor(Theme.getColor("key_day252525_nightffffff"))
        tvTitle.maxLines = 1
        tvTitle.setEllipsize(TextUtils.TruncateAt.END)

        line.setBackgroundColor(if ( Theme.isDarkTheme()) Color.parseColor("#414141") else Color.parseColor("#dddddd"))

        setNeedCancel(true)
        mContext = context
        listView = RecyclerListView(context)
        listView!!.setTag(14)
        listView!!.setLayoutManager(LinearLayoutManager(listView!!.context, LinearLayoutManager.VERTICAL, false))
        listAdapter = ListAdapter(context)
        listView!!.setAdapter(listAdapter)
        listView!!.setVerticalScrollBarEnabled(false)
        listView!!.setClipToPadding(false)
        listView!!.setGlowColor(Theme.getColor("dialogScrollGlow"))
        listView!!.setOverScrollMode(View.OVER_SCROLL_NEVER)

        setCustomView(listView)
    }

    private fun setMenuDatas(baseFragment: BaseFragment, dialog: TLRPC.TL_dialog?, currentUser: TLRPC.User?, currentChat: TLRPC.Chat?, chatInfo: TLRPC.ChatFull?) {
        // GenDatas may return null, which leaves dataList null; otherwise the result is copied
        // into an ArrayList so the header entry can be inserted.
        dataList = DataContext().GenDatas(baseFragment, dialog, currentUser, currentChat,chatInfo)?.let { ArrayList(it) }

        // Placeholder entry for the header row at position 0
        if (dataList != null)
            dataList!!.add(0, Triple("", Theme.transparent, null))

        // notifyDataSetChanged rebinds every row, including the header that moved the real entries
        // up by one.
        if (listAdapter != null) {
            listAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Requires a non-null dialog, since its id is read with `!!`; the three lookups are reset
     * first so nothing from an earlier dialog stays behind.
     */
    fun setDialog(dialog: TLRPC.TL_dialog?) {
        val currentAccount = UserConfig.selectedAccount

        currentChat = null
        currentUser = null
        chatInfo = null

        this.dialog = dialog

        // For secret dialogs the encrypted chat id is the high 32 bits of the dialog id, for
        // example 0x0000000500000000 shr 32 gives 5, and the user comes from that encrypted chat.
        if (DialogObject.isSecretDialogId(dialog!!.id)) {
            val encryptedChat = MessagesController.getInstance(currentAccount).getEncryptedChat((this.dialog!!.id shr 32).toInt())
            if (encryptedChat != null) {
                currentUser = MessagesController.getInstance(currentAccount).getUser(encryptedChat.user_id)
            }
        } else {
            // Otherwise the low 32 bits are used: positive means a user id, negative a chat id, so
            // -42 looks up chat 42.
            val lower_id = this.dialog!!.id.toInt()
            if (lower_id > 0) {
                currentUser = MessagesController.getInstance(currentAccount).getUser(lower_id)
            } else {
                currentChat = MessagesController.getInstance(currentAccount).getChat(-lower_id)
                if (currentChat != null) {
                    if (fragment != null && fragment!!.getMessagesController() != null)
                        // The full chat info arrives later as chatInfoDidLoaded and is only picked
                        // up while the observer added in show is registered.
                        fragment!!.getMessagesController()!!.loadFullChat(currentChat!!.id, 0, true)
                }
            }
        }

        // The title prefers the chat title, then the user's name or the localized hidden name for
        // a deleted user, and falls back to empty; newlines become spaces because the title view
        // is single-line.
        val title = if (currentChat?.title != null) {
            currentChat!!.title.replace('\n', ' ')
        } else if (currentUser != null) {
            if (UserObject.isDeleted(currentUser)) {
                LocaleController.getString("HiddenName", R.string.HiddenName)
            } else {
                ContactsController.formatName(currentUser?.first_name, currentUser?.last_name).replace('\n', ' ')
            }
        } else {
            ""
        }
        tvTitle.setText(title)

        avatarDrawable.clear()
        // An archive folder overrides the title computed above and shows only the drawable, since
        // the image location passed is null.
        if (this.dialog is TLRPC.TL_dialogFolder) {
            flagIconView.setVisibility(View.GONE)
            tvTitle.setText(LocaleController.getString("ArchivedChats", R.string.ArchivedChats))
            avatarDrawable.setSavedMessages(0)
            avatarDrawable.setAvatarType(2)
            avatarImageview.setImage(null, "50_50", avatarDrawable, 0)
        } else {

            // Type 0 is set here because the same drawable may still hold type 2 from an earlier
            // folder dialog.
            avatarDrawable.setAvatarType(0)

            if (currentUser != null) {
                flagIconView.setVisibility(View.GONE)
                avatarDrawable.setInfo(currentUser)
                avatarImageview.setImage(UserObject.getPhoto(currentUser, false), "60_60", avatarDrawable)

                if (UserObject.isUserSelf(currentUser)) {
                    avatarDrawable.setSavedMessages(1)
                } else {
                    UserObject.getPhoto(currentUser, false)
                }
            } else if (currentChat != null) {
                // The badge is shown only for chats; its icon is the broadcast one first, then
                // supergroup, then basic group.
                flagIconView.setVisibility(View.VISIBLE)
                flagIconView.setElevation(context.resources.getDimension(R.dimen.groupIconElevation))
                flagIconView.setTranslationZ(context.resources.getDimension(R.dimen.groupIconZ))
                flagIconView.setBackground(context.resources.getDrawable(R.drawable.dialog_list_group_circle_bg))
                if (ChatObject.isBroadcast(currentChat)) {
                    flagIconView.setImageDrawable(Theme.dialogs_broadcastDrawable)
                } else {
                    flagIconView.setImageDrawable(if (currentChat!!.megagroup) Theme.dialogs_superGroupDrawable else Theme.dialogs_groupDrawable)
                }

                // Without a chat photo the location is null and only the avatar drawable is drawn.
                val mPhoto = if (currentChat!!.photo != null) {
                    currentChat!!.photo.photo_small
                } else {
                    null
                }

                avatarDrawable.setInfo(currentChat)
                avatarImageview.setImage(mPhoto, "60_60", avatarDrawable)
            }
        }

        if (fragment != null) {
            // chatInfo was just cleared above, so this first menu is always built without full
            // chat info.
            setMenuDatas(fragment!!, this.dialog, currentUser, currentChat, chatInfo)
        }
    }

    /**
     * Both events go to the fragment's center; if fragment is null when show runs, neither close
     * nor chat-info events ever reach this sheet.
     */
    fun addObserver() {
        if (fragment != null && fragment!!.getNotificationCenter() != null) {
            fragment!!.getNotificationCenter()?.addObserver(this, NotificationCenter.closeDialogOperateWindow)
        }
        if (fragment != null && fragment!!.getNotificationCenter() != null) {
            fragment!!.getNotificationCenter()?.addObserver(this, NotificationCenter.chatInfoDidLoaded)
        }
    }

    fun removeObserver() {
        if (fragment != null && fragment!!.notificationCenter != null) {
            fragment!!.notificationCenter?.removeObserver(this, NotificationCenter.closeDialogOperateWindow)
        }
        if (fragment != null && fragment!!.notificationCenter != null) {
            fragment!!.notificationCenter?.removeObserver(this, NotificationCenter.chatInfoDidLoaded)
        }
    }

    /**
     * Observers are added after the sheet is shown and, in dismiss, removed after it is hidden.
     */
    override fun show() {
        super.show()
        addObserver()
    }

    override fun dismiss() {
        super.dismiss()
        removeObserver()
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.closeDialogOperateWindow) {
            dismiss()
        } else if (id == NotificationCenter.chatInfoDidLoaded) {
            // args[0] is cast to ChatFull; only info whose id matches the current chat replaces
            // chatInfo and rebuilds the menu.
            val chatFull = args[0] as TLRPC.ChatFull

            if (currentChat != null && chatFull.id == currentChat!!.id) {
                chatInfo = chatFull

                setMenuDatas(this.fragment!!, this.dialog, currentUser, currentChat, chatInfo)
            }
        }
    }

    inner class ListAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        fun getItem(position: Int): Triple<String, Drawable?, View.OnClickListener?>? {
            return if (dataList != null) {
                dataList!![position]
            } else {
                null
            }
        }

        override fun getItemCount(): Int {
            var count = 0
            if (dataList != null) {
                count = dataList!!.size
            }
            return count
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // View type 1 is an action row; any other type builds the header.
            return when (viewType) {
                1 -> {
                    val cell = BottomSheet.BottomSheetCell(context, 2)
                    cell.needBottomLine(true)
                    cell.setTextSize(17)
                    cell.setBackground(Theme.getRoundRectSelectorDrawable())
                    cell.setGravity(Gravity.LEFT or Gravity.CENTER_VERTICAL)
                    object : RecyclerView.ViewHolder(cell) {}
                }
                else -> {
                    val layout = FrameLayout(context)
                    layout.setPadding(AndroidUtilities.dp(16f), 0, AndroidUtilities.dp(16f), AndroidUtilities.dp(4f))
                    layout.setBackground(null)

                    layout.addView(line, LayoutHelper.createFrame(60f, 3f, Gravity.CENTER_HORIZONTAL, 0f, 5f, 0f, 0f))

                    val params = LayoutHelper.createFrame(60, 60)
                    params.gravity = Gravity.CENTER_HORIZONTAL
                    params.topMargin = AndroidUtilities.dp(25f)

                    layout.addView(avatarImageview, params)
                    layout.addView(tvTitle, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0f, 90f, 0f, 0f))
                    layout.addView(View(context), LayoutHelper.createFrame(AndroidUtilities.getRealScreenSize().x, ViewGroup.LayoutParams.WRAP_CONTENT))

                    // The badge is centred horizontally and shifted 16dp right, so its 18dp box
                    // spans about 7 to 25dp right of centre and 68 to 86dp down, over the lower
                    // right edge of the avatar, which ends 30dp right of centre and 85dp down.
                    val flagIconParams = LayoutHelper.createFrame(18, 18)
                    flagIconParams.gravity = Gravity.CENTER_HORIZONTAL
                    flagIconParams.topMargin = AndroidUtilities.dp(68f)
                    flagIconParams.leftMargin = AndroidUtilities.dp(16f)
                    layout.addView(flagIconView, flagIconParams)


                    object : RecyclerView.ViewHolder(layout) {}
                }
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.getItemViewType()) {
                1 -> {
                    val cell = holder.itemView as BottomSheet.BottomSheetCell

                    // Each action row is given a fixed 64dp height with full width every time it
                    // is bound.
                    val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(64f))
                    cell.setLayoutParams(params)


                    val data = dataList?.get(position)
                    cell.setTextAndIcon(data?.first, data?.second)
                    // The delete row is found by comparing its label to the localized "Delete"
                    // string; that row's text and icon use the red colour, while other rows use
                    // theme colours.
                    if (cell.text == LocaleController.getString("Delete", R.string.Delete)) {
                        cell.setTextColor(context.resources.getColor(R.color.colorff3b30))
                    } else {
                        cell.setTextColor(Theme.getColor(Theme.key_day222222_nightffffff))
                    }
                    // The listener comes from the Triple's third value; a null value leaves the
                    // row without a click handler.
                    cell.setOnClickListener(data?.third)
                    cell.setIconColorFilter(PorterDuffColorFilter(if (cell.text == LocaleController.getString("Delete", R.string.Delete)) context.resources.getColor(R.color.colorff3b30) else Theme.getColor("dialogIcon2"), PorterDuff.Mode.MULTIPLY))
                }
                // Nothing is bound for the header because setDialog writes straight into the
                // shared header views.
                0 -> {
                    val layout = holder.itemView as FrameLayout
                }
            }
        }

        /**
         * Position 0 is always the header and any other position is an action row, which matches
         * the placeholder inserted in setMenuDatas.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                0 -> 0
                else -> 1
            }
        }
    }
}
