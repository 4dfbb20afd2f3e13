/*
 * Runs a full-screen QR scanner that reads codes from the live camera or from a gallery image and
 * routes the decoded text to a matching screen or listener. Camera results arrive through the
 * QrCodeScanDelegate callbacks, and gallery images are decoded in an Rx pipeline; both paths end
 * in handleScanText or handleResult, which branch on the text's prefix or host. Launch arguments
 * read in createFragmentView and canKeepAlive select modes that post the result as a notification
 * instead of opening a screen. The lastResult field stops the same code from being handled twice
 * until an alert is dismissed or a reset notification arrives. Observers added in canKeepAlive and
 * createFragmentView are removed in markFinishing, which also destroys the camera view and clears
 * the keep-screen-on flag.
 */
package org.welnovel.ui.ptactivities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Color
import android.hardware.Camera
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.os.bundleOf

import com.jalvivo.mh.webapp_extensions.views.floating_in_sdk.FloatWindowUtils_in_sdk
import com.google.gson.Gson

import io.reactivex.Observable

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.DialogTextHelper
import org.welnovel.messenger.openFansPageAnimated
import org.json.JSONException
import org.json.JSONObject
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MediaController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.ScanInfo
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.browser.Browser
import org.welnovel.messenger.camera.CameraController
import org.welnovel.messenger.camera.CameraView
import org.welnovel.messenger.wallet.afterScanPaymentQrCode
import org.welnovel.ui.wallet.model.checkPasswordAndEmailState
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.OrderPayActivity
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.PhotoPickerActivity
import org.welnovel.ui.PcLoginFragment
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.chat.ChatOpener
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.components.qrCode.QrCodeScanDelegate
import org.welnovel.ui.components.qrCode.QrScanView
import org.welnovel.ui.components.qrCode.ScanResult
import org.welnovel.ui.fans.FansUrlBuilder
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.moment.util.RxUtil

import org.welnovel.messenger.qrcode.QRCodeDecoder

/**
 * Acts as the camera view's scan listener and as an observer for the close, reset and
 * camera-initialized notifications, so its callbacks can run at any point between canKeepAlive and
 * markFinishing.
 */
class QrScanActivity : ActionBarFragment(), NotificationCenter.NotificationCenterDelegate, QrCodeScanDelegate {

    /**
     * The scan overlay view: it supplies the help click, the scan-frame bottom used to place the
     * flash control, and the tip text shown in the isBtc mode.
     */
    private var isLightOn: QrScanView? = null
    private var cameraView: CameraView? = null
    private lateinit var flashLightIcon: ImageView
    /**
     * Set only from the camera view's onCameraOpened callback; the flash toggle does nothing until
     * this is non-null.
     */
    private var camera: Camera? = null
    /**
     * Holds the last text handleResult accepted; an identical result is ignored until this is
     * reset to empty.
     */
    var lastResult = ""
    companion object
    {
        /* for mini program */
        const val KEY_FROM_MINI_PROGRAM = "isFromMiniProgram"
        const val KEY_MINI_PROGRAM_APP_ID = "miniProgramAppId"
    }
    /**
     * Tracks whether the flash was last switched on, so each tap inverts it and the brightness
     * callback keeps the control visible while it is lit.
     */
    private var flashPowerOn = false
    private var activityContext: Context? =null


    /**
     * Emptying lastResult lets the same code be handled again on the next scan.
     */
    private fun clearLastResult(){
        lastResult = ""
    }

    /**
     * Returns at once if the gallery permission check fails; otherwise it shows the in-app photo
     * picker, which either returns picked photos directly or falls back to the system picker.
     */
    private fun pickImageFromGallery() {
        if (!AndroidUtilities.checkGalleryPermission(parentActivity)) {
            return
        }
        val mediaPopupWindow = PhotoPickerActivity(true, false, false, null)
        mediaPopupWindow.setDelegate(object : PhotoPickerActivity.PhotoPickerDelegate {
            override fun onOpenSystemGallery() {
                try {
                    val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
                    photoPickerIntent.type = "image/*"
                    // Request code 21 is the one onFragmentResult matches to read the chosen image
                    // back.
                    startActivityForResult(photoPickerIntent, 21)
                } catch (e: Exception) {
                    FileLog.error(e)
                }
            }

            override fun onPhotosSelected(photos: ArrayList<MediaController.PhotoEntry>) {
                // Only the first selected photo is scanned, and any others are ignored.
                val photoPath = photos[0].path
                scanImagePath(photoPath)
            }
        })
        presentFragment(mediaPopupWindow)
    }

