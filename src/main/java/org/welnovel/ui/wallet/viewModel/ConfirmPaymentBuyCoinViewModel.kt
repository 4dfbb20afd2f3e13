/*
 * Drives the screen where a coin purchase is confirmed: it loads the order by buyInfo.orderNum,
 * fills observable fields bound to the layout, and counts down until the order's payment window
 * closes. requestOrderDetail is the entry point. Its reply stores orderDetail, builds the display
 * strings, shows a closing alert for finished orders and then calls startTimer, which reads
 * createTime and orderExpire from that stored detail. The timer coroutine feeds updateTimer, which
 * refreshes both the countdown field and the leave dialog's message. The cancel and confirm flows
 * each open a confirmation dialog, send a BuyMoneyController request and set canceled or expired,
 * which needCancel reads; exits go through goOrderList, canceledBack or backToBuyCoinFirstPage.
 */
package org.welnovel.ui.wallet.viewModel

import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.view.Gravity
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import java.text.SimpleDateFormat
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.BuyMoneyController
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityConfirmPaymentBuyCoinBinding
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.components.Callback
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.myviews.DialogCustomView
import org.welnovel.ui.wallet.BuyCoinActivity
import org.welnovel.ui.wallet.ConfirmPaymentBuyCoinActivity
import org.welnovel.ui.wallet.model.BuyInfo
import org.welnovel.ui.wallet.model.fullWalletInfo

/**
 * Holds the screen's state between the fragment and its data binding. buyInfo is read for
 * orderNum, origin and needOpenOrderList, so it should hold the order before requestOrderDetail
 * runs.
 */
class ConfirmPaymentBuyCoinViewModel(val fragment: ConfirmPaymentBuyCoinActivity,val binding: ActivityConfirmPaymentBuyCoinBinding) {

    /**
     * Account index copied once at construction; every BuyMoneyController here and the
     * ConnectionsManager clock use it.
     */
    private val currentAccount: Int = fragment.currentAccount
    var buyInfo = BuyInfo()
    /**
     * Set to true only after a cancel request succeeds; needCancel reads it.
     */
    var canceled = ObservableBoolean(false)
    /**
     * Shows zero minutes and zero seconds until updateTimer first runs.
     */
    val countDown = ObservableField<String>(
        LocaleController.formatString(
            "PaymentRemainTime",
            R.string.PaymentRemainTime,
            0,
            0
        )
    )


    /**
     * Starts as an empty response so bindings have an object before the reply arrives;
     * requestOrderDetail replaces it, and startTimer, showTranscationInfo, copy and confirmPayment
     * read it.
     */
    var orderDetail = ObservableField<BuyMoneyController.OrderDetailRequestResponse>(
        BuyMoneyController.OrderDetailRequestResponse()
    )
    var payTypeIcon = ObservableField<String>("")

    private var timerJob: Job? = null
    /**
     * Text for the leave dialog, rewritten by every updateTimer call and empty until the first
     * one.
     */
    var leaveDialogMessage: String = ""
    /**
     * Set to true when a payment-confirm reply arrives, whether it carries an error or a result.
     */
    var expired = false

    var priceAndCurrNameAndCoinType  = ObservableField<String>("")
    var coinCountAndCoinType  = ObservableField<String>("")
    var amountString  = ObservableField<String>("")

