/*
 * Confirms a desktop sign-in request carried by a scanned QR token. createView builds the layout,
 * then checkLoginToken decodes the Base64 token from the fragment arguments and asks the server
 * whether it is still valid. The reply switches the screen between the confirm state and the
 * expired state through the shared checkFailed flag. The main button reads that flag: when it is
 * set, the button opens a new QR scan; otherwise acceptLogin sends the token again and, on an
 * authorization reply, shows the success banner and closes after 500 ms. onResume sends users
 * without a bound phone to bind one and replays the button click once they return with a phone.
 */
package org.welnovel.ui

import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.ui.components.AlertsCreator
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.RequestDelegate
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.view.CenterTextView
import org.welnovel.ui.ptactivities.QrScanActivity

class ScanPCLoginActivity : BaseFragment() {
    var computerIv: ImageView? = null
    var loginTitleTv: TextView? = null
    var loginDesTv: CenterTextView? = null
    var loginTv: TextView? = null
    var cancelLoginTv: TextView? = null
    var loginSuccessView: FrameLayout? = null
    var loginSuccessTip: TextView? = null
    var mContext: Context? = null
    /**
     * Starts true, so the button offers a rescan until the server confirms the token. Only the
     * success path of checkLoginToken clears it, and checkFailed sets it back.
     */
    var checkFailed: Boolean = true
    /**
     * Set when onResume shows the phone-binding guide, so that the next resume with a bound phone
     * presses the main button automatically, once.
     */
    private var autoLogin: Boolean = false
    /**
     * Held as the URL-safe Base64 text from the arguments; each request decodes it again to raw
     * bytes.
     */
    var token: String? = null
    var progressDialog: AlertDialog? = null

    override fun onFragmentCreate(): Boolean {
        // The fragment must be created with a bundle holding "token"; a missing key leaves token
        // null.
        token = arguments.getString("token")
        return true
    }

    private fun checkLoginToken() {
        // The progress dialog is shown only once the view exists, since createView sets mContext.
        // Touch and back cannot dismiss it, so the user waits for the server reply.
        if (mContext != null) {
            progressDialog = AlertDialog(parentActivity, 1).apply {
                setMessage(LocaleController.getString("Loading", R.string.Loading))
            }
            progressDialog?.setCanceledOnTouchOutside(false)
            progressDialog?.setCancelable(false)
            progressDialog?.show()
        }
        // URL_SAFE reads '-' and '_' where standard Base64 uses '+' and '/'. The server receives
        // the decoded raw bytes.
        val encodedToken = Base64.decode(token, Base64.URL_SAFE)
        val req = PTRPC2.PT_checkLoginToken().apply {
            token = encodedToken
        }
        // The callback runs off the UI thread, so all view changes are posted back to it. Any
        // response other than TL_boolTrue is treated as an expired token, including a null
        // response that arrives with an error.
        connectionsManager.sendRequest(req, RequestDelegate { response, error ->
            AndroidUtilities.runOnUIThread {
                progressDialog?.dismiss()
                if (response is TLRPC.TL_boolTrue) {
                    checkFailed = false
                    checkSuccess()
                } else {
                    checkFailed()
                }
            }
        })
    }

    private fun checkFailed() {
        // Setting the flag makes the main button, now labelled for a rescan, open the QR scanner
        // instead of accepting. The cancel button is hidden and the computer icon switches to the
        // timed-out drawable. mContext!! relies on createView having run before this.
        checkFailed = true
        loginDesTv?.setTextColor(Color.RED)
        loginDesTv?.text = LocaleController.getString("loginTokenExpired", R.string.loginTokenExpired)
        loginTv?.text = LocaleController.getString("reScan", R.string.reScan)
        cancelLoginTv?.visibility = View.GONE
        computerIv?.setImageDrawable(Theme.createDrawable(mContext!!, R.drawable.ic_ard_loading_cumputer_time, Theme.getColor("key_day1b1b1b_night999999")))
    }

