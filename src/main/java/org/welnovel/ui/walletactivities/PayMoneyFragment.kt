/*
 * Shows a screen where the user enters an amount and an optional remark to pay another user, then
 * hands the values to PayConfirmActivity. Callers set the payee id, access hash, a fixed amount
 * and a remark through the chained with* methods, which write into the arguments bundle.
 * canKeepAlive reads those values back and subscribes to wallet notifications, which markFinishing
 * unsubscribes. Building the view loads the payee's avatar and name, sends a wallet request with
 * the auth key id, and asks the red packet controller for account flags that may open a pay
 * password or email prompt. Per-payment limits arrive through querySystemConfig and gate both the
 * live input check and the confirm click.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
import org.welnovel.messenger.wallet.WalletRequestFactory
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import com.google.gson.Gson

import java.text.DecimalFormat

import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.AuthKeyId
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.SystemArgsData
import org.welnovel.messenger.UserState
import org.welnovel.messenger.UserObject
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.AlertDialog2
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.tgnet.RequestDelegate
import org.welnovel.ui.redpacket.jsondata.RpmNotificationInfo

/**
 * Of the four notification ids it registers for, only querySystemConfig and walletError are acted
 * on in didReceivedNotification.
 */
class PayMoneyFragment : ActionBarFragment(), NotificationCenter.NotificationCenterDelegate {

    private var tvMoneyIcon: TextView? = null
    private var etAmount: EditText? = null
    private var etReason: EditText? = null
    private var tvConfirm: TextView? = null
    private var tvError: TextView? = null
    private var layoutAddReason: LinearLayout? = null
    private var layoutEnterReason: LinearLayout? = null
    private var reasonExpanded = false
    private var avatarView: BackupImageView? = null
    private var tvPayTo: TextView? = null
    private var tvAmount: TextView? = null
    private var tvReason: TextView? = null
    private var tvWithIn: TextView? = null
    private var minAmount = 0.0f// 单笔最低金额
    private var maxAmount = 0.0f// 单笔最高金额
    /**
     * Holds the latest result delivered to the getRpm_v2 callback; its isPayPassword and isEmail
     * flags decide which guide dialog, if any, is shown.
     */
    private var rpmResult: RpmNotificationInfo.GetRpmResultJsonData_v2? = null
    private var context: Context? = null
    /**
     * The same instance becomes the fragment's arguments in init, so values written by the with*
     * methods are what canKeepAlive later reads.
     */
    private val bundle = Bundle()
    private var userId = 0
    private var amount = 0.0f
    private var remark = ""
    private var accessHash: Long = 0
    private val avatarDrawable = AvatarDrawable()
    /**
     * Server limits are divided by this value, so a configured minimum of 100 becomes 1.0 and a
     * maximum of 500000 becomes 5000.0.
     */
    private val amountScale = 100f
    private var maxAmountText = "" // 错误提示中显示的最高金额

    init {
        arguments = bundle
    }

    /**
     * Sends connectionsManager.authKeyId as Gson JSON under request code 14902525; a walletError
     * carrying that same code in args[3] is handled in didReceivedNotification.
     */
    private fun sendAuthKeyId() {
        val head = WalletRequestFactory.createRequest(14902525L)
        walletRequestManager.sendRequest(head, Gson().toJson(AuthKeyId(connectionsManager.authKeyId)), 1)
    }

    /**
     * Builds a TL_user from the stored id and access hash only to request the full user; nothing
     * is drawn when res is null or the response has no user.
     */
    private fun loadPayeeInfo() {
        val inputUser = TLRPC.TL_user()
        inputUser.id = userId
        inputUser.access_hash = accessHash
        messagesController.loadFullUser(inputUser, 0, true, object : RequestDelegate {
            override fun run(res: TLObject?, error: TLRPC.RpcError?) {
                if(res != null){
                    val response = res as TlObjects.UserFull
                    val user = response.user_full?.user ?: return
                    avatarDrawable.setInfo(user)
                    val photo = user.photo
                    if (photo != null) {
                        // Uses the small photo when present and falls back to the big one.
                        val photoLocation = photo.photo_small ?: photo.photo_big
                        avatarView?.setImage(photoLocation, "50_50", null, avatarDrawable)
                    } else {
                        avatarView?.setImageDrawable(avatarDrawable)
                    }
                    val userName = UserObject.getUserName(user, false)
                    // The localized PayTo text is concatenated directly with the display name,
                    // with no separator added here.
                    tvPayTo?.setText(LocaleController.getString("PayTo", R.string.PayTo) + userName)
                }
            }

            fun onError(messge: String) {
            }
        })
    }

