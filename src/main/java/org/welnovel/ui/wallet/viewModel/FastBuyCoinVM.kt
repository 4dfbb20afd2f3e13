/*
 * View model for a screen that buys a fixed coin type with fiat through one of several configured
 * pay types. initData loads the buy config, and initPayType turns each supported pay type into a
 * BuyCoinPayType. The fixed amounts of the selected pay types are merged into one sorted amount
 * list for amountsAdapter. Picking an amount updates the confirm text and the rate label through
 * observable fields. On confirm, the pay type and price are resolved, by a dialog when needed, and
 * createOrder sends the order and opens the returned page. The adapters are nullable and set from
 * outside, so each update aimed at one is skipped while it is still null.
 */
package org.welnovel.ui.wallet.viewModel

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.databinding.ObservableInt
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import kotlin.math.roundToInt
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BuyMoneyController
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.FastBuyCoinBinding
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.wallet.FastBuyCoinActivity
import org.welnovel.ui.wallet.adapter.BuyCoinAmount
import org.welnovel.ui.wallet.adapter.BuyCoinPayIconAdapter
import org.welnovel.ui.wallet.adapter.BuyCoinPayType
import org.welnovel.ui.wallet.adapter.BuyCoinRateListAdapter
import org.welnovel.ui.wallet.adapter.FastBuyCoinSelectAdapter
import org.welnovel.ui.wallet.adapter.ItemFastCoinSelectVm
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.coinsSupportBuy
import org.welnovel.ui.wallet.model.defaultPayType
import org.welnovel.ui.wallet.model.fetchMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.view.BuyCoinPayTypeSelectBottomDialog
import org.welnovel.ui.wallet.view.PayTypeSelectDialog

/**
 * Screen state lives in observable fields that the layout binding reads; the other fields carry
 * state between config loading, amount selection and order creation.
 */
class FastBuyCoinVM constructor(val activity: FastBuyCoinActivity, val binding: FastBuyCoinBinding) :Observable.OnPropertyChangedCallback(){
    var amountsAdapter: FastBuyCoinSelectAdapter? = null
    var iconAdapter: BuyCoinPayIconAdapter? = null
    var rateAdapter: BuyCoinRateListAdapter? = null


    /**
     * Sent as the coin type in every order request built by createOrder.
     */
    private val COIN_TYPE = "USDT-TRC20"

    var  payTypeList: Array<WalletMainInfo.CoinConf.PayType>? = null
    /**
     * Price per coin used for the order, first taken from the selected amount in updateAmount and
     * then overwritten when checkNeedShowSelectDialog or the pay type dialog settles on a pay
     * type.
     */
    var currentPrice=0f
    private val currentAccount = activity.currentAccount
    /**
     * Replaced by onAmountSelected; its amount is set to 0 when the pay type selection changes,
     * which turns ordering off until a new amount is picked.
     */
    var currentAmount = BuyCoinAmount()

    var amountText = ObservableField("")

    var promptText: ObservableField<String> = ObservableField("")
    var rateLabelText = ObservableField(LocaleController.getString("buyCoinRateLabel", R.string.buyCoinRateLabel))
    var mainViewVis = ObservableInt(View.VISIBLE)
    var invalidViewVis = ObservableInt(View.GONE)   //TYPE_NOT_SUPPORT: "104019"  显示提示
    var confirmBtnText = ObservableField(LocaleController.getString("buyCoinConfirm", R.string.buyCoinConfirm))
    val canPlaceOrder = ObservableBoolean(false)
    var isSelected = true
    var alipayVisible = ObservableInt(View.GONE)
    var unionPayVisible = ObservableInt(View.GONE)
    var selectEnable = ObservableBoolean(false)
    /**
     * Set only when the config loads without error; while null, rechargeHelpUrl is null and
     * initPayType and getFixedList produce nothing.
     */
    private var configData: BuyMoneyController.BuyCoinConfigResult? = null
    /**
     * One entry per distinct amount across the selected pay types, each listing every pay type
     * that offers it.
     */
    var currentAmounts = ArrayList<BuyCoinAmount>()
    var payTypes: MutableList<BuyCoinPayType> = ArrayList()
    /**
     * Filled in initPayType with every configured pay type and intersected with an amount's
     * supported types on confirm.
     */
    var selectedPayTypes: ArrayList<String> = ArrayList()
    var currentPayType = ""
    var currentOrderNo = ""
    val currentCoin = ObservableField(WalletMainInfo.CoinConf())

