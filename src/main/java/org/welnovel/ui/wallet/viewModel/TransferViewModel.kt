/*
 * Drives a wallet transfer screen. It picks one of two destination accounts (tab 0 or 1) and a
 * coin from that tab's list, then loads the user's addresses for that coin. It checks the typed
 * amount against the balance and the coin's allowed range, and after password entry sends either a
 * transfer or a withdraw request. The UI binds to the observable fields. The init block sets the
 * tab before the first coin, selectCoin attaches amountWatcher, and each address response updates
 * the tab flags and then reruns the amount check, so the submit state always follows the latest
 * data.
 */
package org.welnovel.ui.wallet.viewModel

import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.math.BigDecimal
import kankan.wheel.widget.WheelView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.browser.Browser
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.components.ActionCallback
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.welnovel.ui.wallet.TransferActivity
import org.welnovel.ui.wallet.TransferFragment
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.WalletSettingActivity
import org.welnovel.ui.wallet.WalletAddressSelectFragment
import org.welnovel.ui.wallet.model.CurrencyPickerData
import org.welnovel.ui.wallet.model.WalletTransferReq
import org.welnovel.ui.wallet.model.WalletWithdrawReq
import org.welnovel.ui.wallet.model.WalletAddressRes
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.fetchMainInfo
import org.welnovel.ui.wallet.model.openWalletUrl
import org.welnovel.ui.wallet.model.checkPasswordAndEmailState
import org.welnovel.ui.wallet.model.encryptPassword
import org.welnovel.ui.wallet.model.formatScale
import org.welnovel.ui.wallet.model.coinSupportTransfer
import org.welnovel.ui.wallet.model.coinSupportTransferForPoc
import org.welnovel.ui.wallet.model.WalletWithdrawRes
import org.welnovel.ui.wallet.utils.NetworkUtils
import org.welnovel.ui.wallet.view.CurrencyPickerDialog
import org.welnovel.ui.wallet.view.WalletPasswordDialog

class TransferViewModel(val context: BaseWalletFragment) {

    /**
     * Account index of the hosting screen. It picks the ConnectionsManager and NotificationCenter
     * instances and is passed to the address fetch.
     */
    private val walletId = context.currentAccount
    /**
     * Set to the first loaded address, or "" when the list is empty. Only the second-tab withdraw
     * request sends it.
     */
    val currentWalletAddressString = ObservableField("")
    val currentAddress = ObservableField<WalletAddressRes.WalletAddress>()
    /**
     * Allocated on the first non-empty response and then cleared and refilled, so the same list
     * object is kept across reloads.
     */
    var walletAddresses: ArrayList<WalletAddressRes.WalletAddress>? = null
    val currentCoin = ObservableField(WalletMainInfo.CoinConf())
    val currentSelectedBalance = ObservableField("0.0")
    val amount = ObservableField("")
    /**
     * Only amountWatcher turns this on, and only after every check passes.
     */
    val confirmEnable = ObservableBoolean(false)
    val showNoPOC = ObservableBoolean(false) //默认有地址，等请求成功后再刷新
    val showError = ObservableBoolean(false)
    /**
     * Cleared when a fetch starts and set only when a response holds zero addresses.
     */
    val isEmptyAddress = ObservableBoolean(false)
    val errorText = ObservableField("")
    /**
     * 0 means the first account (coinSupportTransfer) and 1 means the second
     * (coinSupportTransferForPoc). onAccountPicked writes the picker index here directly.
     */
    var currentSelectedTransfarTo = ObservableField(0)
    /**
     * True only when both accounts have coins, and selectTransTo does nothing otherwise.
     */
    var showSelectTransforAccount = ObservableBoolean(false)
    val needShowSelectAddress = ObservableBoolean(false)
    /**
     * Symbol of the chosen coin. loadWalletAddresses reads it to decide which coin to fetch and to
     * drop late answers.
     */
    var coinSymbol = ""

