/*
 * Sends wallet requests through ConnectionsManager and routes each reply to a callback, to shared
 * wallet state, to notifications or to a new screen. Each request wraps a numeric header and a
 * JSON body in TlTypes.HeaderData. Every public method builds the same chain: the request runs on
 * the io scheduler, doOnSubscribe calls a start hook, doOnTerminate posts hideLoading to the
 * account's NotificationCenter, and results are observed on the main thread before the success or
 * error handler runs. Error handlers open the bind-phone guide only when the message is exactly
 * "100020" and otherwise show a toast. fetchAssets writes the shared fullWalletInfo.assets, and
 * launchDapp chooses between a web page and a mini program.
 */
package org.welnovel.ui.wallet.utils

import android.annotation.SuppressLint
import android.os.Bundle
import io.reactivex.disposables.Disposable
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.NotificationCenter
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.miniProgram.MiniProgramApi
import org.welnovel.ui.miniProgram.MiniProgramObject
import org.welnovel.ui.miniProgram.MiniProgramUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.LanguageInfo
import org.welnovel.ui.wallet.model.WalletAddressReq
import org.welnovel.ui.wallet.model.WalletAddressRes
import org.welnovel.ui.wallet.model.WalletChangeCurrencyReq
import org.welnovel.ui.wallet.model.WalletChangeCurrencyRs
import org.welnovel.ui.wallet.model.WalletCurrencyReq
import org.welnovel.ui.wallet.model.WalletCurrencyRes
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.WalletOTCUrl

object WalletUtils {

    private fun onCurrencyInfoSubscribe(disposable: Disposable) {
        // Intentionally empty.
    }

    /**
     * doOnTerminate fires on whichever thread ends the request, usually the io thread, so hiding
     * the loading indicator is posted to the UI thread. It fires on both success and error.
     */
    private fun postHideLoadingForCurrency(currentAccount: Int) {
        AndroidUtilities.runOnUIThread { hideLoadingForCurrency(currentAccount) }
    }

    private fun hideLoadingForCurrency(currentAccount: Int) {
        NotificationCenter.getInstance(currentAccount)
            .postNotificationName(NotificationCenter.hideLoading)
    }

    /**
     * A reply whose result is false becomes an error. The subscriber's error branch then gets the
     * message "Failed", which is not "100020", so it is shown as a toast.
     */
    private fun requireSuccess(response: WalletChangeCurrencyRs): WalletChangeCurrencyRs {
        if (!response.result) {
            throw Exception("Failed")
        }
        return response
    }

    private fun notifyCurrencyCallback(
        callback: ActionCallback,
        response: WalletChangeCurrencyRs
    ) {
        callback.onResult(response)
    }

    private fun handleCurrencyError(context: BaseFragment, throwable: Throwable) {
        AndroidUtilities.runOnUIThread { showCurrencyError(throwable, context) }
    }

    /**
     * Only the exact message "100020" opens the bind-phone guide. Any other message, including null,
     * is shown as a toast.
     */
    private fun showCurrencyError(throwable: Throwable, context: BaseFragment) {
        if ("100020" == throwable.message) {
            AlertsCreator.guideToBindPhone(context, null)
        } else {
            AndroidUtilities.showToast(throwable.message)
        }
    }