    /**
     * The reply callback checks response, error and detail in turn, each on its own: a non-null
     * response shows a generic failure alert, a non-null error shows its message, and a non-null
     * detail fills the screen.
     */
    fun requestOrderDetail() {
        var controller = BuyMoneyController(currentAccount)
        val orderDetailRequest = BuyMoneyController.OrderDetailRequest(buyInfo.orderNum)
        controller.orderDetailRequest(
            orderDetailRequest
        ) { response, error, orderDetailRequestResponse ->
            if (response != null) {
                fragment.showAlertDialog(
                    LocaleController.getString(
                        "CheckOrderDetailFailed",
                        R.string.CheckOrderDetailFailed
                    )
                ) {
                    fragment.finishFragment()
                }
            }

            if (error != null) {
                fragment.showAlertDialog(error.message) {
                    fragment.finishFragment()
                }
            }


            if (orderDetailRequestResponse != null) {
                orderDetail.set(orderDetailRequestResponse)
                payTypeIcon.set(orderDetailRequestResponse.payIconUrl)
                showTipPart1()
                showTranscationInfo()
                amountString.set("￥" + orderDetailRequestResponse.amount)
                // Example: price 7.2, currName A and coinType B give "7.2 A/B", and coinCount 10
                // gives "10 B" below.
                priceAndCurrNameAndCoinType.set(orderDetailRequestResponse.price + " " + orderDetailRequestResponse.currName + "/" + orderDetailRequestResponse.coinType)
                coinCountAndCoinType.set(orderDetailRequestResponse.coinCount + " " + orderDetailRequestResponse.coinType)

                // Finished orders (success, paycomplete, cancel, error) get an alert whose
                // dismissal closes the screen; any other status leaves the screen open for
                // payment.
                when(orderDetail.get()?.orderStatus) {
                    "success" -> {
                        fragment.showAlertDialog(
                            LocaleController.getString(
                                "OrderCompleted",
                                R.string.OrderCompleted
                            )
                        ) {
                            fragment.finishFragment()
                        }
                    }

                    "paycomplete" -> {
                        fragment.showAlertDialog(
                            LocaleController.getString(
                                "OrderPaid",
                                R.string.OrderPaid
                            )
                        ) {
                            fragment.finishFragment()
                        }
                    }
                    "cancel" -> {
                        fragment.showAlertDialog(
                            LocaleController.getString(
                                "OrderClosed",
                                R.string.OrderClosed
                            )
                        ) {
                            fragment.finishFragment()
                        }
                    }
                    "error" -> {
                        fragment.showAlertDialog(
                            LocaleController.getString(
                                "OrderAbnormal",
                                R.string.OrderAbnormal
                            )
                        ) {
                            fragment.finishFragment()
                        }
                    }
                    else ->{}
                }

                // Runs for every status, after orderDetail is set, because startTimer reads
                // createTime and orderExpire from it.
                startTimer()
            }
        }
    }

    private fun showTipPart1() {
        // The extra tip is shown only when buyInfo.origin is exactly "bizhuan".
        binding.tvTipForBiZhuan.visibility = if(buyInfo.origin == "bizhuan") View.VISIBLE else View.GONE
    }

    private fun showTranscationInfo() {
        // payType "1" shows the bank layout; every other value, including null, shows the pay-code
        // layout.
        if (orderDetail.get()!!.payType == "1") {
            //name bank account
            binding.layoutBankInfo.visibility = View.VISIBLE
            binding.layoutNotBankInfo.visibility = View.GONE
        } else {
            //name payCode
            binding.layoutBankInfo.visibility = View.GONE
            binding.layoutNotBankInfo.visibility = View.VISIBLE
        }
    }

    fun needCancel(): Boolean {
        // True while the order is still open on this screen: neither cancelled here nor marked
        // expired by a payment-confirm reply.
        return !canceled.get() && !expired
    }

