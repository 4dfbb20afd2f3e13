/*
 * Sends wallet requests over the account's ConnectionsManager and routes each result to a
 * callback, a notification or a new screen. Each of the five request methods wraps a JSON body in
 * a HeaderData with a numeric header. Each then runs the same Rx chain: ioMainTimeout, a
 * doOnSubscribe hook, a doFinally that posts walletLoadingEnd on the UI thread, and
 * checkWalletResult before subscribe. Errors are dropped, shown as text, or turned into the
 * bind-phone guide when the message is 100020. An OTC entry opens either as a web page fragment or
 * as a mini program, through requestMiniProgram or the two public open methods.
 */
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
import org.welnovel.ui.moment.util.RxUtil
import org.welnovel.ui.wallet.model.WalletAddressRes
import org.welnovel.ui.wallet.model.WalletChangeCurrencyReq
import org.welnovel.ui.wallet.model.WalletChangeCurrencyRs
import org.welnovel.ui.wallet.model.WalletCurrencyReq
import org.welnovel.ui.wallet.model.LanguageInfo
import org.welnovel.ui.wallet.model.WalletAddressReq
import org.welnovel.ui.wallet.model.WalletOTCUrl
import org.welnovel.ui.wallet.model.WalletCurrencyRes
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo

object WalletHelper {

    /**
     * Public entry for opening an OTC entry as a web page; it forwards to the private
     * openWebViewActivity, which requestMiniProgram also uses.
     */
    fun openWebViewFromWallet(fragment: ActionBarFragment?, entry: WalletOTCUrl) {
        openWebViewActivity(fragment, entry)
    }

