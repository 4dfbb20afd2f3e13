package org.welnovel.ui.ptactivities

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.util.SparseArray
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.UserUtils
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.UpdateController
import org.welnovel.messenger.config.ConfigPreferences
import org.welnovel.ui.AccountSecurityActivity
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.CallLog.CallLogNewVersionActivity
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.SelfAccoutCell
import org.welnovel.ui.Cells.SelfInfoCell
import org.welnovel.ui.Cells.SelfItemCell
import org.welnovel.ui.ChatActivity
import org.welnovel.ui.ChatSettingsFragment
import org.welnovel.ui.DataSettingsFragment
import org.welnovel.ui.DeviceManagementActivity
import org.welnovel.ui.LanguageSelectFragment
import org.welnovel.ui.LaunchActivity
import org.welnovel.ui.NotificationsSettingsFragment
import org.welnovel.ui.ProfileEditFragment
import org.welnovel.ui.SearchFragment
import org.welnovel.ui.StatesListActivity
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.components.dialog.qrcodeDialog.QrCodeDialog
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.moment.model.Unread
import org.welnovel.ui.moment.ui.PersonAlbumActivity
import org.welnovel.ui.myviews.DotCounterView
import org.welnovel.ui.premium.PremiumDialog
import org.welnovel.ui.settings.AboutPtActivity
import org.welnovel.ui.settings.PrivacySettingsActivity
import org.welnovel.ui.settings.EditBioFragment
import org.welnovel.ui.userguidance.HighlightItem
import org.welnovel.ui.userguidance.HighlightLayoutParams
import org.welnovel.ui.userguidance.UserGuidanceManager

class MineFragment : ActionBarFragment(), NotificationCenter.NotificationCenterDelegate {

    private var rowCount: Int = 0
    private var lastUid: Int = 0
    private var lastNum: Int = 0
    private var unreadListener: UnreadCountListener? = null

    private var selfInfoCell: SelfInfoCell? = null
    private var dotCounter: DotCounterView? = null
    private var nameView: TextView? = null
    private var context: Context? = null
    private var recyclerView: RecyclerListView? = null
    private var adapter: MineAdapter? = null

    interface UnreadCountListener {
        fun onUnreadChanged(hasUnread: Boolean, count: Int)
    }

    private var headerRow = -1
    private val accountRows = SparseArray<Int>()
    private var addAccountRow = -1
    private var spacerRow = -1
    private var deviceRow = -1
    private var callsRow = -1
    private var generalRow = -1
    private var notificationsRow = -1
    private var chatSettingsRow = -1
    private var languageRow =-1
    private var accountSecurityRow = -1
    private var dataSettingsRow = -1
    private var privacyRow = -1
    private var feedbackRow = -1
    private var myStoryRow = -1
    private var momentRow = -1
    private var aboutRow=-1
    private var storageRow = -1
    private var customerServiceRow = -1
    private var chatRow = -1
    private var premiumRow = -1

    private var uids: ArrayList<String> = ArrayList()
    private var cids: ArrayList<String> = ArrayList()

    private fun showUserGuide(context: Context) {
        val location = IntArray(2)
        selfInfoCell?.avatarView?.getLocationOnScreen(location)
        val rect = ArrayList<HighlightItem>(2)
        val padding = AndroidUtilities.dp(10f)
        val left = location[0] - (AndroidUtilities.dp(2.5f) + padding)
        val top = location[1] - padding
        val width = AndroidUtilities.dp(240f)
        val height = AndroidUtilities.dp(70f)
        val params = HighlightLayoutParams(left, top + AndroidUtilities.dp(2f), width, height)
        rect.add(HighlightItem(selfInfoCell?.avatarView, View.OnClickListener {
            dismissGuide()
            presentFragment(ProfileEditFragment())
        }, 1, params))
        UserGuidanceManager.showHighlights(currentAccount, context, rect, object : ActionCallback {
            override fun onResult(vararg args: Any?) {
                dismissGuide()
            }
        }, 9, 1)
    }

