/*
 * Builds the wallet screen: an action bar with a text menu item that opens PaymentManagerActivity,
 * plus recharge and withdraw buttons from an inflated layout. Each button calls initBottomSheet,
 * which inflates a sheet holding a list filled by the inner ListAdapter and shows it as a dialog.
 * Tapping any row presents RechargeAmountActivity. The menu item id and the two type codes live in
 * the companion object. The button listeners set in createView are the only shown callers of
 * initBottomSheet.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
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
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.BottomSheet
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.walletactivities.RechargeAmountActivity

class WalletInfoActivity : BaseFragment() {
    /**
     * Set from the context that createView receives.
     */
    private var mContext: Context? = null

    /**
     * Looked up from the inflated layout in createView; the non-null assertions there fail if the
     * layout lacks these ids.
     */
    private var tvRecharge: Button? = null
    private var tvWithdraw: Button? = null
    private var imgPayment: ImageView? = null

    override fun onFragmentCreate(): Boolean {
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View? {
        mContext = context
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(false)
        actionBar.setTitle("钱包")
        val menu = actionBar.createMenu()
        // A plain TextView serves as the menu item's view, sized 18 in dip units and coloured from
        // the theme's action bar title key.
        var tvPaymentManager = TextView(context)
        tvPaymentManager.setText("支付管理")
        tvPaymentManager.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        tvPaymentManager.setTextColor(Theme.getColor("actionBarDefaultTitle"))
        tvPaymentManager.setLayoutParams(
            LayoutHelper.createLinear(
                LayoutHelper.WRAP_CONTENT,
                LayoutHelper.WRAP_CONTENT,
                0f,
                0f,
                15f,
                0f
            )
        )
        tvPaymentManager.setGravity(Gravity.CENTER_VERTICAL)

        // Registered under the id held in payment, which onItemClick below compares against.
        menu.addItemView(payment, tvPaymentManager)

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Id -1 finishes the fragment, the payment id presents the payment manager, and
                // any other id does nothing.
                if (id == -1) {
                    finishFragment()
                } else if (id == payment) {
                    presentFragment(PaymentManagerActivity())
                }
            }
        })
        // Inflated without a parent, so the layout params declared on the root element of the XML
        // are not applied.
        var view = LayoutInflater.from(context).inflate(R.layout.activity_wallet_layout, null)
        fragmentView = view

        tvRecharge = view.findViewById(R.id.btnRecharge)
        // Both buttons get a round-rect background of radius 10, with the colour given as a packed
        // ARGB int.
        tvRecharge!!.setBackground(Theme.createRoundRectDrawable(10, -0x995901))

        tvWithdraw = view.findViewById(R.id.btnWithDraw)
        tvWithdraw!!.setBackground(Theme.createRoundRectDrawable(10, -0x10000))

        imgPayment = view.findViewById(R.id.walletPayment)
        imgPayment!!.setOnClickListener { }

        tvRecharge!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                // Passes RECHARGE_TYPE (0); the withdraw button below passes WITHDRAW_TYPE (1).
                initBottomSheet(context, RECHARGE_TYPE)
            }
        })
        tvWithdraw!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                initBottomSheet(context, WITHDRAW_TYPE)
            }
        })
        return fragmentView
    }

    /**
     * Creates a new view, adapter and sheet on every call, so each tap builds a fresh sheet. The
     * list holds three drawable ids, giving three rows, and the click listener presents
     * RechargeAmountActivity for any row position.
     */
    fun initBottomSheet(mContext: Context, type: Int) {
        val view = LayoutInflater.from(mContext).inflate(R.layout.payment_bottom_sheet_layout, null, false)
        val bottomList = view.findViewById<RecyclerListView>(R.id.bottomMenu)
        val list = listOf(
            R.drawable.attach_audio,
            R.drawable.attach_audio,
            R.drawable.attach_audio
        )
        val adapter = ListAdapter(mContext, list)
        bottomList.setLayoutManager(LinearLayoutManager(mContext))
        bottomList.setAdapter(adapter)
        bottomList.setOnItemClickListener(object : RecyclerListView.OnItemClickListener {
            override fun onItemClick(itemView: View, positon: Int) {
                presentFragment(RechargeAmountActivity())
            }
        })

        val builder = BottomSheet.Builder(mContext)
        builder.setCustomView(view)
        showDialog(builder.create())
    }



    inner class ListAdapter(private val mContext: Context, private val data: List<Int>) :
        RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = LayoutInflater.from(mContext).inflate(R.layout.payment_bottom_item_layout, parent, false)
            // Replaces the params from inflation so each row spans the list's width and wraps its
            // height.
            view.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(view)
        }

        /**
         * A single view type, 0, so every row is created by the same onCreateViewHolder path.
         */
        override fun getItemViewType(position: Int): Int {
            return 0
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val view = holder.itemView
            val imageView  =view.findViewById<ImageView>(R.id.imgIcon)
            val tvTitle = view.findViewById<TextView>(R.id.tvTitle)

            // data holds drawable resource ids, so position 0 shows the first id. The title is the
            // same fixed text on every row.
            imageView.setImageResource(data[position])
            tvTitle.setText("钱包")
        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * Every row reports itself enabled, so the item click listener set in initBottomSheet can
         * fire for any row.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            return true
        }
    }

    companion object {
        /**
         * Type codes passed to initBottomSheet by the two buttons.
         */
        private const val RECHARGE_TYPE = 0
        private const val WITHDRAW_TYPE = 1

        /**
         * Menu item id, compared with the id that onItemClick receives. Because it lives in the
         * companion object, all instances share it.
         */
        private var payment = 1
    }

}
