/*
 * Builds a payment-management settings list in a RecyclerListView whose layout is fixed by row
 * indices assigned once in onFragmentCreate. ListAdapter maps each index to a view type and fills
 * in the labels. The item click listener in createView matches the same indices to open the
 * verification, transfer-time or password-change screens, or a confirmation dialog for a forgotten
 * password. Both the adapter and the listener read the row fields, so onFragmentCreate must run
 * before the list is shown.
 */
package org.welnovel.ui.ptactivities

import android.content.Context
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

class PaymentManagerActivityOld : BaseFragment() {

    private var rowCount = 0
    private var vertifiedRow = -1
    private var modifyRow = -1
    private var forgetRow = -1
    private var reachRow = -1
    private var endOverRow = -1
    private var rcyPaymentListView: RecyclerListView? = null
    private var adapter: ListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null

    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        // Each x = rowCount++ stores the current count and then increments it; bare rowCount++
        // lines reserve spacer positions that have no field and therefore fall through to view
        // type 0.
        rowCount++ //0
        vertifiedRow = rowCount++ //1
        rowCount++ //2
        modifyRow = rowCount++ //3
        forgetRow = rowCount++ //4
        rowCount++ //5
        reachRow = rowCount++ //6
        endOverRow = rowCount++ //7
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    override fun createView(context: Context): View {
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
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_payment_layout, null, false)
        rcyPaymentListView = fragmentView.findViewById(R.id.rcvPaymentList)
        adapter = ListAdapter(context)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rcyPaymentListView!!.setVerticalScrollBarEnabled(false)
        rcyPaymentListView!!.setAdapter(adapter)
        rcyPaymentListView!!.setLayoutManager(layoutManager)
        // Positions are compared with the row fields from onFragmentCreate; spacer and info
        // positions match no branch and do nothing.
        rcyPaymentListView!!.setOnItemClickListener { view, position ->
            if (position == vertifiedRow) {
                presentFragment(VertifyActivity())
            } else if (position == reachRow) {
                presentFragment(TransferTimeActivity())
            } else if (position == forgetRow) {
                val builder = AlertDialog.Builder(parentActivity)
                builder.setMessage("我们将发送一天验证信息到您绑定的手机上")
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                // Only the positive button moves on, to the code verification screen; the cancel
                // button is given no listener.
                builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { dialogInterface, i ->
                    presentFragment(PaymentCodeVertifyActivityOld())
                }
                showDialog(builder.create())
            } else if (position == modifyRow) {
                // 2 is the old-password step code, so changing the password starts by asking for
                // the current one.
                presentFragment(ChangePaymentPasswordActivityOld(2))
            }
        }
        return fragmentView
    }

    inner class ListAdapter(private val mContext: Context) : RecyclerListView.SelectionAdapter() {

        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            val position = holder.adapterPosition
            // Only the four labelled rows count as enabled; the spacers and the closing info row
            // do not.
            return position == vertifiedRow || position == modifyRow || position == forgetRow || position == reachRow
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            // view stays null for any type outside 0 to 3, and the !! below would then throw;
            // getItemViewType only returns values in that range.
            var view: View? = null
            when (viewType) {
                0 -> view = ShadowSectionCell(mContext)
                // Types 1 and 2 build the same cell class and differ only in how onBindViewHolder
                // fills it.
                1 -> view = TextSettingsCell(mContext)
                2 -> view = TextSettingsCell(mContext)
                3 -> {
                    view = TextInfoPrivacyCell(mContext)
                    // The info cell carries the grey bottom-divider background, so it closes off
                    // the list visually.
                    view.setBackgroundDrawable(Theme.getThemedDrawable(mContext, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"))
                }
            }
            view!!.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(view)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Spacer (0) and info (3) cells are left as created; only types 1 and 2 get text.
            when (holder.itemViewType) {
                1 -> {
                    val textCell = holder.itemView as TextSettingsCell
                    if (position == vertifiedRow) {
                        textCell.setTextAndValue("实名认证", "已认证", false)
                    } else if (position == reachRow) {
                        textCell.setTextAndValue("转账到账时间", "实时到账", true)
                    }
                }
                2 -> {
                    val settingsCell = holder.itemView as TextSettingsCell
                    if (position == modifyRow) {
                        // Both action rows use an empty value and the arrow icon, unlike the type
                        // 1 rows, which show a status value.
                        settingsCell.setTextValueIcon("修改支付密码", "", R.drawable.arrow_send, true)
                    } else if (position == forgetRow) {
                        settingsCell.setTextValueIcon("忘记支付密码", "", R.drawable.arrow_send, false)
                    }
                }
            }
        }

        /**
         * Example after onFragmentCreate: position 4 is forgetRow, giving 2; position 5 matches no
         * field, giving 0; position 7 is endOverRow, giving 3.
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

        override fun getItemCount(): Int {
            // This is 8 once onFragmentCreate has run and 0 before that, in which case the list is
            // empty.
            return rowCount
        }
    }

}
