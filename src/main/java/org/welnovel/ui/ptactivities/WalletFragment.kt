/*
 * Builds the wallet screen: a layout with recharge and withdraw buttons, plus an action bar text
 * item that opens PaymentFragment. onCreateView inflates the layout, gives the buttons rounded
 * backgrounds and wires each click to showPaymentSheet. On each call, showPaymentSheet creates a
 * new WalletSheetAdapter over a list of drawable ids and hands the resulting BottomSheet to
 * showDialog. WalletSheetAdapter binds one icon-and-title row per list entry, using a single view
 * type.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import org.welnovel.messenger.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView

/**
 *@Description:钱包详情
 */
class WalletFragment : BaseFragment() {

    companion object {
        private const val rechargeType = 0
        private const val withdrawType = 1
        /**
         * Item id of the action bar text item. onItemClick opens PaymentFragment for it and
         * treats -1 as back.
         */
        private val settingsMenuId = 1
    }
    /**
     * Holds the Context passed to onCreateView, and is overwritten on each call.
     */
    private var context: Context? = null

    /**
     * Views found in onCreateView from activity_wallet_layout_old; null before it runs.
     */
    private var rechargeButton: Button? = null
    private var withdrawButton: Button? = null
    private var paymentImage: ImageView? = null
    override fun onCreateView(context: Context): View? {
        this.context = context
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setCastShadows(false)
        actionBar.setTitle("钱包")
        val actionMenu = actionBar.createMenu()
        val doneView = TextView(context).apply {
            text = "支付管理"
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            setTextColor(Theme.getColor("actionBarDefaultTitle"))
            layoutParams = LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, 0f, 15f, 0f)
            gravity = android.view.Gravity.CENTER_VERTICAL
        }
        actionMenu.addItemView(settingsMenuId, doneView)
        actionBar.setMenuListener(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                if (i == -1) {
                    finishFragment()
                } else if (i == settingsMenuId) {
                    presentFragment(PaymentFragment())
                }
            }
        })

        val vi = LayoutInflater.from(context).inflate(R.layout.activity_wallet_layout_old, null)
        fragmentView = vi
        // Each button's background is replaced with a drawable from Theme.createRoundRectDrawable,
        // built from 10 and a colour literal. As written, the literals exceed Int's range, so they
        // are Long values narrowed by toInt(), which keeps the ARGB bits with full alpha.
        rechargeButton = vi.findViewById<Button>(R.id.btnRecharge).apply {
            background = Theme.createRoundRectDrawable(10, 0xff66a6ff.toInt())
        }
        withdrawButton = vi.findViewById<Button>(R.id.btnWithDraw).apply {
            background = Theme.createRoundRectDrawable(10, 0xffff0000.toInt())
        }

        paymentImage = vi.findViewById<ImageView>(R.id.walletPayment).apply {
            setOnClickListener {
            }
        }
        // Both buttons call showPaymentSheet with the same context and differ only in the type
        // constant they pass.
        rechargeButton!!.setOnClickListener {
            showPaymentSheet(context,rechargeType)
        }
        withdrawButton!!.setOnClickListener {
            showPaymentSheet(context,withdrawType)
        }
        return vi
    }

    fun showPaymentSheet(context:Context,type:Int){
        // Inflated with a null root; the sheet's list is the bottomMenu view inside it.
        val vi = LayoutInflater.from(context).inflate(R.layout.payment_bottom_sheet_layout, null, false)
        val bottomMenu = vi.findViewById<RecyclerListView>(R.id.bottomMenu)
        // Three entries, so the sheet shows three rows; each Int is a drawable resource id bound
        // to a row's icon.
        val menuItems = listOf(R.drawable.attach_audio,R.drawable.attach_audio,R.drawable.attach_audio)
        bottomMenu.setLayoutManager(LinearLayoutManager(context))
        bottomMenu.setAdapter(WalletSheetAdapter(context,menuItems))
        bottomMenu.setOnItemClickListener { view, i ->

        }
        // The inflated view becomes the sheet's content, and showDialog displays the built sheet
        // from this fragment.
        val builder = BottomSheet.Builder(context)
        builder.setCustomView(vi)
        showDialog(builder.create())
    }

    override fun onFragmentCreate(): Boolean {
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    /**
     * items holds drawable resource ids. Its size is the row count, and each position indexes one
     * id.
     */
    inner class WalletSheetAdapter(private val context: Context, private val items:List<Int>)
        : RecyclerListView.SelectionAdapter(){
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // Inflating against parent with attachToRoot false resolves the item layout without
            // adding it to the list. Its params are then replaced with full-width, wrap-content
            // RecyclerView params.
            val itemView = LayoutInflater.from(context).inflate(R.layout.payment_bottom_item_layout, parent, false)
            itemView.layoutParams= RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(itemView)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        /**
         * The type parameter is the adapter position, used directly as the index into items, so it
         * stays within 0 until items.size.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, type: Int) {
            val itemView = holder.itemView
            val imgItem = itemView.findViewById<ImageView>(R.id.imgIcon)
            val tvItem = itemView.findViewById<TextView>(R.id.tvTitle)
            imgItem.setImageResource(items[type])
            tvItem.text = "钱包"

        }

        /**
         * Every row is selectable, and all rows share view type 0.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            return true
        }

        override fun getItemViewType(position: Int): Int {
            return 0
        }

    }



}