    /**
     * Sends WalletAddressReq for coin_type under header 18 and gives the callback only the address
     * field of the reply. Errors always show a plain toast with no bind-phone guide, which is why
     * no fragment is taken. The Disposable returned by subscribe is not kept, which is what the
     * CheckResult suppression covers.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun fetchAddress(currentAccount: Int, coin_type: String, callback: ActionCallback) {
        ConnectionsManager.getInstance(currentAccount)
            .request(
                TlTypes.HeaderData().apply {
                    header = 18L
                    data = WalletAddressReq(coin_type).toJson()
                }, WalletAddressRes::class.java
            )
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> onAddressSubscribe(disposable) }
            .doOnTerminate { postHideLoadingForAddress(currentAccount) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: WalletAddressRes -> notifyAddressCallback(callback, response) }, { throwable ->
                    postAddressError(throwable)
                }
            )
    }

    private fun postHideLoadingForAddress(currentAccount: Int) {
        AndroidUtilities.runOnUIThread { hideLoadingForAddress(currentAccount) }
    }

    private fun hideLoadingForAddress(currentAccount: Int) {
        NotificationCenter.getInstance(currentAccount)
            .postNotificationName(NotificationCenter.hideLoading)
    }

    private fun notifyAddressCallback(callback: ActionCallback, response: WalletAddressRes) {
        callback.onResult(response.address)
    }

    private fun postAddressError(throwable: Throwable) {
        AndroidUtilities.runOnUIThread { AndroidUtilities.showToast(throwable.message) }
    }

    private fun ignoreAddressError() {
        // Intentionally empty.
    }

    private fun onAddressSubscribe(disposable: Disposable) {
        AndroidUtilities.runOnUIThread { onAddressStart() }
    }

    private fun onAddressStart() {
        // Intentionally empty.
    }

    /**
     * Nothing is returned to a caller. storeAssets saves the reply in fullWalletInfo and
     * broadcasts assetsLoaded, so screens receive the assets through NotificationCenter, and the
     * fragment is used only for the bind-phone guide.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun fetchAssets(currentAccount: Int, context: BaseFragment) {
        ConnectionsManager.getInstance(currentAccount)
            .request(TlTypes.HeaderData().apply {
                header = 3L
                data = LanguageInfo().toJson()
            }, WalletMainInfo.Assets::class.java)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> onAssetsSubscribe(disposable) }
            .doOnTerminate { postHideLoadingForAssets(currentAccount) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ response -> storeAssets(currentAccount, response) }, { throwable ->
                handleAssetsError(
                    context,
                    throwable
                )
            })
    }

    private fun onAssetsSubscribe(disposable: Disposable) {
        AndroidUtilities.runOnUIThread { onAssetsStart() }
    }

    private fun onAssetsStart() {
        // Intentionally empty.
    }

    private fun postHideLoadingForAssets(currentAccount: Int) {
        AndroidUtilities.runOnUIThread { hideLoadingForAssets(currentAccount) }
    }

    private fun hideLoadingForAssets(currentAccount: Int) {
        NotificationCenter.getInstance(currentAccount)
            .postNotificationName(NotificationCenter.hideLoading)
    }

    /**
     * Stores the assets globally before broadcasting, so observers of assetsLoaded can read them
     * from fullWalletInfo.
     */
    private fun storeAssets(currentAccount: Int, assets: WalletMainInfo.Assets) {
        fullWalletInfo.assets = assets
        NotificationCenter.getInstance(currentAccount)
            .postNotificationName(NotificationCenter.assetsLoaded, assets)
    }

    private fun handleAssetsError(context: BaseFragment, throwable: Throwable) {
        AndroidUtilities.runOnUIThread { showAssetsError(throwable, context) }
    }

    /**
     * Follows the same rule as showCurrencyError: only the exact message "100020" opens the guide.
     */
    private fun showAssetsError(throwable: Throwable, context: BaseFragment) {
        if ("100020" == throwable.message) {
            AlertsCreator.guideToBindPhone(context, null)
        } else {
            AndroidUtilities.showToast(throwable.message)
        }
    }

