/*
 * Builds the view for a centred guidance tip. Step 1 takes the knock-knock factory's first-step
 * view, whose finish callback posts guidanceStepFinished with false and sends a done request for
 * guidance type 5. The view is placed full width in the centre, with 20 as its second offset. Any
 * other step gives a ViewObject with null view, layout and spotlights.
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
import org.welnovel.ui.userguidance.factory.KnockKnockGuidanceFactory

object CenterTipGuidance {

    @JvmStatic
    fun createCenterView(currentAccount: Int, context: Context?, heightLightView: View?, heightLightClickCallback: Callback?, step: Int): ViewObject {
        val stepView: View?
        val lp: FrameLayout.LayoutParams?
        when (step) {
            1 ->  {
                stepView = KnockKnockGuidanceFactory().createUserGuidanceStepOne(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg args: Any) {
                        // The flag is false here, where the bottom, shortcut and friend tips pass
                        // true. Type 5 is also the only type for which sendGuidanceDone skips the
                        // guidanceSyncStart notice.
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.guidanceStepFinished, false)
                        UserGuidanceManager.sendGuidanceDone(currentAccount, 5)
                    }
                })
                lp = LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(),
                        Gravity.CENTER, 0F, 20F, 0f, 0f)
            }
            else -> {
                stepView = null
                lp = null
            }
        }
        return ViewObject(stepView, lp, null)
    }

}
