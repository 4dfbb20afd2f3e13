/*
 * Builds the chat-menu guidance overlay, which has a single step. construct makes a vertical
 * LinearLayout and, for step 1, stacks a gesture icon, a plain-text tip and a Got it button. Any
 * other step value returns the layout empty. The highlight view and its callback are accepted but
 * ignored. The button hands control back through the caller's callback and reports guidance 3 as
 * finished for the selected account.
 */
package org.welnovel.ui.userguidance.builder

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.UserGuidance

class ChatActivityMenuGuidance(private val context: Context) {

    fun construct(
        heightLightView: View?,
        heightLightClickCallback: Callback?,
        btnClickCallback: Callback,
        step: Int
    ): View {
        val rootView = LinearLayout(context)
        rootView.orientation = LinearLayout.VERTICAL
        when(step){
            1 -> step1(btnClickCallback, rootView)
        }
        return rootView
    }

    private fun step1(btnClickCallback: Callback, rootView: LinearLayout){
        val baseGuidanceBuilder = BaseGuidanceBuilder(context)
        // Only the gesture drawable is supplied; both other arguments are 0.
        val iconView = baseGuidanceBuilder.buildIconView(R.drawable.icon_guide_gesture, 0, 0)

        val tipsText = LocaleController.getString("UserGuidanceChatMenuStep1", R.string.UserGuidanceChatMenuStep1)
        // The tip is passed as a plain String, so no HTML is parsed and no word is colored.
        val tipsView = baseGuidanceBuilder.buildTips(tipsText)

        val btnTxt = LocaleController.getString("GotIt", R.string.GotIt)
        val btn: Button? = baseGuidanceBuilder.buildButton(
            btnTxt,
            R.drawable.user_guidance_blue_btn_bg
        )
        // The !! throws if buildButton returned null. The callback runs before the completion
        // report.
        btn!!.setOnClickListener {
            btnClickCallback?.callback()
            UserGuidance.reportUserGuidanceFinish(UserConfig.selectedAccount, 3)
        }
        // The icon and tip take their natural size.
        rootView.addView(iconView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0))
        rootView.addView(tipsView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 23, 0, 0))
        // The 27 bottom margin leaves space under the button.
        rootView.addView(btn, LayoutHelper.createLinear(113, 38, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 27))
    }

}
