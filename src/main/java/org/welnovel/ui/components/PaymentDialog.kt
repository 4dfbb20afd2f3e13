package org.welnovel.ui.components

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBarPopup
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.myviews.PasswordInputView
import org.welnovel.ui.redpacket.jsondata.SendRpmRequest
import org.welnovel.ui.transfer.PayMethodView
import wallet.CurrencyIconRes
import wallet.OrderDetailRes.OrderDetailData
import wallet.PayConfigRes
import wallet.Symbols
import wallet.TransferConfigRes.CoinData

/**
 * 支付dialog
 */
class PaymentDialog(context: Context, parentFragment: BaseFragment) : ActionBarPopup(context, true) {

    private var paymentView: PayMethodView? = null
    private val parentFragment: BaseFragment

    init {
        // Touching outside does not dismiss the popup and closing is disabled, so the dialog ends
        // through PayMethodView's callbacks.
        this.setCanTouchOutside(false)
        this.setCanClose(false)

        this.parentFragment = parentFragment

        // The dialog creates paymentView only here and never clears it, so it is always non-null
        // after construction.
        this.paymentView = PayMethodView(context, parentFragment)

        this.setCustomView(this.paymentView)
        this.fullWidth = true
        this.setRequestInputedFocus(true)
    }

    fun setDelegate(delegate: PayMethodView.PayCallback) {
        paymentView?.setCallback(delegate)
    }

    fun showError(err: String) {
        // The error dialog is shown with an empty title and err as its message.
        paymentView?.showErrorDialog(context, "", err)
    }

    fun showPaymentMethod(orderDetail: OrderDetailData?, currencyIcon: CurrencyIconRes?, payConfig: PayConfigRes?) {
        paymentView?.showPaymentMethod(orderDetail, currencyIcon, payConfig)
    }

    fun showRedPacketInfo(request: SendRpmRequest?, payConfig: PayConfigRes?)
    {
        paymentView?.showRedPacketInfo(request, payConfig)
    }

    fun showTransferRequest(user: TLRPC.User?, from_amount: String, symbols: Symbols?, payConfig: PayConfigRes?)
    {
        paymentView?.showTransferRequest(user, from_amount, symbols, payConfig)
    }

    fun showTransferConfirm(user: TLRPC.User?, amount: String, coinData: CoinData?, payConfig: PayConfigRes?)
    {
        paymentView?.showTransferConfirm(user, amount, coinData, payConfig)
    }

    /**
     * Re-declared public so code outside the class can open the dialog. The behavior is unchanged
     * from the superclass.
     */
    public override fun show() {
        super.show()
    }

    fun hidePasswordInput() {
        paymentView?.passwordView?.hide()
    }

    /**
     * Needs API 23 or higher, which is where the platform fingerprint support starts.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    fun prepareFingerprint() {
        paymentView?.dismissFingerprintDialog()
    }


    fun getPasswordText():String? {
        // Returns null when PayMethodView has no password view.
        return paymentView?.passwordView?.getPassword()
    }

    fun getInputView(): PasswordInputView? {
        return paymentView?.passwordView
    }

    fun setSecureEnabled(enabled: Boolean)
    {
        paymentView?.setHideSwitch(enabled)
    }
}