    private fun updateUserInfo() {
        val user = messagesController.getUser(userConfig.clientUserId)
        if (user != null) {
            val tv = nameView
            if(user.premium){
                tv?.compoundDrawablePadding =   AndroidUtilities.dp(5f)
                tv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_information_vip, 0)
            }else{
                tv?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            }
            selfInfoCell?.setData(user)
            tv?.text = UserUtils.getFullNameText(user, false)
        }
        selfInfoCell?.setData(messagesController.userFull)
    }

    // Keeps the name label aligned with the top of the info cell's header
    private fun updateTopMargin() {
        if (selfInfoCell == null) {
            return
        }
        val params = nameView!!.layoutParams as ViewGroup.MarginLayoutParams
        val top = (selfInfoCell!!.nameView.parent as ViewGroup).top
        params.topMargin = selfInfoCell!!.paddingTop + top
    }

    private fun dismissDialog() {
        visibleDialog?.dismiss()
    }

    private fun setupViews(frameLayout: FrameLayout, context: Context) {
        selfInfoCell = SelfInfoCell(context)
        selfInfoCell!!.enableTopPadding(true, actionBar)
        selfInfoCell!!.addOnLayoutChangeListener { v, left, top, right, bottom, oldLeft, oldTop, oldRight, oldBottom -> updateTopMargin() }
        dotCounter = selfInfoCell!!.dotView
        selfInfoCell!!.fragment = this@MineFragment
        if (lastUid != 0) {
            unreadListener?.onUnreadChanged(true, 0)
        }
        recyclerView = RecyclerListView(context, null, null)
        recyclerView!!.setVerticalScrollBarEnabled(false)
        recyclerView!!.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        recyclerView!!.setGlowColor(Theme.getColor("avatar_backgroundActionBarBlue"))
        frameLayout.addView(recyclerView, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.LEFT or Gravity.TOP))
        adapter = MineAdapter(context);
        recyclerView!!.setAdapter(adapter)

        recyclerView!!.setOnItemClickListener { view, position ->
            if (position == accountSecurityRow) {
                presentFragment(AccountSecurityActivity())
            } else if (userConfig.isLoggedOut()) {
                return@setOnItemClickListener
            } else if (position == notificationsRow) {
                presentFragment(NotificationsSettingsFragment())
            } else if (position == deviceRow) {
                presentFragment(DeviceManagementActivity())
            } else if (position == callsRow) {
                presentFragment(CallLogNewVersionActivity())
            } else if (position == dataSettingsRow) {
                presentFragment(DataSettingsFragment())
            } else if (position == privacyRow) {
                presentFragment(PrivacySettingsActivity())
            } else if (position == languageRow) {
                presentFragment(LanguageSelectFragment())
            } else if (position == chatSettingsRow) {
                presentFragment(ChatSettingsFragment())
            } else if (position == aboutRow) {
                presentFragment(AboutPtActivity())
            }else if (position == premiumRow) {
                showDialog(PremiumDialog(this, context))
            } else if (position == addAccountRow) {
                val index = UserConfig.currentAccountIndex
                if (index >= 0) {
                    val fragment = SearchFragment(index, true)
                    val bundle = Bundle()
                    bundle.putBoolean("isMultipleAccounts", true)
                    fragment.arguments = bundle
                    presentFragment(fragment)
                }
            } else if (position == myStoryRow) {
                val args = Bundle()
                args.putInt("uid", userConfig.getClientUserId())
                presentFragment(PersonAlbumActivity(args))
            } else if (position == customerServiceRow) {
                val args = Bundle()
                args.putString("url", ApiConfig.getInstance().customerUrl)
                args.putString("title", LocaleController.getString("CustomerService", R.string.CustomerService))
                presentFragment(DefultWebView(args))
            } else {
                val index = accountRows.get(position) ?: -1
                if (index >= 0) {
                    (activityFragmentManager as LaunchActivity).switchToAccount(index)
                }
            }
        }
        recyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            private var scrollDistance: Float = 0.toFloat()
            private var progress: Float = 0.toFloat()

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    if (progress >= 0.5f && progress < 1.0f) {
                        var dis = (nameView!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin - selfInfoCell!!.paddingTop + (ActionBar.getCurrentActionBarHeight() + nameView!!.measuredHeight) / 2.0f
                        (this@MineFragment.recyclerView!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, -dis.toInt())
                        onScrolled(recyclerView, 0, (dis - scrollDistance).toInt())
                    } else if (progress > 0 && progress < 0.5f) {
                        onScrolled(recyclerView, 0, -scrollDistance.toInt())
                        (this@MineFragment.recyclerView!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(0, 0)
                    }
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                scrollDistance += dy.toFloat()
                if (nameView != null && selfInfoCell != null) {
                    val dis = (nameView!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin - selfInfoCell!!.paddingTop + (ActionBar.getCurrentActionBarHeight() + nameView!!.measuredHeight) / 2.0f
                    val dis2 = (actionBar.measuredWidth - nameView!!.measuredWidth) / 2.0f - (nameView!!.layoutParams as ViewGroup.MarginLayoutParams).leftMargin
                    progress = Math.min(scrollDistance / dis, 1.0f)
                    actionBar.background!!.alpha = Math.min(255, (progress * 255).toInt())
                    nameView!!.translationY = Math.max(-scrollDistance, -dis)
                    nameView!!.translationX = dis2 * progress
                }
            }
        })
        actionBar.setOccupyStatusBar(false)
        actionBar.setAddToContainer(false)
        if (!Theme.isCurrentThemeNight()) {
            actionBar.setBackground(GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM,
                    intArrayOf(-1511426, -789255)))
        }
        actionBar.getBackground().alpha = 0
        // action bar
        actionBar.createMenu().addItem(1, LocaleController.getString("Close", R.string.Close))
        actionBar.setActionBarMenuOnItemClick(object: ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                finishFragment()
            }
        })
        frameLayout.addView(actionBar, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))

        // name
        nameView = TextView(context)
        nameView!!.setSingleLine()
        nameView!!.setGravity(Gravity.START or Gravity.CENTER_VERTICAL)
        nameView!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18.0f)
        nameView!!.setTypeface(Typeface.DEFAULT_BOLD)
        nameView!!.setEllipsize(TextUtils.TruncateAt.END)
        nameView!!.setTextColor(Theme.getColor(Theme.TEXT_KEY))
        frameLayout.addView(nameView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.TOP, 124.0f, 0.0f, 36.0f, 0.0f))
    }

    fun registerNotifications() {
        messagesController.loadUserFull(userConfig.getClientUserId())
        messagesController.loadUserPremium(userConfig.getClientUserId())
        notificationCenter.addObserver(this, NotificationCenter.userInfoDidLoad)
        notificationCenter.addObserver(this, NotificationCenter.userInfoUpdated)
        notificationCenter.addObserver(this, NotificationCenter.userFullUpdated)
        notificationCenter.addObserver(this, NotificationCenter.updateInterfaces)
        notificationCenter.addObserver(this, NotificationCenter.userSettingsChanged)
        globalNotificationCenter.addObserver(this, NotificationCenter.updateAvailable)
        notificationCenter.addObserver(this, NotificationCenter.privacyChanged)
        notificationCenter.addObserver(this, NotificationCenter.avatarUpdated)
        notificationCenter.addObserver(this, NotificationCenter.nameUpdated)
        notificationCenter.addObserver(this, NotificationCenter.premiumStatusChanged)
        globalNotificationCenter.addObserver(this, NotificationCenter.dismissDialogs)
    }

    fun setUnreadCountListener(listener: UnreadCountListener?) {
        this.unreadListener = listener
    }

    fun setUnreadBadge(hasUnread: Boolean) {
        val dot = this.dotCounter
        if (dot != null) {
            if (hasUnread) {
                dot.showDot()
            } else {
                dot.dismissDot()
            }
        }
    }
    fun assignRows() {
        rowCount = 0
        headerRow = rowCount++
        for (id in UserConfig.accountList) {
            accountRows.append(rowCount++, id)
        }
        if (accountRows.size() < 5) {
            addAccountRow = rowCount++
        }
        spacerRow = rowCount++
        myStoryRow = rowCount++
        momentRow = rowCount++
        callsRow = rowCount++
        deviceRow = rowCount++
        generalRow = rowCount++
        accountSecurityRow = rowCount++
        dataSettingsRow = rowCount++
        privacyRow = rowCount++
        notificationsRow = rowCount++
        chatSettingsRow = rowCount++
        languageRow = rowCount++
        chatRow = rowCount++
        premiumRow = rowCount++
        storageRow = rowCount++
        customerServiceRow = rowCount++
        feedbackRow = rowCount++
        aboutRow = rowCount++
        userConfig.isLoggedOut()
        lastUid = ConfigPreferences.getInstance(currentAccount).momConfig.getInt("last_uid", 0)
    }

    override fun canKeepAlive(): Boolean {
        registerNotifications()
        return true
    }

    override fun markFinishing() {
        super.markFinishing()
        unregisterNotifications()
        messagesController.clearPendingRequests()
        messagesController.clearUserCache()
    }

    override fun createFragmentView(c: Context): View {
        context = c

        assignRows()
        val frameLayout = FrameLayout(c)
        setupViews(frameLayout, c)
        fragmentView = frameLayout

        updateUserInfo()
        return fragmentView
    }

    override fun resumeFragment() {
        adapter?.let {
            it.notifyDataSetChanged()
        }
        updateUserInfo()
        if (context != null) {
            AndroidUtilities.runOnUIThread(Runnable {
                showUserGuide(context!!)
            }, 500)
        }
    }

    fun unregisterNotifications() {
        notificationCenter.removeObserver(this, NotificationCenter.userInfoDidLoad)
        notificationCenter.removeObserver(this, NotificationCenter.userFullUpdated)
        notificationCenter.removeObserver(this, NotificationCenter.userSettingsChanged)
        notificationCenter.removeObserver(this, NotificationCenter.userInfoUpdated)
        globalNotificationCenter.removeObserver(this, NotificationCenter.updateAvailable)
        notificationCenter.removeObserver(this, NotificationCenter.privacyChanged)
        notificationCenter.removeObserver(this, NotificationCenter.avatarUpdated)
        notificationCenter.removeObserver(this, NotificationCenter.premiumStatusChanged)
        notificationCenter.removeObserver(this, NotificationCenter.nameUpdated)
        globalNotificationCenter.removeObserver(this, NotificationCenter.dismissDialogs)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.userInfoDidLoad) {
            updateUserInfo()
        } else if (id == NotificationCenter.userInfoUpdated) {
            if (args[0] as Int == userConfig.clientUserId) {
                updateUserInfo()
            }
        } else if (id == NotificationCenter.momentLoaded) {
            when (args[0] as Int) {
                0 -> {
                    lastUid = args[1] as Int
                    ConfigPreferences.getInstance(currentAccount).momConfig.edit().putInt("last_uid", lastUid).apply()
                }
                1 ->{
                    lastNum += args[1] as Int
                    var uids : ArrayList<String> = args[2] as ArrayList<String>
                    var cids : ArrayList<String> = args[3] as ArrayList<String>
                    this.cids.addAll(cids)
                    this.uids.addAll(uids)
                }
                10 -> {
                    lastNum = 0
                    cids.clear()
                    uids.clear()
                }
                else -> {
                }
            }

            adapter?.notifyDataSetChanged()
            unreadListener?.onUnreadChanged(lastNum > 0 || lastUid != 0, lastNum)

        }else if( id== NotificationCenter.momentUnreadUpdated){
            var mUnread : Unread = args[0] as Unread
            val unreadCids = mUnread.cids
            if (unreadCids != null && unreadCids.size > 0) {
                lastNum = mUnread.cids.size
                uids = mUnread.uids
                cids = mUnread.cids
                unreadListener?.onUnreadChanged(true, lastNum)
            }
        } else if (id == NotificationCenter.userSettingsChanged) {
            updateUserInfo()
        } else if (id == NotificationCenter.updateAvailable) {
            if(args[0] is UpdateController.UpdateMessage) {
                adapter?.notifyItemChanged(aboutRow)
            }
        } else if (id == NotificationCenter.privacyChanged) {
            updateUserInfo()
        } else if (id == NotificationCenter.dismissDialogs) {
            dismissDialog()
        } else if (id == NotificationCenter.avatarUpdated) {
            val cell = selfInfoCell
            if (cell != null) {
                val ya = messagesController.getUser(userConfig.clientUserId)
                cell.setData(ya)
            }
        } else if (id == NotificationCenter.premiumStatusChanged) {
            adapter?.notifyItemChanged(premiumRow)
        } else {
            updateUserInfo()
        }
    }

    inner class MineAdapter(private val context: Context?) : RecyclerListView.SelectionAdapter() {

        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            val position = holder.adapterPosition
            return (accountRows.indexOfKey(position) >= 0 || position == myStoryRow || position == addAccountRow || position == callsRow || position == deviceRow
                    || position == accountSecurityRow || position == privacyRow || position == dataSettingsRow || position == notificationsRow
                    || position == chatSettingsRow || position == languageRow || position == aboutRow||position == customerServiceRow || position == premiumRow)
        }

        override fun getItemCount(): Int {
            return rowCount
        }

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                headerRow -> 0
                generalRow, feedbackRow, spacerRow, momentRow, storageRow,chatRow -> 1
                else -> if (accountRows.indexOfKey(position) >= 0) {
                    3
                } else 2
            }
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val viewType = holder.itemViewType
            when (viewType) {
                0 -> {
                    val cell = holder.itemView as SelfInfoCell
                    val ya = userConfig.getCurrentUser()
                    if (ya != null) {
                        cell.setData(ya)
                    }
                    cell.setData(messagesController.userFull)
                    cell.delegate = object : SelfInfoCell.Delegate {
                        override fun onQrCodeClick() {
                            QrCodeDialog.Options.Builder()
                                    .setFragment(this@MineFragment)
                                    .setType(2)
                                    .build().show()
                        }

                        override fun onEditBio() {
                            val userFull = messagesController.userFull ?: return
                            val signatureEditFragment = EditBioFragment()
                            val bundle  = Bundle()
                            bundle.putString("sign", userFull.user_full?.about)
                            signatureEditFragment.arguments = bundle
                            presentFragment(signatureEditFragment)
                        }

                        override fun onCloudDiskClick() {
                            val args13 = Bundle()
                            args13.putInt("user_id", userConfig.getClientUserId())
                            presentFragment(ChatActivity(args13))
                        }

                        override fun onEditProfile() {
                            presentFragment(ProfileEditFragment())
                        }

                        override fun onCallsClick() {
                            presentFragment(CallLogNewVersionActivity())
                        }

                        override fun onAlbumClick() {
                            if (AndroidUtilities.momentsDisabled) {
                                return
                            }
                            val args = Bundle()
                            args.putInt("uid", userConfig.getClientUserId())
                            presentFragment(PersonAlbumActivity(args))
                        }

                        override fun onEditStatus() {
                            presentFragment(StatesListActivity())
                        }
                    }
                }
                2 -> {
                    val cell = holder.itemView as SelfItemCell
                    cell.reset()
                    if (position == addAccountRow) {
                        val addAccount = SpannableString(LocaleController.getString("addAccount", R.string.addAccount))
                        addAccount.setSpan(ForegroundColorSpan(Theme.getColor("key_global_light_color")), 0, addAccount.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        val drawable = Theme.getResDrawableWithColor(Theme.getColor("key_global_light_color"), R.drawable.icon_mine_add_big)
                        cell.setIcon(drawable).setLable(addAccount).setText("").setShowDivider(false)
                    } else if (position == languageRow) {
                        cell.setIcon(R.drawable.icon_mine_language).setLable(LocaleController.getString("Language", R.string.Language)).setText(LocaleController.getCurrentLanguageName())
                    } else if (position == chatSettingsRow) {
                        cell.setIcon(R.drawable.icon_mine_general).setLable(LocaleController.getString("SettingChatSetting", R.string.SettingChatSetting))
                    } else if (position == notificationsRow) {
                        cell.setIcon(R.drawable.icon_mine_notification).setLable(LocaleController.getString("NotificationsAndSounds", R.string.NotificationsAndSounds))
                    } else if (position == callsRow) {
                        cell.setIcon(R.drawable.icon_mine_calls).setLable(LocaleController.getString("RecentCalls", R.string.RecentCalls))
                    } else if (position == deviceRow) {
                        cell.setIcon(R.drawable.icon_mine_equipment).setLable(LocaleController.getString("DevideManagement", R.string.DevideManagement))
                    } else if (position == accountSecurityRow) {
                        cell.setIcon(R.drawable.icon_mine_accountsecurity).setLable(LocaleController.getString("AccountSecurity", R.string.AccountSecurity))
                    } else if (position == dataSettingsRow) {
                        cell.setIcon(R.drawable.icon_mine_data).setLable(LocaleController.getString("DataSettings", R.string.DataSettings))
                    } else if (position == privacyRow) {
                        cell.setIcon(R.drawable.icon_mine_privacy).setLable(LocaleController.getString("PrivacyPermission", R.string.PrivacyPermission))
                    } else if (position == aboutRow) {
                        var version = ""
                        try {
                            var packageInfo = ApplicationLoader.getContext().getPackageManager().getPackageInfo(ApplicationLoader.getContext().getPackageName(), 0)
                            version = packageInfo.versionName
                        } catch (e: PackageManager.NameNotFoundException) {
                            e.printStackTrace()
                        }
                        cell.setIcon(R.drawable.icon_mine_about).setLable(LocaleController.getString("SettingAboutPt", R.string.SettingAboutPt)).setText(version).showDot(UpdateController.isUpdateReady())
                    } else if (position == myStoryRow) {
                        cell.setIcon(R.drawable.icon_mine_dynamic).setLable(LocaleController.getString("MyStory", R.string.MyStory))
                    } else if (position == customerServiceRow) {
                        cell.setIcon(R.drawable.icon_mine_service).setLable(LocaleController.getString("ConnectCustomerService", R.string.ConnectCustomerService))
                    } else if (position == premiumRow) {
                        val expire = userConfig.isPremium() && userConfig.premiumExpireTime > 0
                        val leftTime = if(expire) ((userConfig.premiumExpireTime * 1000 - System.currentTimeMillis()) / (24 * 3600000)).toInt() else 0
                        cell.setIcon(R.drawable.icon_mine_seniormember).setLable(LocaleController.getString("PotatoPremium", R.string.PotatoPremium)).setText(if(leftTime>0) LocaleController.getPluralString(if (leftTime == 1) R.string.PremiumExpireDay else R.string.PremiumExpireDays, leftTime) else "")
                    }
                }
                3 -> {
                    val cell = holder.itemView as SelfAccoutCell
                    cell.setAccount(accountRows.get(position)!!)
                }
            }
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            when (viewType) {
                0 -> {
                    view = selfInfoCell
                    val params = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(239f) + ActionBar.getCurrentActionBarHeight() + AndroidUtilities.statusBarHeight)
                    view!!.layoutParams = params
                }
                1 -> {
                    view = EmptyCell(context)
                    view!!.setHeight(AndroidUtilities.dp(12.5f))
                    view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                }
                2 -> {
                    view = SelfItemCell(context!!);
                    view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    view.setBackground(Theme.getSelectorDrawable(true))
                }
                3 -> {
                    view = SelfAccoutCell(context)
                    view.setBackgroundColor(Theme.getColor("global_item_background"))
                    view.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(64f))
                }
            }
            return RecyclerListView.Holder(view)
        }
    }

    private fun dismissGuide() {
        UserGuidanceManager.sendGuidanceDone(currentAccount, 9)
        notificationCenter.postNotificationName(NotificationCenter.guideDismissed)
    }

    fun scrollToTop() {
        parentLayout.scrollToTop()
    }
}
