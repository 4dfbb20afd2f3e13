/*
 * Turns wallet codes and server data into display text, money and time strings, and runs the
 * payment-QR scan flow. getOrderType, getnDescriptionType and getOrderState all switch on the same
 * single-bit order-type values: the values up to 4096 are expenditures and the values from
 * 2147483648 up are income. getErrorMessage has one overload for numeric codes and one for string
 * codes, and unmatched input falls back to InternalError. getLocalTime relies on getLocalCalendar,
 * and formatTime parses a similar offset string in its own way. afterScanPaymentQrCode checks for
 * the "PotatoPay:" key and otherwise hands the text to the bitcoin variant; both decode Base64,
 * decrypt and parse JSON before opening a payment screen. The JvmName makes Java callers see the
 * class as WalletUtilsKt instead of the default WalletUtilsKtKt.
 */
@file:JvmName("WalletUtilsKt")

package org.welnovel.messenger.wallet

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.util.Base64
import android.view.View
import com.google.gson.Gson
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.LocaleController.getString
import org.welnovel.messenger.PcPayNotificationInfo
import org.welnovel.messenger.R
import org.welnovel.messenger.RechargeExtra
import org.welnovel.messenger.RechargeNoticeData
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.Utilities
import org.welnovel.messenger.WithdrawExtra
import com.google.android.exoplayer2.util.Log
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.components.Callback
import org.welnovel.ui.transfer.ChatTransferActivity
import org.welnovel.ui.wallet.model.QrCodePaymentInfo
import org.welnovel.ui.walletactivities.CreateQrCodeToReceiveActivity
import org.welnovel.ui.walletactivities.PayMoneySettingActivity
import org.welnovel.ui.walletactivities.model.PaymentInfo

/**
 * Numeric error codes that getErrorMessage(Int?) matches by equality; 21, 36 and 37 share one
 * RechargeFailed message, and 35 gets RechargeWrongTime.
 */
private val channelInvalid = 21

private val rechargeWrongTime = 35

private val rechargeFailed = 36

private val channelAllInvalid = 37

/**
 * Negative code matched in getErrorMessage(Int?), which answers it with a fixed Chinese string
 * instead of a localized resource.
 */
private val parserCode = -20

/**
 * Pads to at least two digits with no truncation, so 7 gives "07" and 123 stays "123".
 */
fun getFormatDate(date: Int): String {
    return String.format("%02d", date)
}

fun getCurrentYear(): Int {
    val calendar = Calendar.getInstance()
    return calendar[Calendar.YEAR]
}

fun getCurrentMonth(): Int {
    val calendar = Calendar.getInstance()
    // Calendar.MONTH counts from 0, so the +1 makes January 1 and December 12.
    return calendar[Calendar.MONTH] + 1
}

fun getTimezone(): Int {
    val defaultTimeZone = TimeZone.getDefault()
    // rawOffset is in milliseconds and ignores daylight saving, and integer division truncates
    // toward zero, so UTC+5:30 (19800000 ms) gives 5 and UTC-5 gives -5.
    return defaultTimeZone.rawOffset / 3600 / 1000
}

/**
 * Returns (label, colour string, sign). Expenditure codes get "#22ae6e" and "-", income codes get
 * "#fa5f4b" and "+", and "#" marks an unknown code or a parse failure. The json argument is only
 * read for recharge (68719476736) and withdraw (16).
 */
