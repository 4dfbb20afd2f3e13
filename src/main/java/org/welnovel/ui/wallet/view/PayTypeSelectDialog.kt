/*
 * Shows a 270dp-wide dialog listing payment types in a RecyclerView and reports the type the user
 * picks. The adapter is built at construction from currentSelectTypes and this dialog, and
 * onItemClick forwards the item's type to delegate and then closes the dialog. Profile supplies
 * the theme-dependent close icon and title colour to the data-binding layout. binding is only
 * assigned in onCreate, so it must not be read before the dialog has been created.
 */
package org.welnovel.ui.wallet.view

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import com.blankj.utilcode.util.ResourceUtils

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.DialogPayTypeSelectBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.adapter.BuyCoinPayType
import org.welnovel.ui.wallet.adapter.DialogPayTypeSelectAdapter
import org.welnovel.ui.wallet.adapter.ItemDialogPayTypeSelectVm

class PayTypeSelectDialog(context:Context,val currentSelectTypes:ArrayList<BuyCoinPayType>): Dialog(context){
    lateinit var binding:DialogPayTypeSelectBinding
    var mAdapter=DialogPayTypeSelectAdapter(currentSelectTypes,this)
    var delegate:PayTypeSelectDialogDelegate?=null

    /**
     * Values are read once when Profile is constructed in onCreate, so a theme change while the
     * dialog is open does not update them.
     */
    inner class Profile {
        val closeIcon: Drawable = if (Theme.isDarkTheme())  ResourceUtils.getDrawable(R.drawable.icon_buycoins_close_white)
    else ResourceUtils.getDrawable(R.drawable.icon_buycoins_close)
        val titleTextColor = Theme.getColor(
        "key_buy_coin_main_text"
    )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both the window and its decor view are made transparent so only the rounded background
        // set on the root at the end of onCreate is visible.
        window?.let {
            it.setBackgroundDrawable(ColorDrawable(0))
        }
        window?.decorView?.let {
            it.setBackgroundColor(0)
        }
        // The width is 270dp converted to pixels; the modified attributes must be assigned back to
        // the window for the size to take effect.
        val attributes = window?.attributes
        attributes?.width = AndroidUtilities.dp(270f)
        attributes?.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window?.attributes = attributes

        binding = DialogPayTypeSelectBinding.inflate(LayoutInflater.from(context))
        binding.profile=Profile()
        setContentView(binding.root)

        binding.payTypeList.apply {
            layoutManager=LinearLayoutManager(context)
            adapter=mAdapter
        }


        binding.closeImg.setOnClickListener {
            dismiss()
        }
        // Uses the default corner of 10 px with no stroke.
        binding.root.background=
            gradientDrawable(Theme.getColor("key_white_black_text_color"))
    }

    /**
     * With no delegate set the selection is dropped, but the dialog still closes.
     */
    fun onItemClick(itemVm:ItemDialogPayTypeSelectVm){
        delegate?.onSelected(itemVm.type)
        dismiss()
    }

    interface PayTypeSelectDialogDelegate {
        fun onSelected(type: BuyCoinPayType)
    }
}
