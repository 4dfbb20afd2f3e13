/*
 * Shows a list of market quotes. createView builds the action bar, inflates the data-bound layout
 * and links a QuotesViewModel with a QuotesAdapter, and both share one QuotesActivityProfile of
 * colors and drawables. Each onResume requests tick data and posts it to the view model on the UI
 * thread, and onPause clears the view model's subscriptions. The profile picks rise and fall
 * backgrounds from the account's quotation setting, and it picks the sort arrow for a column from
 * a signed filter value.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View

import kotlin.math.abs

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.messenger.config.MainConfig
import org.welnovel.messenger.databinding.QuotesActivityLayoutBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.myviews.FilterDrawable
import org.welnovel.ui.wallet.adapter.QuotesAdapter
import org.welnovel.ui.wallet.model.getTickData
import org.welnovel.ui.wallet.viewModel.QuotesViewModel

class QuotesActivity : BaseFragment() {

    /**
     * Nullable. The safe calls make onPause and the tick callback do nothing when no view has been
     * created.
     */
    private var binding: QuotesActivityLayoutBinding? = null
    private lateinit var adapter: QuotesAdapter

    override fun onPause() {
        super.onPause()
        binding?.viewModel?.clearSubscriptions()
    }

    override fun createView(context: Context): View {
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        hasOwnBackground = true
        actionBar.setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"))
        actionBar.setTitle(LocaleController.getString("", R.string.Quote))

        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        binding = QuotesActivityLayoutBinding.inflate(LayoutInflater.from(context))

        var profile = QuotesActivityProfile(context)

        binding?.profile = profile
        var viewModel = QuotesViewModel(this)
        adapter = QuotesAdapter(profile, viewModel)
        viewModel.adapter = adapter
        binding?.viewModel = viewModel
        fragmentView = binding?.root
        fragmentView.setBackgroundColor(Theme.getColor("key_dayffffff_night1C1C1E"))

        return fragmentView
    }

    override fun onResume() {
        super.onResume()
        // The result is posted with runOnUIThread, so the view model is updated on the UI thread
        // whatever thread delivers the callback.
        getTickData { quotes ->
            AndroidUtilities.runOnUIThread {
                binding?.viewModel?.updateQuotes(quotes)
            }
        }
    }

    class QuotesActivityProfile(val context: Context) {
        val filterNormalDrawable = FilterDrawable()
        val filterAscDrawable = FilterDrawable()
        val filterDescDrawable = FilterDrawable()
        val greenBg = Theme.createRoundRectDrawable(AndroidUtilities.dp(4f),
            Theme.getColor("key_walletFocusItemQuotationGreen"))
        val redBg = Theme.createRoundRectDrawable(AndroidUtilities.dp(4f),
            Theme.getColor("key_walletFocusItemQuotationRed"))

        /**
         * The three drawables share size (8 by 13 dp) and colors and differ only in state: 0 for
         * the neutral arrow, 1 for ascending and -1 for descending, which matches the sign test in
         * filterDrawable.
         */
        init {
            filterNormalDrawable.setBounds(0, 0, AndroidUtilities.dp(8f),
                AndroidUtilities.dp(13f))
            filterNormalDrawable.state = 0
            filterNormalDrawable.normalColor = (Theme.getColor(
                "key_dayb2b2b2_night979799"))
            filterNormalDrawable.checkedColor = (
                Theme.getColor("key_global_general_text_color"))

            filterAscDrawable.setBounds(0, 0, AndroidUtilities.dp(8f),
                AndroidUtilities.dp(13f))
            filterAscDrawable.state = 1
            filterAscDrawable.normalColor = (Theme.getColor(
                "key_dayb2b2b2_night979799"))
            filterAscDrawable.checkedColor = (
                Theme.getColor("key_global_general_text_color"))

            filterDescDrawable.setBounds(0, 0, AndroidUtilities.dp(8f),
                AndroidUtilities.dp(13f))
            filterDescDrawable.state = -1
            filterDescDrawable.normalColor = (Theme.getColor(
                "key_dayb2b2b2_night979799"))
            filterDescDrawable.checkedColor = (
                Theme.getColor("key_global_general_text_color"))
        }

        /**
         * When walletQuotationKey is 1, a rise uses the red background and a fall uses the green
         * one; any other value gives green for a rise and red for a fall.
         */
        fun getRiseBg(): Drawable {
            return if (getQuotation() == 1) redBg else greenBg
        }

        /**
         * Read on every call, so a changed setting applies the next time a background is
         * requested.
         */
        private fun getQuotation() =
            MainConfig.getInstance(UserConfig.selectedAccount).walletQuotationKey

        fun getFallBg(): Drawable {
            return if (getQuotation() == 1) greenBg else redBg
        }

        /**
         * The absolute value of filter is the sorted column position and its sign is the
         * direction. Example: at position 2, a filter of 2 gives the ascending arrow, -2 the
         * descending one, and any other filter the neutral arrow. A filter of 0 matches position
         * 0, and because it is not positive it yields the descending arrow.
         */
        fun filterDrawable(position: Int, filter: Int): Drawable {
            return if (abs(filter) == position)
                if (filter > 0) filterAscDrawable else filterDescDrawable
            else filterNormalDrawable
        }
    }
}
