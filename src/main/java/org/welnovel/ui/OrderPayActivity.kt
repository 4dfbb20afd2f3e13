/*
 * Shows an order confirmation screen, takes the payment through a password, no-secret or
 * fingerprint pay way, and then shows the outcome. onFragmentCreate reads the arguments and
 * registers for notifications. createView builds the views and requests the order detail. Server
 * responses arrive in didReceivedNotification, which fills orderDetail, currencyIconInfo and
 * payConfigRes and drives the next step. Password and no-secret payments first run an ECDH key
 * exchange whose shared key AES-encrypts the secret, while fingerprint payment signs sorted order
 * JSON. onFragmentDestroy cancels an unpaid order, restores the window settings and may open the
 * order's redirect url.
 */
package org.welnovel.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import org.welnovel.ui.components.RecyclerListView
import androidx.recyclerview.widget.RecyclerView

import java.nio.charset.Charset
import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Signature

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.FingerprintKeyStore
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.Rom
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.config.MainConfig
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.WalletPayViewBottom
import org.welnovel.ui.myviews.LoadingView
import org.welnovel.ui.transfer.PayView
import org.welnovel.ui.wallet.FastBuyCoinActivity
import org.welnovel.ui.wallet.model.BiometricPayReq
import org.welnovel.ui.wallet.model.BiometricPayReqSign
import org.welnovel.ui.wallet.model.CurrencyIconRes
import org.welnovel.ui.wallet.model.ModifyNosecretTokenRes
import org.welnovel.ui.wallet.model.OrderDetailRes
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.wallet.model.PayRes
import org.welnovel.ui.walletactivities.PaymentCodeVertifyActivity
import org.welnovel.ui.walletactivities.PaymentSettingActivity
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

/**
 * Every network result reaches this fragment as a NotificationCenter event, so the ids registered
 * in addObserver and removed in removeObserver have to stay matched one for one.
 */
class OrderPayActivity(bundle: Bundle) : BaseFragment(bundle), NotificationCenter.NotificationCenterDelegate {

    /**
     * Read from the arguments and sent with getOrderDetail, every payForOrder call and
     * cancelOrder.
     */
    private var orderId = ""
    /**
     * Read only in onFragmentDestroy: when it is empty and the order has no redirect url,
     * closePotato is posted.
     */
    private var endType = ""
    /**
     * onFragmentCreate overwrites this initial value, and getBoolean yields false when the key is
     * absent; the value goes to getPayConfig and decides which mini program notifications are
     * posted on destroy.
     */
    private var fromMiniProgram = true
    private var miniProgramAppId: String? = null


    private var listview: RecyclerListView? = null

    /**
     * Row indexes are assigned by updateRowsId, where -1 means the row is absent; the adapter maps
     * positions to view types by comparing them with these fields.
     */
    private var rowCount = 0
    private var amountRow: Int = 0
    private var collectMoneyRow: Int = 0
    private var orderInfoRow: Int = 0
    private var paymentTypeRow: Int = 0
    private var actionRow: Int = 0

    private var mContext: Context? = null

    private var orderDetail: OrderDetailRes? = null
    private var currencyIconInfo: CurrencyIconRes? = null
    private var adapter: ListAdapter? = null
    private var payViewBottom: WalletPayViewBottom? = null
    private var payConfigRes: PayConfigRes? = null

    /**
     * Shared secret from the ECDH exchange, accepted only when it has at least 16 bytes; its first
     * 16 bytes become the AES key and its last 16 bytes the IV.
     */
    private var shareKey: ByteArray? = null
    /**
     * Server id of the exchanged key, sent with payForOrder and modifyNosecretToken so the server
     * can find the matching secret.
     */
    private var pubkeyid: Int = 0

    private var loadingView: LoadingView? = null

    private var payResultView: FrameLayout? = null
    private var payResultIcon: ImageView? = null
    private var payResultTv: TextView? = null
    private var payResultBtTv: TextView? = null
    /**
     * Set to PAYRESULT_BALANCELOW or PAYRESULT_SUCCESS by the result views that show those
     * outcomes.
     */
    private var payResult: Int = 0
    /**
     * The no-secret pay way that payOrder used last; its token is the fallback when code 8014 asks
     * for a token refresh.
     */
    private var nosecretWay: PayConfigRes.PayWay? = null
    /**
     * A new secp384r1 pair is made on each exchangePubKey call; its private half together with the
     * server key derives shareKey.
     */
    private var keyPair: KeyPair? = null

    // token returned by modifyNosecretToken, used instead of the pay way's own token
    private var modifyToken: String? = null
    /**
     * Set by the pay sheet's onChange; it selects the branch in payOrder and decides, after
     * success, whether the type is stored as the latest wallet pay type.
     */
    private var currentPayType = "pwdpay"
    /**
     * Comes from the pay sheet; after a successful password payment on Android M or later it
     * triggers updateBiologicalData.
     */
    private var needModifyFingerprint = false