    fun startTimer() {

        var detail = orderDetail.get()
        if (detail != null) {

            // Stays Long.MAX_VALUE if parsing fails, since the catch below swallows the error.
            var createTime: Long = Long.MAX_VALUE
            try {
                // The string is parsed as UTC with milliseconds, then formatted and parsed again
                // in the default zone, and the resulting Date's epoch milliseconds become
                // createTime.
                var formater = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS")
                formater.setTimeZone(TimeZone.getTimeZone("UTC"))
                var date = formater.parse(orderDetail.get()?.createTime)
                formater.setTimeZone(TimeZone.getDefault())
                var dateStr = formater.format(date.time)
                val dateWithZone = formater.parse(dateStr)
                createTime = dateWithZone.time
            } catch (e: Exception) {
            }
            // A missing or non-numeric orderExpire leaves expireMinutes at 0.
            var expireMinutes = 0

            try {
                expireMinutes = Integer.parseInt(detail.orderExpire)
            } catch (e: Exception) {
            }

            // Example: orderExpire "15" and creation 200 s ago give 900 - 200 = 700 s, which
            // updateTimer shows as 11 min 40 s.
            var remainSecondTotal =
                (expireMinutes * 60 - (ConnectionsManager.getInstance(currentAccount).currentTimeMillis - createTime) / 1000).toInt()

            // A passed deadline is clamped to 0, so the loop below runs no times and the coroutine
            // goes straight to the return to the buy-coin page.
            if (remainSecondTotal < 0) {
                remainSecondTotal = 0
            }

            FileLog.d("order expire $remainSecondTotal s")
            // The job runs in the application scope and is kept so that cancelTimer can stop it.
            timerJob = ApplicationLoader.appScope.launch {
                // Shows the full remaining time at once, before the first one-second delay.
                updateTimer(remainSecondTotal)

                // 每1秒减1
                for (second in 0 until remainSecondTotal) {
                    delay(1000)
                    withContext(Dispatchers.Main) {
                        // Shows remainSecondTotal - second - 1 after each delay, so for 3 seconds
                        // the display goes 3, 2, 1, 0 and ends at zero.
                        updateTimer(remainSecondTotal - second - 1)
                    }
                }
                withContext(Dispatchers.Main) {
                    // Once the countdown reaches zero, waits 300 ms on the main thread and then
                    // leaves the screen.
                    delay(300)
                    backToBuyCoinFirstPage()
                }
            }
        }
    }

    internal fun backToBuyCoinFirstPage() {
        // Pops back through the parent layout to the BuyCoinActivity page.
        fragment.parentLayout.backToTargerPage(BuyCoinActivity::class.java)

    }


    /**
     * Stops the countdown only if it is still running, then in every case sets the display and the
     * leave-dialog message to zero minutes and seconds.
     */
    fun cancelTimer() {
        if (timerJob != null && timerJob!!.isActive) {
            timerJob?.cancel()
        }
        updateTimer(0)
    }

    /**
     * Splits seconds into minutes and remainder, so 125 gives 2 and 5.
     */
    fun updateTimer(timer: Int) {
        val minutes: Int // 分
        val seconds: Int // 秒
        minutes = timer / 60
        seconds = timer % 60
        leaveDialogMessage = LocaleController.formatString(
            "CancelTradingByTimeout",
            R.string.CancelTradingByTimeout,
            minutes,
            seconds
        )
        // Refreshes the leave dialog's view while it exists, so an open dialog counts down in step
        // with the screen.
        leavingDialogCustomView?.setMessage(leaveDialogMessage, true)
        countDown.set(
            LocaleController.formatString(
                "PaymentRemainTime",
                R.string.PaymentRemainTime,
                minutes,
                seconds
            )
        )
    }

    /**
     * Created by the first showLeaveDialog call and reused afterwards; kept as a field so
     * updateTimer can reach it.
     */
    var leavingDialogCustomView: DialogCustomView? = null

    // 1: seller name, 2: seller bank, 3: seller account
    fun copy(token: Int) {
        // Any token other than 1, 2 or 3 copies nothing, but the success toast below is still
        // shown.
        if (token == 1) {
            AndroidUtilities.addToClipboard(orderDetail.get()?.sellerName)
        } else if (token == 2) {
            AndroidUtilities.addToClipboard(orderDetail.get()?.sellerBank)
        } else if (token == 3) {
            AndroidUtilities.addToClipboard(orderDetail.get()?.sellerAccount)
        }
        AndroidUtilities.toastInCenter(
            LocaleController.getString(
                "CopySuccess",
                R.string.CopySuccess
            )
        )
    }


    /**
     * Completing payment goes through the confirmation dialog; the request is sent only if the
     * user picks Transferred.
     */
    fun completedPayment() {
        showConfirmPayment()
    }

