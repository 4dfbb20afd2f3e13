/*
 * Shows a consent screen that lets the signed-in user grant a third-party client, identified by
 * appid, access to their account, and reports the outcome through NotificationCenter. createView
 * builds a loading panel and a hidden content panel, then asks OauthController for client info;
 * the oauthClientInfoResult reply reveals the content. Tapping allow starts loadAuth, whose
 * session-id reply triggers loadToken, and the token reply posts oauthResult and closes the
 * fragment. Every cancel or failure goes through sendError, which also closes the fragment and
 * posts oauthResult with an error code.
 */
package org.welnovel.ui.oauth

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Typeface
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

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.OauthResult
import org.welnovel.messenger.R
import org.welnovel.ui.ActionBar.ActionBar
import org.welnovel.ui.ActionBar.BaseFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.components.BackupImageView
import org.welnovel.ui.components.LayoutHelper
import org.welnovel.ui.floating.FloatWindowUtils
import org.welnovel.ui.moment.cells.DividerLine
import org.welnovel.ui.moment.util.RxUtil
import org.welnovel.ui.oauth.model.AuthToken
import org.welnovel.ui.oauth.model.Model

/**
 * Fragment holding the consent UI; its views are created only in createView and stay null before
 * that, so the notification handlers reach most of them through safe calls.
 */
class OauthActivity(appid: String) : BaseFragment(), NotificationCenter.NotificationCenterDelegate {
    var gameName:String = ""
    var appid = ""
    /**
     * Shared result object: sendError and a successful token reply both write code and message
     * into it before posting, so any field not overwritten keeps its earlier value, and data is
     * only set on success.
     */
    var oauthResult = OauthResult()
    var backupImageView:BackupImageView?=null
    var gameTv:TextView?=null
    var progressBar:ProgressBar?=null
    var loadingTv:TextView?=null
    var contentLayout:LinearLayout?=null
    var loadingLayout:LinearLayout?=null
    /**
     * Orientation to restore on destroy; createView replaces this initial value with the
     * activity's actual requested orientation.
     */
    var previousOrientation = 1;
    /**
     * Last client info received, stored even when the lookup failed; it is passed to loadAuth when
     * allow is tapped.
     */
    var thirdPartyClient:Model.ThirdPartyClient?=null

    init {
        this.appid = appid
    }

    /**
     * Subscribes to six notifications covering each step of the flow plus external close and reset
     * requests; onFragmentDestroy removes the same six.
     */
    override fun onFragmentCreate():Boolean{
        notificationCenter.addObserver(this,NotificationCenter.oauthClientInfoResult)
        notificationCenter.addObserver(this,NotificationCenter.oauthSessionIdResult)
        notificationCenter.addObserver(this,NotificationCenter.oauthTokenResult)
        notificationCenter.addObserver(this,NotificationCenter.thirdClientIconLoaded)
        notificationCenter.addObserver(this,NotificationCenter.closeOAuthActivity)
        notificationCenter.addObserver(this, NotificationCenter.restOAuthActivity)
        return super.onFragmentCreate()
    }
    override fun onFragmentDestroy(){
        super.onFragmentDestroy()
        // Restores the orientation captured in createView; if createView never ran, the initial
        // field value is applied instead.
        parentActivity!!.requestedOrientation = previousOrientation;
        notificationCenter.removeObserver(this,NotificationCenter.oauthClientInfoResult)
        notificationCenter.removeObserver(this,NotificationCenter.oauthSessionIdResult)
        notificationCenter.removeObserver(this,NotificationCenter.oauthTokenResult)
        notificationCenter.removeObserver(this,NotificationCenter.thirdClientIconLoaded)
        notificationCenter.removeObserver(this,NotificationCenter.closeOAuthActivity)
        notificationCenter.removeObserver(this, NotificationCenter.restOAuthActivity)
    }

