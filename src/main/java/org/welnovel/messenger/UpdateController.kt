/*
 * Checks for a newer app version and downloads the APK with a progress notification. checkUpdate
 * fetches the encrypted version reply on an I/O thread and decodes it with ResponseParser. The
 * result goes on the main thread to UpdateCallback, or to ErrorHandler on failure.
 * checkProtocolUpdate asks through ConnectionsManager and posts to NotificationCenter directly.
 * startDownload wires a listener into a DownloadTask, which reuses, resumes or restarts the local
 * file and feeds a throttled progress notification. A non-null notificationBuilder marks a running
 * download and blocks new downloads and protocol checks, while isDownloading blocks checkUpdate.
 */
package org.welnovel.messenger

import android.annotation.SuppressLint
import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.AsyncTask
import android.os.Build

import androidx.core.app.NotificationCompat

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL

import okhttp3.Request
import okhttp3.Response

import org.json.JSONObject
import org.welnovel.messenger.okhttp.HttpParams
import org.welnovel.messenger.okhttp.HttpRequestMethod
import org.welnovel.messenger.okhttp.OkHttpUtils
import org.welnovel.messenger.okhttp.builder.HttpRequestBuilder
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlObjects
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.moment.messenger.FileUtils
import org.welnovel.logstatistic.LogUtils

class UpdateController {

    /**
     * These flags are shared by every caller, and ResponseParser sets updateReady on the I/O
     * thread and reads it back at once.
     */
    companion object {
        const val SUCCESS = 1
        const val FAILED = 0
        const val CANCELLED = 2
        const val NOTIFICATION_ID = 1000

        fun getInstance3(): UpdateController = InstanceHolder.instance
        fun isNeedUpdate(): Boolean = needUpdate
        fun isUpdateReady(): Boolean = updateReady
        fun setNeedUpdate(need: Boolean) {
            needUpdate = need
        }

        fun setUpdateReady(ready: Boolean) {
            updateReady = ready
        }

        private var needUpdate: Boolean = false
        private var updateReady: Boolean = false
    }

    private object InstanceHolder {
        val instance = UpdateController()
    }

    /**
     * Progress notifications are built and posted on this thread rather than on the thread calling
     * onProgress.
     */
    private val updateQueue = DispatchThread("updateQueue")
    private var lastNotifyTime: Long = 0
    /**
     * Non-null from showDownloadNotification until handleDownloadResult; startDownload,
     * downloadApk and checkProtocolUpdate return early while it is set.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Set true in onPreExecute and false when the task ends; checkUpdate refuses to run while it
     * is true.
     */
    private var isDownloading: Boolean = false

    interface DownloadListener {
        fun onStart()
        fun onFinish(integer: Int?, fileName: String)
        fun onProgress(progress: Float)
    }

    /**
     * Lets at most one update through per second: calls at 0 ms, 400 ms and 1200 ms after a pass
     * post only the first and third. The first call always passes, since lastNotifyTime starts at
     * 0.
     */
    private fun notifyProgressThrottled(value: Float) {
        val now = System.currentTimeMillis()
        if (now - lastNotifyTime < 1000) return
        lastNotifyTime = System.currentTimeMillis()

        updateQueue.postNow { updateProgressNotification(value) }
    }

    /**
     * The value is already a percentage; toInt truncates, so 57.9 shows as 57%. Once the builder
     * is cleared after a finished download, late updates do nothing.
     */
    private fun updateProgressNotification(value: Float) {
        notificationBuilder?.let { builder ->
            val progress = value.toInt()
            builder.setProgress(100, progress, false)
            builder.setContentText("$progress%")

            notificationManager?.notify(NOTIFICATION_ID, builder.build())
        }
    }

    /**
     * Runs inside Observable.create on the I/O scheduler. Any failure, including one while
     * building the request, reaches ErrorHandler as a new Throwable carrying only the message.
     */
    private fun fetchVersionInfo(emitter: ObservableEmitter<ByteArray>) {
        try {
            val url = ApiConfig.getInstance().checkUrl
            val request = buildUpdateRequest(url)
            val call = OkHttpUtils.getInstance().okHttpClient.newCall(request)
            val response = call.execute()
            writeResponse(response, emitter)
        } catch (e: Exception) {
            e.printStackTrace()
            emitter.onError(Throwable(e.message))
        }
    }

