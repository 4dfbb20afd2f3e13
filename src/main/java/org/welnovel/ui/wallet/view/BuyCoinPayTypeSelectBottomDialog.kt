package org.welnovel.ui.wallet.view

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.BuyCoinPayTypeBinding
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.adapter.BuyCoinItemViewModel
import org.welnovel.ui.wallet.adapter.PayMethod
import org.welnovel.ui.wallet.adapter.PayType
import org.welnovel.ui.wallet.adapter.PayTypeSelectListAdapter

class BuyCoinPayTypeSelectBottomDialog(
    context: Context,
    theme: Int,
    var payMethods: Map<String, PayMethod>
) : BottomSheetDialog(context, theme) {

    var selectionMade: Boolean = false
    var singleChoice: Boolean = false
    var confirmEnabled: ObservableBoolean = ObservableBoolean(true)
    var adapter: PayTypeSelectListAdapter

    /**
     * Declared before init so it is already built when binding.setStyle runs. Theme colors are
     * read once, at construction.
     */
    var style: Styles = Styles()

    interface OnSelectedListener {
        fun onConfirm(items: List<PayType>)
    }

    var listener: OnSelectedListener? = null

    private val binding: BuyCoinPayTypeBinding

    private val allItems: List<PayType>

    inner class Styles {
        val mainTextColor = Theme.getColor("key_buy_coin_main_text")

        val containerBackground =
            BuyCoinDrawables.createRoundedDrawable(Theme.getColor("key_buy_coin_container_bg"))

        val bottomBackground = BuyCoinDrawables.createCornerDrawable(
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

        val listBackground = Theme.getColor("key_pay_select_list_container_bg")

        // ColorStateList uses the first matching state set, so the enabled entry must come first.
        val doneTextColors = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ), intArrayOf(
                Theme.getColor("key_pay_select_done_text_enable"),
                Theme.getColor("key_pay_select_done_text_disable")
            )
        )

        val closeIcon: Drawable? =
            ApplicationLoader.instance.context
                .getDrawable(if (Theme.isDarkTheme()) R.drawable.icon_buycoins_close_white else R.drawable.icon_buycoins_close)

        val dividerColor = Theme.getColor("key_buy_coin_pay_type_divider")
    }

    init {
        binding = BuyCoinPayTypeBinding.inflate(LayoutInflater.from(context), null, false)

        binding.setStyle(style)
        binding.setDialog(this)

        // The top level shows each method's payType, in the map's iteration order. reset() returns
        // to this list.
        allItems = ArrayList(payMethods.size).apply {
            for ((key, value) in payMethods.entries) {
                add(value.payType)
            }
        }
        adapter = PayTypeSelectListAdapter(allItems, this)

        binding.rvPayType.apply {
            layoutManager = LinearLayoutManager(context)
            // The qualified name is needed because a bare `adapter` inside apply means the
            // RecyclerView's own property.
            adapter = this@BuyCoinPayTypeSelectBottomDialog.adapter
        }

        binding.ivBack.setColorFilter(Theme.getColor(Theme.key_dialogIcon))
        binding.ivClose.setColorFilter(Theme.getColor(Theme.key_dialogIcon))

        setContentView(binding.root)
    }

    private fun selectItem(itemVm: BuyCoinItemViewModel) {
        val type = itemVm.payType
        val methodInfo = payMethods[type.methodKey]
        // An unknown methodKey leaves the dialog unchanged. Otherwise the list drills into that
        // method's subTypes and the back arrow appears.
        if (methodInfo != null) {
            selectionMade = true
            adapter.showCheck = true
            adapter.updateTypeList(methodInfo.subTypes)
            binding.ivBack.visibility = View.VISIBLE
        }
    }

    fun updateConfirmState() {
        // Confirm is enabled only while at least one shown item is checked.
        val selectedCount = adapter.typeList.count { it.isChecked }
        if (selectedCount == 0) {
            confirmEnabled.set(false)
        } else {
            confirmEnabled.set(true)
        }
    }

    /**
     * Mutates the given items in place and returns the same list.
     */
    fun markAllSelected(data: List<PayType>): List<PayType> {
        data.forEach {
            if (!it.isChecked) {
                it.isChecked = true
            }
        }
        return data
    }

    fun close() {
        dismiss()
    }

    fun confirm() {
        // The whole current list goes to the listener, checked or not, so the listener must filter
        // on isChecked.
        listener?.onConfirm(adapter.typeList)
        dismiss()
    }

    fun onItemClick(itemVm: BuyCoinItemViewModel) {
        // Directly selectable items confirm immediately. Any other item opens its subtypes
        // instead.
        if (itemVm.canSelectDirectly()) {
            itemVm.select()
            itemVm.payType.isChecked = true
            if (singleChoice) {
                val typeList = adapter.typeList
                // Only rows whose check was cleared are refreshed, one notifyItemChanged each.
                typeList.forEachIndexed { index, payType ->
                    if (payType != itemVm.payType) {
                        payType.isChecked = false
                        adapter.notifyItemChanged(index)
                    }
                }
            }

            confirm()

        } else {
            selectItem(itemVm)
        }
    }

    fun setTypeList(typeList: java.util.ArrayList<PayType>) {
        adapter.typeList = typeList
    }

    fun setHeaderTitle(title: String) {
        binding.tvTitle.text = title
    }

    fun reset() {
        binding.ivBack.visibility = View.GONE
        selectionMade = false
        adapter.showCheck = false
        adapter.updateTypeList(allItems)
    }
}
