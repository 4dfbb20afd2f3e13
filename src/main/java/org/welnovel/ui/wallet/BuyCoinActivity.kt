/*
 * Screen for buying coins. createView sets up the action bar, then binds the layout to a
 * BuyCoinViewModel and installs the input filters and watchers. It then loads the list of coins
 * that can be bought and, after 300 ms, asks the view model whether an unpaid order exists.
 * initData reads coinsSupportBuy. If that list is empty, it requests fetchMainInfo once and calls
 * itself again from the first callback. Both back paths (onBackPressed and action bar item -1)
 * hide layoutError and show layoutMain before they leave the screen. Coroutines run in MainScope,
 * and their children are cancelled in onFragmentDestroy.
 */
package org.welnovel.ui.wallet

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.ColorStateList
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.ScrollingMovementMethod
import android.view.LayoutInflater
import android.view.View

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager

import java.nio.charset.Charset

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.messenger.databinding.ActivityBuyCoinBinding
import org.welnovel.messenger.moveFocusEnd
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.wallet.model.coinsSupportBuy
import org.welnovel.ui.wallet.model.fetchMainInfo
import org.welnovel.ui.wallet.view.buyCoinEnableStateDrawable
import org.welnovel.ui.wallet.viewModel.BuyCoinViewModel

class BuyCoinActivity: BaseWalletFragment(), CoroutineScope by MainScope() {

    /**
     * Read from the "coinType" argument, defaulting to empty when missing, and handed to
     * initViewData.
     */
    private var defaultCoinType = ""
    private var context:Context?= null
    /**
     * Makes initData request fetchMainInfo at most once per fragment instance.
     */
    private var first = true
    private lateinit var binding: ActivityBuyCoinBinding
    /**
     * Assigned in initView, so createView must call initView before initData and before the
     * delayed unpaid-order check, since both use it.
     */
    private lateinit var viewModel: BuyCoinViewModel

    override fun onFragmentCreate(): Boolean {
        defaultCoinType = arguments.getString("coinType", "")
        return super.onFragmentCreate()
    }

    override fun createView(context: Context): View {
        this.context = context
        initActionbar()
        initView(context)
        initData()
        checkIfHasUnpaidOrder()
        return fragmentView
    }

    private fun checkIfHasUnpaidOrder() {
        // The check is posted with a 300 ms delay. The dialog appears only when the result list is
        // non-null, non-empty and its first element is true.
        AndroidUtilities.runOnUIThread ({
            viewModel.checkIfUnpaidOrder{
                if (it!=null && it.isNotEmpty() && it[0] as Boolean){
                    viewModel.showHasOrderDialog()
                }
            }
        }, 300)
    }

    override fun onBackPressed(): Boolean {
        // Returning false keeps the fragment open. From the error layout, one back press returns
        // to the main form and a second one leaves.
        if (binding.layoutError.visibility == View.VISIBLE){
            binding.layoutError.visibility = View.GONE
            binding.layoutMain.visibility = View.VISIBLE
            return false
        }
        return super.onBackPressed()
    }

    @SuppressLint("SetTextI18n")
    private fun initView(context: Context) {
        val layoutInflater = LayoutInflater.from(context)
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.activity_buy_coin, null, true)
        fragmentView = binding.root
        binding.profile = BuyCoinActivityViewProfile()
        // Must exist before the filter, adapter and name-state lines below, which all read from
        // it.
        viewModel = BuyCoinViewModel(this, binding)
        binding.viewModel = viewModel

