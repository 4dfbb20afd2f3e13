/*
 * Builds the Discovery tab of the home screen as one vertical RecyclerListView of entry rows, such
 * as the moments strip, game live, game center, people nearby, mini programs, knock, robots,
 * stickers, app market and legal wallet. Which rows exist depends on boolean switches read from
 * the fragment's preferences. initRows gives each enabled row a consecutive position and sets each
 * absent row to -1. ListAdapter, the click handler and onNotification all decide what to do by
 * comparing a position with those fields. Row cells host horizontal or grid adapters that read
 * list fields filled by the request methods. Every refresh goes through notifyDataSetChangedSafely
 * or notifyItemChangedSafely, and initRows must run again before any refresh that follows a switch
 * change, because getItemCount returns rowCount.
 */
package org.welnovel.ui.main

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.animation.doOnStart
import com.blankj.utilcode.util.ToastUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.util.Timer
import kotlin.jvm.internal.Ref
import org.welnovel.CollectMessage.NativeMessage
import org.welnovel.CollectMessage.TouchListener
import org.welnovel.messenger.R
import org.welnovel.logstatistic.LogStatistic
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BuyMoneyController
import org.welnovel.messenger.DiscoveryAppletsData
import org.welnovel.messenger.DiscoveryGameCenterData
import org.welnovel.messenger.DiscoveryGameLiveData
import org.welnovel.messenger.DiscoveryMoment
import org.welnovel.messenger.DiscoveryNearByData
import org.welnovel.messenger.DiscoveryRobotsData
import org.welnovel.messenger.DiscoveryStickerData
import org.welnovel.messenger.HiddenAnimUtils
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MomentsProtoController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.UserObject
import com.google.android.exoplayer2.util.Log
import org.welnovel.messenger.gone
import org.welnovel.messenger.openAppMarket
import org.welnovel.messenger.openGameCenter
import org.welnovel.messenger.openGameLive
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.visible
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.BotSquare.BotSquareActivity
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.TextInfoPrivacyCell
import org.welnovel.ui.ChatActivity
import org.welnovel.ui.NearbyPeopleActivity
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.CubicBezierInterpolator
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.components.shadowlayout.ShadowLayout
import org.welnovel.ui.knockknock.MatchActivity
import org.welnovel.ui.miniProgram.MiniProgramAdData
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.miniProgram.NetworkUtils
import org.welnovel.ui.miniProgram.activity.RecentUseActivity
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.ui.MomentsActivity
import org.welnovel.ui.moment.ui.MomentsSendActivity
import org.welnovel.ui.moment.ui.MomsDetailActivity
import org.welnovel.ui.myviews.CarouselView
import org.welnovel.ui.myviews.DotCounterView
import org.welnovel.ui.nearby.ui.NearbySexSettingActivity
import org.welnovel.ui.ptactivities.MainActivity_V2
import org.welnovel.ui.ptactivities.QrScanActivity
import org.welnovel.ui.sticker.StickersActivity
import org.welnovel.ui.walletactivities.WalletInfoActivity

/**
 * Built with the home fragment, which supplies the account, action bar, preferences, controllers
 * and presentFragment. Every navigation from this view goes through that fragment, so the view has
 * no navigation of its own.
 */
class DiscoveryView(val fragment: MainActivity_V2) : BaseMainView(fragment) {
    private val TAG = "DiscoveryView"

    private var rowCount = 0          //总行数
    /**
     * Each row field holds a position in the main list, or -1 when the row is absent. Because -1
     * never equals an adapter position, an absent row fails every comparison in getItemViewType,
     * isEnabled and the click handler without any extra check.
     */
    private var emptyRow0 = -1
    private var emptyRow1 = -1
    /**
     * Set by initRows to the position just after momentRow when moments are shown, and to -1
     * otherwise, so a spacer follows the moments strip.
     */
    private var emptyRow2 = -1
    private var emptyRow3 = -1
    private var emptyRow4 = -1
    private var emptyRow5 = -1
    private var momentRow = -1
    private var gameCenterRow = -1
    private var stickerRow = -1
    private var robotsRow = -1
    private var scanRow = -1
    private var knockRow = -1
    private var nearbyRow = -1
    /**
     * Always given a position by initRows, unlike the switch-controlled rows. It therefore
     * separates the upper group of rows from the robots and stickers rows even when every upper
     * row is disabled.
     */
    private var nearbyEmptyRow = -1
    private var shakeRow = -1
    private var saveMessageRow = -1
    private var legalWalletRow = -1
    private var miniProgramRow = -1
    private var appMarketRow = -1
    private var videoClubtRow = -1
    private var gameliveRow = -1
    /**
     * Read once from the fragment at construction. BuyMoneyController is created with this value
     * each time game live data is requested.
     */
    private val currentAccount: Int = fragment.currentAccount
    private var listView: RecyclerListView
    /**
     * Null until the first successful moments load. While it is null, ListMomentAdapter counts
     * only its fixed trailing cell.
     */
    private var listMoment: ArrayList<DiscoveryMoment>? = null
    private var layoutManager: LinearLayoutManager? = null
    private lateinit var adapter: ListAdapter
    /**
     * Replaced by the view found in each bind of the moment row. The expand animation moves the
     * small icon only while this is non-null.
     */
    var listViewMoment: RecyclerView? = null
    private var rotation = true
    var adapterMoment: ListMomentAdapter? = null
    /**
     * Set to true only inside the moments load success callback. Once true, setUserVisibleHint
     * stops re-requesting moments and the six strip lists, so a failed or pending load is retried
     * on the next visibility.
     */
    private var isLoadMoment = false
    private var showBot = true
    private var showAppMarket = true
    /**
     * Starts as true, so a carousel bound before the first onHiddenChanged(false) call is given
     * data but is not started.
     */
    private var hidden = true
    private var mContext: Context
    private var nearByAdapter: NearByAdapter? = null
    private var gameCenterAdapter: GameCenterAdapter? = null
    private var appletsAdapter: AppletsAdapter? = null
    private var robotsAdapter: RobotsAdapter? = null
    private var stickerAdapter: StickerAdapter? = null
    private var gameliveAdapter: GameLiveAdapter? = null
    val touchListener = TouchListener()
    val nativeMessage = NativeMessage()

    /**
     * While true, handlerMiniProgramAd hides the mini-program tip, dot and icon. It is cleared
     * only when an ad with a non-null app_id arrives, and set again whenever the user opens the
     * mini-program list.
     */
    private var dontShowMiniProgramAd = true

    /**
     * Both maps are keyed by main-list position. They are filled during binding of each row cell
     * that has an arrow image, and every such bind resets that row's entry to true.
     */
    private var rowExpand = LinkedHashMap<Int, Boolean>()
    private val arrowViewList = LinkedHashMap<Int, ImageView>()
    /**
     * The strip lists below are read directly by their adapters for counts and types. They are
     * filled by the matching request methods, which clear and refill them in place rather than
     * replacing the list object.
     */
    private val nearByData = ArrayList<DiscoveryNearByData>()
    private val gameCenterData = ArrayList<DiscoveryGameCenterData>()
    private val appletsData = ArrayList<DiscoveryAppletsData>()
    private val robotsData = ArrayList<DiscoveryRobotsData>()
    private val stickerData = ArrayList<DiscoveryStickerData>()
    private var gameliveData = ArrayList<DiscoveryGameLiveData>()
    /**
     * Last game live payload. Null means nothing has loaded yet, which forces requestGameLiveData
     * to load whatever the age of the last load. Its smallapp value is passed along whenever game
     * live is opened from the strip.
     */
    private var livesData: BuyMoneyController.LivesData? = null
    private var pocTimer: Timer? = null
    /**
     * Source of every show switch, both at construction and on each getConfig notification. A null
     * preferences object makes every switch false.
     */
    private var preferences: SharedPreferences? = null

    private var showWallet = false
    private var showLegalWallet = false // 法币钱包入口
    private var showknock = false // 撞撞入口
    private var showMiniProgram = false
    private var showNearby = false
    private var showMoments = false
    /**
     * Initialised from the stored momentLastUid and replaced by the second argument of each
     * momentUnreadMessageCount notification.
     */
    private var lastUid = 0
    private var showGameCenter = false
    private var showVclubEnabled = false
    private var showGameLive = false
    /**
     * Time, in milliseconds, of the last successful game live load. requestGameLiveData reloads
     * only once 30000 ms have passed since this value.
     */
    private var gameLiveDataLoadedTime = 0L

    /**
     * Created lazily on the first row bind and shared by every row cell. It is removed from a
     * cell's inner list before any re-add, so a recycled cell never carries it twice.
     */
    private var itemChildDecoration: RecyclerView.ItemDecoration? = null

    /**
     * True while a finger is on the horizontal moment strip, so the home pager does not take its
     * sideways drag; the listener tells the home screen each time it changes.
     */
    private var scrollLocked = false
    /**
     * Holds a single listener; each call to setScrollLockListener replaces the previous one.
     */
    private var scrollLockListener: Runnable? = null
    /**
     * Held between saveState and relayout, and cleared after one restore so a later relayout does
     * not jump back to an old position.
     */
    private var savedListState: Parcelable? = null