    override fun createView(context: Context): View {
        // Captures the current orientation before forcing portrait, so onFragmentDestroy can put
        // it back.
        previousOrientation = parentActivity!!.requestedOrientation
        parentActivity!!.requestedOrientation = Configuration.ORIENTATION_PORTRAIT
        actionBar!!.setBackButtonImage(R.drawable.ic_ab_back)
        actionBar!!.setAllowOverlayTitle(true)
        actionBar!!.actionBarMenuOnItemClick = object :ActionBar.ActionBarMenuListener(){
            override fun onItemClick(id: Int) {
                super.onItemClick(id)
                // Id -1 is the back-button item set above; it cancels the same way as the cancel
                // button and the system back key.
                if(id == -1){
                    FloatWindowUtils.show()
                    sendError("Oauth Cancel", OauthController.SOAuthCancle,appid)
                }
            }
        }
        fragmentView = FrameLayout(context)
        loadingLayout = LinearLayout(context)
        loadingLayout!!.orientation = LinearLayout.VERTICAL
        progressBar = ProgressBar(context)
        loadingLayout!!.addView(progressBar,LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT, Gravity.CENTER))
        loadingTv = TextView(context)
        // Placeholder text; setLoadingVis replaces it whenever it is given a non-null message.
        loadingTv!!.setText("Loading...")
        loadingLayout!!.addView(loadingTv,LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT, Gravity.CENTER))
        (fragmentView as FrameLayout?)!!.addView(loadingLayout,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.MATCH_PARENT))
        contentLayout = LinearLayout(context)
        contentLayout!!.orientation = LinearLayout.VERTICAL
        val layout = LinearLayout(context)
        layout.setPadding(0, AndroidUtilities.dp(20f),0, AndroidUtilities.dp(20f))
        layout.orientation = LinearLayout.HORIZONTAL
        backupImageView = BackupImageView(context)
        // A 22 dp radius on the 44 by 44 image view rounds the icon into a full circle.
        backupImageView!!.setRoundRadius(AndroidUtilities.dp(22f))
        layout.addView(backupImageView,LayoutHelper.createLinear(44,44,Gravity.CENTER_VERTICAL,30,0,0,0))
        gameTv = TextView(context)
        // gameName is empty unless it was set before createView; the client-info reply later
        // replaces this text with the permission sentence.
        gameTv!!.setText(gameName)
        gameTv!!.setTextColor(Theme.getColor("moment_itemContentText"))
        gameTv!!.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
        layout.addView(gameTv,LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT,LayoutHelper.WRAP_CONTENT,Gravity.CENTER_VERTICAL,10,0,0,0))
        contentLayout!!.addView(layout)

        val divider = DividerLine(context)
        divider.setPaintColor(Theme.getColor("divider"))
        contentLayout!!.addView(divider, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 1, 30f, 0f, 0f, 0f))
        val infoNeed =  TextView(context)
        infoNeed.setPadding(0, AndroidUtilities.dp(10f), 0, AndroidUtilities.dp(10f))
        infoNeed.setText(LocaleController.getString("gameNeedInfo", R.string.gameneedinfo))
        infoNeed.setTypeface(Typeface.DEFAULT_BOLD)
        infoNeed.setTextColor(Theme.getColor("moment_itemContentText"))
        contentLayout!!.addView(infoNeed,LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 30f, 0f, 0f, 0f))

        val infos =  TextView(context)
        infos.setText(LocaleController.getString("gameNeedInfos", R.string.gameneedinfos))
        //setImage
        val mSelectedDrawable  = ContextCompat.getDrawable(parentActivity!!, R.drawable.btn_select)!!
        // The drawable needs explicit bounds, here its intrinsic size, because
        // setCompoundDrawables, unlike the WithIntrinsicBounds variant, does not size the drawable
        // itself.
        mSelectedDrawable.setBounds(0, 0, mSelectedDrawable.intrinsicWidth, mSelectedDrawable.intrinsicHeight)
        infos.setCompoundDrawables(mSelectedDrawable, null, null, null)
        infos.setCompoundDrawablePadding(AndroidUtilities.dp(2f))
        infos.setTextColor(Theme.getColor("moment_itemContentText"))
        contentLayout!!.addView(infos,LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, 60f, 10f, 0f, 10f))

        val divider1 = DividerLine(context)
        divider1.setPaintColor(Theme.getColor("divider"))
        contentLayout!!.addView(divider1, LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT, 1, 30f, 0f, 0f, 0f))

        val cancelAndLogin = LinearLayout(context)
        cancelAndLogin.orientation = LinearLayout.HORIZONTAL
        cancelAndLogin.setPadding(AndroidUtilities.dp(30f),0,AndroidUtilities.dp(30f),0)
        val cancel = TextView(context)
        cancel.gravity = Gravity.CENTER
        val drawable1 = GradientDrawable()
        drawable1.setColor(Theme.getColor("moment_commentBackgroundColor"))
        drawable1.cornerRadius = AndroidUtilities.dp(5f).toFloat()
        cancel.background = drawable1
        cancel.setText(LocaleController.getString("Cancel", R.string.Cancel))
        cancel.setTextColor(-7829368)
        val login = TextView(context)
        login.gravity = Gravity.CENTER
        val drawable = GradientDrawable()
        drawable.setColor(Theme.getColor("location_momentLocationCancle"))
        drawable.cornerRadius = AndroidUtilities.dp(5f).toFloat()
        login.background = drawable
        login.setText(LocaleController.getString("Allowoauth", R.string.Allowoauth))
        login.setTextColor(Theme.getColor("key_oauthLogin"))
        // Both buttons have width 0 and weight 1, so they split the row equally; the 10 dp margins
        // on their facing sides leave a 20 dp gap between them.
        cancelAndLogin.addView(cancel,LayoutHelper.createLinear(0,40,1f,0,0,10,0))
        cancelAndLogin.addView(login,LayoutHelper.createLinear(0,40,1f,10,0,0,0))
        contentLayout!!.addView(cancelAndLogin,LayoutHelper.createLinear(LayoutHelper.MATCH_PARENT,LayoutHelper.WRAP_CONTENT,0f,30f,0f,0f))
        cancel.setOnClickListener{
            FloatWindowUtils.show()
            sendError("Cancel Oauth",OauthController.SOAuthCancle,appid)
        }
        login.setOnClickListener {
            // thirdPartyClient is normally set by now, since the content panel holding this button
            // stays hidden until a client-info reply arrives.
            OauthController.getInstance().loadAuth(currentAccount,thirdPartyClient)
        }
        // Hidden at first so only the loading panel shows until client info succeeds.
        contentLayout!!.visibility = View.GONE
        (fragmentView as FrameLayout?)!!.addView(contentLayout,LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT,LayoutHelper.MATCH_PARENT))
        // Fires the first request; its answer comes back through didReceivedNotification as
        // oauthClientInfoResult.
        OauthController.getInstance().loadClientInfo(currentAccount,appid)
        return fragmentView
    }

    /**
     * The back key cancels the flow with the same code as the cancel buttons before letting the
     * base class handle the press.
     */
    override fun onBackPressed(): Boolean {
        sendError("Oauth Cancel",OauthController.SOAuthCancle,appid)
        FloatWindowUtils.show()
        return super.onBackPressed()
    }

    override fun didReceivedNotification(id: Int, account: Int, vararg args: Any?) {
        if(id == NotificationCenter.oauthClientInfoResult){
            // args[0] is the client; args[1], when present, is the client id used to tag an error,
            // and a reply with a single argument gives an empty id.
            val client = args[0] as Model.ThirdPartyClient
            val cid = if(args.size>1) args[1] as String else ""
            thirdPartyClient = client
            // On failure the fragment closes at once with SOAuthClientInfoFailed, and the content
            // panel is never shown.
            if(!client.success){
                sendError("ClientInfo failed",OauthController.SOAuthClientInfoFailed, cid)
            }else{
                setLoadingVis(false,null)
                gameTv?.text = String.format(LocaleController.getString("oauthPermission", R.string.oauthPermission),client.clientName)
                actionBar!!.setTitle(client.clientName)
                // Downloads the icon as a 300 by 300 bitmap; the blocking get() runs inside map on
                // whichever thread RxUtil.ioMain() assigns, and errors are only printed, leaving
                // the image view as it was.
                Observable.just(ApplicationLoader.applicationContext)
                        .map { context -> Glide.with(context).asBitmap().load(client.clientIcon).submit(300, 300).get() }
                        .compose(RxUtil.ioMain())
                        .subscribe( { bitmap ->
                             backupImageView?.setImageBitmap(bitmap)
                        }){
                            it.printStackTrace()
                        }
            }
        }else if(id == NotificationCenter.oauthSessionIdResult) {
            // A failed session-id reply closes with SOAuthSessionidFailed and an empty client id,
            // because the two-argument sendError passes an empty string.
            val applyAuth = args[0] as Model.ApplyAuth
            if(!applyAuth.success){
                sendError("SessionId failed",OauthController.SOAuthSessionidFailed)
            }else {
                // Switches back to the loading panel with a login message while the token is
                // fetched for the current user id.
                setLoadingVis(true,LocaleController.getString("oauthlogin", R.string.oauthlogin))
                OauthController.getInstance().loadToken(currentAccount,applyAuth,userConfig.clientUserId)
            }
        }else if(id == NotificationCenter.oauthTokenResult) {
            val authToken = args[0] as AuthToken
            val cid = if(args.size>1) args[1] as String else ""
            if(!authToken.success){
                sendError("Token failed",OauthController.SOAuthSessionidFailed)
            }else{
                // Copies code, message and the whole token into the shared result, then posts it
                // with the client id from args[1], or an empty string, before closing.
                oauthResult.code = authToken.code
                oauthResult.message = authToken.message
                oauthResult.data = authToken
                notificationCenter.postNotificationName(NotificationCenter.oauthResult, oauthResult,cid)
                finishFragment()
            }
        }else if(id == NotificationCenter.thirdClientIconLoaded) {
            try {
                // Icon pushed from elsewhere; a null bitmap leaves the current image, and an
                // argument of the wrong type is swallowed by the catch.
                val bitmap = args[0] as Bitmap?
                if (bitmap != null) {
                    backupImageView?.setImageBitmap(bitmap)
                }
            } catch (e: Exception) {
            }
        }else if(id == NotificationCenter.closeOAuthActivity) {
            finishFragment()
        }else if(id == NotificationCenter.restOAuthActivity) {
            // Reset only swaps the panels back to content; it does not clear thirdPartyClient or
            // the shared result.
            setLoadingVis(false,null)
        }
    }

    /**
     * Overload for errors with no client id; it posts an empty string as the id.
     */
    fun sendError(msg:String, code:Int){
        sendError(msg,code,"")
    }

    /**
     * Writes the code and message into the shared result, closes the fragment, then posts
     * oauthResult with the given client id; the data field keeps whatever it held before.
     */
    fun sendError(msg: String, code: Int, clientId: String) {
        oauthResult.code = code
        oauthResult.message = msg
        finishFragment()
        notificationCenter.postNotificationName(NotificationCenter.oauthResult, oauthResult,clientId)
    }

    /**
     * Shows exactly one of the two panels: true shows loading and hides content, false does the
     * reverse. A null text keeps the previous loading message.
     */
    fun setLoadingVis(visiable: Boolean, loadingText:String?){
        loadingLayout?.visibility = if(visiable)View.VISIBLE else View.GONE
        contentLayout?.visibility = if(visiable)View.GONE else View.VISIBLE
        if(loadingText != null){
            loadingTv?.text = loadingText
        }
    }

    companion object {
        const val TAG = "OauthActivity"
    }
}
