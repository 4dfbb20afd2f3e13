package org.welnovel.ui.ptactivities

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import com.snail.antifake.jni.EmulatorDetectUtil

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UpdateController
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.UserObject
import org.welnovel.messenger.config.SharedPreferencesController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.CallLog.CallLogNewVersionActivity
import org.welnovel.ui.ChatActivity
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.SelfAccoutCell
import org.welnovel.ui.Cells.SelfInfoCell
import org.welnovel.ui.Cells.SelfItemCell
import org.welnovel.ui.ChatSettingsFragment
import org.welnovel.ui.DataSettingsFragment
import org.welnovel.ui.LanguageSelectFragment
import org.welnovel.ui.LaunchActivity
import org.welnovel.ui.SearchFragment
import org.welnovel.ui.NotificationsSettingsFragment
import org.welnovel.ui.AccountSecurityActivity
import org.welnovel.ui.DeviceManagementActivity
import org.welnovel.ui.StatesListActivity
import org.welnovel.ui.ProfileEditFragment
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.components.dialog.qrcodeDialog.QrCodeDialog
import org.welnovel.ui.moment.model.Unread
import org.welnovel.ui.moment.ui.PersonAlbumActivity
import org.welnovel.ui.myviews.DotCounterView
import org.welnovel.ui.settings.AboutPtActivity
import org.welnovel.ui.settings.PrivacySettingsActivity
import org.welnovel.ui.settings.UserSignatureActivity
import org.welnovel.ui.userguidance.DisplayHighLight
import org.welnovel.ui.userguidance.HighLightArea
import org.welnovel.ui.userguidance.UserGuidance

class MineActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    private var listView: RecyclerListView? = null
    private var listAdapter: ListAdapter? = null
    private var delegate: SettingDelegate? = null
    private var msgCount = 0
    private var lastUid = 0
    private var floatNameView: TextView? = null

    private var rowCount = 0
    private var headerRow = -1
    private val accountRows = SparseArray<Int>()
    private var addAccountRow = -1
    private var accountSectionRow = -1
    private var sessionRow = -1
    private var callsRow = -1
    private var settingsSectionRow = -1
    private var notificationRow = -1
    private var themeRow = -1
    private var languageRow = -1
    private var privacyRow = -1
    private var dataRow = -1
    private var privacyPermissionsRow = -1
    private var supportSectionRow = -1
    private var aboutPtRow = -1

    private var selfInfoView: SelfInfoCell? = null
    private var messagePromptDot: DotCounterView? = null

    private var mContext: Context? = null

    private var arrUids: ArrayList<String> = ArrayList()
    private var arrCids: ArrayList<String> = ArrayList()

    override fun createView(context: Context): View {
        mContext = context
        // updateRows runs before initView so lastUid and the row positions are already set when
        // initView reads lastUid and builds the adapter.
        updateRows()
        fragmentView = FrameLayout(context)

        initView(fragmentView as FrameLayout, context)

        updateUserData()
        return fragmentView
    }

    /**
     * Highlights a 240 x 70 dp area around the status text, shifted left by radius + 2.5 dp and up
     * by radius − 2 dp from the text's screen position. Guidance id 9 here must match the id
     * reported in closeUserGuide.
     */
    private fun showUserGuide(context: Context){
        val location = IntArray(2)
        selfInfoView?.tvStatusText?.getLocationOnScreen(location)

        val displayHighLights = ArrayList<DisplayHighLight>(2)

        val radius = AndroidUtilities.dp(10f)
        val highLightArea = HighLightArea(
            location[0] - (radius + AndroidUtilities.dp(2.5f)),
            location[1] - radius + AndroidUtilities.dp(2f),
            AndroidUtilities.dp(240f),
            AndroidUtilities.dp(70f))

        // Tapping the highlight ends the guide before opening profile editing.
        displayHighLights.add(DisplayHighLight(selfInfoView?.tvStatusText,{closeUserGuide();presentFragment(ProfileEditFragment())},1,highLightArea))

        UserGuidance.checkNeedShowGuidanceV2(currentAccount,context,displayHighLights,
            object :Callback
            {
                override fun callback(vararg objects: Any?) {
                    closeUserGuide()
                }
            },9,1)
    }

    /**
     * Marks guidance 9 as finished and tells listeners to hide the guide overlay.
     */
    private fun closeUserGuide() {
        UserGuidance.reportUserGuidanceFinish(currentAccount,9)
        notificationCenter.postNotificationName(NotificationCenter.hiddenUserGuidance)
    }

    override fun onFragmentCreate(): Boolean {
        addObserver()
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        removeObserver()
    }

    private fun initView(fragmentLayout: FrameLayout, context: Context) {
        selfInfoView = SelfInfoCell(context).apply {
            enableTopPadding(true, actionBar)
            // Every relayout of the header recomputes the floating name's top margin so it stays
            // aligned with the name inside the header.
            addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ ->
                fixFloatNameViewLoc()
            }
        }
        // The header's own dot view, so it exists only after initView has run.
        messagePromptDot = selfInfoView!!.dotView
        selfInfoView!!.fragment = this
        // A stored last_uid makes the delegate show its indicator with a count of 0.
        if (lastUid != 0) {
            delegate?.updateUnreadMsgs(true, 0)
        }
        listView = RecyclerListView(context)
        listView!!.isVerticalScrollBarEnabled = false
        listView!!.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        listView!!.setGlowColor(Theme.getColor("avatar_backgroundActionBarBlue"))
        fragmentLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.TOP or Gravity.LEFT))

        listAdapter = ListAdapter(context)
        listView!!.adapter = listAdapter

        // privacyRow is tested before the guest check, so guests can still open privacy settings
        // while every other row does nothing for them. Positions that match no named row fall
        // through to accountRows, where -1 means there is no account at that position.
        listView!!.setOnItemClickListener { view, position ->
            when {
                position == privacyRow -> presentFragment(AccountSecurityActivity())
                userConfig.isGuest -> {
                }
                position == notificationRow -> presentFragment(NotificationsSettingsFragment())
                position == sessionRow -> presentFragment(DeviceManagementActivity())
                position == callsRow -> presentFragment(CallLogNewVersionActivity())
                position == dataRow -> presentFragment(DataSettingsFragment())
                position == privacyPermissionsRow -> presentFragment(PrivacySettingsActivity())
                position == languageRow -> presentFragment(LanguageSelectFragment())
                position == themeRow -> presentFragment(ChatSettingsFragment())
                position == aboutPtRow -> presentFragment(AboutPtActivity())
                position == addAccountRow -> {
                    val freeAccount = UserConfig.getFreeAccountNum()
                    // A negative value means no free account slot, and the tap is ignored.
                    if (freeAccount >= 0) {
                        val loginActivity = SearchFragment(freeAccount, true)
                        val bundle = Bundle()
                        bundle.putBoolean("isMultipleAccounts", true)
                        loginActivity.arguments = bundle
                        presentFragment(loginActivity)
                    }
                }
                else -> accountRows.get(position, -1).takeIf { index -> index >= 0 }?.let {
                    (parentActivity as LaunchActivity).switchAccount(it)
                }
            }
        }

        listView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var offsetY = 0f
            private var progress = 0f
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // offsetY sums every dy since the listener was attached, so it tracks total list
                // scroll only while every scroll passes through this callback.
                offsetY += dy.toFloat()
                if (floatNameView == null || selfInfoView == null) {
                    return
                }
                // halfPoint is the scroll distance at which the floating name has risen to the
                // action bar's vertical center: its top margin minus the header's top padding,
                // plus half of (action bar height + name height). progress runs from 0 at the top
                // of the list to 1 at halfPoint and is then held at 1.
                val halfPoint = (floatNameView!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin - selfInfoView!!.paddingTop.toFloat() +
                        (ActionBar.getCurrentActionBarHeight() + floatNameView!!.measuredHeight) / 2f
                // xHalf is how far the name must move right from its left margin to sit centered
                // in the action bar. For example, a 1080 px action bar and a 300 px name give
                // xCurrent 390; with a 372 px left margin xHalf is 18, so at progress 0.5 the name
                // is shifted 9 px.
                val xCurrent = (actionBar.measuredWidth - floatNameView!!.measuredWidth) / 2f
                val xHalf = xCurrent - (floatNameView!!.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                progress = Math.min(offsetY / halfPoint, 1f)
                // actionBar渐变
                actionBar.background.alpha = Math.min((255 * progress).toInt(), 255)
                // 浮层向上滑动
                val newY = Math.max(-offsetY, -halfPoint)
                // Clamped so the name stops rising once it reaches the action bar at -halfPoint.
                floatNameView!!.translationY = newY
                // 浮层居中
                floatNameView!!.translationX = progress * xHalf
            }

            // When scrolling stops part way, the header snaps: at progress 0.5 or more it
            // collapses fully, below 0.5 it returns to the top. A progress of exactly 0 or 1 is
            // left as it is.
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (progress >= 0.5f && progress < 1.0f) {
                        // Must match the halfPoint formula in onScrolled, or the snap target and
                        // the overlay position disagree.
                        val halfPoint = (floatNameView!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin - selfInfoView!!.paddingTop.toFloat() +
                                (ActionBar.getCurrentActionBarHeight() + floatNameView!!.measuredHeight) / 2f
                        (listView!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, -halfPoint.toInt())
                        // Feeds the remaining distance into onScrolled so offsetY becomes
                        // halfPoint, truncated to whole pixels, and the alpha and name position
                        // match the new list position.
                        onScrolled(recyclerView, 0, (halfPoint - offsetY).toInt())
                    } else if (progress > 0.0f && progress < 0.5f) {
                        // Brings offsetY back to about 0 before the list returns to the top; a
                        // fractional remainder can survive the int truncation.
                        onScrolled(recyclerView, 0, -offsetY.toInt())
                        (listView!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                    }
                }
            }
        })

        // The action bar is added to fragmentLayout here, after the list, so it draws over the
        // list; floatNameView is added after it and draws over both.
        actionBar.setAddToContainer(false)
        // 因为需要判断白天还是黑夜，所以这个必须单独判断
        if (!Theme.isDarkTheme()) {
            actionBar.background = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(0xffe8effe.toInt(), 0xfff3f4f9.toInt()))
        }
        // Fully transparent at the top of the list; onScrolled raises the alpha as progress grows.
        // In dark theme this applies to the action bar's existing background.
        actionBar.background.alpha = 0
        var menu = actionBar.createMenu()
        menu.addRightItemView(1, LocaleController.getString("Close", R.string.Close))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                finishFragment()
            }
        })
        fragmentLayout.addView(actionBar, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT))

        floatNameView = TextView(context).apply {
            setSingleLine()
            gravity = Gravity.START or Gravity.CENTER_VERTICAL
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            typeface = Typeface.DEFAULT_BOLD
            ellipsize = TextUtils.TruncateAt.END
            setTextColor(Theme.getColor(Theme.key_day000000_nightffffff))
        }
        // The 124 dp left and 36 dp right margins set the name's horizontal room; its top margin
        // is set in fixFloatNameViewLoc.
        fragmentLayout.addView(floatNameView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(),
            Gravity.TOP, 124f, 0f, 36f, 0f))
    }

    /**
     * topMargin = top of the name view's parent inside the header plus the header's top padding,
     * so before any scroll the floating name sits where the header's name is.
     */
    private fun fixFloatNameViewLoc() {
        if (selfInfoView == null) {
            return
        }
        (floatNameView!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin = (selfInfoView!!.nameView.parent as ViewGroup).top + selfInfoView!!.paddingTop
    }

    /**
     * Row indices are handed out in display order, so each *Row field is an adapter position. With
     * two accounts: header 0, accounts 1–2, add-account 3, account section 4, calls 5, sessions 6,
     * settings section 7, privacy 8, data 9, privacy permissions 10, notifications 11, theme 12,
     * language 13, support section 14, about 15, and rowCount 16. accountRows maps an adapter
     * position to an account number.
     */
    fun updateRows() {
        rowCount = 0
        headerRow = rowCount++
        UserConfig.getActiveAccountNumbers().iterator().forEach { accountRows.append(rowCount++, it) }
        // The add-account row only gets a position while fewer than five accounts are active.
        if (accountRows.size() < 5) {
            addAccountRow = rowCount++
        }
        accountSectionRow = rowCount++
        callsRow = rowCount++
        sessionRow = rowCount++
        settingsSectionRow = rowCount++
        privacyRow = rowCount++
        dataRow = rowCount++
        privacyPermissionsRow = rowCount++
        notificationRow = rowCount++
        themeRow = rowCount++
        languageRow = rowCount++
        supportSectionRow = rowCount++
        aboutPtRow = rowCount++
        if (!userConfig.isGuest)
            // Guests skip the featured sticker check.
            stickersQuery.checkFeaturedStickers()
        // Read back from the per-account moments config; 0 when it was never stored.
        lastUid = SharedPreferencesController.getInstance(currentAccount).momConfig.getInt("last_uid", 0)
    }

    /**
     * Registered in onFragmentCreate and removed in onFragmentDestroy. Each notification must be
     * removed from the same center it was added to, global or per-account.
     */
    fun addObserver() {
        notificationCenter.addObserver(this, NotificationCenter.updateInterfaces)
        notificationCenter.addObserver(this, NotificationCenter.momentsClosePersonAlbumActivity)
        notificationCenter.addObserver(this, NotificationCenter.didUpdatedConnectionState)
        notificationCenter.addObserver(this, NotificationCenter.userInfoDidLoaded)
        globalNotificationCenter.addObserver(this, NotificationCenter.getUpdateInfo)
        notificationCenter.addObserver(this, NotificationCenter.phoneNumSetSuccess)
        notificationCenter.addObserver(this, NotificationCenter.personalizedStatusChanged)
        notificationCenter.addObserver(this, NotificationCenter.officialPersonalizedStatusListLoaded)
        globalNotificationCenter.addObserver(this,NotificationCenter.drawerLayoutContainerOpenDrawer)
        notificationCenter.addObserver(this, NotificationCenter.friendCicleUpdateInfo)
        notificationCenter.addObserver(this, NotificationCenter.friendCircleUreadMsgLoad)
    }

    fun removeObserver() {
        // Pending full-user loads for the own account are cancelled together with the observers.
        messagesController.cancelLoadFullPtUser(userConfig.clientUserId)
        messagesController.cancelLoadFullUser(userConfig.clientUserId)

        notificationCenter.removeObserver(this, NotificationCenter.updateInterfaces)
        notificationCenter.removeObserver(this, NotificationCenter.userInfoDidLoaded)
        notificationCenter.removeObserver(this, NotificationCenter.momentsClosePersonAlbumActivity)
        notificationCenter.removeObserver(this, NotificationCenter.momentSend)
        notificationCenter.removeObserver(this, NotificationCenter.didUpdatedConnectionState)
        globalNotificationCenter.removeObserver(this, NotificationCenter.getUpdateInfo)
        notificationCenter.removeObserver(this, NotificationCenter.phoneNumSetSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.personalizedStatusChanged)
        notificationCenter.removeObserver(this, NotificationCenter.officialPersonalizedStatusListLoaded)
        globalNotificationCenter.removeObserver(this,NotificationCenter.drawerLayoutContainerOpenDrawer)
        notificationCenter.removeObserver(this, NotificationCenter.friendCicleUpdateInfo)
        notificationCenter.removeObserver(this, NotificationCenter.friendCircleUreadMsgLoad)
    }

    /**
     * The cached user sets the header and the floating name. The full self info is applied
     * afterwards, even when the user is not cached.
     */
    private fun updateUserData() {
        messagesController.getUser(userConfig.clientUserId)?.let { user ->
            selfInfoView?.setData(user)
            floatNameView?.text = UserObject.getUserName(user, false)
        }
        selfInfoView?.setData(messagesController.selfUserPtFull)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {

        when (id) {
            NotificationCenter.updateInterfaces -> updateUserData()
            NotificationCenter.userInfoDidLoaded -> {
                // Only a load for the current user's own id triggers a refresh.
                if (args[0] as Int == userConfig.clientUserId) {
                    updateUserData()
                }
            }
            NotificationCenter.friendCicleUpdateInfo -> {
                // args[0] selects the update kind: 1 adds new unread messages together with their
                // sender and comment ids, 0 stores the last uid and persists it under "last_uid",
                // and 10 clears the count and both id lists.
                when (args[0] as Int) {
                    1 -> {
                        msgCount += args[1] as Int
                        val from_uids = args[2] as ArrayList<String>
                        val cids = args[3] as ArrayList<String>

                        arrCids.addAll(cids)
                        arrUids.addAll(from_uids)
                    }
                    0 -> {
                        lastUid = args[1] as Int
                        SharedPreferencesController.getInstance(currentAccount).momConfig.edit().putInt("last_uid", lastUid).apply()
                    }
                    10 -> {
                        msgCount = 0
                        arrCids.clear()
                        arrUids.clear()
                    }
                }
                listAdapter?.notifyDataSetChanged()
                // The indicator stays visible while lastUid is non-zero, even when there is no
                // unread count.
                delegate?.updateUnreadMsgs(msgCount > 0 || lastUid != 0, msgCount)
            }

            NotificationCenter.friendCircleUreadMsgLoad ->{
                var mUnread = args[0] as Unread
                // A null or empty list leaves the earlier count in place; a non-empty one replaces
                // the count and both id lists.
                if (mUnread.cids!= null && mUnread.cids.size>0){
                    msgCount = mUnread.cids.size
                    arrUids = mUnread.uids
                    arrCids = mUnread.cids
                    delegate?.updateUnreadMsgs(true,msgCount)
                }
            }

            NotificationCenter.didUpdatedConnectionState -> updateUserData()
            NotificationCenter.getUpdateInfo -> {
                if (args[0] is UpdateController.UpdateMessage) {
                    listAdapter?.notifyItemChanged(aboutPtRow)
                }
            }
            NotificationCenter.phoneNumSetSuccess -> {
                updateUserData()
            }
            NotificationCenter.drawerLayoutContainerOpenDrawer -> {
                hiddenOptionDialog()
            }
            NotificationCenter.personalizedStatusChanged -> {
                // The notification can arrive before the header view exists.
                if (selfInfoView == null) {
                    return
                }
                val user = messagesController.getUser(userConfig.clientUserId)
                selfInfoView?.setData(user)
            }

            else -> updateUserData()
        }
    }

    private fun hiddenOptionDialog() {
        visibleDialog?.dismiss()
    }

    override fun onResume() {
        listAdapter?.notifyDataSetChanged()
        updateUserData()
        if (mContext!=null) {
            // Runs 500 ms later; getLocationOnScreen gives the status text's real position only
            // once it is attached and laid out.
            AndroidUtilities.runOnUIThread({
                showUserGuide(mContext!!)
            }, 500)
        }
    }

    fun onDialogDismiss() {
        downloadController.checkAutoDownloadSettings()
    }

    fun setDelegate(delegate: SettingDelegate?) {
        this.delegate = delegate
    }

    interface SettingDelegate {
        fun updateUnreadMsgs(isShow: Boolean, count: Int)
    }

    /**
     * No-op until createView has set messagePromptDot.
     */
    fun updateMessagePromptDot(show: Boolean) {
        if (messagePromptDot != null) {
            if (show) {
                messagePromptDot!!.showDot()
            } else {
                messagePromptDot!!.dismissDot()
            }
        }
    }

    inner class ListAdapter(val parentActivity: Context) : RecyclerListView.SelectionAdapter() {
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                2 -> {
                    holder.itemView.apply {
                        this as SelfItemCell
                        // Called first because cells are recycled between rows and most branches
                        // below set only the icon and label.
                        reset()
                        when {
                            position == addAccountRow -> {
                                setLable(SpannableString(LocaleController.getString("addAccount", R.string.addAccount)).apply {
                                    setSpan(ForegroundColorSpan(Theme.getColor("key_global_light_color")), 0, length, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                                })
                                        .setIcon(Theme.getResDrawableWithColorFilter(Theme.getColor("key_global_light_color"), R.drawable.icon_mine_add_big))
                                        .setText("")
                                        .showArrow(false)
                            }
                            position == languageRow -> {
                                setIcon(R.drawable.icon_mine_language).setLable(LocaleController.getString("Language", R.string.Language)).setText(LocaleController.getCurrentLanguageName())
                            }
                            position == themeRow -> {
                                setIcon(R.drawable.icon_mine_general)
                                        .setLable(LocaleController.getString("SettingChatSetting", R.string.SettingChatSetting))
                            }
                            position == notificationRow -> {
                                setIcon(R.drawable.icon_mine_notification)
                                        .setLable(LocaleController.getString("NotificationsAndSounds", R.string.NotificationsAndSounds))
                            }
                            position == callsRow -> {
                                setIcon(R.drawable.icon_mine_calls)
                                        .setLable(LocaleController.getString("RecentCalls", R.string.RecentCalls))
                            }
                            position == sessionRow -> {
                                setIcon(R.drawable.icon_mine_equipment)
                                        .setLable(LocaleController.getString("DevideManagement", R.string.DevideManagement))
                            }
                            position == privacyRow -> {
                                setIcon(R.drawable.icon_mine_accountsecurity)
                                        .setLable(LocaleController.getString("AccountSecurity", R.string.AccountSecurity))
                            }
                            position == dataRow -> {
                                setIcon(R.drawable.icon_mine_data)
                                        .setLable(LocaleController.getString("DataSettings", R.string.DataSettings))
                            }
                            position == privacyPermissionsRow -> {
                                setIcon(R.drawable.icon_mine_privacy)
                                        .setLable(LocaleController.getString("PrivacyPermission", R.string.PrivacyPermission))
                            }
                            position == aboutPtRow -> {
                                var versionName = ""
                                // If the package info cannot be found, the row shows an empty
                                // version text.
                                try {
                                    versionName = (ApplicationLoader.applicationContext.packageManager.getPackageInfo(ApplicationLoader.applicationContext.packageName, 0)).versionName
                                } catch (e: PackageManager.NameNotFoundException) {
                                    e.printStackTrace()
                                }
                                // The dot follows UpdateController.isUpdateReady(); a getUpdateInfo
                                // notification rebinds only this row.
                                setIcon(R.drawable.icon_mine_about).setLable(LocaleController.getString("SettingAboutPt", R.string.SettingAboutPt)).setText(versionName).showDot(UpdateController.isUpdateReady())
                            }
                        }
                    }
                }
                3 -> {
                    holder.itemView.apply {
                        this as SelfAccoutCell
                        setAccount(accountRows.get(position)!!)
                    }
                }
                0 -> {
                    holder.itemView.apply {
                        this as SelfInfoCell
                        userConfig.currentUser?.let { this.setData(it) }
                        this.setData(messagesController.selfUserPtFull)
                        this.delegate = object : SelfInfoCell.Delegate {
                            override fun onAlbumClick() {
                                // The album is not opened when running on an emulator.
                                if (EmulatorDetectUtil.isEmulator(parentActivity)) return
                                val bundle = Bundle()
                                bundle.putInt("uid", userConfig.clientUserId)
                                presentFragment(PersonAlbumActivity(bundle))
                            }

                            override fun onCloudDiskClick() {
                                val bundle = Bundle()
                                // Opens the chat whose user id is the current user's own id.
                                bundle.putInt("user_id", userConfig.clientUserId)
                                presentFragment(ChatActivity(bundle))
                            }

                            override fun onCallsClick() {
                                presentFragment(CallLogNewVersionActivity())
                            }

                            override fun onQrCodeClick() {
                                QrCodeDialog.Options.Builder().setFragment(this@MineActivity).setType(2).build().show()
                            }

                            override fun onEditProfile() {
                                presentFragment(ProfileEditFragment())
                            }

                            override fun onEditStatus() {
                                presentFragment(StatesListActivity())
                            }

                            override fun onEditBio() {
                                // Does nothing until the full self info has loaded; the bio passed
                                // under "sign" may still be null.
                                val userFull = messagesController.selfUserPtFull ?: return
                                val bioActivity = UserSignatureActivity()
                                val bundle = Bundle()
                                bundle.putString("sign", userFull.user_full?.about)
                                bioActivity.arguments = bundle
                                presentFragment(bioActivity)
                            }
                        }

                    }
                }
            }
        }

        /**
         * Only account rows and rows that open a screen are selectable; the header and spacer rows
         * are not.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            var position = holder.adapterPosition
            return accountRows.indexOfKey(position) >= 0 || position == addAccountRow || position == callsRow || position == sessionRow || position == privacyRow || position == privacyPermissionsRow || position == dataRow || position == notificationRow || position == themeRow || position == languageRow || position == aboutPtRow
        }

        override fun getItemCount(): Int {
            return rowCount
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View? = when (viewType) {
                // The header holder always reuses the single selfInfoView instance, which only
                // works because exactly one row has view type 0. Its height is action bar height +
                // 239 dp + status bar height.
                0 -> selfInfoView!!.also {
                    it.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ActionBar.getCurrentActionBarHeight() + AndroidUtilities.dp(239f) + AndroidUtilities.statusBarHeight)
                }
                1 -> EmptyCell(parentActivity).also {
                    it.setHeight(AndroidUtilities.dp(12.5f))
                    it.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                }
                2 -> SelfItemCell(parentActivity).also {
                    it.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                    it.background = Theme.getSelectorDrawable(true)
                }
                3 -> SelfAccoutCell(parentActivity).apply {
                    this.setBackgroundColor(Theme.getColor("global_item_background"))
                    this.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(64f))
                }
                else -> null
            }
            return RecyclerListView.Holder(view)
        }

        /**
         * View types: 0 header, 1 section spacer, 2 setting item, 3 account. Any position that is
         * not the header, a spacer or an account is treated as an item row.
         */
        override fun getItemViewType(position: Int): Int {
            return when (position) {
                headerRow -> 0
                settingsSectionRow, supportSectionRow, accountSectionRow -> 1
                else -> if (accountRows.indexOfKey(position) >= 0) 3 else 2
            }
        }
    }
}
