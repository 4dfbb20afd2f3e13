/*
 * Sends coins to a single recipient. onFragmentCreate reads the arguments, registers four
 * observers and requests the transfer config. When the config arrives, a coin is picked and shown.
 * Confirm checks the amount and requests the pay config, and the reply opens the pay sheet. When
 * the sheet reports a password or scanned-code payment, a public key is exchanged and sendTransfer
 * posts the transfer. A success notification closes the screen; a failure clears the password and
 * shows the error. The observers are removed in onFragmentDestroy.
 */
package org.welnovel.ui.transfer

import android.content.Context
import android.text.InputType
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import java.math.BigDecimal
import java.security.Signature
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.WalletPayViewBottom
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.wallet.model.QrCodeTransferReq
import org.welnovel.ui.wallet.model.TransferConfigRes
import org.welnovel.ui.wallet.model.TransferReq

/**
 * Transfers a coin to one user: to a chat partner ("user_id"), or, from a scanned payment code
 * ("currentPayType" qrcode_pay, with "guid" and "userName"), to the code's owner. The coin list
 * and balances come from the transfer config (header 17); the payment goes as header 7, or 32 for
 * a scanned code, after the pay sheet's password.
 */
class ChatTransferActivity : BaseWalletFragment(), NotificationCenter.NotificationCenterDelegate {

    /**
     * getInt yields 0 when "user_id" is absent.
     */
    private var userId = 0
    private var user: TLRPC.User? = null
    /**
     * guid and userName go into the scanned-code request; userName is also the title fallback when
     * no user is found.
     */
    private var guid = ""
    private var userName = ""
    /**
     * Preselects the coin whose COIN_TYPE matches this value once the config arrives.
     */
    private var coinType = ""
    /**
     * Holds the config from the getTransferConfig notification: its data is the coin list and its
     * token goes into a normal transfer.
     */
    private var transferConfig: TransferConfigRes? = null
    /**
     * Null until the config arrives or when the config lists no coins; while it is null, confirm
     * and sendTransfer return at once.
     */
    private var currentCoin: TransferConfigRes.Data? = null
    private var payViewBottom: WalletPayViewBottom? = null

