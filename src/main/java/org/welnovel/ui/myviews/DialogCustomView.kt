/*
 * Builds the body of a themed dialog from custom_dialog_layout, with a title, a message, an
 * optional checkbox and either the paired buttons or a single OK button. The view stores the
 * listeners passed to setCancel and setOk. The click handlers set in init forward to whichever
 * listener is stored when the click happens, so the setters work before or after the view is
 * shown. Most setters return this so calls can be chained. onCancel and onOk fire the same
 * listeners without a click.
 */
package org.welnovel.ui.myviews

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.Callback

class DialogCustomView(context: Context) : FrameLayout(context) {

    private var context_: Context? = null
    /**
     * Both listeners are nullable, and a click with no listener set does nothing.
     */
    private var onCancel: View.OnClickListener? = null
    private var onOk: View.OnClickListener? = null

    private val title: TextView
    private val message: TextView
    private val checkBox: CompoundButton
    private val cancelBtn: TextView
    private val okBtn: TextView
    /**
     * onlyOkButton hides controlLayout1 and shows this button instead. It shares its text,
     * listener, colour and enabled state with okBtn.
     */
    private val okBtnOnly: TextView
    private val controlLayout1: View
    private val divider: View
    private val divider2: View

    init {
        context_ = context
        View.inflate(context, R.layout.custom_dialog_layout, this)
        title = findViewById(R.id.title)
        message = findViewById(R.id.message)
        checkBox = findViewById(R.id.checkBox)
        cancelBtn = findViewById(R.id.cancelBtn)
        okBtn = findViewById(R.id.okBtn)
        okBtnOnly = findViewById(R.id.okBtnOnly)
        controlLayout1 = findViewById(R.id.controlLayout1)
        divider = findViewById(R.id.divider)
        divider2 = findViewById(R.id.divider2)
        title.setTextColor(Theme.getColor("dialogTextBlack"))
        message.setTextColor(Theme.getColor("dialogTextBlack"))
        checkBox.setTextColor(Theme.getColor("dialogTextBlack"))
        // The checkbox starts hidden, so showCheckBox must be called to display it.
        checkBox.visibility = View.GONE
        cancelBtn.setTextColor(Theme.getColor("dialogButton"))
        okBtnOnly.setTextColor(Theme.getColor("key_global_light_color"))
        okBtn.setTextColor(Theme.getColor("key_global_light_color"))

        divider.setBackgroundColor(Theme.getColor("divider"))
        divider2.setBackgroundColor(Theme.getColor("divider"))
        // The listener field is read at click time rather than captured here, so later setCancel
        // or setOk calls take effect.
        cancelBtn.setOnClickListener {
            onCancel?.onClick(it)
        }
        okBtn.setOnClickListener {
            onOk?.onClick(it)
        }
        okBtnOnly.setOnClickListener {
            onOk?.onClick(it)
        }
    }

    /**
     * No method makes controlLayout1 visible again, so the switch to the single button is one-way
     * for a given view.
     */
    fun onlyOkButton(): DialogCustomView {
        controlLayout1.visibility = View.GONE
        okBtnOnly.visibility = View.VISIBLE
        return this
    }

    fun setMessageGravity(gravity: Int): DialogCustomView {
        message.gravity = gravity
        return this
    }

    fun setCheckBoxGravity(gravity: Int) {
        checkBox.let {
            // The cast assumes the checkbox's params are LinearLayout.LayoutParams; any other
            // params type throws ClassCastException. The left margin is also reset to 0.
            val params = it.layoutParams as LinearLayout.LayoutParams
            params.gravity = gravity
            params.leftMargin = 0
        }

    }

    fun setTitle(text: CharSequence?): DialogCustomView {
        // Null or empty text hides the title instead of leaving an empty row. For example,
        // setTitle("") leaves it GONE.
        if (text.isNullOrEmpty()) {
            title.visibility = View.GONE
        } else {
            title.visibility = View.VISIBLE
            title.text = text
        }
        return this
    }


    fun setMessage(text: CharSequence?, needCenter: Boolean = false): DialogCustomView {
        if (text.isNullOrEmpty()) {
            message.visibility = View.GONE
        } else {
            message.visibility = View.VISIBLE
            message.text = text
        }
        // needCenter can only force CENTER. Passing false keeps whatever gravity setMessageGravity
        // set earlier.
        if (needCenter) {
            message.gravity = Gravity.CENTER
        }
        return this
    }

    fun setCancel(text: CharSequence, onClickListener: View.OnClickListener?): DialogCustomView {
        onCancel = onClickListener
        cancelBtn.text = text
        return this
    }

    /**
     * One text and one listener feed both OK buttons, so calling onlyOkButton does not change what
     * OK says or does.
     */
    fun setOk(text: CharSequence, onClickListener: View.OnClickListener?): DialogCustomView {
        onOk = onClickListener
        okBtn.text = text
        okBtnOnly.text = text
        return this
    }

    /**
     * Each call replaces the previous checked-change listener. A null callback still installs a
     * listener, which ignores changes. Changing the state through checkBosIsCheck also fires this
     * listener.
     */
    fun setCheckBoxCallback(callback: Callback?) {
        checkBox.setOnCheckedChangeListener { _, isChecked ->
            callback?.callback(isChecked)
        }
    }

    fun checkBosIsCheck(value: Boolean) {
        checkBox.isChecked = value
    }

    fun showCheckBox() {
        checkBox.visibility = View.VISIBLE
    }

    fun goneCheckBox() {
        checkBox.visibility = View.GONE
    }

    fun setCheckBoxText(text: CharSequence) {
        checkBox.text = text
    }

    fun setOkBtnDisable() {
        // Both okBtn and okBtnOnly are toggled together.
        okBtn.isEnabled = false
        okBtnOnly.isEnabled = false
    }

    fun setOkBtnEnable() {
        okBtn.isEnabled = true
        okBtnOnly.isEnabled = true
    }

    fun setOkTextColor(color: Int): DialogCustomView {
        okBtn.setTextColor(color)
        okBtnOnly.setTextColor(color)
        return this
    }

    fun setCancelTextColor(color: Int): DialogCustomView {
        cancelBtn.setTextColor(color)
        return this
    }

    /**
     * The stored listener receives this whole view as its View argument rather than a button, so
     * it cannot tell the source from the argument.
     */
    fun onCancel() {
        onCancel?.onClick(this)
    }

    fun onOk() {
        onOk?.onClick(this)
    }

}
