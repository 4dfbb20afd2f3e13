/*
 * Builds the two-step guidance for sending a moment. Each step puts a right-aligned transparent
 * highlight around the caller-supplied view, then a pointer image, a hint with a blue keyword and
 * a button, all appended to the inherited rootView. Step one names the camera button and offers a
 * transparent Skip button. Step two names the publish action and ends with a blue Got it button.
 * Both steps pass btnClickCallback straight to their button, so the caller decides what each click
 * does.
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

/**
 * 发朋友圈的用户指引
 */
class SendMomentGuidanceFactory : AbstractGuidanceFactory() {
    override fun createUserGuidanceStepOne(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View {
        //透明图标
        val rLayoutView = buildHeightLightView(0, heightLightView, heightLightClickCallback)
        // 向左图标
        val camera = buildIconView(R.drawable.icon_guide_pt_1, 38, R.drawable.icon_guide_arrow_l)
        // 提示
        val camera_txt = LocaleController.getString("UserGuidanceSendMomentStep1", R.string.UserGuidanceSendMomentStep1)
        // Line-break markers are converted first, then each "|" is replaced by the camera-button
        // label in blue, so "A[br]Tap |" becomes "A<br/>Tap <font ...>label</font>" for
        // Html.fromHtml.
        val camera_txt_spanned = camera_txt.replace("[br]", "<br/>").replace("|", "<font color=\"#48ADFF\">${LocaleController.getString("UserGuidanceCameraButton", R.string.UserGuidanceCameraButton)}</font>")
        val tipsView = buildTips(Html.fromHtml(camera_txt_spanned))

        // Skip按钮
        val next_g = LocaleController.getString("Skip", R.string.Skip)
        // Step one uses the transparent button style with Skip text; its click is handled by
        // btnClickCallback, just as in step two.
        val Btn = buildButton(next_g, R.drawable.user_guidance_transparent_btn_bg, btnClickCallback)

        // 设置参数
        // 透明图标
        val rLayoutView_Params: LinearLayout.LayoutParams = LayoutHelper.createLinear(43, 43, Gravity.RIGHT, 0 ,5, 7, 0)
        // 向左图标
        val camera_Params: LinearLayout.LayoutParams = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 70, Gravity.RIGHT, 0,0, 20, 0)
        // 提示
        val txtParams: LinearLayout.LayoutParams = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 30, 13, 30,0)
        val bParams: LinearLayout.LayoutParams = LayoutHelper.createLinear(113
                , 38, Gravity.CENTER_HORIZONTAL,0,20, 0,0)

        // 添加进父容器
        addToRootVIew(rLayoutView,rLayoutView_Params)
        addToRootVIew(camera,camera_Params)
        addToRootVIew(tipsView,txtParams)
        addToRootVIew(Btn,bParams)

        return rootView as View
    }

    /**
     * Mirrors step one with a different pointer image, a slightly shifted highlight, different
     * text margins and the publish label as keyword. No [br] conversion is done here, so this
     * template is parsed as-is apart from the "|" placeholder.
     */
    override fun createUserGuidanceStepTwo(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View {
        //透明图标
        val rLayoutView1 = buildHeightLightView(0, heightLightView, heightLightClickCallback)
        // 向左图标
        val camera1 = buildIconView(R.drawable.icon_guide_pt_2, 50, R.drawable.icon_guide_arrow_l)
        // 提示
        val camera_txt1 = LocaleController.getString("UserGuidanceSendMomentStep2", R.string.UserGuidanceSendMomentStep2)
        val fb = LocaleController.getString("UserGuidancePublish", R.string.UserGuidancePublish)
        val camera_txt_spanned1 = camera_txt1.replace("|", "<font color=\"#48ADFF\">$fb</font>")
        val tipsView1 = buildTips(Html.fromHtml(camera_txt_spanned1))

        // 按钮
        val next_g1 = LocaleController.getString("GotIt", R.string.GotIt)
        val Btn1 = buildButton(next_g1, R.drawable.user_guidance_blue_btn_bg, btnClickCallback)

        // 设置参数
        // 透明图标
        val rLayoutView_Params1: LinearLayout.LayoutParams = LayoutHelper.createLinear(43, 43, Gravity.RIGHT, 0 ,4, 8, 0)
        // 向左图标
        val camera_Params1: LinearLayout.LayoutParams = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 70, Gravity.RIGHT, 0,0, 30, 0)
        // 提示
        val txtParams1: LinearLayout.LayoutParams = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 20, 16, 20,0)
        val bParams1: LinearLayout.LayoutParams = LayoutHelper.createLinear(113
                , 38, Gravity.CENTER_HORIZONTAL,0,20, 0,0)

        // 添加进父容器
        addToRootVIew(rLayoutView1,rLayoutView_Params1)
        addToRootVIew(camera1,camera_Params1)
        addToRootVIew(tipsView1,txtParams1)
        addToRootVIew(Btn1,bParams1)

        // Returns the inherited rootView holding the four children added above.
        return rootView as View
    }
}