    /**
     * Keeps the flash icon and its hint text in step with the flash state, with the hint naming
     * the action the next tap will take.
     */
    private fun updateFlashIcon(on: Boolean) {
        if (!on) {
            flashLightIcon.setImageResource(R.drawable.flash_off)
            flashLightHintText.setText(LocaleController.getString("TouchLightUp", R.string.TouchLightUp))

        } else {
            flashLightIcon.setImageResource(R.drawable.flash_on)
            flashLightHintText.setText(LocaleController.getString("TouchOff", R.string.TouchOff))
        }
    }

    /**
     * With start true, the camera permission is checked first, and a missing permission triggers a
     * request whose answer arrives in dispatchPermissionResult. In the other cases the camera
     * controller is initialised, and openingCamera records whether it reports itself ready. The
     * camera view's initCamera(false) runs on every path, including the one that is waiting for
     * permission.
     */
    private fun openCamera(start: Boolean) {
        if (start) {
            if (parentActivity!!.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                parentActivity!!.requestPermissions(arrayOf(Manifest.permission.CAMERA), 17)
                openingCamera = false
            } else {
                CameraController.getInstance().initCamera()
                openingCamera = CameraController.getInstance().isCameraInitialized()

            }
        } else {
            CameraController.getInstance().initCamera()
            openingCamera = CameraController.getInstance().isCameraInitialized()
        }
        cameraView?.initCamera(false)
    }

    /**
     * Reflects whether the camera controller reported itself initialised at the last open attempt
     * or on the cameraInitialized notification.
     */
    private var openingCamera = false
    private var cameraViewShown = false
    private lateinit var flashContainer: LinearLayout
    private lateinit var flashLightHintText: TextView

    private var loadingDialog: LoadingDialog? = null


    /**
     * When false, markFinishing leaves the screen orientation locked. It comes from the
     * resumeSensor launch argument and is cleared by showHelpAndClose.
     */
    private var resumeSensor = true
    private var isWeb3 = false

