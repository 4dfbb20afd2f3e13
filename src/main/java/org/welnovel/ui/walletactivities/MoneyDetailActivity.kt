/*
 * Shows the wallet's money detail list: transaction orders grouped under monthly headers that
 * carry income and expense totals, with paging, a transaction-type filter and a month picker. Each
 * load sends an order-history request through walletRequestManager and handles the reply in
 * didReceivedNotification. When a page reaches a month with no header yet, that handler asks for
 * the month's sum, and the sum reply appends the header and that month's orders. Results go into
 * the flat datas list, which Adapter draws either as a header row or as an order row.
 * currentYear/currentMonth, tradeIdEnd and the two request tokens are shared across these steps,
 * so initDate must run before any fresh search.
 */
package org.welnovel.ui.walletactivities

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.ModelReq
import org.welnovel.messenger.MoneyDetail
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.OrderHistory
import org.welnovel.messenger.R
import org.welnovel.messenger.ResMonthSum
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.messenger.wallet.crossfade
import org.welnovel.messenger.wallet.formatMoney
import org.welnovel.messenger.wallet.getCurrentMonth
import org.welnovel.messenger.wallet.getCurrentYear
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.messenger.wallet.getFormatDate
import org.welnovel.messenger.wallet.getLocalTime
import org.welnovel.messenger.wallet.getOrderType
import org.welnovel.messenger.wallet.getTimezone
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.components.LayoutHelper
import android.widget.NumberPicker
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.moment.componets.fresh.OnLoadMoreListener
import org.welnovel.ui.moment.componets.fresh.SwipeToLoadLayout

/**
 * type picks the initial transaction filter: 0 loads the full paged history, and any other value
 * loads with loadFilterActionsType2.
 */
class MoneyDetailActivity(type:Int) : BaseFragment(), NotificationCenter.NotificationCenterDelegate, OnLoadMoreListener {

    private lateinit var mContext: Context
    private lateinit var listView: RecyclerListView

    /**
     * Flat list of rows in display order. Header rows carry a monthSum and order rows carry
     * orderHistories, and Adapter picks the view type from which one is set.
     */
    private val datas: MutableList<MoneyDetail> = ArrayList()
    /**
     * Holds the first page's orders while the month-sum request for their month is in flight. The
     * updateMonthSum handler empties it.
     */
    private val orderHistories: MutableList<OrderHistory> = ArrayList()
    /**
     * Looked up by an order's userId when a row is tapped, so the details screen can be given the
     * counterpart user.
     */
    private val remoteUsers: MutableMap<Int, TLRPC.User> = LinkedHashMap()

    private lateinit var mSwipeRefreshLayout: SwipeToLoadLayout
    private lateinit var loadingView: ProgressBar

    /**
     * Tokens of the latest month-sum and history requests, kept so initDate and onFragmentDestroy
     * can cancel them.
     */
    private var monthSumToken = 0
    private var historyToken = 0

    /**
     * The month whose header is currently being filled. It moves to each new month that a fetched
     * page reaches.
     */
    var currentMonth = 0
    var currentYear = 0
    /**
     * The month chosen in the picker. It seeds the picker wheels and sets the end bound built by
     * getDayEnd.
     */
    var currentDateViewYear = 0
    var currentDateViewMonth = 0
    /**
     * Trade id of the last order appended to datas, sent as the paging cursor. 0 means start from
     * the newest.
     */
    private var tradeIdEnd: Long = 0

    private var firstLoad = true
    /**
     * Lets up to three more pages be fetched automatically while the list still has fewer than 10
     * rows.
     */
    private var firstLoadMaxCount = 3

    var adapterType = 0 //0默认 1筛选
    private var isFilterMonth = false
    /**
     * orderType is sent in every request and read by onLoadMore, while currentFilterType only
     * chooses which filter button is highlighted. Both are set together on each filter tap.
     */
    private var orderType :Int =type
    private  var currentFilterType= type

    private lateinit var adapter: Adapter
    private lateinit var emptyView1: View
    private lateinit var emptyImg1: ImageView
    private lateinit var empty1Text: TextView
    private lateinit var empty1Text2: TextView
    private lateinit var dateView: ImageView

