/*
 * Shows a recharge screen where the user picks a payment channel from a four-column grid, then
 * either taps a fixed amount or types a custom one, and sends the amount in cents to
 * walletRequestManager. Channel data comes from walletRequestManager's cached arguments in
 * canKeepAlive or from the loadRechargeLimitSuccess notification. Both paths run
 * handleRechargeData and then selectDefaultType, which fill rechargeTypes, selectedType and
 * selectedTypeId, plus either the custom limits or fixedAmounts. updateAmountView switches between
 * the custom input and the fixed grid by the selected channel's mode. submitRecharge shows a
 * loading dialog and sends a JSON ReqRecharge; the rechargeSuccess and rechargeFail notifications
 * dismiss it and then open the returned URI or show an error alert.
 */
package org.welnovel.ui.walletactivities

import android.annotation.SuppressLint
import org.welnovel.tgnet.PTWalletRPC
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson

import java.math.BigDecimal

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MoneyValueFilter
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.RechargeArgsData
import org.welnovel.messenger.RechargeArgsDatas
import org.welnovel.messenger.ReqRecharge
import org.welnovel.messenger.RechargeResult
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.messenger.wallet.selectNotice
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.RechargeFixedCell
import org.welnovel.ui.Cells.RechargeTypeCell
import org.welnovel.ui.components.EditTextBoldCursor
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.ptactivities.InnerBrowseActivity

/**
 * Registers itself as the NotificationCenter delegate. The mutable fields below are shared by the
 * view callbacks, the notification handler and the inner adapter, which reads rechargeTypes,
 * selectedType and fixedAmounts directly.
 */
class RechargeFragment : ActionBarFragment(), NotificationCenter.NotificationCenterDelegate {

    private lateinit var rechargeTypeListView: RecyclerListView
    private lateinit var fixedAmountListView: RecyclerListView
    private lateinit var rechargeContainer: FrameLayout
    private lateinit var customRechargeView: LinearLayout
    private lateinit var rechargeTitle: TextView
    private lateinit var unit: TextView
    private lateinit var customEdit: EditTextBoldCursor
    private lateinit var dividerLine: View
    private lateinit var rechargeButton: Button
    private lateinit var rechargePrompt: TextView
    private lateinit var rechargeHelpIcon: ImageView
    private lateinit var rechargeHelpText: TextView
    private lateinit var rechargeHelpView: LinearLayout
    private lateinit var loadingDialog: LoadingDialog

    /**
     * Holds the last recharge arguments, taken from the cache or from a notification. It is only
     * read to pass into handleRechargeData.
     */
    private var rechargeData: RechargeArgsDatas? = null
    private var typeLayoutManager: GridLayoutManager? = null
    private var fixedLayoutManager: GridLayoutManager? = null
    /**
     * channelId of the applied channel. It is sent in every ReqRecharge and compared by
     * isSelectedType to highlight a cell, and stays 0 until some channel is applied.
     */
    private var selectedTypeId: Int = 0
    /**
     * Its mode decides which input updateAmountView shows, and its fixedMoney size is the fixed
     * grid's item count. It is null until a channel with status 1 is chosen.
     */
    private var selectedType: RechargeArgsData? = null
    private var rechargeTypes: List<RechargeArgsData> = ArrayList()
    private lateinit var typeListAdapter: RechargeListAdapter
    private lateinit var fixedListAdapter: RechargeListAdapter
    /**
     * Both limits are kept in cents as received, and the text watcher compares the entered value
     * times 100 against them.
     */
    private var customMaxValue: BigDecimal = BigDecimal.ZERO
    private var customMinValue: BigDecimal = BigDecimal.ZERO
    /**
     * Display forms of the limits, divided by 100 for the hint and the prompt; for example
     * "100000" becomes "1000" and "150" becomes "1.5".
     */
    private var customMaxText: String = ""
    private var customMinText: String = ""
    /**
     * Display strings for a mode 2 channel, rebuilt on every applyRechargeType; a tapped position
     * is turned back into cents by toCents.
     */
    private var fixedAmounts: ArrayList<String> = ArrayList()
    /**
     * The whole-cent string that submitRecharge sends. It is set by the text watcher or a
     * fixed-amount tap and reset to empty by updateAmountView.
     */
    private var amount: String = ""
    /**
     * Stays empty until handleRechargeData sees a non-empty faqUrl; while empty, the help row only
     * shows a Loading toast.
     */
    private var helpUrl: String = ""
    /**
     * Result code that buildErrorMessage handles with its own formatted message.
     */
    private val wrongTimeCode: Int = 35

