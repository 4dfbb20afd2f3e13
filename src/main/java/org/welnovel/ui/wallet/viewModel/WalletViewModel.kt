/*
 * Starts loading the wallet's main info as soon as it is constructed. It splits that info across
 * the asset, function and focus view models. It also fetches OTC launch data through a wallet
 * relay request. Depending on whether that data carries an app id, it opens the data either as a
 * web page or as a mini program. A loading indicator is shown and dismissed around each request,
 * always posted on the UI thread.
 */
package org.welnovel.ui.wallet.viewModel

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle

import androidx.databinding.ObservableBoolean

import java.util.HashMap

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.NotificationCenter
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.miniProgram.MiniProgramObject
import org.welnovel.ui.miniProgram.MiniProgramUtils
import org.welnovel.ui.moment.util.RxUtil
import org.welnovel.ui.wallet.WalletActivity
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.WalletOTCUrl
import org.welnovel.ui.wallet.model.WalletRequest
import org.welnovel.ui.wallet.model.fetchMainInfo
import org.welnovel.ui.wallet.model.fullWalletInfo

class WalletViewModel(val context:WalletActivity,
                      private val mAssetViewModel: AssetViewModel,
                      private val mFocusViewModel: FocusViewModel,
                      private val mFunctionViewModel: FunctionViewModel) {

    val showFunctionArea = ObservableBoolean(false)

    init {
        // The request starts during construction, so the three child view models must be ready
        // before this runs; updateWallet uses them when the result arrives.
        requestInfo()
    }

    /**
     * 跳转OTC
     */
    fun requestAndOpenOTC() {
        PTRPC2.WalletRelay().apply {
            // The relay carries a fixed header value and a serialized WalletRequest as its
            // payload.
            header = 9L
            data = WalletRequest().toJson()
        }.let { request ->
            ConnectionsManager.getInstance().sendWalletRequest(request, WalletOTCUrl::class.java)
                .compose(RxUtil.checkWalletResult())
                .doOnSubscribe {
                    // The loading dialog is posted through runOnUIThread, because subscription may
                    // happen off the main thread.
                    AndroidUtilities.runOnUIThread {
                        NotificationCenter.getInstance().postNotificationName(
                            NotificationCenter.showLoadingDialog
                        )
                    }
                }
                .doOnTerminate {
                    // doOnTerminate runs on both success and error, so the dialog is dismissed in
                    // either case.
                    AndroidUtilities.runOnUIThread {
                        NotificationCenter.getInstance().postNotificationName(
                            NotificationCenter.dismissLoadingDialog
                        )
                    }
                }
                .compose(RxUtil.ioMainTimeout())
                .subscribe({ url ->
                    if ("" == (if (url?.app_id != null) url.app_id else "")) {
                        // A null or empty app_id opens the web page; any non-empty app_id, such as
                        // "abc", launches the mini program.
                        openWhiteViaH5(url)
                    } else {
                        openWhiteViaMiniProgram(url)
                    }
                }, { e ->
                    AndroidUtilities.runOnUIThread {
                        // The error path also posts the dismiss notification, then shows the
                        // exception message as an alert.
                        NotificationCenter.getInstance().postNotificationName(
                            NotificationCenter.dismissLoadingDialog
                        )
                    }
                    AndroidUtilities.showAlertUseNotify(e.message)
                })
        }
    }

    /**
     * 打开h5页面
     */
    private fun openWhiteViaH5(url: WalletOTCUrl) {
        Bundle().apply {
            putString("url", url.href)
            putString("title", url.title)
            // isOTC is true only when showNav is exactly "1"; values such as "0", "true" or null
            // give false.
            putBoolean("isOTC", "1" == url.showNav)
            putBoolean("restoreOrientation", false)
            putBoolean(
                "swipeBackEnabled",
                "1" == url.enableGestureClosure
            )
        }.let {
            // Below KitKat the page is not opened, and only a log entry is written.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                if (context != null) {
                    context.presentFragment(VirtualCurrencyActivity(it))
                }
            } else {
                FileLog.e("Cannot open virtualCurrencyActivity, because of the SDK_INT < KITKAT")
            }
        }
    }

    /**
     * 打开小程序
     */
    private fun openWhiteViaMiniProgram(url: WalletOTCUrl) {
        // The mini program object is built with an empty string as its third argument.
        MiniProgramObject(url.app_id, url.app_name, "", url.app_icon).let { miniProgramObject ->
            HashMap<String, String>(5).apply {
                put("uid", url.uid)
                put("token", url.token)
                put("deviceId", url.device_id)
                put("source", url.source)
                // Five fixed entries fill the map; the last one is always the string "false".
                put("app_can_share_and_floating_key_", "false")
            }.let {
                MiniProgramUtils.launchMiniProgram(miniProgramObject, it)
            }
        }
    }

    /**
     * 网络请求
     */
    private fun requestInfo() {
        // fetchMainInfo takes four callbacks in this order: result, error, start and end. The
        // start and end callbacks show and hide loading on the UI thread.
        fetchMainInfo(
            context.currentAccount,
            { info ->
                fullWalletInfo = info
                // The result is stored in the shared fullWalletInfo before the child view models
                // are updated.
                updateWallet(info)
            },
            {
                    e ->
                AndroidUtilities.runOnUIThread {
                    // Dismissing the error dialog also finishes the wallet fragment, so a failed
                    // load closes the screen.
                    context.showAlertDialog(e.message,
                        DialogInterface.OnDismissListener { context.finishFragment() })
                }
            },
            {
                AndroidUtilities.runOnUIThread {
                    context.showLoading()
                }
            },
            {
                AndroidUtilities.runOnUIThread {
                    context.dismissLoading()
                }
            }
        )
    }


    fun updateWallet(info: WalletMainInfo) {
        mAssetViewModel.updateAssets(info.assets, info.broadcast)
        // The function area is shown only when control.info has at least one entry.
        showFunctionArea.set(info.control.info.isNotEmpty())
        mFunctionViewModel.updateControl(info.control)
        mFocusViewModel.updateFocusList(info.coin_detail)
    }
}
