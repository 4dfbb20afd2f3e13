/*
 * Builds the payment management screen as a fixed list of rows. onFragmentCreate assigns each row
 * an index. createView inflates the layout and attaches a RecyclerListView with ListAdapter.
 * Clicks are routed by comparing the tapped position with those indices: verification and
 * transfer-time rows open their screens, and the modify row opens
 * ChangePaymentPasswordActivity(2). The forget row shows a confirm dialog whose OK button opens
 * PaymentCodeVertifyActivity. onFragmentCreate must run before the adapter is used, because until
 * then rowCount is 0 and every row index is -1.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.ShadowSectionCell
import org.welnovel.ui.Cells.TextInfoPrivacyCell
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.components.RecyclerListView

class PaymentManagerActivity : BaseFragment() {

    private var rcyPaymentListView: RecyclerListView? = null
    private var layoutManager: LinearLayoutManager? = null
    private var adapter: ListAdapter? = null

    /**
     * Total rows, advanced as indices are handed out; the row fields keep -1 until
     * onFragmentCreate assigns them.
     */
    private var rowCount: Int = 0
    var vertifiedRow: Int = -1
    var modifyRow: Int = -1
    var forgetRow: Int = -1
    var reachRow: Int = -1
    private var endOverRow: Int = -1

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()

        // Unnamed increments leave gap rows that the adapter shows as shadows. Trace from 0: gap
        // 0, vertifiedRow 1, gap 2, modifyRow 3, forgetRow 4, gap 5, reachRow 6, endOverRow 7,
        // leaving rowCount at 8.
        rowCount++
        vertifiedRow = rowCount++
        rowCount++
        modifyRow = rowCount++
        forgetRow = rowCount++
        rowCount++
        reachRow = rowCount++
        endOverRow = rowCount++
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(false)
        actionBar.setTitle("支付管理")
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        // Inflated without a parent; fragmentView must be set before returning so the base
        // fragment has the view.
        var view = LayoutInflater.from(context).inflate(R.layout.activity_payment_layout, null, false)
        fragmentView = view
        rcyPaymentListView = view.findViewById(R.id.rcvPaymentList)

        adapter = ListAdapter(context)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        rcyPaymentListView!!.setVerticalScrollBarEnabled(false)
        rcyPaymentListView!!.setAdapter(adapter)
        rcyPaymentListView!!.setLayoutManager(layoutManager)
        // Positions are compared against the indices from onFragmentCreate; gap rows and
        // endOverRow match none, so tapping them does nothing.
        rcyPaymentListView!!.setOnItemClickListener { view, i ->
            if (i == vertifiedRow) {
                //实名认证
                presentFragment(VertifyActivity())
            } else if (i == reachRow) {
                //转账到账时间
                presentFragment(TransferTimeActivity())
            } else if (i == forgetRow) {
                //忘记支付密码
                val builder = AlertDialog.Builder(getParentActivity())
                builder.setMessage("我们将发送一天验证信息到您绑定的手机上")
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                // OK leads to PaymentCodeVertifyActivity, whose button then opens
                // ChangePaymentPasswordActivity(0); cancel just dismisses.
                builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), DialogInterface.OnClickListener { dialogInterface, i ->
                    run {
                        presentFragment(PaymentCodeVertifyActivity())
                    }
                })
                showDialog(builder.create())


            } else if (i == modifyRow) {
                //修改支付密码
                presentFragment(ChangePaymentPasswordActivity(2))

            }
        }
        return fragmentView
    }


    /**
     * Maps each position to one of four view types and fills the text rows with fixed labels.
     * Positions not named by a row field fall back to shadow separators.
     */
    inner class ListAdapter(private val mContext: Context) : RecyclerListView.SelectionAdapter() {

        /**
         * Types 1 and 2 both create TextSettingsCell and differ only in how they are bound. Type 3
         * gets a grey bottom divider background.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            when (viewType) {
                0 -> view = ShadowSectionCell(mContext)
                1 -> {
                    view = TextSettingsCell(mContext)
                }
                2 -> {
                    view = TextSettingsCell(mContext)
                }
                3 -> {
                    view = TextInfoPrivacyCell(mContext)
                    view.setBackgroundDrawable(Theme.getThemedDrawable(mContext, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"))
                }
            }
            // Reached only for a view type outside 0–3, which getItemViewType never returns.
            if (view == null) {
                throw NullPointerException()
            }
            view.setLayoutParams(RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT))
            return RecyclerListView.Holder(view)
        }

        /**
         * With the trace above, positions 1 and 6 give type 1, positions 3 and 4 give type 2,
         * position 7 gives type 3, and positions 0, 2 and 5 give 0.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == vertifiedRow || position == reachRow) {
                return 1
            } else if (position == modifyRow || position == forgetRow) {
                return 2
            } else if (position == endOverRow) {
                return 3
            }
            return 0
        }

        /**
         * Types 0 and 3 need no binding, since their look is set when created. Type 1 rows show a
         * label and a value, and type 2 rows show a label with an empty value and an arrow icon.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            when (holder.getItemViewType()) {
                0 -> {
                }
                1 -> {
                    val textCell = holder.itemView as TextSettingsCell

                    if (i == vertifiedRow) {
                        textCell.setTextAndValue("实名认证", "已认证", false)
                    } else if (i == reachRow) {
                        textCell.setTextAndValue("转账到账时间", "实时到账", true)
                    }
                }
                2 -> {
                    val textCell_two = holder.itemView as TextSettingsCell

                    if (i == modifyRow) {
                        textCell_two.setTextValueIcon("修改支付密码", "", R.drawable.arrow_send, true)
                    } else if (i == forgetRow) {
                        textCell_two.setTextValueIcon("忘记支付密码", "", R.drawable.arrow_send, false)
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return rowCount
        }

        /**
         * Only the four named rows report enabled, matching the positions the click listener
         * handles. Separators and the end row are not enabled.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            val position = holder.adapterPosition

            return position == vertifiedRow || position == modifyRow || position == forgetRow || position == reachRow
        }
    }

}
