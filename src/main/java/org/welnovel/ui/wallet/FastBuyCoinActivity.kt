/*
 * Builds the coin-purchase screen. onFragmentCreate reads the requested coin type from the
 * arguments and subscribes to the web-purchase return notification, and onFragmentDestroy removes
 * that subscription. createView sets up the action bar, inflates the data-bound layout and wires
 * three lists whose adapters are handed to the view model, then asks the view model to load data
 * for the current account. The view model and the amount grid share the select adapter, so the
 * view model can drive the grid. When the return notification arrives, the view model shows the
 * payment result dialog.
 */
package org.welnovel.ui.wallet

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.FastBuyCoinBinding
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.myviews.TransparentLinkMoveMethod
import org.welnovel.ui.wallet.adapter.BuyCoinPayIconAdapter
import org.welnovel.ui.wallet.adapter.BuyCoinRateListAdapter
import org.welnovel.ui.wallet.adapter.FastBuyCoinSelectAdapter
import org.welnovel.ui.wallet.view.BuyCoinSupportSpan
import org.welnovel.ui.wallet.view.buyCoinEnableStateDrawable
import org.welnovel.ui.wallet.view.gradientDrawable
import org.welnovel.ui.wallet.viewModel.FastBuyCoinVM

class FastBuyCoinActivity : BaseWalletFragment(), NotificationCenter.NotificationCenterDelegate {

    private lateinit var binding: FastBuyCoinBinding
    private lateinit var viewModel: FastBuyCoinVM
    private lateinit var profile: FastBuyCoinViewProfile
    private lateinit var context: Context
    private lateinit var selectAdapter: FastBuyCoinSelectAdapter
    /**
     * Coin type from the fragment arguments under the key "coinType"; it stays empty when the
     * caller passed none.
     */
    private var defaultCoinType: String = ""

