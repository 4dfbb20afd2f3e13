/*
 * Shows a list of payment test actions. Tapping a row builds a BuyMoneyController for the current
 * account, sends a create, cancel or payment-confirm request with fixed sample values, and logs
 * the result. Row indexes come from assignPositions, which hands out consecutive numbers from
 * itemCounter. The adapter uses that counter as its row count and matches positions to labels,
 * while the click handler matches the same positions to requests.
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
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.Cells.TextCellView
import org.welnovel.ui.components.RecyclerListView

class SchemeTestFragment : BaseFragment() {
    /**
     * Assigned in setupRecyclerView; reading it before onCreateView throws.
     */
    private lateinit var schemeTestRecyclerView: RecyclerListView

    /**
     * Serves as both the next free row index and the adapter's row count. The positions below stay
     * -1, matching no row, until assignPositions runs.
     */
    private var itemCounter = 0
    private var buyMoneyPosition = -1
    private var createOrderPosition = -1
    private var cancelOrderPosition = -1
    private var paymentConfirmPosition = -1

    private fun setupBackListener() {
        actionBar.setActionBarMenuOnItemClickListener(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // Only id -1 closes the fragment; any other id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    /**
     * The order of these lines sets the row order. Starting from itemCounter 0, the positions
     * become 0, 1, 2 and 3 and the count becomes 4. Each further call continues from the current
     * count.
     */
    private fun assignPositions() {
        buyMoneyPosition   = itemCounter++
        createOrderPosition = itemCounter++
        cancelOrderPosition = itemCounter++
        paymentConfirmPosition = itemCounter++
    }

    private fun setupActionBar() {
        actionBar.setTitle(LocaleController.getString("SchemeTest", R.string.SchemeTest))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
    }

    private fun setupRecyclerView(context: Context) {
        val inflater = LayoutInflater.from(context)
        // fragmentView is assigned here, and onCreateView returns it.
        fragmentView = inflater.inflate(R.layout.activity_scheme_test, null)

        schemeTestRecyclerView = fragmentView.findViewById(R.id.recyclerView);
        schemeTestRecyclerView.setAdapter(SchemeTestAdapter(context))
        schemeTestRecyclerView.setLayoutManager(LinearLayoutManager(context))
        // Clicks are routed by position. onRowClicked has no branch for the buy-money row, so
        // tapping it sends nothing.
        schemeTestRecyclerView.setOnItemClickListener(RecyclerListView.OnItemClickListener { view, position ->  onRowClicked(view, position) })
    }

    private fun onRowClicked(view: View?, position: Int) {
        // A new controller is created on every click.
        val buyMoneyManager = BuyMoneyController(currentAccount)
        if (position == createOrderPosition){
            // Every request shares one callback, which only logs the two error values and the data
            // without checking them.
            buyMoneyManager.createOrderRequest(BuyMoneyController.CreateOrderRequest(coinType = "TATO", amount = 10.0f, buyType = null, payType = 2, lang = "zh_cn")) { tlError, buyMoneyError, data ->
                logBuyMoneyResult(tlError, buyMoneyError, data)
            }
        }
        else if (position == cancelOrderPosition){
            buyMoneyManager.cancelOrderRequest(BuyMoneyController.CancelOrderRequest(lang = "zh_cn", orderNo = "bcoins602930068863329287" )) { tlError, buyMoneyError, data ->
                logBuyMoneyResult(tlError, buyMoneyError, data)
            }
        }
        else if (position == paymentConfirmPosition){
            buyMoneyManager.paymentConfirmRequest(BuyMoneyController.PaymentConfirmRequest(payName = "花儿", payBankNo = "123456", orderNo = "bcoins26491001363234905", lang = "zh_cn")) { tlError, buyMoneyError, data ->
                logBuyMoneyResult(tlError, buyMoneyError, data)
            }
        }

    }

    /**
     * Null values appear as the text null, because StringBuilder.append of a null String writes
     * that word.
     */
    private fun logBuyMoneyResult(tlError: TLRPC.RpcError?, buyMoneyError: BuyMoneyController.BuyMoneyError?, data: Any?) {
        FileLog.d(StringBuilder("Buy Money Result tlError:").append(tlError?.toString()).append(" buyMoneyError:").append(buyMoneyError?.toString()).append(" data:").append(data?.toString()).toString())
    }

    override fun onCreateView(context: Context): View {
        setupActionBar()
        setupBackListener()
        setupRecyclerView(context)

        // Valid only because setupRecyclerView, called above, has assigned fragmentView.
        return fragmentView;
    }

    override fun onBackPressed(): Boolean {
        // assignPositions is called only here, before the base back handling, so the rows and
        // their count change only after a back press.
        assignPositions()
        return super.onBackPressed()
    }

    inner class SchemeTestAdapter(val context: Context) : RecyclerView.Adapter<RecyclerView.ViewHolder>(){
        /**
         * Every row uses the same TextCellView type, at full width and wrapping its content
         * height.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val layout = TextCellView(context)
            layout.layoutParams = RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT)

            return RecyclerListView.Holder(layout)
        }

        override fun getItemCount(): Int { return itemCounter }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The as? cast yields null for any other view type, and the ?. calls below then do
            // nothing.
            val textCellView = holder?.itemView as? TextCellView
            when (position) {
                // The buy-money row is drawn highlighted and the others in the default style; a
                // position matching no branch is left as it is.
                buyMoneyPosition-> {
                    textCellView?.setHighlightedValue("Buy Money")
                }
                createOrderPosition->{
                    textCellView?.setDefaultValue("Create Order")
                }
                cancelOrderPosition->{
                    textCellView?.setDefaultValue("Cancle Order")
                }
                paymentConfirmPosition->{
                    textCellView?.setDefaultValue("Payment Confirm")
                }
            }
        }

    }
}
