/*
 * Turns screen areas into spotlight descriptions for the edit-profile guidance. For step 1 it
 * builds the factory's first-step view with the done callback and pins it full width to the top.
 * It then maps every highlight item to a SpotLightDisplay that is sized and placed by that item's
 * area. Other steps give a null view and layout but an empty, non-null spotlight list.
 */
package org.welnovel.ui.userguidance

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.factory.EditProfileGuidanceFactory

object HighlightListGuidance {
    @JvmStatic
    fun createHighlightView(currentAccount: Int
                            , context: Context?
                            , displayHighLights: ArrayList<HighlightItem>?
                            , doneCallBack: Callback?, step: Int): ViewObject {

        val stepView: View?
        val lp: FrameLayout.LayoutParams?
        val list: ArrayList<SpotLightDisplay>
        when (step) {
            1 ->  {
                list = ArrayList<SpotLightDisplay>(2)
                stepView = EditProfileGuidanceFactory().createUserGuidanceStepOne(doneCallBack)
                lp = LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(),
                        Gravity.TOP, 0F, 0F, 0F, 0F)
                // One radius, 60 dp converted to pixels, is shared by every spotlight in the list.
                val corner = AndroidUtilities.dp(60f).toFloat()
                // A null item list leaves the spotlight list empty, but the step view is still
                // returned.
                displayHighLights?.forEach {
                    // The area's size becomes the frame's width and height, and its position
                    // becomes the margins. For example, an area at x 10, y 200 measuring 300 by 80
                    // yields a 300 by 80 frame with left margin 10 and top margin 200.
                    val t = it.highLightArea
                    // An item without an area gets a zero-size spotlight at the top-left corner.
                    val spotlightLp = FrameLayout.LayoutParams(t?.width ?: 0, t?.height ?: 0).apply {
                        leftMargin = t?.x ?: 0
                        topMargin = t?.y ?: 0
                    }
                    list.add(SpotLightDisplay(it.displayType, spotlightLp, corner, it.clickListener))
                }
            }
            else -> {
                stepView = null
                lp = null
                list = arrayListOf()
            }
        }
        return ViewObject(stepView, lp, list)
    }

}
