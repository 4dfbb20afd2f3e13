/*
 * Builds the one-step type-8 guide. Step 1 gets an overlay from OpenMineGuidanceFactory whose done
 * callback hides it and then calls the caller's done callback. A spotlight covers the highlight
 * view at its measured size and screen position, and forwards taps to the click callback.
 */
package org.welnovel.ui.userguidance

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import org.welnovel.messenger.NotificationCenter
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.factory.OpenMineGuidanceFactory

object UserGuidanceOpenMine {

    @JvmStatic
    fun getView(currentAccount: Int, context: Context?, heightLightView: View?, heightLightClickCallback: Callback?, doneCallBack: Callback?, step: Int): ViewObject {
        var view: View? = null
        var viewParams: FrameLayout.LayoutParams? = null
        var spotlightLp: FrameLayout.LayoutParams? = null
        val spotlights = ArrayList<SpotLightDisplay>(1)
        if (step == 1) {
            view = OpenMineGuidanceFactory().createUserGuidanceStepOne(heightLightView, heightLightClickCallback, object : Callback {
                override fun callback(vararg objs: Any) {
                    // Hides the overlay first, then hands on to the done callback.
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.hiddenUserGuidance, true)
                    doneCallBack?.callback()
                }
            })
            viewParams = LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.TOP, 0f, 0f, 0f, 0f)
            if (heightLightView != null) {
                // The measured size and screen coordinates are only valid once the view has been
                // laid out. The margins line up only if the overlay's frame starts at the screen's
                // top-left.
                spotlightLp = FrameLayout.LayoutParams(heightLightView.measuredWidth, heightLightView.measuredHeight)
                val location = IntArray(2)
                heightLightView.getLocationOnScreen(location)

                spotlightLp!!.leftMargin = location[0]
                spotlightLp.topMargin = location[1]
            }
        }

        // the spotlight keeps its default radius
        spotlights.add(SpotLightDisplay(0, spotlightLp, clickListener = View.OnClickListener {
            heightLightClickCallback?.callback()
        }))
        // The list always holds one spotlight, even for other steps or a null highlight view, and
        // then its params are null. Without a click callback a tap does nothing.
        return ViewObject(view, viewParams, spotlights)
    }

}
