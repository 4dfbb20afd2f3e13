/*
 * A screen for composing a password red packet: type, recipient scope, coin, count, amount, title,
 * and a digit password that is either a random default or a custom one. Watchers on the amount
 * field check every edit against USD limits taken from pwdRpController's config and show the real
 * total. Send builds a PwdRpSendReq and requests the pay config; the getPayConfig notification
 * opens a WalletBottomSheet. Choosing password pay generates an EC key pair, exchanges public
 * keys, derives a shared key, encrypts a hash of the typed pay password and sends the packet.
 * redPacket, keyBytes, payConfig and payDialog carry state between these asynchronous steps.
 */
package org.welnovel.ui.pwdRp

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.databinding.PwdRpSendBinding
import org.welnovel.messenger.pwdRp.PwdRpSendReq
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.PwdRpHistoryActivity
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.WalletBottomSheet
import org.welnovel.ui.redpacket.jsondata.CurrencyBalanceJsonData
import org.welnovel.ui.redpacket.jsondata.PublicKeyRequestJsonData
import org.welnovel.ui.redpacket.jsondata.ExchangePublicKeyResultJsonData
import org.welnovel.ui.wallet.ChargeActivity
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.wallet.WalletSettingActivity
import org.welnovel.ui.transfer.TransferView
import java.math.BigDecimal
import java.security.KeyPair
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.security.Signature
import org.spongycastle.jcajce.provider.asymmetric.ec.BCECPublicKey

class PwdRpSendActivity(args: Bundle) : ActionBarFragment(args), NotificationCenter.NotificationCenterDelegate {
    /**
     * Index into pwdRpScopes. It is passed to PwdRpSendReq as is, so it depends on the order
     * loadConfig gave that list.
     */
    private var scopeIndex = 0
    private var selectedCoin: CurrencyBalanceJsonData? = null
    /**
     * Shared secret from the key exchange. It must hold at least 16 bytes, because encryptPassword
     * copies its first 16 and its last 16 bytes.
     */
    private var keyBytes: ByteArray? = null
    /**
     * Filled by the getPayConfig notification and handed to the bottom sheet together with
     * redPacket.
     */
    private var payConfig: PayConfigRes? = null
    /**
     * Built in submitRedPacket. submitPassword later sets its password to the encrypted pay
     * password.
     */
    private var redPacket: PwdRpSendReq? = null
    private var passwordDialog: PasswordInputDialog? = null
    private lateinit var binding: PwdRpSendBinding
    private var payDialog: WalletBottomSheet? = null
    private val onDialogDismiss = DialogInterface.OnDismissListener {
        DialogInterface.OnDismissListener {
            if (parentLayout != null) {
                payDialog?.dismiss()
            }
        }
    }

    /**
     * The getter builds a new listener on each access. That listener closes only the pay sheet,
     * and only while parentLayout is non-null.
     */
    private val dismissPayDialog: DialogInterface.OnDismissListener
        get() = DialogInterface.OnDismissListener {
            if (parentLayout != null) {
                payDialog?.dismiss()
            }
        }

    /**
     * Opens the charge screen, passing the coin symbol of the pending request, which is null if no
     * request has been built yet.
     */
    private fun openWallet() {
        val bundle = Bundle()
        bundle.putString("coinType", redPacket?.symbol)
        val fragment = ChargeActivity()
        fragment.arguments = bundle
        presentFragment(fragment)
    }

    /**
     * Used for errors that end the flow: it closes the pay sheet and then the fragment itself.
     */
    private val dismissAndFinish: DialogInterface.OnDismissListener
        get() = DialogInterface.OnDismissListener {
            payDialog?.dismiss()
            finishFragment()
        }
    /**
     * Replaced by the "rpType" argument in canKeepAlive before any view exists.
     */
    private var rpType = 2 // 2：普通红包，3：拼手气红包
    /**
     * defaultPwd is generated once in canKeepAlive. currentPwd holds whichever password is shown
     * now, default or custom.
     */
    private var defaultPwd: String = ""
    private var currentPwd: String = ""
    private var useDefaultPwd = true
    /**
     * Largest number of digits the amount field keeps before the decimal point.
     */
    private var maxAmountLength = 6
    /**
     * Replaced per coin in setSelectedCoin as the coin's limit string length minus 2.
     */
    private var maxDecimalDigits = 2
    /**
     * These defaults stay in place until loadConfig copies the server config. All four limits are
     * compared with USD values, meaning amount × usdRate.
     */
    private var maxCount = 100//人数上限
    private var maxTotal: BigDecimal = BigDecimal(1000)//总金额上限
    private var maxSingle: BigDecimal = BigDecimal(200)//单个上限
    private var maxDaily: BigDecimal = BigDecimal(3000)

    /**
     * Factor from the selected coin to USD. At the default 1, coin amounts are checked as if they
     * were USD.
     */
    private var usdRate: BigDecimal = BigDecimal.ONE
    private var currency = "USD"
    /**
     * Compared with the displayed real total when the user presses send.
     */
    private var balance: BigDecimal = BigDecimal.ZERO

    private fun hideError() {
        binding.rpErrorTextView.setVisibility(View.GONE)
    }

    /**
     * 交换密钥
     */
    private fun startPayFlow() {
        // Only accountType 3 continues. Any other type gets the network error dialog, which also
        // finishes the fragment.
        if (userConfig.accountType != 3) {
            AndroidUtilities.runOnUIThread { showInternetError() }
            return
        }

        // 生成密钥
        val keyPair: KeyPair?
        try {
            // A null pair and a thrown exception end the same way: an internal error dialog that
            // finishes the fragment.
            keyPair = Utilities.generateKeyPair()
            if (keyPair == null) {
                FileLog.v("RPM-> generate pubkey error 01")
                showInternalError()
                return
            }
        } catch (e: Exception) {
            FileLog.v("RPM-> generate pubkey error 02" + e)
            e.printStackTrace()
            showInternalError()
            return
        }

        val d = PublicKeyRequestJsonData()
        // The public key is sent as the compressed encoding of its EC point (getEncoded(true)),
        // converted to text by Utilities.bytesToString.
        d.publicKey = Utilities.bytesToString((keyPair.public as BCECPublicKey).q.getEncoded(true))

        // The key pair is captured here, because the private half is needed again when the
        // server's public key comes back.
        redpacketController.exchangePublicKey(d) { os ->
            handleExchangeKey(os, keyPair)
        }
    }