    /**
     * These views are set in createView. updateCoin checks fragmentView first, so a config that
     * arrives before the view exists does not reach them.
     */
    private lateinit var coinTextView: TextView
    private lateinit var amountEditText: EditText
    private lateinit var balanceTextView: TextView
    private lateinit var confirmButton: TextView

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        arguments?.let {
            userId = it.getInt("user_id")
            guid = it.getString("guid", "")
            userName = it.getString("userName", "")
            coinType = it.getString("coinType", "")
            // When the argument is absent the pay type is PASSWORD_PAY; only QRCODE_PAY switches
            // to the scanned-code path.
            currentPayType = it.getString("currentPayType", PASSWORD_PAY)
        }
        user = messagesController.getUser(userId)
        // The observers are registered before getTransferConfig is sent, so the reply has a
        // listener.
        notificationCenter.addObserver(this, NotificationCenter.getTransferConfig)
        notificationCenter.addObserver(this, NotificationCenter.getPayConfig)
        notificationCenter.addObserver(this, NotificationCenter.transferSuccess)
        notificationCenter.addObserver(this, NotificationCenter.transferFaile)
        walletRequestManager.getTransferConfig()
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        // These four removals mirror the four addObserver calls.
        notificationCenter.removeObserver(this, NotificationCenter.getTransferConfig)
        notificationCenter.removeObserver(this, NotificationCenter.getPayConfig)
        notificationCenter.removeObserver(this, NotificationCenter.transferSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.transferFaile)
    }

    override fun createView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("Transfer", R.string.Transfer))
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })

        val layout = LinearLayout(context)
        layout.orientation = LinearLayout.VERTICAL
        layout.setBackgroundColor(Theme.getColor(Theme.key_windowBackgroundWhite))
        fragmentView = layout

        val toTextView = createText(context, 16f)
        // If no user was found for userId, the name passed in the arguments is shown instead.
        val name = if (user != null) UserObject.getUserName(user) else userName
        toTextView.text = LocaleController.formatString("TransferFor", R.string.TransferFor, name)
        layout.addView(toTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 20, 20, 20, 0))

        coinTextView = createText(context, 16f)
        coinTextView.setOnClickListener { selectCoin() }
        layout.addView(coinTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44, 20, 10, 20, 0))

        amountEditText = EditText(context)
        // The decimal flag allows a fraction. The sign flag is not set, so a minus cannot be
        // typed, and onConfirmClick rejects zero anyway.
        amountEditText.inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
        amountEditText.hint = LocaleController.getString("Amount", R.string.Amount)
        amountEditText.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        layout.addView(amountEditText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 20, 10, 20, 0))

        balanceTextView = createText(context, 14f)
        layout.addView(balanceTextView, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 20, 6, 20, 0))

        confirmButton = TextView(context)
        confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        confirmButton.setTextColor(0xffffffff.toInt())
        confirmButton.gravity = Gravity.CENTER
        confirmButton.setBackgroundColor(Theme.getColor(Theme.key_day007ee5_nighffffff))
        confirmButton.text = LocaleController.getString("Confirm", R.string.Confirm)
        confirmButton.setOnClickListener { onConfirmClick() }
        layout.addView(confirmButton, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 44, 20, 30, 20, 0))

        payViewBottom = WalletPayViewBottom(context, this)
        // A scanned-code payment hides the sheet's choice of pay type.
        if (currentPayType == QRCODE_PAY) {
            payViewBottom?.hiddenPayType(true)
        }
        payViewBottom?.setPayViewDelegate(object : PayView.PayViewDelegate {
            override fun onChange(payType: String, signature: Signature?, modifyFingerprint: Boolean) {
                // In QRCODE_PAY mode the reported type is not stored, so sendTransfer still takes
                // the scanned-code branch.
                if (currentPayType != QRCODE_PAY) {
                    currentPayType = payType
                }
                // Only these two reported types lead to a key exchange; any other type does
                // nothing here.
                if (payType == PASSWORD_PAY || payType == QRCODE_PAY) {
                    exchangePubKey { objects ->
                        if (objects.isNotEmpty() && objects[0] != null) {
                            // The first element must be present and non-null; it is cast to
                            // ExchangePublicKeyData.
                            sendTransfer(objects[0] as ExchangePublicKeyData)
                        }
                    }
                }
            }

            override fun onDismiss() {
                payViewBottom?.dismiss()
            }
        })
        // The coin row is filled straight away in case the config came back before the view was
        // built.
        updateCoin()
        return fragmentView
    }

    private fun createText(context: Context, size: Float): TextView {
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
        textView.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        textView.gravity = Gravity.CENTER_VERTICAL
        return textView
    }

    private fun selectCoin() {
        // With no config yet, a tap on the coin row opens nothing.
        val coins = transferConfig?.data ?: return
        val builder = AlertDialog.Builder(parentActivity)
        // which indexes coins, since the dialog lists the coins in the same order.
        builder.setItems(coins.map { it.COIN_TYPE as CharSequence }.toTypedArray()) { _, which ->
            currentCoin = coins[which]
            updateCoin()
        }
        showDialog(builder.create())
    }

    private fun updateCoin() {
        if (fragmentView == null) return
        val coin = currentCoin
        coinTextView.text = coin?.COIN_TYPE ?: ""
        // For example, a coin with BALANCE "12.5" and COIN_TYPE "USDT" shows "Balance: 12.5 USDT".
        balanceTextView.text = if (coin != null) LocaleController.getString("Balance", R.string.Balance) + ": " + coin.BALANCE + " " + coin.COIN_TYPE else ""
    }

    /**
     * The amount must be a positive number within the coin's transfer range and balance.
     */
    private fun onConfirmClick() {
        val coin = currentCoin ?: return
        // Text such as "" or "." does not parse and gives null, which leads to the Amount alert.
        val amount = amountEditText.text.toString().toBigDecimalOrNull()
        if (amount == null || amount.signum() <= 0) {
            showAlertDialog(LocaleController.getString("Amount", R.string.Amount))
            return
        }
        // A bound that does not parse is skipped. A max of zero or less also means there is no
        // upper bound: with min "10" and max "0", amount 5 fails and 500 passes.
        val min = coin.TRANSFER_MIN.toBigDecimalOrNull()
        val max = coin.TRANSFER_MAX.toBigDecimalOrNull()
        if ((min != null && amount < min) || (max != null && max.signum() > 0 && amount > max)) {
            showAlertDialog(coin.TRANSFER_MIN + " - " + coin.TRANSFER_MAX + " " + coin.COIN_TYPE)
            return
        }
        // An unparsable balance counts as zero, so any positive amount is then refused.
        if (amount > (coin.BALANCE.toBigDecimalOrNull() ?: BigDecimal.ZERO)) {
            showInsufficientBalance(null)
            return
        }
        AndroidUtilities.hideKeyboard(amountEditText)
        // The getPayConfig reply opens the pay sheet. toPlainString writes the parsed amount
        // without an exponent.
        walletRequestManager.getPayConfig("origin", coin.COIN_TYPE, amount.toPlainString())
    }

    /**
     * Runs after the key exchange. The amount is read from the field again as raw text, not from
     * the parsed value.
     */
    private fun sendTransfer(keyData: ExchangePublicKeyData) {
        val coin = currentCoin ?: return
        // The typed password becomes a token bound to the exchanged key; with no sheet, the input
        // is "".
        val password = getPasswordPayToken(payViewBottom?.getInputContent() ?: "", keyData)
        val amount = amountEditText.text.toString()
        if (currentPayType == QRCODE_PAY) {
            walletRequestManager.qrCodeTransfer(QrCodeTransferReq(password, keyData.pubkeyid, amount, coin.COIN_TYPE, guid, userName,
                    connectionsManager.currentTimeMillis, currentPayType, "origin"))
        } else {
            // The token comes from the transfer config and is "" if there is no config.
            walletRequestManager.transfer(TransferReq(coin_type = coin.COIN_TYPE, transfertoken = transferConfig?.token ?: "", amount = amount,
                    to = userId, pwd = password, pubkeyid = keyData.pubkeyid, payType = currentPayType))
        }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            NotificationCenter.getTransferConfig -> {
                val config = args[0] as TransferConfigRes
                transferConfig = config
                // The coin named by the coinType argument is chosen first, else the first coin; an
                // empty list leaves null.
                currentCoin = config.data.firstOrNull { it.COIN_TYPE == coinType } ?: config.data.firstOrNull()
                updateCoin()
            }
            NotificationCenter.getPayConfig -> {
                // With no payload the sheet stays hidden.
                if (args.isEmpty()) return
                payConfig = args[0] as PayConfigRes
                // The sheet is shown first and then filled with the recipient, the field's amount,
                // the coin and the config.
                payViewBottom?.show()
                payViewBottom?.updateTransferPay(user, amountEditText.text.toString(), currentCoin, payConfig)
            }
            NotificationCenter.transferSuccess -> {
                payViewBottom?.dismiss()
                // Success dismisses the sheet and leaves the screen.
                finishFragment()
            }
            NotificationCenter.transferFaile -> {
                payViewBottom?.clearPassword()
                // A non-String payload shows as an empty message.
                payViewBottom?.showError(args[0] as? String ?: "")
            }
        }
    }
}
