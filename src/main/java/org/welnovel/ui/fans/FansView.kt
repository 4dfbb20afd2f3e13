/*
 * Hosts a fans web page in an embedded AgentWeb view and runs a two-way bridge between that page
 * and the app. The page reaches native code through an object registered as "Android", and its
 * commands land in WindowProviderCallback.onCommand. Native replies go back through callJs, which
 * calls window.fansx.call in the page with an action name and an optional string payload. Commands
 * cover saving a base64 image to the gallery, QR scanning, the clipboard, opening URLs, screenshot
 * protection, OAuth, sharing posts or profiles, closing the screen and recharges, which go to
 * rechargeListener and are answered later through sendRechargeResult. The appLoaded flag, set by
 * the page's first "appLoaded" command, gates the theme push and the version request.
 */
package org.welnovel.ui.fans

import agent.AgentWeb
import agent.AgentWebConfig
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
import android.view.WindowManager
import android.webkit.ValueCallback
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.collection.LongSparseArray
import app.work.WorkScheduler
import com.jalvivo.mh.webapp_extensions.fragments.JsonUtils
import com.web.browser.App
import kotlin.jvm.internal.Ref
import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.HintController
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MessagesController
import org.welnovel.messenger.R
import org.welnovel.messenger.browser.Browser
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.ActionBar.ActionBarFragment
import org.welnovel.ui.ActionBar.Theme
import org.welnovel.ui.Stories.BaseShareDialog
import org.welnovel.ui.components.dialog.LoadingDialog
import org.welnovel.ui.ptactivities.QrScanActivity

/**
 * A LinearLayout that becomes the AgentWeb parent. baseFragment supplies the activity,
 * connections, messages controller and dialog hosting, and a non-empty link replaces the default
 * auth URL as the start page.
 */
