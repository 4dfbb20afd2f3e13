/*
 * Shows a settings screen of on/off switches for discovery entries and sends the chosen set to the
 * server when the screen is closed. canKeepAlive loads a pair of flags per entry from the
 * account's main settings: whether the user may edit it, and whether it is shown. updateRows turns
 * the editable entries into consecutive list positions, and the inner adapter binds one switch row
 * per position. Tapping a row flips the matching show flag in memory only. markFinishing sends
 * every flag in one request, and the flags are written back to preferences and announced only
 * after the server accepts them.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.content.SharedPreferences
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController2
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.Switch
import org.welnovel.ui.components.RecyclerListView

/**
 * The screen holds its state in plain fields: one show flag and one edit flag per entry, plus a
 * row index per entry. The adapter and the request both read those fields directly.
 */
class DiscoverySettingActivity : ActionBarFragment() {

    private var listView: RecyclerListView? = null
    private var adapter: ListAdapter? = null
    /**
     * Kept from createFragmentView so the adapter can build row views and the error dialog has a
     * context; it stays null until the view is created.
     */
    private var context: Context? = null
    private var discoveryMsg: TextView? = null

    /**
     * Each entry has a pair of flags. canEdit* decides whether the entry gets a row at all, and
     * show* is the value the switch displays, toggles and sends.
     */
    private var canEditUserMoment = false
    private var showUserMoment = false

    /**
     * Set in canKeepAlive. The same editor is reused later to write the confirmed show flags after
     * a successful request.
     */
    private var preferences: SharedPreferences? = null
    private var editor: SharedPreferences.Editor? = null

    private var canEditGameCenter = false
    private var showGameCenter = false

    private var canEditNearbyPeople = false
    private var showNearbyPeople = false

    private var canEditApplet = false
    private var showApplet = false

    private var canEditBotMall = false
    private var showBotMall = false

    private var canEditSticker = false
    private var showSticker = false

    private var canEditMarket = false
    private var showMarket = false

    private var canEditLiveStreaming = false
    private var showLiveStreaming = false

    private var canEditFansX = false
    private var showFansX = false
    /**
     * An extra gate for the FansX entry. Its row exists only when both this flag and canEditFansX
     * are stored as true.
     */
    private var fansXEnabled = false

    private var canEditStory = false
    private var showStory = false

    private var canEditScan = false
    private var showScan = false

    /**
     * Number of rows built by updateRows and returned by getItemCount; it stays 0 until updateRows
     * runs.
     */
    private var itemCount = 0

    /**
     * Row positions for each entry. An index is -1 when its entry has no row, so the adapter's
     * position checks can never match it.
     */
    private var momentsRow = -1
    private var fansXRow = -1
    private var liveStreamingRow = -1
    private var gameCenterRow = -1
    private var nearbyPeopleRow = -1
    private var appletRow = -1
    private var botMallRow = -1
    private var marketRow = -1
    private var stickerRow = -1
    private var storyRow = -1
    private var scanRow = -1

    // Only entries that may be edited get a row; the others stay at -1
    private fun updateRows() {
        // Positions are given out in a fixed order: fansX, moments, live streaming, game center,
        // story, scan, nearby people, applet, bot mall, sticker, market. For example, if only
        // canEditUserMoment and canEditMarket are true, momentsRow is 0, marketRow is 1 and
        // itemCount is 2.
        itemCount = 0
        if (canEditFansX) {
            fansXRow = itemCount++
        } else {
            fansXRow = -1
        }
        if (canEditUserMoment) {
            momentsRow = itemCount++
        } else {
            momentsRow = -1
        }
        if (canEditLiveStreaming) {
            liveStreamingRow = itemCount++
        } else {
            liveStreamingRow = -1
        }
        if (canEditGameCenter) {
            gameCenterRow = itemCount++
        } else {
            gameCenterRow = -1
        }
        if (canEditStory) {
            storyRow = itemCount++
        } else {
            storyRow = -1
        }
        if (canEditScan) {
            scanRow = itemCount++
        } else {
            scanRow = -1
        }
        if (canEditNearbyPeople) {
            nearbyPeopleRow = itemCount++
        } else {
            nearbyPeopleRow = -1
        }
        if (canEditApplet) {
            appletRow = itemCount++
        } else {
            appletRow = -1
        }
        if (canEditBotMall) {
            botMallRow = itemCount++
        } else {
            botMallRow = -1
        }
        if (canEditSticker) {
            stickerRow = itemCount++
        } else {
            stickerRow = -1
        }
        if (canEditMarket) {
            marketRow = itemCount++
        } else {
            marketRow = -1
        }
    }

