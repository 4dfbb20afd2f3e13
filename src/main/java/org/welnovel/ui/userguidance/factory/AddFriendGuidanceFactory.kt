/*
 * Lays out the three add-friend guidance steps, each made of a highlight of a target view, a
 * pointer and arrow icon, a tip with one phrase colored blue, and a button. Steps one and two show
 * Skip on a transparent background and stack from the right edge; step three shows Got It on a
 * blue background and stacks from the left. Children go into the shared root in the order
 * highlight, icon, tip, button, so reordering the addToRootVIew calls changes the vertical order
 * on screen.
 */
package org.welnovel.ui.userguidance.factory

import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper

class AddFriendGuidanceFactory : AbstractGuidanceFactory() {


    override fun createUserGuidanceStepOne(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View {
        val view: View = buildHeightLightView(0, heightLightView, heightLightClickCallback)
        // Steps one and two align to the right edge.
        var param: LinearLayout.LayoutParams = LayoutHelper.createLinear(43, 43, Gravity.RIGHT)
        addToRootVIew(view, param)

        val iconView: View = buildIconView(R.drawable.icon_guide_pt_1, 20, R.drawable.icon_guide_arrow_l)
        param = LayoutHelper.createLinear(100, 70, Gravity.RIGHT, 0, 0, 20, 0)
        addToRootVIew(iconView, param)

        // Each '|' in the localized step text is replaced by the blue plus label before HTML
        // parsing; text with no '|' shows no colored part, and text with two shows it twice.
        val tipsStr: String = LocaleController.getString("UserGuidanceAddFriendStep1", R.string.UserGuidanceAddFriendStep1).replace("|", " <font color=\"#48ADFF\">" + LocaleController.getString("UserGuidancePlus", R.string.UserGuidancePlus) + "</font>")
        val tipsView = buildTips(Html.fromHtml(tipsStr))
        param = LayoutHelper.createLinear(160, 60, Gravity.RIGHT, 0, 13, 40, 0)
        addToRootVIew(tipsView, param)

        val text = LocaleController.getString("Skip", R.string.Skip)
        val btnView = buildButton(text, R.drawable.user_guidance_transparent_btn_bg, btnClickCallback)
        param = LayoutHelper.createLinear(113, 38, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0)
        addToRootVIew(btnView, param)
        // Passing a null callback is harmless here because the base method only returns the root.
        return super.createUserGuidanceStepOne(heightLightView, null, btnClickCallback)
    }

    override fun createUserGuidanceStepTwo(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View {
        val view: View = buildHeightLightView(1, heightLightView, heightLightClickCallback)

        val iconView: View = buildIconView(R.drawable.icon_guide_pt_1, 24, R.drawable.icon_guide_arrow_l)

        // Unlike steps one and three, the colored label is appended after the step text instead of
        // replacing a '|' marker.
        val tips = LocaleController.getString("UserGuidanceAddFriendStep2", R.string.UserGuidanceAddFriendStep2) + " <font color=\"#48ADFF\">" + LocaleController.getString("UserGuidanceAddFriend", R.string.UserGuidanceAddFriend) + "</font>"
        val tipsView = buildTips(Html.fromHtml(tips))

        val text = LocaleController.getString("Skip", R.string.Skip)
        val btnView = buildButton(text, R.drawable.user_guidance_transparent_btn_bg, btnClickCallback)
        var param: LinearLayout.LayoutParams
        val shortName: String = LocaleController.getInstance().getCurrentLocaleInfo().shortName
        // indexOf matches 'en' anywhere in the short name, not only as a prefix, so any locale
        // whose short name contains it takes the English sizes: a 250 by 35 tip instead of 200 by
        // 25, and a highlight with a right margin of 30 instead of 10.
        if (shortName.indexOf("en") != -1) {
            param = LayoutHelper.createLinear(165, 40, Gravity.RIGHT, 0, 15, 30, 0)
            addToRootVIew(view, param)
            param = LayoutHelper.createLinear(100, 70, Gravity.RIGHT, 0, 0, 80, 0)
            addToRootVIew(iconView, param)
            param = LayoutHelper.createLinear(250, 35, Gravity.RIGHT, 0, 13, 20, 0)
            addToRootVIew(tipsView, param)
        } else {
            param = LayoutHelper.createLinear(165, 40, Gravity.RIGHT, 0, 10, 10, 0)
            addToRootVIew(view, param)
            param = LayoutHelper.createLinear(100, 70, Gravity.RIGHT, 0, 0, 80, 0)
            addToRootVIew(iconView, param)
            param = LayoutHelper.createLinear(200, 25, Gravity.RIGHT, 0, 13, 40, 0)
            addToRootVIew(tipsView, param)
        }

        param = LayoutHelper.createLinear(113, 38, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0)
        addToRootVIew(btnView, param)
        // Passes the highlight view rather than the target, which makes no difference since the
        // base ignores it.
        return super.createUserGuidanceStepTwo(view, null, btnClickCallback)
    }

    override fun createUserGuidanceStepThree(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View {
        val view: View = buildHeightLightView(1, heightLightView, heightLightClickCallback)

        val iconView: View = buildIconView(R.drawable.icon_guide_arrow_r, 70, R.drawable.icon_guide_pt_2)

        // Same '|' replacement as step one, here coloring the input-number label.
        val tips = LocaleController.getString("UserGuidanceAddFriendStep3", R.string.UserGuidanceAddFriendStep3).replace("|", " <font color=\"#48ADFF\">" + LocaleController.getString("UserGuidanceInputNumber", R.string.UserGuidanceInputNumber) + "</font>")
        val tipsView = buildTips(Html.fromHtml(tips))

        val text = LocaleController.getString("GotIt", R.string.GotIt)
        val btnView = buildButton(text, R.drawable.user_guidance_blue_btn_bg, btnClickCallback)
        // This step is laid out from the left edge, with the arrow before the pointer.
        var param: LinearLayout.LayoutParams = LayoutHelper.createLinear(310, 40, Gravity.LEFT, 5, 7, 0, 0)
        addToRootVIew(view, param)

        param = LayoutHelper.createLinear(200, 70, Gravity.LEFT, 70, 10, 0, 0)
        addToRootVIew(iconView, param)

        param = LayoutHelper.createLinear(250, 60, Gravity.LEFT, 32, 10, 0, 0)
        addToRootVIew(tipsView, param)

        param = LayoutHelper.createLinear(113, 38, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0)
        addToRootVIew(btnView, param)
        // Padding is set on the caller's target view, not the highlight, and only when it is an
        // EditText; setPadding takes pixel values.
        if (heightLightView is EditText){
            heightLightView.setPadding(10, 5, 0, 0)
        }
        return super.createUserGuidanceStepThree(view, heightLightClickCallback, btnClickCallback)
    }

}
