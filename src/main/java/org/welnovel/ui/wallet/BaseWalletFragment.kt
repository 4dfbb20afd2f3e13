/*
 * Base fragment for wallet screens that supplies shared dialogs and the crypto behind a
 * payment-password token. exchangePubKey makes a throwaway secp384r1 key pair, sends its public
 * point through walletRequestManager and derives an ECDH shared secret from the server's reply,
 * returning it as ExchangePublicKeyData. getPasswordPayToken then uses that secret to AES-CBC
 * encrypt a hashed password into a hex token, so a key exchange must succeed before a token can be
 * built. Two loading dialogs are tracked separately: a generic LoadingDialog and a branded overlay
 * shown only while the key exchange runs.
 */
package org.welnovel.ui.wallet

import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.Utilities
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.WalletPayViewBottom
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.walletactivities.PaymentSettingActivity
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

open class BaseWalletFragment : ActionBarFragment() {

    // 当前支付方式，取值见 companion 中的 *_PAY 常量
    var currentPayType = PASSWORD_PAY
    var payConfig: PayConfigRes? = null

    /**
     * Holds only the most recent loading dialog; showLoading replaces it without dismissing an
     * earlier one.
     */
    private var loadingDialog: LoadingDialog? = null
    private var payViewBottom: WalletPayViewBottom? = null
    private var payDialog: AlertDialog? = null
    private var payLoadingView: FrameLayout? = null

    /**
     * Does nothing when the fragment has no activity, and hands onDismiss to showDialog as its
     * trailing callback.
     */
    fun showLoading(cancelable: Boolean = false, onDismiss: () -> Unit = {}) {
        if (parentActivity == null) return
        loadingDialog = LoadingDialog(parentActivity)
        loadingDialog!!.setCancelable(cancelable)
        showDialog(loadingDialog!!, true, false) {
            onDismiss()
        }
    }

    /**
     * Returns whether the dialog was visible at the moment of dismissal and clears the reference,
     * so a second call returns false.
     */
    fun dismissLoading(): Boolean {
        loadingDialog?.let {
            val result = loadingDialog!!.isShowing
            loadingDialog?.dismiss()
            loadingDialog = null
            return result
        }
        return false
    }

    /**
     * The positive button opens PaymentSettingActivity through presentFragment, and the cancel
     * button closes this fragment.
     */
    fun showGuideSetPwdDialog() {
        showAlertDialog(
                LocaleController.getString("", R.string.NoPasswordGuide),
                LocaleController.getString("", R.string.Set),
                DialogInterface.OnClickListener { dialog, i -> presentFragment(PaymentSettingActivity(), true) },
                LocaleController.getString("", R.string.cancel),
                DialogInterface.OnClickListener { dialog, i -> finishFragment() })
    }

    /**
     * Returns an empty string when no usable shared secret is present, so callers must check for
     * that before sending the token.
     */
    fun getPasswordPayToken(passWord: String, exchangePublicKeyData: ExchangePublicKeyData?): String {
        val shareKey = exchangePublicKeyData?.shareKey
        if (shareKey == null || shareKey.size < 16) {
            FileLog.e("RPM-> share key unavailable")
            return ""
        }
        // The password is hashed twice: first SHA-256 of its bytes, then SHA-256 of that 32-byte
        // hash followed by the bytes of "PCPAY".
        var passWorldByte = passWord.toByteArray()
        passWorldByte = Utilities.computeSHA256(passWorldByte)

        try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(passWorldByte)
            passWorldByte = digest.digest("PCPAY".toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            FileLog.e("RPM-> SHA256 error")
        }

        // Key and IV come from the two ends of the secret: for a 48-byte secret the key is bytes
        // 0–15 and the IV is bytes 32–47, while a 16-byte secret gives the same bytes for both.
        val key = ByteArray(16)
        val iv = ByteArray(16)
        System.arraycopy(shareKey, 0, key, 0, 16)
        System.arraycopy(shareKey, shareKey.size - 16, iv, 0, 16)
        return Utilities.bytesToHex(Utilities.aesCbcEncrypt(passWorldByte, key, iv))
    }

