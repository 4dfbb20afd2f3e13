/*
 * Backs a withdrawal form with data-binding fields. Picking a coin fills in the chain, fee, memo
 * flag and balance, and one shared property callback re-checks the form whenever the address, memo
 * or amount changes. The callback works out the fee from the chain's percent rate, clamped to the
 * chain's fee bounds, then checks the amount against the balance and the withdraw range, enables
 * confirm and shows the amount left after the fee. Submitting asks for a password, encrypts it and
 * sends a wallet request on an io thread, and handleResult turns the reply into success, retry or
 * failure dialogs. updateCoin must run first, because it registers the callback and sets the chain
 * that the fee rules read.
 */
package org.welnovel.ui.wallet.viewModel

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.gson.GsonBuilder
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.Locale
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.config.GlobalConfig
import org.welnovel.messenger.ScanInfo
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.components.ActionCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.welnovel.ui.ptactivities.QrScanActivity
import org.welnovel.ui.wallet.WalletSettingActivity
import org.welnovel.ui.wallet.WithdrawActivity
import org.welnovel.ui.wallet.model.CurrencyPickerData
import org.welnovel.ui.wallet.model.WalletWithdrawReq
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.openWalletUrl
import org.welnovel.ui.wallet.model.checkPasswordAndEmailState
import org.welnovel.ui.wallet.model.encryptPassword
import org.welnovel.ui.wallet.model.formatScale
import org.welnovel.ui.wallet.model.precisionConf
import org.welnovel.ui.wallet.model.coinSupportWithdraw
import org.welnovel.ui.wallet.model.WalletWithdrawRes
import org.welnovel.ui.wallet.view.CurrencyPickerDialog
import org.welnovel.ui.wallet.view.WalletPasswordDialog

class WithdrawViewModel(val context: WithdrawActivity) {

    /**
     * Captured once at construction and used to pick the ConnectionsManager and NotificationCenter
     * instances for requests and notifications.
     */
    private val accountId = context.currentAccount
    val currentCoin = ObservableField(WalletMainInfo.CoinConf())
    /**
     * Kept as text, reset on every coin change, and parsed as a double when the watcher compares
     * it with the amount.
     */
    val currentSelectedBalance = ObservableField("0.0")
    val address = ObservableField("")
    val memo = ObservableField("")
    val amount = ObservableField("")
    val fee = ObservableField("")
    /**
     * Amount minus fee, scaled to the coin's precision limit, and reset to 0.0 at the start of
     * every validation run.
     */
    val amountOnArrival = ObservableField("0.0")
    /**
     * Also gates validation: while true, an empty memo stops the watcher before confirm can be
     * enabled.
     */
    val showMemo = ObservableBoolean()
    val confirmEnable = ObservableBoolean()
    val showError = ObservableBoolean()
    val errorText = ObservableField("")
    val showChainType = ObservableBoolean()
    /**
     * Holds the selected chain, or null when the coin has no chains. All fee, memo and range rules
     * read it through currentChain.
     */
    var currentChainTypeObservable: ObservableField<WalletMainInfo.CoinConf.Chain> = ObservableField()


    /**
     * Runs on any change to address, memo or amount once updateCoin has registered it, and is also
     * called directly. It resets error, confirm and arrival first, so every early return leaves
     * submit disabled.
     */
    private val watcher = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            showError.set(false)
            confirmEnable.set(false)
            amountOnArrival.set("0.0")

