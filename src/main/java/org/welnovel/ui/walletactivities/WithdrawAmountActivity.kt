/*
 * Shows an amount-entry screen for withdrawing wallet money to a bound Alipay account or bank
 * card, with a picker to switch between them. onFragmentCreate reads the launch flags and the
 * recharge limits cached in walletRequestManager. createView builds the layout, picks a starting
 * method and requests the withdrawal limits. When the loadWithdrawLimitSuccess notification
 * arrives, it fills in the fee, min/max, balance, daily counts and bound-account list that the
 * text watcher uses to enable the button. A button press opens a six-digit password dialog, and
 * withDraw exchanges keys, encrypts the password and sends the request, whose outcome arrives as
 * another notification.
 */
package org.welnovel.ui.walletactivities

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import java.math.BigDecimal
import java.security.KeyPair
import kankan.wheel.widget.WheelView
import kankan.wheel.widget.adapters.ArrayWheelAdapter
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ExchgPubKey
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.QueryBindInfoData
import org.welnovel.messenger.R
import org.welnovel.messenger.ReqWithdraw
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.WithdrawLimitData
import org.welnovel.messenger.WithdrawResult
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.MoneyValueFilter
import org.welnovel.messenger.wallet.formatMoney
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.messenger.wallet.showErrorAlert
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.EditTextBoldCursor
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.myviews.pwlib.PasswordDialog
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

/**
 * way holds the selected method and bindId the matching bound account's id; both are read when the
 * withdrawal request is built, so they must be refreshed through checkBindInfo whenever the method
 * changes.
 */
class WithdrawAmountActivity(args: Bundle) : BaseFragment(args), NotificationCenter.NotificationCenterDelegate {
    /**
     * Only the value 1 gets the withdrawal label, amount validation and button action in this
     * screen; any other value leaves those paths idle.
     */
    private var type = -1      // 0-充值 1-提现
    /**
     * Stays -1 until createView picks a method; for withdrawal 0 means Alipay and 1 means bank
     * card, and checkBindInfo, the picker and the bind dialog all branch on it.
     */
    private var way = -1      // 默认-1
    private var ysfEnabled: Boolean = false
    private var aliEnabled: Boolean = false
    private var wxEnabled: Boolean = false
    private var unEnabled: Boolean = false

    /**
     * Launch flags saying which withdrawal targets are bound; they decide the starting method in
     * createView and which entries the picker offers.
     */
    private var aliPayBind: Boolean = false
    private var bankBind: Boolean = false
    /**
     * Trimmed in onFragmentCreate to its last four characters so the label reads like
     * "bankName(7890)".
     */
    private var bankNum = ""
    private var bankName = ""

    /**
     * Money strings filled in by loadWithdrawLimitSuccess; the text watcher parses them with
     * BigDecimal to check the entered amount.
     */
    private var withdrawMax = ""
    private var withdrawMin = ""
    private var rechargeSingleFee = 0.0

    /**
     * Formatted recharge limits read once in onFragmentCreate; the single min/max pair builds the
     * first hint before the withdrawal range replaces it.
     */
    private var rechargeSingleMax = ""
    private var rechargeSingleMin = ""

    private var ysfRechargeSingleMin: String = ""
    private var ysfRechargeSingleMax: String = ""


    private var rechargeDailyCount = 0
    private var rechargeDailyCountMax = 0

    private lateinit var amountView: EditTextBoldCursor
    private lateinit var changeMethord: LinearLayout
    private lateinit var rechargeView: Button
    private lateinit var methodNameView: TextView
    private lateinit var typeViewText: TextView
    private lateinit var limitDesView: TextView
    /**
     * Tokens returned by sendRequest, handed to cancleRequest in onFragmentDestroy so pending
     * calls are dropped with the screen.
     */
    private val reqTokens = ArrayList<Int>()
    /**
     * One dialog reused by needShowDialog and nulled by needHideDialog, so the next show after a
     * hide builds a fresh instance.
     */
    private var progressDialog: AlertDialog? = null

    /**
     * Stays -1 until checkBindInfo finds a bound account for the current way; it is sent as the
     * target in ReqWithdraw.
     */
    private var bindId = -1L
    /**
     * Set to 0 when the launch bundle has any value under the "AlipayBind" key.
     */
    private var aliBind = 1

    /**
     * Bound accounts from the withdrawal-limit response; checkBindInfo treats entries of type 1 as
     * Alipay and type 2 as bank card.
     */
    private var queryBindInfoList: ArrayList<QueryBindInfoData>? = null
    /**
     * Balance from the limit response; the watcher compares it against the entered amount times
     * 100, and the success handler subtracts amount times 100 from it.
     */
    private var accountMoneyMax = 0L
    private var withdrawDailyCount: Int = 0
    private var withdrawDailyCountMax: Int = 0
    /**
     * Fee as a fraction of the amount; the watcher shows it times 100 as a percent, so 0.006
     * displays as 0.60%.
     */
    private var withdrawFee: Float = 0f
    /**
     * When this equals 1 the single-withdrawal maximum is not enforced by the text watcher.
     */
    private var userType = 0

