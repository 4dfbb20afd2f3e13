package org.welnovel.ui.wallet.viewModel

import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import com.google.gson.GsonBuilder
import java.math.BigDecimal
import java.math.RoundingMode
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.config.GlobalConfig
import org.welnovel.messenger.ScanInfo
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TlObjects
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.welnovel.ui.ptactivities.QrScanActivity
import org.welnovel.ui.wallet.WalletHomeFragment
import org.welnovel.ui.wallet.model.CurrencyPickerData
import org.welnovel.ui.wallet.model.TokenTransferRequest
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.openWalletUrl
import org.welnovel.ui.wallet.model.checkPasswordAndEmailState
import org.welnovel.ui.wallet.model.encryptPassword
import org.welnovel.ui.wallet.model.formatScale
import org.welnovel.ui.wallet.model.precisionConf
import org.welnovel.ui.wallet.model.coinSupportWithdraw
import org.welnovel.ui.wallet.model.WithdrawResponse
import org.welnovel.ui.wallet.view.CurrencyPickerDialog
import org.welnovel.ui.wallet.view.PasswordDialog
import org.welnovel.ui.walletactivities.WalletSettingsFragment

class WithdrawViewModel(val context: WalletHomeFragment) {

    private val accountId = context.currentAccount
    val coin = ObservableField(WalletMainInfo.CoinConf())
    val balance = ObservableField("0.0")
    val address = ObservableField("")
    val memo = ObservableField("")
    val amount = ObservableField("")
    val fee = ObservableField("")
    val actualAmount = ObservableField("0.0")
    val memoRequired = ObservableBoolean()
    val submitEnabled = ObservableBoolean()
    val balanceLow = ObservableBoolean()
    val errorMessage = ObservableField("")
    val chainSelectable = ObservableBoolean()
    var selectedChain: ObservableField<WalletMainInfo.CoinConf.Chain> = ObservableField()


    /**
     * Recomputes the fee, validation state, error text and net amount whenever address, memo or
     * amount changes.
     */
    private val watcher = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Flags are reset before any check, so every early return below leaves submit
            // disabled.
            balanceLow.set(false)
            submitEnabled.set(false)
            actualAmount.set("0.0")

