/*
 * Loads the coin focus list through a wallet relay request as soon as it is constructed, and
 * toggles one coin's focus with the same kind of request. Both requests run the same pipeline: a
 * result check, an IO-to-main switch with a timeout, a loading indicator shown on subscribe and
 * dismissed on terminate, and a shared error branch. Each success builds a new AddFocusAdapter
 * from the returned list. The adapter is given this view model, which lets its items call
 * changeFocusState.
 */
package org.welnovel.ui.wallet.viewModel

import android.widget.Toast

import androidx.databinding.ObservableField

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.ui.moment.util.RxUtil
import org.welnovel.ui.wallet.BaseWalletFragment
import org.welnovel.ui.wallet.adapter.AddFocusAdapter
import org.welnovel.ui.wallet.model.WalletFocusListReq
import org.welnovel.ui.wallet.model.WalletFocusListResponse
import org.welnovel.ui.wallet.model.fullWalletInfo

class AddFocusViewModel(val context: BaseWalletFragment) {
    val adapter = ObservableField<AddFocusAdapter>()
    /**
     * This is declared above the init block, so it is already set when loadList runs. Placed below
     * the block, it would still hold 0 at that point.
     */
    private val currentAccount = context.currentAccount

    init {
        loadList()
    }

    private fun loadList() {
        ConnectionsManager.getInstance(currentAccount).sendWalletRequest(PTRPC2.WalletRelay().apply {
            header = 2L
            data = WalletFocusListReq("get").toJson()
        }, WalletFocusListResponse::class.java)
                .compose(RxUtil.checkWalletResult())
                .compose(RxUtil.ioMainTimeout())
                .doOnSubscribe { AndroidUtilities.runOnUIThread { (context as BaseWalletFragment).showLoading() } }
                .doOnTerminate { AndroidUtilities.runOnUIThread { context.dismissLoading() } }
                .subscribe({
                    val focusList = it.focus_list
                    // The adapter is replaced as a whole rather than updated, so bound views must
                    // observe the ObservableField to pick up the new list.
                    adapter.set(AddFocusAdapter(context.parentActivity, focusList, this))

                }, {
                    AndroidUtilities.runOnUIThread {
                        // The error message is compared with the literal "100020". A match leads
                        // to guideToBindPhone, and any other message is shown in an alert dialog.
                        if ("100020" == it.message) {
                            AlertsCreator.guideToBindPhone(context, null)
                        } else {
                            context.showAlertDialog(it.message)
                        }
                    }
                })
    }

    fun changeFocusState(coin: WalletFocusListResponse.FocusListCoin) {
        ConnectionsManager.getInstance(currentAccount).sendWalletRequest(PTRPC2.WalletRelay().apply {
            header = 2L
            // The action follows the coin's current state. For example, focus_status 1 sends
            // "delete" with the coin_type, and any other value sends "add".
            data = WalletFocusListReq(if (coin.focus_status == 1) "delete" else "add", coin.coin_type).toJson()
        }, WalletFocusListResponse::class.java)
                .compose(RxUtil.checkWalletResult())
                .compose(RxUtil.ioMainTimeout())
                .doOnSubscribe { AndroidUtilities.runOnUIThread { (context as BaseWalletFragment).showLoading() } }
                .doOnTerminate { AndroidUtilities.runOnUIThread { context.dismissLoading() } }
                .subscribe({
                    val focusList = it.focus_list
                    adapter.set(AddFocusAdapter(context.parentActivity, focusList, this))
                    // This reads the same coin that was passed in, and this method does not change
                    // it. So status 1 here means a delete was sent, and the "unfollowed" text is
                    // shown.
                    Toast.makeText(context.parentActivity, if (coin.focus_status == 1) LocaleController.getString("unfollowed", R.string.wallet_unfollowed)
                    else LocaleController.getString("followSuccess", R.string.wallet_follow_success), Toast.LENGTH_SHORT).show()
                    // Runs before the notification is posted, so listeners handle it only after
                    // fullWalletInfo has been given the new detail.
                    fullWalletInfo = it.coin_detail
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletFocusListChanged, it.coin_detail)
                }, {
                    AndroidUtilities.runOnUIThread {
                        if ("100020" == it.message) {
                            AlertsCreator.guideToBindPhone(context, null)
                        } else {
                            context.showAlertDialog(it.message)
                        }
                    }
                })
    }
}
