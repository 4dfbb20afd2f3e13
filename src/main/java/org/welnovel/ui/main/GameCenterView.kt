/*
 * Hosts the game center as a GameWebFragment inside this main view and reacts to mini-program
 * notifications for that game. GameInfo is parsed from the gameCenterUrl config at construction
 * and again each time fragment creation is attempted. Attaching to the window builds the fragment
 * once and swaps it into this view's container. Notifications filtered by the game's appId toggle
 * screenshot protection or open a ShareDialog. Each dialog item posts a share or report
 * notification, copies a link, adds a shortcut or floats the video, then closes the dialog.
 */
package org.welnovel.ui.main

import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.FragmentActivity
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.miniProgram.activity.GameWebFragment
import org.welnovel.ui.miniProgram.GameInfo
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.miniProgram.ShareDialog
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.ptactivities.MainActivity_V2

class GameCenterView(mainActivity: MainActivity_V2): BaseMainView(mainActivity) {
    private var gameCenterVisible: Boolean = false
    private var gameFragment: GameWebFragment? = null
    /**
     * Set only by a screen_shot config change; the window is secured only while this is true and
     * the view is visible.
     */
    private var screenShotDisabled = false
    /**
     * Taken from a share-menu notification's third argument and forwarded unchanged with both
     * share notifications.
     */
    private var shareFlag: Boolean = false
    private var sharePopup: ShareDialog? = null
    private var backPressEnabled = true
    private var gameInfo: GameInfo? = null
    private var ready = false

    init {
        val params: String = ApiConfig.getInstance().gameCenterUrl;
        gameInfo = MiniProgramUtils.parseMiniProgramObject(params)
        ready = true
    }

    /**
     * The config is re-parsed on every call, so a changed URL updates gameInfo. The fragment
     * itself is built only once, and only when parsing gave a GameInfo.
     */
    private fun createGameFragment() {
        val params: String = ApiConfig.getInstance().gameCenterUrl;
        gameInfo = MiniProgramUtils.parseMiniProgramObject(params)
        if (gameFragment == null && gameInfo != null) {
            gameFragment = GameWebFragment()
            // A home-screen shortcut is created only when no icon is registered for this appId
            // yet.
            if (MiniProgramUtils.getAppIcon(gameInfo!!.appId) == null) {
                MiniProgramUtils.createShortcut(mainActivity.parentActivity, gameInfo!!)
            }
            // Key is the appId, the client user id and a trailing comma, e.g. appId "g1" with user
            // 42 gives "g142,".
            val appIdWithAccount = StringBuilder(gameInfo!!.appId)
                .append(mainActivity.accountInstance.clientUserId.toString())
                .append(",").toString()
            MiniProgramUtils.setupMainFragment(appIdWithAccount)
            gameFragment?.setAppID(gameInfo?.appId)
            gameFragment?.setCloseButtonHidden(true)
            // The fragment's back press goes to the activity's back handling instead of closing
            // the game.
            gameFragment?.setOnBackPressedListener{handleBackPressed()}
        }
    }

    private fun showGameFragment() {
        val params = ApiConfig.getInstance().gameCenterUrl;
        // Nothing is shown while the game center URL is null or empty.
        if (!params.isNullOrEmpty()) {
            gameCenterVisible = true
            createGameFragment()

            // The view takes the container id so the fragment transaction below can find it as its
            // target.
            if (id != R.id.home_game_center_container) {
                id = R.id.home_game_center_container
            }
            val fragmentManager = (mainActivity.parentActivity as FragmentActivity).supportFragmentManager
            val mTransaction = fragmentManager.beginTransaction()
            // isStateSaved is only available from API 26
            if (Build.VERSION.SDK_INT < 26 || !fragmentManager.isStateSaved) {
                // commitNow applies the replace synchronously. After the state is saved the step
                // is skipped, because committing then would throw.
                mTransaction.replace(R.id.home_game_center_container, gameFragment!!).commitNow()
            }
        }
    }

