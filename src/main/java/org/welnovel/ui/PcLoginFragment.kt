/*
 * Confirms a desktop login using a token passed in the fragment arguments. onCreateView builds a
 * layout of fixed-position views and then sends the decoded token as an AuthTokenRef request. A
 * BoolSuccess reply clears scanRequired and shows the ready text; any other reply shows the
 * expired state. The login button checks scanRequired each time it is tapped: while it is true the
 * button opens the QR scanner, otherwise it sends the token as an AuthToken and shows the success
 * layer when the reply is an Authorization. Network replies are posted to the UI thread before any
 * view is touched, and onStart can hold back a button click until the client is activated.
 */
package org.welnovel.ui

import android.content.Context
import android.content.DialogInterface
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
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.R
import org.welnovel.tgnet.RequestDelegate
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.AlertDialog
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.view.TextLayoutView
import org.welnovel.ui.ptactivities.QrScanFragment

/**
 * All views are created in buildContentView and stay null until onCreateView runs, so the state
 * methods reach them through safe calls.
 */
class PcLoginFragment : BaseFragment() {

    var confirmView: TextView? = null
    var descriptionView: TextLayoutView? = null
    var loginButton: TextView? = null
    var cancelButton: TextView? = null
    var successView: TextView? = null
    var successLayer: FrameLayout? = null

    /**
     * Raw URL-safe Base64 text from the "token" argument. Both requests decode it, and
     * android.util.Base64.decode throws IllegalArgumentException on malformed input. Only
     * confirmLogin checks for null, and loginWithToken can only run after that check has passed.
     */
    var token: String? = null
    /**
     * Set in onCreateView before the first request. confirmLogin shows the loading dialog only
     * when this is non-null, and showExpiredState uses it to tint the computer image.
     */
    var hostContext: Context? = null
    var loadingDialog: AlertDialog? = null
    var computerImage: ImageView? = null

    /**
     * Decides what the login button does: true opens the scanner and false sends the login
     * request. It starts true, becomes false only when the AuthTokenRef reply is BoolSuccess, and
     * showExpiredState sets it back to true.
     */
    var scanRequired = true
    /**
     * Records that onStart found the client not activated, so a later onStart with an activated
     * client replays one login button click.
     */
    private var pendingLoginClick = false

    override fun onResume() {
        super.onResume()
        // Locks the orientation while this screen is visible; onPause resets it to unspecified
        // before the screen is left.
        getParentActivity().setRequestedOrientation(1)
    }

    /**
     * Always returns true, so the fragment opens even without a token; confirmLogin then goes
     * straight to the expired state.
     */
    override fun readTokenArgument(): Boolean {
        token = arguments.getString("token")
        return true
    }


    override fun onPause() {
        getParentActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        if (getUserConfig().isClientActivated()) {
            if (pendingLoginClick) {
                pendingLoginClick = false
                // performClick runs the button listener, which opens the scanner or sends the
                // login depending on scanRequired at that moment.
                loginButton?.performClick()
            }
        } else {
            pendingLoginClick = true
            // The guide dialog's button finishes this fragment, so declining to bind a phone
            // closes the login screen.
            AlertsCreator.guideToBindPhone(this, false, false, DialogInterface.OnClickListener { _, _ -> finishFragment() })
        }
    }

    /**
     * Sends the final login. An Authorization reply counts as success; an error, a null response
     * or any other type is shown as an expired token.
     */
    private fun loginWithToken() {
        val authToken = TlTypes.AuthToken()
        authToken.token = Base64.decode(token, Base64.URL_SAFE)
        FileLog.debug("token-------  [redacted]")
        getConnectionsManager().sendRequest(authToken, object : RequestDelegate {
            override fun run(response: TLObject?, error: TLRPC.RpcError?) {
                // The delegate is called off the UI thread, so the result is posted back to it
                // before the views change.
                AndroidUtilities.runOnUiThread {
                    if (response is TlTypes.Authorization){
                        showLoginSuccess()
                    } else {
                        showExpiredState()
                    }
                }
            }
        })
    }


    /**
     * First network step, called from onCreateView. It sends the same decoded bytes as an
     * AuthTokenRef, and only a BoolSuccess reply lets the button send the login request.
     */
    private fun confirmLogin() {
        if (token == null) {
            showExpiredState()
            return
        }
        if (hostContext != null) {
            // The dialog cannot be cancelled by touch or back, so the dismiss in the callback is
            // the only thing that closes it.
            loadingDialog = AlertDialog(getParentActivity(), 1)
            loadingDialog?.setMessage(LocaleController.getString("Loading", R.string.Loading))
            loadingDialog?.setCanceledOnTouchOutside(false)
            loadingDialog?.setCancelable(false)
            loadingDialog?.show()
        }
        val authTokenRef = TlTypes.AuthTokenRef()
        authTokenRef.token = Base64.decode(token, Base64.URL_SAFE)
        getConnectionsManager().sendRequest(authTokenRef, object : RequestDelegate {
            override fun run(response: TLObject?, error: TLRPC.RpcError?) {
                AndroidUtilities.runOnUiThread {
                    // Dismissed before branching, so the dialog closes on both success and
                    // failure.
                    loadingDialog?.dismiss()
                    if (response is TLRPC.BoolSuccess) {
                        scanRequired = false
                        showReadyState()
                    } else {
                        showExpiredState()
                    }
                }
            }
        })
    }

