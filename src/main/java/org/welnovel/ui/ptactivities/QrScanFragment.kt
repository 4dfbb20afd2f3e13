/*
 * Runs a QR scanning screen that reads codes from the live camera or from a picked image and sends
 * each decoded text to a follow-up screen or action. Camera results arrive through onScanned and
 * pass through handleScanText. Gallery images are decoded on an io thread by decodeImageAndHandle
 * and reach handleDecodedResult on the UI thread one second later. Both paths end in
 * handleScanResult. The scanResult field holds the last text handled so a repeat is skipped, and
 * scanning stopped after a camera result starts again when a result alert is dismissed, a
 * resetScanResult notification arrives or the fragment resumes. createView must run before the
 * flash views are touched, since they are lateinit.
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
import android.os.Build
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
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import org.welnovel.messenger.qrcode.QRCodeDecoder
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.AndroidUtilities
import org.json.JSONException
import org.json.JSONObject
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MediaController
import org.welnovel.messenger.MessagesController2
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.ScanInfo
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.browser.Browser
import org.welnovel.messenger.camera.CameraController
import org.welnovel.messenger.camera.CameraView
import org.welnovel.messenger.wallet.afterScanPaymentQrCode
import org.welnovel.messenger.wallet.getPotatoPayByBitCoinKey
import org.welnovel.messenger.wallet.getPotatoPayKey
import org.welnovel.ui.wallet.model.checkPasswordAndEmailState
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.ActionBar.ActionBarMenu.ActionBarMenuListener
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.OrderPayActivity
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.messenger.DialogTextHelper
import org.welnovel.ui.PhotoPickerActivity
import org.welnovel.ui.PcLoginFragment
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.chat.ChatOpener
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.components.qrCode.QrCodeCallback
import org.welnovel.ui.components.qrCode.QrScanView
import org.welnovel.ui.components.qrCode.ScanResult
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.moment.ApiConfig

/**
 * Serves as the scanner's QrCodeCallback (onScanned, onLoadingChanged, onRetry) and as a
 * NotificationCenter delegate for finishScan, resetScanResult and showCameraView.
 */
class QrScanFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate, QrCodeCallback {

    companion object {
        /**
         * Argument keys read in createView; when the mini program flag is set, the back button
         * resumes the mini program with this app id.
         */
        const val KEY_IS_FROM_MINI_PROGRAM = "isFromMiniProgram"
        const val KEY_MINI_PROGRAM_APP_ID = "miniProgramAppId"
    }

    private var isFromMiniProgram = false
    /**
     * Read from the "isBtc" argument; when true, each new scan is posted as btcScanResult and the
     * screen closes without any other routing.
     */
    private var isBtc = false


    /**
     * Set by checkCameraPermission from the CameraController state and forced to true by the
     * showCameraView notification.
     */
    private var cameraAvailable = false
    private var cameraView: CameraView? = null
    private var scanOverlay: QrScanView? = null
    private lateinit var flashContainer: LinearLayout
    private lateinit var flashLightIcon: ImageView
    private lateinit var flashLightHintText: TextView
    /**
     * Filled by the CameraView delegate's onCameraOpened; toggleFlash does nothing while it is
     * null.
     */
    private var camera: Camera? = null
    private var cameraVisible = false
    private var context: Context? = null
    /**
     * Changes only when setTorch finds a supported flash mode; while true, updateFlashVisibility
     * keeps the flash control on screen.
     */
    private var flashOn = false
    private var loadingDialog: LoadingDialog? = null
    /**
     * When false, onFragmentDestroy leaves the orientation locked; set from the "resumeSensor"
     * argument and cleared by openFollowUpPage.
     */
    private var resumeSensor = true


    /**
     * Last text passed to handleScanResult; an identical text is ignored until clearScanResult
     * resets this to "".
     */
    var scanResult: String = ""

    private var miniProgramAppId: String = ""
    /**
     * JSON from the "scanJson" argument, parsed into ScanInfo only in btc mode to show tips.
     */
    private var scanJson = ""

