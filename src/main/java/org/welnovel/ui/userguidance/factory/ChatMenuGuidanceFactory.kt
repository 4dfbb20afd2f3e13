/*
 * Builds the single chat-menu guidance step: a gesture icon, a tip and a Got It button, stacked
 * and centered horizontally in the root.
 */
package org.welnovel.ui.userguidance.factory

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper

class ChatMenuGuidanceFactory : AbstractGuidanceFactory() {


    /**
     * No highlight view is built, so heightLightView and heightLightClickCallback are only passed
     * on to the base, which ignores them.
     */
    override fun createUserGuidanceStepOne(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View {
        val view: View = buildIconView(R.drawable.icon_guide_gesture, 0, 0)

        val string = LocaleController.getString("UserGuidanceChatMenuStep1", R.string.UserGuidanceChatMenuStep1)
        val tipsView = buildTips(string)

        val btnView = buildButton(LocaleController.getString("GotIt", R.string.GotIt), R.drawable.user_guidance_blue_btn_bg, btnClickCallback)
        var linearLP: LinearLayout.LayoutParams
        // Items keep their natural size and are centered.
        linearLP = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0)
        addToRootVIew(view, linearLP)
        linearLP = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 23, 0, 0)
        addToRootVIew(tipsView, linearLP)
        // Only this button has a bottom margin, 27, leaving space under the last child of the
        // step.
        linearLP = LayoutHelper.createLinear(113, 38, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 27)
        addToRootVIew(btnView, linearLP)
        return super.createUserGuidanceStepOne(heightLightView, heightLightClickCallback, btnClickCallback)
    }

}
