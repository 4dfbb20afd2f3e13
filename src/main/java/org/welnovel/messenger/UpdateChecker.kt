/*
 * Checks a server for a newer app version and downloads the APK with resume support, showing
 * progress in a notification. checkUpdate posts an encrypted request on an IO thread, decodes the
 * reply into an UpdateMessage and broadcasts it through NotificationCenter on the main thread.
 * Downloads run in DownloadTask, an AsyncTask whose callbacks drive a DownloadListener.
 * startDownload wires that listener to createNotification, updateProgress and handleDownloadState.
 * The downloading flag and the presence of notificationBuilder are the shared state that keeps a
 * second check or download from starting while one is running.
 */
package org.welnovel.messenger

import android.app.Activity
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.AsyncTask
import android.os.Build
import androidx.core.app.NotificationCompat
import android.annotation.SuppressLint
import com.google.gson.Gson
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import okhttp3.Request
import okhttp3.Response
import org.welnovel.messenger.okhttp.HttpRequestMethod
import org.welnovel.messenger.okhttp.HttpParams
import org.welnovel.messenger.okhttp.OkHttpUtils
import org.welnovel.messenger.okhttp.builder.HttpRequestBuilder
import org.welnovel.logstatistic.LogUtils
import org.welnovel.tgnet.TLObject
import org.welnovel.tgnet.TLRPC
import org.welnovel.tgnet.TlTypes
import org.welnovel.ui.moment.ApiConfig
import org.welnovel.ui.moment.messenger.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.RandomAccessFile
import java.net.HttpURLConnection
import java.net.URL

class UpdateChecker {

    /**
     * Notification updates are posted to this thread instead of running on the caller's thread.
     */
    private val updateQueue = DispatchQueueThread("updateQueue")
    /**
     * Time of the last accepted progress update, used by updateProgress to throttle notification
     * refreshes.
     */
    private var lastProgressTime = 0L

    /**
     * Set in onPreExecute and cleared in onPostExecute, or earlier when the file is already
     * complete. While it is true, checkUpdate refuses to run.
     */
    var downloading = false
    private var notificationManager: NotificationManager? = null
    private var notificationBuilder: NotificationCompat.Builder? = null

    companion object {
        val instance2: UpdateChecker
            get() = InstanceHolder.updateChecker
        /**
         * STATE_FAILED is also the default result of downloadFile, so any exception during the
         * transfer ends in this state.
         */
        const val STATE_FAILED = 0
        const val STATE_DOWNLOADED = 1
        const val STATE_RETRY = 2

        const val NOTIFICATION_ID = 1000

        /**
         * Set from the decoded check response and by notifyUpdateAvailable.
         */
        var updateAvailable = false
        var forceUpdate = false
    }

    /**
     * The holder object is initialised on first access, so the single UpdateChecker is created
     * lazily when instance2 is first read.
     */
    private object InstanceHolder {
        val updateChecker = UpdateChecker()
    }