    companion object {
        private const val TAG = "WithdrawAmountActivity "
        private const val WAY_ALIPAY = 0    //支付宝
        private const val WAY_WECHAT = 1    //微信
        /**
         * These two codes are chosen only in the recharge branch of createView; the withdrawal
         * paths use 0 and 1.
         */
        private const val WAY_UNI_BANK = 2
        private const val WAY_YSF = 3

    }

    /**
     * Kept from createView so initBottomSheet can inflate the picker later.
     */
    private var mContext:Context? = null

    /**
     * Runs before any view exists: it copies launch arguments and cached recharge limits into
     * fields, then subscribes to the wallet notifications that didReceivedNotification handles.
     * Returning true lets the fragment continue to createView.
     */
    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        type = arguments.getInt("type", 0)
        ysfEnabled = arguments.getBoolean("ysfEnabled", false)
        aliEnabled = arguments.getBoolean("aliEnabled", false)
        wxEnabled = arguments.getBoolean("wxEnabled", false)
        aliPayBind = arguments.getBoolean("aliBind", false)
        unEnabled = arguments.getBoolean("unEnabled", false)
        bankBind = arguments.getBoolean("bankBind", false)
        bankNum = arguments.getString("bankNum", "")

        bankName = arguments.getString("bankName", "")
        // Keeps only the last four characters, e.g. "6222021234567890" becomes "7890"; values of
        // four characters or fewer are kept whole.
        if (bankNum.isNotEmpty() && bankNum.length > 4)
            bankNum = bankNum.substring(bankNum.length - 4)
        // Only the key's presence is tested, not its value.
        if (arguments["AlipayBind"] != null)
            aliBind = 0
        rechargeSingleFee = walletRequestManager.rechargeLimitData?.rechargeSingleFee ?: 0.0

        // A missing limit becomes a formatted zero, so the range hint always shows two values.
        rechargeSingleMin = if (walletRequestManager.rechargeLimitData?.rechargeSingleMin == null) {
            formatMoney(BigDecimal.valueOf(0.0))
        } else {
            formatMoney(BigDecimal.valueOf(walletRequestManager.rechargeLimitData?.rechargeSingleMin!!))
        }

        rechargeSingleMax = if (walletRequestManager.rechargeLimitData?.rechargeSingleMax == null) {
            formatMoney(BigDecimal.valueOf(0.0))
        } else {
            formatMoney(BigDecimal.valueOf(walletRequestManager.rechargeLimitData?.rechargeSingleMax!!))
        }

        ysfRechargeSingleMin = if (walletRequestManager.rechargeLimitData?.ysfRechargeSingleMin == null) {
            formatMoney(BigDecimal.valueOf(0.0))
        } else {
            formatMoney(BigDecimal.valueOf(walletRequestManager.rechargeLimitData?.ysfRechargeSingleMin!!))
        }

        ysfRechargeSingleMax = if (walletRequestManager.rechargeLimitData?.ysfRechargeSingleMax == null) {
            formatMoney(BigDecimal.valueOf(0.0))
        } else {
            formatMoney(BigDecimal.valueOf(walletRequestManager.rechargeLimitData?.ysfRechargeSingleMax!!))
        }

        // Missing daily counts leave the fields at 0.
        if (walletRequestManager.rechargeLimitData?.rechargeDailyCount != null)
            rechargeDailyCount = walletRequestManager.rechargeLimitData?.rechargeDailyCount!!
        if (walletRequestManager.rechargeLimitData?.rechargeDailyCountMax != null)
            rechargeDailyCountMax = walletRequestManager.rechargeLimitData?.rechargeDailyCountMax!!

        // Every observer added here is removed in onFragmentDestroy; a leftover registration would
        // keep delivering wallet events to a destroyed screen.
        notificationCenter.addObserver(this, NotificationCenter.recharge)
        notificationCenter.addObserver(this, NotificationCenter.rechargeFail)
        notificationCenter.addObserver(this, NotificationCenter.withdraw)
        notificationCenter.addObserver(this, NotificationCenter.withdrawFail)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        notificationCenter.addObserver(this, NotificationCenter.loadWithdrawLimitFail)
        notificationCenter.addObserver(this, NotificationCenter.loadWithdrawLimitSuccess)
        notificationCenter.addObserver(this, NotificationCenter.loadRechargeLimitFail)
        notificationCenter.addObserver(this, NotificationCenter.loadRechargeLimitSuccess)

