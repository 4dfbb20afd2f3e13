/*
 * Shows a short list of rows. Tapping one of the three action rows sends the matching order
 * request through BuyMoneyController and writes the result to FileLog. Row indexes are set once in
 * onFragmentCreate, and both the adapter and the click listener compare positions against them, so
 * rows must be calculated before the view is built. createView sets up the action bar and back
 * handling, then inflates the layout and wires the list. The inner adapter reads rowCount and the
 * row fields of the enclosing fragment directly.
 */
package org.welnovel.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import org.welnovel.messenger.BuyMoneyController
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.Cells.SchemeTestCell
import org.welnovel.ui.components.RecyclerListView

class SchemeTestActivity :BaseFragment() {

    //row
    private var rowCount: Int = 0
    /**
     * Each row field stays -1 until calculateRows runs, and -1 matches no adapter position.
     */
    private var buyMoneyTitleRow = -1
    private var createOrderRow = -1
    private var cancleOrderRow = -1
    private var paymentConfirmRow = -1

    private lateinit var schemeTestRecyclerView : RecyclerListView

    override fun onFragmentCreate(): Boolean {
        // Runs before createView. calculateRows never resets rowCount, so calling it twice would
        // give 8 rows and shift every index.
        calculateRows()
        return super.onFragmentCreate()
    }

    private fun calculateRows() {
        // Post-increment gives the title 0, then 1, 2 and 3 to the others, which leaves rowCount
        // at 4.
        buyMoneyTitleRow = rowCount++
        createOrderRow = rowCount++
        cancleOrderRow = rowCount++
        paymentConfirmRow = rowCount++
    }

    override fun createView(context: Context): View {
        initAcionBar()
        back()
        initView(context)
        // fragmentView is assigned inside initView, so that call must come before this return.
        return fragmentView
    }

    private fun initAcionBar() {
        actionBar.setTitle(LocaleController.formatString("SchemeTest", R.string.SchemeTest))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
    }

    private fun back() {
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // -1 is the id handled here as the back button set in initAcionBar.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    private fun initView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Inflated with a null parent, so the root's layout params aren't resolved against any
        // container.
        fragmentView = inflater.inflate(R.layout.activity_scheme_test, null)

        schemeTestRecyclerView = fragmentView.findViewById(R.id.recyclerView)
        schemeTestRecyclerView.adapter = SchemeTestAdapter(context)
        val layoutManager = LinearLayoutManager(context)
        schemeTestRecyclerView.layoutManager = layoutManager
        // The title row at position 0 has no branch, so tapping it does nothing.
        schemeTestRecyclerView.setOnItemClickListener { view, position ->
            fun printBuyMoneyResult(tlError: TLRPC.RpcError?, buyMoneyError: BuyMoneyController.BuyMoneyError?, data: Any?) {
                // The safe calls mean a null part is logged as the text null.
                FileLog.d("Buy Money Result tlError:${tlError?.toString()} buyMoneyError:${buyMoneyError?.toString()} data:${data?.toString()}")
            }

            // A new controller is built for each tap and bound to this fragment's currentAccount.
            val buyMoneyController = BuyMoneyController(currentAccount)
            if (position == createOrderRow) {
                // Each branch passes fixed literal arguments, and all three send their results to
                // the same logging helper.
                val createOrderRequest = BuyMoneyController.CreateOrderRequest("TATO", 10f, 2, "zh_cn")
                buyMoneyController.createOrderRequest(createOrderRequest) { tlError, buyMoneyError, data ->
                    printBuyMoneyResult(tlError, buyMoneyError, data)
                }
            } else if (position == cancleOrderRow) {
                val createOrderRequest = BuyMoneyController.CancelOrderRequest("zh_cn", "bcoins602930068863329287")
                buyMoneyController.cancelOrderRequest(createOrderRequest) { tlError, buyMoneyError, data ->
                    printBuyMoneyResult(tlError, buyMoneyError, data)
                }
            } else if (position == paymentConfirmRow) {
                val createOrderRequest = BuyMoneyController.PaymentConfirmRequest("测试用户", "123456", "bcoins26491001363234905", "zh_cn")
                buyMoneyController.paymentConfirmRequest(createOrderRequest) { tlError, buyMoneyError, data ->
                    printBuyMoneyResult(tlError, buyMoneyError, data)
                }
            }

        }
    }

    /**
     * Declared inner so it can read the outer fragment's row fields and rowCount.
     */
    inner class SchemeTestAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Every row uses the same cell class, since getItemViewType isn't overridden.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val schemeTestCell = SchemeTestCell(context)
            schemeTestCell.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)
            return RecyclerListView.Holder(schemeTestCell)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            fun initBuyMoneyCell(holder: RecyclerView.ViewHolder?, position: Int, shceme: SchemeTestActivity) {
                // The safe cast leaves a holder whose view isn't a SchemeTestCell unbound, without
                // an error.
                val schemeTestCell = holder?.itemView as? SchemeTestCell
                // The title row uses the title style, and the other three rows use the subtitle
                // style.
                if (position == shceme.buyMoneyTitleRow) {
                    schemeTestCell?.setTitleCell("Buy Money")
                } else if (position == shceme.createOrderRow) {
                    schemeTestCell?.setSubtitleCell("Create Order")
                } else if (position == shceme.cancleOrderRow) {
                    schemeTestCell?.setSubtitleCell("Cancle Order")
                } else if (position == shceme.paymentConfirmRow) {
                    schemeTestCell?.setSubtitleCell("Payment Confirm")
                }
            }

            initBuyMoneyCell(holder, position, this@SchemeTestActivity)
        }

        override fun getItemCount(): Int {
            // Matches calculateRows, so each position from 0 to rowCount-1 maps to exactly one row
            // field.
            return rowCount
        }
    }
}
