/*
 * Runs the checkout screen for a wallet order: it loads the order, lists its amount and details,
 * and lets the user pay by password, fingerprint signature or a no-password token. Order detail,
 * currency icons, pay config and pay results all come back as NotificationCenter events, and
 * didReceivedNotification moves the screen on from each one. Password and token payments first
 * agree on a shared secret with the server, then encrypt the secret value with it before
 * payForOrder. A full-screen result layer shows success or failure, and onFragmentDestroy cancels
 * any order that was not paid and restores the window settings it changed.
 */
package org.welnovel.ui

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.components.RecyclerListView
import androidx.recyclerview.widget.LinearLayoutManager

import java.nio.charset.Charset
import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Signature

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FingerprintKeyStore
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.Rom
import org.welnovel.messenger.R
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.config.AccountConfig
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.PaymentDialog
import org.welnovel.ui.myviews.LoadingView
import org.welnovel.ui.transfer.PayView
import org.welnovel.ui.wallet.BuyCoinActivity
import org.welnovel.ui.wallet.model.ModifyNosecretTokenRes
import org.welnovel.ui.wallet.model.PayRes
import org.welnovel.ui.walletactivities.EmailVerificationFragment
import org.welnovel.ui.walletactivities.PaymentSettingFragment

import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

import org.welnovel.ui.wallet.model.BiometricPayReq
import org.welnovel.ui.wallet.model.BiometricPayReqSign
import org.welnovel.ui.wallet.model.CurrencyIconRes
import org.welnovel.ui.wallet.model.OrderDetailRes
import org.welnovel.ui.wallet.model.PayConfigRes

/**
 * Reads its extras in onFragmentCreate, builds views in onCreateView, and keeps its observers
 * registered from creation until onFragmentDestroy, so results that arrive while another screen is
 * on top still reach it.
 */
class PayOrderFragment(bundle: Bundle) : BaseFragment(bundle), NotificationCenter.NotificationCenterDelegate {

    /**
     * Set by the getOrderDetail notification; until it arrives the list rows bind empty, and the
     * buttons that need it do nothing.
     */
    private var orderDetail: OrderDetailRes? = null
    private var loadingView: LoadingView? = null

    /**
     * Fresh elliptic-curve pair made for each exchangePublicKey call; only its private half is
     * kept for the shared-secret step.
     */
    private var keyPair: KeyPair? = null
    /**
     * Shared secret from the key exchange; its first 16 bytes become the IV and its last 16 the
     * AES key in hashPayPassword and encryptPassword.
     */
    private var secretKey: ByteArray? = null
    /**
     * Server id for the exchanged public key, sent with every password or token payment and with
     * modifyNosecretToken.
     */
    private var pubKeyId = 0
    /**
     * Fingerprint-unlocked Signature handed over by the pay dialog and used only to sign the
     * fingerprint request.
     */
    private var signature: Signature? = null

    private var payConfig: PayConfigRes? = null

    private var resultLayout: FrameLayout? = null
    private var resultIcon: ImageView? = null
    private var resultTitle: TextView? = null
    private var resultButton: TextView? = null

    /**
     * Token from modifyNosecretTokenSuccess; once set it takes the place of the config token and
     * stops a second refresh from being tried.
     */
    private var nosecretToken: String? = null
    /**
     * The no-password way last used, kept so a token refresh can fall back to its token.
     */
    private var selectedPayWay: PayConfigRes.PayWay? = null

    private var currencyIcons: CurrencyIconRes? = null

    private var rootLayout: FrameLayout? = null
    private var payDialog: PaymentDialog? = null

    // UI
    private var itemCount: Int = 0
    /**
     * Row indexes set by initPositions; -1 means a row is absent.
     */
    private var amountPosition: Int = 0
    private var collectMoneyPosition: Int = 0
    private var orderInfoPosition: Int = 0
    private var payTypePosition: Int = 0
    private var buyCoinPosition: Int = 0

    private var recyclerView: RecyclerListView? = null
    private var adapter: PayAdapter? = null
    private var context: Context? = null


    // extras
    private var orderId = ""
    /**
     * Empty endType makes onFragmentDestroy post closePotato when there is no redirect URL.
     */
    private var endType = ""

    /**
     * Replaced in onFragmentCreate, where a missing extra or missing arguments give false.
     */
    private var fromMiniProgram = true
    private var miniProgramAppId: String? = null


    /**
     * Pay method last picked in the dialog; it chooses the submitPayment branch and is saved as
     * the default wallet pay type after success.
     */
    private var payType = PAY_TYPE_PASSWORD
    private var resultState = MODE_NONE
    /**
     * Set only by showPaySuccess; while false, leaving the screen cancels the order.
     */
    private var orderSubmitted = false
    /**
     * When set with password pay on API 23 or later, a successful payment also uploads biometric
     * data.
     */
    private var useFingerprint = false
    /**
     * Window soft-input mode captured in onCreateView and put back in onFragmentDestroy.
     */
    private var savedSoftInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN

    companion object {
        /**
         * These strings are matched against the type of each PayWay in the pay config and passed
         * to payForOrder as the pay type.
         */
        const val PAY_TYPE_PASSWORD = "pwdpay"
        const val PAY_TYPE_FINGER = "fingerpay"
        const val PAY_TYPE_NOSECRET = "nosecrectpay"
        const val PAY_TYPE_FACE = "facepay"

        const val MODE_NONE = 0
        const val RESULT_RETRY = 1
        const val RESULT_SUCCESS = 2
        const val MODE_VERIFY = 1
    }

    /**
     * Switches the window to adjust-pan and portrait for this screen, keeping the old soft-input
     * mode so it can be restored on exit.
     */
    override fun onCreateView(context: Context?): View {
        val activity = parentActivity
        val window = activity?.window
        val params = window?.attributes
        // With no activity, window or attributes the fallback is adjust-pan, so the restore on
        // exit changes nothing visible.
        savedSoftInputMode = if (activity != null && window != null && params != null) {
            params.softInputMode
        } else {
            WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
        }
        parentActivity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        this.context = context
        initActionBar()

        // A null context throws here, and initViews also relies on a non-null context.
        rootLayout = FrameLayout(context!!).apply {
            setBackgroundColor(Theme.getColor("discoveryBackground"))
        }
        fragmentView = rootLayout
        initViews(rootLayout!!)
        // Starts two requests at once; the order detail reply then triggers the currency icon
        // fetch through applyOrderCurrency.
        getWalletController().getSecretFreePaymentStatus()
        loadOrderDetail()
        return fragmentView
    }

    private fun loadOrderDetail() {
        loadingView?.visibility = View.VISIBLE
        getWalletController().getOrderDetail(orderId)
    }

    /**
     * Returning true lets the fragment open; reading the extras here means they are set before
     * onCreateView starts the order request.
     */
    override fun onFragmentCreate(): Boolean {
        orderId = arguments?.getString("orderId") ?: ""
        endType = arguments?.getString("endType") ?: ""
        fromMiniProgram = arguments?.getBoolean("fromMiniProgram") ?: false
        miniProgramAppId = arguments?.getString("miniProgramAppId") ?: ""
        initPositions()
        registerObservers()
        return true
    }

    private fun registerObservers() {
        getNotificationCenter().addObserver(this, NotificationCenter.getOrderDetail)
        getNotificationCenter().addObserver(this, NotificationCenter.getPayConfig)
        getNotificationCenter().addObserver(this, NotificationCenter.getPayResult)
        getNotificationCenter().addObserver(this, NotificationCenter.modifyNosecretTokenSuccess)
        getNotificationCenter().addObserver(this, NotificationCenter.getCurrencyIcon)
        getNotificationCenter().addObserver(this, NotificationCenter.closeOrderPayActivity)
        getNotificationCenter().addObserver(this, NotificationCenter.payOrderUpdated)
        getNotificationCenter().addObserver(this, NotificationCenter.WalletRequestErr)
    }

    /**
     * Must mirror registerObservers one for one, or events would reach a destroyed fragment.
     */
    private fun unregisterObservers() {
        getNotificationCenter().removeObserver(this, NotificationCenter.getOrderDetail)
        getNotificationCenter().removeObserver(this, NotificationCenter.getPayConfig)
        getNotificationCenter().removeObserver(this, NotificationCenter.getPayResult)
        getNotificationCenter().removeObserver(this, NotificationCenter.modifyNosecretTokenSuccess)
        getNotificationCenter().removeObserver(this, NotificationCenter.getCurrencyIcon)
        getNotificationCenter().removeObserver(this, NotificationCenter.closeOrderPayActivity)
        getNotificationCenter().removeObserver(this, NotificationCenter.payOrderUpdated)
        getNotificationCenter().removeObserver(this, NotificationCenter.WalletRequestErr)
    }

    /**
     * Order of work: drop observers, cancel the unpaid order, restore orientation and input mode,
     * then hand control back to a mini program, a redirect URL or the closePotato listener.
     */
    override fun onFragmentDestroy() {
        unregisterObservers()
        if (!orderSubmitted) {
            getWalletController().cancelOrder(orderId)
        }
        parentActivity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        parentActivity?.window?.setSoftInputMode(savedSoftInputMode)
        super.onFragmentDestroy()
        if (fromMiniProgram) {
            getNotificationCenter().postNotificationName(NotificationCenter.takeMiniProgramToFront, miniProgramAppId)
            getNotificationCenter().postNotificationName(NotificationCenter.closePayForMiniProgram)
        }
        // A redirect URL from the order wins over endType; for example a non-empty URL opens a
        // view intent and closePotato is never posted.
        val url = orderDetail?.data?.redirectUrl
        if (!url.isNullOrEmpty()) {
            // The intent carries only data and no action, so whatever handles the URI decides
            // where it opens.
            val intent = Intent().apply {
                data = Uri.parse(orderDetail?.data?.redirectUrl)
            }
            try {
                parentActivity?.startActivity(intent)
            } catch (e: ActivityNotFoundException) {
                FileLog.e("RPM-> open redirect url error$e")
            }
        } else if (endType.isEmpty()) {
            getNotificationCenter().postNotificationName(NotificationCenter.closePotato)
        }
    }

