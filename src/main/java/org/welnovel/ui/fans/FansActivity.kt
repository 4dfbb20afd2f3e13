/*
 * Hosts a web page in a fragment and runs a wallet payment whenever the page asks for a recharge.
 * The page's recharge callback stores the order and requests a pay configuration, and the
 * getPayConfig notification then opens the bottom sheet for that order. For password or QR pay
 * types, a public-key exchange produces the request handed to the wallet controller. The
 * payResultReceived notification reports success or failure for the stored order back to the page.
 * The order, payRequest and signature fields carry state between these asynchronous steps.
 */
package org.welnovel.ui.fans

import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.NotificationCenter
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.components.WalletBottomSheet
import org.welnovel.ui.transfer.TransferView
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.model.PayConfigRes
import org.welnovel.ui.wallet.model.PaymentResponse
import org.welnovel.ui.wallet.model.fetchMainInfo
import java.security.Signature

/**
 * launchArguments is read once in onFragmentCreate, and its "link" value is the page that
 * createView loads.
 */
class FansActivity(var launchArguments: Bundle?)
    : BaseWalletFragment(), NotificationCenter.NotificationCenterDelegate {

    // ********* common def
    private var link: String = ""
    private var payRequest: FansOrderReqData? = null
    /**
     * Set by the page's recharge callback; every later payment step reads it, and result
     * notifications are matched to it by tradeNo.
     */
    private var order: FansOrder? = null
    private var signature: Signature? = null

    // ********* views def
    private var payDialog: WalletBottomSheet? = null
    private var embeddedPayDialog: WalletBottomSheet? = null

    /**
     * Assigned in createView, so the back, pause, resume and destroy hooks all rely on the view
     * having been created.
     */
    private lateinit var webAgent: FansXAgentWeb

    override fun onBackPressed(): Boolean {
        // When the web view can step back in its own history, it does so and false is returned
        // instead of the parent's handling.
        if (webAgent.agentWeb?.back() == true) {
            return false
        }
        return super.onBackPressed()
    }

    override fun onFragmentCreate(): Boolean {
        // Each of these observers is removed in onFragmentDestroy, and the two lists must stay
        // paired.
        getNotificationCenter().addObserver(this, NotificationCenter.getPayConfig)
        getNotificationCenter().addObserver(this, NotificationCenter.payResultReceived)
        getNotificationCenter().addObserver(this, NotificationCenter.WalletRequestErr)
        launchArguments?.apply {
            link = getString("link", "")
        }
        // Called with empty callbacks, so neither the result nor an error of this fetch is handled
        // in this fragment.
        fetchMainInfo(
            currentAccount, {},
            {},
            {},
            {}
        )
        return true
    }

    override fun onFragmentDestroy() {
        webAgent.agentWeb?.webLifeCycle?.onDestroy()
        AndroidUtilities.removeAdjustResize(getParentActivity(), classGuid)
        getNotificationCenter().removeObserver(this, NotificationCenter.getPayConfig)
        getNotificationCenter().removeObserver(this, NotificationCenter.payResultReceived)
        getNotificationCenter().removeObserver(this, NotificationCenter.WalletRequestErr)
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View {

        dismissLoading()
        val layout = LinearLayout(context)

        val web = FansXAgentWeb(context, this)
        // The page triggers this when it wants to pay; the order is stored first because
        // showPayDialog and the result handler read it later.
        web.rechargeCallback = object : FansXAgentWeb.RechargeCallback {
            override fun onRecharge(order: FansOrder) {
                this@FansActivity.order = order
                startPayment(order)
            }
        }
        web.attachWebView(layout, link)
        webAgent = web

        embeddedPayDialog = WalletBottomSheet(context, this)
        initPayDialog()
        fragmentView = layout
        return layout
    }

    override fun onPause() {
        webAgent.agentWeb?.webLifeCycle?.onPause()
        super.onPause()
    }

    override fun onResume() {
        // Paired with removeAdjustResize in onFragmentDestroy; both calls are keyed by classGuid.
        AndroidUtilities.requestAdjustResize(getParentActivity(), classGuid)
        webAgent.agentWeb?.webLifeCycle?.onResume()
        super.onResume()
    }


    /**
     * Shows the loader and asks for a pay config; the reply comes back as the getPayConfig
     * notification, which dismisses the loader and opens the pay dialog.
     */
    private fun startPayment(order: FansOrder) {
        showLoading {}
        getWalletController().getPayConfig("origin", order.currency, order.amount.toString())
    }


    private fun dismissDialog() {
        payDialog?.also {
            // The keyboard is hidden before dismissing, while the content holder is still
            // attached.
            AndroidUtilities.hideKeyboard(payDialog?.getContentHolder())
            payDialog?.dismiss()
        }
    }



    private fun initPayDialog() {
        payDialog = WalletBottomSheet(getParentActivity(), this)
        // currentPayType comes from the base fragment; for "qrcode_pay" the sheet starts in its
        // loading state.
        if (currentPayType == "qrcode_pay") {
            payDialog?.setLoading(true)
        }
        payDialog?.setDelegate(object : TransferView.Delegate {

            override fun onPay(payType: String, signature: Signature?, nesting: Boolean) {
                // Once currentPayType is "qrcode_pay", later payType values do not overwrite it.
                if (currentPayType != "qrcode_pay") {
                    currentPayType = payType
                }
                this@FansActivity.signature = signature
                // Only these two pay types build a request here, and any other type makes this
                // callback a no-op apart from storing the signature.
                if ((payType == "qrcode_pay" || payType == "pwdpay")) {
                    // An empty key list or a null first entry means no request is sent.
                    exchangePubKey {
                        if (it.isNotEmpty()) {
                            val keyData = it[0]
                            if (keyData != null) {
                                val request = createPayRequest(keyData as BaseWalletFragment.ExchangePublicKeyData)
                                getWalletController().addRequest(request)
                            }
                        }
                    }
                }
            }

            override fun onDismiss() {
                payDialog?.dismiss()
            }
        })
    }

    private fun showPayDialog() {
        payDialog?.show()
        // order!! requires startPayment to have run first, and payConfig was just set by the
        // getPayConfig handler.
        payDialog?.showOrder(order!!, payConfig)
        // Clicks the content holder 200 ms after showing it.
        AndroidUtilities.runOnUIThread({
            val view =  payDialog?.getContentHolder()
            view?.performClick()
        }, 200L)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.getPayConfig) {
            if (args.isEmpty()) return
            dismissLoading()
            val payConfigResponse = args[0] as PayConfigRes
            payConfig = payConfigResponse
            // 显示支付窗口
            showPayDialog()
        } else if (id == NotificationCenter.payResultReceived) {
            dismissLoading()
            dismissDialog()
            // An empty result is treated as a failure: the user sees an alert and the page gets
            // false for the stored order.
            if (args.isEmpty()) {
                AlertsCreator.showSimpleAlert(appContext, this@FansActivity, "failed")
                webAgent.sendRechargeResult(false, tradeNo = order!!.tradeNo)
                return
            }
            val res = args[0]
            if (res is PaymentResponse) {
                if (res.e == 0) {
                    val data = res.result
                    // 判断是否为当前订单的回调
                    if (data.orderno != order!!.tradeNo) {
                        return
                    }
                    // Success needs both type "fanstransfer" and status 1; for example, e == 0
                    // with status 0 is reported as a failure carrying res.message.
                    if (data.type == "fanstransfer" && data.status == 1) {
                        // 支付成功，通知js
                        webAgent.sendRechargeResult(true, tradeNo = order!!.tradeNo)
                    } else {
                        webAgent.sendRechargeResult(false, res.message, order!!.tradeNo)
                    }
                } else {
                    webAgent.sendRechargeResult(false, res.message, order!!.tradeNo)
                }
            } else if (res is TLRPC.RpcError) {
                // An RpcError passes its text to the page, while any other result type sends
                // nothing back.
                webAgent.sendRechargeResult(false, res.text, order!!.tradeNo)
            }
        } else if (id == NotificationCenter.WalletRequestErr) {
            dismissLoading()
            if (args.isEmpty()) return
            val message = args[0] as String
            AndroidUtilities.showToast("failed $message")
        }
    }

    /**
     * Encodes the text typed in the pay dialog with the exchanged key via getPasswordPayToken,
     * falling back to an empty string when the dialog is null. It stores the resulting request
     * with the current order's amount, trade number and currency.
     */
    private fun createPayRequest(req: BaseWalletFragment.ExchangePublicKeyData): FansOrderReqData {
        val digest = payDialog?.getCurrentText() ?: ""
        val encodedPwd = getPasswordPayToken(digest, req)
        this.payRequest = FansOrderReqData(encodedPwd, req.pubkeyid, order!!.amount, order!!.tradeNo, order!!.currency)
        return payRequest!!
    }
}
