/*
 * Holds four bindable control slots for a wallet panel and fills them from a LimitTips list.
 * bindControls picks slots by the list's size and calls bind on each one, which stores a themed
 * picture address, a web address and a click handler in observable fields. A click then goes
 * through handleClick, which dispatches on the item's type string to open a page, present a
 * fragment, or prompt for phone binding when the account has no wallet.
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
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.wallet.BuyCoinActivity
import org.welnovel.ui.wallet.TransferActivity
import org.welnovel.ui.wallet.model.openWalletUrl
import org.welnovel.ui.wallet.utils.NetworkUtils
import wallet.CoinSettings.LimitTips

class ControlPanelViewModel(val context: BaseFragment) {

    val firstControl = ControlWrapper(context)

    val thirdControl = ControlWrapper(context)
    val secondControl = ControlWrapper(context)
    val fourthControl = ControlWrapper(context)

    /**
     * Every slot starts hidden, with empty strings and a click that does nothing until bind
     * replaces it.
     */
    data class ControlWrapper(
            private val context: BaseFragment,
            var visible: ObservableBoolean = ObservableBoolean(false),
            var img: ObservableField<String> = ObservableField(""),
            var url: ObservableField<String> = ObservableField(""),
            var click: ObservableField<Consumer<View>> = ObservableField(Consumer { emptyClick(it) })
    ) {

        fun bind(controlInfo: LimitTips.ControlInfo) {
            // The handler captures this wrapper, so a click reads the url field at click time
            // rather than controlInfo.web_url directly.
            click.set(Consumer { handleClick(controlInfo, this, it) })
            // The theme is read once per bind. For example, a pic_url of a/{mode}.png becomes
            // a/night.png under the night theme and keeps that value after a theme switch until
            // bind runs again.
            val type = if (Theme.isNightTheme()) "night" else "day"
            img.set(controlInfo.pic_url.replace("{mode}", type))
            url.set(controlInfo.web_url)
        }

        companion object {
            private fun emptyClick(view: View) = Unit
            private fun handleClick(
                    controlInfo: LimitTips.ControlInfo,
                    viewModel: ControlWrapper,
                    view: View
            ) {
                // Type strings not listed here fall through with no action, the same as donothing.
                when (controlInfo.type) {
                    "common" -> {
                        // The fixed fallback address is used only when url holds null.
                        openWalletUrl(viewModel.url.get() ?: "https://messenger.example", viewModel.context)
                    }
                    "donothing" -> {
                    }
                    "buycoins" -> viewModel.context.presentFragment(BuyCoinActivity())
                    "xchg_transfer" -> if (!viewModel.context.getUserConfig().hasWallet()) {
                        // Without a wallet on this fragment's account, the user is sent to phone
                        // binding instead of the transfer screen.
                        AlertsCreator.guideToBindPhone(viewModel.context, true, false, null)
                    } else {
                        viewModel.context.presentFragment(TransferActivity())
                    }
                    "xiaobai_otc" -> if (UserConfig.getInstance(UserConfig.selectedAccount).hasWallet()) {
                        // This branch checks the globally selected account, unlike xchg_transfer,
                        // which asks the fragment's own user config.
                        NetworkUtils.requestAndOpenOTC(viewModel.context)
                    } else {
                        AlertsCreator.guideToBindPhone(viewModel.context, null)
                    }
                }
            }
        }
    }

    fun bindControls(control: LimitTips) {
        with(control.info) {
            // Sizes other than 1 to 4, including an empty list, leave every slot untouched. No
            // branch sets visible back to false, so slots shown by an earlier call stay shown.
            when (size) {
                1 -> {
                    firstControl.visible.set(true)
                    firstControl.bind(control.info[0])
                }
                2 -> {
                    firstControl.visible.set(true)
                    firstControl.bind(control.info[0])
                    secondControl.visible.set(true)
                    secondControl.bind(control.info[1])
                }
                // With three items, the third one goes to fourthControl and thirdControl stays
                // hidden.
                3 -> {
                    firstControl.visible.set(true)
                    firstControl.bind(control.info[0])
                    secondControl.visible.set(true)
                    secondControl.bind(control.info[1])
                    fourthControl.visible.set(true)
                    fourthControl.bind(control.info[2])

                }
                4 -> {
                    firstControl.visible.set(true)
                    firstControl.bind(control.info[0])
                    secondControl.visible.set(true)
                    secondControl.bind(control.info[1])
                    thirdControl.visible.set(true)
                    thirdControl.bind(control.info[2])
                    fourthControl.visible.set(true)
                    fourthControl.bind(control.info[3])
                }
            }
        }
    }
}