    override fun onResume() {
        super.onResume()
        // Fingerprint APIs need API 23, so older devices skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) payDialog?.prepareFingerprint()
    }

    /**
     * Every branch casts args without checks, so each poster must send the types used here: the
     * model object in args[0], and for pay results the errno in args[0] and PayRes in args[2].
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.getOrderDetail) { // got order detail
            loadingView?.visibility = View.GONE
            orderDetail = args[0] as OrderDetailRes
            adapter?.notifyDataSetChanged()
            applyOrderCurrency()
        } else if (id == NotificationCenter.getPayConfig) { // got pay config
            loadingView?.visibility = View.GONE
            payConfig = args[0] as PayConfigRes
            // A config whose password way has support 1 opens the pay dialog; anything else sends
            // the user to the no-password guide.
            if (supportsPasswordPay()) {
                showPayDialog()
            } else {
                showNoPasswordGuide()
            }
        } else if (id == NotificationCenter.getPayResult) { // got payResult delegate
            val errno = args[0] as Int
            if (errno == 0) { // 支付成功
                // No-password payments are never saved as the default pay type, so the user's
                // stored choice stays a real method.
                if (payType != PAY_TYPE_NOSECRET) {
                    AccountConfig.getInstance(currentAccount).setWalletPayType(payType)
                }
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && payType == PAY_TYPE_PASSWORD && useFingerprint) {
                    // Password text is read from the dialog here, before handlePayResult hides the
                    // password input.
                    getWalletController().updateBiologicalData("${payDialog?.getPasswordText()}", getFingerPayToken())
                }
                handlePayResult(null, args[0] as Int)
            } else {
                val data = args[2] as PayRes?
                handlePayResult(data, args[0] as Int)
            }
        } else if (id == NotificationCenter.modifyNosecretTokenSuccess) { // got nosecretToken
            val res = args[0] as ModifyNosecretTokenRes
            // One refresh only: the first 8014 stores the new token and retries the key exchange,
            // and a later refresh success with a token already stored ends in failure.
            if (TextUtils.isEmpty(nosecretToken) && !TextUtils.isEmpty(res.result.token)) {
                nosecretToken = res.result.token
                exchangePublicKey()
            } else showPayFailed()
        } else if (id == NotificationCenter.getCurrencyIcon) { // got currency icons
            currencyIcons = args[0] as CurrencyIconRes
            adapter?.notifyDataSetChanged()
        } else if (id == NotificationCenter.closeOrderPayActivity) { // close requested
            finishFragment()
        } else if (id == NotificationCenter.WalletRequestErr) {
            loadingView?.visibility = View.GONE
            // The alert closes the screen when dismissed, and the same message is also shown as a
            // toast.
            showAlertDialog(args[0] as String) { onDismissDialog(it) }
            AndroidUtilities.showToast(args[0] as String, parentActivity)
        }
    }

    /**
     * @see org.welnovel.messenger.NotificationCenter.getOrderDetail
     */
    private fun applyOrderCurrency() {
        // The currency icon reply decides in onBindViewHolder whether the buy-coin button is
        // enabled.
        orderDetail?.data?.let {
            getWalletController().getCurrencyIcon(it.currency)
        }
    }

    private fun initActionBar() {
        actionBar.setAllowOverlayTitle(false)
        actionBar.setTitle(LocaleController.getString("OrderConfirm", R.string.OrderConfirm))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // -1 is the id the action bar sends for the back button.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    private fun initViews(rootLayout: FrameLayout) {
        recyclerView = RecyclerListView(rootLayout.context)
        // Orientation 1 is LinearLayoutManager.VERTICAL, without reversed layout.
        recyclerView?.layoutManager = LinearLayoutManager(rootLayout.context, 1, false)
        adapter = PayAdapter().also {
            recyclerView?.adapter = it
        }
        rootLayout.addView(recyclerView, LayoutHelper.createFrame(MATCH_PARENT, MATCH_PARENT))
        recyclerView?.setOnItemClickListener { view, position -> onItemClick(view, position) }
        // The action bar is added after the list so it draws on top of it.
        rootLayout.addView(actionBar)

        // A null context leaves payDialog null, and every later dialog call is then skipped
        // through the safe calls.
        payDialog = context?.let { PaymentDialog(it, this) }
        payDialog?.setDelegate(object : PayView.PayViewDelegate {
            override fun onChange(payType: String, signature: Signature?, useFingerprint: Boolean) {
                this@PayOrderFragment.payType = payType
                this@PayOrderFragment.useFingerprint = useFingerprint
                this@PayOrderFragment.signature = signature
                // Password and token payments need a fresh shared secret first, so they go through
                // exchangePublicKey; fingerprint payment signs its request and needs no secret.
                when (payType) {
                    PAY_TYPE_PASSWORD -> exchangePublicKey()
                    PAY_TYPE_FINGER -> submitPayment()
                    PAY_TYPE_NOSECRET -> exchangePublicKey()
                }
            }

            override fun onDismiss() {
                payDialog?.dismiss()
            }
        })
        // loading
        loadingView = LoadingView(rootLayout.context).apply { visibility = View.GONE }
        rootLayout.addView(loadingView, LayoutHelper.createFrame(MATCH_PARENT, MATCH_PARENT, Gravity.CENTER))

        // result views
        resultLayout = FrameLayout(rootLayout.context).apply { setBackgroundColor(Theme.getColor("discoveryItemBackground")) }
        resultIcon = ImageView(rootLayout.context)
        // The layer starts with the success icon and title, which showPaySuccess relies on; the
        // failure screens replace them.
        val greenIcon = Theme.createTintedDrawable(context!!, R.drawable.icon_success, ContextCompat.getColor(context!!, R.color.color007ee5))
        greenIcon.setBounds(0, 0, greenIcon.intrinsicWidth, greenIcon.intrinsicHeight)
        resultIcon?.setImageDrawable(greenIcon)
        resultLayout?.addView(resultIcon, LayoutHelper.createFrame(WRAP_CONTENT, WRAP_CONTENT.toFloat(), Gravity.CENTER_HORIZONTAL, 0f, 70f, 0f, 0f))

        resultTitle = TextView(rootLayout.context).apply {
            setTextColor(Theme.getColor("key_day323232_nightffffff"))
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getTextSize(30))
            text = LocaleController.getString("PotatoRechargeSuccess", R.string.PotatoRechargeSuccess)
        }
        resultLayout?.addView(resultTitle, LayoutHelper.createFrame(WRAP_CONTENT, WRAP_CONTENT.toFloat(), Gravity.CENTER_HORIZONTAL, 0f, 157f, 0f, 0f))
        resultLayout?.isClickable = true

