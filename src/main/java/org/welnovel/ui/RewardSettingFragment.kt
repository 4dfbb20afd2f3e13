/*
 * Lets the user set a reward range for one channel message: pick a coin type, then enter a minimum
 * and a maximum amount. The fragment reads the chat id, access hash and message id from its
 * arguments, then loads the coin configuration in the background. With that configuration it fills
 * a bottom-sheet coin picker and preselects the first coin. Each edit to either amount field, and
 * each coin choice, re-runs one validation pass. That pass shows an error and disables the confirm
 * button, or hides the error and enables it. Confirming sends the coin type and both amounts as
 * JSON and closes the fragment on success.
 */
package org.welnovel.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.AwardConfig
import org.welnovel.messenger.AwardConfig.AwardCoinConfig
import org.welnovel.messenger.DecimalDigitsKeyListener
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.SetReward
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.RewardFieldCell
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.dialog.LoadingDialog
import io.reactivex.schedulers.Schedulers

class RewardSettingFragment : BaseFragment() {

    // basic params
    private var chatId: Int = -1
    private var accessHash: Long = -1
    private var messageId: Int = -1
    /**
     * Filled with chatId and accessHash in createView, then reused as the target of both outgoing
     * requests.
     */
    private var peer: TLRPC.TL_inputPeerChannel = TLRPC.TL_inputPeerChannel()

    private var context: Context? = null
    /**
     * Stays null until the coin configuration has loaded and showCoinList has built the picker.
     */
    private var bottomSheet: BottomSheet.Builder? = null
    /**
     * Null until the configuration arrives; validateInput and submitReward both refuse to go on
     * while it is null.
     */
    private var selectedCoin: AwardCoinConfig? = null

    // view widget
    private var errorView: TextView? = null
    private var currencyItem: RewardFieldCell? = null
    private var minItem: RewardFieldCell? = null
    private var maxItem: RewardFieldCell? = null
    private var confirmButton: Button? = null

    /**
     * Parsed copies of the two amount fields, kept so a later coin change can re-validate without
     * re-reading the inputs.
     */
    private var minValue: Double = 0.0
    private var maxValue: Double = 0.0

    private var progressDialog: LoadingDialog? = null