fun getOrderType(code: Long, json: String = ""): Triple<String, String, String> {
    when (code) {
    //转账
        1L -> {
            return Triple(getString("TransferExpenditure", R.string.TransferExpenditure), "#22ae6e", "-")
        }
        2147483648L -> {
            return Triple(getString("TransferIncome", R.string.TransferIncome), "#fa5f4b", "+")
        }

    //私聊红包
        2L -> {
            return Triple(getString("RpmExpenditure", R.string.RpmExpenditure), "#22ae6e", "-")
        }
        4294967296L -> {
            return Triple(getString("RpmIncome", R.string.RpmIncome), "#fa5f4b", "+")
        }
        34359738368L -> {
            return Triple(getString("RpmReject", R.string.RpmReject), "#fa5f4b", "+")
        }

    //群组红包
        4L -> {
            return Triple(getString("GroupRpmExpenditure", R.string.GroupRpmExpenditure), "#22ae6e", "-")
        }
        8589934592L -> {
            return Triple(getString("GroupRpmIncome", R.string.GroupRpmIncome), "#fa5f4b", "+")
        }

    //超级群红包
        8L -> {
            return Triple(getString("SuperRpmExpenditure", R.string.SuperRpmExpenditure), "#22ae6e", "-")
        }
        17179869184L -> {
            return Triple(getString("SuperRpmIncome", R.string.SuperRpmIncome), "#fa5f4b", "+")
        }
        64L -> {
            return Triple(getString("PotataoPayment", R.string.PotataoPayment), "#22ae6e", "-")
        }
        274877906944L -> {
            return Triple(getString("PotataoReject", R.string.PotataoReject), "#fa5f4b", "+")
        }
        68719476736L -> {
            // Starts from the generic Recharge label; it is only replaced when the extra JSON
            // names channel 0 or 1.
            var topMsg = getString("Recharge", R.string.Recharge)
            var sign = "+"
            FileLog.e("json:$json")
            // The empty check keeps Gson away from "", and the null check below covers blank
            // input, for which Gson returns null instead of throwing.
            if (json.isNotEmpty()) { //需要解析渠道
                try {
                    val rechargeExtra = Gson().fromJson(json, RechargeExtra::class.java)
                    if (rechargeExtra != null) {
                        if (rechargeExtra.channel == 1) {
                            topMsg = getString("AlipayTopup", R.string.AlipayTopup)
                        } else if (rechargeExtra.channel == 0) {
                            topMsg = getString("WeChatTopup", R.string.WeChatTopup)
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // A malformed recharge extra does not propagate; it becomes label "error" with
                    // sign "#", while the colour stays the income one.
                    topMsg = "error"
                    sign = "#"
                }

            }
            return Triple(topMsg, "#fa5f4b", sign)
        }
        16L -> {
            var withDraw = getString("WithDraw", R.string.WithDraw)
            if (json.isNotEmpty()) {
                // This parse has no try/catch, so malformed withdraw JSON throws out of
                // getOrderType, unlike the recharge branch above.
                val rechargeExtra = Gson().fromJson(json, WithdrawExtra::class.java)
                rechargeExtra?.let {
                    // Any withdrawType other than 1 or 2 keeps the generic WithDraw label.
                    if (it.withdrawType == 1) {//1:支付宝 2:银行卡
                        withDraw = getString("AlipayWithDraw", R.string.AlipayWithDraw)
                    } else if (it.withdrawType == 2) {
                        withDraw = getString("BankWithDraw", R.string.BankWithDraw)
                    }
                }
            }
            return Triple(withDraw, "#22ae6e", "-")
        }
        32L -> {
            return Triple(getString("Paid", R.string.Paid), "#22ae6e", "-")
        }
        137438953472L -> {
            return Triple(getString("PayDifference", R.string.PayDifference), "#fa5f4b", "+")
        }
        549755813888L -> {
            return Triple(getString("ManualTopup", R.string.ManualTopup), "#fa5f4b", "+")
        }
        1099511627776L -> {
            return Triple(getString("RejectTransfer", R.string.RejectTransfer), "#fa5f4b", "+")
        }
        2199023255552L -> {
            return Triple(getString("RejectWithdrawal", R.string.RejectWithdrawal), "#fa5f4b", "+")
        }
        128L -> {
            return Triple(getString("PayByQrCode", R.string.PayByQrCode), "#22ae6e", "-")
        }
        4398046511104L -> {
            return Triple(getString("ReceiveByQrCode", R.string.ReceiveByQrCode), "#fa5f4b", "+")
        }
        256L -> {
            return Triple(getString("GuaranteedPayment", R.string.GuaranteedPayment), "#22ae6e", "-")
        }
        17592186044416L -> {
            return Triple(getString("GuaranteeRefund", R.string.GuaranteeRefund), "#fa5f4b", "+")
        }
        35184372088832L -> {
            return Triple(getString("GuaranteedCollection", R.string.GuaranteedCollection), "#fa5f4b", "+")
        }

        // Codes 4096 and 281474976710656 share the MerchantTransfer label and differ only in
        // colour and sign, so the sign is the only way to tell the direction in lists built from
        // this Triple.
        4096L -> {//个人到商家
            return Triple(getString("MerchantTransfer", R.string.MerchantTransfer), "#22ae6e", "-")
        }
        281474976710656L -> {//商家到个人
            return Triple(getString("MerchantTransfer", R.string.MerchantTransfer), "#fa5f4b", "+")
        }
        else -> {
            // Unlisted codes still get a label, the expenditure colour and sign "#", so callers
            // can detect them through the third element.
            return Triple(getString("UnKnown", R.string.UnKnown), "#22ae6e", "#")
        }
    }
}

/**
 * Classifies by the same code sets as getOrderType: the eleven codes 1 through 4096 are
 * Expenditure, the fifteen codes from 2147483648 up are Income, and anything else is UnKnown. A
 * new order type must be added here as well as in the other two switches.
 */
fun getnDescriptionType(action: Long): String {
    return when (action) {
        1L, 2L, 4L, 8L, 16L, 32L, 64L, 128L, 256L, 4096L ->
            getString("Expenditure", R.string.Expenditure)
        2147483648L, 4294967296L, 8589934592L, 17179869184L, 34359738368L, 68719476736L, 137438953472L, 274877906944L, 549755813888L, 1099511627776L, 2199023255552L, 4398046511104L, 17592186044416L, 35184372088832L, 281474976710656L ->
            getString("Income", R.string.Income)
        else -> getString("UnKnown", R.string.UnKnown)
    }
}

/**
 * Returns (title, state colour, state label). The title comes from the first when, and the colour
 * is filled in as a side effect while the second when picks the state text. Order types or states
 * with no branch leave the colour and label as "", e.g. (128, 1) gives (PayByQrCode, "", "").
 */
fun getOrderState(orderType: Long, state: Int): Triple<String, String, String> {
    // The titles mostly match getOrderType, except 4096 and 281474976710656, which get separate
    // IndividualToMerchant and MerchantToIndividual titles here instead of one shared
    // MerchantTransfer.
    val title: String = when (orderType) {
        1L ->
            getString("TransferExpenditure", R.string.TransferExpenditure)
        2147483648L ->
            getString("TransferIncome", R.string.TransferIncome)
        1099511627776L ->
            getString("RejectTransfer", R.string.RejectTransfer)
        2L ->
            getString("RpmExpenditure", R.string.RpmExpenditure)
        4294967296L ->
            getString("RpmIncome", R.string.RpmIncome)
        34359738368L ->
            getString("RpmReject", R.string.RpmReject)
        4L ->
            getString("GroupRpmExpenditure", R.string.GroupRpmExpenditure)
        8589934592L ->
            getString("GroupRpmIncome", R.string.GroupRpmIncome)
        8L ->
            getString("SuperRpmExpenditure", R.string.SuperRpmExpenditure)
        17179869184L ->
            getString("SuperRpmIncome", R.string.SuperRpmIncome)
        68719476736L ->
            getString("Recharge", R.string.Recharge)
        16L ->
            getString("WithDraw", R.string.WithDraw)
        2199023255552L ->
            getString("RejectWithdrawal", R.string.RejectWithdrawal)
        32L ->
            getString("Paid", R.string.Paid)
        137438953472L ->
            getString("PayDifference", R.string.PayDifference)
        64L -> getString("PotataoPayment", R.string.PotataoPayment)
        274877906944L -> getString("PotataoReject", R.string.PotataoReject)
        549755813888L -> getString("ManualTopup", R.string.ManualTopup)
        128L -> getString("PayByQrCode", R.string.PayByQrCode)
        4398046511104L -> getString("ReceiveByQrCode", R.string.ReceiveByQrCode)
        256L -> getString("GuaranteedPayment", R.string.GuaranteedPayment)
        17592186044416L -> getString("GuaranteeRefund", R.string.GuaranteeRefund)
        35184372088832L -> getString("GuaranteedCollection", R.string.GuaranteedCollection)

        4096L -> getString("IndividualToMerchant", R.string.IndividualToMerchant)//个人到商家
        281474976710656L -> getString("MerchantToIndividual", R.string.MerchantToIndividual)//商家到个人
        else ->
            getString("UnKnown", R.string.UnKnown)
    }
    // Stays "" unless a state branch below assigns it, which is how unknown combinations end up
    // with no colour.
    var resultColor = ""
    val stateResult: String = when (orderType) {
        // Transfer and red-packet codes, in both directions, share one 0/1/2 state table. For
        // example, (4L, 2) gives colour "#ed3902" with the refunded label, and state 3 gives an
        // empty label and colour.
        1L, 2147483648L, 2L, 4294967296L, 4L, 8589934592L, 8L, 17179869184L -> {
            when (state) {
                0 -> {
                    resultColor = "#ffe79d"
                    "待领取"
                }
                1 -> {
                    resultColor = "#fa5f4b"
                    "已完成"
                }
                2 -> {
                    resultColor = "#ed3902"
                    "已退还"
                }
                else -> {
                    ""
                }
            }
        }
        // The RpmReject code ignores state and always reports the refunded label.
        34359738368L -> {
            resultColor = "#ed3902"
            "已退还"
        }
        // Recharge only knows states 0 and 1, so a state 2 recharge shows nothing.
        68719476736L -> {
            when (state) {
                0 -> {
                    resultColor = "#ed3902"
                    "待支付"
                }
                1 -> {
                    resultColor = "#fa5f4b"
                    "已支付"
                }

                else -> {
                    ""
                }
            }
        }

        //提现
        16L -> {
            // Withdraw has its own wording. For example, (16L, 2) returns (WithDraw, "#ed3902",
            // the failed-withdrawal label).
            when (state) {
                0 -> {
                    resultColor = "#ffe79d"
                    "下单成功,等待确认"
                }
                1 -> {
                    resultColor = "#fa5f4b"
                    "已完成"
                }
                2 -> {
                    resultColor = "#ed3902"
                    "提现失败"
                }
                else -> {
                    ""
                }
            }
        }

        //支付成功状态
        32L, 137438953472L -> {
            // Paid and PayDifference are shown as completed whatever state holds.
            resultColor = "#fa5f4b"
            "已完成"
        }

        64L, 274877906944L -> {
            resultColor = "#fa5f4b"
            "已完成"
        }
        //个人到商家 无
        else -> {
            ""
        }
    }
    return Triple(title, resultColor, stateResult)
}

/**
 * Maps a numeric wallet error to localized text. Codes 8 and 9 deliberately map to "", so callers
 * get an empty message. null and unlisted codes are logged and answered with InternalError, e.g.
 * null logs "errorCode:null".
 */
fun getErrorMessage(code: Int?): String {
    return when (code) {
        5 -> {
            LocaleController.getString("BalanceLow", R.string.BalanceLow)
        }
        8, 9 -> {
            ""
        }
        7 -> {
            LocaleController.getString("RepeatRequests", R.string.RepeatRequests)
        }
        10 -> {
            LocaleController.getString("OrderProcessed", R.string.OrderProcessed)
        }
        15 -> {
            LocaleController.getString("AccountBlocked", R.string.AccountBlocked)
        }
        16 -> {
            LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide)
        }
        17 -> {
            LocaleController.getString("WrongPayPassword", R.string.WrongPayPassword)
        }
        18 -> {
            LocaleController.getString("ExceedMaxmium", R.string.ExceedMaxmium)
        }
        20 -> {
            LocaleController.getString("InvalidCode", R.string.InvalidCode)
        }
        25 -> {
            LocaleController.getString("LowVersion", R.string.LowVersion)
        }
        28 -> {
            LocaleController.getString("WrongPayPassword", R.string.WrongPayPassword)
        }
        // rechargeWrongTime and the other private vals are not const, so Kotlin compares them with
        // code by equality at run time rather than as constant labels.
        rechargeWrongTime -> {
            LocaleController.getString("RechargeWrongTime", R.string.RechargeWrongTime)
        }
        channelInvalid, rechargeFailed, channelAllInvalid -> {
            LocaleController.getString("RechargeFailed", R.string.RechargeFailed)
        }
        parserCode -> {
            "解析错误"
        }
        else -> {
            FileLog.e("errorCode:$code")
            LocaleController.getString("InternalError", R.string.InternalError)
        }
    }
}

/**
 * String counterpart of the numeric overload. Several server codes share one message (three map to
 * WrongPayPassword, two to EmailCodeError). null and unknown strings return InternalError without
 * being logged.
 */
fun getErrorMessage(error: String?): String {
    return when (error) {
        "ERR_EMAIL_HAD_SET" -> {
            LocaleController.getString("EmailHasSet", R.string.EmailHasSet)
        }
        "ERR_WRONG_PASSWORD"->{
            LocaleController.getString("WrongPayPassword", R.string.WrongPayPassword)
        }
        "ERR_EMAIL_VERFIYCODE_WRONG"->{
            LocaleController.getString("EmailCodeError", R.string.EmailCodeError)
        }
        "ERR_ACCOUNT_LOCKED"->{
            LocaleController.getString("AccountBeLocked", R.string.AccountBeLocked)
        }
        "ERR_NO_VERIFYCODE"->{
            LocaleController.getString("GetCodeFirst", R.string.GetCodeFirst)
        }
        "ERR_VERIFY_CODE_WRONG"->{
            LocaleController.getString("EmailCodeError", R.string.EmailCodeError)
        }
        "ERR_VERIFY_CODE_EXPIRE"->{
            LocaleController.getString("ResetCodeExpired", R.string.ResetCodeExpired)
        }
        "ERR_EMAIL_VERFIYCODE_INVALID"->{
            LocaleController.getString("EmailCodeInvalid", R.string.EmailCodeInvalid)
        }
        "ERR_PASSWORD_HAD_SET"->{
            LocaleController.getString("PwdHasBeenSet", R.string.PwdHasBeenSet)
        }
        "ERR_VERIFY_CODE_NO_TIMES"->{
            LocaleController.getString("VerifiTimesUsedup", R.string.VerifiTimesUsedup)
        }
        "ERR_EMAIL_IS_WRONG"->{
            LocaleController.getString("EmailError", R.string.EmailError)
        }
        "ERR_PASSWORD_IS_NULL"->{
            LocaleController.getString("WrongPayPassword", R.string.WrongPayPassword)
        }
        "ERR_PASSWORD_NOT_SET"->{
            LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide)
        }
        else -> {
            LocaleController.getString("InternalError", R.string.InternalError)
        }
    }
}

