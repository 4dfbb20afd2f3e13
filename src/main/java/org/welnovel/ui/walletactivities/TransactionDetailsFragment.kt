/*
 * Shows one wallet transaction's details. onFragmentCreate reads the OrderHistory passed under
 * "model" and subscribes to the order-detail success and failure notifications. createView
 * inflates the layout, fills the description and amount from that record, and sends the detail
 * request. didReceivedNotification fills in type, time, order number and sometimes a remark once
 * the reply carrying tag 4 arrives. onFragmentDestroy unsubscribes both observers.
 */
package org.welnovel.ui.walletactivities

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.google.gson.Gson
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.ModelReq
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.OrderDetailData
import org.welnovel.messenger.OrderHistory
import org.welnovel.messenger.R
import org.welnovel.messenger.RefundExtra
import org.welnovel.messenger.wallet.WalletRequestFactory
import org.welnovel.messenger.wallet.formatMoney
import org.welnovel.messenger.wallet.formatTime
import org.welnovel.messenger.wallet.getOrderState
import org.welnovel.messenger.wallet.getnDescriptionType
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment

class TransactionDetailsFragment(args: Bundle) : BaseFragment(args), NotificationCenter.NotificationCenterDelegate {

    var transaction: TLRPC.User? = null
    private var fromTrade = false//该账单是否来自交易（记录来自交易账单）
    private lateinit var transactionTypeView: TextView
    private lateinit var transactionDescriptionView: TextView
    private lateinit var transactionTimeView: TextView
    private lateinit var transactionNumberView: TextView
    private lateinit var transactionTypeTitleView: TextView
    private lateinit var transactionNumberTitleView: TextView
    private lateinit var transactionTimeTitleView: TextView
    private lateinit var moneyView: TextView
    private lateinit var remarkView:TextView
    private lateinit var remarkTitleView:TextView
    private lateinit var layoutRemark:RelativeLayout
    /**
     * Assigned in onFragmentCreate, which must run before createView reads it, or lateinit access
     * throws.
     */
    private lateinit var orderHistory: OrderHistory

    private fun onBackClick(v: View) {
        finishFragment()
    }

    //绑定视图
    private fun bindViews() {
        // Every later text update writes to these lateinit views, so bindViews must run after
        // inflation. A missing id makes the TextView cast throw.
        transactionTypeView = fragmentView.findViewById<View>(R.id.transactionTypeView) as TextView//账单类型
        transactionTimeView = fragmentView.findViewById<View>(R.id.transactionTimeView) as TextView//交易时间:
        transactionNumberView = fragmentView.findViewById<View>(R.id.transactionNumberView) as TextView//交易单号
        transactionTypeTitleView = fragmentView.findViewById<View>(R.id.transactionTypeTitleView) as TextView
        transactionNumberTitleView = fragmentView.findViewById<View>(R.id.transactionNumberTitleView) as TextView
        transactionTimeTitleView = fragmentView.findViewById<View>(R.id.transactionTimeTitleView) as TextView
        remarkView = fragmentView.findViewById<View>(R.id.remarkView) as TextView
        remarkTitleView = fragmentView.findViewById<View>(R.id.remarkTitleView) as TextView
        remarkTitleView.setText(LocaleController.getString("Remark", R.string.Remark))
        layoutRemark = fragmentView.findViewById<View>(R.id.layoutRemark) as RelativeLayout
        moneyView = fragmentView.findViewById<View>(R.id.moneyView) as TextView
        transactionDescriptionView = fragmentView.findViewById<View>(R.id.transactionDescriptionView) as TextView
        transactionTypeTitleView.setText(LocaleController.getString("TransactionType", R.string.TransactionType))
        transactionNumberTitleView.setText(LocaleController.getString("TransactionNum", R.string.TransactionNum))
        transactionTimeTitleView.setText(LocaleController.getString("TransactionTime", R.string.TransactionTime))

        // Only the value fields get this bold face; the title and remark views keep the layout's
        // font.
        val textFont = AndroidUtilities.getTypeface("fonts/PingFangBold.ttf")
        transactionTypeView.typeface = textFont
        transactionTimeView.typeface = textFont
        transactionNumberView.typeface = textFont
        moneyView.typeface = textFont
        transactionDescriptionView.typeface = textFont

    }

