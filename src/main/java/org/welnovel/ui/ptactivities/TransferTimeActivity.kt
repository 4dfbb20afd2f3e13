/*
 * Shows a single-choice list of three radio rows between a leading shadow section and a trailing
 * info text, inside a fragment with a back button and an extra text item in the action bar.
 * onFragmentCreate hands out the row positions and the total count, and the inner ListAdapter
 * reads them to pick each row's view type, text and clickability. Tapping a radio row stores its
 * index in currentType and rebinds the whole list, so only the matching RadioCell shows as
 * checked. The selection lives only in that field and is not passed anywhere else.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import org.welnovel.messenger.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.RadioCell
import org.welnovel.ui.Cells.ShadowSectionCell
import org.welnovel.ui.Cells.TextInfoPrivacyCell
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView

class TransferTimeActivity : BaseFragment() {

    private var rcyTransferReachListView: RecyclerListView? = null
    private var adapter: TransferTimeActivity.ListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var rowCount = 0
    /**
     * Index of the chosen option: 0 for realTimeRow, 1 for fourHoursRow, 2 for twentyForHoursRow;
     * starting at 0 means the first radio row is checked when the list first binds.
     */
    private var currentType = 0
    /**
     * Row fields start at -1 so that no adapter position matches them until onFragmentCreate
     * assigns 1, 2, 3 and 4, leaving rowCount at 5.
     */
    private var realTimeRow = -1
    private var fourHoursRow = -1
    private var twentyForHoursRow = -1
    private var desTransferRow = -1


    /**
     * Each post-increment returns the current count and then bumps it, so the order of these lines
     * is the order of the rows on screen; this must run before createView because the adapter
     * sizes the list from rowCount.
     */
    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        // row 0 is the leading shadow section
        rowCount++
        realTimeRow = rowCount++
        fourHoursRow = rowCount++
        twentyForHoursRow = rowCount++
        desTransferRow = rowCount++
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    /**
     * Builds the action bar, inflates the list layout and wires adapter, layout manager and click
     * handling; the !! calls throw if the layout lacks rcvPaymentList.
     */
    override fun createView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(false)
        actionBar.setTitle("转账到账时间")
        val menu = actionBar.createMenu()
        val tvPaymentManager = TextView(context)
        tvPaymentManager.text = "完成"
        tvPaymentManager.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
        tvPaymentManager.setTextColor(Theme.getColor("actionBarDefaultTitle"))
        tvPaymentManager.setLayoutParams(LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, 0f, 15f, 0f))
        tvPaymentManager.setGravity(Gravity.CENTER_VERTICAL)
        // The text view is registered under the id done (1), which is the value compared in
        // onItemClick below; -1 is the back button.
        menu.addItemView(done, tvPaymentManager)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                } else if (id == done) {

                }
            }
        })
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_payment_layout, null, false)
        rcyTransferReachListView = fragmentView!!.findViewById<RecyclerListView>(R.id.rcvPaymentList)
        adapter = ListAdapter(context)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rcyTransferReachListView!!.setVerticalScrollBarEnabled(false)
        rcyTransferReachListView!!.setAdapter(adapter)
        rcyTransferReachListView!!.setLayoutManager(layoutManager)
        rcyTransferReachListView!!.setOnItemClickListener(object : RecyclerListView.OnItemClickListener {

            // Example: tapping position 2 matches fourHoursRow and sets currentType to 1. Position
            // 0 or 4 matches nothing and leaves currentType unchanged, although the list is still
            // rebound.
            override fun onItemClick(view: View, position: Int) {
                if (position == realTimeRow) {
                    currentType = 0
                } else if (position == fourHoursRow) {
                    currentType = 1
                } else if (position == twentyForHoursRow) {
                    currentType = 2
                }
                if (adapter != null) {
                    // A full rebind is used so the previously checked cell is redrawn unchecked as
                    // well as the new one checked.
                    adapter!!.notifyDataSetChanged()
                }
            }
        })
        return fragmentView
    }

    /**
     * Maps positions to three view types: 0 is a shadow section, 1 is a radio option and 2 is the
     * info text.
     */
    inner class ListAdapter(private val mContext: Context) : RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            when (viewType) {
                0 -> view = ShadowSectionCell(mContext)
                1 -> view = RadioCell(mContext)
                2 -> view = TextInfoPrivacyCell(mContext)
            }
            // getItemViewType only returns 0, 1 or 2, so one branch above always assigns view
            // before this !!.
            view!!.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(view)
        }

        override fun getItemViewType(position: Int): Int {
            return if (position == realTimeRow || position == fourHoursRow || position == twentyForHoursRow) {
                1
            } else if (position == desTransferRow) {
                2
            } else {
                0
            }
        }

        /**
         * Each radio cell is checked when currentType equals its index; the third argument is
         * false only for the last radio row.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                1 -> {
                    val cell = holder.itemView as RadioCell
                    if (position == realTimeRow) {
                        cell.setText("实时到账", currentType == 0, true)
                    } else if (position == fourHoursRow) {
                        cell.setText("4小时到账", currentType == 1, true)
                    } else if (position == twentyForHoursRow) {
                        cell.setText("24小时到账", currentType == 2, false)
                    }
                }

                2 -> {
                    val cell = holder.itemView as TextInfoPrivacyCell
                    if (position == desTransferRow) {
                        cell.setText("好友确认收钱后,资金将按如上时间存入对方零钱账户,转账发起后不支持撤回,请转账前仔细核对收款人信息")
                        // The background is set at bind time, and only desTransferRow gets the
                        // bottom divider drawable.
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(mContext, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"))
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return rowCount
        }

        /**
         * Only the three radio rows accept taps; the shadow and info rows return false, as does a
         * holder whose adapterPosition is -1, since no row field holds -1 after onFragmentCreate.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            val position = holder.adapterPosition
            return position == realTimeRow || position == fourHoursRow || position == twentyForHoursRow
        }
    }

    companion object {
        /**
         * Menu item id checked in the action-bar click handler.
         */
        private val done = 1
    }
}