fun formatMoney(money: Double): String {
    // Treats the input as hundredths, e.g. 12345.0 gives "123.45" and -250.0 gives "-2.50". The
    // format uses the default locale, so the decimal mark follows the device.
    return String.format("%.2f", money / 100)
}

fun formatMoney(money: BigDecimal): String {
    // Dividing by 100 always yields an exact decimal, so this divide without a scale or rounding
    // mode cannot throw.
    val divide = money.divide(BigDecimal.valueOf(100))
    // HALF_EVEN rounds ties to the even digit: 0.5 becomes 0.005 and then "0.00", and 1.5 becomes
    // 0.015 and then "0.02". With a scale of 2, toString never switches to exponent notation.
    val scaled = divide.setScale(2, BigDecimal.ROUND_HALF_EVEN)
    return scaled.toString()
}

/**
 * Formats as "MM/dd HH:mm", e.g. "03/04 05:06". An empty input short-circuits to "" before
 * getLocalCalendar, which would fail on a string without "+".
 */
fun getLocalTime(serverTime: String): String {
    if (serverTime.isEmpty()) return ""
    val calendar = getLocalCalendar(serverTime)
    val month = String.format("%02d", calendar[Calendar.MONTH] + 1)
    val day = String.format("%02d", calendar[Calendar.DAY_OF_MONTH])
    val hour = String.format("%02d", calendar[Calendar.HOUR_OF_DAY])
    val minute = String.format("%02d", calendar[Calendar.MINUTE])
    return "$month/$day $hour:$minute"
}

