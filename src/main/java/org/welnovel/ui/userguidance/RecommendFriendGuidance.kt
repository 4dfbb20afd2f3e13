/*
 * Builds the three steps of the add-friend guidance and, after step 1, offers a dialog that turns
 * on friend recommendation. Each step view comes from the add-friend factory with a finish
 * callback that posts guidanceStepFinished. Only step 1 also sends a done request for type 1 and
 * then, on the UI thread, opens the dialog if step 1 of type 6 is still pending. The dialog's
 * answer records and reports type 6; on consent it also enables the privacy setting and records
 * and reports type 7. Unknown steps give an empty ViewObject.
 */
package org.welnovel.ui.userguidance

import android.content.Context
import android.content.DialogInterface
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.PrivacySettingsController
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.factory.AddFriendGuidanceFactory

object RecommendFriendGuidance {
    @JvmStatic
    fun createStepView(currentAccount: Int, context: Context?, heightLightView: View?, heightLightClickCallback: Callback?, step: Int): ViewObject {
        val stepView: View?
        val lp: FrameLayout.LayoutParams?
        when (step) {
            1 -> {
                stepView = AddFriendGuidanceFactory().createUserGuidanceStepOne(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg args: Any) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.guidanceStepFinished, true)
                        UserGuidanceManager.sendGuidanceDone(currentAccount, 1)
                        // The pending check runs when the runnable does, not when it is posted. So
                        // if type 6 has been recorded by then, the dialog is skipped.
                        AndroidUtilities.runOnUIThread( Runnable {
                            if (UserGuidanceManager.isStepPending(6, 1)) {
                                showTipDialog(currentAccount, context)
                            }
                        })
                    }
                })
                lp = LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.RIGHT, 0F, 3F, 0F, 0F)
            }
            2 -> {
                // Steps 2 and 3 only announce the finish and send no done request, so type 1 is
                // reported only from step 1's callback.
                stepView = AddFriendGuidanceFactory().createUserGuidanceStepTwo(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg args: Any) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.guidanceStepFinished, true)
                    }
                })
                lp = LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.RIGHT, 20F, 50F, 0F, 0F)
            }
            3 -> {
                stepView = AddFriendGuidanceFactory().createUserGuidanceStepThree(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg args: Any) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.guidanceStepFinished, true)
                        // When present, the highlight view is cast to EditText. Its padding is set
                        // in pixels, left 10 and top 20, and requestLayout makes the new padding
                        // take effect.
                        if (heightLightView != null) {
                            (heightLightView as EditText).apply {
                                setPadding(10, 20, 0,0)
                                requestLayout()
                            }
                        }
                    }
                })
                lp = LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(), Gravity.LEFT, 0F, 55F, 0F, 0F)
            }
            else -> {
                stepView = null
                lp = null
            }
        }
        return ViewObject(stepView, lp, null)
    }

    private fun showTipDialog(currentAccount: Int, context: Context?) {
        // Without a context no dialog is built and type 6 stays pending, so a later finish of step
        // 1 can ask again.
        if (context == null) {
            return
        }
        val builder = AlertDialog2.AlertDialogBuilder(context)
        builder.setTitle(LocaleController.getString("RecommendFriendTipTitle", R.string.RecommendFriendTipTitle))
        builder.setMessage(LocaleController.getString("RecommendFriendTip", R.string.RecommendFriendTip))
        val yesStr = LocaleController.getString("RecommendFriendTipEnable", R.string.RecommendFriendTipEnable)
        val span = SpannableString(yesStr)
        // The bold span runs from 0 to the label's length, covering the whole positive label.
        span.setSpan(StyleSpan(Typeface.BOLD), 0, span.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Consent enables friend recommendation search and records step 1 for both type 6 and type
        // 7. It then sends done requests for both, so both read as no longer pending.
        builder.setPositiveButton(span) { d: DialogInterface, which: Int ->
            PrivacySettingsController.getInstance(currentAccount).setRecommendFriendSearch(true)
            UserGuidanceManager.recordStepShown(6, 1)
            UserGuidanceManager.sendGuidanceDone(currentAccount, 6)
            UserGuidanceManager.recordStepShown(7, 1)
            UserGuidanceManager.sendGuidanceDone(currentAccount, 7)
        }
        // Declining records and reports only type 6, leaving type 7 pending and the privacy
        // setting unchanged.
        builder.setNegativeButton(LocaleController.getString("RecommendFriendTipCancel", R.string.RecommendFriendTipCancel)
        ) { d: DialogInterface, which: Int ->
            UserGuidanceManager.recordStepShown(6, 1)
            UserGuidanceManager.sendGuidanceDone(currentAccount, 6)
        }
        val dialog = builder.create()
        // With back-press cancel and outside-touch dismissal both off, the dialog closes only
        // through one of its two buttons. Each button records type 6, though in landscape
        // recordStepShown stores nothing.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

}