    /**
     * params[0] is the APK URL; progress is published as a fraction from 0 to 1 and the result is
     * one of the STATE_ constants.
     */
    private inner class DownloadTask(val listener: DownloadListener?, val fileName: String) : AsyncTask<String, Float, Int>() {

        /**
         * A complete existing file is reused without a transfer. A partial one is resumed only if
         * its start matches the server copy; otherwise the directory is cleared first. For
         * example, a local file of 5,000,000 bytes with a server length of 8,000,000 and matching
         * first bytes resumes from byte 5,000,000.
         */
        override fun doInBackground(vararg params: String): Int {
            var fileSize: Int
            val url = params[0]
            var state: Int = 0
            val targetFile = FileUtils.getApkFile(fileName)
            fileSize = fetchContentLength(url)
            if (targetFile.exists()) {
                if (fileSize > 0 && targetFile.length() == fileSize.toLong()) {
                    downloading = false
                    state = STATE_DOWNLOADED
                } else {
                    if (!isPartialMatch(url, targetFile)) {
                        FileUtils.clearApkDir()
                    }
                    state = downloadFile(url, targetFile, fileSize)
                }
            } else {
                FileUtils.clearApkDir()
                state = downloadFile(url, targetFile, fileSize)
            }
            return state
        }

        /**
         * contentLength is -1 when the server sends no length, and the method returns 0 when
         * connecting throws, so callers treat only positive values as a known size.
         */
        private fun fetchContentLength(url: String?): Int {
            var fileSize = 0
            var connection: HttpURLConnection? = null
            try {
                connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = 30000
                fileSize = connection.contentLength
            } catch (ignored: Exception) {
            } finally {
                connection?.disconnect()
            }
            return fileSize
        }

        // Compares the first bytes of a partly downloaded file with the same range on the server
        fun isPartialMatch(url: String, targetFile: File): Boolean {
            // Files of 1 MiB or less never count as a match, so the caller clears them and starts
            // over; above that size previewSize is always 500.
            val fileSize = targetFile.length()
            if (fileSize <= 1024*1024) return false
            val previewSize = if (targetFile.length() > 500) 500 else targetFile.length().toInt()
            val localPreview = ByteArray(previewSize)
            val remotePreview = ByteArray(previewSize)
            var partialSame = false
            var connection: HttpURLConnection? = null
            try {
                FileInputStream(targetFile).use { it.read(localPreview) }
                connection = URL(url).openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = 30000
                connection.setRequestProperty("Range", "bytes=0-$previewSize")
                // Only a 206 reply is compared, so a server that ignores Range makes the method
                // return false.
                if (connection.responseCode == HttpURLConnection.HTTP_PARTIAL) {
                    connection.inputStream.read(remotePreview)
                    connection.inputStream.close()
                    partialSame = localPreview.contentEquals(remotePreview)
                }
            } catch (ignored: Exception) {
            } finally {
                connection?.disconnect()
            }
            return partialSame
        }

        fun downloadFile(urlString: String, targetFile: File, fileSize: Int): Int {
            var result = 0
            // Mode "rw" creates the file if it is missing, so the exists() check below is always
            // true and resuming depends only on length > 0.
            val randomAccessFile = RandomAccessFile(targetFile, "rw")
            var connection: HttpURLConnection? = null
            try {
                connection = URL(urlString).openConnection() as HttpURLConnection
                connection.connectTimeout = 30000
                connection.readTimeout = 30000
                // Resume from the end of an existing file when the server supports ranges
                val resume = targetFile.exists() && targetFile.length() > 0
                if (resume) connection.setRequestProperty("Range", "bytes=${targetFile.length()}-")
                val buffer = ByteArray(1024 * 4)
                // A fresh download accepts whatever response arrives, while a resumed one proceeds
                // only on 206 Partial Content.
                if ((resume && connection.responseCode == HttpURLConnection.HTTP_PARTIAL) || !resume) {
                    var downloaded = targetFile.length()
                    // Writing starts at the current length, so resumed bytes follow the existing
                    // ones; a fresh file starts at 0.
                    randomAccessFile.seek(downloaded)
                    while (true) {
                        val len = connection.inputStream.read(buffer)
                        if (len == -1) {
                            result = STATE_DOWNLOADED
                            break
                        }
                        downloaded += len
                        randomAccessFile.write(buffer, 0, len)
                        // Fraction of the full size, e.g. 2,621,440 of 10,485,760 bytes gives
                        // 0.25.
                        publishProgress((downloaded * 1.0f / fileSize))
                    }
                }
                // The server ignored the Range header, so the partial file cannot be extended and
                // the download restarts.
                if ((resume && connection.responseCode != HttpURLConnection.HTTP_PARTIAL)) {
                    result = STATE_RETRY
                }
            } catch (ignored: Exception) {
            } finally {
                randomAccessFile.close()
                connection?.disconnect()
            }
            // On retry the directory is cleared and the method calls itself; the state it returns
            // replaces this one.
            if (result == STATE_RETRY) {
                FileUtils.clearApkDir()
                result = downloadFile(urlString, targetFile, fileSize)
            } else if (result == STATE_FAILED) {
                FileUtils.clearApkDir()
                FileLog.e("Apk download failed, $urlString")
            }
            return result
        }

        override fun onProgressUpdate(vararg values: Float?) {
            super.onProgressUpdate(*values)
            // Converts the fraction to a percentage, e.g. 0.25 becomes 25.
            listener?.onProgress(values[0]!! * 100)
        }

        override fun onPostExecute(result: Int?) {
            super.onPostExecute(result)
            // Runs on the main thread after doInBackground and releases the guard that checkUpdate
            // checks.
            downloading = false
            listener?.onFinished(result, fileName)
        }

        override fun onPreExecute() {
            super.onPreExecute()
            downloading = true
            listener?.onStart()
        }
    }

    interface DownloadListener {
        fun onProgress(progress: Float)

        fun onStart()

        fun onFinished(result: Int?, fileName: String)
    }