    private fun showExpiredState() {
        // Setting the flag back to true makes the button, now labelled reScan, open the scanner.
        // Hiding the cancel button leaves only rescan and the action bar's close.
        scanRequired = true
        descriptionView?.setTextColor(-65536)
        descriptionView?.text = LocaleController.getString("loginTokenExpired", R.string.loginTokenExpired)
        loginButton?.text = LocaleController.getString("reScan", R.string.reScan)
        cancelButton?.visibility = View.GONE
        computerImage?.setImageDrawable(Theme.createTintedDrawable(hostContext!!, R.drawable.ic_ard_loading_cumputer_time, Theme.getColor("key_day1b1b1b_night999999")))
    }

    private fun showReadyState() {
        // Restores the colour and text that showExpiredState changed, so the two states can
        // alternate.
        descriptionView?.setTextColor(ContextCompat.getColor(descriptionView?.context!!, R.color.color999999))
        descriptionView?.text = LocaleController.getString("PCLoginDes", R.string.PCLoginDes)
        loginButton?.text = LocaleController.getString("Login", R.string.Login)
        cancelButton?.visibility = View.VISIBLE
    }

    private fun setupActionBar() {
        // 设置透明导航栏
        actionBar.setCastShadows(false)
        actionBar.setBackgroundColor(Color.TRANSPARENT)
        actionBar.setItemsColor(Theme.getColor("key_day333333_nightffffff"), false)
        actionBar.setBackButtonImage(R.drawable.ic_ard_loading_close)
        actionBar.setActionBarMenuOnItemClick(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                // Only item id -1 is handled, and it finishes the fragment.
                if (id == -1) {
                    finishFragment()
                }
            }
        })
    }

    /**
     * Places every child by its top margin inside one FrameLayout: success layer and success view
     * at 105, computer image at 216, title at 325, description at 370, login button at 507, cancel
     * button at 587. Views added later draw above earlier ones.
     */
    private fun buildContentView(context: Context?): View {
        val fl = FrameLayout(checkNotNull(context))
        fl.background = Theme.createTintedDrawable(
            context,
            R.drawable.img_loading_bg,
            Theme.getColor("key_dayffffff_night1C1C1E")
        )
        // A rounded box holding the success icon and text; it stays hidden until showLoginSuccess.
        successLayer = FrameLayout(context)
        val mStatusTv = TextView(context)
        mStatusTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledTextSize(28).toFloat())
        val bg = GradientDrawable()
        bg.cornerRadius = AndroidUtilities.dp(10f).toFloat()
        bg.setColor(Theme.getColor("key_dayF5F5F5_night323232"))
        mStatusTv.text = LocaleController.getString("LoginSuccess", R.string.LoginSuccess)
        mStatusTv.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_ard_loading_success)
        if (drawable != null) {
            // setCompoundDrawables uses whatever bounds the drawable already has, so they are set
            // to its intrinsic size first or the icon would not appear.
            drawable.setBounds(0, 0, drawable.intrinsicWidth, drawable.intrinsicHeight)
            mStatusTv.compoundDrawablePadding = AndroidUtilities.dp(3f)
            mStatusTv.setCompoundDrawables(drawable, null, null, null)
        }
        successLayer?.background = bg
        successLayer?.addView(mStatusTv, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER))
        fl.addView(
            successLayer,
            LayoutHelper.createFrame(
                180,
                60f,
                Gravity.CENTER_HORIZONTAL,
                0f,
                105f,
                0f,
                0f
            )
        )
        successLayer?.visibility = View.GONE

        computerImage = ImageView(context)
        computerImage?.setImageDrawable(
            Theme.createTintedDrawable(
                context,
                R.drawable.ic_ard_loading_cumputer,
                Theme.getColor("key_day1b1b1b_night999999")
            )
        )
        fl.addView(
            computerImage,
            LayoutHelper.createFrame(
                -2,
                -2f,
                Gravity.CENTER_HORIZONTAL,
                0f,
                216f,
                0f,
                0f
            )
        )
        confirmView = TextView(context)
        confirmView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledTextSize(36).toFloat())
        confirmView?.setTypeface(Typeface.DEFAULT_BOLD)
        confirmView?.text = LocaleController.getString("PCLoginConfirm", R.string.PCLoginConfirm)
        confirmView?.setTextColor(Theme.getColor("key_day1b1b1b_nightffffff"))
        fl.addView(
            confirmView,
            LayoutHelper.createFrame(
                -2,
                -2f,
                Gravity.CENTER_HORIZONTAL,
                0f,
                325f,
                0f,
                0f
            )
        )
        descriptionView = TextLayoutView(context)
        descriptionView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledTextSize(28).toFloat())
        descriptionView?.text = LocaleController.getString("PCLoginDes", R.string.PCLoginDes)
        // Caps the width so a long description wraps instead of running past the screen edge.
        descriptionView?.maxWidth = AndroidUtilities.dp(295f)
        descriptionView?.setTextColor(ContextCompat.getColor(context, R.color.color999999))
        fl.addView(
            descriptionView,
            LayoutHelper.createFrame(
                -2,
                -2f,
                Gravity.CENTER_HORIZONTAL,
                0f,
                370f,
                0f,
                0f
            )
        )


        loginButton = TextView(context)
        loginButton?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledTextSize(30).toFloat())
        loginButton?.text = LocaleController.getString("Login", R.string.Login)
        val loginBg = GradientDrawable()
        loginBg.cornerRadius = AndroidUtilities.dp(5f).toFloat()
        loginBg.setColor(ContextCompat.getColor(context, R.color.color007ee5))
        loginButton?.background = Theme.createSelectorDrawable(loginBg)
        loginButton?.gravity = Gravity.CENTER
        loginButton?.isClickable = true// 使其可点击
        loginButton?.setTextColor(Color.WHITE)
        // scanRequired is read at click time, so the same button moves from rescan to login after
        // confirmLogin succeeds.
        loginButton?.setOnClickListener { view ->
            if (scanRequired) {
                presentFragment(QrScanFragment(), true)
            } else {
                loginWithToken()
            }
        }
        fl.addView(
            loginButton,
            LayoutHelper.createFrame(
                180,
                40f,
                Gravity.CENTER_HORIZONTAL,
                0f,
                507f,
                0f,
                0f
            )
        )

        cancelButton = TextView(context)
        cancelButton?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledTextSize(30).toFloat())
        cancelButton?.text = LocaleController.getString("CancelLogin", R.string.CancelLogin)
        cancelButton?.background = Theme.createSelectorDrawable(null)
        cancelButton?.gravity = Gravity.CENTER
        cancelButton?.isClickable = true// 使其可点击
        cancelButton?.setTextColor(Theme.getColor("key_day676A75_night999999"))
        cancelButton?.setOnClickListener { view ->
            finishFragment()
        }
        fl.addView(
            cancelButton,
            LayoutHelper.createFrame(
                180,
                40f,
                Gravity.CENTER_HORIZONTAL,
                0f,
                587f,
                0f,
                0f
            )
        )

        // Takes the same frame as successLayer and starts hidden; showLoginSuccess makes only
        // successLayer visible.
        successView = TextView(context)
        successView?.setTextSize(TypedValue.COMPLEX_UNIT_DIP, AndroidUtilities.scaledTextSize(30).toFloat())
        successView?.text = LocaleController.getString("LoginSuccess", R.string.LoginSuccess)
        val successBg = GradientDrawable()
        successBg.cornerRadius = AndroidUtilities.dp(5f).toFloat()
        successBg.setColor(Theme.getColor("key_dayF5F5F5_night323232"))
        successView?.background = successBg
        successView?.gravity = Gravity.CENTER
        successView?.setTextColor(Theme.getColor("key_day323232_nightffffff"))
        fl.addView(
            successView,
            LayoutHelper.createFrame(
                180,
                60f,
                Gravity.CENTER_HORIZONTAL,
                0f,
                105f,
                0f,
                0f
            )
        )
        successView?.visibility = View.GONE
        // The action bar is added last so it draws above the content and its close button stays
        // reachable.
        fl.addView(actionBar)
        return fl
    }

    /**
     * Closing is delayed by 500 ms so the success layer and toast are seen briefly before the
     * fragment finishes.
     */
    private fun showLoginSuccess() {
        successLayer?.visibility = View.VISIBLE
        MomentsUtils.getInstance().showToast(LocaleController.getString("LoginSuccess", R.string.LoginSuccess))
        AndroidUtilities.runOnUiThreadDelayed({ finishFragment() }, 500)
    }

    /**
     * Order matters here: hostContext is set before confirmLogin so the loading dialog can show,
     * and the views are built before the request so the callback's state methods find them.
     */
    override fun onCreateView(context: Context?): View {
        hostContext = context
        setupActionBar()
        fragmentView = buildContentView(context)
        confirmLogin()
        return fragmentView
    }
}
