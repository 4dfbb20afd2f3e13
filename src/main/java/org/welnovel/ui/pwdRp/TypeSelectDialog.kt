/*
 * Shows a bottom sheet with three tappable text options and reports the tapped one to a listener
 * as a position from 0 to 2. In the constructor the sheet is built from a view binding, given a
 * background with rounded top corners and theme colors, and wired to its click handlers. Callers
 * set the first two labels through setItems and must assign delegate before any tap.
 */
package org.welnovel.ui.pwdRp

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.DialogTypeSelectBinding
import org.welnovel.ui.ActionBar.Theme

class TypeSelectDialog(context: Context) : BottomSheetDialog(context, R.style.BottomDialogStyle) {

    interface OptionSelectListener {
        fun onOptionSelected(position: Int)
    }

    /**
     * lateinit means a tap before this is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var delegate: OptionSelectListener

    /**
     * This initializer runs before the init block because it is declared first, so binding is
     * ready when setContentView uses it.
     */
    private val binding = DialogTypeSelectBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        setContentView(binding.root)
        val drawable = GradientDrawable()
        drawable.setColor(Theme.getColor("key_rpm_type_select_bg_color"))
        // The eight values are x/y radius pairs for the top-left, top-right, bottom-right and
        // bottom-left corners, so only the top two corners are rounded, by 14 dp.
        drawable.cornerRadii = floatArrayOf(AndroidUtilities.dpf(14f).toFloat(), AndroidUtilities.dpf(14f).toFloat(), AndroidUtilities.dpf(14f).toFloat(), AndroidUtilities.dpf(14f).toFloat(),
            0f, 0f, 0f, 0f)
        binding.root.background = drawable

        binding.firstOption.visibility = View.VISIBLE
        binding.secondOption.visibility = View.VISIBLE

        binding.firstOption.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"))
        binding.secondOption.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"))
        binding.thirdOption.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"))

        binding.firstDivider.setBackgroundColor(Theme.getColor("key_rpm_type_select_divider_color"))
        binding.secondDivider.setBackgroundColor(Theme.getColor("key_rpm_type_select_divider_color"))

        binding.firstOption.setOnClickListener(::onFirstOptionClick)
        binding.secondOption.setOnClickListener(::onSecondOptionClick)
        binding.thirdOption.setOnClickListener(::onThirdOptionClick)
    }

    private fun onFirstOptionClick(view: View) {
        delegate.onOptionSelected(0)
    }

    private fun onSecondOptionClick(view: View) {
        delegate.onOptionSelected(1)
    }

    private fun onThirdOptionClick(view: View) {
        delegate.onOptionSelected(2)
    }

    /**
     * Only the first two labels are set here; the third option keeps the text from its layout.
     */
    fun setItems(item1: String, item2: String) {
        binding.firstOption.text = item1
        binding.secondOption.text = item2
    }

}
