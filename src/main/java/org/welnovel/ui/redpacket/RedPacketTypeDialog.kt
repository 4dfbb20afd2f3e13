/*
 * Shows a bottom sheet where the user picks one of up to three red packet kinds, and reports the
 * pick through delegate as an integer code. The four-argument constructor inflates the layout and
 * makes visible the options listed in config. It also applies theme colors and localized labels,
 * and wires each option's click to a handler that forwards its code (2, 3 or 4). delegate must be
 * assigned before any option is tapped. hideExclusiveOption can remove the exclusive option after
 * construction.
 */
package org.welnovel.ui.redpacket

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.RedPacketTypeBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.redpacket.jsondata.RedPacketTypeJsonData

class RedPacketTypeDialog : BottomSheetDialog {

    private lateinit var binding: RedPacketTypeBinding
    /**
     * Receives the chosen code; because it is lateinit, a tap before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: TypeSelectListener

    interface TypeSelectListener {
        fun onTypeSelected(type: Int)
    }

    /**
     * Leaves binding uninitialized, so hideExclusiveOption only works on dialogs built with the
     * four-argument constructor.
     */
    constructor(context: Context) : super(context)

    constructor(context: Context, themeRes: Int, config: ArrayList<RedPacketTypeJsonData>, canPrivateChat: Boolean) : super(context, themeRes) {
        val inflater = LayoutInflater.from(context)
        binding = RedPacketTypeBinding.inflate(inflater, null, false)
        setContentView(binding.root)

        val radius = AndroidUtilities.dp(14f).toFloat()

        val gradientDrawable = GradientDrawable().apply {
            setColor(Theme.getColor("key_rpm_type_select_bg_color"))
            // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so
            // only the two top corners round by 14dp and the bottom edge stays square.
            setCornerRadii(floatArrayOf(
                    radius, radius,
                    radius, radius,
                    0f, 0f,
                    0f, 0f
            ))
        }
        binding.root.background = gradientDrawable


        // 2 = common, 3 = lucky, 4 = exclusive
        config.forEach {
            // Common and lucky entries only switch options on, so an option whose type is absent
            // from config keeps whatever visibility the layout gives it. Unknown types are
            // ignored, and duplicate entries just repeat the same setting.
            when (it.type) {
                2 -> {
                    binding.commonType.visibility = View.VISIBLE
                }
                3 -> {
                    binding.luckyType.visibility = View.VISIBLE
                }
                4 -> {
                    // Exclusive needs canPrivateChat as well as a config entry; with false it is
                    // set to GONE even when listed.
                    binding.exclusiveType.visibility = if (canPrivateChat) View.VISIBLE else View.GONE
                }
            }
        }

        binding.commonType.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"))
        binding.luckyType.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"))
        binding.exclusiveType.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"))

        binding.dividerTop.setBackgroundColor(Theme.getColor("key_rpm_type_select_divider_color"))
        binding.dividerBottom.setBackgroundColor(Theme.getColor("key_rpm_type_select_divider_color"))

        binding.commonType.text = LocaleController.getString("CurrentCommonType", R.string.CurrentCommonType)
        binding.luckyType.text = LocaleController.getString("CurrentLuckyType", R.string.CurrentLuckyType)
        binding.exclusiveType.text = LocaleController.getString("CurrentExclusiveType", R.string.CurrentExclusiveType)

        binding.commonType.setOnClickListener { onCommonClicked(it) }
        binding.luckyType.setOnClickListener { onLuckyClicked(it) }
        binding.exclusiveType.setOnClickListener { onExclusiveClicked(it) }

    }

    private fun onCommonClicked(view: View) {
        delegate.onTypeSelected(2)
    }

    private fun onLuckyClicked(view: View) {
        delegate.onTypeSelected(3)
    }

    private fun onExclusiveClicked(view: View) {
        delegate.onTypeSelected(4)
    }

    fun hideExclusiveOption() {
        binding.exclusiveType.visibility = View.GONE
    }

}