/**
 * Expects "date T time + hh:mm", e.g. "2021-03-04T05:06:07+08:00". That input is split into
 * "2021-03-04 05:06:07" and "0800" and rejoined as "2021-03-04 05:06:07+0800" for the z pattern,
 * which also accepts RFC 822 offsets when parsing. A string without "+" leaves only one element,
 * so index 1 throws.
 */
fun getLocalCalendar(serverTime: String): Calendar {
    val timezoneArray = serverTime.split("+")
    val time = timezoneArray[0].replace("T", " ")
    val realTimezone = timezoneArray[1].replace(":", "")
    val timeStr = "$time+$realTimezone"
    val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ssz")
    // The zone is set to the device default before parsing. The parsed Date is discarded and the
    // formatter's own calendar is returned, so callers read that calendar's fields. A new
    // formatter per call keeps the returned calendar unshared.
    sdf.timeZone = TimeZone.getDefault()
    sdf.parse(timeStr)
    return sdf.calendar
}

/**
 * For an empty isoTime, formats the current time from the given account's ConnectionsManager.
 * Otherwise it parses the offset string and re-emits it as "yyyy-MM-dd HH:mm:ss" in the device's
 * default zone.
 */
fun formatTime(account: Int, isoTime: String): String {
    if (isoTime.isEmpty()) {
        val date = Date(ConnectionsManager.getInstance(account).currentTimeMillis)
        val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
        return dateFormat.format(date)
    }
    // Replaces the last colon and everything after it with "00", turning "+08:00" into "+0800" so
    // the Z pattern below can parse it. A string without any colon passes through unchanged.
    val time = isoTime.replace(":[^:]*$".toRegex(), "00")
    System.out.println(time)
    val inFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ")
    val date = inFormat.parse(time)

    val outFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
    return outFormat.format(date)
}

