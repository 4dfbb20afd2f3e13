/*
 * Builds the single chat-menu guidance step: a gesture icon, a localized tip and a Got it button,
 * all centered horizontally in the inherited vertical layout. There is no highlight frame, so the
 * target view and the highlight callback are ignored; only the button callback is used.
 */
package org.welnovel.ui.userguidance.factory

import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.builder.ViewBuilder

class ChatMenuGuidance : BaseGuidance() {

    override fun buildStepOne(heightLightView: View?, heightLightClickCallback: ActionCallback?,
                              btnClickCallback: ActionCallback?): View {
        // A spacer width of zero and a second resource of zero give a lone icon.
        val guidanceRow1Icon1 = createIconRow(R.drawable.icon_guide_gesture, 0, 0)
        val tips1 = LocaleController.getString("UserGuidanceChatMenuStep1", R.string.UserGuidanceChatMenuStep1)
        val tipText = createTipText(tips1)
        val btnText = LocaleController.getString("GotIt", R.string.GotIt)
        val btn = createButton(btnText, R.drawable.user_guidance_blue_btn_bg, btnClickCallback)
        addChild(guidanceRow1Icon1, LayoutHelper.createLinear(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0))
        addChild(tipText, LayoutHelper.createLinear(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER_HORIZONTAL, 0, 23, 0, 0))
        // The bottom margin of 27 leaves space below the button at the end of the layout.
        addChild(btn, LayoutHelper.createLinear(ViewBuilder.BUTTON_WIDTH, ViewBuilder.BUTTON_HEIGHT,
                Gravity.CENTER_HORIZONTAL, 0, 20, 0, 27))
        return layout!!
    }

}
