/*
 * Shows the signed-in user's profile card with a QR code fetched from the server, on a screen held
 * in portrait while it is open. createView fills in the avatar, name and username, sets the peer
 * to self and posts requestQrCode, so the request runs after the views are laid out. A successful
 * reply sets the hint text, and drawQrCode then encodes the returned link with ZXing. renderResult
 * scales the modules to the image view's width, and drawDefault paints them into a bitmap inside
 * an Rx Observable subscribed on Schedulers.io(), with the avatar drawn over the centre. Server
 * error codes and exceptions go through showError, which writes the message into the hint view and
 * shows it in a dialog.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.RectF
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.zxing.EncodeHintType
import com.google.zxing.common.BitMatrix
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import com.google.zxing.qrcode.decoder.Version
import com.google.zxing.qrcode.encoder.Encoder
import com.google.zxing.qrcode.encoder.QRCode

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.schedulers.Schedulers

import java.util.HashMap
import java.util.Hashtable

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserObject
import org.welnovel.messenger.qrcode.util.BitmapUtils
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.qrCode.QRCodeUtil
import org.welnovel.ui.moment.util.RxUtil

class MyQRCodeActivity : BaseFragment() {
    private var context: Context? = null
    private lateinit var layoutForDraw: RelativeLayout
    private lateinit var ivProfilePhotoForDraw: BackupImageView
    private lateinit var tvNameForDraw: TextView
    private lateinit var ivQrCodeForDraw: ImageView
    private lateinit var tvUserIdForDraw: TextView
    private lateinit var tvHintForDraw: TextView
    /**
     * Holds the last rendered QR bitmap; each drawDefault run replaces it.
     */
    private var qrCode: Bitmap? = null
    /**
     * Set to the self peer in createView before requestQrCode reads it.
     */
    private var peer: TLRPC.InputPeer? = null

    /**
     * Filled by initUser. It serves as the avatar when no photo is set, and attachAvatar draws
     * from it when the photo bitmap is not loaded.
     */
    private var avatarDrawable = AvatarDrawable()

    private var startModel = 0
    private val endModel = 7

    /**
     * Locks the orientation, then forces portrait; onFragmentDestroy releases the lock.
     */
    override fun onResume() {
        AndroidUtilities.lockOrientation(parentActivity)
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onFragmentDestroy() {
        AndroidUtilities.unlockOrientation(parentActivity)
    }

    /**
     * Only connectionState values 3 and 5 count as connected. Any other state makes requestQrCode
     * show the no-network error without sending anything.
     */
    private fun isConnected(): Boolean {
        return connectionsManager.connectionState == 3 || connectionsManager.connectionState == 5
    }

    override fun createView(context: Context): View? {
        this.context = context
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString("MyQRCode", R.string.MyQRCode))
        actionBar.setDividerLine()
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Id -1 closes the fragment; other ids are ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        fragmentView = View.inflate(context, R.layout.dialog_qrcode_todraw_layout, null)
        fragmentView.setBackgroundColor(Theme.getColor("windowBackgroundGray1"))
        findViewForDraw(fragmentView, context)
        // Without a current user, the name, id and avatar views keep the layout's defaults.
        if (userConfig?.currentUser != null) {
            initUser(userConfig?.currentUser!!)
        }

        peer = TLRPC.TL_inputPeerSelf()
        // Posting to the view's queue delays the request past the current pass, so drawQrCode
        // reads the view's measured width after layout rather than before it.
        ivQrCodeForDraw.post { requestQrCode() }
        return fragmentView
    }

    private fun findViewForDraw(view: View, context: Context) {
        layoutForDraw = view.findViewById(R.id.layoutForDraw)
        // The cast assumes the card sits in a RelativeLayout. The card gets a fixed 335x425 dp
        // size, 20 dp below the top of its parent.
        layoutForDraw.layoutParams?.let {
            (it as RelativeLayout.LayoutParams).width = AndroidUtilities.dp(335f)
            it.height = AndroidUtilities.dp(425f)
            it.topMargin = AndroidUtilities.dp(20f)
            it.addRule(RelativeLayout.ALIGN_PARENT_TOP)
        }

        val resources = context.resources
        // Dark and light themes use different card backgrounds, and each text view below also
        // picks its colour by theme.
        if (Theme.isDarkTheme()) {
            layoutForDraw.background = resources.getDrawable(R.drawable.shape_group_qrcode_bg_dark)
        } else {
            layoutForDraw.background = resources.getDrawable(R.drawable.shape_group_qrcode_bg)
        }

        tvNameForDraw = view.findViewById(R.id.tvName2)
        if (Theme.isDarkTheme()) {
            tvNameForDraw.setTextColor(resources.getColor(R.color.colorffffff))
        } else {
            tvNameForDraw.setTextColor(resources.getColor(R.color.color323232))

        }
        tvUserIdForDraw = view.findViewById(R.id.tvUserId2)
        if (Theme.isDarkTheme()) {
            tvUserIdForDraw.setTextColor(context.resources.getColor(R.color.colorb2b2b2))
        } else {
            tvUserIdForDraw.setTextColor(context.resources.getColor(R.color.color979799))
        }
        tvHintForDraw = view.findViewById(R.id.tvHintForDraw)
        if (Theme.isDarkTheme()) {
            tvHintForDraw.setTextColor(resources.getColor(R.color.colorb2b2b2))
        } else {
            tvHintForDraw.setTextColor(resources.getColor(R.color.color979799))
        }

        ivProfilePhotoForDraw = view.findViewById(R.id.ivProfilePhotoForDraw)
        ivProfilePhotoForDraw.setRoundRadius(AndroidUtilities.dp(50f))


        ivQrCodeForDraw = view.findViewById(R.id.ivQrCodeForDraw)
    }

    private fun initUser(user: TLRPC.User) {
        avatarDrawable.setInfo(user)

        if (user.photo != null) {
            // Prefers the small photo and falls back to the big one; if both are null, the default
            // avatar is shown.
            val small = user.photo.photo_small ?: user.photo.photo_big
            if (small != null) {
                ivProfilePhotoForDraw.setImage(small, "50_50", null, null)
                ivProfilePhotoForDraw.setImage(small, "50_50", null, null)
            } else {
                initDefaultAvatar()
            }
        } else {
            initDefaultAvatar()
        }

        initUserName(user, tvNameForDraw)
        initUserId(user, tvUserIdForDraw)
    }

    private fun initUserName(user: TLRPC.User, name: TextView) {
        name.text = UserObject.getUserName(user)
    }

    private fun initUserId(user: TLRPC.User, name: TextView) {
        // A missing username hides the id view. Nothing here makes it visible again.
        if (user.username == null) {
            name.visibility = View.GONE
            return
        }
        // A username such as "alice" is shown as "@alice".
        name.text = "@${user.username}"
    }

    private fun initDefaultAvatar() {
        ivProfilePhotoForDraw.setImageDrawable(avatarDrawable)
    }

    /**
     * Four known server codes are mapped to localized strings. Any other text, such as the
     * no-network message or an exception message, is shown unchanged, both in the hint view and in
     * an alert with an OK button.
     */
    private fun showError(errorText: String) {
        val errorText: String = when (errorText) {
            "QR_CODE_OVERDUE" -> {
                LocaleController.getString("QR_CODE_OVERDUE", R.string.qrCodeOverdue)
            }
            "QR_CODE_NOT_FIND" -> {
                LocaleController.getString("QR_CODE_NOT_FIND", R.string.qrCodeNotFound)
            }
            "INTERNAL_SERVER_ERROR" -> {
                LocaleController.getString("INTERNAL_SERVER_ERROR", R.string.qrCodeError)
            }
            "ADMIN_NO_RIGHTS" -> {
                LocaleController.getString("ADMIN_NO_RIGHTS", R.string.qrCodeNoRights)
            }
            else -> {
                errorText
            }
        }

        tvHintForDraw.text = errorText
        val builder = AlertDialog.Builder(parentActivity)
        builder.setTitle(parentActivity.getString(R.string.AppName))
        builder.setMessage(errorText)
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK), null)
        showDialog(builder.create())
    }

    private fun requestQrCode() {
        val req = PTRPC2.GroupQrCodeReq()
        req.peer = peer
        if (!isConnected()) {
            showError(LocaleController.getString("NoNetwork", R.string.noNetwork))
            return
        }
        // The callback arrives off the UI thread, so all view work is moved onto it with
        // runOnUIThread.
        connectionsManager?.sendRequest(req) { obj, error ->
            AndroidUtilities.runOnUIThread {
                try {
                    if (error == null) {
                        val res = obj as PTRPC2.GroupQrCode
                        // For a username code the hint is fixed text. Otherwise the localized
                        // format string is filled with res.date, formatted as a chat date.
                        val hint = if (res.isUserName) {
                            LocaleController.getString("scanSelfQrCode", R.string.ScanSelfQRCode)
                        } else {
                            val qrCodeFormat = LocaleController.getString("selfQrCodeDate", R.string.selfQrCodeDate)
                            qrCodeFormat.format(LocaleController.formatDateChat(res.date))
                        }
                        tvHintForDraw.text = hint
                        drawQrCode(res.link)
                        // Any dialog still open, such as an earlier error, is dismissed only after
                        // the code has been drawn.
                        dismissCurrentDialog()
                    } else {
                        dismissCurrentDialog()
                        showError(error.text)
                    }
                } catch (ex: Exception) {

                    ex.printStackTrace()
                    dismissCurrentDialog()
                    showError(ex.message ?: "Unknown Error")
                }

            }
        }

    }

    /**
     * The UTF-8 hint keeps non-ASCII links intact. Level H lets a QR code be read with about 30%
     * of its codewords lost, which leaves room for the avatar drawn over its centre.
     */
    private fun drawQrCode(link: String) {
        val hints = Hashtable<EncodeHintType, Any>()
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8")
        // If the view has no width yet, this is 0 and renderResult falls back to one pixel per
        // module.
        val size = ivQrCodeForDraw.measuredWidth
        val result = buildMatrixAndVersion(ErrorCorrectionLevel.H, link, hints,
                size)
        drawDefault(result.first, result.second)
    }

    private fun buildMatrixAndVersion(
            errorCorrectionLevel: ErrorCorrectionLevel,
            link: String,
            hints: Hashtable<EncodeHintType, Any>,
            size: Int
    ): Pair<BitMatrix, Version> {

        // Encoder.encode builds the module matrix and picks the version. The quiet zone passed on
        // is 0, so the rendered matrix has no border.
        val qrCode = Encoder.encode(link, errorCorrectionLevel, hints)
        val temp = renderResult(qrCode, size, size, 0)
        return Pair(temp["BitMatrix"] as BitMatrix, temp["Version"] as Version)
    }

    /**
     * Draws each dark module as a filled black square, then overlays the avatar. The bitmap is
     * created inside the Observable, subscribed on Schedulers.io(), and the subscriber sets it on
     * ivQrCodeForDraw.
     */
    private fun drawDefault(bitMatrix: BitMatrix, version: Version) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG)
        val versionSize = 16
        // 4v + 17 is the module count per side for QR version v. For example, version 3 gives 29.
        val moduleSize = (version.versionNumber - 1) * 4 + 5 + versionSize
        // For a 580-pixel matrix and version 3 this is 580 / 29 = 20 pixels per module. It matches
        // renderResult's scale only when that output has no padding, as in the square case.
        val pixelsSize: Int = bitMatrix.width / moduleSize

        paint.color = Color.parseColor("#000000")
        Observable.create(ObservableOnSubscribe<Bitmap> { emitter ->
            this@MyQRCodeActivity.qrCode = Bitmap.createBitmap(bitMatrix.width, bitMatrix.height, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(this@MyQRCodeActivity.qrCode!!)
            for (ty in 0 until bitMatrix.height step pixelsSize) {
                for (tx in 0 until bitMatrix.width step pixelsSize) {
                    val rect = RectF(tx.toFloat(), ty.toFloat(), (tx + pixelsSize).toFloat(),
                            (ty + pixelsSize).toFloat())
                    // Each cell is tested at its top-left pixel, which renderResult filled for the
                    // whole cell.
                    if (bitMatrix[tx, ty]) {
                        canvas.drawRect(rect, paint)
                    }
                }
            }

            attachAvatar(bitMatrix, canvas)
            emitter.onNext(qrCode!!)
            emitter.onComplete()

        }).compose(RxUtil.ioMain()).subscribeOn(Schedulers.io()).subscribe { bitmap -> ivQrCodeForDraw.setImageBitmap(bitmap) }

    }

    /**
     * Uses the loaded photo bitmap when there is one. Otherwise it renders avatarDrawable into a
     * square a fifth of the matrix width, so a 580-pixel matrix gives a 116-pixel square, using
     * ARGB_8888 when the drawable is not opaque.
     */
    private fun attachAvatar(bitMatrix: BitMatrix, canvas: Canvas) {
        val modifyRate2 = 150
        var source: Bitmap? = ivProfilePhotoForDraw.imageReceiver.bitmap
        if (source == null) {
            source = Bitmap.createBitmap((bitMatrix.width * 1f / 5f).toInt(), (bitMatrix.width * 1f / 5f).toInt(), if (avatarDrawable.opacity != PixelFormat.OPAQUE) Bitmap.Config.ARGB_8888 else Bitmap.Config.RGB_565)
            val canvas = Canvas(source!!)
            avatarDrawable.setBounds(0, 0, source.width, source.height)
            avatarDrawable.draw(canvas)
        }

        var bitmapLogo = QRCodeUtil.modifyLogo(BitmapUtils.fillet(347120, source!!, modifyRate2))
        bitmapLogo = BitmapUtils.fillet(347120, bitmapLogo, modifyRate2)

        // The integer difference is divided by a Float, so the logo lands on the exact centre. A
        // 580-pixel matrix and a 116-pixel logo give an offset of 232.
        canvas.drawBitmap(bitmapLogo,
                (bitMatrix.width - bitmapLogo.width) / 2.toFloat(),
                (bitMatrix.height - bitmapLogo.height) / 2.toFloat(), null)
        canvas.save()
        canvas.restore()
    }

    /**
     * Returns a map whose "BitMatrix" and "Version" keys must match the casts in
     * buildMatrixAndVersion.
     */
    private fun renderResult(
            qrCode: QRCode,
            width: Int,
            height: Int,
            quietZone: Int
    ): Map<String, Any> {
        var width = width
        var height = height
        // A QRCode with no matrix throws, and requestQrCode's catch turns that into an error
        // dialog.
        val input = qrCode.matrix ?: throw IllegalStateException()
        val inputWidth = input.width
        val inputHeight = input.height
        val qrWidth = inputWidth + quietZone * 2
        val qrHeight = inputHeight + quietZone * 2

        val min = Math.min(width, height)
        // For a 29-module code and a 600-pixel view, this gives 20.
        val multiple = calculateScale(qrWidth, min)
        // Only resize when the code fits into the requested size at least once
        if (multiple > 0) {
            val max = multiple * qrWidth
            // With the quiet zone 0 passed here, lastMax equals max; for example, 20 × 29 = 580.
            val lastMax = max + (min - max) / 4 * quietZone
            if (width == height) {
                width = lastMax
                height = width
            } else if (width > height) {

                // The longer side keeps its ratio. For example, 600×400 with lastMax 377 gives 600
                // × 377 / 400 = 565 by integer division.
                width = width * lastMax / height
                height = lastMax

            } else {

                height = height * lastMax / width
                width = lastMax
            }
        }

        // The output never drops below one pixel per module.
        val outputWidth = Math.max(width, qrWidth)
        val outputHeight = Math.max(height, qrHeight)

        // For 565×377 this is min(19, 13) = 13, so the left padding is (565 − 377) / 2 = 94 and
        // the top padding is 0.
        val multiple2 = Math.min(outputWidth / qrWidth, outputHeight / qrHeight)
        val leftPadding = (outputWidth - inputWidth * multiple2) / 2
        var topPadding = (outputHeight - inputHeight * multiple2) / 2

        val map = HashMap<String, Any>()

        val output = BitMatrix(outputWidth, outputHeight)
        var inputY = 0
        var outputY = topPadding
        while (inputY < inputHeight) {
            // Write the contents of this row of the barcode
            var inputX = 0
            var outputX = leftPadding
            while (inputX < inputWidth) {
                // A byte value of 1 marks a dark module; its scaled square is filled at the
                // current offset.
                if (input.get(inputX, inputY).toInt() == 1) {
                    output.setRegion(outputX, outputY, multiple2, multiple2)
                }
                inputX++
                outputX += multiple2
            }
            inputY++
            outputY += multiple2
        }

        map["BitMatrix"] = output
        map["Version"] = qrCode.version
        return map
    }

    /**
     * Returns 0 when the code is at least as large as the target size, and the whole-number scale
     * otherwise. For example, 29 and 600 give 20.
     */
    private fun calculateScale(qrCodeSize: Int, expectSize: Int): Int {
        if (qrCodeSize >= expectSize) {
            return 0
        }
        return expectSize / qrCodeSize
    }
}
