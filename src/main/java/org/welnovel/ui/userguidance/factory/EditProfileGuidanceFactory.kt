/*
 * Builds the one-step profile editing guidance with two tips: an upper row of a down arrow beside
 * text, and a lower arrow-and-pointer icon followed by text, then a Got It button. A spacer
 * between them pushes the lower tip down, its height depending on whether the account has a
 * personalized status.
 */
package org.welnovel.ui.userguidance.factory

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper

class EditProfileGuidanceFactory : AbstractGuidanceFactory() {


    override fun createUserGuidanceStepOne(btnClickCallback: Callback?): View {

        // The context comes from the root, which was built from the application context.
        val context = rootView?.context
        val tipsTopImgView = ImageView(context)
        val llRoot = LinearLayout(context)
        llRoot.setOrientation(LinearLayout.HORIZONTAL)
        tipsTopImgView.setImageDrawable(context?.resources?.getDrawable(R.drawable.icon_guide_arrow_d))
        llRoot.addView(tipsTopImgView)
        val text = LocaleController.getString("UserGuidanceEditProfileStep1", R.string.UserGuidanceEditProfileStep1)
        val tipsText = buildTips(text)
        // A 10-wide empty view puts a gap between the arrow and the tip text inside the row.
        llRoot.addView(View(context), LayoutHelper.createLinear(10, LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.LEFT))
        llRoot.addView(tipsText)
        var param: LinearLayout.LayoutParams = LayoutHelper.createLinear(LinearLayout.LayoutParams.WRAP_CONTENT, 75, Gravity.LEFT, 54, 145, 0, 0)
        addToRootVIew(llRoot, param)

        val tipsBottomImgView = buildIconView(R.drawable.icon_guide_arrow_l_2, 50, R.drawable.icon_guide_pt_2, 5)
        // spacer, taller when a personalized status is shown
        val spacerView = View(context)
        // With a personalized status the spacer is 200 high, otherwise 190, so the lower tip sits
        // 10 lower when a status is shown.
        param = LayoutHelper.createLinear(LinearLayout.LayoutParams.WRAP_CONTENT, (if (UserConfig.getInstance(currentAccount).getPersonalizedStatus() != null) 200 else 190))
        addToRootVIew(spacerView, param)
        param = LayoutHelper.createLinear(LinearLayout.LayoutParams.WRAP_CONTENT, 75, Gravity.LEFT, 54, 10, 0, 0)
        addToRootVIew(tipsBottomImgView, param)

        val tips1Bottom = LocaleController.getString("UserGuidanceEditProfileStep1_1", R.string.UserGuidanceEditProfileStep1_1)
        val tips1Bottoms = buildTips(tips1Bottom)
        // A left margin of 90, against 54 for the icon above, indents the lower tip 36 past the
        // icon's left edge.
        param = LayoutHelper.createLinear(240, 45, Gravity.LEFT, 90, 10, 0, 0)
        addToRootVIew(tips1Bottoms, param)

        val btnText = LocaleController.getString("GotIt", R.string.GotIt)
        val btnView = buildButton(btnText, R.drawable.user_guidance_blue_btn_bg, btnClickCallback)
        param = LayoutHelper.createLinear(113, 38, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0)
        addToRootVIew(btnView, param)
        return super.createUserGuidanceStepOne(btnClickCallback)
    }
}