            try {
                val input = this@WithdrawViewModel.amount.get()!!
                var inputAmount = input.toDoubleOrNull() ?: 0.0
                var percentRate = currentChain?.percentRate ?:0.0
                // Percentage fee: amount times rate, rounded up to the chain precision, then
                // clamped to [percentFeeMin, percentFeeMax]. With amount 100, rate 0.001,
                // precision 2 and min 1, the fee is 0.10, clamped up to 1, and shown as "1.00".
                if (inputAmount > 0.0 && percentRate > 0.0) {
                    var precision = currentChain?.percentRatePrecision ?: 0
                    var value = inputAmount * percentRate
                    value = roundUp(value, precision)

                    value = when {
                        value < currentChain?.percentFeeMin!! -> currentChain?.percentFeeMin!!.toDouble()
                        value > currentChain?.percentFeeMax!! -> currentChain?.percentFeeMax!!.toDouble()
                        else -> value
                    }

                    val feeValue = String.format("%." + precision + "f", value).toString()
                    fee.set(feeValue)
                } else {
                    // A chain with no percentage rate uses minFee. A percentage chain with an
                    // empty or zero amount shows percentMinFee. With no chain selected, the fee
                    // becomes "".
                    if (currentChain?.percentRate == 0.0) {
                        fee.set(currentChain?.minFee ?: "")
                    } else {
                        fee.set(currentChain?.percentMinFee ?: "")
                    }
                }

                var ad = this@WithdrawViewModel.amount.get()
                if ((ad ?: "").length > 0) {
                    var f = (this@WithdrawViewModel.amount.get() ?: "0").toDouble()
                    if (f > this@WithdrawViewModel.balance.get()!!.toDouble()) {
                        balanceLow.set(true)
                        errorMessage.set(LocaleController.getString("BalanceLow", R.string.BalanceLow))
                        return
                    }
                }

                ad = this@WithdrawViewModel.memo.get()
                if ((ad ?: "").length == 0) {
                    // A missing required memo disables submit without setting balanceLow or a new
                    // message.
                    if (memoRequired.get()) {
                        return
                    }
                }

                ad = this@WithdrawViewModel.amount.get()
                if ((ad ?: "").length > 0) {
                    // With no chain, min and max are both 0, so any positive amount is out of
                    // range.
                    val min = (currentChain?.minWithdraw ?: "0").toDouble()
                    val max = (currentChain?.maxWithdraw ?: "0").toDouble()
                    val current = (this@WithdrawViewModel.amount.get() ?: "0").toDouble()
                    if (!(min <= current && current <= max)) {
                        balanceLow.set(true)
                        val minWithdraw = currentChain?.minWithdraw ?: ""
                        val maxWithdraw = currentChain?.maxWithdraw ?: ""
                        // toPlainString keeps limits like 1E-8 readable as 0.00000001 in the range
                        // message.
                        val d1 = BigDecimal(minWithdraw).toPlainString()
                        val d2 = BigDecimal(maxWithdraw).toPlainString()
                        errorMessage.set(LocaleController.formatString("range", R.string.wallet_amount_range, d1, d2))
                        return
                    }
                }
                // Memo, balance and range were checked above, so here only amount, fee and address
                // need to be non-empty.
                submitEnabled.set(
                    (this@WithdrawViewModel.amount.get() ?: "").length > 0 && (this@WithdrawViewModel.fee.get()
                        ?: "").length > 0 && (this@WithdrawViewModel.address.get() ?: "").length > 0
                )

                ad = this@WithdrawViewModel.amount.get()
                if ((ad ?: "").length > 0) {
                    ad = this@WithdrawViewModel.fee.get()
                    if ((ad ?: "").length > 0) {
                        // BigDecimal keeps the subtraction exact. Amount "10" minus fee "0.5" with
                        // a precision limit of 8 gives "9.50000000". A coin missing from the
                        // precision table throws and lands in the catch block.
                        var actualAmount = BigDecimal(this@WithdrawViewModel.amount.get()).subtract(BigDecimal(this@WithdrawViewModel.fee.get()))
                        val scale = precisionConf[coin.get()!!.symbol2]!!.limit
                        this@WithdrawViewModel.actualAmount.set(actualAmount.setScale(scale.toInt(),BigDecimal.ROUND_HALF_UP).toPlainString())
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                balanceLow.set(true)
                errorMessage.set(e.message)
            }
        }
    }


    /**
     * Null until selectCoin or chooseChain sets a chain.
     */
    private val currentChain: WalletMainInfo.CoinConf.Chain?
        get() = selectedChain.get()