fun crossfade(hideView: View, showView: View) {
    // Uses the platform's short animation duration so both fades run for the same time.
    val mShortAnimationDuration = ApplicationLoader.applicationContext.resources
            .getInteger(android.R.integer.config_shortAnimTime)
    // Both views are made visible with explicit start alphas, so the fade starts from a known
    // state even if a previous crossfade left them GONE or half-faded.
    hideView.visibility = View.VISIBLE
    hideView.alpha = 1f
    showView.alpha = 0f
    showView.visibility = View.VISIBLE
    showView.animate()
            .alpha(1f)
            .setDuration(mShortAnimationDuration.toLong())
            .setListener(null)

    // Animate the hidden view to 0% opacity. After the animation ends,
    // set its visibility to GONE as an optimization step (it won't
    // participate in layout passes, etc.)
    hideView.animate()
            .alpha(0f)
            .setDuration(mShortAnimationDuration.toLong())
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Runs only after the fade-out completes, so the view keeps its layout space
                    // during the animation.
                    hideView.visibility = View.GONE
                }
            })
}

fun showErrorAlert(context: Context, title: String?, message: String) {
    val b = AlertDialog.Builder(context)
    // Both null and empty titles are skipped, so the dialog then shows only the message.
    if (title != null && title.isNotEmpty()) {
        b.setTitle(title)
    }
    b.setMessage(message)
    b.setNegativeButton(LocaleController.getString("OK", R.string.OK)) { dialog, _ -> dialog.dismiss() }
    b.show()
}

