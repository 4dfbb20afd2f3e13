/*
 * Lets the user pick one of three transfer arrival times as radio options in a RecyclerListView,
 * followed by a note row. onFragmentCreate numbers the rows, and the inner adapter maps those
 * numbers to cells. The list's item click listener writes selectedIndex and rebinds every row, so
 * exactly one radio cell shows as checked. The action bar gets a back button and a text item
 * registered under doneMenuId. The choice lives only in selectedIndex, which starts at 0 for each
 * new instance.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.util.TypedValue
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
import org.welnovel.ui.Cells.TextInfoPrivacyCell
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.RecyclerListView

/**
 *@Description: 转账到账时间
 */
class TransferArrivalFragment : BaseFragment() {

    /**
     * Row count built by onFragmentCreate. It ends at 5: empty top row 0, the three options at 1
     * to 3, and the note at 4.
     */
    private var itemCount = 0
    companion object {
        /**
         * Id under which the text item is added to the action bar menu and matched in onItemClick;
         * it is distinct from the -1 back id.
         */
        private val doneMenuId = 1
    }
    private var recyclerView: RecyclerListView? = null
    private var adapter: TransferArrivalAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    /**
     * Index of the checked option: 0 for real-time, 1 for four hours, 2 for twenty-four hours.
     * onBindViewHolder compares it against the three option rows.
     */
    private var selectedIndex = 0

    /**
     * Row positions, -1 until onFragmentCreate assigns them.
     */
    private var realTimeRow = -1
    private var fourHourRow = -1
    private var twentyFourHourRow = -1

    private var arrivalNoteRow = -1

    override fun onCreateView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setCastShadows(false)
        actionBar.setTitle("转账到账时间")
        val menu = actionBar.createMenu()
        val doneTv = TextView(context).apply {
            text = "完成"
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18f)
            setTextColor(Theme.getColor("actionBarDefaultTitle"))
            layoutParams = LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0f, 0f, 15f, 0f)
            gravity = android.view.Gravity.CENTER_VERTICAL
        }
        menu.addItemView(doneMenuId, doneTv)
        actionBar.setMenuListener(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                if (i == -1) {
                    finishFragment()
                } else if (i == doneMenuId) {
                }
            }

        })
        val vi = LayoutInflater.from(context).inflate(R.layout.activity_payment_layout, null, false)
        fragmentView = vi
        recyclerView = vi.findViewById(R.id.rcvPaymentList)
        adapter = TransferArrivalAdapter(context)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.isVerticalScrollBarEnabled = false
        recyclerView!!.setAdapter(adapter)
        recyclerView!!.setLayoutManager(layoutManager)
        // Maps the clicked row to selectedIndex, and any other position leaves it unchanged. For
        // example, tapping position 2 (fourHourRow) sets 1, and the rebind then marks only the
        // 4-hour cell as checked.
        recyclerView!!.setOnItemClickListener { _, i ->
            when (i) {
                realTimeRow -> {
                    selectedIndex = 0
                }
                fourHourRow -> {
                    selectedIndex = 1
                }
                twentyFourHourRow -> {
                    selectedIndex = 2
                }
            }
            // notifyDataSetChanged rebinds all rows, which is what unchecks the previously
            // selected RadioCell; updating only the tapped row would leave two rows checked.
            adapter?.notifyDataSetChanged()
        }

        return vi

    }

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        // row 0 stays a plain top cell
        itemCount++
        realTimeRow = itemCount++
        fourHourRow = itemCount++
        twentyFourHourRow = itemCount++
        arrivalNoteRow = itemCount++
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    inner class TransferArrivalAdapter(private val context: Context) : RecyclerListView.SelectionAdapter() {
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            // Only the three radio rows are selectable; row 0 and the note row are not.
            val type = holder.adapterPosition
            return type == realTimeRow || type == fourHourRow || type == twentyFourHourRow
        }

        override fun getItemCount(): Int = itemCount

        override fun getItemViewType(position: Int): Int {
            if (position == realTimeRow || position == fourHourRow || position == twentyFourHourRow) {
                return 1
            }
            if (position == arrivalNoteRow) {
                return 2
            }
            return 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            when (viewType) {
                0 -> {
                    view = EmptyCell(context)
                }
                1 -> {
                    view = RadioCell(context)
                }
                2 -> {
                    view = TextInfoPrivacyCell(context)
                }
            }
            // view is set for every type getItemViewType can return (0, 1 and 2), so the assertion
            // holds.
            view!!.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            when (holder.itemViewType) {
                0 -> {
                }
                1 -> {
                    val cell = holder.itemView as RadioCell
                    // The checked flag comes from comparing selectedIndex with each row's fixed
                    // index. The last argument is false only for the final option.
                    if (i == realTimeRow) {
                        cell.setText("实时到账", selectedIndex == 0, true)
                    } else if (i == fourHourRow) {
                        cell.setText("4小时到账", selectedIndex == 1, true)
                    } else if (i == twentyFourHourRow) {
                        cell.setText("24小时到账", selectedIndex == 2, false)
                    }

                }
                2 -> {
                    val cell = holder.itemView as TextInfoPrivacyCell
                    // The note text is fixed and shown on the bottom divider drawable, themed with
                    // windowBackgroundGrayShadow.
                    if (i == arrivalNoteRow) {
                        cell.setText("好友确认收钱后,资金将按如上时间存入对方零钱账户,转账发起后不支持撤回,请转账前仔细核对收款人信息")
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"))
                    }
                }
            }
        }
    }
}
