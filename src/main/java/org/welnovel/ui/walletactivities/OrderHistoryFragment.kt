/*
 * Shows a wallet's money history page by page, as one list that mixes month-summary headers with
 * single order rows, filtered by an order type and bounded by a picked year and month. Requests go
 * out through walletRequestManager with a Gson-encoded RequestModels body. Replies arrive later
 * through NotificationCenter in didReceivedNotification, which is the only place rows are added to
 * orders. A page of orders that starts a new month first asks for that month's summary, and the
 * summary reply adds the header, then the buffered orders, and may fetch more pages. Observers are
 * added in canKeepAlive and removed, with pending requests cancelled, in markFinishing.
 */
package org.welnovel.ui.walletactivities

import android.annotation.SuppressLint
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.messenger.wallet.WalletRequestFactory
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import java.util.ArrayList

import org.welnovel.messenger.FileLog
import org.welnovel.messenger.R
import org.welnovel.messenger.RequestModels
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.OrderHistory
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ResMonthSum
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.wallet.crossfade
import org.welnovel.messenger.wallet.formatMoney
import org.welnovel.messenger.wallet.getCurrentMonth
import org.welnovel.messenger.wallet.getCurrentYear
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.messenger.wallet.getFormatDate
import org.welnovel.messenger.wallet.getLocalTime
import org.welnovel.messenger.wallet.getOrderType
import org.welnovel.messenger.wallet.getTimezone
import org.welnovel.messenger.MoneyDetail
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.BottomSheet
import android.widget.NumberPicker
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.moment.componets.fresh.SwipeToLoadLayout
import org.welnovel.ui.moment.componets.fresh.OnLoadMoreListener

/**
 * The constructor's type becomes both selectedType, which picks the highlighted filter button, and
 * orderType, which is sent in requests. A type of 0 starts with requestFirstPage and any other
 * value starts with requestAllOrders.
 */