    /**
     * Biometric Signature handed over by the pay sheet, which FingerprintKeyStore.signWith uses in
     * the fingerprint branch of payOrder.
     */
    private var signature: Signature? = null
    /**
     * Holds the host window's soft input mode from before createView forced ADJUST_PAN, so
     * onFragmentDestroy can put it back.
     */
    private var softInputMode: Int = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
    /**
     * Only showPaySuccess sets this; while it is false, onFragmentDestroy cancels the order.
     */
    private var isPaySuccess = false
    private var frameLayout: FrameLayout? = null

    companion object {
        /**
         * These strings are compared both with PayWay.type from the server config and with the
         * type the pay sheet reports.
         */
        const val FREE_SECERET_PAY = "nosecrectpay"
        const val PASSWORD_PAY = "pwdpay" //密码支付
        const val FACE_PAY = "facepay" //刷脸支付
        const val FINGER_PAY = "fingerpay" //指纹支付

        const val PAYRESULT_BALANCELOW = 1 //余额不足
        const val PAYRESULT_SUCCESS = 2 // 支付成功

        const val TYPE_PASSWORD = 0
        const val TYPE_NOSECRET = 1
    }


    override fun onFragmentCreate(): Boolean {
        // A missing key gives an empty string, and a missing boolean gives false.
        orderId = arguments?.getString("orderId") ?: ""
        endType = arguments?.getString("endType") ?: ""
        fromMiniProgram = arguments?.getBoolean("fromMiniProgram") ?: false
        miniProgramAppId = arguments?.getString("miniProgramAppId") ?: ""
        // The row layout is fixed before any view exists, so getItemCount is right from the first
        // layout pass.
        updateRowsId()
        // Observers are registered before createView sends the first request, so its response
        // notification has a receiver.
        addObserver()
        return true
    }

    private fun addObserver() {
        notificationCenter.addObserver(this, NotificationCenter.getOrderDetail)
        notificationCenter.addObserver(this, NotificationCenter.getPayConfig)
        notificationCenter.addObserver(this, NotificationCenter.getPayResult)
        notificationCenter.addObserver(this, NotificationCenter.modifyNosecretTokenSuccess)
        notificationCenter.addObserver(this, NotificationCenter.getCurrencyIcon)
        notificationCenter.addObserver(this, NotificationCenter.closeOrderPayActivity)
        notificationCenter.addObserver(this, NotificationCenter.refundTransferFaile)
        notificationCenter.addObserver(this, NotificationCenter.WalletRequestErr)
    }

    override fun createView(context: Context): View? {
        // Falls back to ADJUST_PAN when there is no window, so restoring it later does nothing
        // harmful to the layout.
        softInputMode = parentActivity?.window?.attributes?.softInputMode ?: WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        parentActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // Portrait stays locked until onFragmentDestroy sets the orientation back to unspecified.
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        mContext = context
        initActionBar()

        // Becomes the fragment root; initView adds the list, action bar, loading view and result
        // overlay in that order, and later children draw on top of earlier ones.
        frameLayout = FrameLayout(context).apply {
            setBackgroundColor(Theme.getColor("discoveryBackground"))
            fragmentView = this
            initView(this)
        }
        walletRequestManager.getSecretFreePaymentStatus()

        // The response arrives as the getOrderDetail notification, which fills the list and then
        // asks for the currency icon.
        getOrderDetail()
        return fragmentView
    }


    private fun getOrderDetail() {
        // The loading view stays visible until a notification handler hides it.
        loadingView?.setVisibility(View.VISIBLE)
        walletRequestManager.getOrderDetail(orderId)
    }

    private fun initActionBar() {
        // The action bar is added by hand in initView, after the list, so it draws above the list.
        actionBar.setAddToContainer(false)
        actionBar.setTitle(LocaleController.getString("OrderConfirm", R.string.OrderConfirm))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    private fun initView(frameLayout: FrameLayout) {
        listview = RecyclerListView(frameLayout.context).apply {
            layoutManager = LinearLayoutManager(frameLayout.context, RecyclerView.VERTICAL, false)
            // The adapter is also kept in a field so the notification handlers can call
            // notifyDataSetChanged.
            adapter = ListAdapter().also { this@OrderPayActivity.adapter = it }
            frameLayout.addView(this, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT))
            setOnItemClickListener { view, position -> }
        }

        // Added after the list so the list scrolls underneath it.
        frameLayout.addView(actionBar)

        payViewBottom = mContext?.let { WalletPayViewBottom(it, this) }
        payViewBottom?.setPayViewDelegate(object : PayView.PayViewDelegate {
            override fun onDismiss() {
                payViewBottom?.dismiss()
            }

            // The type, flag and signature are stored first because payOrder and the result
            // handler read them later. Password and no-secret pay need a fresh shared key, so they
            // go through exchangePubKey, which calls payOrder itself. Fingerprint pay signs
            // directly in payOrder. Any other type is ignored.
            override fun onChange(type: String, signature: Signature?, modifyFinger: Boolean) {
                currentPayType = type
                needModifyFingerprint = modifyFinger
                this@OrderPayActivity.signature = signature
                when (type) {
                    PASSWORD_PAY -> exchangePubKey()

                    FREE_SECERET_PAY -> exchangePubKey()

                    FINGER_PAY -> {
                        payOrder()
                    }
                }
            }
        })

        // Added after the list and action bar so that, when visible, it covers both.
        loadingView = LoadingView(frameLayout.context).apply {
            setVisibility(View.GONE)
            frameLayout.addView(this, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER))
        }


