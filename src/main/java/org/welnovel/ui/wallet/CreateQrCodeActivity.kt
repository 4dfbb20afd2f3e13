/*
 * Shows the current user's receive-payment QR code. It requests receive info through
 * walletRequestManager, builds an encrypted Base64 payload for the chosen coin type, encodes it
 * with ZXing at error-correction level H, and paints the modules into a bitmap. That bitmap goes
 * into the on-screen layout and into a second layout that is never attached to a window. The
 * second layout is measured, drawn to a PNG, and copied to the public Pictures folder for saving
 * or sharing. The chosen coin lives in GlobalConfig.defaultCoinTypeForCollection: onResume, the
 * picker and the network reply read or write it, and updateCoinInfo then refreshes both layouts.
 * Save and share first check storage permission; while a request is pending,
 * onRequestPermissionsResultFragment resumes the matching action by its request code.
 */
package org.welnovel.ui.wallet

import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Version
import com.google.zxing.qrcode.encoder.Encoder
import com.google.zxing.qrcode.encoder.QRCode
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.util.Hashtable
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.DispatchQueue
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.config.GlobalConfig
import org.welnovel.messenger.databinding.ActivityCreateQrcodeBinding
import org.welnovel.messenger.databinding.ToSaveQrcodeForBitcoinLayoutBinding
import org.welnovel.messenger.wallet.getPotatoPayByBitCoinKey
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.SnackView
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.util.RxUtil
import org.welnovel.ui.wallet.model.CurrencyPickerData
import org.welnovel.ui.wallet.model.QrCodeInfoRes
import org.welnovel.ui.wallet.model.Symbols
import org.welnovel.ui.wallet.view.CurrencyPicker

/**
 * @description :生成二维码
 * @ClassName CreateQrCodeActivity
 */
class CreateQrCodeActivity : BaseFragment() {
    /**
     * On-screen layout binding; it is null until createView inflates it, so every use goes through
     * a null-safe call.
     */
    private var binding: ActivityCreateQrcodeBinding? = null
    /**
     * Layout that is rendered into the saved and shared image. It is inflated at the end of
     * initView but never added to the view tree, so writeToTmp must measure and lay it out by
     * hand.
     */
    private var saveBinding: ToSaveQrcodeForBitcoinLayoutBinding? = null
    private lateinit var mContext: Context
    /**
     * Last bitmap produced by drawDefault, assigned inside the observable as soon as the bitmap is
     * created.
     */
    private var qrCode: Bitmap? = null
    /**
     * Coins from the last successful reply, in server order. It stays null before the first reply.
     * The picker builds its entries in this same order, so a picker index can be used directly as
     * an index into this list.
     */
    private var symbolList: ArrayList<Symbols>? = null
    /**
     * Drawable and colour fields below are filled by initColor, each picking a dark or light
     * resource according to Theme.isDarkTheme.
     */
    private var containerBg: Drawable? = null
    private var layoutIconBg: Drawable? = null
    private var bgColor = 0
    private var tvTypeColor = 0
    private var tvSelectCoinColor = 0
    private var tvTips1Color = 0
    private var tvTips2Color = 0
    private var lineColor = 0
    /**
     * Request codes passed to hasPermissons; onRequestPermissionsResultFragment compares against
     * them to decide whether to resume saving or sharing.
     */
    private val requestCodeForSavePhoto = 1
    private val requestCodeForShare = 2
    /**
     * Stays empty until a reply with e == 0 arrives; while it is empty, tapping the ledger button
     * does nothing.
     */
    private var ledgerUrl = ""

    /**
     * Assigned by saveToAlbum to the copied album file; executeShare reads it only inside the
     * saveToAlbum callback, after it has been set.
     */
    private lateinit var shareFile: File

