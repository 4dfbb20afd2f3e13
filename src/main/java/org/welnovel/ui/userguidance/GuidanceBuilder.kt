/*
 * Builds the overlay description for a guidance step. For step 1 it creates the prompt view from
 * UserStatusGuidanceFactory, pinned to the top at full width. It also turns each highlight item
 * into a SpotLightDisplay that carries a size, a left/top margin and the item's click listener.
 * Any other step returns a ViewObject with a null prompt, null params and an empty list. Items are
 * processed in list order, so the spotlight list keeps the input order, minus the skipped items.
 */
package org.welnovel.ui.userguidance

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.UserUtils
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.factory.UserStatusGuidanceFactory

object GuidanceBuilder {

    @JvmStatic
    fun create(currentAccount: Int, context: Context?,
                        displayHighLights: ArrayList<HighlightItem>?, doneCallBack: Callback?,
                        step: Int): ViewObject {
        // The capacity only presizes the list; a null highlight list gives an empty list.
        val spotLightDisplayList = ArrayList<SpotLightDisplay>(displayHighLights?.size ?: 0)
        var promportLayout: View? = null
        var promportLayoutParams: FrameLayout.LayoutParams? = null
        if (step == 1) {
            promportLayout = UserStatusGuidanceFactory().createUserGuidanceStepOne(doneCallBack)
            promportLayoutParams = LayoutHelper.createFrame(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT.toFloat(),
                    Gravity.TOP, 0f, 0f, 0f, 0f)

            displayHighLights?.apply {
                val defaultLayoutParamsWidthHeight = AndroidUtilities.dp(32f)

                // all high lights
                this.forEach {
                    val infoView = it.heightLightView
                    val highlightPosition = it.displayType
                    infoView?.apply {
                        // Measuring with 0,0 passes UNSPECIFIED specs, so measuredWidth and
                        // measuredHeight are the view's natural size even before layout. Items
                        // with a null view are skipped entirely.
                        measure(0, 0)

                        var infoViewLayoutParams = when {
                            // A gone or zero-sized view falls back to a square of dp(32), so the
                            // spotlight never collapses to nothing.
                            visibility == View.GONE || measuredWidth == 0 || measuredHeight == 0 -> {
                                FrameLayout.LayoutParams(defaultLayoutParamsWidthHeight, defaultLayoutParamsWidthHeight)
                            }
                            else -> {
                                FrameLayout.LayoutParams(measuredWidth, measuredHeight)
                            }
                        }

                        // type 0: placed at the view's position on screen
                        if (it.displayType == 0) {
                            val location = IntArray(2)
                            infoView.getLocationOnScreen(location)
                            infoViewLayoutParams.leftMargin = location[0]
                            infoViewLayoutParams.topMargin = location[1]

                            // An unattached view reports (0,0) on screen. If either coordinate is
                            // zero, the fixed dp offsets replace both: a view at (0, 200) is
                            // placed at dp(78), dp(137).
                            if (infoViewLayoutParams.leftMargin == 0 || infoViewLayoutParams.topMargin == 0) {
                                infoViewLayoutParams.leftMargin = AndroidUtilities.dp(78f)
                                infoViewLayoutParams.topMargin = AndroidUtilities.dp(137f)
                            }
                        }

                        // type 1: placed at the item's own region
                        if (it.displayType == 1) {
                            val region = it.highLightArea
                            // Type 1 ignores the measured size and uses the item's area instead; a
                            // null area gives a zero-sized spot at the origin.
                            infoViewLayoutParams = FrameLayout.LayoutParams(region?.width ?: 0, region?.height ?: 0)
                            infoViewLayoutParams.leftMargin = region?.x ?: 0
                            infoViewLayoutParams.topMargin = region?.y ?: 0
                        }

                        val spot = SpotLightDisplay(it.displayType, infoViewLayoutParams, 0f, it.clickListener)
                        // Type-0 items are dropped when the account has no self status. Type-1
                        // items are kept regardless.
                        if (UserUtils.getSelfStatus(currentAccount) == null && it.displayType == 0) return@forEach
                        spotLightDisplayList.add(spot)
                    }
                }
            }
        }
        return ViewObject(promportLayout, promportLayoutParams, spotLightDisplayList)
    }

}
