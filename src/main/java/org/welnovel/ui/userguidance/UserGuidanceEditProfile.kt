/*
 * Builds the one-step edit-profile guide for type 10. The factory makes the overlay with the done
 * callback, and each given highlight area becomes a spotlight of its size, placed by margins at
 * its x and y. Other steps give a null view and params with an empty spotlight list.
 */
package org.welnovel.ui.userguidance

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import java.util.ArrayList
import kotlin.jvm.JvmStatic
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.factory.EditProfileGuidanceFactory

object UserGuidanceEditProfile {

    @JvmStatic
    fun getView(currentAccount: Int, context: Context?, displayHighLights: ArrayList<DisplayHighLight>?, doneCallBack: Callback?, step: Int): ViewObject {
        var view: View? = null
        var viewParams: FrameLayout.LayoutParams? = null
        val spotlights = ArrayList<SpotLightDisplay>(2)
        when (step) {
            1 -> {
                view = EditProfileGuidanceFactory().createUserGuidanceStepOne(doneCallBack)
                viewParams = LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.TOP, 0f, 0f, 0f, 0f)
                // One radius of 60 dp, converted to pixels, is shared by every spotlight.
                val radius = AndroidUtilities.dp(60f).toFloat()
                if (displayHighLights != null) {
                    for (displayHighLight in displayHighLights) {
                        val area = displayHighLight.highLightArea
                        // A null area gives a zero-size spotlight at 0, 0.
                        val viewLp = FrameLayout.LayoutParams(area?.width ?: 0,
                                area?.height ?: 0)
                        viewLp.leftMargin = area?.x ?: 0
                        viewLp.topMargin = area?.y ?: 0
                        spotlights.add(SpotLightDisplay(displayHighLight.displayType, viewLp, radius, displayHighLight.clickListener))
                    }
                }
            }
        }
        return ViewObject(view, viewParams, spotlights)
    }

}