    var order = BuyMoneyController.CreateOrderResponse()

    val rechargeHelpUrl: String?
        get() = configData?.recharge_help

    /**
     * Fills the localized template with the formatted amount and the amount's currency symbol.
     */
    fun getFormatAmountText():String{
        val template = LocaleController.getString("buyCoinConfirmWithAmount", R.string.buyCoinConfirmWithAmount)
        return String.format(template,formatAmountStr(currentAmount.amount),currentAmount.symbol)
    }

    /**
     * Drops the fraction only when the value is whole: 50.0 gives "50" and 12.5 stays "12.5".
     */
    fun formatAmountStr(amount:Float):String{
        val amountInt = amount.roundToInt()
        return if(amount.equals(amountInt.toFloat())){
            amountInt.toString()
        }else{
            amount.toString()
        }
    }


    /**
     * When a choice dialog is shown, the order is created from that dialog's callback instead.
     */
    fun onConfirmClick() {
        if (!checkNeedShowSelectDialog()) {
            createOrder()
        }
    }

    /**
     * Returns true only when more than one pay type applies. Example: an amount supporting A and
     * B, with both selected, opens the dialog. With exactly one match, it sets currentPayType and
     * currentPrice from the matching payTypes entry. With none, it keeps the previous values and
     * returns false, so the order still proceeds.
     */
    private fun checkNeedShowSelectDialog(): Boolean {
        val intersection: Collection<String> = currentAmount.supportPayType.intersect(selectedPayTypes.toSet())
        if (intersection.size > 1) {
            showPayTypeConfirmSelectDialog(intersection)
            return true
        } else if (intersection.size == 1) {
            currentPayType = intersection.first()

            payTypes.forEach {
                if(it.payType == currentPayType){
                    currentPrice=it.price
                }
            }
        }
        return false
    }

    /**
     * The main info fetch runs with no-op callbacks and is not awaited. In the config callback, a
     * TL error shows its text, a BuyMoneyError goes to onErr, and only when both are absent is the
     * config stored and the pay types built.
     */
    fun initData(currentAccount: Int) {
        if (coinsSupportBuy.isEmpty()) {
            fetchMainInfo(currentAccount, {}, {}, {}, {})
        }
        BuyMoneyController(currentAccount).loadBuyCoinConfig { response, e, result ->
            response?.run {
                activity.showAlertDialog(this.text)
            } ?: run {
                e?.run {
                    onErr(e)
                } ?: run {
                    this@FastBuyCoinVM.configData = result?.result
                    onLoadConfig()

                }
            }
        }
    }

    /**
     * Error code 104019 swaps the main view for the invalid view; any other error only shows its
     * message.
     */
    private fun onErr(e: org.welnovel.messenger.BuyMoneyController.BuyMoneyError) {
        // 104019: not supported, show the invalid view instead of the main view
        if (e.e == 104019) {
            invalidViewVis.set(View.VISIBLE)
            mainViewVis.set(View.GONE)
        } else {
            activity.showAlertDialog(e.message)
        }
    }


    private fun onLoadConfig() {
        initPayType()
    }