    private fun showInternetError() {
        showAlertDialog(
            LocaleController.getString("InternetError", R.string.InternetError),
            dismissAndFinish
        )
    }

    private fun handleExchangeKey(os: Array<Any>?, keyPair: KeyPair?) {
        // The result is always handled on the UI thread, whatever thread the controller calls back
        // on.
        AndroidUtilities.runOnUIThread {
            handleExchangeKeyUi(os, this, keyPair)
        }
    }

    private fun handleExchangeKeyUi(os: Array<Any>?, self: PwdRpSendActivity, keyPair: KeyPair?) {
        // The first result element decides the outcome. An exchange result leads to key
        // derivation; a String is a server message shown in a dialog that finishes the fragment;
        // anything else, or an empty result, is an internal error.
        if (os == null || os.isEmpty()) {
            self.showInternalError()
            return
        }
        val o = os[0]
        if (o is ExchangePublicKeyResultJsonData) {
            val exchangePublicKeyResultJsonData = o
            //协商公钥
            self.keyBytes = Utilities.computeSharedKey(
                keyPair!!.private,
                exchangePublicKeyResultJsonData.publicKey
            )
            // Less than 16 bytes would overrun the 16-byte copies in encryptPassword, so the flow
            // stops here.
            if (self.keyBytes == null || self.keyBytes!!.size < 16) {
                self.showInternalError()
                return
            }
            // Encryption runs only after keyBytes is set, and it then chains straight into
            // submitPassword.
            self.encryptPassword()

        } else if (o is String) {
            self.showAlertDialog(
                o, dismissAndFinish
            )
        } else {
            self.showInternalError()
        }
    }

    private fun setupActionBar() {

        actionBar.apply {
            setTitle(LocaleController.getString(R.string.PwdRpSend))
            setBackButtonImage(R.drawable.icon_nav_close)
            setItemsColor(Theme.getColor(Theme.key_headerText))
            setItemsBackground(Theme.getColor(Theme.key_headerText))
            setCastShadows(false)
            setBackgroundColor(Color.TRANSPARENT)
            val menu = createMenu()
            // Menu id 1 opens the red packet history. Id -1, the back button, finishes this
            // fragment.
            menu.addItem(1, LocaleController.getString(R.string.RpmRecord))
                .textView.setTextColor(Color.WHITE)

            setActionBarMenuListener(object : ActionBar.ActionBarMenuListener() {
                override fun onItemClick(id: Int) {
                    when (id) {
                        1 -> presentFragment(PwdRpHistoryActivity())
                        -1 -> finishFragment()
                    }
                }
            })
        }
    }

    private fun loadConfig() {
        // If the config is not loaded yet, it is fetched and this method runs again on the UI
        // thread. A failed fetch does nothing, so the default labels and limits stay.
        if (pwdRpController.configLoaded) {
            val f = pwdRpController.config
            //设置红包类型
            pwdRpTypes.clear()
            for (type in pwdRpController.groupTypes) {
                when (type) {
                    2 -> pwdRpTypes.add(LocaleController.getString(R.string.PwdRpNormal))
                    3 -> pwdRpTypes.add(LocaleController.getString(R.string.PwdRpLucky))
                }
            }
            //设置红包范围
            pwdRpScopes.clear()
            for (scope in pwdRpController.recvTypes) {
                when (scope) {
                    0 -> pwdRpScopes.add(LocaleController.getString(R.string.PwdRpScopeAll))
                    1 -> pwdRpScopes.add(LocaleController.getString(R.string.PwdRpScopeContact))
                }
            }
            // init=true forces the type labels to refresh and clears the amount, even when rpType
            // has not changed.
            setRpType(rpType, true)
            setScopeIndex(scopeIndex)
            setSelectedCoin(pwdRpController.currency)
            setPasswordText(currentPwd)
            f?.let {
                // countLimit is cut to an Int with toInt. The three money limits become
                // BigDecimals compared in USD.
                maxCount = it.countLimit.toInt()
                maxTotal = BigDecimal(it.groupLimit)
                maxSingle = BigDecimal(it.signalLimit)
                maxDaily = BigDecimal(it.dayLimit)
            }
        } else {
            pwdRpController.fetchConfig({ f ->
                AndroidUtilities.runOnUIThread { loadConfig() }
            }, { _, _ -> })
        }
    }