    /**
     * Turning on prefers "torch" and falls back to "on"; turning off needs "off". If no mode
     * matches, the parameters are still written back, but flashOn and the icon stay unchanged. Any
     * camera exception is logged and also leaves them unchanged.
     */
    private fun setTorch(camera: Camera, on: Boolean) {
        try {
            val p = camera.parameters
            val flashMode: String?
            if (on) {
                flashMode = findSupportedFlashMode(p.getSupportedFlashModes(), "torch", "on")
            } else {
                flashMode = findSupportedFlashMode(p.getSupportedFlashModes(), "off")
            }
            if (flashMode != null) {
                p.setFlashMode(flashMode)
                flashOn = on
                updateFlashUi(on)
            }
            camera.setParameters(p)
        } catch (ee: Exception) {
            FileLog.e(ee)
        }
    }


    /**
     * Returns the first desired value found in the supported list, checked in the order given. For
     * example, supported [off, on] with desired torch, on gives "on". A null list or no match
     * gives null.
     */
    private fun findSupportedFlashMode(supportedValues: Collection<String>?, vararg desiredValues: String): String? {
        if (supportedValues != null) {
            for (desiredValue in desiredValues) {
                if (supportedValues.contains(desiredValue)) {
                    return desiredValue
                }
            }
        }
        return null
    }


    private fun onUserSearchResult(os: Array<Any?>) {
        // The contact search callback is passed to the UI thread because the handler dismisses
        // dialogs and opens fragments.
        AndroidUtilities.runOnUIThread { processUserSearchResult(os) }
    }


    private fun processUserSearchResult(os: Array<Any?>) {
        // Dismisses the loading dialog that handleScanResult showed before starting the search.
        dismissCurrentDialog()
        if (os[0] != null) {
            try {
                // Only the ArrayList type is checked at runtime; a wrong element type fails when
                // data[0] is read, which is still inside this try and ends in the same alert.
                val data = os[0] as ArrayList<TLRPC.User>
                if (!data.isEmpty()) {
                    // The first match is stored in the messages controller before the chat opens,
                    // keyed by its id; this fragment closes only if openChat returns true.
                    getMessagesController().putUser(data[0], false)
                    val bundle = Bundle()
                    bundle.putInt("user_id", data[0].id)
                    if (ChatOpener.openChat(parentLayout, bundle))
                        finishFragment()
                } else {
                    val alertTitle = LocaleController.getString("AppName", R.string.AppName)
                    val alertMessage = LocaleController.getString("NoResultOfPersion", R.string.NoResultOfPersion)
                    showAlert(alertTitle, alertMessage)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                val alertTitle = LocaleController.getString("AppName", R.string.AppName)
                val alertMessage = LocaleController.getString("NoResultOfPersion", R.string.NoResultOfPersion)
                showAlert(alertTitle, alertMessage)
            }
        } else {
            val alertTitle = LocaleController.getString("AppName", R.string.AppName)
            val alertMessage = LocaleController.getString("NoResultOfPersion", R.string.NoResultOfPersion)
            showAlert(alertTitle, alertMessage)
        }
    }


    /**
     * Shows nothing when the message is null or the activity is gone. Otherwise, dismissing the
     * alert clears scanResult and restarts scanning, so the same code can be scanned again.
     */
    private fun showAlert(title: String, message: String?) {
        val parentActivity = parentActivity
        if (message != null && parentActivity != null) {
            val builder = AlertDialog.AlertDialogBuilder(parentActivity)
            builder.setTitle(title)
            builder.setMessage(message)
            builder.setNegativeButton(LocaleController.getString("OK", R.string.OK), null)
            showDialog(builder.create(), DialogInterface.OnDismissListener { di -> onResultDialogDismissed(di) })
        }
    }

    private fun onResultDialogDismissed(di: DialogInterface) {
        clearScanResult()
        cameraView?.startScan()
    }

    private fun clearScanResult() {
        scanResult = ""
    }


    /**
     * On API 23 and later without storage permission, it asks with request code 4 and returns;
     * onRequestPermissionsResultFragment calls this again once granted.
     */
    private fun openGallery() {
        if (Build.VERSION.SDK_INT >= 23 && parentActivity != null) {
            if (parentActivity!!.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                parentActivity!!.requestPermissions(arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE), 4)
                return
            }
        }
        val photoPicker = PhotoPickerActivity(true, false, false, null)
        photoPicker.setDelegate(object : PhotoPickerActivity.PhotoPickerDelegate {
            override fun onPhotosSelected(photos: java.util.ArrayList<MediaController.PhotoEntry>) {
                // Only the first selected photo is decoded.
                val path = photos[0].path
                decodeImageAndHandle(path)
            }

            override fun onOpenSystemGallery() {
                try {
                    val photoPickerIntent = Intent(Intent.ACTION_GET_CONTENT)
                    photoPickerIntent.type = "image/*"
                    // Request code 21 is matched in onActivityResultFragment, which decodes the
                    // returned image.
                    startActivityForResult(photoPickerIntent, 21)
                } catch (e: Exception) {
                    FileLog.e(e)
                }

            }
        })
        presentFragment(photoPicker)
    }

