/*
 * Loads the list of coins the user can follow and toggles a coin's follow state. Both actions send
 * a header-2 request whose data is a JSON CoinActionRequest through ConnectionsManager for the
 * fragment's account. The work runs on the io scheduler and the results come back on the main
 * thread. A loading indicator is shown on subscribe and hidden in doFinally, whether the request
 * succeeds or fails. Each success builds a new AddFocusAdapter from the returned focus_list and
 * passes it this view model. Each error either opens the bind-phone guide or shows the error
 * message.
 */
package org.welnovel.ui.wallet.viewModel

import android.annotation.SuppressLint
import android.widget.Toast
import androidx.databinding.ObservableField
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.wallet.AddFocusFragment
import org.welnovel.ui.wallet.adapter.AddFocusAdapter
import wallet.CoinActionRequest
import wallet.WalletFocusListResponse
import wallet.WalletManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The Disposable returned by each subscribe call is dropped, so the lint check on unused results
 * is suppressed.
 */
@SuppressLint("CheckResult")
class CoinFocusViewModel(val context: AddFocusFragment) {

    /**
     * Each successful response replaces the adapter with a new one, so observers of this field
     * always get a fresh instance.
     */
    val adapters:ObservableField<AddFocusAdapter> = ObservableField()

    /**
     * Read once at construction, so every request and notification from this instance uses the
     * same account.
     */
    private val currentAccount = context.currentAccount

    init {
        // The first request fires as soon as the object is built, so the fragment must already be
        // able to show loading and provide parentActivity.
        loadFocusList()
    }

    private fun loadFocusList(){
        val msg: TlTypes.HeaderData = TlTypes.HeaderData()
        msg.header = 2
        msg.data = CoinActionRequest("get").toJson()

        ConnectionsManager.getInstance(currentAccount)
            .requestObservable(msg, WalletFocusListResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe{
                // doOnSubscribe may run off the main thread, so showLoading is posted to the UI
                // thread.
                AndroidUtilities.runOnUIThread {
                    context.showLoading()
                }
            }
            .doFinally {
                AndroidUtilities.runOnUIThread {
                    context.hideLoading()
                }
            }
            .subscribe({
                // The response's focus_list becomes the adapter's data; the previous adapter is
                // simply replaced.
                adapters.set(AddFocusAdapter(context.parentActivity,it.focus_list,this))

            }, {
                AndroidUtilities.runOnUIThread {
                    // Only this exact error message gets the bind-phone guide; any other message
                    // goes to showError.
                    if ("100020" == it.message) {
                        AlertsCreator.guideToBindPhone(context, null)
                    } else {
                        context.showError(it.message)
                    }
                }
            })
    }

    fun toggleFocus(coin: WalletFocusListResponse.FocusListCoin) {
        // A focus_status of 1 means the coin is followed now, so the request deletes it; any other
        // value, such as 0, sends "add".
        val action = if (coin.focus_status == 1) "delete" else "add"
        val msg: TlTypes.HeaderData = TlTypes.HeaderData()
        msg.header = 2
        msg.data = CoinActionRequest(action, coin.coin_type).toJson()

        ConnectionsManager.getInstance(currentAccount)
            .requestObservable(msg, WalletFocusListResponse::class.java)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { AndroidUtilities.runOnUIThread { context.showLoading() } }
            .doFinally { AndroidUtilities.runOnUIThread { context.hideLoading() } }
            .subscribe({
                adapters.set(AddFocusAdapter(context.parentActivity,it.focus_list,this))
                // The message depends on the focus_status of the coin passed in, which is its
                // state before the toggle: 1 shows the unfollowed text and any other value shows
                // the follow-success text.
                Toast.makeText(
                    context.parentActivity,
                    if (coin.focus_status == 1)
                        LocaleController.getString(
                            "unfollowed",
                            R.string.wallet_unfollowed
                        )
                    else
                        LocaleController.getString(
                            "followSuccess",
                            R.string.wallet_follow_success
                        ),
                    Toast.LENGTH_SHORT
                ).show()

                // coin status changed, pass the new coin details on
                WalletManager.updateCoinDetail(it.coin_detail)
                // This runs after WalletManager.updateCoinDetail, so listeners of
                // walletCoinDetailUpdated are notified once the stored detail is already updated.
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletCoinDetailUpdated, it.coin_detail)
            }, {
                AndroidUtilities.runOnUIThread {
                    if ("100020" == it.message) {
                        AlertsCreator.guideToBindPhone(context, null)
                    } else {
                        context.showError(it.message)
                    }
                }
            })
    }
}
