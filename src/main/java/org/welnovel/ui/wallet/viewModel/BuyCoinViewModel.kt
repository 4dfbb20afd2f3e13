/*
 * Drives the buy-coin screen. It holds the observable fields that the data-bound layout reads,
 * tracks the selected coin, checks the typed amount and payer name, and places an order.
 * initViewData must run first: it picks the starting coin and fills the pay types, limits, hints
 * and coin tab list. Tapping another tab goes through BuyableCoinAdapter to onCoinChanged, which
 * reloads the same state. Edits to quantity and name arrive in onPropertyChanged, which recomputes
 * the estimated payment and canPlaceOrder. placeOrder chains pay-type choice, a network check, an
 * asynchronous unpaid-order check and the field checks before createOrder sends the request and
 * pay opens the confirmation page.
 */
package org.welnovel.ui.wallet.viewModel

import android.graphics.Color
import android.os.Bundle
import android.text.InputFilter
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.Observable
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import androidx.recyclerview.widget.RecyclerView
import java.math.BigDecimal
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.BuyMoneyController
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.config.GlobalConfig
import org.welnovel.messenger.databinding.ActivityBuyCoinBinding
import org.welnovel.messenger.databinding.ItemBuyableCoinTypeBinding
import org.welnovel.messenger.moveFocusEnd
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.components.Callback
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.myviews.CheckableManager
import org.welnovel.ui.wallet.BuyCoinActivity
import org.welnovel.ui.wallet.ConfirmPaymentBuyCoinActivity
import org.welnovel.ui.wallet.model.BuyInfo
import org.welnovel.ui.wallet.model.CurrencyPickerData
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.formatCurrency
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.newBigDecimal
import org.welnovel.ui.wallet.view.CurrencyPicker

/**
 * Registered as a property-change callback on quantity, canPlaceOrder and name in init, so
 * onPropertyChanged receives edits from the bound views.
 */