    /**
     * Restores the normal description colour and text and shows the cancel button again. The
     * caller clears checkFailed before this runs.
     */
    private fun checkSuccess() {
        loginDesTv?.let { it.setTextColor(ContextCompat.getColor(it.context, R.color.color999999)) }
        loginDesTv?.text = LocaleController.getString("PCLoginDes", R.string.PCLoginDes)
        loginTv?.text = LocaleController.getString("Login", R.string.Login)
        cancelLoginTv?.visibility = View.VISIBLE
    }

    /**
     * Order matters here. mContext must be set before checkLoginToken so that the progress dialog
     * is shown, and the view must exist before the reply arrives to update it.
     */
    override fun createView(context: Context): View {
        mContext = context
        initActionBar()
        fragmentView = initView(context)
        checkLoginToken()
        return fragmentView
    }

    private fun initActionBar() {
        actionBar.apply {
            // The action bar is not placed by the base container. initView adds it last to the
            // FrameLayout, so it draws over the transparent background.
            setAddToContainer(false)
            setBackgroundColor(Color.TRANSPARENT)
            setItemsColor(Theme.getColor("key_day333333_nightffffff"), false)
            setBackButtonImage(R.drawable.ic_ard_loading_close)
            setActionBarMenuOnItemClick(object : ActionBar.ActionBarMenuOnItemClick() {
                override fun onItemClick(id: Int) {
                    // -1 is the back button id, which closes this screen.
                    if (id == -1) {
                        finishFragment()
                    }
                }
            })
        }
    }

    /**
     * All children sit in one FrameLayout, placed by fixed top margins in dp down a single centred
     * column: success banner at 105, icon at 216, title at 325, description at 370, login button
     * at 507 and cancel button at 587.
     */
    private fun initView(context: Context): View {
        return FrameLayout(context).apply {
            background = Theme.createDrawable(context, R.drawable.img_loading_bg, Theme.getColor("key_dayffffff_night1C1C1E"))

            // The rounded success banner starts hidden; only loginSuccess makes it visible.
            loginSuccessView = FrameLayout(context).also { layout ->
                layout.background = GradientDrawable().apply {
                    cornerRadius = AndroidUtilities.dp(10f).toFloat()
                    setColor(Theme.getColor("key_dayF5F5F5_night323232"))
                }
                val tipTv = TextView(context).apply {
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(28).toFloat())
                    text = LocaleController.getString("LoginSuccess", R.string.LoginSuccess)
                    setTextColor(Theme.getColor("key_day323232_nightffffff"))
                    // Bounds must be set by hand, because setCompoundDrawables, unlike its
                    // WithIntrinsicBounds variant, draws nothing without them.
                    ContextCompat.getDrawable(context, R.drawable.ic_ard_loading_success)?.let {
                        it.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
                        compoundDrawablePadding = AndroidUtilities.dp(3f)
                        setCompoundDrawables(it, null, null, null)
                    }
                }
                layout.addView(tipTv, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER))
                addView(layout, LayoutHelper.createFrame(180, 60F, Gravity.CENTER_HORIZONTAL, 0f, 105F, 0f, 0f))
                layout.visibility = View.GONE
            }