        // The overlay starts with the success icon and text. The failure and low-balance paths
        // replace the icon and both texts, while the success path only makes it visible. Its top
        // margin equals the action bar height, so the title stays visible.
        payResultView = FrameLayout(frameLayout.context).apply {
            setBackgroundColor(Theme.getColor("discoveryItemBackground"))

            payResultIcon = ImageView(frameLayout.context).apply {
                val drawable = Theme.createDrawable(mContext!!, R.drawable.icon_success, ContextCompat.getColor(mContext!!, R.color.color007ee5))
                drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
                setImageDrawable(drawable)
                addView(this, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.CENTER_HORIZONTAL, 0f, 70f, 0f, 0f))
            }

            payResultTv = TextView(frameLayout.context).apply {
                setTextColor(Theme.getColor("key_day323232_nightffffff"))
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(30).toFloat())
                setText(LocaleController.getString("PotatoRechargeSuccess", R.string.PotatoRechargeSuccess))
                addView(this, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.CENTER_HORIZONTAL, 0f, 157f, 0f, 0f))
            }

            // A clickable overlay takes the touches, so the list underneath cannot be scrolled or
            // tapped.
            isClickable = true

            payResultBtTv = TextView(frameLayout.context).apply {
                background = Theme.getSelectorDrawable(GradientDrawable().apply {
                    cornerRadius = AndroidUtilities.dp(5f).toFloat()
                    setColor(ContextCompat.getColor(mContext!!, R.color.color007ee5))
                })
                setText(LocaleController.getString("Done2", R.string.Done2))
                setTextColor(Color.WHITE)
                setGravity(Gravity.CENTER)
                addView(this, LayoutHelper.createFrame(157, 49f, Gravity.CENTER_HORIZONTAL, 0f, 318f, 0f, 0f))
            }

            frameLayout.addView(this, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT.toFloat(), Gravity.TOP, 0f, actionBar.actionBarAndStatusBarHeightWithDp, 0f, 0f))
            visibility = View.GONE
            // Closing the fragment leads to onFragmentDestroy, which decides between cancelling
            // the order, opening the redirect url and posting closePotato.
            payResultBtTv?.setOnClickListener {
                finishFragment()
            }

        }

    }

    private fun buyCoin() {
        // Nothing happens until the order detail has loaded.
        if (orderDetail?.data == null)
            return
        presentFragment(FastBuyCoinActivity())
    }

    private fun getPayWayConfig() {
        // The getPayConfig response later chooses between showing the pay sheet and the guide to
        // set a password.
        if (orderDetail?.data == null)
            return
        orderDetail?.data?.let {
            loadingView?.setVisibility(View.VISIBLE)
            // The mini-program flag, currency and amount are sent so the server can return the pay
            // ways that apply to this order.
            walletRequestManager.getPayConfig(fromMiniProgram, it.currency, it.amount)

        }
    }

    private fun showPayView() {
        payViewBottom?.show()
        // The sheet is shown first and then filled with the current order, icon info and pay
        // config.
        payViewBottom?.updateOrderPay(orderDetail?.data, currencyIconInfo, payConfigRes)
    }

    /**
     * Returns the order amount, or an empty string when the order or its data has not loaded; the
     * fingerprint request and its signed copy both use it.
     */
    private fun getCurrentOrderAmount(): String {
        orderDetail?.let {
            return it.data?.amount ?: ""
        }
        return ""
    }

    private fun getCurrentOrderCoinType(): String {
        orderDetail?.let {
            return it.data?.currency ?: ""
        }
        return ""
    }

    /**
     * Returns the token of the first FINGER_PAY way in the config, or an empty string when there
     * is none; it is used when a successful password payment uploads biometric data.
     */
    private fun getFingerPayToken(): String {
        payConfigRes?.let {
            it.payway_get?.forEach { payWay ->
                if (payWay.type == FINGER_PAY) {
                    return payWay.token
                }
            }
        }
        return ""
    }

    private fun exchangePubKey() {
        // Any connection state other than 3 ends the attempt with a toast before a key is made; on
        // Huawei devices the password keyboard is hidden first, so the toast is not covered.
        if (connectionsManager.connectionState != 3) {
            if (Rom.isHuawei()) {
                payViewBottom?.getPasswordInputView()?.hideKeyboard()
            }
            AndroidUtilities.showToast(LocaleController.getString("NetworkDisable", R.string.NetworkDisable), mContext)
            return
        }
        loadingView?.setVisibility(View.VISIBLE)
        try {
            // A new key pair on every attempt gives each payment its own shared key.
            keyPair = Utilities.generateSecp384r1KeyPair()
            if (keyPair == null) {
                FileLog.e("RPM-> generate pubkey error 01")
                return
            }
        } catch (e: Exception) {
            FileLog.e("RPM-> generate pubkey error 02$e")
            e.printStackTrace()
            loadingView?.setVisibility(View.GONE)
            return
        }

        // The public key is sent as the hex of its compressed curve point.
        val spublicKey: BCECPublicKey = keyPair?.public as BCECPublicKey
        val publicKey: String = Utilities.bytesToHex(spublicKey.q.getEncoded(true))

        // The callback is moved to the UI thread. On ERR_OK with a usable secret it continues to
        // payOrder and leaves the loading view visible until the pay result comes in. Every other
        // outcome, such as an empty result, a non-OK errno or a short secret, falls through to
        // hide the loading view and show the failure screen.
        walletRequestManager.exchangePublicKey(publicKey, Callback {
            AndroidUtilities.runOnUIThread {
                if (it.isNotEmpty()) {
                    var exchgPubkey = it[0] as ExchgPubKey
                    if (exchgPubkey.errno == "ERR_OK") {
                        shareKey = Utilities.doECDH(keyPair?.private, exchgPubkey.data.publickey)
                        pubkeyid = exchgPubkey.data.pubkeyid
                        // At least 16 bytes are needed because the key and IV are each copied as
                        // 16 bytes. With a 48-byte secret, the key is bytes 0 to 15 and the IV is
                        // bytes 32 to 47.
                        if ((shareKey?.size ?: 0) >= 16) {
                            payOrder() //秘钥交换，然后支付
                            return@runOnUIThread
                        }
                    }
                } else {
                    FileLog.e("RPM_v2-> exchange pubkey error")
                }
                loadingView?.setVisibility(View.GONE)
                showPayFaile()
            }
        })
    }

    /**
     * Walks the configured pay ways and sends one request for the way whose type matches
     * currentPayType. If the config is null or no way matches, nothing is sent. The nonce is the
     * server's value, or the current connection time when the server's is 0.
     */
    private fun payOrder() {
        payConfigRes?.let {
            val payWays = it.payway_get
            payWays?.forEach {
                if (currentPayType == PASSWORD_PAY && it.type == PASSWORD_PAY) {
                    // The password branch needs shareKey from the exchange that just ran, since
                    // the token is encrypted with it.
                    val encodeData: String = getPasswordPayToken()
                    walletRequestManager.payForOrder(orderId, it.type, if (it.nonce == 0L) connectionsManager.currentTimeMillis else it.nonce, pubkeyid, encodeData)
                    return
                } else if (currentPayType == FREE_SECERET_PAY && it.type == FREE_SECERET_PAY) {
                    nosecretWay = it
                    // A token that modifyNosecretToken returned earlier replaces the way's own
                    // token; both are encrypted with the current shared key.
                    walletRequestManager.payForOrder(orderId, it.type, if (it.nonce == 0L) connectionsManager.currentTimeMillis else it.nonce, pubkeyid, getNosecretEncrypted(if (TextUtils.isEmpty(modifyToken)) it.token else modifyToken))
                    return
                } else if (currentPayType == FINGER_PAY && it.type == FINGER_PAY) {
                    // Two objects are built with the same fields: payReqSign is serialized and
                    // signed, and biometricPayReq carries that signature to the server.
                    val biometricPayReq = BiometricPayReq()
                    var payReqSign = BiometricPayReqSign()
                    payReqSign.orderId = orderId
                    biometricPayReq.orderId = orderId
                    payReqSign.payType = currentPayType
                    biometricPayReq.payType = currentPayType
                    // the signed data and the request must carry the same nonce
                    val nonce = if (it.nonce == 0L) connectionsManager.currentTimeMillis else it.nonce
                    payReqSign.nonce = nonce
                    biometricPayReq.nonce = nonce
                    payReqSign.token = it.token
                    biometricPayReq.token = it.token
                    payReqSign.amount = getCurrentOrderAmount()
                    biometricPayReq.amount = getCurrentOrderAmount()
                    payReqSign.coinType = getCurrentOrderCoinType()
                    biometricPayReq.coinType = getCurrentOrderCoinType()
                    // Sorting the keys before formatting makes the signed byte string
                    // deterministic for the same field values, so the bytes signed here can be
                    // rebuilt from the same fields.
                    val sortedData = Utilities.sortJsonForKey(payReqSign.toJson().data)
                    val orderData = Utilities.formatJson(sortedData)
                    val signReq = FingerprintKeyStore.getInstance().signWith(orderData.toByteArray(Charset.defaultCharset()), signature)
                    biometricPayReq.sign = signReq
                    walletRequestManager.payForOrder(biometricPayReq)

                }
            }
        }
    }

    /**
     * The PIN bytes are hashed with SHA-256, that hash is hashed again followed by "PCPAY", and
     * the result is AES-CBC encrypted with the key and IV from shareKey and returned as hex.
     */
    private fun getPasswordPayToken(): String {
        var payToken = payViewBottom?.getInputContent()?.toByteArray()
        payToken = Utilities.computeSHA256(payToken)
        try {
            val messageDigest = MessageDigest.getInstance("SHA-256")
            messageDigest.update(payToken)
            // digest(input) appends its input after the bytes already fed in, so the result is
            // SHA-256 of the first hash followed by "PCPAY"; if SHA-256 is unavailable, payToken
            // stays the single hash.
            payToken = messageDigest.digest("PCPAY".toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            FileLog.e("RPM-> SHA256 error")
        }

        // The key is the first 16 bytes and the IV the last 16 bytes; a shareKey of exactly 16
        // bytes gives the same bytes for both.
        val key = ByteArray(16)
        val iv = ByteArray(16)
        if (shareKey != null) {
            System.arraycopy(shareKey, 0, key, 0, 16)
            System.arraycopy(shareKey, shareKey!!.size - 16, iv, 0, 16)
        }

        val bytesToken = Utilities.aesCbcEncrypt(payToken, key, iv)
        return Utilities.bytesToHex(bytesToken)
    }

    /**
     * Uses the same key and IV split as getPasswordPayToken, but encrypts the token string's bytes
     * directly without hashing them.
     */
    private fun getNosecretEncrypted(pwd: String?): String {
        val key = ByteArray(16)
        val iv = ByteArray(16)
        if (shareKey != null) {
            System.arraycopy(shareKey, 0, key, 0, 16)
            System.arraycopy(shareKey, shareKey!!.size - 16, iv, 0, 16)
        }

        val bytesToken = Utilities.aesCbcEncrypt(pwd?.toByteArray(), key, iv)
        return Utilities.bytesToHex(bytesToken)
    }

    private fun hidePayView() {
        // Swipe-back is enabled again when the pay sheet closes.
        swipeBackEnabled = true
        payViewBottom?.dismiss()
    }

    /**
     * The layout is fixed: amount at 0, collect side at 1, order info at 2, payment type at 3, an
     * unnamed row at 4 and action at 5, giving rowCount 6. Row 4 matches no field, so its view
     * type is -1 and it becomes an EmptyCell spacer.
     */
    private fun updateRowsId() {
        rowCount = 0
        amountRow = -1
        collectMoneyRow = -1
        orderInfoRow = -1
        paymentTypeRow = -1
        actionRow = -1

        amountRow = rowCount++
        collectMoneyRow = rowCount++
        orderInfoRow = rowCount++
        paymentTypeRow = rowCount++
        rowCount++
        actionRow = rowCount++
    }

    /**
     * Dispatches on the notification id; for each id, args[0] holds that response's type, and for
     * pay results args[2] holds the PayRes on failure.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.getOrderDetail) {
            loadingView?.setVisibility(View.GONE)
            orderDetail = args[0] as OrderDetailRes
            adapter?.notifyDataSetChanged()
            // Loading the order detail leads to the currency icon request, whose result enables or
            // disables the buy button.
            getCurrentIconInfo()
        } else if (id == NotificationCenter.getPayConfig) {
            loadingView?.setVisibility(View.GONE)
            payConfigRes = args[0] as PayConfigRes
            // The pay sheet opens only when the password pay way is supported; otherwise the user
            // is guided to set a password.
            if (checkHasSetpwd()) {
                showPayView()
            } else {
                showGuideSetPwdDialog()
            }

        } else if (id == NotificationCenter.getPayResult) {
            // args[0] is the result code. On 0 the pay type is stored as the latest wallet pay
            // type, except for no-secret pay.
            if ((args[0] as Int) == 0 /*0:成功*/) {
                if (currentPayType != FREE_SECERET_PAY) {
                    MainConfig.getInstance(currentAccount).latestWalletPayType = currentPayType
                }
                if (currentPayType == PASSWORD_PAY && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && needModifyFingerprint) {
                    // After a password payment the typed password and the fingerprint token are
                    // sent so the fingerprint pay way can be updated.
                    walletRequestManager.updateBiologicalData(payViewBottom?.getInputContent().toString(), getFingerPayToken())
                }
                showPayResult(null, args[0] as Int)
            } else {
                val payRes = args[2] as PayRes?
                showPayResult(payRes, args[0] as Int)
            }
        } else if (id == NotificationCenter.modifyNosecretTokenSuccess) {
            var modifyTokenRes = args[0] as ModifyNosecretTokenRes
            // The new token is accepted only once. If modifyToken is already set, or the response
            // has no token, the payment ends in failure, so a repeated 8014 cannot loop.
            if (TextUtils.isEmpty(modifyToken) && !TextUtils.isEmpty(modifyTokenRes.result.token)) {
                modifyToken = modifyTokenRes.result.token
                // currentPayType is still no-secret, so the new exchange ends in payOrder sending
                // the refreshed token.
                exchangePubKey()
            } else {
                showPayFaile()
            }
        } else if (id == NotificationCenter.getCurrencyIcon) {
            currencyIconInfo = args[0] as CurrencyIconRes
            // Rebinding lets the action cell apply the buy support flag.
            adapter?.notifyDataSetChanged()
        } else if (id == NotificationCenter.closeOrderPayActivity) {
            finishFragment()
        } else if (id == NotificationCenter.WalletRequestErr) {
            // Any wallet request error hides the loading view, shows a dialog whose action closes
            // the fragment, and also shows the message as a toast.
            loadingView?.setVisibility(View.GONE)
            val erroMsg = args[0] as String
            showAlertDialog(erroMsg) {
                finishFragment()
            }
            AndroidUtilities.showToast(erroMsg, parentActivity)
        }
    }

    private fun getCurrentIconInfo() {
        orderDetail?.data?.let {
            walletRequestManager.getCurrencyIcon(it.currency)
        }
    }

    /**
     * Returns true only when a PASSWORD_PAY way has support 1; if several such ways exist, the
     * last one decides, and no such way gives false.
     */
    private fun checkHasSetpwd(): Boolean {
        var hasPwd = false
        payConfigRes?.payway_get?.forEach {
            if (it.type == PASSWORD_PAY) {
                hasPwd = (it.support == 1)
            }
        }
        return hasPwd
    }

    /**
     * Clears the typed password and then maps the code to a view or action; if mContext is null
     * nothing at all happens. Every code except 8014 hides the loading view, while 8014 keeps it
     * visible through the token refresh, exchange and new payment.
     */
    private fun showPayResult(payRes: PayRes?, code: Int) {
        payViewBottom?.clearPassword()
        mContext?.let {
            when (code) {
                0 -> {
                    showPaySuccess()
                }
                8006 -> {
                    showOrderInvalidView()
                }
                8009 -> {
                    hidePayView()
                    AndroidUtilities.toast(LocaleController.getString("AccountLocked", R.string.AccountLocked))

                }
                8010 -> {
                    payRes?.data?.let {
                        // The remaining attempts and the freeze time fill the hint. Retry later
                        // clears the input, and forgot password closes the sheet and opens code
                        // verification.
                        val msg = String.format(LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint), it.remain, it.freezetime)
                        showAlertDialog(msg, LocaleController.getString("RetryLater", R.string.RetryLater), DialogInterface.OnClickListener { dialogInterface, i ->
                            payViewBottom?.clearPassword()
                            dialogInterface.dismiss()
                        }, LocaleController.getString("ForgotPassword", R.string.ForgotPassword), DialogInterface.OnClickListener { dialogInterface, i ->
                            payViewBottom?.dismiss()
                            presentFragment(PaymentCodeVertifyActivity())
                        })
                    }
                }
                8011 -> {
                    showGuideSetPwdDialog()
                }
                8012 -> {
                    payRes?.data?.let {
                        // The message carries the number of remaining attempts, and its two
                        // buttons are the same actions as for 8010 in the other order.
                        val errMsg = String.format(LocaleController.getString("PayPasswordError", R.string.PayPasswordError), it.remain)
                        showAlertDialog(errMsg, LocaleController.getString("ForgotPassword", R.string.ForgotPassword), DialogInterface.OnClickListener { dialogInterface, i ->
                            payViewBottom?.dismiss()
                            presentFragment(PaymentCodeVertifyActivity())
                        }, LocaleController.getString("Retry", R.string.Retry), DialogInterface.OnClickListener { dialogInterface, i ->
                            payViewBottom?.clearPassword()
                            dialogInterface.dismiss()
                        })
                    }
                }
                8008 -> {
                    showBalanceNotenough()
                }
                8015, 8019, 8020 -> {
                    // no result view for these codes
                }
                8014 -> {
                    // The token to refresh follows the same rule as payOrder: modifyToken if set,
                    // else the last no-secret way's token.
                    walletRequestManager.modifyNosecretToken(pubkeyid, if (TextUtils.isEmpty(modifyToken)) nosecretWay?.token else modifyToken)
                }
                else -> {
                    showPayFaile()

                }

            }
            if (code != 8014) {
                loadingView?.setVisibility(View.GONE)
            }
        }


    }

    /**
     * The sheet is dismissed so the dialog is not behind it; Set opens the payment settings, and
     * cancel has no listener and only closes the dialog.
     */
    private fun showGuideSetPwdDialog() {
        payViewBottom?.dismiss()
        showAlertDialog(LocaleController.getString("", R.string.NoPasswordGuide), LocaleController.getString("", R.string.Set), DialogInterface.OnClickListener { dialogInterface, i ->
            presentFragment(PaymentSettingActivity())
        }, LocaleController.getString("", R.string.cancel), null)
    }

    override fun onPause() {
        super.onPause()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // The biometric dialog is dismissed while the fragment is paused.
            payViewBottom?.dismissBioDialog()
        }
    }

    /**
     * Reuses the result overlay but swaps in the failure icon, the balance text and a back button
     * label; the button still calls finishFragment.
     */
    private fun showBalanceNotenough() {
        hidePayView()
        payResult = PAYRESULT_BALANCELOW
        payResultView?.setVisibility(View.VISIBLE)
        val drawable: Drawable = Theme.createDrawable(mContext!!, R.drawable.icon_transfer_defead_night, ContextCompat.getColor(mContext!!, R.color.colorff9700))
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        payResultIcon?.setImageDrawable(drawable)
        payResultTv?.setText(LocaleController.getString("", R.string.BalanceNotEnough))
        payResultBtTv?.setText(LocaleController.getString("", R.string.BackToGame))
    }


    /**
     * The error shows inside the pay sheet only for password pay.
     */
    private fun showPwdErrText(errText: String) {
        if (currentPayType == PASSWORD_PAY) {
            payViewBottom?.showError(errText)
        }
    }

    /**
     * Builds a new overlay on every call below the action bar, using a 100 dp top margin when
     * actionBar is null; it is clickable so the list underneath takes no touches.
     */
    private fun showOrderInvalidView() {
        frameLayout?.let {
            hidePayView()
            actionBar?.setTitle(LocaleController.getString("", R.string.agentweb_tips))
            val orderInvalidView = FrameLayout(it.context).apply {
                setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                isClickable = true
                it.addView(this, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT.toFloat(), Gravity.TOP, 0f, actionBar?.actionBarAndStatusBarHeightWithDp ?: 100f, 0f, 0f))


                TextView(it.context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(32).toFloat())
                    setTextColor(Theme.getColor("key_day323232_nightffffff"))
                    setText(LocaleController.getString("", R.string.OrderInvalid))
                    addView(this, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.CENTER_HORIZONTAL, 0f, 80f, 0f, 0f))
                }

            }

        }


    }

    /**
     * Keeps the success icon and text set in initView; setting isPaySuccess stops
     * onFragmentDestroy from cancelling the order.
     */
    private fun showPaySuccess() {
        hidePayView()
        payResult = PAYRESULT_SUCCESS
        isPaySuccess = true
        payResultView?.setVisibility(View.VISIBLE)
        actionBar?.setTitle(LocaleController.getString("", R.string.PotatoPayment))

    }

    /**
     * Changes neither payResult nor isPaySuccess, so leaving after a failure still cancels the
     * order.
     */
    private fun showPayFaile() {
        hidePayView()
        payResultView?.setVisibility(View.VISIBLE)
        val drawable: Drawable = Theme.createDrawable(mContext!!, R.drawable.icon_transfer_defead_night, ContextCompat.getColor(mContext!!, R.color.colorff9700))
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        payResultIcon?.setImageDrawable(drawable)
        payResultTv?.setText(LocaleController.getString("PayFaile", R.string.PayFaile))
        payResultBtTv?.setText(LocaleController.getString("Back", R.string.Back))
    }


    /**
     * Uses view types 0 for the amount, 1 for label and value rows, 2 for the action buttons and
     * -1 for the spacer; isEnabled returns false, so no row is selectable.
     */
    inner class ListAdapter : RecyclerListView.SelectionAdapter() {
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            return false
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            when (viewType) {
                0 -> {
                    view = AmountCell(mContext!!).apply {
                        setPadding(0, AndroidUtilities.dp(74f), 0, 0)
                        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(180f))
                    }
                }
                1 -> {
                    view = TextSettingsCell(mContext).apply {
                        setValueTextviewSize(AndroidUtilities.getDpSize(28))
                        setTextviewSize(AndroidUtilities.getDpSize(28))
                        setValueTextColor(Theme.getColor("key_day323232_nightffffff"))
                        setTextColor(Theme.getColor(Theme.key_day_nigh979799))
                        setHeight(AndroidUtilities.dp(50f))
                        setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                    }
                }
                2 -> {
                    view = ActionCell(mContext!!).apply {
                        layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, AndroidUtilities.dp(50f))
                    }
                }
                else -> view = EmptyCell(mContext).apply {
                    setHeight(AndroidUtilities.dp(30f))
                }
            }

            // The else branch covers every other type, so view is set for every viewType.
            return RecyclerListView.Holder(view!!)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                0 -> {
                    val itemView = holder.itemView as AmountCell
                    orderDetail?.data?.let {
                        // With amount "12.5" and currency "ABC", the text is "12.5ABC": characters
                        // 0 to 3 are large and bold, characters 4 to 6 are small, and the whole
                        // string uses the theme text color.
                        val sp = SpannableStringBuilder(it.amount + it.currency)
                        sp.setSpan(AbsoluteSizeSpan(AndroidUtilities.dip2px(AndroidUtilities.getDpSize(100))), 0, it.amount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        sp.setSpan(AbsoluteSizeSpan(AndroidUtilities.dip2px(AndroidUtilities.getDpSize(34))), it.amount.length, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        sp.setSpan(ForegroundColorSpan(Theme.getColor("key_day323232_nightffffff")), 0, sp.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        sp.setSpan(StyleSpan(Typeface.BOLD), 0, it.amount.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                        itemView.amountTv?.setText(sp)
                    }
                }

                1 -> {
                    val itemView = holder.itemView as TextSettingsCell
                    itemView.showRightArrow(false)
                    orderDetail?.data?.let {
                        // The label depends on which row field the position equals; rows stay
                        // blank until the order detail arrives.
                        when (position) {
                            collectMoneyRow -> {
                                itemView.setTextAndValue(LocaleController.getString("CollectMoneySide", R.string.CollectMoneySide), it.appName, true)
                            }
                            orderInfoRow -> {
                                itemView.setTextAndValue(LocaleController.getString("OrderInfo", R.string.OrderInfo), it.title, true)
                            }
                            paymentTypeRow -> {
                                itemView.setTextAndValue(LocaleController.getString("PayType", R.string.PayType), LocaleController.getString("CoinWallet", R.string.CoinWallet), false)
                            }
                        }
                    }
                }
                2 -> {
                    val itemView = holder.itemView as ActionCell
                    currencyIconInfo?.let {
                        // Only the first icon entry decides: buy_coins_support equal to 1 enables
                        // the buy button, and an empty list leaves it as created.
                        if (it.icon_info?.isNotEmpty() == true) {
                            var isSupport = currencyIconInfo?.icon_info?.get(0)?.buy_coins_support == 1
                            itemView.setBuyEnabled(isSupport)
                        }
                    }
                }
            }
        }

        /**
         * A position equal to no row field, such as the spacer at 4, returns -1, which
         * onCreateViewHolder turns into an EmptyCell.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == amountRow) {
                return 0
            } else if (position == collectMoneyRow || position == orderInfoRow || position == paymentTypeRow) {
                return 1
            } else if (position == actionRow) {
                return 2
            }
            return -1
        }

        override fun getItemCount(): Int {
            return rowCount
        }


        /**
         * A full-width frame with one centered TextView that onBindViewHolder fills with the
         * styled amount.
         */
        inner class AmountCell(context: Context) : FrameLayout(context) {
            var amountTv: TextView? = null

            init {
                amountTv = TextView(context).apply {
                    addView(this, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER))
                }
            }
        }

        /**
         * Two equal-weight buttons: confirm loads the pay config and opens the pay sheet, while
         * buy opens coin purchase and stays disabled and grey until setBuyEnabled(true).
         */
        inner class ActionCell(context: Context) : LinearLayout(context) {
            var buyBt: TextView? = null
            var buyBtDrawable: GradientDrawable? = null


            init {
                orientation = LinearLayout.HORIZONTAL
                //确认
                val btTv = TextView(context).apply {
                    setText(LocaleController.getString("reward_confirm", R.string.reward_confirm))
                    background = Theme.getSelectorDrawable(GradientDrawable().apply {
                        cornerRadius = AndroidUtilities.dp(5f).toFloat()
                        setColor(ContextCompat.getColor(mContext!!, R.color.color007ee5))
                    })
                    setTextColor(Color.WHITE)
                    setGravity(Gravity.CENTER)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(30).toFloat())
                    addView(this, LayoutHelper.createLinear(0, 49, 1f, Gravity.CENTER, 20f, 0f, 0f, 0f))
                    setOnClickListener {
                        getPayWayConfig()
                    }
                }

                buyBt = TextView(context).apply {
                    setText(LocaleController.getString("BuyCoinTitle", R.string.BuyCoinTitle))
                    setEnabled(false)
                    // The drawable is kept so setBuyEnabled can recolor it without rebuilding the
                    // background.
                    buyBtDrawable = GradientDrawable().apply {
                        cornerRadius = AndroidUtilities.dp(5f).toFloat()
                        setColor(ContextCompat.getColor(mContext!!, R.color.color2cccccc))
                    }

                    background = Theme.getSelectorDrawable(buyBtDrawable)
                    setTextColor(Color.WHITE)
                    setGravity(Gravity.CENTER)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(30).toFloat())
                    addView(this, LayoutHelper.createLinear(0, 49, 1f, Gravity.CENTER, 20f, 0f, 20f, 0f))
                    setOnClickListener {
                        buyCoin()
                    }
                }

            }

            /**
             * Recolors the button background and enables or disables clicks in one step.
             */
            fun setBuyEnabled(enabled: Boolean) {
                buyBtDrawable?.setColor(ContextCompat.getColor(mContext!!, if (enabled) R.color.color007ee5 else R.color.color2cccccc))
                buyBt?.isEnabled = enabled

            }
        }
    }


    /**
     * Runs in order: remove observers, cancel the order unless it was paid, restore orientation
     * and input mode, call super, notify a mini program, and finally open the redirect url or post
     * closePotato.
     */
    override fun onFragmentDestroy() {
        removeObserver()
        if (!isPaySuccess) { //下单后未支付退出时，取消订单
            walletRequestManager.cancelOrder(orderId)
        }


        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        parentActivity?.window?.setSoftInputMode(softInputMode)
        super.onFragmentDestroy()
        if (fromMiniProgram) {
            notificationCenter.postNotificationName(NotificationCenter.takeMiniProgramToFront, miniProgramAppId)
            notificationCenter.postNotificationName(NotificationCenter.closePayForMiniProgram)
        }

        val url = orderDetail?.data?.redirectUrl
        if (!url.isNullOrEmpty()) {
            val intent = Intent()
            // The intent carries only the url as data; if no activity can open it, the error is
            // logged and nothing else happens.
            intent.setData(Uri.parse(url))
            try {
                parentActivity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                FileLog.e("RPM-> open redirect url error$e")
            }
        } else if (TextUtils.isEmpty(endType)) {
            notificationCenter.postNotificationName(NotificationCenter.closePotato)
        }

    }

    /**
     * Removes the same ids that addObserver registered, so no notification reaches this fragment
     * after it is destroyed.
     */
    private fun removeObserver() {
        notificationCenter.removeObserver(this, NotificationCenter.getOrderDetail)
        notificationCenter.removeObserver(this, NotificationCenter.getPayConfig)
        notificationCenter.removeObserver(this, NotificationCenter.getPayResult)
        notificationCenter.removeObserver(this, NotificationCenter.modifyNosecretTokenSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.getCurrencyIcon)
        notificationCenter.removeObserver(this, NotificationCenter.closeOrderPayActivity)
        notificationCenter.removeObserver(this, NotificationCenter.refundTransferFaile)
        notificationCenter.removeObserver(this, NotificationCenter.WalletRequestErr)

    }


}
