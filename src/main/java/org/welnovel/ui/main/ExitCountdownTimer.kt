/*
 * Counts down nine seconds in one-second ticks. On each tick it rewrites the TextView as the
 * localized exit label plus the seconds left in parentheses. When the count ends it dismisses the
 * dialog, and it does nothing until the caller calls start().
 */
package org.welnovel.ui.main

import android.annotation.SuppressLint
import android.os.CountDownTimer
import android.util.TypedValue
import android.widget.TextView
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.StringAppender

class ExitCountdownTimer(private val textView: TextView, private val dialog: AlertDialog2) : CountDownTimer(9000, 1000) {
    override fun onFinish() {
        dialog.dismiss()
    }

    @SuppressLint("SetTextI18n")
    override fun onTick(millisUntilFinished: Long) {
        textView?.let {
            val builder = StringBuilder()
            StringAppender.appendLocalized("Exit", R.string.Exit, builder, " (")
            // Integer division truncates, so the +1 rounds up: 8999 ms left gives 8 + 1 = 9 and
            // shows "(9s)", and 400 ms gives "(1s)".
            it.text = builder.append(millisUntilFinished / 1000 + 1).append("s)").toString()
        }
        textView?.apply {
            this.setTextColor(Theme.getColor("windowBackgroundWhiteBlackText"))
        }
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
    }
}
