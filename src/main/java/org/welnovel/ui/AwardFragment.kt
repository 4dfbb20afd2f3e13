/*
 * Lets the user enter an amount of one configured coin for a channel message, then requests a
 * payment link and shows it. onFragmentCreate reads the chat, access hash, message id and an
 * optional AwardConfig from the argument bundle. If no config came with it, createView fetches one
 * from the server. Each edit of the input re-parses `amount`, and validateAmount checks it against
 * minAmount and maxAmount, shows a USD estimate and enables or disables the button. The button
 * sends the amount and selectedCoinType to the server and presents VirtualCurrencyActivity with
 * the returned URL.
 */
package org.welnovel.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.math.BigDecimal
import org.welnovel.messenger.AwardConfig
import org.welnovel.messenger.AwardPayLink
import org.welnovel.messenger.AwardPayLinkParams
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.DecimalDigitsKeyListener
import org.welnovel.messenger.R
import org.welnovel.messenger.hide
import org.welnovel.messenger.show
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TLRPC.TL_dataJSON
import org.welnovel.tgnet.TlObjects.PeerConfigC
import org.welnovel.tgnet.TlObjects.PeerConfigD
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.dialog.LoadingDialog
import io.reactivex.android.schedulers.AndroidSchedulers

class AwardFragment(private val args: Bundle) : BaseFragment() {

    private var coinTypeText: TextView? = null
    private var coinNameText: TextView? = null
    private var usdText: TextView? = null
    private var awardAmountHintText: TextView? = null
    private var awardAmountSuffixText: TextView? = null
    private var awardAmountInput: EditText? = null
    private var coinIconView: BackupImageView? = null
    private var awardButton: Button? = null
    private var errorText: TextView? = null

    /**
     * Parsed from the config's min and max strings, where an empty string becomes 0.0;
     * validateAmount compares `amount` against both.
     */
    private var minAmount: Double = 0.0
    private var maxAmount: Double = 0.0
    /**
     * Last value parsed from the input field; empty or non-numeric text is stored as 0.0.
     */
    private var amount = 0.0
    /**
     * The coin in awardConfig.coins whose cointype equals the config's own cointype. If none
     * matches it stays null, so updateCoinInfo leaves the coin views untouched and submitAward
     * sends nothing.
     */
    private var selectedCoinType: AwardConfig.AwardCoinConfig? = null
    private var awardConfig: AwardConfig? = null
    private var progressDialog: LoadingDialog? = null

    //params
    private var chatId = -1
    private var accessHash = -1L
    private var messageId = -1
    /**
     * channel_id and access_hash are copied in during createView, before either request can copy
     * this peer.
     */
    private var peer = TLRPC.TL_inputPeerChannel()

