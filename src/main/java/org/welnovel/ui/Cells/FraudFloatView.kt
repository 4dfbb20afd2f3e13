/*
 * Shows a fraud warning as a floating panel with a message, a close button and an optional report
 * button, inflated from a view binding. An alert must be bound through bindFraud or setFraudAlert
 * before a close click does anything. The close handler reads the stored alert, asks
 * MessagesController2 to close it, and passes the returned alert to the caller. The remaining
 * setters adjust the message text and its look.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController2
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ViewFraudFloatBinding
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

class FraudFloatView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseFloatView(context, attrs, defStyleAttr) {

    // The alert bound last; null until bindFraud runs, and read by the close handler when clicked.
    private var fraud: PTRPC2.FraudAlert? = null

    private val binding: ViewFraudFloatBinding

    init {
        binding = ViewFraudFloatBinding.inflate(LayoutInflater.from(context), null, false)
        // The inflated layout spans the full width and sits at the bottom of this frame.
        addView(binding.root, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        binding.messageText.setTextColor(Theme.getColor("key_global_general_text_color"))
        binding.closeButton.setColorFilter(PorterDuffColorFilter(Theme.getColor("chat_topPanelClose"), PorterDuff.Mode.MULTIPLY))
        binding.reportButton.text = LocaleController.getString("Report", R.string.Report)
        binding.reportButton.setTextColor(Theme.getColor(Theme.key_black))
        // Color.argb(51, 0, 0, 0) is black at 51 of 255 alpha, about 20 percent.
        binding.reportButton.background = Theme.createRoundStrokeDrawable(
                AndroidUtilities.dp2(11F),
                Color.argb(51, 0, 0, 0),
                AndroidUtilities.dp(1F),
                Color.WHITE)
    }

    /**
     * 相对居中
     */
    fun centerMessage() {
        binding.messageText.gravity = Gravity.CENTER
    }

    fun hideCloseButton() {
        binding.closeButton.visibility = View.GONE
    }

    // Sets a new click handler on each call, even when the button is hidden.
    fun setReportButton(visible: Boolean, call: () -> Unit) {
        binding.reportButton.visibility = if (visible) View.VISIBLE else View.GONE
        binding.reportButton.setOnClickListener(fun(_: View) {
            call()
        })
    }

    fun setOnCloseListener(onClose: (PTRPC2.FraudAlert) -> Unit) {
        binding.closeButton.setOnClickListener(fun(_: View) {
            // Copied to a local because a mutable property can't be smart-cast after the null
            // check.
            val fraud = this.fraud
            if (fraud != null) {
                // The channel id is negated before getInputPeer, and the callback treats the first
                // result element as the updated alert.
                MessagesController2.getInstance().closeFraudAlert(fraud.id, MessagesController2.getInstance().getInputPeer(-fraud.peer.channel_id)) { os -> onClose.invoke(os[0] as PTRPC2.FraudAlert) }
            }
        })
    }

    fun bindFraud(fraud: PTRPC2.FraudAlert) {
        this.fraud = fraud
        binding.messageText.text = fraud.message
    }

    /**
     * Shows an alert as the server's fraud check gives it (MessagesController.loadFraudAlert).
     */
    fun setFraudAlert(alert: TlObjects.FraudAlert) {
        // Copies the four fields into the PTRPC2 type that bindFraud and the close handler work
        // with.
        val fraud = PTRPC2.FraudAlert()
        fraud.id = alert.id
        fraud.message = alert.message
        fraud.peer = alert.peer
        fraud.type = alert.type
        bindFraud(fraud)
    }

    fun setMessage(message: String) {
        binding.messageText.text = message
    }

    fun setMessageColor(color: Int) {
        binding.messageText.setTextColor(color)
    }

    fun setMessageSize(size: Float) {
        binding.messageText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
    }

}
