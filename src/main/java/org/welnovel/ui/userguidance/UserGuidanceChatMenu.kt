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
 * Types 3 and 11 have a single step; other steps give a null view and null params. UserGuidance
 * passes neither a highlight view nor a click callback for type 3; type 11 (the chat page's guide)
 * comes with the home screen's done callback, which reports it.
 */
object UserGuidanceChatMenu {

    @JvmStatic
    fun getView(currentAccount: Int, context: Context?, heightLightView: View?, heightLightClickCallback: Callback?, step: Int, doneCallback: Callback? = null): ViewObject {
        var view: View? = null
        var viewParams: FrameLayout.LayoutParams? = null
        if (step == 1) {
            view = ChatMenuGuidanceFactory().createUserGuidanceStepOne(heightLightView, heightLightClickCallback, object : Callback {
                override fun callback(vararg objs: Any) {
                    // Hides the overlay first, then reports the guidance done: type 3 here, or
                    // through the done callback given.
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.hiddenUserGuidance, true)
                    doneCallback?.callback() ?: UserGuidance.reportUserGuidanceFinish(currentAccount, 3)
                }
            })
            viewParams = LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.BOTTOM, 0f, 0f, 0f, 0f)
        }
        return ViewObject(view, viewParams, null)
    }

}
