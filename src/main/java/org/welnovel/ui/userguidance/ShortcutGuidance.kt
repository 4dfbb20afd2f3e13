/*
 * Builds the two steps of the send-moment guidance. Both step views come from the send-moment
 * factory and share the same right-aligned, wrap-content placement with 3 as the second offset.
 * Each finish callback posts guidanceStepFinished with true, and only step 1 also sends a done
 * request for guidance type 4. Other steps give a ViewObject whose view, layout and spotlights are
 * null.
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

object ShortcutGuidance {
    @JvmStatic
    fun createShortcutView(currentAccount: Int, context: Context?, heightLightView: View?, heightLightClickCallback: Callback?, step: Int): ViewObject {
        val stepView: View?
        val lp: FrameLayout.LayoutParams?
        when (step) {
            1 ->  {
                stepView = SendMomentGuidanceFactory().createUserGuidanceStepOne(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg args: Any) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.guidanceStepFinished, true)
                        UserGuidanceManager.sendGuidanceDone(currentAccount, 4)
                    }
                })
                lp = LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(),
                        Gravity.RIGHT, 0F, 3F, 0f, 0f)
            }
            2 -> {
                // Finishing step 2 sends no done request; type 4 is reported only from step 1's
                // callback.
                stepView = SendMomentGuidanceFactory().createUserGuidanceStepTwo(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg args: Any) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.guidanceStepFinished, true)
                    }
                })
                lp = LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(),
                        Gravity.RIGHT, 0F, 3F, 0f, 0f)
            }
            else -> {
                stepView = null
                lp = null
            }
        }
        return ViewObject(stepView, lp, null)
    }

}