        binding.amountInputView.filters = viewModel.inputFiters
        binding.amountInputView.addTextChangedListener (object : TextWatcher{
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // For example, "007" becomes "7" and "00.5" becomes ".5", while "0" and "0.5"
                    // stay. The setText call fires this watcher again, but the new text has no
                    // leading zero, so it does not loop.
                    if (it.length>1 && it.startsWith('0') && !it.startsWith("0.")){
                        binding.amountInputView.setText(it.trimStart('0'))
                        // setText would otherwise leave the cursor away from the end of the
                        // trimmed text.
                        binding.amountInputView.moveFocusEnd()
                    }
                }
            }
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })
        binding.note.movementMethod = ScrollingMovementMethod.getInstance()
        // Limits the name to 20 bytes in GBK and rejects leading whitespace
        binding.name.filters = arrayOf(@SuppressLint("SetTextI18n")
        object : InputFilter {
            override fun filter(
                source: CharSequence?,
                start: Int,
                end: Int,
                dest: Spanned?,
                dstart: Int,
                dend: Int
            ): CharSequence? {
                // Builds the text as it would look after the edit, with dest's dstart..dend
                // replaced by the incoming slice, so the limit applies to the result and not only
                // to the insertion.
                val destInput = dest?.replaceRange(dstart, dend, source?.subSequence(start, end) ?: "") ?: ""
                val byteLen = destInput.toString().toByteArray(Charset.forName("GBK")).size
                // The whole insertion is dropped, never cut short. GBK uses 1 byte per ASCII
                // character and 2 per Chinese character, so ten Chinese characters fill the field
                // and an eleventh is refused.
                return if (byteLen > 20) "" else source
            }
        },
            @SuppressLint("SetTextI18n")
            object : InputFilter {
                override fun filter(
                    source: CharSequence?,
                    start: Int,
                    end: Int,
                    dest: Spanned?,
                    dstart: Int,
                    dend: Int
                ): CharSequence? {
                    val dest = dest ?: ""
                    val hideSource = (source ?: "").subSequence(start, end)
                    val destInput = dest.replaceRange(dstart, dend, hideSource)
                    // Accepts any result whose first character is not whitespace, including
                    // newlines later on. Otherwise only the inserted slice is left-trimmed: typing
                    // " a" into an empty field gives "a", and typing a space before "ab" inserts
                    // nothing.
                    if (destInput.matches(Regex("\\S(\\s|\\S)*")))
                        return source
                    return hideSource.trimStart()
                }
            })
        binding.name.addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    // Catches what the filter lets through, such as deleting the first character
                    // of "a b", which leaves " b". The trimmed text goes to viewModel.name, not to
                    // the Editable.
                    if (it.startsWith(" "))
                    viewModel.name.set(it.trimStart().toString())
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }
        })

        binding.tabHost.layoutManager = LinearLayoutManager(context,LinearLayoutManager.HORIZONTAL, false)
        binding.tabHost.adapter = viewModel.coinAdapter
        // The name stays editable only while the view model holds no name once setup ends.
        binding.name.isEnabled = viewModel.name.get()==""
    }

    override fun onResume() {
        // Runs on every resume, before the base class handles it.
        viewModel.resetPayType()
        super.onResume()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        // Cancels the coroutines started in this scope but leaves the MainScope job itself active.
        coroutineContext.cancelChildren()
    }

    override fun onTransitionAnimationEnd(isOpen: Boolean, backward: Boolean) {
        super.onTransitionAnimationEnd(isOpen, backward)
    }

    private fun showKeyBoard() {
        binding.amountInputView.requestFocus()
        binding.amountInputView.moveFocusEnd()
        AndroidUtilities.showSoftInput(binding.amountInputView)
    }


    private fun initActionbar() {

        actionBar.setTitle(LocaleController.getString("BuyCoinTitle", R.string.BuyCoinTitle))
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setDividerLine()
        actionBar.setBackgroundColor(Theme.getColor("key_walletBg"))
        // Menu item id 1 is handled by the branch 1 below.
        actionBar.createMenu().addItem(1, LocaleController.getString("Order", R.string.Order))
        actionBar.actionBarMenuOnItemClick = object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> {
                        // Same handling as onBackPressed: leaving the error layout comes before
                        // finishing the fragment.
                        if (binding.layoutError.visibility == View.VISIBLE) {
                            binding.layoutError.visibility = View.GONE
                            binding.layoutMain.visibility = View.VISIBLE
                        } else
                            finishFragment()
                    }
                    1 -> {
                        viewModel.goOrderListPage()
                    }
                }
            }
        }
    }

    private fun initData(){
        if (coinsSupportBuy.isNullOrEmpty()){
            if (first) {
                // Fetch only once; if still empty afterwards, show the alert
                first = false
                // Only the first of the four callbacks does anything. It re-enters initData, which
                // then goes to initViewData or, now that first is false, to the alert.
                fetchMainInfo(
                    currentAccount,
                    {
                        initData()
                    },
                    {},
                    {},
                    {}
                )
            }
            else
                showAlertDialog(LocaleController.getString("NoCoinSupportBuy", R.string.NoCoinSupportBuy))
        }else{
            viewModel.initViewData(coinsSupportBuy, defaultCoinType)
        }
    }

    /**
     * Theme colours and the notes label are read once, when initView builds this profile, and the
     * layout reads them through binding.profile.
     */
    inner class BuyCoinActivityViewProfile{
        val mainTextColor = Theme.getColor("key_buy_coin_main_text")
        val hintTextColor = Theme.getColor("key_buy_coin_hint_text")
        val buttonBg = buyCoinEnableStateDrawable(Theme.getColor("key_buy_coin_checked_button_bg"))
        /**
         * ColorStateList picks the first state set that matches. Enabled buttons get the checked
         * text colour and disabled ones the unchecked colour.
         */
        val buttonTextColor = ColorStateList(
            arrayOf(
                intArrayOf(
                    android.R.attr.state_enabled
                ),
                intArrayOf(
                    -android.R.attr.state_enabled
                )
            ),
            intArrayOf(
                Theme.getColor("key_buy_coin_button_checked_text"),
                Theme.getColor("key_buy_coin_button_unchecked_text")
            )
        )
        val editTextUnderLineBg = Theme.getColor("key_wallet_divider")
        val noteLabel = LocaleController.getString("TradingNotesLabel", R.string.TradingNotesLabel)
        val wallet_card_bg = Theme.getColor("key_wallet_card_bg")
    }
}
