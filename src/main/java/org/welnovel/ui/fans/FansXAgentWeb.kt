/*
 * Embeds a web page in an AgentWeb view and connects it to the native app in both directions.
 * attachWebView builds the web view, optionally ties its nested scrolling to a collapsing
 * AppBarLayout, loads the page and registers a FansJsBridge under the name "Android". Messages
 * from the page arrive in WindowProviderCallback.doAction as an action name plus an optional
 * string parameter, which it turns into native work such as OAuth, sharing, saving images,
 * clipboard, recharge or screen security. Replies go back through callJs, which invokes a
 * JavaScript function in the page. Several fields are shared between these paths: shareLink and
 * shareDialog link the share flow to ShareSheet, while isDispatchNestScroll and isPageVisible
 * together decide whether the app bar reacts to scrolling.
 */
package org.welnovel.ui.fans

import agent.AgentWeb
import agent.AgentWebConfig
import agent.NestedScrollAgentWebView
import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.util.Base64
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.collection.LongSparseArray
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.fragment.app.FragmentActivity
import com.jalvivo.mh.webapp_extensions.fragments.JsonUtils
import com.google.android.material.appbar.AppBarLayout
import com.web.browser.App
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.HintController
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.R
import org.welnovel.messenger.browser.Browser
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Stories.ShareDialog
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.ptactivities.QrScanActivity
import app.work.WorkScheduler

/**
 * The host fragment supplies the activity, the connection and messages controllers and dialog
 * display; when appBarLayout is null the web view is placed in a plain LinearLayout and no scroll
 * coupling is set up. attachWebView must run before callJs has any effect.
 */
