/*
 * Fills up to four clickable control slots for a wallet screen from CoinSettings.LimitTips.
 * bindControls picks which slots to use from the number of info entries. Each slot's bind then
 * sets a click action chosen by the entry's type, a theme-dependent image URL and a web URL. All
 * fields are observables, and the slots start hidden.
 */
package org.welnovel.ui.wallet.viewModel

import android.view.View
import androidx.core.util.Consumer
import androidx.databinding.ObservableBoolean
import androidx.databinding.ObservableField
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.BuyCoinActivity
import org.welnovel.ui.wallet.TransferActivity
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import wallet.CoinSettings
import org.welnovel.ui.wallet.model.openWalletUrl
import org.welnovel.ui.wallet.model.requestAndOpenOTC

class WalletControls(val context: BaseFragment) {

    /**
     * By default a slot is hidden, has empty image and URL strings, and a click that does nothing.
     */
    data class ControlWrapper(private val context: BaseFragment,
                              var visible: ObservableBoolean = ObservableBoolean(false),
                              var img: ObservableField<String> = ObservableField(""),
                              var url: ObservableField<String> = ObservableField(""),
                              var click: ObservableField<Consumer<View>> = ObservableField(Consumer<View> { })) {

        fun bind(controlInfo: CoinSettings.LimitTips.ControlInfo) {

            // The click handler keeps a reference to controlInfo and looks at its type only when
            // the user clicks.
            click.set {
                // A type that matches no branch does nothing, because this when has no else.
                when (controlInfo.type) {
                    "donothing" -> {
                    }
                    "buycoins" -> {
                        context.presentFragment(BuyCoinActivity())
                    }
                    "common" -> {
                        // The url field is read at click time, so it holds the web_url set below;
                        // the fallback is used only if the field is null.
                        openWalletUrl(
                            url.get() ?: "https://app.example", context)
                    }
                    "xiaobai_otc" -> {
                        requestAndOpenOTC(context)
                    }
                    "xchg_transfer" -> {
                        // Transfer needs an activated wallet; otherwise only the bind-phone guide
                        // is shown.
                        if (!context.userConfig.isWalletActivated) {
                            AlertsCreator.guideToBindPhone(context, true, false, null)
                            // This returns from the click lambda only, so TransferActivity is
                            // never opened for a wallet that is not activated.
                            return@set
                        }
                        context.presentFragment(TransferActivity())
                    }
                }
            }
            // For example, "icon_{mode}.png" becomes "icon_night.png" under a dark theme and
            // "icon_day.png" otherwise. The theme is checked only at bind time.
            img.set(controlInfo.pic_url.replace("{mode}", if (Theme.isCurrentThemeDark()) "night" else "day"))
            url.set(controlInfo.web_url)
        }

    }


    val first = ControlWrapper(context)
    val third = ControlWrapper(context)
    val second = ControlWrapper(context)
    val fourth = ControlWrapper(context)

    fun bindControls(control: CoinSettings.LimitTips) {
        // Three entries fill first, second and fourth and leave third hidden. With zero or more
        // than four entries, nothing changes. Nothing here sets a slot back to hidden, so slots
        // shown by an earlier, larger call stay visible.
        when (control.info.size) {
            1 -> {
                first.visible.set(true)
                first.bind(control.info[0])
            }
            2 -> {
                first.visible.set(true)
                first.bind(control.info[0])
                second.visible.set(true)
                second.bind(control.info[1])
            }
            3 -> {
                first.visible.set(true)
                first.bind(control.info[0])
                second.visible.set(true)
                second.bind(control.info[1])
                fourth.visible.set(true)
                fourth.bind(control.info[2])
            }
            4 -> {
                first.visible.set(true)
                first.bind(control.info[0])
                second.visible.set(true)
                second.bind(control.info[1])
                third.visible.set(true)
                third.bind(control.info[2])
                fourth.visible.set(true)
                fourth.bind(control.info[3])
            }
        }
    }

}