    override fun onFragmentCreate(): Boolean {
        defaultCoinType = arguments.getString("coinType", "")
        // Paired with the removal in onFragmentDestroy; without that removal the delegate would
        // stay registered after the fragment is gone.
        notificationCenter.addObserver(this, NotificationCenter.WebBuyCoinBackTo)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.WebBuyCoinBackTo)
    }

    override fun createView(context: Context): View {
        this.context = context
        initActionbar()
        initView()
        // initView must run first because it assigns the lateinit viewModel; calling initData
        // before it would throw UninitializedPropertyAccessException.
        viewModel.initData(currentAccount)

        return fragmentView
    }

    /**
     * Creates the binding, view model and profile, then attaches the lists: the amount grid has
     * three columns, the payment icons scroll horizontally and the rates scroll vertically. The
     * icon and rate adapters are created here and stored on the view model so it can update them
     * when data arrives.
     */
    private fun initView() {
        binding = FastBuyCoinBinding.inflate(LayoutInflater.from(context))

        viewModel = FastBuyCoinVM(this, binding)
        profile = FastBuyCoinViewProfile()

        // The profile must exist before this adapter, which takes it in its constructor.
        selectAdapter = FastBuyCoinSelectAdapter(profile, viewModel)
        // Shared reference that lets the view model refresh the amount grid.
        viewModel.amountsAdapter = selectAdapter

        binding.profile = FastBuyCoinViewProfile()
        binding.vm = viewModel
        fragmentView = binding.root
        binding.selectListView.let {
            it.layoutManager = GridLayoutManager(it.context, 3)
            it.adapter = selectAdapter
        }
        binding.payIconList.let {
            it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
            viewModel.iconAdapter = BuyCoinPayIconAdapter(it.context, viewModel)
            it.adapter = viewModel.iconAdapter
        }

        // This movement method lets the ClickableSpans built in formatQuestionText receive taps.
        binding.questionText.movementMethod = TransparentLinkMoveMethod.get()

        binding.rateTextList.let { recyclerView ->
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            viewModel.rateAdapter = BuyCoinRateListAdapter()
            recyclerView.adapter = viewModel.rateAdapter
        }
    }

    private fun initActionbar() {
        actionBar.setTitle(LocaleController.getString("BuyCoinTitleUSDT", R.string.BuyCoinTitleUSDT))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.createMenu().addItem(1, LocaleController.getString("Order", R.string.Order))
        // Id -1 is the back button set above, which closes the fragment; id 1 is the Order item
        // added to the menu, which opens the order list through the view model.
        actionBar.actionBarMenuOnItemClick = object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                } else if (id == 1) {
                    viewModel.goOrderListPage()
                }
            }
        }
    }


    /**
     * Assembles the help line from five pieces: a first sentence in the red notice color, a plain
     * second sentence, a help link, the localized "or" padded with spaces, and a support label.
     * The help link opens the view model's rechargeHelpUrl in VirtualCurrencyActivity and does
     * nothing while that URL is null or empty. The support label opens a chat by user name. Both
     * links drop the underline and use the theme link color.
     */
    fun formatQuestionText(): SpannableStringBuilder {
        val spannableStringBuilder = SpannableStringBuilder()
        val str1 = LocaleController.getString("buyCoinQuestionText1", R.string.buyCoinQuestionText1)
        val ss1 = SpannableString(str1)
        ss1.setSpan(ForegroundColorSpan(Theme.getColor("key_red_notice_color")), 0, ss1.length,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(ss1)
        spannableStringBuilder.append(LocaleController.getString("buyCoinQuestionText2", R.string.buyCoinQuestionText2))
        val str2 = LocaleController.getString("buyCoinQuestionHelp", R.string.buyCoinQuestionHelp)
        val ss2 = SpannableString(str2)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                var url = viewModel.rechargeHelpUrl

                if (!url.isNullOrEmpty()) {
                    val bundle = Bundle()
                    // Passed to the new fragment under the key "url".
                    bundle.putString("url", viewModel.rechargeHelpUrl)
                    presentFragment(VirtualCurrencyActivity(bundle))
                }
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = Theme.getColor(Theme.key_day007ee5_nighffffff)
            }
        }
        ss2.setSpan(clickableSpan, 0, ss2.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        spannableStringBuilder.append(ss2)
        spannableStringBuilder.append(" ${LocaleController.getString("buyCoinOr", R.string.buyCoinOr)} ")
        val supportText = LocaleController.getString("buyCoinSupport", R.string.buyCoinSupport)
        val realSupportText = SpannableString(supportText)
        val drawable = Theme.getResDrawableWithColorFilter(Theme.getColor(Theme.key_day007ee5_nighffffff),
            R.drawable.icon_customer)!!
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)

        realSupportText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                messagesController.openByUserName(
                    "Support_Bot", this@FastBuyCoinActivity, 0)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.color = Theme.getColor(Theme.key_day007ee5_nighffffff)
            }
        }, 0, realSupportText.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // A second span over the same range draws the label with BuyCoinSupportSpan, given a theme
        // color and white; INCLUSIVE_EXCLUSIVE makes text inserted at the label's start join the
        // span.
        realSupportText.setSpan(
            BuyCoinSupportSpan(Theme.getColor(Theme.key_day_night_007ee5), Color.WHITE), 0,
            realSupportText.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)

        spannableStringBuilder.append(realSupportText)

        return spannableStringBuilder
    }

    /**
     * Only WebBuyCoinBackTo is handled; other ids are ignored, and account and args are not read.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.WebBuyCoinBackTo) {
            viewModel.showPayResultDialog()
        }
    }

    /**
     * Inner class so its initializer can call formatQuestionText, whose click handlers use the
     * fragment's viewModel, presentFragment and messagesController. Every value is read from the
     * theme once at construction, so a theme change after that does not reach an existing profile.
     */
    inner class FastBuyCoinViewProfile {
        val mainTextColor = Theme.getColor("key_buy_coin_main_text")
        val selectedTextColor = Theme.getColor("key_buy_coin_selected_text")
        val promptTextColor = Theme.getColor("key_buy_coin_prompt_text")
        val buttonBg: StateListDrawable =
            buyCoinEnableStateDrawable(Theme.getColor("key_buy_coin_checked_button_bg"))
        /**
         * Text color follows the enabled state: the checked-text color when enabled and the
         * unchecked-text color when disabled. The negated attribute matches "not enabled".
         */
        val buttonTextColor: ColorStateList = ColorStateList(arrayOf(
            intArrayOf(android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled)), intArrayOf(
            Theme.getColor("key_buy_coin_button_checked_text"),
            Theme.getColor("key_buy_coin_button_unchecked_text")))
        val containerBg = Theme.getColor("key_buy_coin_container_bg")
        val containerRoundBg = gradientDrawable(Theme.getColor("key_buy_coin_container_bg"))
        val containerRoundBg1 = gradientDrawable(Theme.getColor("key_buy_coin_container_bg"))
        val underLineColor = Theme.getColor("key_buy_coin_edit_underline")
        val questionText = formatQuestionText()
        val questionTextColor = Theme.getColor("key_buy_coin_question_text")
        val questionBg = gradientDrawable(Theme.getColor("graySection"))
    }
}