    /**
     * selectEnable is true only when more than one pay type is configured. Every pay type is
     * appended to payTypes and selectedPayTypes, but only the default one adds its icon. After the
     * loop, the amount list and rate list are rebuilt from the result.
     */
    private fun initPayType() {
        configData?.support_paytype?.let {
            selectEnable.set(it.size > 1)
            for ((index,payTypeConfig) in it.withIndex()) {
                // If no default pay type is stored yet, the first entry (index 0) becomes the
                // default and is stored. Otherwise, the entry whose paytype equals the stored
                // value is preselected.
                val defaultSelect=if(defaultPayType.isEmpty()){
                    defaultPayType=payTypeConfig.paytype
                    index==0
                }else{
                    defaultPayType==payTypeConfig.paytype
                }
                if(defaultSelect) { //默认第一个支付方式

                    iconAdapter?.addIcon(
                        formatIconUrl(
                            payTypeConfig.icon_url,
                        )
                    )
                }
                // Icons are resolved for the current theme plus fixed day and night variants.
                // rateAmount is the number of coins that 100 buys: at price 7.2 that is "13.8888".
                var payType = BuyCoinPayType(
                    formatIconUrl(
                        payTypeConfig.icon_url,
                    ),
                    formatIconUrl(
                        payTypeConfig.icon_url,
                        "day"
                    ),
                    formatIconUrl(
                        payTypeConfig.icon_url,
                        "night"
                    ),
                    payTypeConfig.bg,
                    payTypeConfig.name,
                    payType = payTypeConfig.paytype,
                    selected = defaultSelect,
                    price = payTypeConfig.price.toFloat(),
                    rateAmount = getAmount(100f,payTypeConfig.price.toFloat()),
                    symbol = payTypeConfig.symbol,
                    symMark = payTypeConfig.symMark,
                    fixedList = payTypeConfig.fixed_list
                )
                payTypes.add(payType)
                selectedPayTypes.add(payType.payType)

            }
        }
        updateCurrentAmountList()
        initRateText()

    }

    private fun initRateText() {
        rateAdapter?.updateData(payTypes)
    }


    /**
     * Substitutes the {theme} placeholder, so "a/{theme}/b.png" becomes "a/night/b.png" in dark
     * theme or when night is forced.
     */
    private fun formatIconUrl(url: String, forceTheme: String = "") : String{
        if(forceTheme.isNotEmpty()){
            return url.replace("{theme}",forceTheme)
        }
        return url.replace("{theme}",if(Theme.isDarkTheme()) "night" else "day")
    }

    /**
     * Marks the item in the adapter, then recomputes the button and rate text from the new amount.
     */
    fun onAmountSelected(itemVm: ItemFastCoinSelectVm) {
        isSelected = true
        amountsAdapter?.selected(itemVm)
        currentAmount = itemVm.amount
        updateAmount()
    }

    /**
     * Keeps the payTypes order, listing only the types in the intersection. The chosen type sets
     * the pay type and price, then the order is placed immediately.
     */
    private fun showPayTypeConfirmSelectDialog(intersection: Collection<*>) {
        val arr = ArrayList<BuyCoinPayType>()
        for (type in payTypes) {
            if(intersection.contains(type.payType)){
                arr.add(type)
            }
        }
        val dialog = PayTypeSelectDialog(activity.parentActivity,arr)
        dialog.delegate = object :PayTypeSelectDialog.PayTypeSelectDialogDelegate{
            override fun onSelected(payType: BuyCoinPayType) {
                currentPayType = payType.payType
                currentPrice = payType.price
                createOrder()
            }
        }
        dialog.show()
    }

    /**
     * The price comes from the amount entry, which holds the price of the first pay type that
     * added that amount. Example: amount 100 at price 7.25 shows "13.7931" coins. A zero amount
     * resets the button and disables ordering, and the rate label is left as it was.
     */
    fun updateAmount() {
        val amount = currentAmount.amount
        currentPrice = currentAmount.price
        if (amount != 0f) {
            confirmBtnText.set(getFormatAmountText())
            canPlaceOrder.set(true)
            val template = LocaleController.getString("buyCoinRateLabelWithAmount", R.string.buyCoinRateLabelWithAmount)
            val text: String = String.format(template,getAmount(amount, currentPrice))
            rateLabelText.set(text)
        } else {
            confirmBtnText.set(LocaleController.getString("buyCoinConfirm", R.string.buyCoinConfirm))
            canPlaceOrder.set(false)
        }
    }