            try {
                val input = this@WithdrawViewModel.amount.get()!!
                // Non-numeric text counts as zero here, so the fee falls back to the fixed minimum
                // fee instead of a percentage.
                var inputAmount = input.toDoubleOrNull() ?: 0.0
                var percentRate = currentChain?.percentRate ?:0.0
                // Example: amount 100, percentRate 0.001 and precision 2 give 0.1, which roundUp
                // keeps at 0.10. With a percentFeeMin of 0.5 the clamp below lifts it to 0.5, and
                // the fee field shows 0.50.
                if (inputAmount > 0.0 && percentRate > 0.0) {
                    var precision = currentChain?.percentRatePrecision ?: 0
                    var value = inputAmount * percentRate
                    value = roundUp(value, precision)

                    value = when {
                        value < currentChain?.percentFeeMin!! -> currentChain?.percentFeeMin!!.toDouble()
                        value > currentChain?.percentFeeMax!! -> currentChain?.percentFeeMax!!.toDouble()
                        else -> value
                    }

                    // Locale.US keeps a dot as the decimal separator, so the BigDecimal
                    // subtraction further down can parse the fee text.
                    val feeValue = String.format(Locale.US, "%." + precision + "f", value).toString()
                    fee.set(feeValue)
                } else {
                    // A rate of exactly zero uses minFee. Any other case, such as a positive rate
                    // with an empty or zero amount, uses percentMinFee. A null chain makes this
                    // comparison false and sets an empty fee.
                    if (currentChain?.percentRate == 0.0) {
                        fee.set(currentChain?.minFee ?: "")
                    } else {
                        fee.set(currentChain?.percentMinFee ?: "")
                    }
                }

                var ad = this@WithdrawViewModel.amount.get()
                if ((ad ?: "").length > 0) {
                    // Non-empty text that is not a number throws here and is reported by the catch
                    // block.
                    var f = (this@WithdrawViewModel.amount.get() ?: "0").toDouble()
                    // The balance check runs before the range check, so an over-balance amount
                    // shows BalanceLow rather than the range message.
                    if (f > this@WithdrawViewModel.currentSelectedBalance.get()!!.toDouble()) {
                        showError.set(true)
                        errorText.set(LocaleController.getString("BalanceLow", R.string.BalanceLow))
                        return
                    }
                }

                ad = this@WithdrawViewModel.memo.get()
                if ((ad ?: "").length == 0) {
                    // A missing required memo disables submit without setting showError or a new
                    // message.
                    if (showMemo.get()) {
                        return
                    }
                }

                ad = this@WithdrawViewModel.amount.get()
                if ((ad ?: "").length > 0) {
                    // With no chain, both bounds become 0, so any positive amount fails the range
                    // check.
                    val min = (currentChain?.minWithdraw ?: "0").toDouble()
                    val max = (currentChain?.maxWithdraw ?: "0").toDouble()
                    val current = (this@WithdrawViewModel.amount.get() ?: "0").toDouble()
                    if (!(min <= current && current <= max)) {
                        showError.set(true)
                        val minWithdraw = currentChain?.minWithdraw ?: ""
                        val maxWithdraw = currentChain?.maxWithdraw ?: ""
                        // toPlainString keeps small bounds such as 1E-8 readable as 0.00000001 in
                        // the range message.
                        val d1 = BigDecimal(minWithdraw).toPlainString()
                        val d2 = BigDecimal(maxWithdraw).toPlainString()
                        errorText.set(LocaleController.formatString("range", R.string.wallet_amount_range, d1, d2))
                        return
                    }
                }
                // Only reached after the balance, memo and range checks pass. Confirm then also
                // needs non-empty amount, fee and address.
                confirmEnable.set(
                    (this@WithdrawViewModel.amount.get() ?: "").length > 0 && (this@WithdrawViewModel.fee.get()
                        ?: "").length > 0 && (this@WithdrawViewModel.address.get() ?: "").length > 0
                )

                ad = this@WithdrawViewModel.amount.get()
                if ((ad ?: "").length > 0) {
                    ad = this@WithdrawViewModel.fee.get()
                    if ((ad ?: "").length > 0) {
                        // BigDecimal subtraction avoids double rounding. Example: amount 10 and
                        // fee 0.5 with a limit of 4 give 9.5000. The result goes negative when the
                        // fee exceeds the amount.
                        var actualAmount = BigDecimal(this@WithdrawViewModel.amount.get()).subtract(BigDecimal(this@WithdrawViewModel.fee.get()))
                        val scale = precisionConf[currentCoin.get()!!.SYMBOL]!!.limit
                        this@WithdrawViewModel.amountOnArrival.set(actualAmount.setScale(scale.toInt(),BigDecimal.ROUND_HALF_UP).toPlainString())
                    }
                }
            } catch (e: Exception) {
                // Any parse or lookup failure ends here: confirm is disabled and the exception
                // message is shown as the error.
                e.printStackTrace()
                confirmEnable.set(false)
                showError.set(true)
                errorText.set(e.message)
            }
        }
    }


    /**
     * Null until updateCoin or switchChainType sets a chain.
     */
    private val currentChain: WalletMainInfo.CoinConf.Chain?
        get() = currentChainTypeObservable.get()

    /**
     * Shows the single, daily and total withdraw limits of the current coin in one alert, each
     * followed by the coin symbol.
     */
    fun showWithdrawLimit() {
        this.currentCoin.get()?.apply {
            context.showAlertDialog(
                LocaleController.getString("quotaTips", R.string.wallet_withdraw_limit_title),
                "${LocaleController.getString(
                    "single",
                    R.string.wallet_withdraw_limit_single
                )}:  ${LIMIT_TIPS.SINGLE_LIMIT} ${SYMBOL}\n" +
                        "${LocaleController.getString(
                            "daily",
                            R.string.wallet_withdraw_limit_daily
                        )}:  ${LIMIT_TIPS.DAY_LIMIT} ${SYMBOL}\n" +
                        "${LocaleController.getString(
                            "total",
                            R.string.wallet_withdraw_limit_total
                        )}:  ${LIMIT_TIPS.SUM_LIMIT} ${SYMBOL}",
                LocaleController.getString("OK", R.string.OK), null
            )

        }

    }

    // Cuts the value to one extra decimal, then rounds that digit up.
    private fun roundUp(value: Double, roundTo: Int): Double {
        // Truncating first stops the binary tail of BigDecimal(double) from forcing a round-up.
        // For example, 0.1 is stored as 0.1000000000000000055…, which truncates to 0.100 and stays
        // 0.10 rather than becoming 0.11. Likewise 0.12345 at 2 becomes 0.123, then 0.13.
        val truncated = BigDecimal(value).setScale(roundTo + 1, RoundingMode.DOWN)
        val decimal = BigDecimal(truncated.toString())
        return decimal.setScale(roundTo, RoundingMode.UP).toDouble()
    }

    fun showCoinSelector(v: View) {
        AndroidUtilities.hideKeyboard(v)
        // Built in the same order as coinSupportWithdraw, so the picker's selectedPosition indexes
        // straight back into that list.
        val countryList = ArrayList<CurrencyPickerData>()
        for (i in coinSupportWithdraw) {
            countryList.add(CurrencyPickerData(i.SYMBOL, i.PIC_URL))
        }
        val f = CurrencyPickerDialog(context.parentActivity, false)
        f.hideFooter()
        // Prefills the search with the current symbol.
        f.searchText = this.currentCoin.get()?.SYMBOL ?: ""
        context.showDialog(f.presentCoins(countryList,false))
        f.bindCallback(ActionCallback {
            updateCoin(coinSupportWithdraw[f.selectedPosition])
            f.dismiss()
        })
    }

    fun showFeeHelp() {
        context.showMessage(fullWalletInfo.withdraw_tips)
    }

    fun showMemoHelp() {
        context.showMessage(LocaleController.getString("MemoHelpInfo", R.string.MemoHelpInfo))
    }

    fun showPasswordInput() {
        // When this check returns false, nothing else happens. Otherwise a password dialog opens,
        // and entering a password encrypts it and sends the withdrawal.
        if (checkPasswordAndEmailState(context)) {
            val dialog = WalletPasswordDialog(context.parentActivity)
            dialog.setOnPasswordEntered(
                {
                    context.showLoading(false)
                    encryptPassword(it, context) { pwd , pwdOption ->
                        val request = TlObjects.HeaderData()
                        request.header = 8L
                        val symbol = currentCoin.get()!!.SYMBOL
                        val amount = amount.get()!!
                        val address = address.get()!!
                        val timestamp = System.currentTimeMillis()
                        val memo = (memo.get() ?: "")
                        val fee = fee.get() ?: ""
                        // The chain name is empty when the coin has no chain.
                        val chain = currentChainTypeObservable.get()?.name ?: ""
                        request.data = WalletWithdrawReq(
                            symbol, amount, address, timestamp, pwd, "",
                            pwdOption,
                            memo, fee, "", chain
                        ).toJson()
                        // doFinally posts the dismissal of the password dialog and the loading
                        // view to the UI thread, so both close whether the request succeeds or
                        // fails.
                        ConnectionsManager.getInstance(accountId)
                            .sendWalletRequest(request, WalletWithdrawRes::class.java)
                            .subscribeOn(Schedulers.io())
                            .doFinally {
                                AndroidUtilities.runOnUIThread {
                                    dialog.dismiss()
                                    context.dismissLoading() }
                            }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ response ->
                                this.handleResult(response,dialog)
                            }, { t ->
                                AndroidUtilities.runOnUIThread {
                                    // Only this exact message opens the bind-phone guide. Any
                                    // other error text is shown as-is.
                                    if ("100020" == t.message) {
                                        AlertsCreator.guideToBindPhone(context,null)
                                    } else {
                                        context.showMessage(t.message)
                                    }
                                }
                            })
                    }
                })
            dialog.show()
        }
    }

    private fun handleResult(response: WalletWithdrawRes,dialog: WalletPasswordDialog) {
        // Both "ok" and "pending" count as success. Only "ok" replaces the shared fullWalletInfo
        // with the returned coin_detail and posts asset and coin-detail notifications before
        // offering the order detail or closing.
        if(response.result == "ok" || response.result == "pending") {
            if(response.result == "ok") {
                fullWalletInfo = response.coin_detail
                NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.walletAssetsUpdated, response.coin_detail.assets)
                NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.walletCoinDetailUpdated, response.coin_detail)
                context.showConfirmDialog(
                    LocaleController.getString("success",R.string.wallet_withdraw_success),
                    LocaleController.getString("viewDetail",R.string.wallet_view_detail),
                    { d, _ ->
                        d.dismiss()
                        openWalletUrl(response.orderdetail_url, context, true)
                    },
                    LocaleController.getString("ok",R.string.OK),
                    { _, _ ->
                        context.finishFragment()
                    })
            } else {
                // For a pending result, the screen closes once the success alert is dismissed.
                context.showAlertDialog(LocaleController.getString("success",R.string.wallet_withdraw_success), DialogInterface.OnDismissListener {
                        context.finishFragment()
                })
            }

        } else {
            // Code 100010 offers a way to reset the password or to retry. Retry clears the entered
            // dots and shows the same password dialog again.
            if(response.e == 100010) {
                context.showConfirmDialog(response.message,
                    LocaleController.getString("ForgotPassword",R.string.ForgotPassword),
                    { _, _ ->
                        context.presentFragment(WalletSettingActivity())
                    },
                    LocaleController.getString("Retry",R.string.Retry),
                    { d, _ ->
                        dialog.clearDot()
                        d.dismiss()
                        dialog.show()
                    })
            } else {
                // Any other failure shows the failed alert and closes the screen when it is
                // dismissed.
                context.showAlertDialog(LocaleController.getString("failed",R.string.wallet_withdraw_failed), DialogInterface.OnDismissListener { context.finishFragment() })
            }
        }
    }

    fun switchChainType(chain: WalletMainInfo.CoinConf.Chain) {
        currentChainTypeObservable.set(chain)
        // Applies the same fee and memo rules as updateCoin, for the newly picked chain.
        fee.set(if (currentChain?.percentRate == 0.0) currentChain?.minFee ?: "" else currentChain?.percentMinFee ?: "" )
        showMemo.set((currentCoin.get()?.USE_MEMO ?: false) && (if (currentChain != null) currentChain?.usememo == 1 else true))
        // Re-validates because the new chain can change the fee rule, the memo requirement and the
        // withdraw range.
        watcher.onPropertyChanged(null, 0)
    }

    fun updateAddress(addr: String) {
        address.set(addr)
    }

    fun updateCoin(coin: WalletMainInfo.CoinConf) {
        // Stores the symbol as the default coin type for withdrawals.
        GlobalConfig.defaultCoinTypeForWithdraw = coin.SYMBOL
        this.currentCoin.set(coin)
        // Clears the old chain tabs first, so chains from the previous coin don't remain next to
        // the new ones.
        context.clearChainType()
        // With several chains, a tab is added for each one and the first is selected. A single
        // chain is selected with no tabs, and no chains leaves currentChain null.
        if (coin.CHAIN_LIST.size > 1) {
            showChainType.set(true)
            coin.CHAIN_LIST.forEachIndexed { index, chain ->
                if (index == 0) {
                    currentChainTypeObservable.set(chain)
                }
                context.addChainType(chain, index)
            }
        } else if (coin.CHAIN_LIST.size == 1) {
            currentChainTypeObservable.set(coin.CHAIN_LIST[0])
            showChainType.set(false)
        } else {
            currentChainTypeObservable.set(null)
            showChainType.set(false)
        }
        // A memo is required when the coin enables memos and, if a chain is selected, that chain
        // has usememo == 1. With no chain, USE_MEMO alone decides.
        showMemo.set((this.currentCoin.get()?.USE_MEMO ?: false) && (if (currentChain != null) currentChain?.usememo == 1 else true))
        // Set after the chain is chosen, so currentChain here is the chain just selected.
        fee.set(if (currentChain?.percentRate == 0.0) currentChain?.minFee ?: "" else currentChain?.percentMinFee ?: "" )
        // Reset first so that a coin with no entry in the wallet balances shows zero.
        currentSelectedBalance.set("0.0")
        // Looks up the wallet balance whose coin_type matches the selected symbol. A match
        // replaces the zero with the balance formatted for that coin.
        val b = fullWalletInfo.assets.balance.find { it.coin_type == coin.SYMBOL }
        if (b != null) {
            currentSelectedBalance.set(formatScale(b.balance, coin.SYMBOL))
        }
        context.updateSymbol(coin.SYMBOL)
        // The watcher is registered here, so validation only reacts to typing after the first
        // updateCoin call.
        address.addOnPropertyChangedCallback(watcher)
        memo.addOnPropertyChangedCallback(watcher)
        amount.addOnPropertyChangedCallback(watcher)
        // Called directly because changing the coin, chain or fee does not fire the watched
        // fields.
        watcher.onPropertyChanged(null, 0)
    }

    fun clearAddress() {
        address.set("")
    }

    fun clearMemo() {
        memo.set("")
    }

    fun pastAddress() {
        // An empty or null clipboard leaves the address as it is.
        val clip = AndroidUtilities.getClipboardText(context.parentActivity)
        if (!clip.isNullOrEmpty()) address.set(clip)
    }

    fun pastMemo() {
        // An empty or null clipboard leaves the memo as it is.
        val clip = AndroidUtilities.getClipboardText(context.parentActivity)
        if (!clip.isNullOrEmpty()) memo.set(clip)
    }

    fun scan() {
        val qrScanActivity = QrScanActivity()
        val bundle = Bundle()
        bundle.putBoolean("isBtc", true)
        bundle.putBoolean("resumeSensor", false)
        // Passes the scanner an empty ScanInfo with type 1, serialized to JSON with Gson.
        bundle.putString("scanJson",GsonBuilder().create().toJson(ScanInfo("", 1)))
        qrScanActivity.setArguments(bundle)
        context.presentFragment(qrScanActivity)
    }

    fun withdrawAll() {
        // Setting the amount triggers the watcher. The fee is then subtracted from the full
        // balance in amountOnArrival.
        amount.set(currentSelectedBalance.get().toString())
    }
}
