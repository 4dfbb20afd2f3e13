/*
 * Shows a payment screen where the user types an amount and an optional remark for another user,
 * then hands both to PayConfirmActivity. Callers fill the arguments bundle through the chained
 * setters before the fragment is created. onFragmentCreate copies those values into fields and
 * registers observers, and createView builds the layout, wires the inputs and sends the config
 * request. The querySystemConfig notification supplies the minimum and maximum amounts that the
 * text watcher and the confirm button check against, while a walletError for the matching request
 * head closes the screen. initView also starts a red packet info call, which can prompt for a
 * payment password or email, and a full user load that fills in the avatar and payee name.
 */
package org.welnovel.ui.walletactivities

import android.content.Context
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
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.Keyid
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.SystemArgsData
import org.welnovel.messenger.UserObject
import org.welnovel.messenger.UserState
import org.welnovel.messenger.wallet.getErrorMessage
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.PTWalletRPC
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.AvatarDrawable
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.RequestResultCallback
import org.welnovel.ui.redpacket.jsondata.RpmNotificationInfo

/**
 * As a NotificationCenterDelegate it receives the four notifications registered in
 * onFragmentCreate in didReceivedNotification, and those observers are removed again in
 * onFragmentDestroy.
 */
class PayMoneySettingActivity : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    private lateinit var layoutEnterReason: LinearLayout
    private lateinit var layoutAddReason: LinearLayout
    private lateinit var etReason: EditText
    private var userId: Int = 0
    private var amount: Float = 0.toFloat()
    /**
     * Holds the values written by the chained setters, so every setter must be called before
     * onFragmentCreate reads the arguments.
     */
    private val bundle = Bundle()
    private var tips: String = ""
    private lateinit var avatarView: BackupImageView
    private val avatarDrawable = AvatarDrawable()
    private var accessHash: Long = 0
    private lateinit var etAmount: EditText
    private lateinit var tvError: TextView
    private lateinit var tvConfirm: TextView
    private lateinit var tvPayTo: TextView
    private lateinit var tvMoneyIcon: TextView
    /**
     * Starts false and is flipped by each click on layoutAddReason.
     */
    private var isShowETReason: Boolean = false
    /**
     * Assigned only when getRpm_v2 returns an entry of this type; as a lateinit field it throws if
     * read before that.
     */
    private lateinit var rpmBaseData_v2: RpmNotificationInfo.GetRpmResultJsonData_v2
    /**
     * Both limits stay 0 until querySystemConfig arrives, and while either is 0 neither the
     * watcher nor the confirm button enforces any range.
     */
    private var minAmount: Float = 0.0f
    private var maxAmount: Float = 0.0f
    /**
     * Raw config limits are divided by this, so a c2bSingleMoneyMax of 50000 becomes 500.0.
     */
    private val divideValue = 100f
    /**
     * The maximum formatted with two decimals for the error text, so 500.0 becomes "500.00".
     */
    private var maxAmountString: String = ""
    private lateinit var tvAmount: TextView
    private lateinit var tvReson: TextView
    private lateinit var tvWithIn: TextView
    /**
     * Kept from createView so the amount watcher can load the button drawables.
     */
    private var mContext: Context? = null

    init {
        // Attaching the bundle at construction lets the setters below write straight into the
        // fragment's arguments.
        arguments = bundle
    }

    /**
     * Each setter writes one key into bundle and returns this so calls can be chained.
     */
    fun setUserId(userId: Int): PayMoneySettingActivity {
        bundle.putInt("userId", userId)
        return this
    }

    fun setRemark(remark: String): PayMoneySettingActivity {
        bundle.putString("remark", remark)
        return this
    }

    fun setAmount(amount: Float): PayMoneySettingActivity {
        bundle.putFloat("amount", amount)
        return this
    }

    fun setAccessHash(accessHash: Long): PayMoneySettingActivity {
        bundle.putLong("accessHash", accessHash)
        return this
    }

    /**
     * Sets up the action bar and inflates the layout, then initView binds the views and starts the
     * rpm and user loads, and loadSystemArgs sends the config request last, once every view
     * exists.
     */
    override fun createView(context: Context): View? {
        mContext = context
        actionBar.setBackButtonDrawable(Theme.back_button_drawable)
        actionBar.setAllowOverlayTitle(false)
        actionBar.setAddToContainer(true)
        actionBar.setTitle(LocaleController.getString("Pay", R.string.Pay))
        actionBar.setDividerLine()
        actionBar.setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
            override fun onItemClick(id: Int) {
                // Only id -1 closes the fragment; any other menu id is ignored.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
        fragmentView = View.inflate(context, R.layout.activity_pay_money_setting, null)
        val view = fragmentView
        initView(view)
        fragmentView.setBackgroundColor(Theme.getColor("background_global"))
        loadSystemArgs()
        return view
    }

    /**
     * Missing keys fall back to 0, 0f, an empty string and 0L, which leaves the payee id at 0 and
     * no preset amount.
     */
    override fun onFragmentCreate(): Boolean {
        super.onFragmentCreate()
        // Each observer added here is removed again in onFragmentDestroy.
        notificationCenter.addObserver(this, NotificationCenter.updateAccountInfoFail)
        notificationCenter.addObserver(this, NotificationCenter.querySystemConfig)
        notificationCenter.addObserver(this, NotificationCenter.walletError)
        notificationCenter.addObserver(this, NotificationCenter.closePaymentSetting)
        if (arguments != null) {
            userId = arguments!!.getInt("userId", 0)
            amount = arguments!!.getFloat("amount", 0f)
            tips = arguments!!.getString("remark", "")
            accessHash = arguments!!.getLong("accessHash", 0L)
        }
        return true
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        notificationCenter.removeObserver(this, NotificationCenter.updateAccountInfoFail)
        notificationCenter.removeObserver(this, NotificationCenter.querySystemConfig)
        notificationCenter.removeObserver(this, NotificationCenter.walletError)
        notificationCenter.removeObserver(this, NotificationCenter.closePaymentSetting)

    }

    /**
     * Sends an inputPayment request tagged with this head value, and the walletError branch of
     * didReceivedNotification compares against the same value to tie an error to this request.
     */
    private fun loadSystemArgs() {
        val req = PTWalletRPC.inputPayment()
        req.head = 14902525L
        // The request body is the JSON of a Keyid built from the connection's authKeyId.
        getWalletRequestManager().sendRequest(req, Gson().toJson(Keyid(getConnectionsManager().authKeyId)), 1)
    }

    /**
     * Only querySystemConfig and walletError are acted on, and every other id falls through.
     */
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if (id == NotificationCenter.querySystemConfig) {
            if (args.isNotEmpty()) {
                // A payload that is not SystemArgsData is dropped by the safe cast, which leaves
                // the limits unchanged.
                val systemArgs: SystemArgsData? = args[0] as? SystemArgsData
                if (systemArgs != null) {
                    minAmount = systemArgs.c2bSingleMoneyMin / divideValue
                    maxAmount = systemArgs.c2bSingleMoneyMax / divideValue
                    val decimalFormat = DecimalFormat("0.00")
                    //保留两位小数的值!
                    maxAmountString = decimalFormat.format(maxAmount)
                }

            }
        } else if (id == NotificationCenter.walletError) {
            // A walletError is handled only with exactly four args, where index 3 must be the Long
            // request head and index 2 the Int error code.
            if (args.size == 4) {
                if (args[3] is Long) {
                    val headNo = args[3] as? Long
                    if (headNo != null && headNo == 14902525L) {

                        val errorCode: Int? = args[2] as? Int
                        if (errorCode != null) {
                            Toast.makeText(parentActivity, getErrorMessage(errorCode), Toast.LENGTH_SHORT).show()
                            // Closes the fragment on the UI thread 300 ms after the toast is
                            // shown.
                            AndroidUtilities.runOnUIThread(Runnable {
                                finishFragment()
                            }, 300)
                        }
                    }
                }
            }
        }
    }

    private fun checkScaner(accountInfo: UserState) {
        // Any payPassword other than "1" shows the password guide. Cancel closes this screen, and
        // OK replaces it with ChangePaymentPasswordActivity using type 0.
        if (!accountInfo.payPassword.equals("1")) {
            val builder = AlertDialog.Builder(parentActivity)
            builder.setMessage(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide))
            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ -> finishFragment() }
            builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { _, _ ->
                val bundle = Bundle()
                bundle.putInt("type", 0)
                presentFragment(ChangePaymentPasswordActivity(bundle))
                removeSelfFromStack()
                finishFragment()
            }
            showDialog(builder.create())

        }
    }

    /**
     * Asks the red packet controller for rpm info and checks the first entry on the UI thread. A
     * missing pay password takes precedence over a missing email, and each case shows its own
     * guide dialog after 200 ms. A null, empty or differently typed result shows nothing.
     */
    private fun getPleyerRpmInfo() {
        getCNYRedPacketController().getRpm_v2 { rpmInfo ->
            AndroidUtilities.runOnUIThread(Runnable      {
                if (rpmInfo != null
                        && rpmInfo.isNotEmpty()
                        && rpmInfo[0] != null
                        && rpmInfo[0] is RpmNotificationInfo.GetRpmResultJsonData_v2) {
                    rpmBaseData_v2 = rpmInfo[0] as RpmNotificationInfo.GetRpmResultJsonData_v2
                    // This dialog cannot be dismissed by touching outside or by pressing back, so
                    // the user must pick Cancel or OK.
                    if (!rpmBaseData_v2.isPayPassword) {
                        ApplicationLoader.applicationHandler.postDelayed({
                            val builder = AlertDialog.Builder(parentActivity)
                            builder.setMessage(LocaleController.getString("NoPasswordGuide", R.string.NoPasswordGuide))
                            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ -> finishFragment() }
                            builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { _, _ ->
                                val bundle = Bundle()
                                bundle.putInt("type", 0)
                                presentFragment(ChangePaymentPasswordActivity(bundle))
                                // removeSelfFromStack after presentFragment drops this screen from
                                // the back stack, and finishFragment then closes it.
                                removeSelfFromStack()
                                finishFragment()
                            }
                            val alertDialog = builder.create()
                            showDialog(alertDialog)
                            alertDialog.setCanceledOnTouchOutside(false)
                            alertDialog.setCancelable(false)
                        }, 200)
                        return@Runnable

                    } else if (!rpmBaseData_v2.isEmail) {
                        ApplicationLoader.applicationHandler.postDelayed({
                            val builder = AlertDialog.Builder(parentActivity)
                            builder.setMessage(LocaleController.getString("NoEmailGuide", R.string.NoEmailGuide))
                            builder.setNegativeButton(LocaleController.getString("Cancel", R.string.Cancel)) { _, _ -> finishFragment() }
                            builder.setPositiveButton(LocaleController.getString("Ok", R.string.OK)) { _, _ ->
                                val bundle = Bundle()
                                // Passes type 2 together with isfromsend true, where the password
                                // case passes type 0 alone.
                                bundle.putInt("type", 2)
                                bundle.putBoolean("isfromsend", true)
                                presentFragment(ChangePaymentPasswordActivity(bundle))
                                removeSelfFromStack()
                                finishFragment()
                            }
                            showDialog(builder.create())
                        }, 200)

                    }
                }
            })
        }
    }

    /**
     * Loads the payee's full profile from the stored id and access hash, then fills in the avatar
     * and the pay-to label; a failure is ignored and the views keep their defaults.
     */
    private fun loadUserInfo() {
        val user = TLRPC.TL_user()
        user.id = userId
        user.access_hash = accessHash
        getMessagesController().loadFullPtUser(user, 0, true, object : RequestResultCallback() {
            override fun onSuccess(vararg results: Any?) {
                if (results.isEmpty()) {
                    return
                }
                val ptUserFull = results[0] as PTRPC2.TL_userFullPt?
                if (ptUserFull != null && ptUserFull.user_full != null && ptUserFull.user_full.user != null) {
                    val mUser = ptUserFull.user_full.user
                    avatarDrawable.setInfo(mUser)
                    if (mUser.photo != null) {
                        // Prefers the small photo and falls back to the big one; with no photo at
                        // all only the generated avatar drawable is shown.
                        var photo: TLRPC.FileLocation? = mUser.photo.photo_small
                        if (photo == null) {
                            photo = mUser.photo.photo_big
                        }
                        avatarView.setImage(photo, "50_50", null, avatarDrawable)
                    } else {
                        avatarView.setImageDrawable(avatarDrawable)
                    }
                    val name = UserObject.getUserName(mUser)
                    // The name is appended right after the localized PayTo text, with no separator
                    // added here.
                    tvPayTo.text = LocaleController.getString("PayTo", R.string.PayTo) + name

                }
            }

            override fun fail(messge: String) {}
        })
    }

    /**
     * Passes the typed amount, the remark text and userId to PayConfirmActivity. toFloat throws on
     * text that is not a number, so this relies on the confirm handler having parsed it already.
     * The remark is passed even while its input is hidden.
     */
    private fun goToPay() {
        val nextFragment = PayConfirmActivity()
        nextFragment.setAmount(etAmount.text.toString().toFloat()).setRemark(etReason.text.toString()).setToUserId(userId)
        presentFragment(nextFragment)
    }

    private fun initView(view: View) {
        avatarView = view.findViewById(R.id.avatar)
        avatarView.setRoundRadius(AndroidUtilities.dp(50f))
        layoutEnterReason = view.findViewById(R.id.layoutEnterReason)
        tvMoneyIcon = view.findViewById(R.id.tvMoneyIcon)
        etAmount = view.findViewById(R.id.etAmount)
        // Allows at most two digits after the decimal point
        etAmount.filters = arrayOf<InputFilter>(object : InputFilter {
            override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence? {
                if (dest != null && dest.isNotEmpty() && dest != null
                        && dest.contains(".")) {
                    val newDest = dest.split(".")
                    // Rejects an insertion only when the current text already has two or more
                    // digits after its dot and the cursor sits past the dot. In "12.34", typing at
                    // position 5 returns "" and is dropped, while typing at position 1 is kept.
                    if (newDest[1].length >= 2 && dstart > dest.indexOf("."))
                        return ""
                }
                // Returning source keeps the change exactly as typed.
                return source ?: ""
            }

        })
        etAmount.hint = LocaleController.getString("PleaseEnterAmount", R.string.PleaseEnterAmount)
        etAmount.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Recomputes the button state on every edit; text that fails to parse, such as a lone
            // ".", counts as 0.
            override fun afterTextChanged(editable: Editable) {
                var money = 0f
                try {
                    money = if (editable.toString() != "") editable.toString().toFloat() else 0f
                } catch (ex: Exception) {
                    money = 0f
                }

                val length = editable.length
                // With min 1.0 and max 500.0, "0.5" shows the min error, "600" shows the max error
                // with "500.00", and "20" enables the button and shows the currency icon.
                if (minAmount > 0f && maxAmount > 0f) {
                    if (length > 0 && money >= minAmount && money <= maxAmount) {
                        tvMoneyIcon.visibility = View.VISIBLE
                        tvConfirm.isEnabled = true
                        tvConfirm.background = mContext!!.resources.getDrawable(R.drawable.btn_confirm_blue_bg_ok)
                        tvError.visibility = View.GONE
                    } else {
                        tvConfirm.isEnabled = false
                        tvConfirm.background = mContext!!.resources.getDrawable(R.drawable.btn_confirm_blue_bg)
                        // Empty text disables the button but hides both the error and the currency
                        // icon.
                        if (length > 0) {
                            tvError.visibility = View.VISIBLE
                            if (money < minAmount) {
                                tvError.text = String.format(LocaleController.getString("MoneyLimitMin", R.string.MoneyLimitMin), minAmount.toString())
                            } else if (money > maxAmount) {
                                tvError.text = String.format(LocaleController.getString("MoneyLimitMax", R.string.MoneyLimitMax), maxAmountString)
                            }
                        } else {
                            tvError.visibility = View.GONE
                            tvMoneyIcon.visibility = View.GONE
                        }
                    }

                } else {
                    // Before the config arrives, every input, empty text included, enables the
                    // button.
                    tvConfirm.isEnabled = true
                    tvConfirm.background = mContext!!.resources.getDrawable(R.drawable.btn_confirm_blue_bg_ok)
                }
            }
        })

        etReason = view.findViewById(R.id.etReason)
        etReason.hint = LocaleController.getString("PleaseEnterNote", R.string.PleaseEnterNote)
        tvError = view.findViewById(R.id.tvError)
        tvConfirm = view.findViewById(R.id.tvConfirm)
        tvConfirm.text = LocaleController.getString("PayConfirm", R.string.PayConfirm)
        tvConfirm.setOnClickListener   {
            // Text that does not parse as a float makes the click do nothing.
            val money = etAmount.text.toString().toFloatOrNull() ?: return@setOnClickListener
            // Limits are only checked once the system config has been loaded
            if (minAmount > 0f && maxAmount > 0f) {
                if (money >= minAmount && money <= maxAmount) {
                    tvError.visibility = View.GONE
                    goToPay()
                } else {
                    tvError.visibility = View.VISIBLE
                    if (money < minAmount) {
                        tvError.text = String.format(LocaleController.getString("MoneyLimitMin", R.string.MoneyLimitMin), minAmount.toString())
                    } else if (money > maxAmount) {
                        tvError.text = String.format(LocaleController.getString("MoneyLimitMax", R.string.MoneyLimitMax), maxAmountString)
                    }
                }
            } else {
                // Without loaded limits, any parsed amount goes straight to confirmation.
                goToPay()
            }
        }
        layoutAddReason = view.findViewById(R.id.layoutAddReason)
        // Each click toggles the remark input, and showing it also moves focus to etReason.
        layoutAddReason.setOnClickListener   {
            if (isShowETReason) {
                layoutEnterReason.visibility = View.GONE
            } else {
                layoutEnterReason.visibility = View.VISIBLE
                etReason.requestFocus()
            }
            isShowETReason = !isShowETReason
        }

        tvPayTo = view.findViewById(R.id.tvPayTo)
        tvAmount = view.findViewById(R.id.tvAmount)
        tvAmount.text = LocaleController.getString("PayAmount", R.string.PayAmount)
        tvReson = view.findViewById(R.id.tvReson)
        tvReson.text = LocaleController.getString("AddRemark", R.string.AddRemark)
        tvWithIn = view.findViewById(R.id.tvWithIn)
        tvWithIn.text = LocaleController.getString("withIn", R.string.withIn)
        // A preset amount from setAmount is shown and locked against editing; setText also runs
        // the watcher once with that value.
        if (amount > 0f) {
            etAmount.setText(amount.toString())
            etAmount.isEnabled = false
        }
        // Both loads are asynchronous and update views from their callbacks, so they start only
        // after every view above is bound.
        getPleyerRpmInfo()
        loadUserInfo()
    }

    override fun onResume() {
        super.onResume()
    }

}
