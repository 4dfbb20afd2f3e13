package org.welnovel.ui.fragments

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MomentsProtoController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ActionBar.ThemeDescription
import org.welnovel.ui.BotSquare.BotSquareActivity
import org.welnovel.ui.Cells.DividerCell2
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.TextInfoPrivacyCell
import org.welnovel.ui.ChatActivity
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.MomentUpdateController
import org.welnovel.ui.NearbyPeopleActivity
import org.welnovel.ui.sticker.StickersActivity
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.bottombar.BottomBar
import org.welnovel.ui.fragments.base.ModuleFragmentBase
import org.welnovel.ui.moment.HttpUrlUtils
import org.welnovel.ui.moment.ui.MomentsActivity
import org.welnovel.ui.myviews.DotCounterView
import org.welnovel.ui.ptactivities.QrScanActivity

class FmtDiscoverySection : ModuleFragmentBase(), NotificationCenter.NotificationCenterDelegate {

    private var momentRow = -1
    private var scanRow = -1
    private var nearbyRow = -1
    private var nearbyEmptyRow = -1
    private var shakeRow = -1
    private var saveMessageRow = -1
    private var emptyRow0 = -1
    private var emptyRow1 = -1
    private var emptyRow2 = -1
    private var emptyRow3 = -1
    private var emptyRow4 = -1
    private var robotsRow = -1
    private var stickerRow = -1
    private var coinWalletRow = -1

    private var rowCount = 0
    private lateinit var adapter: ListAdapter
    private lateinit var listView: RecyclerListView
    private lateinit var layoutManager: LinearLayoutManager
    private lateinit var containerLayout: FrameLayout
    private var lastUid: Int = 0

    private var preferences: SharedPreferences? = null

