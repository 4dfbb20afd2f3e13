/*
 * Shows a page where the user picks a personalized status from an official list and up to five
 * custom ones, edits or deletes custom entries by sliding a row, and applies or clears the choice.
 * initData asks MessagesController for the lists, the notify setting and the sync capability. The
 * replies come back as NotificationCenter events, and these call updateList, which flattens
 * statuses and Int marker rows into one list for ListAdapter. A row tap only records
 * selectStatusId and enables the Completed button when the pick differs from the current status;
 * Completed then sends it through applyUserStatus, which patches the cached user, posts
 * personalizedStatusChanged and closes the page. A trailing footer row holds the close-notify
 * switch, the sync-to-moment switch that feeds sync2Moment, and the clear-status action.
 */
package org.welnovel.ui

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.config.NotificationSettings
import org.welnovel.messenger.query.StickersQuery
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarMenuItem
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.components.Switch
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.myviews.CheckableManager
import org.welnovel.ui.myviews.StatusView
import org.welnovel.ui.myviews.slidelayout.SlideLayout
import org.welnovel.ui.myviews.slidelayout.SlideLayoutManager

/**
 * Registers for five NotificationCenter events in onFragmentCreate and removes the same five in
 * onFragmentDestroy. The list content changes only through didReceivedNotification and local row
 * clicks.
 */
class StatesListActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Used by the click handler and by onBindViewHolder to set the checkmark on ItemCell rows.
     */
    private val checkableManager = CheckableManager()
    /**
     * Marker stored in the adapter list for the add-custom-status row. getItemViewType maps an
     * element equal to 1 to view type 4; a status object never equals an Int, so markers and
     * statuses cannot be confused.
     */
    private val ROW_ADD_COSTOMIZE = 1
    /**
     * Marker for the Customize label row that precedes custom statuses; an element equal to 0
     * becomes view type 3.
     */
    private var ROW_COSTOMIZE_LABEL = 0
    /**
     * Starts false and is flipped only by the footer's cbSync2Moment. It is passed to
     * applyUserStatus and to EditOnlineStatusActivity.
     */
    private var sync2Moment = false
    /**
     * Set by the checkStatusCanSync2Moment callback; decides whether the footer shows the sync
     * row.
     */
    private var canSync2Moment = false
    private var listView: RecyclerListView? = null
    private var listAdapter: ListAdapter? = null
    /**
     * The Completed menu button, enabled only while a status other than the current one is
     * selected.
     */
    private var saveItem: ActionBarMenuItem? = null
    /**
     * Computed in updateList and handed to the editor when a new status is added.
     */
    private var nextCustomizeId = 0 // 新状态的id
    /**
     * Created in initListView; shown while applyUserStatus waits for the server and dismissed in
     * its callback.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Data requests start before the observers are registered; replies that arrive later come
     * through didReceivedNotification, and the updateList call in initListView renders whatever
     * results MessagesController already holds.
     */
    override fun onFragmentCreate(): Boolean {
        initData()
        notificationCenter.addObserver(this, NotificationCenter.needReloadStatusList)
        notificationCenter.addObserver(this, NotificationCenter.userInfoDidLoaded)
        notificationCenter.addObserver(this, NotificationCenter.officialPersonalizedStatusListLoaded)
        notificationCenter.addObserver(this, NotificationCenter.customizedPersonalizedStatusListLoaded)
        notificationCenter.addObserver(this, NotificationCenter.personalizedNotifySwitchChanged)
        return super.onFragmentCreate()
    }

    /**
     * Mirrors the five registrations made in onFragmentCreate.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.needReloadStatusList)
        notificationCenter.removeObserver(this, NotificationCenter.userInfoDidLoaded)
        notificationCenter.removeObserver(this, NotificationCenter.officialPersonalizedStatusListLoaded)
        notificationCenter.removeObserver(this, NotificationCenter.customizedPersonalizedStatusListLoaded)
        notificationCenter.removeObserver(this, NotificationCenter.personalizedNotifySwitchChanged)
    }

    /**
     * Builds the action bar, then a FrameLayout that becomes fragmentView and hosts the list, and
     * also starts a sticker load for the selected account.
     */
    override fun createView(context: Context): View {
        initActionBar()
        FrameLayout(context).also {
            fragmentView = it
            initListView(context, it)
        }

        StickersQuery.getInstance(UserConfig.selectedAccount).loadStickers(0, false, true)
        return fragmentView
    }

    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("Status", R.string.Status))
        actionBar.enableCommonBackButton()
        // Menu id 1 is the Completed button handled in onItemClick; id -1 closes the page.
        saveItem = actionBar.createMenu().addItem(1, LocaleController.getString("Completed", R.string.Completed))
        // Starts disabled because no row differs from the current status until one is tapped.
        enableSave(false)
        actionBar.actionBarMenuOnItemClick = object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> {
                        finishFragment()
                    }
                    1 -> {
                        // Applies the row whose id equals selectStatusId. If nothing has been
                        // tapped, getObjectSelect returns null and nothing is sent, so this button
                        // never clears the status.
                        listAdapter?.getObjectSelect()?.let { applyUserStatus(it) }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Sends the chosen status, or null to clear it, together with sync2Moment. Only a TL_boolTrue
     * reply counts as success; on success the cached client user is patched locally and
     * personalizedStatusChanged is posted, then the page closes when finish is true, which is the
     * default and the value at every call here. Any other reply only shows a failure toast.
     */
    private fun applyUserStatus(userStatus: PTRPC2.PT_personalizedStatus?, finish: Boolean = true) {
        loadingDialog?.show()
        messagesController.applyUserStatus(userStatus, null, sync2Moment) {
            loadingDialog?.dismiss()
            if (it[0] is TLRPC.TL_boolTrue) {
                val user = messagesController.getUser(userConfig.getClientUserId())
                val onlineStatus = user.status
                if (userStatus != null) {
                    // The new status takes over the user's current online state before it replaces
                    // user.status.
                    userStatus.onlineStatus = onlineStatus!!.onlineStatus
                    user.status = userStatus
                    AndroidUtilities.toastInCenter(LocaleController.getString("SetSuccessful", R.string.SetSuccessful))
                } else {
                    // Clearing drops the personalized wrapper and stores the plain online status
                    // inside it back into user.status.
                    user.status = onlineStatus!!.onlineStatus
                    AndroidUtilities.toastInCenter(LocaleController.getString("ClearStatusSuccess", R.string.ClearStatusSuccess))
                }
                // Posted only on success, after the cached user has been updated.
                notificationCenter.postNotificationName(NotificationCenter.personalizedStatusChanged)
                if (finish) finishFragment()
            } else {
                AndroidUtilities.toastInCenter(LocaleController.getString("ApplyStatusFailed", R.string.ApplyStatusFailed))
            }
        }
    }


    /**
     * Fires four independent requests. The two list requests and the notify check answer through
     * NotificationCenter events, while the sync check answers through its callback. Runs again
     * whenever needReloadStatusList arrives.
     */
    private fun initData() {
        messagesController.getOfficialOfferPersonalizedStatus()
        messagesController.getCustomizedPersonalizedStatus()
        messagesController.checkPersonalizedStatuNotifySetting()
        // listAdapter is still null if this callback runs before createView; the ?. then skips the
        // refresh, and onCreateViewHolder reads canSync2Moment when the footer is built.
        messagesController.checkStatusCanSync2Moment {
            this@StatesListActivity.canSync2Moment = it
            listAdapter?.updateLastItem()
        }
    }

    /**
     * Creates the padded list and its adapter, wires swipe actions and row clicks, creates the
     * loading dialog, and fills the list from cached results.
     */
    private fun initListView(context: Context, frameLayout: FrameLayout) {
        listView = RecyclerListView(context).also {
            it.setPadding(AndroidUtilities.dp(16f), AndroidUtilities.dp(7f), AndroidUtilities.dp(16f), AndroidUtilities.dp(16f))
            frameLayout.addView(it, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT.toFloat()))
            listAdapter = ListAdapter().also { adapter ->
                it.setAdapter(adapter)
                // Swipe Edit on a row opens the editor for that status with the current sync flag.
                adapter.onEdit = {
                    presentFragment(EditOnlineStatusActivity(it, this@StatesListActivity.sync2Moment))
                }
                // Swipe Delete sends editUserStatus with null for that id. On success the custom
                // list is requested again, and its load notification rebuilds the rows through
                // updateList.
                adapter.onDelete = {
                    messagesController.editUserStatus(it.id, null) {
                        if (it[0] is TLRPC.TL_boolTrue) {
                            messagesController.getCustomizedPersonalizedStatus()
                            AndroidUtilities.toastInCenter(LocaleController.getString("DeleteSuccessed", R.string.DeleteSuccessed))
                        } else {
                            AndroidUtilities.toastInCenter(LocaleController.getString("DeleteFailed", R.string.DeleteFailed))
                        }
                    }
                }
            }
            it.setLayoutManager(LinearLayoutManager(context))
            // Only ItemCell rows react. getItemObject returns null for the add row, so a null or
            // empty title opens the editor in add mode with nextCustomizeId. Any other row becomes
            // the selection.
            it.setOnItemClickListener { view, position ->
                if (view is ItemCell) {
                    val itemObject = listAdapter?.getItemObject(position)
                    if (itemObject?.title.isNullOrEmpty()) {
                        // 添加状态
                        presentFragment(EditOnlineStatusActivity(null, sync2Moment, this@StatesListActivity.nextCustomizeId))
                    } else {
                        // Once selectStatusId is set, later binds check this row instead of the
                        // saved status.
                        listAdapter?.selectStatusId = itemObject?.id ?: -1
                        checkableManager.checked(view, true)
                        val selectStatusId = itemObject?.id
                        // Comparing with the saved status means tapping the current status again
                        // disables Completed.
                        if (selectStatusId == userConfig.getPersonalizedStatus()?.id) {
                            enableSave(false)
                        } else {
                            enableSave(true)
                        }
                    }
                }
            }
            loadingDialog = LoadingDialog(context)
            updateList()
        }
    }

    /**
     * Sets the enabled state and switches the text color between the two theme keys to match it.
     */
    private fun enableSave(enable: Boolean) {
        saveItem?.isEnabled = enable
        if (enable) {
            saveItem?.textView?.setTextColor(Theme.getColor("key_global_light_color"))
        } else {
            saveItem?.textView?.setTextColor(Theme.getColor("key_dayb2b2b2_night979799"))
        }
    }


    /**
     * needReloadStatusList re-requests everything. The three load events rebuild the rows from
     * cached results. personalizedNotifySwitchChanged only rebinds the footer row.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            NotificationCenter.needReloadStatusList -> {
                initData()
            }
            NotificationCenter.userInfoDidLoaded,
            NotificationCenter.customizedPersonalizedStatusListLoaded,
            NotificationCenter.officialPersonalizedStatusListLoaded -> {
                updateList()
            }
            NotificationCenter.personalizedNotifySwitchChanged -> {
                listAdapter?.updateLastItem()
            }
        }
    }

    /**
     * Flattens the cached results into one list. Official statuses come first. When any custom
     * statuses exist, the label marker follows, then the custom statuses. The add marker is added
     * while there are fewer than five custom statuses. With no customized result at all, neither
     * marker is added. Example: 3 official and custom ids 3 and 7 give [o1, o2, o3, 0, c3, c7, 1]
     * and nextCustomizeId 8; an empty custom list gives [o1, o2, o3, 1] and nextCustomizeId 1.
     */
    private fun updateList() {
        val datas = ArrayList<Any>()
        // The official result is read through the MessagesController class, while the customized
        // result comes from this account's instance.
        MessagesController.officialStatusResult?.let {
            it.statuses?.let {
                datas.addAll(it)
            }
        }
        messagesController.customizedStatusResult?.let { result ->
            result.statuses?.let { list ->
                if (list.size > 0) datas.add(ROW_COSTOMIZE_LABEL)
                // Inserting at datas.size appends the custom statuses right after the label.
                datas.addAll(datas.size, list)
                if (list.size < 5) {
                    // 自定义个数小于5才显示添加自定义
                    datas.add(ROW_ADD_COSTOMIZE)
                }
                // Uses the highest existing id plus one, so ids freed by deletions below the
                // maximum are not reused.
                nextCustomizeId = (list.maxByOrNull { it.id }?.id ?: 0) + 1
            }
        }
        listAdapter?.update(datas)
    }

    /**
     * Holds the flat datas list plus one extra footer position. View types are 0 for a status, 3
     * for the label, 4 for the add row, 1 for the footer and -1 past it. rowCustomLabel and rowAdd
     * are recomputed from the markers on every update and drive the rounded-card grouping in
     * onBindViewHolder.
     */
    private inner class ListAdapter : RecyclerListView.SelectionAdapter() {

        /**
         * One manager shared by every ItemCell row this adapter creates.
         */
        private val slideLayoutManager = SlideLayoutManager()
        var onEdit: (PTRPC2.PT_personalizedStatus) -> Unit = { _ -> }
        var onDelete: (PTRPC2.PT_personalizedStatus) -> Unit = { _ -> }
        val datas = ArrayList<Any>()
        /**
         * -1 means no row has been picked yet, so binding falls back to the status saved in
         * userConfig.
         */
        var selectStatusId = -1
        /**
         * Index of the add marker, or -1 when absent.
         */
        var rowAdd = -1
        /**
         * Index of the label marker, or -1 when there are no custom statuses; onBindViewHolder's
         * corner cases depend on it.
         */
        var rowCustomLabel = -1

        /**
         * Types 0 and 4 both build an ItemCell, but type 4 is fully styled here as the fixed add
         * row, and binding changes only its background and divider.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> ItemCell(parent.context, slideLayoutManager).also { cell ->
                    cell.setPadding(AndroidUtilities.dp(15f), 0, 0, 0)
                    cell.layoutParams = ViewGroup.LayoutParams(
                            ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                }.let { object : RecyclerView.ViewHolder(it) {} }
                1 -> {
                    LayoutInflater.from(parent.context).inflate(R.layout.states_activity_close_nofity_item_layout, parent, false).let {
                        CloseNotifyViewHolder(it).also {
                            // Reads canSync2Moment when the footer is created; onBindViewHolder
                            // sets it again because the flag can arrive later.
                            it.layoutSync.visibility = if (!canSync2Moment) View.GONE else View.VISIBLE

                        }
                    }
                }
                3 -> {
                    TextView(parent.context).also { tv ->
                        tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                        tv.setTextColor(Theme.getColor("key_dayb2b2b2_night979799"))
                        tv.maxLines = 1
                        tv.text = LocaleController.getString("Customize", R.string.Customize)
                        tv.setPadding(AndroidUtilities.dp(16f), AndroidUtilities.dp(14f), AndroidUtilities.dp(16f), AndroidUtilities.dp(14f))
                        tv.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                    }.let { object : RecyclerView.ViewHolder(it) {} }
                }
                4 -> {
                    ItemCell(parent.context, slideLayoutManager).also { cell ->
                        cell.setPadding(AndroidUtilities.dp(16f), 0, AndroidUtilities.dp(16f), 0)
                        // The add row cannot be slid open.
                        cell.setEnableLeftMove(false)
                        cell.layoutParams = ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                AndroidUtilities.dp(49f)
                        )
                        cell.ivIcon.setColorFilter(Theme.getColor("key_global_light_color"))
                        cell.ivIcon.setImageResource(R.drawable.icon_mine_add_small)
                        cell.svEmoji.setData("\uD83D\uDE02")
                        // The emoji gets data but is made INVISIBLE, which, unlike GONE, keeps its
                        // space in the layout.
                        cell.svEmoji.visibility = View.INVISIBLE
                        SpannableString(LocaleController.getString("Customize", R.string.Customize)).also { ss ->
                            val color = Theme.getColor("key_global_light_color")
                            ss.setSpan(ForegroundColorSpan(color), 0, ss.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                            cell.tvName.text = ss
                        }
                        // The add row never shows the checkmark.
                        cell.isChecked = false
                    }.let { object : RecyclerView.ViewHolder(it) {} }
                }
                else -> View(parent.context).let { object : RecyclerView.ViewHolder(it) {} }
            }
        }

        /**
         * The first pass styles data rows so that each group looks like one rounded card. Branches
         * are tried in order. Position 0 and the row after the label get top corners. The last
         * data row and the row before the label get bottom corners and no divider. The label is
         * transparent, and other rows are plain white. Example with [o1, o2, o3, label, c1, c2,
         * add]: 0 top, 1 white, 2 bottom, 3 none, 4 top, 5 white, 6 bottom. Without a label,
         * rowCustomLabel is -1, so its branches test 0, -2 and -1, and none of them adds anything.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // 改变背景
            if (position < datas.size) {
                (holder.itemView as? ItemCell)?.isHideDivider(false)
                when (position) {
                    0 -> {
                        holder.itemView.background = Theme.getResDrawableWithColorFilter(
                                Theme.getColor(Theme.key_windowBackgroundWhite), R.drawable.corner_top_left_right_10
                        )
                    }
                    rowCustomLabel + 1 -> {
                        holder.itemView.background = Theme.getResDrawableWithColorFilter(
                                Theme.getColor(Theme.key_windowBackgroundWhite), R.drawable.corner_top_left_right_10
                        )
                    }
                    datas.size - 1, rowCustomLabel - 1 -> {
                        holder.itemView.background = Theme.getResDrawableWithColorFilter(
                                Theme.getColor(Theme.key_windowBackgroundWhite), R.drawable.corner_bottom_left_right_10
                        )
                        if (holder.itemView is ItemCell) {
                            (holder.itemView as ItemCell).isHideDivider(true)
                        }
                    }
                    rowCustomLabel -> holder.itemView.background = null
                    else -> {
                        if (holder.itemView is ItemCell) {
                            (holder.itemView as ItemCell).isHideDivider(false)
                        }
                        holder.itemView.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
                    }
                }
            }
            // The second pass fills content by view type; the label and add rows need nothing
            // more.
            when (holder.itemViewType) {
                0 -> {
                    val itemView = holder.itemView
                    if (position >= 0 && position < datas.size) {
                        if (itemView is ItemCell) {
                            val ob = datas[position]
                            // Only PT_personalizedStatus elements are filled; a cell holding
                            // anything else keeps its created content.
                            when (ob) {
                                is PTRPC2.PT_personalizedStatus -> {
                                    itemView.hideIcon()
                                    itemView.status = ob
                                    itemView.svEmoji.visibility = View.VISIBLE
                                    itemView.svEmoji.setData(ob)
                                    // The duration follows a dash and is shown in gray, formatted
                                    // by LocaleController.formatDuration.
                                    val subtitle = "-  " + LocaleController.getInstance().formatDuration(ob.duration.toInt())
                                    val span = SpannableStringBuilder(subtitle).also {
                                        it.setSpan(ForegroundColorSpan(Theme.getColor("key_dayb2b2b2_night979799")), 0, it.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                                    }
                                    val title = messagesController.getPersonalizedStatusTitle(ob)
                                    itemView.tvName.let { textView ->
                                        val s = SpannableStringBuilder(title).append("    ").append(span)
                                        // If the title, four spaces and the duration do not fit
                                        // the TextView's measured width, the text is rebuilt with
                                        // a line break before the duration.
                                        if (textView.paint.measureText(s, 0, s.length) > textView.measuredWidth) {
                                            s.clear()
                                            textView.text = s.append(title).append("\r\n").append(span)
                                        } else {
                                            textView.text = s
                                        }

                                    }
                                    // Official statuses lose the Delete button from the slide
                                    // menu; Edit stays.
                                    itemView.enableDelete(!ob.isOffical)
                                    // The cell reports 0 for Edit and 1 for Delete. The callback
                                    // is replaced on every bind, so a recycled cell acts on the
                                    // status it now shows.
                                    itemView.setCallback {
                                        when (it) {
                                            0 -> onEdit(ob)
                                            1 -> onDelete(ob)
                                        }
                                    }
                                    if (selectStatusId == -1) {
                                        checkableManager.checked(itemView, userConfig.getPersonalizedStatus()?.id == ob.id)
                                    } else {
                                        checkableManager.checked(itemView, ob.id == selectStatusId)
                                    }
                                }
                            }
                        }
                    }
                }
                // Footer: the close-notify switch is shown on only when the setting is on and the
                // user currently has a personalized status.
                1 -> {
                    (holder as? CloseNotifyViewHolder)?.let { vh ->
                        vh.layoutSync.visibility = if (canSync2Moment) View.VISIBLE else View.GONE
                        vh.switch.isChecked = NotificationSettings.getInstance(currentAccount).isCloseNotifyWithPersonalizedStatus && userConfig.hasPersonlizedStatus()
                    }
                }
                else -> {
                }
            }
        }

        /**
         * Markers are compared with ==, so an element equal to the Int 0 or 1 selects the label or
         * add type. Position datas.size is the footer.
         */
        override fun getItemViewType(position: Int) = when {
            position < datas.size -> {
                when {
                    datas[position] == ROW_COSTOMIZE_LABEL -> 3
                    datas[position] == ROW_ADD_COSTOMIZE -> 4
                    else -> 0
                }
            }
            position == datas.size -> 1
            else -> -1
        }

        /**
         * The extra row is the footer, which therefore shows even when datas is empty.
         */
        override fun getItemCount() = datas.size + 1

        /**
         * Only status rows and the add row respond to clicks; the label, the footer and holders
         * without a valid adapter position do not.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder) = when {
            holder.adapterPosition >= 0 && holder.adapterPosition < datas.size -> {
                datas[holder.adapterPosition] is PTRPC2.PT_personalizedStatus || datas[holder.adapterPosition] == ROW_ADD_COSTOMIZE
            }
            else -> false
        }

        /**
         * Replaces the whole list. It announces removal of the old rows, copies the new list,
         * recomputes both marker indexes with indexOf, then calls notifyDataSetChanged. The
         * indexes are set before the rebind so the backgrounds use the new grouping.
         */
        fun update(datas: List<Any>) {
            notifyItemRangeRemoved(0, this.datas.size)
            this.datas.run {
                clear()
                addAll(datas)
            }
            rowCustomLabel = datas.indexOf(ROW_COSTOMIZE_LABEL)
            rowAdd = datas.indexOf(ROW_ADD_COSTOMIZE)
            notifyDataSetChanged()
        }

        /**
         * Returns the element as a TLRPC.UserStatus, or null for markers, the footer or an
         * out-of-range position; the click handler treats that null as the add row.
         */
        fun getItemObject(position: Int): TLRPC.UserStatus? {
            if (position >= 0 && position < datas.size) {
                (datas[position] as? TLRPC.UserStatus)?.let {
                    return it
                }
            }
            return null
        }

        /**
         * Scans for the first status whose id equals selectStatusId and returns null when none
         * matches.
         */
        fun getObjectSelect(): PTRPC2.PT_personalizedStatus? {
            datas.forEach {
                if (it is PTRPC2.PT_personalizedStatus && it.id == selectStatusId) {
                    return it
                }
            }
            return null
        }

        /**
         * Rebinds only the footer, which sits at index datas.size.
         */
        fun updateLastItem() {
            notifyItemChanged(datas.size)
        }

    }

    /**
     * Footer views from states_activity_close_nofity_item_layout, themed once in init. The notify
     * switch changes only when the user has a personalized status; otherwise it stays as it is and
     * a toast explains why. The sync switch only changes sync2Moment, and Clear status calls
     * applyUserStatus(null).
     */
    inner class CloseNotifyViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val tvLabel: TextView = itemView.findViewById(R.id.tvLabel)
        val tvPrompt: TextView = itemView.findViewById(R.id.tvPrompt)
        val switch: Switch = itemView.findViewById(R.id.switch0)
        val divider: View = itemView.findViewById(R.id.divider)
        val tvSync2Moment: TextView = itemView.findViewById(R.id.tvSync2Moment)
        val cbSync2Moment: Switch = itemView.findViewById(R.id.cbSync2Moment)
        val layoutSync: View = itemView.findViewById(R.id.layoutSync2Moment)
        var layoutBottom: View = itemView.findViewById(R.id.layoutBottom)
        var tvClearStatus: TextView = itemView.findViewById(R.id.tvClearStatus)

        init {
            tvLabel.setTextColor(Theme.getColor("key_global_general_text_color"))
            tvPrompt.setTextColor(Theme.getColor("key_item_right_text_gray_color"))
            divider.setBackgroundColor(Theme.getColor("divider_global"))
            tvLabel.text = LocaleController.getString("CloseNotify", R.string.CloseNotify)
            tvPrompt.text = LocaleController.getString("CloseNotifyPrompt", R.string.CloseNotifyPrompt)
            tvSync2Moment.setTextColor(Theme.getColor("key_global_general_text_color"))
            tvSync2Moment.text = LocaleController.getString("Sync2Moment", R.string.Sync2Moment)
            layoutSync.background = Theme.createRoundRectDrawable(AndroidUtilities.dp(10f), Theme.getColor(Theme.key_windowBackgroundWhite))
            layoutBottom.background = Theme.createRoundRectDrawable(AndroidUtilities.dp(10f), Theme.getColor(Theme.key_windowBackgroundWhite))
            tvClearStatus.setTextColor(-49602)
            tvClearStatus.text = LocaleController.getString("ClearStatus", R.string.ClearStatus)
            switch.setOnClickListener {
                if (userConfig.hasPersonlizedStatus()) {
                    // Flips the switch locally and sends the new value without waiting for a
                    // reply.
                    switch.isChecked = !switch.isChecked
                    messagesController.editPersonalizeStatusNotify(switch.isChecked)
                } else {
                    AndroidUtilities.toastInCenter(LocaleController.getString("CantClosePersonalStatusNotifyText", R.string.CantClosePersonalStatusNotifyText))
                }
            }
            // The initial state comes from the fragment's flag.
            cbSync2Moment.setChecked(sync2Moment, false)
            cbSync2Moment.setOnClickListener {
                cbSync2Moment.setChecked(!cbSync2Moment.isChecked, true)
                // Stores the new state in the fragment, where applyUserStatus and the editor read
                // it.
                sync2Moment = cbSync2Moment.isChecked
            }
            tvClearStatus.setOnClickListener { applyUserStatus(null) }
        }
    }

    /**
     * A SlideLayout row whose content is online_status_item_layout and whose slide menu holds an
     * Edit and a Delete button, each 75dp wide. It implements Checkable by showing ivCheck while
     * checked; INVISIBLE keeps the check's space when it is unchecked.
     */
    private class ItemCell(context: Context, slideLayoutManager: SlideLayoutManager) : SlideLayout(context), Checkable {

        val svEmoji: StatusView
        val tvName: TextView
        val divider: View
        val ivIcon: ImageView
        val ivCheck: ImageView
        val tvEdit: TextView
        val tvDelete: TextView
        var checkStatus = false
        /**
         * The status bound to this row, set in onBindViewHolder for status rows.
         */
        var status: TLRPC.UserStatus? = null

        init {
            setSlideLayoutManager(slideLayoutManager)
            setContentView(LayoutInflater.from(context).inflate(R.layout.online_status_item_layout, null))
            svEmoji = contentView.findViewById(R.id.svStatus)
            tvName = contentView.findViewById(R.id.tvName)
            divider = contentView.findViewById(R.id.divider)
            ivIcon = contentView.findViewById(R.id.ivIcon)
            ivCheck = contentView.findViewById(R.id.ivCheck)
            ivCheck.setColorFilter(Theme.getColor("key_global_light_color"))
            tvName.setTextColor(Theme.getColor("key_global_general_text_color"))
            divider.setBackgroundColor(Theme.getColor("divider_global"))
            // Left sliding is on by default; the add row turns it off.
            setEnableLeftMove(true)
            tvEdit = TextView(context)
            // Edit and Delete each get a background with an enabled and a disabled color, and
            // enalbe switches between them.
            tvEdit.background = Theme.getEnableStatusBrawable(0f, Theme.getColor("key_global_theme_color"), Theme.getColor("key_global_disable_theme_color"))
            tvEdit.gravity = Gravity.CENTER
            tvEdit.setTextColor(Color.WHITE)
            tvEdit.setPadding(AndroidUtilities.dp(11.5f), 0, AndroidUtilities.dp(11.5f), 0)
            tvEdit.text = LocaleController.getString("Edit", R.string.Edit)
            tvEdit.layoutParams = LinearLayout.LayoutParams(AndroidUtilities.dp(75f), ViewGroup.LayoutParams.MATCH_PARENT)
            addItem(tvEdit)
            tvDelete = TextView(context)
            tvDelete.background = Theme.getEnableStatusBrawable(0f, Theme.getColor("key_global_slide_item_delete_bg"), Theme.getColor("key_global_slide_item_delete_disable_bg"))
            tvDelete.gravity = Gravity.CENTER
            tvDelete.setTextColor(Color.WHITE)
            tvDelete.setPadding(AndroidUtilities.dp(11.5f), 0, AndroidUtilities.dp(11.5f), 0)
            tvDelete.text = LocaleController.getString("Delete", R.string.Delete)
            tvDelete.layoutParams = LinearLayout.LayoutParams(AndroidUtilities.dp(75f), ViewGroup.LayoutParams.MATCH_PARENT)
            addItem(tvDelete)
        }

        override fun setChecked(checked: Boolean) {
            this.checkStatus = checked
            ivCheck.visibility = if (this.checkStatus) View.VISIBLE else View.INVISIBLE
        }

        override fun isChecked() = checkStatus

        /**
         * Flips the state the same way setChecked applies it, keeping checkStatus and ivCheck in
         * step.
         */
        override fun toggle() {
            this.checkStatus = !this.checkStatus
            ivCheck.visibility = if (this.checkStatus) View.VISIBLE else View.INVISIBLE
        }

        /**
         * GONE also frees the button's space in the slide menu.
         */
        fun enableDelete(enable: Boolean) {
            tvDelete.visibility = if (enable) View.VISIBLE else View.GONE
        }

        /**
         * Takes true to hide the divider and false to show it.
         */
        fun isHideDivider(enable: Boolean) {
            divider.visibility = if (enable) View.GONE else View.VISIBLE
        }

        /**
         * Status rows hide the leading icon but keep its space.
         */
        fun hideIcon() {
            ivIcon.visibility = View.INVISIBLE
        }

        /**
         * Enables or disables both slide buttons together.
         */
        fun enalbe(enable: Boolean) {
            tvEdit.isEnabled = enable
            tvDelete.isEnabled = enable
        }

    }
}