    /**
     * The positive button opens the order list; the negative one just closes the dialog.
     */
    fun showHasOrderDialog() {
        val builder = AlertDialog.Builder(activity.parentActivity,0,Theme.getColor("dialogBackgroundForWallet"))
        builder.setMessage(LocaleController.getString("HasUnpaidOrder",R.string.HasUnpaidOrder))
        builder.setNegativeButton(LocaleController.getString("Cancel",R.string.Cancel),null)
        builder.setPositiveButton(LocaleController.getString("goToCheck",R.string.goToCheck),object : DialogInterface.OnClickListener {
            override fun onClick(dialog: DialogInterface?, which: Int) {
                goOrderListPage()
            }
        })
        activity.showDialog(builder.create())
    }

    /**
     * Does nothing when the wallet info has no order list URL.
     */
    fun goOrderListPage(){
        if(fullWalletInfo.buycoins_order_url.isNotEmpty()){
            val bundle = Bundle()
            bundle.putString("url", ApiConfig.applyThemeToUrl(fullWalletInfo.buycoins_order_url) )
            activity.presentFragment(VirtualCurrencyActivity(bundle))
        }
    }

    /**
     * Returns early until pay types are loaded. A single-select result replaces payTypes, and the
     * current amount is zeroed because the amount list is about to be rebuilt.
     */
    fun showPayTypeSelector() {
        if(payTypes.isEmpty()) return
        val dialog = BuyCoinPayTypeSelectBottomDialog(activity.parentActivity,R.style.BottomDialogStyle,payTypes)
        dialog.isSingleSelect=true
        dialog.setTitle(LocaleController.getString("buyCoinPayType", R.string.buyCoinPayType))
        dialog.setDelegate(object :BuyCoinPayTypeSelectBottomDialog.SelectDelegate{
            override fun onSelected(payTypeList: MutableList<BuyCoinPayType>) {
                payTypes=payTypeList
                currentAmount.amount = 0f
                updatePayType()
            }
        })
        dialog.show()
    }

    /**
     * The order matters: rebuilding the amounts resets the rate label, and updateAmount then sees
     * the zeroed amount and disables ordering.
     */
    private fun updatePayType() {
        iconAdapter?.updateData(payTypes)
        rateAdapter?.updateData(payTypes)
        updateCurrentAmountList()
        updateAmount()

    }

    /**
     * Rebuilds from scratch using only the selected pay types. defaultPayType is written for each
     * selected type, so the last one stays as the stored default, and the list is sorted by
     * ascending amount.
     */
    private fun updateCurrentAmountList() {
        currentAmounts.clear()
        for (type in payTypes) {
            if(!type.selected) continue
            defaultPayType=type.payType
            val list = getFixedList(type.payType)
            formatCurrentAmounts(type.payType,list,type.symbol,type.symMark,type.price)
        }
        amountsAdapter?.updateData(currentAmounts.sortedBy { it.amount })
        rateLabelText.set(LocaleController.getString("buyCoinRateLabel", R.string.buyCoinRateLabel))

    }

    /**
     * Copies the fixed amounts of the matching config entry. The result is empty when the config
     * is missing or the pay type isn't found.
     */
    private fun getFixedList(payType: String): ArrayList<Float>{
        configData?.support_paytype?.let {
            for (type in it) {
                if(type.paytype==payType){
                    val arr = ArrayList<Float>()
                    for (float in type.fixed_list) {
                        arr.add(float)
                    }
                    return arr
                }
            }
        }
        return ArrayList()
    }

