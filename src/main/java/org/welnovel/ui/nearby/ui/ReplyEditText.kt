/*
 * Once attached to a window, makes the activity's reply field focusable, including in touch mode,
 * before requesting focus, which a non-focusable view would refuse.
 */
package org.welnovel.ui.nearby.ui

import android.content.Context
import android.widget.EditText

class ReplyEditText(private val activity: GreeterInfoActivity, context: Context) : EditText(context) {
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        activity.replyEditText?.setFocusable(true)
        activity.replyEditText?.setFocusableInTouchMode(true)
        activity.replyEditText?.requestFocus()
    }
}
