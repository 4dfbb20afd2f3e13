/*
 * A fragment screen builds everything in createView: an action bar with a back button and a text
 * menu item that opens PaymentManagerActivityOld, then an inflated layout whose two rounded
 * buttons each open a bottom sheet. Both buttons route through initBottomSheet, which fills a list
 * through the inner ListAdapter and shows the sheet with showDialog. mContext is lateinit and only
 * assigned in createView, so any read of it before that throws.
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

class WalletInfoActivityOld : BaseFragment() {

    private lateinit var mContext: Context
    private var tvRecharge: Button? = null
    private var tvWithdraw: Button? = null
    private var imgPayment: ImageView? = null


    companion object {
        private const val RECHARGE_TYPE = 0
        private const val WITHDRAW_TYPE = 1

        /**
         * Used as the menu item id; it must differ from -1, which the click callback treats as the
         * back button.
         */
        private val payment = 1

    }

    override fun onFragmentCreate(): Boolean {
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View {

        mContext = context

        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(false)
        actionBar.setTitle("钱包")
        // The text view is added to this menu under the id payment, so tapping it calls
        // onItemClick with 1 and presents PaymentManagerActivityOld.
        val menu = actionBar.createMenu()
        val view = TextView(context)
        view.setText("支付管理")
        view!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        view!!.setTextColor(Theme.getColor("actionBarDefaultTitle"))
        view!!.setLayoutParams(LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, 0f, 15f, 0f))
        view.gravity = Gravity.CENTER_VERTICAL
        menu.addItemView(payment, view)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the back button
                if (id == -1) {
                    finishFragment()
                } else if (id == payment) {
                    presentFragment(PaymentManagerActivityOld())
                }
            }
        })


        // Inflating with a null parent means the layout root's own layout_* attributes are not
        // applied. The buttons below are looked up from this view, so it must be assigned first.
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_wallet_layout_old, null)
        tvRecharge = fragmentView.findViewById(R.id.btnRecharge)
        tvRecharge!!.background = Theme.createRoundRectDrawable(10, -0x995901)
        tvWithdraw = fragmentView.findViewById(R.id.btnWithDraw)
        tvWithdraw!!.background = Theme.createRoundRectDrawable(10, -0x10000)

        imgPayment = fragmentView.findViewById(R.id.walletPayment)
        imgPayment!!.setOnClickListener({

        })

        tvRecharge!!.setOnClickListener({
            initBottomSheet(context, RECHARGE_TYPE)
        })
        tvWithdraw!!.setOnClickListener({
            initBottomSheet(context, WITHDRAW_TYPE)
        })

        return fragmentView
    }


    /**
     * The mContext parameter shadows the field of the same name; everything here uses the context
     * passed in by the click handler.
     */
    fun initBottomSheet(mContext: Context, type: Int) {
        val bottomSheetLayout = LayoutInflater.from(mContext).inflate(R.layout.payment_bottom_sheet_layout, null, false)
        //底部弹框
        val bottomPaymentList = bottomSheetLayout.findViewById<View>(R.id.bottomMenu) as RecyclerListView
        // Three entries give the sheet three rows, since getItemCount returns the list size.
        val pics = arrayOf(R.drawable.attach_audio, R.drawable.attach_audio, R.drawable.attach_audio)
        bottomPaymentList.layoutManager = LinearLayoutManager(mContext)
        val bottomSheetAdapter = ListAdapter(mContext, pics.toList())
        bottomPaymentList.adapter = bottomSheetAdapter
        bottomPaymentList.setOnItemClickListener { view, position ->

        }

        // 底部Dialog
        val bottomSheet = BottomSheet.Builder(mContext)
        bottomSheet.setCustomView(bottomSheetLayout)
        // The sheet is created from the builder only after the custom view is set, then handed to
        // the fragment's showDialog.
        showDialog(bottomSheet.create())
    }

    /**
     * An inner class, so each adapter keeps a reference to its enclosing fragment.
     */
    inner class ListAdapter(private val mContext: Context, private val data: List<Int>) : RecyclerListView.SelectionAdapter() {

        /**
         * Returning true makes every row selectable by RecyclerListView.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            return true
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val conView = LayoutInflater.from(mContext).inflate(R.layout.payment_bottom_item_layout, parent, false)
            // Overrides whatever params inflate produced so each row spans the full list width and
            // wraps its height.
            conView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(conView)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val conView = holder.itemView
            val icon = conView.findViewById<ImageView>(R.id.imgIcon)
            val title = conView.findViewById<TextView>(R.id.tvTitle)
            // data holds drawable resource ids, so position 0 shows pics[0]; every row gets the
            // same title text.
            icon.setImageResource(data[position])
            title.text = "钱包"

        }

        override fun getItemCount(): Int {
            return data.size
        }

        /**
         * A single view type means every row uses the holder from onCreateViewHolder.
         */
        override fun getItemViewType(position: Int): Int {
            return 0
        }
    }
}
