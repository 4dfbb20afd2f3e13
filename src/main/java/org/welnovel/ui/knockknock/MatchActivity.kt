/*
 * Runs a matching chat screen: a door animation view sits in front until the session reports a
 * match, then fades out to reveal a chat list and an input bar. Nearly every state change arrives
 * as a NotificationCenter event. createView subscribes to those events, onFragmentDestroy
 * unsubscribes, and didReceivedNotification dispatches them by id to update the door, the action
 * bar items, the loading banner and the adapter. Outgoing text, images, camera shots and audio all
 * go through SessionManager.instance, whose account is set in onFragmentCreate before any view
 * exists. Resets run as chained fade animations, so the door is visible again before the adapter
 * is cleared and the session is reset or rematched.
 */
package org.welnovel.ui.knockknock

import android.Manifest
import android.animation.ValueAnimator
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.Point
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Vibrator
import android.provider.Settings
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory
import com.github.florent37.viewanimator.ViewAnimator

import java.util.ArrayList
import java.util.UUID

import pelrovik.KnockMessageProto

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MediaController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.SendMessagesHelper
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.VideoEditedInfo
import org.welnovel.messenger.databinding.ActivityMatchBinding
import org.welnovel.messenger.wallet.showErrorAlert
import org.welnovel.messenger.gone
import org.welnovel.messenger.invisible
import org.welnovel.messenger.visible
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.CheckBoxCell
import org.welnovel.ui.PhotoPickerDialog2
import org.welnovel.ui.components.ChatActivityEnterView
import org.welnovel.ui.components.ChatAttachView.CameraAttachDialog
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.SizeNotifierFrameLayout
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.knockknock.adapter.KnockChatAdapter
import org.welnovel.ui.knockknock.viewModel.MatchViewModel
import org.welnovel.ui.moment.util.RxNetTool
import org.welnovel.ui.userguidance.UserGuidance

