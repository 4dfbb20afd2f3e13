/*
 * Builds a rounded card with a top band of a left label and right action text, and below it a
 * horizontal container holding a status icon and a text line. Each setter returns the cell so
 * calls can be chained. setSignature and setStatus both write the same text view and the status
 * icon's visibility, so the last one called decides what the lower line shows.
 */
package org.welnovel.ui.Cells

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController2
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.myviews.StatusView

class ProfileStatusCell(context: Context) : FrameLayout(context) {

    /**
     * A 16dp label in the general text color.
     */
    private val leftText: TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(Theme.getColor("key_global_general_text_color"))
    }

    /**
     * A 16dp action text in the light color; it is clickable through setOnActionClick.
     */
    private val rightText: TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16f)
        gravity = Gravity.CENTER_VERTICAL
        setTextColor(Theme.getColor("key_global_light_color"))
    }

    private val statusView: StatusView = StatusView(context)

    /**
     * Shared by setSignature and setStatus, so each setter fully sets gravity, text and color for
     * its own case.
     */
    private val signText: TextView = TextView(context).apply {
        setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
    }

    private val container: LinearLayout = LinearLayout(context)

    init {
        background =
            Theme.createRoundRectDrawable(AndroidUtilities.dp(10f), Theme.getColor("windowBackgroundWhite"))
        // Both texts share a 44dp-high band and sit at START and END with 16dp side margins.
        addView(leftText, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 44.0f, Gravity.START, 16.0f, 0.0f, 0.0f, 0.0f))
        addView(rightText, LayoutHelper.createFrame(ViewGroup.LayoutParams.WRAP_CONTENT, 44.0f, Gravity.END, 0.0f, 0.0f, 16.0f, 0.0f))
        container.setPadding(0, 0, 0, AndroidUtilities.dp(15f))
        container.setOrientation(LinearLayout.HORIZONTAL)
        // A 32x32 status icon with 16dp spacing before the text.
        container.addView(statusView, LayoutHelper.createLinear(32, 32, Gravity.CENTER_VERTICAL, 0, 3, 16, 3))
        container.addView(signText, LayoutHelper.createLinear(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER_VERTICAL))
        // The container begins 50dp from the top, below the 44dp band, with 32dp side margins.
        addView(container, LayoutHelper.createFrame(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT.toFloat(),
            Gravity.START, 32f, 50f, 32f, 0f))
    }

    /**
     * The right text and the lower container run the same action. A later call replaces both
     * listeners.
     */
    fun setOnActionClick(action: () -> Unit): ProfileStatusCell {
        rightText.setOnClickListener {
            action.invoke()
        }
        container.setOnClickListener {
            action.invoke()
        }
        return this
    }

    fun setLeftRightText(lStr: String, rStr: String): ProfileStatusCell {
        leftText.text = lStr
        rightText.text = rStr
        return this
    }

    /**
     * The status icon is always hidden here, even when a signature is set.
     */
    fun setSignature(str: String?): ProfileStatusCell {
        statusView.visibility = GONE
        signText.apply {
            if (str.isNullOrEmpty()) {
                gravity = Gravity.CENTER
                setHintTextColor(Theme.getColor("key_personalinfo_hint_color"))
                hint = LocaleController.getString("AddSignHint", R.string.AddSignHint)
                // The text is cleared because a TextView shows its hint only while the text is
                // empty.
                text = ""
            }
            else {
                gravity = Gravity.START
                setTextColor(Theme.getColor("key_global_general_text_color"))
                text = str
            }
        }
        return this
    }

    /**
     * A non-null status shows its icon and the text from formatStatus. Null hides the icon and
     * shows the centered AddStatusHint placeholder.
     */
    fun setStatus(status: TlObjects.StickerSetInfo?): ProfileStatusCell {
        if (status != null) {
            statusView.visibility = View.VISIBLE
            statusView.applyStatus(status)
            signText.apply {
                text = MessagesController2.getInstance(UserConfig.selectedAccount).formatStatus(status)
                gravity = Gravity.CENTER_VERTICAL
                setTextColor(Theme.getColor("key_global_general_text_color"))
            }
        }
        else {
            statusView.visibility = View.GONE
            signText.apply {
                hint = LocaleController.getString("AddStatusHint", R.string.AddStatusHint)
                gravity = Gravity.CENTER
                text = ""
                setHintTextColor(Theme.getColor("key_personalinfo_hint_color"))
            }
        }
        return this
    }
}
