/*
 * A screen for entering an amount to receive and an optional reason, checking the amount against
 * minimum and maximum limits and writing the result into the Bundle passed to the constructor.
 * onFragmentCreate registers for the config notifications, and createView builds the views through
 * initView before calling loadSystemArgs. didReceivedNotification fills minAmount and maxAmount,
 * which the amount text watcher and the confirm click then check against. Both treat a limit of 0
 * as "not yet known" and accept any number until the limits arrive.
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
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme

class ReceiveMoneySettingActivity(args: Bundle?) : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    private lateinit var etAmount: EditText
    private lateinit var ivDropdown: ImageView
    private lateinit var tvMoneyIcon: TextView
    private lateinit var layoutAddReason: LinearLayout
    private lateinit var etReason: EditText
    private lateinit var tvError: TextView
    private lateinit var tvReson: TextView
    private lateinit var tvAmount: TextView
    private lateinit var tvConfirm: TextView
    /**
     * Whether the reason input area is expanded; flipped by each click on layoutAddReason.
     */
    private var isShowETReason = false
    private lateinit var layoutEnterReason: LinearLayout
    private lateinit var mContext: Context
    /**
     * The same Bundle object given to the constructor; confirm writes "remark" and "amount" into
     * it, so whoever holds that reference sees them, and a null Bundle means the values are
     * dropped.
     */
    private var bundle: Bundle? = null
    /**
     * minAmount and maxAmount stay 0 until querySystemConfig arrives, and 0 works as a "no limit
     * known" flag in both the text watcher and the confirm click.
     */
    private var minAmount = 0f
    private var maxAmount = 0f
    /**
     * Config values are divided by this, e.g. a configured 150 becomes 1.5.
     */
    private val divideValue = 100f
    /**
     * The maximum pre-formatted with two decimals for the error text, e.g. 5000.0 becomes
     * "5000.00"; the minimum is shown with toString instead, so 0.5 shows as "0.5".
     */
    private var maxAmountString = ""


    init {
        this.bundle = args
    }

    /**
     * Only querySystemConfig changes state; querySystemConfigFailure is registered too but has no
     * branch here, so after it the limits stay as they were.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            NotificationCenter.querySystemConfig -> {
                if (args.isNotEmpty()) {
                    // as? yields null for any other payload type, and then the limits are left
                    // unchanged.
                    val data = args[0] as? SystemArgsData
                    if (null != data) {
                        minAmount = data.c2bSingleMoneyMin / divideValue
                        maxAmount = data.c2bSingleMoneyMax / divideValue
                        maxAmountString = DecimalFormat("0.00").format(maxAmount)
                    }
                }
            }
        }
    }

    private fun loadSystemArgs() {
        // pay request
        val payment = PTWalletRPC.inputPayment().apply {
            head = 14902525L
        }
        // The limits used by this screen change only when didReceivedNotification handles
        // querySystemConfig.
        walletRequestManager.sendRequest(payment, Gson().toJson(Keyid(connectionsManager.authKeyId)), 1)
    }

    override fun createView(context: Context): View {
        mContext = context
        actionBar.apply {
            setBackButtonDrawable(Theme.back_button_drawable)
            setAllowOverlayTitle(false)
            setAddToContainer(true)
            setTitle(LocaleController.getString("AmountSetting", R.string.AmountSetting))
            setDividerLine()
            setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(id: Int) {
                    // Item id -1 closes the screen.
                    if (id == -1) {
                        finishFragment()
                    }
                }
            })
        }
        fragmentView = View.inflate(context, R.layout.activity_receive_money_setting, null)
        // initView must run after the layout is inflated, because it looks up every view in
        // fragmentView.
        initView(fragmentView)
        fragmentView.setBackgroundColor(Theme.getColor("background_global"))
        loadSystemArgs()
        return fragmentView
    }

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        // Observers are registered here, before createView, and must be removed in
        // onFragmentDestroy with the same ids.
        notificationCenter.addObserver(this, NotificationCenter.querySystemConfig)
        notificationCenter.addObserver(this, NotificationCenter.querySystemConfigFailure)
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.querySystemConfig)
        notificationCenter.removeObserver(this, NotificationCenter.querySystemConfigFailure)
    }

    /**
     * The text watcher uses tvConfirm and tvError, which are assigned further down in this method;
     * the watcher only runs on a later text change, by which time both are set.
     */
    fun initView(view: View) {
        layoutEnterReason = view.findViewById(R.id.layoutEnterReason)

        ivDropdown = view.findViewById(R.id.ivDropdown)
        // Rotation 0 marks the reason area as collapsed and 180 as expanded, matching
        // isShowETReason.
        ivDropdown.rotation = 0f
        ivDropdown.setColorFilter(PorterDuffColorFilter(mContext.resources.getColor(R.color.color007ee5), PorterDuff.Mode.MULTIPLY)) //设置图片蓝色

        tvMoneyIcon = view.findViewById(R.id.tvMoneyIcon)

        etAmount = view.findViewById(R.id.etAmount)
        etAmount.hint = LocaleController.getString("PleaseEnterReceiptAmount", R.string.PleaseEnterReceiptAmount)
        //设置输入数值类型保留两位小数
        etAmount.filters = arrayOf<InputFilter>(object : InputFilter {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
                // 判断小数点后面的位数（如果超过两位则不能输入）
                if (dest != null && dest.isNotEmpty()) {
                    // Once the current text already holds two digits after the point, text inserted
                    // after the point is dropped, e.g. with "12.34" typing more adds nothing. Deletions pass
                    // an empty source, so they still go through.
                    if (dest.contains(".")) {
                        val split = dest.split(".")
                        if (split.isNotEmpty()) {
                            // dend - dstart counts the selected characters being replaced, e.g.
                            // selecting one decimal of "12.34" gives 2 - 1 = 1, so a replacement
                            // digit is allowed; text inserted before the point is never blocked
                            // here.
                            if (dstart > dest.indexOf(".") && (split[1].length - (dend - dstart)) >= 2) {
                                return ""
                            }
                        }
                    }
                }
                // Returning source keeps the typed text as it is.
                return source ?: ""
            }
        })
        etAmount.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                val amount = s.toString()
                // Text that does not parse, such as a lone ".", leaves 0 because the exception is
                // swallowed.
                var amountFloat = 0f
                try {
                    if (amount != "") {
                        amountFloat = amount.toFloat()
                    }
                } catch (e: Exception) {}

                val length = amount.length
                // Limits stay at 0 until querySystemConfig arrives; until then any non-empty text
                // enables the confirm button, otherwise only text parsed into [minAmount, maxAmount].
                if (length > 0 && (minAmount <= 0 || maxAmount <= 0 || (amountFloat >= minAmount && amountFloat <= maxAmount))) {
                    tvMoneyIcon.visibility = View.VISIBLE
                    tvConfirm.isEnabled = true
                    tvConfirm.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.btn_confirm_blue_bg_ok))
                    tvError.visibility = View.GONE
                } else {
                    tvConfirm.isEnabled = false
                    tvConfirm.setBackgroundDrawable(mContext.resources.getDrawable(R.drawable.btn_confirm_blue_bg))
                    // With limits known, e.g. min 1.0, text "0.5" shows the minimum message, and a
                    // lone "." parses as 0, which is also below the minimum.
                    if (length > 0) {
                        tvError.visibility = View.VISIBLE
                        if (amountFloat < minAmount) {
                            val string = LocaleController.getString("MoneyLimitMin", R.string.MoneyLimitMin)
                            val formatStr = String.format(string, minAmount.toString())
                            tvError.text = formatStr
                        } else if (amountFloat > maxAmount) {
                            val string = LocaleController.getString("MoneyLimitMax", R.string.MoneyLimitMax)
                            val formatStr = String.format(string, maxAmountString)
                            tvError.text = formatStr
                        }
                    } else {
                        // Empty text hides both the error and the currency icon; this is the only
                        // place the icon is hidden again.
                        tvError.visibility = View.GONE
                        tvMoneyIcon.visibility = View.GONE
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        etReason = view.findViewById(R.id.etReason)
        etReason.hint = LocaleController.getString("AddReceiveReason", R.string.AddReceiveReason)

        tvError = view.findViewById(R.id.tvError)
        tvReson = view.findViewById(R.id.tvReson)
        tvReson.text = LocaleController.getString("PleaseEnterReason", R.string.PleaseEnterReason)

        tvAmount = view.findViewById(R.id.tvAmount)
        tvAmount.text = LocaleController.getString("Amount", R.string.Amount)

        tvConfirm = view.findViewById(R.id.tvConfirm)
        tvConfirm.text = LocaleController.getString("Confirm", R.string.Confirm)

        tvConfirm.setOnClickListener {
            // Empty or unparseable text gives null, and the click then does nothing at all.
            val amount = etAmount.text.toString().toFloatOrNull() ?: return@setOnClickListener
            // Same fallback as the text watcher: without both limits the amount is accepted as it
            // is.
            if (minAmount > 0 && maxAmount > 0) {
                if (amount >= minAmount && amount <= maxAmount) {
                    tvError.visibility = View.GONE

                    // The values are stored only on success, just before the screen closes.
                    bundle?.let {
                        it.putString("remark", etReason.text.toString())
                        it.putFloat("amount", amount)
                    }
                } else {
                    tvError.visibility = View.VISIBLE
                    if (amount < minAmount) {
                        val string = LocaleController.getString("MoneyLimitMin", R.string.MoneyLimitMin)
                        val formatStr = String.format(string, minAmount.toString())
                        tvError.text = formatStr
                    } else if (amount > maxAmount) {
                        val string = LocaleController.getString("MoneyLimitMax", R.string.MoneyLimitMax)
                        val formatStr = String.format(string, maxAmountString)
                        tvError.text = formatStr
                    }
                    // An out-of-range amount keeps the screen open with the error shown.
                    return@setOnClickListener
                }
            } else {
                bundle?.let {
                    it.putString("remark", etReason.text.toString())
                    it.putFloat("amount", amount)
                }
            }

            // Reached only after the amount has been written to the bundle, or skipped when the
            // bundle is null.
            finishFragment()
        }

        layoutAddReason = view.findViewById(R.id.layoutAddReason)
        // Each click flips the reason area and moves focus, to the reason field when it opens and
        // back to the amount field when it closes.
        layoutAddReason.setOnClickListener {
            if (isShowETReason) {
                layoutEnterReason.visibility = View.GONE
                ivDropdown.rotation = 0f
                etAmount.requestFocus()
            } else {
                layoutEnterReason.visibility = View.VISIBLE
                ivDropdown.rotation = 180f
                etReason.requestFocus()
            }
            isShowETReason = !isShowETReason
        }
    }
}
