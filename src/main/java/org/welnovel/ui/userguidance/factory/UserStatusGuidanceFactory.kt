/*
 * Builds a single guidance screen about user status with no highlighted target: an icon, a
 * localized hint and a Got it button, stacked in the inherited rootView.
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

class UserStatusGuidanceFactory : AbstractGuidanceFactory() {

    /**
     * Overrides the one-argument variant, so unlike the other factories there is no highlight view
     * or highlight callback; only the button's click is wired.
     */
    override fun createUserGuidanceStepOne(btnClickCallback: Callback?): View {
        // 图标
        val disable: View = buildIconView(-1, 50, R.drawable.icon_guide_pt_3, 50)

        // 提示
        val disableTipsSpanned = Html.fromHtml(LocaleController.getString("UserGuidanceStatusStep1", R.string.UserGuidanceStatusStep1))
        val disableTipsView = buildTips(disableTipsSpanned)

        // 按钮
        val disableBtnText = LocaleController.getString("GotIt", R.string.GotIt)
        val disableBtnView = buildButton(disableBtnText, R.drawable.user_guidance_blue_btn_bg, btnClickCallback)

        // 设置参数
        val disableLp: LinearLayout.LayoutParams = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 110, Gravity.CENTER_HORIZONTAL, 50, 190, 50, 0)
        val disTipsLp: LinearLayout.LayoutParams = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 55, Gravity.CENTER_HORIZONTAL, 50, 11, 50,0)
        val bParams: LinearLayout.LayoutParams = LayoutHelper.createLinear(113
                , 38, Gravity.CENTER_HORIZONTAL,0,20, 0,0)
        // 添加进父容器
        addToRootVIew(disable,disableLp)
        addToRootVIew(disableTipsView,disTipsLp)
        addToRootVIew(disableBtnView,bParams)

        return rootView as View
    }
}
