/*
 * A bottom sheet that wraps a single PayView and passes each call straight through to it. A caller
 * sets the delegate and fills the view with one of the update methods (red packet, transfer, order
 * or transaction payment). It then reads, clears or reports errors on the password input. Every
 * forwarded call is null-safe on payView, so if the view is unset, calls do nothing or return
 * null.
 */
package org.welnovel.ui.components

import android.content.Context

import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.myviews.PasswordView
import org.welnovel.ui.redpacket.jsondata.SendRpmRequestJsonData
import org.welnovel.ui.transfer.PayView
import org.welnovel.ui.wallet.model.CurrencyIconRes
import org.welnovel.ui.wallet.model.OrderDetailRes
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.wallet.model.Symbols
import org.welnovel.ui.wallet.model.TransferConfigRes

class WalletPayViewBottom(context: Context, parentFragment: BaseFragment) : BottomSheet(context, true) {
    private var payView: PayView? = null
    private val fragment: BaseFragment

    init {
        setApplyBottomPadding(false)
        setApplyTopPadding(false)
        fragment = parentFragment
        // The view is built once here and set as the sheet's custom content, and no other code in
        // this class reassigns payView.
        payView = PayView(context, parentFragment)
        setCustomView(payView)
        useSmoothKeyboard = true
        setFocusable(true)
    }

    override fun show() {
        super.show()
    }

    fun setPayViewDelegate(delegate: PayView.PayViewDelegate) {
        payView?.delegate = delegate
    }

    fun updateRpmPay(data: SendRpmRequestJsonData?, payConfig: PayConfigRes?) {
        payView?.updateRpmPay(data, payConfig)
    }

    fun updateTransferPay(user: TLRPC.User?, amount: String, currentSelectCoin: TransferConfigRes.Data?, payConfig: PayConfigRes?) {
        payView?.updateTransferPay(user,amount, currentSelectCoin, payConfig)
    }

    fun hiddenPayType(yes:Boolean){
        payView?.hiddenPayType(yes)
    }

    fun updateOrderPay(data: OrderDetailRes.Data?, currencyIconInfo: CurrencyIconRes?, payConfig: PayConfigRes?) {
        payView?.updateOrderPay(data, currencyIconInfo, payConfig)
    }

    fun updateTransactionPay(user: TLRPC.User?, from_amount: String, currentSelectCoin: Symbols?, payConfig: PayConfigRes?) {
        payView?.updateTransactionPay(user, from_amount, currentSelectCoin, payConfig)
    }

    /**
     * Returns null when the view or its password input is absent.
     */
    fun getInputContent(): String? {
        return payView?.passwordInputView?.inputContent
    }

    /**
     * Lets the caller reset the entry, for example before a retry after showError.
     */
    fun clearPassword() {
        payView?.passwordInputView?.clear()
    }

    fun showError(err: String) {
        payView?.showErrorAlert(context, "", err)
    }

    fun getPasswordInputView(): PasswordView? {
        return payView?.passwordInputView
    }

    fun dismissBioDialog(){
        payView?.dismissDialog()
    }
}