/**
 * Maps notification infoType values 0 to 8 to localized headings, and any other value gives "".
 * getTypeTitle switches on the same 0 to 8 values for the amount caption.
 */
fun getExpireInfoTitle(infoType: Int): CharSequence {
    return when (infoType) {
        0 -> {
            LocaleController.getString("RpmRejectNoti", R.string.RpmRejectNoti)
        }
        1 -> {
            LocaleController.getString("RpmWithDrawNoti", R.string.RpmWithDrawNoti)
        }
        2 -> {
            LocaleController.getString("RechargeNoti", R.string.RechargeNoti)
        }
        3 -> {
            LocaleController.getString("WithdrawNoti", R.string.WithdrawNoti)
        }
        4 -> {
            LocaleController.getString("TransferNoti", R.string.TransferNoti2)
        }
        5 -> {
            LocaleController.getString("PayDifferenceNoti1", R.string.PayDifferenceNoti1)
        }
        6 -> {
            LocaleController.getString("PayDifferenceNoti2", R.string.PayDifferenceNoti2)
        }
        7 -> {
            LocaleController.getString("TransferNoti", R.string.TransferNoti1)
        }
        8 -> {
            LocaleController.getString("ReceiveByQrCodeNoti", R.string.ReceiveByQrCodeNoti)
        }
        else -> {
            ""
        }
    }
}

/**
 * Amount captions for the same infoType values as getExpireInfoTitle. Values 0, 3 and 4 all share
 * RejectAmount, and anything outside 0 to 8 gives "".
 */
fun getTypeTitle(infoType: Int): CharSequence {
    return when (infoType) {
        0 -> {
            LocaleController.getString("RejectAmount", R.string.RejectAmount)
        }
        1 -> {
            LocaleController.getString("WithdrawAmount", R.string.WithdrawAmount)
        }
        2 -> {
            LocaleController.getString("RecharAmount", R.string.RecharAmount)
        }
        3 -> {
            LocaleController.getString("RejectAmount", R.string.RejectAmount)
        }
        4 -> {
            LocaleController.getString("RejectAmount", R.string.RejectAmount)
        }
        5 -> {
            LocaleController.getString("PayDifferenceAmount1", R.string.PayDifferenceAmount1)
        }
        6 -> {
            LocaleController.getString("PayDifferenceAmount2", R.string.PayDifferenceAmount2)
        }
        7 -> {
            LocaleController.getString("TransferAmount", R.string.TransferAmount)
        }
        8 -> {
            LocaleController.getString("ReceiveByQrCodeAmount", R.string.ReceiveByQrCodeAmount)
        }
        else -> {
            ""
        }
    }
}

