/*
 * Backs the wallet settings screen with two bottom-sheet wheel pickers and opens the payment
 * settings and online service chat. One picker lists the currencies given through setCurrencies,
 * and the other lists the two quotation styles, red up and green up. Both pickers inflate the same
 * layout, preselect the current value with selectWheelItem, and pass the wheel position to a
 * companion handler when done is tapped. The currency handler asks the host WalletSettingActivity
 * to load the picked currency. The style handler saves the style in the account config and posts
 * walletTypeChanged for this account. The account id and quotation style are read once, at
 * construction.
 */
package org.welnovel.ui.wallet.viewModel

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.databinding.ObservableField
import kankan.wheel.widget.WheelView
import kankan.wheel.widget.adapters.ArrayWheelAdapter
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ChatActivity
import org.welnovel.ui.BotSquare.BotSquareController
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.WalletSettingActivity
import org.welnovel.ui.wallet.model.WalletCurrencyRes
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.walletactivities.PaymentSettingActivity

class WalletSettingViewModel(context: BaseWalletFragment) {
    val activity = context
    private val accountId=context.getCurrentAccount()
    private val walletType= context.getAccountConfig().getWalletQuotationKey()
    /**
     * setCurrencies replaces this list as a whole. The currency picker builds its wheel from this
     * list and maps the picked position back into it, so both must see the same list in the same
     * order.
     */
    private var currencies:ArrayList<WalletCurrencyRes.CurrencyListData> = arrayListOf()

    val selectedCurrency = ObservableField("")
    /**
     * Quotation style 1 starts on red up. Any other style starts on green up.
     */
    val defaultCurrency = ObservableField( if(walletType==1)WalletSettingActivity.getSettingResources().getRedUpText() else WalletSettingActivity.getSettingResources().getGreenUpText())

    /**
     * This does nothing for an empty name or a missing view or array. Names are matched by
     * case-sensitive substring, and only the first matching entry is applied.
     */
    private fun selectWheelItem(typeView: WheelView?, typeArray: Array<String>?, defaultName: String) {
        if (TextUtils.isEmpty(defaultName) || typeView == null || typeArray == null) {
            return
        }
        for (index in typeArray.indices) {
            // With the names BTC and USDT, the name USD matches only USDT, so position 1 is
            // selected.
            if (!typeArray[index].contains(defaultName, false)) {
                continue
            }
            typeView.setCurrentItem(index)
            return
        }
    }

    private companion object {
        private fun handleTypeSelected(
            typeView: WheelView,
            viewModel: WalletSettingViewModel,
            sheet: BottomSheet,
            view: View
        ) {
            val s = typeView.currentItem
            (viewModel.activity as WalletSettingActivity).loadCoinDetail(viewModel.activity,viewModel.currencies[s].currency)
            sheet.dismiss()
        }

        private fun handleCoinSelected(
            typeView: WheelView,
            viewModel: WalletSettingViewModel,
            supportedCoins: Array<String>,
            sheet: BottomSheet,
            view: View,
        ) {
            val s = typeView.currentItem
            viewModel.defaultCurrency.set(supportedCoins[s])
            // Quotation styles are numbered from 1 in picker order
            viewModel.activity.getAccountConfig().setWalletQuotationKey(s+1)
            // Listeners for walletTypeChanged on this account are told that the style changed,
            // with the shared wallet info as the payload.
            NotificationCenter.getInstance(viewModel.accountId).postNotificationName(NotificationCenter.walletTypeChanged, fullWalletInfo)
            sheet.dismiss()
        }
    }