    /**
     * Builds a listener that closes this scanner when a dialog is dismissed.
     */
    private fun createDismissListener(): DialogInterface.OnDismissListener {
        return object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                finishFragment()
            }
        }
    }

    /**
     * resumeSensor is cleared before leaving, so markFinishing keeps the orientation lock while
     * the help screen takes over.
     */
    private fun showHelpAndClose() {
        val fragment = ScanCancelFragment()
        resumeSensor  = false
        presentFragment(fragment)
        finishFragment()
    }

    /**
     * Asks for torch mode first and falls back to flash-on when turning the flash on, and asks for
     * flash-off when turning it off. Camera failures are logged and leave the state unchanged.
     */
    private fun applyFlashMode(camera: Camera, on: Boolean) {
        try {
            val parameters = camera.parameters
            val supportedModes = parameters.supportedFlashModes
            val desiredMode = if (on) {
                pickSupportedValue(supportedModes, Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_ON)
            } else {
                pickSupportedValue(supportedModes, Camera.Parameters.FLASH_MODE_OFF)
            }
            // If the device supports none of the wanted modes, flashPowerOn and the icon stay as
            // they were, but the parameters are still written back.
            if (desiredMode != null) {
                parameters.flashMode = desiredMode
                flashPowerOn = on
                updateFlashIcon(on)
            }
            camera.parameters = parameters
        } catch (e: Exception) {
            FileLog.error(e)
        }
    }

    /**
     * Returns the first wanted value the device lists, in the caller's order, or null when the
     * device gives no list. For example, supported [off, on] with wanted (torch, on) yields on.
     */
    private fun pickSupportedValue(supportedValues: Collection<String>?, vararg desiredValues: String): String? {
        if (supportedValues == null) {
            return null
        }
        for (desiredValue in desiredValues) {
            if (supportedValues.contains(desiredValue)) {
                return desiredValue
            }
        }
        return null
    }

    /**
     * Does nothing when there is no message or no activity. In that case scanning is not
     * restarted, because only the dialog's dismiss handler clears lastResult and restarts the
     * camera scan.
     */
    private fun showAlert(title: String, message: String?) {
        if (message == null || parentActivity == null) {
            return
        }
        val builder = AlertDialog2.AlertDialogBuilder(parentActivity)
        builder.setTitle(title)
        builder.setMessage(message)
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null)
        showDialog(builder.create(), object : DialogInterface.OnDismissListener {
            override fun onDismiss(dialog: DialogInterface?) {
                lastResult = ""
                cameraView?.startScan()
            }
        })
    }

    /**
     * Text with the SDK payment prefix is base64-decoded, decrypted and read as JSON to open
     * OrderPayActivity with its orderId and endType. A null decryption or a JSON error returns
     * null without opening anything. All other text goes to handleResult.
     */
    fun handleScanText(text: String):BaseFragment? {
        if(!TextUtils.isEmpty(text) && text.startsWith("PotatoWebSDK:")){
            // 13 is the length of the prefix checked above, so only the payload after it is kept.
            val newText = text.substring(13,text.length)
            val byte = Utilities.aesDecrypt(Base64.decode(newText, Base64.NO_WRAP),"AES_KEY_PLACEHOLDER","AES_KEY_PLACEHOLDER")
            if(byte == null){
                FileLog.debug("scan qrCode result is null")
                return null
            }
            val result = String(byte)
            FileLog.debug("result:$result")
            // The code names the order to pay as a mini program's payment request does.
            val bundle = Bundle()
            try {
                val json = JSONObject(result)
                // optString yields an empty string for a missing key, so the pay screen can
                // receive empty values instead of failing.
                bundle.putString("orderId", json.optString("orderId"))
                bundle.putString("endType", json.optString("endType"))
            } catch (e: JSONException) {
                FileLog.e(e)
                return null
            }
            val wsdkPayFragment = OrderPayActivity(bundle)
            presentFragment(wsdkPayFragment)
            return wsdkPayFragment
        }
        else {
            return handleResult(text)
        }
    }

    /**
     * Returns the decoded text, or an empty string when decoding throws, so callers treat empty as
     * no code found.
     */
    fun decodeBitmap(oBmp: Bitmap): String {
        var decodedStr = ""
        try {
            val result = ScanResult(QRCodeDecoder.decodeQRCode(oBmp))
            decodedStr = result.result
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return decodedStr
    }

    /**
     * Does the same as decodeBitmap, but reads the image from a file path.
     */
    fun decodePath(path: String): String {
        var decodedStr = ""
        try {
            val result = ScanResult(QRCodeDecoder.decodeQRCode(path))
            decodedStr = result.result
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return decodedStr
    }

    /**
     * Decoding failures become an empty result, which the subscriber reports as no QR code found.
     * The loading dialog is shown on subscribe and dismissed 1000 ms later together with the
     * handling of the result, both posted to the UI thread.
     */
    private fun scanImagePath(imgPath: String) {
        Observable.create<String> { emitter ->
            var result: String
            try {
                result = decodePath(imgPath)
            } catch (e: Exception) {
                e.printStackTrace()
                result = ""
            }
            emitter.onNext(result)
            emitter.onComplete()
        }
            .compose(RxUtil.ioMain<String>())
            .doOnSubscribe {
                AndroidUtilities.runOnUIThread {
                    loadingDialog?.show()
                }
            }
            .subscribe { result ->
                AndroidUtilities.runOnUIThread({
                    loadingDialog?.dismiss()
                    if (result.isNotEmpty()) {
                        handleResult(result)
                    } else {
                        val appName = parentActivity.getString(R.string.AppName)
                        // The dismissal of this alert resets lastResult and restarts the camera
                        // scan.
                        showAlert(appName, LocaleController.getString("NoQrCode", R.string.noQrCode))
                    }
                }, 1000L)
            }
    }

    /**
     * Only request code 21, from the system gallery picker, is handled. A missing intent or URI,
     * or a path that cannot be resolved, is ignored silently.
     */
    override fun onFragmentResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 21) {
            if (data == null || data.data == null) {
                return
            }
            val photoPath = AndroidUtilities.getPathFromUri(data.data)
            if (photoPath != null) {
                scanImagePath(photoPath)
            }
        }
    }

    /**
     * Tells the waiting caller that nothing was scanned. SDK launches get a cancel notification,
     * and the isBtc mode gets an empty result, before normal back handling runs.
     */
    override fun handleBackPress(): Boolean {
        val bundle = arguments
        if (bundle != null && bundle.getBoolean("IS_SDK", false)) {
            notificationCenter.postNotificationName(NotificationCenter.sdkQrScanCancelled)
        } else if (isBtc) {
            notificationCenter.postNotificationName(NotificationCenter.btcQrScanResult, "")
        }
        return super.handleBackPress()
    }

    /**
     * Refuses to open during a video call and shows a toast instead. Otherwise it registers for
     * cameraInitialized here, before the view exists, so an early initialisation is not missed. It
     * also hides the SDK floating window if one is showing.
     */
    override fun canKeepAlive(): Boolean {
        isWeb3 =  arguments?.getBoolean("fromWeb3", false) ?: false
        if (FloatWindowUtils_in_sdk.isShowing) {
            notificationCenter.postNotificationName(NotificationCenter.hideFloatWindow)
        }
        return if (AndroidUtilities.isOnVideoCall()) {
            AndroidUtilities.showToast(LocaleController.getString("onVideoCall", R.string.VoIPOnVideoCall))
            false
        } else {
            notificationCenter.addObserver(this, NotificationCenter.cameraInitialized)
            true
        }
    }


    /**
     * Undoes what creation and resume set up: the orientation lock (unless resumeSensor is false),
     * the keep-screen-on flag, the launch arguments, the camera view and all three notification
     * observers.
     */
    override fun markFinishing() {
        super.markFinishing()
        if (resumeSensor) {
            AndroidUtilities.unlockOrientation(parentActivity)
        }
        parentActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        arguments?.clear()
        cameraView?.setVisibility(View.GONE)
        cameraView?.destroy(true, null)
        notificationCenter.removeObserver(this, NotificationCenter.closeQrScanActivity)
        notificationCenter.removeObserver(this, NotificationCenter.resetQrScanResult)
        notificationCenter.removeObserver(this, NotificationCenter.cameraInitialized)

    }

    /**
     * Posted to the UI thread because it is called from the camera side. Darkness shows the flash
     * control, while brightness hides it only if the flash is off, so a lit torch can still be
     * switched off.
     */
    override fun onCameraAmbientBrightnessChanged(isDark: Boolean) {
        AndroidUtilities.runOnUIThread {
            if (isDark) {
                flashContainer.visibility = View.VISIBLE
            } else if (!flashPowerOn) {
                flashContainer.visibility = View.GONE
            }
        }
    }

    @SuppressLint("InflateParams")
    override fun createFragmentView(context: Context): View? {
        activityContext = context



        hasOwnBackground = true
        // The screen stays on while scanning; markFinishing clears this flag.
        parentActivity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // Each mode flag comes from the launch arguments and defaults to off or empty when there
        // are no arguments.
        isBtc = arguments?.getBoolean("isBtc", false) ?: false

        /* for mini program */
        isFromMiniProgram = arguments?.getBoolean(KEY_FROM_MINI_PROGRAM, false) ?: false
        miniProgramAppId = arguments?.getString(KEY_MINI_PROGRAM_APP_ID, "") ?: ""
        jsonString = arguments?.getString("scanJson", "") ?: ""

        resumeSensor = arguments?.getBoolean("resumeSensor", true) ?: true
        fragmentView = FrameLayout(context)

        actionBar.setOccupyStatusBar(true)
        actionBar.setCastShadows(false)
        // Fully transparent, so the camera preview shows through the action bar.
        actionBar.setBackgroundColor(Color.parseColor("#00FFFFFF"))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setItemsColor(Theme.getColor(Theme.key_actionBarIcon), false)
        actionBar.createMenu().addItem(1, LocaleController.getString("Gallery", R.string.Gallery), Theme.getColor(Theme.key_actionBarIcon))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the back button. A scanner opened from a mini program also brings that
                // mini program back.
                if (id == -1) {
                    finishFragment()

                    if (isFromMiniProgram) {
                        MiniProgramUtils.resumeMiniProgram(parentActivity!!, miniProgramAppId)
                    }

                } else if (id == 1) {
                    this@QrScanActivity.pickImageFromGallery()
                }
            }
        })
        // Views are added to the frame in the order layout, overlay, action bar and flash control,
        // so each later view draws on top.
        val rootView = parentActivity!!.layoutInflater.inflate(R.layout.module_qr_scan_layout_portrait, null)
        (fragmentView as FrameLayout).addView(rootView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1F))

        cameraView = rootView.findViewById(R.id.camera)


        cameraView?.prepare()
        cameraView?.setDelegate(object : CameraView.CameraViewDelegate {
            override fun onCameraInit() {
            }
            override fun onCameraStateChanged(b: Boolean) {
            }
            override fun onCameraOpened(camera: Camera?) {
                this@QrScanActivity.camera = camera
            }
        })

        isLightOn = QrScanView(context)
        isLightOn!!.setOnHelpClickListener({ showHelpAndClose() })


        flashContainer = LinearLayout(context)
        flashContainer.orientation = LinearLayout.VERTICAL
        // Places the 50-unit-tall flash control with its top 60 units above the overlay's
        // scan-frame bottom. For example, a frame bottom of 400 gives a top margin of 340.
        var lp = LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, 50F,  Gravity.CENTER_HORIZONTAL, 0F, isLightOn!!.getScanFrameBottom() - 60F, 0F, 0F)

        flashLightIcon = ImageView(context)
        flashLightIcon.background = null

        flashLightIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        flashLightIcon.setImageResource(R.drawable.flash_off)
        flashContainer.addView(flashLightIcon, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT, 3f, Gravity.CENTER_HORIZONTAL))

        flashLightHintText = TextView(context)
        flashLightHintText.setTextColor(Color.WHITE);
        flashLightHintText.text = LocaleController.getString("TouchLightUp", R.string.TouchLightUp)
        flashContainer.addView(flashLightHintText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 1.0f, Gravity.CENTER_HORIZONTAL))
        // The preview is stopped, reconnected and restarted before the flash mode changes. Each
        // step's failure is only logged, so the toggle is still attempted.
        flashContainer.setOnClickListener {
            if (camera != null) {
                try {
                    camera!!.stopPreview()
                } catch (e: Exception) {
                    FileLog.error(e)
                }
                try {
                    camera!!.reconnect()
                    camera!!.startPreview()
                } catch (e: Exception) {
                    FileLog.error(e)
                }
                applyFlashMode(camera!!, !flashPowerOn)
            }
        }
        // If the camera is already initialised, the view is shown now; otherwise the
        // cameraInitialized notification shows it later.
        if (CameraController.getInstance().isCameraInitialized()) {
            cameraView?.setVisibility(View.VISIBLE)
            cameraViewShown = true
        }

        (fragmentView as FrameLayout).addView(isLightOn, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)

        // In the isBtc mode, the scanJson argument is parsed for tip text. A parse failure is
        // logged, and the scanner opens without tips.
        if(isBtc){
            try {
                val btcInfo = Gson().fromJson(jsonString,ScanInfo::class.java)
                isLightOn?.setTips(btcInfo.tips)
                isLightOn?.showTips()
            } catch (e: Exception) {
                FileLog.error(e)
            }
        }
        (fragmentView as FrameLayout).addView(actionBar)
        (fragmentView as FrameLayout).addView(flashContainer, lp)

        notificationCenter.addObserver(this, NotificationCenter.closeQrScanActivity)
        notificationCenter.addObserver(this, NotificationCenter.resetQrScanResult)

        // An empty click handler keeps taps from reaching the screens underneath.
        fragmentView?.setOnClickListener { view ->  } // consume clicks

        loadingDialog = LoadingDialog(parentActivity)

        // Passing true makes the first open check the camera permission; later calls from resume
        // and the permission result skip that check.
        openCamera(true)
        return fragmentView
    }

    /**
     * Scanning stops while paused; resumeFragment starts it again.
     */
    override fun pauseFragment() {
        super.pauseFragment()
        cameraView?.stopScan()

    }

    /**
     * Counts as granted only if every entry is granted, so an empty result array counts as
     * granted. The request code is not checked. On denial, a dialog offers to open this app's
     * system settings page.
     */
    override fun dispatchPermissionResult(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray) {
        var permissionGranted = true
        for (i in grantResults) {
            if (i != PackageManager.PERMISSION_GRANTED) {
                permissionGranted = false
            }
        }
        if (!permissionGranted) {
            val builder = AlertDialog2.AlertDialogBuilder(parentActivity)
            builder.setNegativeButton(DialogTextHelper.buildDialogText("AppName", R.string.AppName, builder, "PermissionNoCamera",
                    R.string.PermissionNoCamera, "PermissionOpenSettings",
                    R.string.PermissionOpenSettings), DialogInterface.OnClickListener { _, i1 ->
                try {
                    val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:" + ApplicationLoader.applicationContext.packageName)
                    parentActivity!!.startActivity(intent)
                } catch (e: Exception) {
                    FileLog.error(e)
                }
            })
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null)
            builder.show()
        } else {
            openCamera(false)
        }
    }

    /**
     * Re-prepares the camera view, restarts scanning, registers this scanner as the scan listener
     * and opens the camera without a permission check. It then locks the orientation, which
     * markFinishing may undo.
     */
    override fun resumeFragment() {

        cameraView?.prepare()
        cameraView?.startScan()
        cameraView?.setScanListener(this)

        openCamera(false)

        AndroidUtilities.lockOrientation(parentActivity)
    }

    override fun onScanQRCodeOpenCameraError() {
    }

    /**
     * Scanning is stopped before the text is handled, so one code yields one result until
     * something restarts the scan.
     */
    override fun onScanQRCodeSuccess(tmpRes: String) {
        FileLog.info("QrScan result:" + tmpRes)
        if (tmpRes != null) {
            cameraView?.stopScan()
            handleScanText(tmpRes)
        }
    }

    /* for miniProgram */
    private var isFromMiniProgram: Boolean = false
    private var miniProgramAppId: String = ""
    private var isBtc = false
    private var jsonString: String = ""

    /**
     * Null text or a repeat of lastResult does nothing. Branch order matters: the isBtc mode takes
     * every code, known link forms are checked next, the web3 mode takes what is left, and
     * anything else opens as a URL. Only the pcpay branch returns the opened fragment.
     */
    fun handleResult(tmpRes: String?):BaseFragment? {
        if (tmpRes != null && lastResult != tmpRes) {
            lastResult = tmpRes
            if (isBtc) {
                notificationCenter.postNotificationName(NotificationCenter.btcQrScanResult, tmpRes)
                finishFragment()
            } else if(tmpRes!!.contains("u.messenger.example", ignoreCase = true)){
                var newText = tmpRes
                val hostIndex = newText.indexOf("u.messenger.example", ignoreCase = true)
                newText = newText.substring(hostIndex + "u.messenger.example".length).trimStart('/')
                val base64Bytes = try {
                    Base64.decode(newText, Base64.DEFAULT)
                } catch (e: IllegalArgumentException) {
                    FileLog.e(e)
                    showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("NoResultOfPersion", R.string.NoResultOfPersion))
                    return null
                }
                val message = String(base64Bytes)
                // The decoded text is split on hyphens, and the first part is the user id. For
                // example, decoded "12345-x" gives "12345".
                val strArr = message.split("-").toTypedArray()
                var userId = if (strArr.isNotEmpty()) {
                    strArr[0]
                } else {
                    ""
                }
                // The loading dialog stays up until the search callback, posted to the UI thread,
                // dismisses it.
                showDialog(loadingDialog)
                contactsController.searchUser(userId) { args ->
                    AndroidUtilities.runOnUIThread {
                        dismissCurrentDialog()
                        val users = args[0]
                        if (users != null) {
                            try {
                                @Suppress("UNCHECKED_CAST")
                                val list = users as ArrayList<TLRPC.User>
                                if (list.isNotEmpty()) {
                                    // The found user is stored before the chat opens, and this
                                    // scanner leaves the stack only if openChat reports success.
                                    messagesController.putUser(list[0], false)
                                    val bundle = Bundle()
                                    bundle.putInt("user_id", list[0].id)
                                    if (ChatOpener.openChat(parentLayout, bundle)) {
                                        removeSelfFromStack()
                                    }
                                } else {
                                    // An empty list, a null result or an unexpected type each end
                                    // in the same no-result alert, whose dismissal resumes
                                    // scanning.
                                    showAlert(LocaleController.getString("AppName", R.string.AppName),
                                            LocaleController.getString("NoResultOfPersion", R.string.NoResultOfPersion))
                                }
                            } catch (e: Exception) {
                                e.printStackTrace()
                                showAlert(LocaleController.getString("AppName", R.string.AppName),
                                        LocaleController.getString("NoResultOfPersion", R.string.NoResultOfPersion))
                            }
                        } else {
                            showAlert(LocaleController.getString("AppName", R.string.AppName),
                                    LocaleController.getString("NoResultOfPersion", R.string.NoResultOfPersion))
                        }
                    }
                }
            }else if (!TextUtils.isEmpty(tmpRes) && tmpRes!!.startsWith("pcpay://")) {
                val newText = tmpRes.substring(8, tmpRes.length)
                FileLog.debug("newText:$newText")
                val urlBundle = Bundle()
                var urlString: String = "${ApiConfig.getInstance().homeUrl}render?content=${Uri.encode(newText)}&type=qr"
                urlBundle.putString("url", urlString);
                val fragment = VirtualCurrencyActivity(urlBundle)
                presentFragment(fragment)
                removeSelfFromStack()
                return fragment
            }
            else if (!TextUtils.isEmpty(tmpRes) && (tmpRes.startsWith("PotatoPay:")
                            || tmpRes.startsWith("PotatoPayByBitCoin:"))) {
                // A wallet without a pay password or an email is set up first; the check shows
                // the guide that opens the setup screen.
                if (checkPasswordAndEmailState(this@QrScanActivity)) {
                    // This runs only when the password-and-email check returns true.
                    afterScanPaymentQrCode(this@QrScanActivity, tmpRes, true)
                }
            } else if(!TextUtils.isEmpty(tmpRes) && tmpRes!!.contains("pt://login",false)){
                val token = tmpRes.substring(tmpRes.indexOf("token=") + 6, tmpRes.length)
                val tokenBundle = bundleOf("token" to token)
                val fragment = PcLoginFragment()
                fragment.setArguments(tokenBundle)
                presentFragment(fragment, true)
            } else if (!TextUtils.isEmpty(tmpRes) && tmpRes!!.contains(FansUrlBuilder.getShortLinkBase(), false)) {
                // The link id lies between "shortLink/" and any "/space" suffix. For example,
                // ".../shortLink/abc/space/1" gives "abc", and with no suffix it runs to the end.
                val spaceIndex = tmpRes.indexOf("/space")
                var newText = tmpRes.substring(tmpRes.indexOf("shortLink/") + "shortLink/".length, if (spaceIndex >= 0) spaceIndex else tmpRes.length)
                val urlBundle = Bundle()
                urlBundle.putString("link", FansUrlBuilder.buildShortLink("user",newText))
                openFansPageAnimated(parentLayout,urlBundle,true)
            } else if (isWeb3){
                // The scanner closes before the raw text is posted to the web3 listener.
                AndroidUtilities.runOnUIThread {
                    finishFragment()
                    notificationCenter.postNotificationName(NotificationCenter.web3QrScanResult, tmpRes)
                }
            }else{
                // Any other text is passed to Browser.openUrl as a URL.
                val bundle = Bundle()
                bundle.putString("url", tmpRes)
                bundle.putInt("source", 3)
                Browser.openUrl(parentActivity, tmpRes, true)
            }
        }
        return null
    }

    /**
     * The close notification removes this scanner. The reset notification clears lastResult and
     * restarts scanning after an outside handler finishes with a result. Camera initialisation
     * reveals the camera view.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.closeQrScanActivity) {
            removeSelfFromStack()
        } else if (id == NotificationCenter.resetQrScanResult) {
            lastResult = ""
            cameraView?.startScan()
            FileLog.info("reset scan qrcode result")
        } else if (id == NotificationCenter.cameraInitialized) {
            cameraView?.setVisibility(View.VISIBLE)
            cameraViewShown = true
            openingCamera = true
        }
    }
}
