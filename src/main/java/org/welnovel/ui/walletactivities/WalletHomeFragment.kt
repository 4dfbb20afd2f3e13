/*
 * Runs the wallet home screen, which shows the balance and opens the recharge, withdraw, receive
 * and wallet-history screens. When the view is built, the fragment sends a monthly-sum request and
 * an account-info request and asks for the recharge arguments; every resume re-sends the bind
 * query. Replies come back only as NotificationCenter events, and didReceivedNotification writes
 * them into payInfo, bindInfoList, errorMessage, loadErrorText, walletLoaded and needsRefresh. The
 * click handlers in the companion read that shared state to choose between a dialog, a hint or the
 * next screen. Observers are added in canKeepAlive and removed in markFinishing, which also
 * cancels the ids kept in requestIds.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.messenger.wallet.WalletRequestFactory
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

import com.google.gson.Gson

import java.util.ArrayList

import org.welnovel.messenger.FileLog
import org.welnovel.messenger.QueryBindInfoData
import org.welnovel.messenger.R
import org.welnovel.messenger.RequestModels
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.AuthKeyId
import org.welnovel.messenger.HintController
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.UserState
import org.welnovel.messenger.wallet.WalletInfoController
import org.welnovel.messenger.wallet.formatMoney
import org.welnovel.messenger.wallet.getCurrentMonth
import org.welnovel.messenger.wallet.getCurrentYear
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.messenger.wallet.getTimezone
import org.welnovel.messenger.wallet.selectNotice
import org.welnovel.tgnet.TlTypes
import org.welnovel.networkHealth.ui.ToastUtils2
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.ActionBar.Theme

/**
 * Acts as its own NotificationCenter delegate, so every request result reaches the screen through
 * didReceivedNotification and never through a callback on the request itself.
 */
class WalletHomeFragment : ActionBarFragment(), NotificationCenter.NotificationCenterDelegate {

    private lateinit var coinBagView: TextView
    private lateinit var myWallet: TextView
    private lateinit var walletContainer: LinearLayout
    private lateinit var rechargeAndWithdrawContainer: RelativeLayout
    private lateinit var tvReceive: TextView
    private lateinit var btnRecharge: TextView
    private lateinit var ivRecharge: ImageView
    private lateinit var layoutRecharge: RelativeLayout

    private lateinit var btnWithDraw: TextView
    private lateinit var ivWithdraw: ImageView
    private lateinit var layoutWithdraw: RelativeLayout

    private lateinit var dividerView: View

    /**
     * Null until the first updateAccountInfo carrying a UserState; withdraw reads payPassword from
     * it to decide whether a password still has to be set.
     */
    private var payInfo: UserState? = null

    /**
     * Set to "1" when hasPwdState arrives with any arguments.
     */
    private var bindStatus: String = "0"
    /**
     * Becomes true only when a queryBagBind result arrives, and is never reset, so withdraw stays
     * blocked with a loading hint until the first bind list comes in.
     */
    private var walletLoaded = false
    /**
     * Set by bindAccount and cleared again by the next queryBagBind.
     */
    private var needsRefresh = false
    private var pendingArgs: Bundle? = null

    private val loadingDialog: AlertDialog2? = null
    /**
     * Replaced wholesale by each queryBagBind; hasBindingOfType and PaymentManagerFragment both
     * read this list.
     */
    private var bindInfoList: MutableList<QueryBindInfoData> = ArrayList()

    /**
     * Holds the text of the last queryBagBindFail and is cleared by a successful queryBagBind;
     * while it is non-empty, withdraw offers a retry dialog instead of continuing.
     */
    private var errorMessage: String = ""
    /**
     * Holds the text of the last updateAccountInfoFail and is cleared by a successful
     * updateAccountInfo; a non-empty value also lets withdraw proceed when payInfo is still null.
     */
    private var loadErrorText: String = ""
    /**
     * Copied from the last bind entry of type 2 in each queryBagBind; if no such entry arrives,
     * the earlier values stay.
     */
    private var bankNum: String = ""
    private var bankName: String = ""

