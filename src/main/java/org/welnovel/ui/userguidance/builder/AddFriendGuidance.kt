/*
 * Builds the overlay content for a three-step add-friend walkthrough. construct creates a vertical
 * LinearLayout and lets the matching step method fill it with a highlight, an arrow icon, a tip
 * with one word colored, and a button. Tapping the highlight or the button hands control back
 * through the caller's callbacks. Step 1 also reports guidance 1 as finished for the selected
 * account, and every highlight tap posts hiddenUserGuidance. The steps differ only in builder
 * arguments, texts, button style and layout margins.
 */
package org.welnovel.ui.userguidance.builder

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.LinearLayout

import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.UserGuidance

/**
 * Holds only the context; each step makes its own BaseGuidanceBuilder, so nothing is shared
 * between calls.
 */
class AddFriendGuidance(private val context: Context) {

    fun construct(
        heightLightView: View?,
        heightLightClickCallback: Callback?,
        btnClickCallback: Callback,
        step: Int
    ): View {
        val rootView = LinearLayout(context)
        rootView.orientation = LinearLayout.VERTICAL
        // A step other than 1, 2 or 3 matches no branch, so the caller gets the empty layout back
        // rather than an error.
        when(step){
            1 -> step1(heightLightView, heightLightClickCallback, btnClickCallback, rootView)
            2 -> step2(heightLightView, heightLightClickCallback, btnClickCallback, rootView)
            3 -> step3(heightLightView, heightLightClickCallback, btnClickCallback, rootView)
        }
        return rootView
    }

