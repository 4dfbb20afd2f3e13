/*
 * Shows the user's wallet balance and routes to recharge, withdraw, receive, order history and
 * payment-account screens. onFragmentCreate registers notification observers. onCreateView builds
 * the views, sends the monthly-sum and payment-account requests and loads recharge arguments, and
 * onResume asks for wallet info each time the page returns. Results come back through
 * didReceivedNotification, which fills walletInfo, accountList, the error strings and the load
 * flags. onWithdrawClick checks all of these in order before opening a page. Every request id goes
 * into requestIds so onFragmentDestroy can cancel them before it removes the observers.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import org.welnovel.tgnet.PTWalletRPC
import android.content.DialogInterface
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

import androidx.core.os.bundleOf

import com.google.gson.Gson

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.Keyid
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.ModelReq
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.QueryBindInfoData
import org.welnovel.messenger.R
import org.welnovel.messenger.ToastUtils2
import org.welnovel.messenger.UserState
import org.welnovel.messenger.wallet.WalletInfoController
import org.welnovel.messenger.wallet.WalletRequestFactory
import org.welnovel.messenger.wallet.formatMoney
import org.welnovel.messenger.wallet.getCurrentMonth
import org.welnovel.messenger.wallet.getCurrentYear
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.messenger.wallet.getTimezone
import org.welnovel.messenger.wallet.selectNotice
import org.welnovel.tgnet.PaymentSchema
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ToastHelper

/**
 * [钱包]页面
 */
class WalletFragment : BaseFragment(), NotificationCenter.NotificationCenterDelegate {

    private var payStatus = "0"
    /**
     * Replaced as a whole by each queryBagBind. Entries of type 1 and type 2 are what
     * hasBoundAccount and the bank fields look at.
     */
    private var accountList: MutableList<QueryBindInfoData> = ArrayList()  //提现账户列表
    /**
     * Text of the last queryBagBindFail, cleared by the next queryBagBind. When non-empty,
     * withdraw shows a retry dialog, and openWithdrawPage passes it on as "error".
     */
    private var errorMessage: String = ""
    /**
     * Text of the last updateAccountInfoFail, cleared when a UserState arrives. While set, it also
     * stands in for the balance in coinBagView.
     */
    private var loadErrorText: String = ""
    /**
     * bankNum and bankName come from the type-2 account in the latest queryBagBind and are only
     * sent to the withdraw page when such an account exists.
     */
    private var bankNum = ""
    private var bankName = ""
    /**
     * Starts false and becomes true on the first queryBagBind. Nothing here sets it back to false.
     */
    private var isLoaded = false
    /**
     * Set by bindAccount and cleared by queryBagBind, so a withdraw attempt made in between
     * re-requests the account list instead of using the old one.
     */
    private var isLoadPending = false
    private var pendingBundle: Bundle? = null
    private var loadingDialog: AlertDialog? = null
    /**
     * Grows by one id for every request sent, including each retry and each onResume. All of them
     * are cancelled together in onFragmentDestroy.
     */
    private val requestIds = ArrayList<Int>()
    /**
     * Captured in onCreateView for the ToastUtils2 calls, which take a Context rather than
     * parentActivity.
     */
    private var context: Context? = null

    private lateinit var coinBagView: TextView
    private lateinit var receiveView: TextView
    private lateinit var walletView: TextView
    private lateinit var rechargeLayout : RelativeLayout
    private lateinit var withdrawLayout : RelativeLayout
    private lateinit var rechargeButton: TextView
    private lateinit var withdrawButton: TextView
    private lateinit var rechargeIcon: ImageView
    private lateinit var withdrawIcon: ImageView

    private lateinit var walletContainer : LinearLayout
    private lateinit var rechargeAndWithdrawContainer : RelativeLayout

    private lateinit var dividerView : View

    /**
     * Null until the first UserState arrives. setPwdSuccess edits its payPassword in place so the
     * password check passes without a reload.
     */
    private var walletInfo: UserState? = null//缓存用户钱包信息

