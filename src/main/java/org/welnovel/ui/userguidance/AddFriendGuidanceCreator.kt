/*
 * Builds the add-friend guidance overlay for a given step. SendMomentGuidanceFactory makes the
 * view, and this object pairs it with frame layout parameters. The close callback it hands the
 * factory posts userGuidanceClosed with true on the caller's account, and only step 1 also reports
 * completion. Callers get a ViewWithParams back and place it themselves.
 */
package org.welnovel.ui.userguidance

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import kotlin.jvm.JvmStatic
import org.welnovel.messenger.NotificationCenter
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.factory.SendMomentGuidanceFactory

object AddFriendGuidanceCreator {


    @JvmStatic
    fun createGuidance(account: Int, context: Context?, heightLightView: View?, heightLightClickCallback: Callback?, step: Int): ViewWithParams {
        var view: View? = null
        var params: FrameLayout.LayoutParams? = null
        when (step) {
            2 -> {
                val factory = SendMomentGuidanceFactory()
                // Closing at step 2 only posts the notification; unlike step 1, it reports no
                // finish.
                view = factory.createUserGuidanceStepTwo(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg args: Any) {
                        val center = NotificationCenter.getInstance(account)
                        center.postNotificationName(NotificationCenter.userGuidanceClosed, true)
                    }
                })
                // Both dimensions wrap content and the view hugs the right edge; step 1 passes
                // these same arguments.
                params = LayoutHelper.createFrame(
                    FrameLayout.LayoutParams.WRAP_CONTENT.toInt(),
                    FrameLayout.LayoutParams.WRAP_CONTENT.toFloat(),
                    Gravity.RIGHT,
                    0f, 3f, 0f, 0f)
            }
            1 -> {
                val factory = SendMomentGuidanceFactory()
                // Step 1 posts the closed notification first, then reports type 4 done on the same
                // account.
                view = factory.createUserGuidanceStepOne(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg args: Any) {
                        val center = NotificationCenter.getInstance(account)
                        center.postNotificationName(NotificationCenter.userGuidanceClosed, true)
                        UserGuidance.reportUserGuidanceFinish(account, 4)
                    }
                })
                params = LayoutHelper.createFrame(
                    FrameLayout.LayoutParams.WRAP_CONTENT.toInt(),
                    FrameLayout.LayoutParams.WRAP_CONTENT.toFloat(),
                    Gravity.RIGHT,
                    0f, 3f, 0f, 0f)
            }
        }
        return ViewWithParams(view, params)
    }
}
