/*
 * Builds the overlay view for a two-step guide about sending a moment, with a highlighted target,
 * an arrow, a tip and a button stacked vertically. The caller passes the step number, the real
 * view to highlight, and callbacks for the highlight and the button. Both steps share one flow:
 * make the parts with BaseGuidanceBuilder, fill the localized tip's placeholders, attach click
 * handlers, then add the parts to the root in display order. Tapping the highlight forwards the
 * tap and posts the hiddenUserGuidance notification. In step 1, both the Skip button and the
 * highlight also report the guide as finished.
 */
package org.welnovel.ui.userguidance.builder

import android.content.Context
import android.text.Html
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.UserGuidance

class SendMomentGuidance(context: Context) {

    /**
     * Context used to create every view in both steps; it is set from the constructor argument in
     * init.
     */
    private val context: Context
    init {
        this.context = context
    }

    /**
     * Returns a new vertical LinearLayout each call. A step other than 1 or 2 matches no branch,
     * so the layout comes back empty.
     */
    fun construct(heightLightView:View?, heightLightClickCallback:Callback?, btnClickCallback:Callback, step: Int) : View {
        val rootView = LinearLayout(context)
        rootView.orientation = LinearLayout.VERTICAL

        when(step) {
            1 -> {
                step1(heightLightView, heightLightClickCallback, btnClickCallback, rootView)
            }
            2 -> {
                step2(heightLightView, heightLightClickCallback, btnClickCallback, rootView)
            }
        }

        return rootView
    }

    /**
     * Skippable first step. Both of its click paths call UserGuidance.reportUserGuidanceFinish
     * with the selected account.
     */
    private fun step1(heightLightView: View?, heightLightClickCallback: Callback?, btnClickCallback: Callback, rootView: ViewGroup) {

        val baseBuilder = BaseGuidanceBuilder(context)

        val heightLight = baseBuilder.buildHeightLightView(0, heightLightView)
        val arrow = baseBuilder.buildIconView(R.drawable.icon_guide_pt_1, 38, R.drawable.icon_guide_arrow_l)
        val tipsStr = LocaleController.getString("UserGuidanceSendMomentStep1", R.string.UserGuidanceSendMomentStep1)

        // "[br]" becomes a line break, and every "|" becomes the camera button label in a colored
        // font span, before the string is parsed as HTML.
        val tipsSpanStr = Html.fromHtml(tipsStr.replace("[br]", "<br/>")
            .replace("|", "<font color=\"#48ADFF\">${LocaleController.getString("UserGuidanceCameraButton", R.string.UserGuidanceCameraButton)}</font>"))

        val tips = baseBuilder.buildTips(tipsSpanStr)
        // The Skip button runs the caller's button callback and then reports the guide finished.
        val btn = baseBuilder.buildButton(LocaleController.getString("Skip", R.string.Skip), R.drawable.user_guidance_transparent_btn_bg)

        btn.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                btnClickCallback?.callback()
                UserGuidance.reportUserGuidanceFinish(UserConfig.selectedAccount, 4)
            }
        })
        heightLight.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                // A supplied callback takes precedence; without one, the tap is replayed on the
                // real view so it acts as if the user pressed it.
                if (heightLightClickCallback != null) {
                    heightLightClickCallback.callback()
                } else {
                    heightLightView?.performClick()
                }
                UserGuidance.reportUserGuidanceFinish(UserConfig.selectedAccount, 4)
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.hiddenUserGuidance)
            }

        })

        // Views appear top to bottom in the order they are added here: highlight and arrow aligned
        // right, then tip and button centered.
        rootView.addView(heightLight, LayoutHelper.createLinear(43, 43, Gravity.RIGHT, 0, 5, 7, 0))
        rootView.addView(arrow, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 70, Gravity.RIGHT, 0, 0, 20, 0))
        rootView.addView(tips, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 30, 13, 30, 0))
        rootView.addView(btn, LayoutHelper.createLinear(113, 38, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0))

    }

    /**
     * Closing step. Its button only runs the callback and reports nothing.
     */
    private fun step2(heightLightView: View?, heightLightClickCallback:Callback?, btnClickCallback:Callback, rootView: ViewGroup) {

        val baseBuilder = BaseGuidanceBuilder(context)

        val heightLight = baseBuilder.buildHeightLightView(0, heightLightView)
        val arrow = baseBuilder.buildIconView(R.drawable.icon_guide_pt_2, 50, R.drawable.icon_guide_arrow_l)
        val tipsStr = LocaleController.getString("UserGuidanceSendMomentStep2", R.string.UserGuidanceSendMomentStep2)

        // Only "|" is replaced here, with the publish label in a colored span; any "[br]" in this
        // string would stay as literal text.
        val tipsSpanStr = Html.fromHtml(tipsStr.replace("|",
            "<font color=\"#48ADFF\">${LocaleController.getString("UserGuidancePublish", R.string.UserGuidancePublish)}</font>"))

        val tips = baseBuilder.buildTips(tipsSpanStr)
        val btn = baseBuilder.buildButton(LocaleController.getString("GotIt", R.string.GotIt), R.drawable.user_guidance_blue_btn_bg)

        btn.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                btnClickCallback?.callback()
            }
        })
        heightLight.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {
                if (heightLightClickCallback != null) {
                    heightLightClickCallback.callback()
                } else {
                    heightLightView?.performClick()
                }

                // Tapping the highlight also tells listeners to hide the guidance overlay, after
                // the tap is forwarded.
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.hiddenUserGuidance)
            }

        })

        rootView.addView(heightLight, LayoutHelper.createLinear(43, 43, Gravity.RIGHT, 0, 4, 8, 0))
        rootView.addView(arrow, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, 70, Gravity.RIGHT, 0, 0, 30, 0))
        rootView.addView(tips, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL, 20, 16, 20, 0))
        rootView.addView(btn, LayoutHelper.createLinear(113, 38, Gravity.CENTER_HORIZONTAL, 0, 20, 0, 0))

    }



}
