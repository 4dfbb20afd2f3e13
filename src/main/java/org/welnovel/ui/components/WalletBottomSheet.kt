/*
 * Shows a bottom sheet dialog that hosts one TransferView and hands every operation to it. The
 * view is built in init with the parent fragment and set as the dialog content, so the other
 * methods work once construction is done. The show methods choose which order, transfer, premium
 * or red-packet content the view renders, and the Pay config is passed through unchanged.
 * setDelegate wires up the view's callbacks, and setLoading and showError reflect request state.
 * resetState, getCurrentText and getContentHolder reach the password input inside the view, and
 * they return null or do nothing when it is absent.
 */
package org.welnovel.ui.components

import android.content.Context
import android.os.Build
import androidx.annotation.RequiresApi
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.welnovel.messenger.R
import org.welnovel.messenger.pwdRp.PwdRpSendReq
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.fans.FansOrder
import org.welnovel.ui.myviews.PasswordInputView
import org.welnovel.ui.premium.PremiumTier
import org.welnovel.ui.redpacket.jsondata.SendRpmRequestJsonData
import org.welnovel.ui.transfer.TransferView
import org.welnovel.ui.wallet.model.CurrencyIconRes
import org.welnovel.ui.wallet.model.OrderDetailRes
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.wallet.model.Symbols
import org.welnovel.ui.wallet.model.TransferConfigRes

class WalletBottomSheet(context: Context, private val parentFragment: ActionBarFragment) : BottomSheetDialog(context, R.style.BottomDialogStyle) {

    private var contentView: TransferView? = null

    init {
        contentView = TransferView(context, parentFragment)
        // contentView was assigned on the previous line, so it is non-null here.
        setContentView(contentView!!)
    }

    fun resetState() {
        contentView?.passwordInput()?.clear()
    }

    /**
     * This can only be called on API 23 or higher, so callers on older devices must check the
     * version first.
     */
    @RequiresApi(Build.VERSION_CODES.M)
    fun refreshContent() {
        contentView?.refresh()
    }

    fun getCurrentText() : String? {
        // This returns null when the view has no password input.
        return contentView?.passwordInput()?.text2
    }

    fun getContentHolder() : PasswordInputView? {
        return contentView?.passwordInput()
    }

    fun setLoading(loading : Boolean) {
        contentView?.setLoading(loading)
    }

    fun setDelegate(delegate: TransferView.Delegate) {
        contentView?.setDelegate(delegate)
    }

    fun showError(err : String){
        // An empty string is passed as the view's second argument, and only the message text comes
        // from the caller.
        contentView?.showError(context, "", err)
    }

    fun showOrder(order : FansOrder, config: PayConfigRes?) {
        contentView?.showOrder(order, config)
    }

    fun showTransferDetails(fansOrder : OrderDetailRes.Data?, iconRes : CurrencyIconRes?, config: PayConfigRes?) {
        contentView?.showTransferDetails(fansOrder, iconRes, config)
    }

    fun showPremium(tier: PremiumTier?, config: PayConfigRes?) {
        contentView?.showPremium(tier, config)
    }

    fun showRedPacketPayment(pwdRpSendReq: PwdRpSendReq?, config: PayConfigRes?) {
        contentView?.showRedPacketPayment(pwdRpSendReq, config)
    }

    fun showRedPacketInfo(reqData: SendRpmRequestJsonData?, config: PayConfigRes?) {
        contentView?.showRedPacketInfo(reqData, config)
    }

    fun showPayment(toUser : TLRPC.User?, amount : String,  transferConfig : TransferConfigRes?, config: PayConfigRes?) {
        contentView?.showPayment(toUser, amount, transferConfig, config)
    }

    fun showTransaction(toUser : TLRPC.User?, balance: String, coinInfo : Symbols?, config: PayConfigRes?) {
        contentView?.showTransaction(toUser, balance, coinInfo, config)
    }

    override fun show() {
        super.show()
    }

}
