/*
 * Builds the three-step add-friend guide for type 1. Each step gets an overlay from
 * AddFriendGuidanceFactory, frame params for its placement, and a done callback that hides the
 * overlay. Finishing step 1 also reports type 1 and, while type 6 step 1 is unrecorded, opens a
 * dialog about recommended-friend search whose buttons record and report types 6 and 7. Step 3
 * also resets the padding of the highlighted field.
 */
package org.welnovel.ui.userguidance

import android.content.Context
import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import kotlin.jvm.JvmStatic
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.PrivacySettingsController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.components.Callback
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.userguidance.factory.AddFriendGuidanceFactory

object UserGuidanceAddFriend {

    @JvmStatic
    fun getView(currentAccount: Int, context: Context?, heightLightView: View?, heightLightClickCallback: Callback?, step: Int): ViewObject {
        var view: View? = null
        var viewParams: FrameLayout.LayoutParams? = null
        // Steps other than 1 to 3 leave the view and params null, and no step gets a spotlight
        // list.
        when (step) {
            1 -> {
                view = AddFriendGuidanceFactory().createUserGuidanceStepOne(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg objs: Any) {
                        // The overlay is hidden and type 1 reported before the dialog check. That
                        // check is posted to the UI thread, so it runs after this callback
                        // returns.
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.hiddenUserGuidance, true)
                        UserGuidance.reportUserGuidanceFinish(currentAccount, 1)
                        AndroidUtilities.runOnUIThread {
                            // Either dialog button records type 6 step 1, so the dialog keeps
                            // coming up until the user answers it once.
                            if (UserGuidance.noCacheData(6, 1)) {
                                showRecommendFriendsDialog(currentAccount, context)
                            }
                        }
                    }
                })
                // Step 1 is right-aligned, 3 down from the top. Step 2 is right-aligned with 20 on
                // the left and 50 on top, and step 3 is left-aligned 55 down.
                viewParams = LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.RIGHT, 0f, 3f, 0f, 0f)
            }
            2 -> {
                view = AddFriendGuidanceFactory().createUserGuidanceStepTwo(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg objs: Any) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.hiddenUserGuidance, true)
                    }
                })
                viewParams = LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.RIGHT, 20f, 50f, 0f, 0f)
            }
            3 -> {
                view = AddFriendGuidanceFactory().createUserGuidanceStepThree(heightLightView, heightLightClickCallback, object : Callback {
                    override fun callback(vararg objs: Any) {
                        NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.hiddenUserGuidance, true)
                        if (heightLightView != null) {
                            // The highlight view must be an EditText, since any other view fails
                            // the cast. The padding is set in pixels.
                            val et = heightLightView as EditText?
                            et!!.setPadding(10, 20, 0, 0)
                            et.requestLayout()
                        }
                    }
                })
                viewParams = LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.LEFT, 0f, 55f, 0f, 0f)
            }
        }
        return ViewObject(view, viewParams, null)
    }

    private fun showRecommendFriendsDialog(currentAccount: Int, context: Context?) {
        // With no context nothing is shown and type 6 stays unrecorded.
        if (context == null) {
            return
        }
        val builder = AlertDialog.Builder(context)
        builder.setTitle(LocaleController.getString("RecommendFriendTipTitle", R.string.RecommendFriendTipTitle))
        builder.setMessage(LocaleController.getString("RecommendFriendTip", R.string.RecommendFriendTip))
        val enableText = SpannableString(LocaleController.getString("RecommendFriendTipEnable", R.string.RecommendFriendTipEnable))
        enableText.setSpan(StyleSpan(Typeface.BOLD), 0, enableText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Enabling turns on recommended-friend search, then records and reports both type 6 and
        // type 7. Cancelling records and reports only type 6, leaving type 7 open. Each report
        // also posts doneUserGuidance.
        builder.setPositiveButton(enableText) { _, _ ->
            PrivacySettingsController.getInstance(currentAccount).setRecommendFriendSearch(true)
            UserGuidance.cacheData(6, 1)
            UserGuidance.reportUserGuidanceFinish(currentAccount, 6)
            UserGuidance.cacheData(7, 1)
            UserGuidance.reportUserGuidanceFinish(currentAccount, 7)
        }

        builder.setNegativeButton(LocaleController.getString("RecommendFriendTipCancel", R.string.RecommendFriendTipCancel)) { _, _ ->
            UserGuidance.cacheData(6, 1)
            UserGuidance.reportUserGuidanceFinish(currentAccount, 6)
        }

        val dialog = builder.create()
        // Neither the back key nor an outside touch closes the dialog, so it ends only through a
        // button and one of the two recording paths always runs.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.show()
    }

}