/**
 * JvmOverloads also gives Java callers a three-argument version with callback defaulted to null.
 */
@JvmOverloads
fun afterScanPaymentQrCode(baseFragment: BaseFragment, tmpRes: String, needCloseFragment: Boolean, callback: Callback? = null) {
    val potatoPayKey = getPotatoPayKey()
    // "PotatoPayByBitCoin:" does not contain "PotatoPay:", because a "B" follows "Pay". Text
    // without the plain key, including bitcoin codes, therefore goes to the bitcoin handler.
    if (tmpRes.indexOf(potatoPayKey) < 0) {//先查找是否是另外一种二维码
        afterScanPaymentQrCodeForBitCoin(baseFragment, tmpRes, needCloseFragment, callback)
        return
    }
    // Everything after the first "PotatoPay:" (10 characters) is treated as Base64, so any text
    // before the key is ignored.
    val base64 = tmpRes.substring(tmpRes.indexOf(potatoPayKey) + potatoPayKey.length, tmpRes.length)
    val byteArray = Base64.decode(base64, Base64.NO_WRAP)
    // Passes the same AES_KEY for both key arguments. The decrypted bytes become a String in the
    // platform default charset before being parsed as JSON into PaymentInfo.
    val result = Utilities.aesCbcNoPaddingDecrypt(byteArray, CreateQrCodeToReceiveActivity.AES_KEY, CreateQrCodeToReceiveActivity.AES_KEY)
    val jsonStr = String(result)

    val qrCodePaymentInfo = Gson().fromJson(jsonStr, PaymentInfo::class.java)
    // Scanning your own code shows a dialog and stops. The scanner fragment is finished only when
    // the OK button is pressed and needCloseFragment is set.
    if (qrCodePaymentInfo.userId == UserConfig.getInstance(baseFragment.currentAccount).clientUserId) {
        baseFragment.showAlertDialog(LocaleController.getString("CannotPayToOwnself", R.string.CannotPayToOwnself),
                LocaleController.getString("OK", R.string.OK),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    if (needCloseFragment) baseFragment.finishFragment()
                }, null, null)
        return
    }
    // The callback runs only on the success path, after the self-payment check and before the
    // payment screen opens.
    callback?.callback()
    val activity = PayMoneySettingActivity()
    activity.setAmount(qrCodePaymentInfo.amount)
            .setRemark(qrCodePaymentInfo.tips)
            .setUserId(qrCodePaymentInfo.userId)
            .setAccessHash(qrCodePaymentInfo.phoneNumberHash)
    baseFragment.presentFragment(activity)
    // The caller is removed only after the payment screen has been presented, and only when
    // needCloseFragment is true.
    if (needCloseFragment) baseFragment.removeSelfFromStack()
}

private fun afterScanPaymentQrCodeForBitCoin(baseFragment: BaseFragment, tmpRes: String, needCloseFragment: Boolean, callback: Callback?) {
    val potatoPayByBitCoinKey = getPotatoPayByBitCoinKey()
    // indexOf is not checked. If the key is missing, it returns -1, and decoding starts at index
    // 18 (-1 plus the 19-character key).
    val base64 = tmpRes.substring(tmpRes.indexOf(potatoPayByBitCoinKey) + potatoPayByBitCoinKey.length, tmpRes.length)
    val byteArray = Base64.decode(base64, Base64.NO_WRAP)
    val result = Utilities.aesCbcNoPaddingDecrypt(byteArray, CreateQrCodeToReceiveActivity.AES_KEY, CreateQrCodeToReceiveActivity.AES_KEY)
    val jsonStr = String(result)
    Log.d("QR Scan pay by bitcoin", "jsonStr:$jsonStr")
    // Parses into QrCodePaymentInfo, not PaymentInfo, because this code carries guid, username and
    // coinType instead of an amount.
    val qrCodePaymentInfo = Gson().fromJson(jsonStr, QrCodePaymentInfo::class.java)
    if (qrCodePaymentInfo.userId == UserConfig.getInstance(baseFragment.currentAccount).clientUserId) {
        baseFragment.showAlertDialog(LocaleController.getString("CannotPayToOwnself", R.string.CannotPayToOwnself),
                LocaleController.getString("OK", R.string.OK),
                DialogInterface.OnClickListener { dialog, _ ->
                    dialog.dismiss()
                    if (needCloseFragment) baseFragment.finishFragment()
                }, null, null)
        return
    }
    callback?.callback()
    // These Bundle keys and the "qrcode_pay" pay type are what ChatTransferActivity receives as
    // its arguments.
    val bundle = Bundle()
    bundle.putInt("user_id", qrCodePaymentInfo.userId)
    bundle.putString("guid", qrCodePaymentInfo.guid)
    bundle.putString("userName", qrCodePaymentInfo.username)
    bundle.putString("coinType", qrCodePaymentInfo.coinType)
    bundle.putString("currentPayType", "qrcode_pay")

    val activity = ChatTransferActivity()
    activity.setArguments(bundle)
    baseFragment.presentFragment(activity)
    if (needCloseFragment) baseFragment.removeSelfFromStack()
}

