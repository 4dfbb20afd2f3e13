/*
 * Shows the current user's QR code in a rounded card with a title, a refresh icon and a share
 * label. The host calls update, which fetches the code for the self peer through
 * MessagesController. updateQrCodeWithQrcodeData then stores the result in qrCode and renders it
 * with QRCodeUtil at the image view's width. The refresh icon asks for confirmation, then
 * resetQrCode sends a reset request and renders any code that comes back. Sharing writes the
 * displayed bitmap to a file through QRCodeUtil and hands it to ShareController. The Delegate
 * supplies the avatar bitmap, the permission check and the loading indicator, and receives taps on
 * the code.
 */
package org.welnovel.ui.Cells

import android.Manifest
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.graphics.drawable.toBitmap

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.R
import org.welnovel.messenger.ShareController
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.qrCode.QRCodeUtil

class EditSelfQrCodeCell(context: Context) : FrameLayout(context) {

    /**
     * These are host callbacks; every call goes through a nullable delegate, so nothing happens
     * while none is set.
     */
    interface Delegate {
        fun getAvatarBitmap(): Bitmap?
        fun onQrCodeClick()
        fun checkPermission(permission: Array<String>): Boolean
        fun showLoading()
        fun dismissLoading()
    }

    /**
     * This flag is true from confirming the reset dialog until the reset is answered or skipped,
     * and refresh() ignores taps while it is set.
     */
    private var refreshing = false
    private val tvLabel = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        setTextColor(Theme.getColor("key_global_general_text_color"))
        gravity = Gravity.CENTER_VERTICAL
        text = LocaleController.getString("QrCode", R.string.QrCode)
    }
    private val tvShare = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        setTextColor(Theme.getColor("key_global_light_color"))
        gravity = Gravity.CENTER_VERTICAL
        text = LocaleController.getString("share", R.string.share)
        setOnClickListener {
            // Sharing goes ahead only if the delegate returns exactly true, a code has been loaded
            // and the image view already holds a drawable to turn into a bitmap.
            if (delegate?.checkPermission(arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE)) != true) return@setOnClickListener
            val qrCodeInfo = qrCode ?: return@setOnClickListener
            val qrCodePicture = ivQrCode.drawable?.toBitmap() ?: return@setOnClickListener
            delegate?.showLoading()
            // The loading indicator is shown only around this call, which returns the file that is
            // shared next, or null when it could not be written.
            val saveFile = QRCodeUtil.getQrCodeShareFile(
                    context, null,
                    UserConfig.getInstance(UserConfig.selectedAccount).currentUser, qrCodeInfo.date.toLong(),
                    qrCodePicture)
            delegate?.dismissLoading()
            // When no file was written, nothing is shared; the loading indicator has already been
            // dismissed above.
            saveFile ?: return@setOnClickListener
            ShareController.shareImage(context, saveFile)
        }
    }
    private val ivQrCode = ImageView(context).apply {
        // In the dark theme, 7dp padding over the white background leaves a white border around
        // the code.
        if (Theme.isDarkTheme()) {
            setPadding(AndroidUtilities.dp(7f), AndroidUtilities.dp(7f), AndroidUtilities.dp(7f), AndroidUtilities.dp(7f))
        }
        setBackgroundColor(Color.WHITE)
        setOnClickListener {
            delegate?.onQrCodeClick()
        }
    }
    private val avatarDrawable = AvatarDrawable()

    var delegate: Delegate? = null
    /**
     * This stays null until the first non-null fetch or reset result, and update, updateAvatar,
     * reset and share all check it.
     */
    private var qrCode: PTRPC2.GroupQrCode? = null

    init {
        background = Theme.createRoundRectDrawable(AndroidUtilities.dp(10f), Theme.getColor("windowBackgroundWhite"))

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.HORIZONTAL
        layout.gravity = Gravity.CENTER_VERTICAL
        layout.addView(tvLabel)
        layout.addView(ImageView(context).apply {
            setImageDrawable(Theme.getResDrawableWithColorFilter(Theme.getColor("key_dayb2b2b2_nightffffff"), R.drawable.icon_mine_refresh))
            setOnClickListener {
                refresh()
            }
        }, LayoutHelper.createLinear(20, 20, 7f, 0f, 0f, 0f))
        addView(layout, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT, 16f, 11f, 0f, 0f))
        addView(tvShare, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.RIGHT, 0f, 11f, 16f, 0f))
        // The code image is a 180dp square placed 50dp from the top, below the title row, with
        // 20dp below it.
        addView(ivQrCode, LayoutHelper.createFrame(180, 180f, Gravity.CENTER_HORIZONTAL, 0f, 50f, 0f, 20f))
    }

    private fun refresh() {
        if (refreshing) return
        showResetHint()
    }

    private fun showResetHint() {
        AlertDialog.Builder(context).setTitle(LocaleController.getString("ResetConfirm", R.string.resetQrCodeConfirm))
            .setMessage(LocaleController.getString("ResetHint", R.string.resetQrCodeHint))
            .setPositiveButton(LocaleController.getString("OK", R.string.OK)) { _, _ ->
                refreshing = true
                // The loading indicator shown here is dismissed in resetQrCode, on both its early
                // return and its response callback.
                delegate?.showLoading()
                resetQrCode()
            }.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null).show()
    }

    private fun resetQrCode() {
        if (qrCode == null) {
            // nothing to reset yet; release the state set by the confirmation dialog
            refreshing = false
            delegate?.dismissLoading()
            return
        }
        val req = PTRPC2.GroupQrCodeChangeReq()
        req.isReset = true
        req.peer = TLRPC.TL_inputPeerSelf()
        // The reset request carries the style id of the code currently shown.
        req.style_id = qrCode!!.styleId.toInt()
        ConnectionsManager.getInstance(UserConfig.selectedAccount).sendRequest(req) { response, _ ->
            refreshing = false
            delegate?.dismissLoading()
            // Any response that is not a GroupQrCode leaves the old image in place. The avatar is
            // fetched anew from the delegate for the re-render.
            if (response is PTRPC2.GroupQrCode) {
                updateQrCodeWithQrcodeData(response, delegate?.getAvatarBitmap())
            }
        }
    }

    @JvmOverloads
    fun update(avatarBitmap: Bitmap?, force: Boolean = false) {
        // A call with a code already loaded does nothing unless force is true; for example,
        // update(bitmap) a second time is skipped, while update(bitmap, true) fetches again.
        // @JvmOverloads gives Java callers the one-argument form.
        if (qrCode != null && !force) {
            return
        }
        MessagesController.getInstance(UserConfig.selectedAccount).getQrCode(TLRPC.TL_inputPeerSelf()) {
            updateQrCodeWithQrcodeData(it, avatarBitmap)
        }
    }

    private fun updateQrCodeWithQrcodeData(qrCodeInfo: PTRPC2.GroupQrCode?, avatarBitmap: Bitmap?) {
        // A null result is ignored, so an earlier code stays displayed and stored.
        qrCodeInfo ?: return
        qrCode = qrCodeInfo
        avatarDrawable.setInfo(UserConfig.getInstance(UserConfig.selectedAccount).currentUser)
        // The render size is the image view's current measured width, which is 0 before its first
        // layout pass.
        QRCodeUtil.createQrCodeByText(context, qrCodeInfo.link, qrCodeInfo.styleId.toInt(),
                ivQrCode.measuredWidth, avatarDrawable, avatarBitmap) { bitmap ->
            bitmap?.let {
                ivQrCode.setImageBitmap(it)
            }
        }
    }

    /**
     * This re-renders the stored code with a new avatar bitmap without fetching again, and does
     * nothing before a code has been loaded.
     */
    fun updateAvatar(avatarBitmap: Bitmap?) {
        if (qrCode == null) return
        avatarDrawable.setInfo(UserConfig.getInstance(UserConfig.selectedAccount).currentUser)
        QRCodeUtil.createQrCodeByText(context, qrCode!!.link, qrCode!!.styleId.toInt(),
                ivQrCode.measuredWidth, avatarDrawable, avatarBitmap) { bitmap ->
            bitmap?.let {
                ivQrCode.setImageBitmap(it)
            }
        }
    }
}