    private var showWallet = false
    private var showBot = true
    private var arrUids = ArrayList<String>()
    private var arrCids = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each observer added here is removed in onDestroy. The two lists must stay paired, or the
        // fragment keeps receiving notifications after it is gone.
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.momentUnreadMessageCount)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.getConfig)
        NotificationCenter.getInstance().addObserver(this, NotificationCenter.contactLinkHasChange)
        adapter = ListAdapter()
        preferences = ApplicationLoader.applicationContext.getSharedPreferences("mainconfig", Activity.MODE_PRIVATE)
        lastUid = preferences?.getInt("momentLastUid", 0) ?: 0
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentUnreadMessageCount, preferences!!.getInt("momentUnreadMessageCount", 0), lastUid)
        showBot = preferences?.getBoolean("showBot", false) ?: false
        showWallet = preferences?.getBoolean("showWallet", false) ?: false
        initRows()
    }

    override fun onDestroy() {
        super.onDestroy()
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.getConfig)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.momentUnreadMessageCount)
        NotificationCenter.getInstance().removeObserver(this, NotificationCenter.contactLinkHasChange)
    }

    private fun initRows() {
        rowCount = 0
        robotsRow = -1
        coinWalletRow = -1
        emptyRow4 = -1
        // Each row index is its adapter position, handed out in this order. With showBot true and
        // showWallet false: moment 0, save message 1, spacer 2, scan 3, spacer 4, robots 5,
        // sticker 6, spacer 7, rowCount 8. Turning the wallet on too adds coin wallet 8 and spacer
        // 9, so rowCount becomes 10.
        momentRow = rowCount++
        saveMessageRow = rowCount++
        emptyRow1 = rowCount++

        scanRow = rowCount++

        emptyRow2 = rowCount++
        if (showBot) {
            robotsRow = rowCount++
        }
        stickerRow = rowCount++

        emptyRow3 = rowCount++
        if (showWallet) {
            coinWalletRow = rowCount++
            emptyRow4 = rowCount++
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        containerLayout = FrameLayout(activity).apply {
            setBackgroundColor(Theme.getColor("discoveryBackground"))
        }

        fragmentView = containerLayout

        listView = RecyclerListView(activity)
        containerLayout.addView(listView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
        layoutManager = LinearLayoutManager(activity)
        listView.layoutManager = layoutManager
        listView.adapter = adapter
        listView.setOnItemClickListener { view, position ->
            if (position == momentRow) {
                val fragment = MomentsActivity(Bundle())
                presentFragment(fragment)
            } else if (position == stickerRow) {
                presentFragment(StickersActivity())
            } else if (position == robotsRow) {
                presentFragment(BotSquareActivity())
            } else if (position == saveMessageRow) {
                val args = Bundle().apply {
                    // This opens a chat with the current user's own id.
                    putInt("user_id", UserConfig.getClientUserId())
                }
                presentFragment(ChatActivity(args))
            } else if (position == scanRow) {
                // On API levels below 23, permissions are granted at install, so the scanner opens
                // directly. A null activity counts as not granted. Request code 20 is matched in
                // onRequestPermissionsResult.
                if (Build.VERSION.SDK_INT >= 23 && (activity == null || activity!!.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)) {
                    requestPermissions(arrayOf(Manifest.permission.CAMERA), 20)
                } else {
                    presentFragment(QrScanActivity())
                }
            } else if (position == nearbyRow) {
                // Request code 2 is matched in onRequestPermissionsResult, which opens
                // NearbyPeopleActivity once the permission is granted.
                if (Build.VERSION.SDK_INT >= 23 && (activity == null || activity!!.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                    requestPermissions(arrayOf(Manifest.permission.ACCESS_FINE_LOCATION), 2)
                } else {
                    presentFragment(NearbyPeopleActivity())
                }
            } else if (position == coinWalletRow) {
                // The wallet opens only on API 23 and above. Older devices get a dismissible
                // dialog instead.
                if (Build.VERSION.SDK_INT >= 23) {
                    presentFragment(VirtualCurrencyActivity(Bundle().apply {
                        putString("url", HttpUrlUtils.WALLET_URL)
                    }))
                } else {
                    val builder = AlertDialog(activity, 0)
                    builder.setMessage(LocaleController.getString("VersionUpdate", R.string.VersionUpdate))
                    builder.setCancelable(true)
                    builder.setButton(AlertDialog.BUTTON_POSITIVE, LocaleController.getString("OK", R.string.OK), object : DialogInterface.OnClickListener {
                        override fun onClick(dialog: DialogInterface?, which: Int) {
                            dialog?.dismiss()
                        }
                    })
                    builder.show()
                }
            }
        }

        addFragmentContextView1()
        return containerLayout
    }

    override fun didReceivedNotification(id: Int, vararg args: Any) {
        if (id == NotificationCenter.contactLinkHasChange) {
            // This is an unchecked cast; the sender must post a List of TLRPC.User as the first
            // argument.
            val arr = args[0] as List<TLRPC.User>
            MomentsProtoController.getInstance().deleteDeletedContactMoment(arr)
        } else if (id == NotificationCenter.momentUnreadMessageCount) {
            // The count argument is not stored here. The moment row re-reads it from preferences
            // when it is rebound.
            args[0] as Int
            lastUid = args[1] as Int
            adapter.notifyItemChanged(momentRow)
        } else if (id == NotificationCenter.getConfig) {
            showWallet = preferences?.getBoolean("showWallet", false) ?: false
            showBot = preferences?.getBoolean("showBot", false) ?: false
            // Toggling showBot or showWallet shifts the later positions, so the rows are
            // recomputed and the whole list is rebound rather than single items.
            initRows()
            adapter.notifyDataSetChanged()
        }
    }

    inner class ListAdapter : RecyclerListView.SelectionAdapter() {
        /**
         * 0 is the moment row, 1 is an icon-and-label entry, and 2 is a spacer. Any position not
         * listed falls back to a spacer.
         */
        override fun getItemViewType(position: Int): Int =
                when (position) {
                    momentRow -> 0
                    stickerRow, robotsRow, scanRow, saveMessageRow, shakeRow, coinWalletRow, nearbyRow -> 1
                    emptyRow0, emptyRow1, emptyRow2, emptyRow3 -> 2
                    else -> 2
                }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            when (viewType) {
                0 -> {
                    view = View.inflate(context, R.layout.item_discovery_moment, null)
                    // A view inflated with a null parent has no layout params, so RecyclerView
                    // params with a fixed 48dp height are set here.
                    view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48f))
                }
                1 -> {
                    view = View.inflate(context, R.layout.item_discovery, null)
                    if (view != null) {
                        view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(48f))
                    }
                }
                2 -> {
                    view = EmptyCell(context)
                    view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
                }
                3 -> {
                    view = TextInfoPrivacyCell(context)
                    view.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"))
                }
            }
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Type 1 is shared by several rows, so the content is chosen by position. Recycled
            // holders keep whatever the previous bind set.
            when (holder?.itemViewType) {
                1 -> {
                    val view = holder.itemView
                    view.setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                    val iconImg = view?.findViewById<ImageView>(R.id.iconImg)
                    val textName = view?.findViewById<TextView>(R.id.textName)
                    textName?.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                    val dividerView = view?.findViewById<DividerCell2>(R.id.dividerView)
                    dividerView?.setDividerPaint(Theme.customDividerPaint)
                    when {
                        position == shakeRow -> {
                            iconImg?.setImageResource(R.drawable.icon_discover_shake)
                            textName?.text = LocaleController.getString("ShakeMoment", R.string.ShakeMoment)
                            dividerView?.visibility = View.GONE
                        }
                        position == scanRow -> {
                            iconImg?.setImageResource(R.drawable.icon_discover_scan)
                            textName?.text = LocaleController.getString("Scan", R.string.Scan)
                            dividerView?.visibility = View.GONE
                        }
                        position == nearbyRow -> {
                            iconImg?.setImageResource(R.drawable.icon_nearby)
                            textName?.text = LocaleController.getString("NearbyPeople", R.string.NearbyPeople)
                            dividerView?.visibility = View.GONE
                        }
                        position == saveMessageRow -> {
                            iconImg?.setImageResource(R.drawable.icon_discover_cloud_disk)
                            textName?.text = LocaleController.getString("CloudDisk", R.string.CloudDisk)
                            dividerView?.visibility = View.GONE
                        }
                        position == stickerRow -> {
                            iconImg?.setImageResource(R.drawable.icon_discover_sticker_store)
                            textName?.text = LocaleController.getString("StickerStore", R.string.StickerStore)
                            dividerView?.visibility = View.GONE
                        }
                        position == robotsRow -> {
                            iconImg?.setImageResource(R.drawable.icon_discover_rebot_mall)
                            textName?.text = LocaleController.getString("RobotMall", R.string.RobotMall)
                        }
                        position == coinWalletRow -> {
                            iconImg?.setImageResource(R.drawable.icon_discover_coin_wallet)
                            textName?.text = LocaleController.getString("CoinWallet", R.string.CoinWallet)
                            dividerView?.visibility = View.GONE
                        }
                    }
                }

                0 -> {
                    val view = holder.itemView
                    view?.setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                    val iconImg = view?.findViewById<ImageView>(R.id.iconImg)
                    val textName = view?.findViewById<TextView>(R.id.textName)
                    textName?.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
                    val momCount = view?.findViewById<DotCounterView>(R.id.momCount)
                    // This throws if the moment layout has no momCount view.
                    momCount!!.setTextSize(AndroidUtilities.dp(11f))
                    val dividerView = view?.findViewById<DividerCell2>(R.id.dividerView)
                    dividerView?.setDividerPaint(Theme.customDividerPaint)

                    iconImg?.setImageResource(R.drawable.icon_discover_moment)
                    textName?.text = LocaleController.getString("Moments", R.string.Moments)
                    val arrorView = view?.findViewById<ImageView>(R.id.arrorView)
                    arrorView?.visibility = View.VISIBLE

                    // The badge reads the count from preferences, not from the notification, so
                    // the stored value is the source of truth for this row.
                    val unreadCount = preferences!!.getInt("momentUnreadMessageCount", 0)
                    // A count of zero or less shows no number. Only the unseen-updates flag
                    // decides whether a dot appears.
                    if (unreadCount <= 0) {
                        // no unread count: show a small dot while there are unseen updates
                        if (MomentUpdateController.isRead)
                            momCount.visibility = View.GONE
                        else {
                            momCount.setTextSize(AndroidUtilities.dp(5f))
                            momCount.setText("")
                            momCount.visibility = View.VISIBLE
                        }

                    } else {
                        momCount.setTextSize(AndroidUtilities.dp(11f))
                        momCount.setNumber(unreadCount)
                        momCount.visibility = View.VISIBLE
                    }

                }
                else -> {
                }
            }
        }

        override fun getItemCount(): Int = rowCount

        /**
         * Only navigable rows are clickable. Spacer positions return false, so taps on them never
         * reach the click listener.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean =
                holder?.adapterPosition == momentRow
                        || holder?.adapterPosition == stickerRow
                        || holder?.adapterPosition == robotsRow
                        || holder?.adapterPosition == scanRow
                        || holder?.adapterPosition == shakeRow
                        || holder?.adapterPosition == saveMessageRow
                        || holder?.adapterPosition == coinWalletRow
                        || holder?.adapterPosition == nearbyRow
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // grantResults can come back empty when the request is interrupted, so it is checked
        // before indexing. Only one permission is requested per code, so index 0 is the one that
        // matters.
        if (requestCode == 20 && grantResults.isNotEmpty()) {
            val granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted)
                presentFragment(QrScanActivity())
        } else if (requestCode == 2 && grantResults.isNotEmpty()) {
            val granted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (granted)
                presentFragment(NearbyPeopleActivity())
        }
    }

    fun getThemeDescriptions(actBar: ActionBar, sideMenu: RecyclerView, btmBar: BottomBar): Array<ThemeDescription> {
        return arrayOf()
    }

    interface DiscoveryDelegate {
        fun updateUnreadMsgs(unreadCount: Int, lastUid: Int)
    }
}
