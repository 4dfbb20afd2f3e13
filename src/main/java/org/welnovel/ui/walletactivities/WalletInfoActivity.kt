/*
 * Shows a wallet screen with the balance and entries for top-up, withdrawal, wallet details and
 * receiving money. createView builds the views and sends a month-sum request, a bind-info query
 * and a recharge-args load, and onResume asks for account info each time the screen shows; each
 * token from sendRequest goes into reqTokens so onFragmentDestroy can cancel it. Replies arrive as
 * NotificationCenter events in didReceivedNotification, which fill accountInfo, datas, bankNum,
 * bankName and the error-message fields. The click handlers read that shared state to choose
 * between a loading toast, a retry dialog, the password setup screen, the payment manager and the
 * withdraw screen.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.Keyid
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.ModelReq
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.QueryBindInfoData
import org.welnovel.messenger.R
import org.welnovel.messenger.UserState
import org.welnovel.messenger.wallet.WalletInfoController
import org.welnovel.messenger.wallet.formatMoney
import org.welnovel.messenger.wallet.getCurrentMonth
import org.welnovel.messenger.wallet.getCurrentYear
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.messenger.wallet.getTimezone
import org.welnovel.messenger.wallet.selectNotice
import org.welnovel.tgnet.PTWalletRPC.inputPayment
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme

/**
 * Acts as its own notification delegate, so the observers added in onFragmentCreate must exist
 * before createView fires requests, or their replies would be missed.
 */
class WalletInfoActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    /**
     * Shows the Loading text until the first account update, then "￥" plus the formatted money, or
     * the error text when the account load fails.
     */
    private lateinit var coinBagView: TextView

    private lateinit var btnWithDraw: TextView
    private lateinit var btnRecharge: TextView
    private lateinit var layoutRecharge: RelativeLayout
    private lateinit var layoutWithdraw: RelativeLayout

    private lateinit var myWallet: TextView
    private lateinit var tvReceive: TextView
    private lateinit var walletContainer: LinearLayout
    private lateinit var rechargeAndWithdrawContainer: RelativeLayout
    private lateinit var dividerView: View
    private lateinit var ivRecharge: ImageView
    private lateinit var ivWithdraw: ImageView

    /**
     * Set true only by a successful queryBagBind event, and nothing here sets it back to false;
     * until then withdraw clicks only show a loading toast.
     */
    private var queryBindisLoad = false
    /**
     * Null until an updateAccountInfo event delivers a UserState; the withdraw flow treats
     * payPassword "1" as a password already being set.
     */
    private var accountInfo: UserState? = null
    private var progressDialog: AlertDialog? = null
    private var mContext: Context? = null
    private var systemArgsBundle: Bundle? = null
    private var pwdState = "0"
    /**
     * Raised by the bindAccount event and cleared when fresh bind data arrives; while it is true,
     * a withdraw tap reloads the bind info instead of using the current datas.
     */
    private var bindAccountSuccess = false
    /**
     * Bind records from the last queryBagBind event; checkBindInfo treats type 1 as the way-0
     * binding and type 2 as the way-1 binding, and an empty list means neither.
     */
    private var datas: MutableList<QueryBindInfoData> = ArrayList()
    /**
     * Empty means no failure; a non-empty value makes the withdraw tap offer a retry of the bind
     * query, and a later successful query clears it.
     */
    private var queryBindErrorMessage = ""
    /**
     * Same rule for the account load: non-empty makes withdraw offer a retry of loadAccountInfo,
     * and a successful update clears it.
     */
    private var updateAccountErrorMessage = ""
    /**
     * Copied from the last type 2 record in datas and passed on to the withdraw screen.
     */
    private var bankNum = ""
    private var bankName = ""
    /**
     * Grows by one token per request, including each onResume reload, and the whole list is handed
     * to cancleRequest on destroy.
     */
    private var reqTokens = ArrayList<Int>()

    companion object {
        // Menu item id for the payment manager; the back button arrives as id -1 in the same click
        // callback.
        private const val btn_payment = 1
    }

    /**
     * Dispatches on the event id and reads args by position, so each event's payload order must
     * match the casts below.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.updateAccountInfo) {
            if (args.isNotEmpty()) {
                (args[0] as? UserState)?.let {
                    coinBagView.text = "￥" + formatMoney(it.money)
                    accountInfo = it
                    updateAccountErrorMessage = ""
                } ?: run {
                    if (accountInfo != null) {
                        accountInfo = walletRequestManager.getAccountInfo()
                        coinBagView.text = "￥" + formatMoney(accountInfo!!.money)
                    }
                }
            }
        } else if (id == NotificationCenter.hasPwdState) {
            if (args.isNotEmpty()) {
                pwdState = "1"
            }
        } else if (id == NotificationCenter.updateAccountInfoFail) {
            // The failure text replaces the balance and stays stored, so withdraw keeps offering a
            // retry until the next successful update.
            updateAccountErrorMessage = args[0] as String
            coinBagView.text =updateAccountErrorMessage
            showAlertDialog(LocaleController.getString("LoadWalletFailed", R.string.LoadWalletFailed))
        } else if (id == NotificationCenter.monthSumFail) {
            args[1] as Int
        } else if (id == NotificationCenter.netWorkError) {
            //只在此做Loading状态处理
            val errorCode = args[3] as? Long
            // Only this one error code marks the system load as failed; other netWorkError events
            // change nothing here.
            if (errorCode == 14902525L) {
                WalletInfoController.instance.systemLoadState = WalletInfoController.loadFail
                Toast.makeText(parentActivity, LocaleController.getString("LoadingFail", R.string.LoadingFail), Toast.LENGTH_SHORT).show()
            }
        } else if (id == NotificationCenter.queryBagBindFail) {
            //绑定信息查询失败
            queryBindErrorMessage = args[0] as String
            Toast.makeText(parentActivity,queryBindErrorMessage,Toast.LENGTH_SHORT).show()
        } else if (id == NotificationCenter.queryBagBind) {
            // Replaces the whole list; clearing bindAccountSuccess below is what lets the next
            // withdraw tap go on to the withdraw screen.
            datas = args[0] as MutableList<QueryBindInfoData>
            queryBindisLoad = true
            queryBindErrorMessage = ""
            if (bindAccountSuccess) {
                bindAccountSuccess = false
            }
            // Every record is scanned, so with several type 2 records the last one wins; for types
            // [1, 2, 2] the bank fields come from the third record.
            datas.forEach {
                if (it.type == 2) {
                    bankNum = it.account
                    bankName = it.bankName
                }
            }
        } else if (id == NotificationCenter.setPwdSuccess) {
            // If account info is not loaded yet this does nothing, and the next onResume reload
            // brings the new password state.
            accountInfo?.payPassword = "1"
        } else if (id == NotificationCenter.bindAccount) {
            bindAccountSuccess = true
        } else if (id == NotificationCenter.loadSystemArgsFail) {
            val loadFailType = args[1] as? Int
            // Only failure type 1 dismisses the progress dialog and marks the load as failed.
            if (loadFailType == 1) {
                systemArgsBundle = null
                progressDialog?.dismiss()
                Toast.makeText(mContext,LocaleController.getString("LoadingFail", R.string.LoadingFail),Toast.LENGTH_SHORT).show()
                WalletInfoController.instance.systemLoadState = WalletInfoController.loadFail
            }
        } else if (id == NotificationCenter.walletError) {
            // args[3] is matched against request head values; three of those listed are the heads
            // this class sets for the month sum, account info and bind queries, and args[2] is the
            // code passed to getErrorMessage.
            if (args.size == 4) {
                val errorTag = args[3] as? Long
                when (errorTag) {
                    // 请求头：账户信息、月流水汇总及绑定信息等
                    2855361163L, 2582187914L, 3116000524L, 1248181452L -> {
                        (args[2] as? Int)?.let {
                            Toast.makeText(parentActivity, getErrorMessage(it), Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            }
        }
    }

    /**
     * Returning true lets the fragment be created; every observer added here has a matching
     * removal in onFragmentDestroy.
     */
    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        notificationCenter.addObserver(this, NotificationCenter.queryBagBind)
        notificationCenter.addObserver(this, NotificationCenter.queryBagBindFail)
        notificationCenter.addObserver(this, NotificationCenter.netWorkError)
        notificationCenter.addObserver(this, NotificationCenter.updateAccountInfo)
        notificationCenter.addObserver(this, NotificationCenter.updateAccountInfoFail)
        notificationCenter.addObserver(this, NotificationCenter.monthSumFail)
        notificationCenter.addObserver(this, NotificationCenter.setPwdSuccess)
        notificationCenter.addObserver(this, NotificationCenter.bindAccount)
        notificationCenter.addObserver(this, NotificationCenter.loadSystemArgs)
        notificationCenter.addObserver(this, NotificationCenter.loadSystemArgsFail)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        notificationCenter.addObserver(this, NotificationCenter.hasPwdState)
        return true
    }

    override fun onFragmentDestroy() {
        // Pending requests are cancelled before teardown so their replies stop coming to this
        // fragment.
        walletRequestManager.cancleRequest(reqTokens)
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.queryBagBind)
        notificationCenter.removeObserver(this, NotificationCenter.queryBagBindFail)
        notificationCenter.removeObserver(this, NotificationCenter.netWorkError)
        notificationCenter.removeObserver(this, NotificationCenter.updateAccountInfo)
        notificationCenter.removeObserver(this, NotificationCenter.updateAccountInfoFail)
        notificationCenter.removeObserver(this, NotificationCenter.monthSumFail)
        notificationCenter.removeObserver(this, NotificationCenter.setPwdSuccess)
        notificationCenter.removeObserver(this, NotificationCenter.bindAccount)
        notificationCenter.removeObserver(this, NotificationCenter.loadSystemArgs)
        notificationCenter.removeObserver(this, NotificationCenter.loadSystemArgsFail)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
        notificationCenter.removeObserver(this, NotificationCenter.hasPwdState)
        // The unlock pairs with the lockOrientation call in onResume.
        walletRequestManager.clearRechargeLimitData()
        AndroidUtilities.unlockOrientation(parentActivity)
    }

    override fun createView(context: Context): View {
        mContext = context
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAddToContainer(true)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setCastShadows(false)
        actionBar.setTitle(LocaleController.getString("PinMoney", R.string.PinMoney))
        actionBar.setDividerLine()
        FileLog.d("userId:" + userConfig.clientUserId)

        Theme.loadWalletTheme()
        actionBar.createMenu().addItem(btn_payment, R.drawable.ic_ab_other)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // The back button posts rechargeForOther before closing the fragment.
                if (id == -1) {
                    notificationCenter.postNotificationName(NotificationCenter.rechargeForOther)
                    finishFragment()
                } else if (id == btn_payment) {
                    intoPaymentManager()
                }
            }
        })
        val inflater = LayoutInflater.from(context)
        fragmentView = inflater.inflate(R.layout.activity_wallet_layout_v2, null)
        fragmentView.setBackgroundColor(Theme.getColor("fragmentBackground"))
        val view: View = fragmentView
        // initView must run before the next lines, because they use btnRecharge and btnWithDraw,
        // which initView assigns.
        initView(view)

        layoutRecharge = view.findViewById(R.id.layoutRecharge)
        btnRecharge.setTextColor(Theme.getColor("key_rechargeTextColor"))
        btnWithDraw.setTextColor(Theme.getColor("key_rechargeTextColor"))
        btnRecharge.text = LocaleController.getString("Topup", R.string.Topup)
        layoutRecharge.setOnClickListener {
            // The limit check comes first for top-up, withdraw and receive, so a limited account
            // only sees the limit text.
            if (walletRequestManager.isLimit()) {
                showBlockedDialog()
                return@setOnClickListener
            }
            // The recharge args are loaded by loadRechargeArgs at the end of createView; until
            // they arrive, a tap shows the load-failure dialog.
            val rechargeArgsData = walletRequestManager.getRechargeArgsData()
            if (rechargeArgsData != null) {
                val channels = rechargeArgsData.channels
                if (channels != null && channels.isNotEmpty()) {
                    presentFragment(RechargeActivity())
                } else {
                    // 渠道不存在 弹出提示
                    val notice = selectNotice(rechargeArgsData.notice)
                    if (notice.isNotBlank()) {
                        showAlertDialog(notice)
                    } else  {
                        showAlertDialog(LocaleController.getString("LoadWalletFailed", R.string.LoadWalletFailed))
                    }
                }

            }else{
                showAlertDialog(LocaleController.getString("LoadWalletFailed", R.string.LoadWalletFailed))
            }
        }

        layoutWithdraw = view.findViewById(R.id.layoutWithdraw)
        btnWithDraw = view.findViewById(R.id.btnWithDraw)
        btnWithDraw.text = LocaleController.getString("WithDraw", R.string.WithDraw)
        layoutWithdraw.setOnClickListener {
            if (walletRequestManager.isLimit()) {
                showBlockedDialog()
                return@setOnClickListener
            }
            // The checks run in order: loading, bind error, account error, password, binding. For
            // example, with bind info loaded but accountInfo null and no account error, the tap
            // still only shows the loading toast.
            if (!queryBindisLoad || (accountInfo == null && updateAccountErrorMessage.isEmpty())) {
                Toast.makeText(mContext, LocaleController.getString("Loading", R.string.Loading), Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }

            // The bind error is checked before the account error, so its retry reloads the bind
            // info first.
            if (queryBindErrorMessage.length > 0 ) {
                val builder = AlertDialog.Builder(parentActivity)
                builder.setMessage(LocaleController.getString("LoadingFail", R.string.LoadingFail))
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { dialogInterface, i ->
                    loadBindInfo()
                }
                showDialog(builder.create())
                return@setOnClickListener
            }

            if (updateAccountErrorMessage.length > 0) {
                val builder = AlertDialog.Builder(parentActivity)
                builder.setMessage(LocaleController.getString("LoadingFail", R.string.LoadingFail))
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { dialogInterface, i ->
                    loadAccountInfo()
                }
                showDialog(builder.create())
                return@setOnClickListener
            }

            // Both null cases for accountInfo returned above, so here it is set; any payPassword
            // other than "1" offers the setup screen with type 0.
            if (accountInfo?.payPassword != "1") {
                val builder = AlertDialog.Builder(parentActivity)
                builder.setMessage(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide))
                builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK), { dialogInterface, i ->
                    val bundle = Bundle()
                    bundle.putInt("type", 0)
                    presentFragment(ChangePaymentPasswordActivity(bundle))
                })
                showDialog(builder.create())
            } else {
                // After a new binding the list may be stale, so this tap only starts a reload; the
                // queryBagBind reply clears the flag and the next tap goes on.
                if (bindAccountSuccess) {
                    loadBindInfo()
                    Toast.makeText(parentActivity, LocaleController.getString("Loading", R.string.Loading), Toast.LENGTH_SHORT).show()
                    return@setOnClickListener
                }
                val bundle = Bundle()
                bundle.putInt("type", 1)
                // For datas types [1] only aliBind is set; for [2] bankBind is set with bankNum
                // and bankName; for [] the Unbind dialog offers the payment manager instead.
                if (checkBindInfo(0)) {
                    bundle.putBoolean("aliBind", true)
                }
                if (checkBindInfo(1)) {
                    bundle.putBoolean("bankBind", true)
                    bundle.putString("bankNum", bankNum)
                    bundle.putString("bankName", bankName)
                }
                if (!checkBindInfo(0) && !checkBindInfo(1)) {
                    val message = LocaleController.getString("Unbind", R.string.Unbind)
                    val ok = LocaleController.getString("OK", R.string.OK)
                    val builder = AlertDialog.Builder(parentActivity)
                    builder.setMessage(message)
                    builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                    builder.setPositiveButton(ok, { dialogInterface, i -> intoPaymentManager() })
                    builder.create().show()
                } else {
                    presentFragment(WithdrawAmountActivity(bundle))
                }
            }

        }
        myWallet.setOnClickListener {
            presentFragment(MoneyDetailActivity(0))
        }
        tvReceive.setOnClickListener {
            if (walletRequestManager.isLimit()) {
                showBlockedDialog()
                return@setOnClickListener
            }
            presentFragment(CreateQrCodeToReceiveActivity())
        }
        // Month-sum request for the current year and month in the local timezone; its head matches
        // one of those handled in the walletError branch.
        var input = inputPayment()
        input.head = 1248181452L
        var gson = Gson()
        // 本月流水汇总
        val req = ModelReq.ReqOrderMonthSum(connectionsManager.authKeyId,
                getCurrentYear(),
                getCurrentMonth(),
                getTimezone(),
                0)
        val json = gson.toJson(req)
        reqTokens.add(walletRequestManager.sendRequest(input, json, flags = 1))
        loadBindInfo()

        // The reply to this load is what the top-up click reads through getRechargeArgsData.
        walletRequestManager.loadRechargeArgs()
        return fragmentView
    }

    /**
     * Way 0 looks for a type 1 record and way 1 for a type 2 record; any other way and an empty
     * list give false.
     */
    private fun checkBindInfo(way: Int): Boolean {
        datas.forEach {
            if (way == 0) {
                if (it.type == 1) {
                    return true
                }
            } else if (way == 1) {
                if (it.type == 2) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Passes the password state, the bind error and the load flag along with the current datas;
     * payPassword is null there if account info has not loaded.
     */
    private fun intoPaymentManager() {
        val bundle = Bundle()
        bundle.putString("pwd", accountInfo?.payPassword)
        bundle.putString("error", queryBindErrorMessage)
        bundle.putBoolean("isLoad", queryBindisLoad)
        presentFragment(PaymentManagerActivity(bundle, datas))
    }

    /**
     * The reply comes back as updateAccountInfo or updateAccountInfoFail; called from onResume and
     * from the withdraw retry dialog.
     */
    private fun loadAccountInfo() {
        val input = inputPayment()
        input.head = 2855361163L
        val info = ModelReq.InfoReq(connectionsManager.authKeyId)
        val json = Gson().toJson(info)
        reqTokens.add(walletRequestManager.sendRequest(input, json))
    }

    /**
     * The reply comes back as queryBagBind or queryBagBindFail; called from createView, from the
     * retry dialog and after a new binding.
     */
    private fun loadBindInfo() {
        var input = inputPayment()
        input.head = 3116000524L
        var queryBindInfo = Keyid(connectionsManager.authKeyId)
        var gson = Gson()
        val json = gson.toJson(queryBindInfo)
        reqTokens.add(walletRequestManager.sendRequest(input, json, flags = 1))

    }

    /**
     * Finds the views, applies the theme colours and sets placeholder texts; the balance shows
     * Loading until an account event replaces it.
     */
    fun initView(view: View) {
        coinBagView = view.findViewById(R.id.coinBagView)
        btnRecharge = view.findViewById(R.id.btnRecharge)
        btnWithDraw = view.findViewById(R.id.btnWithDraw)
        myWallet = view.findViewById(R.id.tvWallet)
        tvReceive = view.findViewById(R.id.tvReceive)
        walletContainer = view.findViewById(R.id.walletContainer)
        rechargeAndWithdrawContainer = view.findViewById(R.id.rechargeAndWithdrawContainer)
        dividerView = view.findViewById(R.id.dividerView)
        walletContainer.background = AndroidUtilities.getRoundDrawable(5f, Theme.getColor("key_walletContainerBg"))
        rechargeAndWithdrawContainer.setBackgroundColor(Theme.getColor("key_walletRechargeContainerBg"))
        dividerView.setBackgroundColor(Theme.getColor("key_rechargeDivider"))
        ivRecharge = view.findViewById(R.id.ivRecharge)
        // MULTIPLY tints both icons with the theme's button colour.
        ivRecharge.colorFilter = PorterDuffColorFilter(Theme.getColor("key_rechargeButtonBg"), PorterDuff.Mode.MULTIPLY)
        ivWithdraw = view.findViewById(R.id.ivWithdraw)
        ivWithdraw.colorFilter = PorterDuffColorFilter(Theme.getColor("key_rechargeButtonBg"), PorterDuff.Mode.MULTIPLY)

        coinBagView.text = LocaleController.getString("Loading", R.string.Loading)
        tvReceive.text = LocaleController.getString("ReceivedMoney", R.string.ReceivedMoney)
        myWallet.text = LocaleController.getString("Wallet", R.string.Wallet)
    }

    /**
     * Locks the screen to portrait and reloads account info on every resume, so the balance and
     * password state refresh after returning from child screens.
     */
    override fun onResume() {
        super.onResume()
        AndroidUtilities.lockOrientation(parentActivity)
        parentActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        loadAccountInfo()
    }

    /**
     * Shows the limit text from walletRequestManager; used by the three entries that check
     * isLimit.
     */
    private fun showBlockedDialog() {
        showAlertDialog(walletRequestManager.limitText().toString())
    }
}
