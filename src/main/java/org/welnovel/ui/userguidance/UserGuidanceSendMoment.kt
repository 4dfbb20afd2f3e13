/*
 * Builds the send-moment guidance overlay for a given step: SendMomentGuidanceFactory creates the
 * step's view around the highlighted view, and the result is paired with frame layout params in a
 * ViewObject. The dismiss callback handed to the factory hides the guidance through
 * NotificationCenter for the given account.
 */
package org.welnovel.ui.userguidance

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.welnovel.messenger.NotificationCenter
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.factory.SendMomentGuidanceFactory

/**
 * function:发动态引导视图对象获取类
 */
object UserGuidanceSendMoment {
    @JvmStatic
    fun getView(
        currentAccount: Int,
        context: Context?,
        heightLightView: View?,
        heightLightClickCallback: Callback?,
        step: Int
    ): ViewObject {
        val view: View?
        var params: FrameLayout.LayoutParams? = null
        // Only steps 1 and 2 are handled. Any other step yields a ViewObject whose view and params
        // are both null, so callers must check the view before adding it.
        when (step) {
            1 -> {
                view = SendMomentGuidanceFactory().createUserGuidanceStepOne(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg args: Any) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.hiddenUserGuidance, true)
                        // Only step 1 reports completion, with guidance type 4; dismissing step 2
                        // just hides the overlay.
                        UserGuidance.reportUserGuidanceFinish(currentAccount, 4)
                    }
                })
                // The box wraps its content, is anchored to the right edge and has a top margin of
                // 3; step 2 uses the same placement.
                params = LayoutHelper.createFrame(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(),
                    Gravity.RIGHT,
                    0f,
                    3f,
                    0f,
                    0f
                )
            }
            2 -> {
                view = SendMomentGuidanceFactory().createUserGuidanceStepTwo(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg args: Any) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.hiddenUserGuidance, true)
                    }
                })
                params = LayoutHelper.createFrame(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(),
                    Gravity.RIGHT,
                    0f,
                    3f,
                    0f,
                    0f
                )
            }
            else -> view = null
        }

        // This flow produces no spotlight list, so the third field is always null.
        return ViewObject(view, params, null)
    }
}