    private fun setScreenShotDisabled(value: String) {
        // Only the exact value "disable" enables protection; any other value clears it.
        screenShotDisabled = value == "disable"
        applySecureFlag(visible && screenShotDisabled)
    }

    /**
     * FLAG_SECURE on the activity window blocks screenshots and screen capture of the whole
     * window.
     */
    private fun applySecureFlag(secure: Boolean) {
        if (secure) {
            mainActivity.parentActivity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        } else {
            mainActivity.parentActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
    }

    /**
     * The action bar is hidden while the game is shown and restored when it is not. Screenshot
     * protection is dropped whenever the view becomes hidden.
     */
    override fun onVisibilityChanged(visible: Boolean) {
        this.visible = visible
        applySecureFlag(visible && screenShotDisabled)
        mainActivity.actionBar.visibility = if (visible) View.GONE else View.VISIBLE
    }

    /**
     * Must register the same set of notifications that removeObservers unregisters.
     */
    override fun addObservers() {
        mainActivity.notificationCenter.apply {
            addObserver(this@GameCenterView, NotificationCenter.miniProgramConfigChanged)
            addObserver(this@GameCenterView, NotificationCenter.miniProgramShareMenu)
            addObserver(
                this@GameCenterView,
                NotificationCenter.miniProgramEvent
            )
            addObserver(this@GameCenterView, NotificationCenter.screenRotatedPortrait)
            addObserver(this@GameCenterView, NotificationCenter.screenRotatedLandscape)
        }

    }

    /**
     * Runs on every attach; repeated attaches reuse the fragment already built.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        showGameFragment()
    }

    override fun onNotification(
        id: Int,
        account: Int,
        vararg args: Any
    ) {
        if (id == NotificationCenter.miniProgramConfigChanged) {
            // Config notifications carry key, value and appId, in that order; events for other
            // mini programs are ignored.
            val receivedAppId = args[2] as String
            if (receivedAppId != gameInfo?.appId)
                return
            val paramKey = args[0] as String
            val paramValue = args[1] as String
            when (paramKey) {
                "screen_shot" -> {
                    setScreenShotDisabled(paramValue)
                }
            }
        } else if (id == NotificationCenter.miniProgramShareMenu) {
            // Share notifications carry shareInfo and appId, optionally followed by shareFlag and
            // a show flag.
            if (args.isEmpty())
                return
            val shareInfo = args[0] as String
            val sharingAppId = args[1] as String
            if (gameInfo == null || sharingAppId != gameInfo!!.appId)
                return
            var showSharePopup = true
            // With more than two arguments, both the third and the fourth are read.
            if (args.size > 2) {
                shareFlag = args[2] as Boolean
                showSharePopup = args[3] as Boolean
            }
            if (!showSharePopup) {
                return
            }
            // Any open popup is closed first; the dialog instance is then reused rather than
            // rebuilt.
            sharePopup?.dismiss()
            if (sharePopup == null) {
                sharePopup = ShareDialog(context)
            }
            val shareToFriendsItem =
                Triple(LocaleController.getString("sendtofriends", R.string.sendtofriends), Theme.webShareFriendDrawable,
                    View.OnClickListener { shareToFriends(shareInfo) })
            val shareToMomentsItem =
                Triple(LocaleController.getString("sendtomoments", R.string.sendtomoments), Theme.webShareMomentsDrawable,
                    View.OnClickListener { shareToMoments(shareInfo) })
            val addToDesktopItem =
                Triple(LocaleController.getString("AddToHome", R.string.AddToHome), Theme.webAddToDesktopDrawable,
                    View.OnClickListener { addToDesktop() })
            val showFloatingWindowItem =
                Triple(LocaleController.getString("floating", R.string.floating), Theme.webShareFloatingDrawable,
                    View.OnClickListener { showFloatingWindow() })
            val reportFeedbackItem =
                Triple(LocaleController.getString("FeedbackAndReport", R.string.FeedbackAndReport), Theme.webReportDrawable,
                    View.OnClickListener { reportGame(sharingAppId) })
            val copyGameLinkItem =
                Triple(LocaleController.getString("CopyLink", R.string.CopyLink), Theme.webCopyLinkDrawable,
                    View.OnClickListener { copyGameLink() })
            // Spacer item with an empty label, transparent icon and no click listener, separating
            // the first group of actions.
            val spacerItem = Triple("", Theme.transparent, null)
            // Items take consecutive positions, so the optional floating item shifts the rest.
            // Without video, report is 4 and copy is 5; with video, floating is 4, report 5 and
            // copy 6.
            var pos = 0
            sharePopup?.putItem(pos++, shareToFriendsItem)
            sharePopup?.putItem(pos++, shareToMomentsItem)
            sharePopup?.putItem(pos++, addToDesktopItem)
            sharePopup?.putItem(pos++, spacerItem)
            if (gameFragment != null && gameFragment!!.showingVideoViewInWeb()) {
                sharePopup?.putItem(pos++, showFloatingWindowItem)
            }
            sharePopup?.putItem(pos++, reportFeedbackItem)
            sharePopup?.putItem(pos, copyGameLinkItem)

            sharePopup?.text = gameInfo?.name
            sharePopup?.url = gameInfo?.url
            // An image is loaded from the game URL only when that URL is non-empty.
            if (gameInfo?.url?.isNotEmpty() == true) {
                sharePopup?.image = (
                    BitmapDrawable(
                        AndroidUtilities.loadBitmap(
                            gameInfo?.url
                        )
                    )
                )
            }
            sharePopup?.show()
        } else if (id == NotificationCenter.screenRotatedPortrait || id == NotificationCenter.screenRotatedLandscape) {
            // true is passed for landscape and false for portrait.
            gameFragment?.screenOrientationChange(id == NotificationCenter.screenRotatedLandscape)
        }
    }

    override fun removeObservers() {
        mainActivity.notificationCenter.apply {
            removeObserver(this@GameCenterView, NotificationCenter.miniProgramConfigChanged)
            removeObserver(this@GameCenterView, NotificationCenter.miniProgramShareMenu)
            removeObserver(
                this@GameCenterView,
                NotificationCenter.miniProgramEvent
            )
            removeObserver(this@GameCenterView, NotificationCenter.screenRotatedPortrait)
            removeObserver(this@GameCenterView, NotificationCenter.screenRotatedLandscape)
        }
    }

    private fun handleBackPressed(){
        backPressEnabled = false
        mainActivity.handleBackPress()
    }

    /**
     * Posts shareInfo with the stored shareFlag and then closes the popup, as the other item
     * handlers below do after their action.
     */
    private fun shareToFriends(shareInfo: String) {
        mainActivity.notificationCenter.postNotificationName(NotificationCenter.miniProgramShareToFriends, shareInfo, shareFlag)
        sharePopup?.dismiss()
    }

    private fun shareToMoments(shareInfo: String) {
        mainActivity.notificationCenter.postNotificationName(NotificationCenter.miniProgramShareToMoments, shareInfo, shareFlag)
        sharePopup?.dismiss()
    }

    private fun addToDesktop() {
        MiniProgramUtils.createShortcut(mainActivity.parentActivity, gameInfo)
        sharePopup?.dismiss()
    }

    private fun showFloatingWindow() {
        gameFragment?.floatingVideoView()
        sharePopup?.dismiss()
    }

    private fun reportGame(sharingAppId: String) {
        mainActivity.notificationCenter.postNotificationName(NotificationCenter.miniProgramReport, sharingAppId)
        sharePopup?.dismiss()
    }

    private fun copyGameLink() {
        // The link is built from the current appId and a confirmation toast follows the copy.
        AndroidUtilities.addToClipboard("https://messenger.example/startapp/${gameInfo?.appId}")
        AndroidUtilities.showToast(LocaleController.getString("CopySuccess", R.string.CopySuccess))
        sharePopup?.dismiss()
    }
}
