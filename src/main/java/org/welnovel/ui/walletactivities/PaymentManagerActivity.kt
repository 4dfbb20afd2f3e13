/*
 * Shows a list of payment settings: an Alipay binding row, a bank card row, a set or change
 * password row, and a forgot-password row that appears only when a payment password exists. The
 * bound accounts start from the list passed to the constructor, topped up from
 * walletRequestManager's cached list before the view is built. Wallet notifications then update
 * the shared state (bound list, error text, load flag, password flag, bound types) and refresh the
 * adapter. initData turns that state into status strings and row indexes, and the adapter reads
 * both when it binds each cell. Error text and the load flag are also written back into the
 * fragment arguments, so a rebuilt view starts from them.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.QueryBindInfoData
import org.welnovel.messenger.R
import org.welnovel.messenger.UserState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.components.RecyclerListView
import org.welnovel.ui.ptcells.PaymentManagerCell

/**
 * Row clicks branch on pwdFlag ("0" means no password, "1" means one is set, empty means not yet
 * known) and on the bound types, leading to the bind, bank detail or password screens.
 */
class PaymentManagerActivity(args: Bundle, var datas: List<QueryBindInfoData>) :
    BaseFragment(args), NotificationCenter.NotificationCenterDelegate {

    private var rcyPaymentListView: RecyclerListView? = null
    private var adapter: ListAdapter? = null
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Status text for the Alipay row: Linked, Unlinked, Loading or an error message, as chosen by
     * initData.
     */
    var aliPayMessage: String? = ""
    var bankMesage: String? = ""
    /**
     * Payment password state, taken from the "pwd" argument or from notifications; null or empty
     * is treated as still loading.
     */
    var pwdFlag: String? = ""
    /**
     * True once a bind query has answered, even with an empty result, so an empty list then means
     * Unlinked rather than Loading.
     */
    private var isLoad: Boolean = false
    private var errorMessage: String = ""
    private var rowCount: Int = 0
    /**
     * Row indexes are filled in by initRow; -1 means the row is absent, so no click or bind
     * position matches it.
     */
    private var alipayRow: Int = -1
    private var bankRow: Int = -1
    private var setPwdRow: Int = -1
    private var modifyRow: Int = -1
    private var forgetRow: Int = -1
    /**
     * -1 means Alipay is not bound; it becomes 1 when a bound entry or bindAccount notification of
     * type 1 arrives.
     */
    private var aliType: Int = -1
    /**
     * -2 means no bank card is bound; it becomes 2 when a type 2 entry or notification arrives.
     * The card detail screen is opened only when it differs from -2.
     */
    private var bankType: Int = -2
    /**
     * Type reported by the latest bindAccount notification; initData uses it to show Linked when
     * the bound list is still empty.
     */
    private var currentType = -1
    /**
     * Bank code of the last type 2 entry in datas, passed to the bank detail screen.
     */
    private var bankCode: String? = ""

    /**
     * Rows are assigned in display order from 0, so the list has 3 rows (0 to 2), or 4 when
     * pwdFlag is "1" and forgetRow gets 3.
     */
    private fun initRow() {
        rowCount = 0

        alipayRow = rowCount++
        bankRow = rowCount++
        modifyRow = rowCount++
        if ("1" == pwdFlag) {
            forgetRow = rowCount++
        }

    }

    /**
     * Registers seven wallet and account events; onFragmentDestroy removes the same seven, so the
     * two lists must change together.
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
     * Builds the toolbar and list, then restores saved state from the arguments and computes the
     * first statuses. initData has to run after pwdFlag and isLoad are read, or the rows and
     * labels would use the defaults.
     */
    override fun createView(context: Context): View? {
        // Runs before initData so the statuses reflect the larger of the passed list and the
        // cached one.
        checkBindPay()
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(true)
        actionBar.title = LocaleController.getString("PaymentManage", R.string.PaymentManage)
        // Id -1 is the back button, which closes this fragment.
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                when (id) {
                    -1 -> finishFragment()
                }
            }
        })

        fragmentView =
            LayoutInflater.from(context).inflate(R.layout.activity_list_layout, null, false)
        rcyPaymentListView = fragmentView!!.findViewById(R.id.listView)
        adapter = ListAdapter(context)
        layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        rcyPaymentListView!!.isVerticalScrollBarEnabled = false
        rcyPaymentListView!!.setAdapter(adapter)
        rcyPaymentListView!!.layoutManager = layoutManager

        // Positions are compared with the row fields, so any change to initRow's order changes
        // which branch a tap reaches.
        rcyPaymentListView!!.setOnItemClickListener { view, position ->
            if (position == forgetRow) {
                // Password state unknown yet: shows a Loading toast instead of acting.
                if (pwdFlag.isNullOrEmpty()) {
                    AndroidUtilities.toast(LocaleController.getString("Loading", R.string.Loading))
                    return@setOnItemClickListener
                }
                var type = -1
                var msg: String? = ""
                // With no password, shows the guide message; the OK handler only navigates for
                // type 1, so here it just dismisses. With a password, the verify screen opens
                // directly.
                if ("0" == pwdFlag) {
                    type = 0
                    msg = LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide)
                } else if ("1" == pwdFlag) {
                    type = 1
                    presentFragment(PaymentCodeVertifyActivity())
                    return@setOnItemClickListener
                }
                if (type != -1) {
                    var builder: AlertDialog.Builder = AlertDialog.Builder(parentActivity)
                    builder.setMessage(msg)
                    if (type == 1) builder.setNegativeButton(
                        LocaleController.getString(
                            "Cancel",
                            R.string.Cancel
                        ), null
                    )
                    builder.setPositiveButton(
                        LocaleController.getString(
                            "Ok",
                            R.string.OK
                        )
                    ) { dialogInterface, i ->
                        if (type == 1) {
                            presentFragment(PaymentCodeVertifyActivity())
                        }
                    }
                    showDialog(builder.create())
                }
            } else if (position == modifyRow) {
                if (pwdFlag.isNullOrEmpty()) {
                    Toast.makeText(
                        parentActivity,
                        LocaleController.getString("Loading", R.string.Loading),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnItemClickListener
                }
                // Maps pwdFlag to the screen mode: "0" opens type 0 (set a password), "1" opens
                // type 2 (change it); any other value does nothing.
                var type = -1
                if ("0" == pwdFlag) {
                    type = 0
                } else if ("1" == pwdFlag) {
                    type = 2
                }
                if (type != -1) {
                    val bundle = Bundle()
                    bundle.putInt("type", type)
                    presentFragment(ChangePaymentPasswordActivity(bundle))
                }
            } else if (position == alipayRow) {
                // Blocks the tap only while nothing is known: no bound entries, Alipay not marked
                // bound, and no query answer yet.
                if (datas.size == 0 && aliType != 1 && !isLoad) {
                    Toast.makeText(
                        parentActivity,
                        LocaleController.getString("Loading", R.string.Loading),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnItemClickListener
                }
                // Acts only while Alipay is unbound; once aliType is 1 the tap does nothing.
                if (aliType == -1) {
                    // A request limit takes priority and shows the limit text in an alert.
                    if(walletRequestManager.isLimit()){
                        showAlertDialog(walletRequestManager.limitText().toString())
                        return@setOnItemClickListener
                    }else {
                        // Without a payment password the user is offered the set-password screen
                        // first (type 0) and binding is skipped.
                        if ("0" == pwdFlag) {
                            var builder: AlertDialog.Builder = AlertDialog.Builder(parentActivity)
                            builder.setMessage(
                                LocaleController.getString(
                                    "NoPasswordGuide",
                                    R.string.NoPasswordGuide
                                )
                            )
                            builder.setNegativeButton(
                                LocaleController.getString(
                                    "Cancel",
                                    R.string.Cancel
                                ), null
                            )
                            builder.setPositiveButton(
                                LocaleController.getString(
                                    "Ok",
                                    R.string.OK
                                )
                            ) { dialogInterface, i ->
                                val bundle = Bundle()
                                bundle.putInt("type", 0)
                                presentFragment(ChangePaymentPasswordActivity(bundle))
                            }
                            showDialog(builder.create())
                            return@setOnItemClickListener
                        }

                        // Passes aliType, which is -1 in this branch, as the bind screen's type.
                        val bundle = Bundle()
                        bundle.putInt("type", aliType)
                        presentFragment(BindBagActivity(bundle))
                    }
                }
            } else if (position == bankRow) {
                // Unlike the Alipay row, the limit check here comes before the loading check, so
                // it also fires while data is loading.
                if(walletRequestManager.isLimit()){
                    showAlertDialog(walletRequestManager.limitText().toString())
                    return@setOnItemClickListener
                }
                if (datas.size == 0 && bankType != 2 && !isLoad) {
                    Toast.makeText(
                        parentActivity,
                        LocaleController.getString("Loading", R.string.Loading),
                        Toast.LENGTH_LONG
                    ).show()
                    return@setOnItemClickListener
                }
                // A bound card opens its detail with the stored code; an unbound one goes through
                // the password guide, then opens the detail with the code "none".
                if (bankType != -2) {
                    val bundle = Bundle()
                    bundle.putString("bankCode", bankCode)
                    presentFragment(BankDetailActivity(bundle, datas))
                } else {
                    if ("0" == pwdFlag) {
                        var builder: AlertDialog.Builder = AlertDialog.Builder(parentActivity)
                        builder.setMessage(
                            LocaleController.getString(
                                "NoPasswordGuide",
                                R.string.NoPasswordGuide
                            )
                        )
                        builder.setNegativeButton(
                            LocaleController.getString(
                                "Cancel",
                                R.string.Cancel
                            ), null
                        )
                        builder.setPositiveButton(
                            LocaleController.getString(
                                "Ok",
                                R.string.OK
                            )
                        ) { dialogInterface, i ->
                            val bundle = Bundle()
                            bundle.putInt("type", 0)
                            presentFragment(ChangePaymentPasswordActivity(bundle))
                        }
                        showDialog(builder.create())
                        return@setOnItemClickListener
                    }
                    val bundle = Bundle()
                    bundle.putString("bankCode", "none")
                    presentFragment(BankDetailActivity(bundle, datas))
                }
            }
        }
        // Restores state saved by earlier notifications, so a rebuilt view does not fall back to
        // Loading.
        if (arguments.getString("error") != null) {
            errorMessage = arguments.getString("error", "")
        }
        isLoad = arguments.getBoolean("isLoad", false)

        // The "pwd" argument is only used while pwdFlag still holds its empty default, so a value
        // set by a notification is kept.
        if ("" == pwdFlag)
            pwdFlag = arguments.getString("pwd")

        initData()

        return fragmentView
    }

    /**
     * With bound entries present, each starts as Unlinked and is switched to Linked by its
     * matching type. Example: entries of types 2 and 1 give both rows Linked, with bankCode from
     * the type 2 entry.
     */
    private fun initData() {
        var size = datas.size
        if (size > 0) {
            aliPayMessage = LocaleController.getString("Unlinked", R.string.Unlinked)
            bankMesage = LocaleController.getString("Unlinked", R.string.Unlinked)
            for (data in datas) {
                if (data.type == 1) {
                    aliPayMessage = LocaleController.getString("Linked", R.string.Linked)
                    aliType = data.type
                } else if (data.type == 2) {
                    bankMesage = LocaleController.getString("Linked", R.string.Linked)
                    bankType = data.type
                    bankCode = data.bankCode
                }
            }
        } else {
            // With no entries the first matching case wins: a fresh Alipay bind, a fresh bank
            // bind, an error, an empty but answered query (Unlinked), otherwise Loading. The first
            // two only change their own row's text.
            if (aliType == 1 && aliType == currentType) {
                aliPayMessage = LocaleController.getString("Linked", R.string.Linked)
            } else if (bankType == 2 && bankType == currentType) {
                bankMesage = LocaleController.getString("Linked", R.string.Linked)
            } else if (errorMessage.isNotEmpty()) {
                bankMesage = errorMessage
                aliPayMessage = errorMessage
            } else if (datas.size == 0 && isLoad) {
                aliPayMessage = LocaleController.getString("Unlinked", R.string.Unlinked)
                bankMesage = LocaleController.getString("Unlinked", R.string.Unlinked)
            } else {
                aliPayMessage = LocaleController.getString("Loading", R.string.Loading)
                bankMesage = LocaleController.getString("Loading", R.string.Loading)
            }
        }
        // Rows are recomputed last because the forgot row depends on the current pwdFlag.
        initRow()
    }

    /**
     * Each payload is read by cast from a fixed argument slot: args[0] for the error, list and
     * user state, and args[2] for the bound type.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.queryBagBindFail) {
            errorMessage = args[0] as String
            // Saved into the arguments so createView restores the error if the view is rebuilt.
            arguments.putString("error", errorMessage)
            initData()
            adapter?.notifyDataSetChanged()
        } else if (id == NotificationCenter.queryBagBind) {
            // Non-empty results are appended into the same list object held in datas, through a
            // cast to MutableList. The list is not replaced.
            var data: MutableList<QueryBindInfoData> = args[0] as MutableList<QueryBindInfoData>
            when {
                data.size > 0 -> (datas as MutableList<QueryBindInfoData>).addAll(data)
            }
            isLoad = true
            // Recorded so that an empty result shows Unlinked instead of Loading, both now and
            // after a rebuild.
            arguments.putBoolean("isLoad", isLoad)
            initData()
            adapter?.notifyDataSetChanged()
        } else if (id == NotificationCenter.walletError) {
            // Only stored; no refresh is posted, so the text shows at the next initData with an
            // empty list.
            errorMessage = args[0] as String
        } else if (id == NotificationCenter.updateAccountInfo) {
            val info = args[0] as UserState
            // Only the modify row is rebound, which switches its label between SetPwd and
            // ChangePwd.
            pwdFlag = info.payPassword
            adapter?.notifyItemChanged(modifyRow)
        } else if (id == NotificationCenter.updateAccountInfoFail) {

        } else if (id == NotificationCenter.setPwdSuccess) {
            // A set password adds the forgot row through initData, so the whole list is refreshed
            // rather than one item.
            pwdFlag = "1"
            initData()
            adapter?.notifyDataSetChanged()
        } else if (id == NotificationCenter.bindAccount) {
            // A missing or non-Int type leaves everything unchanged. Types other than 1 and 2 only
            // update currentType.
            val type = args[2] as? Int
            if (type != null) {
                currentType = type
                if (type == 1) {
                    aliType = type
                    if (aliType == 1 && aliType == currentType) {
                        aliPayMessage = LocaleController.getString("Linked", R.string.Linked)
                    }
                    adapter?.notifyItemChanged(alipayRow)
                } else if (type == 2) {
                    bankType = type
                    if (bankType == 2 && bankType == currentType) {
                        bankMesage = LocaleController.getString("Linked", R.string.Linked)
                    }
                    adapter?.notifyItemChanged(bankRow)
                }
            }
        }
    }

    /**
     * Replaces datas with the wallet manager's cached list when that list holds more entries.
     * Example: 0 passed entries and 2 cached means the cached list is used. With no cached list,
     * datas is kept.
     */
    private fun checkBindPay() {
        var size = datas.size
        walletRequestManager.bindBankList?.let {
            if (size < it.size) {
                datas = walletRequestManager.bindBankList!!
            }
        }
    }

    /**
     * Uses one view type of PaymentManagerCell for every row and fills it by matching the position
     * against the row fields.
     */
    inner class ListAdapter constructor(private val mContext: Context) :
        RecyclerListView.SelectionAdapter() {


        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val cell = PaymentManagerCell(mContext)
            return RecyclerListView.Holder(cell)
        }

        /**
         * Each row sets a title, an optional status text and its divider and arrow flags;
         * positions that match no row field keep the empty defaults.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            var cell: PaymentManagerCell = holder!!.itemView as PaymentManagerCell
            var optionName = ""
            var optionValue: String? = ""
            var isRightArrowShow = false
            var isDividerShow = false
            var isTopDividerShowInFront = false
            when (position) {
                alipayRow -> {
                    optionName = LocaleController.getString("Ali", R.string.Ali)
                    optionValue = aliPayMessage
                    isDividerShow = true
                    isTopDividerShowInFront = true
                }
                bankRow -> {
                    optionName = LocaleController.getString("Bank", R.string.Bank)
                    optionValue = bankMesage
                    isDividerShow = true
                }
                modifyRow -> {
                    // With a password set, the row reads ChangePwd and gets a bottom divider,
                    // because the forgot row follows it; otherwise it reads SetPwd and has none.
                    if ("1" == pwdFlag) {
                        optionName =
                            LocaleController.getString("ChangePwd", R.string.ChangePwd)
                        isRightArrowShow = true
                        isDividerShow = true
                        isTopDividerShowInFront = true
                    } else {
                        optionName = LocaleController.getString("SetPwd", R.string.SetPwd)
                        isRightArrowShow = true
                        isTopDividerShowInFront = true

                    }
                }
                forgetRow -> {
                    isRightArrowShow = true
                    optionName = LocaleController.getString("ForgotPwd", R.string.ForgotPwd)
                }
            }
            // The string template turns a null status into the text "null" instead of passing null
            // to the cell.
            cell.setOptionNameValue("$optionName")
                .setOptionDescriptionValue("$optionValue")
                .showArrowRight(isRightArrowShow)
                .showDivider(isDividerShow)
                .showTopDivider(isTopDividerShowInFront)
            // initData runs again after each bind, recomputing statuses and row indexes from the
            // current state; the cell just bound keeps the values it read before this call.
            initData()
        }

        /**
         * 3 or 4, as set by the last initRow.
         */
        override fun getItemCount(): Int {
            return rowCount
        }

        /**
         * Only the four option rows take clicks, compared by their current adapter position.
         */
        override fun isEnabled(holder: RecyclerView.ViewHolder): Boolean {
            val i = holder.adapterPosition
            return (i == alipayRow || i == bankRow || i == modifyRow || i == forgetRow)
        }

        override fun getItemViewType(i: Int): Int {
            return 0
        }
    }

}
