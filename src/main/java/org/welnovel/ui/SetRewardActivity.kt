/*
 * Builds a screen that sets a reward on a channel message. It reads the chat ID, access hash and
 * message ID from the fragment arguments, fetches the coin configuration for that message, and
 * lets the user pick a coin and type minimum and maximum amounts. Every edit to either amount is
 * validated again: a failure shows the error strip and disables confirm, and a pass hides the
 * strip and enables confirm. Confirm sends the coin type and the amounts as JSON for the same
 * message and peer. Both requests run on the io scheduler, deliver results on the main looper, and
 * show the loading dialog while they run.
 */
package org.welnovel.ui

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.annotation.SuppressLint
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import io.reactivex.schedulers.Schedulers
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.AwardConfig
import org.welnovel.messenger.DecimalDigitsKeyListener
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.SetReward
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.DetailRewardCell
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.dialog.LoadingDialog

/**
 *   Sets a reward on a message. Retrieves the enabled coin types from the server and lets the user select the coin type and the minimum and maximum amounts
 */
class SetRewardActivity : ActionBarFragment() {

    /**
     * Set in createFragmentView before loadCoinTypes starts, because showCoinPicker dereferences
     * it with !!.
     */
    private var context: Context? = null

    private var currencyItem: DetailRewardCell? = null
    private var minItem: DetailRewardCell? = null
    private var maxItem: DetailRewardCell? = null
    private var confirmButton: Button? = null
    private var errorView: TextView? = null
    /**
     * Stays null until the coin configuration loads, so until then tapping the currency row passes
     * null to showDialog.
     */
    private var coinPicker: BottomSheet.Builder? = null
    /**
     * Posts each task through a Handler on the main looper, so subscribers that touch views run on
     * the UI thread.
     */
    private val mainThread = Schedulers.from { command -> Handler(Looper.getMainLooper()).post(command) }

    /**
     * Last amounts parsed by the text watcher and read by submitReward; they stay 0.0 until the
     * user types.
     */
    private var min: Double = 0.toDouble()
    private var max: Double = 0.toDouble()

    private var progressDialog: LoadingDialog? = null
    private var selectedCoin: AwardConfig.AwardCoinConfig? = null

    /**
     * The -1 defaults mark missing arguments; canKeepAlive fills them in.
     */
    private var chatId: Int = -1
    private var accessHash: Long = -1L
    private var messageId: Int = -1
    /**
     * Receives chatId and accessHash in createFragmentView, so it carries real values only if
     * canKeepAlive has already read the arguments.
     */
    private var toId: TLRPC.InputPeer = TLRPC.InputPeer()

    /**
     * Reads the arguments and reports false when chatId or messageId is missing; accessHash is not
     * checked and may stay -1.
     */
    override fun canKeepAlive(): Boolean {
        chatId = arguments.getInt("chatID", -1)
        accessHash = arguments.getLong("accessHash", -1)
        messageId = arguments.getInt("messageId", -1)
        return chatId != -1 && messageId != -1
    }

    /**
     *   Request coin configurations from server and populates coin list to be displayed in bottom sheet view
     */
    @SuppressLint("CheckResult")
    private fun loadCoinTypes() {
        // Sends an empty TL_dataJSON and expects a TL_dataJSON back whose data string Gson parses
        // into AwardConfig on the io thread. The empty-coins check runs after observeOn, on the
        // main thread, and any thrown exception goes to the error handler.
        getConnectionsManager().request(TlObjects.PeerConfigD().apply {
            id = messageId
            peer = toId
            config = TLRPC.TL_dataJSON()
        })
                .map { if (it is TLRPC.TL_dataJSON) it as TLRPC.TL_dataJSON else throw Exception("Illegal Return Type.") }
                .map { GsonBuilder().create().fromJson<AwardConfig>(it.data, AwardConfig::class.java) }
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .map { if (it.coins.isEmpty()) throw Exception("There is no enabled coin type.")  else it}
                .doOnSubscribe { progressDialog?.show() }
                .doFinally { progressDialog?.dismiss() }
                .subscribe({
                    FileLog.B(it.toString())
                    // Fires only with a non-empty list, because the empty case was turned into an
                    // error upstream.
                    showCoinPicker(it.coins)
                }, {
                    // Failures are logged and shown. The progress dialog is still dismissed, but
                    // coinPicker is never built and no coin is selected.
                    FileLog.x(it)
                    // Falls back to toString when the throwable has no message.
                    showMessage(it.message ?: it.toString())
                })
    }

