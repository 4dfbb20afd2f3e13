/*
 * Screen for entering an amount of a chosen coin to send as a reward for a message in a channel,
 * then requesting a payment link and opening it. canKeepAlive reads the chat id, access hash,
 * message id and an optional coin config from the bundle, and must run before createFragmentView,
 * which copies the first two into peer. If no config was passed, it is fetched over the
 * connection. Each edit of the amount field is parsed into amount and checked by validateAmount
 * against minAmount and maxAmount, which enables or disables the confirm button. submitAward sends
 * the amount and coin type and passes the returned url to VirtualCurrencyActivity.
 */
package org.welnovel.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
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
import org.welnovel.messenger.DecimalDigitsKeyListener
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.setGone
import org.welnovel.messenger.showView
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.dialog.LoadingDialog
import io.reactivex.schedulers.Schedulers

/**
 * Reward details used to send reward
 */
class AwardActivity(private val arguments2: Bundle) : ActionBarFragment() {

    private var coinTypeView: TextView? = null
    private var coinNameView: TextView? = null
    private var coinIcon: BackupImageView? = null
    private var usdView: TextView? = null
    private var amountHintView: TextView? = null
    private var errorText: TextView? = null
    private var confirmButton: Button? = null
    private var amountInput: EditText? = null
    private var amountSuffixView: TextView? = null

    /**
     * Comes from the bundle or from fetchAwardConfig; while null, validateAmount returns early and
     * the confirm button stays disabled.
     */
    private var coinConfig: AwardConfig? = null

    /**
     * Parsed from the config's min and max strings; an empty string becomes 0.0.
     */
    private var minAmount: Double = 0.00
    private var maxAmount: Double = 0.00
    /**
     * Last parsed input value; empty or unparseable text gives 0.0.
     */
    private var amount: Double = 0.00

    private var progressDialog: LoadingDialog? = null

    /**
     * -1 means the key was absent from the bundle.
     */
    private var chatId: Int = -1
    private var accessHash: Long = -1
    private var messageId = -1
    /**
     * Entry of coinConfig.coins whose cointype equals coinConfig.cointype, the last match winning;
     * if none matches it stays null, which hides the USD preview and makes submitAward do nothing.
     */
    private var selectedCoin: AwardConfig.AwardCoinConfig? = null

    /**
     * channel_id and access_hash are filled in createFragmentView, so both are still unset until
     * then.
     */
    private var peer : TLRPC.InputPeer = TLRPC.InputPeer()

    fun getArguments2(): Bundle {
        return arguments2
    }

    /**
     * A missing or wrongly typed coinConfigs entry throws on the cast, is caught and printed, and
     * leaves coinConfig null so the view fetches it instead; the fragment is kept only when both
     * chatID and messageId are present.
     */
    override fun canKeepAlive(): Boolean {
        chatId = arguments2.getInt("chatID", -1)
        accessHash = arguments2.getLong("accessHash", -1)
        messageId = arguments2.getInt("messageId", -1)
        try {
            coinConfig = arguments2.getSerializable("coinConfigs") as AwardConfig
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return !(chatId == -1 || messageId == -1)
    }


    override fun createFragmentView(context: Context): View {

        val bar = actionBar
        bar.setTitle(LocaleController.getString("reward", R.string.reward))
        bar.setBackButtonImage(R.drawable.ic_ab_back)
        bar.setActionBarMenuOnItemClickListener(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                finishFragment()
            }
        })
        progressDialog = LoadingDialog(context)