    fun showConfirmPayment() {
        val builder = AlertDialog.Builder(
            fragment.parentActivity,
            0,
            Theme.getColor("dialogBackgroundForWallet")
        )
        // The dialog is created before its custom view so the button listeners below can close it.
        val alertDialog = builder.create()
        val customView = DialogCustomView(fragment.parentActivity)
            .setTitle(LocaleController.getString("PaymentConfirmation", R.string.PaymentConfirmation))
            .setMessage(
                LocaleController.getString(
                    "PaymentConfirmationNotes",
                    R.string.PaymentConfirmationNotes
                )
            )
            .setOk(
                LocaleController.getString("Transferred", R.string.Transferred),
                View.OnClickListener {
                    alertDialog.cancel()

                    // The dialog is closed before the confirm request is sent.
                    confirmPayment()
                })
            .setCancel(
                LocaleController.getString("NotTransferred", R.string.NotTransferred),
                View.OnClickListener {
                    alertDialog.cancel()
                })
            .setOkTextColor(Theme.getColor("key_buy_coin_dialog_transferred"))
            .setCancelTextColor(Theme.getColor("key_buy_coin_dialog_not_transferred"))

        builder.setView(customView)
        fragment.showDialog(alertDialog)
    }

    fun showLeaveDialog() {
        val builder = AlertDialog.Builder(
            fragment.parentActivity,
            0,
            Theme.getColor("dialogBackgroundForWallet")
        )
        val alertDialog = builder.create()
        // Only the first call creates the view; later calls reset the same view's checkbox and
        // buttons below.
        if (leavingDialogCustomView == null) {
            leavingDialogCustomView = DialogCustomView(fragment.parentActivity)
        }
        var normalBlueColor =
            if (Theme.isDarkTheme()) Color.WHITE else fragment.parentActivity.resources.getColor(R.color.color007ee5)
        val disableBuleColor = fragment.parentActivity.resources.getColor(R.color.colorb2b2b2)

        // Each opening starts with the checkbox unticked and OK disabled, so leaving needs the box
        // ticked first.
        leavingDialogCustomView?.checkBosIsCheck(false)
        leavingDialogCustomView?.setOkBtnDisable()
        leavingDialogCustomView?.showCheckBox()
        leavingDialogCustomView?.setCheckBoxGravity(Gravity.CENTER_HORIZONTAL)
        // The callback's first argument is the checked state, and a null or empty array is
        // ignored; ticking enables OK with the normal colour, unticking disables it with grey.
        leavingDialogCustomView?.setCheckBoxCallback(Callback { objs ->
            if (objs == null || objs.isEmpty()) {
                return@Callback
            }
            if (objs[0] as Boolean) {
                leavingDialogCustomView?.setOkBtnEnable()
                leavingDialogCustomView?.setOkTextColor(normalBlueColor)
            } else {
                leavingDialogCustomView?.setOkBtnDisable()
                leavingDialogCustomView?.setOkTextColor(disableBuleColor)
            }
        })
        leavingDialogCustomView?.setCheckBoxText(
            LocaleController.getString(
                "CancelTradingTip2",
                R.string.CancelTradingTip2
            )
        )
        // The message is the latest leaveDialogMessage, which updateTimer keeps current while the
        // dialog is open.
        leavingDialogCustomView?.setTitle(LocaleController.getString("LeavePay", R.string.LeavePay))
            ?.setMessage(
                leaveDialogMessage,
                true
            )
            ?.setOk(
                LocaleController.getString("OK", R.string.OK),
                View.OnClickListener {
                    alertDialog.dismiss()
                    // OK only closes this screen; no cancel request is sent from here.
                    fragment.finishFragment()

                })
            ?.setCancel(
                LocaleController.getString("Cancel", R.string.Cancel),
                View.OnClickListener {
                    alertDialog.cancel()
                })
            ?.setOkTextColor(disableBuleColor)
            ?.setCancelTextColor(if (!Theme.isDarkTheme()) fragment.parentActivity.resources.getColor(R.color.color007ee5) else Color.WHITE)

        builder.setView(leavingDialogCustomView)
        // The back key can dismiss the dialog but a touch outside it cannot.
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(false)

        fragment.showDialog(alertDialog)

    }