    /**
     * Sends platform, channel, ABI, a fixed build number and the installed version name as a JSON
     * POST. getPackageInfo throws if the package name is not found, and fetchVersionInfo turns
     * that into onError.
     */
    private fun buildUpdateRequest(url: String): Request {
        val requestBuilder = HttpRequestBuilder().apply{
            setRequestMethod(HttpRequestMethod.POSTJSON)
            setRequestUrl(url)

            val formParams = HttpParams().apply {
                val contextHolder = ApplicationLoader.contextHolder
                val pm = contextHolder.context.packageManager

                put("ForceUpdate", true)
                put("Platform", "Android")
                put("Channel", LogUtils.getChannel())
                put("BuildVersion", 13933)
                put("abi", AndroidUtilities.getCpuAbi())
                put("Version", pm.getPackageInfo(contextHolder.context.packageName, 0).versionName)
            }
            val body = formParams

            setRequestParams(body)
        }

        return OkHttpUtils.post(requestBuilder).build()
    }

    /**
     * Clearing the builder first reopens the download guards whatever the result. FAILED removes
     * the notification, SUCCESS also posts apkDownloadSuccess with the file name, and any other
     * code only clears the builder.
     */
    private fun handleDownloadResult(integer: Int?, fileName:String) {
      notificationBuilder = null
    when (integer) {
      FAILED -> notificationManager?.cancel(NOTIFICATION_ID)
      SUCCESS -> {
          notificationManager?.cancel(NOTIFICATION_ID)
          NotificationCenter.getInstance().postNotificationName(NotificationCenter.apkDownloadSuccess,fileName)
      }
    }
    }

    /**
     * A non-2xx reply is closed and reported with code and message joined directly, so 404 with
     * Not Found gives 404Not Found.
     */
    private fun writeResponse(response: Response, emitter: ObservableEmitter<ByteArray>) {
        if (response.isSuccessful) {
            val source = response.body()!!
            emitter.onNext(source.bytes())

        } else {
            response.close()
            emitter.onError(Throwable("${response.code()}${response.message()}"))
        }
    }