    private fun loadTransactionDetail() {
        // The JSON body pairs the connection's auth key id with this record's trade id and action.
        val request = WalletRequestFactory.createRequest(1660474302L)
        val paramJson = Gson().toJson(
            ModelReq.ReqOrderDetail(
                connectionsManager.authKeyId,
                orderHistory.tradeId,
                orderHistory.action
            )
        )
        // 4 is the request tag checked in didReceivedNotification
        walletRequestManager.sendRequest(request, paramJson, 4)
    }

    override fun createView(context: Context?): View {
        fragmentView = View.inflate(context, R.layout.activity_transaction_details_v2, null)
        actionBar.setTitle(LocaleController.getString("Transactions", R.string.Transactions))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // Only item id -1 closes the fragment; any other id is ignored.
                if (id == -1)
                    finishFragment()
            }
        })
        // The back button also gets a direct listener that closes the fragment through
        // onBackClick.
        actionBar.backButton?.setOnClickListener {onBackClick(it)}
        bindViews()
        // Description and amount appear at once from the passed record, while type, time and
        // number wait for the detail reply.
        transactionDescriptionView.text=getnDescriptionType(orderHistory.action)
        // For this one action, extra is parsed as RefundExtra JSON. Malformed JSON makes Gson
        // throw, and a null or empty extra yields null, so the field read below fails.
        if (orderHistory.action == 34359738368L){
            val refundExtra = Gson().fromJson(orderHistory.extra, RefundExtra::class.java)
            if (refundExtra.fromTradeAction == 16L)
                fromTrade = true
        }
        moneyView.text = formatMoney(orderHistory.money)
        // The request is sent on every createView, so rebuilding the view fetches the detail
        // again.
        loadTransactionDetail()
        return fragmentView
    }

    override fun onFragmentCreate(): Boolean {
        // Paired with the removals in onFragmentDestroy, so both notifications are heard for the
        // fragment's whole life.
        notificationCenter.addObserver(this, NotificationCenter.updateOrderDetail)
        notificationCenter.addObserver(this, NotificationCenter.orderDetailFail)
        // A missing or differently typed "model" argument makes this cast throw.
        orderHistory = arguments.getSerializable("model") as OrderHistory
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.updateOrderDetail)
        notificationCenter.removeObserver(this, NotificationCenter.orderDetailFail)
    }

    @SuppressLint("SetTextI18n")
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // args[1] is read as the request tag, and a non-Int becomes null, matching no tag.
        // Filtering on 4 in both branches ignores replies to other requests posted under the same
        // ids.
        val requestId = args[1] as? Int
        if (id == NotificationCenter.orderDetailFail) {
            //加载更多函数调用失败监听
            if (requestId == 4) {
                AndroidUtilities.showToast(LocaleController.getString("loadMoreFailed", R.string.loadMoreFailed))
            }
        } else if (id == NotificationCenter.updateOrderDetail) {
            if (requestId == 4) {
                val orderDetailData = args[0] as? OrderDetailData
                if (orderDetailData != null){
                    // The action and status are mapped to a triple, and only its third element is
                    // shown as the type.
                    val info = getOrderState(orderHistory.action, orderDetailData.status)
                    transactionTypeView.text = info.third
                    // finishTime is used whenever it is not empty and is trimmed first, while time
                    // is used as given. Example: a finishTime of " " is not empty, so "" is
                    // formatted instead of falling back to time.
                    if (orderDetailData.finishTime.isEmpty())
                        transactionTimeView.setText(formatTime(currentAccount, orderDetailData.time))
                    else
                        transactionTimeView.setText(formatTime(currentAccount, orderDetailData.finishTime.trim()))
                    transactionNumberView.text = orderDetailData.orderNumber
                    // The remark row appears only for these two action codes with a non-empty
                    // extra. Nothing here hides it again, so otherwise it keeps the visibility set
                    // by the layout.
                    if (orderDetailData.action == 4398046511104L
                        || orderDetailData.action == 128L){
                        if (orderDetailData.extra != ""){
                            layoutRemark.visibility = View.VISIBLE
                            remarkView.text = orderDetailData.extra
                        }
                    }
                }
            }
        }
    }

}