    /**
     * Shows the server's error text in a dialog with a single acknowledge button. It does nothing
     * when activityFragmentManager is null, since there is then nothing to show a dialog on.
     */
    private fun showErrorAlert(error: String) {
        if (activityFragmentManager == null) {
            return
        }
        val builder = AlertDialog2.AlertDialogBuilder(context)
        builder.setPositiveButton(LocaleController.getString("GotIt", R.string.GotIt), null)
        builder.setMessage(error)
        showDialog(builder.create())
    }

    /**
     * Sends every show flag, whether or not it changed, then stores them locally only if the
     * server reports no error.
     */
    private fun sendSettingsUpdate() {
        val req = TLRPC.SetDiscoverySettings()
        // The request carries each local flag as it is, matching the preferences stored below.
        // Keep both sides in step when adding an entry.
        req.show_applet = showApplet
        req.show_bot_mall = showBotMall
        req.show_market = showMarket
        req.show_game_center = showGameCenter
        req.show_user_moment = showUserMoment
        req.show_live_streaming = showLiveStreaming
        req.show_nearby_people = showNearbyPeople
        req.show_sticker = showSticker
        req.show_fansx = showFansX
        req.show_stories = showStory
        req.show_scan = showScan
        // The reply arrives through a callback. Its handling is moved onto the UI thread because
        // it shows a dialog and writes preferences that this screen reads.
        connectionsManager.sendRequest(req) { response, error ->
            AndroidUtilities.runOnUIThread {
                // On error, only the alert is shown. Preferences keep their old values, so a later
                // canKeepAlive reloads the previous state rather than the rejected toggles.
                if (error != null) {
                    showErrorAlert(error.text)
                } else {
                    // These keys must match the ones read in canKeepAlive, or a saved flag would
                    // not come back the next time the screen loads.
                    editor?.putBoolean("showUserMoment", showUserMoment)
                    editor?.putBoolean("showGameCenter", showGameCenter)
                    editor?.putBoolean("showNearbyPeople", showNearbyPeople)
                    editor?.putBoolean("showApplet", showApplet)
                    editor?.putBoolean("showBotMall", showBotMall)
                    editor?.putBoolean("showSticker", showSticker)
                    editor?.putBoolean("showMarket", showMarket)
                    editor?.putBoolean("showLiveStreaming", showLiveStreaming)
                    editor?.putBoolean("showFansX", showFansX)
                    editor?.putBoolean("showStory", showStory)
                    editor?.putBoolean("showScan", showScan)
                    // apply() updates the in-memory preferences at once and writes to disk in the
                    // background, so the values are readable right after this line.
                    editor?.apply()

                    // Tells other listeners for this account that settings changed, after the new
                    // values are already in preferences.
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.settingsUpdated)
                }
            }
        }
    }

    /**
     * Loads all flags from the account's main settings before any rows are built; updateRows
     * depends on the canEdit* values set here. A missing key reads as false, which hides that
     * entry's row and sends its flag as false.
     */
    override fun canKeepAlive(): Boolean {
        MessagesController2.getInstance(currentAccount).refreshDiscoverySettings()
        preferences = messagesController.mainSettings
        // The editor is taken once here and kept for the write in sendSettingsUpdate.
        editor = preferences?.edit()
        canEditUserMoment = preferences?.getBoolean("canEditUserMoment", false) ?: false
        showUserMoment = preferences?.getBoolean("showUserMoment", false) ?: false
        canEditGameCenter = preferences?.getBoolean("canEditGameCenter", false) ?: false
        showGameCenter = preferences?.getBoolean("showGameCenter", false) ?: false
        canEditNearbyPeople = preferences?.getBoolean("canEditNearbyPeople", false) ?: false
        showNearbyPeople = preferences?.getBoolean("showNearbyPeople", false) ?: false
        canEditApplet = preferences?.getBoolean("canEditApplet", false) ?: false
        showApplet = preferences?.getBoolean("showApplet", false) ?: false
        canEditBotMall = preferences?.getBoolean("canEditBotMall", false) ?: false
        showBotMall = preferences?.getBoolean("showBotMall", false) ?: false
        canEditSticker = preferences?.getBoolean("canEditSticker", false) ?: false
        showSticker = preferences?.getBoolean("showSticker", false) ?: false
        canEditMarket = preferences?.getBoolean("canEditMarket", false) ?: false
        showMarket = preferences?.getBoolean("showMarket", false) ?: false
        canEditLiveStreaming = preferences?.getBoolean("canEditLiveStreaming", false) ?: false
        showLiveStreaming = preferences?.getBoolean("showLiveStreaming", false) ?: false
        showFansX = preferences?.getBoolean("showFansX", false) ?: false
        fansXEnabled = preferences?.getBoolean("fansXEnabled", false) ?: false
        // Both stored flags must be true. For example, canEditFansX = true with fansXEnabled =
        // false leaves FansX without a row, though showFansX is still loaded and sent.
        canEditFansX = (preferences?.getBoolean("canEditFansX", false) ?: false) && fansXEnabled
        canEditStory = preferences?.getBoolean("canEditStory", false) ?: false
        showStory = preferences?.getBoolean("showStory", false) ?: false
        canEditScan = preferences?.getBoolean("canEditScan", false) ?: false
        showScan = preferences?.getBoolean("showScan", false) ?: false
        return true
    }

    /**
     * Closing the screen is the only point where the toggled flags leave memory, so every close
     * sends one request.
     */
    override fun markFinishing() {
        super.markFinishing()
        sendSettingsUpdate()
    }

    /**
     * Builds a frame that holds the list and a tip text pinned to the bottom, then sets up the
     * adapter and the row layout.
     */
    override fun createFragmentView(context: Context): View? {
        this.context = context
        val frameLayout = FrameLayout(context)
        // header
        actionBar.apply {
            title = LocaleController.getString("DiscoverySetting", R.string.DiscoverySetting)
            setBackButtonImage(R.drawable.icon_nav_close)
            setItemsColor(Theme.getColor("actionBarDefaultIcon"), false)
            setActionBarMenuOnItemClickListener(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(id: Int) {
                    // The back button reports item id -1, which closes the screen and so leads to
                    // markFinishing sending the settings.
                    if (id == -1) {
                        finishFragment()
                    }
                }
            })
        }
        // list
        listView = RecyclerListView(context, null, null)
        listView?.apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        }
        frameLayout.addView(listView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        // disc msg
        discoveryMsg = TextView(context).apply {
            textSize = 12f
        }
        discoveryMsg?.setTextColor(Theme.getColor(Theme.key_tipText))
        discoveryMsg?.text = LocaleController.getString("DiscoverySettingTip", R.string.DiscoverySettingTip)
        // Placed at the bottom center with a 16 dp bottom margin, as a sibling drawn over the same
        // frame as the list.
        frameLayout.addView(discoveryMsg, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0F, 0F, 0F, 16F))

        adapter = ListAdapter()
        listView?.adapter = adapter
        // Fills the row indices and itemCount from the flags loaded in canKeepAlive; until this
        // runs, getItemCount returns 0.
        updateRows()

        val req = TLRPC.SetDiscoverySettings()
        fragmentView = frameLayout
        return frameLayout
    }

    /**
     * Uses a single row layout for every entry. Which entry a row shows depends only on its
     * position compared with the row indices.
     */
    private inner class ListAdapter : RecyclerListView.SelectionAdapter() {

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            // A null holder gives a null pos, which equals no Int row index, so the method returns
            // false.
            val pos = holder?.adapterPosition
            if (pos == momentsRow
                    || pos == liveStreamingRow
                    || pos == nearbyPeopleRow
                    || pos == appletRow
                    || pos == botMallRow
                    || pos == stickerRow
                    || pos == marketRow
                    || pos == gameCenterRow
                    || pos == fansXRow
            ) {
                return true
            }
            return false
        }

        override fun getItemCount(): Int {
            return itemCount
        }

        /**
         * Rows are recycled, so every bind resets the colors, the visibility, the icon, the text,
         * the switch state and the click listener for the current position.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val itemView = holder.itemView
            val iconImg = itemView?.findViewById<ImageView>(R.id.iconImg)
            val textName = itemView?.findViewById<TextView>(R.id.textName)
            val checkBox = itemView?.findViewById<Switch>(R.id.checkBox)
            val arrowImg = itemView?.findViewById<ImageView>(R.id.arrowImg)
            val discoveryLayout = itemView?.findViewById<LinearLayout>(R.id.layout_discovery)
            val dividerView = itemView?.findViewById<View>(R.id.dividerView)


            dividerView?.setBackgroundColor(Theme.getColor("divider_global"))
            textName?.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))

            // The arrow is hidden and the switch shown on every row, because each entry here is a
            // toggle.
            arrowImg?.visibility = View.GONE
            checkBox?.visibility = View.VISIBLE


            // Assigned row indices are distinct and unused ones are -1, so at most one branch
            // matches a real position.
            when (position) {
                momentsRow -> {
                    iconImg?.setImageResource(R.drawable.icon_discover_moment)
                    textName?.text = LocaleController.getString("Moments", R.string.Moments)
                    checkBox?.setChecked(showUserMoment, false)
                    // A tap flips the field and updates the switch to match. Nothing is saved or
                    // sent here, and the new value takes effect only when markFinishing runs.
                    discoveryLayout?.setOnClickListener {
                        showUserMoment = !showUserMoment
                        checkBox?.setChecked(showUserMoment, true)
                    }
                }
                liveStreamingRow -> {
                    iconImg?.setImageResource(R.drawable.icon_discover_gamevlog)
                    textName?.text = LocaleController.getString("GirlLive", R.string.GirlLive)
                    checkBox?.setChecked(showLiveStreaming, false)
                    discoveryLayout?.setOnClickListener {
                        showLiveStreaming = !showLiveStreaming
                        checkBox?.setChecked(showLiveStreaming, true)
                    }
                }
                gameCenterRow -> {
                    iconImg?.setImageResource(R.drawable.icon_discover_gamecenter)
                    textName?.text = LocaleController.getString("GameCenter", R.string.GameCenter)
                    checkBox?.setChecked(showGameCenter, false)
                    discoveryLayout?.setOnClickListener {
                        showGameCenter = !showGameCenter
                        checkBox?.setChecked(showGameCenter, true)
                    }
                }
                nearbyPeopleRow -> {
                    iconImg?.setImageResource(R.drawable.icon_discover_peoplenearby)
                    textName?.text = LocaleController.getString("NearbyPeoples", R.string.NearbyPeoples)
                    checkBox?.setChecked(showNearbyPeople, false)
                    discoveryLayout?.setOnClickListener {
                        showNearbyPeople = !showNearbyPeople
                        checkBox?.setChecked(showNearbyPeople, true)
                    }
                }
                appletRow -> {
                    iconImg?.setImageResource(R.drawable.icon_discover_applet)
                    textName?.text = LocaleController.getString("MiniProgram", R.string.MiniProgram)
                    checkBox?.setChecked(showApplet, false)
                    discoveryLayout?.setOnClickListener {
                        showApplet = !showApplet
                        checkBox?.setChecked(showApplet, true)
                    }
                }
                botMallRow -> {
                    iconImg?.setImageResource(R.drawable.icon_discover_robot)
                    textName?.text = LocaleController.getString("RobotMall", R.string.RobotMall)
                    checkBox?.setChecked(showBotMall, false)
                    discoveryLayout?.setOnClickListener {
                        showBotMall = !showBotMall
                        checkBox?.setChecked(showBotMall, true)
                    }
                }
                stickerRow -> {
                    iconImg?.setImageResource(R.drawable.icon_discover_stickers)
                    textName?.text = LocaleController.getString("StickerStore", R.string.StickerStore)
                    checkBox?.setChecked(showSticker, false)
                    discoveryLayout?.setOnClickListener {
                        showSticker = !showSticker
                        checkBox?.setChecked(showSticker, true)
                    }
                }
                marketRow -> {
                    iconImg?.setImageResource(R.drawable.icon_discover_app)
                    textName?.text = LocaleController.getString("AppMarket", R.string.AppMarket)
                    checkBox?.setChecked(showMarket, false)
                    discoveryLayout?.setOnClickListener {
                        showMarket = !showMarket
                        checkBox?.setChecked(showMarket, true)
                    }
                }
                fansXRow -> {
                    iconImg?.setImageResource(R.drawable.icon_discover_fans)
                    textName?.text = LocaleController.getString("FansX", R.string.FansX)
                    checkBox?.setChecked(showFansX, false)
                    discoveryLayout?.setOnClickListener {
                        showFansX = !showFansX
                        checkBox?.setChecked(showFansX, true)
                    }
                }
                storyRow -> {
                    iconImg?.setImageResource(R.drawable.icon_discover_dynamic)
                    textName?.text = LocaleController.getString("MyStory", R.string.MyStory)
                    checkBox?.setChecked(showStory, false)
                    discoveryLayout?.setOnClickListener {
                        showStory = !showStory
                        checkBox?.setChecked(showStory, true)
                    }
                }
                scanRow -> {
                    iconImg?.setImageResource(R.drawable.icon_discover_scan)
                    textName?.text = LocaleController.getString("Scan", R.string.Scan)
                    checkBox?.setChecked(showScan, false)
                    discoveryLayout?.setOnClickListener {
                        showScan = !showScan
                        checkBox?.setChecked(showScan, true)
                    }
                }
            }
        }

        /**
         * viewType is not used. Each holder wraps the inflated item_discovery layout in a
         * FrameLayout that fills the list's width, and onBindViewHolder finds its child views by
         * id.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val ctx = context
            val frameLayout = ctx?.let { FrameLayout(it) }
            View.inflate(ctx, R.layout.item_discovery, frameLayout)
            frameLayout?.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            frameLayout?.setBackgroundColor(Theme.getColor("global_item_background"))
            return RecyclerListView.Holder(frameLayout)
        }
    }
}
