/*
 * Fills the same four-slot tile grid as FunctionViewModel, but is bound to MainActivity_V2. Slot
 * choice, the observables and the order of loading work the same way. Two tile actions differ: the
 * OTC tile first checks for a bound phone and then calls NetworkUtils.requestAndOpenOTC, and the
 * buy tile opens BuyCoinActivity.
 */
package org.welnovel.ui.wallet.viewModel

import android.view.View
import androidx.core.util.Consumer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ptactivities.MainActivity_V2
import org.welnovel.ui.wallet.BuyCoinActivity
import org.welnovel.ui.wallet.TransferActivity
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.openWalletUrl
import org.welnovel.ui.wallet.utils.NetworkUtils

class FunctionViewModelMain(val context: MainActivity_V2) {

    /**
     * Filled in the order leftTop, rightTop, leftBottom, rightBottom, so leftBottom shows only
     * when there are four entries.
     */
    val leftTop = ControlWrapper(context)

    val leftBottom = ControlWrapper(context)

    val rightTop = ControlWrapper(context)

    val rightBottom = ControlWrapper(context)

    /**
     * Same rules as FunctionViewModel: only sizes 1 to 4 are handled, and such a list first hides
     * every slot. Each entry must be a ControlInfo.
     */
    fun updateControl(control: WalletMainInfo.Control) {
        if (control.info.size <= 4) {
            leftTop.visible.set(false)
            leftBottom.visible.set(false)
            rightTop.visible.set(false)
            rightBottom.visible.set(false)
        }
        // Example: with four entries, entry 2 goes to leftBottom and entry 3 to rightBottom. With
        // five or more entries no case matches and the reset above is skipped, so the slots keep
        // their previous content and visibility.
        when (control.info.size) {
            1 -> {
                leftTop.visible.set(true)
                leftTop.loadData(control.info[0] as WalletMainInfo.Control.ControlInfo)
            }
            2 -> {
                leftTop.visible.set(true)
                leftTop.loadData(control.info[0] as WalletMainInfo.Control.ControlInfo)
                rightTop.visible.set(true)
                rightTop.loadData(control.info[1] as WalletMainInfo.Control.ControlInfo)
            }
            3 -> {
                leftTop.visible.set(true)
                leftTop.loadData(control.info[0] as WalletMainInfo.Control.ControlInfo)
                rightTop.visible.set(true)
                rightTop.loadData(control.info[1] as WalletMainInfo.Control.ControlInfo)
                rightBottom.visible.set(true)
                rightBottom.loadData(control.info[2] as WalletMainInfo.Control.ControlInfo)
            }
            4 -> {
                leftTop.visible.set(true)
                leftTop.loadData(control.info[0] as WalletMainInfo.Control.ControlInfo)
                rightTop.visible.set(true)
                rightTop.loadData(control.info[1] as WalletMainInfo.Control.ControlInfo)
                leftBottom.visible.set(true)
                leftBottom.loadData(control.info[2] as WalletMainInfo.Control.ControlInfo)
                rightBottom.visible.set(true)
                rightBottom.loadData(control.info[3] as WalletMainInfo.Control.ControlInfo)
            }
        }
    }

    /**
     * A single tile, hidden by default with a no-op click handler. Being a data class, its
     * equality also compares the activity and the observable objects.
     */
    data class ControlWrapper(private val context: MainActivity_V2,
                              var visible: ObservableBoolean = ObservableBoolean(false),
                              var img: ObservableField<String> = ObservableField(""),
                              var url: ObservableField<String> = ObservableField(""),
                              var click: ObservableField<Consumer<View>> = ObservableField(Consumer {}))
    {
        fun loadData(controlInfo: WalletMainInfo.Control.ControlInfo) {
            click.set(Consumer {
                // Checked on each tap, not at load time. Unlisted types do nothing, and "common"
                // reads url when tapped, so it gets the web_url stored further down.
                when (controlInfo.type) {
                    "common" -> openWalletUrl(url.get()?:"https://wallet.example", context)
                    "xiaobai_otc" -> if (UserConfig.getInstance(UserConfig.selectedAccount).hasPhone())
                        // Reached only when the selected account has a phone. The check reads the
                        // UserConfig singleton for selectedAccount, while the transfer branch asks
                        // context.userConfig. Without a phone, the shorter guideToBindPhone
                        // overload runs.
                        NetworkUtils.requestAndOpenOTC(context)
                    else
                        AlertsCreator.guideToBindPhone(context, null)
                    "xchg_transfer" -> {
                        // Transfers need a bound phone, so the user is guided to bind one before
                        // TransferActivity can open.
                        if (!context.userConfig.hasPhone()) {
                            AlertsCreator.guideToBindPhone(context, true, false, null)
                        } else
                            context.presentFragment(TransferActivity())
                    }
                    "buycoins" -> context.presentFragment(BuyCoinActivity())
                    "donothing" -> { }
                }
            })
            // The picture url carries a "{mode}" placeholder for the current theme
            img.set(controlInfo.pic_url.replace("{mode}", if (Theme.isDarkTheme()) "night" else "day"))
            // Stored after click is set. The handler only reads it on a later tap, so this order
            // is enough.
            url.set(controlInfo.web_url)
        }
    }
}
