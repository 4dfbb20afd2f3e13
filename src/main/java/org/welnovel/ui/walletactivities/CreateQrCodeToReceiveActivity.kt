/*
 * Builds a screen for receiving money that shows the current user's QR code, optionally tied to an
 * amount and a note, and can save a poster version of it to the device gallery. createView
 * inflates the layout, and initView binds the views, builds a hidden poster layout through
 * initBitmapView and runs a first silent save. Each onResume reads amount and remark from the
 * shared bundle, encrypts them with user identifiers in generateQrCodeStr, and passes the prefixed
 * text to drawQrCode. drawQrCode encodes it with ZXing, rescales it through renderResult and
 * paints it with the avatar in the centre through drawDefault. The same bitmap is shown on screen
 * and in the poster, and saveToAlbum renders the poster to a temp PNG through writeToTmp, then
 * copies it into the Pictures folder.
 */
package org.welnovel.ui.walletactivities

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.RectF
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import android.util.Base64
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Version
import com.google.zxing.qrcode.encoder.Encoder
import com.google.zxing.qrcode.encoder.QRCode
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.DecimalFormat
import java.util.Hashtable
import org.json.JSONObject
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserObject
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.qrcode.util.BitmapUtils
import org.welnovel.messenger.wallet.getPotatoPayKey
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.components.qrCode.QRCodeUtil
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.util.RxUtil

class CreateQrCodeToReceiveActivity : BaseFragment() {
    /**
     * Requested amount; zero means no amount is bound, so the amount views stay hidden and
     * onResume does not show layoutInfo.
     */
    private var amount = 0f
    private lateinit var layoutMain: RelativeLayout
    private lateinit var tvTitle: TextView
    private lateinit var tvMoney: TextView
    private lateinit var tvRemark: TextView
    private lateinit var tvAmountSetting: TextView
    private lateinit var qrCodeView: ImageView
    private lateinit var tvSavePhoto: TextView
    private lateinit var container: RelativeLayout
    private lateinit var layoutInfo: LinearLayout
    private lateinit var qrCodeForScan: ImageView
    private lateinit var tvMobileForScan: TextView
    private lateinit var tvNameForScan: TextView
    private lateinit var tvLogo: TextView
    private lateinit var tvAD: TextView
    private lateinit var tvMoneyForScan: TextView
    private lateinit var tvRemarkForScan: TextView
    private lateinit var layoutLogo: RelativeLayout
    private lateinit var layoutNeedToScanContainer: RelativeLayout
    private lateinit var avatarView: BackupImageView
    /**
     * Same instance handed to ReceiveMoneySettingActivity when the amount button is tapped, so
     * onResume reads whatever amount and remark it holds; cleanAmount clears it.
     */
    private var bundle: Bundle? = Bundle()
    private var remark: String = ""
    private var mContext: Context? = null
    /**
     * Set only by showLoading; saveToAlbum reports to it only when it is not null.
     */
    private var loadingDialog: LoadingDialog? = null
    private val avatarDrawable = AvatarDrawable()
    /**
     * Last rendered code bitmap, replaced inside the Observable of each drawDefault run.
     */
    private var qrCode: Bitmap? = null
    var userName: String = ""