    /**
     * 协商秘钥
     */
    fun exchangePubKey(callback: Callback?) {

        // Any connection state other than 3 stops the exchange with a toast, and the callback is
        // never invoked in that case.
        if (connectionsManager.connectionState != 3) {
            AndroidUtilities.showToast(LocaleController.getString("NetworkDisable", R.string.NetworkDisable), ApplicationLoader.applicationContext)
            return
        }

        // Only the overlay is posted to the UI thread; key generation below runs on the caller's
        // thread.
        AndroidUtilities.runOnUIThread {
            showPayLoading()
        }
        // A null key pair and a thrown exception both end with callback(null) and the overlay
        // dismissed on the UI thread.
        val keyPair: KeyPair? = try {
            Utilities.generateSecp384r1KeyPair() ?: run {
                FileLog.e("RPM-> generate pubkey error 01")
                AndroidUtilities.runOnUIThread { callback?.callback(null); dismissPayLoading() }
                return
            }
        } catch (e: Exception) {
            FileLog.e("RPM-> generate pubkey error 02$e")
            e.printStackTrace()
            null
        }
        if (keyPair == null) {
            AndroidUtilities.runOnUIThread { callback?.callback(null); dismissPayLoading() }
            return
        }
        // The public point is sent in compressed form; for P-384 that is 49 bytes, so 98 hex
        // characters.
        val pubKey = Utilities.bytesToHex(
                (keyPair?.public as BCECPublicKey).q.getEncoded(true))

        walletRequestManager.exchangePublicKey(pubKey, object : Callback {
            override fun callback(vararg result: Any?) {
                // Every branch reports to the callback exactly once, with either the data or null,
                // and then closes the overlay.
                AndroidUtilities.runOnUIThread {
                    if (result.isNotEmpty()) {
                        val pubKeyModel = result[0] as ExchgPubKey
                        if (pubKeyModel.errno == "ERR_OK") {
                            // The shared secret comes from our private key and the server's public
                            // key; pubkeyid is passed on with it.
                            val shareKey = Utilities.doECDH(keyPair?.private, pubKeyModel.data.publickey)
                            val pubkeyid = pubKeyModel.data.pubkeyid
                            // The same 16-byte minimum that getPasswordPayToken enforces, rejected
                            // here before the data reaches the caller.
                            if (shareKey.size < 16) {
                                callback?.callback(null)
                                dismissPayLoading()
                                return@runOnUIThread
                            }
                            callback?.callback(ExchangePublicKeyData(keyPair, shareKey, pubkeyid))
                            dismissPayLoading()

                        } else {
                            callback?.callback(null)
                            dismissPayLoading()
                        }
                    }
                    // An empty result means no response model arrived, and it is handled like a
                    // failed exchange.
                    if (!result.isNotEmpty()) {
                        callback?.callback(null)
                        dismissPayLoading()
                        FileLog.e("RPM_v2-> exchange pubkey error")
                    }
                }
            }
        })
    }