    /**
     * Loading changes from the scan view can hide the control, but never while the torch is on, so
     * the user can still switch it off.
     */
    private fun updateFlashVisibility(visible: Boolean) {
        if (visible) {
            flashContainer.visibility = View.VISIBLE
        } else if (!flashOn) {
            flashContainer.visibility = View.GONE
        }
    }


    /**
     * Opens this app's system details page so camera permission can be granted; it is wired to the
     * denied-permission dialog.
     */
    private fun openAppSettings(di: DialogInterface, which: Int) {
        try {
            val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            intent.data = Uri.parse("package:" + ApplicationLoader.applicationContext.packageName)
            parentActivity!!.startActivity(intent)
        } catch (e: Exception) {
            FileLog.e(e)
        }

    }

    private fun updateFlashUi(on: Boolean) {
        if (!on) {
            flashLightIcon.setImageResource(R.drawable.flash_off)
            flashLightHintText.text = org.welnovel.messenger.LocaleController.getString("TouchLightUp", R.string.TouchLightUp)
        } else {
            flashLightIcon.setImageResource(R.drawable.flash_on)
            flashLightHintText.text = org.welnovel.messenger.LocaleController.getString("TouchOff", R.string.TouchOff)
        }
    }


    private fun checkCameraPermission(force: Boolean) {
        // With force on API 23 and later and no camera permission, it asks with request code 17
        // and counts the camera as unavailable. The permission result calls back with force false.
        // Every other case starts the shared CameraController and reads whether it is initialized.
        val cameraAvailable = if (Build.VERSION.SDK_INT >= 23) {
            if (force) {
                if (parentActivity!!.checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    parentActivity!!.requestPermissions(arrayOf<String>(Manifest.permission.CAMERA), 17)
                    false
                } else {
                    CameraController.getInstance().initCamera()
                    CameraController.getInstance().isCameraInitialized()
                }
            } else {
                CameraController.getInstance().initCamera()
                CameraController.getInstance().isCameraInitialized()
            }
        } else {
            CameraController.getInstance().initCamera()
            CameraController.getInstance().isCameraInitialized()
        }
        this.cameraAvailable = cameraAvailable
        // Runs in every branch, including while a permission request is still pending.
        cameraView?.initCamera(false)
    }


    private fun createDismissListener(): DialogInterface.OnDismissListener {
        return DialogInterface.OnDismissListener { di -> onDismiss(di) }
    }

    private fun onDismiss(di: DialogInterface) {
        // Removes this fragment from the stack when the dialog built by createDismissListener is
        // dismissed.
        removeSelfFromStack()
    }

    /**
     * Opens the help screen from the overlay and closes this one; resumeSensor is cleared first so
     * this fragment's destroy does not unlock orientation for the next screen.
     */
    private fun openFollowUpPage() {
        val fragment: BaseFragment = ScanCancelFragment()
        resumeSensor = false
        presentFragment(fragment)
        removeSelfFromStack()
    }

    /**
     * Restarts the preview around the flash change. Each stage logs its own failure so the torch
     * switch is still tried, and the new state is the inverse of flashOn.
     */
    private fun toggleFlash(view: View) {
        if (camera != null) {
            try {
                camera!!.stopPreview()
            } catch (e: Exception) {
                FileLog.e(e)
            }
            try {
                camera!!.reconnect()
                camera!!.startPreview()
            } catch (e: Exception) {
                FileLog.e(e)
            }

            setTorch(camera!!, !flashOn)
        }
    }


