/*
 * Builds the first guidance screen for opening the entry named by the BottomMore string. It shows
 * an arrow image, a hint whose placeholder is replaced by that label in blue, and a Got it button,
 * all appended to the inherited rootView.
 */
package org.welnovel.ui.userguidance.factory

import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper

class OpenMineGuidanceFactory : AbstractGuidanceFactory() {
    override fun createUserGuidanceStepOne(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View {
        // 左指引
        val L2Mine_txt = LocaleController.getString("UserGuidanceOpenMineStep1", R.string.UserGuidanceOpenMineStep1)
        val location = LocaleController.getString("BottomMore", R.string.BottomMore)
        // Every "|" in the template becomes the location label wrapped in a blue font tag, so "Tap
        // | here" with label X yields "Tap <font color="#48ADFF">X</font> here" before HTML
        // parsing.
        val L2Mine_spanned = L2Mine_txt.replace("|", "<font color=\"#48ADFF\">$location</font>")
        val tipsView = buildTips(Html.fromHtml(L2Mine_spanned))

        val L_layout: View = buildIconView(R.drawable.icon_guide_arrow_l_2, 75, R.drawable.icon_guide_pt_3)

        val Btn_g = LocaleController.getString("GotIt", R.string.GotIt)
        val Btn_v = buildButton(Btn_g, R.drawable.user_guidance_blue_btn_bg, btnClickCallback)

        // 设置参数
        // 左指引
        val L_Params: LinearLayout.LayoutParams = LayoutHelper.createLinear(200, 75, Gravity.LEFT, 30, 80, 0, 0)
        val txtParams: LinearLayout.LayoutParams = LayoutHelper.createLinear(210, 55, Gravity.LEFT, 83, 13, 0, 0)
        val bParams: LinearLayout.LayoutParams = LayoutHelper.createLinear(113
                , 38, Gravity.CENTER_HORIZONTAL,0,20, 0,0)

        // 添加进父容器
        addToRootVIew(L_layout,L_Params)
        // Arrow, tips and button are added in this order; the arrow and tips are left-aligned with
        // fixed offsets, while the button is centered.
        addToRootVIew(tipsView,txtParams)
        addToRootVIew(Btn_v,bParams)
        return rootView as View
    }
}
