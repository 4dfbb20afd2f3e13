/*
 * Shows a payment-management list with rows for an Ali account, a bank account, setting or
 * changing a pay password and, once a password exists, recovering it. State arrives through
 * NotificationCenter events registered in onFragmentCreate: bind-query results are appended to
 * datas, account updates set password, and bind events set the link types. Handlers write fields,
 * and several then call updateStatus, which derives row subtitles and link types from datas, the
 * error text and the load flag before assignPositions renumbers the rows that PaymentAdapter
 * binds. Row clicks read the same fields to pick a dialog or the next fragment, so they only act
 * once password and link state are known.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.os.bundleOf
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.QueryBindInfoData
import org.welnovel.messenger.R
import org.welnovel.messenger.UserState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ToastHelper
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.ptcells.PaymentManagerCell

/**
 * datas holds the bound payment entries. syncDatas may replace it, bind results are appended to
 * it, and it is passed on to BankDetailsFragment.
 */
class PaymentManagerFragment(
    args: Bundle,
    var datas: MutableList<QueryBindInfoData>
) : BaseFragment(args), NotificationCenter.NotificationCenterDelegate {

    /**
     * Steps run in a set order. syncDatas runs first so updateStatus sees the larger list, click
     * handling is wired next, then the error, load flag and password are read from arguments, and
     * updateStatus runs last so subtitles and row positions are set before the view is returned.
     */
    override fun createView(context: Context): View? {
        syncDatas()
        actionBar.setBackImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString("PaymentManage", R.string.PaymentManage))
        actionBar.setActionBarMenuOnItemClickListener(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        fragmentView = LayoutInflater.from(context).inflate(R.layout.activity_list_layout, null, false)
        listView = fragmentView!!.findViewById(R.id.listView) as RecyclerListView?
        adapter = PaymentAdapter(context)
        layoutManager = LinearLayoutManager(context, LinearLayout.VERTICAL, false)
        listView!!.setVerticalScrollBarEnabled(false)
        listView!!.adapter = adapter
        listView!!.layoutManager = layoutManager!!
        // The position is compared with the fields set by assignPositions, so a click maps to the
        // row order computed last. Before acting, each branch checks that the state it needs has
        // arrived and shows a Loading toast otherwise.
        listView!!.setOnItemClickListener { view, position ->
            if (position == forgotPwdPosition) {
                if (password.isNullOrEmpty()) {
                    AndroidUtilities.showToast(LocaleController.getString("Loading", R.string.Loading))
                    return@setOnItemClickListener
                }
                // A password of "0" shows the NoPasswordGuide message in a dialog, and "1" opens
                // EmailVerificationFragment directly and returns. Any other value leaves type at
                // -1, and nothing happens.
                var type = -1
                var msg = ""
                if ("0" == password) {
                    type = 0
                    msg = LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide)
                } else if ("1" == password) {
                    type = 1
                    presentFragment(EmailVerificationFragment())
                    return@setOnItemClickListener
                }
                if (type != -1) {
                    val builder = AlertDialog.AlertDialogBuilder(parentActivity)
                    builder.setMessage(msg)
                    if (type == 1) {
                        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                    }
                    builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { dialog, which ->
                        if (type == 1) {
                            presentFragment(EmailVerificationFragment())
                        }
                    }
                    showDialog(builder.create())
                }
            } else if (position == pwdPosition) {
                if (password.isNullOrEmpty()) {
                    ToastHelper.show("Loading", R.string.Loading, parentActivity, 1)
                    return@setOnItemClickListener
                }
                // Maps the password state to the PayPasswordFragment type: "0" gives 0 and "1"
                // gives 2. Any other value opens nothing.
                var type = -1
                if ("0" == password) {
                    type = 0
                } else if ("1" == password) {
                    type = 2
                }
                if (type != -1) {
                    val bundle = bundleOf("type" to type)
                    presentFragment(PayPasswordFragment(bundle))
                }
            } else if (position == aliPosition) {
                // The click waits only while there are no entries, no Ali link reported by
                // bindAccount and no finished query. Example: after queryBagBind delivered an
                // empty list, loaded is true, so the click goes on with aliLinkType still -1.
                if (datas.size == 0 && aliLinkType != 1 && !loaded) {
                    ToastHelper.show("Loading", R.string.Loading, parentActivity, 1)
                    return@setOnItemClickListener
                }
                if (aliLinkType == -1) {
                    // The limit is checked before the password, so a limited wallet gets the limit
                    // text rather than the password guide.
                    if (walletRequestManager.isLimit()) {
                        showAlertDialog(walletRequestManager.limitText().toString())
                        return@setOnItemClickListener
                    }
                    if ("0" == password) {
                        val builder = AlertDialog.AlertDialogBuilder(parentActivity)
                        builder.setMessage(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide))
                        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                        builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { dialog, which ->
                            val bundle = Bundle()
                            bundle.putInt("type", 0)
                            presentFragment(PayPasswordFragment(bundle))
                        }
                        showDialog(builder.create())
                        return@setOnItemClickListener
                    }
                    // aliLinkType is -1 inside this branch, so BindBagActivity always receives
                    // type -1.
                    val bundle = Bundle()
                    bundle.putInt("type", aliLinkType)
                    presentFragment(BindBagActivity(bundle))
                }
            } else if (position == bankPosition) {
                // Unlike on the Ali row, the limit check comes before the loading check, so a
                // limited wallet sees the limit text even while data is loading.
                if (walletRequestManager.isLimit()) {
                    showAlertDialog(walletRequestManager.limitText().toString())
                    return@setOnItemClickListener
                }
                // Example: bindAccount with type 2 sets bankLinkType to 2, which lets the click go
                // on even with empty datas before loading has finished.
                if (datas.size == 0 && bankLinkType != 2 && !loaded) {
                    ToastHelper.show("Loading", R.string.Loading, parentActivity, 1)
                    return@setOnItemClickListener
                }
                // Any linked value, whether from updateStatus or bindAccount, opens the details.
                // bankCode is only set by updateStatus from a type-2 entry.
                if (bankLinkType != -2) {
                    val bundle = Bundle()
                    bundle.putString("bankCode", bankCode)
                    presentFragment(BankDetailsFragment(bundle,datas))
                } else {
                    // An unlinked bank needs a pay password first. A password of "0" offers to
                    // open PayPasswordFragment with type 0, as on the Ali row; otherwise the
                    // details open with the code "none".
                    if ("0" == password) {
                        val builder = AlertDialog.AlertDialogBuilder(parentActivity)
                        builder.setMessage(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide))
                        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                        builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { dialog, which ->
                            val bundle = Bundle()
                            bundle.putInt("type", 0)
                            presentFragment(PayPasswordFragment(bundle))
                        }
                        showDialog(builder.create())
                        return@setOnItemClickListener
                    }
                    val bundle = Bundle()
                    bundle.putString("bankCode", "none")
                    presentFragment(BankDetailsFragment(bundle, datas))
                }
            }
        }
        // The error and load flags are read back from arguments because didReceivedNotification stores them
        // there. A view created again afterwards then starts from the last known state.
        if (arguments!!.getString("error") != null) {
            errorMessage = arguments!!.getString("error", "")
        }
        loaded = arguments!!.getBoolean("isLoad", false)
        // Only an unknown password is taken from arguments. A value already set by updateAccountInfo or
        // setPwdSuccess is not overwritten.
        if (password == "") {
            password = arguments!!.getString("pwd")
        }
        updateStatus()
        return fragmentView
    }

    /**
     * Registers seven events. onFragmentDestroy removes the same seven, and any event added here
     * needs a matching removal there.
     */
    override fun onFragmentCreate(): Boolean {
        notificationCenter.addObserver(this, NotificationCenter.queryBagBindFail)
        notificationCenter.addObserver(this, NotificationCenter.queryBagBind)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        notificationCenter.addObserver(this, NotificationCenter.updateAccountInfo)
        notificationCenter.addObserver(this, NotificationCenter.updateAccountInfoFail)
        notificationCenter.addObserver(this, NotificationCenter.setPwdSuccess)
        notificationCenter.addObserver(this, NotificationCenter.bindAccount)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        notificationCenter.removeObserver(this, NotificationCenter.queryBagBind)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
        notificationCenter.removeObserver(this, NotificationCenter.queryBagBindFail)
        notificationCenter.removeObserver(this, NotificationCenter.updateAccountInfo)
        notificationCenter.removeObserver(this, NotificationCenter.updateAccountInfoFail)
        notificationCenter.removeObserver(this, NotificationCenter.setPwdSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.bindAccount)
        super.onFragmentDestroy()
    }

    /**
     * Dispatches on the event id. The args are cast without checks, so each event must carry the
     * type read here at the index used.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.queryBagBindFail) {
            errorMessage = args[0] as String
            arguments!!.putString("error", errorMessage)
            updateStatus()
            adapter?.notifyDataSetChanged()
        } else if (id == NotificationCenter.queryBagBind) {
            // New entries are appended to datas. When several entries share a type, updateStatus
            // keeps the values of the last one.
            val l = args[0] as MutableList<QueryBindInfoData>
            if (l.size > 0) {
                datas.addAll(l)
            }
            // loaded is set even for an empty list, which lets updateStatus show Unlinked instead
            // of Loading.
            loaded = true
            arguments!!.putBoolean("isLoad", true)
            updateStatus()
            adapter?.notifyDataSetChanged()
        } else if (id == NotificationCenter.walletError) {
            // Only the field changes here. The rows show the error the next time updateStatus runs
            // with datas empty.
            errorMessage = args[0] as String
        } else if (id == NotificationCenter.updateAccountInfo) {
            val userState = args[0] as UserState
            // Only the password row is rebound here, and positions are reassigned on the next
            // updateStatus. setPwdSuccess calls updateStatus directly, so the forgot-password
            // row is counted at once.
            password = userState.payPassword
            adapter?.notifyItemChanged(pwdPosition)
        } else if (id == NotificationCenter.updateAccountInfoFail) {

        } else if (id == NotificationCenter.setPwdSuccess) {
            // Writing "1" also switches the password row from SetPwd to ChangePwd when it is bound
            // again.
            password = "1"
            updateStatus()
            adapter?.notifyDataSetChanged()
        } else if (id == NotificationCenter.bindAccount) {
            // The bind type is the third argument, and a value that is not an Int leaves
            // everything as it was. linkedType is set first, so the type == linkedType checks
            // below always hold and the row is marked Linked. Example: type 2 sets bankLinkType to
            // 2 and the bank subtitle to Linked, while other values only change linkedType.
            var type = args[2] as? Int
            if (type != null) {
                linkedType = type
                if (type == 1) {
                    aliLinkType = type
                    if (type == linkedType) {
                        aliSubtitle =
                            LocaleController.getString("Linked", R.string.Linked)
                    }
                    adapter?.notifyItemChanged(aliPosition)
                } else if (type == 2) {
                    bankLinkType = type
                    if (type == linkedType) {
                        bankSubtitle =
                            LocaleController.getString("Linked", R.string.Linked)
                    }
                    adapter?.notifyItemChanged(bankPosition)
                }
            }
        }
    }

    /**
     * Binds one PaymentManagerCell per row. The row count and what each position means come from
     * the fragment fields set by assignPositions.
     */
    inner class PaymentAdapter(private val context: Context) : RecyclerListView.SelectionAdapter() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = PaymentManagerCell(context)
            return RecyclerListView.Holder(cell)
        }

        /**
         * Each of the four assigned rows is clickable, and a position matching none of them is
         * not.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            val r = holder.position
            return (r == aliPosition || r == bankPosition) || r == pwdPosition || r == forgotPwdPosition
        }

        override fun getItemCount(): Int {
            return this@PaymentManagerFragment.itemCount
        }

        /**
         * Chooses text and divider flags by position. The Ali row has both dividers and the bank
         * row only the lower one. The password row shows ChangePwd with a lower divider when
         * password is "1" and SetPwd otherwise, and both password rows show the right arrow.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
            val cell = holder!!.itemView as PaymentManagerCell
            var name = ""
            var desc: String? = ""
            var showTopDivider = false
            var showDividingLine = false
            var showShow = false
            if (i == aliPosition) {
                name = LocaleController.getString("Ali", R.string.Ali)
                desc = aliSubtitle
                showDividingLine = true
                showTopDivider = true
            } else if (i == bankPosition) {
                name = LocaleController.getString("Bank", R.string.Bank)
                desc = bankSubtitle
                showDividingLine = true
            } else if (i == pwdPosition) {
                showTopDivider = true
                showShow = true
                if ("1" == password) {
                    name = LocaleController.getString("ChangePwd", R.string.ChangePwd)
                    desc = ""
                    showDividingLine = true
                } else {
                    name = LocaleController.getString("SetPwd", R.string.SetPwd)
                    desc = ""
                }
            } else if (i == forgotPwdPosition) {
                name = LocaleController.getString("ForgotPwd", R.string.ForgotPwd)
                desc = ""
                showShow = true
                showTopDivider = false
            }
            cell.setOptionNameValue("" + name)
                .setOptionDescriptionValue("" + desc)
                .showArrowRight(showShow)
                .showDivider(showDividingLine)
                .showTopDivider(showTopDivider)
            // Runs updateStatus on each bind, so subtitles and positions are recomputed from the
            // current state. The new values take effect for cells bound later, not for the one
            // just filled.
            updateStatus()
        }

        override fun getItemViewType(i: Int): Int {
            return 0
        }
    }

    /**
     * Row subtitles, written by updateStatus and bindAccount and read when rows are bound.
     */
    var aliSubtitle: String? = ""
    var bankSubtitle: String? = ""
    /**
     * "1" is written after setPwdSuccess and shows ChangePwd, and "0" leads to the NoPasswordGuide
     * dialog. Empty or null is treated as still loading.
     */
    var password: String? = ""
    private var errorMessage = ""
    private var listView: RecyclerListView? = null
    private var adapter: PaymentAdapter? = null
    private var loaded = false
    private var layoutManager: LinearLayoutManager? = null
    /**
     * The row count and row indexes are all set by assignPositions, and -1 marks a row not yet
     * placed.
     */
    private var itemCount = 0
    private var pwdPosition = -1
    private var forgotPwdPosition = -1
    private var aliPosition = -1
    private var bankPosition = -1
    private var idlePosition = -1
    /**
     * -1 means Ali is unlinked. The Ali row opens BindBagActivity only while it holds this value.
     */
    private var aliLinkType = -1
    /**
     * -2 means the bank is unlinked. updateStatus or bindAccount set it to 2, which sends bank
     * clicks to the details screen.
     */
    private var bankLinkType = -2
    /**
     * The type from the last bindAccount event. updateStatus reads it only when datas is empty.
     */
    private var linkedType = -1
    /**
     * The code of the last type-2 entry found by updateStatus, passed to BankDetailsFragment.
     */
    private var bankCode = ""

    // Takes the wallet's payment list when it holds more entries than the given one
    private fun syncDatas(){
        // A null wallet list counts as size 0, so nothing is replaced. Example: datas has 1 entry
        // and the wallet list has 3, so datas becomes the wallet list.
        if(datas.size < walletRequestManager.bindBankList?.size?:0){
            datas = walletRequestManager.bindBankList!!
        }
    }

    /**
     * Derives subtitles and link types from datas or, when there are no entries, from bindAccount
     * state, the error text and the load flag, and then renumbers the rows.
     */
    private fun updateStatus() {
        var itemSize = datas.size
        // Both subtitles start as Unlinked and the scan upgrades them. Link types are only raised
        // here and are never set back to unlinked.
        if (itemSize > 0) {
            aliSubtitle = LocaleController.getString("Unlinked", R.string.Unlinked)
            bankSubtitle = LocaleController.getString("Unlinked", R.string.Unlinked)
            for(pm in datas){
                if(pm.type == 1){
                    aliSubtitle = LocaleController.getString("Linked", R.string.Linked)
                    aliLinkType = pm.type
                } else if(pm.type == 2){
                    bankSubtitle = LocaleController.getString("Linked", R.string.Linked)
                    bankLinkType = pm.type
                    bankCode = pm.bankCode
                }
            }
        } else {
            // With no entries, a link reported by bindAccount wins. Only the first matching
            // account gets the Linked subtitle, and the other subtitle is left as it was.
            if (aliLinkType == 1 && aliLinkType == linkedType) {
                aliSubtitle = LocaleController.getString("Linked", R.string.Linked)
            } else if (bankLinkType == 2 && bankLinkType == linkedType) {
                bankSubtitle = LocaleController.getString("Linked", R.string.Linked)
            } else {
                // Otherwise the error text comes first, then Unlinked once the query has finished,
                // then Loading. Example: with no error and loaded false, both rows show Loading.
                if (errorMessage.isNotEmpty()) {
                    aliSubtitle = errorMessage
                    bankSubtitle = errorMessage
                }else if(datas.size == 0 && loaded) {
                    aliSubtitle = LocaleController.getString("Unlinked", R.string.Unlinked)
                    bankSubtitle = LocaleController.getString("Unlinked", R.string.Unlinked)
                } else {
                    aliSubtitle = LocaleController.getString("Loading", R.string.Loading)
                    bankSubtitle = LocaleController.getString("Loading", R.string.Loading)
                }
            }
        }
        assignPositions()
    }

    /**
     * Rows are fixed in the order Ali 0, bank 1 and password 2. With password "1" the forgot row
     * is 3 and itemCount is 4, otherwise itemCount is 3.
     */
    private fun assignPositions() {
        itemCount = 0
        aliPosition = itemCount++
        bankPosition = itemCount++
        pwdPosition = itemCount++
        // The forgot-password row is only shown once a password is set
        if ("1" == password) {
            forgotPwdPosition = itemCount++
        }
    }
}
