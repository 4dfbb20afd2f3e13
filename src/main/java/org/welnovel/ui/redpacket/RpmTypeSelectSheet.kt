/*
 * Builds a bottom sheet listing the red packet types that the server config offers, and reports
 * the chosen type code through SelectDelegate. The constructor that takes config inflates the
 * layout and rounds its top corners. It then reveals rows for types 2, 3 and 4 as they appear in
 * config, showing 4 only when private chat is allowed. Finally it applies theme colours and
 * localized labels and wires each row's click to the delegate. The delegate must be assigned
 * before any row is tapped, and update() can later hide the exclusive row.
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
import org.welnovel.messenger.databinding.LayoutRpmTypeSelectBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.redpacket.jsondata.RpmTypeData

class RpmTypeSelectSheet : BottomSheetDialog {

    /**
     * Late-initialized and read directly by the click listeners, so a tap before assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var delegate: SelectDelegate
    private lateinit var binding: LayoutRpmTypeSelectBinding

    constructor(context: Context) : super(context)

    constructor(
        context: Context,
        theme: Int,
        config: ArrayList<RpmTypeData>,
        canPrivateChat: Boolean
    ) : super(context, theme) {

        val inflate = LayoutInflater.from(context)

        binding = LayoutRpmTypeSelectBinding.inflate(inflate, null, false)


        setContentView(binding.root)

        val drawable = GradientDrawable()
        drawable.setColor(Theme.getColor("key_rpm_type_select_bg_color"))
        // Radii come in x/y pairs for top-left, top-right, bottom-right and bottom-left, so only
        // the two top corners get a 14dp radius and the bottom edge stays square.
        drawable.cornerRadii = floatArrayOf(
            AndroidUtilities.dpf2(14f), AndroidUtilities.dpf2(14f),
            AndroidUtilities.dpf2(14f), AndroidUtilities.dpf2(14f),
            0f, 0f, 0f, 0f
        )
        binding.root.background = drawable

        // Show only the packet types offered by the server config
        config.forEach { data ->
            when (data.type) {
                2 -> {
                    binding.typeNormal.visibility = View.VISIBLE
                }
                3 -> {
                    binding.typeLuck.visibility = View.VISIBLE
                }
                4 -> {
                    // Type 4 is hidden when private chat is not allowed, even though config lists
                    // it; types absent from config keep whatever visibility the layout gives them.
                    if (canPrivateChat) {
                        binding.typeExclusive.visibility = View.VISIBLE
                    } else {
                        binding.typeExclusive.visibility = View.GONE
                    }
                }
            }
        }
        binding.typeNormal.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"))
        binding.typeLuck.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"))
        binding.typeExclusive.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"))

        binding.divider1.setBackgroundColor(Theme.getColor("key_rpm_type_select_divider_color"))
        binding.divider2.setBackgroundColor(Theme.getColor("key_rpm_type_select_divider_color"))

        binding.typeNormal.text = LocaleController.getString("CurrentCommonType", R.string.CurrentCommonType)
        binding.typeLuck.text = LocaleController.getString("CurrentLuckyType", R.string.CurrentLuckyType)
        binding.typeExclusive.text = LocaleController.getString("CurrentExclusiveType", R.string.CurrentExclusiveType)

        // Each row reports the same code it was matched on above: 2 for normal, 3 for lucky, 4 for
        // exclusive.
        binding.typeNormal.setOnClickListener {
            delegate.onRpmTypeSelected(2)
        }
        binding.typeLuck.setOnClickListener {
            delegate.onRpmTypeSelected(3)
        }
        binding.typeExclusive.setOnClickListener {
            delegate.onRpmTypeSelected(4)
        }
    }

    /**
     * Hides the exclusive row whatever config or canPrivateChat said at construction.
     */
    fun update() {
        binding.typeExclusive.visibility = View.GONE
    }

    interface SelectDelegate {
        fun onRpmTypeSelected(type: Int)
    }

}