    fun showCancelOrderDialog() {
        // Hex colour for the first line of the HTML message, chosen by theme.
        var normalBlueColor = if (Theme.isDarkTheme()) "#FF5B1D" else "#007EE5"
        val fullWalletInfo = org.welnovel.ui.wallet.model.fullWalletInfo
        // The message is a coloured tip line, a line break, then the cancel rule text from
        // fullWalletInfo.order_buy_note, or nothing after the label when that note is null.
        val spanned: Spanned = Html.fromHtml(
            "<font color='$normalBlueColor'>" + LocaleController.getString(
                "CancelTradingTip1",
                R.string.CancelTradingTip1
            ) + "</font>" + "<br/>"
                    + LocaleController.getString("CancelRule", R.string.CancelRule) + ": " + (
                    fullWalletInfo?.order_buy_note ?: ""
                    )
        )

        val builder = AlertDialog.Builder(
            fragment.parentActivity,
            0,
            Theme.getColor("dialogBackgroundForWallet")
        )
        val alertDialog = builder.create()
        val customView = DialogCustomView(fragment.parentActivity)
        var normalBlueColor2 =
            if (Theme.isDarkTheme()) Color.WHITE else fragment.parentActivity.resources.getColor(R.color.color007ee5)
        val disableBuleColor = fragment.parentActivity.resources.getColor(R.color.colorb2b2b2)
        // OK starts disabled, and only ticking the checkbox through the callback below enables it.
        customView.setOkBtnDisable()
        customView.showCheckBox()
        customView.setCheckBoxCallback(Callback { objs ->
            if (objs == null || objs.isEmpty()) {
                return@Callback
            }
            if (objs[0] as Boolean) {
                customView.setOkBtnEnable()
                customView.setOkTextColor(normalBlueColor2)
            } else {
                customView.setOkBtnDisable()
                customView.setOkTextColor(disableBuleColor)
            }
        })
        customView.setCheckBoxText(
            LocaleController.getString(
                "CancelTradingTip2",
                R.string.CancelTradingTip2
            )
        )
        customView.setTitle(LocaleController.getString("CancelTrading", R.string.CancelTrading))
            .setMessage(spanned)
            .setOk(
                LocaleController.getString("OK", R.string.OK),
                View.OnClickListener {
                    // The countdown is stopped before the request is sent and shows zero while the
                    // request runs.
                    cancelTimer()
                    alertDialog.dismiss()
                    var controller = BuyMoneyController(currentAccount)
                    val cancelOrderRequest =
                        BuyMoneyController.CancelOrderRequest(buyInfo.orderNum)
                    controller.cancelOrderRequest(
                        cancelOrderRequest
                    ) { response, error, orderCancelResponse ->
                      AndroidUtilities.runOnUIThread {
                        // An error message takes priority over the response text; either one
                        // counts as failure.
                        val errText = error?.message ?: response?.text
                        if (errText != null) {
                            fragment.showAlertDialog(errText)
                            // On failure the timer restarts and recomputes the remaining time from
                            // the order's createTime, so time spent on the request is counted.
                            startTimer()
                        } else {
                            fragment.actionBar.setTitle(
                                LocaleController.getString(
                                    "OrderDetail",
                                    R.string.OrderDetail
                                )
                            )
                            // Marks the order cancelled, so needCancel returns false from now on.
                            canceled.set(true)
                        }
                      }
                    }
                })
            .setCancel(
                LocaleController.getString(
                    "LetMeThinkIt",
                    R.string.LetMeThinkIt
                ),
                View.OnClickListener {
                    alertDialog.cancel()
                })
            .setOkTextColor(disableBuleColor)
            .setCancelTextColor(if (!Theme.isDarkTheme()) fragment.parentActivity.resources.getColor(R.color.color007ee5) else Color.WHITE)

        builder.setView(customView)
        alertDialog.setCancelable(true)
        alertDialog.setCanceledOnTouchOutside(false)
        fragment.showDialog(alertDialog)

    }

