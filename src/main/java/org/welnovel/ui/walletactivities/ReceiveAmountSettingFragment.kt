/*
 * Lets the user enter an amount to receive and an optional reason, and writes them as "amount" and
 * "remark" into the Bundle given to the constructor before closing. Amount limits start at 0 and
 * are set from a walletSystemArgsLoaded notification, scaled down by 100. A text watcher enables
 * the confirm button only for text that passes the current limits. The confirm handler checks the
 * limits again before writing. An input filter caps the digits after the decimal point.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import java.text.DecimalFormat
import org.welnovel.messenger.Keyid
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.SystemArgsData
import org.welnovel.messenger.wallet.WalletRequestFactory
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ActionBar.BaseFragment

@Suppress("DEPRECATION")
class ReceiveAmountSettingFragment(private val settingArgs: Bundle) : BaseFragment(),
    NotificationCenter.NotificationCenterDelegate {

    /**
     * Whether the reason entry area is shown; onToggleReasonClick flips it after changing the
     * views.
     */
    private var expanded: Boolean = false
    /**
     * Both limits stay 0 until limits load, and every check treats either bound being 0 or below
     * as no limit at all.
     */
    private var minAmount: Float = 0F
    private var maxAmount: Float = 0F
    /**
     * Divisor from raw limit values to display units; for example a raw 50000 becomes 500.0.
     */
    private val amountScale: Float = 100F
    /**
     * Maximum formatted with two decimals for the error text; it stays empty until limits load.
     */
    private var maxAmountText: String = ""
    /**
     * Set at the start of onCreateView because initViews and the text watcher dereference it with
     * !!.
     */
    private var appContext: Context? = null
    private lateinit var moneyIconView: TextView
    private lateinit var amountInput: EditText
    private lateinit var reasonInput: EditText
    private lateinit var confirmView: TextView
    private lateinit var amountLabel: TextView
    private lateinit var reasonLabel: TextView
    private lateinit var errorView: TextView
    private lateinit var dropdownIcon: ImageView
    private lateinit var addReasonLayout: LinearLayout
    private lateinit var enterReasonLayout: LinearLayout

    override fun onCreateView(context: Context?): View {
        appContext = context

        actionBar.setBackgroundColorKey(Theme.key_actionBarBackground)
        actionBar.setBackIconVisible(false)
        actionBar.setAllowBackgroundAnimation(true)
        actionBar.setTitle(LocaleController.getString("AmountSetting", R.string.AmountSetting))
        actionBar.buildActionBarMenu()
        // Only menu id -1 is handled, and it closes the fragment without writing anything into the
        // Bundle.
        actionBar.setActionBarMenuListener(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                when (i) {
                    -1 -> {
                        finishFragment()
                    }
                }
            }
        })

        fragmentView = View.inflate(context, R.layout.activity_receive_money_setting, null)
        // initViews runs after appContext is assigned above, as it needs the context for colours
        // and drawables.
        initViews(fragmentView)
        fragmentView.setBackgroundColor(Theme.getColor("background_global"))
        sendAuthKeyRequest()
        return fragmentView
    }

    /**
     * settingArgs is the Bundle passed in, changed in place, so any holder of that Bundle sees
     * amount and remark once the fragment finishes.
     */
    private fun onConfirmClick(view: View) {
        // Non-numeric text such as a lone "." is ignored. The watcher enables the button only for
        // non-empty text within the limits.
        val amount = amountInput.text.toString().toFloatOrNull() ?: return
        // Without loaded limits any parsable amount is accepted, even 0 or a negative value.
        if (minAmount <= 0 || maxAmount <= 0) {
            settingArgs.putString("remark", reasonInput.text.toString())
            settingArgs.putFloat("amount", amount)
        } else {
            // Example with min 1.0 and max 500.0: an amount of 0.5 shows the minimum message and
            // 600 shows the maximum message with "500.00".
            if (amount >= minAmount && amount <= maxAmount) {
                errorView.visibility = View.GONE
                settingArgs.putString("remark", reasonInput.text.toString())
                settingArgs.putFloat("amount", amount)
            } else {
                errorView.visibility = View.VISIBLE
                if (amount < minAmount) {
                    errorView.text = String.format(
                        LocaleController.getString(
                            "MoneyLimitMin",
                            R.string.MoneyLimitMin
                        ), minAmount.toString()
                    )
                } else if (amount > maxAmount) {
                    errorView.text = String.format(
                        LocaleController.getString(
                            "MoneyLimitMax",
                            R.string.MoneyLimitMax
                        ), maxAmountText
                    )
                }
                // Returning here keeps the fragment open so the user can correct the amount.
                return
            }
        }
        finishFragment()
    }

    private fun onToggleReasonClick(view: View) {
        if (expanded) {
            enterReasonLayout.visibility = View.GONE
            dropdownIcon.rotation = 0F
            amountInput.requestFocus()
        } else {
            enterReasonLayout.visibility = View.VISIBLE
            dropdownIcon.rotation = 180F
            reasonInput.requestFocus()
        }
        expanded = !expanded
    }

    /**
     * Sends a request built from the constant id, with a JSON body holding the connection's auth
     * key id and a trailing argument of 1.
     */
    private fun sendAuthKeyRequest() {
        walletRequestManager.sendRequest(
            WalletRequestFactory.createRequest(14902525L),
            Gson().toJson(Keyid(connectionsManager.authKeyId)), 1
        )
    }

    /**
     * Needs appContext set first. It binds every lateinit view, so no handler may run before it.
     */
    fun initViews(view: View) {
        enterReasonLayout = view.findViewById(R.id.layoutEnterReason)
        dropdownIcon = view.findViewById(R.id.ivDropdown)
        dropdownIcon.rotation = 0F
        dropdownIcon.setColorFilter(
            PorterDuffColorFilter(
                appContext!!.resources.getColor(R.color.color007ee5),
                PorterDuff.Mode.MULTIPLY
            )
        )
        val amountFilter = AmountInputFilter()
        moneyIconView = view.findViewById(R.id.tvMoneyIcon)
        amountInput = view.findViewById(R.id.etAmount)
        amountInput.hint = LocaleController.getString(
            "PleaseEnterReceiptAmount",
            R.string.PleaseEnterReceiptAmount
        )
        // Replaces any filters the layout set on this field with the two-decimal filter alone.
        amountInput.filters = arrayOf(amountFilter)
        amountInput.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable?) {
                val amount = editable.toString()
                // Any parse failure falls back to 0 instead of throwing from the watcher.
                val amountNumber = try {
                    if (amount != "") {
                        amount.toFloat()
                    } else {
                        0F
                    }
                } catch (e: Exception) {
                    0F
                }

                val length = amount.length

                // Empty or unparsable text, including a lone ".", counts as 0. Until limits load
                // both bounds are 0, so any non-empty text passes this check.
                if (!(length > 0 && (minAmount <= 0 || maxAmount <= 0 || (amountNumber >= minAmount && amountNumber <= maxAmount)))) {
                    confirmView.isEnabled = false
                    confirmView.setBackgroundDrawable(
                        appContext!!.resources.getDrawable(R.drawable.btn_confirm_blue_bg)
                    )
                    // Non-empty text that fails the check shows an error. With min 1.0, "." parses
                    // as 0 and shows the minimum message.
                    if (length > 0) {
                        errorView.visibility = View.VISIBLE
                        if (amountNumber < minAmount) {
                            errorView.text = String.format(
                                LocaleController.getString(
                                    "MoneyLimitMin",
                                    R.string.MoneyLimitMin
                                ), minAmount.toString()
                            )
                        } else if (amountNumber > maxAmount) {
                            errorView.text = String.format(
                                LocaleController.getString(
                                    "MoneyLimitMax",
                                    R.string.MoneyLimitMax
                                ), maxAmountText
                            )
                        }
                    } else {
                        // Clearing the field hides both the error and the currency icon.
                        errorView.visibility = View.GONE
                        moneyIconView.visibility = View.GONE
                    }
                } else {
                    // Limits loaded after typing are not applied here until the next edit, but
                    // onConfirmClick reads the current values.
                    moneyIconView.visibility = View.VISIBLE
                    confirmView.isEnabled = true
                    confirmView.setBackgroundDrawable(
                        appContext!!.resources.getDrawable(R.drawable.btn_confirm_blue_bg_ok)
                    )
                    errorView.visibility = View.GONE
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        reasonInput = view.findViewById(R.id.etReason)
        reasonInput.hint = LocaleController.getString("AddReceiveReason", R.string.AddReceiveReason)
        errorView = view.findViewById(R.id.tvError)
        reasonLabel = view.findViewById(R.id.tvReson)
        reasonLabel.text = LocaleController.getString("PleaseEnterReason", R.string.PleaseEnterReason)
        amountLabel = view.findViewById(R.id.tvAmount)
        amountLabel.text = LocaleController.getString("Amount", R.string.Amount)
        confirmView = view.findViewById(R.id.tvConfirm)
        confirmView.text = LocaleController.getString("Confirm", R.string.Confirm)
        confirmView.setOnClickListener { onConfirmClick(it) }
        addReasonLayout = view.findViewById(R.id.layoutAddReason)
        addReasonLayout.setOnClickListener { onToggleReasonClick(it) }
    }

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        // Observers added here are removed in onFragmentDestroy, which keeps the add and remove
        // calls paired.
        notificationCenter
            .addObserver(this, NotificationCenter.walletSystemArgsLoaded)
        notificationCenter
            .addObserver(this, NotificationCenter.walletSystemArgsLoadFailed)
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.walletSystemArgsLoaded)
        notificationCenter.removeObserver(this, NotificationCenter.walletSystemArgsLoadFailed)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // Only the loaded notification changes state. A missing or non-SystemArgsData first
        // argument is silently ignored.
        if (id == NotificationCenter.walletSystemArgsLoaded && args.isNotEmpty()) {
            (args[0] as? SystemArgsData)?.let {
                // Example: raw min 100 and raw max 50000 give 1.0 and 500.0, and maxAmountText
                // becomes "500.00".
                minAmount = it.c2bSingleMoneyMin / amountScale
                maxAmount = it.c2bSingleMoneyMax / amountScale
                maxAmountText = DecimalFormat("0.00").format(maxAmount)
            }
        }
    }

    // Blocks further input once the amount already has two decimal places
    class AmountInputFilter internal constructor() : InputFilter {

        /**
         * dest is the field's current text. Once the part after the first "." holds two or more
         * characters, every insertion is rejected, wherever the cursor is. Example: "3.5" still
         * accepts a digit, "3.50" does not. Deletions still apply, because their source is empty
         * and the returned "" matches it.
         */
        override fun filter(
            source: CharSequence?,
            start: Int,
            end: Int,
            dest: Spanned?,
            dstart: Int,
            dend: Int
        ): CharSequence {
            if (!dest.isNullOrEmpty()
                && dest.contains(".")
                && dest.split(".")[1].length >= 2
            ) {
                return ""
            }
            // A null source becomes "" so the non-null return type holds.
            return source ?: ""
        }
    }

}
