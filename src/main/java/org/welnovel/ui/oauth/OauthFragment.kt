/*
 * Shows a consent screen that lets a third-party client identified by appid get a token for the
 * current account. createView shows a loading layout and asks OAuthManager for the client info.
 * The oauthClientInfoLoaded notification then fills in the name and title, loads the icon on an IO
 * thread and shows the content. Allow calls requestAuthorization. oauthApplyAuthLoaded then
 * triggers applyAuth with the user id, and oauthTokenLoaded posts oauthResult carrying the token
 * and closes the screen. Cancel, back and each failure go through sendResult, which sets a code
 * from OAuthManager on the shared authResult, closes the fragment and posts oauthResult. The six
 * observers added in onFragmentCreate are removed in onFragmentDestroy, which also restores the
 * orientation saved in createView.
 */
package org.welnovel.ui.oauth

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.graphics.Bitmap
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import io.reactivex.Observable
import org.welnovel.messenger.OauthResult
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.NotificationCenter.NotificationCenterDelegate
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBarMenu
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.ActionBar.ThemeDrawables
import org.welnovel.ui.Cells.CellHelper
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.components.dialog.qrcodeDialog.setFormattedText
import org.welnovel.ui.floating.FloatWindowUtils
import org.welnovel.ui.moment.cells.DividerView
import org.welnovel.ui.oauth.model.AuthModels.ApplyAuth
import org.welnovel.ui.oauth.model.AuthModels.ThirdPartyClient
import org.welnovel.ui.oauth.model.AuthToken
import io.reactivex.schedulers.Schedulers

class OauthFragment(var appid: String) : BaseFragment(), NotificationCenterDelegate {

    /**
     * Only seeds permissionText in createView. The successful client-info branch overwrites that
     * text.
     */
    var appName: String = "";

    var avatarView: BackupImageView? = null;

    /**
     * Null until oauthClientInfoLoaded arrives. onAllowClicked passes it on as it is. The Allow
     * button sits in contentLayout, which stays hidden until setLoadingState(false) runs.
     */
    var thirdPartyClient: ThirdPartyClient? = null;

    var contentLayout: LinearLayout? = null;
    var loadingLayout: LinearLayout? = null;
    var progressBar: ProgressBar? = null;
    var loadingText: TextView? = null;
    var permissionText: TextView? = null;

    /**
     * One instance is reused for every result: each send overwrites code and message on it.
     */
    var authResult = OauthResult()

    /**
     * Portrait is the fallback that onFragmentDestroy restores if createView never ran.
     */
    var savedOrientation: Int = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;

