/*
 * Holds four observable control slots for the wallet main screen and fills them from a server-sent
 * control list. bindControls picks which slots to show from the list size, and each slot's
 * bindInfo sets its picture, its link and a tap handler chosen by the entry's type. The screen is
 * expected to bind to these observable fields, so setting a field is what updates the view. The
 * tap handler runs later, when the user taps, and reads the slot's url at that moment.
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
import org.welnovel.ui.wallet.model.WalletMainInfo
import org.welnovel.ui.wallet.model.openWalletUrl
import org.welnovel.ui.wallet.utils.WalletHelper

class WalletControlViewModel(context: MainActivity_V2) {
    val activity = context
    val firstControl = ControlWrapper(activity)
    val thirdControl = ControlWrapper(activity)
    val secondControl = ControlWrapper(activity)
    val fourthControl = ControlWrapper(activity)


    /**
     * Each slot starts hidden, with an empty picture, an empty link and a tap handler that does
     * nothing, until bindInfo replaces them.
     */
    data class ControlWrapper(private val context: MainActivity_V2, var visible: ObservableBoolean = ObservableBoolean(false), var img: ObservableField<String> = ObservableField(""), var url: ObservableField<String> = ObservableField(""), var click: ObservableField<Consumer<View>> = ObservableField(Consumer<View> { })) {
        fun bindInfo(controlInfo: WalletMainInfo.Control.ControlInfo) = with(this) {
            with(controlInfo) {
                // The handler reads url when tapped rather than now, so setting url further down,
                // after this handler is stored, still reaches it. A type not listed in the
                // branches does nothing on tap.
                click.set(Consumer {view->
                    when(type){
                        "buycoins" -> {
                            context.presentFragment(BuyCoinActivity())
                        }

                        "xchg_transfer" -> {

                        }

                        "xiaobai_otc" -> {
                            // Only an activated account opens the mini program; any other account
                            // gets the bind-phone guide instead.
                            if (UserConfig.getInstance(UserConfig.selectedAccount).isClientActivated()) {
                                WalletHelper.requestMiniProgram(context)
                            } else {
                                AlertsCreator.guideToBindPhone(context, null)
                            }
                        }

                        "donothing" -> {

                        }

                        "common" -> {
                            // An unset link falls back to a built-in default address.
                            openWalletUrl(url.get() ?: "https://messenger.example", context)
                        }
                    }
                })
                // "{mode}" in the picture URL selects the day or night variant
                img.set(pic_url.replace("{mode}", if (Theme.isCurrentThemeNight()) "night" else "day"))
                url.set(controlInfo.web_url)
            }
        }
    }

    /**
     * Slots are filled in list order, except that three entries skip the third slot. A size of
     * zero or more than four changes nothing. Any slot not named in the chosen branch keeps
     * whatever visibility and content it had before.
     */
    fun bindControls(control: WalletMainInfo.Control) = with(control) {
        when (info.size) {
            1 -> {
                firstControl.visible.set(true)
                firstControl.bindInfo(info[0])
            }

            2 -> {
                firstControl.visible.set(true)
                firstControl.bindInfo(info[0])
                secondControl.visible.set(true)
                secondControl.bindInfo(info[1])
            }

            // With three entries the last one goes to the fourth slot
            3 -> {
                firstControl.visible.set(true)
                firstControl.bindInfo(info[0])
                secondControl.visible.set(true)
                secondControl.bindInfo(info[1])
                fourthControl.visible.set(true)
                fourthControl.bindInfo(info[2])
            }

            4 -> {
                firstControl.visible.set(true)
                firstControl.bindInfo(info[0])
                secondControl.visible.set(true)
                secondControl.bindInfo(info[1])
                thirdControl.visible.set(true)
                thirdControl.bindInfo(info[2])
                fourthControl.visible.set(true)
                fourthControl.bindInfo(info[3])
            }
        }
    }
}
