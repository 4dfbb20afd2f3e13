/*
 * Counts down the resend-code button on ChangePaymentPasswordActivity. Every run posts to the UI
 * thread, lowers the shared seconds counter and shows the remaining time on a disabled button.
 * Once the counter runs out, it cancels and clears the shared timer and restores a clickable
 * resend label. The counter and timer sit in Ref holders so the activity and this task share them.
 */
package org.welnovel.ui.walletactivities

import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme

class ChangePaymentPasswordCountdownTask(private val time: Ref.IntRef, private val timer: Ref.ObjectRef<Timer?>, private val activity: ChangePaymentPasswordActivity):TimerTask() {

    override fun run() {
        try {
            AndroidUtilities.runOnUIThread {
                // Post-decrement compares the old value: starting at 3, the runs show "2 s", "1
                // s", "0 s", and the fourth run resets the button.
                if (time.element-- <= 0) {
                    if (timer.element != null) {
                        timer.element!!.cancel()
                        timer.element = null
                    }
                    val view = activity.getCodeView!!
                    view.setText(LocaleController.getString("resendVcode", R.string.resendVcode))
                    activity.getCodeView!!.isClickable = true
                    activity.getCodeView!!.setTextColor(Theme.getColor("dialogButton"))
                } else {
                    activity.getCodeView!!.isClickable = false
                    activity.getCodeView!!.setTextColor(Theme.getColor("dialogTextHint"))
                    activity.getCodeView!!.text = String.format("%d s", time.element)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
