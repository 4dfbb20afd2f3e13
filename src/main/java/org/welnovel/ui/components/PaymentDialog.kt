/*
 * Shows a PayView inside a full-width bottom sheet that can't be closed by tapping outside or
 * swiping. Apart from show, each method passes its call or query straight to that view. A caller
 * sets a delegate, fills the view with the show method for one kind of payment (order, red packet,
 * transfer request or transfer confirm), then shows the sheet. The typed password is read back,
 * cleared or hidden through the view's password input.
 */
package org.welnovel.ui.components

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.google.gson.Gson
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.myviews.PasswordView
import org.welnovel.ui.redpacket.jsondata.SendRpmRequest
import org.welnovel.ui.redpacket.jsondata.SendRpmRequestJsonData
import org.welnovel.ui.transfer.PayView
import org.welnovel.ui.wallet.model.CurrencyIconRes
import org.welnovel.ui.wallet.model.OrderDetailRes.Data as OrderDetailData
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.wallet.model.Symbols
import org.welnovel.ui.wallet.model.TransferConfigRes.Data as CoinData

/**
 * 支付dialog
 */
class PaymentDialog(context: Context, parentFragment: BaseFragment) : BottomSheet(context, true) {

    /**
     * Nullable although init always assigns it, so every use goes through a safe call and does
     * nothing if it is null.
     */
    private var paymentView: PayView? = null
    private val parentFragment: BaseFragment

    init {
        // Together with the next line, this leaves code as the only way to close the sheet.
        this.setDismissOnTouchOutside(false)
        this.setCanDismissWithSwipe(false)

        this.parentFragment = parentFragment

        // The view is built from the same fragment that is kept above, so both refer to one host.
        this.paymentView = PayView(context, parentFragment)

        this.setCustomView(this.paymentView)
        this.setFullWidth(true)
        this.setFocusable(true)
    }

    fun setDelegate(delegate: PayView.PayViewDelegate) {
        paymentView?.delegate = delegate
    }

    fun showError(err: String) {
        paymentView?.showErrorAlert(context, "", err)
    }

    fun showPaymentMethod(orderDetail: OrderDetailData?, currencyIcon: CurrencyIconRes?, payConfig: PayConfigRes?) {
        paymentView?.updateOrderPay(orderDetail, currencyIcon, payConfig)
    }

    fun showRedPacketInfo(request: SendRpmRequest?, payConfig: PayConfigRes?)
    {
        // The pay view reads the red packet's request under its twin's class; both write the same JSON.
        paymentView?.updateRpmPay(request?.let { Gson().fromJson(it.toJson(), SendRpmRequestJsonData::class.java) }, payConfig)
    }

    fun showTransferRequest(user: TLRPC.User?, from_amount: String, symbols: Symbols?, payConfig: PayConfigRes?)
    {
        paymentView?.updateTransactionPay(user, from_amount, symbols, payConfig)
    }

    fun showTransferConfirm(user: TLRPC.User?, amount: String, coinData: CoinData?, payConfig: PayConfigRes?)
    {
        paymentView?.updateTransferPay(user, amount, coinData, payConfig)
    }

    public override fun show() {
        super.show()
    }

    /**
     * Clears the typed digits before hiding the keyboard, so a later show starts with an empty
     * input.
     */
    fun hidePasswordInput() {
        paymentView?.passwordInputView?.clear()
        paymentView?.passwordInputView?.hideKeyboard()
    }

    /**
     * Only dismisses the pay view's own dialog; the API 23 requirement puts the same bound on any
     * caller.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun prepareFingerprint() {
        paymentView?.dismissDialog()
    }


    /**
     * Returns null when either the pay view or its password input is missing.
     */
    fun getPasswordText():String? {
        return paymentView?.passwordInputView?.inputContent
    }

    fun getInputView(): PasswordView? {
        return paymentView?.passwordInputView
    }

    /**
     * Hands the flag straight to the pay view's hiddenPayType.
     */
    fun setSecureEnabled(enabled: Boolean)
    {
        paymentView?.hiddenPayType(enabled)
    }
}