    override fun createView(context: Context): View {
        //save current screen orientation and set current screen orientation to portrait mode
        savedOrientation = getParentActivity().requestedOrientation;
        getParentActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        //actionbar init
        actionBar.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar.setAllowOverlayTitle(true)
        actionBar.setActionBarMenuOnItemClick(object : ActionBarMenu.ActionBarMenuListener() {
            override fun onItemClick(id: Int) {
                super.onItemClick(id)
                // Sends the same kind of cancel result as the Cancel button, with appid as the id,
                // but with the message "Oauth Cancel" where the button sends "Cancel Oauth".
                if (id == -1) {
                    FloatWindowUtils.show()
                    sendResult("Oauth Cancel", OAuthManager.getTypeToken(), appid)
                }
            }
        })
        // content view
        fragmentView = FrameLayout(context)
        // loading view
        loadingLayout = LinearLayout(context);
        loadingLayout!!.setOrientation(LinearLayout.VERTICAL)
        progressBar = ProgressBar(context)
        loadingLayout?.addView(progressBar, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
        loadingText = TextView(context)
        loadingText!!.setText("Loading...")
        loadingLayout?.addView(loadingText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
        (fragmentView as FrameLayout).addView(loadingLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        // content layout init
        contentLayout = LinearLayout(context)
        contentLayout!!.setOrientation(LinearLayout.VERTICAL)

        //info layout
        val infoLayout = LinearLayout(context)
        infoLayout.setPadding(0, AndroidUtilities.dp(20f), 0, AndroidUtilities.dp(20f))
        infoLayout.setOrientation(LinearLayout.HORIZONTAL)
        avatarView = BackupImageView(context)
        avatarView!!.setRoundRadius(AndroidUtilities.dp(22f))
        // A round radius of 22dp on a 44x44 view turns the avatar into a circle.
        infoLayout.addView(avatarView, LayoutHelper.createLinear(44, 44, Gravity.CENTER_VERTICAL, 30, 0, 0, 0))
        //permission text
        permissionText = TextView(context)
        permissionText!!.setText(appName)
        permissionText!!.setTextColor(Theme.getColor("moment_itemContentText"))
        permissionText!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        infoLayout.addView(permissionText, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER_VERTICAL, 10, 0, 0, 0))
        //add info to container
        contentLayout?.addView(infoLayout)
        //divider
        var divider = DividerView(context)
        divider.setColorWithoutInvalidate(Theme.getColor("divider"))
        contentLayout?.addView(divider, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 1, 30f, 0f, 0f, 0f))
        //tip text title
        val tipTitle = TextView(context)
        tipTitle.setPadding(0, AndroidUtilities.dp(10f), 0, AndroidUtilities.dp(10f))
        tipTitle.setText(LocaleController.getString("gameNeedInfo", R.string.gameneedinfo))
        tipTitle.setTypeface(Typeface.DEFAULT_BOLD)
        tipTitle.setTextColor(Theme.getColor("moment_itemContentText"))
        //permission text
        var permissionTextView: TextView = CellHelper.addViewAndCreateTextView(contentLayout!!, tipTitle, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 30f, 0f, 0f, 0f), context)
        permissionTextView.setText(LocaleController.getString("gameNeedInfos", R.string.gameneedinfos))
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // to the drawable's intrinsic size first. The !! throws if the resource is missing.
        val checkDrawable: Drawable = ContextCompat.getDrawable(getParentActivity(), R.drawable.btn_select)!!
        checkDrawable.setBounds(0, 0, checkDrawable.getIntrinsicWidth(), checkDrawable.getIntrinsicHeight())
        permissionTextView.setCompoundDrawables(checkDrawable, null, null, null)
        permissionTextView.setCompoundDrawablePadding(AndroidUtilities.dp(2f))
        permissionTextView.setTextColor(Theme.getColor("moment_itemContentText"))
        contentLayout?.addView(permissionTextView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 60f, 10f, 0f, 10f))
        //divider
        var divider2 = DividerView(context)
        divider2.setColorWithoutInvalidate(Theme.getColor("divider"))
        contentLayout?.addView(divider2, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 1, 30f, 0f, 0f, 0f))
        //bottom layout
        val bottomLayout = LinearLayout(context)
        bottomLayout.setOrientation(LinearLayout.HORIZONTAL)
        bottomLayout.setPadding(AndroidUtilities.dp(30f), 0, AndroidUtilities.dp(30f), 0)
        //cancel button
        val cancel = TextView(context)
        cancel.setGravity(Gravity.CENTER)
        val cancelDrawable = GradientDrawable()
        cancelDrawable.setCornerRadius((ThemeDrawables.tintedRadius("moment_commentBackgroundColor", cancelDrawable, 5f)).toFloat())
        cancel.setBackground(cancelDrawable)
        cancel.setText(LocaleController.getString("Cancel", R.string.Cancel))
        cancel.setTextColor(-7829368)
        //allow button
        val allow = TextView(context)
        allow.setGravity(Gravity.CENTER)
        val confirmDrawable = GradientDrawable()
        confirmDrawable.setCornerRadius((ThemeDrawables.tintedRadius("location_momentLocationCancle", confirmDrawable, 5f)).toFloat())
        allow.setBackground(confirmDrawable)
        allow.setText(LocaleController.getString("Allowoauth", R.string.Allowoauth))
        allow.setTextColor(Theme.getColor("key_oauthLogin"))

        // Width 0 with weight 1 on both buttons splits the row equally. The 10 on each inner side
        // leaves a 20 gap between them.
        bottomLayout.addView(cancel, LayoutHelper.createLinear(0, 40, 1f, 0, 0, 10, 0))
        bottomLayout.addView(allow, LayoutHelper.createLinear(0, 40, 1f, 10, 0, 0, 0))
        contentLayout?.addView(bottomLayout, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, LayoutHelper.WRAP_CONTENT, 0f, 30f, 0f, 0f))

        cancel.setOnClickListener { view ->
            onCancelClicked(view)
        }
        allow.setOnClickListener { view ->
            onAllowClicked(view)
        }

        // Only the loading layout shows at first. setLoadingState(false) swaps the two.
        contentLayout?.setVisibility(View.GONE)
        (fragmentView as FrameLayout).addView(contentLayout, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        // The fetch starts only after permissionText and avatarView exist, because the client-info
        // handler writes into them.
        OAuthManager.instance.fetchThirdPartyClient(currentAccount, appid)
        return fragmentView
    }

    private fun onCancelClicked(view: View) {
        FloatWindowUtils.show()
        sendResult("Cancel Oauth", OAuthManager.getTypeToken(), appid)
    }

    private fun onAllowClicked(view: View) {
        // Its reply comes back as oauthApplyAuthLoaded.
        OAuthManager.instance.requestAuthorization(currentAccount, thirdPartyClient)
    }

    override fun onBackPressed(): Boolean {
        sendResult("Oauth Cancel", OAuthManager.getTypeToken(), appid)
        FloatWindowUtils.show()
        // The cancel result goes out before the base class handles the back press.
        return super.onBackPressed()
    }


    override fun onFragmentCreate(): Boolean {
        // Every id registered here must also be removed in onFragmentDestroy, or the fragment
        // keeps receiving notifications after it is destroyed.
        getNotificationCenter().addObserver(this, NotificationCenter.oauthClientInfoLoaded)
        getNotificationCenter().addObserver(this, NotificationCenter.oauthApplyAuthLoaded)
        getNotificationCenter().addObserver(this, NotificationCenter.oauthTokenLoaded)
        getNotificationCenter().addObserver(this, NotificationCenter.oauthClientIconLoaded)
        getNotificationCenter().addObserver(this, NotificationCenter.oauthFinish)
        getNotificationCenter().addObserver(this, NotificationCenter.oauthHideLoading)
        return super.onFragmentCreate()
    }

    override fun onFragmentDestroy() {
        super.onFragmentDestroy()
        // Runs after super.onFragmentDestroy() and puts back the orientation saved in createView.
        getParentActivity().setRequestedOrientation(savedOrientation);
        getNotificationCenter().removeObserver(this, NotificationCenter.oauthClientInfoLoaded)
        getNotificationCenter().removeObserver(this, NotificationCenter.oauthApplyAuthLoaded)
        getNotificationCenter().removeObserver(this, NotificationCenter.oauthTokenLoaded)
        getNotificationCenter().removeObserver(this, NotificationCenter.oauthClientIconLoaded)
        getNotificationCenter().removeObserver(this, NotificationCenter.oauthFinish)
        getNotificationCenter().removeObserver(this, NotificationCenter.oauthHideLoading)
    }


    @SuppressLint("CheckResult")
    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any) {
        if (id == NotificationCenter.oauthClientInfoLoaded) {
            val clientInfo = args[0] as ThirdPartyClient
            // The optional second argument becomes the result id. If it is absent, the id is the
            // empty string.
            val id = if (args.size > 1) args[1] as String else ""
            this.thirdPartyClient = clientInfo;
            if (!clientInfo.success) {
                // On failure the result carries the client type code and closes the fragment.
                sendResult("ClientInfo failed", OAuthManager.getTypeClient(), id);
            } else {
                setLoadingState(false, null);
                //set permission message
                permissionText?.let {
                    val format = LocaleController.getString("oauthPermission",R.string.oauthPermission)
                    // The client name is the single argument filled into the localized permission
                    // format.
                    setFormattedText(arrayOf<Any>(clientInfo.clientName), 1, format, "format(format, *args)", it)
                }
                actionBar.setTitle(clientInfo.clientName)
                // Glide's submit().get() blocks, so the load runs on the IO scheduler. With no
                // observeOn, the callbacks also run on that thread, so the bitmap is handed to the
                // UI thread through avatarView.post. Errors are only printed.
                Observable.just(ApplicationLoader.getAppContext())
                        .map<Bitmap> { context -> loadClientIcon(clientInfo,context) }
                        .subscribeOn(Schedulers.io())
                        .subscribe({ bitmap -> avatarView?.post { applyAvatar(bitmap) } }, { e -> logThrowable(e)})
            }
        } else if (id == NotificationCenter.oauthApplyAuthLoaded) {
            //request access token
            val applyAuth = args[0] as ApplyAuth
            if (!applyAuth.success) {
                // Failures at this stage carry the apply type code and an empty id.
                notifyError("SessionId failed", OAuthManager.getTypeApply());
            } else {
                // The loading layout comes back, showing the login message, while applyAuth runs.
                // Its reply is oauthTokenLoaded.
                setLoadingState(true, LocaleController.getString("oauthlogin",R.string.oauthlogin))
                OAuthManager.instance.applyAuth(currentAccount, applyAuth, getUserConfig().getClientUserId())
            }
        } else if (id == NotificationCenter.oauthTokenLoaded) {
            // send auth result
            val token = args[0] as AuthToken
            val id = if (args.size > 1) args[1] as String else ""
            if (!token.success) {
                notifyError("Token failed", OAuthManager.getTypeApply());
            } else {
                // On success the whole token goes into data with its code and message. The
                // notification is posted before the fragment finishes, the reverse of the order in
                // sendResult.
                authResult.code = token.code
                authResult.message = token.message
                authResult.data = token
                getNotificationCenter().postNotificationName(NotificationCenter.oauthResult, authResult, id)
                finishFragment()
            }
        } else if (id == NotificationCenter.oauthClientIconLoaded) {
            try {
                // A null bitmap is ignored. A payload of the wrong type is caught and dropped, and
                // the avatar keeps its current image.
                val bitmap = args[0] as Bitmap?
                if (bitmap != null) {
                    avatarView?.setImageBitmap(bitmap);
                }
            } catch (e: Exception) {
            }
        } else if (id == NotificationCenter.oauthFinish) {
            // Lets other code close this screen without posting a result.
            finishFragment()
        } else if (id == NotificationCenter.oauthHideLoading) {
            setLoadingState(false, null);
        }

    }


    private fun logThrowable(v: Throwable) {
        v.printStackTrace()
    }

    private fun applyAvatar(bitmap: Bitmap) {
        this.avatarView?.setImageBitmap(bitmap)
    }

    /**
     * Blocks the calling thread until Glide decodes the icon at 300x300. A load failure is thrown
     * into the subscriber's error callback.
     */
    private fun loadClientIcon(clientInfo: ThirdPartyClient, v: Context) = Glide.with(v).asBitmap().load(clientInfo.clientIcon).submit(300, 300).get()


    // send msg to notify error
    fun notifyError(msg: String, code: Int) {
        // Errors are always sent with an empty id.
        sendResult(msg, code, "");
    }


    // send msg to notify auth result and close activity
    fun sendResult(msg: String, code: Int, id: String) {
        // Only code and message are set, so data keeps whatever an earlier token put there. The
        // fragment finishes before oauthResult is posted.
        authResult.code = code
        authResult.message = msg
        finishFragment()
        getNotificationCenter().postNotificationName(NotificationCenter.oauthResult, authResult, id)
    }

    fun setLoadingState(loading: Boolean, msg: String?) {
        // The two layouts are always in opposite states. A null msg keeps the previous loading
        // text.
        this.loadingLayout?.setVisibility(if (loading) View.VISIBLE else View.GONE);
        this.contentLayout?.setVisibility(if (loading) View.GONE else View.VISIBLE);
        msg?.let {
            this.loadingText?.setText(msg);
        }
    }

    companion object {
        const val TAG = "OauthActivity"
    }

}