    private fun step1(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback, rootView: LinearLayout){
        val baseGuidanceBuilder = BaseGuidanceBuilder(context)
        // The first argument is 0 here and 1 in steps 2 and 3; the view passed in may be null.
        val hightLightView = baseGuidanceBuilder.buildHeightLightView(
            0,
            heightLightView
        )

        val iconView = baseGuidanceBuilder.buildIconView(R.drawable.icon_guide_pt_1, 20, R.drawable.icon_guide_arrow_l)

        val tipsText = LocaleController.getString("UserGuidanceAddFriendStep1", R.string.UserGuidanceAddFriendStep1)
        var color: String = LocaleController.getString("UserGuidancePlus", R.string.UserGuidancePlus)
        // The leading space separates the colored word from the text before the marker once it is
        // spliced in.
        color = " <font color=\"#48ADFF\">$color</font>"
        // Every "|" in the localized tip is replaced by the colored word; for example "Tap | now"
        // becomes "Tap  <font color=...>word</font> now". A translation with no "|" shows without
        // the colored word.
        val resTxt = tipsText.replace("|", color, false)
        // Parsing turns the font tag into a colored span; any other markup in the translation is
        // parsed too.
        val rTxt = Html.fromHtml(resTxt)
        val tipsView = baseGuidanceBuilder.buildTips(rTxt)

        val btnTxt = LocaleController.getString("Skip", R.string.Skip)
        val btn: Button? = baseGuidanceBuilder.buildButton(
            btnTxt,
            R.drawable.user_guidance_transparent_btn_bg
        )
        // The !! throws if buildButton returned null. Skipping runs the caller's callback and then
        // reports guidance 1 as finished, so a skip counts as completion.
        btn!!.setOnClickListener {
            btnClickCallback?.callback()
            UserGuidance.reportUserGuidanceFinish(UserConfig.selectedAccount, 1)
        }

        // The tap goes to the supplied callback, or else is replayed on the real view underneath
        // so the user's action still takes effect. If both are null, only the report and
        // notification happen.
        hightLightView.setOnClickListener {
            if (heightLightClickCallback != null) {
                heightLightClickCallback.callback()
            } else {
                heightLightView?.performClick()
            }
            UserGuidance.reportUserGuidanceFinish(UserConfig.selectedAccount, 1)
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.hiddenUserGuidance)
        }
        // Children stack top to bottom in the order added: highlight at the right, then icon, tip
        // and a centered button.
        rootView.addView(hightLightView, LayoutHelper.createLinear(43, 43, Gravity.RIGHT))
        rootView.addView(iconView, LayoutHelper.createLinear(100, 70, Gravity.RIGHT, 0, 0, 20, 0))
        rootView.addView(tipsView, LayoutHelper.createLinear(160, 60, Gravity.RIGHT, 0, 13, 40, 0))
        rootView.addView(btn, LayoutHelper.createLinear(113, 38, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0))
    }

    private fun step2(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback, rootView: LinearLayout){
        val baseGuidanceBuilder = BaseGuidanceBuilder(context)
        val hightLightView = baseGuidanceBuilder.buildHeightLightView(
            1,
            heightLightView
        )

        val iconView = baseGuidanceBuilder.buildIconView(R.drawable.icon_guide_pt_1, 24, R.drawable.icon_guide_arrow_l)

        var tipsText = LocaleController.getString("UserGuidanceAddFriendStep2", R.string.UserGuidanceAddFriendStep2)
        var color: String = LocaleController.getString("UserGuidanceAddFriend", R.string.UserGuidanceAddFriend)
        color = " <font color=\"#48ADFF\">$color</font>"
        // Unlike steps 1 and 3, the colored word is appended after the tip rather than substituted
        // for "|".
        tipsText += color
        val rTxt = Html.fromHtml(tipsText)
        val tipsView = baseGuidanceBuilder.buildTips(rTxt)

        val btnTxt = LocaleController.getString("Skip", R.string.Skip)
        val btn: Button? = baseGuidanceBuilder.buildButton(
            btnTxt,
            R.drawable.user_guidance_transparent_btn_bg
        )
        // In this step neither the button nor the highlight reports completion.
        btn!!.setOnClickListener {
            btnClickCallback?.callback()
        }
        hightLightView.setOnClickListener {
            if (heightLightClickCallback != null) {
                heightLightClickCallback.callback()
            } else {
                heightLightView?.performClick()
            }
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.hiddenUserGuidance)
        }
        // English locales get a different layout for the highlight and tips
        val lang = LocaleController.getInstance().currentLocaleInfo.shortName
        // indexOf matches "en" anywhere in the short name, not only as a prefix. Matching locales
        // get a larger tip area (250x35 instead of 200x25) and a shifted highlight.
        if (lang.indexOf("en") != -1) {
            rootView.addView(hightLightView, LayoutHelper.createLinear(165, 40, Gravity.RIGHT, 0, 15, 30, 0))
            rootView.addView(iconView, LayoutHelper.createLinear(100, 70, Gravity.RIGHT, 0, 0, 80, 0))
            rootView.addView(tipsView, LayoutHelper.createLinear(250, 35, Gravity.RIGHT, 0, 13, 20, 0))
        } else {
            rootView.addView(hightLightView, LayoutHelper.createLinear(165, 40, Gravity.RIGHT, 0, 10, 10, 0))
            rootView.addView(iconView, LayoutHelper.createLinear(100, 70, Gravity.RIGHT, 0, 0, 80, 0))
            rootView.addView(tipsView, LayoutHelper.createLinear(200, 25, Gravity.RIGHT, 0, 13, 40, 0))
        }

        rootView.addView(btn, LayoutHelper.createLinear(113, 38, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0))
    }

    private fun step3(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback, rootView: LinearLayout){
        val baseGuidanceBuilder = BaseGuidanceBuilder(context)
        val hightLightView = baseGuidanceBuilder.buildHeightLightView(
            1,
            heightLightView
        )

        // The two drawables are in the reverse order from steps 1 and 2.
        val iconView = baseGuidanceBuilder.buildIconView(R.drawable.icon_guide_arrow_r, 70, R.drawable.icon_guide_pt_2)

        var tipsText =LocaleController.getString("UserGuidanceAddFriendStep3", R.string.UserGuidanceAddFriendStep3)
        var color: String = LocaleController.getString("UserGuidanceInputNumber", R.string.UserGuidanceInputNumber)
        color = " <font color=\"#48ADFF\">$color</font>"
        tipsText = tipsText.replace("|", color, false)
        val rTxt = Html.fromHtml(tipsText)
        val tipsView = baseGuidanceBuilder.buildTips(rTxt)

        // As the final step, it shows the blue "GotIt" button instead of the transparent Skip
        // button.
        val btnTxt = LocaleController.getString("GotIt", R.string.GotIt)
        val btn: Button? = baseGuidanceBuilder.buildButton(
            btnTxt,
            R.drawable.user_guidance_blue_btn_bg
        )
        btn!!.setOnClickListener {
            btnClickCallback?.callback()
        }
        hightLightView.setOnClickListener {
            if (heightLightClickCallback != null) {
                heightLightClickCallback.callback()
            } else {
                heightLightView?.performClick()
            }
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.hiddenUserGuidance)
        }

        // This step anchors everything to the left, so the margins here are left and top offsets
        // instead of right ones.
        rootView.addView(hightLightView, LayoutHelper.createLinear(310, 40, Gravity.LEFT, 5, 7, 0, 0))
        rootView.addView(iconView, LayoutHelper.createLinear(200, 70, Gravity.LEFT, 70, 10, 0, 0))
        rootView.addView(tipsView, LayoutHelper.createLinear(250, 60, Gravity.LEFT, 32, 10, 0, 0))
        rootView.addView(btn, LayoutHelper.createLinear(113, 38, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0))
    }
}
