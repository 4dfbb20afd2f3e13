/*
 * Talks to the moments server over gRPC. It posts text, image, video and audio moments, comments,
 * votes and deletions, pages the feed in from the server or a LitePal database, downloads and
 * decrypts media into a cache directory, and reads and writes privacy settings. Server calls go
 * through attachToken, which fetches a bearer token once through ConnectionsManager and queues
 * callers while that request is in flight, and through retry(), which clears the token and
 * rebuilds the stubs after an error. Work is spread over named DispatchQueues, and results reach
 * callers on the main thread through observeOn or AndroidUtilities.runOnUIThread. New posts are
 * saved locally with isPublish false, so resumeSendTask can send them later; it runs at
 * construction and whenever the connectivity receiver sees a network return. pullMid links the
 * paging calls and decides whether the next page comes from the server or from the database.
 */
package org.welnovel.messenger

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.ThumbnailUtils
import android.net.ConnectivityManager
import android.os.Build
import android.provider.Settings
import android.util.Log
import android.widget.Toast

import com.google.android.gms.common.util.Base64Utils
import com.google.protobuf.ByteString

import io.grpc.ManagedChannel
import io.grpc.Metadata
import io.grpc.Status
import io.grpc.StatusRuntimeException
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.stub.AbstractStub
import io.grpc.stub.MetadataUtils
import io.grpc.stub.StreamObserver
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.BiPredicate
import io.reactivex.schedulers.Schedulers

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.nio.channels.FileChannel
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.Random
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import kotlin.jvm.internal.Ref

import org.litepal.LitePal
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.tgnet.PTRPC2
import org.welnovel.tgnet.RequestDelegate
import org.welnovel.tgnet.TLRPC
import org.welnovel.ui.MomentReadStateStore
import org.welnovel.ui.moment.db.DBHelper
import org.welnovel.ui.moment.db.dbmodel.CommentDM
import org.welnovel.ui.moment.db.dbmodel.CommentDeleteQueue
import org.welnovel.ui.moment.db.dbmodel.CoordinateDM
import org.welnovel.ui.moment.db.dbmodel.CoverDM
import org.welnovel.ui.moment.db.dbmodel.MomentDM
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM
import org.welnovel.ui.moment.db.dbmodel.SettingDM
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.util.RxNetTool

import service.contact.ContactProto
import service.contact.ContactServiceRpc as ContactServiceGrpc

import srv.comment.Comment
import srv.comment.CommentServiceGrpc
import srv.download.Download
import srv.operating.Operating
import srv.operating.OperatingServiceGrpc
import srv.schema.Schema
import srv.upload.Upload
import srv.upload.UploadServiceGrpc

/**
 * There is one process-wide instance, built by getInstance. The private constructor registers the
 * connectivity receiver and queues a resend round, so creating the instance has side effects.
 * CheckResult is suppressed because the Rx chains here are subscribed without keeping their
 * Disposables.
 */
@SuppressLint("CheckResult")
class MomentsProtoController private constructor() {

    /**
     * One file in an upload stream. index is the picture's position in the moment, and a picture
     * and its thumbnail share it. isLast goes out in every part of that file as the stream's
     * last-file flag.
     */
    class ImageWrapper(var file: File, var index: Int, var isThumb: Boolean, var isLast: Boolean)

    internal data class MomentDataWrapper(var isNeedResultNow: Boolean = true, var results: List<MomentDM> = ArrayList())

    /**
     * Resend flags. Each is set when a round starts and cleared once every queued item has
     * answered, or at once when there is nothing to send or no network. loadOfflineOperation reads
     * isResendingMoment and isDeletingComment so it does not start a second round while one is
     * running.
     */
    internal var isDeletingComment = false
    private var isRequestingToken = false
    private var isResendingComment = false
    internal var isResendingMoment = false

    /**
     * The mid of the feed moment flagged isPull in the latest response, or 0 when there is none.
     * loadNextPageMoments sends it as xyzId. While it is 0, the next page comes from the database
     * alone.
     */
    internal var pullMid: Long = 0

    /** "host:port" of the moments server, from the setting MOMENT_ADDRESS_KEY of the main config. */
    private val address = SharedPreferencesUtilities.getMainConfig().getString(MOMENT_ADDRESS_KEY, DEFAULT_MOMENT_ADDRESS) ?: DEFAULT_MOMENT_ADDRESS
    /**
     * Maps a fid to the callbacks of the download running for it, under
     * synchronized(downloadTask). The entry is removed when that download fails or finishes
     * decrypting, so the next request for the fid starts a fresh download.
     */
    internal val downloadTask = HashMap<String, DownloadCallbackWrapper>()

    /**
     * The cached bearer token, in URL-safe base64 without padding. Empty means no token is held,
     * and getToken then asks ConnectionsManager for one. retry() and cleanUp empty it.
     */
    internal var token = ""

    /** The account this controller serves: the selected one, as getInstance(account) hands out the one instance. */
    val accountId: Int
        get() = UserConfig.selectedAccount

    /** Tag of the controller's log lines. */
    val tag = "MomentsProtoController"
    private var cidList: List<Long> = arrayListOf()

    /**
     * One waiting getToken caller. It stays in tokenCallbacks until the token request in flight
     * answers.
     */
    private class TokenCallBackWrapper {
        var onGetToken: (String) -> Unit = {}
        var onGetTokenError: (Throwable) -> Unit = {}
    }

    /**
     * The callbacks of all requests that share one download. The lists are copy-on-write because
     * download adds to them on downloadQueue while the running stream iterates them from its
     * response callbacks.
     */
    class DownloadCallbackWrapper {
        var onSuccess: MutableList<(File) -> Unit> = CopyOnWriteArrayList()
        var onError: MutableList<(Throwable) -> Unit> = CopyOnWriteArrayList()
        var onProgressUpdate: MutableList<(Float) -> Unit> = CopyOnWriteArrayList()
    }

    fun interface OnGetAlbumImage {
        fun onGetAlbumImages(albumImages: List<Operating.AlbumInfo>)
    }

    fun interface OnGetFile {
        fun onGetFile(file: File, fid: String, isVideo: Boolean)
    }

    fun interface OnError {
        fun onError(throwable: Throwable)
    }

    fun interface OnGetPrivacySetting {
        fun onGetPrivacySetting(setting: SettingDM)
    }

    interface MomentsStatusDelegate {
        fun blockStatus(type: Int)
        fun onError(error: Throwable)
    }

    /**
     * Callers waiting for the token request in flight. Each one is removed as soon as it has been
     * answered.
     */
    private var tokenCallbacks = CopyOnWriteArrayList<TokenCallBackWrapper>()

    /**
     * The single TLS channel to address. The host is everything before the last colon and the port
     * everything after it, so an address without a colon fails toInt with NumberFormatException
     * when the controller is built. Inbound message size is unbounded, and the channel goes idle
     * after 10 seconds without calls.
     */
    var channel: ManagedChannel = OkHttpChannelBuilder.forAddress(address.substringBeforeLast(':'), address.substringAfterLast(':').toInt()).useTransportSecurity().maxInboundMessageSize(Integer.MAX_VALUE).idleTimeout(10, TimeUnit.SECONDS).build()
        private set

    /**
     * Serial queues. Sends and deletes go to operation; local saves and decryption to
     * localOperation; reads to query; database-only pages to database; media to download and
     * upload; resend rounds to offline. While a token is cached, a blocking stub call runs on the
     * thread of whichever queue subscribed.
     */
    private val operationQueue = DispatchQueue("momentOperationQueue")
    private val localOperationQueue = DispatchQueue("momentLocalOperationQueue")
    private val queryQueue = DispatchQueue("momentLoadQueue")
    private val databaseQueue = DispatchQueue("momentDatabaseQueue")
    private val downloadQueue = DispatchQueue("momentDownloadQueue")
    private val uploadQueue = DispatchQueue("momentUpQueue")
    private val offlineQueue = DispatchQueue("momentOfflineQueue")

    /**
     * Runs a resend round when a network comes back after a broadcast that found none usable.
     * isNeedResend is set by such a broadcast and cleared after the resend, so later connected
     * broadcasts do not resend again.
     */
    val receiver: BroadcastReceiver = object : BroadcastReceiver() {
        var isNeedResend = false
        override fun onReceive(context: Context, intent: Intent) {
            // Before API 21 the wifi and mobile NetworkInfo are looked up by type, and the
            // broadcast is ignored if either is missing. Any connected one counts as online. Only
            // both being disconnected sets isNeedResend.
            if (Build.VERSION.SDK_INT < 21) {
                val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val wifiNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
                val mobNetworkInfo = connMgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
                if (wifiNetworkInfo == null || mobNetworkInfo == null) {
                    return
                }
                if (wifiNetworkInfo.isConnected && mobNetworkInfo.isConnected) {
                    if (isNeedResend) {
                        loadOfflineOperation()
                        resumeSendTask()
                        isNeedResend = false
                    }
                } else if (wifiNetworkInfo.isConnected && !mobNetworkInfo.isConnected) {
                    if (isNeedResend) {
                        loadOfflineOperation()
                        resumeSendTask()
                        isNeedResend = false
                    }
                } else if (!wifiNetworkInfo.isConnected && mobNetworkInfo.isConnected) {
                    if (isNeedResend) {
                        loadOfflineOperation()
                        resumeSendTask()
                        isNeedResend = false
                    }
                } else {
                    isNeedResend = true
                }
            } else {
                val connMgr = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                // Each network adds a code: mobile down 1, mobile up 2, wifi down 3, wifi up 4. A
                // sum of 0 (no networks reported) marks a resend as needed. Sums 2, 4, 5 and 6 are
                // treated as online; with one mobile and one wifi network each of them includes a
                // network that is up. For example, mobile up and wifi down give 2 + 3 = 5. Other
                // sums, such as 1 or 3, leave isNeedResend as it was.
                var result = 0
                connMgr.allNetworks.forEach {
                    val networkInfo = connMgr.getNetworkInfo(it) ?: return@forEach
                    if (networkInfo.type == ConnectivityManager.TYPE_MOBILE && !networkInfo.isConnected) {
                        result += 1
                    }
                    if (networkInfo.type == ConnectivityManager.TYPE_MOBILE && networkInfo.isConnected) {
                        result += 2
                    }
                    if (networkInfo.type == ConnectivityManager.TYPE_WIFI && !networkInfo.isConnected) {
                        result += 3
                    }
                    if (networkInfo.type == ConnectivityManager.TYPE_WIFI && networkInfo.isConnected) {
                        result += 4
                    }
                }
                when (result) {
                    0 -> isNeedResend = true
                    2, 4, 5, 6 -> {
                        if (isNeedResend) {
                            loadOfflineOperation()
                            resumeSendTask()
                            isNeedResend = false
                        }
                    }
                }
            }
        }
    }

    /**
     * Stubs on the shared channel. retry() replaces the upload, operate, contact and comment stubs
     * after a failure. attachToken leaves these fields alone and emits a copy that carries the
     * headers.
     */
    internal var uploadStub: UploadServiceGrpc.UploadServiceStub = UploadServiceGrpc.newStub(channel)
    internal var uploadBlockingStub: UploadServiceGrpc.UploadServiceBlockingStub = UploadServiceGrpc.newBlockingStub(channel)
    internal var operateStub: OperatingServiceGrpc.OperatingServiceBlockingStub = OperatingServiceGrpc.newBlockingStub(channel)
    internal var contactStub: ContactServiceGrpc.ContactServiceBlockingStub = ContactServiceGrpc.newBlockingStub(channel)
    internal var commentStub: CommentServiceGrpc.CommentServiceBlockingStub = CommentServiceGrpc.newBlockingStub(channel)