    companion object {
        /**
         * updateTabState writes these into currentSelectedTransfarTo, and they match the 0 and 1
         * tested by the two tab helpers.
         */
        const val MODE_NONE = 0
        const val MODE_ONE = 1
    }

    private
    fun isFirstTabSelected(): Boolean {
        return currentSelectedTransfarTo.get() == 0
    }

    private
    fun isSecondTabSelected(): Boolean {
        return currentSelectedTransfarTo.get() == 1
    }

    /**
     * The starting coin is taken from the same list that updateTabState turns into the starting
     * tab, so the coin and tab agree. If both lists are empty, a default CoinConf is used.
     */
    init {
        var coinConf: WalletMainInfo.CoinConf = WalletMainInfo.CoinConf()
        if(!coinSupportTransfer.isEmpty()){
            coinConf = coinSupportTransfer.get(0)
        }else if(!coinSupportTransferForPoc.isEmpty()){
            coinConf = coinSupportTransferForPoc.get(0)
        }
        coinSymbol = coinConf.SYMBOL
        updateTabState()
        selectCoin(coinConf)
    }

    private
    /**
     * Revalidates the amount on every change. It rejects amounts over the balance, then amounts
     * outside the coin's TRANSFER_AMOUNT range, then any amount while showNoPOC is set. It runs
     * from selectCoin and onWalletAddressesLoaded as well as on edits.
     */
    val amountWatcher = object : Observable.OnPropertyChangedCallback() {
        override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
            // Clearing first means an error shows only for the current input and never lingers
            // from an earlier value.
            showError.set(false)
            try {
                val amountValue = amount.get() ?: ""
                if (amountValue.isEmpty()) {
                    confirmEnable.set(false)
                } else {
                    // Only an amount strictly above the balance is rejected. An amount equal to
                    // the balance, as set by withdrawAll, gets through to the range check.
                    if (!amount.get().orEmpty().isEmpty() && (amount.get() ?: "0").toDouble() > currentSelectedBalance.get()!!.toDouble()) {
                        confirmEnable.set(false)
                        showError.set(true)
                        errorText.set(LocaleController.getString("BalanceLow", R.string.BalanceLow))
                        return
                    }

                    val inputDouble = amountValue.toDouble()
                    val minDouble = currentCoin.get()!!.TRANSFER_AMOUNT[0].toDouble()
                    val maxDouble = currentCoin.get()!!.TRANSFER_AMOUNT[1].toDouble()
                    // For a range of [1, 5] and a balance of "10.0", the amount "7" passes the
                    // balance check but fails here. The message then shows "1" and "5" via
                    // BigDecimal.toPlainString, which avoids exponent notation.
                    if (!(inputDouble in minDouble..maxDouble)) {
                        confirmEnable.set(false)
                        showError.set(true)
                        errorText.set(LocaleController.formatString("range", R.string.wallet_amount_range, BigDecimal(currentCoin.get()!!.TRANSFER_AMOUNT[0]).toPlainString(), BigDecimal(currentCoin.get()!!.TRANSFER_AMOUNT[1]).toPlainString()))
                        return
                    }
                    // showNoPOC is true only on the second tab with no saved addresses, so
                    // submit stays off there even for a valid amount.
                    if(showNoPOC.get()){
                        confirmEnable.set(false)
                    }else{
                        confirmEnable.set(true)
                    }

                }
            } catch (e: Exception) {
                // Input that does not parse as a number throws here. Validation then stops with
                // amountInvalid cleared and submit turned off.
                confirmEnable.set(false)
                e.printStackTrace()
            }
        }
    }

    /**
     * 显示币种的picker
     */
    fun showCoinSelector() {
        // The picker lists the coins of the active tab in list order, so a picked position indexes
        // that same list in onCoinPicked.
        val pickerList = ArrayList<CurrencyPickerData>()
        if (isFirstTabSelected()) {
            for (coinConf in coinSupportTransfer) {
                pickerList.add(CurrencyPickerData(coinConf.SYMBOL, coinConf.PIC_URL))
            }
        } else {
            for (coinConf in coinSupportTransferForPoc) {
                pickerList.add(CurrencyPickerData(coinConf.SYMBOL, coinConf.PIC_URL))
            }
        }
        // With zero or one coin there is nothing to choose, so no dialog opens.
        if(pickerList.isNotEmpty() && pickerList.size != 1){
            val currencyPicker = CurrencyPickerDialog(context.parentActivity, false)
            // 选中当前
            currencyPicker.searchText = coinSymbol
            context.showDialog(currencyPicker.presentCoins(pickerList))
            // 选择币种之后
            currencyPicker.bindCallback(ActionCallback { onCoinPicked(currencyPicker, it) })
        }

    }

    /**
     * 选择币种
     */
    fun selectCoin(coin: WalletMainInfo.CoinConf) {
        // coinSymbol must be set before loadWalletAddresses, which reads it to fetch and to match
        // the response.
        coinSymbol = coin.SYMBOL
        loadWalletAddresses()
        this.currentCoin.set(coin)
        // Reset first, so a coin with no entry in the assets shows zero and any positive amount
        // reads as a low currentSelectedBalance.
        currentSelectedBalance.set("0.0")
        // The balance is looked up by coin_type in the shared fullWalletInfo, not fetched.
        val coinConf = fullWalletInfo.assets.balance.find { it.coin_type == coin.SYMBOL }
        if (coinConf != null) {
            currentSelectedBalance.set(formatScale(coinConf.balance, coin.SYMBOL))
        }
        // Only these two host types show the coin symbol next to the amount. Other hosts get no
        // symbol update.
        when (context) {
            is TransferActivity -> context.updateSymbol(coin.SYMBOL)
            is TransferFragment -> context.setAmountSymbol(coin.SYMBOL)
        }
        // init 执行期间 amountWatcher 还未初始化
        if (amountWatcher != null) {
            // Attaching the watcher and calling it once revalidates any existing amount against
            // the new coin's balance and range.
            amountWatcher.run {
                amount.addOnPropertyChangedCallback(this)
                onPropertyChanged(null, 0)
            }
        }
    }

    private fun updateTabState() {
        // Example: the first list is empty and one coin in the second list has
        // XCHG_POTATO_SUPPORTED == 1. The tab becomes MODE_ONE and the account switcher stays
        // hidden. The switcher shows only when both tests pass.
        val secondAccountAvailable = coinSupportTransferForPoc != null &&
                coinSupportTransferForPoc.any { it.XCHG_POTATO_SUPPORTED == 1 }
        val firstAccountAvailable = coinSupportTransfer != null &&
                coinSupportTransfer.isNotEmpty()
        currentSelectedTransfarTo.set(if (firstAccountAvailable) MODE_NONE else MODE_ONE)
        showSelectTransforAccount.set(secondAccountAvailable && firstAccountAvailable)
    }

    // 选中名称包含 defaultName 的项
    private fun selectDefaultItem(typeView: WheelView?, typeArray: Array<String>?, defaultName: String) {
        if (!TextUtils.isEmpty(defaultName) && typeView != null && typeArray != null) {
            for (i in typeArray.indices) {
                if (typeArray[i].contains(defaultName)) {
                    typeView.setCurrentItem(i)
                }
            }
        }
    }

    private fun onCoinPicked(currencyPicker: CurrencyPickerDialog, it: Array<out Any?>?) {
        // The position is read from the picker and applied to the active tab's list. This holds
        // only while the tab matches the one the list was built for.
        when (isFirstTabSelected()) {
            true ->
                selectCoin(coinSupportTransfer[currencyPicker.selectedPosition])
            false ->
                selectCoin(coinSupportTransferForPoc[currencyPicker.selectedPosition])
        }
        currencyPicker.dismiss()
    }

    fun selectTransTo() {
        if (!showSelectTransforAccount.get()) {
            return
        }

        // The order (first account, then second) makes the picked position equal to the tab value
        // stored in onAccountPicked.
        val pickerList = ArrayList<CurrencyPickerData>(2)
        pickerList.add(CurrencyPickerData(TransferActivity.profile.walletAccount, "icon_sto_white"))
        pickerList.add(CurrencyPickerData(TransferActivity.profile.pocAccount, "icon_poc"))

        val currencyPicker = CurrencyPickerDialog(context.parentActivity, false)
        // Preselects the entry of the active tab.
        currencyPicker.searchText = if (isFirstTabSelected()) TransferActivity.profile.walletAccount else TransferActivity.profile.pocAccount
        currencyPicker.title = LocaleController.getString("wallet_choose_account", R.string.wallet_choose_account)
        context.showDialog(currencyPicker.presentCoins(pickerList))
        // 选择账户之后
        currencyPicker.bindCallback(ActionCallback { onAccountPicked(currencyPicker, it) })
    }

    private
    fun onAccountPicked(currencyPicker: CurrencyPickerDialog, it: Array<out Any?>?) {
        // Picker index maps straight to currentSelectedTransfarTo, which relies on items being added first account,
        // then second.
        currentSelectedTransfarTo.set(currencyPicker.selectedPosition)
        // Switching the tab moves to the first coin of the new list. If that list is empty, the
        // previous coin stays.
        when (isFirstTabSelected()) {
            true -> if (coinSupportTransfer != null && coinSupportTransfer.size > 0) {
                coinSymbol = coinSupportTransfer[0].SYMBOL
                selectCoin(coinSupportTransfer[0])
            }
            false -> if (coinSupportTransferForPoc != null && coinSupportTransferForPoc.size > 0) {
                coinSymbol = coinSupportTransferForPoc[0].SYMBOL
                selectCoin(coinSupportTransferForPoc[0])
            }
        }
        // Refetches addresses under the new tab, so showNoPOC and needShowSelectAddress are
        // recomputed for it even when no coin change happened.
        loadWalletAddresses()
        currencyPicker.dismiss()
    }

    /*
     * 打开选择地址
     */
    fun selectAddress() {
        // isEmptyAddress is true only after a response with no addresses, so the address list opens only
        // when addresses exist or none have arrived yet.
        if (isEmptyAddress.get()) {
            return
        }
        // Passes the loaded list and the two observable fields themselves to the address screen.
        val addressSelectFragment = WalletAddressSelectFragment()
        addressSelectFragment.arguments = Bundle()
        addressSelectFragment.arguments.putSerializable("walletAddressList", walletAddresses)
        addressSelectFragment.arguments.putSerializable("currentWalletAddressString", currentWalletAddressString)
        addressSelectFragment.arguments.putSerializable("currentWalletAddress", currentAddress)
        context.presentFragment(addressSelectFragment)
    }

    /**
     * 输入支付密码后提交提现
     */
    fun confirm() {
        // Stops before any dialog when checkPasswordAndEmailState reports false.
        if (!checkPasswordAndEmailState(context)) {
            return
        }
        val passwordDialog = WalletPasswordDialog(context.parentActivity)

        // This callback stays attached to the dialog, so re-showing the dialog on Retry lets a new
        // entry send a fresh request.
        passwordDialog.setOnPasswordEntered({
            context.showLoading()
            // encryptPassword supplies the encrypted password and a verify code, and both go into
            // either request.
            encryptPassword(it, context) { encryptedPassword, verifyCode ->
                val body = TlObjects.HeaderData()
                // 转账的时候，切换不同的协议
                val symbol = currentCoin.get()!!.SYMBOL
                // The second tab sends a withdraw request under header 8 that carries the
                // destination address and its chain, with an empty chain when no address object is
                // set. The first tab sends a transfer request under header 10 with no address.
                if (isSecondTabSelected()) {
                    body.header = 8L
                    body.data = WalletWithdrawReq(
                        symbol,
                        amount.get()!!,
                        currentWalletAddressString.get()!!,
                        System.currentTimeMillis(),
                        encryptedPassword,
                        "",
                        verifyCode,
                        "potato_wallet",
                        "0",
                        "potato_wallet_xchg",
                        currentAddress.get()?.chain ?: ""
                    ).toJson()
                } else {
                    body.header = 10L
                    body.data = WalletTransferReq(
                        symbol,
                        amount.get()!!,
                        System.currentTimeMillis(),
                        encryptedPassword,
                        verifyCode
                    ).toJson()
                }

                // The request runs on the io scheduler. doFinally closes the password dialog and
                // the loading view on the UI thread after success and after error alike.
                ConnectionsManager.getInstance(walletId).sendRequest(body, WalletWithdrawRes::class.java)
                    .subscribeOn(Schedulers.io())
                    .doFinally {
                        AndroidUtilities.runOnUIThread {
                            passwordDialog.dismiss()
                            context.dismissLoading()
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        // Only "ok" and "pending" count as success, and any other result goes to
                        // the error-code branch.
                        if(it.result == "ok" || it.result == "pending"){
                            //发通知刷新余额
                            if(it.result == "ok") {
                                // Replaces the shared wallet info with the returned coin_detail
                                // before reading the new balance from it.
                                fullWalletInfo = it.coin_detail
                                // the screen's available amount is what the transfer left
                                fullWalletInfo.assets.balance.find { coin -> coin.coin_type == symbol }?.let { coin -> currentSelectedBalance.set(formatScale(coin.balance, symbol)) }
                                // The posted assets and coin details let other wallet screens
                                // refresh without refetching.
                                NotificationCenter.getInstance(walletId).postNotificationName(NotificationCenter.walletAssetsUpdated, it.coin_detail.assets)
                                NotificationCenter.getInstance(walletId).postNotificationName(NotificationCenter.walletCoinDetailUpdated, it.coin_detail)
                                context.showConfirmDialog(LocaleController.getString("success", R.string.wallet_withdraw_success),
                                    LocaleController.getString("viewDetail", R.string.wallet_view_detail),
                                    { dialog, which ->
                                        dialog.dismiss()
                                        openWalletUrl(it.orderdetail_url,context,true)
                                    },
                                    LocaleController.getString("ok", R.string.OK),
                                    { dialog, which ->
                                        // 提现成功跳转到钱包
                                        context.finishFragment()
                                    }
                                )
                            }else{
                                // On "pending" no data is updated. The screen closes once the
                                // alert is dismissed.
                                context.showAlertDialog(LocaleController.getString("success", R.string.wallet_withdraw_success),
                                    DialogInterface.OnDismissListener {
                                        // 提现成功跳转到钱包
                                        context.finishFragment()
                                    }
                                )
                            }
                        }else{
                            // 密码错误
                            if (it.e == 100010) {
                                // For this error code the server message is shown, with an option
                                // to open wallet settings or retry. Retry clears the entered
                                // digits and re-shows the same password dialog.
                                context.showConfirmDialog(
                                    it.message,
                                    LocaleController.getString("ForgotPassword", R.string.ForgotPassword),
                                    { _, _ ->
                                        context.presentFragment(WalletSettingActivity())
                                    },
                                    LocaleController.getString("Retry", R.string.Retry),
                                    { dialog, _ ->
                                        passwordDialog.clearDot()
                                        dialog.dismiss()
                                        passwordDialog.show()
                                    }
                                )
                            } else {
                                // 提现失败，返回首页
                                context.showAlertDialog(LocaleController.getString("failed", R.string.wallet_withdraw_failed),
                                    DialogInterface.OnDismissListener {
                                        // 提现失败跳转到钱包
                                        context.finishFragment()
                                    }
                                )
                            }
                        }

                    }, {
                        // Errors raised by the request are matched on their message text: "100020"
                        // leads to guideToBindPhone, and anything else is shown as is.
                        AndroidUtilities.runOnUIThread {
                            if ("100020" == it.message){
                                AlertsCreator.guideToBindPhone(context, null)
                            }else{
                                context.showMessage(it.message)
                            }
                        }
                    })
            }
        })
        passwordDialog.show()
    }

    fun goToDownloadPOC() {
        // Opens the ptwallet_download link from the shared wallet info.
        if(fullWalletInfo != null){
            Browser.openUrl(context.parentActivity, fullWalletInfo.ptwallet_download)

        }
    }


    private
    fun updateAddressEmptyFlag() {
        // On the second tab, showNoPOC is set when no addresses are loaded. amountWatcher then
        // keeps submit disabled.
        if (isSecondTabSelected()) {
            // On the second tab this flag is the opposite of needShowSelectAddress. On the first tab both
            // are false.
            if ((walletAddresses?.size ?: 0) == 0) { // 第二个账户，并且用户没有地址
                showNoPOC.set(true)
            } else {
                showNoPOC.set(false)
            }
        } else {
            showNoPOC.set(false)
        }
    }

    private
    fun updateHasAddressesFlag() {
        // True only on the second tab with at least one address. The first tab never shows the
        // address selector.
        if (isSecondTabSelected()) {
            if ((walletAddresses?.size ?: 0) > 0) { // 第二个账户，并且用户有地址
                needShowSelectAddress.set(true)
            } else {
                needShowSelectAddress.set(false)
            }
        } else {
            needShowSelectAddress.set(false)
        }
    }

    @Suppress("UNCHECKED_CAST")
    private
    fun loadWalletAddresses() {
        // Reset at the start so selectAddress stays usable while the fetch is pending.
        isEmptyAddress.set(false)
        val coin = coinSymbol
        NetworkUtils.fetchAddress(walletId, coin) {
            // An answer for a coin no longer chosen (init asks for the first coin before the
            // screen picks its own) may land last; only the chosen coin's addresses are shown.
            if (coin == coinSymbol) {
                onWalletAddressesLoaded(it)
            }
        }
    }

    private
    fun onWalletAddressesLoaded(response: Array<out Any?>?) {
        // Null or empty responses, or a null first element, leave every field unchanged.
        if (response?.isNotEmpty() == true) {
            val responseList = (response[0] ?: return) as ArrayList<WalletAddressRes.WalletAddress>
            if (walletAddresses == null) {
                walletAddresses = ArrayList(responseList.size)
            }
            walletAddresses?.clear()
            walletAddresses?.addAll(responseList)
            updateAddressEmptyFlag() // 更新地址为空标志
            updateHasAddressesFlag() // 更新是否有地址了的标志
            // Preselects the first address, or clears the string when the list is empty.
            currentWalletAddressString.set(if (walletAddresses?.isEmpty() == true) "" else walletAddresses?.get(0)?.address)
            isEmptyAddress.set(walletAddresses?.size == 0)
            // Revalidates the amount because showNoPOC may have just changed.
            if (amountWatcher != null) {
                amountWatcher.onPropertyChanged(null, 0)
            }

            if(walletAddresses?.isNotEmpty() == true){
                currentAddress.set(walletAddresses?.get(0))
            }
        }
    }

    fun withdrawAll() {
        // Copies the balance text into amount, which triggers amountWatcher. An amount equal to
        // the balance passes the balance check and still has to fit the coin's range.
        amount.set(currentSelectedBalance.get().toString())
    }

    fun subscribeCoinUpdates() {
        fetchMainInfo(
            walletId,
            { },
            { },
            { },
            { }
        )
    }

}