    /**
     * Amounts are merged on exact float equality. Example: A offers [50, 100] and B offers [100,
     * 200], giving 50{A}, 100{A,B} and 200{B}. The merged 100 keeps A's symbol and price.
     */
    private fun formatCurrentAmounts(payType: String, amounts: MutableList<Float>,symbol:String,symMark:String,price:Float) {


        for (float in amounts) {
            var amount = currentAmounts.firstOrNull {
                it.amount==float
            }
            if(amount!==null){
                amount.supportPayType.add(payType)
            }else{
                currentAmounts.add(BuyCoinAmount(float, arrayListOf(payType),symbol,symMark,price))
            }
        }
    }


    /**
     * Floors money/price to four decimals using US symbols, so the separator is always a dot
     * whatever the locale; for example, 100/7.2 gives "13.8888". A zero price yields an empty
     * string instead of dividing.
     */
    private fun getAmount(money: Float, price: Float): String {
        if(price==0f) return ""
        val df = DecimalFormat("#0.0000", DecimalFormatSymbols(Locale.US))
        df.roundingMode = RoundingMode.FLOOR
        return df.format(money / price).toString()
    }

    /**
     * Offers to view the order list, or to close the dialog with no action.
     */
    fun showPayResultDialog(){
        activity.showAlertDialog(
            LocaleController.getString("buyCoinConfirmResult", R.string.buyCoinConfirmResult),
            LocaleController.getString("BuyCoinViewOrder", R.string.BuyCoinViewOrder),
            { dialog, which -> goOrderListPage()},
            LocaleController.getString("cancel",R.string.cancel),
            { dialog, which ->}
        )
    }




    /**
     * Without a network connection, only a toast is shown. The request carries the pay type, the
     * amount, the coin quantity from getAmount, the price, COIN_TYPE and the symbol. The callback
     * dismisses loading first, then reports a TL error, a BuyMoneyError, or a missing result. On
     * success, it keeps the order number for cancelOrder and opens the returned URL marked as
     * coming from the buy-coin flow.
     */
    private fun createOrder() {
        if (!AndroidUtilities.isNetworkConnected(activity.parentActivity)){
            AndroidUtilities.toastInCenter(LocaleController.getString("networkConnectFailure",R.string.networkConnectFailure))
            return
        }
        val reqId= BuyMoneyController(currentAccount).createOrderRequestV2(BuyMoneyController.BuyCoinPlaceOrderRequest(currentPayType,currentAmount.amount,
            getAmount(currentAmount.amount, currentPrice),currentPrice,
            COIN_TYPE,currentAmount.symbol)) { tlError, buyMoneyError, result ->
            activity.dismissLoading()
            tlError?.run {
                activity.showAlertDialog(tlError.text)
            } ?: run {
                buyMoneyError?.run {
                    onErr(buyMoneyError)
                } ?: run {
                    result?.result?.let {
                        currentOrderNo=it.orderno
                        val bundle = Bundle()
                        bundle.putString("url", ApiConfig.applyThemeToUrl(it.url) )
                        bundle.putBoolean("fromBuyCoin",true)
                        bundle.putBoolean("thirdParty",true)
                        activity.presentFragment(VirtualCurrencyActivity(bundle))


                    }?: run {
                        activity.showAlertDialog("order no err")

                    }

                }
            }

        }
        // Loading is shown after the request is sent because its cancel action needs reqId to
        // cancel that request.
        activity.showLoading(true) {
            ConnectionsManager.getInstance(currentAccount).cancelRequest(reqId, false)
        }
    }

    /**
     * Cancels the last created order by its number, which is empty if no order was created. Errors
     * are reported, and success needs no action.
     */
    fun cancelOrder() {
        BuyMoneyController(currentAccount).cancelOrderRequestV2(
            BuyMoneyController.BuyCoinCancelOrderRequest(currentOrderNo)
        ) { response, e , result ->
            response?.run {
                activity.showAlertDialog(response.text)
            } ?: run {
                e?.run {
                    onErr(e)
                } ?: run {
                }

            }

        }
    }
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {

    }

}