    /**
     * Uses header 1, the same as fetchCurrencyInfo. The two differ only in their body, which here
     * is a WalletCurrencyReq with no arguments. The callback receives currency_list, not the whole
     * reply.
     */
    @JvmStatic
    @SuppressLint("CheckResult")
    fun fetchCurrencyList(currentAccount: Int, context: BaseFragment, callback: ActionCallback) {
        ConnectionsManager.getInstance(currentAccount)
            .request(TlTypes.HeaderData().apply {
                header = 1L
                data = WalletCurrencyReq().toJson()
            }, WalletCurrencyRes::class.java)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> onCurrencyListSubscribe(disposable) }
            .doOnTerminate { postHideLoadingForCurrencyList(currentAccount) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: WalletCurrencyRes -> notifyCurrencyListCallback(callback, response) },
                { throwable -> handleCurrencyListError(context, throwable) }
            )
    }

    private fun onCurrencyListSubscribe(disposable: Disposable) {
        AndroidUtilities.runOnUIThread { onCurrencyListStart() }
    }

    private fun onCurrencyListStart() {
        // Intentionally empty.
    }

    private fun postHideLoadingForCurrencyList(currentAccount: Int) {
        AndroidUtilities.runOnUIThread { hideLoadingForCurrencyList(currentAccount) }
    }

    private fun hideLoadingForCurrencyList(currentAccount: Int) {
        NotificationCenter.getInstance(currentAccount)
            .postNotificationName(NotificationCenter.hideLoading)
    }

    private fun notifyCurrencyListCallback(callback: ActionCallback, response: WalletCurrencyRes) {
        callback.onResult(response.currency_list)
    }

    private fun handleCurrencyListError(context: BaseFragment, throwable: Throwable) {
        AndroidUtilities.runOnUIThread { showCurrencyListError(throwable, context) }
    }

    private fun showCurrencyListError(throwable: Throwable, context: BaseFragment) {
        if ("100020" == throwable.message) {
            AlertsCreator.guideToBindPhone(context, null)
        } else {
            AndroidUtilities.showToast(throwable.message)
        }
    }

    /**
     * The flags arrive as strings and are compared with "1". For example, showNav "1" sets isOTC
     * to true, while "0" or null sets it to false. enableGestureClosure sets swipeBackEnabled the
     * same way. restoreOrientation is always false. If context is null, no screen is presented.
     */
    private fun openWebApp(context: BaseFragment?, otcUrl: WalletOTCUrl) {
        val bundle = Bundle()
        bundle.putString("url", otcUrl.href)
        bundle.putString("title", otcUrl.title)
        val isOTC = "1" == otcUrl.showNav
        bundle.putBoolean("isOTC", isOTC)
        bundle.putBoolean("restoreOrientation", false)
        bundle.putBoolean("swipeBackEnabled", "1" == otcUrl.enableGestureClosure)
        context?.presentFragment(VirtualCurrencyActivity(bundle))
    }

    /**
     * Writes app_id into the global MiniProgramUtils.WHITE_OTC_MINI_PROGRAM_APP_ID before
     * launching, and it stays set after this returns. The map's initial capacity of 5 matches its
     * five entries, and the last entry always passes "false". The launch is reported before the
     * mini program starts.
     */
    private fun openMiniProgram(otcUrl: WalletOTCUrl) {
        val appId = otcUrl.app_id
        MiniProgramUtils.WHITE_OTC_MINI_PROGRAM_APP_ID = appId
        val appName = otcUrl.app_name
        val avatar = otcUrl.app_icon
        val app = MiniProgramObject(appId, appName
        , "", avatar)
        val params = HashMap<String, String>(5)
        params["uid"] = otcUrl.uid
        params["token"] = otcUrl.token
        params["deviceId"] = otcUrl.device_id
        params["source"] = otcUrl.source
        params["app_can_share_and_floating_key_"] = "false"
        MiniProgramApi.reportAppLaunch(appId, 13)
        MiniProgramUtils.launchMiniProgram(app, params)
    }

    /**
     * Unlike the other flows, this start hook hides something: it posts hideDappLoading as soon as
     * the request is subscribed. The general hideLoading follows later, when the request
     * terminates.
     */
    private fun onDappSubscribe(currentAccount: Int, disposable: Disposable) {
        AndroidUtilities.runOnUIThread { hideLoadingForDapp(currentAccount) }
    }

    private fun hideLoadingForDapp(currentAccount: Int) {
        NotificationCenter.getInstance(currentAccount)
            .postNotificationName(NotificationCenter.hideDappLoading)
    }

    private fun postHideLoadingForDapp(currentAccount: Int) {
        AndroidUtilities.runOnUIThread { hideLoadingForDappCompletion(currentAccount) }
    }

    private fun hideLoadingForDappCompletion(currentAccount: Int) {
        NotificationCenter.getInstance(currentAccount)
            .postNotificationName(NotificationCenter.hideLoading)
    }

    /**
     * A null app_id is turned into "", so a missing or empty id opens the web page. For example,
     * app_id "" leads to openWebApp, and any other id leads to openMiniProgram, which does not use
     * context.
     */
    private fun openDapp(context: BaseFragment, otcUrl: WalletOTCUrl) {
        val appId = otcUrl.app_id ?: ""
        if ("" == appId) {
            openWebApp(context, otcUrl)
        } else {
            openMiniProgram(otcUrl)
        }
    }

    private fun handleDappError(currentAccount: Int, context: BaseFragment, throwable: Throwable) {
        AndroidUtilities.runOnUIThread { showDappError(currentAccount, throwable, context) }
    }

    /**
     * Posts hideLoading itself, in addition to the one posted by doOnTerminate. It then uses
     * showErrorToast rather than showToast for messages other than "100020".
     */
    private fun showDappError(
        currentAccount: Int,
        throwable: Throwable,
        context: BaseFragment
    ) {
        NotificationCenter.getInstance(currentAccount)
            .postNotificationName(NotificationCenter.hideLoading)
        if ("100020" == throwable.message) {
            AlertsCreator.guideToBindPhone(context, null)
        } else {
            AndroidUtilities.showErrorToast(throwable.message)
        }
    }

    /**
     * Uses header 1 like fetchCurrencyList, but the body carries the chosen currency. The callback
     * gets the whole response, and only when its result is true.
     */
    @SuppressLint("CheckResult")
    fun fetchCurrencyInfo(
        currentAccount: Int,
        context: BaseFragment,
        currency: String,
        callback: ActionCallback
    ) {
        ConnectionsManager.getInstance(currentAccount)
            .request(TlTypes.HeaderData().apply {
                header = 1L
                data = WalletChangeCurrencyReq(currency = currency).toJson()
            }, WalletChangeCurrencyRs::class.java)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> onCurrencyInfoSubscribe(disposable) }
            .doOnTerminate { postHideLoadingForCurrency(currentAccount) }
            .observeOn(AndroidSchedulers.mainThread())
            .map { response: WalletChangeCurrencyRs -> requireSuccess(response) }
            .subscribe(
                { response: WalletChangeCurrencyRs -> notifyCurrencyCallback(callback, response) },
                { throwable -> handleCurrencyError(context, throwable) }
            )
    }

    @SuppressLint("CheckResult")
    fun launchDapp(context: BaseFragment) {
        // Unlike the other public methods, this one takes the account from the fragment rather
        // than as a parameter.
        val currentAccount = context.getCurrentAccount()
        ConnectionsManager.getInstance(currentAccount)
            .request(TlTypes.HeaderData().apply {
                // Sends the same LanguageInfo body as fetchAssets. Only the header differs.
                header = 9L
                data = LanguageInfo().toJson()
            }, WalletOTCUrl::class.java)
            .subscribeOn(Schedulers.io())
            .doOnSubscribe { disposable -> onDappSubscribe(currentAccount, disposable) }
            .doOnTerminate { postHideLoadingForDapp(currentAccount) }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { response: WalletOTCUrl -> openDapp(context, response) },
                { throwable ->
                    handleDappError(
                        currentAccount, context, throwable
                    )
                }
            )
    }
}