    fun showInsufficientBalance(clickTopupCallback: Callback?) {
        val builder = AlertDialog.Builder(parentActivity)
        builder.setMessage(LocaleController.getString("BalanceLow2", R.string.BalanceLow2))
        builder.setMessageTextBold()
        // The first colour comes from a fixed resource and the second from the current theme.
        builder.setCustomBunttonColor(parentActivity!!.resources.getColor(R.color.color979799),
                Theme.getColor(Theme.key_day007ee5_nighffffff))

        // The positive button, labelled Cancel, only closes the dialog; the negative button,
        // labelled Topup, triggers the caller's callback.
        builder.setPositiveButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ ->
        }
        builder.setNegativeButton(LocaleController.getString("Topup", R.string.Topup)) { _, _ ->
            clickTopupCallback?.callback()
        }
        showDialog(builder.create())
    }


    /**
     * The overlay view is built once and reused, but each call wraps it in a new AlertDialog.
     */
    private fun showPayLoading() {
        if (payLoadingView == null) {
            payLoadingView = object :FrameLayout(parentActivity){

                val paint = Paint()
                var isInit = false
                // Draws three 5-pixel white dots in a row, at the horizontal centre and 30 pixels
                // to either side, 90dp from the top.
                override fun onDraw(canvas: Canvas) {
                    super.onDraw(canvas)
                    if (!isInit){
                        paint.isAntiAlias = true
                        paint.style = Paint.Style.FILL
                        paint.strokeWidth = 5f
                        paint.color = -0x1
                    }
                    canvas?.drawCircle(width/2f, AndroidUtilities.dp(90f).toFloat(),5f,paint);
                    canvas?.drawCircle(width/2f+30, AndroidUtilities.dp(90f).toFloat(),5f,paint);
                    canvas?.drawCircle(width/2f-30, AndroidUtilities.dp(90f).toFloat(),5f,paint);
                }
            }
            payLoadingView?.setWillNotDraw(false)
            val cursorDrawable = GradientDrawable()
            cursorDrawable.cornerRadius = AndroidUtilities.dp(5f).toFloat().toFloat()
            // The background is black with alpha 255 × 0.4 = 102, inside corners rounded by 5dp.
            cursorDrawable.setColor(-0x1000000)
            cursorDrawable.alpha = (255 * 0.4).toInt()
            payLoadingView?.setBackground(cursorDrawable)

            val imageView = ImageView(parentActivity!!)
            imageView.setImageResource(R.drawable.icon_pt_logo_60)
            // The icon sits 15dp from the top and the title 58dp down, both centred horizontally.
            payLoadingView?.addView(imageView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.CENTER_HORIZONTAL, 0f, 15f, 0f, 0f))

            val textView = TextView(parentActivity)
            textView.setTextColor(-0x1)
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(28).toFloat())
            textView.text = LocaleController.getString("", R.string.PotatoPayment)
            textView.minWidth = AndroidUtilities.dp(110f)
            textView.gravity = Gravity.CENTER
            payLoadingView?.addView(textView, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.CENTER_HORIZONTAL, 0f, 58f, 0f, 0f))

            // A fixed height of 114 leaves room for the icon, the title and the dots.
            payLoadingView?.layoutParams = LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, 114, Gravity.CENTER_HORIZONTAL)
        }

        val builder = AlertDialog.Builder(parentActivity)
        builder.setView(payLoadingView)
        builder.setBottomTopMargin(false)
        payDialog = builder.create()
        // The overlay cannot be cancelled by back or by an outside touch, so only
        // dismissPayLoading closes it.
        payDialog?.setCancelable(false)
        payDialog?.setCanceledOnTouchOutside(false)
        payDialog?.setTransparentBackground(true)
        payDialog?.show()
    }

    /**
     * Closes only the dialog most recently stored in payDialog.
     */
    private fun dismissPayLoading() {
        payDialog?.dismiss()
    }

    companion object {
        /**
         * Values for currentPayType, naming the method used to authorise a payment.
         */
        const val PASSWORD_PAY = "pwdpay"
        const val FACE_PAY = "facepay"
        const val FINGER_PAY = "fingerpay"
        const val FREE_SECERET_PAY = "nosecrectpay"
        const val QRCODE_PAY = "qrcode_pay"


        /**
         * Status codes for guaranteed-trade orders.
         */
        const val GUARANTEED_TRADE_ORDER_TYPE_PAID = 0 // 已付款
        const val GUARANTEED_TRADE_ORDER_TYPE_CONFIRM = 1   // 确认中
        const val GUARANTEED_TRADE_ORDER_TYPE_EXPIRED = 2   // 已过期
        const val GUARANTEED_TRADE_ORDER_TYPE_CANCEL = 3    // 已取消
    }

    /**
     * Produced by exchangePubKey and read by getPasswordPayToken, which needs shareKey to be at
     * least 16 bytes long.
     */
    data class ExchangePublicKeyData(var keyPair: KeyPair? = null, var shareKey: ByteArray? = null, var pubkeyid: Int = 0)
}
