/*
 * Draws a rounded white card with a 44dp header band, holding a left title and a right action
 * label, and below it a row with a 32dp status icon and a text line. Callers configure it by
 * chaining setters that each return the cell. setLabel fills the header, then either setStatus or
 * setSign fills the content row. Both of those write the icon visibility and tvText, so the one
 * called last decides what the row shows. onEditClick attaches one action to the right label and
 * to the content row.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.myviews.StatusView

class EditSelfInfoCell(context: Context) : FrameLayout(context) {
    private val tvLLabel = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(Theme.getColor("key_global_general_text_color"))
    }
    private val tvRLabel = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(Theme.getColor("key_global_light_color"))
    }
    private val ivStatus = StatusView(context)
    private val tvText = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
    }

    private val linearLayout = LinearLayout(context)

    init {
        setBackground(
            Theme.createRoundRectDrawable(
                AndroidUtilities.dp(10f), Theme.getColor(
                    "windowBackgroundWhite"
                )
            )
        )
        // The left label is inset 16dp from the start and the right label below is inset 16dp from
        // the end, and both are 44dp tall, so together they form the header band.
        addView(
            tvLLabel,
            LayoutHelper.createFrame(
                LayoutHelper.WRAP_CONTENT, 44f, Gravity.START, 16f, 0f, 0f,
                0f
            )
        )
        addView(
            tvRLabel,
            LayoutHelper.createFrame(
                LayoutHelper.WRAP_CONTENT, 44f, Gravity.END, 0f, 0f, 16f,
                0f
            )
        )

        // The bottom padding of 15dp is the only space below the content row, because the row
        // itself wraps its content.
        linearLayout.setPadding(0, 0, 0, AndroidUtilities.dp(15f))
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.addView(
            ivStatus, LayoutHelper.createLinear(
                32, 32, Gravity.CENTER_VERTICAL,
                0, 3, 16, 3
            )
        )
        linearLayout.addView(tvText, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT, Gravity.CENTER_VERTICAL))
        // The 50dp top margin places the content row just under the 44dp header, and 32dp margins
        // on each side inset it from the card edges.
        addView(linearLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, Gravity.START, 32f, 50f, 32f, 0f))
    }

    fun setLabel(lStr: String, rStr: String): EditSelfInfoCell {
        tvLLabel.text = lStr
        tvRLabel.text = rStr
        return this
    }

    fun setStatus(status: PTRPC2.PT_personalizedStatus?): EditSelfInfoCell {
        // With a status, the icon shows it and the text shows the title that MessagesController
        // gives for the selected account, drawn in the normal text color.
        if (status != null) {
            ivStatus.visibility = View.VISIBLE
            ivStatus.setData(status as TLRPC.UserStatus)

            tvText.text = MessagesController.getInstance(UserConfig.selectedAccount).getPersonalizedStatusTitle(status)
            tvText.gravity = Gravity.CENTER_VERTICAL
            tvText.setTextColor(Theme.getColor("key_global_general_text_color"))
        } else {
            ivStatus.visibility = View.GONE
            tvText.hint = LocaleController.getString("AddStatusHint", R.string.AddStatusHint)
            tvText.gravity = Gravity.CENTER
            tvText.text = ""
            tvText.setHintTextColor(Theme.getColor("key_personalinfo_hint_color"))
        }
        return this
    }

    fun setSign(str: String?): EditSelfInfoCell {
        // The status icon is always hidden here, so the signature text gets the whole row.
        ivStatus.visibility = View.GONE
        tvText.apply {
            // A null signature and an empty one both take this branch, so either shows the
            // centered hint.
            if (str.isNullOrEmpty()) {
                gravity = Gravity.CENTER
                setHintTextColor(Theme.getColor("key_personalinfo_hint_color"))
                hint = LocaleController.getString("AddSignHint", R.string.AddSignHint)
                text = ""
            } else {
                gravity = Gravity.START
                setTextColor(Theme.getColor("key_global_general_text_color"))
                text = str
            }
        }
        return this
    }

    /**
     * Each call replaces the listeners set by an earlier call. The left title and the card
     * background do not react to taps.
     */
    fun onEditClick(action: (() -> Unit)): EditSelfInfoCell {
        tvRLabel.setOnClickListener {
            action()
        }
        linearLayout.setOnClickListener {
            action()
        }
        return this
    }
}