        return true
    }

    /**
     * Cancels outstanding requests first so their replies are not posted after teardown, then
     * unregisters the same nine notifications added in onFragmentCreate.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        walletRequestManager.cancleRequest(reqTokens)
        notificationCenter.removeObserver(this, NotificationCenter.recharge)
        notificationCenter.removeObserver(this, NotificationCenter.rechargeFail)
        notificationCenter.removeObserver(this, NotificationCenter.withdraw)
        notificationCenter.removeObserver(this, NotificationCenter.withdrawFail)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
        notificationCenter.removeObserver(this, NotificationCenter.loadWithdrawLimitFail)
        notificationCenter.removeObserver(this, NotificationCenter.loadWithdrawLimitSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.loadRechargeLimitFail)
        notificationCenter.removeObserver(this, NotificationCenter.loadRechargeLimitSuccess)
    }

    /**
     * initViews must run before switchRechargeMethod, because that method writes into typeViewText
     * and methodNameView. The limits are requested last, so the first switch runs with an empty
     * bound list.
     */
    @SuppressLint("SetTextI18n", "InflateParams")
    override fun createView(context: Context): View {
        mContext = context
        initActionBar()
        initViews(context)
        // This local value shadows the field until it is copied into this.way below.
        val way = when (type) {
            // Each later check overwrites the earlier one, so the last enabled flag wins; with
            // WeChat and YSF enabled, the result is WAY_WECHAT.
            0 -> {  // 充值,优先级 支付宝>微信>网银>YSF
                var recharge = -1
                if (ysfEnabled)
                    recharge = WAY_YSF
                if (unEnabled)
                    recharge = WAY_UNI_BANK
                if (wxEnabled)
                    recharge = WAY_WECHAT
                if (aliEnabled)
                    recharge = WAY_ALIPAY
                recharge  // 都没有配置时为-1
            }
            // Bank card alone gives 1, Alipay alone or both give WAY_ALIPAY, and neither leaves
            // -1.
            1 -> { // 提现,如果两个都配置了显示优先级 支付宝为主
                var withdraw = -1
                if (aliPayBind) {
                    withdraw = WAY_ALIPAY
                }
                if (bankBind) {
                    withdraw = 1
                }
                if (aliPayBind && bankBind) {
                    withdraw = WAY_ALIPAY
                }
                withdraw
            }
            else -> {
                -1
            }
        }
        this.way = way
        switchRechargeMethod(way)
        // Until the reply arrives, min/max are empty strings and the daily counts are 0.
        getMoneyLimit()
        return fragmentView
    }

    /**
     * Always asks for the withdrawal limits, whatever type is; the answer comes back as
     * loadWithdrawLimitSuccess or loadWithdrawLimitFail.
     */
    private fun getMoneyLimit() {
        walletRequestManager.loadWithdrawLimit()
    }

    /**
     * Menu id -1 is the back button; tapping the back title closes the screen in the same way.
     */
    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("WithdrawAmount", R.string.WithdrawAmount))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        actionBar.backTitleTextView?.setOnClickListener {
            finishFragment()
        }
    }

    /**
     * Inflates the layout and caches its views, then wires the submit button, the method picker,
     * the decimal filter and the live amount validation. The button starts disabled and only the
     * text watcher turns it on.
     */
    @SuppressLint("InflateParams", "SetTextI18n")
    private fun initViews(context: Context) {
        fragmentView = View.inflate(context, R.layout.activity_recharge_amount_new, null)
        amountView = fragmentView.findViewById(R.id.amountView)
        changeMethord = fragmentView.findViewById(R.id.moneyMethodLayout)
        rechargeView = fragmentView.findViewById(R.id.rechargeView)
        methodNameView = fragmentView.findViewById(R.id.methodNameView)
        limitDesView = fragmentView.findViewById(R.id.limitDesView)
        typeViewText = fragmentView.findViewById(R.id.typeViewText)
        typeViewText.text = LocaleController.getString("RechargeMethod", R.string.RechargeMethod)
        amountView.background = null
        rechargeView.isEnabled = false
        rechargeView.background = AndroidUtilities.getRoundDrawable(4.0f, Theme.getColor("key_rechargeButtonBg"))
        amountView.filters = arrayOf<InputFilter>(MoneyValueFilter().setDigits(2))
        changeMethord.visibility = View.VISIBLE

        // Starts with the recharge range; for withdrawal the loadWithdrawLimitSuccess handler
        // replaces this hint with the withdrawal range.
        val tip = String.format(LocaleController.getString("TopupRange", R.string.TopupRange),
                "$rechargeSingleMin-$rechargeSingleMax")
        amountView.hint = tip

        if (type == 1) {
            rechargeView.text = LocaleController.getString("WithDraw", R.string.WithDraw)
            // Remaining withdrawals are max minus used; both are still 0 here, so this shows 0
            // until the limits arrive.
            limitDesView.text = String.format(LocaleController.getString("WithdrawTimeRange", R.string.WithdrawTimeRange), (withdrawDailyCountMax-withdrawDailyCount).toString())
        }
        AndroidUtilities.showSoftInput(amountView)
        rechargeView.setOnClickListener {
            // The amount must be non-empty and strictly above zero (compareTo returns 1), so
            // "0.00" gets the IllegalAmount toast. For withdrawal, a missing bound account for the
            // current way opens the bind dialog instead of the password dialog.
            if (amountView.text.toString().isNotEmpty() && BigDecimal(amountView.text.toString()).compareTo(BigDecimal.valueOf(0)) == 1) {
                if (type == 1) {
                    if (!checkBindInfo()) {
                        val string = if (way == WAY_ALIPAY) {
                            LocaleController.getString("UnBindAliPay", R.string.UnBindAliPay)
                        } else {
                            LocaleController.getString("UnBindBank", R.string.UnBindBank)
                        }
                        // messageType 1 with callBack true gives the dialog an OK button that
                        // opens BindBagActivity for the current way.
                        needShowDialog(string, 1, 0, true)
                        return@setOnClickListener
                    }
                    send(this)
                }
            } else {
                Toast.makeText(parentActivity, LocaleController.getString("IllegalAmount", R.string.IllegalAmount), Toast.LENGTH_SHORT)
                        .show()
            }
        }

        changeMethord.setOnClickListener {
            initBottomSheet()
        }

        //小数点后两位
        val inputFilter = object : InputFilter {
            // Refuses any insertion once the existing text has two digits after the point.
            // Example: with "12.34" present, typing "5" returns "" and the text is unchanged. The
            // check looks only at dest, not the cursor, so digits before the point are refused
            // too.
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
                if (dest != null && !dest.isNullOrEmpty() && dest.contains(".")) {
                    if (dest.split(".")[1].length >= 2) {
                        return ""
                    }
                }
                return source ?: ""
            }
        }
        // This replaces the whole filters array set earlier, leaving only the two-decimal filter
        // above on the field.
        amountView.filters = arrayOf(inputFilter)

        amountView.requestFocus()
        amountView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // Recomputes the button state on every edit. Empty text counts as 0, and unparsable
            // text such as "." disables the button and stops here.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var amount = BigDecimal.valueOf(0)
                if (amountView.text.toString().isNotEmpty())
                    amount = amountView.text.toString().toBigDecimalOrNull() ?: run {
                        setButtonEnabled(false)
                        return
                    }

                when (type) {
                    1 -> { //提现
                        // With the daily quota used up, the button stays disabled whatever amount
                        // is typed.
                        if (withdrawDailyCount == withdrawDailyCountMax) {
                            setButtonEnabled(false)
                            limitDesView.setTextColor(Color.RED)
                        }else {
                            if (amountView.text.toString().isEmpty()) {
                                setButtonEnabled(false)
                                limitDesView.text = String.format(LocaleController.getString("WithdrawTimeRange", R.string.WithdrawTimeRange), (withdrawDailyCountMax-withdrawDailyCount).toString())
                                limitDesView.setTextColor(Color.GRAY)
                            } else if (BigDecimal(formatMoney(BigDecimal(amount.toString()).multiply(BigDecimal.valueOf(100)))).compareTo(BigDecimal(formatMoney(BigDecimal.valueOf(accountMoneyMax)))) == 1) {
                                setButtonEnabled(false)
                                limitDesView.text = LocaleController.getString("BalanceLow", R.string.BalanceLow)
                                limitDesView.setTextColor(Color.RED)
                            } else {
                                // The minimum is checked before the maximum, and the maximum is
                                // skipped when userType is 1.
                                if (amount.compareTo(BigDecimal(withdrawMin)) == -1) {
                                    setButtonEnabled(false)
                                    limitDesView.text = String.format(LocaleController.getString("WithdrawLimtHint", R.string.WithdrawLimtHint), withdrawMin)
                                    limitDesView.setTextColor(Color.RED)
                                } else if (amount.compareTo(BigDecimal(withdrawMax)) == 1 && userType != 1) {
                                    setButtonEnabled(false)
                                    limitDesView.text = String.format(LocaleController.getString("WithdrawMaxHint", R.string.WithdrawMaxHint), withdrawMax.toString())
                                    limitDesView.setTextColor(Color.RED)
                                } else {
                                    setButtonEnabled(true)
                                    limitDesView.setTextColor(Color.GRAY)
                                    // The fee is converted through its string form so BigDecimal
                                    // gets 0.006 rather than the float's binary expansion.
                                    // Example: amount 100 with fee 0.006 gives fee 0.60, rate 0.60
                                    // and an arrival of 99.40.
                                    if (withdrawFee != 0f) {
                                        val fee = formatFee(amount.multiply(BigDecimal(withdrawFee.toString())).toString()) // 元
                                        val rate = formatFee((withdrawFee * 100).toString()) //百分比
                                        // Computed exactly like fee, so the arrival figure is the
                                        // amount minus the rounded fee.
                                        val realAmount = formatFee(amount.multiply(BigDecimal(withdrawFee.toString())).toString())
                                        val tip = "提现需收取$fee 元的手续费(费率$rate%),实际到帐${(amount - BigDecimal(realAmount))} 元 "
                                        limitDesView.text = tip
                                    } else {
                                        limitDesView.text = ""
                                    }
                                }
                            }
                        }
                    }
                }
            }
        })
    }

    /**
     * Shows a six-box, non-cancelable password dialog that displays the amount that will arrive.
     * Once six digits are typed, it calls withDraw with them and closes. The forget link opens
     * PaymentCodeVertifyActivity instead.
     */
    private fun send(activity: WithdrawAmountActivity) {
        var passwordDialog: PasswordDialog? = null
        // Arrival equals the amount minus the fee rounded to two places; 100 with fee 0.006 gives
        // 100 - 0.60 = 99.40.
        val realAmount = formatFee(BigDecimal(amountView.text.toString()).subtract(BigDecimal(formatFee((BigDecimal(amountView.text.toString())).multiply(BigDecimal(withdrawFee.toString())).toString()))).toString())
        val builder = PasswordDialog.Builder(parentActivity)
                .setBoxCount(6)
                .setCancelable(false)
                .setAmount(realAmount) // example:100.00
                .setText(LocaleController.getString("ArriveAmount", R.string.ArriveAmount))
                .setFoucus()
                .setPositiveListener { _, _, _ ->
                    FileLog.d("text entered")
                }
                .setTextLenChangeListener { text, len ->
                    if (len == 6) {
                        activity.withDraw(text.toString())
                        passwordDialog?.dismiss()
                    }
                }

        builder.setForgetPayListener {
            activity.presentFragment(PaymentCodeVertifyActivity(), true)
            passwordDialog?.dismiss()
        }

        // Assigned after the builder is set up, because the listeners above dismiss through this
        // variable and only run once the dialog exists.
        passwordDialog = builder.create()
        passwordDialog.show()
    }

    /**
     * Rounds to two decimals half-even: "0.125" becomes "0.12" and "0.135" becomes "0.14".
     */
    private fun formatFee(fee: String): String {
        return fee.toBigDecimal().setScale(2, BigDecimal.ROUND_HALF_EVEN).toString()
    }

    /**
     * A disabled button is also dimmed to 30% opacity so the state is visible.
     */
    @SuppressLint("SetTextI18n")
    private fun setButtonEnabled(enabled: Boolean) {
        if (enabled) {
            rechargeView.isEnabled = true
            rechargeView.alpha = 1f
        } else {
            rechargeView.isEnabled = false
            rechargeView.alpha = .3f
        }
    }

    /**
     * Sets way as a side effect and refreshes bindId through checkBindInfo, then labels the
     * method. A bank card with a matching bound entry shows "bankName(last four)", otherwise the
     * generic BankPay text. Alipay always shows Ali, and any other type shows an empty label.
     */
    @SuppressLint("SetTextI18n")
    private fun switchRechargeMethod(method: Int) {
        val name = when (type) {
            0 -> {
                ""
            }
            1 -> { // 提现,支付宝或银行卡
                typeViewText.text = LocaleController.getString("WithdrawMethod", R.string.WithdrawMethod)
                when (method) {
                    WAY_ALIPAY -> {
                        way = WAY_ALIPAY
                        checkBindInfo()
                        LocaleController.getString("Ali", R.string.Ali)
                    }
                    1 -> {
                        way = 1
                        if (!checkBindInfo()) {
                            LocaleController.getString("BankPay", R.string.BankPay)
                        } else {
                            "$bankName($bankNum)"
                        }
                    }
                    else -> {
                        ""
                    }
                }
            }
            else -> {
                ""
            }
        }
        methodNameView.text = name
    }

    /**
     * Scans the bound list for the first entry whose type matches way and stores its id in bindId.
     * It returns false when the list is null or has no match, and then bindId keeps its previous
     * value.
     */
    private fun checkBindInfo(): Boolean {
        queryBindInfoList?.forEach {
            if (way == WAY_ALIPAY && it.type == 1) {
                bindId = it.id
                return true
            } else if (way == 1 && it.type == 2) {
                bindId = it.id
                return true
            }
        }
        return false
    }

    /**
     * Generates a fresh secp384r1 key pair, sends its public point to the server, and waits for
     * the server key. On ERR_OK it derives the encrypted password from both keys and sends the
     * withdrawal as JSON. Any other errno ends here without a message.
     */
    @SuppressLint("ObsoleteSdkInt")
    private fun withDraw(password: String) {
        var keyPair: KeyPair? = null
        try {
            keyPair = Utilities.generateSecp384r1KeyPair()
            if (keyPair == null) {
                FileLog.e("Wallet-> generate pubkey error 01")
                return
            }
        } catch (e: Exception) {
            FileLog.e("Wallet-> generate pubkey error 02$e")
            e.printStackTrace()
        }

        val publicKey = keyPair!!.public as BCECPublicKey
        // getEncoded(true) gives the compressed SEC1 point (a 02 or 03 prefix plus x), which is 49
        // bytes or 98 hex characters for P-384.
        val pubKey = Utilities.bytesToHex(publicKey.q.getEncoded(true))
        var pubKeyId: Int = 0
        var serverPublicKey: String? = null
        var pwd: String? = null
        var aesPwd: String? = null

        walletRequestManager.exchangePublicKey(pubKey) { response ->
            AndroidUtilities.runOnUIThread {
                val rp = response[0] as ExchgPubKey
                if (rp.errno == "ERR_OK") {
                    pubKeyId = rp.data.pubkeyid
                    serverPublicKey = rp.data.publickey
                    pwd = password

                    aesPwd = Utilities.getAesPwdKey(pwd, serverPublicKey, keyPair)

                    // An empty result is how getAesPwdKey signals failure here, so the request is
                    // not sent.
                    if (aesPwd == "") {
                        Toast.makeText(parentActivity, "aesCbcEncryptFailed", Toast.LENGTH_SHORT).show()
                        return@runOnUIThread
                    }
                    // The head constant set here is matched again by the walletError handler to
                    // decide whether to show an alert.
                    val params = PTWalletRPC.inputPayment().apply {
                        head = 1731575203L
                    }
                    // The JSON carries the auth key id, the server's public-key id, the current
                    // time multiplied by 1000, the encrypted password, the bound-account id, the
                    // amount in hundredths (12.34 becomes 1234) and the device name.
                    val json = Gson().toJson(
                            ReqWithdraw(
                                    connectionsManager.authKeyId,
                                    pubKeyId,
                                    connectionsManager.currentTime * 1000L,
                                    aesPwd!!,
                                    bindId,
                                    BigDecimal(amountView.text.toString()).multiply(BigDecimal.valueOf(100)).toLong(),
                                    Build.DEVICE
                            )
                    )
                    // The token is kept so onFragmentDestroy can cancel the request.
                    reqTokens.add(walletRequestManager.sendRequest(params, json))
                }
            }
        }
    }

    /**
     * Handles the wallet events registered in onFragmentCreate; most branches first hide any
     * progress dialog.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            // args[2] holds the error code and args[3] the request's head value. Only a match with
            // withDraw's head adds an alert on top of the toast. The button is then re-enabled and
            // given the wallet background drawable.
            NotificationCenter.walletError -> {
                needHideDialog()
                val errno = args[2] as? Int
                val method = args[3] as? Long
                if (method == 1731575203L) {
                    showErrorAlert(parentActivity, null, getErrorMessage(errno))
                }
                Toast.makeText(parentActivity, getErrorMessage(args[2] as Int?), Toast.LENGTH_SHORT).show()
                rechargeView.isEnabled = true
                rechargeView.setBackgroundResource(R.drawable.wallet_page_recharge_btn_bg)
                limitDesView.setTextColor(Color.GRAY)
            }
            NotificationCenter.withdraw -> {
                Toast.makeText(parentActivity, LocaleController.getString("PotatoWithdrawSuccess", R.string.PotatoWithdrawSuccess), Toast.LENGTH_SHORT).show()
                // New balance = balance - (amount×100 + amount×100×fee); with balance 20000,
                // amount 100 and fee 0.006 this gives 20000 - (10000 + 60) = 9940.
                val balance = BigDecimal.valueOf(accountMoneyMax).subtract((BigDecimal(amountView.text.toString()).multiply(BigDecimal.valueOf(100))).add((BigDecimal(amountView.text.toString()).multiply(BigDecimal.valueOf(100))).multiply(BigDecimal(withdrawFee.toString()))))
                walletRequestManager.getAccountInfo()?.money = balance.toDouble() // 更新金额
                // Writes the balance into the cached account info, then posts updateAccountInfo so
                // other screens can refresh before this one closes.
                notificationCenter.postNotificationName(NotificationCenter.updateAccountInfo)
                finishFragment()
            }
            NotificationCenter.withdrawFail -> {
                needHideDialog()
                val result = args[0] as WithdrawResult
                // Code 17 shows the wrong-password dialog only when freezeTime is 0; a nonzero
                // freezeTime gets no message in this branch.
                if (result.code == 17) {//password input err,retry later
                    if (result.data.freezeTime == 0) {
                        showAlertDialog(String.format(LocaleController.getString("WrongPwd", R.string.WrongPwd), result.data.errortimes),
                                LocaleController.getString("RetryLater", R.string.RetryLater),
                                { _, _ -> visibleDialog.dismiss() },
                                LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                                { _, _ -> presentFragment(PaymentCodeVertifyActivity(), true) })
                    }
                } else if (result.code == 27) {
                    // Code 27 reports both the error count and freezeTime, with options to retry
                    // later or reset the password.
                    showAlertDialog(String.format(LocaleController.getString("CantEnterPasswordHint", R.string.CantEnterPasswordHint), result.data.errortimes, result.data.freezeTime),
                            LocaleController.getString("RetryLater", R.string.RetryLater),
                            { _, _ -> visibleDialog.dismiss() },
                            LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                            { _, _ -> presentFragment(PaymentCodeVertifyActivity(), true) })
                } else {
                    showAlertDialog(getErrorMessage(result.code))
                }
            }
            NotificationCenter.rechargeFail -> {
                needHideDialog()
                // Here args[0] is read as the integer error code.
                showAlertDialog(getErrorMessage(args[0] as Int))
            }

            // Fills every withdrawal field from the reply, treating null values as zero or a
            // formatted zero. It then refreshes bindId and the method label, since the bound list
            // is only known from this point. The text watcher does not run here, so the button
            // state updates on the next edit.
            NotificationCenter.loadWithdrawLimitSuccess -> {
                needHideDialog()
                val data = args[0] as? WithdrawLimitData
                withdrawFee = data?.withdrawSingleFee ?: 0f
                withdrawMin = if (data?.withdrawSingleMin == null) {
                    formatMoney(BigDecimal.valueOf(0.0))
                } else {
                    formatMoney(BigDecimal.valueOf(data?.withdrawSingleMin
                            ?: 0L))
                }

                withdrawMax = if (data?.withdrawSingleMax == null) {
                    formatMoney(BigDecimal.valueOf(0.0))
                } else {
                    formatMoney(BigDecimal.valueOf(data?.withdrawSingleMax
                            ?: 0L))
                }

                val tip = String.format(LocaleController.getString("WithdrawRange", R.string.WithdrawRange),
                        "$withdrawMin-$withdrawMax")
                amountView.hint = tip

                queryBindInfoList = data?.withdrawList
                accountMoneyMax = data?.money ?: 0

                withdrawDailyCount = data?.withdrawDailyCount ?: 0
                withdrawDailyCountMax = data?.withdrawDailyCountMax ?: 0
                userType = data?.userType ?: 0

                limitDesView.text = String.format(LocaleController.getString("WithdrawTimeRange", R.string.WithdrawTimeRange), (withdrawDailyCountMax-withdrawDailyCount).toString())

                checkBindInfo()
                switchRechargeMethod(way)
            }
            // messageType 2 gives a retry button that reloads the limits for this type; Cancel
            // closes the screen because finsh defaults to true.
            NotificationCenter.loadWithdrawLimitFail -> {
                needHideDialog()
                val string = LocaleController.getString("LoadingFail", R.string.LoadingFail)
                needShowDialog(string, 2, 0, true)
            }

        }
    }

    /**
     * Reuses the existing dialog if there is one and keeps it non-cancelable. messageType 1
     * applies only to withdrawal and routes OK to binding. messageType 2 adds a retry button and a
     * Cancel that closes the screen. messageType 3 closes the screen on OK. Buttons are added only
     * when callBack is true.
     */
    @SuppressLint("SetTextI18n")
    private fun needShowDialog(msg: String, messageType: Int = -1, dialogType: Int = 1, callBack: Boolean = false, finsh: Boolean = true) {
        if (progressDialog == null) {
            progressDialog = AlertDialog(parentActivity, dialogType)
        }
        progressDialog?.setMessage(msg)
        progressDialog?.setCancelable(false)
        progressDialog?.setCanceledOnTouchOutside(false)
        if (messageType == 1 && type == 1 && callBack) {
            progressDialog?.setButton(AlertDialog.BUTTON_POSITIVE, LocaleController.getString("OK", R.string.OK)) { _, _ ->  //拿到回调 跳转到绑定页面
                if (way == 0) { // 支付宝
                    val bundle = Bundle()
                    bundle.putInt("type", -1)
                    presentFragment(BindBagActivity(bundle))
                } else if (way == 1) {
                    val bundle = Bundle()
                    bundle.putInt("type", -2)
                    presentFragment(BindBagActivity(bundle))
                }
                progressDialog?.dismiss()
            }
            progressDialog?.setButton(AlertDialog.BUTTON_NEGATIVE, LocaleController.getString("Cancel", R.string.Cancel)) { _, _ ->
                progressDialog?.dismiss()
            }
        } else if (messageType == 2 && callBack) {
            progressDialog?.setButton(AlertDialog.BUTTON_POSITIVE, LocaleController.getString("OK", R.string.OK)) { _, _ ->  //拿到回调 重新请求
                if (type == 1) {
                    walletRequestManager.loadWithdrawLimit()
                } else if (type == 0) {
                    walletRequestManager.loadRechargeLimit()
                }
                progressDialog?.dismiss()
            }
            progressDialog?.setButton(AlertDialog.BUTTON_NEGATIVE, LocaleController.getString("Cancel", R.string.Cancel)) { _, _ ->
                progressDialog?.dismiss()
                if (finsh){
                    finishFragment()
                }
            }
        } else if (messageType == 3 && callBack) {
            progressDialog?.setButton(AlertDialog.BUTTON_POSITIVE, LocaleController.getString("OK", R.string.OK)) { _, _ ->
                //拿到回调 关闭该页面
                progressDialog?.dismiss()
                if (finsh){
                    finishFragment()
                }
            }
        }
        progressDialog?.show()
    }

    /**
     * Nulling the field makes the next needShowDialog build a new dialog rather than reshow this
     * one.
     */
    private fun needHideDialog() {
        progressDialog?.dismiss()
        progressDialog = null
    }

    /**
     * Builds a wheel picker of bound targets and preselects the current method. When both are
     * bound, the list order [Alipay, bank] matches way values 0 and 1, so the wheel index can be
     * used directly as the method.
     */
    private fun initBottomSheet() {
        var moneyName = arrayOf<String>()
        val builder = BottomSheet.Builder(mContext)
        val rechargeMethodView = LayoutInflater.from(mContext).inflate(R.layout.money_method_picker_layout, null)
        val dialog = builder.setCustomView(rechargeMethodView).create()

        when (type) {
            1 -> {  // 提现方式
                if (aliPayBind) {   //如果绑定了支付宝 显示支付宝
                    moneyName = arrayOf(LocaleController.getString("Ali", R.string.Ali))
                }
                if (bankBind) {
                    moneyName = arrayOf("$bankName($bankNum)")
                }
                // Overrides the single-entry arrays set above, so both targets appear only when
                // both are bound.
                if (aliPayBind && bankBind) {
                    moneyName = arrayOf(LocaleController.getString("Ali", R.string.Ali), "$bankName($bankNum)")
                }
            }
        }
        val moneyMethodPickerView = rechargeMethodView.findViewById<WheelView>(R.id.moneyMethodView)
        val cancel = rechargeMethodView.findViewById<TextView>(R.id.sheet_cancel)
        val done = rechargeMethodView.findViewById<TextView>(R.id.sheet_done)
        cancel.text = LocaleController.getString("Cancel", R.string.Cancel)
        done.text = LocaleController.getString("RefreshComplete", R.string.RefreshComplete)
        val moneyMethodAdapter = ArrayWheelAdapter(mContext, moneyName, R.layout.item_text_layout_01, R.id.id_tv)

        moneyMethodPickerView.viewAdapter = moneyMethodAdapter
        moneyMethodPickerView.visibleItems = 4


        // The current method's label is what setWheelViewCurrentPosition searches for to preselect
        // a row.
        val method = (if (type != 1) {
            ""
        } else { // 提现
            when (way) {
                WAY_ALIPAY -> {
                    LocaleController.getString("Ali", R.string.Ali)
                }
                1 -> {
                    "$bankName($bankNum)"
                }
                else -> {
                    ""
                }
            }
        })

        setWheelViewCurrentPosition(moneyMethodPickerView, moneyName, method)

        dialog.show()

        cancel.setOnClickListener {
            dialog.dismiss()
        }
        done.setOnClickListener {
            // With nothing bound, Done does nothing and the sheet stays open.
            if (moneyName.isEmpty()) {
                return@setOnClickListener
            }
            // With a single entry there is nothing to switch to, so the method is left unchanged
            // and the sheet just closes.
            if (moneyName.size != 1) {
                switchRechargeMethod(if (type == 1) moneyMethodPickerView.currentItem else -1)
            }
            dialog.dismiss()
        }
    }

    /**
     * Recycler adapter that shows one image per row from the resource ids in data; every row uses
     * the same view type and can be selected.
     */
    inner class ListAdapter(private val mContext: Context, private val data: List<Int>, private val names: List<String>) : RecyclerListView.SelectionAdapter() {
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            return true
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.payment_bottom_item_layout, parent, false)

            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            var imgIcon = holder.itemView.findViewById<ImageView>(R.id.imgIcon)
            imgIcon.setImageResource(data[position])
        }

        override fun getItemCount(): Int {
            return data.size
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

    }

    //设置Wheel的当前item
    private fun setWheelViewCurrentPosition(whv: WheelView?, datas: Array<String>?, name: String?) {
        // Does nothing for an empty name or a null wheel or list, leaving the wheel's default
        // position.
        if (TextUtils.isEmpty(name) || datas == null || whv == null) {
            return
        }
        // Matches by exact string; if several entries are equal, the last one wins.
        for (index in datas.indices) {
            if (name == datas[index]) {
                whv.currentItem = index
            }
        }
    }
}