    private fun updateProgress(f: Float) {
        // At most one notification refresh per second is accepted. An update arriving 400 ms after
        // the last one is dropped, and the percentage is truncated, so 25.9 shows as "25%".
        if (System.currentTimeMillis() - lastProgressTime < 1000) return
        lastProgressTime = System.currentTimeMillis()
        updateQueue.post {
            notificationBuilder?.let {
                val p = f.toInt()
                it.setProgress(100, p, false)
                it.setContentText("$p%")
                notificationManager?.notify(NOTIFICATION_ID, it.build())
            }
        }
    }

    @SuppressLint("CheckResult")
    fun checkUpdate(userRequested: Boolean) {
        if (downloading) {
            FileLog.d("apk downloading, checkUpdate return")
            AndroidUtilities.showToast(LocaleController.getString("pt_apk_downloading", R.string.pt_apk_downloading))
            return
        }
        Observable.create<ByteArray> { emitter ->
            try {
                val url = ApiConfig.getInstance().checkUrl
                val request = buildUpdateRequest(url)

                val response = OkHttpUtils.getInstance().okHttpClient.newCall(request).execute()
                emitResponse(response, emitter)
            } catch (e: Exception) {
                e.printStackTrace()
                // Exceptions from building or executing the request, including package lookup, are
                // turned into stream errors that reach onUpdateRequestError.
                emitter.onError(Throwable(e.message))
            }
        }
                .subscribeOn(Schedulers.io())
                .map { response -> decodeUpdateInfo(response) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ updateMsg -> notifyUpdateResult(userRequested, updateMsg) }
                        , { throwable -> onUpdateRequestError(throwable) }
                )
    }

    /**
     * Does nothing without an activity. The NotificationManager is obtained once and reused, but a
     * new builder starting at 0% replaces any previous one.
     */
    fun createNotification(parentActivity: Activity?) {
        if (parentActivity != null) {
            if (notificationManager == null) {
                notificationManager = parentActivity.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            }
            notificationBuilder = NotificationCompat.Builder(parentActivity, "download")
            // From API 26 a notification must belong to a channel, so the "download" channel is
            // created there at low importance.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val channel = NotificationChannel("download", "Potato update", NotificationManager.IMPORTANCE_LOW)
                notificationManager?.createNotificationChannel(channel)
            }
            notificationBuilder?.setChannelId("download")
            notificationBuilder
                    ?.setContentTitle(LocaleController.getString("Downloading", R.string.Downloading))
                    ?.setContentText("0%")
                    ?.setSmallIcon(R.drawable.notification)
            notificationBuilder?.setProgress(100, 0, false)
            notificationBuilder?.let { notificationManager?.notify(NOTIFICATION_ID, it.build()) }
        }
    }

    fun startDownload(parentActivity: Activity?, url: String?) {
        // A non-null builder means a download is in progress, because it is set in onStart and
        // cleared in handleDownloadState.
        if (notificationBuilder != null) return
        if (parentActivity != null) {
            download(object : DownloadListener {
                override fun onProgress(progress: Float) = updateProgress(progress)

                override fun onStart() = createNotification(parentActivity)

                override fun onFinished(result: Int?, fileName: String) = handleDownloadState(result, fileName)
            }, url!!)
        }
    }

    fun download(downloadListener: DownloadListener, url: String) {

    }

    private fun handleDownloadState(result: Int?, fileName: String?) {
        // Clearing the builder lets the next startDownload proceed, and it also makes pending
        // queued progress updates do nothing.
        notificationBuilder = null
        if (result == STATE_FAILED) {
            notificationManager?.cancel(NOTIFICATION_ID)
        } else if (result == STATE_DOWNLOADED) {
            notificationManager?.cancel(NOTIFICATION_ID)
            // Listeners of apkDownloaded receive the file name passed to DownloadTask.
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.apkDownloaded, fileName)
        }
    }

    /**
     * The secondary constructor builds the "no update" result with empty texts and no forced
     * update.
     */
    class UpdateMessage(var isUpdate: Boolean, var des: String, var versionName: String, var url: String, var isForceUpdate: Boolean) {
        constructor(isUpdate: Boolean) : this(isUpdate, "", "", "", false)
    }

    fun reset() {

    }

    private fun emitResponse(response: Response, emitter: ObservableEmitter<ByteArray>) {
        if (response.isSuccessful) {
            val response = response.body()
            // ResponseBody.bytes() reads the whole body and closes it.
            emitter.onNext(response!!.bytes())
        } else {
            response.close()
            // The error text joins code and message without a separator, e.g. "404Not Found".
            emitter.onError(Throwable(response.code().toString() + response.message()))
        }
    }

    /**
     * Builds a POST request whose parameters identify platform, channel, build number, CPU ABI and
     * the installed version name.
     */
    private fun buildUpdateRequest(url: String): Request {
        val requestBuilder = HttpRequestBuilder()
        requestBuilder.setRequestMethod(HttpRequestMethod.POST)
        requestBuilder.setRequestUrl(url)
        val params = HttpParams()
        val appContextHolder = ApplicationLoader.contextHolder
        val pm = appContextHolder.context.packageManager
        params.put("ForceUpdate", true)
        params.put("Platform", "Android")
        params.put("Channel", LogUtils.getChannel())
        params.put("BuildVersion", 13083)
        params.put("abi", AndroidUtilities.getCpuAbi())
        // getPackageInfo throws if the package is not found, which checkUpdate's catch turns into
        // an error.
        params.put("Version", pm.getPackageInfo(appContextHolder.context.packageName, 0).versionName)
        requestBuilder.setRequestParams(params)
        return OkHttpUtils.post(requestBuilder)
                .build()
    }

    private fun decodeUpdateInfo(response: ByteArray): UpdateChecker.UpdateMessage {
        val gson = Gson()
        // The first 16 bytes of the response are the IV
        val iv = response.copyOfRange(0, 16)
        // The remaining bytes are the ciphertext; the plaintext is read as UTF-8 JSON into
        // UpdateInfo.
        val result = Utilities.aesDecrypt(response.copyOfRange(16, response.size), "AAAABBBBCCCCDDDD", iv)
        val info = gson.fromJson<UpdateInfo>(result.toString(Charsets.UTF_8), UpdateInfo::class.java)

        // The server reports "up to date", so availability is its negation.
        updateAvailable = !info.uptodate
        return if (updateAvailable) {
            var description = ""
            if (info.des != null) {
                // Description lines are joined with newlines, e.g. ["Fix A", "Fix B"] becomes "Fix
                // A\nFix B".
                for (i in 0 until info.des.size) {
                    description += info.des[i]
                    if (i != info.des.size - 1) {
                        description += '\n'
                    }
                }
            }
            // This path never marks the update as forced.
            UpdateChecker.UpdateMessage(true, description, info.version, info.url, false)
        } else {
            UpdateChecker.UpdateMessage(false)
        }
    }

    private fun notifyUpdateResult(userRequested: Boolean, updateMessage: UpdateMessage?) {
        // Automatic checks that find no update stay silent, while a user-requested check always
        // gets a broadcast.
        if ((updateMessage?.isUpdate ?: false) || userRequested) {
            NotificationCenter.getInstance().postNotificationName(NotificationCenter.updateCheckResult, updateMessage)
        }
    }

    private fun onUpdateRequestError(throwable: Throwable?) {
        FileLog.d("request version response failed ${throwable?.message}")
        // Failure is broadcast on the same event with a null payload, which distinguishes it from
        // a real UpdateMessage.
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.updateCheckResult, null)
    }

    private fun handleCheckResponse(response: TLObject?, error: TLRPC.RpcError?) {
        if (response is TlTypes.PopupNotice && error == null) {
            // The notice text uses '*' between lines and trailing empty parts are dropped, e.g.
            // "Fix A*Fix B*" becomes "Fix A\nFix B".
            val des = response.text.split(Regex("\\*")).dropLastWhile { it.isEmpty() }.toTypedArray()
            var description = ""
            for (i in des.indices) {
                description += des[i]
                if (i != des.size - 1) {
                    description += '\n'
                }
            }
            // The notice's popup field becomes the forced-update flag.
            val update = UpdateChecker.UpdateMessage(true, description, response.version, response.url, response.popup)
            // The broadcast is moved to the UI thread because the response callback may arrive on
            // another thread.
            AndroidUtilities.runOnUIThread{notifyUpdateAvailable(update)}
        } else if (error != null) {
            FileLog.e("autocheckupdate error ${error.code}-${error.text}")
        }
    }

    private fun notifyUpdateAvailable(update: UpdateChecker.UpdateMessage) {
        // The flag is set here as well, so both check paths leave updateAvailable consistent with
        // the broadcast.
        UpdateChecker.updateAvailable = true
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.updateCheckResult, update)
    }
}
