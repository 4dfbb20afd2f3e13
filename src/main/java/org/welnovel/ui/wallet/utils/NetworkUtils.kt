/*
 * Sends wallet requests through the account's ConnectionsManager and turns the replies into UI
 * actions: opening the OTC page, handing an address or currency list to a callback, or storing
 * assets and broadcasting a change. Each method builds a PTRPC2.WalletRelay with a numeric header
 * and a JSON body. It then passes the typed reply through RxUtil.checkWalletResult and
 * RxUtil.ioMainTimeout before subscribing. A dismissLoadingDialog notification is posted when each
 * stream terminates. An error message equal to "100020" leads to the phone-binding guide in every
 * method except fetchAddress, which always shows a toast.
 */
package org.welnovel.ui.wallet.utils

import android.os.Build
import android.os.Bundle
import java.util.HashMap
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.components.Callback
import org.welnovel.ui.miniProgram.MiniProgramObject
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.moment.util.RxUtil
import org.welnovel.ui.wallet.model.WalletAddressReq
import org.welnovel.ui.wallet.model.WalletAddressRes
import org.welnovel.ui.wallet.model.WalletChangeCurrencyReq
import org.welnovel.ui.wallet.model.WalletChangeCurrencyRs
import org.welnovel.ui.wallet.model.WalletCurrencyReq
import org.welnovel.ui.wallet.model.WalletCurrencyRes
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo
import org.welnovel.ui.wallet.model.WalletOTCUrl
import org.welnovel.ui.wallet.model.WalletRequest