    fun cancelOrder() {
        showCancelOrderDialog()
    }


    fun confirmPayment() {
        // When offline, the check shows its dialog and no request is sent.
        if (!checkInternet {
                confirmPayment()
            }) {
            return
        }
        val orderRequesResponse = orderDetail.get()
        if (orderRequesResponse != null) {
            var controller = BuyMoneyController(currentAccount)
            // Sends the payer name, an empty second field and the order number.
            val paymentConfirmRequest = BuyMoneyController.PaymentConfirmRequest(
                orderRequesResponse.payerName,
                "",
                orderRequesResponse.orderNo
            )
            controller.paymentConfirmRequest(
                paymentConfirmRequest
            ) { res, err, paymentConfirmResponse ->
              // The reply comes on the network thread; the screen is changed on the UI thread.
              AndroidUtilities.runOnUIThread {
                // Set before the outcome is checked, so expired is true after any reply, including
                // one with an error.
                expired = true
                val errText = err?.message ?: res?.text
                errText?.let {
                    fragment.showAlertDialog(errText)
                }
                // Only a non-null confirm response moves on to the order list or back to the
                // buy-coin page.
                paymentConfirmResponse?.let {
                    goOrderList()
                }
              }
            }
        }
    }

    /**
     * Returns true when the network is online; otherwise shows an error dialog whose Exit button
     * closes the screen, and returns false.
     */
    private fun checkInternet(retry: () -> Unit): Boolean {
        if (!ConnectionsManager.isNetworkOnline()) {
            fragment.showAlertDialog(
                LocaleController.getString(
                    "InternetError",
                    R.string.InternetError
                ),
                LocaleController.getString("Retry", R.string.Retry),
                DialogInterface.OnClickListener { dialog, which ->
                },
                LocaleController.getString(
                    "Exit",
                    R.string.Exit
                ),
                DialogInterface.OnClickListener { dialog, which ->
                    fragment.finishFragment()
                }
            )
            return false
        }
        return true
    }


    private fun goOrderList() {
        // parentLayout is read before the screen finishes so the order list page can still be
        // pushed onto it afterwards.
        val parentLayout = fragment.parentLayout
        if (buyInfo.needOpenOrderList) {
            fragment.finishFragment(false)
            // The order list page opens only when buycoins_order_url is non-empty, and its themed
            // form is passed under the key "url".
            if (fullWalletInfo.buycoins_order_url.length > 0) {
                val bundle = Bundle()
                bundle.putString("url", ApiConfig.applyThemeToUrl(fullWalletInfo.buycoins_order_url))
                parentLayout.presentFragment(VirtualCurrencyActivity(bundle))
            }
        } else {
            //返回冲币首页，并更新
            fragment.finishFragment()
            reloadWebIfNeed()
        }
    }

    /**
     * Exit path after a cancel: with needOpenOrderList the screen just closes; otherwise
     * reloadWebIfNeed closes it and asks the page behind it to reload.
     */
    fun canceledBack() {
        if(buyInfo.needOpenOrderList){
            fragment.finishFragment()
        }else{
            //返回冲币首页，并更新
            reloadWebIfNeed()
        }
    }

    private fun reloadWebIfNeed() {
        val parentLayout = fragment.parentLayout
        fragment.finishFragment()
        // Looks up the latest VirtualCurrencyActivity in the back stack; if one is found, it
        // reloads when it resumes.
        val fragmentFromBack = parentLayout.getLastFragment(VirtualCurrencyActivity::class.java)
        if (fragmentFromBack is VirtualCurrencyActivity) {
            fragmentFromBack.goBackAndReloadOnResume()
        }
    }


}