            computerIv = ImageView(context).apply {
                setImageDrawable(Theme.createDrawable(context, R.drawable.ic_ard_loading_cumputer, Theme.getColor("key_day1b1b1b_night999999")))
            }
            addView(computerIv, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.CENTER_HORIZONTAL, 0f, 216F, 0f, 0f))

            loginTitleTv = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(36).toFloat())
                setTypeface(Typeface.DEFAULT_BOLD)
                text = LocaleController.getString("PCLoginConfirm", R.string.PCLoginConfirm)
                setTextColor(Theme.getColor("key_day1b1b1b_nightffffff"))
            }
            addView(loginTitleTv, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.CENTER_HORIZONTAL, 0f, 325F, 0f, 0f))

            loginDesTv = CenterTextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(28).toFloat())
                text = LocaleController.getString("PCLoginDes", R.string.PCLoginDes)
                maxWidth = AndroidUtilities.dp(295f)
                setTextColor(ContextCompat.getColor(context, R.color.color999999))
            }
            addView(loginDesTv, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT.toFloat(), Gravity.CENTER_HORIZONTAL, 0f, 370F, 0f, 0f))

            loginTv = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(30).toFloat())
                text = LocaleController.getString("Login", R.string.Login)
                background = Theme.getSelectorDrawable(GradientDrawable().apply {
                    cornerRadius = AndroidUtilities.dp(5f).toFloat()
                    setColor(ContextCompat.getColor(context, R.color.color007ee5))
                })
                gravity = Gravity.CENTER
                isClickable = true
                setTextColor(Color.WHITE)
                // One button serves two states, chosen by checkFailed at click time. After a
                // failed check it opens QrScanActivity to scan again; after a passed check it
                // accepts the login.
                setOnClickListener {
                    if (checkFailed) {
                        presentFragment(QrScanActivity(), true)
                    } else {
                        acceptLogin()
                    }
                }
            }
            addView(loginTv, LayoutHelper.createFrame(180, 40F, Gravity.CENTER_HORIZONTAL, 0f, 507F, 0F, 0f))

            cancelLoginTv = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(30).toFloat())
                text = LocaleController.getString("CancelLogin", R.string.CancelLogin)
                background = Theme.getSelectorDrawable(null)
                gravity = Gravity.CENTER
                isClickable = true
                setTextColor(Theme.getColor("key_day676A75_night999999"))
                setOnClickListener { finishFragment() }
            }
            addView(cancelLoginTv, LayoutHelper.createFrame(180, 40F, Gravity.CENTER_HORIZONTAL, 0f, 587F, 0F, 0f))

            loginSuccessTip = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.getDpSize(30).toFloat())
                text = LocaleController.getString("LoginSuccess", R.string.LoginSuccess)
                background = GradientDrawable().apply {
                    cornerRadius = AndroidUtilities.dp(5f).toFloat()
                    setColor(Theme.getColor("key_dayF5F5F5_night323232"))
                }
                gravity = Gravity.CENTER
                setTextColor(Theme.getColor("key_day323232_nightffffff"))
            }
            addView(loginSuccessTip, LayoutHelper.createFrame(180, 60F, Gravity.CENTER_HORIZONTAL, 0f, 105F, 0F, 0f))
            loginSuccessTip?.visibility = View.GONE
            // Added last so it stays above the other children.
            addView(actionBar)
        }
    }

    private fun acceptLogin() {
        // Sends the same decoded token as the check. Only a PT_Authorization reply counts as
        // accepted. Anything else puts the screen into the expired state, so the button then
        // offers a rescan.
        val req = PTRPC2.PT_acceptLoginToken()
        req.token = Base64.decode(token, Base64.URL_SAFE)
        connectionsManager.sendRequest(req, RequestDelegate { response, error ->
            AndroidUtilities.runOnUIThread {
                if (response is PTRPC2.PT_Authorization) {
                    loginSuccess()
                } else {
                    checkFailed()
                }
            }

        })
    }

    private fun loginSuccess() {
        // Shows the banner and a toast, then closes after a 500 ms delay so the confirmation stays
        // visible briefly.
        loginSuccessView?.visibility = View.VISIBLE
        MomentsUtils.getInstance().showToast(LocaleController.getString("LoginSuccess", R.string.LoginSuccess))
        AndroidUtilities.runOnUIThread({
            finishFragment()
        }, 500)
    }

    override fun onFragmentDestroy() {
        // Undoes the portrait lock set in onBecomeFullyVisible before the fragment is torn down.
        parentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED
        super.onFragmentDestroy()
    }

    override fun onBecomeFullyVisible() {
        super.onBecomeFullyVisible()
        // Locks the activity to portrait while this screen is fully shown; onFragmentDestroy
        // releases the lock.
        parentActivity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onResume() {
        super.onResume()
        // Without a bound phone the user is sent to the binding guide, and the guide's callback
        // closes this fragment. autoLogin records the attempt, so a later resume with a phone
        // clicks the login button once.
        if (!userConfig.hasPhone()) {
            autoLogin = true
            AlertsCreator.guideToBindPhone(this, false, false) { _, _ ->
                finishFragment()
            }
        } else {
            if (autoLogin) {
                autoLogin = false
                // performClick goes through the same checkFailed choice, so an expired token leads
                // to a rescan rather than an accept.
                loginTv?.performClick()
            }
        }
    }
}