    private fun initEvent() {
        binding.apply {
            rpTypeTextView.setOnClickListener { showPayTypeDialog() }
            rpCustomPwdTextView.setOnClickListener { toggleCustomPassword(this) }
            rpPwdView.setOnClickListener { onPasswordClick() }
            rpAmountEditTextView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
                    val s = sequence.toString()
                    try {
                        // formatAmount is used here as a parse check. If it throws
                        // NumberFormatException, the last typed character is removed.
                        if (TextUtils.isEmpty(s)) {
                            redpacketController.formatAmount(currency, "0")
                        } else {
                            redpacketController.formatAmount(currency, s)
                        }
                    } catch (e: NumberFormatException) {
                        rpAmountEditTextView.setText(s.substring(0, s.length - 1))
                        rpAmountEditTextView.setSelection(rpAmountEditTextView.length())
                    }
                    var temp = s.toString()
                    // Caps the integer part at maxAmountLength digits. With 6, "1234567.5" becomes
                    // "123456.5" and the cursor moves to index 6. Each setText runs the watchers
                    // again on the corrected text.
                    if (temp!!.contains(".")) {
                        if (temp!!.indexOf(".") > maxAmountLength) {
                            temp =
                                temp!!.subSequence(0, maxAmountLength).toString() + temp!!.substring(temp!!.indexOf("."))
                            rpAmountEditTextView.setText(temp)
                            rpAmountEditTextView.setSelection(maxAmountLength)
                        }
                    } else {
                        if (temp!!.length > maxAmountLength) {
                            temp = temp!!.subSequence(0, maxAmountLength).toString()
                            rpAmountEditTextView.setText(temp)
                            rpAmountEditTextView.setSelection(maxAmountLength)
                        }

                    }
                    // Caps the fraction at maxDecimalDigits. With 2, "1.234" becomes "1.23".
                    if (temp!!.contains(".")) {
                        if (temp!!.length - 1 - temp!!.indexOf(".") > maxDecimalDigits) {
                            temp = temp!!.subSequence(0, temp!!.indexOf(".") + maxDecimalDigits + 1).toString()
                            rpAmountEditTextView.setText(temp)
                            rpAmountEditTextView.setSelection(temp!!.length)
                        }
                    }
                    // Collapses a leading "00" to a single zero: "00" becomes "0". "05" and "0.5"
                    // are kept, because only a second "0" triggers this.
                    if (temp!!.startsWith("0")) {
                        val content = temp!!.trim { it <= ' ' }
                        if (content.length > 1 && temp!!.substring(1, 2) != "." && temp!!.substring(1, 2) == "0") {
                            rpAmountEditTextView.setText(temp!!.subSequence(1, temp!!.length))
                            rpAmountEditTextView.setSelection(1)
                        }
                    }
                    // A leading dot gets a zero in front: ".5" becomes "0.5", with the cursor
                    // placed after "0.".
                    if (temp!!.startsWith(".")) {
                        rpAmountEditTextView.setText(String.format("0.%s", temp!!.subSequence(1, temp!!.length)))
                        rpAmountEditTextView.setSelection(2)
                    }
                    if (TextUtils.isEmpty(rpAmountEditTextView.text)) {
                        rpRealAmountTextView.setText(redpacketController.formatAmount(currency, "0"))
                    } else {
                        // A lone "." is read as zero, because BigDecimal(".") would throw.
                        val amount = if (temp!!.equals(".")) {
                            BigDecimal(0)
                        } else {
                            BigDecimal(temp)
                        }
                        var totalAmount: BigDecimal
                        val usdTotalAmount = amount.multiply(usdRate)
                        // An empty or zero count counts as 1 here, so totals and per-packet
                        // averages still have a divisor.
                        val count = if (TextUtils.isEmpty(rpCountEditTextView.text)) {
                            BigDecimal(1)
                        } else {
                            val number = BigDecimal(rpCountEditTextView.text.toString())
                            if (number.compareTo(BigDecimal(0)) == 0) {
                                BigDecimal(1)
                            } else {
                                number
                            }
                        }
                        // A zero amount shows a formatted zero and leaves any error message as it
                        // was.
                        if (amount.compareTo(BigDecimal.ZERO) == 0) {
                            rpRealAmountTextView.setText(redpacketController.formatAmount(currency, amount.toString()))
                        } else {
                            if (TextUtils.isEmpty(rpAmountEditTextView.text)) {
                                rpErrorTextView.setVisibility(View.GONE)
                            }
                            // Type 2: the amount applies to each packet and the total is amount ×
                            // count. Checks run in order (daily, total, single, count, zero count)
                            // and the first failure is shown. Example: usdRate 1, amount 150,
                            // count 7 gives 1050 USD, above maxTotal 1000, so PromptMaxTotal
                            // appears even though 150 is within maxSingle 200.
                            when (rpType) {
                                2 -> {
                                    totalAmount = amount.multiply(count)
                                    val usdSum = totalAmount.multiply(usdRate)
                                    if (usdSum.compareTo(maxDaily) > 0) {

                                        showError(
                                            LocaleController.getString(
                                                "PromptDayMax",
                                                R.string.PromptDayMax
                                            )
                                        )
                                    } else if (usdSum.compareTo(maxTotal) > 0) {

                                        showError(
                                            String.format(
                                                LocaleController.getString(
                                                    "PromptMaxTotal",
                                                    R.string.PromptMaxTotal
                                                ), maxTotal.toString(), "USD"
                                            )
                                        )
                                    } else if (usdTotalAmount.compareTo(maxSingle) > 0) {

                                        showError(
                                            String.format(
                                                LocaleController.getString(
                                                    "PromptMaxSingle",
                                                    R.string.PromptMaxSingle
                                                ), maxSingle, "USD"
                                            )
                                        )
                                    } else if (count.compareTo(BigDecimal(maxCount)) > 0) {

                                        showError(
                                            String.format(
                                                LocaleController.getString(
                                                    "PromptMaxCount",
                                                    R.string.PromptMaxCount
                                                ), maxCount
                                            )
                                        )
                                    } else if (rpCountEditTextView.text.toString() == "0") {

                                        showError(
                                            LocaleController.getString(
                                                "PromptZeroCount",
                                                R.string.PromptZeroCount
                                            )
                                        )

                                    } else if (TextUtils.isEmpty(rpCountEditTextView.text)) {
                                        hideError()
                                    } else {
                                        hideError()
                                    }
                                    // The real total is shown even when a limit error is visible.
                                    rpRealAmountTextView.setText(redpacketController.formatAmount(currency, totalAmount.toString()))
                                }
                                // Type 3: the amount is the whole total, shown unchanged, and the
                                // same daily, total and count checks run on it.
                                3 -> {
                                    rpRealAmountTextView.setText(redpacketController.formatAmount(currency, amount.toString()))
                                    if (usdTotalAmount.compareTo(maxDaily) > 0) {

                                        showError(
                                            LocaleController.getString(
                                                "PromptDayMax",
                                                R.string.PromptDayMax
                                            )
                                        )
                                    } else if (usdTotalAmount.compareTo(maxTotal) > 0) {

                                        showError(
                                            String.format(
                                                LocaleController.getString(
                                                    "PromptMaxTotal",
                                                    R.string.PromptMaxTotal
                                                ), maxTotal.toString(), "USD"
                                            )
                                        )
                                    } else if (count.compareTo(BigDecimal(maxCount)) > 0) {

                                        showError(
                                            String.format(
                                                LocaleController.getString(
                                                    "PromptMaxCount",
                                                    R.string.PromptMaxCount
                                                ), maxCount
                                            )
                                        )
                                    } else if (rpCountEditTextView.text.toString() == "0") {

                                        showError(
                                            LocaleController.getString(
                                                "PromptZeroCount",
                                                R.string.PromptZeroCount
                                            )
                                        )

                                    } else if (!TextUtils.isEmpty(rpCountEditTextView.text)
                                        && usdTotalAmount.divide(count, 3, BigDecimal.ROUND_DOWN).compareTo(maxSingle) > 0
                                    ) {

                                        // The per-packet average is usdTotal ÷ count, cut to 3
                                        // decimals. Example: 500 USD over 2 packets is 250.000,
                                        // above maxSingle 200, so this error appears. The limit is
                                        // shown as a whole number.
                                        showError(
                                            String.format(
                                                LocaleController.getString(
                                                    "PromptMaxSingle",
                                                    R.string.PromptMaxSingle
                                                ), maxSingle.toBigInteger(), "USD"
                                            )
                                        )
                                    } else if(TextUtils.isEmpty(rpCountEditTextView.text)){
                                        hideError()

                                    }
                                    else {

                                        hideError()
                                    }


                                }
                            }
                        }

                    }


                }

            })


            //总金额
            rpAmountEditTextView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
            //红包个数
            rpCountEditTextView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
            rpCountEditTextView.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {

                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

            })
            rpScopeLayout.setOnClickListener { showScopeDialog() }

            // Tapping a row focuses its input field and opens the keyboard.
            rpAmountLayout.setOnClickListener { focusAmount(this) }
            rpCountLayout.setOnClickListener { focusCount(this) }
            rpCoinTextView.setOnClickListener { showCoinDialog() }
            // Sending is blocked in submitRedPacket while an error message is visible.
            rpSendButton.setOnClickListener { submitRedPacket(this) }
        }

    }

    private fun showPayTypeDialog() {
        // The dialog needs two labels. The picked label is mapped back to a type by its text:
        // PwdRpNormal becomes 2 and any other label becomes 3.
        if (pwdRpTypes.size < 2) return
        val d =
            TypeSelectDialog(
                parentActivity
            )

        d.setItems(pwdRpTypes[0],
            pwdRpTypes[1]
        )
        d.delegate = object : TypeSelectDialog.OptionSelectListener {
            override fun onOptionSelected(position: Int) {
                setRpType(if (pwdRpTypes[position] == LocaleController.getString(R.string.PwdRpNormal)) 2 else 3)
            }
        }
        d.show()
    }

    private fun toggleCustomPassword(b: PwdRpSendBinding) {
        // In default mode this only opens the custom dialog; the mode changes only when a password
        // is actually set there. In custom mode it switches back to the stored default at once.
        if (useDefaultPwd) {
            showPasswordDialog()
        } else {
            useDefaultPwd = true
            b.rpCustomPwdTextView.setText(LocaleController.getString(R.string.PwdRpCustom))
            currentPwd = defaultPwd
            setPasswordText(currentPwd)
        }
    }

    private fun onPasswordClick() {
        // The digits can be tapped to edit only while a custom password is in use.
        if (!useDefaultPwd) {
            showPasswordDialog()
        }
    }

    private fun showScopeDialog() {
        if (pwdRpScopes.size < 2) return
        val d =
            TypeSelectDialog(
                parentActivity
            )
        d.setItems(pwdRpScopes[0], pwdRpScopes[1])
        d.delegate = object : TypeSelectDialog.OptionSelectListener {
            override fun onOptionSelected(position: Int) {
                // The picked position becomes scopeIndex directly, so it follows the order of
                // pwdRpScopes.
                setScopeIndex(position)
            }
        }
        d.show()
    }

    private fun focusAmount(b: PwdRpSendBinding) {
        b.rpAmountEditTextView.requestFocus()
        AndroidUtilities.showKeyboard(b.rpAmountEditTextView)
    }

    private fun focusCount(b: PwdRpSendBinding) {
        b.rpCountEditTextView.requestFocus()
        AndroidUtilities.showKeyboard(b.rpCountEditTextView)
    }

    private fun showCoinDialog() {
        val b = pwdRpController.currencyList()
        val d =
            CoinSelectDialog<CurrencyBalanceJsonData>(
                parentActivity
            )
        d.setTitle(LocaleController.getString(R.string.PwdRpSelectCoin))
        d.setCoins(b)
        d.setSelected(pwdRpController.currency)
        // Each pick goes through setSelectedCoin, which also clears the amount field.
        d.setListener { it ->
            setSelectedCoin(it)
        }
        d.show()
    }

    private fun submitRedPacket(b: PwdRpSendBinding) {
        // Checks run in this order. A visible error blocks sending. A total above balance offers a
        // recharge. An empty count or amount shakes its field. A zero total shows an alert.
        if(b.rpErrorTextView.visibility==View.VISIBLE){
            return
        }

        val sAmount: String = binding.rpAmountEditTextView.text.toString()//总金额
        val truSAmount: String = binding.rpRealAmountTextView.text.toString()//真实总金额
        val sCount = b.rpCountEditTextView.text.toString()
        val t = b.rpTitleEditTextView.text
        // The check parses the displayed real total, not the typed amount, so for type 2 the count
        // is already included.
        if ( BigDecimal(truSAmount).compareTo(balance)>0){
            showConfirmDialog(
                LocaleController.getString("PwdRpBalanceNotEnough", R.string.PwdRpBalanceNotEnough),
                LocaleController.getString("Recharge", R.string.Recharge),
                DialogInterface.OnClickListener { di, s -> onRechargeClick(di,s) },
                LocaleController.getString("Cancel", R.string.Cancel),
                DialogInterface.OnClickListener { di, s -> onCancelClick(di,s) }
            )
            return

        }
        if (sCount.isEmpty()) {
            AndroidUtilities.shakeView(b.rpCountEditTextView)
            return
        }
        if (sAmount.isEmpty()) {
            AndroidUtilities.shakeView(b.rpAmountEditTextView)
            return
        }
        if(BigDecimal(truSAmount).compareTo(BigDecimal.ZERO)==0){
            showAlert( LocaleController.getString(R.string.PwdRpAmountErr))
            return
        }
        val title = if (t.isNotEmpty()) {
            t.toString()
        } else {
            LocaleController.getString(R.string.PwdRpDefaultTitle)
        }
        // The order id is the current time in milliseconds, as a string.
        val orderId = System.currentTimeMillis().toString()
        // The amount is sent as a Float from the displayed total. The password field is replaced
        // later in submitPassword.
        redPacket = PwdRpSendReq(
            orderId,
            currentPwd,
            rpType,
            scopeIndex,
            truSAmount.toFloat(),
            sCount.toInt(),
            "",
            pwdRpController.token,
            currency,
            title
        )

        // The progress view stays visible until didReceivedNotification hides it.
        binding.progressView.show()

        // The result comes back as the getPayConfig notification, handled in
        // didReceivedNotification.
        walletRequestManager.getPayConfig(false, currency, truSAmount)
    }

    private fun onRechargeClick(di: DialogInterface, s: Int) {
       openWallet()
    }

    private fun onCancelClick(di: DialogInterface, s: Int) {
        // Cancel only closes the pay sheet; the dialog that asked the question closes on its own.
        payDialog?.dismiss()
    }

    private fun setupViews() {
        binding.apply {
            actionBarContainer.addView(actionBar)
            rpHeaderBackground.background = GradientDrawable(
                GradientDrawable.Orientation.LEFT_RIGHT,
                intArrayOf(Color.parseColor("#FF6C55"), Color.parseColor("#FF3E3E"))
            )
            rpTypeTextView.setTextColor(Theme.getColor(Theme.key_headerText))
            rpCountLabelTextView.setTextColor(Theme.getColor(Theme.key_primaryText))
            rpCountUnitTextView.setTextColor(Theme.getColor(Theme.key_primaryText))
            rpAmountLabelTextView.setTextColor(Theme.getColor(Theme.key_primaryText))
            rpCoinTextView.setTextColor(Theme.getColor(Theme.key_primaryText))
            rpScopeLabelTextView.setTextColor(Theme.getColor(Theme.key_primaryText))
            rpPwdLabelTextView.setTextColor(Theme.getColor(Theme.key_primaryText))
            rpRealAmountTextView.setTextColor(Theme.getColor(Theme.key_primaryText))//real price
            rpUnitTextView.setTextColor(Theme.getColor(Theme.key_primaryText))//Unit
            rpCustomPwdTextView.setTextColor(Theme.getColor(Theme.key_linkText))
            rpCountEditTextView.setTextColor(Theme.getColor(Theme.key_primaryText))
            rpAmountEditTextView.setTextColor(Theme.getColor(Theme.key_primaryText))
            rpScopeTextView.setTextColor(Theme.getColor(Theme.key_valueText))
            rpSendButton.setTextColor(Theme.getColor(Theme.key_headerText))
            rpBalanceTextView.setTextColor(Theme.getColor(Theme.key_secondaryText))
            rpTipTextView.setTextColor(Theme.getColor(Theme.key_secondaryText))
            rpTitleEditTextView.setTextColor(Theme.getColor(Theme.key_hintText))
            rpErrorTextView.setTextColor(Theme.getColor( "key_ffe051"))
            rpErrorTextView.setBackgroundColor(Color.parseColor("#1a000000"))
             //set hint text color
          rpCountEditTextView.setHintTextColor(Theme.getColor(Theme.key_hintText))
          rpAmountEditTextView.setHintTextColor(Theme.getColor(Theme.key_hintText))
          rpTitleEditTextView.setHintTextColor(Theme.getColor(Theme.key_hintText))


            val drawable = ContextCompat.getDrawable(parentActivity, R.drawable.icon_rpm_arrow_right)
            drawable?.setColorFilter(PorterDuffColorFilter(Theme.getColor(Theme.key_hintText), PorterDuff.Mode.SRC_IN));
            rpScopeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable, null);
            rpScopeTextView.setCompoundDrawablePadding(AndroidUtilities.dp(4f));
            rpCoinTextView.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.icon_arrow_down, 0);
            rpCoinTextView.setCompoundDrawablePadding(AndroidUtilities.dp(4f));
            rpTypeTextView.setCompoundDrawablePadding(AndroidUtilities.dp(4f));

            val drawableRPType = ContextCompat.getDrawable(parentActivity, R.drawable.icon_arrow_down)?.mutate()
            drawableRPType?.setColorFilter(PorterDuffColorFilter(Theme.getColor(Theme.key_headerText), PorterDuff.Mode.SRC_IN))
            rpTypeTextView.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRPType, null)


            // One drawable instance is shared by five views, so any later change to it shows on
            // all of them.
            val bg = GradientDrawable()
            bg.setColor(Theme.getColor("key_dayffffff_night1C1C1E"))
            bg.cornerRadius = AndroidUtilities.dpf(10f)
            rpCountLayout.setBackground(bg)
            rpAmountLayout.setBackground(bg)
            rpScopeLayout.setBackground(bg)
            rpPwdLayout.setBackground(bg)
            rpTitleEditTextView.setBackground(bg)


            val bgSend = GradientDrawable()
            bgSend.cornerRadius = AndroidUtilities.dpf(32f)
            bgSend.setColor(Theme.getColor(Theme.key_sendButtonBackground))
            rpSendButton.background = bgSend

            rpCountLabelTextView.text = LocaleController.getString(R.string.PwdRpCount1)
            rpCountUnitTextView.setText(LocaleController.getString(R.string.PwdRpCountUnit))
            rpCountEditTextView.setHint(LocaleController.getString(R.string.PwdRpCountHint))
            rpAmountEditTextView.setHint("0.00")
            rpScopeLabelTextView.setText(LocaleController.getString(R.string.PwdRpScopeText))
            // This uses the default scope labels; loadConfig replaces them once the config is
            // available.
            rpScopeTextView.setText(pwdRpScopes[0])
            rpPwdLabelTextView.setText(LocaleController.getString(R.string.PwdRpText))
            rpCustomPwdTextView.setText(LocaleController.getString(R.string.PwdRpCustom))
            rpTitleEditTextView.setHint(LocaleController.getString(R.string.PwdRpDefaultTitle))
            rpSendButton.setText(LocaleController.getString(R.string.PwdRpSendText))
            rpTipTextView.setText(LocaleController.getString(R.string.PwdRpTip))
            // Posting waits for layout, so getLocationOnScreen in adjustPasswordLayout reads real
            // coordinates.
            rpHeaderBackground.post { adjustPasswordLayout(this) }
            progressView.hide()

            // The bottom sheet is created once and reused for every send. Only the "pwdpay" type
            // starts the key exchange; other types do nothing here.
            val dialog = WalletBottomSheet(parentActivity, this@PwdRpSendActivity)
            dialog.setDelegate(object : TransferView.Delegate {

                override fun onPay(payType: String, pwdSignature: Signature?, bindMobile: Boolean) {
                    if (payType == "pwdpay") {
                        startPayFlow()
                    }
                }

                override fun onDismiss() {
                    dialog.dismiss()
                }

            })
            payDialog = dialog
        }
    }

    private fun adjustPasswordLayout(b: PwdRpSendBinding) {
        val xy = IntArray(2)
        b.rpCountLayout.getLocationOnScreen(xy)
        // The header height comes from AndroidUtilities.getStatusBarHeight applied to the count
        // row's on-screen y, plus 22.
        val params = LayoutHelper.createFrame(
            ViewGroup.LayoutParams.MATCH_PARENT,
            AndroidUtilities.getStatusBarHeight(xy[1]) + 22
        )
        b.rpHeaderBackground.setLayoutParams(params)
    }

    /**
     * 加密密码
     */
    private fun encryptPassword() {
        // Steps: Utilities.hashBytes over the typed pay password, then SHA-256 over that result
        // followed by the bytes of the fixed string, then encryption with keyBytes, then text via
        // bytesToString. keyBytes must already be set by handleExchangeKeyUi.
        val bytes = payDialog?.getCurrentText()?.toByteArray()
        var secondDigest: ByteArray
        secondDigest = Utilities.hashBytes(bytes)
        try {
            /**** 密码的SHA256***  */
            val digest = MessageDigest.getInstance("SHA-256")
            digest.update(secondDigest)
            // digest(input) adds input after the bytes given to update and then finishes the hash.
            secondDigest = digest.digest("PCPAY".toByteArray())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            FileLog.v("RPM-> SHA256 error")
            showInternalError()
        }
        val aes256Key = ByteArray(16)
        val ivBytes = ByteArray(16)
        // The first 16 bytes of keyBytes become the key and the last 16 the IV for
        // Utilities.encrypt. With a 32-byte shared key these are bytes 0–15 and 16–31; with
        // exactly 16 bytes both are the same.
        System.arraycopy(keyBytes, 0, aes256Key, 0, 16)
        System.arraycopy(keyBytes, keyBytes!!.size - 16, ivBytes, 0, 16)

        //通过协商秘钥进行加密
        val mi =
            Utilities.encrypt(secondDigest, aes256Key, ivBytes)
        val pw = Utilities.bytesToString(mi)

        submitPassword(pw)
    }

    private fun clearAmountInput() {
        binding.rpAmountEditTextView.setText("")
    }

    /**
     * 提交
     */
    private fun submitPassword(s: String) {
        // The encrypted pay password replaces the request's password before sending.
        redPacket?.password = s

        redPacket?.let { req ->
            pwdRpController.send(req, { v ->
                if (v != null) {
                    // On success the returned token and expiry go to PwdRpPasswordActivity, and
                    // the pay sheet is closed.
                    val bundle = Bundle()
                    bundle.putString("rpPwd", v.tokenstring)
                    bundle.putLong("expireTime", v.expireTime)
                    presentFragment(
                        PwdRpPasswordActivity(
                            bundle
                        ), true
                    )
                    payDialog?.dismiss()
                }

            }, { i: Int, errorMsg: String ->
                when (i) {
                    // Error code 100004 shows the locked-account message and finishes the screen.
                    100004 -> {
                        val accountLocked =
                            LocaleController.getString("AccountBeLocked", R.string.AccountBeLocked)
                        showAlertDialog(
                            accountLocked,
                            LocaleController.getString("OK", R.string.OK),
                            dismissAndFinish
                        )
                    }
                    // Error code 100006 offers wallet settings, or a retry that resets the sheet
                    // and keeps it open.
                    100006 -> {
                        showConfirmDialog(
                            errorMsg, LocaleController.getString(
                                "ForgotPassword",
                                R.string.ForgotPassword
                            ),
                            DialogInterface.OnClickListener { di, which ->
                                payDialog?.dismiss()
                                presentFragment(WalletSettingActivity())
                            },
                            LocaleController.getString("Retry", R.string.Retry),
                            DialogInterface.OnClickListener { dialog, which ->
                                payDialog?.resetState()
                                dialog.dismiss()
                            }
                        )
                    }
                    // Error codes 190001 and 190002, the limit errors, close only the pay sheet,
                    // so the user can change the form.
                    190001 -> showAlertDialog(
                        LocaleController.getString("OverAmountUpperLimit", R.string.OverAmountUpperLimit),
                        LocaleController.getString("OK", R.string.OK),
                        dismissPayDialog
                    )
                    190002 -> showAlertDialog(
                        LocaleController.getString("OverDayUpperLimit", R.string.OverDayUpperLimit),
                        LocaleController.getString("OK", R.string.OK),
                        dismissPayDialog
                    )
                    // Error code 190003 offers a recharge. Error code 190007 shows the server
                    // message and closes the sheet. Any other code finishes the screen.
                    190003 -> showConfirmDialog(
                        LocaleController.getString("PwdRpBalanceNotEnough", R.string.PwdRpBalanceNotEnough),
                        LocaleController.getString("Recharge", R.string.Recharge),
                        DialogInterface.OnClickListener { di, which -> openWallet() },
                        LocaleController.getString("Cancel", R.string.Cancel),
                        DialogInterface.OnClickListener { di, which -> payDialog?.dismiss() }
                    )
                    190007 -> showAlertDialog(errorMsg, dismissPayDialog)
                    else -> showAlertDialog(errorMsg, LocaleController.getString("OK", R.string.OK), dismissAndFinish)
                }
            })
        }
    }

    private fun showInternalError() {
        // Posting to the UI thread lets background callbacks, such as the key exchange, call this.
        AndroidUtilities.runOnUIThread { showInternalErrorDialog() }
    }

    private fun showInternalErrorDialog() {
        showAlertDialog(
            LocaleController.getString("InternalError", R.string.InternalError),
            dismissAndFinish
        )
    }

    override fun canKeepAlive(): Boolean {
        // Serves as the setup hook. It registers for getPayConfig (removed again in
        // markFinishing), reads rpType with 2 as the default, and sets both passwords from
        // AndroidUtilities.getRandomNumber(8).
        notificationCenter.addObserver(this, NotificationCenter.getPayConfig)

        rpType = arguments.getInt("rpType", 2)

        val pass = AndroidUtilities.getRandomNumber(8).toString()
        currentPwd = pass
        defaultPwd = pass

        return true
    }

    override fun markFinishing() {
        notificationCenter.removeObserver(this, NotificationCenter.getPayConfig)
        super.markFinishing()
    }

    override fun createFragmentView(context: Context?): View {
        // The binding must exist first, because all the following setup reads it. loadConfig runs
        // last because it writes labels into views that are already set up.
        binding = PwdRpSendBinding.inflate(LayoutInflater.from(context))

        setupActionBar()
        setupViews()
        initEvent()

        loadConfig()

        val layout = binding.root
        fragmentView = layout
        return layout
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.getPayConfig) {
            binding.progressView.hide()
            // Each getPayConfig notification, whatever it was for, opens the sheet with the
            // current redPacket.
            payConfig = args[0] as PayConfigRes

            showPayDialog(redPacket)
        }
    }

    private fun showPayDialog(req: PwdRpSendReq?) {
        // The sheet is shown first and then given the request and config to display.
        payDialog?.show()
        payDialog?.showRedPacketPayment(req, payConfig)
    }

    private fun showError(s: String) {
        binding.apply {
            // The visible error message is itself the flag that blocks submitRedPacket.
            rpErrorTextView.setVisibility(View.VISIBLE)
            rpErrorTextView.setText(s)
        }
    }

    private fun showPasswordDialog() {
        // The dialog is created once. Choosing a password switches to custom mode and relabels the
        // toggle. A dialog that is already showing is dismissed and then shown again.
        if (passwordDialog == null) {
            passwordDialog = PasswordInputDialog(parentActivity)
            passwordDialog!!.setListener(object : PasswordInputDialog.OnPasswordSetListener {
                override fun onPasswordSet(pwd: String) {
                    useDefaultPwd = false
                    currentPwd = pwd
                    binding.rpCustomPwdTextView.setText(LocaleController.getString(R.string.PwdRpRecommend))
                    setPasswordText(pwd)
                }
            })
        }
        if (passwordDialog != null) {
            if (passwordDialog!!.isShowing()) {
                passwordDialog!!.dismiss()
            }
            passwordDialog!!.show()
        }
    }

    private fun setSelectedCoin(it: CurrencyBalanceJsonData?) {
        if (it != null) {
            selectedCoin = it
            currency = it.symbol
            usdRate = it.usdRate
            // The digit count comes from the limit string: a limit of "0.0001" gives 4 decimals
            // and "0.01" gives 2.
            maxDecimalDigits = it.limit.length - 2
            balance = BigDecimal(it.balance)
            // The amount is cleared, so input typed under the old coin's rate is not kept.
            clearAmountInput()
            binding.rpCoinTextView.setText(selectedCoin?.symbol)
            binding.rpUnitTextView.setText(selectedCoin?.symbol)
            binding.rpBalanceTextView.setText(
                LocaleController.formatString(
                    R.string.PwdRpBalance,
                    "" + it.balance + " " + it.symbol
                )
            )
        }
    }

    private fun setPasswordText(p: String) {
        binding.rpPwdView.setDigits(p)
    }

    private fun setScopeIndex(idx: Int) {
        scopeIndex = idx
        // Throws if idx is outside pwdRpScopes; setScopeIndex is called with positions from the
        // two-item dialog or the saved index.
        binding.rpScopeTextView.setText(pwdRpScopes[idx])
    }

    private fun setRpType(t: Int, init: Boolean = false) {
        // Acts only when the type changes, unless init is true. The amount is cleared because its
        // meaning switches between per packet and total.
        if (t != rpType || init) {
            rpType = t
            if (t == 2) {
                binding.rpTypeTextView.setText(LocaleController.getString(R.string.PwdRpNormal))
                binding.rpAmountLabelTextView.setText(LocaleController.getString(R.string.PwdRpAmountSingle))
            } else {
                binding.rpTypeTextView.setText(LocaleController.getString(R.string.PwdRpLucky))
                binding.rpAmountLabelTextView.setText(LocaleController.getString(R.string.PwdRpAmountTotal))
            }
            clearAmountInput()
        }
    }

    /**
     * The initial order is Lucky, then Normal; loadConfig rebuilds this list from the server's
     * types.
     */
    private val pwdRpTypes:ArrayList<String> = arrayListOf(
        LocaleController.getString(R.string.PwdRpLucky),
        LocaleController.getString(R.string.PwdRpNormal)
    )

    private val pwdRpScopes = arrayListOf(
        LocaleController.getString(R.string.PwdRpScopeAll),
        LocaleController.getString(R.string.PwdRpScopeContact)
    )

    class TokenPickListener(private val activity: PwdRpSendActivity) : CoinSelectDialog.Listener<CurrencyBalanceJsonData> {
        // Null picks and picks of the coin already selected are ignored, so the amount is not
        // cleared for nothing.
        override fun onItemSelected(item: CurrencyBalanceJsonData?) {
            if (item == null) return
            if (activity.currency == item.symbol) {
                return
            }
            activity.setSelectedCoin(item)
        }
    }

    class AmountTextWatcher(private val binding: PwdRpSendBinding, private val activity: PwdRpSendActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Collapses a leading "00" in the watched text and writes the result into the count
            // field.
            if (s.toString().startsWith("0")) {
                if (s.toString().trim { it <= ' ' }.length > 1) {
                    var tmpStr = s.toString().substring(1, 2)
                    if (tmpStr != ".") {
                        tmpStr = s.toString().substring(1, 2)
                        if (tmpStr == "0") {
                            binding.rpCountEditTextView.setText(s!!.subSequence(1, s.length))
                            binding.rpCountEditTextView.setSelection(1)
                        }
                    }
                }
            }
            var count: BigDecimal
            // An empty value clears the error and sets count to 0; a count of 0 typed as text
            // counts as 1.
            if (TextUtils.isEmpty(s)) {
                activity.hideError()
                count = BigDecimal.ZERO
            } else {
                count = BigDecimal(binding.rpCountEditTextView.text.toString())
                if (count.compareTo(BigDecimal(0)) == 0) {
                    count = BigDecimal(1)
                }
            }
            val amount = if(TextUtils.isEmpty(binding.rpAmountEditTextView.text))BigDecimal(0)else BigDecimal(binding.rpAmountEditTextView.text.toString())

            val usdTotal = amount.multiply(activity.usdRate)

            when (activity.rpType) {
                3 -> {
                    // equals on BigDecimal also compares scale, so "0.0" does not match ZERO and
                    // goes through the full checks.
                    if (amount == BigDecimal.ZERO) {
                        if (count.compareTo(BigDecimal(activity.maxCount)) > 0) {
                            activity.showError(String.format(LocaleController.getString(
                                    "PromptMaxCount", R.string.PromptMaxCount), activity.maxCount))
                        } else {
                            activity.hideError()
                        }
                    } else {
                        // Type 3 checks run in order: daily, count, total, then the per-packet
                        // average cut to 3 decimals.
                        if (usdTotal.compareTo(activity.maxDaily) > 0) {
                            activity.showError(LocaleController.getString("PromptDayMax", R.string.PromptDayMax))
                        } else if (count.compareTo(BigDecimal(activity.maxCount)) > 0) {
                            activity.showError(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), activity.maxCount, activity.currency))
                        } else if (usdTotal.compareTo(activity.maxTotal) > 0) {
                            val prompt = String.format(LocaleController.getString(
                                    "PromptMaxTotal", R.string.PromptMaxTotal), activity.maxTotal.toString(), "USD")
                            activity.showError(prompt)
                        } else if (!TextUtils.isEmpty(binding.rpCountEditTextView.text)
                                && usdTotal.divide(count, 3, BigDecimal.ROUND_DOWN).compareTo(activity.maxSingle) > 0) {
                            activity.showError(String.format(LocaleController.getString(
                                    "PromptMaxSingle", R.string.PromptMaxSingle), activity.maxSingle.toString(), activity.currency))
                        } else {
                            activity.hideError()
                        }
                    }
                    val total = activity.redpacketController.formatAmount(activity.currency, amount.toString())
                    binding.rpRealAmountTextView.text = total
                }

                2 -> {
                    if (amount == BigDecimal.ZERO) {
                        if (count.compareTo(BigDecimal(activity.maxCount)) > 0) {
                            activity.showError(String.format(LocaleController.getString(
                                    "PromptMaxCount", R.string.PromptMaxCount), activity.maxCount))
                        } else {
                            activity.hideError()
                        }

                    } else {
                        // Type 2 checks run in order: daily, count, single amount, then amount ×
                        // count against maxTotal. Example: 150 USD × 7 = 1050 > 1000 gives
                        // PromptMaxTotal.
                        if (usdTotal.compareTo(activity.maxDaily) > 0) {
                            activity.showError(LocaleController.getString("PromptDayMax", R.string.PromptDayMax))
                        } else if (count.compareTo(BigDecimal(activity.maxCount)) > 0) {
                            activity.showError(String.format(LocaleController.getString(
                                    "PromptMaxCount", R.string.PromptMaxCount), activity.maxCount))
                        } else if (usdTotal.compareTo(activity.maxSingle) > 0) {
                            activity.showError(String.format(LocaleController.getString(
                                    "PromptMaxSingle", R.string.PromptMaxSingle), activity.maxSingle.toString(), "USD"))
                        } else if (usdTotal.multiply(count).compareTo(activity.maxTotal) > 0) {
                            activity.showError(String.format(LocaleController.getString(
                                    "PromptMaxTotal", R.string.PromptMaxTotal), activity.maxTotal.toString(), "USD"))
                        } else {
                            activity.hideError()
                        }
                    }
                    val total = activity.redpacketController.formatAmount(activity.currency,
                            amount.multiply(count).toString())
                    binding.rpRealAmountTextView.text = total
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
}
