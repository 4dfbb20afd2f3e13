/*
 * Builds the first step of the status-update guidance: a full-width, top-anchored view from
 * UserStatusGuidanceFactory plus a list of spotlight rectangles computed from the given highlight
 * descriptions. Each description with a non-null view is measured. It is then placed either at the
 * view's screen position (type 0) or at an explicit area (type 1). The resulting SpotLightDisplay
 * entries are returned with the view in a ViewObject. Type-0 spots are dropped when the account
 * has no personalized status.
 */
package org.welnovel.ui.userguidance

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.UserConfig
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.factory.UserStatusGuidanceFactory

/**
 * function:更新状态视图对象获取类
 */
object UserGuidanceStatus {

    @JvmStatic
    fun getView(
        currentAccount: Int,
        context: Context?,
        displayHighLights: ArrayList<DisplayHighLight>?,
        doneCallBack: Callback?,
        step: Int
    ): ViewObject {
        var view: View? = null
        var viewLp: FrameLayout.LayoutParams? = null

        // The size is only a capacity hint. The list starts empty and stays empty for a null input
        // or for any step other than 1.
        val spotLightParams = ArrayList<SpotLightDisplay>(if (displayHighLights != null) displayHighLights.size else 0)

        when (step) {
            1 -> {
                view = UserStatusGuidanceFactory().createUserGuidanceStepOne(doneCallBack)
                // Full width and wrap-content height, pinned to the top.
                viewLp = LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.TOP, 0f, 0f, 0f, 0f)
                //logic for highLightView display position
                if (displayHighLights != null) {
                    // This is the fallback origin for type-0 spots whose screen position comes
                    // back with a zero coordinate.
                    val highLightDefaultMarginStart = AndroidUtilities.dp(78f)
                    val highLightDefaultMarginTop = AndroidUtilities.dp(137f)
                    for (display in displayHighLights) {
                        val heightLightView = display.heightLightView
                        if (heightLightView != null) {
                            // A MeasureSpec of 0 means UNSPECIFIED mode with size 0, so the view
                            // reports its natural size regardless of its parent.
                            heightLightView.measure(0, 0)

                            // Hidden or zero-sized views get a 32dp square so the spotlight still
                            // has a size.
                            val spotLightDisplayParams =
                                if (heightLightView.visibility == View.GONE || heightLightView.measuredWidth == 0 || heightLightView.measuredHeight == 0) {
                                    FrameLayout.LayoutParams(
                                        AndroidUtilities.dp(32f),
                                        AndroidUtilities.dp(32f)
                                    )
                                } else {
                                    FrameLayout.LayoutParams(
                                        heightLightView.measuredWidth,
                                        heightLightView.measuredHeight
                                    )
                                }
                            if (display.displayType == 0) {
                                val locations = IntArray(2)
                                heightLightView.getLocationOnScreen(locations)
                                spotLightDisplayParams.leftMargin = locations[0]
                                spotLightDisplayParams.topMargin = locations[1]
                                // A zero in either axis discards both coordinates. A view found at
                                // (0, 500) is placed at the default (78dp, 137dp), not at (78dp,
                                // 500).
                                if (spotLightDisplayParams.leftMargin == 0 || spotLightDisplayParams.topMargin == 0) {
                                    spotLightDisplayParams.leftMargin = highLightDefaultMarginStart
                                    spotLightDisplayParams.topMargin = highLightDefaultMarginTop
                                }
                            }
                            if (display.displayType == 1) {
                                val area = display.highLightArea
                                // The explicit area overrides both the measured size and the
                                // screen position. A null area collapses the spot to a zero-sized
                                // box at the origin.
                                spotLightDisplayParams.width = area?.width ?: 0
                                spotLightDisplayParams.height = area?.height ?: 0
                                spotLightDisplayParams.leftMargin = area?.x ?: 0
                                spotLightDisplayParams.topMargin = area?.y ?: 0
                            }
                            val currentUserPersonalizedStatus = UserConfig.getInstance(currentAccount).getPersonalizedStatus()
                            val spotlight =
                                SpotLightDisplay(display.displayType, spotLightDisplayParams, clickListener = display.clickListener)
                            //current user have not personalized status
                            if ((null == currentUserPersonalizedStatus) && display.displayType == 0) {
                                // Type-1 spots are kept whether or not a status exists.
                                continue
                            }
                            spotLightParams.add(spotlight)
                        }
                    }
                }
            }
            else -> {
            }
        }
        return ViewObject(view, viewLp, spotLightParams)
    }
}