class FansView(
    context: Context,
    val baseFragment: ActionBarFragment,
    var link: String = "") : LinearLayout(context) {

    /**
     * The start page, used when link is empty. reloadUrl and handleVersionResult load this same
     * value, not the page currently shown.
     */
    private var url: String = FansUrlBuilder.buildAuthUrl()

    /**
     * Assigned in init before any method can run, which is why it has no initializer.
     */
    var agentWeb: AgentWeb
    var rechargeListener: RechargeListener? = null
    /**
     * Held while the share dialog is open and cleared in its onDismiss, so the next ShareText
     * after a dismiss builds a fresh dialog.
     */
    private var shareDialog: BaseShareDialog? = null
    /**
     * Set to true only by the first "appLoaded" command and never reset here, so the theme push
     * and version request run once per view.
     */
    var appLoaded = false
    /**
     * Short link of the item being shared. It is rewritten on every ShareText and read by
     * onShareExternal when the user picks an outside app.
     */
    private var shareText = ""

    /**
     * Implemented by the host to start payment for an order sent by the page. The outcome must be
     * passed back through sendRechargeResult.
     */
    interface RechargeListener {

        fun onRecharge(orderInfo: FansOrder)
    }

    /**
     * The order matters: url is settled before go(url) loads it, and the bridge object is added
     * only after the web view exists.
     */
    init {
        if (link.isNotEmpty()) {
            url = link
        }
        AgentWebConfig.debug()
        // The disk cache is cleared each time a view is created, so the page is fetched again
        // rather than served from cache.
        AgentWebConfig.clearDiskCache(context)

        // Builds a web view that fills this layout, with a default progress indicator and a grey
        // centred text shown when the main frame fails to load.
        agentWeb = AgentWeb.with(baseFragment.parentActivity).setAgentWebParent(
            this,
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT)
        ).useDefaultIndicator()
            .setMainFrameErrorView(TextView(context).apply {
                text = LocaleController.getString(R.string.nearbyloadFailed)
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15f)
                setTextColor(Color.GRAY)
                gravity = Gravity.CENTER
            })
            .createAgentWeb()
            .ready()
            .go(url)
        // The page sees this object as window.Android. FansJsBridge receives the AgentWeb and a
        // new WindowProviderCallback.
        agentWeb.jsInterfaceHolder.addJavaObject("Android",
            FansJsBridge(agentWeb, WindowProviderCallback()))
    }

    private fun requestVersion() {
        // The call is dropped, not queued, when the page has not signalled it is loaded or the
        // view is hidden.
        if (appLoaded && visibility == View.VISIBLE) {
            // the reply of the page is not evaluated
            callJs("getVersion", callback = ValueCallback { })
        }
    }

    /**
     * An empty clientId does nothing. The request asks only for the "userinfo" scope. On success
     * the token goes to the page as "responseOAuth", and on error a toast shows the error text.
     * Both run on the UI thread because they touch the web view and UI.
     */
    private fun authorize(clientId: String) {
        if (clientId.isNotEmpty()) {
            val req = PTRPC2.OAuthRequest()
            req.client_id = clientId
            req.scope = mutableListOf("userinfo")
            baseFragment.connectionsManager.requestOAuth(req) { response, error ->
                AndroidUtilities.runOnUIThread {
                    if (error == null) {
                        // Only a non-null error is treated as failure; any other response is cast
                        // straight to PT_oauth2Token.
                        callJs("responseOAuth", (response as PTRPC2.PT_oauth2Token).token)
                    } else {
                        AndroidUtilities.showToast(error.text)
                    }
                }
            }
        }
    }

    /**
     * Runs window.fansx.call(action, data) in the page. The page's return value is logged and then
     * handed to the optional callback.
     */
    fun callJs(action: String, data: String? = null, callback: ValueCallback<String>? = null){
        // OAuth tokens are kept out of the log
        FileLog.d("FansWeb jsCall: $action  ${if (action == "responseOAuth") "<hidden>" else data}")
        agentWeb.jsAccessEntrace.quickCallJs("window.fansx.call", ValueCallback { result ->
            FileLog.d("FansWeb onReceiveValue: $action  $result")
            callback?.onReceiveValue(result)
        }, action, data)
    }

    fun reloadUrl(){
        agentWeb.urlLoader.loadUrl(url)
    }

    /**
     * On Android Q and later the row is inserted into Pictures with IS_PENDING=1, written, and
     * then set to IS_PENDING=0, so other apps see the image only once it is complete. Older
     * versions skip both steps. Returns false if the insert yields no URI or if writing or the
     * update throws.
     */
    fun saveBitmapToGallery(context: Context, bitmap: Bitmap, filename: String): Boolean {
        val contentValues = ContentValues().apply {
            put(MediaStore.MediaColumns.DISPLAY_NAME, "$filename.jpg")
            put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg")
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES)
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }
        }
        val uri =
            context.contentResolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) ?: return false
        try {
            context.contentResolver.openOutputStream(uri).use { outputStream ->
                if (outputStream != null) {
                    // JPEG at quality 90 out of 100.
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                contentValues.put(MediaStore.MediaColumns.IS_PENDING, 0)
                context.contentResolver.update(uri, contentValues, null, null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Sends one message per dialog id. A FanPostAlt fills fanPost, a FanProfileAlt fills
     * fanProfile, and any other type sends nothing.
     */
    fun sendInputMedia(dids: ArrayList<Long>, inputMedia: TLRPC.TLParamsObjectAlt) {
        if (inputMedia is PTRPC2.FanPostAlt) {
            dids.forEach { did ->
                val request = MessagesController.SendMessageRequest()
                request.dialogId = did
                request.fanPost = inputMedia
                baseFragment.messagesController.sendMessageRequest(request)
            }
        }
        if (inputMedia is PTRPC2.FanProfileAlt) {
            dids.forEach { did ->
                val request = MessagesController.SendMessageRequest()
                request.dialogId = did
                request.fanProfile = inputMedia
                baseFragment.messagesController.sendMessageRequest(request)
            }
        }
    }

    fun String.decodeBase64Image(): Bitmap? {
        // Keeps only the text after the first comma, so "data:image/png;base64,<payload>" decodes
        // just the payload. With no comma, indexOf gives -1 and substring(0) keeps the whole
        // string. Returns null when BitmapFactory cannot decode the bytes.
        val base64Data = this.substring(this.indexOf(",") + 1)
        val imageBytes = Base64.decode(base64Data, Base64.DEFAULT)
        return BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
    }

    /**
     * Inner class, so the command handlers can use the view's context, url, callJs, post and
     * baseFragment.
     */
    inner class WindowProviderCallback : WebEngineWindowCallback() {
        var enabled = false

        override fun getActivity(): Activity = baseFragment.parentActivity

        override fun onReceivedTouchIconUrl(url: String?) {

        }

        private fun notifySaveSuccess(fansView: FansView) {
            fansView.callJs("responseSaveImage", "success")
        }

        private fun notifySaveFailed(fansView: FansView) {
            fansView.callJs("responseSaveImage", "failed")
        }

        /**
         * Dispatches on the command name. Unknown names and "goBackError" are ignored.
         */
        override fun onCommand(cmd: String, data: String?) {
            when (cmd) {
                "saveImage" -> {
                    // result stays false when data is null or does not decode to a bitmap, so
                    // those cases take the failure branch below. The toast duration 0 is
                    // Toast.LENGTH_SHORT.
                    var result : Boolean = false
                    val bitmap = data?.decodeBase64Image()
                    if (bitmap != null){
                        result = saveBitmapToGallery(context, bitmap, "fansX_qrcode")
                        if (result){
                            Toast.makeText(context,LocaleController.getString("PhotoSavedHint", R.string.PhotoSavedHint),0).show()
                            // Posted to the view's queue, so the page hears the outcome on the UI
                            // thread after the current work.
                            post {
                                notifySaveSuccess(this@FansView)
                            }
                        }
                    }
                    if (!result){
                        HintController.show("ErrorOccurred", R.string.ErrorOccurred, context, 0)
                        post {
                            notifySaveFailed(this@FansView)
                        }
                    }
                }
                "ScanQr" -> {
                    // Opens the QR scanner with the "fromWeb3" flag, on the UI thread because it
                    // pushes a fragment.
                    AndroidUtilities.runOnUIThread {
                        val dialog: ActionBarFragment = QrScanActivity()
                        val bundle = Bundle()
                        bundle.putBoolean("fromWeb3", true)
                        dialog.arguments = bundle
                        baseFragment.presentFragment(dialog)
                    }
                }
                "Copy" -> {
                    // Copies data as plain text under the label "Text", using the application-wide
                    // context.
                    val clipboardManager =
                        App.instance.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    val clipData = ClipData.newPlainText("Text", data)
                    clipboardManager.setPrimaryClip(clipData)
                }

                "appLoaded" -> {
                    // The guard turns repeated appLoaded signals into no-ops. The first one tells
                    // the page the current theme and then asks for its version.
                    if (!appLoaded) {
                        appLoaded = true
                        callJs("changeTheme", if (Theme.isCurrentThemeDark()) "dark" else "light")
                        requestVersion()
                    }
                }
                "openUrl" ->{
                    if (data != null) {
                        Browser.openUrl(context, Uri.parse(data), true, false, false, false, true)
                    }
                }
                "OpenWithExternalApp" -> {
                    // runCatching swallows failures such as a null data, which Uri.parse rejects,
                    // or no activity able to handle the URI.
                    runCatching {
                        baseFragment.parentActivity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(data)))
                    }
                }
                "goBackError" -> {
                }
                "ScreenShot" -> {
                    // Only the exact value "enable" clears FLAG_SECURE and allows screenshots. Any
                    // other value, including null, sets the flag. The change is posted so the
                    // window is changed on the UI thread.
                    post {
                        if (data == "enable") {
                            baseFragment.parentActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        } else {
                            baseFragment.parentActivity.window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
                        }
                    }
                }
                "requestOAuth" -> {
                    if (data != null) {
                        authorize(data)
                    }
                }
                "ClearClipboard" -> {
                    // data is read as JSON such as {"delay": 1500}. Gson yields 1500.0, which
                    // becomes the string "1500.0", then the float 1500.0, then the long 1500. A
                    // missing, non-numeric or malformed value leaves 0, and the work is enqueued
                    // in every case.
                    var delay: Long = 0
                    runCatching {
                        val temp = AndroidUtilities.gson.fromJson(
                            data ?: "",
                            HashMap::class.java
                        ) as HashMap<String, Any>?
                        delay = temp?.get("delay")
                            ?.toString()
                            ?.toFloatOrNull()?.toLong() ?: 0
                    }
                    WorkScheduler.enqueueDelayed(delay)
                }
                "ShareText" -> {
                    if (data != null) {
                        val args = Bundle().apply {
                            putBoolean("onlySelect", true)
                            putInt("dialogsType", 3)
                        }

                        //创建待发送的数据
                        val inputMedia = Ref.ObjectRef<TLRPC.TLParamsObjectAlt>()

                        // A "post" type builds a FanPostAlt and a "broadcaster" type builds a
                        // FanProfileAlt. Any other type returns without showing a dialog. postId
                        // and fansId go through toLong, which throws on non-numeric text.
                        val shareData = JsonUtils.fromJson(data, FansShareData::class.java)

                        when (shareData.type) {
                            "post" -> {
                                inputMedia.element = PTRPC2.FanPostAlt().apply {
                                    is_video = shareData.isVideo
                                    post_id = shareData.postId.toLong()
                                    title = shareData.title
                                    first_name = shareData.firstName
                                    last_name = shareData.lastName
                                    username = shareData.username
                                    fans_id = shareData.fansId.toLong()
                                    // The cover id is preferred, and fileId is used only when
                                    // coverId is empty.
                                    file_id = shareData.coverId.ifEmpty {
                                        shareData.fileId
                                    }
                                    is_paid = shareData.isPaid
                                }
                                shareText = FansUrlBuilder.buildShortLink("post", shareData.postId)
                            }
                            "broadcaster" -> {
                                inputMedia.element = PTRPC2.FanProfileAlt().apply {
                                    title = shareData.title
                                    first_name = shareData.firstName
                                    last_name = shareData.lastName
                                    username = shareData.username
                                    fans_id = shareData.fansId.toLong()
                                    file_id = shareData.photoId
                                }
                                shareText = FansUrlBuilder.buildShortLink("user", shareData.fansId)
                            }
                            else -> {
                                return
                            }
                        }
                            // A dialog that is still held is reused; otherwise a new one is
                            // created with the callbacks below.
                            val dialog = shareDialog ?: object : BaseShareDialog(
                                baseFragment.parentActivity,
                                null, null,
                                false,
                                null,
                                false,
                                true
                            ) {
                                // Clearing the field lets the next share create a new dialog
                                // instead of reusing this one.
                                override fun onDismiss() {
                                    super.onDismiss()
                                    shareDialog = null
                                }

                                //分享到外部发送事件回调
                                override fun onShareExternal() {

                                    // Shares the short link as plain text through the system
                                    // chooser.
                                    val intent = Intent().apply {
                                        action = Intent.ACTION_SEND
                                        putExtra(Intent.EXTRA_TEXT, shareText)
                                        type = "text/plain"
                                    }

                                    // postId is the post id for posts and stays empty for
                                    // profiles. It is reported as shareLinkSuccess before the
                                    // chooser opens, so it does not confirm that the user finished
                                    // sharing.
                                    val postId = Ref.ObjectRef<String>()
                                    postId.element = ""
                                    inputMedia.element?.let {
                                        if (it is PTRPC2.FanPostAlt){
                                            postId.element = it.post_id.toString()
                                        }
                                    }

                                    post {
                                        notifyShareSuccess(this@FansView, postId)
                                    }
                                    val chooser = Intent.createChooser(intent, null)
                                    baseFragment.parentActivity.startActivity(chooser)

                                }

                                //内部选择发送回调
                                override fun onSend(
                                    dids: LongSparseArray<TLRPC.Dialog>,
                                    mode: Int,
                                    topic: TLRPC.Topic?
                                ) {


                                    // The keys of the selected entries are the dialog ids to send
                                    // to.
                                    val dialogs = ArrayList<Long>()

                                    for (i in 0 until dids.size()) {
                                        dialogs.add(dids.keyAt(i))
                                    }

                                    // The loading dialog is shown only while sendInputMedia runs
                                    // and is dismissed as soon as it returns.
                                    val progressDialog = LoadingDialog(baseFragment.parentActivity)
                                    baseFragment.showDialog(progressDialog)
                                    //构建分享媒体
                                    sendInputMedia(dialogs, inputMedia.element)


                                    val postId = Ref.ObjectRef<String>()
                                    postId.element = ""
                                    inputMedia.element?.let {
                                        if (it is PTRPC2.FanPostAlt){
                                            postId.element = it.post_id.toString()
                                        }
                                    }

                                    post {
                                        notifyShareSuccess(this@FansView, postId)
                                    }
                                    progressDialog.dismiss()
                                }
                            }
                        shareDialog = dialog
                        baseFragment.showDialog(dialog)
                    }

                }
                "Exit" ->{
                    // Closes the screen only when the host is a FansActivity; otherwise the
                    // command is ignored.
                    if (baseFragment is FansActivity){
                        baseFragment.finishFragment()
                    }
                }
                "recharge" ->{
                    // The order JSON goes to the listener. With no listener set nothing happens,
                    // and the page gets no reply.
                    val orderInfo = JsonUtils.fromJson(data, FansOrder::class.java)
                    rechargeListener?.onRecharge(orderInfo)
                }
            }
        }

        private fun notifyShareSuccess(fansView: FansView, id: Ref.ObjectRef<String>) {
            // Passes the post id, or an empty string for profiles.
            fansView.callJs("shareLinkSuccess", id.element)
        }
    }

    /**
     * Expects the page's reply as a quoted JSON string such as "{\"version\":3}". Stripping the
     * outer quotes and the backslashes gives {"version":3}, which Gson reads as 3.0 and which
     * becomes 3. If that is below serverConfig.fansWebVersion, the cache is cleared and the start
     * URL reloaded, and any parse failure does the same.
     */
    private fun handleVersionResult(result: String) {
        runCatching {
            var temp = result.substring(1, result.length - 1)
            temp = temp.replace("\\", "")

            val version = (AndroidUtilities.gson.fromJson(
                temp,
                HashMap::class.java
            )["version"] as Double).toInt()
            if (version < baseFragment.serverConfig.fansWebVersion) {
                AgentWebConfig.clearDiskCache(this.context)
                agentWeb.urlLoader.loadUrl(url)
            }
        }.onFailure {
            AgentWebConfig.clearDiskCache(this.context)
            agentWeb.urlLoader.loadUrl(url)
        }
    }

    /**
     * true maps to "success" and false to "failed". This is sent with tradeNo as JSON to the
     * page's "responseRecharge" action.
     */
    fun sendRechargeResult(result: Boolean, message: String? = null, tradeNo: String) {
        val fansPayRes = FansPayResToWeb()
        if(result){
            fansPayRes.result = "success"
        }else{
            fansPayRes.result = "failed"
        }
        fansPayRes.tradeNo = tradeNo
        callJs("responseRecharge", AndroidUtilities.gson.toJson(fansPayRes))
    }

}