    /**
     * Subscribes to every wallet notification that didReceivedNotification handles. Each observer
     * added here is removed in onFragmentDestroy.
     */
    override fun onFragmentCreate(): Boolean {
        notificationCenter.addObserver(this, NotificationCenter.updateMonthSum)
        notificationCenter.addObserver(this, NotificationCenter.updateOrderHistroy)
        notificationCenter.addObserver(this, NotificationCenter.monthSumFail)
        notificationCenter.addObserver(this, NotificationCenter.orderHistoryFail)
        notificationCenter.addObserver(this, NotificationCenter.netWorkError)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        notificationCenter.addObserver(this, NotificationCenter.loadWalletDataEnd)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.updateMonthSum)
        notificationCenter.removeObserver(this, NotificationCenter.updateOrderHistroy)
        notificationCenter.removeObserver(this, NotificationCenter.monthSumFail)
        notificationCenter.removeObserver(this, NotificationCenter.orderHistoryFail)
        notificationCenter.removeObserver(this, NotificationCenter.netWorkError)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
        notificationCenter.removeObserver(this, NotificationCenter.loadWalletDataEnd)
        // Cancels both pending requests so their replies are not processed after this screen is
        // gone.
        connectionsManager.cancelRequest(monthSumToken, true)
        connectionsManager.cancelRequest(historyToken, true)
    }

    /**
     * Builds the toolbar with a filter menu item, a calendar button, the empty-state view and the
     * list, then starts the first load. Menu id -1 is the back button and id 0 is the filter item.
     */
    override fun createView(context: Context): View? {
        mContext = context
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_money_detail, parentLayout as ViewGroup, false)

        actionBar.setTitle(LocaleController.getString("MoenyDetail", R.string.MoenyDetail))
        actionBar.createMenu().addItemView(0, actionBar.createTextMenu(LocaleController.getString("FilterSelect", R.string.FilterSelect)))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.backTitleTextView?.setOnClickListener { finishFragment() }
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                } else if (id == 0) {
                    showMoneyFilter()
                }
            }
        })

        dateView = ImageView(context)
        dateView.setImageResource(R.drawable.icon_wallet_calendar)
        dateView.setBackgroundColor(AndroidUtilities.getColorResource(R.color.white))
        // Opens a month/year picker. Done clears the list and reloads history starting from the
        // chosen month.
        dateView.setOnClickListener {
            val builder = AlertDialog.Builder(parentActivity)
            val datapickerDialogView = LayoutInflater.from(parentActivity).inflate(R.layout.datepicker, parentLayout as ViewGroup, false)

            val picker = datapickerDialogView.findViewById<NumberPicker>(R.id.monthView)
            picker.minValue = 1
            picker.maxValue = 12
            picker.setTextColor(Color.parseColor("#333333"))
            picker.value = if (currentDateViewMonth == 0) getCurrentMonth() else currentDateViewMonth

            val picker1 = datapickerDialogView.findViewById<NumberPicker>(R.id.yearView)
            // The year wheel runs from 2019 up to the current year.
            picker1.minValue = 2019
            picker1.maxValue = getCurrentYear()
            picker1.value = currentDateViewYear
            picker1.setTextColor(Color.parseColor("#333333"))

            val empty = Toast.makeText(parentActivity, LocaleController.getString("EmptyData",R.string.EmptyData), Toast.LENGTH_SHORT)

            // In 2019, months below 4 are refused: a toast is shown and the wheel is pushed back
            // to 4. The check runs only when the month wheel moves.
            picker.setOnValueChangedListener { picker, oldVal, newVal ->
                if (oldVal != newVal) {
                    if (picker1.value == 2019) {

                        if (newVal < 4) {
                            empty.show()
                            picker.value = 4
                        }
                    }
                }
            }
            val button = datapickerDialogView.findViewById<Button>(R.id.done)
            button.text =LocaleController.getString("RefreshComplete",R.string.RefreshComplete)

            builder.setView(datapickerDialogView)

            val dialog = builder.create()

            dialog.customViewMarginListener = AlertDialog.CustomViewMarginListener { layoutParams: LinearLayout.LayoutParams? ->
                layoutParams?.topMargin = 0
                layoutParams?.bottomMargin = 0
            }

            button.setOnClickListener {
                // Item taps are turned off while the list is cleared and rebuilt. The
                // updateMonthSum handler puts the real tap handler back.
                listView.setOnItemClickListener(object : RecyclerListView.OnItemClickListener {
                    override fun onItemClick(view: View?, position: Int) {}
                })
                // initDate has to run before the new month is set, so that leftover rows and
                // in-flight replies from the old search are dropped.
                initDate()
                isFilterMonth = true
                currentMonth = picker.value
                currentDateViewMonth = picker.value
                currentDateViewYear = picker1.value
                currentYear = picker1.value
                // adapterType 0 makes later load-more calls go through loadMoreOrderHistory, which
                // pages back from the picked month's end bound.
                adapterType = 0
                dialog.dismiss()
                loadingView.visibility = View.VISIBLE
                // Paging stays off until a reply re-enables it, so a scroll cannot start a second
                // request for the same search.
                if (mSwipeRefreshLayout.isLoadingMore) mSwipeRefreshLayout.setLoadingMore(false)
                mSwipeRefreshLayout.setLoadMoreEnabled(false)
                loadFilterMonthOrderHistory()
                loadingView.visibility = View.VISIBLE
            }

            showDialog(dialog)
        }
        (fragmentView as ViewGroup).addView(dateView, LayoutHelper.createFrame(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.RIGHT, 0f, 15f, 15f, 0f))
        // Empty-state view. It is shown by Adapter.getItemCount whenever datas holds a single row.
        emptyView1 = LayoutInflater.from(context).inflate(R.layout.view_empty, fragmentView as ViewGroup, false)
        (fragmentView as ViewGroup).addView(emptyView1)
        emptyView1.visibility = View.INVISIBLE
        emptyImg1 = emptyView1.findViewById(R.id.emptyImgView)
        empty1Text = emptyView1.findViewById(R.id.emptyText)
        empty1Text2 = emptyView1.findViewById(R.id.emptyText2)
        emptyImg1.setBackgroundResource(R.drawable.icon_balancedetail_null)
        empty1Text.text = LocaleController.getString("MoneyDetailEmptyText", R.string.MoneyDetailEmptyText)
        empty1Text2.visibility = View.GONE

        listView = fragmentView.findViewById(R.id.swipe_target)
        mSwipeRefreshLayout = fragmentView.findViewById(R.id.swipeToLoadLayout)
        loadingView = fragmentView.findViewById(R.id.loadingView)

        mSwipeRefreshLayout.setOnLoadMoreListener(this)
        mSwipeRefreshLayout.setRefreshEnabled(false)
        mSwipeRefreshLayout.setLoadMoreEnabled(false)

        adapter = Adapter(context)

        listView.setVerticalScrollBarEnabled(false)
        listView.setLayoutManager(LinearLayoutManager(context, RecyclerView.VERTICAL, false))
        listView.setAdapter(adapter)

        // Both the header month and the picker month start at today's month.
        currentYear = getCurrentYear()
        currentMonth = getFormatDate(getCurrentMonth()).toInt()
        currentDateViewMonth = getFormatDate(currentMonth).toInt()
        currentDateViewYear = getCurrentYear()

        // Tapping an order row opens TransactionDetailsActivity with the order passed as a
        // Serializable under "model". Header rows have no orderHistories and do nothing when
        // tapped.
        listView.setOnItemClickListener(RecyclerListView.OnItemClickListener { view, position ->
            val details = datas[position]
            if (details.orderHistories != null) {
                val args = Bundle()
                args.putSerializable("model", details.orderHistories as Serializable?)
                val f = TransactionDetailsActivity(args)

                val user = details.orderHistories?.userId?.toInt()?.let { remoteUsers[it] }
                if(user !=null){
                    f.setUser(user)
                }
                presentFragment(f)
            }
        })

        // orderType 0 pages the full history by cursor. Any other type sends a query with empty
        // start and end bounds for that type.
        if(orderType==0){
            loadMoreOrderHistory()
        }else{
            loadFilterActionsType2(orderType)
        }
        return fragmentView
    }

    /**
     * Shows the filter sheet. Each button sets the same code in currentFilterType and orderType
     * (all 0, transfer 1, redact 2, refund 3, recharge 4, withdrawal 5, consumption 6, receipt 7),
     * then reloads with that code.
     */
    private fun showMoneyFilter() {

        val builder = BottomSheet.Builder(parentActivity)
        val moneyFilterDialogView = LayoutInflater.from(parentActivity).inflate(R.layout.bottom_sheet_money_filter, parentLayout as ViewGroup, false)

        val selectType: TextView = moneyFilterDialogView.findViewById(R.id.selectType)
        val all: Button = moneyFilterDialogView.findViewById(R.id.allView)
        val transfer: Button = moneyFilterDialogView.findViewById(R.id.transferView)
        val redact: Button = moneyFilterDialogView.findViewById(R.id.redView)
        val recharge: Button = moneyFilterDialogView.findViewById(R.id.rechargeView)
        val withdrawal: Button = moneyFilterDialogView.findViewById(R.id.withdrawView)
        val refund: Button = moneyFilterDialogView.findViewById(R.id.refundView)
        val receipt: Button = moneyFilterDialogView.findViewById(R.id.potatoReceipt)
        val consumption: Button = moneyFilterDialogView.findViewById(R.id.potatoPay)

        selectType.text = LocaleController.getString("SelectTransactionType", R.string.SelectTransactionType)
        all.text = LocaleController.getString("MoneyFilterAll", R.string.MoneyFilterAll)
        transfer.text = LocaleController.getString("Transfer", R.string.Transfer)
        recharge.text = LocaleController.getString("MoneyFilterRechge", R.string.MoneyFilterRechge)
        withdrawal.text = LocaleController.getString("MoneyFilterWithdraw", R.string.MoneyFilterWithdraw)
        refund.text = LocaleController.getString("MoneyFilterRefund", R.string.MoneyFilterRefund)
        receipt .text = LocaleController.getString("receipt", R.string.receipt)
        consumption.text = LocaleController.getString("consumption", R.string.consumption)

        builder.setCustomView(moneyFilterDialogView)
        val dialog: Dialog = showDialog(builder.create())
        // Runs after the sheet is shown and highlights the button whose code matches
        // currentFilterType. It also sets redact's label, which is not set above.
        selectMoneyFilterType(all,transfer,redact,recharge,withdrawal,refund,receipt,consumption)

        all.setOnClickListener {
            initMoneyFilter(dialog)
            loadingView.visibility = View.VISIBLE
            loadingView.alpha = 1f
            currentFilterType=0
            orderType=0
            loadFilterActionsType(0)
        }

        transfer.setOnClickListener {
            initMoneyFilter(dialog)
            loadingView.visibility = View.VISIBLE
            loadingView.alpha = 1f
            currentFilterType=1
            orderType=1
            loadFilterActionsType(1)
        }

        redact.setOnClickListener {
            initMoneyFilter(dialog)
            loadingView.visibility = View.VISIBLE
            loadingView.alpha = 1f
            currentFilterType=2
            orderType=2
            loadFilterActionsType(2)
        }
        refund.setOnClickListener {
            initMoneyFilter(dialog)
            loadingView.visibility = View.VISIBLE
            loadingView.alpha = 1f
            currentFilterType=3
            orderType=3
            loadFilterActionsType(3)
        }
        recharge.setOnClickListener {
            initMoneyFilter(dialog)
            loadingView.visibility = View.VISIBLE
            loadingView.alpha = 1f
            currentFilterType=4
            orderType=4
            loadFilterActionsType(4)
        }
        withdrawal.setOnClickListener {
            initMoneyFilter(dialog)
            loadingView.visibility = View.VISIBLE
            loadingView.alpha = 1f
            currentFilterType=5
            orderType=5
            loadFilterActionsType(5)
        }
        consumption.setOnClickListener {
            initMoneyFilter(dialog)
            loadingView.visibility = View.VISIBLE
            loadingView.alpha = 1f
            currentFilterType=6
            orderType=6
            loadFilterActionsType(6)
        }
        receipt.setOnClickListener {
            initMoneyFilter(dialog)
            loadingView.visibility = View.VISIBLE
            loadingView.alpha = 1f
            currentFilterType=7
            orderType=7
            loadFilterActionsType(7)
        }
    }

    /**
     * Shared reset for a filter tap: it closes the sheet, clears the list, and sets adapterType 1
     * so that load-more uses loadFilterActionsType. It also moves both the header month and the
     * picker month back to today.
     */
    private fun initMoneyFilter(dialog: Dialog) {
        dialog.dismiss()
        initDate()
        adapterType = 1
        loadingView.visibility = View.VISIBLE
        if (mSwipeRefreshLayout.isLoadingMore)
            mSwipeRefreshLayout.setLoadingMore(false)
        currentMonth = getFormatDate(getCurrentMonth()).toInt()
        currentYear = getCurrentYear()
        currentDateViewYear = getCurrentYear()
        currentDateViewMonth = currentMonth
        mSwipeRefreshLayout.setLoadMoreEnabled(false)
    }

    /**
     * Gives every button white text and puts the selected background only on the button for
     * currentFilterType. Codes outside 0..7 leave every button unhighlighted.
     */
    private fun selectMoneyFilterType(all: Button, transfer: Button, redact: Button, recharge: Button,withdrawal: Button,refund: Button,receipt: Button,consumption: Button) {
        val bgDrawable = mContext.resources.getDrawable(R.drawable.shape_money_filter_selected)
        val colorWhite = AndroidUtilities.getColorResource(R.color.white)
        all.setTextColor(colorWhite)
        transfer.setTextColor(colorWhite)
        redact.setTextColor(colorWhite)
        recharge.setTextColor(colorWhite)
        withdrawal.setTextColor(colorWhite)
        refund.setTextColor(colorWhite)
        receipt.setTextColor(colorWhite)
        consumption.setTextColor(colorWhite)
        redact.setText(LocaleController.getString("MoneyFilterReadPack", R.string.MoneyFilterReadPack))
        when (currentFilterType) {
            0 -> all.background = bgDrawable
            1 -> transfer.background = bgDrawable
            2 -> redact.background = bgDrawable
            3 -> refund.background = bgDrawable
            4 -> recharge.background = bgDrawable
            5 -> withdrawal.background = bgDrawable
            6 -> consumption.background = bgDrawable
            7 -> receipt.background = bgDrawable
            else -> {
            }
        }

    }

    /**
     * Reply handling. args[1] is the tag passed to sendRequest: tag 2 is paged history and month
     * sums, and tag 3 is a search from a start date. Replies with other tags are ignored.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {

        // A month sum arrives: its header is appended, keyed by currentYear/currentMonth through
        // getKey.
        if (id == NotificationCenter.updateMonthSum) {
            val type = args[1] as? Int
            if (type == 2) {
                val orderHistory = args[0] as? ResMonthSum
                if (orderHistory != null) {
                    datas.add(MoneyDetail(getKey(), orderHistory, null))
                }
                // Only on the first header, the stashed orders are appended while their year and
                // month match the header. The loop stops at the first order from another month,
                // and tradeIdEnd follows the last order appended.
                if (orderHistories.size > 0 && datas.size == 1) {
                    for (i in orderHistories) {
                        // time is split on "-" and its first two parts are taken as year and
                        // month, so a time of the form Y-M-… matches a header for year Y and month
                        // M.
                        var (tYear, tMonth) = i.time.split("-")
                        if (tYear.toInt() == currentYear && tMonth.toInt() == currentMonth) {
                            tradeIdEnd = i.tradeId
                            datas.add(MoneyDetail(currentYear.toString() + getFormatDate(currentMonth), null, i))
                            continue
                        }
                        break
                    }
                }

                if (mSwipeRefreshLayout.isLoadingMore) mSwipeRefreshLayout.setLoadingMore(false)
                orderHistories.clear()
                // If the first page fills only a few rows, another page is fetched right away. For
                // example, a header plus 4 orders gives 5 rows, which is below 10, so the counter
                // drops from 3 to 2 and the next page is requested.
                if (firstLoadMaxCount > 0 && datas.size < 10) {
                    firstLoadMaxCount--
                    loadMoreOrderHistory()
                } else {
                    // Once enough rows exist or the retries run out, the spinner fades into the
                    // list and paging is switched back on.
                    if (loadingView?.visibility == View.VISIBLE) crossfade(loadingView, listView)
                    adapter.notifyDataSetChanged()
                    mSwipeRefreshLayout.setLoadMoreEnabled(true)
                    if (firstLoad) firstLoad = false
                    isFilterMonth = false
                }
            }
            // Restores the order-row tap handler that the month picker turned off.
            listView.setOnItemClickListener(RecyclerListView.OnItemClickListener { view, position ->
                val details = datas[position]
                if (details.orderHistories != null) {
                    val args = Bundle()
                    args.putSerializable("model", details.orderHistories as Serializable?)
                    val f = TransactionDetailsActivity(args)

                    val user = details.orderHistories?.userId?.toInt()?.let { remoteUsers[it] }
                    if(user !=null){
                        f.setUser(user)
                    }
                    presentFragment(f)
                }
            })
        } else if (id == NotificationCenter.monthSumFail) {
            adapter.notifyDataSetChanged()
        } else if (id == NotificationCenter.updateOrderHistroy) {
            val type = args[1] as? Int
            // args[0] is the page of orders from the server, in the order the server returns them.
            val ordersize = args[0] as? MutableList<OrderHistory>
            FileLog.d("ordersizeFromServer = " + ordersize?.size)
            if (type == 2 || type == 3) {
                if (ordersize != null) {
                    var morePaymentRequest = true
                    // With an empty list, the first order's month becomes the header month. The
                    // page is stashed and the month sum is requested, and those orders are
                    // appended only once the sum arrives.
                    if (datas.size == 0) {
                        val (tYear, tMonth) = ordersize[0].time.split("-")
                        val req = PTWalletRPC.inputPayment()
                        req.head = 1248181452L
                        currentYear = tYear.toInt()
                        currentMonth = tMonth.toInt()
                        orderHistories.addAll(ordersize)
                        loadMonthSum(req)
                        morePaymentRequest = false
                    } else {
                        // Orders in the current header's month are appended directly. At the first
                        // order from another month, that month becomes current and its sum is
                        // requested. The loop stops there, so the rest of this page is not
                        // appended, and tradeIdEnd stays at the last order that was appended.
                        for (i in ordersize) {
                            val (tYear, tMonth) = i.time.split("-")
                            if (tYear.toInt() == currentYear && tMonth.toInt() == currentMonth) {
                                tradeIdEnd = i.tradeId
                                datas.add(MoneyDetail(currentYear.toString() + getFormatDate(currentMonth), null, i))
                                continue
                            }
                            currentYear = tYear.toInt()
                            currentMonth = tMonth.toInt()
                            val req = PTWalletRPC.inputPayment()
                            req.head = 1248181452L
                            loadMonthSum(req)
                            morePaymentRequest = false
                            break
                        }
                    }
                    // Only when no month-sum request was started does this page finish here.
                    // Otherwise the updateMonthSum handler finishes the load.
                    if (morePaymentRequest) {
                        if (mSwipeRefreshLayout.isLoadingMore)
                            mSwipeRefreshLayout.setLoadingMore(false)
                        adapter.notifyDataSetChanged()
                        if (loadingView?.visibility == View.VISIBLE)
                            crossfade(loadingView, listView)
                        mSwipeRefreshLayout.setLoadMoreEnabled(true)
                    }
                }
            }
        } else if (id == NotificationCenter.orderHistoryFail) {
            val type = args[1] as? Int
            if (type == 2 || type == 3) {
                // On a failed history request the spinner is hidden and paging is re-enabled so
                // the user can try again. The error code in args[2] is turned into a toast.
                loadingView?.visibility = View.GONE
                if (mSwipeRefreshLayout.isLoadingMore) mSwipeRefreshLayout.setLoadingMore(false)
                mSwipeRefreshLayout.setLoadMoreEnabled(true)
                adapter.notifyDataSetChanged()
                Toast.makeText(mContext, getErrorMessage(args[2] as Int?), Toast.LENGTH_LONG).show()
            }
        } else if (id == NotificationCenter.loadWalletDataEnd) {
            // loadWalletDataEnd puts its tag in args[0], not in args[1] like the other
            // notifications.
            val type = args[0] as? Int
            if (type == 2) {
                if (mSwipeRefreshLayout.isLoadingMore)
                    mSwipeRefreshLayout.setLoadingMore(false)
                mSwipeRefreshLayout.setLoadMoreEnabled(false)
                // If nothing came back at all, a zero-sum header is added so the month row and the
                // empty view can show. It uses today's month when no month has been set yet.
                if (datas.size == 0) {
                    val key = if (currentYear == 0 || currentMonth == 0) {
                        getFormatDate(currentMonth)
                        String.format(LocaleController.getString("YearMonth", R.string.YearMonth), getCurrentYear(), getFormatDate(getCurrentMonth()))
                    } else {
                        getKey()
                    }
                    datas.add(MoneyDetail(key, ResMonthSum(0.0, 0.0), null))
                }
                crossfade(loadingView, listView)
                adapter.notifyDataSetChanged()
            } else if (type == 3) {
                // When a tag-3 search from a start date runs out, loading goes on with normal
                // cursor paging.
                loadMoreOrderHistory()
            }
        } else if (id == NotificationCenter.walletError) {
            val type = args[1] as? Int
            if (type == 2 || type == 3) {
                loadingView?.visibility = View.GONE
                if (mSwipeRefreshLayout.isLoadingMore)
                    mSwipeRefreshLayout.setLoadingMore(false)
                mSwipeRefreshLayout.setLoadMoreEnabled(true)
                adapter.notifyDataSetChanged()
                Toast.makeText(mContext, getErrorMessage(args[2] as Int?), Toast.LENGTH_LONG).show()
            }
        }
    }

    /**
     * Called by SwipeToLoadLayout when the user scrolls to the bottom. adapterType chooses between
     * plain paging and filtered paging.
     */
    override fun onLoadMore() {
        if (adapterType == 0)
            loadMoreOrderHistory()
        else if (adapterType == 1)
            loadFilterActionsType(orderType)
    }

    /**
     * Resets all list state and the paging cursor and cancels both pending requests, so that stale
     * replies cannot mix with a new search.
     */
    private fun initDate() {
        datas.clear()
        orderHistories.clear()
        tradeIdEnd = 0
        firstLoadMaxCount = 3
        adapter.notifyDataSetChanged()
        connectionsManager.cancelRequest(historyToken, true)
        connectionsManager.cancelRequest(monthSumToken, true)
    }

    /**
     * Requests income and expense totals for currentYear/currentMonth under orderType, with tag 2.
     * req is built by the caller.
     */
    private fun loadMonthSum(req: PTWalletRPC.inputPayment) {
        val json = Gson().toJson(ModelReq.ReqOrderMonthSum(connectionsManager.authKeyId,currentYear,currentMonth,getTimezone(),orderType))
        monthSumToken = walletRequestManager.sendRequest(req, json,2)
    }

    /**
     * Fetches the next 10 orders older than tradeIdEnd, bounded above by getDayEnd and with no
     * start date. The reply is handled under tag 2.
     */
    private fun loadMoreOrderHistory() {
        FileLog.d("tradIdEnd:" +tradeIdEnd)
        val req = PTWalletRPC.inputPayment()
        req.head = 3401796361L
        val dayEnd = getDayEnd()
        val json = Gson().toJson(ModelReq.OrderQueryHistory(connectionsManager.authKeyId,"", dayEnd, getTimezone(),orderType, 0, if (tradeIdEnd != 0L) tradeIdEnd else 0, 10))
        historyToken = walletRequestManager.sendRequest(req, json,2)
    }

    /**
     * Header label made from the localized YearMonth template filled with currentYear and the
     * formatted currentMonth.
     */
    private fun getKey(): String {
        return String.format(LocaleController.getString("YearMonth", R.string.YearMonth), currentYear, getFormatDate(currentMonth))
    }

    /**
     * Fetches the first 10 orders from the first day of the picked month, starting with no cursor.
     * The reply is handled under tag 3.
     */
    private fun loadFilterMonthOrderHistory() {
        val req = PTWalletRPC.inputPayment()
        req.head = 3401796361L
        val dayEnd = getDayEnd()
        val relation = ModelReq.OrderQueryHistory(connectionsManager.authKeyId,currentYear.toString() + getFormatDate(currentMonth) + "01", dayEnd, getTimezone(), orderType, 0, 0, 10)
        val json = Gson().toJson(relation)
        historyToken = walletRequestManager.sendRequest(req, json, 3)
    }

    /**
     * Filtered fetch from the first day of currentMonth. The cursor is 0 only when nothing is
     * loaded yet and currentMonth/currentYear are today's; otherwise tradeIdEnd is sent.
     */
    private fun loadFilterActionsType(filterType:Int) {
        val req = PTWalletRPC.inputPayment()
        req.head = 3401796361L
        val dayEnd = getDayEnd()
        val relation = ModelReq.OrderQueryHistory(connectionsManager.authKeyId,currentYear.toString() + getFormatDate(currentMonth) + "01", dayEnd, getTimezone(), filterType, 0, if (tradeIdEnd == 0L && currentMonth == getCurrentMonth() && currentYear == getCurrentYear()) 0 else tradeIdEnd, 10)
        val json = Gson().toJson(relation)
        historyToken = walletRequestManager.sendRequest(req, json, 3)
    }

    /**
     * Fetches the first 10 orders of filterType with no date bounds and no cursor. The reply is
     * handled under tag 2, so it goes through the normal header-building path.
     */
    private fun loadFilterActionsType2(filterType:Int) {
        val req = PTWalletRPC.inputPayment()
        req.head = 3401796361L
        val dayEnd = getDayEnd()
        val relation = ModelReq.OrderQueryHistory(connectionsManager.authKeyId,"", "", getTimezone(), filterType, 0, 0, 10)
        val json = Gson().toJson(relation)
        historyToken = walletRequestManager.sendRequest(req, json, 2)
    }

    /**
     * Builds the exclusive end bound as the first day of the month after the picker month. Month 5
     * of year Y gives Y, then getFormatDate(6), then "01". Month 12 rolls over to year Y+1 with
     * getFormatDate(1).
     */
    private fun getDayEnd(): String {
        val endTime = StringBuilder()
        if (currentDateViewMonth < 12) {
            endTime.append(currentDateViewYear).append(getFormatDate(currentDateViewMonth + 1))
        } else {
            endTime.append(currentDateViewYear + 1).append(getFormatDate(1))
        }
        endTime.append("01")
        return endTime.toString()
    }

    /**
     * Renders datas. Type 0 is a month header with totals and type 1 is an order row. Every row
     * gets the fixed px130 height.
     */
    inner class Adapter(var context: Context) : RecyclerListView.SelectionAdapter() {

        override fun isEnabled(holder: RecyclerView.ViewHolder?): Boolean {
            return true
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View?
            view = when (viewType) {
                0 -> {
                    LayoutInflater.from(context).inflate(R.layout.money_bag_month, parent, false)
                }

                1 -> {
                    LayoutInflater.from(context).inflate(R.layout.money_detail_info_v2, parent, false)
                }
                else -> {
                    null
                }
            }
            // Types other than 0 and 1 leave view null, and the height is then skipped.
            view?.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, context.resources.getDimension(R.dimen.px130).toInt())
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

            val moneyDetail = datas[position]
            when (holder.itemViewType) {
                0 -> {
                    val key = holder.itemView.findViewById<TextView>(R.id.timeView)
                    val payOut = holder.itemView.findViewById<TextView>(R.id.payView)
                    val payIn = holder.itemView.findViewById<TextView>(R.id.incomeView)
                    val dateViewAdd = holder.itemView.findViewById<ImageView>(R.id.dateView)
                    val payOutText = holder.itemView.findViewById<TextView>(R.id.payTitleView)
                    val payInText = holder.itemView.findViewById<TextView>(R.id.incomeTitleView)

                    // The calendar on the top header opens the same month picker as the toolbar
                    // calendar in createView, with the same Done handling.
                    dateViewAdd.setOnClickListener {
                        val builder = AlertDialog.Builder(parentActivity)
                        val datapickerDialogView = LayoutInflater.from(parentActivity).inflate(R.layout.datepicker, parentLayout as ViewGroup, false)

                        val picker = datapickerDialogView.findViewById<NumberPicker>(R.id.monthView)
                        picker.minValue = 1
                        picker.maxValue = 12
                        picker.setTextColor(Color.parseColor("#333333"))
                        picker.value = if (currentDateViewMonth == 0) getCurrentMonth() else currentDateViewMonth

                        val picker1 = datapickerDialogView.findViewById<NumberPicker>(R.id.yearView)
                        picker1.minValue = 2019
                        picker1.maxValue = getCurrentYear()
                        picker1.value = currentDateViewYear
                        picker1.setTextColor(Color.parseColor("#333333"))

                        val empty = Toast.makeText(parentActivity, LocaleController.getString("EmptyData",R.string.EmptyData), Toast.LENGTH_SHORT)

                        picker.setOnValueChangedListener { picker, oldVal, newVal ->
                            if (oldVal != newVal) {
                                if (picker1.value == 2019) {
                                    if (newVal < 4) {
                                        empty.show()
                                        picker.value = 4
                                    }
                                }
                            }
                        }
                        val button = datapickerDialogView.findViewById<Button>(R.id.done)
                        button.text =LocaleController.getString("RefreshComplete",R.string.RefreshComplete)

                        builder.setView(datapickerDialogView)

                        val dialog = builder.create()

                        dialog.customViewMarginListener = AlertDialog.CustomViewMarginListener { layoutParams: LinearLayout.LayoutParams? ->
                            layoutParams?.topMargin = 0
                            layoutParams?.bottomMargin = 0
                        }

                        button.setOnClickListener {
                            listView.setOnItemClickListener(object : RecyclerListView.OnItemClickListener {
                                override fun onItemClick(view: View?, position: Int) {}
                            })
                            initDate()
                            isFilterMonth = true
                            currentMonth = picker.value
                            currentDateViewMonth = picker.value
                            currentDateViewYear = picker1.value

                            currentYear = picker1.value
                            adapterType = 0
                            dialog.dismiss()

                            if (mSwipeRefreshLayout.isLoadingMore)
                                mSwipeRefreshLayout.setLoadingMore(false)
                            mSwipeRefreshLayout.setLoadMoreEnabled(false)
                           loadFilterMonthOrderHistory()
                            loadingView.visibility = View.VISIBLE
                        }

                        showDialog(dialog)
                    }
                    key.text = moneyDetail.key
                    payOutText.text =LocaleController.getString("ExpenditureTitle",R.string.ExpenditureTitle)
                    // A missing total is shown as 0.0 after the "¥" sign. out is the expense
                    // figure and in is the income figure.
                    payOut.text = "¥" + formatMoney(moneyDetail.monthSum?.out ?: 0.0)
                    payInText.text =LocaleController.getString("IncomeTitle",R.string.IncomeTitle)
                    payIn.text = "¥" + formatMoney(moneyDetail.monthSum?.`in` ?: 0.0)

                    // Only the header in the first position shows its calendar icon. The view
                    // stays INVISIBLE elsewhere so the row keeps its layout.
                    if (position == 0) {
                        dateViewAdd.visibility = View.VISIBLE
                    } else {
                        dateViewAdd.visibility = View.INVISIBLE
                    }
                }
                1 -> {
                    val formatMoney = holder.itemView.findViewById<TextView>(R.id.moneyView)
                    val time = holder.itemView.findViewById<TextView>(R.id.timeView)
                    val type = holder.itemView.findViewById<TextView>(R.id.typeView)
                    time.text = getLocalTime(moneyDetail.orderHistories?.time ?: "")
                    // getOrderType maps the order's action and extra to a label (first), a color
                    // string (second) and a text put in front of the amount (third).
                    val orderType = getOrderType(moneyDetail.orderHistories?.action ?: 0,
                            moneyDetail.orderHistories?.extra ?: "")
                    formatMoney.setTextColor(Color.parseColor(orderType.second))
                    formatMoney.text = orderType.third + formatMoney(moneyDetail.orderHistories?.money ?: 0.0)
                    type.text = orderType.first
                }
            }
        }

        override fun getItemViewType(position: Int): Int {
            val message = datas[position]
            // An isEnd row maps to 2, and a row with neither monthSum nor orderHistories maps to
            // -1.
            return if (message.isEnd) 2 else if (message.monthSum != null) 0 else if (message.orderHistories != null) 1 else -1
        }

        /**
         * Also toggles the empty state. A single row in datas (a header alone) counts as empty:
         * the empty view and the top calendar are shown and 0 is returned, so not even that header
         * is drawn.
         */
        override fun getItemCount(): Int {
            if (datas.size == 1) {
                emptyView1.visibility = View.VISIBLE
                dateView.visibility = View.VISIBLE
            } else {
                emptyView1.visibility = View.GONE
                dateView.visibility = View.GONE
                FileLog.d("ordersizeFromAdapter = " + datas.size)
                return datas.size
            }
            return 0
        }
    }
}