class MatchActivity : ActionBarFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * Points the session manager at the selected account before the base creation runs, so every
     * later SessionManager call from this fragment acts on that account.
     */
    override fun onFragmentCreate(): Boolean {
        SessionManager.instance.currentAccount = UserConfig.selectedAccount
        return super.onFragmentCreate()
    }

    private lateinit var adapter: KnockChatAdapter

    private var doorInit = false
    lateinit var mBinding: ActivityMatchBinding
    private var mViewModel: MatchViewModel? = null
    private var mProfile: MatchProfile? = null
    internal lateinit var enterView: ChatActivityEnterView
    internal lateinit var chatList: RecyclerView
    /**
     * Set and cleared only by the speed-limit notifications. While it is true, onMessageSend shows
     * a toast and keeps the typed text instead of sending it.
     */
    private var banned: Boolean = false

    /**
     * Bar holding the add-friend and rematch buttons. It is only shown by the
     * leave-add-contact-tip notification while the session is in the safe house, and both reset
     * paths hide it again.
     */
    internal lateinit var addFriendContainer: LinearLayout

    private lateinit var loadingView: LottieAnimationView
    private lateinit var loadingText: TextView
    /**
     * Top banner holding the looping Lottie icon and the status text. Connecting and fetching
     * events show it with matching text, and fetch success hides it.
     */
    private lateinit var loadingContainer: LinearLayout

    override fun createView(context: Context): View? {

        // Every id registered here has a matching removeObserver in onFragmentDestroy. A new id
        // added only here would leave this fragment subscribed after it is destroyed.
        getNotificationCenter().addObserver(this, NotificationCenter.knockMatched)
        getNotificationCenter().addObserver(this, NotificationCenter.knockConnecting)
        getNotificationCenter().addObserver(this, NotificationCenter.knockFetching)
        getNotificationCenter().addObserver(this, NotificationCenter.knockFetchSuccess)
        getNotificationCenter().addObserver(this, NotificationCenter.knockLeaveAddContactTip)
        getNotificationCenter().addObserver(this, NotificationCenter.knockUnBannedBySpeedLimit)
        getNotificationCenter().addObserver(this, NotificationCenter.knockBannedBySpeedLimit)
        getNotificationCenter().addObserver(this, NotificationCenter.knockSendError)
        getNotificationCenter().addObserver(this, NotificationCenter.knockKicked)
        getNotificationCenter().addObserver(this, NotificationCenter.knockTokenInvalid)
        getNotificationCenter().addObserver(this, NotificationCenter.knockReset)
        getNotificationCenter().addObserver(this, NotificationCenter.knockReadyToKick)
        getNotificationCenter().addObserver(this, NotificationCenter.knockAudioSent)
        getNotificationCenter().addObserver(this, NotificationCenter.knockDoorOpened)
        getNotificationCenter().addObserver(this, NotificationCenter.knockReceivedMessage)
        getNotificationCenter().addObserver(this, NotificationCenter.knockSendMessage)
        getNotificationCenter().addObserver(this, NotificationCenter.clickedChatAttachViewButton)

        // With swipe-back off, leaving goes through the back button or the back menu item. Both
        // call finish(), which may hide a popup, reset the chat or ask for confirmation instead of
        // closing.
        swipeBackEnabled = false

        // Paired with the false post at the end of onFragmentDestroy. Dropping either side would
        // leave the status bar style switched.
        getNotificationCenter().postNotificationName(NotificationCenter.setStatusBarLignt, true)

        // Starts empty. Rows are appended only from notifications, and the adapter is attached to
        // chatList only in showChat.
        adapter = KnockChatAdapter(parentActivity, ArrayList<KnockChatAdapter.MessageWrapper>())

        actionBar.setAllowOverlayTitle(false)
        actionBar.setAddToContainer(false)
        actionBar.setTitleColor(Color.WHITE)
        actionBar.setBackgroundColor(Color.TRANSPARENT)
        actionBar.setItemsColor(Theme.getColor(Theme.key_MomentBackTitle), false)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        // Id -1 is the back arrow and is routed to finish(). Id 1 adds a friend but first needs a
        // network connection. Id 2 opens the FAQ, guarded by clickedTip.
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finish()
                } else if (id == 1) {
                    if (!RxNetTool.isConnected(parentActivity!!)) {
                        showErrorAlert(parentActivity!!, "Potato", LocaleController.getString("NetworkError", R.string.WalletNetError))
                        return
                    }
                    SessionManager.instance.addFriend()
                } else if (id == 2 && !clickedTip) {
                    // Debounce: the flag resets on the UI thread after 2000 ms, so repeated taps
                    // within two seconds start at most one loading dialog and FAQ request. The
                    // same dialog goes to both handlers so either of them can dismiss it.
                    clickedTip = true
                    val loadingDialog = LoadingDialog(parentActivity!!)
                    loadingDialog.show()
                    SessionManager.instance.getFaq(KnockQaResultHandler(loadingDialog, this@MatchActivity), LoadingDismissAction(loadingDialog))
                    AndroidUtilities.runOnUIThread(Runnable { clickedTip = false }, 2000)
                }
            }
        })


        val menu = actionBar.createMenu()
        menu.addItem(1, R.drawable.btn_knocktalk_addfriend)
        menu.addItem(2, R.drawable.btn_knocktalk_fqa)
        // The add-friend item starts hidden. knockMatched shows it and hides the FAQ item, and
        // reset and resetButNotMatch reverse that through fresh createMenu().getItem lookups.
        val add = menu.getItem(1)
        add.gone()

        // Must run before the cast below, which relies on MatchChatFrameLayout being a
        // SizeNotifierFrameLayout.
        initFragmentView(context)
        val layout = fragmentView as SizeNotifierFrameLayout

        mBinding = DataBindingUtil.bind<ActivityMatchBinding>(LayoutInflater.from(context).inflate(R.layout.activity_match, null))!!

        // Children are stacked in the order they are added. The door layout goes in first, so the
        // action bar, list, input bar, friend bar and banner all draw over it.
        layout.addView(mBinding.root)
        mProfile = MatchProfile()

        // Creates the input bar before it is added to the layout. It is added after chatList so it
        // covers the bottom of the list.
        initEnterView(layout)

        // setAddToContainer(false) earlier means the action bar is placed here by hand, above the
        // door layout.
        layout.addView(actionBar)

        chatList = RecyclerView(parentActivity)
        chatList.layoutManager = LinearLayoutManager(parentActivity)
        chatList.gone()

        // Any touch on the list hides the keyboard and the emoji popup. Returning false still lets
        // the RecyclerView scroll.
        chatList.setOnTouchListener { view, motionEvent ->
            AndroidUtilities.hideKeyboard(enterView)
            enterView.hidePopup(false)
            false
        }
        layout.addView(chatList, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))

        layout.addView(enterView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM or Gravity.LEFT))

        addFriendContainer = LayoutInflater.from(parentActivity).inflate(R.layout.knock_add_friend, null, false) as LinearLayout
        addFriendContainer.findViewById<TextView>(R.id.addFriend).text = LocaleController.getString("add", R.string.knock_add)
        addFriendContainer.findViewById<TextView>(R.id.reMatch).text = LocaleController.getString("rematch", R.string.knock_change)

        // 60 dp tall with a 70 dp bottom margin, so the bar sits above the input area.
        layout.addView(addFriendContainer, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 60f, Gravity.BOTTOM, 0f, 0f, 0f, 70f))

        loadingView = LottieAnimationView(context)
        loadingView.repeatCount = ValueAnimator.INFINITE
        // Parses the animation synchronously on the calling thread. The !! throws if the asset
        // fails to load.
        loadingView.setComposition(LottieCompositionFactory.fromAssetSync(context, "json/anim/knock_loading.json").value!!)
        loadingView.playAnimation()

        loadingText = TextView(context)
        loadingText.textSize = 14f
        loadingText.setTextColor(Color.WHITE)
        loadingText.text = LocaleController.getString("connecting", R.string.connecting)

        loadingContainer = LinearLayout(context)
        loadingContainer.orientation = LinearLayout.HORIZONTAL

        loadingContainer.addView(loadingView, LayoutHelper.createLinear(15, 15, Gravity.CENTER))
        loadingContainer.addView(loadingText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 5, 0, 0, 0))

        // The top margin is the status bar height converted to dp plus 15 dp, so the banner clears
        // the status bar. It stays hidden until a connecting or fetching event arrives.
        layout.addView(loadingContainer, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 45f, Gravity.CENTER_HORIZONTAL or Gravity.TOP, 0f, AndroidUtilities.px2dip(AndroidUtilities.statusBarHeight) + 15f, 0f, 0f))
        loadingContainer.gone()

        // A double tap starts matching. It is ignored while already in the safe house and stopped
        // with an alert when offline. Otherwise it either builds a session with JoinMatchAction or
        // calls joinMatch directly with a door-animation action and a network-error action.
        mBinding.doorView.setOnDoubleTap{
            if (SessionManager.instance.inSafeHouse) {
                return@setOnDoubleTap
            }

            if (!RxNetTool.isConnected(parentActivity!!)) {
                showErrorAlert(parentActivity!!, "Potato", LocaleController.getString("NetworkError", R.string.WalletNetError))
                return@setOnDoubleTap
            }

            if (SessionManager.instance.notAllowMatch()) {
                showAlertDialog(LocaleController.getString("NetworkError", R.string.WalletNetError),
                        LocaleController.getString("OK", R.string.OK),
                        DialogInterface.OnClickListener { dialog, which ->
                            dialog.dismiss()
                        },
                        LocaleController.getString("cancel", R.string.Cancel),
                        DialogInterface.OnClickListener { dialog, which ->
                            finishFragment()
                        }
                )
            }

            // needBuild chooses the path: buildSession(false, JoinMatchAction(this)) when a
            // session must be built first, or joinMatch straight away.
            if (SessionManager.instance.needBuild()) {
                SessionManager.instance.buildSession(false, JoinMatchAction(this))
            } else {
                SessionManager.instance.joinMatch(
                        DoorAnimAction(this), NetworkErrorAlertAction(this))

            }
        }

        // Session building starts as soon as the view exists, before the user taps the door.
        SessionManager.instance.buildSession()
        return fragmentView
    }

    //chat attach view
    private val attach_camera = 1
    /**
     * attach_gallery (0) and attach_camera (1) are compared with the Int carried as the first
     * argument of clickedChatAttachViewButton.
     */
    private var attach_gallery = 0
    private var cameraAlert: CameraAttachDialog? = null
    private var photoPickerDialog: PhotoPickerDialog2? = null
    /**
     * The gallery path needs READ_EXTERNAL_STORAGE on API 23 and above. If it is missing, this
     * requests it with code 4 and returns, so the user must tap again after granting. This
     * fragment only reacts itself to code 17.
     */
    private fun handleChatAttachViewItemClick(which: Int) {

        if (parentActivity == null) {
            return
        }

        if (which == attach_gallery) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (parentActivity!!.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {

                    parentActivity!!.requestPermissions(arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), 4)
                    return
                }
            }
            // The picker is built lazily once and reused. Its delegate hides the input bar while
            // the picker shows and restores it as soon as hiding starts.
            if (photoPickerDialog == null) {
                photoPickerDialog = PhotoPickerDialog2(this, true)
                photoPickerDialog!!.setDelegate(object : PhotoPickerDialog2.PhotoPickerDialogDelegate {
                    override fun hide() {
                    }

                    override fun show() {
                        enterView.lockedAtAttachView()
                        enterView.setVisibility(View.INVISIBLE)
                    }

                    override fun startHide() {
                        enterView.setVisibility(View.VISIBLE)
                    }

                    // Gives the picker the bottom-right corner of the chat list in its parent's
                    // coordinates.
                    override fun getMessageCellRBPoint(): Point? {
                        return Point(chatList.right, chatList.bottom)
                    }

                    // Each selected file is sent as its own image message by path, and byGroup and
                    // forceDocument are ignored. A null path throws at the !!.
                    override fun onSend(files: ArrayList<SendMessagesHelper.SendingMediaInfo>, byGroup: Boolean, forceDocument: Boolean) {
                        Log.i("knock", "onSend1")
                        enterView.hidePopup(true)
                        photoPickerDialog?.hide()
                        for (mediaInfo in files) {
                            SessionManager.instance.sendImageMessage(mediaInfo.path!!)
                        }
                    }

                    override fun onSend(media: SendMessagesHelper.SendingMediaInfo) {
                        Log.i("knock", "onSend2")
                        ArrayList<SendMessagesHelper.SendingMediaInfo>().add(media)
                        SessionManager.instance.sendImageMessage(media.path!!)
                    }
                })
            }

            photoPickerDialog?.show()

        } else if (which == attach_camera) {

            // The camera is refused during a video or voice call, with a toast for each active
            // call type.
            if (AndroidUtilities.isOnVideoCall() || AndroidUtilities.isOnVoiceCall()) {
                if (AndroidUtilities.isOnVideoCall()) {
                    AndroidUtilities.toastInMiddle(LocaleController.getString("VoIPOnVideoCall", R.string.VoIPOnVideoCall))
                }
                if (AndroidUtilities.isOnVoiceCall()) {
                    AndroidUtilities.toastInMiddle(LocaleController.getString("VoIPOnVoiceCall", R.string.VoIPOnVoiceCall))
                }
                return
            }
            openCameraAlert()
        }
    }

    /**
     * Prepares or reuses the camera dialog and closes the keyboard explicitly on API 21 and 22.
     * After 300 ms it shows the dialog and opens the camera.
     */
    private fun openCameraAlert() {

        if (parentActivity == null) {
            return
        }
        createCameraAlert()
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP || Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1) {
            enterView.closeKeyboard()
        }
        ApplicationLoader.applicationHandler.postDelayed({
            // Checked when the delayed task runs, not when it is posted. A permission denial
            // inside those 300 ms sets cameraAlert to null, and then nothing opens.
            if (cameraAlert != null) {
                cameraAlert?.show()
                cameraAlert?.openCamera()
            }
        }, 300)
    }

    private fun createCameraAlert() {

        if (parentActivity == null) {
            return
        }

        // Created once and reused across openings. Recording is turned off, so only
        // onMediaCaptured sends anything, as an image message by path.
        if (cameraAlert == null) {
            cameraAlert = CameraAttachDialog(parentActivity!!, this)
            // The alert is photo-only (recording disabled). Only onMediaCaptured sends anything, as an
            // image message.
            cameraAlert!!.setMaxRecordSeconds(60)
            cameraAlert?.setCanRecord(false)
            cameraAlert?.setCaptureListener(object : CameraAttachDialog.CameraCaptureListener {
                override fun onCameraOpened() {
                    enterView.closeKeyboard()
                    cameraAlert?.checkPermissionsAndOpen(true)
                    cameraAlert?.openCamera()
                }

                override fun onCaptureFailed() {
                }

                override fun onMediaCaptured(media: MediaController.MediaEntry, videoEdit: VideoEditedInfo?) {
                    SessionManager.instance.sendImageMessage(media.path!!)
                }
            })
        }
        // Runs on every call, including for a reused dialog.
        cameraAlert?.checkPermissionsAndOpen(true)
    }

    /**
     * The result always goes to the input bar first. For code 17 with a live camera dialog, any
     * entry that is not PERMISSION_GRANTED counts as a denial, and an empty grantResults counts as
     * granted.
     */
    override fun onRequestPermissionsResultFragment(requestCode: Int, permissions: Array<String>?, grantResults: IntArray) {
        enterView.onRequestPermissionsResultFragment(requestCode, permissions, grantResults)
        if (requestCode == 17 && cameraAlert != null) {
            var granted = true
            for (i in grantResults) {
                if (i != PackageManager.PERMISSION_GRANTED) {
                    granted = false
                }
            }
            // On denial the dialog is closed, released and set to null, so the next
            // openCameraAlert builds a fresh one. The alert shown offers a shortcut to this app's
            // details page in Settings.
            if (!granted) {
                cameraAlert?.closeCamera(false)
                cameraAlert?.dismiss()
                cameraAlert?.release()
                cameraAlert = null
                val builder = AlertDialog.Builder(parentActivity)
                builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
                builder.setMessage(LocaleController.getString("PermissionNoCamera", R.string.PermissionNoCamera))
                builder.setNegativeButton(LocaleController.getString("PermissionOpenSettings", R.string.PermissionOpenSettings)) { dialog, which ->
                    try {
                        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        intent.data = Uri.parse("package:" + ApplicationLoader.applicationContext.packageName)
                        parentActivity!!.startActivity(intent)
                    } catch (e: Exception) {
                        FileLog.e(e)
                    }
                }
                builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null)
                builder.show()
            } else {
                // Permissions were granted, so the existing dialog continues with
                // checkPermissionsAndOpen(false).
                cameraAlert?.checkPermissionsAndOpen(false)
            }
        }
    }

    /**
     * Uses the single-argument Vibrator.vibrate(long) and needs parentActivity to be non-null.
     */
    private fun vibrate(time: Long) {
        val v = parentActivity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        v.vibrate(time)
    }

    /**
     * The input bar starts invisible and only appears in showChat. Stickers and GIFs are disabled
     * for it.
     */
    private fun initEnterView(decor: SizeNotifierFrameLayout)  {
        enterView = ChatActivityEnterView(parentActivity!!, decor, null, true, true)
        enterView.invisible()
        enterView.setAllowStickersAndGifs(false, false)
        enterView.setFromKnock(true)
        enterView.setDelegate(object : ChatActivityEnterView.ChatActivityEnterViewDelegate {
            // A banned sender gets a toast and keeps the input, and a null message is ignored.
            // Otherwise the text goes to the session and the input is cleared. No row is added
            // here; sent rows arrive through knockSendMessage.
            override fun onMessageSend(message: CharSequence?) {

                if (banned) {
                    Toast.makeText(parentActivity, LocaleController.getString("limit", R.string.knock_send_limit), Toast.LENGTH_SHORT).show()
                    return
                }
                if (message == null) {
                    return
                }
                SessionManager.instance.sendTextMessage(message.toString())
                enterView.clearInput()
            }

            override fun needSendTyping() {

            }

            override fun onTextChanged(text: CharSequence, bigChange: Boolean) {

            }

            override fun onAttachButtonHidden() {
                scroll()
                if (actionBar.isSearchFieldVisible) {

                }
            }

            override fun onAttachButtonShow() {

                scroll()
                if (actionBar.isSearchFieldVisible) {

                }
            }

            // Scrolls to the newest row only when the reported size differs from the last one
            // seen. For example, sizes 0, 500, 500 give a single scroll.
            override fun onWindowSizeChanged(size: Int) {
                if (size != currentSize) {
                    currentSize = size
                    scroll()
                }
            }

            override fun onStickersTab(opened: Boolean) {

            }

            override fun didPressedAttachButton() {

            }

            override fun needStartRecordVideo(state: Int) {
            }

            override fun onSwitchRecordMode(video: Boolean) {

            }

            override fun onPreAudioVideoRecord() {

            }

            override fun needStartRecordAudio(state: Int) {
            }

            override fun onMessageEditEnd(loading: Boolean) {

            }

            override fun needChangeVideoPreviewState(state: Int, seekProgress: Float) {

            }

            override fun needShowMediaBanHint() {

            }

            // Lives in the delegate object and starts at 0, so the first non-zero size always
            // triggers a scroll.
            private var currentSize: Int = 0
        })
    }

    /**
     * createView casts this view to SizeNotifierFrameLayout right after this call.
     */
    private fun initFragmentView(context: Context) {
        fragmentView = MatchChatFrameLayout(context, this)
    }

    /**
     * Jumps to the last row without animation. The guard avoids scrolling to position -1 when the
     * adapter is empty.
     */
    private fun scroll() {
        if (adapter.itemCount > 0) {
            chatList.scrollToPosition(adapter.itemCount - 1)
        }
    }

    /**
     * Restarts the door intro animation every time the fragment becomes fully visible, then checks
     * whether user guidance should be shown.
     */
    override fun onBecomeFullyVisible() {
        FileLog.i("knock, onBecomeFullyVisible")
        super.onBecomeFullyVisible()
        mBinding.doorView.startInitAnim()
        doorInit = true
        showUserGuidance()
    }

    private fun showUserGuidance() {
        UserGuidance.checkNeedShowGuidance(currentAccount, ApplicationLoader.applicationContext, null, null, 5, 1)
    }

    /**
     * A chain of id checks. Arguments are cast by position without checks, so a payload of the
     * wrong type throws ClassCastException.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.knockConnecting) {
            loadingText.text = LocaleController.getString("connecting", R.string.connecting)
            loadingContainer.visible()
        } else if (id == NotificationCenter.knockFetching) {
            loadingText.text = LocaleController.getString("receiving", R.string.receiving)
            loadingContainer.visible()
        } else if (id == NotificationCenter.knockFetchSuccess) {
            loadingContainer.gone()
        } else if (id == NotificationCenter.knockBannedBySpeedLimit) {
            banned = true
        } else if (id == NotificationCenter.knockUnBannedBySpeedLimit) {
            banned = false
        } else if (id == NotificationCenter.knockReset) {
            // A match timeout puts the door back to its initial state, vibrates for 300 ms and
            // shows the timeout alert.
            mBinding.doorView.resetToInitialed()
            vibrate(300)
            showErrorAlert(parentActivity!!, "Potato", LocaleController.getString("timeout", R.string.knock_match_timeout))

        } else if (id == NotificationCenter.knockMatched) {

            // On a match the door opens, the add-friend item is shown and the FAQ item hidden. A
            // locally built row with code -1 and a fresh UUID is then appended.
            mBinding.doorView.openDoor()

            val add = actionBar.createMenu().getItem(1)
            add.visible()

            val report = actionBar.createMenu().getItem(2)
            report.gone()

            val wrapper = KnockChatAdapter.MessageWrapper(UUID.randomUUID().toString(), true, KnockMessageProto.MediaMessage.newBuilder().setCode(-1).build())
            adapter.addMessage(wrapper)

        } else if (id == NotificationCenter.knockLeaveAddContactTip) {

            // Only acts inside the safe house. The add-friend button is hidden once the two users
            // are already friends.
            if (!SessionManager.instance.inSafeHouse) {
                return
            }
            if (SessionManager.instance.isBecomeFriend()) {
                addFriendContainer.findViewById<View>(R.id.addFriend).gone()
            } else {
                addFriendContainer.findViewById<View>(R.id.addFriend).visible()
            }

            addFriendContainer.visible()
            ViewAnimator.animate(addFriendContainer).alpha(0f, 1f).duration(200).start()
            // Re-registered on every notification. setOnClickListener replaces the previous
            // listener, so handlers do not stack.
            addFriendContainer.findViewById<TextView>(R.id.addFriend).setOnClickListener { v -> SessionManager.instance.addFriend() }
            // Rematch fades the bar out over 200 ms. When that ends, it resets the door, plays the
            // knock and then runs the full reset() sequence.
            addFriendContainer.findViewById<TextView>(R.id.reMatch).setOnClickListener{ v ->
                ViewAnimator.animate(addFriendContainer).alpha(1f, 0f).onStop {
                    addFriendContainer.gone()
                    mBinding.doorView.resetToInitialed()
                    mBinding.doorView.playKnock()
                    reset()
                }.duration(200).start()
            }

            // A code -2 row is appended only when the adapter asks for one and the users are not
            // friends yet.
            if (adapter.isNeedToShowAddContact() && !SessionManager.instance.isBecomeFriend()) {
                val wrapper = KnockChatAdapter.MessageWrapper(UUID.randomUUID().toString(), true, KnockMessageProto.MediaMessage.newBuilder().setCode(-2).build())
                adapter.addMessage(wrapper)
            }
        } else if (id == NotificationCenter.clickedChatAttachViewButton) {
            // args[0] is the tapped item index, compared with attach_gallery and attach_camera.
            handleChatAttachViewItemClick(args[0] as Int)
        } else if (id == NotificationCenter.knockDoorOpened) {
            // The door fades out first, and the chat is shown when that animation stops.
            hideMatchDoorView()
        } else if (id == NotificationCenter.knockAudioSent) {

            // args holds [0] the length as a Long, [1] the audio bytes and [2] a String. A length
            // under 1000 is dropped: 850 sends nothing, while 1200 sends with length 1200.
            val length = (args[0] as Long).toInt()
            if (length < 1000) {
                return
            }
            SessionManager.instance.sendAudioMessage(args[2] as String, args[1] as ByteArray, length)
        } else if (id == NotificationCenter.knockReadyToKick) {
            // OK rebuilds the session with true, and Cancel closes the fragment.
            showAlertDialog(LocaleController.getString("kickTips", R.string.knock_kick_tip),
                    LocaleController.getString("OK", R.string.OK),
                    DialogInterface.OnClickListener { dialog, which ->
                        SessionManager.instance.buildSession(true)
                    },
                    LocaleController.getString("cancel", R.string.Cancel),
                    DialogInterface.OnClickListener { dialog, which ->
                        finishFragment()
                    }
            )
        } else if (id == NotificationCenter.knockKicked) {
            // Tears down the connection, then resets the UI without rematching. resetButNotMatch
            // calls leaveChat again and finally SessionManager.reset(), and the alert closes the
            // fragment when dismissed.
            destroyConnection()
            resetButNotMatch()
            showAlertDialog(LocaleController.getString("kicked", R.string.knock_been_kicked),
                    LocaleController.getString("OK", R.string.OK)) { dialog -> finishFragment() }
        } else if (id == NotificationCenter.knockTokenInvalid) {
            destroyConnection()
            showAlertDialog(LocaleController.getString("exit", R.string.knock_current_chat_invalid),
                    LocaleController.getString("OK", R.string.OK)) { dialog -> finishFragment() }
        } else if (id == NotificationCenter.knockReceivedMessage) {
            // Incoming rows are built with the false flag and a fresh UUID, then the list
            // smooth-scrolls to the end.
            val messageWrapper = KnockChatAdapter.MessageWrapper(UUID.randomUUID().toString(), false, args[0] as KnockMessageProto.MediaMessage)
            adapter.addMessage(messageWrapper)
            chatList.smoothScrollToPosition(adapter.itemCount - 1)

        } else if (id == NotificationCenter.knockSendError) {
            // Marks the row whose id is args[0] as failed.
            adapter.updateMessageState(args[0] as String, false)

        } else if (id == NotificationCenter.knockSendMessage) {
            // The wrapper arrives already built and is added unchanged.
            adapter.addMessage(args[0] as KnockChatAdapter.MessageWrapper)
            chatList.smoothScrollToPosition(adapter.itemCount - 1)
        }
    }

    /**
     * A 300 ms fade-out of the door. showChat only runs when the animation stops.
     */
    private fun hideMatchDoorView() {
        ViewAnimator.animate(mBinding.doorView).alpha(1f, 0f).onStop { showChat() }.duration(300).start()
    }

    /**
     * The menu and input are cleared at once. The list and input then fade out over 300 ms, and
     * the door fades in over 500 ms. Only after about 800 ms is the adapter cleared and either a
     * rematch started or, when offline, the session just reset.
     */
    private fun reset() {
        enterView.clearInput()
        enterView.hidePopup(false)

        val add = actionBar.createMenu().getItem(1)
        add.gone()

        val report = actionBar.createMenu().getItem(2)
        report.visible()

        addFriendContainer.gone()

        ViewAnimator.animate(chatList, enterView).alpha(1f, 0f).onStop {

            enterView.gone()
            chatList.gone()

            mBinding.doorView.visible()

            ViewAnimator.animate(mBinding.doorView).alpha(0f, 1f).onStop{

                // Both clears must finish before notifyDataSetChanged, or the list would redraw
                // stale rows.
                adapter.data.clear()
                adapter.clear()
                adapter.notifyDataSetChanged()

                if (!RxNetTool.isConnected(parentActivity!!)) {
                    showErrorAlert(parentActivity!!, "Potato", LocaleController.getString("networkError", R.string.WalletNetError))
                    SessionManager.instance.reset()
                    return@onStop
                }
                mBinding.doorView.startMatchAnim()
                SessionManager.instance.resetAndMatch()
            }.duration(500).start()
        }.duration(300).start()
    }

    /**
     * Leaves the chat right away and resets the door before any fade. It ends with
     * SessionManager.reset() instead of resetAndMatch, so the door stays idle until the next
     * double tap.
     */
    private fun resetButNotMatch() {

        enterView.clearInput()
        enterView.hidePopup(false)
        addFriendContainer.gone()

        SessionManager.instance.leaveChat()

        val add = actionBar.createMenu().getItem(1)
        add.gone()

        val report = actionBar.createMenu().getItem(2)
        report.visible()

        mBinding.doorView.resetToInitialed()

        ViewAnimator.animate(chatList, enterView, addFriendContainer).alpha(1f, 0f).onStop {
            enterView.gone()
            chatList.gone()

            mBinding.doorView.visible()

            ViewAnimator.animate(mBinding.doorView).alpha(0f, 1f).onStop{

                adapter.data.clear()
                adapter.clear()
                adapter.notifyDataSetChanged()

                SessionManager.instance.reset()
            }.duration(500).start()
        }.duration(300).start()
    }

    /**
     * The adapter is attached only here, so no rows draw while the door is up. After the 500 ms
     * fade-in, requestLayout refreshes the layout of the now-visible views.
     */
    private fun showChat() {
        mBinding.doorView.gone()
        enterView.visible()
        chatList.visible()

        chatList.adapter = adapter
        ViewAnimator.animate(enterView, chatList).alpha(0f, 1f).onStop {
            fragmentView.requestLayout()
        }.duration(500).start()
    }

    /**
     * On API 24 and above in multi-window mode, the alert closes the fragment when dismissed, but
     * the rest of this method still runs. Portrait is locked on every resume and unlocked in
     * onFragmentDestroy.
     */
    override fun onResume() {
        super.onResume()
        if (Build.VERSION.SDK_INT >= 24 && parentActivity!!.isInMultiWindowMode) {
            showAlertDialog("You cannot run knockknock on multi window mode."){ dialog -> finishFragment() }
        }
        FileLog.i("knock, onResume, inSafeHouse:" + SessionManager.instance.inSafeHouse)
        AndroidUtilities.requestAdjustResizeAndHideSoftInput(parentActivity!!, classGuid)
        AndroidUtilities.lockOrientation(parentActivity!!)
        parentActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

    }

    /**
     * Releases the door view, restores orientation and resize mode, and tears down the session. It
     * then removes every observer added in createView and reverts the status bar flag. Needs
     * parentActivity to be non-null.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()

        mBinding.doorView.destroy()

        AndroidUtilities.unlockOrientation(parentActivity!!)
        AndroidUtilities.removeAdjustResize(parentActivity!!, classGuid)
        destroyConnection()

        getNotificationCenter().removeObserver(this, NotificationCenter.knockConnecting)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockFetching)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockFetchSuccess)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockMatched)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockLeaveAddContactTip)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockUnBannedBySpeedLimit)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockBannedBySpeedLimit)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockSendError)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockKicked)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockTokenInvalid)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockReadyToKick)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockReset)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockAudioSent)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockDoorOpened)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockReceivedMessage)
        getNotificationCenter().removeObserver(this, NotificationCenter.knockSendMessage)
        getNotificationCenter().removeObserver(this, NotificationCenter.clickedChatAttachViewButton)

        getNotificationCenter().postNotificationName(NotificationCenter.setStatusBarLignt, false)
    }

    /**
     * Leaves the chat before destroying the session. Both the kick and token-invalid paths and
     * onFragmentDestroy use this pair.
     */
    private fun destroyConnection() {
        SessionManager.instance.leaveChat()
        SessionManager.instance.destroySession()
    }

    /**
     * Each property read loads a new drawable and mutates it, so the SRC_IN tint does not change
     * other drawables loaded from the same resource. Callers get a new object on every access.
     */
    open class MatchProfile {

        val msgIn: Drawable
            get() {
                val resources = ApplicationLoader.applicationContext.resources
                val d = resources.getDrawable(R.drawable.msg_in).mutate()
                d.colorFilter = PorterDuffColorFilter(Color.parseColor("#4a4a6a"), PorterDuff.Mode.SRC_IN)
                return d
            }

        val msgOut: Drawable
            get() {
                val resources = ApplicationLoader.applicationContext.resources
                val d = resources.getDrawable(R.drawable.msg_out).mutate()
                d.colorFilter = PorterDuffColorFilter(Color.parseColor("#4a4a6a"), PorterDuff.Mode.SRC_IN)
                return d
            }
    }

    companion object {
        /**
         * Key in mainConfig_2 that records whether the exit confirmation should be skipped.
         */
        val NEVERSHOW_EXIT_TIP = "never_show_exit_tips"
        val profile = MatchProfile()

    }

    /**
     * Debounce flag for the FAQ menu item. It is set on tap and cleared 2000 ms later.
     */
    private var clickedTip: Boolean = false

    /**
     * Always returns false, and the fragment closes only through finishFragment inside. Checks run
     * in this order: an animating door not at step 1, an open picker, an open popup, the saved
     * skip flag, a hidden chat with no tip needed, and finally the confirmation dialog.
     */
    private fun finish(): Boolean {

        if (mBinding.doorView.isDrawing && mBinding.doorView.currentStep != 1) {
            return false
        }

        // Back first closes an open picker and its popup, and stops there.
        if (photoPickerDialog!=null && photoPickerDialog!!.isShow) {
            photoPickerDialog?.hide()
            enterView.hidePopup(true)
            return false
        }

        if (enterView.isPopupShowing) {
            enterView.hidePopup(true)
            return false
        }

        val never = getSharedPreferencesController().mainConfig_2.getBoolean(NEVERSHOW_EXIT_TIP, false)

        // With the skip flag set, back closes the fragment outside the safe house. Inside it, back
        // only resets the chat without rematching.
        if (never) {
            if (!SessionManager.instance.inSafeHouse) {
                finishFragment()
            } else {
                resetButNotMatch()
            }
            return false
        }

        // When no exit tip is needed but the chat list is visible, control falls through to the
        // dialog anyway.
        if (!SessionManager.instance.isNeedShowShowExitTip()) {
            if (chatList.getVisibility() != View.VISIBLE) {
                finishFragment()
                return false
            }
        }

        val builder = AlertDialog.Builder(parentActivity)
        builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
        builder.setMessage(LocaleController.getString("exitTip", R.string.knock_exit_tip))
        builder.setMarginTop(AndroidUtilities.dp(16F))

        val linearLayout = FrameLayout(parentActivity!!)
        // Starts false, because a true flag already returned above. Each tap on the cell toggles
        // it, and it is saved only if the user confirms.
        var checked = never
        val checkCell = CheckBoxCell(parentActivity, true)
        checkCell.setBackgroundDrawable(Theme.getSelectorDrawable(false))
        checkCell.setText(LocaleController.getString("knockIgnore", R.string.knock_ignore_tip), "", false, false)
        checkCell.setPadding(if (LocaleController.isRTL) AndroidUtilities.dp(16f) else AndroidUtilities.dp(8f), 0, if (LocaleController.isRTL) AndroidUtilities.dp(8f) else AndroidUtilities.dp(16f), 0)
        linearLayout.addView(checkCell, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 48f, Gravity.TOP or Gravity.LEFT, 8f, 0f, 0f, 0f))
        checkCell.setOnClickListener {
            checkCell.setChecked(!checked, true)
            checked = !checked
        }

        builder.setView(linearLayout)
        builder.setNegativeButton(LocaleController.getString("cancel", R.string.Cancel)) { dialog, which -> dialog.dismiss() }
        // Confirming saves the checkbox state and resets the chat without rematching. It does not
        // close the fragment, while Cancel only dismisses the dialog.
        builder.setPositiveButton(LocaleController.getString("ok", R.string.versionchecklib_confirm)) { dialog, whichButton ->
            getSharedPreferencesController().mainConfig_2.edit().putBoolean(NEVERSHOW_EXIT_TIP, checked).apply()
            resetButNotMatch()
        }

        showDialog(builder.create())

        return false
    }

    /**
     * Every back press goes through finish(), which can consume it to hide a popup or reset the
     * chat.
     */
    override fun onBackPressed(): Boolean {
        return finish()
    }
}