        resultButton = TextView(rootLayout.context).apply {
            background = Theme.createSelectorDrawable(GradientDrawable().apply {
                cornerRadius = AndroidUtilities.dp(5f).toFloat()
                setColor(ContextCompat.getColor(this@PayOrderFragment.context!!, R.color.color007ee5))
            })
            text = LocaleController.getString("Done2", R.string.Done2)
            setTextColor(Color.WHITE)
            gravity = Gravity.CENTER
        }
        resultLayout?.addView(resultButton, LayoutHelper.createFrame(157, 49f, Gravity.CENTER_HORIZONTAL, 0f, 318f, 0f, 0f))
        // Top margin equals the action bar height, so the bar and its back button stay visible
        // above the result layer.
        rootLayout.addView(resultLayout, LayoutHelper.createFrame(MATCH_PARENT, MATCH_PARENT.toFloat(), Gravity.TOP, 0f, actionBar!!.getBarHeight().toFloat(), 0f, 0f))

        resultLayout?.visibility = View.GONE
        resultButton?.setOnClickListener { finishFragment() }
    }

    private fun showPayDialog() {
        payDialog?.show()
        // The dialog is shown before it gets its methods, using whatever detail, icons and config
        // are loaded at that moment.
        payDialog?.showPaymentMethod(orderDetail?.data, currencyIcons, payConfig)
    }

    /**
     * Without connection state 3 it only shows a network toast. Otherwise it makes a key pair,
     * sends the compressed public point, and on an ERR_OK reply with a secret of at least 16 bytes
     * goes on to submitPayment.
     */
    private fun exchangePublicKey() {
        if (getConnectionsManager().getConnectionState() != 3) {
            if (Rom.isHuawei()) {
                // On Huawei devices the dialog keyboard is hidden before the toast.
                payDialog?.getInputView()?.hideKeyboard()
            }
            AndroidUtilities.showToast(LocaleController.getString("NetworkDisable", R.string.NetworkDisable), context)
            return
        }
        loadingView?.visibility = View.VISIBLE
        try {
            keyPair = Utilities.generateKeyPair()
            if (keyPair == null) {
                FileLog.e("RPM-> generate pubkey error 01")
                return
            }
        } catch (e: Exception) {
            FileLog.e("RPM-> generate pubkey error 02$e")
            e.printStackTrace()
            loadingView?.visibility = View.GONE
            return
        }

        // getEncoded(true) gives the compressed EC point, which is turned into a string for the
        // request.
        val strPublicKey = Utilities.bytesToString(((keyPair?.public) as BCECPublicKey).q.getEncoded(true))
        getWalletController().exchangePublicKey(strPublicKey, object : Callback {
            override fun callback(vararg args: Any?) {
                // The callback may run on another thread, so the state changes and dialogs are
                // moved to the UI thread.
                AndroidUtilities.runOnUIThread {
                    if (args.isNotEmpty()) {
                        val result = args[0] as? ExchgPubKey
                        if (result != null && result.errno == "ERR_OK") {
                            secretKey = Utilities.generateSharedSecret(keyPair?.private, result.data.publickey)
                            pubKeyId = result.data.pubkeyid
                            // At least 16 bytes are needed because the IV and key each copy 16
                            // bytes; with exactly 16 bytes both come from the same bytes.
                            if (secretKey != null && (secretKey?.size
                                            ?: 0) >= 16
                            ) {
                                submitPayment()
                                return@runOnUIThread
                            }
                        }
                    } else {
                        FileLog.e("RPM_v2-> exchange pubkey error")
                    }
                    // Reached on any error reply, a missing reply, or a secret shorter than 16
                    // bytes.
                    loadingView?.visibility = View.GONE
                    showPayFailed()
                }
            }
        })
    }

    /**
     * Scans the configured pay ways for the one whose type matches payType and sends a payment
     * built for that method; with no match nothing is sent.
     */
    private fun submitPayment() {
        payConfig?.payway_get?.forEach { payWay ->
            if (payType == PAY_TYPE_PASSWORD && payWay.type == PAY_TYPE_PASSWORD) {
                // A nonce of 0 in the config is replaced by the connections manager's current
                // time; any other value is sent as it is.
                getWalletController().payForOrder(orderId, payWay.type, if (payWay.nonce == 0L) getConnectionsManager().currentTimeMillis() else payWay.nonce, pubKeyId, hashPayPassword())
                return
            }
            if (payType == PAY_TYPE_NOSECRET && payWay.type == PAY_TYPE_NOSECRET) {
                selectedPayWay = payWay
                // The token refreshed after 8014 comes before the config token, so the retry sends
                // the new one.
                getWalletController().payForOrder(orderId, payWay.type, if (payWay.nonce == 0L) getConnectionsManager().currentTimeMillis() else payWay.nonce, pubKeyId, encryptPassword(if (TextUtils.isEmpty(nosecretToken)) payWay.token else nosecretToken))
                return
            }
            if (payType == PAY_TYPE_FINGER && payWay.type == PAY_TYPE_FINGER) {
                val request = BiometricPayReq()
                val signRequest = BiometricPayReqSign()
                // Request and sign objects get identical fields through the also chains, so the
                // signed text matches the request that is sent.
                signRequest.orderId = orderId.also { request.orderId = it }
                signRequest.payType = payType.also { request.payType = it }
                signRequest.nonce = (if (payWay.nonce == 0L) getConnectionsManager().currentTimeMillis() else payWay.nonce).also { request.nonce = it }
                signRequest.token = payWay.token.also { request.token = it }
                signRequest.amount = getAmount().also { request.amount = it }
                signRequest.coinType = getCurrency().also { request.coinType = it }
                // Serialize, sort the JSON keys, then flatten to a map string, so the signed bytes
                // follow a fixed field order.
                val plainText = signRequest.toJson().data
                val data = Utilities.sortJson(plainText)
                val map = Utilities.toMapData(data)
                // The map string is encoded with the platform default charset before signing with
                // the fingerprint-unlocked Signature.
                request.sign = FingerprintKeyStore.getInstance().signWith(map.toByteArray(Charset.defaultCharset()), signature)
                getWalletController().payForOrder(request)
            }
        }
    }

    private fun getAmount(): String {
        return orderDetail?.data?.amount ?: ""
    }

    private fun getCurrency(): String {
        return orderDetail?.data?.currency ?: ""
    }

    /**
     * Returns the token of the first fingerprint pay way, or an empty string if none is
     * configured.
     */
    private fun getFingerPayToken(): String {
        payConfig?.payway_get?.forEach {
            if (it.type == PAY_TYPE_FINGER) return it.token
        }
        return ""
    }

    /**
     * Hashes the typed password with Utilities.hashBytes, then runs SHA-256 over that digest
     * followed by the bytes of "PCPAY", and encrypts the result with the shared secret.
     */
    private fun hashPayPassword(): String {
        val inputPassword = payDialog?.getPasswordText()?.toByteArray(Charsets.UTF_8)

        // SHA-256 of the digested password followed by "PCPAY"
        val passwordDigest = Utilities.hashBytes(inputPassword)
        var innerHash = passwordDigest
        try {
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(innerHash)
            // digest(input) adds the constant bytes after the earlier update and then finishes, so
            // the result is SHA-256(passwordDigest + "PCPAY").
            innerHash = digest.digest("PCPAY".toByteArray(Charsets.UTF_8))
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            FileLog.e("RPM-> SHA256 error")
        }

        // encrypt with the first and last 16 bytes of the shared secret
        val iv = ByteArray(16)
        val key = ByteArray(16)
        if (secretKey != null) {
            // For a 32-byte secret the IV is bytes 0 to 15 and the key is bytes 16 to 31.
            System.arraycopy(secretKey, 0, iv, 0, 16)
            System.arraycopy(secretKey, (secretKey?.size
                    ?: 0) - 16, key, 0, 16)
        }

        val c2 = Utilities.encrypt(innerHash, iv, key)
        return Utilities.bytesToString(c2)
    }

    /**
     * Same IV and key split as hashPayPassword, but it encrypts the raw UTF-8 bytes of the given
     * token without hashing.
     */
    private fun encryptPassword(pwd: String?): String {
        val iv = ByteArray(16)
        val key = ByteArray(16)
        if (secretKey != null) {
            System.arraycopy(secretKey, 0, iv, 0, 16)
            System.arraycopy(secretKey, (secretKey?.size
                    ?: 0) - 16, key, 0, 16)
        }

        val c = Utilities.encrypt(pwd?.toByteArray(Charsets.UTF_8), iv, key)
        return Utilities.bytesToString(c)
    }

    /**
     * Starts the pay flow: the getPayConfig reply then opens the pay dialog or the no-password
     * guide.
     */
    private fun requestRecharge() {
        orderDetail?.data?.let {
            loadingView?.visibility = View.VISIBLE
            getWalletController().getPayConfig(fromMiniProgram, it.currency, it.amount)
        }
    }

    /**
     * Gives the fixed layout: amount 0, collecting party 1, order info 2, pay type 3, divider 4,
     * buy-coin buttons 5, for itemCount 6.
     */
    private fun initPositions() {
        itemCount = 0
        amountPosition = -1
        collectMoneyPosition = -1
        orderInfoPosition = -1
        payTypePosition = -1
        buyCoinPosition = -1

        amountPosition = itemCount++
        collectMoneyPosition = itemCount++
        orderInfoPosition = itemCount++
        payTypePosition = itemCount++
        itemCount++ // divider
        buyCoinPosition = itemCount++
    }

    inner class PayAdapter : RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // View types come from getItemViewType: 0 amount, 1 text row, 2 buttons, -1 divider
            // spacer.
            val view: View? = when (viewType) {
                0 -> { // amount
                    AmountCell(context!!).apply {
                        setPadding(0, AndroidUtilities.dp(74f), 0, 0)
                        layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, AndroidUtilities.dp(180f))
                    }
                }
                1 -> {
                    TextSettingsCell(context).apply {
                        setTextSize(AndroidUtilities.getTextSize(28))
                        setValueTextSize(AndroidUtilities.getTextSize(28))
                        setTextColor(Theme.getColor("key_day323232_nightffffff"))
                        setValueTextColor(Theme.getColor(Theme.key_settingsValueText))
                        setHeight(AndroidUtilities.dp(50f))
                        setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                    }
                }
                2 -> {
                    BuyCoinCell(context!!).apply {
                        layoutParams = RecyclerView.LayoutParams(MATCH_PARENT, AndroidUtilities.dp(50f))
                    }
                }
                -1 -> {
                    EmptyCell(context).apply { setHeight(AndroidUtilities.dp(30f)) } // divider
                }
                else -> null
            }
            // Only the four types above are ever produced, so the null else branch is not reached
            // through getItemViewType.
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            when (holder.itemViewType) {
                0 -> {
                    val cell = holder.itemView as AmountCell
                    orderDetail?.data?.let {
                        // For amount "12.5" and currency "USD" the text is "12.5USD": span 0 to 4
                        // is large and bold, span 4 to 7 is small, and the whole text gets one
                        // color. 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE.
                        val sp = SpannableStringBuilder(it.amount + it.currency)
                        sp.setSpan(AbsoluteSizeSpan(AndroidUtilities.sp(AndroidUtilities.getTextSize(100))), 0, it.amount.length, 33)
                        sp.setSpan(AbsoluteSizeSpan(AndroidUtilities.sp(AndroidUtilities.getTextSize(34))), it.amount.length, sp.length, 33)
                        sp.setSpan(ForegroundColorSpan(Theme.getColor("key_day323232_nightffffff")), 0, sp.length, 33)
                        sp.setSpan(StyleSpan(Typeface.BOLD), 0, it.amount.length, 33)
                        cell.amountView?.setText(sp)
                    }
                }
                1 -> {
                    val cell = holder.itemView as TextSettingsCell
                    cell.setArrowVisible(false)
                    orderDetail?.data?.let {
                        // One view type serves three rows, so the position picks the label; only
                        // the pay-type row has no divider.
                        when (i) {
                            collectMoneyPosition -> {
                                cell.setTextAndValue(LocaleController.getString("CollectMoneySide", R.string.CollectMoneySide), it.appName, true)
                            }
                            orderInfoPosition -> {
                                cell.setTextAndValue(LocaleController.getString("OrderInfo", R.string.OrderInfo), it.title, true)
                            }
                            payTypePosition -> {
                                cell.setTextAndValue(LocaleController.getString("PayType", R.string.PayType), LocaleController.getString("CoinWallet", R.string.CoinWallet), false)
                            }
                        }
                    }
                }
                2 -> {
                    val cell = holder.itemView as BuyCoinCell
                    currencyIcons?.icon_info?.let { iconInfo ->
                        if (iconInfo.isNotEmpty()) {
                            // Only the first icon entry matters: buy_coins_support 1 enables the
                            // button, and any other value greys it out. With no icon data the
                            // button keeps its default enabled state.
                            cell.setButtonEnabled(currencyIcons?.icon_info?.getOrNull(0)?.buy_coins_support == 1)
                        }
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return itemCount
        }

        override fun getItemViewType(position: Int): Int {
            return when (position) {
                amountPosition -> 0
                collectMoneyPosition, orderInfoPosition, payTypePosition -> 1
                buyCoinPosition -> 2
                else -> -1
            }
        }

        /**
         * Returning false makes every row unselectable, so list taps do nothing.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return false
        }

        inner class AmountCell(context: Context) : FrameLayout(context) {

            var amountView: TextView? = null

            init {
                amountView = TextView(context)
                addView(amountView, LayoutHelper.createFrame(WRAP_CONTENT, WRAP_CONTENT, Gravity.CENTER))
            }
        }

        inner class BuyCoinCell(context: Context) : LinearLayout(context) {

            var buttonBackground: GradientDrawable? = null
            var buyButton: TextView? = null

            init {
                orientation = HORIZONTAL

                // This left button starts payment through requestRecharge, not a purchase.
                TextView(context).apply {
                    text = LocaleController.getString("reward_confirm", R.string.reward_confirm)
                    background = Theme.createSelectorDrawable(GradientDrawable().apply {
                        cornerRadius = AndroidUtilities.dp(5f).toFloat()
                        setColor(ContextCompat.getColor(this@PayOrderFragment.context!!, R.color.color007ee5))
                    })
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getTextSize(30))
                    addView(this, LayoutHelper.createLinear(0, 49, 1f, Gravity.CENTER, 20f, 0f, 0f, 0f))
                    setOnClickListener { it.onBuyCoinClick() }
                }

                buyButton = TextView(context).apply {
                    text = LocaleController.getString("BuyCoinTitle", R.string.BuyCoinTitle)
                    // The drawable is kept in a field so setButtonEnabled can recolor it later.
                    buttonBackground = GradientDrawable().apply {
                        cornerRadius = AndroidUtilities.dp(5f).toFloat()
                        setColor(ContextCompat.getColor(this@PayOrderFragment.context!!, R.color.color007ee5))
                    }
                    background = Theme.createSelectorDrawable(buttonBackground)
                    setTextColor(Color.WHITE)
                    gravity = Gravity.CENTER
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getTextSize(30))
                    addView(this, LayoutHelper.createLinear(0, 49, 1f, Gravity.CENTER, 20f, 0f, 20f, 0f))
                    setOnClickListener { it.onWalletClick() }
                }
            }

            private fun View.onBuyCoinClick() {
                requestRecharge()
            }

            private fun View.onWalletClick() {
                openCoinWallet()
            }

            /**
             * Only the wallet button is recolored and disabled; the payment button beside it is
             * not changed.
             */
            fun setButtonEnabled(enabled: Boolean) {
                buttonBackground?.setColor(
                        ContextCompat.getColor(this@PayOrderFragment.context!!, if (!enabled) R.color.color2cccccc else R.color.color007ee5)
                )
                buyButton?.isEnabled = enabled
            }
        }
    }

    /**
     * Opens the coin purchase screen for the order's currency; it does nothing until the order
     * detail has loaded.
     */
    private fun openCoinWallet() {
        orderDetail?.data?.let {
            val walletFragment = BuyCoinActivity().apply {
                setArguments(Bundle().apply {
                    putString("coinType", it.currency)
                })
            }
            presentFragment(walletFragment)
        }
    }

    /**
     * If several password ways are listed, the last one's support value decides.
     */
    private fun supportsPasswordPay(): Boolean {
        var result = false
        payConfig?.payway_get?.forEach {
            if (it.type.equals(PAY_TYPE_PASSWORD)) {
                result = it.support == 1
            }
        }
        return result
    }

    /**
     * Replaces the result layer icon and texts with the orange failure look and marks the state as
     * retry.
     */
    private fun showBalanceNotEnough() {
        dismissPayDialog()
        resultState = RESULT_RETRY
        resultLayout?.visibility = View.VISIBLE
        val orangeIcon = Theme.createTintedDrawable(context!!, R.drawable.icon_transfer_defead_night, ContextCompat.getColor(context!!, R.color.colorff9700))
        orangeIcon.setBounds(0, 0, orangeIcon.intrinsicWidth, orangeIcon.intrinsicHeight)
        resultIcon?.setImageDrawable(orangeIcon)
        resultTitle?.text = LocaleController.getString("", R.string.BalanceNotEnough)
        resultButton?.text = LocaleController.getString("", R.string.BackToGame)
    }

    /**
     * Marking the order submitted stops onFragmentDestroy from cancelling the paid order.
     */
    private fun showPaySuccess() {
        dismissPayDialog()
        resultState = RESULT_SUCCESS
        orderSubmitted = true
        resultLayout?.visibility = View.VISIBLE
        actionBar?.setTitle(LocaleController.getString("", R.string.PotatoPayment))
    }

    /**
     * Unlike showBalanceNotEnough, resultState is left unchanged here.
     */
    private fun showPayFailed() {
        dismissPayDialog()
        resultLayout?.visibility = View.VISIBLE
        val orangeIcon = Theme.createTintedDrawable(context!!, R.drawable.icon_transfer_defead_night, ContextCompat.getColor(context!!, R.color.colorff9700))
        orangeIcon.setBounds(0, 0, orangeIcon.intrinsicWidth, orangeIcon.intrinsicHeight)
        resultIcon?.setImageDrawable(orangeIcon)
        resultTitle?.text = LocaleController.getString("PayFaile", R.string.PayFaile)
        resultButton?.text = LocaleController.getString("Back", R.string.Back)
    }

    /**
     * The dialog is closed before the confirm prompt, and Set opens payment settings where a
     * password can be created.
     */
    private fun showNoPasswordGuide() {
        payDialog?.dismiss()
        showConfirmDialog(LocaleController.getString("", R.string.NoPasswordGuide), LocaleController.getString("", R.string.Set), DialogInterface.OnClickListener { d, which ->
            presentFragment(PaymentSettingFragment())
        }, LocaleController.getString("", R.string.cancel), null)
    }

    /**
     * Adds a new cover below the action bar; each call stacks one more, and a missing action bar
     * gives a 100-pixel top margin.
     */
    private fun showOrderInvalid() {
        rootLayout?.apply {
            dismissPayDialog()
            actionBar?.setTitle(LocaleController.getString("", R.string.agentweb_tips))

            val container = FrameLayout(context).apply {
                setBackgroundColor(Theme.getColor("discoveryItemBackground"))
                isClickable = true // Consume click event
            }
            TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getTextSize(32))
                setTextColor(Theme.getColor("key_day323232_nightffffff"))
                text = LocaleController.getString("", R.string.OrderInvalid)
                container.addView(this, LayoutHelper.createFrame(WRAP_CONTENT, WRAP_CONTENT.toFloat(), Gravity.CENTER_HORIZONTAL, 0f, 80f, 0f, 0f))
            }
            addView(container, LayoutHelper.createFrame(MATCH_PARENT, MATCH_PARENT.toFloat(), Gravity.TOP, 0f, actionBar?.getBarHeight()?.toFloat() ?: 100f, 0f, 0f))
        }
    }

    /**
     * Maps the server errno to what the screen shows. Codes 8020, 8019 and 8015 change nothing
     * except hiding the loading view, and any code not listed ends on the failure screen.
     */
    private fun handlePayResult(res: PayRes?, errno: Int) {
        payDialog?.hidePasswordInput()
        // With no context the result is dropped after the password input is hidden, because the
        // views below need a context.
        context ?: return
        when (errno) {
            0 -> {
                showPaySuccess()
            }
            8020 -> {
                // these codes leave the screen as it is
            }
            8019 -> {
            }
            8009 -> {
                dismissPayDialog()
                AndroidUtilities.showShortToast(LocaleController.getString("AccountLocked", R.string.AccountLocked))
            }
            8014 -> {
                // Loading stays visible, since the flow goes on through modifyNosecretTokenSuccess
                // and a second key exchange.
                getWalletController().modifyNosecretToken(pubKeyId, if (TextUtils.isEmpty(nosecretToken)) selectedPayWay?.token else nosecretToken)
            }
            8015 -> {
            }
            8006 -> {
                showOrderInvalid()
            }
            8010 -> {
                // The prompt runs only when the reply carries data; its remain and freezetime fill
                // the two placeholders of the hint.
                res?.data?.let {
                    showConfirmDialog(String.format(LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint), it.remain, it.freezetime),
                            LocaleController.getString("RetryLater", R.string.RetryLater),
                            DialogInterface.OnClickListener { dialog, which ->
                                payDialog?.hidePasswordInput()
                                dialog?.dismiss()
                            }, LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                            DialogInterface.OnClickListener { dialog, which ->
                                payDialog?.dismiss()
                                presentFragment(EmailVerificationFragment())
                            })
                }
            }
            8012 -> res?.data?.let {
                showConfirmDialog(String.format(LocaleController.getString("PayPasswordError", R.string.PayPasswordError), it.remain),
                        LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                        DialogInterface.OnClickListener { dialog, which ->
                            payDialog?.dismiss()
                            presentFragment(EmailVerificationFragment())
                        }, LocaleController.getString("Retry", R.string.Retry),
                        DialogInterface.OnClickListener { dialog, which ->
                            payDialog?.hidePasswordInput()
                            dialog?.dismiss()
                        })
            }
            8008 -> {
                showBalanceNotEnough()
            }
            8011 -> {
                showNoPasswordGuide()
            }
            else -> {
                showPayFailed()
            }
        }
        // Keeps the spinner only for 8014, whose token refresh is still in progress.
        if (errno != 8014) loadingView?.visibility = View.GONE
    }

    /**
     * Used as the dismiss handler of the wallet error alert, so dismissing it always closes the
     * screen.
     */
    private fun onDismissDialog(dialog: DialogInterface?) {
        finishFragment()
    }

    private fun onItemClick(view: View, position: Int) {
        // rows do not react to clicks
    }

    /**
     * Shows the given limit text as an error only while password pay is the selected method.
     */
    private fun setPasswordInput(limit: String) {
        if (payType == PAY_TYPE_PASSWORD) {
            payDialog?.showError(limit)
        }
    }

    private fun dismissPayDialog() {
        // Swipe-back is turned back on each time the pay dialog is closed through this helper.
        swipeBackEnabled = true
        val dialog = payDialog
        dialog?.dismiss()
    }
}