    companion object {
        private const val defaultFlag = 1
    }


    /**检查账户是否绑定*/
    private fun hasBoundAccount(way: Int): Boolean {
        // way 0 looks for a type-1 entry and way 1 for a type-2 entry, returning true at the first
        // match. Any other way, or an empty list, gives false. Example: a list holding only a
        // type-2 entry gives false for way 0 and true for way 1.
        var hasBind = false
        accountList.forEach {
            if (way == 0) {
                if (it.type == 1) {
                    hasBind = true
                    return hasBind
                }
            } else if (way == 1) {
                if (it.type == 2) {
                    hasBind = true
                    return hasBind
                }
            }
        }
        return hasBind
    }

    /**充值btn点击事件*/
    private fun onRechargeClick(view: View) {
        // Checks run in order: the limit, then recharge arguments loaded by loadRechargeArgs in
        // onCreateView, then at least one channel. RechargeFragment opens only when all three
        // pass.
        if (walletRequestManager.isLimit()) {
            showWalletError()
            return
        }

        // 检查配置文件是否都正常
        val config = walletRequestManager.getRechargeArgsData()
        if (config == null) {
            showMessage(LocaleController.getString("LoadWalletFailed", R.string.LoadWalletFailed))
            return
        }

        // 检查支付通道是否有可用的
        val channels = config.channels
        if (channels == null || channels.isEmpty()) {
            // When no channel is available, the configured notice is shown if selectNotice yields
            // non-blank text, otherwise the generic load-failure message.
            val message = selectNotice(config.notice)
            if (message.isNullOrBlank()) {
                showMessage(LocaleController.getString("LoadWalletFailed", R.string.LoadWalletFailed))
            } else {
                showMessage(message)
            }
            return
        }

        presentFragment(RechargeFragment())
    }

    /**提现btn点击事件*/
    private fun onWithdrawClick(view: View) {
        // Each failing check returns, in this order: limit, still loading, account-list error,
        // wallet error, no password, account list stale after binding, no bound account. Only
        // after all of them does WithdrawAmountActivity open.
        if (walletRequestManager.isLimit()) {
            showWalletError()
            return
        }

        // isLoaded turns true only when queryBagBind arrives, and walletInfo only after a
        // UserState is received, so both loads must finish first.
        if (!isLoaded || (walletInfo == null && loadErrorText.isEmpty())) { // 正在读取钱包和支付账户信息
            ToastUtils2.showToast("Loading", R.string.Loading, context, 0)
            return
        }

        // Set by queryBagBindFail; OK retries the account list request.
        if (errorMessage.isNotEmpty()) { // 读取支付账户信息失败
            //显示读取失败dialog
            val builder = AlertDialog.AlertDialogBuilder(parentActivity)
            builder.setMessage(LocaleController.getString("LoadingFail", R.string.LoadingFail))
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
            builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { dialog, which -> onLoadFailConfirm(dialog, which) }
            showDialog(builder.create())
            return
        }
        // Set by updateAccountInfoFail; OK retries the wallet info request.
        if (loadErrorText.isNotEmpty()) { //读取钱包信息失败
            //显示读取失败dialog
            val builder = AlertDialog.AlertDialogBuilder(parentActivity)
            builder.setMessage(LocaleController.getString("LoadingFail", R.string.LoadingFail))
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
            builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { dialog, which -> onLoadFailRetry(dialog, which) }
            showDialog(builder.create())
            return
        }

        //未设置过密码
        if (!walletInfo?.payPassword.equals("1")) {
            //显示dialog
            val builder = AlertDialog.AlertDialogBuilder(parentActivity)
            // walletInfo is non-null at this point because the loading and wallet-error checks
            // returned earlier. Any payPassword other than "1", null included, reaches this
            // dialog.
            builder.setMessage(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide))
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
            builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { dialog, which -> onPasswordGuideConfirm(dialog, which) }
            showDialog(builder.create())
            return
        }
        // After a bind the old list is not used; requestAuthInfo is sent again, and the next
        // queryBagBind clears isLoadPending so a later tap proceeds.
        if (isLoadPending) {
            //提现页面等待再请求一次
            requestAuthInfo()
            ToastHelper.show("Loading", R.string.Loading, parentActivity, 0)
            return
        }