class BuyCoinViewModel(
    val activity: BuyCoinActivity,
    val binding: ActivityBuyCoinBinding
): Observable.OnPropertyChangedCallback()
{
    private val currentAccount: Int = activity.currentAccount
    /**
     * One instance shared by every coin item view model created in onCreateViewHolder, so marking
     * one tab checked goes through the same manager for all tabs.
     */
    private val checkableManager = CheckableManager()

    var prompt = ObservableField("")
    val quantity = ObservableField("")

    /**
     * Pay methods of the current coin, shown by showPayTypeSelector; the picker's selected index
     * is used directly as an index into this array.
     */
    var payTypeList: Array<WalletMainInfo.CoinConf.PayType>? = null
    /**
     * Per-chain buy limits; createOrder sends the CHAIN of the first entry, or "default" when this
     * is null or empty.
     */
    var buycoinsAmountLimit: ArrayList<WalletMainInfo.CoinConf.BuycoinsAmountLimit>? = null
    /**
     * Legal currency used for the price lookup in generateUnitPriceText and onPropertyChanged.
     */
    var currentLegalCoin: String = "CNY"
    /**
     * 0 means no pay method chosen yet; placeOrder then opens the selector instead of ordering.
     * resetPayType puts it back to 0 after each failed or finished order.
     */
    var pay_type: Int = 0

    var quantityHint = ObservableField("")
    var countLabel = ObservableField(LocaleController.getString("PurchaseAmount", R.string.PurchaseAmount))

    /**
     * PAY_SUPPORT of the current coin; the value "bizhuan" makes the payer name mandatory through
     * originIsBiZhuan. It is also sent as dataOrigin and passed on in BuyInfo.
     */
    var origin: String = ""
    var chain: String = ""

    /**
     * Starts from the payer name stored for this user by savePayerName after a successful order.
     */
    val name = ObservableField(GlobalConfig.getPayerName(activity.userConfig.clientUserId))

    val currentCoin = ObservableField(WalletMainInfo.CoinConf())


    // 购买金额的小数位数限制
    var currentLimit = 2


    /**
     * Feeds the horizontal coin tab list. Each item binds one CoinConf, and a tap reaches
     * onCoinChanged through the item view model's callback.
     */
    inner class BuyableCoinAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        private val data = mutableListOf<WalletMainInfo.CoinConf>()
        var currentPosition = ObservableField<Int>()

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            DataBindingUtil.getBinding<ItemBuyableCoinTypeBinding>(holder.itemView)?.let {
                holder.itemView.tag = position

                it.coin = data[position]
                it.viewModel?.apply {
                    // Re-evaluated on every bind, so the tab whose SYMBOL matches currentCoin is
                    // the one marked checked after scrolling or a data refresh.
                    checkableManager?.checked(this, data[position].SYMBOL == currentCoin.get()?.SYMBOL)
                }

                it.executePendingBindings()
            }

        }


        override fun getItemCount(): Int {
            return data.size
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val binding = DataBindingUtil.inflate<ItemBuyableCoinTypeBinding>(LayoutInflater.from(parent.context), R.layout.item_buyable_coin_type, parent, false)
            // The callback reads currentPosition when the tap happens, not when the holder is
            // created; a missing position falls back to 0.
            val viewModel = BuyableCoinItemViewModel(currentPosition) {
                onCoinChanged(binding, currentPosition.get() ?: 0)
            }
            viewModel.checkableManager = checkableManager
            binding.viewModel = viewModel

            return object : RecyclerView.ViewHolder(binding.root) {

            }
        }

        /**
         * Replaces the whole list: it first reports the old range as changed while the list is
         * empty, then refreshes everything once the new items are added.
         */
        fun update(data: List<WalletMainInfo.CoinConf>) {
            val startPosition = this.data.size
            this.data.clear()
            notifyItemRangeChanged(0, startPosition)

            this.data.addAll(data)
            notifyDataSetChanged()
        }
    }




    val unitPrice = ObservableField("")

    val requestTokens = arrayListOf<Int>()
    val canPlaceOrder = ObservableBoolean(false)
    val coinAdapter = BuyableCoinAdapter()
    var order = BuyMoneyController.CreateOrderResponse()
    var mustEnterName = ObservableBoolean(true)
    val totalPrice = ObservableField(LocaleController.getString("PlaceOrder", R.string.PlaceOrder))
    val nameHint = ObservableField(LocaleController.getString("YourBankAccoountName", R.string.YourBankAccoountName))
    val nameLable = ObservableField(SpannableStringBuilder())

    val showErrorByPage = ObservableField(false)

    // 金额输入过滤：只保留合法的数字格式，并按 currentLimit 限制小数位数
    val inputFiters = arrayOf<InputFilter>(object : InputFilter {
        // Used when the new text would not be a valid number and the field has no dot yet: it
        // keeps the first run of source shaped like "0.xx", a number not starting with 0 with at
        // most one dot, or a bare "0". Once a dot exists before or after the cursor, regex2 keeps
        // only digits, so a second dot cannot be typed.
        var regex = Regex("(0\\.\\d*|[1-9]\\d*\\.?\\d*|0)")
        val regex2 = Regex("\\d*")

        // Standard InputFilter contract: returning source accepts it and returning a shorter
        // sequence replaces it. Deletions (blank source) and typing into a field holding exactly
        // "0" pass unchanged.
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
            if (source.isNullOrBlank() || dest?.toString() == "0") {
                return source ?: ""
            }

            val before: CharSequence = dest?.subSequence(0, dstart) ?: ""
            val after: CharSequence = dest?.subSequence(dend, dest.length) ?: ""
            val newText: CharSequence = dest?.replaceRange(dstart, dend, source) ?: ""
            var result: CharSequence = source

            if (!AndroidUtilities.checkInputNumber(newText)) {
                result = if (!before.contains('.') && !after.contains('.')) {
                    regex.find(source)?.value ?: ""
                } else {
                    regex2.find(source)?.value ?: ""
                }
            }

            // Caps the digits after the dot at currentLimit. A limit of 0 skips the cap.
            if (currentLimit > 0) {
                if (result.contains(".")) {
                    val pointIndex = result.indexOf(".")
                    val decimalPart = result.subSequence(pointIndex, result.length)
                    val tailLength = after.length
                    // Text after the cursor becomes decimals once the dot is inserted before it,
                    // so if that tail alone exceeds the limit, the dot and everything after it are
                    // dropped. Otherwise the decimals are cut to fit: with limit 2 and an empty
                    // field, pasting "1.234" gives ".234", 3 decimals, and is cut to
                    // subSequence(0, 4) = "1.23".
                    if (tailLength > currentLimit) {
                        result = result.removeRange(pointIndex, result.length)
                    } else if (decimalPart.length - 1 + tailLength > currentLimit) {
                        result = result.subSequence(0, pointIndex + 1 + (currentLimit - tailLength))
                    }
                } else if (before.contains(".")) {
                    // The dot is already before the cursor, so every inserted character is a
                    // decimal. With limit 2 and dest "1.2", typing "34" at the end gives remain =
                    // 2 - (1 + 0) = 1, keeping "3", so the field becomes "1.23".
                    val pointIndex = before.indexOf(".")
                    val remain = currentLimit - (before.length - pointIndex - 1 + after.length)
                    if (remain < 0) {
                        result = ""
                    } else if (remain < result.length) {
                        result = result.subSequence(0, remain)
                    }
                }
            }

            return result
        }
    })

    /**
     * Without these registrations onPropertyChanged never fires, so the estimated price and the
     * order button would not follow the user's input.
     */
    init {
        quantity.addOnPropertyChangedCallback(this)
        canPlaceOrder.addOnPropertyChangedCallback(this)
        name.addOnPropertyChangedCallback(this)
    }

    /**
     * getDefaultCoin never returns null, so the block always runs, at worst with an empty
     * CoinConf. It must set origin before mustEnterName, and mustEnterName before the label and
     * hint are built below.
     */
    fun initViewData(coins: List<WalletMainInfo.CoinConf>, defaultCoinType: String) {
        getDefaultCoin(defaultCoinType, coins)?.also {
            payTypeList = it.BUY_COINS.PAY_LIST
            buycoinsAmountLimit = it.BUYCOINS_AMOUNT_LIMIT
            origin = it.BUY_COINS.PAY_SUPPORT
            mustEnterName.set(originIsBiZhuan())
            currentCoin.set(it)
            unitPrice.set(generateUnitPriceText())
            coinAdapter.update(coins)
            // With a single coin there is nothing to choose, so the tab strip is hidden.
            binding.tabHost.visibility = if (coins.size <= 1) View.GONE else View.VISIBLE
            val limitCurrentCoin = it.findChainInfo()
            if (null != limitCurrentCoin) {
                // Shows the chain limits as "MIN - MAX", for example "10 - 1000"; without chain
                // info the hint is blank.
                quantityHint.set(String.format("%s - %s", limitCurrentCoin.MIN, limitCurrentCoin.MAX))
            } else {
                quantityHint.set("")
            }
            initSelectedTabPosition(coins, defaultCoinType)
        }
        updatePrompt()
        setNameHint()
        setNameLable()
    }

    /**
     * Finds the first coin whose SYMBOL equals the default, falling back to index 0, and scrolls
     * there without the tab offset used for taps.
     */
    private fun initSelectedTabPosition(coinList: List<WalletMainInfo.CoinConf>, defaultCoinSymbol: String) {
        var coinPostion = 0
        run {
            coinList.forEachIndexed { index, coin ->
                if (coin.SYMBOL == defaultCoinSymbol) {
                    coinPostion = index
                    return@run
                }
            }
        }
        tabHostScroll(coinPostion, true)
    }

    private fun originIsBiZhuan() = origin == "bizhuan"

    private fun setNameLable() {
        // The red span covers only the leading "*" when the name is required. With an empty prefix
        // it covers 0..0, so the label is drawn without a marker.
        SpannableStringBuilder(if (mustEnterName.get()) "*" else "").also {
            it.setSpan(ForegroundColorSpan(Color.RED), 0, if (mustEnterName.get()) 1 else 0, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            it.append(LocaleController.getString("FillPayerName", R.string.FillPayerName))
        }.also {
            nameLable.set(it)
        }
    }

    /**
     * Hides the range prompt when the limits are unusable (max below min, or max 0). Otherwise it
     * formats them with trailing zeros removed.
     */
    private fun updatePrompt() {
        val currentCoinconf = currentCoin.get() ?: return
        val max = currentCoinconf.getMaxAmount()
        val min = currentCoinconf.getMinAmount()

        if (max < min || max == 0f) {
            prompt.set("")
            return
        }

        val promptText = LocaleController.getString("BuyAmountPrompt", R.string.BuyAmountPrompt)
        val temp = String.format(promptText, trim0WithFloatString(min.toString()), trim0WithFloatString(max.toString()))

        prompt.set(temp)
    }

    /**
     * Strips float noise from Float.toString, for example "100.0" to "100" and "0.50" to "0.5".
     * Strings without a dot, such as "1E-5" style exponents, are left alone.
     */
    private fun trim0WithFloatString(str: String): String {
        if (str.contains('.')) {
            return str.trimEnd('0').trimEnd('.')
        }

        return str
    }

    /**
     * Chooses in order: the coin with the requested SYMBOL, then the first coin, then an empty
     * CoinConf, so callers always receive a value.
     */
    private fun getDefaultCoin(defaultCoinSymbol: String, tags: List<WalletMainInfo.CoinConf>): WalletMainInfo.CoinConf? {
        var result: WalletMainInfo.CoinConf? = null
        if (defaultCoinSymbol.isNotEmpty()) {
            result = tags.firstOrNull { it.SYMBOL == defaultCoinSymbol }
        }

        if (null == result && tags.isNotEmpty()) {
            result = tags[0]
        }

        if (null == result) {
            result = WalletMainInfo.CoinConf()
        }

        return result
    }


    private fun generateUnitPriceText(): String {
        val price = formatCurrency(currentCoin.get()?.getCoinPrice(currentLegalCoin) ?: "")
        // Shows "--" in place of the price when no price is known for currentLegalCoin.
        return LocaleController.formatString("BuyCoinUnitPrice", R.string.BuyCoinUnitPrice, if (price.isNullOrEmpty()) "--" else price, currentLegalCoin, currentCoin.get()?.SYMBOL)
    }

    private fun setNameHint() {
        mustEnterName.set(originIsBiZhuan())
        nameHint.set(if (mustEnterName.get()) {
            LocaleController.getString("YourBankAccoountName", R.string.YourBankAccoountName)
        } else {
            ""
        })
    }

    /**
     * Reloads everything tied to the coin when a tab is tapped. The pay type is reset because pay
     * methods differ per coin. setNameHint must run before updatePromptStatus, because checkName
     * reads the mustEnterName value it updates.
     */
    private fun onCoinChanged(binding: ItemBuyableCoinTypeBinding, currentPosition: Int) {

        // Keeps the cursor at the end of the amount field while the tab list takes the tap.
        this.binding.amountInputView.moveFocusEnd()

        currentCoin.set(binding.coin)
        unitPrice.set(generateUnitPriceText())

        val limitCurrentCoin = currentCoin.get()?.findChainInfo()
        if (null != limitCurrentCoin) {
            quantityHint.set(String.format("%s - %s", limitCurrentCoin.MIN, limitCurrentCoin.MAX))
        } else {
            quantityHint.set("")
        }

        resetPayType()
        // Cleared first so a coin without BUY_COINS does not keep the previous coin's origin.
        origin = ""
        chain = ""
        currentCoin.get()?.also { coinConf ->
            coinConf.BUY_COINS?.also {
                payTypeList = it.PAY_LIST
                origin = it.PAY_SUPPORT
                buycoinsAmountLimit = coinConf.BUYCOINS_AMOUNT_LIMIT
            }
        }
        tabHostScroll(currentPosition, false)
        setNameHint()
        setNameLable()
        updatePromptStatus()
        updatePrompt()
    }

    /**
     * Positions 0 to 5 are scrolled to directly. A higher tapped position is pushed two further,
     * so a tap on tab 8 scrolls to 10 and the next tabs come into view. Scroll failures are
     * ignored.
     */
    private fun tabHostScroll(currentPosition: Int, noNeedOffset: Boolean) {
        try {
            if (noNeedOffset) {
                binding.tabHost.scrollToPosition(currentPosition)
            } else {
                val totalPosition = 5
                if (currentPosition <= totalPosition) {
                    binding.tabHost.scrollToPosition(currentPosition)
                } else {
                    val offset = 2
                    var relocationPosition: Int
                    if (currentPosition + offset >= totalPosition) {
                        relocationPosition = currentPosition + offset
                    } else {
                        relocationPosition = currentPosition - offset
                    }
                    binding.tabHost.scrollToPosition(relocationPosition)
                }
            }
        } catch (e: Exception) {}
    }

    /**
     * Offers to open the order list when checkIfUnpaidOrder found an unpaid order; Cancel just
     * closes the dialog.
     */
    fun showHasOrderDialog() {
        if (activity.parentActivity == null) return
        val builder = AlertDialog.Builder(activity.parentActivity, 0, Theme.getColor("dialogBackgroundForWallet"))
        builder.setMessage(LocaleController.getString("HasUnpaidOrder", R.string.HasUnpaidOrder))
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
        builder.setPositiveButton(LocaleController.getString("goToCheck", R.string.goToCheck)) { _, _ -> goOrderListPage() }
        activity.showDialog(builder.create())

    }

    fun editIfShow(): Int {
        // The string template turns a null name into "null", so only an empty name hides the view.
        return if ("${name.get()}" == "") View.GONE
        else View.VISIBLE
    }

    fun hiddenKeyBoard() {
        AndroidUtilities.hideKeyboard(activity.fragmentView)
    }

    /**
     * Unlocks the name field, focuses it and places the cursor after the existing text.
     */
    fun setNameDditable() {
        binding.name.isEnabled = true
        binding.name.requestFocus()
        val editable = binding.name.text
        val len = if (editable != null) editable.length else 0
        binding.name.setSelection(len)
    }

    fun goOrderListPage() {
        // Nothing opens when the wallet info has no order-list URL.
        if (fullWalletInfo.buycoins_order_url.length > 0) {
            val args = Bundle()
            args.putString("url", ApiConfig.applyThemeToUrl(fullWalletInfo.buycoins_order_url))
            activity.presentFragment(VirtualCurrencyActivity(args))
        }
    }

    /**
     * Runs the checks in this order: pay method, network, unpaid orders (asynchronous), amount,
     * name. Only then does it call createOrder. When the pay method is missing, the selector opens
     * and, after a choice, calls back into this method if canPlaceOrder is set.
     */
    fun placeOrder() {
        if (!checkPayType()) {
            return
        }
        if (!AndroidUtilities.isNetworkConnected(activity.parentActivity)) {
            AndroidUtilities.toastInCenter(LocaleController.getString("networkConnectFailure", R.string.networkConnectFailure))
            return
        }

        checkIfUnpaidOrder { result ->
            if (result.isNullOrEmpty()) {
                return@checkIfUnpaidOrder
            }

            //检查是否有未支付的订单
            if (result[0] as Boolean) {
                showHasOrderDialog()
                return@checkIfUnpaidOrder
            }

            // 检查数量是否合法
            val numberData = quantity.get() ?: return@checkIfUnpaidOrder
            if (!AndroidUtilities.checkInputNumber(numberData)) {
                AndroidUtilities.toastInCenter(LocaleController.getString("ErrorForBuyQuantity", R.string.ErrorForBuyQuantity))
                binding.amountInputView.requestFocus()
                return@checkIfUnpaidOrder
            }

            // 检查姓名是否合法
            if (!checkName()) {
                AndroidUtilities.toastInCenter(LocaleController.getString("NameCantEmpty", R.string.NameCantEmpty))
                binding.name.requestFocus()
                return@checkIfUnpaidOrder
            }

            createOrder()
        }

    }

    private fun checkPayType(): Boolean {
        if (pay_type == 0) {
            showPayTypeSelector()

            return false
        }

        return true
    }

    /**
     * Builds picker rows from each pay type's name and icon URL. With no pay types it returns
     * without showing anything, and placeOrder stays stopped.
     */
    private fun showPayTypeSelector() {

        val payTypeSelectorList = mutableListOf<CurrencyPickerData>()
        payTypeList?.forEach {
            payTypeSelectorList.add(CurrencyPickerData(it.name, it.payIconUrl))
        }

        if (payTypeSelectorList.isEmpty()) {
            return
        }

        val picker = CurrencyPicker(activity.parentActivity!!, false)
        picker.setTitle(LocaleController.getString("PaymentWay", R.string.PaymentWay))
        activity.showDialog(picker.setData(ArrayList(payTypeSelectorList)))

        picker.setSelectedCallback {
            payTypeList?.apply {
                if (isNotEmpty()) {
                    // Saves the chosen pay method's number as pay_type; the picker's index lines
                    // up with payTypeList because the rows were built in the same order.
                    pay_type = this[picker.currentIndex].number
                    if (canPlaceOrder.get()) {
                        placeOrder()
                    }
                }
            }

            picker.dismiss()
        }
    }

    fun resetPayType() {
        pay_type = 0
    }

    /**
     * Checks the network again because time has passed during the unpaid-order request. A loading
     * dialog is shown whose cancel action drops the token and cancels the request.
     */
    private fun createOrder() {
        if (!AndroidUtilities.isNetworkConnected(activity.parentActivity)) {
            AndroidUtilities.toastInCenter(LocaleController.getString("networkConnectFailure", R.string.networkConnectFailure))

            return
        }

        val controller = BuyMoneyController(currentAccount)
        // Sends the typed amount as a Float with buyType 2. The chain is taken from the first
        // amount-limit entry, or "default" when there is none.
        val requestId = controller.createOrderRequest(
            BuyMoneyController.CreateOrderRequest(
                coinType = currentCoin.get()?.SYMBOL ?: "",
                amount = quantity.get()?.toFloat() ?: 0f,
                buyType = 2,
                chain = buycoinsAmountLimit?.takeIf { it.isNotEmpty() }?.let { it[0].CHAIN } ?: "default",
                payerName = name.get()?.trim()?.toString() ?: "",
                dataOrigin = origin,
                payType = pay_type
            )
        ) { tlError, e, response ->
            activity.dismissLoading()
            // Any error resets pay_type, so the next attempt asks for a pay method again. Server
            // error 104007 swaps the main layout for the error layout; other codes restore the
            // main layout and show the message.
            e?.also {
                resetPayType()
                when (it.e) {
                    104007 -> {
                        binding.layoutError.visibility = View.VISIBLE
                        binding.layoutMain.visibility = View.GONE
                    }
                    else -> {
                        binding.layoutError.visibility = View.GONE
                        binding.layoutMain.visibility = View.VISIBLE
                        activity.showAlertDialog(it.message)
                    }
                }
            } ?: tlError?.let {
                resetPayType()
                activity.showAlertDialog(it.text)
            }

            // On success the payer name is stored for next time and the order is kept for pay.
            response?.takeIf { true }?.also {
                savePayerName() //保存用户名称
                order = it
                pay()
            }

        }

        requestTokens.add(requestId)
        activity.showLoading(true) {
            requestTokens.remove(requestId)
            ConnectionsManager.getInstance(currentAccount).cancelRequest(requestId, false)
        }
    }

    /**
     * Hands origin and order number to the confirmation page through a serializable BuyInfo. The
     * page is presented on the UI thread because this runs from the network callback. pay_type is
     * reset for the next order.
     */
    private fun pay() {
        Bundle().also {
            BuyInfo().apply {
                this.origin = this@BuyCoinViewModel.origin
                this.orderNum = order.orderNo
                this.needOpenOrderList = true
            }.also { buyInfo ->
                it.putSerializable("buyInfo", buyInfo)
            }
        }.also {
            val activityr = ConfirmPaymentBuyCoinActivity()
            activityr.arguments = it
            AndroidUtilities.runOnUIThread { activity.presentFragment(activityr) }

        }
        resetPayType()
    }

    private fun savePayerName() {
        GlobalConfig.setPayerName(activity.userConfig.clientUserId, name.get()?.trim()?.toString()?: "")
    }

    /**
     * canPlaceOrder is registered too but has no branch, so its changes are ignored here.
     */
    override fun onPropertyChanged(sender: Observable?, propertyId: Int) {
        when(sender) {
            quantity -> {
                quantity.get()?.takeIf { it.isNotEmpty() }?.also {
                    val amont = BigDecimal(it)
                    // Estimated payment is quantity × unit price, for example "2.5" × "7.2" gives
                    // "18.00" before formatCurrency adds grouping. "--" is shown when the price is
                    // missing or zero, and an empty quantity restores the "PlaceOrder" label.
                    currentCoin.get()?.getCoinPrice(currentLegalCoin)?.takeIf { it.isNotEmpty() }?.let {
                        if (newBigDecimal(it).compareTo(BigDecimal.ZERO) == 0) {
                            totalPrice.set(LocaleController.formatString("EstimatedPayment", R.string.EstimatedPayment, "--"))
                        } else {
                            totalPrice.set(LocaleController.formatString("EstimatedPayment", R.string.EstimatedPayment, "￥" + formatCurrency(amont.multiply(newBigDecimal(it)).toPlainString())))
                        }
                    } ?: also {
                        totalPrice.set(LocaleController.formatString("EstimatedPayment", R.string.EstimatedPayment, "--"))
                    }
                } ?: totalPrice.set(LocaleController.getString("PlaceOrder", R.string.PlaceOrder))

                updatePromptStatus()
            }

            name -> {
                updatePromptStatus()
            }
        }
    }

    // 更新提示文案和下单按钮的可用状态
    private fun updatePromptStatus() {
        // An empty field shows no error prompt, but the button stays disabled because an empty
        // quantity fails checkQuantityValid.
        val quantityValid = checkQuantityValid()

        //空字符串不予提示
        val isEmpty = binding.amountInputView.text.toString() == ""
        binding.prompt.visibility = if (quantityValid || isEmpty) View.GONE else View.VISIBLE
        canPlaceOrder.set(quantityValid && checkName())
    }

    /**
     * Parses the chain's MIN and MAX. A null or unparsable quantity is invalid.
     */
    private fun checkQuantityValid(): Boolean {

        val quantityText = quantity.get()
        var maxNumber: BigDecimal? = null
        var minNumber: BigDecimal? = null

        val currentCoinConf = currentCoin.get()
        currentCoinConf?.also {
            val sellCoin = it.findChainInfo()

            if (sellCoin != null) {
                try {
                    maxNumber = BigDecimal(sellCoin.MAX)
                    minNumber = BigDecimal(sellCoin.MIN)
                } catch(e: Exception) {
                    FileLog.e(e)
                }
            }
        }

        val quantityBig = try {
            BigDecimal(quantityText)
        } catch(e: Exception) {
            null
        }

        if (quantityBig == null) {
            return false
        }

        return if (maxNumber == null || minNumber == null) {
            // 买入时，加载错误
            quantityBig.compareTo(BigDecimal.ZERO) > 0
        } else {
           // The limits are inclusive: with MIN "10" and MAX "1000", both "10" and "1000" pass,
           // while "9.99" and "1000.5" fail. When no chain info was found or the limits did not
           // parse, any amount above zero passes.
           !(quantityBig.compareTo(minNumber!!) < 0 || quantityBig.compareTo(maxNumber!!) > 0)
        }
    }

    private fun checkName(): Boolean {
        if (mustEnterName.get()) {
            // A required name must be non-blank and take at least 4 bytes in GBK, where a Chinese
            // character takes 2 bytes and a Latin letter 1. Two Chinese characters pass, while a
            // two-letter Latin name fails.
            return (name.get()?.trim()?.toString() ?: "").let {
                if (it.isEmpty()) {
                    false
                } else if (it.toByteArray(charset("GBK")).size >= 4) {
                    true
                } else {
                    false
                }
            }
        }

        return true
    }

    /**
     * Asks the server whether an unpaid order exists for the current coin's SYMBOL. With no
     * current coin or no response, the callback is never called and placeOrder stops silently.
     */
    fun checkIfUnpaidOrder(callback: Callback?) {
        currentCoin.get()?.also {
            BuyMoneyController(activity.currentAccount).checkUnpaidOrder(it.SYMBOL) { _, _, response ->
                response?.also {
                    // Counts as unpaid only with checkRes 1 and a non-empty order number. That
                    // number is copied into order so the order-list dialog refers to it.
                    val has = it.checkRes == 1 && it.orderData.orderNo.length > 0
                    if (has) {
                        FileLog.d("has unpaid order")
                        this.order.orderNo = it.orderData.orderNo
                    }
                    // The reply comes on the network thread; what the callback shows runs on the UI thread.
                    if (null != callback) {
                        AndroidUtilities.runOnUIThread { callback.callback(has) }
                    }
                }
            }
        }
    }
}