    /**
     * Each with* method writes one key into the arguments bundle and returns this for chaining;
     * they must be called before canKeepAlive, which copies the keys into fields, or their values
     * are ignored.
     */
    fun withUserId(userId: Int): PayMoneyFragment {
        bundle.putInt("userId", userId)
        return this
    }

    fun withAmount(amount: Float): PayMoneyFragment {
        bundle.putFloat("amount", amount)
        return this
    }

    fun withRemark(remark: String): PayMoneyFragment {
        bundle.putString("remark", remark)
        return this
    }

    fun withAccessHash(accessHash: Long): PayMoneyFragment {
        bundle.putLong("accessHash", accessHash)
        return this
    }

    /**
     * The safe call makes a null userState compare as not equal to "1", so the dialog is shown in
     * that case as well.
     */
    private fun showNoPasswordDialog(userState: UserState?) {
        if (!userState?.payPassword.equals("1")) {
            val builder = AlertDialog2.AlertDialogBuilder(activityFragmentManager)
            builder.setMessage(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide))
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ -> finishFragment() }
            builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { _, _ ->
                isFragmentInStack(WalletPasswordFragment(Bundle().apply { putInt("type", 0) }))
                removeSelfFromStack()
                finishFragment()
            }
            showDialog(builder.create())
        }
    }

    /**
     * Registers the four observers that markFinishing removes and loads the builder values, with
     * 0, 0.0 and "" as defaults when a key is absent.
     */
    override fun canKeepAlive(): Boolean {
        notificationCenter.addObserver(this, NotificationCenter.walletInfoDidLoad)
        notificationCenter.addObserver(this, NotificationCenter.querySystemConfig)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        notificationCenter.addObserver(this, NotificationCenter.walletStatusDidLoad)
        arguments?.let {
            userId = it.getInt("userId", 0)
            amount = it.getFloat("amount", 0.0f)
            remark = it.getString("remark", "")
            accessHash = it.getLong("accessHash", 0)
        }
        return true
    }

    override fun markFinishing() {
        super.markFinishing()
        notificationCenter.removeObserver(this, NotificationCenter.walletInfoDidLoad)
        notificationCenter.removeObserver(this, NotificationCenter.querySystemConfig)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
        notificationCenter.removeObserver(this, NotificationCenter.walletStatusDidLoad)
    }

    /**
     * The back button reports id -1, which closes the fragment.
     */
    override fun createFragmentView(context: Context?): View {
        this.context = context
        actionBar.setBackButtonImage(Theme.backButtonImage)
        actionBar.setCastShadows(false)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setTitle(LocaleController.getString("Pay",R.string.Pay))
        actionBar.showBackButton()
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        // initViews runs before sendAuthKeyId, so the views and the result listener exist before
        // any wallet response can arrive.
        fragmentView = View.inflate(context, R.layout.activity_pay_money_setting, null)
        initViews(fragmentView)
        fragmentView.setBackgroundColor(Theme.getColor("background_global"))
        sendAuthKeyId()
        return fragmentView
    }

    private fun initViews(view: View) {
        avatarView = view.findViewById(R.id.avatar)
        avatarView!!.setRoundRadius(AndroidUtilities.dp(50f))

        layoutEnterReason = view.findViewById(R.id.layoutEnterReason)
        tvMoneyIcon = view.findViewById(R.id.tvMoneyIcon)
        etAmount = view.findViewById(R.id.etAmount)
        // Restricts typed text to one decimal point and two decimal places; the TextWatcher below
        // then judges the value against the limits.
        etAmount!!.setFilters(arrayOf<InputFilter>(AmountInputFilter()))
        etAmount!!.hint = LocaleController.getString("PleaseEnterAmount",R.string.PleaseEnterAmount)
        etAmount!!.addTextChangedListener(object : TextWatcher {
            // Re-evaluates the confirm button and error text after every edit, using the current
            // minAmount and maxAmount.
            override fun afterTextChanged(s: Editable) {
                var amount = 0f
                try {
                    // Text that cannot be parsed, such as a lone ".", leaves amount at 0; with
                    // limits loaded, that text then shows the minimum-amount error.
                    amount = if (s.toString() != "") s.toString().toFloat() else 0f
                } catch (e: Exception) {
                }
                val len = s.length
                // Both limits stay 0 until querySystemConfig arrives. Until then any text
                // enables the button, and the range is checked again on click.
                if (minAmount > 0 && maxAmount > 0) {
                    // With limits 1.0 and 5000.0: "0.5" disables the button and shows the minimum
                    // message; "6000" shows the maximum message with "5000.00"; clearing the field
                    // hides both the error and the money icon.
                    if (len > 0 && amount >= minAmount && amount <= maxAmount) {
                        tvMoneyIcon!!.visibility = View.VISIBLE
                        tvConfirm!!.isEnabled = true
                        tvConfirm!!.setBackgroundDrawable(context!!.resources.getDrawable(R.drawable.btn_confirm_blue_bg_ok))
                        tvError!!.visibility = View.GONE
                    } else {
                        tvConfirm!!.isEnabled = false
                        tvConfirm!!.setBackgroundDrawable(context!!.resources.getDrawable(R.drawable.btn_confirm_blue_bg))
                        if (len > 0) {
                            tvError!!.visibility = View.VISIBLE
                            if (amount < minAmount) {
                                tvError!!.text = String.format(
                                        LocaleController.getString("MoneyLimitMin", R.string.MoneyLimitMin),
                                        minAmount.toString()
                                )
                            } else if (amount > maxAmount) {
                                tvError!!.text = String.format(
                                        LocaleController.getString("MoneyLimitMax", R.string.MoneyLimitMax),
                                        maxAmountText
                                )
                            }
                        } else {
                            tvError!!.visibility = View.GONE
                            tvMoneyIcon!!.visibility = View.GONE
                        }
                    }
                } else {
                    tvConfirm!!.isEnabled = true
                    tvConfirm!!.setBackgroundDrawable(context!!.resources.getDrawable(R.drawable.btn_confirm_blue_bg_ok))
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })


        etReason = view.findViewById(R.id.etReason)
        etReason!!.hint = LocaleController.getString("PleaseEnterNote",R.string.PleaseEnterNote)
        tvError = view.findViewById(R.id.tvError)
        tvConfirm = view.findViewById(R.id.tvConfirm)
        tvConfirm!!.text =  LocaleController.getString("PayConfirm", R.string.PayConfirm)
        // Repeats the range check at click time, because the watcher does not check anything
        // before the limits load and the field may have been prefilled.
        tvConfirm!!.setOnClickListener {
            // Empty or unparsable text makes the click do nothing.
            val amotStr = etAmount!!.text.toString().toFloatOrNull() ?: return@setOnClickListener
            if (minAmount > 0 && maxAmount > 0) {
                if (amotStr < minAmount || amotStr > maxAmount) {
                    tvError!!.visibility = View.VISIBLE
                    if (amotStr < minAmount) {
                        tvError!!.text = String.format(
                                LocaleController.getString("MoneyLimitMin", R.string.MoneyLimitMin),
                                minAmount.toString()
                        )
                    } else if (amotStr > maxAmount) {
                        tvError!!.text = String.format(
                                LocaleController.getString("MoneyLimitMax", R.string.MoneyLimitMax),
                                maxAmountText
                        )
                    }
                } else {
                    tvError!!.visibility = View.GONE
                    submitPayment()
                }
            } else {
                submitPayment()
            }
        }
        layoutAddReason = view.findViewById(R.id.layoutAddReason)
        layoutAddReason!!.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // reasonExpanded tracks the current state; expanding the remark area also focuses
                // the remark field.
                if (reasonExpanded) {
                    layoutEnterReason!!.visibility = View.GONE
                } else {
                    layoutEnterReason!!.visibility = View.VISIBLE
                    etReason!!.requestFocus()
                }
                reasonExpanded = !reasonExpanded
            }
        })
        tvPayTo = view.findViewById(R.id.tvPayTo)
        tvAmount = view.findViewById(R.id.tvAmount)
        tvAmount!!.text = LocaleController.getString("PayAmount",R.string.PayAmount)
        tvReason = view.findViewById(R.id.tvReson)
        tvReason!!.text = LocaleController.getString("AddRemark",R.string.AddRemark)
        tvWithIn = view.findViewById(R.id.tvWithIn)
        tvWithIn!!.text = LocaleController.getString("withIn",R.string.withIn)
        // Runs after tvConfirm and tvError are found, because setText fires the TextWatcher, which
        // dereferences them with !!. A prefilled amount also locks the field.
        if (amount > 0) {
            etAmount!!.setText(amount.toString())
            etAmount!!.isEnabled = false
        }
        // Both calls come after the views are bound, since their callbacks write into avatarView,
        // tvPayTo and the dialog host.
        setPayResultListener()

        loadPayeeInfo()

    }

    private fun setPayResultListener() {
        getCNYRedPacketController().getRpm_v2 { args ->
            AndroidUtilities.runOnUIThread {
                // Ignores callbacks whose first argument is missing or has another type.
                if (args != null && args.size > 0 && args[0] != null && args[0] is RpmNotificationInfo.GetRpmResultJsonData_v2) {
                    rpmResult = args[0] as RpmNotificationInfo.GetRpmResultJsonData_v2
                    // At most one guide is shown: the pay password prompt has priority, and the
                    // email prompt appears only when a pay password exists. Both are posted 200 ms
                    // later.
                    if (!rpmResult!!.isPayPassword) {
                        ApplicationLoader.applicationHandler.postDelayed({ showNoPayPasswordDialog() }, 200)
                    } else if (!rpmResult!!.isEmail) {
                        ApplicationLoader.applicationHandler.postDelayed({ showNoEmailDialog() }, 200)
                    }
                }
            }
        }
    }

    private fun onPaymentSuccess() {
        finishFragment()
    }

    /**
     * Cannot be dismissed by touching outside or going back, so the user must pick Cancel, which
     * closes this screen, or OK, which hands a type 0 WalletPasswordFragment to isFragmentInStack
     * and removes this fragment.
     */
    private fun showNoPayPasswordDialog() {
        val builder = AlertDialog2.AlertDialogBuilder(activityFragmentManager)
        builder.setMessage(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide))
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ -> finishFragment() }
        builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { _, _ ->
            isFragmentInStack(WalletPasswordFragment(Bundle().apply { putInt("type", 0) }))
            removeSelfFromStack()
            finishFragment()
        }
        val dialog = builder.create()
        showDialog(dialog)
        dialog.setCanceledOnTouchOutside(false)
        dialog.setCancelable(false)
    }

    /**
     * Passes type 2 with isfromsend set; unlike the pay password dialog, this one does not call
     * setCancelable(false).
     */
    private fun showNoEmailDialog() {
        val builder = AlertDialog2.AlertDialogBuilder(activityFragmentManager)
        builder.setMessage(LocaleController.getString("NoEmailGuide", R.string.NoEmailGuide))
        builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ -> finishFragment() }
        builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { _, _ ->
            isFragmentInStack(WalletPasswordFragment(Bundle().apply {
                putInt("type", 2)
                putBoolean("isfromsend", true)
            }))
            removeSelfFromStack()
            finishFragment()
        }
        showDialog(builder.create())
    }

    /**
     * The click handler reaches this only after toFloatOrNull has parsed the same text, so toFloat
     * gets a number here.
     */
    private fun submitPayment() {
        val confirmFragment = PayConfirmActivity()
        confirmFragment
                .setAmount(etAmount!!.text.toString().toFloat())
                .setRemark(etReason!!.text.toString())
                .setToUserId(userId)
        isFragmentInStack(confirmFragment)
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        // Overwrites both limits together and formats the maximum with two decimals for the error
        // text; for example, 500000 becomes 5000.0 and "5000.00".
        if (id == NotificationCenter.querySystemConfig) {
            if (args.isNotEmpty() && args[0] is SystemArgsData) {
                val data = args[0] as SystemArgsData
                minAmount = data.c2bSingleMoneyMin / amountScale
                maxAmount = data.c2bSingleMoneyMax / amountScale
                maxAmountText = DecimalFormat("0.00").format(maxAmount)
            }
        } else if (id == NotificationCenter.walletError && args.size == 4) {
            // args[3] 为请求编号，args[2] 为错误码
            val cmd = args[3] as? Long
            // Acts only on errors for the auth key request sent in sendAuthKeyId. When the error
            // code is an Int, it shows its message and closes the screen 300 ms later through
            // onPaymentSuccess.
            if (cmd == 14902525L) {
                val errCode = args[2] as? Int
                errCode?.let {
                    Toast.makeText(activityFragmentManager, getErrorMessage(it), Toast.LENGTH_SHORT).show()
                    AndroidUtilities.runOnUIThreadDelayed({ onPaymentSuccess() }, 300)
                }
            }
        }
    }

    override fun resumeFragment() {
        super.resumeFragment()
    }

    // Amount input filter: one decimal point, at most two decimal places
    private class AmountInputFilter : InputFilter {
        /**
         * Builds the text that would exist after the edit, then returns "" to drop the inserted
         * characters or null to accept them. With "12.3", typing "4" gives "12.34" and is kept; a
         * further "5" gives "12.345" and is rejected.
         */
        override fun filter(
            source: CharSequence, start: Int, end: Int,
            dest: Spanned, dstart: Int, dend: Int
        ): CharSequence? {
            val result = dest.subSequence(0, dstart).toString() +
                    source.subSequence(start, end).toString() +
                    dest.subSequence(dend, dest.length).toString()
            val dot = result.indexOf('.')
            // Rejects a second dot anywhere after the first, or more than two characters after the
            // first dot.
            if (dot >= 0 && (result.indexOf('.', dot + 1) >= 0 || result.length - dot - 1 > 2)) return ""
            return null
        }
    }
}
