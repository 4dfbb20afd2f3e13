/*
 * Shows a fixed list of identity verification details in a RecyclerListView. onFragmentCreate
 * numbers the rows once into the row fields and itemCount. The inner adapter reads those fields to
 * choose each row's view type, cell class and text, so the numbering has to exist before the list
 * asks for its count. onCreateView sets up the action bar with a back button, then attaches the
 * adapter and a vertical LinearLayoutManager to the list from the inflated layout. Every label and
 * value bound here is a string literal, and nothing is loaded or edited.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.welnovel.messenger.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.TextInfoPrivacyCell
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.components.RecyclerListView

class RealNameFragment : BaseFragment() {

    /**
     * Created in onCreateView and kept for the fragment's lifetime; null until then.
     */
    private var adapter: RealNameAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Total row count, built up by onFragmentCreate. With the nine row fields below it ends at 10,
     * which includes the empty top row 0.
     */
    private var itemCount = 0
    private var recyclerView: RecyclerListView? = null

    /**
     * Row positions, -1 until onFragmentCreate assigns them. In the order used there: verified 1,
     * name 2, idType 3, idNumber 4, sectionTop 5, photo 6, occupation 7, expiry 8, sectionBottom
     * 9.
     */
    private var verifiedRow = -1
    private var nameRow = -1
    private var idTypeRow = -1
    private var idNumberRow = -1
    private var sectionTopRow = -1
    private var photoRow = -1
    private var occupationRow = -1
    private var expiryRow = -1
    private var sectionBottomRow = -1

    override fun onCreateView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setCastShadows(false)
        actionBar.setTitle("实名认证")
        // Item id -1 is the back button set above; any other id is ignored, as no menu items are
        // added here.
        actionBar.setMenuListener(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                if (i == -1) {
                    finishFragment()
                }
            }
        })
        // Only the RecyclerListView with id rcvPaymentList is taken from this layout; a null root
        // means no parent layout params are applied while inflating.
        val vi = LayoutInflater.from(context).inflate(R.layout.activity_payment_layout, null, false)
        fragmentView = vi
        recyclerView = vi.findViewById(R.id.rcvPaymentList)
        this.adapter = RealNameAdapter(context)
        this.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView!!.isVerticalScrollBarEnabled = false
        recyclerView!!.setAdapter(adapter)
        recyclerView!!.setLayoutManager(layoutManager)

        return vi
    }

    override fun onFragmentCreate(): Boolean {
        // Each itemCount++ hands out the current count as a row index and then increments it, so
        // rows are numbered in the order written. itemCount is not reset here, so the numbering
        // relies on it starting at 0.
        super.onFragmentCreate()
        // row 0 stays a plain top cell
        itemCount++
        verifiedRow = itemCount++
        nameRow = itemCount++
        idTypeRow = itemCount++
        idNumberRow = itemCount++
        sectionTopRow = itemCount++
        photoRow = itemCount++
        occupationRow = itemCount++
        expiryRow = itemCount++
        sectionBottomRow = itemCount++
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    inner class RealNameAdapter(private val context: Context) : RecyclerListView.SelectionAdapter() {
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            // adapterPosition is compared against the row indices: the seven text rows are
            // selectable, while row 0 and the two section rows are not.
            val type = holder.adapterPosition
            return type == verifiedRow || type == nameRow || type == idTypeRow || type == idNumberRow
                    || type == photoRow || type == occupationRow || type == expiryRow
        }

        override fun getItemCount(): Int {
            return itemCount
        }

        override fun getItemViewType(position: Int): Int {
            // View types are 1 for the seven TextSettingsCell rows, 2 for the two section rows,
            // and 0 for anything else, which here is only row 0.
            if (position == nameRow || position == idTypeRow || position == idNumberRow
                    || position == verifiedRow || position == photoRow || position == occupationRow || position == expiryRow) {
                return 1
            }
            if (position == sectionTopRow || position == sectionBottomRow) {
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
                    view = TextSettingsCell(context)
                }
                2 -> {
                    view = TextInfoPrivacyCell(context)
                }
            }
            // getItemViewType only returns 0, 1 or 2, and each of those sets view, so the non-null
            // assertion holds.
            view!!.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            when (holder.itemViewType) {
                // The empty top cell needs no binding.
                0 -> {
                }
                1 -> {
                    val cell = holder.itemView as TextSettingsCell
                    // Only idNumberRow passes false as the last argument; it is the final row
                    // before the section cell at position 5.
                    when (i) {
                        verifiedRow -> {
                            cell.setText("已认证信息", true)
                        }
                        nameRow -> {
                            cell.setTextAndValue("姓名", "**明", true)
                        }
                        idTypeRow -> {
                            cell.setTextAndValue("证件类型", "身份证", true)
                        }
                        idNumberRow -> {
                            cell.setTextAndValue("证件号", "4**********2", false)
                        }
                        photoRow -> {
                            cell.setText("身份证照片", true)
                        }
                        occupationRow -> {
                            cell.setTextAndValue("职业类别", "待完善", true)
                        }
                        expiryRow -> {
                            cell.setTextAndValue("证件有效期", "待完善", true)
                        }
                    }
                }
                2 -> {
                    val cell = holder.itemView as TextInfoPrivacyCell
                    // The two section rows share a cell class but differ in drawable. The top one
                    // carries a line of text on greydivider, and the bottom one clears its text
                    // and uses greydivider_bottom. Both are themed with the
                    // windowBackgroundGrayShadow key.
                    if (i == sectionTopRow) {
                        cell.setText("完善身份信息以享受全面的支付服务")
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider, "windowBackgroundGrayShadow"))
                    } else if (i == sectionBottomRow) {
                        cell.setText(null)
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"))

                    }
                }
            }
        }
    }
}
