/*
 * Builds the coin-purchase panel. The constructor inflates BuyCoinBinding and creates a
 * BuyCoinViewModel over it. It then sets up three RecyclerViews (coin grid, horizontal payment
 * icons and default-coin list), hands each adapter to the view model, and finally asks the view
 * model to load data. The inner class BuyCoinTheme precomputes colors, drawables and two styled
 * help texts, which the layout binding reads through its getters. Those texts carry clickable
 * spans that call back into the view model when tapped.
 */
package org.welnovel.ui.wallet.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.BuyCoinBinding
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.VirtualCurrencyActivity
import org.welnovel.ui.myviews.LinkMovementProvider
import org.welnovel.ui.wallet.adapter.BuyCoinPayIconAdapter
import org.welnovel.ui.wallet.adapter.DefaultCoinAdapter
import org.welnovel.ui.wallet.adapter.FastBuyCoinSelectAdapter
import org.welnovel.ui.wallet.viewModel.BuyCoinViewModel

/**
 * Takes the hosting fragment, used for its activity and for navigation, and the coin type given
 * both to the default-coin adapter and to the first data load.
 */
@SuppressLint("ViewConstructor")
class BuyCoinView(context: Context, val baseFragment: ActionBarFragment, var defaultCoinType: String) : FrameLayout(context) {
    private var context: Context? = null
    private lateinit var binding: BuyCoinBinding
    /**
     * Public lateinit, assigned in init, which runs after the theme property below has already
     * been built.
     */
    lateinit var viewModel: BuyCoinViewModel
    /**
     * Property initializers and init run in declaration order, so this theme and its question
     * texts exist before viewModel is set. This order works because the spans read viewModel only
     * inside onClick.
     */
    private val theme = BuyCoinTheme()
    /**
     * Set once in init; the same instance goes to both the view model and the coin grid.
     */
    private var coinAdapter: FastBuyCoinSelectAdapter? = null


    init {
        // Inflated without a parent; the root is attached with addView near the end of init.
        binding = BuyCoinBinding.inflate(LayoutInflater.from(context))
        // The view model receives the binding itself, not just data-bound values.
        viewModel = BuyCoinViewModel(baseFragment, binding)

        coinAdapter = FastBuyCoinSelectAdapter(theme, viewModel)
        // Every adapter is registered with the view model before loadData runs at the end of init.
        viewModel.setCoinAdapter(coinAdapter!!)
        binding.setTheme(BuyCoinTheme())
        binding.setViewModel(viewModel)
        binding.coinList.apply {
            // Coin options are laid out in three columns.
            layoutManager = GridLayoutManager(context, 3)
            adapter = coinAdapter
        }
        binding.payIconList.apply {
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            val payIconAdapter = BuyCoinPayIconAdapter(context, viewModel)
            viewModel.setPayIconAdapter(payIconAdapter)
            adapter = payIconAdapter
        }

        // ClickableSpan only receives taps when the TextView has a movement method. Without this
        // line the links render but do nothing.
        binding.questionTextView.movementMethod = LinkMovementProvider.getInstance()
        binding.defaultCoinList.apply {
            layoutManager = LinearLayoutManager(context)
            val defaultAdapter = DefaultCoinAdapter(defaultCoinType)
            viewModel.setDefaultCoinAdapter(defaultAdapter)
            adapter = defaultAdapter
        }
        addView(binding.root)

        // Runs last, after every adapter is registered and the root view is added.
        viewModel.loadData(baseFragment.getParentActivity(), defaultCoinType)
    }