    /**
     * Takes the URL as its only parameter, publishes a 0..1 fraction as progress and returns one
     * of the state codes.
     */
    private inner class DownloadTask(val listener: DownloadListener?, val fileName: String) : AsyncTask<String, Float, Int>() {

        /**
         * Opens a connection only to read Content-Length. HttpURLConnection gives -1 when the
         * header is absent and any exception gives 0; both fail the contentLength > 0 check in
         * doInBackground.
         */
        private fun fetchContentLength(url: String): Int {
            var connection: HttpURLConnection? = null
            try {
                val u = URL(url)
                connection = u.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = 30000

                return connection.contentLength
            } catch (e: Exception) {
                return 0
            } finally {
                connection?.disconnect()
            }
        }

        // Compares the first bytes of the local file with the same range on the server
         fun isSameContent(url: String,file: File):Boolean {
            val len = file.length()
            if (len > 1024 * 1024) {
                // Inside this branch the file exceeds 1 MiB (1,048,576 bytes), so readLen is
                // always 500. Files of 1 MiB or less skip the comparison and return false.
                val readLen = if (file.length() > 500) 500 else file.length().toInt()
                val file1 = ByteArray(readLen)
                val file2 = ByteArray(readLen)
                var connection:HttpURLConnection? = null
                try {
                    val fis =  FileInputStream(file)
                    fis.use { it.read(file1) }
                    val u = URL(url)
                    connection = u.openConnection() as HttpURLConnection
                    connection.connectTimeout = 30000
                    connection.readTimeout = 30000
                    connection.setRequestProperty("Range", "bytes=" + 0 + "-" + readLen)
                    // 206 Partial Content shows the server honoured Range; any other code falls
                    // through to false.
                    if (206 == connection.responseCode) {
                        val inputStream = connection.inputStream
                        inputStream.read(file2)
                        inputStream.close()

                        return file1.contentEquals(file2)
                    }

                } catch (e: Exception) {
                    FileLog.e(e)
                } finally {
                    connection?.disconnect()
                }
            }
            return false
         }

        /**
         * Runs on the background thread and decides whether to reuse, resume or restart the APK
         * file.
         */
        override fun doInBackground(vararg strings: String): Int {
            val url = strings[0]

            val file = FileUtils.getApkFile(fileName)
            val contentLength = fetchContentLength(url)

            return if(file.exists()){
                // A file whose length matches a known server length counts as complete: with
                // 10,000,000 bytes on both sides, SUCCESS is returned without fetching the body.
                if (contentLength > 0 && file.length() == contentLength.toLong()) {
                    setDownloading(false)
                    UpdateController.SUCCESS
                }else {
                    // A partial file is kept for resuming only if its first bytes match the
                    // server's; otherwise the APK directory is cleared and the download starts
                    // over.
                    if(!isSameContent(url, file)){
                        FileUtils.clearApkDir()
                    }
                    downloadFile(url, file, contentLength)
                }
            }else {
                FileUtils.clearApkDir()
                downloadFile(url, file, contentLength)
            }
        }

        /**
         * Writes into targetFile, appending from its current length when it already holds bytes,
         * and returns the final state code.
         */
        fun downloadFile(url: String, targetFile: File, length: Int): Int {
            var contentLength = length
            // Opening in rw mode creates the file if it is absent, so resuming below depends only
            // on its length.
            val stream = RandomAccessFile(targetFile, "rw")
            var connection: HttpURLConnection? = null
            // 0 equals FAILED, so the result stays FAILED unless the read loop completes or a
            // resume is refused.
            var state = 0
            try {
                val u = URL(url)
                connection = u.openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = 30000

                val isResume = targetFile.exists() && targetFile.length() > 0L

                if (isResume) {
                    // Asks for bytes from the current length to the end: a file holding 3,000
                    // bytes requests bytes=3000-.
                    connection.setRequestProperty("Range", "bytes=" + targetFile.length() + "-")
                }

                val buf = ByteArray(4096)
                var bytesReadd: Int
                var downloadedBytes: Long

                // HttpURLConnection reports -1 for an unknown length; in that case the length from
                // this connection's headers is used instead.
                if (contentLength < 0) {
                    contentLength = connection.contentLength
                }
                // Read as (isResume and 206) or not isResume. A fresh download accepts any
                // response, while a resume proceeds only on a partial body.
                if (isResume && 206 == connection.responseCode || !isResume) {
                    downloadedBytes = targetFile.length()
                    // Seeking to the existing length appends after the partial data; for a fresh
                    // file the position is 0.
                    stream.seek(downloadedBytes)

                    while ((connection.inputStream.read(buf)).also { bytesReadd = it } != -1) {
                        downloadedBytes += bytesReadd.toLong()
                        stream.write(buf, 0, bytesReadd)
                        // Progress is a fraction of the full length: 5,000,000 of 10,000,000 bytes
                        // publishes 0.5, which onProgressUpdate turns into 50.
                        publishProgress(1f * downloadedBytes / contentLength)
                    }
                    state = SUCCESS
                }
                // The server ignored the range request, so the partial file cannot be resumed
                if (isResume && 206 != connection.responseCode) {
                    state = CANCELLED
                }
            } catch (e: Exception) {
                // state stays FAILED and is handled below
            } finally {
                stream.close()
                connection?.disconnect()
            }
            // CANCELLED clears the directory and downloads again through a recursive call, whose
            // result replaces state.
            if (state == CANCELLED) {
                FileUtils.clearApkDir()
                state = downloadFile(url, targetFile, contentLength)
            } else if (state == FAILED) {
                FileUtils.clearApkDir()
                FileLog.v("Apk download failed, " + url)
            }

            return state
        }

        /**
         * Runs on the main thread after doInBackground. The listener receives SUCCESS, FAILED or
         * CANCELLED along with the file name.
         */
        override fun onPostExecute(integer: Int?) {
            super.onPostExecute(integer)
            setDownloading(false)
            listener?.onFinish(integer,fileName)
        }

        /**
         * Scales the 0..1 fraction to a percentage before handing it to the listener.
         */
        override fun onProgressUpdate(vararg values: Float?) {
            super.onProgressUpdate(*values)
            listener?.onProgress(values[0]!! * 100)
        }

        /**
         * Runs on the main thread before the background work, so isDownloading is set and the
         * notification is created before any progress arrives.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            setDownloading(true)
            listener?.onStart()
        }
    }

    fun setDownloading(isDownloading:Boolean) {
        this.isDownloading = isDownloading
    }

    /**
     * Does nothing for a null activity, and a null url throws. Otherwise the listener routes
     * start, progress and finish into the notification methods.
     */
    fun startDownload(activity: Activity?, url: String?){
        if (notificationBuilder != null) return

        if(activity != null){
            val listener = object :DownloadListener {
                override fun onStart() {
                    showDownloadNotification(activity)
                }
                override fun onFinish(integer: Int?, fileName: String) {
                    handleDownloadResult(integer,fileName)
                }
                override fun onProgress(progress: Float) {
                    notifyProgressThrottled(progress)
                }
            }
            downloadApk(listener,url!!)
        }
    }


    fun downloadApk(downloadListener: DownloadListener, url: String) {
        if (notificationBuilder != null) return
        // The file name is the last path segment, so a/b/app.apk is saved as app.apk.
        val fileName = url.split("/").last()
        val task = DownloadTask(downloadListener,fileName)
       task.execute(url)
    }

    /**
     * Because observeOn comes after map, ResponseParser decrypts and parses on the I/O thread.
     * Only the callback or ErrorHandler runs on the main thread, and the check is refused with a
     * toast while a download runs.
     */
    @SuppressLint("CheckResult")
    fun checkUpdate(isInit: Boolean) {
        if (isDownloading) {
            FileLog.d("apk downloading, checkUpdate return")
            AndroidUtilities.showToast(LocaleController.getString("pt_apk_downloading", R.string.pt_apk_downloading))
            return
        }
        Observable.create<ByteArray> { emitter ->

            fetchVersionInfo(emitter)

        }.subscribeOn(Schedulers.io())
                .map(ResponseParser)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(UpdateCallback(isInit), ErrorHandler)
    }

    fun isDownloading(): Boolean {
        return isDownloading
    }

    /**
     * Creates the low-importance download channel on Android O and later, then shows the
     * notification at 0%. A null activity leaves everything unchanged.
     */
    fun showDownloadNotification(activity: Activity?) {
        val context = activity ?: return

        if (notificationManager == null) {
            notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        }

        notificationBuilder = NotificationCompat.Builder(context, "download")
        val channelId = "download"
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(channelId,
                    "Acme update",
                    NotificationManager.IMPORTANCE_LOW)
            notificationManager?.createNotificationChannel(channel)
        }
        notificationBuilder?.setChannelId(channelId)
        notificationBuilder?.setContentTitle(LocaleController.getString("Downloading", R.string.Downloading))
                ?.setContentText("0%")
                ?.setSmallIcon(R.drawable.notification)
        notificationBuilder?.setProgress(100,0,false)

        val builder = notificationBuilder
        val manager = notificationManager

        if (builder != null && manager != null) {
            manager.notify(NOTIFICATION_ID, builder.build())
        }

    }