class FansXAgentWeb(
    val context: Context,
    val baseFragment: ActionBarFragment,
    val appBarLayout: AppBarLayout? = null
) {

    /**
     * Null until attachWebView runs, so callJs and setPageVisible do nothing before then.
     */
    var agentWeb: AgentWeb? = null
    private var webView: NestedScrollAgentWebView? = null
    private var parentLayout: ViewGroup? = null
    /**
     * Created only when an app bar is present; setPageVisible uses it to put the behavior back
     * after hiding the page.
     */
    private var appBarBehavior: AppBarLayout.Behavior? = null
    var rechargeCallback: RechargeCallback? = null
    private var shareDialog: ShareDialog? = null
    var appLoaded = false
    /**
     * Changed by the page's scrollUp/scrollDown messages, and read together with isPageVisible
     * when a nested scroll starts.
     */
    private var isDispatchNestScroll = true
    private var isPageVisible = true
    /**
     * Written by the ShareText action and read by ShareSheet.onShareLink, so it always holds the
     * link of the latest share request.
     */
    private var shareLink = ""
    /**
     * Defaults to the auth URL; attachWebView replaces it only when given a non-empty link.
     */
    private var mPageUrl: String = FansUrlBuilder.buildAuthUrl()

    /**
     * An empty client id is ignored. The scope is fixed to "userinfo". The reply is handled on the
     * UI thread: on success the token string is passed to the page as "responseOAuth", and on
     * error only a toast with the error text is shown, so the page receives nothing in that case.
     */
    private fun sendOAuthRequest(clientId: String) {
        if (clientId.isEmpty()) return

        val req = TlObjects.OAuthRequest()
        req.client_id = clientId
        req.scope = arrayListOf("userinfo")
        val connectionsManager = baseFragment.connectionsManager
        connectionsManager.sendRequest(req) { response, error ->
            AndroidUtilities.runOnUIThread {
                if (error == null) {
                    val token = response as TlObjects.OAuthToken
                    callJs("responseOAuth", token.token)
                } else {
                    AndroidUtilities.showToast(error.text)
                }
            }
        }
    }

    /**
     * Implemented by the host to handle a "recharge" request from the page; the outcome is
     * reported back to the page with sendRechargeResult.
     */
    interface RechargeCallback {
        fun onRecharge(order: FansOrder)
    }

    /**
     * Every JavaScript return value passes through here, so it is logged even when the caller
     * passed no callback.
     */
    private fun onJsResult(action: String, callback: ValueCallback<String>?, s: String?) {
        FileLog.d("FansWeb onReceiveValue: $action  $s")
        callback?.onReceiveValue(s)
    }

    /**
     * Inserts a MediaStore row first and then writes a JPEG at quality 90 into it. On Android Q
     * and newer the row is created under Pictures with IS_PENDING=1, which keeps it hidden while
     * it is written, and then set to 0. Returns false if the insert yields no URI or if writing or
     * the update throws.
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, title: String): Boolean {
        val resolver = context.contentResolver
        val values = ContentValues().apply {
            put(MediaStore.Images.Media.DISPLAY_NAME, "$title.jpg")
            put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.Images.Media.IS_PENDING, 1)
            }
        }

        val uri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values)
            ?: return false

        try {
            resolver.openOutputStream(uri)?.use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                values.put(MediaStore.Images.Media.IS_PENDING, 0)
                resolver.update(uri, values, null, null)
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * The disk cache is cleared on every attach, so the page is always fetched fresh.
     */
    fun attachWebView(parent: ViewGroup, link: String = "") {
        AgentWebConfig.debug()
        AgentWebConfig.clearDiskCache(context)

        parentLayout = parent
        webView = NestedScrollAgentWebView(context)
        if (link.isNotEmpty()) mPageUrl = link

        // The custom behavior accepts a nested scroll only when both flags are true. It does not
        // call super, so the scroll axes are not checked.
        appBarLayout?.let { abl ->
            val params = abl.layoutParams as CoordinatorLayout.LayoutParams
            appBarBehavior = object : AppBarLayout.Behavior() {
                override fun onStartNestedScroll(
                    parent: CoordinatorLayout,
                    child: AppBarLayout,
                    directTargetChild: View,
                    target: View,
                    nestedScrollAxes: Int,
                    type: Int
                ): Boolean {
                    return this@FansXAgentWeb.isDispatchNestScroll && this@FansXAgentWeb.isPageVisible
                }
            }
            params.behavior = appBarBehavior
            abl.layoutParams = params
            // Tells the page when the app bar is fully collapsed ("true") or fully expanded
            // ("false"); offsets in between send nothing. Example: with totalScrollRange 200,
            // offset -200 sends "true", -100 sends nothing, and 0 sends "false".
            abl.addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
                if (abs(verticalOffset) == appBarLayout.totalScrollRange) {
                    callJs("findEntraceShow", "true")
                } else if (verticalOffset == 0) {
                    callJs("findEntraceShow", "false")
                }
            })
        }

        // With an app bar, the web view goes in at index 1 of the parent and uses
        // ScrollingViewBehavior so it sits below the app bar. Without one, it fills a LinearLayout
        // and uses AgentWeb's own web view. Both branches show the same grey "load failed" text
        // when the main frame fails.
        agentWeb = if (appBarLayout != null) {
            val lp = CoordinatorLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            lp.behavior = AppBarLayout.ScrollingViewBehavior()
            AgentWeb.with(baseFragment.parentActivity)
                .setAgentWebParent(parent, 1, lp)
                .useDefaultIndicator(Theme.getColor(Theme.keyIndicator))
                .setWebView(webView)
                .setMainFrameErrorView(TextView(context).apply {
                    text = LocaleController.getString(R.string.nearbyloadFailed)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    setTextColor(Color.GRAY)
                    gravity = Gravity.CENTER
                })
                .createAgentWeb()
                .ready()
                .go(mPageUrl)
        } else {
            AgentWeb.with(baseFragment.parentActivity)
                .setAgentWebParent(
                    parent,
                    LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                .useDefaultIndicator(Theme.getColor(Theme.keyIndicator))
                .setMainFrameErrorView(TextView(context).apply {
                    text = LocaleController.getString(R.string.nearbyloadFailed)
                    setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                    setTextColor(Color.GRAY)
                    gravity = Gravity.CENTER
                })
                .createAgentWeb()
                .ready()
                .go(mPageUrl)
        }

        // Registered after go() starts loading. The page reaches WindowProviderCallback through
        // this object named "Android".
        agentWeb!!.jsInterfaceHolder.addJavaObject(
            "Android",
            FansJsBridge(agentWeb!!, WindowProviderCallback())
        )
    }

    private fun setNestedScroll(isScroll: Boolean) {
        // Only the flag changes; the behavior reads it the next time a nested scroll starts.
        if (isDispatchNestScroll == isScroll) return
        isDispatchNestScroll = isScroll
    }

    /**
     * Hiding the page uses GONE and also detaches the app bar behavior, so the app bar stops
     * reacting to scrolling while the page is not shown.
     */
    fun setPageVisible(visible: Boolean) {
        isPageVisible = visible
        agentWeb?.webCreator?.webParentLayout?.visibility =
            if (visible) View.VISIBLE else View.GONE
        if (visible) enableAppBarScroll() else disableAppBarScroll()
    }

    /**
     * Removes the behavior and expands the app bar at once, without animation, so it is not left
     * collapsed while the page is hidden.
     */
    private fun disableAppBarScroll() {
        if (appBarLayout == null) return
        val params = appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams
        params.behavior = null
        appBarLayout.layoutParams = params
        appBarLayout.setExpanded(true, false)
    }

    /**
     * Does nothing if attachWebView never created a behavior, which happens when there is no app
     * bar.
     */
    private fun enableAppBarScroll() {
        appBarBehavior?.let { behavior ->
            val params = appBarLayout!!.layoutParams as CoordinatorLayout.LayoutParams
            params.behavior = behavior
            appBarLayout.layoutParams = params
        }
    }

    /**
     * Handles the page's action messages. Most branches use the param string as given; some parse
     * it as JSON.
     */
    inner class WindowProviderCallback : WebEngineWindowCallback() {
        var ready: Boolean = false

        override fun doAction(action: String, param: String?) {
            when (action) {
                "appLoaded" -> {
                    // The appLoaded flag makes this setup run only once per instance: the page is
                    // sent the current theme and then asked for its version.
                    if (appLoaded) return
                    appLoaded = true
                    callJs("changeTheme", if (Theme.isCurrentThemeDark()) "dark" else "light")
                    sendVersionRequest()
                }
                "ScanQr" -> {
                    // Runs on the UI thread because presenting a fragment touches views.
                    AndroidUtilities.runOnUIThread {
                        openWeb3Page()
                    }
                }
                "openUrl" -> {
                    if (param != null) {
                        Browser.openUrl(context, Uri.parse(param), true, false, false, false, true)
                    }
                }
                "goBackError" -> {
                }
                "ScreenShot" -> {
                    // Posted to the parent layout so the window flags change on the UI thread; if
                    // no layout is attached, nothing happens.
                    parentLayout?.post { screenShot(param) }
                }
                "OpenWithExternalApp" -> {
                    // Any failure is swallowed, such as a null param or no activity able to handle
                    // the URI.
                    try {
                        baseFragment.parentActivity.startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(param)
                            )
                        )
                    } catch (e: Throwable) {
                    }
                }
                "scrollUp", "scrollDown" -> {
                    // A param of "0" enables app bar coupling; any other value, including null,
                    // disables it. This applies to both action names.
                    if (param == "0") {
                        setNestedScroll(true)
                    } else {
                        setNestedScroll(false)
                    }
                }
                "Copy" -> {
                    val cmb =
                        App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    cmb.setPrimaryClip(ClipData.newPlainText("Text", param))
                }
                "recharge" -> {
                    val order = JsonUtils.fromJson(param, FansOrder::class.java)
                    rechargeCallback?.onRecharge(order)
                }
                "ClearClipboard" -> {
                    // Reads a "delay" entry from the JSON param. Missing, non-numeric or
                    // unparsable input gives 0. The float is truncated by toLong, so a delay of
                    // "2.7" is scheduled as 2.
                    val minute = try {
                        val map = AndroidUtilities.gson.fromJson<HashMap<String, Any>>(param ?: "", HashMap::class.java)
                        map?.get("delay")?.toString()?.toFloatOrNull() ?: 0f
                    } catch (e: Throwable) {
                        0f
                    }
                    WorkScheduler.enqueueDelayed(minute.toLong())
                }
                "requestOAuth" -> {
                    val clientId = param
                    if (clientId != null) {
                        sendOAuthRequest(clientId)
                    }
                }
                "Exit" -> {
                    // Only a FansActivity host closes itself; other hosts ignore "Exit".
                    if (baseFragment is FansActivity) {
                        baseFragment.finishFragment()
                    }
                }
                "ShareText" -> {
                    // Builds the message media from the share JSON and stores the matching short
                    // link in shareLink. Types other than "post" and "broadcaster" are ignored.
                    if (param == null) return

                    val args = Bundle().apply {
                        putBoolean("onlySelect", true)
                        putInt("dialogsType", 3)
                    }

                    var fansMedia: TLRPC.TLParamsObjectAlt? = null
                    val shareData = JsonUtils.fromJson(param, FansShareData::class.java)
                    val type = shareData.type

                    if (type == "post") {
                        val fansPost = TlObjects.FanPostAlt().apply {
                            is_video = shareData.isVideo
                            post_id = shareData.postId.toLong()
                            title = shareData.title
                            first_name = shareData.firstName
                            last_name = shareData.lastName
                            username = shareData.username
                            fans_id = shareData.fansId.toLong()
                            val coverId = shareData.coverId
                            // A post's cover id takes precedence; the file id is used only when
                            // the cover id is an empty string.
                            file_id = if (coverId.isEmpty()) shareData.fileId else coverId
                            is_paid = shareData.isPaid
                        }
                        fansMedia = fansPost
                        shareLink = FansUrlBuilder.buildShortLink("post", shareData.postId)
                    } else if (type == "broadcaster") {
                        val fansProfile = TlObjects.FanProfileAlt().apply {
                            title = shareData.title
                            first_name = shareData.firstName
                            last_name = shareData.lastName
                            username = shareData.username
                            fans_id = shareData.fansId.toLong()
                            file_id = shareData.photoId
                        }
                        fansMedia = fansProfile
                        shareLink = FansUrlBuilder.buildShortLink("user", shareData.fansId)
                    } else {
                        return
                    }

                    // One sheet is kept while it is open and shown again for later requests.
                    // dismissInternal clears the field, so the next share builds a new sheet with
                    // the new media.
                    if (shareDialog == null) {
                        shareDialog =
                            ShareSheet(
                                this@FansXAgentWeb,
                                Ref.ObjectRef<TLRPC.TLParamsObjectAlt?>().apply { element = fansMedia },
                                baseFragment.parentActivity as FragmentActivity
                            )
                    }
                    baseFragment.showDialog(shareDialog)
                }
                "saveImage" -> {
                    // The param is a base64 image, optionally with a data-URI prefix. It is saved
                    // as "fansX_qrcode.jpg", and the page then receives "success" or "failed" as
                    // "responseSaveImage".
                    val bytes = param?.decodeBase64Bitmap()
                    if (bytes != null && saveBitmapToGallery(context, bytes, "fansX_qrcode")) {
                        Toast.makeText(
                            context,
                            LocaleController.getString("PhotoSavedHint", R.string.PhotoSavedHint),
                            Toast.LENGTH_SHORT
                        ).show()
                        parentLayout?.post { notifySaveImageSuccess() }
                    } else {
                        HintController.showHint("ErrorOccurred", R.string.ErrorOccurred, context, 0)
                        parentLayout?.post { notifySaveImageFailed() }
                    }
                }
            }
        }

        override fun getActivity(): Activity {
            return baseFragment.parentActivity
        }

        override fun onReceivedTouchIconUrl(url: String?) {
        }

        private fun notifySaveImageSuccess() {
            this@FansXAgentWeb.callJs("responseSaveImage", "success")
        }

        private fun notifySaveImageFailed() {
            this@FansXAgentWeb.callJs("responseSaveImage", "failed")
        }

        private fun openWeb3Page() {
            val activity = QrScanActivity()
            val bundle = Bundle()
            bundle.putBoolean("fromWeb3", true)
            activity.arguments = bundle
            baseFragment.presentFragment(activity)
        }

        // "enable" allows screenshots, anything else marks the window as secure
        private fun screenShot(param: String?) {
            if (param == "enable") {
                this@FansXAgentWeb.baseFragment.parentActivity.window.clearFlags(
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            } else {
                this@FansXAgentWeb.baseFragment.parentActivity.window.addFlags(
                    WindowManager.LayoutParams.FLAG_SECURE
                )
            }
        }

    }


    /**
     * Sends one message per dialog id, with the shared media attached. Only FanPostAlt and
     * FanProfileAlt media are sent; any other type sends nothing.
     */
    fun sendMediaToDialogs(
        dids: ArrayList<Long>,
        inputMedia: TLRPC.TLParamsObjectAlt
    ) {
        if (inputMedia is TlObjects.FanPostAlt) {
            for (dialogId in dids) {
                val sendRequest = MessagesController.SendMessageRequest()
                sendRequest.dialogId = dialogId
                sendRequest.media = inputMedia
                baseFragment.messagesController.sendMessage(sendRequest)
            }
        }
        if (inputMedia is TlObjects.FanProfileAlt) {
            for (dialogId in dids) {
                val sendRequest = MessagesController.SendMessageRequest()
                sendRequest.dialogId = dialogId
                sendRequest.media = inputMedia
                baseFragment.messagesController.sendMessage(sendRequest)
            }
        }
    }

    /**
     * Share sheet holding the media chosen when it was created. shareRef carries that media to
     * both the link-share path and the send-to-chats path.
     */
    class ShareSheet(
        private val web: FansXAgentWeb,
        private val shareRef: Ref.ObjectRef<TLRPC.TLParamsObjectAlt?>,
        activity: FragmentActivity
    ) : ShareDialog(activity, null, null, false, null, false, true) {

        /**
         * Opens the system chooser with shareLink as plain text. The page is sent
         * "shareLinkSuccess" when the chooser opens, not after a target is picked. The value is
         * the post id for a post and an empty string for a profile.
         */
        override fun onShareLink() {
            val shareIntent = Intent().apply {
                action = Intent.ACTION_SEND
                putExtra(Intent.EXTRA_TEXT, web.shareLink)
                type = "text/plain"
            }
            var copyUrl: String? = ""
            val media = shareRef.element
            if (media is TlObjects.FanPostAlt) {
                copyUrl = media.post_id.toString()
            }
            web.parentLayout?.post {
                web.callJs("shareLinkSuccess", copyUrl)
            }
            val shareIntent2 =
                Intent.createChooser(shareIntent, null)
            web.baseFragment.parentActivity
                .startActivity(shareIntent2)
        }

        /**
         * Collects the selected dialog ids from the sparse array keys and sends the media to each
         * under a loading dialog. It then reports "shareLinkSuccess" the same way onShareLink
         * does.
         */
        override fun onSend(dids: LongSparseArray<TLRPC.Dialog>, flags: Int, error: TLRPC.ErrorInfo?) {
            val size = dids.size()
            val dialogIds = ArrayList<Long>()
            for (i in 0 until size) {
                dialogIds.add(dids.keyAt(i))
            }
            val progressDialog = LoadingDialog(web.baseFragment.parentActivity)
            web.baseFragment.showDialog(progressDialog)
            web.sendMediaToDialogs(
                dialogIds,
                shareRef.element!!
            )
            var copyUrl: String? = ""
            val media = shareRef.element
            if (media is TlObjects.FanPostAlt) {
                copyUrl = media.post_id.toString()
            }
            web.parentLayout?.post {
                web.callJs("shareLinkSuccess", copyUrl)
            }
            progressDialog.dismiss()
        }

        /**
         * Clearing the owner's field here lets the next ShareText request build a fresh sheet.
         */
        override fun dismissInternal() {
            super.dismissInternal()
            web.shareDialog = null
        }
    }

    /**
     * Keeps only the part after the first comma. "data:image/png;base64,AAAA" becomes "AAAA", and
     * a string with no comma is used whole because indexOf returns -1. BitmapFactory returns null
     * when the bytes are not an image.
     */
    fun String.decodeBase64Bitmap(): Bitmap? {
        val base64Str = substring(indexOf(",") + 1)
        val decodedBytes = Base64.decode(base64Str, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(decodedBytes, 0, decodedBytes.size)
    }

    /**
     * Sends the page "responseRecharge" as JSON with result "success" or "failed" and the given
     * trade number.
     */
    fun sendRechargeResult(success: Boolean, msg: String? = null, tradeNo: String) {
        val payResToWeb = FansPayResToWeb()
        if (success) {
            payResToWeb.result = "success"
        } else {
            payResToWeb.result = "failed"
        }
        payResToWeb.tradeNo = tradeNo
        val gson = AndroidUtilities.gson
        callJs("responseRecharge", gson.toJson(payResToWeb))
    }

    /**
     * Sent only while the page is visible. The reply is only logged by onJsResult because the
     * callback is empty.
     */
    private fun sendVersionRequest() {
        if (appLoaded && isPageVisible) {
            callJs("getVersion", null, ValueCallback<String> { })
        }
    }

    // Calls window.fansx.call(action, param) in the loaded page
    fun callJs(action: String, param: String? = null, callback: ValueCallback<String>? = null) {
        FileLog.d("FansWeb jsCall: $action  $param")
        agentWeb?.jsAccessEntrace?.quickCallJs(
            "window.fansx.call",
            ValueCallback { onJsResult(action, callback, it) },
            *arrayOf(action, param)
        )
    }

}