    /**
     * From here on, connectivity broadcasts drive resends. A first round is queued at once for
     * anything an earlier session left unsent.
     */
    init {
        val filter = IntentFilter()
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        ApplicationLoader.applicationContext!!.registerReceiver(receiver, filter)
        resumeSendTask()
    }

    /**
     * PAGE_COUNT, the page size of the feed. loadMomentsFromDatabase reads page times this many
     * rows.
     */
    fun getCountPerPage() = PAGE_COUNT

    /**
     * On failure the token is dropped and the stubs are rebuilt, so the next call starts clean.
     */
    internal fun <T> retry(): ObservableTransformer<T, T> = ObservableTransformer { upstream ->
        upstream.doOnError {
            // These resets happen before the error continues downstream. Nothing is resubscribed
            // here, so the caller's onError still runs, and only the next call gets a new token
            // and fresh stubs.
            token = ""
            uploadStub = UploadServiceGrpc.newStub(channel)
            operateStub = OperatingServiceGrpc.newBlockingStub(channel)
            contactStub = ContactServiceGrpc.newBlockingStub(channel)
            commentStub = CommentServiceGrpc.newBlockingStub(channel)
        }
    }

    /**
     * Emits the given stub once getToken answers, with the bearer header and an optional requestId
     * header; the caller's next map or flatMap makes the actual call. With a cached token,
     * getToken answers synchronously and the chain runs on the subscribing thread. Otherwise it
     * continues on the thread that delivers the token response.
     */
    internal fun <T : AbstractStub<T>> attachToken(stub: T, requestId: String = ""): Observable<T> {
        val observable = Observable.create<String> { emitter ->
            getToken(
                onGetToken = {
                    emitter.onNext(it)
                    emitter.onComplete()
                },
                onGetTokenError = { emitter.onError(it) })
        }
            .map {
                val metadata = Metadata()
                val header = Metadata.Key.of("requestId", Metadata.ASCII_STRING_MARSHALLER)
                val authorization = Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER)
                // The header carries the token this subscription was handed (the field may have
                // been reset since by another call's failure). All whitespace, line breaks
                // included, is stripped first. The requestId header is only added when one is given.
                metadata.put(authorization, "Bearer ${replaceBlank(it)}")
                if (requestId.isNotEmpty()) {
                    metadata.put(header, requestId)
                }
                val header1 = metadata
                MetadataUtils.attachHeaders(stub, header1)
            }