/**
 * Only the exact short names "zh_cn" and "zh_tw" pick a Chinese text, and every other locale gets
 * the English field.
 */
fun selectNotice(value: RechargeNoticeData): String {
    return when (LocaleController.getInstance().currentLocaleInfo.shortName) {
        "zh_cn" -> value.zh
        "zh_tw" -> value.zhtw
        else -> value.en
    }
}


/**
 * Maps the four merchant notification type strings to a heading, and any other type gives "".
 */
fun getMerchantTitle(type: String): String {
    return when (type) {
        "merchant_transfer" -> LocaleController.getString("MerchantTrans", R.string.MerchantTrans)
        "merchant_withdraw" -> LocaleController.getString("MerchantWithdrawal", R.string.MerchantWithdrawal)//商家提现
        "merchant_recharge" -> LocaleController.getString("MerchantDeposit", R.string.MerchantDeposit)
        "merchant_pay" -> LocaleController.getString("MerchantPay", R.string.MerchantPay)
        else -> ""
    }
}

/**
 * Transfer and withdraw are labelled as income amounts, and recharge and pay as payment amounts.
 */
fun getMerchantAmountTitle(type: String): String {
    return when (type) {
        "merchant_transfer" -> LocaleController.getString("IncomeAmounts", R.string.IncomeAmounts)
        "merchant_withdraw" -> LocaleController.getString("IncomeAmounts", R.string.IncomeAmounts)
        "merchant_recharge" -> LocaleController.getString("PayAmounts", R.string.PayAmounts)
        "merchant_pay" -> LocaleController.getString("PayAmounts", R.string.PayAmounts)

        else -> ""
    }
}

fun getMerchantMethodTitle(type: String): String {
    return when (type) {
        "merchant_transfer" -> LocaleController.getString("IncomeMethod", R.string.IncomeMethod)//收款方式
        "merchant_withdraw" -> LocaleController.getString("IncomeMethod", R.string.IncomeMethod)
        "merchant_recharge" -> LocaleController.getString("PaymentMethod", R.string.PaymentMethod)
        "merchant_pay" -> LocaleController.getString("PaymentMethod", R.string.PaymentMethod) //付款方式
        else -> ""
    }
}

/**
 * Transfer and pay show the notification's own app_name, while withdraw and recharge use fixed
 * localized direction texts.
 */
fun getMerchantMethod(info: PcPayNotificationInfo): String {
    return when (info.type) {
        "merchant_transfer" -> {
            info.app_name
        }
        "merchant_withdraw" -> {
            LocaleController.getString("MerchantToPotato", R.string.MerchantToPotato)
        }
        "merchant_recharge" -> {
            LocaleController.getString("PotatoToMerchant", R.string.PotatoToMerchant)
        }
        "merchant_pay" -> {
            info.app_name
        }
        else -> ""
    }
}

/**
 * Key that marks a bitcoin payment QR. afterScanPaymentQrCodeForBitCoin skips its 19 characters to
 * reach the Base64 payload.
 */
fun getPotatoPayByBitCoinKey(): String = "PotatoPayByBitCoin:"

/**
 * Key whose presence in scanned text selects the regular payment flow in afterScanPaymentQrCode.
 */
fun getPotatoPayKey(): String = "PotatoPay:"