    override fun createFragmentView(context: Context): View {
        this.context = context
        actionBar.setTitle(LocaleController.getString("setReward", R.string.set_reward))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                finishFragment()
            }
        })
        progressDialog = LoadingDialog(context)

        // toId is the peer that both the load request and the submit request send.
        toId.channel_id = chatId
        toId.access_hash = accessHash

        fragmentView = LinearLayout(context).apply {
            setBackgroundColor(Theme.getColor("key_setRewardBg"))
            // An empty listener makes the root clickable, so taps on blank areas are consumed here
            // instead of reaching views beneath the fragment.
            setOnClickListener { }
            orientation = LinearLayout.VERTICAL

            //errorView
            errorView = TextView(context).apply {
                setTextSize(AndroidUtilities.dp(5f).toFloat())
                setTextColor(Theme.getColor("key_setRewardErrorContent"))
                setBackgroundColor(Theme.getColor("key_setRewardErrorBg"))
                gravity = Gravity.CENTER
                visibility = View.GONE
            }
            // The strip starts GONE, so it takes no space until showError makes it visible.
            addView(errorView, LayoutHelper.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, 33))

            currencyItem = DetailRewardCell(context).apply {

                setOnClickListener {
                    showDialog(coinPicker?.create())
                }
                hideAll()
                setLastValueColor(Theme.getColor("key_setRewardCurrency"))
                setArrowVisible(true)
                setValues(LocaleController.getString("Currency", R.string.reward_currency), "")

                // mutate() gives this cell its own drawable state, so the color filter does not
                // tint other users of the same resource.
                val drawable = context.resources.getDrawable(R.drawable.btn_arrow_r).mutate()
                drawable.setColorFilter(Theme.getColor("key_setRewardCurrency"), PorterDuff.Mode.SRC_IN)
                this.setRightImageDrawable(drawable)
            }
            addView(currencyItem, LayoutHelper.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, 44))

            val amountChanged = object : TextWatcher {
                override fun afterTextChanged(editable: Editable?) {
                    // An empty field counts as "0.00" and unparsable text as 0.0. Both fields
                    // share this watcher, so editing either one re-checks the pair. Example: min
                    // "1.5" and max "" give min 1.5 and max 0.0. With coin limits 1 and 10, min
                    // passes and max passes, but min > max shows the min>max error.
                    val start = if (minItem != null) if (minItem!!.inputText.isNotEmpty()) minItem!!.inputText else "0.00" else "0.00"
                    min = start.toDoubleOrNull() ?: 0.0
                    val end = if (maxItem != null) if (maxItem!!.inputText.isNotEmpty()) maxItem!!.inputText else "0.00" else "0.00"
                    max = end.toDoubleOrNull() ?: 0.0
                    validateAmounts(min, max)
                }

                override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }

                override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
                }
            }

            minItem = DetailRewardCell(context).apply {
                hideAll()
                showInput()
                setValues(LocaleController.getString("min", R.string.reward_min), "")
                setInputHint("0.00")
                addInputWatcher(amountChanged)
            }
            addView(minItem, LayoutHelper.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, 44, 0f, 12.5f, 0f, 0f))

            maxItem = DetailRewardCell(context).apply {
                hideAll()
                showInput()
                setValues(LocaleController.getString("max", R.string.reward_max), "")
                setInputHint("0.00")
                addInputWatcher(amountChanged)

            }
            addView(maxItem, LayoutHelper.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, 44, 0f, 12.5f, 0f, 0f))

            confirmButton = Button(context).apply {
                // The button stays disabled until validateAmounts reaches hideError.
                this.isEnabled = false
                setBackgroundResource(if (Theme.isDark()) R.drawable.award_btn_disable_dark else R.drawable.award_btn_disable) //初始disable样式
                setTextColor(Color.parseColor("#ffffff")) //初始样式
                gravity = Gravity.CENTER
                text = LocaleController.getString("confirm", R.string.OK)
                setTextSize(AndroidUtilities.dp(6f).toFloat())
                setOnClickListener {
                    submitReward()
                }
            }
            addView(confirmButton, LayoutHelper.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, 44, 20f, 35f, 20f, 0f))

        }
        loadCoinTypes()
        return fragmentView
    }

    private fun showCoinPicker(list: ArrayList<AwardConfig.AwardCoinConfig>) {
        // The first coin is preselected, so the inputs get that coin's limits and decimal filter
        // even if the user never opens the picker.
        this.selectedCoin = list[0]
        refreshInputs()

        // The sheet is built once per successful load. Each row selects its coin, applies that
        // coin's limits and closes the dialog.
        coinPicker = BottomSheet.Builder(context!!, false)
        val ll = LinearLayout(context!!)
        ll.orientation = LinearLayout.VERTICAL
        list.forEach { coin ->
            ll.addView(TextView(context).apply {
                setTextSize(AndroidUtilities.dp(5f).toFloat())
                gravity = Gravity.CENTER
                text = coin.cointype
                setTextColor(Theme.getColor("moment_itemContentText"))
                setOnClickListener {
                    selectedCoin = coin
                    // Changing the coin does not re-validate, so amounts already typed are checked
                    // against the new limits only after the next edit.
                    refreshInputs()
                    dismissCurrentDialog()
                }
            }, LayoutHelper.createLinear(LinearLayout.LayoutParams.MATCH_PARENT, 45))
        }
        coinPicker?.setCustomView(ll)
    }

    private fun refreshInputs() {
        selectedCoin?.let { coin ->
            minItem?.setInputFilters(arrayOf(DecimalDigitsKeyListener().setDecimalPlaces(coin.decimal)))
            maxItem?.setInputFilters(arrayOf(DecimalDigitsKeyListener().setDecimalPlaces(coin.decimal)))
            currencyItem?.setValues(LocaleController.getString("Currency", R.string.reward_currency), coin.cointype)
            minItem?.setInputHint(coin.min)
            maxItem?.setInputHint(coin.max)
        }
    }

    private fun showError(msg: String) {
        errorView?.visibility = View.VISIBLE
        errorView?.text = msg
        updateConfirmButton(true)
    }

    /**
     * true means disabled. Text turns black only when the button is enabled in the dark theme;
     * otherwise it is white.
     */
    private fun updateConfirmButton(disable: Boolean) {
        confirmButton?.isEnabled = !disable
        confirmButton?.setTextColor(Color.parseColor(if (!disable && Theme.isDark()) "#000000" else "#ffffff"))
        confirmButton?.setBackgroundResource(
                if (Theme.isDark())
                    if (disable) R.drawable.award_btn_disable_dark else R.drawable.award_btn_normal_dark
                else
                    if (disable) R.drawable.award_btn_disable else R.drawable.award_btn_normal
        )
    }

    /**
     * Checks run in order and the first failure wins. If all pass, the error strip is hidden and
     * confirm is enabled. Example with coin limits 1 and 10: min 2 and max 5 pass; min 0.5 fails
     * as too small; min 2 and max 12 fail as too large.
     */
    private fun validateAmounts(min: Double, max: Double) {
        selectedCoin?.let {
            if (min < it.min.toDouble()) {
                showError(LocaleController.getString("tooSmall", R.string.reward_error_too_small))
                return
            }

            if (max > it.max.toDouble()) {
                showError(LocaleController.getString("tooLarge", R.string.reward_error_too_large))
                return
            }

            if (min > max) {
                showError(LocaleController.getString("min>max", R.string.reward_error_min_bigger_than_max))
                return
            }

            if (max < min) {
                showError(LocaleController.getString("max<min", R.string.reward_error_max_bigger_than_min))
                return
            }

            // This runs after the range checks, so it rejects a zero only when the coin's own
            // minimum allows zero.
            if (min == 0.0 || max == 0.0) {
                showError(LocaleController.getString("cantbe0", R.string.reward_error_amount_cant_be_0))
                return
            }
        } ?: run {
            showError(LocaleController.getString("select", R.string.reward_error_select_coin))
            return
        }
        hideError()
    }

    private fun hideError() {
        errorView?.visibility = View.GONE
        updateConfirmButton(false)
    }

    /**
     *   Sends the selected coin type and amounts as the reward configuration of the message
     */
    @SuppressLint("CheckResult")
    private fun submitReward() {
        // Stops submission when the configuration never loaded, since no coin is then selected.
        if (selectedCoin == null) {
            showMessage("You must select a coin type")
            return
        }

        // Sends the min and max last stored by the watcher without calling validateAmounts again.
        // SetReward takes the coin type, then max, then min.
        getConnectionsManager().request(TlObjects.PeerConfigC().apply {
            id = messageId
            peer = toId
            config = TLRPC.TL_dataJSON().apply {
                data = Gson().toJson(SetReward(selectedCoin!!.cointype, max, min))
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(mainThread)
                .doOnSubscribe { progressDialog?.show() }
                .doFinally { progressDialog?.dismiss() }
                .subscribe({
                    // Logs the server response before closing.
                    FileLog.B(it.toString())
                    // The fragment closes only when the submit succeeds. On failure the error is
                    // logged and shown, and the user stays on this screen.
                    finishFragment()
                }, {
                    FileLog.x(it)
                    // Falls back to toString when the throwable has no message.
                    showMessage(it.message ?: it.toString())
                })
    }
}
