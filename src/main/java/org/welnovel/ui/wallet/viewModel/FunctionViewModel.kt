/*
 * Keeps four tile slots of a wallet function grid as data-binding observables and fills them from
 * a WalletMainInfo.Control. updateControl chooses which slots show by counting the entries, then
 * passes each entry to its slot's loadData. loadData sets the slot's picture, its web address and
 * a click handler chosen by the entry's type. The layout reads visible, img, url and click from
 * each slot, so every call overwrites what the last call set.
 */
package org.welnovel.ui.wallet.viewModel

import android.view.View
import androidx.core.util.Consumer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.FastBuyCoinActivity
import org.welnovel.ui.wallet.TransferActivity
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.openWalletUrl
import org.welnovel.ui.wallet.model.requestAndOpenOTC

class FunctionViewModel(val context: BaseFragment) {

    /**
     * Entries fill the slots in the order leftTop, rightTop, leftBottom, rightBottom, so
     * leftBottom is used only for four entries.
     */
    val leftTop = ControlWrapper(context)

    val leftBottom = ControlWrapper(context)

    val rightTop = ControlWrapper(context)

    val rightBottom = ControlWrapper(context)

    /**
     * Only lists of 1 to 4 entries are shown. A list of at most 4 entries first hides every slot,
     * so slots left unused by a shorter or empty list are hidden; a longer list changes nothing.
     */
    fun updateControl(control: WalletMainInfo.Control) {
        if (control.info.size <= 4) {
            leftTop.visible.set(false)
            leftBottom.visible.set(false)
            rightTop.visible.set(false)
            rightBottom.visible.set(false)
        }
        // Example: with three entries, entries 0, 1 and 2 go to leftTop, rightTop and rightBottom,
        // and leftBottom stays hidden from the reset above. Each entry is cast to ControlInfo, so
        // an element of any other type throws ClassCastException.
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
     * A single tile. It starts hidden, with empty strings and a click handler that does nothing,
     * so a slot that never gets loadData ignores taps.
     */
    data class ControlWrapper(private val context: BaseFragment,
                              var visible: ObservableBoolean = ObservableBoolean(false),
                              var img: ObservableField<String> = ObservableField(""),
                              var url: ObservableField<String> = ObservableField(""),
                              var click: ObservableField<Consumer<View>> = ObservableField(Consumer {}))
    {
        fun loadData(controlInfo: WalletMainInfo.Control.ControlInfo) {
            // The handler runs at tap time. By then the "common" branch reads the url set below,
            // and it uses a fixed fallback address if url is null. A type not listed here makes
            // the tap do nothing.
            click.set(Consumer {
                when (controlInfo.type) {
                    "common" -> openWalletUrl(url.get()?:"https://wallet.example", context)
                    "xiaobai_otc" -> requestAndOpenOTC(context)
                    "xchg_transfer" -> {
                        // Transfers need a bound phone. Without one, the user is sent to bind it
                        // instead of opening TransferActivity.
                        if (!context.userConfig.hasPhone()) {
                            AlertsCreator.guideToBindPhone(context, true, false, null)
                        } else
                            context.presentFragment(TransferActivity())
                    }
                    "buycoins" -> context.presentFragment(FastBuyCoinActivity())
                    "donothing" -> { }
                }
            })
            // The picture url carries a "{mode}" placeholder for the current theme
            img.set(controlInfo.pic_url.replace("{mode}", if (Theme.isDarkTheme()) "night" else "day"))
            url.set(controlInfo.web_url)
        }
    }
}