    /**
     * Sends the same version details over ConnectionsManager instead of HTTP. It is skipped when
     * ProtocolUpdateConfig is disabled or while a download notification exists.
     */
    fun checkProtocolUpdate() {
        if (!ProtocolUpdateConfig.isEnabled()) return
        if (notificationBuilder != null) return

        FileLog.d("protocolUpdate ")

        val req = TlObjects.SourceInfo()
        try {
            val contextHolder = ApplicationLoader.contextHolder
            val pm = contextHolder.context.packageManager

            val json = JSONObject()

            json.put("ForceUpdate", false)
            json.put("Platform", "Android")
            json.put("Channel", "043")
            json.put("romChannel", LogUtils.getChannel())
            json.put("BuildVersion", 13933)
            json.put("abi", AndroidUtilities.getCpuAbi())
            json.put("Version", pm.getPackageInfo(contextHolder.context.packageName, 0).versionName)

            req.source = json.toString()

            val i = ConnectionsManager.getInstance()
            i.sendRequest(req, { response, error ->
                handleProtocolResponse(response, error)
            }, 9)

        } catch (e: Exception) {
            e.printStackTrace()
            FileLog.d("update connnect " + e.message)
        }

    }
    private fun handleProtocolResponse(response: TLObject?, error: TLRPC.RpcError?) {
        if (response is TlObjects.RichMessage && error == null) {
            // The text is split on asterisks with trailing empty parts dropped, so Fixes*Speed*
            // becomes Fixes and Speed on two lines.
            val des = response.text.split(Regex("\\*")).dropLastWhile { it.isEmpty() }.joinToString("\n")
            val updateMsg = UpdateMessage(true, des, response.version, response.url, response.popup)

            // No UpdateCallback is involved here, so the result is posted whatever the caller, and
            // updateReady is set on the UI thread.
            AndroidUtilities.runOnUIThread {
                updateReady = true
                NotificationCenter.getInstance().postNotificationName(NotificationCenter.checkUpdateResult, updateMsg)
            }
        }else if (error != null) {
            FileLog.d("autocheckupdate error ${error.code}-" + error.text)
        }
    }

    /**
     * ResponseParser always passes false for isForceUpdate, while handleProtocolResponse passes
     * the reply's popup flag.
     */
    class UpdateMessage {

        var isUpdate = false
        var des: String
        var versionName: String
        var url: String
        var isForceUpdate = false

        /**
         * Used for no-update results; the text fields become empty strings rather than null.
         */
        constructor(isUpdate: Boolean) {
            this.isUpdate = isUpdate
            this.des = ""
            this.versionName = ""
            this.url = ""
        }

        constructor(isUpdate: Boolean, des: String, versionName: String, url: String, isForceUpdate: Boolean) {
            this.isUpdate = isUpdate
            this.des = des
            this.versionName = versionName
            this.url = url
            this.isForceUpdate = isForceUpdate
        }
    }
}