    private fun decodeImageAndHandle(s: String) {
        // Decoding runs on the io scheduler, and the loading dialog appears when the chain is
        // subscribed. With no observeOn, the result arrives on the io thread, which is why every
        // UI step is posted.
        Observable.create(ObservableOnSubscribe<String> { e -> decodeImageInBackground(s, e) }).subscribeOn(Schedulers.io()).doOnSubscribe { disposable ->
            showDecodingProgress(disposable)
        }.subscribe { s ->
            handleDecodedResultDelayed(s)
        }
    }

    private fun handleDecodedResultDelayed(s: String) {
        // Waits 1000 ms before handling on the UI thread.
        AndroidUtilities.runOnUIThread({
            handleDecodedResult(s)
        }, 1000)
    }


    /**
     * Gallery results go straight to handleScanResult and skip the order-payment prefix check that
     * handleScanText applies to camera results. An empty text shows the no-QR-code alert.
     */
    private fun handleDecodedResult(s: String) {
        loadingDialog?.dismiss()
        if (s.isNotEmpty()) {
            handleScanResult(s)
        } else {
            val name = parentActivity!!.getString(R.string.AppName)
            showAlert(name, org.welnovel.messenger.LocaleController.getString("NoQrCode", R.string.noQrCode))
        }
    }


    /**
     * Any decoding failure becomes "", so the emitter always sends exactly one value and then
     * completes; onError is never called.
     */
    private fun decodeImageInBackground(path: String, e: ObservableEmitter<String>) {
        val s = try {
            decodeQrFromFile(path)
        } catch (e1: Exception) {
            e1.printStackTrace()
            ""
        }
        e.onNext(s)
        e.onComplete()
    }

    private fun showDecodingProgress(disposable: Disposable) {
        // Posted so the dialog is shown from the UI thread whatever thread subscribes.
        AndroidUtilities.runOnUIThread { showLoadingDialog() }
    }


    private fun showLoadingDialog() {
        loadingDialog?.show()
    }

    /**
     * Does nothing and returns null for null or repeated text. The checks run in order: btc mode,
     * the marker substring, the pcpay prefix, the payment keys, the login marker, then the browser
     * fallback. A fragment is returned only by the pcpay and browser branches.
     */
    fun handleScanResult(tmpRes: String?): BaseFragment? {
        if (tmpRes != null && scanResult != tmpRes) {
            scanResult = tmpRes
            if (isBtc) {
                notificationCenter.postNotificationName(NotificationCenter.btcScanResult, tmpRes)
                removeSelfFromStack()
                return null
            }
            if (tmpRes.contains("app.example", ignoreCase = true)) {
                // Takes the text after the first case-insensitive match of the marker and strips
                // leading slashes before Base64 decoding; bad Base64 shows the no-result alert.
                val base64 = scanResult.substring(scanResult.indexOf("app.example", ignoreCase = true) + "app.example".length).trimStart('/')
                val bytes = try {
                    Base64.decode(base64, Base64.DEFAULT)
                } catch (e: IllegalArgumentException) {
                    FileLog.e(e)
                    showAlert(LocaleController.getString("AppName", R.string.AppName), LocaleController.getString("NoResultOfPersion", R.string.NoResultOfPersion))
                    return null
                }
                val decoded = String(bytes)
                // The decoded text is split on "-" and its first part is the user name searched;
                // for example, "name-42" gives "name".
                val result = decoded.split("-".toRegex()).toTypedArray()
                val userName = if (result.isNotEmpty()) result[0] else ""
                // Stays open until processUserSearchResult dismisses it.
                showDialog(loadingDialog)
                contactsController.searchUser(userName) { os -> onUserSearchResult(os) }
            } else if (!TextUtils.isEmpty(tmpRes) && tmpRes!!.startsWith("pcpay://")) {  //pcpay
                val newText = tmpRes.substring(8, tmpRes!!.length)
                FileLog.d("newText:" + newText)
                val bundle = Bundle()
                bundle.putString("url", ApiConfig.getInstance()!!.getHomeUrl() + "render?content=" + newText + "&type=qr")
                val fragment = VirtualCurrencyActivity(bundle)
                presentFragment(fragment)
                finishFragment()
                return fragment
            } else if (!TextUtils.isEmpty(tmpRes) && tmpRes!!.startsWith(getPotatoPayKey()) || !TextUtils.isEmpty(tmpRes) && tmpRes!!.startsWith(getPotatoPayByBitCoinKey())) {
                // A wallet without a pay password or an email is set up first; the check shows
                // the guide that opens the setup screen.
                if (checkPasswordAndEmailState(this)) {
                    afterScanPaymentQrCode(this, tmpRes, true)
                }
            } else if (!TextUtils.isEmpty(tmpRes) && tmpRes!!.contains("pt://login")) {
                // Takes everything after the first "token="; for example, "...?token=t1&x=2" gives
                // "t1&x=2".
                val token = tmpRes!!.substring(tmpRes!!.indexOf("token=") + 6)
                var args = Bundle()
                args.putString("token", token)
                val fragment = PcLoginFragment()
                fragment.arguments = args
                presentFragment(fragment, true)
            } else {
                val bundle = Bundle()
                bundle.putString("url", tmpRes)
                bundle.putInt("source", 3)
                // Any other text is opened as a URL. The returned InnerBrowseActivity only carries
                // the url and source 3 and is not presented here.
                Browser.openUrl(parentActivity, tmpRes, true)
                return InnerBrowseActivity(bundle)
            }
        }
        return null
    }