object NetworkUtils {
    /**
     * Fetches the OTC entry for the fragment's account and opens it either as a web page or as a
     * mini program, showing a loading dialog while the request runs.
     */
    fun requestAndOpenOTC(context: BaseFragment) {
        val currentAccount = context.currentAccount
        val req = PTRPC2.WalletRelay()
        req.header = 9L
        req.data = WalletRequest().toJson()
        ConnectionsManager.getInstance(currentAccount).sendWalletRequest(req, WalletOTCUrl::class.java)
            .compose(RxUtil.checkWalletResult())
            .doOnSubscribe {
                // The dialog notifications are wrapped in runOnUIThread so listeners get them on
                // the UI thread, whichever thread runs the subscribe and terminate hooks.
                AndroidUtilities.runOnUIThread {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.showLoadingDialog)
                }
            }
            .doOnTerminate {
                AndroidUtilities.runOnUIThread {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dismissLoadingDialog)
                }
            }
            .compose(RxUtil.ioMainTimeout())
            .subscribe({
                // Without a mini program app id the OTC page is opened as H5
                val app_id = it?.app_id ?: ""
                // A null app_id becomes "" and lands here with an empty one, for example null or
                // "" opens H5, while any non-empty id such as "abc" takes the mini program path.
                if ("" == app_id) {
                    openWhiteViaH5(context, it)
                } else {
                    openWhiteViaMiniProgram(it)
                }
            }, {
                // Errors other than "100020" are shown with showAlertUseNotify here, not with the
                // centred toast the other methods use.
                AndroidUtilities.runOnUIThread {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dismissLoadingDialog)
                    // 100020: the account has to bind a phone first
                    if ("100020" == it.message) {
                        AlertsCreator.guideToBindPhone(context, null)
                    } else {
                        AndroidUtilities.showAlertUseNotify(it.message)
                    }
                }
            })
    }

    /**
     * Maps the OTC reply onto the Bundle that VirtualCurrencyActivity is built from; each boolean
     * flag is true only when its field is exactly "1", so null or "0" gives false.
     */
    private fun openWhiteViaH5(context: BaseFragment?, url: WalletOTCUrl) {
        val args = Bundle()
        args.putString("url", url.href)
        args.putString("title", url.title)
        args.putBoolean("isOTC", "1" == url.showNav)
        args.putBoolean("restoreOrientation", false)
        args.putBoolean("swipeBackEnabled", "1" == url.enableGestureClosure)
        // Below KITKAT nothing is presented and the call only logs; a null fragment likewise
        // presents nothing, because of the safe call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            context?.presentFragment(VirtualCurrencyActivity(args))
        } else {
            FileLog.e("Cannot open virtualCurrencyActivity, because of the SDK_INT < KITKAT")
        }
    }

    /**
     * Launches the OTC mini program, passing the account credentials from the reply as launch
     * data.
     */
    private fun openWhiteViaMiniProgram(url: WalletOTCUrl) {
        val app_id = url.app_id
        // The id is kept in a shared static field of MiniProgramUtils, and each call overwrites
        // the previous value before the launch.
        MiniProgramUtils.WHITE_OTC_MINI_PROGRAM_APP_ID = app_id

        val app_name = url.app_name
        val app_icon = url.app_icon
        val miniProgramObject = MiniProgramObject(app_id, app_name, "", app_icon)

        // The capacity of 5 matches the five entries put below; the values come straight from the
        // reply, and the share and floating flag is always the string "false".
        val data = HashMap<String, String>(5).apply {
            put("uid", url.uid)
            put("token", url.token)
            put("deviceId", url.device_id)
            put("source", url.source)
            put("app_can_share_and_floating_key_", "false")
        }

        // The use record is added before the launch, under the app id taken from the reply.
        org.welnovel.ui.miniProgram.NetworkUtils.addUseRecord(app_id, 13)

        MiniProgramUtils.launchMiniProgram(miniProgramObject, data)
    }

    @JvmStatic
    fun fetchAddress(currentAccount: Int, coin_type: String, callback: Callback) {
        val req = PTRPC2.WalletRelay()
        req.header = 18L
        req.data = WalletAddressReq(coin_type).toJson()
        ConnectionsManager.getInstance(currentAccount).sendWalletRequest(req, WalletAddressRes::class.java)
            .compose(RxUtil.checkWalletResult())
            .doOnSubscribe {
                AndroidUtilities.runOnUIThread { }
            }
            .doOnTerminate {
                AndroidUtilities.runOnUIThread {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dismissLoadingDialog)
                }
            }
            .compose(RxUtil.ioMainTimeout())
            .subscribe({
                callback.callback(it.address)
            }, {
                AndroidUtilities.runOnUIThread { AndroidUtilities.toastInCenter(it.message) }
            })
    }

    @JvmStatic
    fun loadAssets(currentAccount: Int, context: BaseFragment) {
        val req = PTRPC2.WalletRelay()
        req.header = 3L
        req.data = WalletRequest().toJson()
        ConnectionsManager.getInstance(currentAccount).sendWalletRequest(req, WalletMainInfo.Assets::class.java)
            .compose(RxUtil.checkWalletResult())
            .doOnSubscribe {
                AndroidUtilities.runOnUIThread { }
            }
            .doOnTerminate {
                AndroidUtilities.runOnUIThread {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dismissLoadingDialog)
                }
            }
            .compose(RxUtil.ioMainTimeout())
            .subscribe({
                // The shared wallet info is updated before the notification, so listeners that
                // read fullWalletInfo see the new assets.
                fullWalletInfo.assets = it
                // The same Assets object that was just stored is sent as the notification
                // argument.
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.walletAssetChanged, it)
            }, {
                AndroidUtilities.runOnUIThread {
                    if ("100020" == it.message) {
                        AlertsCreator.guideToBindPhone(context, null)
                    } else {
                        AndroidUtilities.toastInCenter(it.message)
                    }
                }
            })
    }

    @JvmStatic
    fun loadCurrency(currentAccount: Int, context: BaseFragment, callback: Callback) {
        val req = PTRPC2.WalletRelay()
        req.header = 1L
        req.data = WalletCurrencyReq().toJson()
        ConnectionsManager.getInstance(currentAccount).sendWalletRequest(req, WalletCurrencyRes::class.java)
            .compose(RxUtil.checkWalletResult())
            .doOnSubscribe {
                AndroidUtilities.runOnUIThread { }
            }
            .doOnTerminate {
                AndroidUtilities.runOnUIThread {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dismissLoadingDialog)
                }
            }
            .compose(RxUtil.ioMainTimeout())
            .subscribe({
                callback.callback(it.currency_list)
            }, {
                AndroidUtilities.runOnUIThread {
                    if ("100020" == it.message) {
                        AlertsCreator.guideToBindPhone(context, null)
                    } else {
                        AndroidUtilities.toastInCenter(it.message)
                    }
                }
            })
    }

    /**
     * Sends the chosen currency under the same header 1L that loadCurrency uses; only the request
     * body and the reply type differ.
     */
    fun changeCurrency(currentAccount: Int, context: BaseFragment, currency: String, callback: Callback) {
        val req = PTRPC2.WalletRelay()
        req.header = 1L
        req.data = WalletChangeCurrencyReq(currency = currency).toJson()
        ConnectionsManager.getInstance(currentAccount).sendWalletRequest(req, WalletChangeCurrencyRs::class.java)
            .compose(RxUtil.checkWalletResult())
            .doOnSubscribe {

            }
            .doOnTerminate {
                AndroidUtilities.runOnUIThread {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.dismissLoadingDialog)
                }
            }
            .compose(RxUtil.ioMainTimeout())
            .map {
                // A reply whose result is false is turned into Exception("Failed"), so callback
                // only ever gets replies with result true; "Failed" is not "100020", so that case
                // ends as a toast.
                if (it.result) {
                    it
                } else {
                    throw Exception("Failed")
                }
            }
            .subscribe({
                callback.callback(it)
            }, {
                AndroidUtilities.runOnUIThread {
                    if ("100020" == it.message) {
                        AlertsCreator.guideToBindPhone(context, null)
                    } else {
                        AndroidUtilities.toastInCenter(it.message)
                    }
                }
            })
    }
}