    /**
     * Saved in createFragmentView for the HintController calls, which need a Context.
     */
    private var context: Context? = null
    /**
     * Collects the id returned by every sendRequest made here, so markFinishing can cancel them
     * all; it only grows, because each resume adds another bind-query id.
     */
    private val requestIds = ArrayList<Int>()

    companion object {
        // Passed as "type" to WithdrawAmountActivity, while the password screen opened from the
        // withdraw dialog gets type 0.
        private val DEFAULT_TYPE = 1

        // The checks run in a fixed order: the request limit first, then loaded state, then load
        // errors, then the password flag, then the pending refresh, and finally the bindings. For
        // example, with walletLoaded true, payPassword "1", needsRefresh false and a single bind
        // entry of type 2, only bankBind, bankNum and bankName are added and
        // WithdrawAmountActivity opens.
        private fun onWithdrawClick(fragment: WalletHomeFragment, button: View) {
            if (fragment.walletRequestManager.isLimit()) {
                fragment.showWalletError()
            } else if (fragment.walletLoaded && (fragment.payInfo != null || fragment.loadErrorText.isNotEmpty())) {
                // A bind-query error is checked before an account error, and it retries the
                // account request, while the loadErrorText branch below retries the bind query.
                if (fragment.errorMessage.length > 0) {
                    val builder = AlertDialog2.AlertDialogBuilder(fragment.activityFragmentManager)
                    builder.setMessage(LocaleController.getString("LoadingFail", R.string.LoadingFail))
                    builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                    builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { dialog, which -> onRetryLoadConfirm(fragment, dialog, which) }
                    fragment.showDialog(builder.create())
                    return
                } else if (fragment.loadErrorText.length > 0) {
                    val builder = AlertDialog2.AlertDialogBuilder(fragment.activityFragmentManager)
                    builder.setMessage(LocaleController.getString("LoadingFail", R.string.LoadingFail))
                    builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                    builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { dialog, which -> onRetryBindConfirm(fragment, dialog, which) }
                    fragment.showDialog(builder.create())
                    return
                }
                // "1" is the value written when setPwdSuccess arrives; any other value, or a null
                // payInfo, leads to the password setup prompt.
                if (fragment.payInfo?.payPassword.equals("1")) {
                    // After bindAccount, the account info is reloaded and the user sees a loading
                    // toast instead of a withdraw form built from the old bind list.
                    if (fragment.needsRefresh) {
                        fragment.requestAccountInfo()
                        ToastUtils2.showToast("Loading", R.string.Loading,
                                fragment.activityFragmentManager, 0)
                    } else {
                        val args = Bundle()
                        args.putInt("type", DEFAULT_TYPE)
                        // Way 0 matches entries of type 1 and way 1 matches entries of type 2, so
                        // both flags can be set at once.
                        if (fragment.hasBindingOfType(0)) {
                            args.putBoolean("aliBind", true)
                        }
                        if (fragment.hasBindingOfType(1)) {
                            args.putBoolean("bankBind", true)
                            args.putString("bankNum", fragment.bankNum)
                            args.putString("bankName", fragment.bankName)
                        }
                        // With no binding of either kind, the dialog's OK opens the payment
                        // manager through openBindDetail, not the withdraw screen.
                        if (!fragment.hasBindingOfType(0) && !fragment.hasBindingOfType(1)) {
                            val title = LocaleController.getString("Unbind", R.string.Unbind)
                            val builder = AlertDialog2.AlertDialogBuilder(fragment.activityFragmentManager)
                            builder.setMessage(title)
                            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                            builder.setPositiveButton(LocaleController.getString("OK", R.string.OK)) { dialog, which -> onUnbindConfirm(fragment, dialog, which) }
                            builder.create().show()
                        } else {
                            fragment.isFragmentInStack(WithdrawAmountActivity(args))
                        }
                    }
                } else {
                    val builder = AlertDialog2.AlertDialogBuilder(fragment.activityFragmentManager)
                    builder.setMessage(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide))
                    builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel), null)
                    builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { dialog, which -> onSetPasswordConfirm(fragment, dialog, which) }
                    fragment.showDialog(builder.create())
                }
            } else {
                HintController.show("Loading", R.string.Loading, fragment.context, 0)
            }
        }

        // The recharge screen opens only when the cached recharge arguments, requested by
        // loadRechargeArgs in createFragmentView, list at least one channel. A null result means
        // they have not loaded or have failed.
        private fun onRechargeClick(fragment: WalletHomeFragment, button: View) {
            if (!fragment.walletRequestManager.isLimit()) {
                val botInfo = fragment.walletRequestManager.getRechargeArgsData()
                if (botInfo == null) {
                    fragment.showMessage(LocaleController.getString("LoadWalletFailed", R.string.LoadWalletFailed))
                } else if (botInfo.channels != null && !botInfo.channels.isEmpty()) {
                    fragment.isFragmentInStack(RechargeFragment())
                } else {
                    // With no channels, the server notice chosen by selectNotice is shown, and a
                    // blank notice falls back to the generic load-failure text.
                    val message = selectNotice(botInfo.notice)
                    if (message.isBlank()) {
                        fragment.showMessage(LocaleController.getString("LoadWalletFailed", R.string.LoadWalletFailed))
                    } else {
                        fragment.showMessage(message)
                    }
                }
            } else {
                fragment.showWalletError()
            }
        }

        // Opens the receive-by-QR screen unless the wallet request limit applies.
        private fun onReceiveClick(fragment: WalletHomeFragment, view: View) {
            if (!fragment.walletRequestManager.isLimit()) {
                fragment.isFragmentInStack(CreateQrCodeToReceiveActivity())
            } else {
                fragment.showWalletError()
            }
        }

        // Opens the order history with 0 and skips the limit check that the other three buttons
        // make.
        private fun onMyWalletClick(fragment: WalletHomeFragment, view: View) {
            fragment.isFragmentInStack(OrderHistoryFragment(0))
        }

        // Wired to the withdraw dialog shown when errorMessage is non-empty; it sends the
        // account-info request again.
        private fun onRetryLoadConfirm(fragment: WalletHomeFragment, dialogInterface: DialogInterface, i: Int) {
            fragment.requestAccountInfo()
        }

        // Wired to the withdraw dialog shown when loadErrorText is non-empty; it sends the bind
        // query again.
        private fun onRetryBindConfirm(fragment: WalletHomeFragment, dialogInterface: DialogInterface, i: Int) {
            fragment.requestBindQuery()
        }

        // Opens the password screen with type 0; the setPwdSuccess notification later marks
        // payInfo as having a password.
        private fun onSetPasswordConfirm(fragment: WalletHomeFragment, dialogInterface: DialogInterface, i: Int) {
            val form = Bundle()
            form.putInt("type", 0)
            fragment.isFragmentInStack(WalletPasswordFragment(form))
        }

        // Sends the user to the payment manager so that an account can be bound.
        private fun onUnbindConfirm(fragment: WalletHomeFragment, dialogInterface: DialogInterface, i: Int) {
            fragment.openBindDetail()
        }
    }

    /**
     * Scans the whole list and returns true on the first match, for example way 1 with entries of
     * types 1 and 2 returns true at the second entry; an empty list always gives false.
     */
    private fun hasBindingOfType(way: Int): Boolean {
        for (bindInfo in bindInfoList) {
            if (way == 0 && bindInfo.type == 1) {
                return true
            }
            if (way == 1 && bindInfo.type == 2) {
                return true
            }
        }
        return false
    }

    /**
     * Passes the password flag, the last bind error and the loaded state together with the current
     * bind list, so the payment manager begins from what this screen already knows.
     */
    private fun openBindDetail() {
        val args = Bundle()
        args.putString("pwd", payInfo?.payPassword)
        args.putString("error", errorMessage)
        args.putBoolean("isLoad", walletLoaded)
        isFragmentInStack(PaymentManagerFragment(args, bindInfoList))
    }

    /**
     * Uses the same request head that walletError later filters on, and its reply arrives as
     * queryBagBind or queryBagBindFail.
     */
    private fun requestBindQuery() {
        var req: PTWalletRPC.inputPayment
        req = WalletRequestFactory.createRequest(2855361163L)

        // The body carries only the auth key id, and the returned id is kept for cancellation.
        requestIds.add(walletRequestManager.sendRequest(req, Gson().toJson(RequestModels.InfoReq(connectionsManager.authKeyId))))
    }

    /**
     * Its reply arrives as updateAccountInfo or updateAccountInfoFail, and its head also appears
     * in the walletError filter.
     */
    private fun requestAccountInfo() {
        var req: PTWalletRPC.inputPayment
        req = WalletRequestFactory.createRequest(3116000524L)

        requestIds.add(walletRequestManager.sendRequest(req, Gson().toJson(AuthKeyId(connectionsManager.authKeyId)), 1))
    }

    /**
     * Shows the text that the request manager gives for its current limit; every button that
     * checks isLimit uses this.
     */
    private fun showWalletError() {
        showMessage(walletRequestManager.limitText().toString())
    }

    /**
     * Registers the twelve notifications handled in didReceivedNotification; markFinishing removes
     * each of the same twelve.
     */
    override fun canKeepAlive(): Boolean {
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

    override fun markFinishing() {
        // Pending requests are cancelled before the observers go away.
        walletRequestManager.cancleRequest(requestIds)
        super.markFinishing()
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
        // Clears the cached recharge limit data and undoes the adjust-resize mode that
        // resumeFragment requested.
        walletRequestManager.clearRechargeLimitData()
        AndroidUtilities.removeAdjustResize(activityFragmentManager)
    }

    /**
     * bindViews must run before the button setup below, since btnRecharge, myWallet and tvReceive
     * are first assigned there.
     */
    override fun createFragmentView(context: Context?): View {
        this.context = context
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setCastShadows(true)
        actionBar.setOccupyStatusBar(false)
        actionBar.setTitle(LocaleController.getString("PinMoney", R.string.PinMoney))
        actionBar.applyTheme()
        FileLog.d("userId:" + userConfig.getUserId())
        Theme.initResources()
        // Menu item 1 is handled in onItemClick and opens the payment manager.
        actionBar.createMenu().addItem(1, R.drawable.ic_ab_other)
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // -1 is the back button; rechargeForOther is posted before finishing so listeners
                // learn of it while this fragment still exists.
                if (id == -1) {
                    notificationCenter.postNotificationName(NotificationCenter.rechargeForOther)
                    finishFragment()
                } else if (id == 1) {
                    openBindDetail()
                }
            }
        })
        val inflater = LayoutInflater.from(context)
        fragmentView = inflater.inflate(R.layout.activity_wallet_layout_v2, null)
        fragmentView!!.setBackgroundColor(Theme.getColor("fragmentBackground"))
        bindViews(fragmentView!!)

        // layoutRecharge and layoutWithdraw are looked up here rather than in bindViews.
        layoutRecharge = fragmentView!!.findViewById(R.id.layoutRecharge)
            btnRecharge.setTextColor(Theme.getColor("key_rechargeTextColor"))
            btnWithDraw.setTextColor(Theme.getColor("key_rechargeTextColor"))
            btnRecharge.setText(LocaleController.getString("Topup", R.string.Topup))
            layoutRecharge.setOnClickListener { onRechargeClick(this@WalletHomeFragment, it) }

        layoutWithdraw = fragmentView!!.findViewById(R.id.layoutWithdraw)
        btnWithDraw = fragmentView!!.findViewById(R.id.btnWithDraw)
            btnWithDraw.setText(LocaleController.getString("WithDraw", R.string.WithDraw))
            layoutWithdraw.setOnClickListener { onWithdrawClick(this@WalletHomeFragment, it) }

            myWallet.setOnClickListener{onMyWalletClick(this@WalletHomeFragment, it)}
            tvReceive.setOnClickListener{onReceiveClick(this@WalletHomeFragment, it)}

        // monthly order summary request
        val req = PTWalletRPC.inputPayment()
        // The head is set by hand on a new inputPayment here, while the other requests get theirs
        // from WalletRequestFactory; the reply is expected to carry this same head in walletError.
        req.head = 1248181452L
        // The body is built from the current year, month and timezone, so the summary covers the
        // month in progress.
        requestIds.add(walletRequestManager.sendRequest(req, Gson().toJson(RequestModels.ReqOrderMonthSum(connectionsManager.authKeyId, getCurrentYear(), getCurrentMonth(), getTimezone(), 0)), 1))
        // The balance text stays at "Loading" until this reply or its failure arrives.
        requestAccountInfo()
        walletRequestManager.loadRechargeArgs()
        return fragmentView
    }

    /**
     * Forces portrait orientation and adjust-resize mode each time the screen is shown.
     */
    override fun resumeFragment() {
        super.resumeFragment()
        AndroidUtilities.requestAdjustResize(activityFragmentManager)
        activityFragmentManager!!.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        // Because this runs on every resume, the bind list is fetched again whenever the screen
        // comes back into view.
        requestBindQuery()
    }

    /**
     * Each branch matches one notification id. Positional arguments are read by index: the message
     * is at 0, an int at 1 or 2, and the request head as a Long at 3.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.updateAccountInfo) {
            if (args.isNotEmpty()) {
                // A first argument that is not a UserState keeps the old balance, and the cached
                // account from the request manager is used only when payInfo was already set.
                val o = args[0] as Any
                var pay: UserState? = null
                if (o is UserState) {
                    pay = o
                }
                if (pay != null) {
                    coinBagView.setText("￥" + formatMoney(pay.money))
                    payInfo = pay
                    loadErrorText = ""
                } else if (payInfo != null) {
                        payInfo = walletRequestManager.getAccountInfo()
                        coinBagView.setText("￥" + formatMoney(payInfo!!.money))
                }
            }

        } else if (id == NotificationCenter.hasPwdState) {
            if (args.size > 0) {
                bindStatus = "1"
            }
        } else if (id == NotificationCenter.updateAccountInfoFail) {
            // Shows the failure text in place of the balance and keeps it so that withdraw can
            // offer a retry.
            loadErrorText = args[0] as String
            coinBagView.setText(loadErrorText)
            showMessage(LocaleController.getString("LoadWalletFailed", R.string.LoadWalletFailed))
        } else if (id == NotificationCenter.monthSumFail) {
            val m = args[1] as Int
        } else if (id == NotificationCenter.netWorkError) {
            // A safe cast, so a missing or non-Long head never matches and nothing happens.
            val method = args[3] as? Long
            if (method == 14902525L) {
                WalletInfoController.instance.systemLoadState = WalletInfoController.loadFail
                ToastUtils2.showToast("LoadingFail", R.string.LoadingFail, activityFragmentManager, 0)
            }
        } else if (id == NotificationCenter.queryBagBindFail) {
            Toast.makeText(activityFragmentManager, args[0] as String, Toast.LENGTH_SHORT).show()
            errorMessage = args[0] as String
        } else if (id == NotificationCenter.queryBagBind) {
            // Marks the wallet as loaded and clears the bind error together, which unblocks the
            // withdraw flow.
            bindInfoList = args[0] as MutableList<QueryBindInfoData>
            walletLoaded = true
            errorMessage = ""
            if (needsRefresh) {
                needsRefresh = false
            }
            // If several entries have type 2, the last one wins, because each match overwrites
            // bankNum and bankName.
            for (it in bindInfoList) {
                if (it.type == 2) {
                    bankNum = it.account
                    bankName = it.bankName
                }
            }
        } else if (id == NotificationCenter.setPwdSuccess) {
            // Does nothing while payInfo is still null.
            payInfo?.payPassword = "1"
        } else if (id == NotificationCenter.bindAccount) {
            // Set when binding changes elsewhere; withdraw then reloads account info instead of
            // using the stale bind list, until the next queryBagBind clears it.
            needsRefresh = true
        } else if (id == NotificationCenter.loadSystemArgsFail) {
            // Only a value of 1 at index 1 resets the pending state and marks the system load as
            // failed.
            val m = args[1] as? Int
            if (m == 1) {
                pendingArgs = null

                loadingDialog?.dismiss()

                HintController.show("LoadingFail", R.string.LoadingFail, context, 0)

                WalletInfoController.instance.systemLoadState = WalletInfoController.loadFail
            }
        } else if (id == NotificationCenter.walletError) {
            // Calls with any other number of arguments are ignored, because both index 2 and index
            // 3 are read.
            if (args.size == 4) {
                val method = args[3] as? Long
                // only errors of the requests sent from this screen are shown
                if (method == 2855361163L ||
                        method == 2582187914L ||
                        method == 3116000524L ||
                        method == 1248181452L) {
                    // A code that is not an Int shows nothing; otherwise getErrorMessage turns the
                    // code into the toast text.
                    val code = args[2] as? Int
                    if (code != null) {
                        Toast.makeText(activityFragmentManager, getErrorMessage(code), Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Looks up the views, applies theme colours and sets the initial texts; the balance reads
     * "Loading" until updateAccountInfo or updateAccountInfoFail arrives.
     */
    fun bindViews(rootView: View){
        // Views that are missing from activity_wallet_layout_v2 would fail here, since every field
        // is lateinit.
        coinBagView = rootView.findViewById(R.id.coinBagView)
        btnRecharge = rootView.findViewById(R.id.btnRecharge)
        btnWithDraw = rootView.findViewById(R.id.btnWithDraw)
        myWallet = rootView.findViewById(R.id.tvWallet)
        tvReceive = rootView.findViewById(R.id.tvReceive)
        walletContainer = rootView.findViewById(R.id.walletContainer)
        rechargeAndWithdrawContainer = rootView.findViewById(R.id.rechargeAndWithdrawContainer)
        dividerView = rootView.findViewById(R.id.dividerView)

        walletContainer.setBackground(AndroidUtilities.createRoundRectDrawable(5f, Theme.getColor("key_walletContainerBg")))
        rechargeAndWithdrawContainer.setBackgroundColor(Theme.getColor("key_walletRechargeContainerBg"))
        dividerView.setBackgroundColor(Theme.getColor("key_rechargeDivider"))

        ivRecharge = rootView.findViewById(R.id.ivRecharge)
        // MULTIPLY tints both icons with the same theme colour.
        ivRecharge.setColorFilter(PorterDuffColorFilter(Theme.getColor("key_rechargeButtonBg"), PorterDuff.Mode.MULTIPLY))
        ivWithdraw = rootView.findViewById(R.id.ivWithdraw)
        ivWithdraw.setColorFilter(PorterDuffColorFilter(Theme.getColor("key_rechargeButtonBg"), PorterDuff.Mode.MULTIPLY))

        coinBagView.setText(LocaleController.getString("Loading", R.string.Loading))
        tvReceive.setText(LocaleController.getString("ReceivedMoney", R.string.ReceivedMoney))
        myWallet.setText(LocaleController.getString("Wallet", R.string.Wallet))
    }
}
