/*
 * Shows the details of one wallet transaction. onFragmentCreate reads an OrderHistory from the
 * arguments and registers two NotificationCenter observers. createView binds the views, fills the
 * description and amount from that record straight away, then sends an order-detail request
 * through walletRequestManager. The answer arrives later as updateOrderDetail or orderDetailFail.
 * didReceivedNotification then fills in the status, time, order number and optional remark, or
 * shows a toast. The request is sent only at the end of createView, after initView has bound the
 * lateinit views the handler writes to.
 */
package org.welnovel.ui.walletactivities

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
import org.welnovel.messenger.wallet.formatTime
import org.welnovel.messenger.wallet.getOrderState
import org.welnovel.messenger.wallet.getnDescriptionType
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment

class TransactionDetailsActivity(args: Bundle) : BaseFragment(args), NotificationCenter.NotificationCenterDelegate {

    private lateinit var  transactionTypeView:TextView
    private lateinit var  transactionTimeView:TextView
    private lateinit var  transactionNumberView:TextView
    private lateinit var  transactionTypeTitleView:TextView
    private lateinit var  transactionNumberTitleView:TextView
    private lateinit var  transactionTimeTitleView:TextView
    private lateinit var  transactionDescriptionView:TextView

    private var remoteUser: TLRPC.User? = null
    private var isWithdrawalRefund = false
    /**
     * Transaction record taken from the arguments; its action, tradeId, extra and money drive both
     * the immediate labels and the detail request.
     */
    private lateinit var orderHistory: OrderHistory

    private lateinit var remarkView: TextView
    private lateinit var remarkTitleView: TextView
    private lateinit var layoutRemark: RelativeLayout

    private lateinit var moneyView: TextView

    /**
     * Observers are registered before the request exists, so a reply cannot slip past. The
     * arguments must hold an OrderHistory under "model", otherwise the non-null cast throws.
     */
    override fun onFragmentCreate(): Boolean {
        notificationCenter.addObserver(this, NotificationCenter.updateOrderDetail)
        notificationCenter.addObserver(this, NotificationCenter.orderDetailFail)
        val serializable = arguments.getSerializable("model")
        orderHistory = serializable as OrderHistory
        return super.onFragmentCreate()
    }

    /**
     * Removes both observers added in onFragmentCreate, so no reply reaches the fragment after it
     * is destroyed.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.updateOrderDetail)
        notificationCenter.removeObserver(this, NotificationCenter.orderDetailFail)
    }

    override fun createView(context: Context?): View {
        fragmentView = View.inflate(context, R.layout.activity_transaction_details_v2,null)
        actionBar.setTitle(LocaleController.getString("Transactions", R.string.Transactions))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick(){
            override fun onItemClick(id: Int) {
                // Only item id -1 closes the fragment; other ids are ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        // Tapping the back title text also closes the fragment, when the action bar has that view.
        actionBar.backTitleTextView?.let { it.setOnClickListener { finishFragment() } }
        // Must run before any view field below is touched, because all of them are lateinit and
        // assigned only there.
        initView()
        transactionDescriptionView.text = getnDescriptionType(orderHistory.action)
        // refund order whose original trade was a withdrawal
        if(orderHistory.action == 34359738368L){
            val getson = Gson()
            val refundExtra =  getson.fromJson(orderHistory.extra, RefundExtra::class.java)
            if(refundExtra.fromTradeAction == 16L){
                isWithdrawalRefund = true
            }
        }
        // The amount comes from the list record only; the detail reply never changes it.
        moneyView.text = org.welnovel.messenger.wallet.formatMoney(orderHistory.money)
        // Called last, so every view the reply handler writes to is already bound.
        loadOrderDetatil()
        return fragmentView
    }

    /**
     * Builds the JSON payload from the auth key id, trade id and action of this transaction. It
     * tags the request with type 4, which didReceivedNotification later uses to pick out the
     * reply.
     */
    private fun loadOrderDetatil(){
        val inputPayment = PTWalletRPC.inputPayment()
        inputPayment.head = 1660474302L
        // request type 4: order detail
        walletRequestManager.sendRequest(inputPayment, Gson().toJson(ModelReq.ReqOrderDetail(connectionsManager.authKeyId, orderHistory.tradeId, orderHistory.action)), 4)
    }

    private fun initView(){
        transactionTypeView = fragmentView.findViewById(R.id.transactionTypeView)
        transactionTimeView = fragmentView.findViewById(R.id.transactionTimeView)
        transactionNumberView = fragmentView.findViewById(R.id.transactionNumberView)
        transactionTypeTitleView = fragmentView.findViewById(R.id.transactionTypeTitleView)
        transactionNumberTitleView = fragmentView.findViewById(R.id.transactionNumberTitleView)
        transactionTimeTitleView = fragmentView.findViewById(R.id.transactionTimeTitleView)
        remarkView = fragmentView.findViewById(R.id.remarkView)
        remarkTitleView = fragmentView.findViewById(R.id.remarkTitleView)
        remarkTitleView.text = LocaleController.getString("Remark", R.string.Remark)
        layoutRemark = fragmentView.findViewById(R.id.layoutRemark)
        moneyView = fragmentView.findViewById(R.id.moneyView)
        transactionDescriptionView = fragmentView.findViewById(R.id.transactionDescriptionView)
        transactionTypeTitleView.text = LocaleController.getString("TransactionType",R.string.TransactionType)
        transactionNumberTitleView.text = LocaleController.getString("TransactionNum",R.string.TransactionNum)
        transactionTimeTitleView.text = LocaleController.getString("TransactionTime",R.string.TransactionTime)

        // One bold typeface is shared by all value labels; the title labels keep the layout font.
        val securePass = AndroidUtilities.getTypeface("fonts/PingFangBold.ttf")
        transactionTypeView.typeface = securePass
        transactionTimeView.typeface = securePass
        transactionNumberView .typeface = securePass
        moneyView.typeface = securePass
        transactionDescriptionView.typeface = securePass
    }



    /**
     * Stores the peer user on this instance; the shown code only keeps it.
     */
    fun setUser(user:TLRPC.User?){
        this.remoteUser = user
    }

    /**
     * Both notifications carry the request type in args[1], and a success also carries
     * OrderDetailData in args[0]. Events whose type is not 4, or is missing, are ignored, so other
     * wallet requests posting the same ids leave this screen alone.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        val type = args[1] as? Int
        when (id) {
            NotificationCenter.orderDetailFail -> {
                type?.let {
                    if (it == 4) {
                        AndroidUtilities.toast(LocaleController.getString("loadMoreFailed", R.string.loadMoreFailed))
                    }
                }

            }
            NotificationCenter.updateOrderDetail -> {
                type?.let {
                    if (it == 4) {
                        val data = args[0] as? OrderDetailData
                        data?.apply {
                            // getOrderState maps the list action plus the detail status to a pair
                            // whose first element is the displayed status text.
                            val stateMap = getOrderState(orderHistory.action, status)
                            transactionTypeView.text = stateMap.first
                            // An empty finishTime falls back to the creation time; otherwise the
                            // trimmed finish time is shown.
                            if(finishTime.isEmpty()){
                                transactionTimeView.text = formatTime(currentAccount,time)
                            }else{
                                transactionTimeView.text = formatTime(currentAccount,finishTime.trim())
                            }
                            transactionNumberView.text = orderNumber
                            // remark is shown only for these two order actions
                            if(action == 4398046511104L || action == 128L){
                                // With an empty extra the remark row is left as the layout defines
                                // it.
                                if(extra != ""){
                                    layoutRemark.visibility = View.VISIBLE
                                    remarkView.text = extra
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