        return observable
    }

    /**
     * Deletes all whitespace. \s* also matches the empty string at every position, and replaceAll
     * turns that into nothing, so spaces, tabs and line breaks are all dropped: "ab c\n" becomes
     * "abc".
     */
    private fun replaceBlank(str: String): String {
        val p = Pattern.compile("\\s*|\t|\r|\n")
        val m = p.matcher(str)
        return m.replaceAll("")
    }

    private fun getToken(onGetToken: (String) -> Unit, onGetTokenError: (Throwable) -> Unit) {
        val tokenWrapper = TokenCallBackWrapper()
        tokenWrapper.onGetToken = onGetToken
        tokenWrapper.onGetTokenError = onGetTokenError
        // A cached token is handed out at once. Otherwise the caller is queued, and while a token
        // request is in flight, later callers only wait in tokenCallbacks and are answered when
        // that single request returns.
        if (token.isNotEmpty()) {
            onGetToken(token)
        } else {
            // Callers that are offline fail at once with the network error and are not queued.
            if (RxNetTool.isConnected() && token.isEmpty()) {
                if (isRequestingToken) {
                    tokenCallbacks.add(tokenWrapper)
                } else {
                    isRequestingToken = true
                    tokenCallbacks.add(tokenWrapper)
                    val req = PTRPC2.MomentTokenReq()
                    req.randomInt = Random().nextInt()
                    ConnectionsManager.getInstance().sendRequest(req, RequestDelegate { response, error ->
                        // Cleared before the waiters run, on success, error and exception alike, so
                        // the next caller that finds no token (a waiter's own failure may have reset
                        // it) starts a new request.
                        isRequestingToken = false
                        try {
                            if (error == null) {
                                val resp = (response as PTRPC2.MomentToken).token
                                // The raw token bytes become URL-safe base64 without padding, the
                                // form attachToken puts into the header.
                                val received = Base64Utils.encodeUrlSafeNoPadding(resp)
                                token = received
                                FileLog.d("get token")
                                // Iterating a CopyOnWriteArrayList walks a snapshot, so removing
                                // entries during the loop is allowed. Each waiter runs once and is
                                // then dropped.
                                tokenCallbacks.forEach {
                                    it.onGetToken(received)
                                    tokenCallbacks.remove(it)
                                }
                            } else {
                                // A TL error reaches every waiter as a generic
                                // INTERNAL_SERVER_ERROR. A response of another type throws a
                                // ClassCastException, caught below and passed to the waiters
                                // unchanged.
                                tokenCallbacks.forEach {
                                    it.onGetTokenError(Throwable("INTERNAL_SERVER_ERROR"))
                                    tokenCallbacks.remove(it)
                                }
                            }
                        } catch (e: Exception) {
                            tokenCallbacks.forEach {
                                it.onGetTokenError(e)
                                tokenCallbacks.remove(it)
                            }
                        }
                    })
                }
            } else {
                onGetTokenError(getNetworkError())
            }
        }
    }

    /**
     * Bridges a gRPC response StreamObserver to an Observable. body starts the call with the
     * observer, and each reply, the error and the completion are passed to the emitter. Exceptions
     * thrown while delivering the error or the completion are swallowed, so they do not surface
     * inside the gRPC callback.
     */
    private fun <T : Any> asObservable(body: (StreamObserver<T>) -> Unit): Observable<T> {
        val observable = Observable.create<T> { emitter ->
            val streamObserver = object : StreamObserver<T> {
                override fun onError(t: Throwable) {
                    try {
                        emitter.onError(t)
                    } catch (e: Exception) {
                    }
                }

                override fun onCompleted() {
                    try {
                        emitter.onComplete()
                    } catch (e: Exception) {
                    }
                }

                override fun onNext(value: T) {
                    emitter.onNext(value)
                }
            }

            body(streamObserver)
        }
        return observable
    }

    /**
     * The three resend rounds run in this order on operationQueue. Each reads its own pending rows
     * and hands the sends to offlineQueue.
     */
    fun resumeSendTask() {
        operationQueue.postRunnable {
            resumeSendMoment()
            resumeSendComment()
            resumeDeleteComment()
        }
    }

    /**
     * Sends each row of CommentDeleteQueue again and deletes every row the server accepts. Rows
     * that fail stay for the next round. checkComplete clears isDeletingComment once every row has
     * answered, whether it succeeded or failed.
     */
    private fun resumeDeleteComment() {
        isDeletingComment = true
        var sendSuccessCount = 0
        var sendFailCount = 0
        val waitingForDeleteComments = LitePal.findAll(CommentDeleteQueue::class.java)
        val checkComplete = {
            if (sendSuccessCount + sendFailCount == waitingForDeleteComments.size) {
                isDeletingComment = false
                FileLog.d("deleteComment complete")
            }
        }
        if (waitingForDeleteComments.isEmpty() || !RxNetTool.isConnected()) {
            isDeletingComment = false
        } else {
            offlineQueue.postRunnable {
                waitingForDeleteComments.forEach { task ->
                    attachToken(commentStub)
                        .map {
                            it.commentDel(
                                Comment.DelRequest.newBuilder()
                                    .setMid(task.mid)
                                    .setMuid(task.mUid)
                                    .setAid(task.aid)
                                    .setDelType(task.delType)
                                    .build()
                            )
                        }
                        .compose(retry())
                        .subscribe({
                            task.delete()
                            sendSuccessCount++
                            checkComplete()
                        }, {
                            sendFailCount++
                            checkComplete()
                        })
                }
            }
        }
    }

    /**
     * Resends the text comments and votes stored with isPublish 0. ResumeSendCommentTask does the
     * sending on offlineQueue and uses the two counters and checkComplete.
     */
    private fun resumeSendComment() {
        isResendingComment = true
        // Every reply, a failure too, counts in successResendCount; failures count in errorResendCount as well.
        val successResendCount = Ref.IntRef()
        val errorResendCount = Ref.IntRef()
        val waitingForSendComments = LitePal.where("isPublish = ?", "0").find(CommentDM::class.java).toMutableList()
        val checkComplete = ResumeSendCommentCheck {
            if (successResendCount.element == waitingForSendComments.size) {
                isResendingComment = false
                FileLog.d("sendComment complete")
            }
        }
        if (RxNetTool.isConnected()) {
            offlineQueue.postRunnable(ResumeSendCommentTask(this, waitingForSendComments, successResendCount, checkComplete, errorResendCount))
        }
    }

    /**
     * Picks up moments that are neither published nor marked as sending, loaded eagerly so their
     * files and coordinate come with them. Each is sent again by textTp: 0 text, 4 images, 3
     * video, 5 audio; other types are skipped. generateMomentBuilder rebuilds the request, and
     * isResend true reuses the stored row instead of creating a new one.
     */
    private fun resumeSendMoment() {
        isResendingMoment = true
        var sendSuccessCount = 0
        var sendFailCount = 0
        val waitingForSendList = LitePal.where("isPublish = ? and isSending = ?", "0", "0").find(MomentDM::class.java, true)
        val checkComplete = {
            if (sendSuccessCount + sendFailCount == waitingForSendList.size) {
                isResendingMoment = false
                FileLog.d("sendMoment complete")
            }
        }
        if (waitingForSendList.isEmpty() || !RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            isResendingMoment = false
        } else {
            offlineQueue.postRunnable {
                waitingForSendList.forEach { momentDm ->
                    when (momentDm.textTp) {
                        0 -> {
                            // onPublishSuccess counts as a success and onError as a failure.
                            // onSuccess, the local-save callback, does nothing here because the
                            // row already exists.
                            sendTextMoment(generateMomentBuilder(momentDm), {}, {
                                sendSuccessCount++
                                checkComplete()
                            }, {
                                sendFailCount++
                                checkComplete()
                            }, true, momentDm)
                        }
                        4 -> {
                            // The image files are opened again from the paths stored in the file
                            // rows.
                            sendImageMoment(generateMomentBuilder(momentDm), momentDm.files.map { File(it.fileName) }, {}, {
                                sendSuccessCount++
                                checkComplete()
                            }, {
                                sendFailCount++
                                checkComplete()
                            }, true, momentDm)
                        }
                        3 -> {
                            sendVideoMoments(generateMomentBuilder(momentDm), File(momentDm.files[0].fileName), {}, {
                                sendSuccessCount++
                                checkComplete()
                            }, {
                                sendFailCount++
                                checkComplete()
                            }, true, momentDm)
                        }
                        5 -> {
                            // generateLocalAudioMoment stored the wave in thumbnailFileKey and the
                            // duration, as a string, in videoDuration. The resend reads both back
                            // from there.
                            val audio = momentDm.files[0]
                            sendAudioMoment(generateMomentBuilder(momentDm), File(audio.fileName), {}, {
                                sendSuccessCount++
                                checkComplete()
                            }, {
                                sendFailCount++
                                checkComplete()
                            }, true, audio.thumbnailFileKey, audio.videoDuration.toInt(), momentDm)
                        }
                    }
                }
            }
        }
    }

    /**
     * The cover key is the thumbnail key when one exists, otherwise the file key. It names both
     * the download and the cache file, which, unlike getFile's, has no extension. A cached cover
     * is returned without a network call; otherwise download fetches it as a picture. Both
     * callbacks run on the UI thread.
     */
    fun getVideoCover(fileInfo: MomentFileDM, onSuccess: (File) -> Unit = {}, onError: (Throwable) -> Unit = {}) {
        val onCover = onUiThread(onSuccess)
        val onFailure = onUiThread(onError)
        queryQueue.postRunnable {
            val fid = if (fileInfo.thumbnailFileKey.isNotEmpty()) fileInfo.thumbnailFileKey else fileInfo.fileKey
            val cacheFile = momentCacheFile(fid)
            if (cacheFile == null) {
                onFailure(Throwable("Invalid file key"))
            } else if (cacheFile.exists()) {
                onCover(cacheFile)
            } else {
                download(fid, cacheFile.path, onCover, onFailure, {}, true)
            }
        }
    }

    fun getFile(fileInfo: MomentFileDM, onSuccess: (File) -> Unit = {}, onError: (Throwable) -> Unit = {}, onProgressUpdate: (Float) -> Unit = {}, mode: Int = 0) {
        val onFile = onUiThread(onSuccess)
        val onFailure = onUiThread(onError)
        val onProgress = onUiThread(onProgressUpdate)
        downloadQueue.postRunnable {
            // Mode 0 downloads the full file by fileKey; any other mode downloads the thumbnail by
            // thumbnailFileKey. With fileKey k and fileName photo.jpg, mode 0 caches k.jpg in the
            // moments directory.
            val fid = if (mode == 0) fileInfo.fileKey else fileInfo.thumbnailFileKey
            // the key and the extension of the file's name: the cells take the key from the name before its dot
            val cacheFile = momentCacheFile(fid + "." + File(fileInfo.fileName).extension)
            if (cacheFile == null) {
                onFailure(Throwable("Invalid file key"))
            } else if (cacheFile.exists()) {
                onFile(cacheFile)
            } else {
                download(fid, cacheFile.path, onFile, onFailure, onProgress, fileInfo.type == 1)
            }
        }
    }

    /** The callback run on the UI thread: the cells that ask for a file draw it when it comes. */
    private fun <T> onUiThread(callback: (T) -> Unit): (T) -> Unit = { AndroidUtilities.runOnUIThread { callback(it) } }

    /**
     * Turns a key into a file in the app's external moments directory. It returns null when the
     * key would leave that directory or the path cannot be resolved, and callers report null as an
     * invalid key.
     */
    internal fun momentCacheFile(fid: String): File? {
        return try {
            val dir = ApplicationLoader.applicationContext.getExternalFilesDir("moments")
            val file = File(dir, fid)
            val base = (dir ?: File("")).canonicalFile.path
            val basePath = if (base.endsWith(File.separator)) base else base + File.separator
            // Accepts only paths that stay inside the moments directory once ".." and links are
            // resolved. The separator is appended so that a sibling such as ".../moments2/x" does
            // not pass a prefix check against ".../moments".
            if (file.canonicalFile.path.startsWith(basePath)) file else null
        } catch (e: IOException) {
            null
        }
    }

    /**
     * True when the file's MD5, in lowercase hex, equals hash. A read error makes fileToMD5 return
     * an empty string.
     */
    @Throws(IOException::class)
    private fun checkHash(hash: String, file: File): Boolean {
        val fileHash = fileToMD5(file.path)
        Log.d("hash", "hash:$hash fileHash:$fileHash")
        return fileHash == hash
    }

    /**
     * Feeds the file through MD5 in 1 KiB reads until read returns -1, then returns the digest as
     * lowercase hex. Any failure, including a missing file, returns an empty string instead of
     * throwing. The stream is closed in every case.
     */
    @Throws(IOException::class)
    fun fileToMD5(filePath: String): String {
        var inputStream: InputStream? = null
        try {
            inputStream = FileInputStream(filePath)
            val buffer = ByteArray(1024)
            val digest = MessageDigest.getInstance("MD5")
            var numRead = 0
            while (numRead != -1) {
                numRead = inputStream.read(buffer)
                if (numRead > 0) {
                    digest.update(buffer, 0, numRead)
                }
            }
            val md5Bytes = digest.digest()
            return convertHashToString(md5Bytes)
        } catch (e: Exception) {
            return ""
        } finally {
            inputStream?.close()
        }
    }

    private fun convertHashToString(hashBytes: ByteArray): String {
        var returnVal = ""
        for (i in hashBytes.indices) {
            // Adding 0x100 forces a three-digit hex number, and dropping its first digit leaves
            // exactly two. For example, byte 0x0a gives 10 + 256 = 266, which is "10a", and "0a"
            // remains.
            returnVal += Integer.toString((hashBytes[i].toInt() and 0xff) + 0x100, 16).substring(1)
        }
        return returnVal.lowercase()
    }

    internal fun download(
        fid: String,
        fullFileName: String,
        onSuccess: (File) -> Unit = {},
        onError: (Throwable) -> Unit = {},
        onProgressUpdate: (Float) -> Unit = {},
        isPic: Boolean = false,
        isNeedCheck: Boolean = false,
        hash: String = ""
    ) {
        // When offline, nothing is queued and neither callback runs.
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            downloadQueue.postRunnable {
                // a running download of the same file only collects the extra callbacks
                val wrapper = DownloadCallbackWrapper()
                synchronized(downloadTask) {
                    val task = downloadTask[fid]
                    if (task != null) {
                        task.onSuccess.add(onSuccess)
                        task.onError.add(onError)
                        task.onProgressUpdate.add(onProgressUpdate)
                        return@postRunnable
                    }
                    wrapper.onSuccess.add(onSuccess)
                    wrapper.onError.add(onError)
                    wrapper.onProgressUpdate.add(onProgressUpdate)
                    downloadTask[fid] = wrapper
                }
                // Creates the cache subdirectory before decrypt writes the file into it.
                File(fullFileName).parentFile?.mkdirs()
                // The whole file is collected in memory and written, decrypted, only on
                // completion. A failed stream never leaves a partial file, so the exists() checks
                // in getFile and getVideoCover cannot mistake a broken download for a cached one.
                val output = ByteArrayOutputStream()
                var password = ""
                // The stream is opened with downloadFile on the upload stub, with isPic passed to
                // the server. Its parts arrive on the gRPC response thread. retry() only clears
                // the token on failure; the download is not tried again.
                attachToken(uploadStub)
                    .flatMap { stub ->
                        asObservable<Download.DownPart> { responseObserver ->
                            stub.downloadFile(Download.FileReq.newBuilder().setFid(fid).setIsPic(isPic).build(), responseObserver)
                        }
                    }
                    .compose(retry())
                    .subscribe({ part ->
                        // Each block is URL-safe base64 without padding; the last non-empty key is
                        // the AES password of the whole file.
                        output.write(Base64Utils.decodeUrlSafeNoPadding(part.block))
                        if (part.key.isNotEmpty()) {
                            password = part.key
                        }
                        wrapper.onProgressUpdate.forEach { it(part.percentNum) }
                    }, { t ->
                        synchronized(downloadTask) { downloadTask.remove(fid) }
                        wrapper.onError.forEach { it(t) }
                    }, {
                        // Only completion decrypts. The task entry is removed after decryption, so
                        // a request that arrives in the meantime still joins this download.
                        decrypt(output.toByteArray(), password, fullFileName, { file ->
                            synchronized(downloadTask) { downloadTask.remove(fid) }
                            wrapper.onSuccess.forEach { it(file) }
                        }, { e ->
                            synchronized(downloadTask) { downloadTask.remove(fid) }
                            wrapper.onError.forEach { it(e) }
                        })
                    })
            }
        }
    }

    /**
     * Decrypts on localOperationQueue with AES keyed by the password's bytes, using the provider's
     * default mode and padding for "AES". The plain bytes go to fullFileName and replace any file
     * there. A key of the wrong length or a padding mismatch throws inside the try and reaches
     * onError before anything is written.
     */
    internal fun decrypt(fileBytes: ByteArray, password: String, fullFileName: String, onSuccess: (File) -> Unit = {}, onError: (Exception) -> Unit = {}) {
        localOperationQueue.postRunnable {
            try {
                val cipher = Cipher.getInstance("AES")
                cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(password.toByteArray(), "AES"))
                val file = File(fullFileName)
                file.writeBytes(cipher.doFinal(fileBytes))
                onSuccess(file)
            } catch (e: Exception) {
                onError(e)
            }
        }
    }

    /**
     * Saves the local row unless this is a resend and reports it through onSuccess on the UI
     * thread. Then, on uploadQueue, it gets an upload label, streams the video as a single file
     * with index 0 and isLast, and posts the moment with that label.
     */
    fun sendVideoMoments(
        momentBuilder: Schema.MomentInfo.Builder,
        file: File,
        onSuccess: (MomentDM) -> Unit = {},
        onPublishSuccess: (MomentDM) -> Unit = {},
        onError: (Throwable) -> Unit = {},
        isResend: Boolean = false,
        vararg taskMoment: MomentDM
    ) {
        val fileName = file.name
        // On a resend, taskMoment[0] is the stored row, and a resend without one throws an index
        // error.
        val dm = if (isResend) {
            taskMoment[0]
        } else {
            attachCoordinateAndStateList(momentBuilder, generateLocalVideoMoment(file, momentBuilder))
        }
        localOperationQueue.postRunnable {
            if (!isResend) {
                dm.save()
            }
            AndroidUtilities.runOnUIThread { onSuccess(dm) }
        }
        uploadQueue.postRunnable {
            FileLog.d("sendVideo, upload $fileName")
            initAuthentication { label ->
                uploadImageQueue(listOf(ImageWrapper(file, 0, false, true)), label) {
                    sendMoment(momentBuilder, onPublishSuccess, onError, label, dm)
                }
            }
        }
    }

    fun sendAudioMoment(
        momentBuilder: Schema.MomentInfo.Builder,
        file: File,
        onSuccess: (MomentDM) -> Unit = {},
        onPublishSuccess: (MomentDM) -> Unit = {},
        onError: (Throwable) -> Unit = {},
        isResend: Boolean = false,
        wave: String,
        duration: Int,
        vararg taskMoment: MomentDM
    ) {
        val dm = if (isResend) {
            taskMoment[0]
        } else {
            attachCoordinateAndStateList(momentBuilder, generateLocalAudioMoment(file, momentBuilder, wave, duration))
        }
        // The row is saved on a resend too; saving a row that already exists updates it.
        localOperationQueue.postRunnable {
            dm.save()
            AndroidUtilities.runOnUIThread { onSuccess(dm) }
        }
        // the recording goes up through uploadSound with its wave and duration, in parts of 128 KiB
        uploadQueue.postRunnable(SendAudioMomentTask(this, dm, momentBuilder, onPublishSuccess, onError, file, 128 * 1024, wave, duration))
    }

    /**
     * Text needs no upload. After the local save, it only fetches an upload label, which
     * sendMoment attaches to the post.
     */
    fun sendTextMoment(
        momentBuilder: Schema.MomentInfo.Builder,
        onSuccess: (MomentDM) -> Unit = {},
        onPublishSuccess: (MomentDM) -> Unit = {},
        onError: (Exception) -> Unit = {},
        isResend: Boolean = false,
        vararg taskMoment: MomentDM
    ) {
        val dm = if (isResend) {
            taskMoment[0]
        } else {
            attachCoordinateAndStateList(momentBuilder, generateLocalTextMoment(momentBuilder))
        }
        localOperationQueue.postRunnable {
            dm.save()
            AndroidUtilities.runOnUIThread { onSuccess(dm) }
        }
        operationQueue.postRunnable {
            initAuthentication { label ->
                sendMoment(momentBuilder, onPublishSuccess, onError, label, dm)
            }
        }
    }

    fun sendImageMoment(
        momentBuilder: Schema.MomentInfo.Builder,
        files: List<File>,
        onSuccess: (MomentDM) -> Unit = {},
        onPublishSuccess: (MomentDM) -> Unit = {},
        onError: (Throwable) -> Unit = {},
        isResend: Boolean = false,
        vararg taskMoment: MomentDM
    ) {
        val dm = if (isResend) {
            taskMoment[0]
        } else {
            attachCoordinateAndStateList(momentBuilder, generateLocalImageMoment(momentBuilder, files))
        }
        localOperationQueue.postRunnable {
            dm.save()
            AndroidUtilities.runOnUIThread { onSuccess(dm) }
        }
        uploadQueue.postRunnable {
            initAuthentication { label ->
                val images = arrayListOf<ImageWrapper>()
                // Each picture is followed by its thumbnail with the same index, and only the last
                // thumbnail is flagged last. Two files give [f0, t0, f1, t1 last].
                files.forEachIndexed { index, file ->
                    images.add(ImageWrapper(file, index, false, false))
                    images.add(ImageWrapper(getThumbnail(file), index, true, index == files.size - 1))
                }
                uploadImageQueue(images, label) {
                    sendMoment(momentBuilder, onPublishSuccess, onError, label, dm)
                }
            }
        }
    }

    /**
     * All files go over one uploadPicture call: each file's parts in order, then a single
     * completion. onSuccess runs for each reply the server sends. Errors are only logged, so the
     * moment is then neither posted nor marked sending, and resumeSendMoment picks it up later.
     */
    internal fun uploadImageQueue(files: List<ImageWrapper>, label: String, onSuccess: () -> Unit) {
        FileLog.d("sendImage, upload image queue")
        var uploadedCount = 0
        var streamObserver: StreamObserver<Upload.UpPart>? = null
        // On UNAVAILABLE the chain resubscribes from here, once, as a token error is retried. That
        // means a new token lookup, a new stream, and every file sent again from the start. Other
        // errors, and a second UNAVAILABLE, end the chain.
        attachToken(uploadStub)
            .flatMap { stub ->
                asObservable<Upload.UpReply> { responseObserver ->
                    streamObserver = stub.uploadPicture(responseObserver)
                    files.forEach { image ->
                        FileInputStream(image.file).channel.use { fileChannel ->
                            doUploadParts(fileChannel.size(), label, image.file.name, image.isLast, fileChannel, image.index, streamObserver, image.isThumb)
                        }
                        uploadedCount++
                        FileLog.d("sendImage, uploaded $uploadedCount/${files.size}")
                    }
                    streamObserver?.onCompleted()
                }
            }
            .retry(BiPredicate<Int, Throwable> { times, throwable ->
                throwable is StatusRuntimeException && throwable.status.code == Status.Code.UNAVAILABLE && times < 2
            })
            .compose(retry())
            .subscribe({
                onSuccess()
            }, {
                FileLog.e(it)
            })
    }

    /**
     * Sends one file as parts of 131072 bytes (128 KiB) read from a read-only memory map. Full
     * parts carry state 1 and the shorter tail carries state 2. A file of 300000 bytes gives 2
     * full parts (262144 bytes) and a 37856-byte tail. One builder is reused and only the part
     * bytes and state change between sends.
     */
    @Throws(IOException::class)
    internal fun doUploadParts(
        size: Long,
        label: String,
        name: String,
        isLast: Boolean,
        fileChannel: FileChannel,
        index: Int,
        streamObservable: StreamObserver<Upload.UpPart>?,
        isThumb: Boolean = false
    ) {
        val mappedByteBuffer = fileChannel.map(FileChannel.MapMode.READ_ONLY, 0L, size)
        val allocate = 131072
        val bytes = ByteArray(allocate)
        val cycle = (size / allocate).toInt()
        val remaining = (size % allocate).toInt()
        val part = Upload.UpPart.newBuilder()
        part.setSize(size.toInt())
        part.setAuthLabel(label)
        part.setFName(name)
        part.setIsThumb(isThumb)
        part.setIsContinue(false)
        part.setIsLast(isLast)
        part.setUid(UserConfig.getClientUserId())
        part.setIndex(index)
        repeat(cycle) {
            mappedByteBuffer.get(bytes)
            part.setState(1)
            // copyFrom copies the array, which is required because bytes is overwritten by the
            // next get.
            part.setPart(ByteString.copyFrom(bytes))
            streamObservable?.onNext(part.build())
        }
        if (remaining > 0) {
            val retainBytes = ByteArray(remaining)
            mappedByteBuffer.get(retainBytes)
            part.setState(2)
            part.setPart(ByteString.copyFrom(retainBytes))
            streamObservable?.onNext(part.build())
        }
    }

    /**
     * Sets the label and uid on the builder, then posts on operationQueue. isSending is set only
     * in memory before the post, and both outcomes save the row with isSending false, so a failed
     * post is picked up again by resumeSendMoment. When offline, nothing happens, no callback
     * runs, and the row stays pending.
     */
    internal fun sendMoment(
        momentBuilder: Schema.MomentInfo.Builder,
        onPublishSuccess: (MomentDM) -> Unit = {},
        onError: (Exception) -> Unit = {},
        authLabel: String,
        localMoment: MomentDM
    ) {
        momentBuilder.setAuthLabel(authLabel)
        momentBuilder.setUid(UserConfig.getClientUserId())
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            operationQueue.postRunnable {
                localMoment.isSending = true
                attachToken(operateStub)
                    .map { it.momentPost(momentBuilder.build()) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(retry())
                    .subscribe({ response ->
                        localMoment.mid = response.mid
                        localMoment.isPublish = true
                        localMoment.isSending = false
                        localMoment.save()
                        onPublishSuccess(localMoment)
                    }, {
                        localMoment.isSending = false
                        localMoment.save()
                        onError(Exception(it))
                    })
            }
        }
    }

    /**
     * Copies the state and coordinate from the request into the local row. The coordinate is saved
     * at once on the calling thread, before the moment itself is saved on localOperationQueue.
     */
    private fun attachCoordinateAndStateList(momentBuilder: Schema.MomentInfo.Builder, momentDM: MomentDM): MomentDM {
        momentDM.state = momentBuilder.state
        momentDM.stateList = momentBuilder.stateList
        val coordinateDM = CoordinateDM()
        coordinateDM.name = momentBuilder.coordinate.name
        coordinateDM.lng = momentBuilder.coordinate.lng
        coordinateDM.lat = momentBuilder.coordinate.lat
        coordinateDM.country = momentBuilder.coordinate.country
        coordinateDM.city = momentBuilder.coordinate.city
        coordinateDM.address = momentBuilder.coordinate.address
        coordinateDM.save()
        momentDM.coordinate = coordinateDM
        return momentDM
    }

    /**
     * Builds the unsent local row: textTp 0, the request's text and visibility, a random taskId,
     * and client and post time in seconds since the epoch. isPublish and isSending false make it a
     * candidate for resumeSendMoment.
     */
    private fun generateLocalTextMoment(content: Schema.MomentInfo.Builder): MomentDM {
        val momentDM = MomentDM()
        momentDM.uid = UserConfig.getClientUserId().toLong()
        momentDM.textTp = 0
        momentDM.text = content.text
        momentDM.stateList = content.stateList
        momentDM.state = content.state
        momentDM.taskId = UUID.randomUUID().toString()
        momentDM.clientTime = System.currentTimeMillis() / 1000
        momentDM.postTime = System.currentTimeMillis() / 1000
        momentDM.isPublish = false
        momentDM.isSending = false
        return momentDM
    }

    /**
     * Rebuilds a post request from a stored row for a resend. Only the address, lat and lng of the
     * coordinate are carried over, and clientTime is the time of the resend, not of the first
     * attempt. The auth label is added later by sendMoment.
     */
    internal fun generateMomentBuilder(momentDm: MomentDM): Schema.MomentInfo.Builder {
        val builder = Schema.MomentInfo.newBuilder()
        builder.setText(momentDm.text)
        builder.setTextTp(momentDm.textTp)
        builder.setState(momentDm.state)
        val coordinateBuilder = Schema.Coordinate.newBuilder()
        coordinateBuilder.setAddress(momentDm.coordinate.address)
        coordinateBuilder.setLat(momentDm.coordinate.lat)
        coordinateBuilder.setLng(momentDm.coordinate.lng)
        builder.setCoordinate(coordinateBuilder.build())
        builder.setStateList(momentDm.stateList)
        builder.setClientTime(System.currentTimeMillis() / 1000)
        return builder
    }

    /**
     * Audio row: textTp 5, one file row of type 3 holding the path, the duration as a string and
     * the wave in thumbnailFileKey. The file row is saved at once so the moment can reference it.
     */
    private fun generateLocalAudioMoment(file: File, content: Schema.MomentInfo.Builder, wave: String, duration: Int): MomentDM {
        val momentDM = MomentDM()
        momentDM.uid = UserConfig.getClientUserId().toLong()
        momentDM.textTp = 5
        momentDM.stateList = content.stateList
        momentDM.state = content.state
        momentDM.text = content.text
        momentDM.clientTime = System.currentTimeMillis() / 1000
        momentDM.postTime = System.currentTimeMillis() / 1000
        momentDM.taskId = UUID.randomUUID().toString()
        val momentFileDM = MomentFileDM()
        momentFileDM.fileName = file.path
        momentFileDM.type = 3
        momentFileDM.videoDuration = duration.toString()
        momentFileDM.thumbnailFileKey = wave
        momentFileDM.save()
        momentDM.isPublish = false
        momentDM.files.add(momentFileDM)
        momentDM.isSending = false
        return momentDM
    }

    /**
     * Video row: textTp 3, one file row of type 2, with the duration read from the file by
     * MomentsUtils.
     */
    private fun generateLocalVideoMoment(file: File, content: Schema.MomentInfo.Builder): MomentDM {
        val momentDM = MomentDM()
        momentDM.uid = UserConfig.getClientUserId().toLong()
        momentDM.textTp = 3
        momentDM.text = content.text
        momentDM.stateList = content.stateList
        momentDM.state = content.state
        momentDM.clientTime = System.currentTimeMillis() / 1000
        momentDM.postTime = System.currentTimeMillis() / 1000
        momentDM.taskId = UUID.randomUUID().toString()
        val momentFileDM = MomentFileDM()
        momentFileDM.fileName = file.path
        momentFileDM.type = 2
        momentFileDM.videoDuration = MomentsUtils.getInstance().getVideoDuration(file.path)
        momentFileDM.save()
        momentDM.isPublish = false
        momentDM.files.add(momentFileDM)
        momentDM.isSending = false
        return momentDM
    }

    /**
     * Image row: textTp 4, one saved file row of type 1 for each photo, in order, with the stored
     * width and height capped as below.
     */
    private fun generateLocalImageMoment(content: Schema.MomentInfo.Builder, photos: List<File>): MomentDM {
        val momentDM = MomentDM()
        momentDM.uid = UserConfig.getClientUserId().toLong()
        momentDM.textTp = 4
        momentDM.text = content.text
        momentDM.stateList = content.stateList
        momentDM.state = content.state
        momentDM.clientTime = System.currentTimeMillis() / 1000
        momentDM.postTime = System.currentTimeMillis() / 1000
        momentDM.taskId = UUID.randomUUID().toString()
        for (i in 0 until photos.size) {
            val momentFileDM = MomentFileDM()
            momentFileDM.fileName = photos[i].path
            momentFileDM.type = 1
            // inJustDecodeBounds reads only the dimensions, so no bitmap is allocated. An
            // unreadable file leaves both at -1.
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            BitmapFactory.decodeFile(photos[i].path, options)
            val proportion = 1.7777778f
            val h = options.outHeight.toDouble()
            val w = options.outWidth.toDouble()
            val thumbnailW: Double
            val thumbnailH: Double
            // the longer side is cut to at most 16:9 of the shorter one
            if (h > w) {
                thumbnailW = w
                // For a 1080 x 2400 portrait, 2400 / 1080 is about 2.22, above 16:9, so the height
                // becomes 1080 x 1.7777778, about 1920. A 3000 x 4000 portrait keeps its size.
                thumbnailH = if (h / w > proportion) w * proportion else h
            } else if (w > h) {
                thumbnailH = h
                thumbnailW = if (w / h > proportion) h * proportion else w
            } else {
                thumbnailW = w
                thumbnailH = h
            }
            momentFileDM.width = thumbnailW.toInt()
            momentFileDM.height = thumbnailH.toInt()
            momentFileDM.save()
            momentDM.files.add(momentFileDM)
        }
        momentDM.isPublish = false
        momentDM.isSending = false
        return momentDM
    }

    /**
     * Makes the JPEG thumbnail that is uploaded beside each picture. It crops to at most 16:9,
     * shrinks by the size rate, lowers the quality to fit about 50 KB, and writes the result to
     * moment_send_thumb.
     */
    fun getThumbnail(file: File): File {
        val options = BitmapFactory.Options()
        val bitmap = BitmapFactory.decodeFile(file.path, options)
        val h = options.outHeight.toDouble()
        val w = options.outWidth.toDouble()
        // rate is the file size in KB divided by 50 in whole steps, with a minimum of 1: a 120 KB
        // file gives 2 and a 40 KB file gives 1.
        var rate = (getFileSize(file) / 50).toDouble()
        val proportion = 1.7777778f
        FileLog.d("size before  $h  $w")
        if (rate < 1) {
            rate = 1.0
        }
        var thumbnailW: Double
        var thumbnailH: Double
        if (h > w) {
            thumbnailW = w
            thumbnailH = if (h / w > proportion) w * proportion else h
        } else if (w > h) {
            thumbnailH = h
            thumbnailW = if (w / h > proportion) h * proportion else w
        } else {
            thumbnailW = w
            thumbnailH = h
        }
        // For a 500 KB photo of 4000 x 3000, the ratio 1.33 stays under 16:9 and rate is 10, so
        // the thumbnail is 400 x 300.
        thumbnailW /= rate
        thumbnailH /= rate
        val outputBitmap = ThumbnailUtils.extractThumbnail(bitmap, thumbnailW.toInt(), thumbnailH.toInt(), ThumbnailUtils.OPTIONS_RECYCLE_INPUT)
        // A random UUID before the file name keeps thumbnails of the same picture from overwriting
        // each other.
        var thumbnailFile = File(ApplicationLoader.applicationContext.getExternalFilesDir("moment_send_thumb"), "${UUID.randomUUID()}${file.name}")
        if (outputBitmap != null) {
            val bos = ByteArrayOutputStream()
            outputBitmap.compress(Bitmap.CompressFormat.JPEG, 100, bos)
            var quality = 100
            // lower the quality until the thumbnail fits into 50 KB
            while (bos.toByteArray().size / 1024 > 50 && quality > 10) {
                quality -= 10
                bos.reset()
                outputBitmap.compress(Bitmap.CompressFormat.JPEG, quality, bos)
            }
            FileOutputStream(thumbnailFile).use { bos.writeTo(it) }
            bos.flush()
            bos.close()
        } else {
            // When decoding gave no bitmap, the input file itself is uploaded as its thumbnail.
            thumbnailFile = file
        }
        return thumbnailFile
    }

    fun setPullMid(mid: Long) {
        pullMid = mid
    }

    /**
     * Size in whole KB from available(), or 0 for a missing file; 2047 bytes give 1.
     */
    @Throws(IOException::class)
    fun getFileSize(file: File): Int {
        var size = 0
        if (file.exists()) {
            FileInputStream(file).use { fis ->
                size = fis.available()
            }
        }
        return size / 1024
    }

    /**
     * Loads one user's moments after lastMid (operation 2). Unlike the first page, only the
     * comments and coordinates are saved; the moment rows are built in memory. Each file also
     * starts a background fetch into the cache: its cover for a video, the file itself for
     * anything else.
     */
    private fun loadNextPageUserMoreMoments(uid: Int, lastMid: Long = 0L, onSuccess: (List<MomentDM>) -> Unit = {}, onError: (Exception) -> Unit = {}) {
        val reqBuilder = Operating.OpRequest.newBuilder()
        val baseBuilder = Operating.Base.newBuilder()
        baseBuilder.setUid(uid)
        baseBuilder.setMid(0L)
        reqBuilder.setBase(baseBuilder)
        reqBuilder.setXyzId(lastMid)
        reqBuilder.setSelfId(UserConfig.getClientUserId())
        reqBuilder.setOperation(2)
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            attachToken(operateStub)
                .map { it.momentUserList(reqBuilder.build()).listList }
                .map { remoteData: List<Schema.MomentInfo> ->
                    val sortedData = remoteData.sortedByDescending { it.postTime }
                    // pullMid is reset here, and the callback sets it again from moments that
                    // carry isPull; when several do, the last one in the list wins.
                    setPullMid(0L)
                    val momentDms = arrayListOf<MomentDM>()
                    sortedData.mapTo(momentDms) { info ->
                        val comments = info.commentList.mapTo(ArrayList<CommentDM>()) { comment ->
                            val commentDm = CommentDM(
                                comment.content, comment.aid, comment.uid, comment.toUid, comment.commentType,
                                comment.mid, comment.muid, comment.operation, comment.samples, comment.createTime
                            )
                            commentDm.save()
                            commentDm
                        }
                        val momentFiles = info.momentFileList.mapTo(ArrayList<MomentFileDM>()) { file ->
                            val fileDM = MomentFileDM(
                                file.region, file.fileName, file.fileSize, file.fileKey, file.fileKeyHash,
                                file.thumbnailKey, file.thumbKeyHash, file.mid, file.uid, file.index, file.thumbnailSize,
                                file.type, file.createTime, file.thCreateTime, file.picHeight, file.picWidth, file.videoDuration
                            )
                            if (file.type == 2) {
                                getInstance().getVideoCover(fileDM)
                            } else {
                                getInstance().getFile(fileDM)
                            }
                            fileDM
                        }
                        val coordinate = info.coordinate
                        val coordinateDM = CoordinateDM(coordinate.name, coordinate.country, coordinate.city, coordinate.address, coordinate.lat, coordinate.lng)
                        coordinateDM.save()
                        MomentDM(
                            info.uid.toLong(), info.mid, info.text, info.textTp, info.state, info.stateList, info.postTime,
                            coordinateDM, info.xyzMid, info.isPull, info.authLabel, true, false, 0L, comments, momentFiles
                        )
                    }
                    momentDms
                }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(retry())
                .compose(retry())
                .subscribe({ moments ->
                    moments.filter { it.isPull }.forEach { setPullMid(it.mid) }
                    onSuccess(moments)
                }, {
                    onError(Exception(it))
                })
        }
    }

    /**
     * When offline, nothing runs and neither callback is called.
     */
    fun loadUnreadMessageList(onSuccess: (List<Comment.MsgInfo>) -> Unit = EmptyMomentsListConsumer, onError: (Throwable) -> Unit) {
        if (RxNetTool.isConnected()) {
            queryQueue.postRunnable {
                attachToken(commentStub)
                    .map { it.commentMessagePushList(Comment.PushMsgReq.newBuilder().setUid(UserConfig.getClientUserId()).build()).msgInfoListList }
                    .compose(retry())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onSuccess(it) }, { onError(it) })
            }
        }
    }

    /**
     * The local count is set to 0 and listeners are told before the server is asked, so the badge
     * clears even offline. clearType 1 asks the contact service to clear the unread count, and a
     * failure there is only logged.
     */
    fun clearUnreadMessageCount() {
        SharedPreferencesUtilities.getMainConfig().edit().putInt("momentUnreadMessageCount", 0).apply()
        NotificationCenter.getInstance().postNotificationName(
            NotificationCenter.momentUnreadMessageCount, 0,
            SharedPreferencesUtilities.getMainConfig().getInt("momentLastUid", 0)
        )
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentsUpdated)
        if (RxNetTool.isConnected()) {
            operationQueue.postRunnable {
                val req = ContactProto.ContactField.newBuilder()
                req.setUserId(UserConfig.getClientUserId())
                req.setClearType(1)
                attachToken(contactStub)
                    .map { it.confirmClearUnRead(req.build()) }
                    .compose(retry())
                    .compose(retry())
                    .subscribe({
                        FileLog.d("clear unread message count success")
                    }, {
                        FileLog.e(it)
                    })
            }
        }
    }

    /** The notices list closed: the screens that show the unread count read it again. */
    fun onMessagesClosed() {
        val config = SharedPreferencesUtilities.getMainConfig()
        NotificationCenter.getInstance().postNotificationName(
            NotificationCenter.momentUnreadMessageCount, config.getInt("momentUnreadMessageCount", 0), config.getInt("momentLastUid", 0)
        )
    }

    /**
     * Deletes the user's notice list on the server. Both callbacks run on the main thread.
     */
    fun clearMessageList(onSuccess: () -> Unit = {}, onError: (Throwable) -> Unit = {}) {
        if (RxNetTool.isConnected()) {
            operationQueue.postRunnable {
                attachToken(commentStub)
                    .map { it.commentMessageDel(Comment.MsgReq.newBuilder().setUid(UserConfig.getClientUserId()).build()) }
                    .compose(retry())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ onSuccess() }, { onError(it) })
            }
        }
    }

    /**
     * cMid is the paging cursor, sent as cmid. The reply goes to MessageListSuccessHandler, which
     * wraps onSuccess.
     */
    fun loadMessageList(cMid: Long, onSuccess: (List<Comment.MsgInfo>, Boolean, Long) -> Unit, onError: (Throwable) -> Unit) {
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            queryQueue.postRunnable {
                attachToken(commentStub)
                    .map { it.commentMessageList(Comment.MsgReq.newBuilder().setUid(UserConfig.getClientUserId()).setCmid(cMid).build()) }
                    .compose(retry())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MessageListSuccessHandler(onSuccess), { onError(it) })
            }
        }
    }

    /**
     * Asks for one user's newest moments (operation 1, mid 0) and saves them through DBHelper.
     * They are handed on with duplicate mids removed, newest first. When offline, no callback
     * runs.
     */
    private fun loadFirstPageUserMoments(
        uid: Int,
        needRemoteData: Boolean = false,
        page: Int = 1,
        onSuccess: (List<MomentDM>) -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        val baseBuilder = Operating.Base.newBuilder()
        baseBuilder.setUid(uid)
        baseBuilder.setMid(0L)
        val reqBuilder = Operating.OpRequest.newBuilder()
        reqBuilder.setBase(baseBuilder)
        reqBuilder.setOperation(1)
        reqBuilder.setSelfId(UserConfig.getClientUserId())
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            attachToken(operateStub)
                .map { it.momentUserList(reqBuilder.build()).listList }
                .map { DBHelper.getInstance(ApplicationLoader.applicationContext).saveMoment(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(retry())
                .subscribe({ moments ->
                    moments.filter { it.isPull }.forEach { setPullMid(it.mid) }
                    onSuccess(moments.distinctBy { it.mid }.sortedByDescending { it.postTime })
                }, {
                    onError(Exception(it))
                })
        }
    }

    /**
     * Hashes android_id with MD5. When android_id is empty, it uses the value kept under
     * deviceIdForMoment, created once as the MD5 of a random UUID, so the id stays the same across
     * launches.
     */
    internal fun getDeviceId(): String {
        var deviceId: String = Settings.System.getString(ApplicationLoader.applicationContext.contentResolver, "android_id")
        if (deviceId.isEmpty()) {
            deviceId = SharedPreferencesUtilities.getMainConfig().getString("deviceIdForMoment", "") ?: ""
            if (deviceId.isEmpty()) {
                deviceId = md5(UUID.randomUUID().toString())
                SharedPreferencesUtilities.getMainConfig().edit().putString("deviceIdForMoment", deviceId).apply()
            }
        }
        return md5(deviceId)
    }

    /**
     * Writes each digest byte as two hex digits, so 0x0a becomes "0a", giving 32 characters in
     * all. It returns an empty string only if MD5 is unavailable.
     */
    private fun md5(string: String): String {
        return try {
            val instance = MessageDigest.getInstance("md5")
            val digest = instance.digest(string.toByteArray())
            val sb = StringBuffer()
            for (b in digest) {
                val i = b.toInt() and 0xff
                var hexString = Integer.toHexString(i)
                if (hexString.length < 2) {
                    hexString = "0$hexString"
                }
                sb.append(hexString)
            }
            sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            ""
        }
    }

    /**
     * 1 is COMPONENT_ENABLED_STATE_ENABLED and the flag 1 is DONT_KILL_APP, so the share target
     * turns on without restarting the app.
     */
    fun enableShareToMoments() {
        ApplicationLoader.applicationContext.packageManager.setComponentEnabledSetting(
            ComponentName(ApplicationLoader.applicationContext, "org.welnovel.ui.ShareToMomentsActivity"), 1, 1
        )
    }

    /**
     * 2 is COMPONENT_ENABLED_STATE_DISABLED; the app is again not killed.
     */
    fun disableShareToMoments() {
        ApplicationLoader.applicationContext.packageManager.setComponentEnabledSetting(
            ComponentName(ApplicationLoader.applicationContext, "org.welnovel.ui.ShareToMomentsActivity"), 2, 1
        )
    }

    /**
     * With no logged-in user, it only logs and returns. Otherwise it checks on offlineQueue that
     * no moment resend or comment delete round is running before starting another.
     */
    fun loadOfflineOperation() {
        if (UserConfig.getCurrentUser() == null) {
            FileLog.e("\u672a\u767b\u5f55\u72b6\u6001\u65e0\u6cd5\u540c\u6b65\u670b\u53cb\u5708\u7f13\u5b58, \u8df3\u8fc7")
        } else {
            offlineQueue.postRunnable {
                if (!isResendingMoment && !isDeletingComment) {
                    resumeSendTask()
                }
            }
        }
    }

    /**
     * isRefresh chooses between the first page, with needRemoteData and page passed along, and the
     * page after lastMid. Both run from queryQueue.
     */
    fun loadUserMoments(
        uid: Int,
        isRefresh: Boolean = true,
        needRemoteData: Boolean = false,
        lastMid: Long = 0L,
        page: Int = 1,
        onSuccess: (List<MomentDM>) -> Unit = {},
        onError: (Exception) -> Unit = {}
    ) {
        queryQueue.postRunnable {
            if (isRefresh) {
                loadFirstPageUserMoments(uid, needRemoteData, page, onSuccess, onError)
            } else {
                loadNextPageUserMoreMoments(uid, lastMid, onSuccess, onError)
            }
        }
    }

    @JvmOverloads
    fun loadMoments(isRefresh: Boolean = true, lastMid: Long = 0L, onSuccess: (List<MomentDM>) -> Unit = {}, onError: (Exception) -> Unit = {}) {
        queryQueue.postRunnable {
            if (isRefresh) {
                loadFirstPageMoments(onSuccess, onError)
            } else {
                loadNextPageMoments(lastMid, onSuccess, onError)
            }
        }
    }

    /**
     * Reads page times PAGE_COUNT rows, for example 30 for page 3, newest postTime first, with
     * their files and coordinates. It runs on the calling thread.
     */
    fun loadMomentsFromDatabase(page: Int): List<MomentDM> {
        val data = LitePal.order("postTime desc").limit(PAGE_COUNT * page).find(MomentDM::class.java, true)
        return if (data.any { !it.isPublish || it.mid == 0L }) {
            // unpublished moments stay on top
            val list = arrayListOf<MomentDM>()
            // A published row with mid 0 also takes this branch, but it is placed by postTime
            // among the published rows.
            list.addAll(data.filter { !it.isPublish })
            list.addAll(data.filter { it.isPublish }.sortedByDescending { it.postTime })
            list
        } else {
            data.sortedByDescending { it.postTime }
        }
    }

    /**
     * Shows a moment when it is the user's own or its author is a contact who is also a mutual
     * contact. An author MessagesController does not know counts as neither. A moment flagged
     * isPull also becomes pullMid here.
     */
    private fun canShow(moment: MomentDM): Boolean {
        val user = MessagesController.getInstance().getUser(moment.uid.toInt())
        var flag = false
        if (moment.isPull) {
            setPullMid(moment.mid)
        }
        if (user != null) {
            flag = user.contact
            if (flag) {
                flag = user.mutual_contact
            }
        }
        return moment.uid.toInt() == UserConfig.getClientUserId() || flag
    }

    private fun loadFirstPageMoments(onSuccess: (List<MomentDM>) -> Unit = {}, onError: (Exception) -> Unit = {}) {
        val finalMoments = arrayListOf<MomentDM>()
        val baseBuilder = Operating.Base.newBuilder()
        baseBuilder.setUid(UserConfig.getClientUserId())
        // The largest local mid is read first. The request asks for moments from it, and the
        // unread check below compares against it.
        val newest = LitePal.max(MomentDM::class.java, "mid", Long::class.javaObjectType).toLong()
        baseBuilder.setMid(newest)
        val reqBuilder = Operating.OpRequest.newBuilder()
        reqBuilder.setBase(baseBuilder)
        reqBuilder.setOperation(1)
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            // Before the list is fetched, the contact service says whether this device must drop
            // its local moments. If so, the four tables are wiped, but the request still carries
            // the mid read before the wipe. When offline, onError gets the network error.
            attachToken(contactStub)
                .map {
                    it.clearLocalMoments(
                        ContactProto.ContactEntry.newBuilder()
                            .setDeviceId(getDeviceId())
                            .setUserId(UserConfig.getClientUserId())
                            .build()
                    )
                }
                .flatMap {
                    if (it.isClear) {
                        LitePal.deleteAll(MomentDM::class.java)
                        LitePal.deleteAll(MomentFileDM::class.java)
                        LitePal.deleteAll(CommentDM::class.java)
                        LitePal.deleteAll(CoordinateDM::class.java)
                    }
                    attachToken(operateStub)
                }
                .map { it.momentList(reqBuilder.build()).listList }
                .map { DBHelper.getInstance(ApplicationLoader.applicationContext).saveMoment(it) }
                .observeOn(AndroidSchedulers.mainThread())
                .compose(retry())
                .subscribe({ moments ->
                    try {
                        moments.filter { it.isPull }.forEach { setPullMid(it.mid) }
                        // a contact's moment newer than those kept: the moments are unread until the feed shows them
                        if (moments.any { it.mid > newest && it.uid.toInt() != UserConfig.getClientUserId() }) {
                            MomentReadStateStore.markMomentUnread(UserConfig.selectedAccount)
                            NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentsUpdated)
                        }
                        finalMoments.addAll(moments)
                        onSuccess(sort(finalMoments))
                    } catch (e: Exception) {
                        onError(e)
                    }
                }, {
                    onError(Exception(it))
                })
        } else {
            onError(getNetworkError())
        }
    }

    internal fun loadNextPageMoments(lastMid: Long = 0L, onSuccess: (List<MomentDM>) -> Unit = {}, onError: (Exception) -> Unit = {}, isTry: Boolean = false) {
        val baseBuilder = Operating.Base.newBuilder()
        // The newest local moment older than lastMid gives the mid the server pages from, or 0
        // when there is none.
        val next = LitePal.where("mid < ?", lastMid.toString())
            .order("postTime desc")
            .findFirst(MomentDM::class.java, true)
        val reqBuilder = Operating.OpRequest.newBuilder()
        baseBuilder.setUid(UserConfig.getClientUserId())
        baseBuilder.setMid(next?.mid ?: 0L)
        reqBuilder.setBase(baseBuilder)
        // The request carries pullMid as it is now; the map below resets it only after the call
        // has returned.
        reqBuilder.setXyzId(pullMid)
        reqBuilder.setOperation(2)
        // This only builds the chain. Nothing is sent until it is subscribed in the else branch,
        // and with pullMid set but no network, no callback runs.
        val fromNetwork = attachToken(operateStub)
            .map { it.momentList(reqBuilder.build()).listList }
            .map { remote: List<Schema.MomentInfo> ->
                val pullMoment = LitePal.where("mid = ?", pullMid.toString()).findFirst(MomentDM::class.java, true)
                pullMoment?.isPull = false
                pullMoment?.save()
                setPullMid(0L)
                remote.filter { data -> data.isPull }.forEach { data -> setPullMid(data.mid) }
                DBHelper.getInstance(ApplicationLoader.applicationContext).saveMoment(remote.filter { moment -> moment.mid != 0L })
            }
        if (pullMid == 0L) {
            // With no pull point, the page comes from the database alone: at most PAGE_COUNT
            // moments older than lastMid. An empty page still counts as a success unless isTry is
            // set.
            databaseQueue.postRunnable {
                val moments = LitePal.where("mid < ?", lastMid.toString())
                    .order("postTime desc")
                    .limit(PAGE_COUNT)
                    .find(MomentDM::class.java, true)
                AndroidUtilities.runOnUIThread {
                    if (moments.isNotEmpty() || !isTry) {
                        onSuccess(sort(moments.toMutableList()))
                    } else {
                        onError(Exception("No more moments"))
                    }
                }
            }
        } else {
            if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
                fromNetwork.observeOn(AndroidSchedulers.mainThread())
                    .compose(retry())
                    .subscribe({ onSuccess(it) }, { onError(Exception(it)) })
            }
        }
    }

    /**
     * When offline, it shows the network error toast and calls neither callback. The lambda given
     * to DeleteMomentSuccessHandler removes the local row by mid and then calls onSuccess.
     */
    fun deleteMoment(mid: Long, onSuccess: () -> Unit = {}, onError: (Exception) -> Unit = {}) {
        val baseBuilder = Operating.Base.newBuilder()
        baseBuilder.setMid(mid)
        baseBuilder.setUid(UserConfig.getClientUserId())
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            operationQueue.postRunnable {
                attachToken(operateStub)
                    .map { it.momentDel(baseBuilder.build()) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .compose(retry())
                    .subscribe(DeleteMomentSuccessHandler(this, mid) {
                        LitePal.deleteAll(MomentDM::class.java, "mid = ?", mid.toString())
                        onSuccess()
                    }, {
                        onError(Exception(it))
                    })
            }
        } else {
            Toast.makeText(
                ApplicationLoader.applicationContext,
                LocaleController.getString("WalletNetError", R.string.WalletNetError),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    /** Sorts the list in place, newest first, and returns it. */
    fun sort(data: MutableList<MomentDM>): List<MomentDM> {
        data.sortByDescending { it.postTime }
        return data
    }

    /**
     * subscribeOn(Schedulers.io()) moves the token lookup and the blocking call off queryQueue.
     * When offline, onError gets the network error at once.
     */
    fun loadMomentDetail(uid: Int, mid: Long, onSuccess: (MomentDM) -> Unit = {}, onError: (Throwable) -> Unit) {
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            queryQueue.postRunnable {
                attachToken(operateStub)
                    .map {
                        // Fetches a single moment by mid. The mapping and saving run on the main
                        // thread.
                        it.momentDetail(Operating.Base.newBuilder().setUid(UserConfig.getClientUserId()).setMid(mid).build())
                    }
                    .compose(retry())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(MomentCallback(this, onSuccess), { onError(it) })
            }
        } else {
            onError(getNetworkError())
        }
    }

    /**
     * ChangeCoverTask does the upload with 128 KiB buffers. Here, only the offline case reaches
     * onError.
     */
    fun changeCover(file: File, onSuccess: () -> Unit = {}, onError: (Exception) -> Unit = {}) {
        val mediumBufSize = 128 * 1024
        if (RxNetTool.isConnected(ApplicationLoader.applicationContext)) {
            operationQueue.postRunnable(ChangeCoverTask(this, file, onSuccess, mediumBufSize))
        } else {
            onError(getNetworkError())
        }
    }

    internal fun getNetworkError() = Exception("Network is unavailable")

    fun queryCover(uid: Int, onSuccess: (File) -> Unit = {}, onError: (Throwable) -> Unit = {}) {
        // The cached cover is looked up on the calling thread and answered from databaseQueue, not
        // the UI thread. The server is asked in any case, so a caller can get onError from the
        // cache and then onSuccess from the server, or onSuccess twice.
        val cover = LitePal.where("uid = ?", uid.toString()).find(CoverDM::class.java)
        databaseQueue.postRunnable {
            if (cover.isNotEmpty() && cover[0].fileName != "") {
                onSuccess(File(cover[0].fileName))
            } else {
                onError(Throwable("File is not found in database"))
            }
        }
        queryQueue.postRunnable {
            attachToken(operateStub)
                .map {
                    // The album index; the entry with fType 1 taken below is the cover. If there
                    // is none, first() throws and onError runs.
                    it.momentAlbumIndex(Operating.AlbumReq.newBuilder().setUid(uid).setSelfId(UserConfig.getClientUserId()).build())
                }
                .map { it.listList.first { info -> info.fType == 1 } }
                .compose(retry())
                .subscribe({ albumInfo ->
                    val fileDm = MomentFileDM()
                    fileDm.fileKey = albumInfo.fid
                    fileDm.fileName = albumInfo.name
                    // getFile already delivers on the UI thread, so the CoverDM update below runs
                    // there. It updates the user's row, or creates one with the album fid.
                    getFile(fileDm, {
                        val dm = LitePal.where("uid = ?", uid.toString()).find(CoverDM::class.java)
                        if (dm.isNotEmpty()) {
                            dm[0].fileName = it.absolutePath
                            dm[0].save()
                        } else {
                            CoverDM(uid, albumInfo.fid, it.absolutePath).save()
                        }
                        AndroidUtilities.runOnUIThread {
                            onSuccess(it)
                        }
                    }, {
                        AndroidUtilities.runOnUIThread {
                            onError(it)
                        }
                    })
                }, {
                    AndroidUtilities.runOnUIThread {
                        onError(it)
                    }
                })
        }
    }

    /**
     * The blocking call runs on the thread that delivers the token. A failure is only logged and
     * onSuccess never runs, so the post waiting for the label is not sent and stays pending for
     * resend.
     */
    internal fun initAuthentication(onSuccess: (String) -> Unit) {
        // Oper "1" requests an upload auth label; the reply carries it in its auth.
        val req = Upload.PostAuthReq.newBuilder().setOper("1").setAuth(Upload.Auth.newBuilder().setLabel("").build()).setUid(UserConfig.getClientUserId()).build()
        attachToken(uploadBlockingStub)
            .map { it.momentGetPostAuth(req) }
            .compose(retry())
            .subscribe({
                onSuccess(it.auth.label)
            }, {
                Log.e("test", "initAuthentication fail", it)
            })
    }

    /**
     * Deletes a comment.
     * @param mid id of the moment
     * @param mUid id of the moment's author
     */
    fun deleteComment(mid: Long, aid: Long, mUid: Long, delType: Int, taskId: String, onSuccess: () -> Unit = {}, onError: (Exception) -> Unit = {}) {
        // On success, the local comment with taskId is removed. On failure, the delete is queued
        // in CommentDeleteQueue with the same ids, and resumeDeleteComment sends it again.
        operationQueue.postRunnable {
            attachToken(commentStub)
                .map { it.commentDel(Comment.DelRequest.newBuilder().setMid(mid).setMuid(mUid).setAid(aid).setDelType(delType).build()) }
                .compose(retry())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    LitePal.deleteAll(CommentDM::class.java, "taskId = ?", taskId)
                    onSuccess()
                }, {
                    // kept for the next resend round
                    CommentDeleteQueue(taskId, aid = aid, mid = mid, mUid = mUid, delType = delType).save()
                    onError(Exception("INTERNAL_SERVER_ERROR", it))
                })
        }
    }

    fun vote(moment: MomentDM, voteType: Int, onSuccess: (CommentDM) -> Unit = {}, onPublishSuccess: (CommentDM) -> Unit = {}, onError: (Exception) -> Unit = {}, isResend: Boolean = false) {
        val commentDM: CommentDM = if (!isResend) {
            CommentDM()
        } else {
            // On a resend, moment.text carries the taskId of the stored vote, and !! throws if no
            // row has it.
            LitePal.where("taskId = ?", moment.text).findFirst(CommentDM::class.java)!!
        }
        if (!isResend) {
            commentDM.isPublish = false
            commentDM.mid = moment.mid
            commentDM.taskId = UUID.randomUUID().toString()
            commentDM.mUid = moment.uid
            commentDM.uid = UserConfig.getClientUserId()
            commentDM.operation = voteType
            commentDM.createTime = System.currentTimeMillis() / 1000
            // commentType 2 marks a vote, as in the comments the server lists; resumeSendComment
            // tells votes from text comments by it.
            commentDM.commentType = 2
        }
        // onSuccess runs after the local save, on the UI thread. The server call is queued
        // separately on operationQueue, so the two are not ordered.
        databaseQueue.postRunnable {
            if (!isResend) {
                commentDM.save()
            }
            AndroidUtilities.runOnUIThread {
                onSuccess(commentDM)
            }
        }
        operationQueue.postRunnable {
            attachToken(commentStub)
                .map(CommentInfoStubCall(
                        Schema.CommentInfo.newBuilder()
                            .setUid(UserConfig.getClientUserId())
                            .setMuid(moment.uid)
                            .setAid(commentDM.aid)
                            .setCreateTime(commentDM.createTime)
                            .setMid(moment.mid)
                            .setOperation(voteType)
                            .setCommentType(2)
                            .setToUid(moment.uid.toInt())
                ))
                // The server's id is what a later delete names.
                .map(CommentInfoApplier(commentDM))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(retry())
                .subscribe({
                    // isPublish is set and saved only on success; a failure leaves the row for
                    // resumeSendComment.
                    commentDM.isPublish = true
                    commentDM.save()
                    onPublishSuccess(commentDM)
                }, {
                    it.printStackTrace()
                    onError(Exception(it))
                })
        }
    }

    /** Puts a vote the user made on the moment it was made on, so that its counts and isUpvote show it. */
    fun addVote(moment: MomentDM, vote: CommentDM) {
        moment.comments.add(vote)
    }

    /** Takes the user's own upvote off the moment and returns it, for its delete; null when there is none. */
    fun cancelVote(moment: MomentDM): CommentDM? {
        val vote = moment.comments.firstOrNull { it.uid == UserConfig.getClientUserId() && it.commentType == 2 && it.operation == 1 }
        vote?.let { moment.comments.remove(it) }
        return vote
    }

    /**
     * Text comment.
     * @param content text of the comment
     * @param moment the moment being commented
     * @param toUid uid of the user being replied to
     * @param onSuccess called once the comment is stored locally
     * @param onPublishSuccess called once the comment reached the server
     * @param onError called when publishing fails
     */
    fun addTextComment(moment: MomentDM, content: String, toUid: Int = 0, onSuccess: (CommentDM) -> Unit = {}, onPublishSuccess: (CommentDM) -> Unit = {}, onError: (Exception) -> Unit = {}, isResend: Boolean = false) {
        val dm = if (!isResend) {
            CommentDM()
        } else {
            LitePal.where("taskId = ?", moment.text).findFirst(CommentDM::class.java)!!
        }
        if (!isResend) {
            dm.mUid = moment.uid
            dm.uid = UserConfig.getClientUserId()
            dm.commentType = 1
            dm.content = content
            dm.toUid = toUid
            dm.createTime = System.currentTimeMillis() / 1000
            dm.mid = moment.mid
            dm.isPublish = false
            dm.taskId = UUID.randomUUID().toString()
            dm.save()
            // The new comment is also attached to the stored moment, loaded eagerly, and the
            // moment is saved so its comment list includes it.
            val m = LitePal.where("mid = ?", moment.mid.toString()).findFirst(MomentDM::class.java, true)
            if (m != null) {
                m.comments.add(dm)
                FileLog.d("save to database:${m.save()}")
            }
        }

        // onSuccess is posted at once, without waiting for any server reply; on a resend it
        // receives the stored row.
        AndroidUtilities.runOnUIThread { onSuccess(dm) }
        operationQueue.postRunnable {
            attachToken(commentStub)
                .map(CommentReqBuilderMapper(
                        Schema.CommentInfo.newBuilder()
                            .setUid(UserConfig.getClientUserId())
                            .setMuid(moment.uid)
                            .setAid(dm.aid)
                            .setContent(content)
                            .setCreateTime(dm.createTime)
                            .setMid(moment.mid)
                            .setCommentType(1)
                            .setToUid(toUid)
                ))
                .map(CommentFiller(dm))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(retry())
                .subscribe({
                    dm.isPublish = true
                    dm.save()
                    onPublishSuccess(dm)
                }, {
                    it.printStackTrace()
                    onError(Exception(it))
                })
        }
    }

    /**
     * Hides my moments from a stranger (type 1) or shows them again (type 0): record.uid is me and
     * record.priority the stranger. On success the delegate gets the type that was set.
     */
    fun setMomnetsNotallowToSomeone(record: ContactProto.RecordRef.Builder, delegate: MomentsStatusDelegate) {
        operationQueue.postRunnable {
            attachToken(contactStub)
                .map { it.setStrangerNotView(record.build()) }
                .compose(retry())
                .subscribe({
                    AndroidUtilities.runOnUIThread { delegate.blockStatus(record.type) }
                }, {
                    FileLog.e(it)
                    AndroidUtilities.runOnUIThread { ErrorForwardingHandler(delegate)(it) }
                })
        }
    }

    /**
     * Fetches uid's album index as the current user may see it (selfId), from queryQueue whatever
     * the connectivity. Both callbacks run on the UI thread.
     */
    fun getAlbumForContact(uid: Int, onSuccess: OnGetAlbumImage, onError: OnError) {
        queryQueue.postRunnable {
            attachToken(operateStub)
                .map {
                    it.momentAlbumIndex(Operating.AlbumReq.newBuilder().setUid(uid).setSelfId(UserConfig.getClientUserId()).build())
                }
                .compose(retry())
                .subscribe({
                    AndroidUtilities.runOnUIThread {
                        onSuccess.onGetAlbumImages(it.listList)
                    }
                }, {
                    it.printStackTrace()
                    AndroidUtilities.runOnUIThread {
                        onError.onError(it)
                    }
                })
        }
    }

    /** The current user's album, at most count entries; videos only when fetchVideo. */
    fun getAlbumImages(fetchVideo: Boolean, count: Int, onSuccess: OnGetAlbumImage, onError: OnError) {
        getAlbumForContact(UserConfig.getClientUserId(), { albumImages ->
            onSuccess.onGetAlbumImages(albumImages.filter { fetchVideo || it.fType != 2 }.take(count))
        }, onError)
    }

    fun getAlbumFile(albumInfo: Operating.AlbumInfo, onSuccess: OnGetFile, onError: OnError) {
        val fileDm = MomentFileDM()
        fileDm.fileKey = albumInfo.fid
        fileDm.fileName = albumInfo.name
        // fType 1 goes through getFile in mode 0, fetching the full file by fid. Any other type
        // gets its cover through getVideoCover. isVideo is true for fType 2.
        if (albumInfo.fType == 1) {
            getFile(fileDm, {
                AndroidUtilities.runOnUIThread {
                    onSuccess.onGetFile(it, albumInfo.fid, albumInfo.fType == 2)
                }
            }, {
                AndroidUtilities.runOnUIThread {
                    onError.onError(it)
                }
            }, {

            }, 0)
        } else {
            getVideoCover(fileDm, {
                AndroidUtilities.runOnUIThread {
                    onSuccess.onGetFile(it, albumInfo.fid, albumInfo.fType == 2)
                }
            }, {
                AndroidUtilities.runOnUIThread {
                    onError.onError(it)
                }
            })
        }
    }

    /**
     * Wipes every local moment, file, comment and coordinate, whatever users holds, then tells the
     * contact service with clearType 2. The server's answer is only logged.
     */
    fun deleteDeletedContactMoment(users: List<TLRPC.User>) {
        databaseQueue.postRunnable {
            FileLog.d("offline friend change operate start")
            LitePal.deleteAll(MomentDM::class.java)
            LitePal.deleteAll(MomentFileDM::class.java)
            LitePal.deleteAll(CommentDM::class.java)
            LitePal.deleteAll(CoordinateDM::class.java)
            val builder = ContactProto.ContactField.newBuilder()
            builder.setUserId(UserConfig.getClientUserId())
            builder.setClearType(2)
            attachToken(contactStub)
                .map { it.confirmClearUnRead(builder.build()) }
                .compose(retry())
                .subscribe({
                    FileLog.d("friend change operate success")
                }, {
                    FileLog.e(it)
                    FileLog.d("friend change operate fail")
                })
        }
    }

    fun getUserPrivateSetting(uid: Int, onGetLocalPrivacySetting: OnGetPrivacySetting, onGetPrivacySetting: OnGetPrivacySetting, onError: OnError) {
        // There can be up to three answers: the cached setting through onGetLocalPrivacySetting;
        // when offline, the cached setting again through onGetPrivacySetting, or onError when none
        // is cached; and the server's setting.
        localOperationQueue.postRunnable {
            LitePal.where("uid = ?", uid.toString()).find(SettingDM::class.java).let {
                if (it.isNotEmpty()) {
                    AndroidUtilities.runOnUIThread {
                        onGetLocalPrivacySetting.onGetPrivacySetting(it[0])
                    }
                }
            }
        }
        queryQueue.postRunnable {
            if (!RxNetTool.isConnected()) {
                val local = LitePal.where("uid = ?", uid.toString()).findFirst(SettingDM::class.java)
                AndroidUtilities.runOnUIThread {
                    if (local != null) {
                        onGetPrivacySetting.onGetPrivacySetting(local)
                    } else {
                        onError.onError(getNetworkError())
                    }
                }
            }
        }
        // The server request starts on Schedulers.io() with a fresh contact stub, whatever the
        // connectivity, so a caller that is offline may also get its error after the cached
        // answer.
        attachToken(ContactServiceGrpc.newBlockingStub(channel))
            .map(ContactRequestMapper(ContactProto.Level2.newBuilder().setUserId(uid)))
            .compose(retry())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ privacySetting ->
                FileLog.d("onReceived:$uid")
                val settingDM = SettingDM(uid = uid)
                // With code 300 the user has no setting yet, and the defaults are kept.
                if (privacySetting.code != 300) {
                    settingDM.invisible = privacySetting.setting.invisible
                    settingDM.notView = privacySetting.setting.notView
                    settingDM.strangerView = privacySetting.setting.strangerView
                    settingDM.visibleRange = privacySetting.setting.visibleRange
                }
                // saveOrUpdate updates the row with this uid or inserts one if none exists.
                settingDM.saveOrUpdate("uid = ?", uid.toString())

                onGetPrivacySetting.onGetPrivacySetting(settingDM)
            }, {
                it.printStackTrace()
                onError.onError(it)
            })
    }

    fun updateUserPrivateSetting(settings: ContactProto.Contact.Builder, onSuccess: OnGetPrivacySetting, onError: OnError) {
        operationQueue.postRunnable {
            attachToken(contactStub)
                .map {
                    it.upsertPrivateSetting(settings.build())
                }
                .compose(retry())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Only code 200 counts as success. The setting echoed by the server is
                    // cached under its uid.
                    if (it.code == 200) {
                        val settingDM = SettingDM(uid = it.setting.userId)
                        settingDM.invisible = it.setting.invisible
                        settingDM.notView = it.setting.notView
                        settingDM.strangerView = it.setting.strangerView
                        settingDM.visibleRange = it.setting.visibleRange
                        settingDM.saveOrUpdate("uid = ?", settingDM.uid.toString())
                        onSuccess.onGetPrivacySetting(settingDM)
                    } else {
                        onError.onError(Exception(it.msg))
                    }
                }, {
                    it.printStackTrace()
                    AndroidUtilities.runOnUIThread {
                        onError.onError(it)
                    }
                })
        }
    }

    /** Saves the moments privacy given as a ContactInfo (the privacy screens' form), as updateUserPrivateSetting does. */
    fun saveMomentSetting(settings: ContactProto.ContactInfo.Builder, onSuccess: OnGetPrivacySetting, onError: OnError) {
        updateUserPrivateSetting(
            ContactProto.Contact.newBuilder().setUserId(settings.uid).setNotView(settings.notView).setInvisible(settings.invisible)
                .setVisibleRange(settings.visibleRange).setStrangerView(settings.strangerView),
            onSuccess, onError
        )
    }

    /** Tells the screens that show the moments privacy that it changed: each loads it again. */
    fun notifySettingChanged() {
        NotificationCenter.getInstance().postNotificationName(NotificationCenter.momentSettingChanged)
    }

    /**
     * The user signs out here: her token goes, so the next user's calls ask for their own, and so
     * do the moments and the count of unread notices kept for her (the moments server keeps hers).
     */
    fun cleanUp() {
        token = ""
        SharedPreferencesUtilities.getMainConfig().edit().remove("momentUnreadMessageCount").remove("momentLastUid").apply()
        databaseQueue.postRunnable { DBHelper.getInstance(ApplicationLoader.applicationContext).clearAllData() }
    }

    fun closeChannel() {
        // Drops pending database work of the moments, then starts offline sync again.
        DBHelper.getInstance(ApplicationLoader.applicationContext).release()
        loadOfflineOperation()
    }

    companion object {
        /**
         * Page size of the feed, used by the database pages.
         */
        private const val PAGE_COUNT = 10
        /**
         * Key in the main config that may hold another server address; DEFAULT_MOMENT_ADDRESS is
         * used when it is absent.
         */
        const val MOMENT_ADDRESS_KEY = "momentServerAddress"
        const val DEFAULT_MOMENT_ADDRESS = "moment.messenger.example:19527"
        @Volatile
        private var singleton: MomentsProtoController? = null

        /**
         * Double-checked locking. The volatile read skips the lock once the instance exists, and
         * the second check inside the lock keeps two threads from each building an instance, which
         * would register the receiver twice.
         */
        fun getInstance(): MomentsProtoController =
            singleton ?: synchronized(this) {
                singleton ?: MomentsProtoController().also { singleton = it }
            }

        /** The moments controller serves the selected account, so every account gets the one instance. */
        fun getInstance(account: Int): MomentsProtoController = getInstance()

        /** The moment a moments server answered, saved as the app keeps it. */
        fun toMomentDM(controller: MomentsProtoController, resp: Schema.MomentInfo): MomentDM =
            DBHelper.getInstance(ApplicationLoader.applicationContext).saveMoment(listOf(resp))[0]

        /** Logs the error of a chain whose caller takes no error. */
        fun handleRxError(e: Throwable) {
            FileLog.e(e)
        }
    }
}