    override fun onFragmentCreate(): Boolean {
        args.run {
            chatId = getInt("chatID", -1)
            accessHash = getLong("accessHash", -1L)
            messageId = getInt("messageId", -1)
            try {
                // A missing or wrongly typed "coinConfigs" entry makes the cast throw; the catch
                // leaves awardConfig null, so createView loads the config from the server instead.
                awardConfig = getSerializable("coinConfigs") as AwardConfig
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // accessHash is not checked, so a missing value is sent as -1.
        return chatId != -1 && messageId != -1
    }

    override fun createView(context: Context): View {
        actionBar.setTitle(LocaleController.getString("reward", R.string.reward))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setActionBarMenuOnItemClick(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                finishFragment()
                super.onItemClick(id)
            }
        })
        progressDialog = LoadingDialog(context)
        peer.channel_id = chatId
        peer.access_hash = accessHash
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_award, null)
        // The empty listener makes the root view clickable, so taps on blank areas are consumed by
        // it.
        fragmentView.setOnClickListener(::consumeClick)
        fragmentView.findViewById<View>(R.id.decorView).setBackgroundColor(Theme.getColor("key_setRewardBg"))
        fragmentView.findViewById<View>(R.id.contentContainer).setBackgroundColor(Theme.getColor("key_rewardContainerBg"))
        errorText = fragmentView.findViewById(R.id.errorText)
        coinTypeText = fragmentView.findViewById(R.id.coinType)
        coinNameText = fragmentView.findViewById(R.id.coinName)
        usdText = fragmentView.findViewById(R.id.usd)
        awardAmountHintText = fragmentView.findViewById(R.id.award_amount_hint)
        awardButton = fragmentView.findViewById(R.id.award_btn)
        awardAmountInput = fragmentView.findViewById(R.id.award_amount_input)
        awardAmountSuffixText = fragmentView.findViewById(R.id.award_amount_suffix)
        coinIconView = fragmentView.findViewById(R.id.coinIcon)
        errorText?.hide()
        errorText?.setBackgroundColor(Theme.getColor("key_setRewardErrorBg"))
        errorText?.setTextColor(Theme.getColor("key_setRewardErrorContent"))
        coinTypeText?.setTextColor(Theme.getColor("key_setRewardItemContent"))
        coinTypeText?.text = LocaleController.getString("cointype", R.string.reward_coin_type)
        awardAmountHintText?.text = LocaleController.getString("awardAmount", R.string.reward_amount)
        awardAmountHintText?.setTextColor(Theme.getColor("key_setRewardItemContent"))
        coinNameText?.text = ""
        coinNameText?.setTextColor(Theme.getColor("key_setRewardCurrency"))
        awardAmountSuffixText?.setTextColor(Theme.getColor("key_setRewardItemContent"))
        usdText?.hide()
        // Stays disabled until validateAmount first passes every check.
        awardButton?.isEnabled = false
        awardButton?.text = LocaleController.getString("payNow", R.string.reward_confirm)
        awardButton?.setBackgroundResource(if (Theme.isDarkTheme()) R.drawable.award_btn_disable_dark else R.drawable.award_btn_disable)
        awardButton?.setOnClickListener(::onAwardClick)
        awardAmountInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                // Any text that fails to parse becomes 0.0, which validateAmount then rejects.
                amount = if ((s.toString().isEmpty())) 0.00 else s.toString().toDoubleOrNull() ?: 0.00
                validateAmount()
            }
        })
        awardAmountInput?.run {
            setTextColor(Theme.getColor("key_setRewardItemContent"))
            setHintTextColor(Theme.getColor("key_setRewardItemContentHint"))
        }
        fragmentView.findViewById<View>(R.id.divider1).setBackgroundColor(Theme.getColor("key_rewardDivider"))
        fragmentView.findViewById<View>(R.id.divider2).setBackgroundColor(Theme.getColor("key_rewardDivider"))
        if (awardConfig == null) {
            loadConfig()
        } else {
            awardConfig?.run {
                minAmount = if (min.isEmpty()) 0.00 else min.toDouble()
                maxAmount = if (max.isEmpty()) 0.00 else max.toDouble()
                // The loop does not stop at the first match, so if several coins share the
                // cointype the last one wins.
                coins.forEach {
                    if (cointype == it.cointype) {
                        this@AwardFragment.selectedCoinType = it
                    }
                }
                updateCoinInfo()
            }
        }
        return fragmentView
    }

    fun getArgs() = args

    private fun onAwardClick(view: View) {
        submitAward()
    }

    private fun consumeClick(view: View) {

    }

    @SuppressLint("SetTextI18n")
    private fun validateAmount() {
        usdText?.hide()
        val config = awardConfig ?: return
        if (amount < minAmount) {
            errorText?.text = LocaleController.formatString("smallerThan", R.string.reward_error_smaller_than, config.min)
            errorText?.show()
            updateButtonState(true)
            return
        }
        if (amount > maxAmount) {
            errorText?.text = LocaleController.formatString("biggerThan", R.string.reward_error_bigger_than, config.max)
            errorText?.show()
            updateButtonState(true)
            return
        }
        if (amount == 0.00) {
            errorText?.text = LocaleController.getString("cantbe0", R.string.reward_error_amount_cant_be_0)
            errorText?.show()
            updateButtonState(true)
            return
        }
        selectedCoinType?.run {
            // usd times amount, rounded half-up to two places. For example, usd 0.5 and amount 3
            // give 1.50. BigDecimal(amount) takes the double's exact binary value before rounding.
            val usdAmount = BigDecimal(usd).multiply(BigDecimal(amount)).setScale(2, BigDecimal.ROUND_HALF_UP)
            // Estimates that round to 0.00, such as 0.004, leave the USD line hidden.
            if (usdAmount.toDouble() >= 0.01) {
                usdText?.show()
                usdText?.text = LocaleController.formatString("rate", R.string.rewardexchange_rate, usdAmount.toPlainString())
            }
        }
        errorText?.hide()
        updateButtonState(false)
    }

    /**
     * `disabled` picks the drawable for the current theme. Enabled buttons get black text in the
     * dark theme; every other case gets white.
     */
    private fun updateButtonState(disabled: Boolean) {
        awardButton?.isEnabled = !disabled
        awardButton?.setTextColor(Color.parseColor(if (!disabled && Theme.isDarkTheme()) "#000000" else "#ffffff"))
        awardButton?.setBackgroundResource(if (Theme.isDarkTheme()) {
            if (disabled) R.drawable.award_btn_disable_dark else R.drawable.award_btn_normal_dark
        } else {
            if (disabled) R.drawable.award_btn_disable else R.drawable.award_btn_normal
        })
    }

    @SuppressLint("CheckResult")
    private fun loadConfig() {
        // The config request is a PeerConfigD carrying a new TL_dataJSON. Its reply data is
        // parsed as AwardConfig JSON.
        val method = PeerConfigD().apply {
            id = messageId
            peer = this@AwardFragment.peer
            config = TL_dataJSON()
        }
        connectionsManager.sendRequest(method)
                .map {
                    when (it) {
                        is TL_dataJSON -> {
                            // Parsing happens before observeOn, on whatever thread the request
                            // emits on.
                            GsonBuilder().create().fromJson<AwardConfig>(it.data, AwardConfig::class.java)
                        }
                        else -> {
                            throw Exception("Illegal Return Type.")
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .map {
                    // awardConfig is stored before the empty-coins check, so it stays set even
                    // when that check sends the result to the error path.
                    awardConfig = it
                    if (it.coins.isEmpty()) {
                        throw Exception("There is no enabled coin type.")
                    }
                    it
                }
                .doOnSubscribe {
                    // Runs when subscribe is called below, which shows the dialog before the
                    // request completes.
                    progressDialog?.show()
                }
                .doFinally { progressDialog?.dismiss() }
                .subscribe({
                    FileLog.debug(it.toString())
                    // Same parsing and coin selection as createView uses for a config passed in
                    // the arguments.
                    minAmount = if (it.min.isEmpty()) 0.00 else it.min.toDouble()
                    maxAmount = if (it.max.isEmpty()) 0.00 else it.max.toDouble()
                    it.coins.forEach { coin ->
                        if (it.cointype == coin.cointype) {
                            selectedCoinType = coin
                        }
                    }
                    updateCoinInfo()
                }, {
                    FileLog.error(it)
                })
    }

    private fun updateCoinInfo() {
        // The hint shows the raw min and max strings from the config, not the parsed doubles.
        awardConfig?.run { awardAmountInput?.hint = LocaleController.formatString("amountRange", R.string.reward_amount_range, min, max) }

        selectedCoinType?.run {
            // Replaces any existing input filters with one that limits digits after the point to
            // the coin's decimal count.
            awardAmountInput?.filters = arrayOf(DecimalDigitsKeyListener().setDecimalPlaces(decimal))
            coinNameText?.text = cointype
            awardAmountSuffixText?.text = cointype
            coinIconView?.setImage(icon, null, null)
        }

    }

    /**
     * Does not re-run validateAmount; it relies on the button being enabled only after validation
     * passed. It does nothing when selectedCoinType is null.
     */
    private fun submitAward() {
        selectedCoinType?.run {
            val method = PeerConfigC().apply {
                id = messageId
                peer = this@AwardFragment.peer
                config = TL_dataJSON().apply {
                    // amount.toString() uses Kotlin's Double formatting, so an input of 5 is sent
                    // as "5.0".
                    data = Gson().toJson(AwardPayLinkParams(amount.toString(), cointype))
                }
            }
            connectionsManager.sendRequest(method)
                    .map {
                        when (it) {
                            is TL_dataJSON -> {
                                GsonBuilder().create().fromJson<AwardPayLink>(it.data, AwardPayLink::class.java)
                            }
                            else -> {
                                throw Exception("Invalid return type")
                            }
                        }
                    }
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnSubscribe {
                        progressDialog?.show()
                    }
                    .doFinally { progressDialog?.dismiss() }
                    .subscribe({
                        val bundle = Bundle().apply {
                            // VirtualCurrencyActivity receives the payment link under the "url"
                            // key.
                            putString("url", it.url)
                        }
                        this@AwardFragment.presentFragment(VirtualCurrencyActivity(bundle), true)
                    }, {
                        // Request or parse errors are only logged; the user sees the dialog close
                        // and nothing else.
                        FileLog.error(it)
                    })
        }
    }

}
