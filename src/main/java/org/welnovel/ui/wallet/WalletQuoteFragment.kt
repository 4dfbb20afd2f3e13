/*
 * Shows a list of quotes: createView binds a QuotesViewModel and a QuotesAdapter to the inflated
 * layout, onResume fetches tick data and hands it to the view model on the UI thread, and onPause
 * clears the view model's subscriptions. The nested QuoteDrawables class holds three sort-arrow
 * drawables and two round-rect backgrounds whose roles follow the account's quotation colour
 * setting. createView has to run before data arrives, because submitQuotes goes through the
 * nullable binding and does nothing while it is null.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.config.AccountConfig
import org.welnovel.messenger.databinding.QuotesActivityLayoutBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.myviews.FilterDrawable
import org.welnovel.ui.wallet.adapter.QuotesAdapter
import org.welnovel.ui.wallet.model.Quote
import org.welnovel.ui.wallet.model.getTickData
import org.welnovel.ui.wallet.viewModel.QuotesViewModel

class WalletQuoteFragment : BaseFragment() {

    private var binding: QuotesActivityLayoutBinding? = null
    private var adapter: QuotesAdapter? = null

    override fun createView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        hasOwnBackground = true
        actionBar.setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"))
        actionBar.setTitle(LocaleController.getString("", R.string.Quote))
        actionBar.setMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(i: Int) {
                // Id -1 is the back button set above; any other item id is ignored.
                if (i == -1) {
                    finishFragment()
                }
            }
        })

        binding = QuotesActivityLayoutBinding.inflate(LayoutInflater.from(context))

        // One profile object is shared by the layout binding and the adapter, so both draw with
        // the same set of drawables.
        val drawables = QuotesActivity.QuotesActivityProfile(context)
        binding?.profile = drawables

        val model = QuotesViewModel(this)
        // The adapter is handed to the view model and also kept in this fragment's field.
        model.adapter = QuotesAdapter(drawables, model).also { adapter = it }

        binding?.viewModel = model

        fragmentView = binding?.root
        fragmentView?.setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"))
        return fragmentView
    }

    override fun onPause() {
        super.onPause()
        binding?.viewModel?.clearSubscriptions()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the list is refetched each time the screen comes back; the
        // callback may arrive off the main thread, so the result is posted to the UI thread before
        // it reaches the binding.
        getTickData {
            val context = this
            AndroidUtilities.runOnUIThread { context.submitQuotes(it) }
        }
    }

    private fun submitQuotes(list: ArrayList<Quote>) {
        binding?.viewModel?.updateQuotes(list)
    }

    /**
     * All three arrows share an 8×13 dp box and the same normal and checked colours; they differ
     * only in state: 0 flat, 1 up, -1 down.
     */
    class QuoteDrawables(val context: Context) {
        val flatArrow = FilterDrawable()
        val upArrow = FilterDrawable()
        val downArrow = FilterDrawable()

        val greenBackground = Theme.createRoundRectDrawable(AndroidUtilities.dp(4f), Theme.getColor("key_walletFocusItemQuotationGreen"))
        val redBackground = Theme.createRoundRectDrawable(AndroidUtilities.dp(4f), Theme.getColor("key_walletFocusItemQuotationRed"))


        init {
            flatArrow.setBounds(0, 0, AndroidUtilities.dp(8f), AndroidUtilities.dp(13f))
            flatArrow.state = 0
            flatArrow.normalColor = Theme.getColor("key_dayb2b2b2_night979799")
            flatArrow.checkedColor = Theme.getColor("key_global_general_text_color")


            upArrow.setBounds(0, 0, AndroidUtilities.dp(8f), AndroidUtilities.dp(13f))
            upArrow.state = 1
            upArrow.normalColor = Theme.getColor("key_dayb2b2b2_night979799")
            upArrow.checkedColor = Theme.getColor("key_global_general_text_color")

            downArrow.setBounds(0, 0, AndroidUtilities.dp(8f), AndroidUtilities.dp(13f))
            downArrow.state = -1
            downArrow.normalColor = Theme.getColor("key_dayb2b2b2_night979799")
            downArrow.checkedColor = Theme.getColor("key_global_general_text_color")
        }

        /**
         * Read from the selected account's config on every access, so a changed setting shows on
         * the next lookup without rebuilding this object.
         */
        private val colorMode: Int get() = AccountConfig.Companion.getInstance(UserConfig.selectedAccount).getWalletQuotationKey()

        /**
         * The magnitude of filter picks a position and its sign picks a direction. With filter =
         * -2, position 2 gets downArrow and every other position gets flatArrow; filter = 0 with
         * position 0 gives downArrow, because 0 is not > 0.
         */
        fun getArrow(position: Int, filter: Int): Drawable {
            if (Math.abs(filter) == position) {
                return if (filter > 0) upArrow else downArrow
            }
            return flatArrow
        }

        /**
         * A colorMode of 1 makes opposite red and current green; any other value swaps them.
         */
        val opposite get() = if (colorMode == 1) redBackground else greenBackground

        val current get() = if (colorMode == 1) greenBackground else redBackground
    }
}