        // type is always 1 here. Example: a list holding one type-2 entry yields bankBind, bankNum
        // and bankName but no aliBind.
        val args = bundleOf("type" to 1)
        if (hasBoundAccount(0)) {
            args.putBoolean("aliBind", true)
        }
        if (hasBoundAccount(1)) {
            args.putBoolean("bankBind", true)
            args.putString("bankNum", bankNum)
            args.putString("bankName", bankName)
        }
        // Neither a type-1 nor a type-2 entry exists; confirming the dialog opens
        // PaymentManagerFragment through openWithdrawPage.
        if (!hasBoundAccount(0) && !hasBoundAccount(1)) {//两者都没有绑定，显示绑定提示dialog
            val message = LocaleController.getString("Unbind", R.string.Unbind)
            //显示dialog
            val builder = AlertDialog.AlertDialogBuilder(parentActivity)
            builder.setMessage(message)
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK)) { dialog, which -> onUnbindConfirm(dialog, which) }

            builder.create().show()
            return
        }
        presentFragment(WithdrawAmountActivity(args))
    }

    private fun onLoadFailConfirm(dialog: DialogInterface?, which: Int) {
        // Re-sends the payment-account request; a successful queryBagBind then clears errorMessage
        // so the next tap gets past this check.
        requestAuthInfo()
    }

    private fun onLoadFailRetry(dialog: DialogInterface?, which: Int) {
        // Re-sends the wallet info request; a UserState reply clears loadErrorText.
        requestWalletInfo()
    }

    /**没设置支付密码Dialog弹框的点击事件
     * @param dialog Dialog
     * @param which 点击的按钮*/
    private fun onPasswordGuideConfirm(dialog: DialogInterface?, which: Int) {
        // Type 0 is the value passed when no password exists yet. A later setPwdSuccess marks the
        // cached walletInfo so the guide is not shown again.
        val args = Bundle()
        args.putInt("type", 0)
        presentFragment(PayPasswordFragment(args))
    }

    /**没绑定账号Dialog弹框的点击事件
     * @param dialog Dialog
     * @param which 点击的按钮*/
    private fun onUnbindConfirm(dialog: DialogInterface?, which: Int) {
        openWithdrawPage()
    }

    /**我的钱包*/
    private fun onMyWalletClick(view: View) {
        // Unlike recharge, receive and withdraw, this opens without the isLimit check.
        presentFragment(OrderHistoryFragment(0))

    }

    /**收款*/
    private fun onReceiveClick(view: View) {
        // Same limit gate as recharge; when it passes, the QR receive page opens with no other
        // loaded data.
        if (walletRequestManager.isLimit()) {
            showWalletError()
            return
        }

        presentFragment(CreateQrCodeToReceiveActivity())
    }

    /**
     * 打开提现页面
     */
    private fun openWithdrawPage() {
        //打开提现页面
        val bundle = Bundle()
        // Reached from menu item 1 and from the unbind dialog. payPassword is null here if no
        // UserState has arrived yet, and the current accountList instance is handed over as well.
        bundle.putString("pwd", walletInfo?.payPassword)
        bundle.putString("error", errorMessage)
        bundle.putBoolean("isLoad", isLoaded)
        presentFragment(PaymentManagerFragment(bundle, accountList))
    }

    /**获取钱包信息*/
    private fun requestWalletInfo() {
        // Sent on every onResume and on wallet-error retry. Its head is one of those walletError
        // matches, and its id is stored so onFragmentDestroy can cancel it.
        val seq = WalletRequestFactory.createRequest(2855361163L)
        requestIds.add(walletRequestManager.sendRequest(seq, Gson().toJson(ModelReq.InfoReq(connectionsManager.authKeyId))))
    }

    /**获取支付账户信息*/
    private fun requestAuthInfo() {
        // Sent from onCreateView, from the load-fail dialog and from the pending-bind path. It
        // passes the same trailing argument 1 as the monthly-sum request.
        val seq = WalletRequestFactory.createRequest(3116000524L)
        requestIds.add(walletRequestManager.sendRequest(seq, Gson().toJson(Keyid(connectionsManager.authKeyId)), 1))
    }

    /**提示错误信息*/
    private fun showWalletError() = showMessage(walletRequestManager.limitText().toString())

    /**
     * 初始化视图的布局
     * */
    override fun onCreateView(context: Context?): View {
        // Kept for ToastUtils2 calls made later from click and notification handlers.
        this.context = context
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setOccupyStatusBar(true)
        actionBar.setCastShadows(false)
        actionBar.setTitle(LocaleController.getString("PinMoney", R.string.PinMoney))
        actionBar.updateColors()
        FileLog.log("userId:${userConfig.userId}")
        // Runs before the wallet colour lookups done in initViews and below.
        Theme.loadWalletTheme()
        // Item id 1 added here is handled in the listener below by openWithdrawPage.
        actionBar.createMenu().addItem(1, R.drawable.ic_ab_other)
        actionBar.setActionBarMenuOnItemClick(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // id -1 posts rechargeForOther and then closes the fragment; id 1 opens the
                // payment-account page.
                when (id) {
                    -1 -> {
                        // rechargeForOther is posted before the fragment finishes.
                        notificationCenter.postNotificationName(NotificationCenter.rechargeForOther)
                        finishFragment()
                    }

                    1 -> openWithdrawPage()
                }
            }
        })


        // Inflated without a parent; the result becomes fragmentView, which onCreateView returns.
        val layoutView = LayoutInflater.from(context).inflate(R.layout.activity_wallet_layout_v2, null)
        fragmentView = layoutView
        layoutView.setBackgroundColor(Theme.getColor("fragmentBackground"))

        // Must run before the next lines, which read the lateinit rechargeButton and
        // withdrawButton; reading them earlier would throw.
        initViews(layoutView)

        //充值按钮
        rechargeLayout = layoutView.findViewById(R.id.layoutRecharge)
        rechargeButton.setTextColor(Theme.getColor("key_rechargeTextColor"))
        withdrawButton.setTextColor(Theme.getColor("key_rechargeTextColor"))
        rechargeButton.text = LocaleController.getString("Topup", R.string.Topup)
        rechargeLayout.setOnClickListener { onRechargeClick(it) }
        //提现按钮
        withdrawLayout = layoutView.findViewById(R.id.layoutWithdraw)
        withdrawButton = layoutView.findViewById(R.id.btnWithDraw)
        withdrawButton.text = LocaleController.getString("WithDraw", R.string.WithDraw)
        withdrawLayout.setOnClickListener { onWithdrawClick(it) }
        //我的钱包
        walletView.setOnClickListener { onMyWalletClick(it) }
        //收款
        receiveView.setOnClickListener { onReceiveClick(it) }

        // Monthly order sum of the current year and month in the device timezone;
        // its head is also listed in the request-error filter.
        val seq = PTWalletRPC.inputPayment()
        seq.head = 1248181452L
        requestIds.add(walletRequestManager.sendRequest(seq, Gson().toJson(ModelReq.ReqOrderMonthSum(connectionsManager.authKeyId, getCurrentYear()
                , getCurrentMonth()
                , getTimezone(), 0)), 1))

        // Starts the payment-account load, whose queryBagBind sets isLoaded, and the recharge
        // arguments read by onRechargeClick.
        requestAuthInfo()
        walletRequestManager.loadRechargeArgs()
        return fragmentView
    }

    /**添加MessageCenter的监听回调*/
    override fun onFragmentCreate(): Boolean {
        // Observers are added here, before onCreateView runs, so a notification can arrive first;
        // handlers that touch coinBagView rely on initViews having run by then.
        super.onFragmentCreate()
        // The same twelve ids are removed in onFragmentDestroy; an id added here without a
        // matching removal would keep this fragment registered.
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

    /**移除MessageCenter的监听回调*/
    override fun onFragmentDestroy() {
        // Pending requests are cancelled before the observers are removed.
        walletRequestManager.cancleRequest(requestIds)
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
        // Clears the recharge limit data held by walletRequestManager when the page goes away.
        walletRequestManager.clearRechargeLimitData()

        // Pairs with the lockOrientation call in onResume.
        AndroidUtilities.unlockOrientation(parentActivity)
    }

    /**初始化视图*/
    fun initViews(view : View){
        // Assigns the lateinit views and applies theme colours. onCreateView calls it before
        // wiring any click listener.
        coinBagView = view.findViewById<TextView>(R.id.coinBagView)


        rechargeButton = view.findViewById(R.id.btnRecharge)
        withdrawButton = view.findViewById(R.id.btnWithDraw)
        walletView = view.findViewById(R.id.tvWallet)
        receiveView = view.findViewById(R.id.tvReceive)

        walletContainer = view.findViewById(R.id.walletContainer)
        rechargeAndWithdrawContainer = view.findViewById(R.id.rechargeAndWithdrawContainer)

        dividerView = view.findViewById(R.id.dividerView)


        // Rounded container with radius 5f in the wallet container colour.
        walletContainer.background = AndroidUtilities.createRoundRectDrawable(5f,Theme.getColor("key_walletContainerBg"))
        rechargeAndWithdrawContainer.setBackgroundColor(Theme.getColor("key_walletRechargeContainerBg"))
        dividerView.setBackgroundColor(Theme.getColor("key_rechargeDivider"))
        rechargeIcon = view.findViewById(R.id.ivRecharge)
        // MULTIPLY applies the button colour as a tint to both icons.
        rechargeIcon.setColorFilter(PorterDuffColorFilter(Theme.getColor("key_rechargeButtonBg"), PorterDuff.Mode.MULTIPLY))
        withdrawIcon = view.findViewById(R.id.ivWithdraw)
        withdrawIcon.setColorFilter(PorterDuffColorFilter(Theme.getColor("key_rechargeButtonBg"), PorterDuff.Mode.MULTIPLY))

        // Placeholder until updateAccountInfo or updateAccountInfoFail replaces it.
        coinBagView.text = LocaleController.getString("Loading", R.string.Loading)
        receiveView.text = LocaleController.getString("ReceivedMoney", R.string.ReceivedMoney)
        walletView.text = LocaleController.getString("Wallet", R.string.Wallet)
    }


    /**
     * The account argument is not read. Each branch only updates the fields and views that the
     * click handlers check later.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {

        when (id) {

            NotificationCenter.updateAccountInfo -> {//钱包信息
                //联网查询余额
                if (args.isNotEmpty()) {
                    (args[0] as? UserState)?.apply {//查询成功
                        // Shows the formatted money prefixed with a currency sign, caches the
                        // state and clears any earlier wallet error.
                        coinBagView.text = "\uffe5" + formatMoney(money)
                        walletInfo = this
                        this@WalletFragment.loadErrorText = ""
                    } ?: let {
                        if (walletInfo != null) {//从缓存中取余额
                            walletInfo = walletRequestManager.getAccountInfo()
                            coinBagView.text = "\uffe5" + formatMoney(walletInfo!!.money)
                        }
                    }
                }
            }

            NotificationCenter.hasPwdState -> { //支付密码状态
                if (args.isNotEmpty()) {
                    payStatus = "1"
                }
            }

            NotificationCenter.updateAccountInfoFail -> {//查询钱包失败
                // The failure text also replaces the balance text, and withdraw will offer a retry
                // while it is set.
                loadErrorText = args[0] as String
                coinBagView.text = loadErrorText

                showMessage(LocaleController.getString("LoadWalletFailed", R.string.LoadWalletFailed))
            }

            NotificationCenter.netWorkError -> {//查询钱包信息--连接池从派发异常
                //SHOW_LOADING_FAIL_TOAST
                if (args[3] is Long) {
                    // Only a Long in args[3] matching this one head marks the system load as
                    // failed and shows the toast; other heads are ignored.
                    val head = args[3] as Long
                    if (head == 14902525L) {
                        // 异常主动连接检查
                        WalletInfoController.instance.systemLoadState = WalletInfoController.loadFail

                        ToastHelper.show("LoadingFail", R.string.LoadingFail, parentActivity, 0)
                    }
                }
            }

            NotificationCenter.queryBagBindFail -> {//支付账号信息请求错误
                // isLoaded is left unchanged; only the error text is set and shown.
                errorMessage = args[0] as String
                Toast.makeText(parentActivity, errorMessage, Toast.LENGTH_SHORT).show()
            }

            NotificationCenter.queryBagBind -> {//支付账号信息返回
                // Replaces the list outright and clears both the error and the pending flag.
                accountList = args[0] as MutableList<QueryBindInfoData>
                isLoaded = true
                errorMessage = ""
                if (isLoadPending) {
                    isLoadPending = false
                }
                // Each type-2 entry overwrites the previous one. Example: two bank entries leave
                // the second entry's account and bankName in bankNum and bankName.
                for (data in accountList) {
                    if (data.type == 2) {
                        bankNum = data.account
                        bankName = data.bankName
                    }
                }
            }

            NotificationCenter.setPwdSuccess -> {//设置钱包密码成功
                //设置钱包密码成功
                walletInfo?.payPassword = "1"
            }

            NotificationCenter.bindAccount -> {//绑定支付账号成功
                // Marks the account list stale until the next queryBagBind.
                isLoadPending = true
            }

            NotificationCenter.loadSystemArgsFail -> {//系统参数加载失败
                // args[1] equal to 1 drops the pending bundle, closes any loading dialog and
                // marks the system load as failed.
                if (args[1] == 1) {
                    pendingBundle = null
                    loadingDialog?.dismiss()
                    ToastUtils2.showToast("LoadingFail", R.string.LoadingFail, context, 0)
                    WalletInfoController.instance.systemLoadState = WalletInfoController.loadFail
                }
            }

            NotificationCenter.monthSumFail -> {
                args[1] as Int
            }

            NotificationCenter.walletError -> {//异常引起
                // Handled only when exactly four args arrive, args[3] is a Long head in the list
                // below and args[2] is an Int status; the status is turned into text by
                // getErrorMessage.
                if (args.size == 4) {
                    if (args[3] is Long) {
                        val head = args[3] as Long
                        // The first three heads are the ones this fragment sends: the monthly sum,
                        // the wallet info and the payment-account requests.
                        if (head == 1248181452L
                            || head == 2855361163L
                            || head == 3116000524L
                            || head == 2582187914L) {
                            if (args[2] is Int) {
                                val status = args[2] as Int
                                //错误 status
                                Toast.makeText(parentActivity, getErrorMessage(status), Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                }
            }


        }
    }

    /**恢复页面时刷新钱包信息*/
    override fun onResume() {
        super.onResume()
        // Locks the orientation and forces portrait while the page is shown; onFragmentDestroy
        // unlocks it.
        AndroidUtilities.lockOrientation(parentActivity)
        parentActivity!!.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        // The balance is reloaded on every resume, so returning from password or recharge pages
        // shows fresh data.
        requestWalletInfo()
    }
}