class OrderHistoryFragment(type: Int) : ActionBarFragment(), NotificationCenter.NotificationCenterDelegate,
    OnLoadMoreListener {

    /**
     * Registers the same seven notification ids that markFinishing removes, so the two lists must
     * be changed together.
     */
    override fun canKeepAlive(): Boolean {
        notificationCenter.addObserver(this, NotificationCenter.updateMonthSum)
        notificationCenter.addObserver(this, NotificationCenter.updateOrderHistroy)
        notificationCenter.addObserver(this, NotificationCenter.monthSumFail)
        notificationCenter.addObserver(this, NotificationCenter.orderHistoryFail)
        notificationCenter.addObserver(this, NotificationCenter.netWorkError)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        notificationCenter.addObserver(this, NotificationCenter.loadWalletDataEnd)
        return true
    }

    /**
     * Year and month currently being filled with rows. The order-page handler moves them to the
     * month of the first order that does not match, and monthTitle and the summary request read
     * them.
     */
    private var queryYear = 0
    private var queryMonth = 0
    /**
     * Upper bound of the query: buildMonthDate turns these into the first day of the following
     * month.
     */
    private var pickerYear = 0
    private var pickerMonth = 0
    /**
     * Trade id of the last order row appended. It is sent with the next page request and goes back
     * to 0 in resetList.
     */
    private var tradeIdEnd = 0L
    /**
     * Chooses what onLoadMore repeats: 0 calls requestFirstPage and 1 calls requestOrdersByType
     * with the current orderType.
     */
    private var loadState = 0
    private lateinit var mContext: Context
    private var refreshing = false

    private lateinit var listView: RecyclerListView
    private lateinit var swipeRefreshLayout: SwipeToLoadLayout
    private lateinit var loadingView: ProgressBar
    private lateinit var emptyView: View
    private lateinit var emptyImgView: ImageView

    private lateinit var emptyTextView: TextView
    private lateinit var emptyHelpTextView: TextView
    private lateinit var adapter: OrderAdapter

    /**
     * Backing list for OrderAdapter. Each MoneyDetail holds either a monthSum (header, view type
     * 0) or an orderHistories entry (order row, view type 1).
     */
    private val orders = mutableListOf<MoneyDetail>()
    /**
     * Holds a page of orders that arrived while orders was empty, until the summary for their
     * month comes back and the header can be placed first.
     */
    private val orderHistories: MutableList<OrderHistory> = ArrayList()
    /**
     * Looked up by the order's user id, converted to Int, when an order row is tapped.
     */
    private val orderMap: MutableMap<Int, TLRPC.User> = mutableMapOf()
    private var firstLoad = true
    /**
     * Ids of the pending order-page and month-summary requests, kept so they can be cancelled.
     */
    private var orderRequestId = 0
    private var historyRequestId = 0
    /**
     * How many extra requestFirstPage calls the summary handler may make while orders holds fewer
     * than 10 rows. resetList sets it back to 3.
     */
    private var retryCount = 3
    private lateinit var dateView: ImageView
    private var orderType = 0
    private var selectedType: Int = 0

    init {
        selectedType=type
        orderType = type
    }

    /**
     * Stops listening before the pending requests are cancelled, so replies to them are not
     * delivered to this fragment.
     */
    override fun markFinishing() {
        super.markFinishing()
        notificationCenter.removeObserver(this, NotificationCenter.updateMonthSum)
        notificationCenter.removeObserver(this, NotificationCenter.updateOrderHistroy)
        notificationCenter.removeObserver(this, NotificationCenter.monthSumFail)
        notificationCenter.removeObserver(this, NotificationCenter.orderHistoryFail)
        notificationCenter.removeObserver(this, NotificationCenter.netWorkError)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
        notificationCenter.removeObserver(this, NotificationCenter.loadWalletDataEnd)
        connectionsManager.cancelRequest(historyRequestId, true)
        connectionsManager.cancelRequest(orderRequestId, true)
    }

    /**
     * Starts a fresh query: empties both lists and the cursor, restores the retry budget and
     * redraws the now empty list. It also cancels both pending requests, whose replies belong to
     * the previous query.
     */
    private fun resetList() {
        orders.clear()
        orderHistories.clear()
        tradeIdEnd = 0L
        retryCount = 3
        adapter.notifyDataSetChanged()
        connectionsManager.cancelRequest(orderRequestId, true)
        connectionsManager.cancelRequest(historyRequestId, true)
    }

    /**
     * Called by SwipeToLoadLayout when the user pulls for more. Any loadState other than 0 or 1
     * does nothing.
     */
    override fun onLoadMore() {
        when (loadState) {
            0 -> requestFirstPage()
            1 -> requestOrdersByType(orderType)
        }
    }


    /**
     * Pages through orders of orderType with an empty start date and the picker-based end date, 10
     * per page, continuing from tradeIdEnd. The request is sent with 2, one of the two type values
     * the notification handlers act on.
     */
    private fun requestFirstPage() {
        FileLog.log("tradIdEnd:$tradeIdEnd")
        val req = PTWalletRPC.inputPayment()
        req.head = 3401796361L

        val dateTime = buildMonthDate()
        val request = RequestModels.OrderQueryHistory(
            connectionsManager.authKeyId,
            "",
            dateTime,
            getTimezone(),
            orderType,
            0L,
            if (tradeIdEnd == 0L) 0L else tradeIdEnd,
            10
        )
        orderRequestId = walletRequestManager.sendRequest(
            req,
            Gson().toJson(request),
            2
        )
    }

    // First day of the month following the picked month, e.g. "20190501"
    private fun buildMonthDate(): String {
        // December rolls into the next year. For example, pickerMonth 12 of 2019 takes the else
        // branch and gives year 2020 with month 1, then "01" is appended for the day.
        var dateTime = if (pickerMonth < 12) {
            "$pickerYear" + getFormatDate(pickerMonth + 1)
        } else {
            "${pickerYear + 1}" + getFormatDate(1)
        }
        dateTime += "01"
        return dateTime
    }

    /**
     * Builds the page, resets query and picker to the current month, and sends the first request.
     * The context is force-unwrapped, so a null context throws here.
     */
    override fun createFragmentView(context: Context?): View {


        mContext = context!!
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_money_detail, parentLayout, false)
        actionBar.setTitle(LocaleController.getString("MoenyDetail", R.string.MoenyDetail))
        actionBar.createMenu().addItem(0, actionBar.addSubItem(LocaleController.getString("FilterSelect", R.string.FilterSelect)))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.backButton?.setOnClickListener(this::onBackClick)

        // Menu item id 0 is the filter entry added above. -1 is treated as the back action.
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                } else if (id == 0) {
                    showFilterDialog()
                }
            }
        })

        // Calendar icon laid over the top right of the page. OrderAdapter.getItemCount shows it
        // only in the empty state, because the first header row carries its own calendar icon.
        dateView = ImageView(context)
        dateView.setImageResource(R.drawable.icon_wallet_calendar)
        dateView.setBackgroundColor(AndroidUtilities.getColor(R.color.white))
        dateView.setOnClickListener(this::showDatePicker)
        (fragmentView as ViewGroup).addView(
            dateView,
            LayoutHelper.createFrame(
                -2,
                -2F,
                Gravity.RIGHT,
                0F,
                15F,
                15F,
                0F
            )
        )


        // Starts hidden. OrderAdapter.getItemCount toggles it each time the list is counted.
        emptyView = LayoutInflater.from(context).inflate(
            R.layout.view_empty,
            fragmentView as ViewGroup, false
        )
        (fragmentView as ViewGroup).addView(emptyView)
        emptyView.visibility = View.INVISIBLE
        emptyImgView = emptyView.findViewById(R.id.emptyImgView)
        emptyTextView = emptyView.findViewById(R.id.emptyText)
        emptyHelpTextView = emptyView.findViewById(R.id.emptyText2)
        emptyImgView.setBackgroundResource(R.drawable.icon_balancedetail_null)
        emptyTextView.text = LocaleController.getString("MoneyDetailEmptyText", R.string.MoneyDetailEmptyText)
        emptyHelpTextView.visibility = View.GONE

        listView = fragmentView.findViewById(R.id.swipe_target)
        swipeRefreshLayout = fragmentView.findViewById(R.id.swipeToLoadLayout)
        loadingView = fragmentView.findViewById(R.id.loadingView)
        swipeRefreshLayout.setOnLoadMoreListener(this)
        // Pull-to-refresh is never used. Load-more stays off until a reply handler turns it on.
        swipeRefreshLayout.setRefreshEnabled(false)
        swipeRefreshLayout.setLoadMoreEnabled(false)

        adapter = OrderAdapter(context)
        listView.setVerticalScrollBarEnabled(false)
        val layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        listView.setLayoutManager(layoutManager)
        listView.adapter = adapter

        queryYear = getCurrentYear()
        // Round-trips the month through getFormatDate and parseInt to store it as a plain Int,
        // e.g. month 4 stays 4.
        queryMonth = Integer.parseInt(getFormatDate(getCurrentMonth()))
        pickerMonth = Integer.parseInt(getFormatDate(queryMonth))
        pickerYear = getCurrentYear()
        listView.setOnItemClickListener(this::onOrderItemClick)


        // With no type filter, paging starts straight away. A filtered start first asks for the
        // whole history of that type.
        if (orderType == 0)
            requestFirstPage()
        else
            requestAllOrders(orderType)


        return fragmentView
    }

    /**
     * Asks for orders of the given type with both dates empty and no cursor, sent with 2 like
     * requestFirstPage.
     */
    private fun requestAllOrders(type: Int) {
        //全部明细
        val req = WalletRequestFactory.createRequest(3401796361L)

        val dateTime = buildMonthDate()

        val reqModel = RequestModels.OrderQueryHistory(
            connectionsManager.authKeyId,
            "",
            "",
            getTimezone(),
            type,
            0L,
            0L,
            10
        )
        orderRequestId = walletRequestManager.sendRequest(
            req,
            Gson().toJson(reqModel),
            2
        )
    }

    /**
     * Asks for orders between the first day of the query month and the first day after the picker
     * month, sent with 3. For example, query and picker both April 2019 give "20190401" to
     * "20190501".
     */
    private fun requestCurrentOrders() {
        //月份明细
        val req = WalletRequestFactory.createRequest(3401796361L)

        val dateTime = buildMonthDate()

        val reqModel = RequestModels.OrderQueryHistory(
            connectionsManager.authKeyId,
            "$queryYear${getFormatDate(queryMonth)}01",
            dateTime,
            getTimezone(),
            orderType,
            0L,
            0L,
            10
        )
        orderRequestId = walletRequestManager.sendRequest(
            req,
            Gson().toJson(reqModel),
            3
        )
    }

    /**
     * Same date range as requestCurrentOrders but for an explicit type. It is used for filter
     * changes and for load-more when loadState is 1.
     */
    private fun requestOrdersByType(type: Int) {
        val req = WalletRequestFactory.createRequest(3401796361L)
        val dateTime = buildMonthDate()

        val reqModel = RequestModels.OrderQueryHistory(
            connectionsManager.authKeyId,
            "$queryYear${getFormatDate(queryMonth)}01",
            dateTime,
            getTimezone(),
            type,
            0L,
            if (tradeIdEnd == 0L && queryMonth == getCurrentMonth() && queryYear == getCurrentYear()) 0L else tradeIdEnd,
            10
        )
        orderRequestId = walletRequestManager.sendRequest(
            req,
            Gson().toJson(reqModel),
            3
        )

    }

    /**
     * 月份汇总
     */
    private fun requestOrderHistory(req: PTWalletRPC.inputPayment) {
        // Asks for the in/out totals of queryYear/queryMonth for orderType, sent with 2. The
        // updateMonthSum handler acts on a reply with type 2 by appending a header. The caller
        // builds req with a different head value than the order requests.
        historyRequestId = walletRequestManager.sendRequest(
            req, Gson().toJson(
                RequestModels.ReqOrderMonthSum(
                    connectionsManager.authKeyId,
                    queryYear,
                    queryMonth,
                    getTimezone(),
                    orderType
                )
            ), 2
        )
    }

    // 过滤
    private fun showFilterDialog() {
        // Bottom sheet with eight type buttons. The current type is highlighted, and each button's
        // handler resets the list and queries its own type.
        val builder = BottomSheet.BottomSheetBuilder(parentActivity, false)
        val layout = LayoutInflater.from(parentActivity)
            .inflate(R.layout.bottom_sheet_money_filter, parentLayout, false)

        val selectType: TextView = layout.findViewById(R.id.selectType)
        val allView: Button = layout.findViewById(R.id.allView)
        val transferView: Button = layout.findViewById(R.id.transferView)
        val redPackView: Button = layout.findViewById(R.id.redView)
        val rechargeView: Button = layout.findViewById(R.id.rechargeView)
        val withdrawView: Button = layout.findViewById(R.id.withdrawView)
        val refundView: Button = layout.findViewById(R.id.refundView)
        val potatoReceipt: Button = layout.findViewById(R.id.potatoReceipt)
        val potatoPay: Button = layout.findViewById(R.id.potatoPay)
        selectType.text = LocaleController.getString("SelectTransactionType", R.string.SelectTransactionType)
        allView.text = LocaleController.getString("MoneyFilterAll", R.string.MoneyFilterAll)
        transferView.text = LocaleController.getString("Transfer", R.string.Transfer)
        rechargeView.text = LocaleController.getString("MoneyFilterRechge", R.string.MoneyFilterRechge)
        withdrawView.text = LocaleController.getString("MoneyFilterWithdraw", R.string.MoneyFilterWithdraw)
        refundView.text = LocaleController.getString("MoneyFilterRefund", R.string.MoneyFilterRefund)
        potatoReceipt.text = LocaleController.getString("receipt", R.string.receipt)
        potatoPay.text = LocaleController.getString("consumption", R.string.consumption)

        builder.setCustomView(layout)
        val dialog = showDialog(builder.create())

        applyFilterSelection(
            allView, transferView, redPackView, rechargeView,
            withdrawView, refundView, potatoReceipt, potatoPay
        )

        allView.setOnClickListener { filterAll(dialog, it) }
        transferView.setOnClickListener { filterTransfer(dialog, it) }
        redPackView.setOnClickListener { filterRedPacket(dialog, it) }
        refundView.setOnClickListener { filterRefund(dialog, it) }
        rechargeView.setOnClickListener { filterRecharge(dialog, it) }
        withdrawView.setOnClickListener { filterWithdraw(dialog, it) }
        potatoPay.setOnClickListener { filterPotatoPay(dialog, it) }
        potatoReceipt.setOnClickListener { filterReceipt(dialog, it) }
    }

    /**
     * Whitens every button's text and gives only the button for selectedType the selected
     * background. The numbers here match the orderType each filter handler sends, e.g. 3 is refund
     * and 4 is recharge.
     */
    private fun applyFilterSelection(
        allView: Button, transferView: Button, redPackView: Button, rechargeView: Button,
        withdrawView: Button, refundView: Button, potatoReceipt: Button, potatoPay: Button
    ) {
        val drawable = mContext.resources.getDrawable(R.drawable.shape_money_filter_selected)
        val color = AndroidUtilities.getColor(R.color.white)
        allView.setTextColor(color)
        transferView.setTextColor(color)
        redPackView.setTextColor(color)
        rechargeView.setTextColor(color)
        withdrawView.setTextColor(color)
        refundView.setTextColor(color)
        potatoReceipt.setTextColor(color)
        potatoPay.setTextColor(color)
        redPackView.text = LocaleController.getString("MoneyFilterReadPack", R.string.MoneyFilterReadPack)
        when (selectedType) {
            0 -> allView.background = drawable
            1 -> transferView.background = drawable
            2 -> redPackView.background = drawable
            3 -> refundView.background = drawable
            4 -> rechargeView.background = drawable
            5 -> withdrawView.background = drawable
            6 -> potatoPay.background = drawable
            7 -> potatoReceipt.background = drawable
        }
    }

    /**
     * loadState 1 makes pull-to-refresh repeat the filter request. queryYear and queryMonth go back
     * to the current month before the new query.
     */
    private fun dismissAndReset(dialog: Dialog) {
        dialog.dismiss()
        resetList()
        loadState = 1
        loadingView.visibility = View.VISIBLE
        if (swipeRefreshLayout.isLoadingMore) {
            swipeRefreshLayout.isLoadingMore = false
        }
        queryMonth = Integer.parseInt(getFormatDate(getCurrentMonth()))
        queryYear = getCurrentYear()
        pickerYear = queryYear
        pickerMonth = queryMonth
        // Load-more stays disabled until a reply handler turns it back on.
        swipeRefreshLayout.setLoadMoreEnabled(false)
    }

    /**
     * orderType must be set as well as selectedType, because later pages from onLoadMore read
     * orderType rather than the argument given here.
     */
    private fun filterAll(dialog: Dialog, view: View) {
        dismissAndReset(dialog)
        loadingView.visibility = View.VISIBLE
        loadingView.alpha = 1f
        selectedType = 0
        orderType = 0
        requestOrdersByType(0)
    }

    /**
     * Type 1. Same order of steps as filterAll.
     */
    private fun filterTransfer(dialog: Dialog, view: View) {
        dismissAndReset(dialog)
        loadingView.visibility = View.VISIBLE
        loadingView.alpha = 1f
        selectedType = 1
        orderType = 1
        requestOrdersByType(1)
    }

    /**
     * Type 2, whose button label is set in applyFilterSelection.
     */
    private fun filterRedPacket(dialog: Dialog, view: View) {
        dismissAndReset(dialog)

        loadingView.visibility = View.VISIBLE
        loadingView.alpha = 1f
        selectedType = 2
        orderType = 2
        requestOrdersByType(2)
    }

    /**
     * Type 3. Same order of steps as filterAll.
     */
    private fun filterRefund(dialog: Dialog, view: View) {
        dismissAndReset(dialog)

        loadingView.visibility = View.VISIBLE
        loadingView.alpha = 1f
        selectedType = 3
        orderType = 3
        requestOrdersByType(3)
    }

    /**
     * Type 4. Same order of steps as filterAll.
     */
    private fun filterRecharge(dialog: Dialog, view: View) {
        dismissAndReset(dialog)
        loadingView.visibility = View.VISIBLE
        loadingView.alpha = 1f
        selectedType = 4
        orderType = 4
        requestOrdersByType(4)
    }

    /**
     * Type 5. Same order of steps as filterAll.
     */
    private fun filterWithdraw(dialog: Dialog, view: View) {
        dismissAndReset(dialog)
        loadingView.visibility = View.VISIBLE
        loadingView.alpha = 1f
        selectedType = 5
        orderType = 5
        requestOrdersByType(5)
    }

    /**
     * Type 6, the potatoPay button.
     */
    private fun filterPotatoPay(dialog: Dialog, view: View) {
        dismissAndReset(dialog)
        loadingView.visibility = View.VISIBLE
        loadingView.alpha = 1f
        selectedType = 6
        orderType = 6
        requestOrdersByType(6)
    }

    /**
     * Type 7, the potatoReceipt button.
     */
    private fun filterReceipt(dialog: Dialog, view: View) {
        dismissAndReset(dialog)
        loadingView.visibility = View.VISIBLE
        loadingView.alpha = 1f
        selectedType = 7
        orderType = 7
        requestOrdersByType(7)
    }

    private fun onBackClick(view: View) {
        finishFragment()
    }

    /**
     * Month and year wheels open at the picker values. Years run from 2019 to the current year,
     * and a pickerMonth of 0 falls back to the current month. One Toast instance is created here
     * and reused by every month change.
     */
    private fun showDatePicker(v: View) {
        val builder = AlertDialog2.AlertDialogBuilder(parentActivity)
        val layout = LayoutInflater.from(parentActivity)
            .inflate(R.layout.datepicker, parentLayout, false)
        val monthView = layout.findViewById<NumberPicker>(R.id.monthView)
        monthView.minValue = 1
        monthView.maxValue = 12
        monthView.setTextColor(Color.parseColor("#333333"))
        monthView.value = if (pickerMonth == 0) getCurrentMonth() else pickerMonth

        val yearView = layout.findViewById<NumberPicker>(R.id.yearView)
        yearView.minValue = 2019
        yearView.maxValue = getCurrentYear()
        yearView.value = pickerYear
        yearView.setTextColor(Color.parseColor("#333333"))

        val toast = Toast.makeText(parentActivity, LocaleController.getString("EmptyData", R.string.EmptyData), Toast.LENGTH_SHORT)
        monthView.setOnValueChangedListener { picker, oldVal, newVal -> onMonthChanged(yearView, toast, picker, oldVal, newVal) }

        val doneButton = layout.findViewById<Button>(R.id.done)
        doneButton.text = LocaleController.getString("RefreshComplete", R.string.RefreshComplete)
        builder.setView(layout)
        val dialog = builder.create()
        dialog.layoutParamsHook = { params: LinearLayout.LayoutParams? -> clearMargins(params) }
        doneButton.setOnClickListener { confirmDatePick(monthView, yearView, dialog, it) }
        showDialog(dialog)
    }

    // Months before April 2019 are not selectable
    private fun onMonthChanged(yearView: NumberPicker, toast: Toast, monthView: NumberPicker, oldVal: Int, newVal: Int) {
        // Only month changes are checked. For example, with year 2019, scrolling the month to 2
        // shows the toast and snaps the wheel back to 4.
        if (oldVal != newVal && yearView.value == 2019 && newVal < 4) {
            toast.show()
            monthView.value = 4
        }
    }

    /**
     * Passed to the dialog as a layout hook. A null params object is left alone.
     */
    private fun clearMargins(params: LinearLayout.LayoutParams?) {
        params?.topMargin = 0
        params?.bottomMargin = 0
    }

    /**
     * Applies the picked month to both query and picker fields and sets loadState to 0, so later
     * load-more calls use requestFirstPage. Taps do nothing until the summary handler restores a
     * real click listener.
     */
    private fun confirmDatePick(monthView: NumberPicker, yearView: NumberPicker, dialog: AlertDialog2, view: View) {
        listView.setOnItemClickListener(this::onNoopItemClick)
        resetList()
        refreshing = true
        queryMonth = monthView.value
        pickerMonth = monthView.value
        pickerYear = yearView.value
        queryYear = yearView.value
        loadState = 0
        dialog.dismiss()
        loadingView.visibility = View.VISIBLE
        if (swipeRefreshLayout.isLoadingMore) {
            swipeRefreshLayout.isLoadingMore = false
        }
        swipeRefreshLayout.setLoadMoreEnabled(false)

        requestCurrentOrders()
        loadingView.visibility = View.VISIBLE
    }

    /**
     * Only order rows open details, and header rows have no orderHistories. The user is passed
     * only when orderMap holds the order's user id.
     */
    private fun onOrderItemClick(view: View, position: Int) {
        val data = orders[position]
        if (data.orderHistories != null) {
            val args = Bundle()
            args.putSerializable("model", data.orderHistories)
            val fragment = TransactionDetailsActivity(args)
            if (orderMap[data.orderHistories?.userId?.toInt()] != null)
                fragment.setUser(orderMap[data.orderHistories?.userId?.toInt()])
            presentFragment(fragment)
        }
    }

    /**
     * Behaves like onOrderItemClick. This is the listener that every updateMonthSum notification
     * installs.
     */
    private fun onOrderItemClickAlt(view: View, position: Int) {
        val data = orders[position]
        if (data.orderHistories != null) {
            val args = Bundle()
            args.putSerializable("model", data.orderHistories)
            val fragment = TransactionDetailsActivity(args)
            if (orderMap[data.orderHistories?.userId?.toInt()] != null)
                fragment.setUser(orderMap[data.orderHistories?.userId?.toInt()])
            presentFragment(fragment)
        }
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // args[0] is expected to be a ResMonthSum and args[1] the request type. Only type 2 is
        // handled.
        if (id == NotificationCenter.updateMonthSum) {
            val type = args[1] as? Int
            if (type == 2) {
                (args[0] as? ResMonthSum)?.let {
                    // The header is titled with the month in queryYear/queryMonth, the month the
                    // order-page handler selected before asking for this summary.
                    orders.add(MoneyDetail(key = monthTitle(), monthSum = it, orderHistories = null))
                }
                // Buffered orders are placed only when this header is the sole row. They are taken
                // in order and stop at the first one from another month. Each order's time must
                // begin with numeric year and month joined by "-", e.g. "2019-04-..." gives 2019
                // and 4, or parseInt throws.
                if (orderHistories.size > 0 && orders.size == 1) {
                    for (history in orderHistories) {
                        val date = history.time.split("-")
                        if (Integer.parseInt(date[0]) == queryYear && Integer.parseInt(date[1]) == queryMonth) {
                            orders.add(MoneyDetail(key = "$queryYear${getFormatDate(queryMonth)}", monthSum = null, orderHistories = history))
                            tradeIdEnd = history.tradeId
                        } else {
                            break
                        }
                    }
                }
                if (swipeRefreshLayout.isLoadingMore) {
                    swipeRefreshLayout.isLoadingMore = false
                }
                // The buffer is emptied whether or not every entry was used.
                orderHistories.clear()
                // Keeps fetching pages while rows are few. For example, a header plus 3 orders
                // makes 4 rows, so retryCount drops from 3 to 2 and another requestFirstPage goes
                // out. After three such rounds the list is shown however short it is.
                if (retryCount > 0 && orders.size < 10) {
                    retryCount--
                    requestFirstPage()
                } else {
                    if (loadingView.visibility == View.VISIBLE) crossfade(loadingView, listView)
                    adapter.notifyDataSetChanged()
                    swipeRefreshLayout.setLoadMoreEnabled(true)

                    if (firstLoad) {
                        firstLoad = false
                    }
                    refreshing = false
                }

            }
            // Restores order taps after confirmDatePick set the no-op listener. This runs for
            // every updateMonthSum, whatever its type.
            listView.setOnItemClickListener(this::onOrderItemClickAlt)


        } else if (id == NotificationCenter.monthSumFail) {
            adapter.notifyDataSetChanged()
        } else if (id == NotificationCenter.updateOrderHistroy) {

            // args[0] is expected to be the page of OrderHistory entries and args[1] the request
            // type. Types 2 and 3 are handled.
            val type = args[1] as? Int
            val orderSizeFromS = (args[0] as? MutableList<OrderHistory>)
            FileLog.log("ordersizeFromServer = ${orderSizeFromS?.size}")
            if (((type == 2 || type == 3) && orderSizeFromS != null)) {
                var won = true
                // With rows already shown, this page's orders are appended while they match the
                // query month. The first mismatch switches the query month to that order's month
                // and asks for its summary. The rest of this page is not kept, and the summary
                // handler may then call requestFirstPage, which continues from tradeIdEnd.
                if (orders.size != 0) {
                    for (history in orderSizeFromS) {
                        val date = history.time.split("-")
                        if (Integer.parseInt(date[0]) == queryYear && Integer.parseInt(date[1]) == queryMonth) {
                            tradeIdEnd = history.tradeId
                            orders.add(MoneyDetail(key = "$queryYear${getFormatDate(queryMonth)}", monthSum = null, orderHistories = history))
                        } else {
                            queryYear = Integer.parseInt(date[0])
                            queryMonth = Integer.parseInt(date[1])
                            requestOrderHistory(req = WalletRequestFactory.createRequest(1248181452L))
                            won = false
                            break
                        }
                    }
                } else {
                    // Nothing shown yet: the month of the first order is used, and the whole page
                    // waits in orderHistories until its header arrives. An empty page would throw
                    // at index 0 here.
                    val date = orderSizeFromS[0].time.split("-")
                    val req = WalletRequestFactory.createRequest(1248181452L)
                    queryYear = java.lang.Integer.parseInt(date[0])
                    queryMonth = java.lang.Integer.parseInt(date[1])
                    won = false
                    orderHistories.addAll(orderSizeFromS)
                    requestOrderHistory(req = req)
                }

                // won stays true only when rows already existed and every order on the page
                // matched the query month. In that case no summary is pending, and the list can be
                // shown now.
                if (won) {
                    if (swipeRefreshLayout.isLoadingMore) {
                        swipeRefreshLayout.isLoadingMore = false
                    }
                }
                if (won) {
                    adapter.notifyDataSetChanged()
                    if (loadingView.visibility == View.VISIBLE) crossfade(loadingView, listView)
                    swipeRefreshLayout.setLoadMoreEnabled(true)
                }
            }

        } else if (id == NotificationCenter.orderHistoryFail) {
            // args[2] must be an Int error code for getErrorMessage. A missing or non-Int value
            // throws at the cast.
            val type = args[1] as? Int
            if (type == 2 || type == 3) {
                loadingView.visibility = View.GONE
                if (swipeRefreshLayout.isLoadingMore) {
                    swipeRefreshLayout.isLoadingMore = false
                }
                adapter.notifyDataSetChanged()
                Toast.makeText(mContext, getErrorMessage(args[2] as Int), Toast.LENGTH_LONG).show()
            }

        } else if (id == NotificationCenter.loadWalletDataEnd) {

            // args[0] 2 marks the end of data. Load-more is switched off, and if nothing was
            // loaded a zero-total header is added, so orders has one row and the adapter shows the
            // empty view.
            when (args[0] as? Int) {
                2 -> {

                    if (swipeRefreshLayout.isLoadingMore) {
                        swipeRefreshLayout.isLoadingMore = false
                    }
                    swipeRefreshLayout.setLoadMoreEnabled(false)
                    if (orders.size == 0) {
                        // Query fields of 0 fall back to the current month for the title.
                        val key = if (queryYear == 0 || queryMonth == 0) {
                            getFormatDate(queryMonth)
                            String.format(
                                LocaleController.getString("YearMonth", R.string.YearMonth),
                                getCurrentYear(),
                                getFormatDate(getCurrentMonth())
                            )
                        } else {
                            monthTitle()
                        }
                        orders.add(
                            MoneyDetail(
                                key = key,
                                monthSum = ResMonthSum(0.0, 0.0),
                                orderHistories = null
                            )
                        )
                    }
                    crossfade(loadingView, listView)
                    adapter.notifyDataSetChanged()
                }
                // args[0] 3 restarts paging with requestFirstPage, using the current tradeIdEnd.
                3 -> {
                    requestFirstPage()
                }
            }
        } else if (id == NotificationCenter.walletError) {
            // Handled exactly like orderHistoryFail, including the Int cast of args[2].
            val type = args[1] as? Int
            if (type == 2 || type == 3) {
                loadingView.visibility = View.GONE
                if (swipeRefreshLayout.isLoadingMore) {
                    swipeRefreshLayout.isLoadingMore = false
                }
                adapter.notifyDataSetChanged()
                Toast.makeText(mContext, getErrorMessage(args[2] as Int), Toast.LENGTH_LONG).show()
            }

        }


    }

    /**
     * Header title from the localized YearMonth pattern, filled with queryYear and the formatted
     * queryMonth.
     */
    private fun monthTitle(): String {
        return String.format(
            LocaleController.getString("YearMonth", R.string.YearMonth),
            queryYear,
            getFormatDate(queryMonth)
        )
    }

    /**
     * Sets the mode onLoadMore uses: 0 for requestFirstPage, 1 for requestOrdersByType. No request
     * is sent.
     */
    fun setLoadState(i: Int) {
        loadState = i
    }

    /**
     * Sets the month buildMonthDate bounds the query by. No request is sent.
     */
    fun setPickerMonth(i: Int) {
        pickerMonth = i
    }

    fun setPickerYear(i: Int) {
        pickerYear = i
    }

    /**
     * Sets the month that monthTitle, the summary request and the month-matching loops use. No
     * request is sent.
     */
    fun setQueryMonth(i: Int) {
        queryMonth = i
    }

    fun setQueryYear(i: Int) {
        queryYear = i
    }

    fun getLoadState(): Int = loadState

    fun getPickerMonth(): Int = pickerMonth

    fun getQueryMonth(): Int = queryMonth

    fun getQueryYear(): Int = queryYear

    fun getPickerYear(): Int = pickerYear

    /**
     * Reads the outer orders list directly, so notifyDataSetChanged must follow every change to
     * it.
     */
    inner class OrderAdapter(context: Context) : RecyclerListView.SelectionAdapter() {

        var context: Context = context

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean = true
        /**
         * Also toggles the empty view and calendar overlay as a side effect, so they update
         * whenever the list is counted.
         */
        override fun getItemCount(): Int {

            // Only the month header is present: show the empty state instead
            if (orders.size == 1) {
                emptyView.visibility = View.VISIBLE
                dateView.visibility = View.VISIBLE
                return 0
            } else {
                emptyView.visibility = View.GONE
                dateView.visibility = View.GONE
                FileLog.log("ordersizeFromAdapter = ${orders.size}")
                return orders.size
            }
        }

        /**
         * isEnd takes precedence over the other fields. onCreateViewHolder gives a layout only to
         * types 0 and 1.
         */
        override fun getItemViewType(position: Int): Int {
            val data = orders[position]
            return when {
                data.isEnd -> 2
                data.monthSum != null -> 0
                data.orderHistories != null -> 1
                else -> -1
            }
        }

        @SuppressLint("SetTextI18n")
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = orders[position]
            when (holder.itemViewType) {
                0 -> { // 月份
                    val itemView = holder.itemView
                    val timeView = itemView.findViewById<TextView>(R.id.timeView)
                    val payView = itemView.findViewById<TextView>(R.id.payView)
                    val incomeView = itemView.findViewById<TextView>(R.id.incomeView)
                    val dateView = itemView.findViewById<ImageView>(R.id.dateView)
                    val payTitleView = itemView.findViewById<TextView>(R.id.payTitleView)
                    val incomeTitleView = itemView.findViewById<TextView>(R.id.incomeTitleView)
                    // Each header's icon opens the picker, but it is visible only on the first
                    // row. Later headers keep its space with INVISIBLE.
                    dateView.setOnClickListener(this@OrderHistoryFragment::showDatePicker)
                    timeView.text = data.key
                    payTitleView.text = LocaleController.getString("ExpenditureTitle", R.string.ExpenditureTitle)
                    // Totals are shown after a yen sign, and a missing summary shows 0.0.
                    payView.text = "\u00A5${formatMoney(data.monthSum?.out ?: 0.0)}"
                    incomeTitleView.text = LocaleController.getString("IncomeTitle", R.string.IncomeTitle)
                    incomeView.text = "\u00A5${formatMoney(data.monthSum?.`in` ?: 0.0)}"
                    if (position == 0)
                        dateView.visibility = View.VISIBLE
                    else
                        dateView.visibility = View.INVISIBLE
                }
                1 -> {
                    val itemView = holder.itemView
                    val moneyView = itemView.findViewById<TextView>(R.id.moneyView)
                    val timeView = itemView.findViewById<TextView>(R.id.timeView)
                    val typeView = itemView.findViewById<TextView>(R.id.typeView)
                    timeView.text = getLocalTime(data.orderHistories?.time ?: "")
                    // The triple holds the type label, the color string passed to parseColor and
                    // the sign prefix.
                    val typeAndColorAndSign =
                        getOrderType(
                            data.orderHistories?.action ?: 0L,
                            data.orderHistories?.extra ?: ""
                        )
                    moneyView.setTextColor(Color.parseColor(typeAndColorAndSign.second))
                    // The sign from getOrderType is put in front of the formatted amount.
                    moneyView.text = "${typeAndColorAndSign.third}" + formatMoney(data.orderHistories?.money ?: 0.0)
                    typeView.text = typeAndColorAndSign.first
                }
            }
        }

        /**
         * Both row kinds get the full width and the same fixed height from the px130 dimension.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            when (viewType) {
                0 -> {
                    view = LayoutInflater.from(context).inflate(R.layout.money_bag_month, parent, false)
                }
                1 -> {
                    view = LayoutInflater.from(context).inflate(R.layout.money_detail_info_v2, parent, false)
                }
            }
            view?.layoutParams =
                RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, context.resources.getDimension(R.dimen.px130).toInt())
            return RecyclerListView.Holder(view)
        }
    }

    //DO NOTHING
    private fun onNoopItemClick(view: View, position: Int) {

    }

    private fun onNoopItemClickAlt(view: View, position: Int) {

    }

}