    /**
     * initColor runs first because it needs mContext. initView runs only after the binding is
     * inflated, because it reaches into the binding's views. Menu id -1 is the back button.
     */
    override fun createView(context: Context): View {
        mContext = context
        initColor()
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("CollectionCode", R.string.CollectionCode))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        binding = ActivityCreateQrcodeBinding.inflate(LayoutInflater.from(context))
        fragmentView = binding!!.root
        initView()
        return fragmentView as View
    }

    /**
     * Applies theme colours and drawables to every view and wires the click handlers. The save
     * layout is inflated last, so it exists before onResume's updateCoinInfo writes into it.
     */
    private fun initView() {
        binding?.let {
            this.snackView = it.snackView
            it.root.setBackgroundColor(Theme.getColor("global_window_background"))
            it.selectLayout.background = Theme.createRoundRectDrawable(
                AndroidUtilities.dp(10f),
                Theme.getColor("key_dayffffff_night1C1C1E")
            )
            it.tvCoinType.setTextColor(Theme.getColor("key_global_light_color"))

            it.containerLayout.background = Theme.createRoundRectDrawable(
                AndroidUtilities.dp(10f),
                Theme.getColor("key_dayffffff_night1C1C1E")
            )
            it.ivArrow.setImageDrawable(Theme.enterArrowDrawable)
            it.tvTips.setTextColor(Theme.getColor(Theme.key_day_nigh979799))
            it.tvTips.setText(LocaleController.getString("ReceivedMoneyCoinTip1", R.string.ReceivedMoneyCoinTip1))
            it.tvSaveCode.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                Theme.getThemedDrawable(mContext, R.drawable.icon_wallet_saveimage, "key_global_general_text_color"),
                null,
                null
            )
            it.tvSaveCode.setTextColor(Theme.getColor("key_global_general_text_color"))
            it.tvSaveCode.setText(LocaleController.getString("SaveCollectionCode", R.string.SaveCollectionCode))
            it.tvShareCode.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                Theme.getThemedDrawable(mContext, R.drawable.icon_wallet_share, "key_global_general_text_color"),
                null,
                null
            )
            it.tvShareCode.setTextColor(Theme.getColor("key_global_general_text_color"))
            it.tvShareCode.setText(LocaleController.getString("Share", R.string.Share))
            it.tvLedger.setCompoundDrawablesRelativeWithIntrinsicBounds(
                null,
                Theme.getThemedDrawable(mContext, R.drawable.icon_wallet_accountbook, "key_global_general_text_color"),
                null,
                null
            )
            it.tvLedger.setTextColor(Theme.getColor("key_global_general_text_color"))
            it.tvLedger.setText(LocaleController.getString("ledger", R.string.ledger))

            // Below Android M storage access needs no runtime grant, so the image is saved
            // directly. From M on, hasPermissons returns false while it asks, and saving then
            // resumes from the permission callback.
            it.tvSaveCode.setOnClickListener {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (hasPermissons(requestCodeForSavePhoto)) {
                        saveToAlbum()
                    }
                } else {
                    saveToAlbum()
                }
            }
            it.tvShareCode.setOnClickListener {
                onSharePressed()
            }
            it.tvLedger.setOnClickListener {
                // Before opening the ledger page, the {symbol} placeholder in the themed URL is
                // replaced with the current coin type.
                if(ledgerUrl!=""){
                    val bundle = Bundle()
                    val url = ApiConfig.applyThemeToUrl(ledgerUrl)
                    bundle.putString("url", url.replace("{symbol}", GlobalConfig.defaultCoinTypeForCollection))
                    presentFragment(VirtualCurrencyActivity(bundle))
                }
            }

            it.selectLayout.setOnClickListener {
                   showSelectCoin()
            }

            // Long-pressing the code opens a one-item sheet whose only action saves the image.
            // Returning true consumes the press.
            it.qrCode.setOnLongClickListener {
                showSaveDialog()
                true
            }
            it.divider.setBackgroundColor(Theme.getColor("key_dayededed_night414141"))
        }

        // Inflated with no parent, so this layout only ever exists off screen.
        saveBinding = ToSaveQrcodeForBitcoinLayoutBinding.inflate(LayoutInflater.from(mContext))
    }

    /**
     * Builds a single-entry bottom sheet whose text is tinted with the theme colour. Whichever
     * item is picked, saveToAlbum runs without permission checks.
     */
    private fun showSaveDialog() {
        val string = SpannableString(LocaleController.getString("wallet_save_qr", R.string.wallet_save_qr))
        string.setSpan(
            ForegroundColorSpan(Theme.getColor("key_global_theme_color")),
            0,
            string.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        BottomSheet.Builder(mContext)
            .setItems(1, arrayOf(string)) { dialog, which ->
                saveToAlbum()
            }
            .show()
    }

    /**
     * Resolves each colour and background once for the current theme. saveToAlbum calls this
     * again, so a theme change made while the screen is open is picked up before the image is
     * drawn.
     */
    private fun initColor() {
        bgColor = if (Theme.isDarkTheme()) mContext.resources.getColor(R.color.color231E39) else mContext.resources.getColor(
            R.color.color517ce4
        )
        containerBg = if (Theme.isDarkTheme())
            ContextCompat.getDrawable(mContext, R.drawable.shape_group_qrcode_dark_bg)
        else ContextCompat.getDrawable(mContext, R.drawable.shape_group_qrcode_bg)
        tvTypeColor = if (Theme.isDarkTheme()) mContext.resources.getColor(R.color.colorffffff) else mContext.resources.getColor(
            R.color.color323232
        )
        tvSelectCoinColor = if (Theme.isDarkTheme()) mContext.resources.getColor(R.color.colorffffff) else mContext.resources.getColor(
            R.color.color007ee5
        )
        tvTips1Color = if (Theme.isDarkTheme()) mContext.resources.getColor(R.color.colorffffff) else mContext.resources.getColor(
            R.color.color323232
        )
        tvTips2Color = if (Theme.isDarkTheme()) mContext.resources.getColor(R.color.color87839F) else mContext.resources.getColor(
            R.color.colorb2b2b2
        )
        layoutIconBg = if (Theme.isDarkTheme())
            ContextCompat.getDrawable(mContext, R.drawable.circle_dark_bg) else ContextCompat.getDrawable(mContext, R.drawable.circle_bg)
        lineColor = if (Theme.isDarkTheme()) mContext.resources.getColor(R.color.color414141) else mContext.resources.getColor(R.color.colorededed)
    }

    /**
     * Shows the stored coin right away from the cached symbolList (its icon URL is null on the
     * first visit), then fetches fresh info and redraws the code.
     */
    override fun onResume() {
        updateCoinInfo(GlobalConfig.defaultCoinTypeForCollection)
        genQrCode(false)
    }

    /**
     * Returns early with a toast when offline. The reply is handled on the UI thread and branches
     * on res.e: 100020 sends users without a bound phone to the binding guide, any other non-zero
     * code shows the server message with an OK button that closes the screen, and 0 rebuilds the
     * coin list and the code.
     */
    private fun genQrCode(needLoading: Boolean) {
        if (!AndroidUtilities.isNetworkConnected(mContext)) {
            AndroidUtilities.toastInCenter(LocaleController.getString("networkConnectFailure", R.string.networkConnectFailure))
            return
        }
        walletRequestManager.getReceiveQrCodeInfo(Callback { args ->
            if (args.isNotEmpty()) {
                AndroidUtilities.runOnUIThread {
                    dismissCurrentDialog()
                    val res = args[0] as QrCodeInfoRes
                    when {
                        res.e == 100020 -> {
                            if (!userConfig.hasPhone()) {
                                AlertsCreator.guideToBindPhone(this) { dialog, which -> finishFragment() }
                            }
                        }
                        res.e != 0 && res.e != 100020 -> {
                            if (parentActivity != null) {
                                val builder = AlertDialog.Builder(parentActivity)
                                builder.setMessage(res.message)
                                builder.setNegativeButton(LocaleController.getString("OK", R.string.OK)
                                ) { dialog, which ->
                                    finishFragment()
                                }
                                builder.create().setCanceledOnTouchOutside(false)
                                builder.show()
                            }
                        }

                        // On success, the stored coin is kept only if the reply still offers it;
                        // otherwise the first listed coin becomes the default. For example, stored
                        // "X" with a reply listing "Y" and "Z" switches the default to "Y". An
                        // empty list leaves the setting unchanged.
                        res.e == 0 -> {
                            ledgerUrl = res.qr_record_url
                            // 赋值币种列表
                            if (symbolList == null) {
                                symbolList = ArrayList()
                            }
                            // Clearing and refilling keeps the same list instance, so lambdas that
                            // captured symbolList keep working.
                            symbolList?.clear()
                            symbolList?.addAll(res.symbols)
                            val defaultCoin = GlobalConfig.defaultCoinTypeForCollection
                            // 设置默认币种
                            if (defaultCoin.isEmpty() || symbolList?.find { it.coin_type == defaultCoin } == null) {
                                symbolList?.let {
                                    if (it.isNotEmpty()) GlobalConfig.defaultCoinTypeForCollection = it[0].coin_type
                                }
                            }
                            // 初始化币种信息
                            updateCoinInfo(GlobalConfig.defaultCoinTypeForCollection)

                            // 生成二维码
                            val qrCodeStr = generateQrCodeStr(res.guid, res.username, GlobalConfig.defaultCoinTypeForCollection)
                            // The encrypted payload is prefixed with the value from
                            // getPotatoPayByBitCoinKey before encoding, so the scanned text is
                            // that prefix followed by Base64.
                            drawQrCode(getPotatoPayByBitCoinKey() + qrCodeStr)
                        }
                    }
                }
            }
        })
    }

    /**
     * Saves with forshare set to true, which suppresses the snack, then shares the copied album
     * file as an ACTION_SEND stream. From Android N on, it uses a FileProvider content URI with a
     * read grant and limits the intent to this app's package. If the provider lookup throws, it
     * falls back to a file URI. The chooser is started with request code 500.
     */
    private fun executeShare() {
        saveToAlbum(true, Callback { args ->
            if (args.isEmpty()) return@Callback
            val file = args[0] as File
            if (file.exists()) {
                try {
                    // The file passed to the callback is shareFile itself, so this checks the same
                    // file again.
                    if (!shareFile.exists()) return@Callback
                    val intent = Intent(Intent.ACTION_SEND)
                    intent.type = "image/jpeg"
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        try {
                            intent.putExtra(
                                    Intent.EXTRA_STREAM,
                                    FileProvider.getUriForFile(
                                            parentActivity!!, "org.welnovel.messenger.provider", shareFile
                                    )
                            )
                            intent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                            intent.setPackage(mContext.packageName)
                        } catch (e: Exception) {
                            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile))
                        }
                    } else {
                        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile))
                    }
                    parentActivity!!.startActivityForResult(
                            Intent.createChooser(intent, LocaleController.getString("ShareFile", R.string.ShareFile)), 500
                    )
                } catch (e: Exception) {
                    FileLog.e(e)
                }
            }
        })
    }

    /**
     * Does nothing without a host activity; otherwise it follows the same permission pattern as
     * the save button, using the share request code.
     */
    private fun onSharePressed() {
        if (parentActivity == null) {
            return
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (hasPermissons(requestCodeForShare)) {
                executeShare()
            }
        } else {
            executeShare()
        }
    }

    /**
     * Opens the picker only when more than one coin is available; with zero or one coin the tap
     * does nothing. On selection, the chosen coin is stored globally, both layouts are updated,
     * and the code is fetched and redrawn for that coin.
     */
    private fun showSelectCoin() {
        val list = ArrayList<CurrencyPickerData>()
        symbolList?.forEach {
            list.add(
                CurrencyPickerData(
                    it.coin_type,
                    it.pic_url
                )
            )
        }

        if (list.isNotEmpty() && list.size != 1) {
            val picker = CurrencyPicker(parentActivity!!, false)
            picker.defaultName = GlobalConfig.defaultCoinTypeForCollection
            picker.hiddenCloseBtn()
            showDialog(picker.setData(list, false)
            )
            picker.setSelectedCallback(Callback {
                // Reads symbolList again at selection time; because genQrCode refills the same
                // instance, currentIndex still lines up with the picker's entries.
                val symbols = symbolList ?: return@Callback
                val coinType: String = symbols[picker.currentIndex].coin_type
                GlobalConfig.defaultCoinTypeForCollection = coinType
                updateCoinInfo(coinType)
                genQrCode(true)
                picker.dismiss()
            })
        }
    }

    /**
     * Ignores an empty coin type. The icon URL is null when the coin is not in symbolList. Both
     * layouts are updated, so the saved image shows the same coin as the screen.
     */
    private fun updateCoinInfo(coinType: String) {
        coinType.takeIf { it.isNotEmpty() } ?: return
        binding?.let {
            val pic_url = symbolList?.find {
                it.coin_type == coinType
            }?.pic_url
            it.ivCoinIcon.setImage(pic_url, "32_32", null)
            it.tvCoinType.setText(coinType)
        }
        saveBinding?.let {
            it.tvSelectCoin.setText(coinType)
            val format = String.format(
                    LocaleController.getString("ReceivedMoneyCoinTip2", R.string.ReceivedMoneyCoinTip2),
                    coinType
            )
            it.tvTitle2.setText(format)
        }
    }

    /**
     * Scales the encoder's module matrix into a BitMatrix near the requested size. It uses one
     * whole-number pixel multiple per module and centres the result with padding. The output map
     * holds the BitMatrix and the QR Version under fixed string keys.
     */
    private fun renderResult(code: QRCode, width: Int, height: Int, quietZone: Int): Map<String, Any> {
        val input = code.getMatrix() ?: throw IllegalStateException()
        var codeWidth = width
        var codeHeight = height

        val inputWidth = input.getWidth()
        val inputHeight = input.getHeight()
        // The quiet zone is added on both sides, hence the shift by one (times two).
        val qrWidth = inputWidth + (quietZone shl 1)
        val qrHeight = inputHeight + (quietZone shl 1)

        // Enlarge the requested size to a whole multiple of the QR width when it fits
        val minSize = Math.min(codeWidth, codeHeight)
        val scale = calculateScale(qrWidth, minSize)
        if (scale > 0) {
            val scaledSize = scale * qrWidth
            val realSize = scaledSize + (minSize - scaledSize) / 4 * quietZone
            // Non-square requests keep their aspect ratio: 300x200 with realSize 175 becomes
            // 262x175, because 300 * 175 / 200 = 262 in integer arithmetic.
            if (codeWidth == codeHeight) {
                codeWidth = realSize
                codeHeight = codeWidth
            } else if (codeWidth > codeHeight) {
                codeWidth = codeWidth * realSize / codeHeight
                codeHeight = realSize
            } else {
                codeHeight = codeHeight * realSize / codeWidth
                codeWidth = realSize
            }
        }

        // The output is never smaller than the QR plus quiet zone, which keeps multiple at least
        // 1.
        val outputWidth = Math.max(codeWidth, qrWidth)
        val outputHeight = Math.max(codeHeight, qrHeight)

        // The smaller axis decides the multiple so that modules stay square; in the 580x580,
        // 29-module example it is 20.
        val multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight)

        // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
        // dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
        // If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
        // handle all the padding from 100x100 (the actual QR) up to 200x160.
        var leftPadding = (outputWidth - inputWidth * multiple) / 2
        val topPadding = (outputHeight - inputHeight * multiple) / 2

        val outputMatrix = BitMatrix(outputWidth, outputHeight)

        var y = 0
        var outputY = topPadding
        // Each dark input module becomes a multiple-by-multiple filled square; light modules stay
        // unset.
        while (y < inputHeight) {
            // Write the contents of this row of the barcode
            var x = 0
            var outputX = leftPadding
            while (x < inputWidth) {
                // The encoder matrix stores bytes, so a dark module is compared as the value 1.
                if (input.get(x, y).toInt() == 1) {
                    outputMatrix.setRegion(outputX, outputY, multiple, multiple)
                }
                x++
                outputX += multiple
            }
            y++
            outputY += multiple
        }
        // drawQrCode reads these entries back by the exact keys "BitMatrix" and "Version".
        val result = HashMap<String, Any>()
        result["BitMatrix"] = outputMatrix
        result["Version"] = code.version
        return result
    }


    /**
     * Given image size vs. expected size return how much to zoom
     *
     * @param qrCodeSize The width/height that contain a QR code
     * @param expectSize The width/height that expect to output
     * @return The amount to scale the image
     */
    private fun calculateScale(qrCodeSize: Int, expectSize: Int): Int {
        // Returns 0 when the QR is not smaller than the target, which makes renderResult skip
        // resizing. For example, 25 and 200 give 8, while 29 and 20 give 0.
        if (qrCodeSize >= expectSize) {
            return 0
        }
        return expectSize / qrCodeSize
    }

    /**
     * @param guid
     * @param userName
     * @param coinType
     * @return 二维码字符串
     */
    private fun generateQrCodeStr(guid: String, userName: String, coinType: String): String {
        val origin = "{\"guid\":\"$guid\",\"userId\":${UserConfig.getCurrentClientUserId()},\"username\":\"$userName\",\"coinType\":\"$coinType\"}".toByteArray()
        val enc = Utilities.aesCbcNoPaddingEncrypt(origin,"AES_KEY_16_BYTES","AES_KEY_16_BYTES")
        return Base64.encode(enc, Base64.NO_WRAP).toString(Charsets.UTF_8)
    }

    /**
     * Encodes the text as UTF-8 at error-correction level H with no quiet zone, rendered into a
     * square of 200 dp in pixels.
     */
    private fun drawQrCode( t: String) {
        var hints = Hashtable<EncodeHintType, Any>()
//        字符集
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8")
        val width = AndroidUtilities.dp(200f)
        val code = Encoder.encode(t,  ErrorCorrectionLevel.H, hints)

        val result = renderResult(code, width, width, 0)
        val matrix = result["BitMatrix"] as BitMatrix
        val version = result["Version"] as Version

        drawDefault( matrix, version)
    }

    /**
     * Paints one filled square per module by sampling the top-left pixel of each cell. The work is
     * done inside an observable subscribed on the io scheduler, and the finished bitmap is set
     * into both layouts.
     */
    private fun drawDefault( bitMatrix: BitMatrix, version: Version) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val ratio: Int = version.getVersionNumber()
        // modules per side for this QR version
        val roundLen: Int = ((ratio - 1) * 4 + 5 + 16)
        // renderResult makes the width at least the module count when the quiet zone is 0, so
        // roundSize is at least 1 and the loop steps below never become 0.
        val roundSize = bitMatrix.width / roundLen
        paint.color = Color.parseColor("#000000")
        Observable.create(ObservableOnSubscribe<Bitmap> { emitter ->
            val bitmap = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            qrCode = bitmap
            val canvas = Canvas(bitmap)
            for (y in 0 until bitMatrix.height step roundSize) {
                for (x in 0 until bitMatrix.width step roundSize) {
                    val rect = RectF(x.toFloat(), y.toFloat(), (x + roundSize).toFloat(), (y + roundSize).toFloat())
                    if (bitMatrix[x, y]) {
                        canvas.drawRect(rect, paint)
                    }
                }
            }
            emitter.onNext(bitmap)
            emitter.onComplete()
        })
                .compose(RxUtil.ioMain())
                .subscribeOn(Schedulers.io())
                .subscribe { i ->
                    binding?.qrCode?.setImageBitmap(i)
                    saveBinding?.qrCodeForScan?.setImageBitmap(i)
                }
    }

    /**
     * Returns false when there is no activity. If write access is missing, it requests read and
     * write access with the given code and returns false, leaving the follow-up to
     * onRequestPermissionsResultFragment. Exceptions from the request are swallowed.
     */
    private fun hasPermissons(requestCode: Int): Boolean {
        if (parentActivity == null) {
            return false
        }
        var hasPermissons = true
        val permissons = ArrayList<String>()
        if (parentActivity!!.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            hasPermissons = false
            permissons.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissons.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        val strings = permissons.toTypedArray()
        if (strings.isNotEmpty()) try {
            parentActivity!!.requestPermissions(strings, requestCode)
        } catch (ignore: Exception) {
        }

        return hasPermissons
    }

    override fun onRequestPermissionsResultFragment(requestCode: Int, permissions: Array<out String>?, grantResults: IntArray) {
        super.onRequestPermissionsResultFragment(requestCode, permissions, grantResults)
        // Only the first result is checked; when hasPermissons made the request, that entry
        // belongs to READ_EXTERNAL_STORAGE, because it was added first.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (requestCode == requestCodeForSavePhoto) {
                saveToAlbum()
            } else if (requestCode == requestCodeForShare) {
                executeShare()
            }
        } else {
            // On denial, a dialog offers to open this app's system details page, where the
            // permission can be granted by hand; OK just dismisses it.
            val builder = AlertDialog.Builder(parentActivity)
            builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
            builder.setMessage(LocaleController.getString("PermissionStorage", R.string.PermissionStorage))
            builder.setNegativeButton(LocaleController.getString("PermissionOpenSettings", R.string.PermissionOpenSettings)
            ) { _, _ ->
                try {
                    val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    intent.data = Uri.parse("package:" + ApplicationLoader.applicationContext.packageName)
                    parentActivity!!.startActivity(intent)
                } catch (e: Exception) {
                    FileLog.e(e)
                }
            }
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null)
            builder.show()
        }
    }

    /**
     * Renders the off-screen layout to a temporary PNG, copies it into a Pictures subfolder of
     * external storage under a millisecond-timestamp name, and registers it with the media
     * scanner. The callback receives the copied file whenever no exception occurs, even if the
     * copy reported false. The snack appears only for a plain save that succeeded.
     */
    private fun saveToAlbum(forshare: Boolean = false, callback: Callback? = null) {
        initColor()
        AndroidUtilities.runOnUIThread {
            AndroidUtilities.runOnUIThread {
                val writeToTmp = writeToTmp()
                val bitmap = writeToTmp.first
                val file = writeToTmp.second
                val externalFilesDir = Environment.getExternalStorageDirectory().toString() + "/Pictures/Potato"

                val appDir = File(externalFilesDir)
                if (!appDir.exists()) {
                    appDir.mkdirs()
                    FileLog.d("saveToAlbum  appDir:" + appDir.absolutePath)
                }
                val originalName = file.name
                val currentTimeMillis = System.currentTimeMillis()
                // Takes everything after the first dot, so "tmpQrCode.png" yields "png" and the
                // copy is named "<millis>.png".
                val substring = originalName.substring(originalName.indexOf(".") + 1)
                val newName = "$currentTimeMillis.$substring"
                shareFile = File(appDir, newName)
                var saved = false
                try {
                    saved = MomentsUtils.getInstance().CopyFile(file, shareFile)
                    MediaScannerConnection.scanFile(ApplicationLoader.applicationContext, arrayOf(shareFile.absolutePath), arrayOf("image/*", "video/*"), null)
                    bitmap.recycle()
                } catch (e: Exception) {
                    e.printStackTrace()
                    // On an exception the method returns before the snack and the callback, so a
                    // share attempt silently stops here.
                    return@runOnUIThread
                }
                if (!forshare && saved) {
                    AndroidUtilities.runOnUIThread {
                        snackView?.show(LocaleController.getString("QrCodeSaved", R.string.QrCodeSaved), SnackView.AnimateType.SAVE_IMAGE)
                    }
                }
                callback?.callback(shareFile)
            }
        }
    }

    /**
     * Measures the save layout with UNSPECIFIED specs so it takes its natural size, then lays it
     * out at the origin and draws it into a bitmap of that size. The bitmap is PNG-compressed into
     * memory and written over the same tmpQrCode.png in the app's external "qrCode" files
     * directory on every call. The non-null assertion throws if saveBinding has not been inflated
     * yet.
     */
    private fun writeToTmp(): Pair<Bitmap, File> {
        val bitmap = saveBinding?.let {
            val layoutNeedToScanContainer = it.layoutNeedToScanContainer
            layoutNeedToScanContainer.measure(
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
            )
            layoutNeedToScanContainer.layout(
                    0,
                    0,
                    layoutNeedToScanContainer.measuredWidth,
                    layoutNeedToScanContainer.measuredHeight
            )

            val bitmap = Bitmap.createBitmap(
                    layoutNeedToScanContainer.measuredWidth,
                    layoutNeedToScanContainer.measuredHeight,
                    Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            layoutNeedToScanContainer.draw(canvas)
            bitmap
        }

        val qrCodeDir = ApplicationLoader.applicationContext.getExternalFilesDir("qrCode")
        val qrCodeFile = File(qrCodeDir, "tmpQrCode.png")

        FileLog.d("saveToAlbum  qrCodeFile:" + qrCodeFile.absolutePath)

        val outputStream = ByteArrayOutputStream()
        // Quality 100 is ignored for PNG, which is lossless.
        bitmap?.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
        // use closes the file stream even if the write throws.
        FileOutputStream(qrCodeFile).use { outputStream.writeTo(it) }
        outputStream.flush()
        outputStream.close()
        return bitmap!! to qrCodeFile
    }

}