    fun showWithdrawLimit() {
        this.coin.get()?.apply {
            context.showErrorAlert(
                LocaleController.getString("quotaTips", R.string.wallet_withdraw_limit_title),
                "${LocaleController.getString(
                    "single",
                    R.string.wallet_withdraw_limit_single
                )}:  ${limits.SINGLE_LIMIT} ${symbol2}\n" +
                        "${LocaleController.getString(
                            "daily",
                            R.string.wallet_withdraw_limit_daily
                        )}:  ${limits.DAY_LIMIT} ${symbol2}\n" +
                        "${LocaleController.getString(
                            "total",
                            R.string.wallet_withdraw_limit_total
                        )}:  ${limits.SUM_LIMIT} ${symbol2}"
            )

        }

    }

    // Cuts the value to one extra decimal, then rounds that digit up.
    private fun roundUp(val1: Double, roundTo: Int): Double {
        // BigDecimal(Double) keeps the full binary expansion, so truncating to roundTo + 1 digits
        // first stops float noise from forcing a round-up. With roundTo = 2, 0.1 (really
        // 0.1000000000000000055...) becomes 0.100 and then 0.10, not 0.11. Digits past roundTo + 1
        // are ignored: 0.12345 becomes 0.123 and then 0.13, but 0.1209 becomes 0.120 and then
        // 0.12.
        val val2 = BigDecimal(val1).setScale(roundTo + 1, RoundingMode.DOWN)
        val val3 = BigDecimal(val2.toString())
        val val4 = val3.setScale(roundTo, RoundingMode.UP)
        return val4.toDouble()
    }

    fun showCurrencyPicker(v: View) {
        AndroidUtilities.hideKeyboard(v)
        val countryList = ArrayList<CurrencyPickerData>()
        for (i in coinSupportWithdraw) {
            countryList.add(CurrencyPickerData(i.symbol2, i.picUrl))
        }
        val f = CurrencyPickerDialog(context.parentActivity, false)
        f.hideFooter()
        f.setSearchText(this.coin.get()?.symbol2 ?: "")
        context.showDialog(f.presentCoins(countryList,false))
        f.setOnCoinSelectedListener { x ->
            selectCoin(coinSupportWithdraw[f.selectedPosition])
            f.dismiss()
        }
    }

    fun showWithdrawTips() {
        context.showMessage(fullWalletInfo.withdraw_tips)
    }

    fun showMemoHelp() {
        context.showMessage(LocaleController.getString("MemoHelpInfo", R.string.MemoHelpInfo))
    }

    fun confirmWithdraw() {
        if (checkPasswordAndEmailState(context)) {
            val dialog = PasswordDialog(context.parentActivity)
            dialog.setOnPasswordEntered(
                {
                    context.showProgress(false)
                    encryptPassword(it, context) { pwd , pwdOption ->
                        val request = TlObjects.HeaderData()
                        request.header = 8L
                        val symbol = coin.get()!!.symbol2
                        val amount = amount.get()!!
                        val address = address.get()!!
                        val timestamp = System.currentTimeMillis()
                        val memo = (memo.get() ?: "")
                        val fee = fee.get() ?: ""
                        val chain = selectedChain.get()?.name ?: ""
                        request.data = TokenTransferRequest(
                            symbol, amount, address, timestamp, pwd, "",
                            pwdOption,
                            memo, fee, "", chain
                        ).toJson()
                        ConnectionsManager.getInstance(accountId)
                            .sendRxRequest<WithdrawResponse>(request, WithdrawResponse::class.java)
                            .subscribeOn(Schedulers.io())
                            .doFinally {
                                // Runs on the UI thread because the dialog and progress view
                                // belong to it.
                                AndroidUtilities.runOnUIThread {
                                    dialog.dismiss()
                                    context.hideProgress() }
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

    private fun handleResult(response: WithdrawResponse,dialog: PasswordDialog) {
        // "pending" counts as success but only shows a plain alert. Only "ok" refreshes the cached
        // coin detail and notifies listeners of the new assets.
        if(response.result == "ok" || response.result == "pending") {
            if(response.result == "ok") {
                fullWalletInfo = response.coin_detail
                NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.walletAssetsUpdated, response.coin_detail.assets)
                NotificationCenter.getInstance(accountId).postNotificationName(NotificationCenter.walletCoinDetailUpdated, response.coin_detail)
                context.showTwoButtonAlert(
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
                context.showAlertWithDismiss(LocaleController.getString("success",R.string.wallet_withdraw_success)) {
                        context.finishFragment()
                }
            }

        } else {
            // For this code the user can open settings or retry. Retry clears the password input
            // and keeps this screen open. Every other failure closes the fragment.
            if(response.e == 100010) {
                context.showTwoButtonAlert(response.message,
                    LocaleController.getString("ForgotPassword",R.string.ForgotPassword),
                    { _, _ ->
                        context.presentFragment(WalletSettingsFragment())
                    },
                    LocaleController.getString("Retry",R.string.Retry),
                    { d, _ ->
                        dialog.clearInput()
                        d.dismiss()
                    })
            } else {
                context.showAlertWithDismiss(LocaleController.getString("failed",R.string.wallet_withdraw_failed)) { context.finishFragment() }
            }
        }
    }

    fun chooseChain(chain: WalletMainInfo.CoinConf.Chain) {
        selectedChain.set(chain)
        // Applies the same fee and memo rules as selectCoin, for the newly picked chain.
        fee.set(if (currentChain?.percentRate == 0.0) currentChain?.minFee ?: "" else currentChain?.percentMinFee ?: "" )
        memoRequired.set((coin.get()?.memoEnabled ?: false) && (if (currentChain != null) currentChain?.usememo == 1 else true))
    }

    fun setAddress(addr: String) {
        address.set(addr)
    }

    fun selectCoin(coin: WalletMainInfo.CoinConf) {
        GlobalConfig.setSelectedCoin(coin.symbol2)
        this.coin.set(coin)
        // Old tabs are removed before the new coin's tabs are added.
        context.clearChainTabs()
        // With several chains, the first is preselected and a tab is added for each. With one
        // chain, it is selected with no tabs.
        if (coin.chainList.size > 1) {
            chainSelectable.set(true)
            coin.chainList.forEachIndexed { index, chain ->
                if (index == 0) {
                    selectedChain.set(chain)
                }
                context.addChainTab(chain, index)
            }
        } else if (coin.chainList.size == 1) {
            selectedChain.set(coin.chainList[0])
            chainSelectable.set(false)
        }
        // A memo is required when the coin enables memos and, if a chain is selected, that chain
        // has usememo == 1. With no chain, memoEnabled alone decides.
        memoRequired.set((this.coin.get()?.memoEnabled ?: false) && (if (currentChain != null) currentChain?.usememo == 1 else true))
        fee.set(if (currentChain?.percentRate == 0.0) currentChain?.minFee ?: "" else currentChain?.percentMinFee ?: "" )
        // Stays "0.0" when the wallet holds no balance entry for this coin.
        balance.set("0.0")
        val b = fullWalletInfo.assets.balance.find { it.coinType == coin.symbol2 }
        if (b != null) {
            balance.set(formatScale(b.balance, coin.symbol2))
        }
        context.updateCoinSymbol(coin.symbol2)
        address.addOnPropertyChangedCallback(watcher)
        memo.addOnPropertyChangedCallback(watcher)
        amount.addOnPropertyChangedCallback(watcher)
        // Runs the watcher once so the fee, flags and net amount match the new coin before any
        // edit.
        watcher.onPropertyChanged(null, 0)
    }

    fun clearAddress() {
        address.set("")
    }

    fun clearMemo() {
        memo.set("")
    }

    fun pasteAddress() {
        val clip = AndroidUtilities.getClipboardText(context.parentActivity)
        if (!clip.isNullOrEmpty()) address.set(clip)
    }

    fun pasteMemo() {
        val clip = AndroidUtilities.getClipboardText(context.parentActivity)
        if (!clip.isNullOrEmpty()) memo.set(clip)
    }

    fun scanQr() {
        val qrScanActivity = QrScanActivity()
        val bundle = Bundle()
        bundle.putBoolean("isBtc", true)
        bundle.putBoolean("resumeSensor", false)
        bundle.putString("scanJson",GsonBuilder().create().toJson(ScanInfo("", 1)))
        qrScanActivity.setArguments(bundle)
        context.presentFragment(qrScanActivity)
    }

    fun fillMaxAmount() {
        // Setting the amount triggers the watcher. The fee is then subtracted from the full
        // balance in actualAmount.
        amount.set(balance.get().toString())
    }
}
