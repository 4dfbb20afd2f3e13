package org.welnovel.ui.wallet.view

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.pwdRp.PwdRpHistoryItem
import org.welnovel.messenger.pwdRp.PwdRpReceiveUser
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper

/**
 * One row of a password red packet list: name and date on the left, amount on the right and a
 * status line under it (best luck for a receiver, expired or received count for a sent packet).
 */
class RedPacketDetailCell(context: Context) : FrameLayout(context) {

    private val nameText = createText(context, 15f, "windowBackgroundWhiteBlackText")
    private val dateText = createText(context, 12f, "windowBackgroundWhiteGrayText")
    private val amountText = createText(context, 15f, "windowBackgroundWhiteBlackText")
    private val statusText = createText(context, 12f, "windowBackgroundWhiteGrayText")

    init {
        addView(nameText, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.START or Gravity.TOP, 16f, 7f, 16f, 0f))
        addView(dateText, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.START or Gravity.BOTTOM, 16f, 0f, 16f, 7f))
        addView(amountText, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.END or Gravity.TOP, 16f, 7f, 16f, 0f))
        addView(statusText, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.END or Gravity.BOTTOM, 16f, 0f, 16f, 7f))
    }

    /**
     * A receiver of a packet; bestluck 1 marks the largest share.
     */
    fun setData(user: PwdRpReceiveUser, currency: String) {
        nameText.text = user.name
        dateText.text = LocaleController.formatDate(user.date)
        amountText.text = "${user.number} $currency"
        statusText.text = if (user.bestluck == 1) LocaleController.getString(R.string.PwdRpRecvLucky) else ""
    }

    /**
     * A packet of the history; type 1 is a sent packet, which also shows its state.
     */
    fun setData(item: PwdRpHistoryItem, type: Int) {
        nameText.text = item.name
        dateText.text = LocaleController.formatDate(item.time)
        amountText.text = "${item.amount} ${item.coin_type}"
        statusText.text = when {
            type != 1 -> ""
            item.isExpired() -> LocaleController.getString(R.string.PwdRpStatusExpire1)
            else -> "${item.totalnum - item.remainnum}/${item.totalnum}"
        }
    }

    private fun createText(context: Context, size: Float, colorKey: String): TextView {
        val textView = TextView(context)
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, size)
        textView.setTextColor(Theme.getColor(colorKey))
        textView.setSingleLine(true)
        return textView
    }
}
