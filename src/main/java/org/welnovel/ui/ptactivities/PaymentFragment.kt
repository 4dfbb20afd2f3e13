/*
 * Builds the payment-settings list from a fixed set of positions that onFragmentCreate computes
 * once and the inner PaymentAdapter renders. onItemClicked dispatches the clicks. The row fields
 * hold adapter positions, and the adapter reads them for its count, its view types and its
 * bindings, so they must be set before the list asks for data. The real-name and transfer-time
 * rows open their own screens. Modify-password opens the password screen in mode 2.
 * Forget-password first asks for confirmation in a dialog and then opens the verification screen.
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
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Cells.ShadowSectionCell
import org.welnovel.ui.Cells.EmptyCell
import org.welnovel.ui.Cells.TextSettingsCell
import org.welnovel.ui.components.RecyclerListView

/**
 * 支付管理
 */
class PaymentFragment : BaseFragment() {
    private var paymentList: RecyclerListView? = null
    private var adapter: PaymentAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Total number of positions, also used as a running counter while the rows are numbered; a row
     * left at -1 never matches a position.
     */
    private var itemCount = 0
    private var realNameRow = -1
    private var modifyPasswordRow = -1
    private var forgetPasswordRow = -1
    private var transferTimeRow=-1
    private var dividerRow = -1


    /**
     * Compares the clicked position against each row field in turn; positions that match none,
     * such as the spacers and the divider, do nothing.
     */
    private fun onItemClicked(payment: PaymentFragment, view: View?, position: Int) {
        if (position == realNameRow) {
            payment.presentFragment(RealNameFragment())
        } else if (position == transferTimeRow) {
            payment.presentFragment(TransferArrivalFragment())
        } else if (position == forgetPasswordRow) {
            val m = AlertDialog.AlertDialogBuilder(payment.parentActivity)
            m.setMessage("我们将发送一天验证信息到您绑定的手机上")
            m.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
            // The negative button has no listener, so Cancel only closes the dialog; the positive
            // button alone continues to the verification screen.
            m.setPositiveButton(LocaleController.getString("Ok", R.string.OK), { dialogInterface, which -> onForgetPasswordConfirmed(payment, dialogInterface, which) })

            payment.showDialog(m.create())
        } else if (position == modifyPasswordRow) {
            // Mode 2 is MODE_MODIFY, which asks for the old password before a new one is set.
            payment.presentFragment(PaymentPasswordFragment(2))
        }
    }

    private fun onForgetPasswordConfirmed(payment: PaymentFragment, dialogInterface: DialogInterface, which: Int) {
        payment.presentFragment(BaseRequest())
    }

    override fun createView(context: Context): View? {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setAddToContainer(false)

        actionBar.setTitle("支付管理")
        actionBar.setActionBarMenuListener(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                if (i == -1) {
                    this@PaymentFragment.finishFragment()
                }
            }
        })

        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_payment_layout, null, false)
        paymentList = fragmentView!!.findViewById(R.id.rcvPaymentList)

        adapter = PaymentAdapter(context)
        layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)

        paymentList!!.setVerticalScrollBarEnabled(false)
        paymentList!!.setAdapter(adapter)
        paymentList!!.setLayoutManager(layoutManager)
        paymentList!!.setOnItemClickListener({ view, position -> onItemClicked(PaymentFragment@ this, view, position) })

        return fragmentView
    }

    /**
     * Each postfix increment hands out the current value and then advances the counter. The layout
     * is 0 empty, 1 real name, 2 empty, 3 modify, 4 forget, 5 empty, 6 transfer time and 7
     * divider, which leaves itemCount at 8. Nothing resets the counter, so it starts from the
     * field's initial 0.
     */
    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        // positions without a row get the empty info cell
        itemCount++
        realNameRow = itemCount++
        itemCount++
        modifyPasswordRow = itemCount++
        forgetPasswordRow = itemCount++
        itemCount++
        transferTimeRow=itemCount++
        dividerRow = itemCount++
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
    }

    /**
     * Declared inner so it can read the fragment's row fields and itemCount directly.
     */
    inner class PaymentAdapter(private val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

            var view: View? = null
            when (viewType) {
                // Type 0 is a blank spacer, types 1 and 2 are text rows and type 3 is the shadow
                // divider; any other type would leave view null and fail at the !! below.
                0 -> view = EmptyCell(context)
                1 -> view = TextSettingsCell(context)
                2 -> view = TextSettingsCell(context)
                3 -> {
                    view = ShadowSectionCell(context)
                    view.setBackgroundDrawable(Theme.getThemedDrawable(context, R.drawable.greydivider_bottom, "windowBackgroundGrayShadow"))
                }
            }
            view!!.setLayoutParams(RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            return RecyclerListView.Holder(view)
        }

        /**
         * Returning true lets RecyclerView recycle a holder whose transient state blocked
         * recycling; only the four text rows allow this.
         */
        override fun onFailedToRecycleView(holder: RecyclerView.ViewHolder): Boolean {
            val position = holder.adapterPosition
            return (position == realNameRow || position == modifyPasswordRow || position == forgetPasswordRow || position == transferTimeRow)
        }

        override fun getItemCount(): Int {
            return this@PaymentFragment.itemCount
        }

        /**
         * Real name and transfer time show text with a value, and the two password rows show text
         * with an icon. Every position that is not a row or the divider falls back to the spacer
         * type.
         */
        override fun getItemViewType(position: Int): Int {
            if (position == realNameRow || position == transferTimeRow) {
                return 1
            } else if (position == modifyPasswordRow || position == forgetPasswordRow) {
                return 2
            } else if (position == dividerRow) {
                return 3
            }
            return 0
        }

        /**
         * Types 0 and 3 need no binding; within each branch the position picks the row's label,
         * and the boolean passed last differs per row.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            when (holder.itemViewType) {
                1 -> {
                    val cell2 = holder.itemView as TextSettingsCell
                    if (position == realNameRow) {
                        cell2.setTextAndValue("实名认证", "已认证", false)
                    } else if (position == transferTimeRow) {
                        cell2.setTextAndValue("转账到账时间", "实时到账", true)
                    }
                }
                2 -> {
                    val cell1 = holder.itemView as TextSettingsCell
                    if (position == modifyPasswordRow) {
                        cell1.setTextValueIcon("修改支付密码", "", R.drawable.arrow_send, true)
                    } else if (position == forgetPasswordRow) {
                        cell1.setTextValueIcon("忘记支付密码", "", R.drawable.arrow_send, false)
                    }
                }
            }
        }
    }
}
