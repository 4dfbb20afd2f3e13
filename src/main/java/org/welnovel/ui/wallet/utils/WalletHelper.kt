package org.welnovel.ui.wallet.utils

import android.annotation.SuppressLint
import android.os.Bundle
import java.util.HashMap
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.NotificationCenter
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.miniProgram.GameInfo
import org.welnovel.ui.miniProgram.MiniProgramApi
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.moment.util.RxSchedulers
import org.welnovel.ui.wallet.model.WalletAddressRes
import org.welnovel.ui.wallet.model.CurrencyDetail
import org.welnovel.ui.wallet.model.CurrencyDetailRequest
import org.welnovel.ui.wallet.model.CurrencyListRequest
import org.welnovel.ui.wallet.model.LanguageInfo
import org.welnovel.ui.wallet.model.Shape
import org.welnovel.ui.wallet.model.WalletAppEntry
import org.welnovel.ui.wallet.model.WalletCurrencyRes
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo

/**
 * Wallet requests and launchers. Each request sends a HeaderData whose header number selects the
 * call and whose data carries the JSON body.
 */
object WalletHelper {

    fun openWebViewFromWallet(fragment: ActionBarFragment?, entry: WalletAppEntry) {
        openWebViewActivity(fragment, entry)
    }

    fun openMiniProgramFromWallet(entry: WalletAppEntry) {
        openMiniProgram(entry)
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun requestAddress(currentAccount: Int, coin_type: String, callback: ActionCallback) {
        val wd = TlObjects.HeaderData()
        wd.header = 18
        wd.data = Shape(coin_type).toJson()

        // The start handler runs on subscribe, and the Z1 block posts walletLoadingEnd on the UI
        // thread. Errors go to ErrorIgnoreHandler, so the callback is reached only with a
        // successful WalletAddressRes.
        ConnectionsManager.getInstance(currentAccount).sendObservableRequest(wd, WalletAddressRes::class.java)
            .r0(RxSchedulers.applySchedulers())
            .doOnSubscribe(LoadingStartHandler)
            .Z1 { AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletLoadingEnd) } }
            .r0(RxSchedulers::applyTransform)
            .subscribe({ callback.onResult(it.address) }, ErrorIgnoreHandler)
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun requestAssets(currentAccount: Int, context: ActionBarFragment) {
        val wd = TlObjects.HeaderData()
        wd.header = 3
        wd.data = LanguageInfo().toJson()

        ConnectionsManager.getInstance(currentAccount).sendObservableRequest(wd, WalletMainInfo.Assets::class.java)
            .r0(RxSchedulers.applySchedulers())
            .doOnSubscribe(ProgressStartHandler)
            .Z1 { AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletLoadingEnd) } }
            .r0(RxSchedulers::applyTransform)
            .subscribe({
                val mainInfo = fullWalletInfo
                // The shared main info is updated before walletAssetsLoaded is posted, so
                // listeners reading fullWalletInfo see the new assets.
                mainInfo.assets = it
                NotificationCenter.getInstance(currentAccount)
                    .postNotificationName(NotificationCenter.walletAssetsLoaded, it)
            }, {
                AndroidUtilities.runOnUIThread {
                    // An error message of exactly "100020" opens the bind-phone guide on the fragment.
                    // Any other message is shown as a toast.
                    if ("100020" == (it.message))
                        AlertsCreator.guideToBindPhone(context, null)
                    else
                        AndroidUtilities.showToast(it.message)
                }
            })
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun requestCurrencyList(currentAccount: Int, context: ActionBarFragment, callback: ActionCallback) {
        val wd = TlObjects.HeaderData()
        // This uses the same header as requestCurrencyDetail, so only the request body tells the
        // two calls apart.
        wd.header = 1
        wd.data = CurrencyListRequest().toJson()

        ConnectionsManager.getInstance(currentAccount).sendObservableRequest(wd, WalletCurrencyRes::class.java)
            .r0(RxSchedulers.applySchedulers())
            .doOnSubscribe(ProgressShowHandler)
            .Z1 { AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletLoadingEnd) } }
            .r0(RxSchedulers::applyTransform)
            .subscribe({ callback.onResult(it.currency_list) }, {
                AndroidUtilities.runOnUIThread {
                    if ("100020" == (it.message))
                        AlertsCreator.guideToBindPhone(context, null)
                    else
                        AndroidUtilities.showToast(it.message)
                }
            })
    }

    private fun openWebViewActivity(fragment: ActionBarFragment?, entry: WalletAppEntry) {
        val params = Bundle().apply {
            putString("url", entry.href)
            putString("title", entry.title)
            // Both flags arrive as strings. Only an exact "1" gives true, and null or any other
            // value gives false.
            putBoolean("isOTC", "1" == entry.showNav)
            putBoolean("swipeBackEnabled", "1" == entry.enableGestureClosure)
        }
        // Nothing opens when fragment is null.
        fragment?.isFragmentInStack(VirtualCurrencyActivity(params))
    }

    private fun openMiniProgram(entry: WalletAppEntry) {
        val appId = entry.app_id
        MiniProgramUtils.WHITE_OTC_MINI_PROGRAM_APP_ID = appId
        val gameInfo = GameInfo(appId, entry.app_name, "", entry.app_icon)
        // The capacity of 5 matches the five entries put below.
        val params = HashMap<String, String>(5)
            .apply {
                put("uid", entry.uid)
                put("token", entry.token)
                put("deviceId", entry.device_id)
                put("source", entry.source)
                // The map holds only strings, so this flag is passed as the text "false".
                put("app_can_share_and_floating_key_", "false")
            }
        MiniProgramApi.reportAppLaunch(appId, 13)
        MiniProgramUtils.sendMiniProgramObjectWithMap(gameInfo, params)
    }

    @SuppressLint("CheckResult")
    fun requestCurrencyDetail(currentAccount: Int, context: ActionBarFragment, currency: String, callback: ActionCallback) {
        val wd = TlObjects.HeaderData()
        wd.header = 1
        wd.data = CurrencyDetailRequest(currency = currency).toJson()

        ConnectionsManager.getInstance(currentAccount).sendObservableRequest(wd, CurrencyDetail::class.java)
            .r0(RxSchedulers.applySchedulers())
            .doOnSubscribe(CurrencyDetailStageOne)
            .Z1 { AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletLoadingEnd) } }
            .r0(RxSchedulers::applyTransform)
            .z3(CurrencyDetailMapper)
            .subscribe(CurrencyDetailSuccessHandler(callback), ContextErrorHandler(context))
    }

    @SuppressLint("CheckResult")
    fun requestMiniProgram(context: ActionBarFragment) {
        // The account is taken from the fragment, not passed in like the other requests.
        val currentAccount = context.getCurrentAccount()
        val wd = TlObjects.HeaderData()
        wd.header = 9
        wd.data = LanguageInfo().toJson()

        ConnectionsManager.getInstance(currentAccount).sendObservableRequest(wd, WalletAppEntry::class.java)
            .r0(RxSchedulers.applySchedulers())
            .doOnSubscribe(AccountNotifyHandler(currentAccount))
            .Z1 { AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletLoadingEnd) } }
            .r0(RxSchedulers::applyTransform)
            .subscribe(AppSuccessHandler(context),
                AccountErrorHandler(currentAccount, context))
    }
}