    /**
     * Caches the display name for the poster; when UserObject.getUserName returns an empty string,
     * the account username is used instead.
     */
    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        val user = messagesController.getUser(userConfig.clientUserId)
        userName = UserObject.getUserName(user)
        if (userName.isEmpty())
            userName = user.username
        return true
    }

    /**
     * Releases the orientation lock taken in onResume.
     */
    override fun onPause() {
        super.onPause()
        AndroidUtilities.unlockOrientation(parentActivity)
    }

    /**
     * Always two decimals, e.g. 5f gives "5.00" and 0f gives "0.00"; DecimalFormat uses the
     * default locale's symbols, so the separator can differ. Any exception yields an empty string.
     */
    private fun moneyFormat(money: Float): String {
        var moneyText: String
        try {
            moneyText = DecimalFormat("0.00").format(money)
        } catch (e: Exception) {
            moneyText = ""
        }

        return moneyText
    }

    /**
     * Runs on every return to this fragment, including coming back from
     * ReceiveMoneySettingActivity, so the code is regenerated from the bundle each time.
     * layoutInfo is only ever made visible here; hiding it is left to cleanAmount.
     */
    override fun onResume() {
        AndroidUtilities.lockOrientation(parentActivity)
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //获取序列化数据
        if (bundle != null) {
            remark = bundle?.getString(KEY_REMARK, "") ?: ""
            amount = bundle?.getFloat(KEY_AMOUNT, 0.0f) ?: 0.0f
            // Showing layoutInfo also changes what tvAmountSetting does: its click handler then
            // clears the amount instead of opening the setting screen.
            if (amount > 0) {
                layoutInfo.visibility = View.VISIBLE
                tvAmountSetting.text = LocaleController.getString("CleanAmount", R.string.CleanAmount)
            }
            tvRemark.text = remark
            tvRemark.visibility = if (remark == "") View.GONE else View.VISIBLE

            tvMoney.text = "¥ ${moneyFormat(amount)}"

            // The payload depends on amount and remark, so both must be read from the bundle
            // before this call.
            val qrCodeStr = generateQrCodeStr()
            drawQrCode(getPotatoPayKey() + qrCodeStr)

            tvRemarkForScan.text = remark
            tvRemarkForScan.visibility = if (remark == "") View.GONE else View.VISIBLE
            tvMoneyForScan.text = "¥ ${moneyFormat(amount)}"
            tvMoneyForScan.visibility = if (amount > 0) View.VISIBLE else View.GONE
        }
    }

    /**
     * Builds a JSON object with amount as a string (Float.toString, so 0f becomes "0.0") and with
     * userId and phoneNumberHash as bare numbers. tips goes through JSONObject.quote, so quotes in
     * the remark are escaped. The UTF-8 bytes are encrypted with AES_KEY passed in both key
     * arguments, then Base64-encoded with NO_WRAP so the QR text has no line breaks.
     * getCurrentUser must not be null here.
     */
    private fun generateQrCodeStr(): String {
        val clientUserId = userConfig.clientUserId
        val access_hash = userConfig.getCurrentUser()!!.access_hash
        val orgInfo = "{\"amount\":\"${amount}\",\"userId\":${clientUserId},\"tips\":${JSONObject.quote(remark)},\"phoneNumberHash\":${access_hash}}"
        val encryptStr = Utilities.aesCbcNoPaddingEncrypt(orgInfo.toByteArray(), AES_KEY, AES_KEY)
        return String(Base64.encode(encryptStr, Base64.NO_WRAP))
    }


    @SuppressLint("InflateParams")
    override fun createView(context: Context): View {
        mContext = context
        actionBar.setBackButtonDrawable(Theme.back_button_drawable)
        actionBar.setAllowOverlayTitle(false)
        actionBar.setAddToContainer(true)
        actionBar.setTitle(LocaleController.getString("QRCodeForReceiveMoney", R.string.QRCodeForReceiveMoney))
        actionBar.setDividerLine()
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        val bg = View.inflate(context, R.layout.activity_create_qrcode_to_receive, null)
        fragmentView = bg
        initView(fragmentView)
        fragmentView.setBackgroundColor(Theme.getColor("background_global"))
        return fragmentView
    }

    /**
     * Returns to a code with no amount. It resets the state and the on-screen texts, and it clears
     * the bundle so the next onResume does not restore the old values. It then refreshes the
     * poster texts through initBitmapView(false) and redraws the code.
     */
    private fun cleanAmount() {
        amount = 0f
        remark = ""
        tvMoney.text = ""
        tvRemark.text = ""
        layoutInfo.visibility = View.GONE
        tvAmountSetting.text = LocaleController.getString("AmountSetting", R.string.AmountSetting)
        bundle?.clear()
        initBitmapView(false)
        val qrCodeStr = generateQrCodeStr()
        drawQrCode(getPotatoPayKey() + qrCodeStr)
    }

    /**
     * Request code 1 is the storage request from hasPermissons. Only the first result is checked;
     * an empty or denied result shows a dialog whose negative button opens this app's system
     * settings page.
     */
    override fun onRequestPermissionsResultFragment(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResultFragment(requestCode, permissions, grantResults)
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            val builder = AlertDialog.Builder(parentActivity)
            builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
            builder.setMessage(LocaleController.getString("PermissionStorage", R.string.PermissionStorage))
            builder.setNegativeButton(LocaleController.getString("PermissionOpenSettings", R.string.PermissionOpenSettings)) { _, _ ->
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
            return
        } else {
            // Once access is granted, the save that the tap could not do is run here with a
            // loading dialog.
            when (requestCode) {
                1 -> {
                    showLoading()
                    saveToAlbum(false)
                }
            }
        }
    }

    /**
     * Returns whether write access is held. If it is not, asks for both read and write storage
     * with request code 1 and returns false, leaving the save to
     * onRequestPermissionsResultFragment. Exceptions thrown by the request are caught and ignored.
     */
    private fun hasPermissons(): Boolean {
        if (parentActivity == null) {
            return false
        }
        val arrayList = arrayListOf<String>()
        val hasWrite = parentActivity.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        if (!hasWrite) {
            arrayList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            arrayList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        try {
            if (!hasWrite) parentActivity.requestPermissions(arrayList.toTypedArray(), 1)
        } catch (e: Exception) {
        }
        return hasWrite
    }

    /**
     * Must run before onResume, since onResume writes to the views bound here. layoutInfo starts
     * hidden, so the first tap on tvAmountSetting opens the setting screen.
     */
    private fun initView(bg: View) {
        layoutMain = bg.findViewById(R.id.layoutMain) as RelativeLayout
        qrCodeView = bg.findViewById(R.id.qrCode) as ImageView
        container = (bg.findViewById(R.id.qrContainer)) as RelativeLayout
        tvTitle = bg.findViewById(R.id.tvTitle) as TextView
        tvMoney = bg.findViewById(R.id.tvMoney) as TextView
        tvRemark = bg.findViewById(R.id.tvRemark) as TextView
        layoutInfo = bg.findViewById(R.id.layoutInfo) as LinearLayout
        layoutInfo.visibility = View.GONE
        tvTitle.text = LocaleController.getString("QRCodeForReceiveMoneyTitle", R.string.QRCodeForReceiveMoneyTitle)

        tvAmountSetting = bg.findViewById(R.id.tvAmountSetting) as TextView
        tvAmountSetting.text = LocaleController.getString("AmountSetting", R.string.AmountSetting)
        tvAmountSetting.setOnClickListener {
            if (layoutInfo.visibility == View.GONE) {
                presentFragment(ReceiveMoneySettingActivity(bundle))
            } else {
                cleanAmount()
            }
        }

        tvSavePhoto = bg.findViewById(R.id.tvSavePhoto) as TextView
        tvSavePhoto.text = LocaleController.getString("SaveImage", R.string.SaveImage)
        tvSavePhoto.setOnClickListener {
            // Below API 23, storage access is granted at install time, so the save runs without a
            // runtime check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (hasPermissons()) {
                    showLoading()
                    saveToAlbum(false)
                }
            } else {
                showLoading()
                saveToAlbum(false)
            }
        }

        // The avatar is set up before the code is drawn, because drawDefault takes its loaded
        // bitmap and falls back to avatarDrawable when there is none.
        avatarView = bg.findViewById(R.id.avatar) as BackupImageView
        avatarView.setRoundRadius(AndroidUtilities.dp(50f))
        var currentUser = userConfig.getCurrentUser()!!
        avatarDrawable.setInfo(currentUser)
        if (currentUser.photo != null) {
            // Prefers the small photo and falls back to the big one.
            var photo: TLRPC.FileLocation? = currentUser.photo.photo_small
            if (photo == null) {
                photo = currentUser.photo.photo_big
            }
            avatarView.setImage(photo, "50_50", null, avatarDrawable)
        } else {
            avatarView.setImageDrawable(avatarDrawable)
        }
        // Must come before the next lines: with true, it binds layoutNeedToScanContainer and the
        // poster views that drawDefault also writes to.
        initBitmapView(true)
        // The poster is attached at index 1 of layoutMain but hidden; writeToTmp measures and lays
        // it out by hand to draw it.
        layoutMain.addView(layoutNeedToScanContainer, 1)
        layoutNeedToScanContainer.visibility = View.GONE

        // Silent first save: needDelete removes the gallery copy after it is written. No dialog
        // has been created unless showLoading ran first, and the temp PNG remains in the app files
        // directory.
        saveToAlbum(true)

    }

    @SuppressLint("CheckResult")
    private fun drawQrCode(link: String) {
        val hints = Hashtable<EncodeHintType, Any>()
        hints[EncodeHintType.CHARACTER_SET] = "utf-8"  //设置字符集编码类型
        val qrCodeSize = AndroidUtilities.dp(200f)

        val encodeResult = Encoder.encode(link, ErrorCorrectionLevel.H, hints)

        val result = renderResult(encodeResult, qrCodeSize, qrCodeSize, 0)

        val bitMatrix = result["BitMatrix"] as BitMatrix
        val version = result["Version"] as Version

        drawDefault(bitMatrix, version)
    }

    @SuppressLint("CheckResult")
    private fun drawDefault(bitMatrix: BitMatrix, version: Version) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val versionNumber = version.versionNumber
        // modules per side for this QR version
        val moduleCount = (versionNumber - 1) * 4 + 5 + 16
        // Pixels per module as set by renderResult: a 588px matrix for version 1 (21 modules)
        // gives 28. Each loop step samples only the top-left pixel of a cell.
        val cellSize = bitMatrix.width / moduleCount
        paint.color = Color.parseColor("#000000")

        // The Observable is subscribed on Schedulers.io(); the subscriber puts the same bitmap on
        // the screen view and on the poster view.
        Observable.create<Bitmap> {
            qrCode = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(qrCode!!)
            for (y in 0 until bitMatrix.height step cellSize) {
                for (x in 0 until bitMatrix.width step cellSize) {
                    val rect = RectF(x.toFloat(), y.toFloat(), x.toFloat() + cellSize, y.toFloat() + cellSize)
                    val black = bitMatrix[x, y]
                    if (black) {
                        canvas.drawRect(rect, paint)
                    }
                }
            }

            // When no avatar image is loaded, the drawable is rendered into a square a fifth of
            // the matrix width, e.g. 117px for 588px. ARGB_8888 is chosen when the drawable isn't
            // opaque, so its transparency is kept.
            var bm: Bitmap? = avatarView.imageReceiver.getBitmap()
            if (bm == null) {
                bm = Bitmap.createBitmap((bitMatrix.width * 1f / 5).toInt(), (bitMatrix.width * 1f / 5).toInt(), if (avatarDrawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
                val bmCanvas = Canvas(bm!!)
                avatarDrawable.setBounds(0, 0, bm.width, bm.height)
                avatarDrawable.draw(bmCanvas)
            }
            // The logo goes through BitmapUtils.fillet, QRCodeUtil.modifyLogo and fillet again,
            // then is drawn centred at half the width and height difference.
            val bitmap = QRCodeUtil.modifyLogo(BitmapUtils.fillet(347120, bm, 150))
            val filletBitmap = BitmapUtils.fillet(347120, bitmap, 150)
            canvas.drawBitmap(filletBitmap, (bitMatrix.width - filletBitmap.width) / 2f, (bitMatrix.height - filletBitmap.height) / 2f, null)
            canvas.save()
            canvas.restore()
            it.onNext(qrCode!!)
            it.onComplete()
        }
                .compose(RxUtil.ioMain())
                .subscribeOn(Schedulers.io())
                .subscribe { bitmap ->
                    qrCodeView.setImageBitmap(bitmap)
                    qrCodeForScan.setImageBitmap(bitmap)
                }
    }

    /**
     * Scales the ZXing module matrix by a whole number of pixels per module; borderWidth is twice
     * quietZone. For 600px and version 1 with quietZone 0, qrWidth is 21, scale 28 and qrCodeSize
     * 588, giving a 588x588 output with finalScale 28 and both pads 0.
     */
    private fun renderResult(code: QRCode, width: Int, height: Int, quietZone: Int): Map<String, Any> {
        val borderWidth = quietZone.shl(1)
        // Throws when the encoder produced no matrix.
        var input = code.matrix ?: throw IllegalStateException()
        val inputWidth = input.width
        val inputHeight = input.height
        val qrWidth = inputWidth + borderWidth
        val qrHeight = inputHeight + borderWidth
        var targetWidth = width
        var targetHeight = height
        var qrCodeSize = Math.min(width, height)
        val scale = calculateScale(qrWidth, qrCodeSize)

        // With scale 0 the matrix already fills or exceeds the request, so the target stays width
        // by height and the output grows to at least qrWidth.
        if (scale > 0) {
            Log.d("renderResult", "qrCode scale enable! scale: $scale, qrSize:${qrWidth}, expectSize:${width}x${height}")
            qrCodeSize = qrWidth * scale + ((qrCodeSize - qrWidth * scale) / 4) * quietZone
            // For a non-square target, the longer side is scaled by the same ratio as the shorter
            // one.
            if (width == height) {
                targetWidth = qrCodeSize
                targetHeight = qrCodeSize
            } else if (width > height) {
                targetWidth = width * qrCodeSize / height
                targetHeight = qrCodeSize
            } else {
                targetHeight = height * qrCodeSize / width
                targetWidth = qrCodeSize
            }
        }

        val outputWidth = Math.max(targetWidth, qrWidth)
        val outputHeight = Math.max(targetHeight, qrHeight)
        val scaleX = outputWidth / qrWidth
        val scaleY = outputHeight / qrHeight
        val finalScale = Math.min(scaleX, scaleY)
        val padLeft = (outputWidth - inputWidth * finalScale) / 2
        val padTop = (outputHeight - inputHeight * finalScale) / 2
        var outputMatrix = BitMatrix(outputWidth, outputHeight)
        var outputY = padTop
        for (inputY in 0 until inputHeight) {
            var outputX = padLeft
            for (inputX in 0 until inputWidth) {
                // Value 1 marks a dark module, and each one becomes a finalScale square at the
                // current offset.
                if (input.get(inputX, inputY).toInt() == 1) {
                    outputMatrix.setRegion(outputX, outputY, finalScale, finalScale)
                }
                outputX += finalScale
            }
            outputY += finalScale
        }
        val result = HashMap<String, Any>()
        result["BitMatrix"] = outputMatrix
        result.put("Version", code.version)
        return result
    }

    /**
     * Whole pixels per module, rounded down, e.g. 600/21 gives 28; 0 means the code cannot be
     * enlarged to fit.
     */
    private fun calculateScale(qrCodeSize: Int, expectSize: Int): Int {
        return if (qrCodeSize >= expectSize) {
            0
        } else expectSize / qrCodeSize
    }

    /**
     * The io scheduler only posts the work back through runOnUIThread, so the view measuring and
     * drawing in writeToTmp, the PNG write and the copy all run on the UI thread.
     */
    private fun saveToAlbum(needDelete: Boolean) {
        Schedulers.io().scheduleDirect {
            AndroidUtilities.runOnUIThread {
                var (bmp, file) = writeToTmp()
                //保存图片到相册
                val appDir = File(Environment.getExternalStorageDirectory().toString() + "/Pictures/Potato")
                if (!appDir.exists()) {
                    appDir.mkdirs()
                    FileLog.d("saveToAlbum  appDir:${appDir.absolutePath}")
                }
                // Keeps the temp file's extension after its first dot, so the new name is the
                // current milliseconds plus ".png".
                val fileName = System.currentTimeMillis().toString() + "." + file.name.substring(file.name.indexOf(".") + 1)
                val f = File(appDir, fileName)
                var saved = false
                try {
                    // saved comes only from CopyFile; the media scan makes the new file visible to
                    // gallery apps.
                    saved = MomentsUtils.getInstance().CopyFile(file, f)
                    MediaScannerConnection.scanFile(ApplicationLoader.applicationContext, arrayOf(f.absolutePath),
                            arrayOf("image/*", "video/*")) { _, _ -> }
                    // Recycled only after the copy and scan; the returned bitmap is not used
                    // again.
                    bmp.recycle()

                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // needDelete removes only the gallery copy, not the temp PNG.
                if (needDelete)
                    f.delete()
                if (loadingDialog != null) {
                    // A successful copy marks the dialog as a success; anything else just
                    // dismisses it.
                    if (saved) loadingDialog!!.success() else loadingDialog!!.dismiss()
                }
            }
        }
    }

    @SuppressLint("InflateParams")
    private fun initBitmapView(needInit: Boolean) {
        if (needInit) {
            val bm = View.inflate(mContext, R.layout.to_save_qrcode_layout, null)
            layoutLogo = bm.findViewById(R.id.layoutLogo) as RelativeLayout
            layoutNeedToScanContainer = bm.findViewById(R.id.layoutNeedToScanContainer) as RelativeLayout
            layoutNeedToScanContainer.layoutParams = ViewGroup.LayoutParams(AndroidUtilities.dp(400f), AndroidUtilities.dp(600f))
            qrCodeForScan = bm.findViewById(R.id.qrCodeForScan) as ImageView
            tvMobileForScan = bm.findViewById(R.id.tvMobile) as TextView
            tvNameForScan = bm.findViewById(R.id.tvNameForScan) as TextView
            tvLogo = bm.findViewById(R.id.tvLogo) as TextView
            tvAD = bm.findViewById(R.id.tvAD) as TextView
            tvMoneyForScan = bm.findViewById(R.id.tvMoney) as TextView
            tvRemarkForScan = bm.findViewById(R.id.tvRemark) as TextView
            val ivLogo = bm.findViewById<ImageView>(R.id.ivLogo)
            ivLogo.setColorFilter(PorterDuffColorFilter(mContext!!.getResources().getColor(R.color.color007ee5), PorterDuff.Mode.MULTIPLY))

        }
        tvRemarkForScan.text = remark
        val remarkLen = remark.length
        tvRemarkForScan.visibility = if (remarkLen == 0) View.GONE else View.VISIBLE
        tvMoneyForScan.text = moneyFormat(amount)
        tvMoneyForScan.visibility = if (amount > 0) View.VISIBLE else View.GONE
        tvMobileForScan.text = userConfig.currentUser!!.phone
        val mobileLen = tvMobileForScan.text.length
        // Phone masking keeps the characters at indexes 2 and 3 and the last two: "1234567890"
        // becomes "34****90". Numbers shorter than six characters show only stars.
        tvMobileForScan.text = if (mobileLen >= 6) "${tvMobileForScan.text.subSequence(2, 4)}****${tvMobileForScan.text.subSequence(mobileLen - 2, mobileLen)}" else "****"
        tvLogo.text = LocaleController.getString("PotatoPayment", R.string.PotatoPayment)
        tvAD.text = LocaleController.getString("OpenPotatoToScan", R.string.OpenPotatoToScan)
        tvNameForScan.text = userName
    }

    /**
     * Measures the poster with UNSPECIFIED specs, so its size is what its content asks for. It
     * then lays the poster out at that size and draws it into a bitmap of the same size, which
     * works even though the poster is hidden. The bitmap is returned so that the caller can
     * recycle it.
     */
    private fun writeToTmp(): Pair<Bitmap, File> {
        //拿到这个view
        layoutNeedToScanContainer.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0
                        , View.MeasureSpec.UNSPECIFIED))
        var screenWidth = layoutNeedToScanContainer.measuredWidth
        layoutNeedToScanContainer.layout(0, 0, screenWidth, layoutNeedToScanContainer.measuredHeight)
        var screenWidth1 = layoutNeedToScanContainer.measuredWidth
        val bmp = Bitmap.createBitmap(screenWidth1,
                layoutNeedToScanContainer.measuredHeight, Bitmap.Config.ARGB_8888)
        //利用bitmap生成画布
        val canvas = Canvas(bmp)
        //把view中的内容绘制在画布上
        layoutNeedToScanContainer.draw(canvas)
        // A fixed name under the app's external files directory, so each save overwrites the
        // previous temp PNG.
        val qrCodeFile = File(ApplicationLoader.applicationContext.getExternalFilesDir("qrCode"), "tmpQrCode.png")
        FileLog.d("saveToAlbum  qrCodeFile:${qrCodeFile.absolutePath}")
        //把流写入到文件夹里
        val byteArrayOutputStream = ByteArrayOutputStream()
        // PNG is lossless, so the quality value of 100 has no effect.
        bmp.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream)
        FileOutputStream(qrCodeFile).use { byteArrayOutputStream.writeTo(it) }
        byteArrayOutputStream.flush()
        byteArrayOutputStream.close()
        return Pair(bmp, qrCodeFile)
    }

    /**
     * Stores the dialog so that saveToAlbum can close it when the save ends.
     */
    private fun showLoading() {
        loadingDialog = LoadingDialog(parentActivity)
        showDialog(loadingDialog!!)
    }


    companion object {
        /**
         * Bundle keys read in onResume.
         */
        const val KEY_AMOUNT = "amount"
        const val KEY_USER_ID = "userId"
        const val KEY_REMARK = "remark"
        const val KEY_ACCESS_HASH = "accessHash"
        private const val TAG = "QrCode "

        const val AES_KEY = "AES_KEY_16_BYTES"
    }

}