    init {
        // Top padding equals the action bar plus status bar height, so the first row starts below
        // them. The non-null assertion throws if that height is null.
        setPadding(0, fragment.actionBar.getActionBarAndStatusBarHeight()!!, 0, 0)
        mContext = context
        preferences = fragment.getSharedPreferencesController().mainConfig_2
        // A missing key and a null preferences object both yield false, so every optional row
        // stays hidden until the configuration has stored its switch.
        showBot = preferences?.getBoolean("showBot", false) ?: false
        showAppMarket = preferences?.getBoolean("appMarketSwitch", false) ?: false
        showWallet = preferences?.getBoolean("showWallet", false) ?: false
        showLegalWallet = preferences?.getBoolean("wallet_enabled_v2", false) ?: false
        showknock = preferences?.getBoolean("discovery_knockknock", false) ?: false
        showMiniProgram = preferences?.getBoolean("enableMiniprogram", false) ?: false
        showNearby = preferences?.getBoolean("enableNearby", false) ?: false
        showMoments = preferences?.getBoolean("enableMomment", false) ?: false
        lastUid = preferences?.getInt("momentLastUid", 0) ?: 0
        showGameCenter = preferences?.getBoolean("enableGameCenter", false) ?: false
        showVclubEnabled = preferences?.getBoolean("vclubEnabled", false) ?: false
        showGameLive = preferences?.getBoolean("gameliveEnabled", false) ?: false
        // initRows must finish before the adapter is attached below, so the first getItemCount
        // already returns the final rowCount.
        initRows()
        // Placed after the switches are read because requestGameLiveData does nothing unless
        // showGameLive is already true.
        requestGameLiveData()
        // Posts the stored unread count, or 0 when none is stored, together with lastUid at
        // construction. Observers therefore get a value before any network update arrives.
        NotificationCenter.getInstance(fragment.currentAccount).postNotificationName(NotificationCenter.momentUnreadMessageCount, preferences?.getInt("momentUnreadMessageCount", 0) ?: 0, lastUid)

        // listView is assigned only here. notifyDataSetChangedSafely and notifyItemChangedSafely
        // read listView.isComputingLayout, so neither may run before this line.
        listView = RecyclerListView(context)

        listView.setVerticalScrollBarEnabled(false)
        listView.setGlowColor(Theme.getColor("avatar_backgroundActionBarBlue"))
        addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1f))
        setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"))
        layoutManager = LinearLayoutManager(context)

        adapter = ListAdapter()
        listView.layoutManager = layoutManager
        listView.adapter = adapter
        // Clicks are dispatched by comparing the position with each row field. Guests get no
        // action at all, and absent rows, holding -1, never match.
        listView.setOnItemClickListener { view, position ->
            if (fragment.userConfig.isGuest){
                return@setOnItemClickListener
            }
            if (position == stickerRow) {
                LogStatistic.discoverFragmentItemClickLog(5)
                fragment.presentFragment(StickersActivity())
            } else if (position == miniProgramRow) {
                LogStatistic.discoverFragmentItemClickLog(6)

                // Opening mini programs counts as seeing the ad: the flag hides the tip on the
                // next bind, saveClickMiniProgramAd records the click, and false is posted so any
                // other red point for the ad is cleared.
                dontShowMiniProgramAd = true
                NetworkUtils.saveClickMiniProgramAd()
                NotificationCenter.getInstance(fragment.currentAccount).postNotificationName(NotificationCenter.showPointForMiniProgramAd, false)
                fragment.presentFragment(RecentUseActivity())
            } else if (position == gameCenterRow) {
                // Marks the game center dot as shown and refreshes the list first, so the dot is
                // gone when the user returns. The screen itself opens 100 ms later on the UI
                // thread.
                fragment.discoverRedDotConfig.markDotShown("game_center")
                fragment.discoverRedDotConfig.getDotState("game_center")
                notifyDataSetChangedSafely()
                AndroidUtilities.runOnUIThread({
                    openGameCenter(fragment)
                }, 100)
            } else if (position == appMarketRow) {
                openAppMarket(fragment)
            } else if (position == robotsRow) {
                LogStatistic.discoverFragmentItemClickLog(4)
                fragment.presentFragment(BotSquareActivity())
            } else if (position == saveMessageRow) {
                val args2 = Bundle()
                args2.putInt("user_id", fragment.getUserConfig().getClientUserId())
                fragment.presentFragment(ChatActivity(args2))
            } else if (position == scanRow) {
                LogStatistic.discoverFragmentItemClickLog(2)
                onActionClick()
            } else if (position == knockRow) {
                LogStatistic.discoverFragmentItemClickLog(9)
                fragment.presentFragment(MatchActivity())
                // Set after presenting the match screen. The next bind of the knock row then hides
                // its "new" label.
                fragment.mainConfig.knockUsed = true
            } else if (position == nearbyRow) {
                NativeMessage().sendNearbyNativeMessage(touchListener)
                LogStatistic.discoverFragmentItemClickLog(3)
                processJumpInNearBy()
            } else if (position == legalWalletRow) {
                LogStatistic.discoverFragmentItemClickLog(8)
                fragment.presentFragment(WalletInfoActivity())
            }
        }
        // The same TouchListener instance is passed to the nearby NativeMessage call in the click
        // handler.
        listView.setOnTouchListener(touchListener)
    }

    /**
     * Called each time the view becomes visible. The mini-program ad is requested every time,
     * guarded only by its in-flight flag. The other loads repeat until the first moments load
     * succeeds, and requestGameLiveData also applies its own 30-second limit.
     */
    fun setUserVisibleHint() {
        LogStatistic.discoverFragmentOpenLog()
        getMiniProgramRecommendData()
        if (!isLoadMoment) {
            requestMomentsData()
            requestNearByData()
            requestGameCenterData()
            requestAppletsData()
            requestRobotsData()
            requestStickerData()
            requestGameLiveData()
        }
    }

    /**
     * The scan item of the home action bar and the scan row both open the QR scanner.
     */
    fun onActionClick() {
        // On API 23 and above, a missing camera permission triggers a request with code 20. This
        // call then returns without opening the scanner; the scanner opens on a later call made
        // once the permission is granted.
        if (Build.VERSION.SDK_INT >= 23) {
            if (fragment.parentActivity.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                fragment.parentActivity.requestPermissions(arrayOf(Manifest.permission.CAMERA), 20)
                return
            }
        }
        fragment.presentFragment(QrScanActivity())
    }

    /**
     * Current lock state, for the owner of scrollLockListener to read after being notified.
     */
    fun isScrollLocked(): Boolean = scrollLocked

    fun setScrollLockListener(listener: Runnable) {
        scrollLockListener = listener
    }

    /**
     * The listener runs only when the value actually changes, so repeated DOWN events during one
     * touch do not notify it again.
     */
    private fun setScrollLocked(locked: Boolean) {
        if (scrollLocked != locked) {
            scrollLocked = locked
            scrollLockListener?.run()
        }
    }

    /**
     * Keeps the list position across a configuration change; relayout puts it back.
     */
    fun saveState() {
        // Captures the LinearLayoutManager's scroll state; it is null when no layout manager is
        // set.
        savedListState = layoutManager?.onSaveInstanceState()
    }

    /**
     * Rebinds position 0, which is the moment row when moments are shown, or else whichever row
     * initRows placed first (for example gameliveRow when moments are off and game live is on). It
     * then restores the scroll state saved by saveState, if any, exactly once.
     */
    fun relayout() {
        adapter.notifyItemChanged(0)
        savedListState?.let { layoutManager?.onRestoreInstanceState(it) }
        savedListState = null
    }

    /**
     * Becoming visible refreshes data, and hidden is always set to the opposite of visible, which
     * starts or stops carousel animation through onHiddenChanged.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        super.onVisibilityChanged(visible)
        if (visible) {
            setUserVisibleHint()
        }
        onHiddenChanged(!visible)
    }

    /**
     * Registers seven notification ids, which removeObservers unregisters one by one. The
     * mini-program ad request is delayed by 500 ms after registration.
     */
    override fun addObservers() {
        fragment.notificationCenter.addObserver(this, NotificationCenter.momentUnreadMessageCount)
        fragment.notificationCenter.addObserver(this, NotificationCenter.getConfig)
        fragment.notificationCenter.addObserver(this, NotificationCenter.contactLinkHasChange)
        fragment.notificationCenter.addObserver(this, NotificationCenter.majoFlagStatuschange)
        fragment.notificationCenter.addObserver(this, NotificationCenter.PeopleNearbyUnReadCount)
        fragment.notificationCenter.addObserver(this, NotificationCenter.featuredStickersDidLoaded)
        fragment.notificationCenter.addObserver(this, NotificationCenter.updateNotificationDot)

        AndroidUtilities.runOnUIThread({ getMiniProgramRecommendData() }, 500)
    }

    override fun removeObservers() {
        fragment.notificationCenter.removeObserver(this, NotificationCenter.getConfig)
        fragment.notificationCenter.removeObserver(this, NotificationCenter.momentUnreadMessageCount)
        fragment.notificationCenter.removeObserver(this, NotificationCenter.PeopleNearbyUnReadCount)
        fragment.notificationCenter.removeObserver(this, NotificationCenter.contactLinkHasChange)
        fragment.notificationCenter.removeObserver(this, NotificationCenter.majoFlagStatuschange)
        fragment.notificationCenter.removeObserver(this, NotificationCenter.featuredStickersDidLoaded)
        fragment.notificationCenter.removeObserver(this, NotificationCenter.updateNotificationDot)
    }

    /**
     * Positions are handed out in a fixed order. Example: moments, game center and nearby on and
     * everything else off gives momentRow 0, emptyRow2 1, gameCenterRow 2, nearbyRow 3,
     * nearbyEmptyRow 4, stickerRow 5 and rowCount 6, with all other rows at -1.
     */
    private fun initRows() {
        // On an emulator, nearby and moments are forced off after the preferences are read. A
        // getConfig notification rereads the preferences, but this check is applied again when it
        // then calls initRows.
        if (AndroidUtilities.isEmulator){
            showNearby = false
            showMoments = false
        }
        rowCount = 0
        if (showMoments) {
            momentRow = rowCount++
            emptyRow2 = rowCount++
        } else {
            momentRow = -1
            emptyRow2 = -1
        }
        gameliveRow = if (showGameLive) rowCount++ else -1
        gameCenterRow = if (showGameCenter) rowCount++ else -1
        nearbyRow = if (showNearby) rowCount++ else -1
        miniProgramRow = if (showMiniProgram) rowCount++ else -1
        knockRow = if (showknock) rowCount++ else -1
        nearbyEmptyRow = rowCount++
        robotsRow = if (showBot) rowCount++ else -1
        stickerRow = rowCount++
        appMarketRow = if (showAppMarket) rowCount++ else -1
        legalWalletRow = if (showLegalWallet) rowCount++ else -1
    }

    /**
     * Hides the "new" text of the nearby cell only when that cell is on screen, since
     * findViewByPosition returns null otherwise. A gender value of 2 opens the sex setting screen;
     * every other case, including missing user details, opens the nearby people list.
     */
    private fun processJumpInNearBy() {
        val view = layoutManager?.findViewByPosition(nearbyRow)
        val newNearbyTip = view?.findViewById<View>(R.id.nearbyNewText)
        newNearbyTip?.visibility=View.GONE
        val account = fragment.messagesController.selfUserPtFull
        val userInfo = account?.userDetailInfo
        if (userInfo != null) {
            if (userInfo.gender == 2) {
                fragment.presentFragment(NearbySexSettingActivity())
            } else {
                fragment.presentFragment(NearbyPeopleActivity())
            }
        } else {
            fragment.presentFragment(NearbyPeopleActivity())
        }
    }

    /**
     * Maps main-list positions to three bound view types: 0 for the moments strip, 1 for a
     * standard entry row and 2 for a spacer.
     */
    inner class ListAdapter : RecyclerListView.SelectionAdapter() {
        override fun getItemViewType(position: Int): Int {
            // Defaults to the spacer, so any position not claimed by a row, such as
            // nearbyEmptyRow, binds as an EmptyCell.
            var type = 2
            if (position == momentRow) {
                type = 0
            } else if (position == stickerRow || position == gameCenterRow || position == miniProgramRow || position == appMarketRow || position == robotsRow ||
                    position == scanRow || position == knockRow || position == saveMessageRow || position == shakeRow || position == nearbyRow || position == legalWalletRow || position == gameliveRow) {
                type = 1
            } else if (position == emptyRow1 || position == emptyRow0 || position == emptyRow2 || position == emptyRow3 || position == emptyRow4 || position == emptyRow5) {
                type = 2
            }
            return type
        }

        private fun setUserPhoto(iv: CarouselView, uid: Int) {
            val user = fragment.messagesController.getUser(uid)
            val list = ArrayList<TLRPC.User>()
            if (user != null) {
                list.add(user)
            }
            setUserPhoto(iv, list)
        }

        private fun setUserPhoto(iv: CarouselView, uids: Collection<TLRPC.User>) {
            iv.setData(uids)
            if (!hidden)
                iv.start()
        }

        /**
         * Types 0 and 1 inflate their layouts into a FrameLayout at full width and wrap-content
         * height; type 2 is an EmptyCell. Type 1 uses the shared item background while type 0 uses
         * the day/night white color.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            when (viewType) {
                0 -> {
                    view = FrameLayout(context)
                    View.inflate(context, R.layout.item_discovery_moment, view)
                    val layoutParams = RecyclerView.LayoutParams(-1, -2)
                    view.setLayoutParams(layoutParams)
                    view.setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"))
                }
                1 -> {
                    view = FrameLayout(context)
                    View.inflate(context, R.layout.item_discovery, view)
                    val layoutParams1 = RecyclerView.LayoutParams(-1, -2)
                    view.setLayoutParams(layoutParams1)
                    view.setBackgroundColor(Theme.getColor("global_item_background"))
                }
                2 -> {
                    view = EmptyCell(context)
                    val layoutParams2 = RecyclerView.LayoutParams(-1, -2)
                    view.setLayoutParams(layoutParams2)
                }
                3 -> {
                    view = TextInfoPrivacyCell(context)
                    view.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"))
                }
            }
            return RecyclerListView.Holder(view)
        }

        /**
         * Type 0 rebuilds the whole moments strip on each bind: a new animator, a new
         * ListMomentAdapter, and fresh listeners whose state lives in local Ref holders, so
         * expansion and scroll distance restart at false and 0 on every rebind.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                0 -> {
                    val item = holder.itemView
                    // Ref holders give the animator and scroll listener a shared mutable flag and
                    // counter that both closures can change.
                    val expend = Ref.BooleanRef()
                    expend.element = false
                    val scrollDistance = Ref.IntRef()
                    scrollDistance.element = 0
                    val tvMomentTip = item.findViewById<TextView>(R.id.tv_moment_tip)
                    val shadowStartView = item.findViewById<View>(R.id.shadowStartView)
                    val shadowViewMo = item.findViewById<ShadowLayout>(R.id.shadow_mot)
                    val smallMomentsView = item.findViewById<ImageView>(R.id.smallMomentsView)
                    val line_moment = item.findViewById<View>(R.id.line_moments)
                    val drawable = GradientDrawable()
                    drawable.setColor(Theme.getColor("key_dayffffff_night3c3c3e"))
                    // GradientDrawable reads these eight values as x/y radius pairs for the
                    // top-left, top-right, bottom-right and bottom-left corners, in that order.
                    drawable.cornerRadii = floatArrayOf(AndroidUtilities.dpf2(17.0f), AndroidUtilities.dpf2(17.0f), 0f, 0f, AndroidUtilities.dpf2(17.0f), 0f, 0f, 0f)
                    line_moment.setBackground(drawable)
                    tvMomentTip?.setText(LocaleController.getString("createDynamic", R.string.createDynamic))
                    tvMomentTip?.setTextColor(Theme.getColor("key_day666666_nightbbbbbb"))
                    item.findViewById<TextView>(R.id.textName)?.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                    val add_moment = item.findViewById<LinearLayout>(R.id.add_moment)
                    add_moment?.setOnClickListener {
                        val bundle = Bundle()
                        fragment.presentFragment(MomentsSendActivity(bundle))
                    }
                    // One 200 ms animator serves both directions; the direction is read from
                    // expend when it starts and on each frame, so it must be set before start is
                    // called.
                    val animator = ValueAnimator.ofFloat(0f,  1f)
                    animator.duration = 200
                    animator.doOnStart {
                        // The shadow becomes visible at the start of an expansion and invisible at
                        // the start of a collapse.
                        shadowViewMo?.visibility = if (expend.element) View.VISIBLE else View.INVISIBLE
                    }
                    animator.addUpdateListener { animation ->
                        val animatePercentage = if (expend.element) animation.animatedFraction else (1 - animation.animatedFraction).toFloat()

                        if (listViewMoment != null) {
                            // X moves from 0 to -(65-12-50) = -3 dp and Y from 0 to -(97-23-50) =
                            // -24 dp. Halfway through, the icon sits at -1.5 dp and -12 dp and is
                            // 38 dp wide, since its size goes from 26 to 50 dp.
                            val currentTranslateX = AndroidUtilities.lerp(0f,  -(AndroidUtilities.dpf2(65f) - AndroidUtilities.dpf2(12f) - AndroidUtilities.dpf2(50f)), animatePercentage)
                            val currentTranslateY = AndroidUtilities.lerp(0f, -(AndroidUtilities.dpf2(97f) - AndroidUtilities.dpf2(23f) - AndroidUtilities.dpf2(50f)), animatePercentage)
                            smallMomentsView.translationX = currentTranslateX
                            smallMomentsView.translationY = currentTranslateY
                            val layoutParams = smallMomentsView.layoutParams
                            val newWidth = AndroidUtilities.lerp(AndroidUtilities.dpf2(26f),  AndroidUtilities.dpf2(50f), animatePercentage).toInt()
                            layoutParams.width = newWidth
                            layoutParams.height = newWidth
                            smallMomentsView.layoutParams = layoutParams
                            // The trailing cell's label fades with the same fraction, reaching
                            // full opacity when the strip is fully expanded.
                            adapterMoment?.showMomentText(animatePercentage)
                        }
                    }

                    if (shadowStartView != null) {
                        val drawable = GradientDrawable()
                        drawable.orientation = GradientDrawable.Orientation.LEFT_RIGHT
                        drawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                        drawable.colors = intArrayOf(Theme.getColor("key_dayffffff_night1C1C1E"), Color.TRANSPARENT)
                        shadowStartView.setBackground(drawable)
                    }

                    item.findViewById<View>(R.id.line_moments)?.setOnClickListener {
                        LogStatistic.discoverFragmentItemClickLog(1)
                        val args2 = Bundle()
                        fragment.presentFragment(MomentsActivity(args2))
                    }
                    // Both the strip view and adapterMoment are replaced on each bind, so
                    // showMomentText and the moments load callback reach only the latest bound
                    // strip.
                    listViewMoment = item.findViewById<RecyclerView>(R.id.rcy_moment)
                    val layoutManager1 = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                    listViewMoment?.setLayoutManager(layoutManager1)
                    adapterMoment = ListMomentAdapter()
                    listViewMoment?.setAdapter(adapterMoment)
                    // 横向滑动动态列表时切换小图标的展开状态
                    listViewMoment?.clearOnScrollListeners()
                    listViewMoment?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            // dx is summed, so the strip counts as expanded whenever it sits right
                            // of its start. Example: scrolling 40 px right expands it, and
                            // scrolling 40 px back to 0 collapses it.
                            scrollDistance.element += dx
                            val shouldExpand = scrollDistance.element > 0
                            if (shouldExpand != expend.element) {
                                expend.element = shouldExpand
                                animator.start()
                            }
                        }
                    })
                    (listViewMoment?.getTag(R.id.rcy_moment) as? RecyclerView.OnItemTouchListener)?.let { listViewMoment?.removeOnItemTouchListener(it) }
                    val momentTouchListener = object : RecyclerView.OnItemTouchListener {
                        override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                            when (e.action) {
                                MotionEvent.ACTION_DOWN -> setScrollLocked(true)
                                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> setScrollLocked(false)
                            }
                            // Returning false never intercepts the gesture, so the strip still
                            // scrolls; the listener only reports DOWN as locked and UP or CANCEL
                            // as unlocked.
                            return false
                        }

                        override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
                        }

                        override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
                        }
                    }
                    listViewMoment?.setTag(R.id.rcy_moment, momentTouchListener)
                    listViewMoment?.addOnItemTouchListener(momentTouchListener)
                }
                // Row cells are recycled across different rows, so every optional part is reset to
                // hidden before the branch for this position turns on what that row needs.
                1 -> {
                    val cellView = holder.itemView
                    val tv_tips = cellView.findViewById<TextView>(R.id.tvTips)
                    val tv_new = cellView.findViewById<DotCounterView>(R.id.dotView)
                    val nearbyDot = cellView.findViewById<DotCounterView>(R.id.nearbydotView)
                    val layout_icon = cellView.findViewById<LinearLayout>(R.id.layoutIcon)
                    val icon2 = layout_icon?.findViewById<ImageView>(R.id.icon2)
                    val iconRight = layout_icon?.findViewById<ImageView>(R.id.iconForMiniProgram)
                    val stickerDot = cellView.findViewById<DotCounterView>(R.id.stickerDotView)
                    val miniprogramDot = cellView.findViewById<DotCounterView>(R.id.miniprogramDotView)
                    val lineDiscovery = cellView.findViewById<LinearLayout>(R.id.layout_discovery)
                    val rotationImg = cellView.findViewById<ImageView>(R.id.arrowImg)
                    rotationImg?.setColorFilter(PorterDuffColorFilter(Theme.getColor(Theme.key_daybbbbbb_nigh777777), PorterDuff.Mode.MULTIPLY))
                    val lineDialogList = cellView.findViewById<RecyclerView>(R.id.rcy_expand)
                    lineDialogList?.isNestedScrollingEnabled = false
                    lineDialogList?.tag = position
                    if (itemChildDecoration == null) {
                        itemChildDecoration = object : RecyclerView.ItemDecoration() {
                            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                                // Two columns: odd child positions get a 6 dp left gap, and every
                                // child gets a 6 dp top gap. The position is read from the list
                                // being laid out.
                                val column = parent.getChildAdapterPosition(view) % 2
                                outRect.left = if (column == 0) 0 else AndroidUtilities.dp(6f)
                                outRect.top = AndroidUtilities.dp(6f)
                            }
                        }
                    }
                    val itemChildDecoration = itemChildDecoration
                    if (itemChildDecoration != null) {
                        // Removed unconditionally before the robots branch may add it back, since
                        // the cell may previously have been bound as the robots row.
                        lineDialogList?.removeItemDecoration(itemChildDecoration)
                    }
                    // This unchecked cast requires rcy_expand to exist and to sit inside a
                    // LinearLayout; otherwise it throws.
                    val params = (lineDialogList?.layoutParams) as LinearLayout.LayoutParams
                    // Only the robots grid gets 16 dp side margins and the two-column spacing
                    // decoration; every other row resets the margins to 0.
                    if (position == robotsRow) {
                        params.leftMargin = AndroidUtilities.dp(16f)
                        params.rightMargin = AndroidUtilities.dp(16f)
                        itemChildDecoration?.apply { lineDialogList.addItemDecoration(this) }
                    } else {
                        params.leftMargin = 0
                        params.rightMargin = 0
                    }
                    // Every row whose cell has an arrow is recorded by position, and its expanded
                    // flag is reset to true on each bind.
                    rotationImg?.let {
                        arrowViewList[position] = it
                        rowExpand[position] = true
                    }

                    val layoutDot = cellView.findViewById<FrameLayout>(R.id.frame_dot)
                    miniprogramDot?.dismissDot()
                    nearbyDot?.dismissDot()
                    nearbyDot?.setDotToRedColorExt()
                    nearbyDot?.setTextSize(AndroidUtilities.dp(12f))
                    nearbyDot?.setTextColor(Color.parseColor("#ffffff"))
                    layout_icon?.visibility = View.VISIBLE
                    tv_new?.visibility = View.GONE
                    tv_tips?.visibility = View.GONE
                    icon2?.visibility = View.GONE
                    layoutDot?.visibility = View.GONE
                    iconRight?.visibility = View.GONE
                    stickerDot?.dismissDot()
                    val lineView = cellView.findViewById<View>(R.id.dividerView)
                    lineView?.setBackgroundColor(Theme.getColor("divider_global"))
                    val iconImage = cellView.findViewById<ImageView>(R.id.iconImg)
                    val textName = cellView.findViewById<TextView>(R.id.textName)
                    val nearbyNewText = cellView.findViewById<TextView>(R.id.nearbyNewText)
                    val drawable = GradientDrawable()
                    drawable.setColor(Theme.getColor("key_greeter_nearbypeo_newtext"))
                    drawable.cornerRadius = AndroidUtilities.dp(5f).toFloat()
                    // -0x1000000 is opaque black and -0x1 is opaque white, so the label text
                    // contrasts with the theme.
                    nearbyNewText?.setTextColor(if (Theme.isDarkTheme()) -0x1000000 else -0x1)
                    nearbyNewText?.background = drawable
                    nearbyNewText?.visibility = View.GONE
                    textName?.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                    // The inner strip starts hidden with the arrow at 270 degrees. Only the game
                    // live branch shows it and turns the arrow to 180.
                    lineDialogList.visibility = View.GONE
                    rotationImg?.rotation = 270f

                    if (position == shakeRow) {
                        iconImage?.setImageResource(R.drawable.icon_discover_shake)
                        textName?.text = LocaleController.getString("ShakeMoment", R.string.ShakeMoment)
                    } else if (position == scanRow) {
                        iconImage?.setImageDrawable(Theme.createDrawable(context, R.drawable.icon_discover_scan, Theme.getColor("listMenuIconColor")))
                        textName?.text = LocaleController.getString("Scan", R.string.Scan)
                    } else if (position == knockRow) {
                        iconImage?.setImageDrawable(Theme.createDrawable(context, R.drawable.icon_discover_knocktalk_door, Theme.getColor("listMenuIconColor")))
                        textName?.text = LocaleController.getString("knock", R.string.knockknock)
                        // The "new" label shows until knockUsed is set by a click on this row.
                        if (!fragment.mainConfig.knockUsed) {
                            nearbyNewText?.visible()
                        } else {
                            nearbyNewText?.gone()
                        }
                    } else if (position == gameliveRow) {
                        iconImage?.setImageResource(R.drawable.icon_discover_video)
                        textName?.text = LocaleController.getString("GameLive", R.string.GameLive)
                        // A fresh adapter on each bind, so the notify in requestGameLiveData
                        // reaches only the most recently bound strip.
                        gameliveAdapter = GameLiveAdapter()
                        lineDialogList.visibility = View.VISIBLE
                        lineDialogList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        lineDialogList.adapter = gameliveAdapter
                        rotationImg?.rotation = 180f
                        rotation = false

                        // Tapping the header toggles the strip through HiddenAnimUtils using a
                        // height of 110 dp.
                        lineDiscovery?.setOnClickListener { _ ->
                            HiddenAnimUtils.newInstance(context, lineDialogList, rotationImg, AndroidUtilities.dp(110f)).toggle()
                        }
                    } else if (position == nearbyRow) {
                        // The count shown is 0 when the nearby controller has no unread info yet.
                        val info = fragment.nearbyController.peopleNearbyUnreadNum

                        layoutDot?.visibility = View.VISIBLE

                        if (info != null) {
                            nearbyDot?.setNumber(info.count)
                        } else {
                            nearbyDot?.setNumber(0)
                        }

                        iconImage?.setImageResource(R.drawable.icon_discover_peoplenearby)
                        textName?.text = LocaleController.getString("NearbyPeoples", R.string.NearbyPeoples)
                        lineDialogList?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        nearByAdapter = NearByAdapter()
                        lineDialogList?.adapter = nearByAdapter
                    } else if (position == saveMessageRow) {
                        iconImage?.setImageDrawable(Theme.createDrawable(context, R.drawable.icon_discover_cloud, Theme.getColor("listMenuIconColor")))
                        textName?.text = LocaleController.getString("MyCloudDisk", R.string.MyCloudDisk)
                    } else if (position == stickerRow) {
                        iconImage?.setImageResource(R.drawable.icon_discover_sticker)
                        textName?.text = LocaleController.getString("StickerStore", R.string.StickerStore)
                        // The dot frame appears only when at least one unread sticker set exists,
                        // and it uses the same nearby dot view the other rows use.
                        if (fragment.stickersQuery.getUnreadStickerSets().size > 0) {
                            layoutDot?.visibility = View.VISIBLE
                            nearbyDot?.showDot()
                        } else {
                            layoutDot?.visibility = View.GONE
                        }
                        lineDialogList.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        stickerAdapter = StickerAdapter()
                        lineDialogList?.adapter = stickerAdapter
                    } else if (position == miniProgramRow) {
                        iconImage?.setImageResource(R.drawable.icon_discover_miniprograms)
                        textName?.text = LocaleController.getString("MiniProgram", R.string.MiniProgram)
                        // handlerMiniProgramAd first hides the tip, dot and icon, then shows them
                        // again only when an ad is ready; the dot frame itself stays visible for
                        // this row.
                        handlerMiniProgramAd(miniprogramDot, iconRight, tv_tips)
                        layoutDot?.visibility = View.VISIBLE

                        lineDialogList?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        appletsAdapter = AppletsAdapter()
                        lineDialogList?.adapter = appletsAdapter
                    } else if (position == gameCenterRow) {
                        iconImage?.setImageResource(R.drawable.icon_discover_game_center)
                        textName?.text = LocaleController.getString("GameCenter", R.string.GameCenter)
                        // getDotState returns a pair of show flag and info. Style 2 replaces the
                        // dot with the "new" image; any other style shows the plain dot.
                        val (show, info) = fragment.discoverRedDotConfig.getDotState("game_center")
                        if (show) {
                            if (info?.style == 2) {
                                layoutDot?.visibility = View.GONE
                                icon2?.visibility = View.VISIBLE
                                icon2?.setImageResource(R.drawable.icon_new)
                            } else {
                                nearbyDot?.showDot()
                                layoutDot?.visibility = View.VISIBLE
                            }
                        }
                        lineDialogList?.layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
                        gameCenterAdapter = GameCenterAdapter()
                        lineDialogList?.adapter = gameCenterAdapter
                    } else if (position == appMarketRow) {
                        iconImage?.setImageResource(R.drawable.icon_discover_appmarket)
                        textName?.text = LocaleController.getString("AppMarket", R.string.AppMarket)
                    } else if (position == robotsRow) {
                        iconImage?.setImageResource(R.drawable.icon_discover_bot)
                        textName?.text = LocaleController.getString("RobotMall", R.string.RobotMall)
                        // Two columns, so the six robot cells (five entries plus the lobby card)
                        // fill three rows.
                        lineDialogList?.layoutManager = GridLayoutManager(mContext, 2)
                        robotsAdapter = RobotsAdapter()
                        lineDialogList?.adapter = robotsAdapter
                        var leng = 0
                        (robotsData.size + 2).also { leng = it / 2 }
                    } else if (position == legalWalletRow) {
                        iconImage?.setImageDrawable(Theme.createDrawable(context, R.drawable.icon_discover_money, Theme.getColor("listMenuIconColor")))
                        textName?.text = LocaleController.getString("LegalWallet", R.string.LegalWallet)
                    }
                }
            }
        }

        /**
         * Returns at once if any of the three views is missing. The tip, dot and icon appear only
         * when an ad is loaded, its app_id and discovery_pro are non-empty, and the flag allows
         * it. The icon comes from MiniProgramUtils' cache when present, or else from the ad logo
         * loaded through Glide.
         */
        private fun handlerMiniProgramAd(miniprogramDot: DotCounterView?, iconRight: ImageView?, tvTips: TextView?) {
            if (miniprogramDot == null || iconRight == null || tvTips == null)return
            miniprogramDot.dismissDot()
            tvTips.visibility = View.GONE
            iconRight.visibility = View.GONE

            val miniProgramData = miniProgramAdData
            if (miniProgramData == null || fragment.mainConfig==null || miniProgramData.app_id == "" || miniProgramData.discovery_pro == "" || dontShowMiniProgramAd) {
                return
            }
            tvTips.visibility = View.VISIBLE
            miniprogramDot.showDot()
            tvTips.text = miniProgramData.discovery_pro
            if (context == null)return
            iconRight.visibility = View.VISIBLE
            val proIconData = MiniProgramUtils.getAppIcon(miniProgramData.app_id)
            if (proIconData != null) {
                iconRight.setImageBitmap(proIconData)
            } else {
                val listener = object : RequestListener<Bitmap> {
                    // Returning true marks the failure as handled, so the icon is simply left
                    // hidden or unchanged.
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>?, isFirstResource: Boolean): Boolean {
                        return true
                    }

                    override fun onResourceReady(resource: Bitmap?, model: Any?, target: Target<Bitmap>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // setImageBitmap is posted to the UI thread. Returning false still lets
                        // Glide deliver the bitmap to the future target created by submit.
                        AndroidUtilities.runOnUIThread { iconRight.setImageBitmap(resource) }
                        return false
                    }
                }
                // A circle-cropped bitmap is requested with submit, so the image reaches the view
                // only through the listener above.
                Glide.with(context).asBitmap()
                        .listener(listener)
                        .load(miniProgramData.logo)
                        .apply(RequestOptions.circleCropTransform())
                        .submit()
            }
        }

        /**
         * Returns rowCount, which is why initRows must update it before any notify that follows a
         * switch change.
         */
        override fun getItemCount(): Int {
            return rowCount
        }

        /**
         * Spacers, the moment row and the game live row are not selectable here; the game live row
         * reacts only to its header's own toggle listener.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            val position = holder.adapterPosition
            return position == stickerRow || position == miniProgramRow || position == gameCenterRow || position == robotsRow || position == appMarketRow || position == knockRow ||
                    position == scanRow || position == shakeRow || position == saveMessageRow || position == nearbyRow || position == legalWalletRow

        }
    }

    /**
     * Shows one cell per loaded moment followed by one fixed last cell that opens the moments
     * screen. It keeps references to that last cell's image and label for the expand animation.
     */
    inner class ListMomentAdapter : RecyclerListView.SelectionAdapter() {

        /**
         * Set only when the trailing cell is bound; until then the show and hide methods below do
         * nothing.
         */
        private var momentImgView: BackupImageView? = null
        private var momentTextView: TextView? = null
        /**
         * Read when the trailing cell binds, choosing between INVISIBLE and VISIBLE for its image.
         */
        var needHideImg: Boolean = false

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val frame = FrameLayout(context)
            View.inflate(context, R.layout.item_discovery_moment_top, frame)
            return RecyclerListView.Holder(frame)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = holder.itemView
            val momentImg = itemView.findViewById<BackupImageView>(R.id.img_user_header)
            val momentTip = itemView.findViewById<TextView>(R.id.tv_moment_tip)
            val momentTime = itemView.findViewById<TextView>(R.id.tv_moment_time)
            momentTime.setVisibility(View.GONE)
            momentImg.setRoundRadius(AndroidUtilities.dp(26f))
            // Only the first cell gets a 15 dp left padding; the reset in the else branch matters
            // because holders are reused at other positions.
            if (position == 0) {
                itemView.setPadding(AndroidUtilities.dp(15f), 0, 0, 0)
            } else {
                itemView.setPadding(0, 0, 0, 0)
            }
            when (holder.itemViewType) {
                1 -> {
                    val moment = listMoment?.get(position)
                    // flags 2 selects the signature text, 4 or 8 the status text, and anything
                    // else, including a null moment, the dynamic text.
                    momentTip.text = when (moment?.flags) {
                        2 -> LocaleController.getString("postSignature", R.string.postSignature)
                        4, 8 -> LocaleController.getString("postStatus", R.string.postStatus)
                        else -> LocaleController.getString("postDynamic", R.string.postDynamic)
                    }
                    momentTip.setTextColor(Theme.getColor("key_day666666_nightbbbbbb"))
                    momentTime.setVisibility(View.VISIBLE)
                    momentTime.setText(moment?.timeTip)
                    momentTime.setTextColor(Color.parseColor(if (Theme.isDarkTheme()) "#777777" else "#A6A8AC"))
                    // The avatar and the click target are set only when the moment carries a user.
                    // The click opens the detail screen with mid and uid.
                    if (moment?.user != null) {
                        val fileLocation = UserObject.getPhoto(moment.user, false)
                        val avatar = AvatarDrawable(moment.user)
                        momentImg.setImage(fileLocation as TLObject?, "50_50", avatar)
                        itemView.setOnClickListener {
                            val args = Bundle()
                            args.putLong("mid", moment.mid)
                            args.putInt("uid", moment.uid.toInt())
                            fragment.presentFragment(MomsDetailActivity(args))
                        }
                    }
                }
                2 -> {
                    momentTime.setVisibility(View.GONE)
                    momentImg.setVisibility(if (needHideImg) View.INVISIBLE else View.VISIBLE)
                    momentImg.setImageResource(R.drawable.icon_discover_moments_big)
                    momentImgView = momentImg
                    momentTextView = momentTip
                    momentTip.text = LocaleController.getString("myCircle", R.string.myCircle)
                    momentTip.setTextColor(Color.parseColor(if (Theme.isDarkTheme()) "#ffffff" else "#000000"))
                    itemView.setOnClickListener { v ->
                        LogStatistic.discoverFragmentItemClickLog(1)
                        val args = Bundle()
                        fragment.presentFragment(MomentsActivity(args))
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // Loaded moments plus the trailing cell; when listMoment is null the count is 1.
            return 1 + if (listMoment == null) 0 else listMoment!!.size
        }

        override fun getItemViewType(position: Int): Int {
            // The last position gets type 2. Example: three moments give positions 0 to 2 as type
            // 1 and position 3 as type 2.
            return if (itemCount - 1 == position) 2 else 1
        }

        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            return true
        }

        /**
         * Affects only the most recently bound trailing cell.
         */
        fun showMomentCell() {
            if (momentImgView != null)
                momentImgView!!.setVisibility(View.VISIBLE)
        }


        fun hideMomentCell() {
            if (momentImgView != null)
                momentImgView!!.setVisibility(View.INVISIBLE)
        }


        /**
         * Called on each animation frame with the expand fraction, so the label is fully opaque
         * only when the strip is fully expanded.
         */
        fun showMomentText(alpha: Float) {
            if (momentTextView != null)
                momentTextView!!.setAlpha(alpha)
        }
    }

    /**
     * Each id either forwards data, rebuilds rows or refreshes a single row; all refreshes go
     * through the safe notify helpers.
     */
    override fun onNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.contactLinkHasChange) {
            if (args != null && args.size > 0) {
                // The first argument is cast unchecked to a list of users, and those contacts'
                // moments are deleted through the moments controller.
                MomentsProtoController.getInstance(fragment.currentAccount).deleteDeletedContactMoment(args[0] as List<TLRPC.User>)
            }
        } else if (id == NotificationCenter.momentUnreadMessageCount) {
            // At least two arguments are required; only the second, the uid, is kept here before
            // the moment row is refreshed.
            if (args.size >= 2) {
                lastUid = args[1] as Int
                notifyItemChangedSafely(momentRow)
            }
        } else if (id == NotificationCenter.getConfig) {
            // Order matters: the switches are reread, then requestGameLiveData sees the new game
            // live switch, then initRows recomputes positions and rowCount, and only then does the
            // full refresh run.
            showWallet = preferences?.getBoolean("showWallet", false) ?: false
            showBot = preferences?.getBoolean("showBot", false) ?: false
            showAppMarket = preferences?.getBoolean("appMarketSwitch", false) ?: false
            showLegalWallet = preferences?.getBoolean("wallet_enabled_v2", false) ?: false // legal wallet enabled
            showknock = preferences?.getBoolean("discovery_knockknock", false) ?: false
            showMiniProgram = preferences?.getBoolean("enableMiniprogram", false) ?: false
            showNearby = preferences?.getBoolean("enableNearby", false) ?: false
            showMoments = preferences?.getBoolean("enableMomment", false) ?: false
            showGameCenter = preferences?.getBoolean("enableGameCenter", false) ?: false
            showVclubEnabled = preferences?.getBoolean("vclubEnabled", false) ?: false
            showGameLive = preferences?.getBoolean("gameliveEnabled", false) ?: false
            requestGameLiveData()
            initRows()
            notifyDataSetChangedSafely()
        } else if (id == NotificationCenter.majoFlagStatuschange) {
            notifyDataSetChangedSafely()
        } else if (id == NotificationCenter.PeopleNearbyUnReadCount) {
            notifyItemChangedSafely(nearbyRow)
        } else if (id == NotificationCenter.featuredStickersDidLoaded) {
            notifyItemChangedSafely(stickerRow)
        } else if (id == NotificationCenter.updateNotificationDot) {
            notifyDataSetChangedSafely()
        }
    }

    fun onResume() {

    }

    /**
     * Posts carouselViewAnimate with this view as sender, using 0 when hidden and
     * CarouselView.START when shown.
     */
    fun onHiddenChanged(hidden: Boolean) {
        this.hidden = hidden
        if (hidden) {
            fragment.getNotificationCenter().postNotificationName(NotificationCenter.carouselViewAnimate, this, 0)
        } else {
            fragment.getNotificationCenter().postNotificationName(NotificationCenter.carouselViewAnimate, this, CarouselView.START)
        }
    }

    /**
     * Cancels the timer when one is set; the reference is kept afterwards.
     */
    fun cancelPocTimer() {
        if (pocTimer !== null) pocTimer!!.cancel()
    }

    /**
     * recyclerView 正在布局时不能直接 notifyDataChange，延时后再次尝试
     */
    private var needNotifyAdapter = false
    /**
     * True while an ad request is in flight. It blocks a second request and also holds back full
     * refreshes in notifyDataSetChangedSafely until the callback clears it.
     */
    private var gettingMiniProgramRecommendData = false
    private var miniProgramAdData: MiniProgramAdData? = null

    /**
     * The callback clears the in-flight flag before any other check, so even an empty or null
     * result allows the next request.
     */
    private fun getMiniProgramRecommendData() {
        if (gettingMiniProgramRecommendData) return
        gettingMiniProgramRecommendData = true
        Log.d(TAG, "start getMiniProgramAd")
        NetworkUtils.getMiniProgramAd(object : Callback {
            override fun callback(vararg args: Any?) {
                gettingMiniProgramRecommendData = false
                Log.d(TAG, "gettingMiniProgramRecommendData to false")
                if (args.isNotEmpty()) {
                    if (args[0] == null) {
                        Log.d(TAG, "args[0] == null")
                        return
                    }
                    miniProgramAdData = args[0] as MiniProgramAdData

                    if (miniProgramAdData == null) {
                        Log.d(TAG, "miniProgramAdData == null")
                        return
                    }
                    // A non-null app_id enables the ad, refreshes the mini-program row and posts
                    // true; otherwise the ad is disabled and false is posted.
                    if (miniProgramAdData?.app_id != null) {
                        dontShowMiniProgramAd = false
                        notifyItemChangedSafely(miniProgramRow)
                        NotificationCenter.getInstance(fragment.currentAccount).postNotificationName(NotificationCenter.showPointForMiniProgramAd, true)
                    } else {
                        dontShowMiniProgramAd = true
                        notifyItemChangedSafely(miniProgramRow)
                        NotificationCenter.getInstance(fragment.currentAccount).postNotificationName(NotificationCenter.showPointForMiniProgramAd, false)
                    }
                }
            }
        })
    }

    /**
     * When no layout pass or ad request is running, the notify is queued on the UI thread.
     * Otherwise one retry is scheduled after 10 ms; needNotifyAdapter merges repeated calls, so
     * three calls during layout produce a single retry.
     */
    private fun notifyDataSetChangedSafely() {
        if (!listView.isComputingLayout && !gettingMiniProgramRecommendData) {
            needNotifyAdapter = false
            AndroidUtilities.runOnUIThread({ adapter.notifyDataSetChanged() })
        } else {
            if (!needNotifyAdapter) {
                needNotifyAdapter = true
                AndroidUtilities.runOnUIThread({
                    needNotifyAdapter = false
                    notifyDataSetChangedSafely()
                }, 10)
            }
        }
    }

    /**
     * A single-item change is posted only while a layout pass is running; at any other time the
     * call becomes a full refresh through notifyDataSetChangedSafely.
     */
    private fun notifyItemChangedSafely(position: Int) {
        if (listView.isComputingLayout) {
            listView.post({ adapter.notifyItemChanged(position) })
        } else {
            notifyDataSetChangedSafely()
        }
    }

    /**
     * The success callback replaces listMoment with the filtered result, refreshes the strip and
     * marks moments as loaded. The failure callback does nothing, so the next visibility retries
     * the load.
     */
    private fun requestMomentsData() {
        fragment.momentsProtoController.loadMoments(true, 0L, { dms: List<MomentDM> ->
            if (listMoment != null) {
                listMoment!!.clear()
            }
            listMoment = MomentsUtils.getInstance().filterMomentsData(dms)
            adapterMoment?.notifyDataSetChanged()
            isLoadMoment = true
        }, { })
    }

    /**
     * Fills six fixed entries. NearByAdapter then shows seven cells: the leading card plus six.
     */
    private fun requestNearByData() {
        nearByData.clear()
        var i = 0
        while (i < 6) {
            nearByData.add(DiscoveryNearByData(null, "200", "签名"))
            i++
        }
        nearByAdapter?.notifyDataSetChanged()
    }

    /**
     * Fills six fixed entries. AppletsAdapter also takes its count from this list.
     */
    private fun requestGameCenterData() {
        gameCenterData.clear()
        var i = 0
        while (i < 6) {
            gameCenterData.add(DiscoveryGameCenterData( "200", "签名"))
            i++
        }
        gameCenterAdapter?.notifyDataSetChanged()
    }

    /**
     * Fills six fixed entries; they do not affect AppletsAdapter's count, which reads
     * gameCenterData.
     */
    private fun requestAppletsData() {
        appletsData.clear()
        var i = 0
        while (i < 6) {
            appletsData.add(DiscoveryAppletsData("200", "签名"))
            i++
        }
        appletsAdapter?.notifyDataSetChanged()
    }

    /**
     * Fills five fixed entries, giving the robots grid six cells together with the lobby card.
     */
    private fun requestRobotsData() {
        robotsData.clear()
        var i = 0
        while (i < 5) {
            robotsData.add(DiscoveryRobotsData("200", "签名"))
            i++
        }
        robotsAdapter?.notifyDataSetChanged()
    }

    /**
     * Fills six fixed entries, giving StickerAdapter seven cells together with the store card.
     */
    private fun requestStickerData() {
        stickerData.clear()
        var i = 0
        while (i < 6) {
            stickerData.add(DiscoveryStickerData("200", "签名"))
            i++
        }
        stickerAdapter?.notifyDataSetChanged()
    }

    private fun requestGameLiveData() {
        // Loads only when game live is enabled and either nothing has loaded yet or at least 30000
        // ms have passed. Example: a load at time t is skipped when the view reappears at t + 20
        // s, and repeated at t + 31 s.
        if (showGameLive && (livesData == null || System.currentTimeMillis() - gameLiveDataLoadedTime >= 30000)){
            BuyMoneyController(currentAccount).loadDiscoveryLiveData { err, e, res ->
                if (err != null) {
                    // A server error shows an alert and leaves the previous data and timestamp
                    // untouched.
                    fragment.showAlertDialog(err.text)
                    return@loadDiscoveryLiveData
                }
                // Keeps only rooms with index 0 to 9, so the strip holds at most ten rooms plus
                // the trailing card.
                if (e == null){
                    gameLiveDataLoadedTime = System.currentTimeMillis()
                    livesData = res?.livedata
                    gameliveData.clear()
                    livesData?.roomlist?.forEachIndexed { index, roomData ->
                        if (index < 10){
                            gameliveData.add(DiscoveryGameLiveData(roomData.coverUrl, roomData.currentHot, roomData.nickName, roomData.id, roomData.title, roomData.feeType, roomData.gameIcon))
                        }
                    }
                    gameliveAdapter?.notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * Gives a cell a 6 dp rounded background in the global item color.
     */
    private fun setViewGradientDrawable(view: View) {
        val drawable = GradientDrawable()
        drawable.cornerRadius = AndroidUtilities.dp(6f).toFloat()
        drawable.setColor(Theme.getColor("global_item_background"))
        view.background = drawable
    }

    private fun changeExpandView(view: View, position: Int) {
        if (rowExpand.isNotEmpty() && arrowViewList.isNotEmpty()) {
            val degrees = if (rowExpand[position]!!) 180f else 0f
            arrowViewList[position]?.animate()?.rotation(degrees)?.setDuration(220)?.setInterpolator(CubicBezierInterpolator.EASE_OUT)?.start()
            rowExpand[nearbyRow] = !rowExpand[position]!!
        }
    }

    /**
     * Shared by all strip adapters. Each lookup yields null when a layout lacks that id, so each
     * adapter reads only the fields its own layout has.
     */
    inner class Holder(itemView: View?) : RecyclerListView.Holder(itemView) {
        var img_nearby_emty = itemView?.findViewById<ImageView>(R.id.img_nearby_emty)
        var img_robots = itemView?.findViewById<ImageView>(R.id.img_robots)
        var tv_nearby_emty_more = itemView?.findViewById<TextView>(R.id.tv_nearby_emty_more)
        var img_game_center = itemView?.findViewById<ImageView>(R.id.img_game_center)
        var img_add_sticker = itemView?.findViewById<ImageView>(R.id.img_add_sticker)
        var tv_game_center_name = itemView?.findViewById<TextView>(R.id.tv_game_center_name)
        var tv_enter_the_hall = itemView?.findViewById<TextView>(R.id.tv_enter_the_hall)
        var tv_bot_name = itemView?.findViewById<TextView>(R.id.tv_bot_name)
        var tv_bot_dsc = itemView?.findViewById<TextView>(R.id.tv_bot_dsc)
    }

    /**
     * Position 0 is the "more nearby" card with a 16 dp left margin; every later cell is type 2
     * with 12 dp. Type 0 cannot occur, because with an empty list the count is 1 and only position
     * 0 exists.
     */
    private inner class NearByAdapter : RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            val layoutParams = RecyclerView.LayoutParams(AndroidUtilities.dp(115f), AndroidUtilities.dp(152f))
            if (viewType == 1) {
                view = View.inflate(mContext, R.layout.item_discovery_nearby_emty, null)
                layoutParams.leftMargin = AndroidUtilities.dp(16f)
            } else if (viewType == 2) {
                view = View.inflate(mContext, R.layout.item_discovery_nearby, null)
                layoutParams.leftMargin = AndroidUtilities.dp(12f)
            }
            view?.layoutParams = layoutParams
            return Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType == 1) {
                val gHolder = holder as Holder
                gHolder.img_nearby_emty?.background = Theme.moreNearByDrawable
                gHolder.tv_nearby_emty_more?.text = LocaleController.getString("moreNearBy", R.string.moreNearBy)
                gHolder.tv_nearby_emty_more?.setTextColor(Theme.getColor("key_day262626_nightffffff"))
                val item = gHolder.itemView
                setViewGradientDrawable(item)
                item.setOnClickListener { v ->
                }
            } else if (holder.itemViewType == 2) {
                val item = (holder as Holder).itemView
                setViewGradientDrawable(item)
            }
        }

        override fun getItemCount(): Int {
            return nearByData.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            if (position == 0)
                return 1
            if (nearByData.size > 0)
                return 2
            return 0
        }

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return true
        }
    }

    /**
     * Every cell uses the same 64 by 90 dp layout. The first cell is the "enter now" card, and the
     * others only recolor their name text.
     */
    private inner class GameCenterAdapter : RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View?
            val layoutParams  = RecyclerView.LayoutParams(AndroidUtilities.dp(64f), AndroidUtilities.dp(90f))
            view = View.inflate(mContext, R.layout.item_discovery_gamecenter, null)
            layoutParams.leftMargin = AndroidUtilities.dp(16f)
            view?.layoutParams = layoutParams
            return Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val gHolder = holder as Holder
            if (gHolder.itemViewType == 1) {
                gHolder.img_game_center?.background = Theme.gameCenterDisDrawable
                gHolder.tv_game_center_name?.text = LocaleController.getString("enterNow", R.string.enterNow)
                gHolder.tv_game_center_name?.setTextColor(Theme.getColor("key_day262626_nightffffff"))
                gHolder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
                })
            } else if (gHolder.itemViewType == 2) {
                gHolder.tv_game_center_name?.setTextColor(Theme.getColor(Theme.key_day000000_nightffffff))
            }
        }

        override fun getItemCount(): Int {
            return gameCenterData.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            if (position == 0)
                return 1

            if (gameCenterData.size > 0)
                return 2
            return 0
        }

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return true
        }
    }

    /**
     * The count comes from gameCenterData, and the last position is the "More" card. Example: six
     * entries give seven cells, with position 6 as More, whose click does the same as the
     * mini-program row click.
     */
    private inner class AppletsAdapter : RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View?
            val layoutParams  = RecyclerView.LayoutParams(AndroidUtilities.dp(64f), AndroidUtilities.dp(90f))
            view = View.inflate(mContext, R.layout.item_discovery_gamecenter, null)
            layoutParams.leftMargin = AndroidUtilities.dp(16f)
            view?.layoutParams = layoutParams
            return Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val gHolder = holder as Holder
            if (gHolder.itemViewType == 2) {
                gHolder.img_game_center?.background = Theme.appletsDisDrawable
                gHolder.tv_game_center_name?.text = LocaleController.getString("More", R.string.More)
                gHolder.tv_game_center_name?.setTextColor(Theme.getColor("key_day262626_nightffffff"))
                gHolder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
                    LogStatistic.discoverFragmentItemClickLog(6)

                            dontShowMiniProgramAd = true
                            NetworkUtils.saveClickMiniProgramAd()
                            NotificationCenter.getInstance(fragment.currentAccount).postNotificationName(NotificationCenter.showPointForMiniProgramAd, false)
                            fragment.presentFragment(RecentUseActivity())
                })
            } else if (gHolder.itemViewType == 1) {
                gHolder.tv_game_center_name?.setTextColor(Theme.getColor(Theme.key_day000000_nightffffff))
            }
        }

        override fun getItemCount(): Int {
            return gameCenterData.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            // The difference is 0 exactly at the last position.
            if (gameCenterData.size - position == 0)
                return 2
            return 1
        }

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return true
        }
    }

    /**
     * Full-width 62 dp cells placed in the robots row's two-column grid. Position 0 shows the
     * enter-lobby text, and later cells show the bot name and description instead.
     */
    private inner class RobotsAdapter : RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view: View?
            val layoutParams  = RecyclerView.LayoutParams(-1, AndroidUtilities.dp(62f))
            view = View.inflate(mContext, R.layout.item_discovery_robots, null)
            view?.layoutParams = layoutParams
            return Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val gHolder = holder as Holder
            val item = gHolder.itemView
            setViewGradientDrawable(item)
            item.setOnClickListener { v ->
                when ((gHolder).itemViewType) {
                }
            }
            if (gHolder.itemViewType == 1) {
                gHolder.tv_enter_the_hall?.visibility = View.VISIBLE
                gHolder.tv_bot_dsc?.visibility = View.GONE
                gHolder.tv_bot_name?.visibility = View.GONE
                gHolder.img_robots?.background = Theme.robotsDisDrawable
                gHolder.tv_enter_the_hall?.text = LocaleController.getString("enterLobby", R.string.enterLobby)
                gHolder.tv_enter_the_hall?.setTextColor(Theme.getColor(Theme.key_day000000_nightffffff))
                gHolder.itemView.setOnClickListener(View.OnClickListener { view: View? ->
                })
            } else if (gHolder.itemViewType == 2) {
                gHolder.tv_enter_the_hall?.visibility = View.GONE
                gHolder.tv_bot_dsc?.visibility = View.VISIBLE
                gHolder.tv_bot_name?.visibility = View.VISIBLE
            }
        }

        override fun getItemViewType(position: Int): Int {
            if (position == 0)
                return 1
            if (robotsData.size > 0)
                return 2
            return 0
        }

        override fun getItemCount(): Int {
            return robotsData.size + 1
        }

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return true
        }
    }

    /**
     * Position 0 is the store entry card and later cells are sticker cards, all 115 by 152 dp with
     * a 16 dp left margin.
     */
    private inner class StickerAdapter : RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            val layoutParams = RecyclerView.LayoutParams(AndroidUtilities.dp(115f), AndroidUtilities.dp(152f))
            layoutParams.leftMargin = AndroidUtilities.dp(16f)
            if (viewType == 1) {
                view = View.inflate(mContext, R.layout.item_discovery_nearby_emty, null)
            } else if (viewType == 2) {
                view = View.inflate(mContext, R.layout.item_discovery_sticker, null)
            }
            view?.layoutParams = layoutParams
            return Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType == 1) {
                val gHolder = holder as Holder
                gHolder.img_nearby_emty?.background = Theme.stickerDisDrawable
                gHolder.tv_nearby_emty_more?.text = LocaleController.getString("enterStickerStore", R.string.enterStickerStore)
                gHolder.tv_nearby_emty_more?.setTextColor(Theme.getColor(Theme.key_day222222_nightffffff))
                val item = gHolder.itemView
                setViewGradientDrawable(item)
                item.setOnClickListener { v ->
                }
            } else if (holder.itemViewType == 2) {
                val gHolder = holder as Holder
                gHolder.img_add_sticker?.background = Theme.stickerDisAddDrawable
                gHolder.img_add_sticker?.setOnClickListener { v -> ToastUtils.showShort("add") }
                val item = gHolder.itemView
                setViewGradientDrawable(item)
            }
        }

        override fun getItemCount(): Int {
            return stickerData.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            if (position == 0)
                return 1
            if (stickerData.size > 0)
                return 2
            return 0
        }

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return true
        }
    }

    /**
     * Unlike the other strips, the room cells come first and the "more" card comes last. All cells
     * are 118 by 110 dp.
     */
    private inner class GameLiveAdapter : RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            val layoutParams = RecyclerView.LayoutParams(AndroidUtilities.dp(118f), AndroidUtilities.dp(110f))
            if (viewType == 1) {
                view = View.inflate(mContext, R.layout.item_discovery_live_emty, null)
            } else if (viewType == 2) {
                view = View.inflate(mContext, R.layout.item_discovery_live, null)
            }
            view?.layoutParams = layoutParams
            return Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType == 1) {
                val gHolder = holder as Holder
                val emptyText = gHolder.itemView.findViewById<TextView>(R.id.emty_text)
                val emptyBackground = gHolder.itemView.findViewById<FrameLayout>(R.id.live_emty_background)
                emptyText.text = LocaleController.getString("moreGameLive", R.string.moreGameLive)
                emptyText.setTextColor(Theme.getColor("dialogTextBlack"))
                val item = gHolder.itemView
                // Opens game live after 100 ms without a room id, passing the loaded smallapp
                // value.
                item.setOnClickListener { v ->
                    AndroidUtilities.runOnUIThread({
                        openGameLive(fragment, smallapp = livesData?.smallapp)
                    }, 100)
                }
            } else if (holder.itemViewType == 2) {
                val gHolder = holder as Holder
                val imgGameLive = gHolder.itemView.findViewById<BackupImageView>(R.id.img_game_live)
                val livetitle = gHolder.itemView.findViewById<TextView>(R.id.livetitle)
                val livepeople = gHolder.itemView.findViewById<TextView>(R.id.livepeople)
                val liveusername = gHolder.itemView.findViewById<TextView>(R.id.liveusername)
                val hotIcon = gHolder.itemView.findViewById<ImageView>(R.id.hotIcon)
                val livetype = gHolder.itemView.findViewById<BackupImageView>(R.id.livetype)
                hotIcon.setColorFilter(Color.WHITE)
                // The more card is last, so positions from 0 up map directly onto gameliveData
                // indices.
                val data = gameliveData[position]

                imgGameLive.setRoundRadius(AndroidUtilities.dp(6f))
                imgGameLive.setImage(data.coverUrl, "110_110", null)
                livetitle.text = data.title
                livepeople.text = data.currentHot.toString()
                liveusername.text = data.nickName
                livetype.setImage(data.gameIcon, "30_30", null)


                val item = gHolder.itemView
                item.setOnClickListener { v ->
                    openGameLive(fragment, data.id, livesData?.smallapp)
                }
            }
        }

        override fun getItemCount(): Int {
            return gameliveData.size + 1
        }

        override fun getItemViewType(position: Int): Int {
            // With no rooms, the only position is 0, which is also the last one, so type 0 cannot
            // occur.
            if (position == itemCount - 1)
                return 1
            if (gameliveData.size > 0)
                return 2
            return 0
        }

        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            val position = holder.adapterPosition
            // Only the first four rooms and the trailing card are selectable. Example: ten rooms
            // give eleven cells, enabling positions 0 to 3 and 10.
            return position in 0..3 || position == itemCount - 1
        }
    }
}
