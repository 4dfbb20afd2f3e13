/*
 * Shows a bottom sheet where the user picks a red packet type, offering only the types listed in
 * the given currency config and reporting the choice through a listener. The main constructor
 * inflates the layout, styles it from the theme, sets localized labels and wires each row to send
 * its type code to delegate.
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
import org.welnovel.messenger.databinding.RpmTypeSelectBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.redpacket.jsondata.RpmCurrency

class TypeSelectDialog : BottomSheetDialog {
    private lateinit var binding: RpmTypeSelectBinding
    /**
     * Must be assigned before the user taps any row, because each click handler calls it directly.
     */
    lateinit var delegate: OnTypeSelectedListener


    constructor(context: Context) : super(context)
    constructor(context: Context, theme: Int, config : ArrayList<RpmCurrency>,canPrivateChat:Boolean) : super(context, theme) {
        val inflater = LayoutInflater.from(context)
        binding = RpmTypeSelectBinding.inflate(inflater, null, false)
        setContentView(binding.root)
        var gd = GradientDrawable()
        gd.setColor(Theme.getColor("key_rpm_type_select_bg_color"))
        // The array holds eight values, one x/y pair per corner, starting top-left and going
        // clockwise, so the top two corners round by 14dp and the bottom two stay square.
        gd.cornerRadii = floatArrayOf(AndroidUtilities.dp(14f).toFloat(),AndroidUtilities.dp(14f).toFloat(),AndroidUtilities.dp(14f).toFloat(),AndroidUtilities.dp(14f).toFloat(),0f,0f,0f,0f)
        binding.root.background = gd


        // Packet types: 2 common, 3 lucky, 4 exclusive
        config.forEach {
            // Codes not matched here change nothing, and a row is only made visible when some
            // config entry carries its code.
            when(it.type){
                2 ->{
                    binding.typeNormal.visibility = View.VISIBLE
                }
                3 ->{
                    binding.typeLuck.visibility = View.VISIBLE
                }
                4 ->{
                    // Exclusive packets also need private chat to be allowed; without it the row
                    // is removed even when the config lists it.
                    if(canPrivateChat){
                        binding.typeExclusive.visibility =  View.VISIBLE
                    }else{
                        binding.typeExclusive.visibility =  View.GONE
                    }
                }
            }
        }

        binding.typeNormal.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"))
        binding.typeLuck.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"))
        binding.typeExclusive.setTextColor(Theme.getColor("key_chat_potato_rpm_event_text_color"))

        binding.divider1.setBackgroundColor(Theme.getColor("key_rpm_type_select_divider_color"))
        binding.divider2.setBackgroundColor(Theme.getColor("key_rpm_type_select_divider_color"))

        binding.typeNormal.text = LocaleController.getString("CurrentCommonType",R.string.CurrentCommonType)
        binding.typeLuck.text = LocaleController.getString("CurrentLuckyType",R.string.CurrentLuckyType)
        binding.typeExclusive.text = LocaleController.getString("CurrentExclusiveType",R.string.CurrentExclusiveType)

        binding.typeNormal.setOnClickListener {
            delegate.onTypeSelected(2)
        }

        binding.typeLuck.setOnClickListener {
            delegate.onTypeSelected(3)
        }

        binding.typeExclusive.setOnClickListener {
            delegate.onTypeSelected(4)
        }

    }

    /**
     * Lets the caller drop the exclusive row after construction, whatever the config or
     * private-chat flag said, using the binding inflated by the full constructor.
     */
    fun hideExclusiveType(){
        binding.typeExclusive.visibility = View.GONE
    }

    interface OnTypeSelectedListener {
        fun onTypeSelected(type:Int)
    }
}