    fun showCurrencyPicker() {
        val builder = BottomSheet.BottomSheetBuilder(activity.getParentActivity(), false, Theme.getColor("dialogBackgroundForWallet"))
        val layout = LayoutInflater.from(activity.getParentActivity()).inflate(R.layout.wallet_charge_picker, null)
        layout.setBackgroundColor(Theme.getColor("dialogBackgroundForWallet"))
        builder.setCustomView(layout)
        val sheet = builder.create()

        val rpmPayView = layout.findViewById<WheelView>(R.id.rpmPayTypeView)
        val sheetDone = layout.findViewById<TextView>(R.id.sheet_done)
        sheetDone.text = LocaleController.getString("rpm_event_text", R.string.RefreshComplete)
        // There is one wheel entry per currency, in list order, so a wheel position is also an
        // index into currencies.
        val supportedCurrencies = Array(currencies.size) { i -> currencies[i].currency }
        // With no currencies the sheet is not shown, although the done listener is still attached
        // below.
        if (supportedCurrencies.isNotEmpty()) {
            val rpmPayAdapter = ArrayWheelAdapter(activity.getParentActivity(), supportedCurrencies, R.layout.item_text_layout_01, R.id.id_tv)
            rpmPayAdapter.setTextColor(Theme.getColor("key_day6c6c6c_night979797"))
            rpmPayView.setViewAdapter(rpmPayAdapter)
            // This preselects the currency set by setCurrencies or setSelectedCurrency. An empty
            // selection leaves the wheel at its starting position.
            selectWheelItem(rpmPayView, supportedCurrencies, selectedCurrency.get() ?: "")
            rpmPayView.setVisibleItems(5)
            sheet.show()
        }

        sheetDone.setOnClickListener { view -> handleTypeSelected(rpmPayView,this,sheet,view) }
    }

    fun showCoinPicker() {
        val builder = BottomSheet.BottomSheetBuilder(activity.getParentActivity(), false, Theme.getColor("dialogBackgroundForWallet"))
        val layout = LayoutInflater.from(activity.getParentActivity()).inflate(R.layout.wallet_charge_picker, null)
        builder.setCustomView(layout)
        val sheet = builder.create()

        val rpmPayView = layout.findViewById<WheelView>(R.id.rpmPayTypeView)
        val sheetDone = layout.findViewById<TextView>(R.id.sheet_done)
        sheetDone.text = LocaleController.getString("rpm_event_text", R.string.RefreshComplete)
        // The order must stay red up, then green up. Picking position 0 stores style 1 (red up)
        // and position 1 stores style 2, which matches the default at construction.
        val supportedCoins = arrayOf(WalletSettingActivity.getSettingResources().getRedUpText(),WalletSettingActivity.getSettingResources().getGreenUpText())
        val rpmPayAdapter = ArrayWheelAdapter(activity.getParentActivity(), supportedCoins, R.layout.item_text_layout_01, R.id.id_tv)
        rpmPayAdapter.setTextColor(Theme.getColor("key_day6c6c6c_night979797"))
        rpmPayView.setViewAdapter(rpmPayAdapter)
        // This preselects by the current style text, so a stored style 2 starts the wheel on green
        // up.
        selectWheelItem(rpmPayView, supportedCoins, defaultCurrency.get() ?: "")
        rpmPayView.setVisibleItems(5)
        sheet.show()

        sheetDone.setOnClickListener { view -> handleCoinSelected(rpmPayView, this,supportedCoins, sheet, view) }
    }

    fun openWalletPage() {
        activity.presentFragment(PaymentSettingActivity())
    }

    fun openOnlineService() {
        activity.showLoading()
        // The loading indicator stays up until the bot info callback runs. The callback then
        // dismisses it and opens a chat with the returned user, marked fromWallet and using the
        // same id as share_contact_dialog_id.
        BotSquareController.getInstance().fetchBotInfo(fullWalletInfo.online_service_info.group_id) {
            val args = Bundle()
            args.putInt("user_id", it.user.id)
            args.putBoolean("fromWallet",true)
            args.putLong("share_contact_dialog_id", it.user.id.toLong())
            activity.dismissLoading()
            activity.presentFragment(ChatActivity(args))
        }
    }

    fun setCurrencies(currencies: ArrayList<WalletCurrencyRes.CurrencyListData>) {
        this.currencies = currencies
        // The first entry with state 1 becomes the selection, and the selection is empty if no
        // entry has it. For example, states 0, 1, 1 select the second entry.
        val selectCurrency = currencies.firstOrNull { it.state == 1 }?.currency ?: ""
        selectedCurrency.set(selectCurrency)
    }

    /**
     * This sets the selection without checking it against currencies.
     */
    fun setSelectedCurrency(currency: String) {
        selectedCurrency.set(currency)
    }
}
