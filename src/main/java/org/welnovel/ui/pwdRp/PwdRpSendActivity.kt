package org.welnovel.ui.pwdRp

import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import java.math.BigDecimal

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.PwdRpSendBinding
import org.welnovel.ui.redpacket.jsondata.CurrencyBalanceJsonData

class PwdRpSendActivity {
    /**
     * Reselecting the current currency is ignored, so onCoinSelected runs only on a real change.
     */
    class TokenPickListener(private val activity: PwdRpSendActivity) : PickerView.Listener<CurrencyBalanceJsonData> {
        override fun onItemSelected(item: CurrencyBalanceJsonData?) {
            if (item == null) return
            if (getCurrency(activity) == item.symbol) {
                return
            }
            activity.dataModel.selectedCoin = item
            onCoinSelected(activity, item)
        }
    }

    class AmountTextWatcher(private val binding: PwdRpSendBinding, private val activity: PwdRpSendActivity) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Input such as "00" loses its first zero. Input like "0." or a single "0" is left
            // alone.
            if (s.toString().startsWith("0")) {
                if (s.toString().trim { it <= ' ' }.length > 1) {
                    var tmpStr = s.toString().substring(1, 2)
                    if (tmpStr != ".") {
                        tmpStr = s.toString().substring(1, 2)
                        if (tmpStr == "0") {
                            binding.countEdit.setText(s!!.subSequence(1, s.length))
                            binding.countEdit.setSelection(1)
                        }
                    }
                }
            }
            var count: BigDecimal
            if (TextUtils.isEmpty(s)) {
                activity.hideAmountError()
                count = BigDecimal.ZERO
            } else {
                // The count is read from countEdit, not from s.
                count = BigDecimal(binding.countEdit.text.toString())
                // A zero count is treated as 1, so the per-packet division below never divides by
                // zero.
                if (count.compareTo(BigDecimal(0)) == 0) {
                    count = BigDecimal(1)
                }
            }
            // An empty amount counts as 0.
            val amount = if(TextUtils.isEmpty(binding.amountEdit.text))BigDecimal(0)else BigDecimal(binding.amountEdit.text.toString())

            // Limits are compared in USD: the amount times the selected coin's rate.
            val usdTotal = amount.multiply(getUsdRate(activity))

            // In type 3 the amount is a total split across count packets. In type 2 it is the sum
            // per packet, and the total is amount times count.
            when (getRpType(activity)) {
                3 -> {
                    // BigDecimal equality also compares scale, so an entry like "0.0" skips this
                    // branch and goes to the limit checks.
                    if (amount == BigDecimal.ZERO) {
                        if (count.compareTo(BigDecimal(getMaxCount(activity))) > 0) {
                            activity.showPrompt(String.format(LocaleController.getString(
                                    "PromptMaxCount", R.string.PromptMaxCount), getMaxCount(activity)))
                        } else {
                            activity.hideAmountError()
                        }
                    } else {
                        // Checks run in this order, and only the first limit exceeded is shown.
                        if (usdTotal.compareTo(getMaxDaily(activity)) > 0) {
                            activity.showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax))
                        } else if (count.compareTo(BigDecimal(getMaxCount(activity))) > 0) {
                            activity.showPrompt(String.format(LocaleController.getString("PromptMaxCount", R.string.PromptMaxCount), getMaxCount(activity), getSelectedCoin(activity)))
                        } else if (usdTotal.compareTo(getMaxTotal(activity)) > 0) {
                            val prompt = String.format(LocaleController.getString(
                                    "PromptMaxTotal", R.string.PromptMaxTotal), getMaxTotal(activity).toString(), "USD")
                            activity.showPrompt(prompt)
                        } else if (!TextUtils.isEmpty(binding.countEdit.text)
                                && usdTotal.divide(count, 3, BigDecimal.ROUND_DOWN).compareTo(getMaxSingle(activity)) > 0) {
                            activity.showPrompt(String.format(LocaleController.getString(
                                    "PromptMaxSingle", R.string.PromptMaxSingle), getMaxSingle(activity).toString(), getSelectedCoin(activity)))
                        } else {
                            activity.hideAmountError()
                        }
                    }
                    val total = activity.payData.formatAmount(getCurrency(activity), amount.toString())
                    binding.totalView.text = total
                }

                2 -> {
                    if (amount == BigDecimal.ZERO) {
                        if (count.compareTo(BigDecimal(getMaxCount(activity))) > 0) {
                            activity.showPrompt(String.format(LocaleController.getString(
                                    "PromptMaxCount", R.string.PromptMaxCount), getMaxCount(activity)))
                        } else {
                            activity.hideAmountError()
                        }

                    } else {
                        if (usdTotal.compareTo(getMaxDaily(activity)) > 0) {
                            activity.showPrompt(LocaleController.getString("PromptDayMax", R.string.PromptDayMax))
                        } else if (count.compareTo(BigDecimal(getMaxCount(activity))) > 0) {
                            activity.showPrompt(String.format(LocaleController.getString(
                                    "PromptMaxCount", R.string.PromptMaxCount), getMaxCount(activity)))
                        } else if (usdTotal.compareTo(getMaxSingle(activity)) > 0) {
                            activity.showPrompt(String.format(LocaleController.getString(
                                    "PromptMaxSingle", R.string.PromptMaxSingle), getMaxSingle(activity).toString(), "USD"))
                        } else if (usdTotal.multiply(count).compareTo(getMaxTotal(activity)) > 0) {
                            activity.showPrompt(String.format(LocaleController.getString(
                                    "PromptMaxTotal", R.string.PromptMaxTotal), getMaxTotal(activity).toString(), "USD"))
                        } else {
                            activity.hideAmountError()
                        }
                    }
                    val total = activity.payData.formatAmount(getCurrency(activity),
                            amount.multiply(count).toString())
                    binding.totalView.text = total
                }
            }
        }

        override fun afterTextChanged(s: Editable?) {

        }
    }
}