    @SuppressLint("InflateParams")
    override fun createView(context: Context): View? {
        this.context = context
        swipeBackEnabled = true
        // Keeps the screen on while scanning; onFragmentDestroy clears the flag.
        parentActivity!!.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        isBtc = arguments?.getBoolean("isBtc", false) ?: false
        isFromMiniProgram = arguments.getBoolean(KEY_IS_FROM_MINI_PROGRAM, false)
        miniProgramAppId = arguments.getString(KEY_MINI_PROGRAM_APP_ID, "")

        scanJson = arguments?.getString("scanJson", "") ?: ""
        resumeSensor = arguments?.getBoolean("resumeSensor", true) ?: true

        fragmentView = FrameLayout(context)
        val frameLayout = fragmentView as FrameLayout
        actionBar.setOccupyStatusBar(true)
        actionBar.isAllowOverlayTitle = false
        actionBar.setBackgroundColor(Color.parseColor("#00FFFFFF"))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setItemsColor(Theme.getColor(Theme.key_actionBarDefaultIcon), false)
        // Menu item id 1 opens the gallery; id -1 is the back button handled below.
        actionBar.createMenu().addItem(1, org.welnovel.messenger.LocaleController.getString("Gallery", R.string.Gallery), Theme.getColor(Theme.key_actionBarDefaultIcon))
        actionBar.setActionBarMenuOnItemClick(object : ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    // Closes the scanner first and then, when opened from a mini program, resumes
                    // it with the stored app id.
                    removeSelfFromStack()
                    if (isFromMiniProgram) {
                        MiniProgramUtils.resumeMiniProgram(parentActivity!!, miniProgramAppId)
                    }
                } else if (id == 1) {
                    openGallery()
                }
            }
        })

        val inflater = parentActivity!!.layoutInflater
        val view = inflater.inflate(R.layout.module_qr_scan_layout_portrait, null)
        frameLayout.addView(view, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, -1f))
        cameraView = view.findViewById(R.id.camera)
        cameraView?.prepare()
        cameraView?.setDelegate(object : CameraView.CameraViewDelegate {


            override fun onCameraStateChanged(b: Boolean) {

            }

            override fun onCameraOpened(camera: Camera?) {
                // Keeps the opened camera so toggleFlash can change its flash parameters.
                this@QrScanFragment.camera = camera
            }

            override fun onCameraInit() {

            }
        })
        scanOverlay = QrScanView(context)
        scanOverlay?.setOnHelpClickListener { openFollowUpPage() }

        flashContainer = LinearLayout(context)
        flashContainer.orientation = LinearLayout.VERTICAL
        // The top margin is the overlay's scan-frame bottom minus 60, which places the flash
        // control just above the frame's lower edge. That is why scanOverlay must exist before
        // this line.
        val frameLayoutParams = LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 50f, Gravity.CENTER_HORIZONTAL,
                0f, scanOverlay!!.getScanFrameBottom() - 60, 0f, 0f)


        flashLightIcon = ImageView(context)
        flashLightIcon.background = null
        flashLightIcon.scaleType = ImageView.ScaleType.FIT_CENTER
        flashLightIcon.setImageResource(R.drawable.flash_off)

        // Weights 3 and 1 split the 50-high container between the icon and the hint text.
        flashContainer.addView(flashLightIcon, LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 3f, Gravity.CENTER_HORIZONTAL))


        flashLightHintText = TextView(context)
        flashLightHintText.setTextColor(Color.WHITE)
        flashLightHintText.text = LocaleController.getString("TouchLightUp", R.string.TouchLightUp)

        flashContainer.addView(flashLightHintText,
                LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f, Gravity.CENTER_HORIZONTAL))
        flashContainer.setOnClickListener { view -> toggleFlash(view) }

        // The camera view is shown now only if the controller is already initialized; otherwise
        // the showCameraView notification shows it later.
        if (CameraController.getInstance().isCameraInitialized()) {
            cameraView?.visibility = View.VISIBLE
            cameraVisible = true
        }

        frameLayout.addView(scanOverlay, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        if (isBtc) {
            try {
                // An empty or malformed scanJson throws here and is only logged, so no tips
                // appear.
                val scanInfo = Gson().fromJson(scanJson, ScanInfo::class.java)
                scanOverlay?.setTips(scanInfo.tips)
                scanOverlay?.showTips()
            } catch (e: Exception) {
                FileLog.e(e)
            }

        }
        // Views added later draw on top, so the action bar and flash control sit above the scan
        // overlay.
        frameLayout.addView(actionBar)
        frameLayout.addView(flashContainer, frameLayoutParams)

        // Registered on the global center and removed in onFragmentDestroy.
        globalNotificationCenter.addObserver(this, NotificationCenter.finishScan)
        globalNotificationCenter.addObserver(this, NotificationCenter.resetScanResult)

        fragmentView!!.setOnClickListener(View.OnClickListener { onContainerClick(it) })
        loadingDialog = LoadingDialog(parentActivity!!)

        // Forces the permission prompt on first display; resume checks run with force false.
        checkCameraPermission(true)
        return fragmentView
    }

    fun handleScanText(text: String): BaseFragment? {
        // The 13-character prefix marks an order-payment code. The rest is Base64 decoded with
        // NO_WRAP and then decrypted, and a null decryption returns null.
        if (!TextUtils.isEmpty(text) && text.startsWith("PotatoWebSDK:")) {
            val originText = text.substring(13)
            val bytes = Utilities.decryptBytes(Base64.decode(originText, Base64.NO_WRAP), "KEY_PLACEHOLDER_", "KEY_PLACEHOLDER_")
            if (bytes == null) {
                FileLog.d("scan qrCode result is null")
                return null
            }
            val data = String(bytes)
            FileLog.d("result:" + data)
            // The code names the order to pay as a mini program's payment request does.
            val bundle = Bundle()
            try {
                val json = JSONObject(data)
                // optString returns "" for a missing key, so only malformed JSON aborts, which
                // returns null.
                bundle.putString("orderId", json.optString("orderId"))
                bundle.putString("endType", json.optString("endType"))
            } catch (e: JSONException) {
                FileLog.e(e)
                return null
            }
            val fragment = OrderPayActivity(bundle)
            presentFragment(fragment)
            return fragment
        } else {
            // Non-prefixed text goes through the normal routing, including the repeat check.
            return handleScanResult(text)
        }
    }


    override fun onRetry() {

    }


    fun decodeBitmapQr(oBmp: Bitmap): String {
        var strResult = ""
        try {
            // Any decoding exception is printed and leaves "" as the result.
            strResult = ScanResult(QRCodeDecoder.decodeQRCode(oBmp)).result
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return strResult
    }


    fun decodeQrFromFile(path: String): String {
        var strResult = ""
        try {
            // Same as decodeBitmapQr but decodes from a file path; a failure gives "".
            strResult = ScanResult(QRCodeDecoder.decodeQRCode(path)).result
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return strResult
    }

    private fun onContainerClick(view: View) {

    }

    override fun onLoadingChanged(visible: Boolean) {
        AndroidUtilities.runOnUIThread { updateFlashVisibility(visible) }
    }

    override fun onActivityResultFragment(requestCode: Int, resultCode: Int, data: Intent?) {
        // Handles the system gallery pick started with code 21; if the path cannot be resolved,
        // the result is ignored.
        if (requestCode == 21 && data?.data != null) {
            val path = AndroidUtilities.getPath(data.data)
            path?.let {
                decodeImageAndHandle(path)
            }

        }
    }


    override fun onBackPressed(): Boolean {
        var args = arguments
        // SDK callers receive sdkScanDone on the global center, and btc callers receive
        // btcScanResult with an empty string, so each requester hears about the exit.
        if (args != null && args.getBoolean("IS_SDK", false)) {
            getGlobalNotificationCenter().postNotificationName(NotificationCenter.sdkScanDone)
        } else if (isBtc)
            notificationCenter.postNotificationName(NotificationCenter.btcScanResult, "")
        return super.onBackPressed()
    }


    override fun onScanned(s: String?) {
        FileLog.w("QrScan result:" + s)
        // Scanning stops before the text is handled, so no further results arrive until something
        // restarts it.
        if (s != null) {
            cameraView?.stopScan()
            handleScanText(s)
        }
    }

    override fun onFragmentCreate(): Boolean {
        // Refuses to open during a video call, shows a toast and returns false.
        if (AndroidUtilities.isOnVideoCall()) {
            AndroidUtilities.showToast(LocaleController.getString("onVideoCall", R.string.VoIPOnVideoCall))
            return false
        }
        // Registered on the account center, unlike finishScan and resetScanResult; removed in
        // onFragmentDestroy.
        getNotificationCenter().addObserver(this, NotificationCenter.showCameraView)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()

        // Undoes the lock taken in onFragmentResume unless openFollowUpPage cleared resumeSensor.
        if (resumeSensor) {
            AndroidUtilities.unlockOrientation(parentActivity)
        }
        parentActivity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        arguments?.clear()

        cameraView?.visibility = View.GONE
        cameraView?.destroy(true, null)
        globalNotificationCenter.removeObserver(this, NotificationCenter.finishScan)
        globalNotificationCenter.removeObserver(this, NotificationCenter.resetScanResult)
        getNotificationCenter().removeObserver(this, NotificationCenter.showCameraView)
    }

    override fun onFragmentPause() {
        super.onFragmentPause()
        // Pairs with the startScan in onFragmentResume.
        cameraView?.stopScan()
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.finishScan) {
            finishFragment()
        } else if (id == NotificationCenter.resetScanResult) {
            // Lets the same text be handled again and restarts the camera scan.
            clearScanResult()
            cameraView?.startScan()
            FileLog.w("reset scan qrcode result")
        } else if (id == NotificationCenter.showCameraView) {
            cameraView?.visibility = View.VISIBLE
            cameraVisible = true
            cameraAvailable = true
        }
    }

    override fun onRequestPermissionsResultFragment(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray) {
        // Counts as granted only if every entry is granted; an empty result array also counts as
        // granted.
        var granted = true
        grantResults.forEach { i ->
            if (i != PackageManager.PERMISSION_GRANTED) {
                granted = false
            }
        }

        // Code 4 is the storage request from openGallery, which reopens on grant.
        if (requestCode == 4) {
            if (granted) {
                openGallery()
            }
            return
        }

        // Any other code, such as 17 from checkCameraPermission, that is denied offers a button to
        // the app settings; granting it re-runs the check without prompting.
        if (!granted) {
            val builder = AlertDialog2.AlertDialogBuilder(parentActivity)
            builder.setPositiveButton(DialogTextHelper.buildDialogText("AppName", R.string.AppName,
                    builder, "PermissionNoCamera", R.string.PermissionNoCamera, "PermissionOpenSettings", R.string.PermissionOpenSettings)) { di, i -> openAppSettings(di, i) }

            builder.setNegativeButton(LocaleController.getString("OK", R.string.OK), null)
            builder.show()
        } else {
            checkCameraPermission(false)
        }
    }

    /**
     * Restarts scanning with this fragment as the listener, re-checks the camera without a prompt
     * and locks orientation until destroy.
     */
    override fun onFragmentResume() {
        cameraView?.prepare()
        cameraView?.startScan()
        cameraView?.setScanListener(this)
        checkCameraPermission(false)
        AndroidUtilities.lockOrientation(parentActivity)
    }

}