    /**
     * Public entry for launching an OTC entry as a mini program; it forwards to the private
     * openMiniProgram.
     */
    fun openMiniProgramFromWallet(entry: WalletOTCUrl) {
        openMiniProgram(entry)
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun requestAddress(currentAccount: Int, coin_type: String, callback: ActionCallback) {
        val wd = TlObjects.HeaderData()
        wd.header = 18
        wd.data = WalletAddressReq(coin_type).toJson()

        // The start handler runs on subscribe, and the doFinally block posts walletLoadingEnd on the UI
        // thread. Errors go to ErrorIgnoreHandler, so the callback is reached only with a
        // successful WalletAddressRes.
        ConnectionsManager.getInstance(currentAccount).sendObservableRequest(wd, WalletAddressRes::class.java)
            .compose(RxUtil.ioMainTimeout())
            .doOnSubscribe(LoadingStartHandler)
            .doFinally { AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletLoadingEnd) } }
            .compose(RxUtil.checkWalletResult())
            .subscribe({ callback.onResult(it.address) }, ErrorIgnoreHandler)
    }

    @JvmStatic
    @SuppressLint("CheckResult")
    fun requestAssets(currentAccount: Int, context: ActionBarFragment) {
        val wd = TlObjects.HeaderData()
        wd.header = 3
        wd.data = LanguageInfo().toJson()

        ConnectionsManager.getInstance(currentAccount).sendObservableRequest(wd, WalletMainInfo.Assets::class.java)
            .compose(RxUtil.ioMainTimeout())
            .doOnSubscribe(ProgressStartHandler)
            .doFinally { AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletLoadingEnd) } }
            .compose(RxUtil.checkWalletResult())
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
        wd.header = 1
        wd.data = WalletCurrencyReq().toJson()

        ConnectionsManager.getInstance(currentAccount).sendObservableRequest(wd, WalletCurrencyRes::class.java)
            .compose(RxUtil.ioMainTimeout())
            .doOnSubscribe(ProgressShowHandler)
            .doFinally { AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletLoadingEnd) } }
            .compose(RxUtil.checkWalletResult())
            .subscribe({ callback.onResult(it.currency_list) }, {
                AndroidUtilities.runOnUIThread {
                    if ("100020" == (it.message))
                        AlertsCreator.guideToBindPhone(context, null)
                    else
                        AndroidUtilities.showToast(it.message)
                }
            })
    }

    private fun openWebViewActivity(fragment: ActionBarFragment?, entry: WalletOTCUrl) {
        // The two flags are true only for the exact string 1. For example, a showNav of 0, true or
        // null gives isOTC false.
        val params = Bundle().apply {
            putString("url", entry.href)
            putString("title", entry.title)
            putBoolean("isOTC", "1" == entry.showNav)
            putBoolean("swipeBackEnabled", "1" == entry.enableGestureClosure)
        }
        // With a null fragment the safe call skips presenting, so nothing opens and no error is
        // raised.
        fragment?.presentFragment(VirtualCurrencyActivity(params))
    }

    private fun openMiniProgram(entry: WalletOTCUrl) {
        val appId = entry.app_id
        // Stored in a shared static field before the launch, so it holds the id of the most
        // recently opened OTC entry.
        MiniProgramUtils.WHITE_OTC_MINI_PROGRAM_APP_ID = appId
        val gameInfo = GameInfo(appId, entry.app_name, "", entry.app_icon)
        // The initial capacity of 5 fits the five entries below; the values are Strings, so the
        // last flag is the text false.
        val params = HashMap<String, String>(5)
            .apply {
                put("uid", entry.uid)
                put("token", entry.token)
                put("deviceId", entry.device_id)
                put("source", entry.source)
                put("app_can_share_and_floating_key_", "false")
            }
        // The launch is reported with the entry's app id before the mini program is sent.
        MiniProgramApi.reportAppLaunch(appId, 13)
        MiniProgramUtils.sendMiniProgramObjectWithMap(gameInfo, params)
    }

    /**
     * Unlike requestCurrencyList, a response whose result flag is false is turned into an error by
     * the map step. For example, result false makes ContextErrorHandler toast the text Failed,
     * because that message is not 100020.
     */
    @SuppressLint("CheckResult")
    fun requestCurrencyDetail(currentAccount: Int, context: ActionBarFragment, currency: String, callback: ActionCallback) {
        val wd = TlObjects.HeaderData()
        wd.header = 1
        wd.data = WalletChangeCurrencyReq(currency = currency).toJson()

        ConnectionsManager.getInstance(currentAccount).sendObservableRequest(wd, WalletChangeCurrencyRs::class.java)
            .compose(RxUtil.ioMainTimeout())
            .doOnSubscribe(ProgressStartHandler)
            .doFinally { AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletLoadingEnd) } }
            .compose(RxUtil.checkWalletResult())
            .map { if (it.result) it else throw Exception("Failed") }
            .subscribe({ callback.onResult(it) }, ContextErrorHandler(context))
    }

    @SuppressLint("CheckResult")
    fun requestMiniProgram(context: ActionBarFragment) {
        // The account is taken from the fragment, so the start, end and error notifications all
        // use that account.
        val currentAccount = context.getCurrentAccount()
        val wd = TlObjects.HeaderData()
        wd.header = 9
        wd.data = LanguageInfo().toJson()

        // Unlike the other requests, subscribing posts walletLoadingStart through
        // AccountNotifyHandler. On error, walletLoadingEnd is posted both by doFinally and by
        // AccountErrorHandler.
        ConnectionsManager.getInstance(currentAccount).sendObservableRequest(wd, WalletOTCUrl::class.java)
            .compose(RxUtil.ioMainTimeout())
            .doOnSubscribe(AccountNotifyHandler(currentAccount))
            .doFinally { AndroidUtilities.runOnUIThread { NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletLoadingEnd) } }
            .compose(RxUtil.checkWalletResult())
            .subscribe({
                // Without a mini program app id the page opens as H5.
                if (it.app_id.isEmpty()) openWebViewActivity(context, it) else openMiniProgram(it)
            }, AccountErrorHandler(currentAccount, context))
    }
}