    override fun createView(context: Context): View {
        this.context = context

        actionBar.setTitle(
            LocaleController.getString(
                "setReward",
                R.string.set_reward
            )
        )
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                this@RewardSettingFragment.finishFragment()
                super.onItemClick(id)
            }
        })

        // Shown while either request is running and dismissed in doFinally, whether the request
        // succeeds or fails.
        progressDialog = LoadingDialog(context)

        // Runs after onFragmentCreate, so the ids copied here are the ones taken from the
        // arguments.
        peer.let {
            it.channel_id = chatId
            it.access_hash = accessHash
        }

        val linearLayout = LinearLayout(context)
        fragmentView = linearLayout
        linearLayout.setBackgroundColor(Theme.getColor("key_setRewardBg"))
        // An empty listener makes the root clickable, so taps on blank space are consumed here.
        linearLayout.setOnClickListener { }
        linearLayout.setOrientation(LinearLayout.VERTICAL)

        errorView = TextView(context).also {
            it.setTextSize(AndroidUtilities.dp(5.0f).toFloat())
        }
        errorView?.setTextColor(Theme.getColor("key_setRewardErrorContent"))
        errorView?.setBackgroundColor(Theme.getColor("key_setRewardErrorBg"))
        errorView?.setGravity(Gravity.CENTER)
        errorView?.setVisibility(View.GONE)
        linearLayout.addView(
            errorView,
            LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 33)
        )

        // Option Views
        // ---------------------------------------------------------------
        // Currency View
        currencyItem = RewardFieldCell(context)
        // bottomSheet is only built after requestCoinConfig succeeds, so a tap before then has no
        // picker to create.
        currencyItem?.setOnClickListener { showDialog(bottomSheet?.create()) }
        currencyItem?.initView()
        currencyItem?.setValueTextColor(Theme.getColor("key_setRewardCurrency"))
        currencyItem?.setSelectMode(true)
        currencyItem?.setTitleAndValue(LocaleController.getString("Currency", R.string.reward_currency), "")
        // modifying drawable color
        val normalDrawable = context.resources.getDrawable(R.drawable.btn_arrow_r).mutate()
        normalDrawable.setColorFilter(
            Theme.getColor("key_setRewardCurrency"),
            PorterDuff.Mode.SRC_IN
        )
        currencyItem?.setRightDrawable(normalDrawable)

        linearLayout.addView(
            currencyItem,
            LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 44)
        )

        // min/max amount watcher
        val min = object : TextWatcher {
            // One watcher serves both fields, so an edit to either one re-reads both. An empty
            // field counts as 0.0, and text that does not parse also falls back to 0.0. Example:
            // min "5" with max empty gives maxValue 0.0, and validation then reports min > max.
            override fun afterTextChanged(editable: Editable?) {
                val minText = if (minItem != null) if (minItem!!.inputContent.isNotEmpty()) minItem!!.inputContent else "0.00" else "0.00"
                minValue = minText.toDoubleOrNull() ?: 0.0
                val maxText = if (maxItem != null) if (maxItem!!.inputContent.isNotEmpty()) maxItem!!.inputContent else "0.00" else "0.00"
                maxValue = maxText.toDoubleOrNull() ?: 0.0
                validateInput(minValue, maxValue)
            }

            override fun beforeTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}

            override fun onTextChanged(sequence: CharSequence?, i: Int, i1: Int, i2: Int) {}
        }

        // min input view
        minItem = RewardFieldCell(context)
        minItem?.initView()
        minItem?.setNumberInputType()

        minItem?.setTitleAndValue(LocaleController.getString("min", R.string.reward_min), "")
        minItem?.setInputHint("0.00")
        minItem?.addTextWatcher(min)

        linearLayout.addView(
            minItem,
            LayoutHelper.createLinear(
                ViewGroup.LayoutParams.MATCH_PARENT,
                44,
                0f,
                12.5f,
                0f,
                0f
            )
        )

        // max input view
        maxItem = RewardFieldCell(context)
        maxItem?.initView()
        maxItem?.setNumberInputType()

        maxItem?.setTitleAndValue(LocaleController.getString("max", R.string.reward_max), "")
        maxItem?.setInputHint("0.00")
        maxItem?.addTextWatcher(min)

        linearLayout.addView(
            maxItem,
            LayoutHelper.createLinear(
                ViewGroup.LayoutParams.MATCH_PARENT,
                44,
                0f,
                12.5f,
                0f,
                0f
            )
        )

        confirmButton = Button(context)
        // Starts disabled; only hideError, reached when validateInput passes, enables it.
        confirmButton?.setEnabled(false)
        confirmButton?.setBackgroundResource(if (Theme.isDarkTheme()) R.drawable.award_btn_disable_dark else R.drawable.award_btn_disable)
        confirmButton?.setTextColor(android.graphics.Color.parseColor("#ffffff"))
        confirmButton?.setGravity(Gravity.CENTER)
        confirmButton?.setText(LocaleController.getString("confirm", R.string.OK))
        confirmButton?.setTextSize(AndroidUtilities.dp(6.0f).toFloat())
        confirmButton?.setOnClickListener({ submitReward() })
        linearLayout.addView(
            confirmButton,
            LayoutHelper.createLinear(
                ViewGroup.LayoutParams.MATCH_PARENT,
                44,
                20f,
                35f,
                20f,
                0f
            )
        )

        requestCoinConfig()

        return fragmentView!!
    }

    override fun onFragmentCreate(): Boolean {
        // arguments!! throws if the fragment was created without arguments.
        chatId = arguments!!.getInt("chatID", -1)
        accessHash = arguments!!.getLong("accessHash", -1)
        messageId = arguments!!.getInt("messageId", -1)

        // Returning false stops the fragment when chatId or messageId is missing. A missing
        // accessHash is not checked.
        return chatId != -1 && messageId != -1
    }

    private fun showError(msg: String) {
        errorView?.setVisibility(View.VISIBLE)
        errorView?.setText(msg)
        // Any error disables confirm, so invalid amounts cannot be submitted.
        updateConfirmButton(true)
    }

    private fun hideError() {
        errorView?.setVisibility(View.GONE)
        updateConfirmButton(false)
    }

    private fun showCoinList(coins: java.util.ArrayList<AwardCoinConfig>) {
        // set default coin type
        selectedCoin = coins.get(0)
        updateCoinViews()

        // generate bottom list
        bottomSheet = BottomSheet.Builder(context!!, false)
        val bottheme = LinearLayout(context!!)
        bottheme.setOrientation(LinearLayout.VERTICAL)
        coins.forEach { coin ->
            val tv = TextView(context)
            tv.setTextSize(AndroidUtilities.dp(5.0f).toFloat())
            tv.setGravity(Gravity.CENTER)
            tv.setText(coin.cointype)
            tv.setTextColor(Theme.getColor("moment_itemContentText"))
            // Picking a coin updates the field limits and re-validates the stored amounts against
            // the new coin's min and max before closing the sheet.
            tv.setOnClickListener(View.OnClickListener {
                selectedCoin = coin
                updateCoinViews()
                validateInput(minValue, maxValue)
                dismissCurrentDialog()
            })
            bottheme.addView(tv, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT, 45))
        }

        bottomSheet?.setCustomView(bottheme)
    }

    /**
     * The parameter means disabled. Disabled uses white text and the disable drawable. Enabled
     * uses the normal drawable, with black text in the dark theme and white text otherwise.
     */
    private fun updateConfirmButton(disabled: Boolean) {
        confirmButton?.setEnabled(!disabled)
        confirmButton?.setTextColor(Color.parseColor(if (disabled || !Theme.isDarkTheme()) "#ffffff" else "#000000"))
        confirmButton?.setBackgroundResource(
            if (Theme.isDarkTheme()) (if (disabled)
                R.drawable.award_btn_disable_dark else R.drawable.award_btn_normal_dark) else (if (disabled)
                R.drawable.award_btn_disable else R.drawable.award_btn_normal)
        )
    }

    private fun updateCoinViews() {

        selectedCoin?.let {
            // Each field gets a fresh listener that limits how many decimal places can be typed,
            // following the coin's decimal setting.
            minItem?.setInputFilters(arrayOf(DecimalDigitsKeyListener().setDecimalPlaces(it.decimal)))
            maxItem?.setInputFilters(arrayOf(DecimalDigitsKeyListener().setDecimalPlaces(it.decimal)))

            currencyItem?.setTitleAndValue(
                LocaleController.getString(
                    "Currency",
                    R.string.reward_currency
                ), it.cointype
            )
            // The coin's own bounds become the hints, replacing the initial "0.00".
            minItem?.setInputHint(it.min)
            maxItem?.setInputHint(it.max)
        }
    }

    /**
     * Checks run in order and only the first match is shown: below the coin minimum, above the
     * coin maximum, min greater than max, then a zero amount. Example: for a coin with min "1" and
     * max "100", amounts 0.5 and 50 fail the first check. Amounts 20 and 10 pass the bounds but
     * fail min > max. Amounts 2 and 50 reach hideError.
     */
    private fun validateInput(min: Double, max: Double) {
        selectedCoin?.let {
            when {
                min < it.min.toDouble() -> {
                    showError(
                        LocaleController.getString(
                            "tooSmall",
                            R.string.reward_error_too_small
                        )
                    )
                }

                max > it.max.toDouble() -> {
                    showError(
                        LocaleController.getString(
                            "tooLarge",
                            R.string.reward_error_too_large
                        )
                    )
                }

                min > max -> {
                    showError(
                        LocaleController.getString(
                            "min>max",
                            R.string.reward_error_min_bigger_than_max
                        )
                    )
                }

                max < min -> {
                    showError(
                        LocaleController.getString(
                            "max<min",
                            R.string.reward_error_max_bigger_than_min
                        )
                    )
                }

                // With both fields empty, both values are 0.0. The coin-minimum check comes first,
                // so this message appears only when that minimum is 0 or below.
                min == 0.0 || max == 0.0 -> {
                    showError(
                        LocaleController.getString(
                            "cantbe0",
                            R.string.reward_error_amount_cant_be_0
                        )
                    )
                }

                else -> {
                    hideError()
                }
            }
        } ?: showError(LocaleController.getString("select", R.string.reward_error_select_coin))
    }

    @SuppressLint("CheckResult")
    private fun submitReward() {

        // Guards against a tap before the configuration has loaded. The button normally stays
        // disabled until then anyway.
        if (null == selectedCoin) {
            AndroidUtilities.showToast("You must select a coin type")
            return
        }

        val req = TlTypes.PeerConfigRequest().also { p ->
            p.id = messageId
            p.peer = peer

            p.config = TLRPC.TL_dataJSON().apply {
                // The payload carries the coin type, then maxValue, then minValue, in the order
                // SetReward's constructor takes them. It uses the last parsed values, not a fresh
                // read of the fields.
                this.data = Gson().toJson(
                    SetReward(
                        selectedCoin!!.cointype,
                        maxValue,
                        minValue
                    )
                )
            }
        }

        // Work runs on the IO scheduler. Results are handed to an executor that posts to the main
        // looper, so finishFragment and the logging run on the UI thread. Errors are only logged,
        // and the fragment stays open.
        connectionsManager.sendRequest(req)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .doOnSubscribe{progressDialog?.show()}
            .doFinally{progressDialog?.dismiss()}
            .subscribe({ t ->
                FileLog.d(t.toString())
                this.finishFragment()
            }) { t ->
                FileLog.e(t)
            }
    }

    @SuppressLint("CheckResult")
    private fun requestCoinConfig() {

        // generate tlobject
        val req = TlTypes.PeerConfigDelete().also {
            // Uses the same message id and peer as submitReward, but with an empty JSON config.
            it.id = messageId
            it.peer = peer
            it.config = TLRPC.TL_dataJSON()
        }

        connectionsManager.sendRequest(req)
            .map {
                // Any reply other than a JSON data object becomes an error and goes to the error
                // branch of subscribe.
                if (it !is TLRPC.TL_dataJSON) {
                    throw Exception("Illegal Return Type.")
                }
                GsonBuilder().create().fromJson(it.data, AwardConfig::class.java)
            }
            .subscribeOn(Schedulers.io())
            .map { t ->
                when {
                    // An empty coin list is turned into an error here, so showCoinList never
                    // receives an empty list.
                    t.coins.isEmpty() -> throw Exception("There is no enabled coin type.")
                    else -> t
                }
            }
            .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
            .doOnSubscribe{progressDialog?.show()}
            .doFinally{progressDialog?.dismiss()}
            .subscribe({ t ->
                FileLog.d(t.toString())
                // Runs on the main thread after the observeOn switch, because it builds views. On
                // failure the picker is never built and selectedCoin stays null.
                this.showCoinList(t.coins)
            }) { t ->
                FileLog.e(t)
            }
    }
}
