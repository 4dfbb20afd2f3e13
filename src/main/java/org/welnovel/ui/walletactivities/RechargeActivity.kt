/*
 * Recharge screen where the user picks a payment channel and an amount, then sends a recharge
 * request. Channel config comes either from walletRequestManager at creation or later through the
 * loadRechargeLimitSuccess notification. Both paths run initDatas, then selectDefaultData, and the
 * selected channel's mode decides through switchRechargeMode whether a typed amount or a grid of
 * fixed amounts is shown. Every amount exchanged with the server is an integer string 100 times
 * the displayed value, and the chosen one is kept in rechargeAmount until recharge() sends it. The
 * rechargeSuccess and rechargeFail notifications close the loading dialog; they are observed from
 * onFragmentCreate until onFragmentDestroy.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.google.gson.Gson

import java.math.BigDecimal
import java.util.ArrayList

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.RechargeArgsData
import org.welnovel.messenger.RechargeArgsDatas
import org.welnovel.messenger.RechargeResult
import org.welnovel.messenger.ReqRecharge
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.text.InputFilter
import org.welnovel.messenger.MoneyValueFilter
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.messenger.wallet.selectNotice
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.RechargeFixedCell
import org.welnovel.ui.Cells.RechargeTypeCell
import org.welnovel.ui.components.EditTextBoldCursor
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.ptactivities.InnerBrowseActivity

/**
 * Fragment that also acts as its own NotificationCenter delegate, so recharge results arrive in
 * didReceivedNotification rather than as request callbacks.
 */
class RechargeActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    private lateinit var rechargeTypeListView: RecyclerListView
    private lateinit var fixedAmountListView: RecyclerListView
    private lateinit var customRechargeView: LinearLayout
    private lateinit var customEdit: EditTextBoldCursor
    private lateinit var dividerLine: View
    private lateinit var rechargeButton: Button
    private lateinit var rechargePrompt: TextView
    private lateinit var rechargeTitle: TextView
    private lateinit var unit: TextView
    private lateinit var rechargeContainer: FrameLayout
    private lateinit var rechargeHelpView: LinearLayout
    private lateinit var rechargeHelpIcon: ImageView
    private lateinit var rechargeHelpText: TextView

    /**
     * Channel list from the latest config, replaced on each initDatas call; the type-0 adapter
     * reads it directly for count and binding.
     */
    private var rechargeTypeDatas: MutableList<RechargeArgsData> = mutableListOf()

    // 自定义充值金额上限
    private var customMaxValue: BigDecimal = BigDecimal.ZERO
    // 自定义充值金额下限
    private var customMinValue: BigDecimal = BigDecimal.ZERO
    /**
     * Display forms of the limits, i.e. the stored values divided by 100, used in the input hint
     * and the out-of-range prompt.
     */
    private var customMaxValueText = ""
    private var customMinValueText = ""

    // 自定义充值的金额
    private var rechargeAmount = ""
    // 固定金额列表
    private var fixedAmounts: ArrayList<String> = ArrayList()

    /**
     * Two instances of the same inner adapter: type 0 lists channels, type 1 lists fixed amounts
     * of the selected channel.
     */
    private lateinit var typeListAdapter: ListAdapter
    private lateinit var fixedListAdapter: ListAdapter

    private lateinit var layoutManager: GridLayoutManager
    private lateinit var fixedLayoutManager: GridLayoutManager

    private lateinit var loadingDialog: LoadingDialog

    /**
     * Last config received; a loadRechargeLimitSuccess payload of another type sets it to null.
     */
    private var rechargeArgsDatas: RechargeArgsDatas? = null
    /**
     * Selected channel; stays null until a config contains an entry with status 1, and then drives
     * both the fixed-amount count and the mode switch.
     */
    private var currentRechargeArgs: RechargeArgsData? = null
    // 当前选择的充值方式
    private var currentChannel: Int = 0
    /**
     * Stays empty until a config supplies a non-empty FAQ address; the help row checks it before
     * opening the browser.
     */
    private var faqUrl = ""

    /**
     * Result code for which the failure message is built from the result's time window instead of
     * the generic error text.
     */
    private val rechargeWrongTime = 35

    /**
     * Runs before createView, so updateData here only fills fields; with no cached config the
     * screen waits for loadRechargeLimitSuccess to populate it.
     */
    override fun onFragmentCreate(): Boolean {
        rechargeArgsDatas = walletRequestManager.getRechargeArgsData()
        rechargeArgsDatas?.let { data ->
            initDatas(data)
            selectDefaultData(rechargeTypeDatas)
        }
        addObserver()
        return super.onFragmentCreate()
    }

    /**
     * An empty channel list still replaces rechargeTypeDatas, then shows a non-cancelable dialog
     * whose OK closes the screen; the notice text is used when selectNotice gives a non-blank
     * value, the generic load failure otherwise.
     */
    private fun initDatas(datas: RechargeArgsDatas) {
        rechargeTypeDatas = datas.channels.toMutableList()
        if (rechargeTypeDatas.isNullOrEmpty()) {
            val selectValue = selectNotice(datas.notice)
            if (selectValue.isBlank()) {
                showFinishFragmentDialog(LocaleController.getString("LoadWalletFailed", R.string.LoadWalletFailed)
                ) { _, _ ->
                    finishFragment()
                }
            } else {
                showFinishFragmentDialog(selectValue) { _, _ ->
                    finishFragment()
                }
            }
            return
        }
        // The write is qualified so it lands on the fragment's field, which the help row reads; an
        // empty incoming value leaves the earlier URL in place.
        datas.run {
            if (faqUrl.isNotEmpty()) {
                this@RechargeActivity.faqUrl = ApiConfig.getInstance().appendLangAndTheme(faqUrl)
            }
        }
    }

    private fun addObserver() {
        notificationCenter.addObserver(this, NotificationCenter.loadRechargeLimitSuccess)
        notificationCenter.addObserver(this, NotificationCenter.rechargeSuccess)
        notificationCenter.addObserver(this, NotificationCenter.rechargeFail)
    }

    /**
     * Picks the first channel with status 1; the return inside the inline forEach leaves the whole
     * function. With no such channel, currentRechargeArgs and the derived amounts keep whatever
     * they held before.
     */
    private fun selectDefaultData(typeDatas: MutableList<RechargeArgsData>) {
        typeDatas.forEach { rechargeType ->
            if (rechargeType.status == 1) {
                currentRechargeArgs = rechargeType
                updateData(rechargeType)
                return
            }
        }
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        removeObserver()
    }

    private fun removeObserver() {
        notificationCenter.removeObserver(this, NotificationCenter.loadRechargeLimitSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.rechargeSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.rechargeFail)
    }

    /**
     * The action bar is set up before inflation; the layout is inflated without attaching because
     * the framework places fragmentView itself.
     */
    override fun createView(context: Context): View {
        initActionBar()
        fragmentView = LayoutInflater.from(context).inflate(
                R.layout.layout_recharge,
                parentLayout, false)
        initView(context, fragmentView)
        return fragmentView
    }

    /**
     * Orientation is locked and then forced to portrait while the screen is visible; onPause
     * releases the lock.
     */
    override fun onResume() {
        super.onResume()
        AndroidUtilities.lockOrientation(parentActivity)
        parentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onPause() {
        super.onPause()
        AndroidUtilities.unlockOrientation(parentActivity)
    }

    /**
     * Binds and themes the views, then attaches both grids. switchRechargeMode runs last because
     * it needs the adapters and the input listener already in place.
     */
    private fun initView(context: Context, it: View) {
        fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"))
        it.run {
            rechargeTypeListView = findViewById(R.id.rechargeTypeList)
            rechargeContainer = findViewById(R.id.rechargeContainer)
            fixedAmountListView = findViewById(R.id.rechargeFixedList)
            customRechargeView = findViewById(R.id.customRechargeView)
            rechargeTitle = findViewById(R.id.rechargeTitle)
            unit = findViewById(R.id.unit)
            customEdit = findViewById(R.id.customEdit)
            dividerLine = findViewById(R.id.dividerLine)
            rechargeButton = findViewById(R.id.rechargeButton)
            rechargePrompt = findViewById(R.id.rechargePrompt)
            rechargeHelpIcon = findViewById(R.id.rechargeHelpIcon)
            rechargeHelpText = findViewById(R.id.rechargeHelpText)
            rechargeHelpView = findViewById(R.id.rechargeHelpView)
        }
        rechargeTypeListView.setBackgroundColor(Theme.getColor("windowBackgroundWhite"))
        rechargeContainer.setBackgroundColor(Theme.getColor("windowBackgroundWhite"))
        rechargeTitle.setTextColor(Theme.getColor("key_rechargeTextColor"))
        unit.setTextColor(Theme.getColor("key_rechargeTextColor"))
        customEdit.setTextColor(Theme.getColor("key_rechargeTextColor"))
        customEdit.setHintTextColor(Theme.getColor("key_rechargeHintTextColor"))
        customEdit.background = null
        customEdit.setCursorColor(Theme.getColor("key_rechargeHelp"))
        dividerLine.setBackgroundColor(Theme.getColor("key_rechargeDivider"))
        rechargeButton.setTextColor(Theme.getColor("key_rechargeButtonText"))
        rechargeButton.background = AndroidUtilities.getRoundDrawable(4f, Theme.getColor("key_rechargeButtonBg"))
        rechargePrompt.setBackgroundColor(Theme.getColor("key_chat_potato_rpm_prompt_color"))
        rechargePrompt.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"))
        rechargeHelpIcon.setImageResource(R.drawable.btn_coinpur_question_night)
        rechargeHelpIcon.setColorFilter(Theme.getColor("key_rechargeHelp"))
        rechargeHelpText.setTextColor(Theme.getColor("key_rechargeHelp"))
        loadingDialog = LoadingDialog(context)

        rechargeTitle.text = LocaleController.getString("RechargeAmount", R.string.RechargeAmount)
        rechargeButton.text = LocaleController.getString("RechargeText", R.string.RechargeText)
        rechargeHelpText.text = LocaleController.getString("RechargeHelpText",R.string.RechargeHelpText)

        initInput()
        initListener()

        // Channels sit in a 4-column grid fed by the type-0 adapter.
        layoutManager = GridLayoutManager(context, 4)
        rechargeTypeListView.layoutManager = layoutManager
        typeListAdapter = ListAdapter(context, 0)
        rechargeTypeListView.adapter = typeListAdapter
        // A tapped entry whose status is not 1 only shows a toast; currentRechargeArgs,
        // currentChannel and fixedAmounts keep belonging to the previous channel.
        rechargeTypeListView.setOnItemClickListener { _, position ->
            val rechargeArgsData = typeListAdapter.getItemData(position)
            if (rechargeArgsData != null) {
                if (rechargeArgsData.status != 1) {
                    AndroidUtilities.toastInMiddle(
                            LocaleController.getString("RechargeInvalid", R.string.RechargeInvalid))
                    return@setOnItemClickListener
                }
                currentRechargeArgs = rechargeArgsData
                updateData(currentRechargeArgs!!)
            }
            // Rebinding lets each channel cell recompute its selected ring from currentChannel;
            // the mode switch also clears any previous amount.
            typeListAdapter.notifyDataSetChanged()
            switchRechargeMode()
        }

        // Fixed amounts use a 3-column grid whose adapter is attached only by showFixedAmountView.
        fixedLayoutManager = GridLayoutManager(context, 3)
        fixedAmountListView.layoutManager = fixedLayoutManager
        fixedListAdapter = ListAdapter(context, 1)
        fixedAmountListView.addItemDecoration(object : RecyclerView.ItemDecoration() {
        })
        // A fixed amount starts the recharge at once without the button: a cell showing "10.5" is
        // sent as "1050".
        fixedAmountListView.setOnItemClickListener { _, position ->
            val fixedAmountStr = fixedAmounts[position]
            rechargeAmount = fixedAmountStr.formatFixedAmount()
            recharge()
        }
        switchRechargeMode()
    }

    /**
     * Converts a display amount back to server units by multiplying by 100 and truncating:
     * "12.345" gives 1234.5, then "1234". A non-numeric string throws NumberFormatException.
     */
    private fun String.formatFixedAmount(): String =
            BigDecimal(this).multiply(BigDecimal.valueOf(100))
            .setScale(0, BigDecimal.ROUND_DOWN).toPlainString()

    /**
     * The help row shows a loading toast instead of opening when no FAQ URL has arrived yet.
     */
    private fun initListener() {
        rechargeButton.setOnClickListener {
            recharge()
        }
        rechargeHelpView.setOnClickListener {
            if (faqUrl == "") {
                AndroidUtilities.toast(LocaleController.getString("Loading", R.string.Loading))
            } else {
                openHelpUrl()
            }
        }
    }

    /**
     * Opens the in-app browser with the FAQ URL and the help text as its title.
     */
    private fun openHelpUrl() {
        val bundle = Bundle()
        bundle.putString("url", faqUrl)
        bundle.putString("title", LocaleController.getString("RechargeHelpText", R.string.RechargeHelpText))
        presentFragment(InnerBrowseActivity(bundle))
    }


    /**
     * Clears the fixed list first so a channel switch never shows the previous channel's amounts.
     * Mode 1 stores limits, mode 2 fills display amounts, and any other mode leaves the list empty
     * and the old limits untouched. Dividing by 100 always terminates, so divide without a scale
     * cannot throw.
     */
    private fun updateData(args: RechargeArgsData) {
        fixedAmounts.clear()
        currentChannel = args.channelId
        when {
            args.mode == 1 -> {
                // 自定义金额，键入
                customMaxValue = BigDecimal(args.customMoneyMax)
                customMinValue = BigDecimal(args.customMoneyMin)
                customMaxValueText = customMaxValue.divide(BigDecimal.valueOf(100)).toString()
                customMinValueText = customMinValue.divide(BigDecimal.valueOf(100)).toString()
            }
            // Each fixed value is shown divided by 100: 1000 becomes "10", 1050 becomes "10.5".
            args.mode == 2 -> args.fixedMoney.forEach { e ->
                val bigDecimal = BigDecimal(e).divide(BigDecimal.valueOf(100))
                fixedAmounts.add(bigDecimal.toEngineeringString())
            }
        }
    }

    /**
     * The MoneyValueFilter is configured with 2 digits, and the watcher checks the range on every
     * edit.
     */
    private fun initInput() {
        customEdit.filters = arrayOf<InputFilter>(MoneyValueFilter().setDigits(2))
        customEdit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            // The typed text is scaled by 100 before comparison because the limits are in server
            // units: "12.34" becomes 1234, accepted for a min of 100 and a max of 500000.
            // rechargeAmount is updated even when out of range, but the button is disabled then;
            // empty text disables it without resetting the amount.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                BigDecimal.valueOf(0)
                if (customEdit.text.toString().isNotEmpty()) {
                    val middleVal = BigDecimal(customEdit.text.toString()).multiply(BigDecimal.valueOf(100))
                    if (middleVal > customMaxValue || middleVal < customMinValue) {
                        showPrompt()
                        setRechargeButtonEnabled(false)
                    } else {
                        dismissPrompt()
                        setRechargeButtonEnabled(true)
                    }
                    rechargeAmount = middleVal.setScale(0, BigDecimal.ROUND_DOWN).toPlainString()
                } else {
                    dismissPrompt()
                    setRechargeButtonEnabled(false)
                }
            }


        })
    }

    /**
     * The prompt string takes the min text first and the max text second.
     */
    private fun showPrompt() {
        rechargePrompt.visibility = View.VISIBLE
        val string = LocaleController.getString("RechargePrompt", R.string.RechargePrompt)
        val text = String.format(string, customMinValueText, customMaxValueText)
        rechargePrompt.text = text
    }

    private fun dismissPrompt() {
        rechargePrompt.visibility = View.GONE
    }

    /**
     * A disabled button is drawn at 30% opacity so the state is visible.
     */
    private fun setRechargeButtonEnabled(enabled: Boolean) {
        rechargeButton.isEnabled = enabled
        if (enabled) {
            rechargeButton.alpha = 1f
        } else {
            rechargeButton.alpha = 0.3f
        }
    }

    /**
     * Resets the amount and hides the prompt on every switch; any mode other than 1, including no
     * selected channel, shows the fixed grid.
     */
    private fun switchRechargeMode() {
        AndroidUtilities.hideKeyboard(customEdit)
        rechargeAmount = ""
        if (currentRechargeArgs?.run { mode == 1 } == true) {
            showCustomRechargeView()
        } else {
            showFixedAmountView()
        }
        rechargePrompt.visibility = View.GONE
    }

    /**
     * Reassigning the adapter makes the grid rebind from the current fixedAmounts.
     */
    private fun showFixedAmountView() {
        fixedAmountListView.adapter = fixedListAdapter
        fixedAmountListView.visibility = View.VISIBLE
        customRechargeView.visibility = View.GONE
        customEdit.clearFocus()
    }

    /**
     * Detaching the adapter stops the hidden grid from binding. Clearing the text fires the
     * watcher's empty branch, which disables the button until a valid amount is typed.
     */
    private fun showCustomRechargeView() {
        fixedAmountListView.adapter = null
        customRechargeView.visibility = View.VISIBLE
        fixedAmountListView.visibility = View.GONE
        AndroidUtilities.showSoftInput(customEdit)
        customEdit.requestFocus()
        customEdit.setText("")
        val string = LocaleController.getString("RechargeEditHint", R.string.RechargeEditHint)
        val text = String.format(string, customMinValueText, customMaxValueText)
        AndroidUtilities.setHintTextWithSize(customEdit, text, 16)
    }

    /**
     * Item id -1 is the back button and closes the screen.
     */
    private fun initActionBar() {
        actionBar.setTitle(LocaleController.getString("RechargeCenter", R.string.RechargeCenter))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setDividerLine()
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    /**
     * Config updates rebuild the selection and redraw; result notifications first dismiss the
     * loading dialog that recharge() showed.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            // 充值配置加载成功
            NotificationCenter.loadRechargeLimitSuccess -> {
                rechargeArgsDatas = (args[0] as? RechargeArgsDatas)?.also {
                    initDatas(it)
                    selectDefaultData(rechargeTypeDatas)
                    typeListAdapter.notifyDataSetChanged()
                    switchRechargeMode()
                }
            }
            // The payload is cast without a check, so any other type throws here.
            NotificationCenter.rechargeSuccess -> {
                dismissCurrentDialog()
                val rechargeResult = args[0] as RechargeResult
                val uriString = rechargeResult.data.uri
                try {
                    // The result URI is parsed as an intent. It gets the browsable category and
                    // has its component and, on API 15 and later, its selector cleared, so it
                    // cannot name a target component directly. The screen closes only if
                    // startActivity succeeds; otherwise the exception is printed and the screen
                    // stays open.
                    val intent = Intent.parseUri(uriString, Intent.URI_INTENT_SCHEME)
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    intent.component = null
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                        intent.selector = null
                    }
                    parentActivity.startActivity(intent)
                    finishFragment()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            // The dialog's OK does not close the screen: it requests the config again, and the
            // answer returns through loadRechargeLimitSuccess and rebuilds the selection.
            NotificationCenter.rechargeFail -> {
                dismissCurrentDialog()
                showFinishFragmentDialog(getRechargeFailErrMsg(args[0] as RechargeResult)) { _, _ ->
                    // 重新刷新页面
                    walletRequestManager.loadRechargeArgs()
                }
            }
        }
    }

    /**
     * Code 35 yields the formatted time window from the result data; any other code is mapped by
     * getErrorMessage.
     */
    private fun getRechargeFailErrMsg(result: RechargeResult) =
            if (result.code == rechargeWrongTime) {
                String.format(LocaleController.getString("RechargeWrongTime", R.string.RechargeWrongTime), result.data.timeBegin, result.data.timeEnd)
            } else {
                getErrorMessage(result.code)
            }

    /**
     * Without a network only an alert is shown. Otherwise the loading dialog stays up until a
     * success or failure notification arrives. The JSON body carries the amount string, the auth
     * key id, the current time in milliseconds (server seconds times 1000) and the selected
     * channel id.
     */
    private fun recharge() {
        if (AndroidUtilities.isNetworkConnected(parentActivity)) {
            showDialog(loadingDialog)
            val inputPayment = PTWalletRPC.inputPayment()
            inputPayment.head = 2966542353L
            walletRequestManager.sendRequest(inputPayment, Gson().toJson(ReqRecharge(rechargeAmount,
                    connectionsManager.authKeyId, connectionsManager.currentTime.toLong() * 1000, currentChannel)))
        } else {
            showAlertDialog(LocaleController.getString("WalletNetError", R.string.WalletNetError))
        }
    }

    /**
     * The dialog cannot be cancelled, so the listener on OK is the only way out of it. If building
     * or showing it throws, the message is written to the log instead.
     */
    private fun showFinishFragmentDialog(msg: String, buttonListener: DialogInterface.OnClickListener) {
        try {
            val builder = AlertDialog.Builder(parentActivity)
            builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
            builder.setMessage(msg)
            builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), buttonListener)
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            FileLog.e(msg)
        }
    }

    /**
     * One adapter class serves both grids; `type` fixes the data source and cell kind for the
     * adapter's lifetime.
     */
    private inner class ListAdapter(private val context: Context, private val type: Int) : RecyclerListView.SelectionAdapter() {
        override fun getItemCount(): Int {
            var count = 0
            if (type == 0) {
                count = rechargeTypeDatas.size
            } else if (currentRechargeArgs?.fixedMoney != null && currentRechargeArgs!!.fixedMoney.isNotEmpty()) {
                count = currentRechargeArgs!!.fixedMoney.size
            }
            return count
        }

        override fun isEnabled(holder: RecyclerView.ViewHolder) = type != 0

        /**
         * Only the channel adapter maps a position to a channel; the fixed adapter always returns
         * null.
         */
        fun getItemData(i: Int): RechargeArgsData? {
            return if (type == 0) rechargeTypeDatas[i] else null
        }


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = if (viewType == 0) RechargeTypeCell(context) else RechargeFixedCell(context)
            return RecyclerListView.Holder(view)
        }

        /**
         * Channels with status 0 show their unLogoUrl image, others their logoUrl. The selected
         * ring follows a channelId match with currentChannel. Fixed cells are bound only while
         * fixedAmounts holds data.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType == 0) {
                (holder.itemView as RechargeTypeCell).also { cell ->
                    val rechargeType = rechargeTypeDatas[position]
                    cell.setData(if (rechargeType.status == 0) rechargeType.unLogoUrl else rechargeType.logoUrl)
                    if (isCurrentChannel(rechargeType)) {
                        cell.showSelectedView()
                    } else {
                        cell.dismissSelectedView()
                    }
                }
            } else {
                (holder.itemView as RechargeFixedCell).run {
                    if (fixedAmounts.isNotEmpty()) {
                        setData(fixedAmounts[position])
                    }
                }
            }
        }

        /**
         * The view type follows the adapter type, so each adapter only ever creates one cell kind.
         */
        override fun getItemViewType(position: Int) = if (type == 0) 0 else 1

        private fun isCurrentChannel(rechargeType: RechargeArgsData): Boolean {
            return rechargeType.channelId == currentChannel
        }
    }
}