    /**
     * Joins localized fragments in a fixed order: a red notice, four plain parts, a help link, the
     * word for "or" padded with spaces, and a support label. The support label is clickable and
     * has a rounded background. BuyCoinTheme calls this once, when it is created.
     */
    fun buildQuestionText(): SpannableStringBuilder {
        val stringBuilder = SpannableStringBuilder()
        // The span covers exactly this fragment with EXCLUSIVE_EXCLUSIVE flags, so the red color
        // does not spread to text appended after it.
        var span = SpannableString(LocaleController.getString("buyCoinQuestionText1", R.string.buyCoinQuestionText1))
        span.setSpan(
            ForegroundColorSpan(Theme.getColor("key_red_notice_color")),
            0,
            span.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuilder.append(span)
        stringBuilder.append(LocaleController.getString("buyCoinQuestionText2", R.string.buyCoinQuestionText2))
        stringBuilder.append(LocaleController.getString("buyCoinQuestionText3", R.string.buyCoinQuestionText3))
        stringBuilder.append(LocaleController.getString("buyCoinQuestionText4", R.string.buyCoinQuestionText4))
        stringBuilder.append(LocaleController.getString("buyCoinQuestionText5", R.string.buyCoinQuestionText5))
        span = SpannableString(LocaleController.getString("buyCoinQuestionHelp", R.string.buyCoinQuestionHelp))
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                // The URL is read at tap time, not build time, so a URL loaded after the text was
                // built is still used. A null or empty URL makes the tap do nothing.
                val url = viewModel.getHelpUrl()
                if (!url.isNullOrEmpty()) {
                    val args = Bundle()
                    args.putString("url", viewModel.getHelpUrl())
                    val fragment = VirtualCurrencyActivity(args)
                    baseFragment.isFragmentInStack(fragment)
                }
            }

            // Drops the default link underline and uses the accent color instead.
            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.setColor(Theme.getColor(Theme.KEY_ACCENT))
            }
        }, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append(span)

        stringBuilder.append(" ${LocaleController.getString("buyCoinOr", R.string.buyCoinOr)} ")

        val text = LocaleController.getString("buyCoinSupport", R.string.buyCoinSupport)
        span = SpannableString(text)
        val drawable: Drawable = Theme.createTintedDrawable(Theme.getColor(Theme.KEY_ACCENT), R.drawable.icon_customer)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.openSupport()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.setColor(Theme.getColor(Theme.KEY_ACCENT))
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The support label carries two spans over the same range: the clickable one for taps and
        // color, and a RoundedBackgroundSpan with the badge background color.
        span.setSpan(
            RoundedBackgroundSpan(Theme.getColor(Theme.KEY_BADGE_BACKGROUND), -1),
            0,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        stringBuilder.append(span)
        return stringBuilder
    }

    /**
     * Same structure as buildQuestionText, but with different second and fourth fragments. The
     * "or" word and the surrounding parts stay the same, and both links here end in openSupport.
     */
    fun buildEeWalletQuestionText(): SpannableStringBuilder {
        val eeWalletBuilder = SpannableStringBuilder(LocaleController.getString("buyCoinQuestionText2_", R.string.buyCoinQuestionText2_))
        // The localized text must contain the two-character marker u1, which is replaced by the
        // wallet name. Example: with u1 at index 5 and an 8-character name, the color span covers
        // 5 to 13. If the marker is missing, indexOf returns -1 and replace throws.
        val start = eeWalletBuilder.indexOf("u1")
        val end = start + 2
        val eeWallet = LocaleController.getString("EEWallet", R.string.EEWallet)
        eeWalletBuilder.replace(start, end, eeWallet)
        // A fixed color literal, not a theme key, so this fragment does not follow theme colors.
        val colorSpan = ForegroundColorSpan(-0x84b00)
        eeWalletBuilder.setSpan(colorSpan, start, start + eeWallet.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)


        val stringBuilder = SpannableStringBuilder()
        var span = SpannableString(LocaleController.getString("buyCoinQuestionText1", R.string.buyCoinQuestionText1))
        span.setSpan(
            ForegroundColorSpan(Theme.getColor("key_red_notice_color")),
            0,
            span.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        stringBuilder.append(span)
        stringBuilder.append(eeWalletBuilder)
        stringBuilder.append(LocaleController.getString("buyCoinQuestionText3", R.string.buyCoinQuestionText3))
        stringBuilder.append(LocaleController.getString("buyCoinQuestionText4_", R.string.buyCoinQuestionText4_))


        span = SpannableString(LocaleController.getString("buyCoinQuestionHelp", R.string.buyCoinQuestionHelp))
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.openSupport()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.setColor(Theme.getColor(Theme.KEY_ACCENT))
            }
        }, 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringBuilder.append(span)

        stringBuilder.append(" ${LocaleController.getString("buyCoinOr", R.string.buyCoinOr)} ")

        val text = LocaleController.getString("buyCoinSupport", R.string.buyCoinSupport)
        span = SpannableString(text)
        val drawable: Drawable = Theme.createTintedDrawable(Theme.getColor(Theme.KEY_ACCENT), R.drawable.icon_customer)
        drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
        span.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                viewModel.openSupport()
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = false
                ds.setColor(Theme.getColor(Theme.KEY_ACCENT))
            }
        }, 0, text.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        span.setSpan(
            RoundedBackgroundSpan(Theme.getColor(Theme.KEY_BADGE_BACKGROUND), -1),
            0,
            text.length,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        stringBuilder.append(span)
        return stringBuilder
    }

    /**
     * Holds every style value the layout binding reads. All values are computed once, when the
     * instance is created, so theme colors changed later only show up in a new instance.
     */
    inner class BuyCoinTheme() {
        private val mainTextColor = Theme.getColor("key_buy_coin_main_text")
        private val selectedTextColor = Theme.getColor("key_buy_coin_selected_text")
        private val promptTextColor = Theme.getColor("key_buy_coin_prompt_text")
        /**
         * An accent-colored rounded rectangle with a 10 dp radius.
         */
        private val backgroundDrawable: Drawable =
            Theme.createRoundRectDrawable(AndroidUtilities.dp(10f), Theme.getColor(Theme.KEY_ACCENT))

        /**
         * Only the enabled color is passed; the disabled color comes from createButtonBackground's
         * default parameter.
         */
        private val checkedButtonDrawable = BuyCoinDrawables.createButtonBackground(Theme.getColor("key_buy_coin_checked_button_bg"))
        /**
         * Entries are matched in order: enabled views get the checked text color and all others
         * get the unchecked one.
         */
        private val buttonTextColors = ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ),
            intArrayOf(
                Theme.getColor("key_buy_coin_button_checked_text"),
                Theme.getColor("key_buy_coin_button_unchecked_text")
            )
        )

        private val containerBackgroundColor = Theme.getColor("key_buy_coin_container_bg")
        /**
         * Uses the default corner of 10f as raw pixels, unlike the two backgrounds below, which
         * convert 10 dp.
         */
        private val flatContainerBackground = BuyCoinDrawables.createRoundedDrawable(Theme.getColor("key_buy_coin_container_bg"))
        private val roundedContainerBackground = BuyCoinDrawables.createRoundedDrawable(Theme.getColor("key_buy_coin_container_bg"), AndroidUtilities.dp(10f).toFloat())
        /**
         * Same color and radius as roundedContainerBackground, but a separate instance, so state
         * changes on one do not reach the other.
         */
        private val roundedInputBackground = BuyCoinDrawables.createRoundedDrawable(Theme.getColor("key_buy_coin_container_bg"), AndroidUtilities.dp(10f).toFloat())
        private val underlineColor = Theme.getColor("key_buy_coin_edit_underline")
        /**
         * Both texts are built during construction by calling the outer view's builders, which
         * read only strings and theme colors until a span is tapped.
         */
        private val questionText = buildQuestionText()
        private val eeWalletQuestionText = buildEeWalletQuestionText()
        private val questionTextColor = Theme.getColor("key_buy_coin_question_text")

        /**
         * Also keeps the default 10 px corner, using the graySection color.
         */
        private val sectionBackground = BuyCoinDrawables.createRoundedDrawable(Theme.getColor("graySection"))

        fun getCheckedButtonBackground(): StateListDrawable {
            return checkedButtonDrawable
        }

        fun getButtonTextColors(): ColorStateList {
            return buttonTextColors
        }

        fun getContainerBackgroundColor(): Int {
            return containerBackgroundColor
        }

        fun getFlatContainerBackground(): GradientDrawable {
            return flatContainerBackground
        }

        fun getRoundedContainerBackground(): GradientDrawable {
            return roundedContainerBackground
        }

        fun getBackgroundDrawable(): Drawable {
            return backgroundDrawable
        }

        fun getMainTextColor(): Int {
            return mainTextColor
        }

        fun getRoundedInputBackground(): GradientDrawable {
            return roundedInputBackground
        }

        fun getPromptTextColor(): Int {
            return promptTextColor
        }

        fun getSectionBackground(): GradientDrawable {
            return sectionBackground
        }

        fun getEeWalletQuestionText(): SpannableStringBuilder { return eeWalletQuestionText}

        fun getQuestionText(): SpannableStringBuilder {
            return questionText
        }

        fun getQuestionTextColor(): Int {
            return questionTextColor
        }

        fun getSelectedTextColor(): Int {
            return selectedTextColor
        }

        fun getUnderlineColor(): Int {
            return underlineColor
        }

    }
}
