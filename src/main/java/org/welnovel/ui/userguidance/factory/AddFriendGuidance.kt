/*
 * Builds the three overlay steps for adding a friend. Each step fills the vertical layout
 * inherited from BaseGuidance with, top to bottom, a highlight frame around the target view, an
 * icon row, a localized tip and a button. Each tip embeds a second localized phrase in a blue font
 * tag, parsed by Html.fromHtml. Every step appends to the same layout instance and returns it, so
 * one instance should build one step; calling a second step would stack both sets of children.
 * Steps one and two offer Skip, and step three offers Got it.
 */
package org.welnovel.ui.userguidance.factory

import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.EditText
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.components.ActionCallback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.builder.ViewBuilder

class AddFriendGuidance : BaseGuidance() {

    override fun buildStepThree(heightLightView: View?, heightLightClickCallback: ActionCallback?,
                                btnClickCallback: ActionCallback?): View {
        // The curved style makes ViewBuilder take a curved snapshot of the target once it is laid
        // out.
        val highlightLayout = createHighlightLayout(ViewBuilder.STYLE_CURVED, heightLightView,
                heightLightClickCallback)
        val guidanceRow2Icon1 = createIconRow(R.drawable.icon_guide_arrow_r, 70,
                R.drawable.icon_guide_pt_2)
        val tips3 = LocaleController.getString("UserGuidanceAddFriendStep3", R.string.UserGuidanceAddFriendStep3)
        // Every "|" placeholder in the step text is replaced by the colored phrase; the false
        // argument to replace means the match is case-sensitive.
        val span = Html.fromHtml(tips3.replace("|", " <font color=\"#48ADFF\">" +
                LocaleController.getString("UserGuidanceInputNumber", R.string.UserGuidanceInputNumber) + "</font>", false))
        val tipText = createTipText(span)
        val btnText = LocaleController.getString("GotIt", R.string.GotIt)
        val btn = createButton(btnText, R.drawable.user_guidance_blue_btn_bg, btnClickCallback)

        // Children are added in display order and the vertical layout stacks them, so reordering
        // these calls reorders the overlay.
        addChild(highlightLayout, LayoutHelper.createLinear(310, 40,
                Gravity.LEFT, 5, 7, 0, 0))
        addChild(guidanceRow2Icon1, LayoutHelper.createLinear(200, 70,
                Gravity.LEFT, 70, 10, 0, 0))
        addChild(tipText, LayoutHelper.createLinear(250, 60,
                Gravity.LEFT, 32, 10, 0, 0))
        addChild(btn, LayoutHelper.createLinear(ViewBuilder.BUTTON_WIDTH, ViewBuilder.BUTTON_HEIGHT,
                Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0))
        // Only an EditText target gets this padding, which shifts its text inside the highlight.
        if (heightLightView is EditText) {
            heightLightView.setPadding(10, 5, 0, 0)
        }
        return layout!!
    }

    override fun buildStepTwo(heightLightView: View?, heightLightClickCallback: ActionCallback?,
                              btnClickCallback: ActionCallback?): View {
        val highlightLayout = createHighlightLayout(ViewBuilder.STYLE_CURVED, heightLightView,
                heightLightClickCallback)
        val guidanceRow2Icon1 = createIconRow(R.drawable.icon_guide_pt_1, 24,
                R.drawable.icon_guide_arrow_l)
        val tips2 = LocaleController.getString("UserGuidanceAddFriendStep2", R.string.UserGuidanceAddFriendStep2)
        // Unlike the other steps there is no placeholder here; the colored phrase is appended
        // after the step text, separated by a space.
        val span = Html.fromHtml("$tips2 <font color=\"#48ADFF\">" +
                LocaleController.getString("UserGuidanceAddFriend", R.string.UserGuidanceAddFriend) + "</font>")
        val tipText = createTipText(span)
        val btnText = LocaleController.getString("Skip", R.string.Skip)
        val btn = createButton(btnText, R.drawable.user_guidance_transparent_btn_bg, btnClickCallback)

        // indexOf matches "en" anywhere in the locale short name, so any name containing it takes
        // the English sizes.
        val localLanguageCode = LocaleController.getInstance().getCurrentLocaleInfo().shortName
        // English gets a 250 by 35 tip box and a different highlight offset; other locales get a
        // 200 by 25 tip box with a larger right margin.
        if (localLanguageCode.indexOf("en") != -1) {
            addChild(highlightLayout, LayoutHelper.createLinear(165, 40,
                    Gravity.RIGHT, 0, 15, 30, 0))
            addChild(guidanceRow2Icon1, LayoutHelper.createLinear(100, 70,
                    Gravity.RIGHT, 0, 0, 80, 0))
            addChild(tipText, LayoutHelper.createLinear(250, 35,
                    Gravity.RIGHT, 0, 13, 20, 0))
        } else {
            addChild(highlightLayout, LayoutHelper.createLinear(165, 40,
                    Gravity.RIGHT, 0, 10, 10, 0))
            addChild(guidanceRow2Icon1, LayoutHelper.createLinear(100, 70,
                    Gravity.RIGHT, 0, 0, 80, 0))
            addChild(tipText, LayoutHelper.createLinear(200, 25,
                    Gravity.RIGHT, 0, 13, 40, 0))
        }
        addChild(btn, LayoutHelper.createLinear(ViewBuilder.BUTTON_WIDTH, ViewBuilder.BUTTON_HEIGHT,
                Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0))
        return layout!!
    }

    override fun buildStepOne(heightLightView: View?, heightLightClickCallback: ActionCallback?,
                              btnClickCallback: ActionCallback?): View {
        // Step one highlights the target as a 43 by 43 circle at the right edge.
        val highlightLayout = createHighlightLayout(ViewBuilder.STYLE_CIRCLE, heightLightView,
                heightLightClickCallback)
        val guidanceRow1Icon1 = createIconRow(R.drawable.icon_guide_pt_1, 20,
                R.drawable.icon_guide_arrow_l)
        val tips1 = LocaleController.getString("UserGuidanceAddFriendStep1", R.string.UserGuidanceAddFriendStep1)
        val span = Html.fromHtml(tips1.replace("|", " <font color=\"#48ADFF\">" +
                LocaleController.getString("UserGuidancePlus", R.string.UserGuidancePlus) + "</font>", false))
        val tipText = createTipText(span)
        val btnText = LocaleController.getString("Skip", R.string.Skip)
        val btn = createButton(btnText, R.drawable.user_guidance_transparent_btn_bg, btnClickCallback)

        // Only size and gravity are given here, so the highlight has no margins.
        addChild(highlightLayout, LayoutHelper.createLinear(43, 43, Gravity.RIGHT))
        addChild(guidanceRow1Icon1, LayoutHelper.createLinear(100, 70,
                Gravity.RIGHT, 0, 0, 20, 0))
        addChild(tipText, LayoutHelper.createLinear(160, 60,
                Gravity.RIGHT, 0, 13, 40, 0))
        addChild(btn, LayoutHelper.createLinear(ViewBuilder.BUTTON_WIDTH, ViewBuilder.BUTTON_HEIGHT,
                Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0))
        return layout!!
    }

}
