/*
 * Shows a read-only list of identity details in a fragment: a leading shadow row, seven label rows
 * (some with values) built from constants in the adapter, an info text row placed among them and a
 * closing grey divider row. onFragmentCreate numbers the rows, and the inner ListAdapter turns
 * each position into a view type and its text. The action bar handles only the back button, and no
 * item click listener is attached to the list.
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
import org.welnovel.ui.Cells.ShadowSectionCell
import org.welnovel.ui.Cells.TextInfoPrivacyCell
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.components.RecyclerListView

class VertifyActivity : BaseFragment() {

    private var rcyVertifyListView: RecyclerListView? = null
    private var adapter: VertifyActivity.ListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    private var rowCount = 0
    private var vertifiedRow = -1
    private var nameRow = -1
    private var documentRow = -1
    private var licenseNumRow = -1
    private var compeleteRow = -1
    private var idcardPhotoRow = -1
    private var careerTypeRow = -1
    private var licentExpireRow = -1
    private var endGreyRow = -1

    /**
     * Resulting positions: 1 vertifiedRow, 2 nameRow, 3 documentRow, 4 licenseNumRow, 5
     * compeleteRow, 6 idcardPhotoRow, 7 careerTypeRow, 8 licentExpireRow, 9 endGreyRow, with
     * rowCount ending at 10. Moving a line here moves that row on screen.
     */
    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        // row 0 is the leading shadow section
        rowCount++
        vertifiedRow = rowCount++
        nameRow = rowCount++
        documentRow = rowCount++
        licenseNumRow = rowCount++
        compeleteRow = rowCount++
        idcardPhotoRow = rowCount++
        careerTypeRow = rowCount++
        licentExpireRow = rowCount++
        endGreyRow = rowCount++
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    /**
     * Uses the same layout and list id as TransferTimeActivity; the !! calls throw if
     * rcvPaymentList is missing from it.
     */
    override fun createView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(false)
        actionBar.setTitle("实名认证")
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_payment_layout, null, false)
        rcyVertifyListView = fragmentView!!.findViewById<RecyclerListView>(R.id.rcvPaymentList)
        adapter = ListAdapter(context)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rcyVertifyListView!!.setVerticalScrollBarEnabled(false)
        rcyVertifyListView!!.setAdapter(adapter)
        rcyVertifyListView!!.setLayoutManager(layoutManager)

        return fragmentView
    }

    /**
     * View types: 0 is a shadow section, 1 is a TextSettingsCell and 2 is a TextInfoPrivacyCell.
     */
    inner class ListAdapter(private val mContext: Context) : RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            var view: View? = null
            when (viewType) {
                0 -> view = ShadowSectionCell(mContext)
                1 -> view = TextSettingsCell(mContext)
                2 -> view = TextInfoPrivacyCell(mContext)
            }
            // getItemViewType only returns 0, 1 or 2, so one branch above always assigns view.
            view!!.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(view)
        }

        /**
         * Example: position 5 equals compeleteRow and gives type 2, while position 0 matches no
         * field and falls through to type 0.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position == nameRow || position == documentRow || position == licenseNumRow || position == vertifiedRow || position == idcardPhotoRow || position == careerTypeRow || position == licentExpireRow) {
                1
            } else if (position == compeleteRow || position == endGreyRow) {
                2
            } else {
                0
            }
        }

        /**
         * Rows 1 and 6 set only a label, and the others set a label and a value. The last argument
         * is false only for licenseNumRow, the row just before the compeleteRow text.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                1 -> {
                    val cell = holder.itemView as TextSettingsCell
                    if (position == vertifiedRow) {
                        cell.setText("已认证信息", true)
                    } else if (position == nameRow) {
                        cell.setTextAndValue("姓名", "**某", true)
                    } else if (position == documentRow) {
                        cell.setTextAndValue("证件类型", "身份证", true)
                    } else if (position == licenseNumRow) {
                        cell.setTextAndValue("证件号", "4**********2", false)
                    } else if (position == idcardPhotoRow) {
                        cell.setText("身份证照片", true)
                    } else if (position == careerTypeRow) {
                        cell.setTextAndValue("职业类别", "待完善", true)
                    } else if (position == licentExpireRow) {
                        cell.setTextAndValue("证件有效期", "待完善", true)
                    }
                }

                2 -> {
                    val cell = holder.itemView as TextInfoPrivacyCell
                    // compeleteRow gets the plain divider background because more rows follow it,
                    // while endGreyRow closes the list with the bottom divider.
                    if (position == compeleteRow) {
                        cell.setText("完善身份信息以享受全面的支付服务")
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(mContext, R.drawable.greydivider, "windowBackgroundGrayShadow"))
                    } else if (position == endGreyRow) {
                        // With a null text, only the themed background of this row is visible.
                        cell.setText(null)
                        cell.setBackgroundDrawable(Theme.getThemedDrawable(mContext, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"))
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            return rowCount
        }
 /**
  * The enabled rows are exactly the seven type-1 rows, and the shadow and info rows return false;
  * because no click listener is set, enabling them does not trigger any handler here.
  */
 override     fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            val position = holder.adapterPosition
            return position == vertifiedRow || position == nameRow || position == documentRow || position == licenseNumRow || position == idcardPhotoRow || position == careerTypeRow || position == licentExpireRow
        }
    }
}
