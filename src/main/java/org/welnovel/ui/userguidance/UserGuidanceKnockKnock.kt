/*
 * Builds the one-step type-5 guide. Step 1 gets a centred overlay from KnockKnockGuidanceFactory,
 * 20 down from the top, while any other step gets a null view and params; no step gets spotlights.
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
import org.welnovel.ui.userguidance.factory.KnockKnockGuidanceFactory

object UserGuidanceKnockKnock {

    @JvmStatic
    fun getView(currentAccount: Int, context: Context?, heightLightView: View?, heightLightClickCallback: Callback?, step: Int): ViewObject {
        var view: View? = null
        var viewParams: FrameLayout.LayoutParams? = null
        if (step == 1) {
            view = KnockKnockGuidanceFactory().createUserGuidanceStepOne(heightLightView, heightLightClickCallback, object  : Callback {
                override fun callback(vararg objs: Any) {
                    // Unlike the other guides, this posts hiddenUserGuidance with false. Reporting
                    // type 5 sends the request without posting doneUserGuidance.
                    NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.hiddenUserGuidance, false)
                    UserGuidance.reportUserGuidanceFinish(currentAccount, 5)
                }
            })
            viewParams = LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.CENTER, 0f, 20f, 0f, 0f)
        }
        return ViewObject(view, viewParams, null)
    }

}