    /**
     * Builds a dialog that cannot be cancelled, so it only closes through OK, which runs listener
     * (listener may be null). If building or showing the dialog throws, the message is written to
     * FileLog instead.
     */
    private fun showAlert(message: String, listener: DialogInterface.OnClickListener?) {
        try {
            val builder = AlertDialog.Builder(activityFragmentManager)
            builder.setTitle(LocaleController.getString("AppName", R.string.AppName))
            builder.setMessage(message)
            builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), listener)
            val dialog = builder.create()
            dialog.setCancelable(false)
            dialog.show()
        } catch (e: Exception) {
            e.printStackTrace()
            FileLog.v(message)
        }
    }

    /**
     * Reattaches fixedListAdapter, because showCustomInput detaches it, and hides the custom input
     * so only one of the two inputs is visible.
     */
    private fun showFixedAmounts() {
        this.fixedAmountListView.setAdapter(fixedListAdapter)
        this.fixedAmountListView.setVisibility(View.VISIBLE)
        customRechargeView.visibility = View.GONE
        this.customEdit.clearFocus()
    }

    /**
     * Fills the localized template with the display limits, minimum first and maximum second.
     */
    private fun showRechargePrompt() {
        rechargePrompt.visibility = View.VISIBLE
        var template = LocaleController.getString("RechargePrompt", R.string.RechargePrompt)
        rechargePrompt.text = String.format(
            template,
            customMinText,
            customMaxText
        )
    }

    /**
     * Runs on creation, after each channel change and after new arguments load. Clearing amount
     * keeps a value from the previous channel from being sent with the new one. The keyboard is
     * hidden first; showCustomInput may show it again.
     */
    private fun updateAmountView() {
        AndroidUtilities.hideKeyboard(customEdit)
        amount = ""
        // mode 1 means free input within the min and max limits. Any other mode shows the fixed
        // grid, which is filled only for mode 2.
        if (selectedType?.mode == 1) {
            showCustomInput()
        } else {
            showFixedAmounts()
        }
        rechargePrompt.visibility = View.GONE
    }

    /**
     * Derives per-channel amount state. fixedAmounts is cleared first so a switch of channel drops
     * the old amounts; for a mode 2 channel the custom limits keep their previous values.
     */
    private fun applyRechargeType(rechargeType: RechargeArgsData) {
        fixedAmounts.clear()
        selectedTypeId = rechargeType.channelId
        if (rechargeType.mode == 1) {
            // The raw strings are parsed by BigDecimal, which throws NumberFormatException on text
            // that is not a number.
            customMaxValue = BigDecimal(rechargeType.customMoneyMax)
            customMinValue = BigDecimal(rechargeType.customMoneyMin)
            customMaxText = customMaxValue.divide(BigDecimal.valueOf(100)).toString()
            customMinText = customMinValue.divide(BigDecimal.valueOf(100)).toString()
        } else if (rechargeType.mode == 2) {
            for (amountRaw in rechargeType.fixedMoney) {
                // Each raw cent value becomes a display string such as "5000" to "50".
                // fixedAmounts keeps the same order as fixedMoney, so grid positions line up
                // with getItemCount.
                val amountDecimal = BigDecimal(amountRaw).divide(BigDecimal.valueOf(100))
                fixedAmounts.add(amountDecimal.toEngineeringString())
            }
        }
    }

    private fun hideRechargePrompt() {
        rechargePrompt.visibility = View.GONE
    }

    // Converts a displayed amount to whole cents, dropping any further fraction
    private fun toCents(amount: String): String {
        // Worked cases: "12.5" times 100 is 1250.0, which becomes "1250"; "0.019" gives 1.900,
        // which becomes "1".
        return BigDecimal(amount).multiply(BigDecimal.valueOf(100))
            .setScale(0, BigDecimal.ROUND_DOWN)
            .toPlainString()
    }

    /**
     * result.data's timeBegin and timeEnd are read only for wrongTimeCode; both go into the
     * template in that order.
     */
    private fun buildErrorMessage(result: RechargeResult): String {
        // This result code carries a time window, which is formatted into the message. Other codes
        // map through getErrorMessage.
        return if (result.code == wrongTimeCode) {
            String.format(
                LocaleController.getString("RechargeWrongTime", R.string.RechargeWrongTime),
                result.data.timeBegin,
                result.data.timeEnd
            )
        } else {
            getErrorMessage(result.code)
        }
    }

    /**
     * Inflates the layout, caches and themes the views, and wires every listener. The final
     * updateAmountView shows whatever selectedType holds at that point; with no selection, the
     * mode check fails and the empty fixed grid is shown.
     */
    @SuppressLint("InflateParams")
    override fun createFragmentView(context: Context): View {
        actionBar.setTitle(LocaleController.getString("RechargeCenter", R.string.RechargeCenter))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.createMenu()
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })

        // attachToRoot is false, so parentLayout only supplies layout params and the base class
        // attaches the returned view.
        fragmentView = LayoutInflater.from(context).inflate(R.layout.layout_recharge, parentLayout, false)
        fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"))

        rechargeTypeListView = fragmentView.findViewById<View>(R.id.rechargeTypeList) as RecyclerListView
        rechargeContainer = fragmentView.findViewById<View>(R.id.rechargeContainer) as FrameLayout
        fixedAmountListView = fragmentView.findViewById<View>(R.id.rechargeFixedList) as RecyclerListView
        customRechargeView = fragmentView.findViewById<View>(R.id.customRechargeView) as LinearLayout
        rechargeTitle = fragmentView.findViewById<TextView>(R.id.rechargeTitle) as TextView
        unit = fragmentView.findViewById<TextView>(R.id.unit) as TextView
        customEdit = fragmentView.findViewById<EditTextBoldCursor>(R.id.customEdit) as EditTextBoldCursor
        dividerLine = fragmentView.findViewById<View>(R.id.dividerLine) as View
        rechargeButton = fragmentView.findViewById<Button>(R.id.rechargeButton) as Button
        rechargePrompt = fragmentView.findViewById<TextView>(R.id.rechargePrompt) as TextView
        rechargeHelpIcon = fragmentView.findViewById<ImageView>(R.id.rechargeHelpIcon) as ImageView
        rechargeHelpText = fragmentView.findViewById<TextView>(R.id.rechargeHelpText) as TextView
        rechargeHelpView = fragmentView.findViewById<LinearLayout>(R.id.rechargeHelpView) as LinearLayout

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
        rechargeButton.background = AndroidUtilities.createRoundRectDrawable(
            4.0f,
            Theme.getColor("key_rechargeButtonBg")
        )
        rechargePrompt.setBackgroundColor(Theme.getColor("key_chat_potato_rpm_prompt_color"))
        rechargePrompt.setTextColor(Theme.getColor("key_chat_potato_rpm_button_default_color"))
        rechargeHelpIcon.setImageResource(R.drawable.btn_coinpur_question_night)
        rechargeHelpIcon.setColorFilter(Theme.getColor("key_rechargeHelp"))
        rechargeHelpText.setTextColor(Theme.getColor("key_rechargeHelp"))

        // Created once and reused; submitRecharge shows it and the success and failure
        // notifications dismiss it.
        loadingDialog = LoadingDialog(context)

        rechargeTitle.text = LocaleController.getString("RechargeAmount", R.string.RechargeAmount)
        rechargeButton.text = LocaleController.getString("RechargeText", R.string.RechargeText)
        rechargeHelpText.text = LocaleController.getString("RechargeHelpText", R.string.RechargeHelpText)

        customEdit.filters = arrayOf<InputFilter>(MoneyValueFilter().setDigits(2))

        customEdit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            // Converts the text to cents and checks it against the cent limits. With limits 100 to
            // 100000, "0.5" gives 50, which is below the minimum, so the prompt shows and the
            // button is disabled; "20" gives 2000 and enables the button. Empty text hides the
            // prompt and disables the button.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                var inputValue = BigDecimal.valueOf(0L)
                if (customEdit.getText().toString().isNotEmpty()) {
                    inputValue = BigDecimal(customEdit.getText().toString())
                        .multiply(BigDecimal.valueOf(100L))
                    if (inputValue.compareTo(customMaxValue) > 0 || inputValue.compareTo(
                            customMinValue
                        ) < 0
                    ) {
                        showRechargePrompt()
                        setButtonEnabled(false)
                    } else {
                        hideRechargePrompt()
                        setButtonEnabled(true)
                    }

                    // Truncated to whole cents, so "12.34" is stored as "1234". It is stored even
                    // when out of range, but the button is disabled then.
                    amount = inputValue.setScale(0, BigDecimal.ROUND_DOWN).toPlainString()
                } else {
                    hideRechargePrompt()
                    setButtonEnabled(false)
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })

        // Sends whatever amount currently holds for the selected channel.
        rechargeButton.setOnClickListener {
            submitRecharge()
        }

        // Opening the page needs a non-empty helpUrl, which only arrives with the recharge
        // arguments.
        rechargeHelpView.setOnClickListener(View.OnClickListener {
            if (helpUrl == "") {
                AndroidUtilities.showToast(LocaleController.getString("Loading", R.string.Loading))
                return@OnClickListener
            }
            openHelpPage()
        })

        // Channel grid with four columns; adapter mode 0 binds rechargeTypes.
        typeLayoutManager = GridLayoutManager(context, 4)
        rechargeTypeListView.setLayoutManager(typeLayoutManager)
        typeListAdapter = RechargeListAdapter(context, 0)
        rechargeTypeListView.setAdapter(typeListAdapter)
        // A usable channel becomes selectedType, and its amount state is recomputed. Then the
        // highlights are rebound and the input view switches. When getRechargeTypeAt returns null,
        // only the rebind and view update run.
        rechargeTypeListView.setOnItemClickListener(object : RecyclerListView.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                val rechargeType = typeListAdapter.getRechargeTypeAt(position)
                if (rechargeType != null) {
                    // A channel whose status is not 1 only shows a toast. Its amounts are not
                    // applied and the views are not refreshed.
                    if (rechargeType.status != 1) {
                        AndroidUtilities.showErrorToast(
                            LocaleController.getString(
                                "RechargeInvalid",
                                R.string.RechargeInvalid
                            )
                        )
                        return
                    }
                    selectedType = rechargeType
                    applyRechargeType(rechargeType)
                }
                typeListAdapter.notifyDataSetChanged()
                updateAmountView()
            }
        })

        // Fixed-amount grid with three columns; adapter mode 1 binds fixedAmounts, and the
        // decoration adds spacing around each cell.
        fixedLayoutManager = GridLayoutManager(context, 3)
        fixedAmountListView.setLayoutManager(fixedLayoutManager)
        fixedListAdapter = RechargeListAdapter(context, 1)
        fixedAmountListView.addItemDecoration(RechargeItemDecoration())
        // A tap sends at once, with no confirm button. The display string goes back to cents, so
        // "50" is sent as "5000".
        fixedAmountListView.setOnItemClickListener(object : RecyclerListView.OnItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                amount = toCents(fixedAmounts.get(position))
                submitRecharge()
            }
        })
        updateAmountView()

        return fragmentView
    }

    override fun resumeFragment() {
        super.resumeFragment()
        // Adjust-resize mode lets the layout shrink when the keyboard opens over the custom input.
        AndroidUtilities.setAdjustResizeMode(activityFragmentManager)
        activityFragmentManager.setRequestedOrientation(1)
    }

    /**
     * Handles the three ids that registerNotifications subscribes to. Each payload is read from
     * args[0].
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.loadRechargeLimitSuccess) {
            // The safe cast leaves rechargeData null when the payload is of another type, and then
            // nothing below runs.
            rechargeData = args[0] as? RechargeArgsDatas
            val data = rechargeData
            if (data != null) {
                // Same order as canKeepAlive: fill the channel state, pick a default, then refresh
                // the grid and the input view that now exist.
                handleRechargeData(data)
                selectDefaultType(rechargeTypes)
                typeListAdapter.notifyDataSetChanged()
                updateAmountView()
            }
        } else if (id == NotificationCenter.rechargeSuccess) {
            dismissCurrentDialog()
            val result = args[0] as RechargeResult
            val uri = result.data.uri
            try {
                // URI_INTENT_SCHEME parses intent: URIs, which can carry action, component, extras
                // and flags as well as plain data URIs.
                val intent = Intent.parseUri(uri, Intent.URI_INTENT_SCHEME)
                // The URI comes from the server: only allow it to open a browsable target
                intent.addCategory(Intent.CATEGORY_BROWSABLE)
                // Clearing the explicit component and the selector leaves an implicit intent, so
                // the system resolves it through intent filters that must also accept the
                // browsable category.
                intent.component = null
                intent.selector = null
                this.activityFragmentManager.startActivity(intent)
                // The screen closes only after the activity starts. If parsing or starting throws,
                // the trace is printed and the screen stays open with the dialog already
                // dismissed.
                finishFragment()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (id == NotificationCenter.rechargeFail) {
            dismissCurrentDialog()
            // Confirming the failure alert has walletRequestManager reload the recharge arguments.
            showAlert(buildErrorMessage(args[0] as RechargeResult)) { dialog, which ->
                walletRequestManager.loadRechargeArgs()
            }
        }
    }

    /**
     * With a null or empty channel list, it alerts with the server notice or a fallback text and
     * closes the screen once the alert is confirmed. It returns early, so helpUrl is left
     * unchanged.
     */
    private fun handleRechargeData(data: RechargeArgsDatas) {
        rechargeTypes = data.channels
        if (rechargeTypes.isNullOrEmpty()) {
            var message = selectNotice(data.notice)
            if (message.isBlank()) {
                message = LocaleController.getString("LoadWalletFailed", R.string.LoadWalletFailed)
            }
            showAlert(message) { dialog, which -> finishFragment() }
            return
        }
        if (data.faqUrl.isNotEmpty()) {
            // ApiConfig adds language and theme to the FAQ address; an empty faqUrl keeps any
            // earlier helpUrl.
            helpUrl = ApiConfig.getInstance().appendLangAndTheme(data.faqUrl)
        }
    }

    private fun selectDefaultType(rechargeTypes: List<RechargeArgsData>) {
        // Only the first channel with status 1 is selected. If none qualifies, the previous
        // selection is kept.
        for (type in rechargeTypes) {
            if (type.status == 1) {
                selectedType = type
                applyRechargeType(type)
                break
            }
        }
    }

    /**
     * InnerBrowseActivity reads the page address and title from the "url" and "title" keys of the
     * bundle.
     */
    private fun openHelpPage() {
        val bundle = Bundle()
        bundle.putString("url", helpUrl)
        bundle.putString(
            "title",
            LocaleController.getString("RechargeHelpText", R.string.RechargeHelpText)
        )
        presentFragment(InnerBrowseActivity(bundle))
    }

    /**
     * Without a network, it only shows a message and sends nothing. Otherwise the loading dialog
     * stays up until rechargeSuccess or rechargeFail arrives. The request carries the cent amount,
     * the auth key id, the time in milliseconds and the channel id, serialized by Gson.
     */
    private fun submitRecharge() {
        if (AndroidUtilities.isNetworkAvailable(activityFragmentManager)) {
            showDialog(loadingDialog)
            val envelope = PTWalletRPC.inputPayment()
            envelope.head = 2966542353L
            val req = ReqRecharge(
                amount,
                connectionsManager.authKeyId,
                connectionsManager.currentTime.toLong() * 1000,
                selectedTypeId
            )
            walletRequestManager.sendRequest(
                envelope,
                Gson().toJson(req)
            )
        } else {
            showMessage(LocaleController.getString("WalletNetError", R.string.WalletNetError))
        }
    }

    /**
     * The ids here must match those in unregisterNotifications, or an observer outlives the
     * fragment.
     */
    private fun registerNotifications() {
        notificationCenter.addObserver(this, NotificationCenter.loadRechargeLimitSuccess)
        notificationCenter.addObserver(this, NotificationCenter.rechargeSuccess)
        notificationCenter.addObserver(this, NotificationCenter.rechargeFail)
    }

    private fun unregisterNotifications() {
        notificationCenter.removeObserver(this, NotificationCenter.loadRechargeLimitSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.rechargeSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.rechargeFail)
    }

    /**
     * Loads the cached arguments and picks a default channel, touching only fields and not views,
     * then subscribes to the notifications. It returns true unconditionally.
     */
    override fun canKeepAlive(): Boolean {
        rechargeData = walletRequestManager.getRechargeArgsData()
        if (rechargeData != null) {
            handleRechargeData(rechargeData!!)
            selectDefaultType(rechargeTypes)
        }
        registerNotifications()
        return true
    }

    /**
     * Removing the observers here stops later notifications from reaching a fragment that is
     * finishing.
     */
    override fun markFinishing() {
        super.markFinishing()
        unregisterNotifications()
    }

    /**
     * Detaches the fixed adapter, shows the input and focuses it. The hint shows the display
     * limits, minimum first.
     */
    private fun showCustomInput() {
        fixedAmountListView.setAdapter(null)
        customRechargeView.visibility = View.VISIBLE
        fixedAmountListView.setVisibility(View.GONE)
        AndroidUtilities.showKeyboard(customEdit)
        customEdit.requestFocus()
        // Clearing the text fires onTextChanged with empty text, which hides the prompt and
        // disables the button, so each custom channel starts with the button disabled.
        customEdit.setText("")
        AndroidUtilities.setEditHint(
            customEdit,
            String.format(
                LocaleController.getString("RechargeEditHint", R.string.RechargeEditHint),
                customMinText,
                customMaxText
            ),
            16
        )
    }

    /**
     * A disabled button is drawn at 30 percent opacity; an enabled one is fully opaque.
     */
    private fun setButtonEnabled(enabled: Boolean) {
        rechargeButton.setEnabled(enabled)
        if (enabled) {
            rechargeButton.alpha = 1.0f
        } else {
            rechargeButton.alpha = 0.3f
        }
    }

    /**
     * One adapter class serves both grids: constructor viewType 0 binds the channel list from
     * rechargeTypes, and any other value binds the selected channel's fixed amounts.
     */
    private inner class RechargeListAdapter(val context: Context, val viewType: Int) : RecyclerListView.SelectionAdapter() {
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            return viewType != 0
        }

        /**
         * Returns null for any adapter other than mode 0. For mode 0, position must be inside
         * rechargeTypes, or the list lookup throws.
         */
        fun getRechargeTypeAt(position: Int): RechargeArgsData? {
            if (viewType != 0) {
                return null
            }
            return rechargeTypes[position] as RechargeArgsData
        }

        /**
         * Channel count for mode 0; otherwise the size of selectedType's fixedMoney, or 0 with no
         * selection.
         */
        override fun getItemCount(): Int {
            if (viewType == 0) {
                return rechargeTypes.size
            }
            return selectedType?.fixedMoney?.size ?: 0
        }

        override fun getItemViewType(position: Int): Int {
            return if (viewType == 0) 0 else 1
        }

        /**
         * This viewType parameter is the value from getItemViewType and shadows the adapter
         * property; both agree because mode 0 maps to 0 and every other mode maps to 1.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view = if (viewType == 0) RechargeTypeCell(context) else RechargeFixedCell(context)
            return RecyclerListView.Holder(view)
        }

        /**
         * Channels with status 0 show unLogoUrl and all others show logoUrl. A cell is highlighted
         * when its channelId equals selectedTypeId. An amount cell gets text only when
         * fixedAmounts has entries.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder.itemViewType == 0) {
                val typeCell = holder.itemView as RechargeTypeCell
                val rechargeType = rechargeTypes[position] as RechargeArgsData
                typeCell.setData(
                    if (rechargeType.status == 0) rechargeType.unLogoUrl
                    else rechargeType.logoUrl
                )
                if (isSelectedType(rechargeType)) {
                    typeCell.showSelectedView()
                } else {
                    typeCell.dismissSelectedView()
                }
            } else {
                val rechargeCell = holder.itemView as RechargeFixedCell
                if (!fixedAmounts.isEmpty()) {
                    rechargeCell.setData(fixedAmounts.get(position))
                }
            }
        }

        private fun isSelectedType(rechargeType: RechargeArgsData): Boolean {
            return rechargeType.channelId == selectedTypeId
        }
    }

    /**
     * Gives each fixed-amount cell 10dp on the left and right, 16dp below and nothing above.
     */
    private class RechargeItemDecoration : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = AndroidUtilities.dp(10.0f)
            outRect.right = AndroidUtilities.dp(10.0f)
            outRect.bottom = AndroidUtilities.dp(16.0f)
            outRect.top = 0
        }
    }
}
