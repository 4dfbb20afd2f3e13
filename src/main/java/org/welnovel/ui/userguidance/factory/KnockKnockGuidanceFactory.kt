/*
 * Builds the first guidance screen for the knock feature: a circular highlight wrapping a Lottie
 * door-knock animation, then an arrow, a localized hint and a confirmation button, all appended to
 * the inherited rootView and returned. Each view comes from the base-class builders. The highlight
 * is built before the animation view's layout params are read, because the cast below relies on
 * the params it gets when placed into that highlight.
 */
package org.welnovel.ui.userguidance.factory

import android.text.Html
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieCompositionFactory

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper

class KnockKnockGuidanceFactory : AbstractGuidanceFactory() {
    override fun createUserGuidanceStepOne(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback?): View {
        // 敲门动画
        val openIconView = LottieAnimationView(ApplicationLoader.applicationContext)

        try {
            // fromAssetSync loads on the calling thread. If the load fails, value is null and the
            // view shows nothing. A thrown exception is printed, and the rest of the screen is
            // still built.
            LottieCompositionFactory.fromAssetSync(ApplicationLoader.applicationContext, "json/anim/door_hands_initial.json").value?.let {
                openIconView.setComposition(it)
                openIconView.playAnimation()
            }
        }catch (e:Exception){
            e.printStackTrace()
        }


        val heightLightLayout: View = buildHeightLightView(2, openIconView, heightLightClickCallback)
        heightLightLayout.background = ApplicationLoader.applicationContext.resources.getDrawable(R.drawable.circle_knock_userguidance_bg)
        // The cast assumes buildHeightLightView placed openIconView inside a FrameLayout; any
        // other parent type would make it throw ClassCastException. Resizing to 60dp and centering
        // puts the animation in the middle of the highlight.
        val layoutParams = openIconView.layoutParams as FrameLayout.LayoutParams
        layoutParams.width = AndroidUtilities.dp(60f)
        layoutParams.height = AndroidUtilities.dp(60f)
        layoutParams.gravity = Gravity.CENTER
        openIconView.layoutParams = layoutParams

        // 箭头图标
        val arrowIconView: View = buildIconView(R.drawable.icon_guide_arrow_r, 0, 0)

        // 提示
        val disableTips = LocaleController.getString("knock_double_click_into", R.string.knock_double_click_into)
        // The localized text marks line breaks as [br]. Turning them into <br/> before
        // Html.fromHtml makes "A[br]B" render as two lines.
        val disableTipsSpanned = Html.fromHtml(disableTips.replace("[br]", "<br/>"))
        val disableTipsView = buildTips(disableTipsSpanned)

        // 按钮
        val disableBtnText = LocaleController.getString("GotIt", R.string.GotIt)
        val disableBtnView = buildButton(disableBtnText, R.drawable.user_guidance_blue_btn_bg, btnClickCallback)

        // 设置参数
        val heightLightViewLp: LinearLayout.LayoutParams = LayoutHelper.createLinear(100, 100, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 0)
        // 箭头图标
        val arrowIconViewLp: LinearLayout.LayoutParams = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0)
        // 提示
        val tipsLp: LinearLayout.LayoutParams = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 0, 10, 0, 0)
        // 按钮
        val btnLp: LinearLayout.LayoutParams = LayoutHelper.createLinear(113,38, Gravity.CENTER_HORIZONTAL,0,
            10, 0, 27)

        // 添加进父容器
        addToRootVIew(heightLightLayout, heightLightViewLp)

        // 箭头图标
        addToRootVIew(arrowIconView, arrowIconViewLp)

        // 提示
        addToRootVIew(disableTipsView, tipsLp)

        // 按钮
        addToRootVIew(disableBtnView, btnLp)

        // Returns the inherited root, which now holds the highlight, arrow, tips and button in the
        // order they were added.
        return rootView as View
    }
}
