/*
 * Builds the view for a bottom-anchored guidance tip. Step 1 takes the chat menu factory's
 * first-step view and gives it a finish callback, which posts guidanceStepFinished with true and
 * sends a done request for guidance type 3; the view is placed full width at the bottom with no
 * offsets. Any other step yields a ViewObject whose view, layout and spotlight list are all null.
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
import org.welnovel.ui.userguidance.factory.ChatMenuGuidanceFactory

object BottomTipGuidance {

    @JvmStatic
    fun createView(currentAccount: Int, context: Context?, heightLightView: View?, heightLightClickCallback: Callback?, step: Int): ViewObject {
        val stepView: View?
        val lp: FrameLayout.LayoutParams?
        when (step) {
            1 ->  {
                stepView = ChatMenuGuidanceFactory().createUserGuidanceStepOne(heightLightView,heightLightClickCallback
                        , object : Callback {
                    // The finish callback runs when the factory's view reports its step done. The
                    // notice goes out before the server request, so listeners learn of the finish
                    // without waiting on the network.
                    override fun callback(vararg args: Any) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.guidanceStepFinished, true)
                        UserGuidanceManager.sendGuidanceDone(currentAccount, 3)
                    }
                })
                lp = LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(),
                        Gravity.BOTTOM, 0F, 0F, 0F, 0F)
            }
            else -> {
                stepView = null
                lp = null
            }
        }

        return ViewObject(stepView, lp, null)
    }

}
