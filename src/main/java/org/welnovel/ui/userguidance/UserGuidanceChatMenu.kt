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

/**
 * Type 3 has a single step; other steps give a null view and null params. UserGuidance passes
 * neither a highlight view nor a click callback for this type.
 */
object UserGuidanceChatMenu {

    @JvmStatic
    fun getView(currentAccount: Int, context: Context?, heightLightView: View?, heightLightClickCallback: Callback?, step: Int): ViewObject {
        var view: View? = null
        var viewParams: FrameLayout.LayoutParams? = null
        if (step == 1) {
            view = ChatMenuGuidanceFactory().createUserGuidanceStepOne(heightLightView, heightLightClickCallback, object : Callback {
                override fun callback(vararg objs: Any) {
                    // Hides the overlay first, then reports type 3 done to the server.
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.hiddenUserGuidance, true)
                    UserGuidance.reportUserGuidanceFinish(currentAccount, 3)
                }
            })
            viewParams = LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.BOTTOM, 0f, 0f, 0f, 0f)
        }
        return ViewObject(view, viewParams, null)
    }

}
