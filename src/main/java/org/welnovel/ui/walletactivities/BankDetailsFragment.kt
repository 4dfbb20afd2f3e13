/*
 * Shows a wallet's bound bank card as a coloured card with the bank's icon, name and masked
 * account number, or shows an empty state with an add button when the bank code is "none".
 * createView reads the bank code from the arguments. If the card list passed in is empty, it sends
 * a wallet request for the bound cards; otherwise it asks for the bank icon directly. Results
 * arrive only as NotificationCenter events. queryBagBind picks a bank code and triggers the icon
 * load, loadBankIcon renders the card, and the two failure events open a retry dialog. Observers
 * are added in onFragmentCreate and removed in onFragmentDestroy.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson

import java.util.regex.Pattern

import org.welnovel.messenger.Keyid
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.QueryBindInfoData
import org.welnovel.messenger.R
import org.welnovel.messenger.wallet.WalletRequestFactory
import org.welnovel.messenger.wallet.crossfade
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.ActionBarMenuItem
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.components.LayoutHelper

class BankDetailsFragment : BaseFragment, NotificationCenter.NotificationCenterDelegate {

    private lateinit var bankIconView: ImageView
    private lateinit var bankNameView: TextView
    private lateinit var containerView: RelativeLayout
    private lateinit var loadingView: ProgressBar
    private lateinit var bankNumberContainer: LinearLayout
    private lateinit var emptyView: RelativeLayout
    private lateinit var emptyText: TextView
    private lateinit var emptyTextHint: TextView
    private lateinit var addButton: ActionBarMenuItem

    /**
     * Cards supplied by the caller; replaced wholesale when a queryBagBind notification delivers a
     * new list.
     */
    var bankCards: List<QueryBindInfoData>? = null
    private var type: Int = -2
    /**
     * Filled from the "bankCode" argument in createView. It is then overwritten by queryBagBind,
     * and the value "none" switches the screen to its empty state.
     */
    private var bankCode: String = ""

    /**
     * datas may be null or empty. An empty list makes createView fetch the cards instead of
     * loading the icon.
     */
    constructor(args: Bundle, datas: List<QueryBindInfoData>?) : super(args) {
        this.bankCards = datas
    }

    /**
     * Must run after fragmentView has been inflated, since every view is looked up from it.
     */
    private fun initViews() {
        bankIconView = fragmentView.findViewById(R.id.bankIconView)
        bankNameView = fragmentView.findViewById(R.id.bankNameView)
        containerView = fragmentView.findViewById(R.id.containerView)
        loadingView = fragmentView.findViewById(R.id.loadingView)
        bankNumberContainer = fragmentView.findViewById(R.id.bankNumberContainer)
        emptyView = fragmentView.findViewById(R.id.emptyView)
        emptyText = fragmentView.findViewById(R.id.emptyText)
        emptyTextHint = fragmentView.findViewById(R.id.emptyText2)
        emptyText.setText(LocaleController.getString("WalletEmptyText", R.string.WalletEmptyText))
        emptyTextHint.setText(LocaleController.getString("WalletEmptyHelp", R.string.WalletEmptyHelp))
        // The spinner stays visible until a loadBankIcon notification switches to the content.
        loadingView.visibility = View.VISIBLE
    }

    /**
     * The icon arrives later through the loadBankIcon notification, which also fills in the card
     * details.
     */
    private fun refreshBankDetails() {
        walletRequestManager.loadBankIcon(bankCode)
    }

    /**
     * Inflates the layout, wires the action bar, then binds views before choosing between fetching
     * the card list and loading the icon.
     */
    override fun createView(context: Context?): View {
        fragmentView = LayoutInflater.from(context).inflate(R.layout.item_bank_details, parentLayout, false)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setTitle(LocaleController.getString("BankList", R.string.BankList))
        // Item id 1 is what the click listener below matches to open BindBagActivity.
        addButton = actionBar.menu.addItem(1, R.drawable.icon_contacts_add)

        actionBar.setActionBarMenuOnItemClickListener(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // -1 is the id delivered for the back button set just above.
                when (id) {
                    -1 -> finishFragment()
                    1 -> {
                        val bundle = Bundle()
                        // type starts at -2 and is passed through unchanged to BindBagActivity.
                        bundle.putInt("type", this@BankDetailsFragment.type)
                        presentFragment(BindBagActivity(bundle))
                        // Removed from the stack so that going back from BindBagActivity does not
                        // return to this stale list.
                        removeSelfFromStack()

                    }
                }
            }
        })
        initViews()
        // A missing argument becomes "", which is neither "none" nor a known code until
        // queryBagBind replaces it.
        this.bankCode = arguments.getString("bankCode") ?: ""

        // Only an empty list triggers the fetch. A null list compares as not equal to 0 and goes
        // straight to the icon load.
        if (bankCards?.size == 0) {
            requestBankInfo()
        } else {
            refreshBankDetails()
        }
        return fragmentView
    }

    private fun requestBankInfo() {
        // The numeric id selects the request kind inside WalletRequestFactory; the body is the
        // JSON of the current auth key id.
        val request = WalletRequestFactory.createRequest(3116000524L)
        walletRequestManager.sendRequest(request, Gson().toJson(Keyid(connectionsManager.authKeyId)), 1)
    }

    override fun onFragmentCreate(): Boolean {
        // Registration must happen before createView sends anything, or the replies would be
        // missed.
        notificationCenter.addObserver(this, NotificationCenter.loadBankIcon)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        notificationCenter.addObserver(this, NotificationCenter.queryBagBind)
        notificationCenter.addObserver(this, NotificationCenter.queryBagBindFail)
        return super.onFragmentCreate()
    }

    /**
     * Mirrors onFragmentCreate so the notification centre holds no reference to a destroyed
     * fragment.
     */
    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.loadBankIcon)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
        notificationCenter.removeObserver(this, NotificationCenter.queryBagBind)
        notificationCenter.removeObserver(this, NotificationCenter.queryBagBindFail)
    }

    /**
     * Dispatches on the event id; walletError and queryBagBindFail both lead to the same retry
     * dialog.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.walletError) {
            showLoadFailDialog()
        } else if (id == NotificationCenter.loadBankIcon) {
            // Hides the spinner shown by initViews and reveals the card container.
            crossfade(loadingView, containerView)
            // "none" means no card is bound. The card is hidden and the add button and empty hint
            // are shown instead.
            if (this.bankCode.equals("none")) {
                this.containerView.visibility = View.GONE
                this.addButton.visibility = View.VISIBLE
                this.emptyView.visibility = View.VISIBLE
            } else {
                this.addButton.visibility = View.GONE
                this.emptyView.visibility = View.GONE
            }
            val bankIcon = args[0] as? PTWalletRPC.bankIcon
            // With no icon or no icon stream, no bitmap data is decoded.
            val iconStream = bankIcon?.iconStream
            this.bankIconView.setImageBitmap(if (iconStream == null) null else BitmapFactory.decodeByteArray(iconStream, 0, bankIcon?.iconLen ?: 0))
            // rgb is taken as a hex colour without the leading "#". A missing icon gives a white
            // background.
            this.containerView.setBackgroundColor(Color.parseColor("#" + (bankIcon?.rgb ?: "FFFFFF")))
            // Cleared so that repeated loadBankIcon events do not stack duplicate number rows.
            this.bankNumberContainer.removeAllViews()

            if (bankCards != null) {
                for (card in bankCards!!) {
                    // Only the first card whose code matches the icon's code, ignoring case, is
                    // rendered; both exits below return after it.
                    if (card.bankCode.equals(bankIcon?.bankcode, ignoreCase = true)) {
                        this.bankNameView.text = card.bankName
                        val rawNumber = StringBuilder(card.account)
                        // Whitespace is removed only for counting and masking. The short path
                        // below still shows the account as stored.
                        val number = Pattern.compile("\\s").matcher(rawNumber).replaceAll("")
                        // Numbers of four digits or fewer are shown in full in a single view, with
                        // no masking.
                        if (number.length <= 4) {
                            val textView = TextView(parentActivity)
                            textView.setTextColor(Color.WHITE)
                            textView.text = card.account
                            textView.layoutParams = LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT) as ViewGroup.LayoutParams

                            this.bankNumberContainer.addView(textView)
                            return
                        }

                        // Masks the account number in groups of four, showing only the last four digits
                        val subNumbers = number.substring(number.length - 4, number.length)
                        // len and count are the same value: the number of digits that get masked.
                        val len = number.substring(0, number.length - 4).length
                        val count = number.substring(0, number.length - 4).length
                        // mod is count divided by four, rounded up. For a 14-digit number, count
                        // is 10 and mod is 3.
                        var mod = count / 4
                        if (count % 4 != 0) {
                            mod++
                        }
                        // The range is inclusive, so mod + 1 views are made. With 14 digits that
                        // gives "****", "****", "**" and then the last four digits.
                        for (i in 0..mod) {
                            val textView = TextView(parentActivity)
                            textView.setTextColor(Color.WHITE)
                            val layoutParams: LinearLayout.LayoutParams
                            // number.length % 4 equals len % 4 because the four visible digits do
                            // not change the remainder. The short group therefore holds exactly
                            // the leftover masked digits.
                            if (i == mod - 1 && len % 4 != 0) {
                                var str = ""
                                val lastCount = number.length % 4
                                for (j in 0 until lastCount) {
                                    str += "*"
                                }
                                textView.text = str
                            } else if (mod == i) {
                                textView.text = subNumbers
                            } else {
                                textView.text = "****"
                            }
                            // Every view after the first gets a left margin of 14 to space the
                            // groups apart.
                            if (i == 0) {
                                layoutParams = LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER_VERTICAL) as LinearLayout.LayoutParams
                            } else {
                                layoutParams = LayoutHelper.createLinear(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, 14, 0, 0, 0) as LinearLayout.LayoutParams
                            }
                            textView.layoutParams = layoutParams
                            textView.gravity = Gravity.CENTER
                            this.bankNumberContainer.addView(textView)
                        }
                        return
                    }
                }
            }

        } else if (id == NotificationCenter.queryBagBindFail) {
            showLoadFailDialog()
        } else if (id == NotificationCenter.queryBagBind) {
            // A payload that is not a list leaves bankCards null, so nothing is rendered for the
            // cards.
            bankCards = args[0] as? MutableList<QueryBindInfoData>
            if (bankCards != null) {
                for (card in bankCards!!) {
                    // The loop does not stop at a match, so the last card with type 2 sets the
                    // bank code. If none has type 2, the previous code stays.
                    if (card.type == 2) {
                        this.bankCode = card.bankCode
                    }
                }
            }
            // Loads the icon for the chosen code; its loadBankIcon reply renders the card from the
            // new list.
            refreshBankDetails()
        }
    }

    private fun showLoadFailDialog() {
        // The dialog is created before the message and buttons are set on the builder.
        val builder = AlertDialog.AlertDialogBuilder(parentActivity)
        val dialog = builder.create()
        builder.setMessage(LocaleController.getString("LoadingFail", R.string.LoadingFail))
        // OK retries with the same choice as createView and shows the spinner again until the next
        // loadBankIcon.
        builder.setPositiveButton(LocaleController.getString("OK", R.string.OK)) { _, _ ->
            if (bankCards?.size == 0) {
                requestBankInfo()
            } else {
                refreshBankDetails()
            }
            dialog.dismiss()
            loadingView.visibility = View.VISIBLE
        }
        // Cancel gives up and closes the fragment as well as the dialog.
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ ->
            dialog.dismiss()
            finishFragment()
        }
        dialog.show()
    }
}
