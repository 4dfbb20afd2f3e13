/*
 * Lets the user pick buy-coin pay types from a bottom sheet. The dialog and its adapter share the
 * payTypes list, and each tap sets the selected flags in place. After every change doneEnable is
 * recomputed, and the layout binding reads it to enable Done. Colors and drawables come from
 * Profile, which the binding also reads.
 */
package org.welnovel.ui.wallet.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.BottomSheetListSelectLayoutBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.adapter.BuyCoinPayType
import org.welnovel.ui.wallet.adapter.ItemSelectPayTypeVm
import org.welnovel.ui.wallet.adapter.PayTypeSelectListAdapter

/**
 * Bottom sheet listing the buy-coin pay types with a check box each. With isSingleSelect a checked
 * type unchecks the others. Done hands the whole list, with its selected flags, to the delegate.
 */
class BuyCoinPayTypeSelectBottomDialog(
    context: Context,
    theme: Int,
    var payTypes: MutableList<BuyCoinPayType>
) : BottomSheetDialog(context, theme) {

    interface SelectDelegate {
        /**
         * Receives the dialog's own payTypes list, not a copy.
         */
        fun onSelected(payTypeList: MutableList<BuyCoinPayType>)
    }

    /**
     * Changing it does not clear types that are already checked.
     */
    var isSingleSelect = false
    /**
     * Starts true, but init sets it from payTypes at once.
     */
    val doneEnable = ObservableBoolean(true)
    private var delegate: SelectDelegate? = null
    private val adapter: PayTypeSelectListAdapter

    /**
     * Declared before init so it is already built when the binding reads it. Theme colors are
     * read once, at construction.
     */
    val profile = Profile()

    inner class Profile {
        val mainTextColor = Theme.getColor("key_buy_coin_main_text")

        val containerRoundBg =
            BuyCoinDrawables.createRoundedDrawable(Theme.getColor("key_buy_coin_container_bg"))

        // The first four radius values are 14 dp and the last four are 0.
        val bgDrawable = BuyCoinDrawables.createCornerDrawable(
            floatArrayOf(
                AndroidUtilities.dp(14f).toFloat(),
                AndroidUtilities.dp(14f).toFloat(),
                AndroidUtilities.dp(14f).toFloat(),
                AndroidUtilities.dp(14f).toFloat(),
                0f,
                0f,
                0f,
                0f
            ),
            Theme.getColor("key_bottom_dialog_bg")
        )

        val typeListContainerBg = Theme.getColor("key_pay_select_list_container_bg")

        // Enabled and disabled states get separate colors, following doneEnable through the
        // binding.
        val doneTextColor = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ), intArrayOf(
                Theme.getColor("key_pay_select_done_text_enable"),
                Theme.getColor("key_pay_select_done_text_disable")
            )
        )

        // Picked by the theme in use when the dialog is built.
        val closeIcon: Drawable? =
            ApplicationLoader.instance.context
                .getDrawable(if (Theme.isDarkTheme()) R.drawable.icon_buycoins_close_white else R.drawable.icon_buycoins_close)

        val dividerColor = Theme.getColor("key_buy_coin_pay_type_divider")
    }

    /**
     * Inflated without a parent; setContentView in init attaches it.
     */
    private val binding: BottomSheetListSelectLayoutBinding = BottomSheetListSelectLayoutBinding.inflate(LayoutInflater.from(context), null, false)

    init {
        binding.profile = profile
        binding.self = this
        // The adapter is built over the same list the dialog changes, so its rows show the flags
        // set here.
        adapter = PayTypeSelectListAdapter(payTypes, this)
        binding.selectListView.layoutManager = LinearLayoutManager(context)
        binding.selectListView.adapter = adapter
        // Done reflects any preselected types before the sheet is shown.
        updateDoneEnable()
        setContentView(binding.root)
    }

    override fun setTitle(title: CharSequence?) {
        // Writes to the layout's own title view, not the dialog window title.
        binding.title.text = title
    }

    fun setDelegate(delegate: SelectDelegate) {
        this.delegate = delegate
    }

    /**
     * A tap on a row flips its check box.
     */
    fun onItemClick(itemVm: ItemSelectPayTypeVm?) {
        itemVm ?: return
        onItemClick(!itemVm.type.selected, itemVm)
    }

    /**
     * In single-select mode, checking B while A is checked clears every flag and then sets B.
     * Unchecking only clears that item, even in single-select mode, so the list can end with
     * nothing checked and Done disabled.
     */
    fun onItemClick(checked: Boolean, itemVm: ItemSelectPayTypeVm?) {
        itemVm ?: return
        if (checked && isSingleSelect) {
            payTypes.forEach { it.selected = false }
        }
        itemVm.type.selected = checked
        // Every row is redrawn because, in single-select mode, any row may have changed.
        adapter.notifyDataSetChanged()
        updateDoneEnable()
    }

    fun onComplete() {
        // With no delegate set, Done only dismisses.
        delegate?.onSelected(payTypes)
        dismiss()
    }

    // Done is enabled only while at least one type is checked.
    private fun updateDoneEnable() {
        doneEnable.set(payTypes.any { it.selected })
    }
}
