/*
 * Builds the single-step chat menu guidance overlay. ChatMenuGuidanceFactory makes the view, and
 * this object wraps it with bottom-anchored frame parameters in a ViewWithParams. The close
 * callback captures the caller's account, so the notification and the finish report go to that
 * account when the button is pressed.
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
import org.welnovel.ui.userguidance.factory.ChatMenuGuidanceFactory

object ChatMenuGuidanceCreator {


    @JvmStatic
    fun createGuidance(account: Int, context: Context?, heightLightView: View?, heightLightClickCallback: Callback?, step: Int): ViewWithParams {
        var view: View? = null
        var params: FrameLayout.LayoutParams? = null
        when (step) {
            1 -> {
                val factory = ChatMenuGuidanceFactory()
                // The button posts the closed notification and then reports type 3 done on the same
                // account.
                view = factory.createUserGuidanceStepOne(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg args: Any) {
                        val center = NotificationCenter.getInstance(account)
                        center.postNotificationName(NotificationCenter.userGuidanceClosed, true)
                        UserGuidance.reportUserGuidanceFinish(account, 3)
                    }
                })
                // Full width, wrapped height, pinned to the bottom edge with no extra offsets.
                params = LayoutHelper.createFrame(
                    FrameLayout.LayoutParams.MATCH_PARENT.toInt(),
                    FrameLayout.LayoutParams.WRAP_CONTENT.toFloat(),
                    Gravity.BOTTOM,
                    0f, 0f, 0f, 0f)
            }
        }
        return ViewWithParams(view, params)
    }
}
