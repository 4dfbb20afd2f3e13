/*
 * Counts down a resend timer on PayPasswordFragment's getCodeView: each tick moves the work to the
 * UI thread, which decrements the shared counter and shows the seconds left. When the counter runs
 * out, it cancels and clears the shared timer and turns the view back into a clickable resend
 * label.
 */
package org.welnovel.ui.walletactivities

import java.util.Timer
import java.util.TimerTask
import kotlin.jvm.internal.Ref
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme

class ResendCountdownTask(private val time: Ref.IntRef, private val timer: Ref.ObjectRef<Timer>, private val fragment: PayPasswordFragment) : TimerTask(){
    override fun run() {
        try {
            // The timer ticks on its own thread, but the view must only be touched on the UI
            // thread.
            AndroidUtilities.runOnUIThread(Runnable { updateCountdown(time, timer, fragment) })
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    private fun updateCountdown(time: Ref.IntRef, timer: Ref.ObjectRef<Timer>, fragment: PayPasswordFragment) {
        // The post-decrement tests the old value. With 1 left, the view shows "0 s". The next tick
        // sees 0 and restores the label, leaving the counter at -1.
        if (time.element-- <= 0) {
            timer.element?.cancel()
            timer.element = null
            fragment.getCodeView!!.text = LocaleController.getString("resendVcode", R.string.resendVcode)
            fragment.getCodeView!!.isClickable = true
            fragment.getCodeView!!.setTextColor(Theme.getColor("dialogButton"))
        } else {
            fragment.getCodeView!!.isClickable = false
            fragment.getCodeView!!.setTextColor(Theme.getColor("dialogTextHint"))
            fragment.getCodeView!!.text = String.format("%d s", time.element)
        }
    }
}
