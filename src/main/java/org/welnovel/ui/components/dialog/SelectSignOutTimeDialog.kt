/*
 * Presents a bottom sheet with four sign-out periods and reports the chosen length in days. All
 * views, colours and click handlers are set up in init, so the sheet is ready as soon as it is
 * constructed. Each option calls delegate.onTypeSelected and then dismisses. Because delegate is
 * lateinit, it must be assigned before the user taps an option; otherwise the click throws.
 */
package org.welnovel.ui.components.dialog

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.LayoutSelectSignoutTimeBinding
import org.welnovel.ui.ActionBar.Theme

class SelectSignOutTimeDialog(context: Context, theme: Int) : BottomSheetDialog(context, theme) {

    /**
     * Inflated with no parent; setContentView in init attaches it to the sheet.
     */
    private var binding = LayoutSelectSignoutTimeBinding.inflate(LayoutInflater.from(context), null, false)

    /**
     * Receives the selected day count; it has to be assigned before any option is tapped.
     */
    lateinit var delegate: SelectDelegate

    init {
        setContentView(binding.root)
        val drawable = GradientDrawable()
        drawable.setColor(Theme.getColor("key_rpm_type_select_bg_color"))
        // cornerRadii takes x/y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners. The first four 14dp values round only the top corners, and the four zeros keep
        // the bottom corners square.
        drawable.cornerRadii = floatArrayOf(AndroidUtilities.dpf2(14f), AndroidUtilities.dpf2(14f),
                AndroidUtilities.dpf2(14f), AndroidUtilities.dpf2(14f),
                0f, 0f, 0f, 0f)
        binding.root.background = drawable
        binding.divider1.setBackgroundColor(Theme.getColor("key_rpm_type_select_divider_color"))
        binding.divider2.setBackgroundColor(Theme.getColor("key_rpm_type_select_divider_color"))
        binding.divider3.setBackgroundColor(Theme.getColor("key_rpm_type_select_divider_color"))
        binding.tv1week.setTextColor(Theme.getColor(Theme.key_day007ee5_nighffffff))
        // format fills the count into the localized pattern. The three- and six-month rows below
        // share the Months_two pattern.
        binding.tv1week.text = LocaleController.getString("Weeks_one", R.string.Weeks_one).format(1)
        binding.tv1month.setTextColor(Theme.getColor(Theme.key_day007ee5_nighffffff))
        binding.tv1month.text = LocaleController.getString("Months_one", R.string.Months_one).format(1)
        binding.tv3month.setTextColor(Theme.getColor(Theme.key_day007ee5_nighffffff))
        binding.tv3month.text = LocaleController.getString("Months_two", R.string.Months_two).format(3)
        binding.tv6month.setTextColor(Theme.getColor(Theme.key_day007ee5_nighffffff))
        binding.tv6month.text = LocaleController.getString("Months_two", R.string.Months_two).format(6)

        binding.tv1week.setOnClickListener {
            // Each row maps to whole days, with a month counted as 30: one week is 7, and three
            // and six months are 90 and 180.
            delegate.onTypeSelected(7)
            dismiss()
        }
        binding.tv1month.setOnClickListener {
            delegate.onTypeSelected(30)
            dismiss()
        }
        binding.tv3month.setOnClickListener {
            delegate.onTypeSelected(90)
            dismiss()
        }
        binding.tv6month.setOnClickListener {
            delegate.onTypeSelected(180)
            dismiss()
        }
    }

    interface SelectDelegate{
        /**
         * ttlDays is one of 7, 30, 90 or 180, as sent by the click handlers above.
         */
        fun onTypeSelected(ttlDays: Int)
    }

}