        // Relies on canKeepAlive having run; otherwise both values are still -1.
        peer.channel_id = chatId
        peer.access_hash = accessHash
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_award, null)
        // The no-op listener makes the root clickable, so taps on empty areas are handled here.
        fragmentView.setOnClickListener { view -> emptyView(view) }

        fragmentView.findViewById<View>(R.id.decorView).setBackgroundColor(Theme.getColor("key_setRewardBg"))
        fragmentView.findViewById<View>(R.id.contentContainer).setBackgroundColor(Theme.getColor("key_rewardContainerBg"))

        errorText = fragmentView.findViewById(R.id.errorText)
        coinTypeView = fragmentView.findViewById(R.id.coinType)
        coinNameView = fragmentView.findViewById(R.id.coinName)
        usdView = fragmentView.findViewById(R.id.usd)
        amountHintView = fragmentView.findViewById(R.id.award_amount_hint)
        confirmButton = fragmentView.findViewById(R.id.award_btn)
        amountInput = fragmentView.findViewById(R.id.award_amount_input)
        amountSuffixView = fragmentView.findViewById(R.id.award_amount_suffix)
        coinIcon = fragmentView.findViewById(R.id.coinIcon)

        errorText?.setGone()
        errorText?.setBackgroundColor(Theme.getColor("key_setRewardErrorBg"))
        errorText?.setTextColor(Theme.getColor("key_setRewardErrorContent"))
        coinTypeView?.setTextColor(Theme.getColor("key_setRewardItemContent"))
        coinTypeView?.text = LocaleController.getString("cointype", R.string.reward_coin_type)
        amountHintView?.text = LocaleController.getString("awardAmount", R.string.reward_amount)
        amountHintView?.setTextColor(Theme.getColor("key_setRewardItemContent"))
        coinNameView?.text = ""
        coinNameView?.setTextColor(Theme.getColor("key_setRewardCurrency"))
        amountSuffixView?.setTextColor(Theme.getColor("key_setRewardItemContent"))
        usdView?.setGone()

        // Stays disabled until validateAmount accepts an amount.
        confirmButton?.isEnabled = false
        confirmButton?.text = LocaleController.getString("payNow", R.string.reward_confirm)
        confirmButton?.setBackgroundResource(if (Theme.isDarkTheme()) R.drawable.award_btn_disable_dark else R.drawable.award_btn_disable)
        confirmButton?.setOnClickListener { view -> submitAward() }

        amountInput?.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun afterTextChanged(editable: Editable) {
                var amount = "0.00"
                if (editable.isNotEmpty()) {
                    amount = editable.toString()
                }
                this@AwardActivity.amount = amount.toDoubleOrNull() ?: 0.00
                validateAmount()
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })
        amountInput?.setTextColor(Theme.getColor("key_setRewardItemContent"))
        amountInput?.setHintTextColor(Theme.getColor("key_setRewardItemContentHint"))

        fragmentView.findViewById<View>(R.id.divider1).setBackgroundColor(Theme.getColor("key_rewardDivider"))
        fragmentView.findViewById<View>(R.id.divider2).setBackgroundColor(Theme.getColor("key_rewardDivider"))
        // Both branches parse min, max and the selected coin the same way as the success handler
        // in fetchAwardConfig.
        if (coinConfig == null) fetchAwardConfig() else {
            minAmount = (if (coinConfig!!.min.isEmpty()) "0.00" else coinConfig!!.min).toDouble()
            maxAmount = (if (coinConfig!!.max.isNotEmpty()) coinConfig!!.max else "0.00").toDouble()
            coinConfig!!.coins.forEach {if (coinConfig!!.cointype == it.cointype)   selectedCoin = it }
            updateCoinViews()
        }

        return fragmentView
    }

    @SuppressLint("CheckResult")
    private fun fetchAwardConfig() {

        // The request carries the message id and peer with an empty TL_dataJSON as its config.
        val request = TlObjects.PeerConfigD()
        request.id = messageId
        request.peer = this.peer
        request.config = TLRPC.TL_dataJSON()

        connectionsManager.sendRequest(request)
                .map<AwardConfig> {
                    `object` ->
                    if (`object` !is TLRPC.TL_dataJSON) throw Exception("Illegal Return Type.") else  GsonBuilder().create().fromJson(`object`.data, AwardConfig::class.java)
                }
                .subscribeOn(Schedulers.io())
                .map { config ->
                    coinConfig = config
                    // coinConfig is assigned on the io thread before this check, so a config with
                    // no coins is still stored even though the success branch below never runs.
                    if (coinConfig!!.coins.isEmpty()) throw Exception("There is no enabled coin type.")
                    config
                }
                .doOnSubscribe{ progressDialog?.show() }
                .doFinally{ progressDialog?.dismiss() }
                .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                .subscribe({ config ->
                    FileLog.d(config.toString())
                    minAmount = (if (config.min.isEmpty()) "0.00" else config.min).toDouble()
                    maxAmount = (if (config.max.isNotEmpty()) config.max else "0.00").toDouble()
                    config.coins.forEach {if (config.cointype == it.cointype)   selectedCoin = it }
                    updateCoinViews()
                }, { throwable -> FileLog.e(throwable)
                })
    }

    @SuppressLint("SetTextI18n")
    private fun validateAmount() {

        usdView?.setGone()

        // Without a config nothing is checked and the button keeps its current state.
        val config = coinConfig ?: return

        // Checks run in order: below minimum, above maximum, then zero. With min "1" and max
        // "100", 0.5 reports smaller than 1; with min "0" and max "100", 0 passes the first two
        // and reports that it can't be 0.
        when {
            amount < minAmount -> {// less than the min value
                errorText?.text = LocaleController.getFormattedString("smallerThan", R.string.reward_error_smaller_than, config.min)
                errorText?.showView()
                setConfirmButtonState(true)
            }
            amount > maxAmount -> {// more than the max value
                errorText?.text = LocaleController.getFormattedString("biggerThan", R.string.reward_error_bigger_than, config.max)
                errorText?.showView()
                setConfirmButtonState(true)
            }
            amount == 0.00 -> {// cant be 0
                errorText?.text = LocaleController.getString("cantbe0", R.string.reward_error_amount_cant_be_0)
                errorText?.showView()
                setConfirmButtonState(true)
            }
            else -> {
              if(selectedCoin != null){

                  // The coin's usd rate times the amount is rounded to two places with rounding
                  // mode 4 (half-up). A rate of "0.5" and an amount of 3 shows 1.50, while 0.004
                  // rounds to 0.00 and the line stays hidden.
                  val bigDecimal = BigDecimal(selectedCoin!!.usd)
                          .multiply(BigDecimal.valueOf(amount))
                          .setScale(2, 4)
                  if (bigDecimal.toDouble() >= 0.01)
                  {
                      usdView?.showView()
                      usdView?.text = LocaleController.getFormattedString("rate", R.string.rewardexchange_rate, bigDecimal.toPlainString())
                  }
              }
                errorText?.setGone()
                setConfirmButtonState(false)
            }
        }
    }

    /**
     * Update the coin related views.
     */
    private fun updateCoinViews() {
        // The hint shows the raw min and max strings from the config, not the parsed doubles.
        coinConfig?.let { amountInput?.hint = LocaleController.getFormattedString("amountRange", R.string.reward_amount_range, it.min, it.max) }

        selectedCoin?.let {
            // Assigning the array replaces any existing input filters with one that limits typed
            // decimals to the coin's decimal count.
            amountInput?.filters = arrayOf<InputFilter>(DecimalDigitsKeyListener().setDecimalPlaces(it.decimal))
            coinNameView?.text = it.cointype
            amountSuffixView?.text = it.cointype
            coinIcon?.setImage(it.icon, null, null)
        }
    }

    /**
     * true disables the button; the text is black only for an enabled button in the dark theme and
     * white otherwise.
     */
    private fun setConfirmButtonState(disable: Boolean) {
        confirmButton?.isEnabled = !disable
        confirmButton?.setTextColor(Color.parseColor(if (!disable && Theme.isDarkTheme()) "#000000" else "#ffffff"))
        confirmButton?.setBackgroundResource(if (Theme.isDarkTheme())
            if (disable) R.drawable.award_btn_disable_dark else R.drawable.award_btn_normal_dark
        else
            if (disable) R.drawable.award_btn_disable else R.drawable.award_btn_normal)
    }

    /**
     * Sends nothing when no coin is selected; the amount is not re-checked here, and the button
     * can only be clicked once validateAmount has enabled it.
     */
    private fun submitAward() {
        var request: TlObjects.PeerConfigC

      if(selectedCoin != null){
          request = TlObjects.PeerConfigC()
          request.id = messageId
          request.peer = this.peer

          // The JSON body holds the amount string and the selected coin's cointype.
          val args = TLRPC.TL_dataJSON()
          // The amount is sent as a plain decimal, so typing "12" sends "12.0".
          args.data = Gson().toJson(AwardPayLinkParams(BigDecimal.valueOf(amount).toPlainString(), selectedCoin!!.cointype))
          request.config = args

          connectionsManager.sendRequest(request)
                  .map {
                      `object` ->
                      if (`object` !is TLRPC.TL_dataJSON) throw  Exception("Invalid return type") else GsonBuilder().create().fromJson(`object`.data, AwardPayLink::class.java)
                  }
                  .subscribeOn(Schedulers.io())
                  .doOnSubscribe{ progressDialog?.show() }
                  .doFinally{ progressDialog?.dismiss() }
                  .observeOn(Schedulers.from { Handler(Looper.getMainLooper()).post(it) })
                  .subscribe({ payLink ->
                      val bundle = Bundle()
                      // The returned url is the only value handed to VirtualCurrencyActivity.
                      bundle.putString("url", payLink.url)
                      removeFragment(VirtualCurrencyActivity(bundle), true)
                  }, {
                      // Failures are only logged; the dialog is still dismissed by doFinally and
                      // the screen stays open.
                      throwable -> FileLog.e(throwable)
                  })
      }
    }

    companion object {

        /**
         * Does nothing; it exists only as the root view's click handler.
         */
        private fun emptyView(view: View) {}

    }
}
