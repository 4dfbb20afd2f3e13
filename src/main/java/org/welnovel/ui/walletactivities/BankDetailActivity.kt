/*
 * Shows one bound bank card: its icon, brand colour, bank name and a masked account number, or an
 * empty state with an add button when the bank code is "none". The card list comes from the
 * constructor or from a bind query. Once a list is there, the icon is requested, and the
 * loadBankIcon notification fills every view. Errors from either request open a dialog that
 * retries the same step or closes the screen.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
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
import org.welnovel.messenger.wallet.crossfade
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarMenuItem
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.components.LayoutHelper

class BankDetailActivity(args: Bundle, datas: List<QueryBindInfoData>?) : BaseFragment(args), NotificationCenter.NotificationCenterDelegate {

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
     * Taken from the "bankCode" argument in createView and possibly replaced after a bind query.
     * The value "none" selects the empty state.
     */
    private var bankCode = ""
    /**
     * Passed unchanged as the "type" extra when the add item opens BindBagActivity.
     */
    private var bankType = -2

    /**
     * Bound cards searched by bank code when the icon arrives. A null or non-empty list goes
     * straight to the icon request; only an empty list triggers the bind query first.
     */
    var datas: List<QueryBindInfoData>? = null

    init {
        this.datas = datas
    }

    /**
     * Observers must be added before createView sends any request, so that replies are not missed;
     * onFragmentDestroy removes the same four.
     */
    override fun onFragmentCreate(): Boolean {
        notificationCenter.addObserver(this, NotificationCenter.loadBankIcon)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        notificationCenter.addObserver(this, NotificationCenter.queryBagBind)
        notificationCenter.addObserver(this, NotificationCenter.queryBagBindFail)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.loadBankIcon)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
        notificationCenter.removeObserver(this, NotificationCenter.queryBagBind)
        notificationCenter.removeObserver(this, NotificationCenter.queryBagBindFail)
    }

    override fun createView(context: Context?): View? {
        fragmentView = LayoutInflater.from(context).inflate(R.layout.item_bank_details, parentLayout, false)
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.title = LocaleController.getString("BankList", R.string.BankList)
        addButton = actionBar.createMenu().addItem(1, R.drawable.icon_contacts_add)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                } else if (id == 1) {
                    val bundle = Bundle()
                    bundle.putInt("type", bankType)
                    presentFragment(BindBagActivity(bundle))
                    // Removing this screen means returning from BindBagActivity skips the stale
                    // card view.
                    removeSelfFromStack()
                }
            }
        })

        initView()

        bankCode = arguments.getString("bankCode") ?: ""
        // A null list gives null != true, which is true, so null goes to loadBankInfo just like a
        // non-empty list.
        if (datas?.isEmpty() != true) {
            loadBankInfo()
        } else {
            loadBindInfo()
        }

        return fragmentView
    }

    private fun initView() {
        bankIconView = fragmentView.findViewById(R.id.bankIconView) as ImageView
        bankNameView = fragmentView.findViewById(R.id.bankNameView) as TextView
        containerView = fragmentView.findViewById(R.id.containerView) as RelativeLayout
        loadingView = fragmentView.findViewById(R.id.loadingView) as ProgressBar
        bankNumberContainer = fragmentView.findViewById(R.id.bankNumberContainer) as LinearLayout
        emptyView = fragmentView.findViewById(R.id.emptyView) as RelativeLayout
        emptyText = fragmentView.findViewById(R.id.emptyText) as TextView
        emptyTextHint = fragmentView.findViewById(R.id.emptyText2) as TextView

        emptyText.text = LocaleController.getString("WalletEmptyText", R.string.WalletEmptyText)
        emptyTextHint.text = LocaleController.getString("WalletEmptyHelp", R.string.WalletEmptyHelp)
        // The spinner stays until loadBankIcon crossfades to the container.
        loadingView.visibility = View.VISIBLE
    }

    private fun loadBankInfo() {
        walletRequestManager.loadBankIcon(bankCode)
    }

    private fun loadBindInfo() {
        // The request sends the account's auth key id as JSON. The reply comes back as
        // queryBagBind or queryBagBindFail.
        val input = PTWalletRPC.inputPayment().apply { head = 3116000524 }
        walletRequestManager.sendRequest(input, Gson().toJson(Keyid(connectionsManager.authKeyId)), 1)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        when (id) {
            NotificationCenter.walletError -> {
                needShowDialog()
            }
            NotificationCenter.loadBankIcon -> {
                // Runs on every icon reply, so the spinner is hidden even when no card matches.
                crossfade(loadingView, containerView)
                if (bankCode == "none") {
                    containerView.visibility = View.GONE
                    addButton.visibility = View.VISIBLE
                    emptyView.visibility = View.VISIBLE
                } else {
                    addButton.visibility = View.GONE
                    emptyView.visibility = View.GONE
                }

                val icon = args[0] as? PTWalletRPC.bankIcon
                // Only the first iconLen bytes of iconStream are decoded. A missing icon sets a
                // null bitmap.
                bankIconView.setImageBitmap(icon?.iconStream?.let { BitmapFactory.decodeByteArray(it, 0, icon?.iconLen ?: 0) })
                // rgb is a hex colour without "#". White is used when the icon is null.
                containerView.setBackgroundColor(Color.parseColor("#" + (icon?.rgb ?: "FFFFFF")))
                // Clearing first stops a repeat reply or retry from adding a second row of groups.
                bankNumberContainer.removeAllViews()

                datas?.forEach {
                    // The match ignores case. The return below ends the whole handler, so only the
                    // first matching card is shown.
                    if (it.bankCode.equals(icon?.bankcode, true)) {
                        bankNameView.text = it.bankName
                        val sb = StringBuilder(it.account)
                        // Whitespace is removed only to measure and cut the number. The short
                        // branch still shows the original text, spaces included.
                        val newAccount = Pattern.compile("\\s").matcher(sb).replaceAll("")
                        if (newAccount.length <= 4) {
                            val tv = TextView(parentActivity)
                            tv.setTextColor(Color.WHITE)
                            tv.text = it.account
                            val params = LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT)
                            tv.layoutParams = params
                            bankNumberContainer.addView(tv)
                        } else {
                            // Mask everything but the last four digits, shown in groups of four
                            val four = newAccount.substring(newAccount.length - 4, newAccount.length)
                            val beforeFour = newAccount.substring(0, newAccount.length - 4)
                            val length = beforeFour.length
                            // num is the count of groups before the last four, rounding up. For
                            // example, 14 hidden digits give num = 4.
                            val dp = newAccount.substring(0, newAccount.length - 4).length
                            var num: Int
                            num = if (dp % 4 != 0) {
                                dp / 4 + 1
                            } else {
                                dp / 4
                            }
                            // The range is inclusive, so num + 1 views are added, and index num
                            // always holds the visible last four. With 16 digits, num = 3, giving
                            // ****, ****, **** and then the digits.
                            for (i in 0..num) {
                                val tv = TextView(parentActivity)
                                tv.setTextColor(Color.WHITE)
                                // If the hidden part is not a multiple of four, the last masked
                                // group is shorter. With 18 digits, index 3 becomes "**" and index
                                // 4 shows the last four.
                                if (i == num - 1 && length % 4 != 0) {
                                    // Cutting off four characters does not change the remainder
                                    // mod 4, so this equals the hidden part's remainder.
                                    val remNum = newAccount.length % 4
                                    var str = ""
                                    for (j in 0 until remNum) {
                                        str += "*"
                                    }
                                    tv.text = str
                                } else if (num == i) {
                                    tv.text = four
                                } else {
                                    tv.text = "****"
                                }
                                // Only the first group has no left margin; later groups get 14 of
                                // spacing.
                                val params = if (i == 0) LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL)
                                else LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER, 10 + 4, 0, 0, 0)
                                tv.layoutParams = params
                                tv.gravity = Gravity.CENTER
                                bankNumberContainer.addView(tv)
                            }
                        }
                        return
                    }
                }
            }
            NotificationCenter.queryBagBindFail -> {
                needShowDialog()
            }
            NotificationCenter.queryBagBind -> {
                // The reply replaces any list from the constructor. A failed cast leaves datas
                // null, and the icon request still goes ahead.
                datas = args[0] as? MutableList<QueryBindInfoData>
                // If several entries have type 2, the last one sets the code. If none does, the
                // code from the arguments stays.
                datas?.forEach {
                    if (it.type == 2) {
                        bankCode = it.bankCode
                    }
                }
                loadBankInfo()
            }
        }
    }

    /**
     * Used for both walletError and queryBagBindFail. The dialog does not know which request
     * failed.
     */
    private fun needShowDialog() {
        AlertDialog.Builder(parentActivity).apply {
            val dialog = create()
            setMessage(LocaleController.getString("LoadingFail", R.string.LoadingFail))
            // The retry repeats the branch from createView with the current list, so a list that
            // arrived before the error goes straight to the icon request. The spinner is shown
            // again while it waits.
            setPositiveButton(LocaleController.getString("OK", R.string.OK)) { _, _ ->
                if (datas?.isEmpty() != true) {
                    loadBankInfo()
                } else {
                    loadBindInfo()
                }
                dialog.dismiss()
                loadingView.visibility = View.VISIBLE
            }
            // Cancel leaves the screen and does not retry.
            setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ ->
                dialog.dismiss()
                finishFragment()
            }
            dialog.show()
        }
    }
}
