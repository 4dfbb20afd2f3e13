/*
 * Runs an anonymous match-and-chat feature over gRPC through one shared SessionManager: it builds
 * a server session, joins a matching queue, polls the session state with a once-per-second
 * heartbeat, and streams chat messages once a peer is matched. currentState is assigned only
 * inside the heartbeat subscriber, so matching, messaging and friend requests all act on the state
 * the latest accepted heartbeat reported. The UI learns of every event only through
 * NotificationCenter posts. Outgoing messages are posted locally first, then media is uploaded and
 * the message sent. Downloads share one callback list per fid, and all stubs share one channel
 * that is rebuilt when the connection manager's IP changes. buildSession must set currentSessionID
 * before joining a match, and the state must be Matched before sendMessage contacts the server.
 */
package org.welnovel.ui.knockknock

import android.content.Context
import android.util.Log
import android.view.Gravity
import android.widget.Toast

import com.google.android.gms.common.util.Base64Utils
import com.google.protobuf.ByteString

import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder
import io.grpc.stub.StreamObserver
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.security.SecureRandom
import java.security.cert.X509Certificate
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSession
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager

import solnetra.KnockMatchingGrpc
import solnetra.KnockMatchingProto.JoinRequest

import solvavel.KnockMediaServiceGrpc
import solvavel.Knockmedia.DownloadReq
import solvavel.Knockmedia.DownloadRes
import solvavel.Knockmedia.UploadReq
import solvavel.Knockmedia.UploadRes

import pelrovik.KnockMessageServiceGrpc
import pelrovik.KnockMessageProto.Profile
import pelrovik.KnockMessageProto.Credential
import pelrovik.KnockMessageProto.VideoDetail
import pelrovik.KnockMessageProto.MediaMeta
import pelrovik.KnockMessageProto.Session
import pelrovik.KnockMessageProto.MediaMessage
import pelrovik.KnockMessageProto.MediaPacket

import cyrivo.KnockSessionServiceGrpc
import cyrivo.SessionProtos.SessionInfo
import cyrivo.SessionProtos.DeviceId
import cyrivo.SessionProtos.CodeResult
import cyrivo.SessionProtos.SessionAlias
import cyrivo.SessionProtos.PeerInfo
import cyrivo.SessionProtos.SessionStatusMessage
import cyrivo.SessionProtos.SessionState

import knocksetting_proto.KnockSettingServiceGrpc
import knocksetting_proto.Knocksetting.KnockQAReq
import knocksetting_proto.Knocksetting.KnockQARes

import org.welnovel.messenger.AndroidUtilities
import org.welnovel.messenger.ApplicationLoader
import org.welnovel.messenger.BuildVars
import org.welnovel.messenger.FileLog
import org.welnovel.messenger.LocaleController
import org.welnovel.messenger.MomentsProtoController
import org.welnovel.messenger.NotificationCenter
import org.welnovel.messenger.R
import org.welnovel.messenger.UserConfig
import org.welnovel.proguard.IKeepMembers
import org.welnovel.tgnet.ConnectionsManager
import org.welnovel.ui.knockknock.adapter.KnockChatAdapter.MessageWrapper
import org.welnovel.ui.moment.messenger.MomentsUtils
import org.welnovel.ui.moment.util.RxNetTool
import org.welnovel.ui.moment.util.RxUtil

import top.zibin.luban.Luban

class SessionManager {
    companion object {
        @Volatile
        private var singleton: SessionManager? = null
        /**
         * Double-checked locking: the volatile field is read once without a lock, and only when it
         * is null does the code lock and read it again. If two threads race on first use, the
         * second one finds the instance the first created, so only one instance is ever made.
         */
        val instance: SessionManager get() {
            var tmpInstance = singleton
            if (tmpInstance == null) {
                synchronized(this) {
                    tmpInstance = singleton
                    if (tmpInstance == null) {
                        tmpInstance = SessionManager()
                        singleton = tmpInstance
                    }
                }
            }
            // Non-null on every path, because it was either read as non-null or assigned inside
            // the lock.
            return tmpInstance!!
        }
    }

    private var channel: ManagedChannel? = null
    /**
     * Holds the IP that createChannel last used. getChannel compares it with the connection
     * manager's IP only once a channel exists, so this initial value is never used in that
     * comparison.
     */
    private var currentIP = "0.0.0.0"
    // the "knock_port" setting of the datacenter settings, else the port of the build
    private val port get() = ApplicationLoader.applicationContext.getSharedPreferences(ConnectionsManager.PREFS, Context.MODE_PRIVATE)
        .getInt("knock_port", if (BuildVars.isTestMode) 14527 else 19527)
    /**
     * Every stub getter goes through getChannel, so obtaining a stub can block until a server IP
     * is known and can replace the channel. These getters are called only inside buildTask or
     * Observable bodies, never directly from UI code.
     */
    internal fun getSessionStub() =
        KnockSessionServiceGrpc.newBlockingStub(getChannel())

    private fun getMatchStub() =
        KnockMatchingGrpc.newBlockingStub(getChannel())

    /**
     * Only the media stub is asynchronous, because upload and download are streaming calls driven
     * through StreamObserver callbacks. The other stubs block until the reply arrives.
     */
    private fun getMediaStub() =
        KnockMediaServiceGrpc.newStub(getChannel())

    private fun getMessageStub() =
        KnockMessageServiceGrpc.newBlockingStub(getChannel())

    private fun getSettingStub() =
        KnockSettingServiceGrpc.newBlockingStub(getChannel())

    /**
     * An empty value means no session exists. buildSession sets it from the server reply and
     * destroySession clears it. Most requests send it as name, token, alias or content, and
     * several methods skip their work while it is empty.
     */
    private var currentSessionID = ""
    /**
     * Starts as UNRECOGNIZED, so before the first heartbeat isMatching, notAllowMatch and
     * needBuild all return true.
     */
    private var currentState = SessionState.UNRECOGNIZED
    /**
     * Filled from the text of an incoming type 11 message and sent as the bio in
     * approveFriendRequest. It stays empty if no such message has arrived.
     */
    private var currentContactID = ""
    /**
     * Set to true when a heartbeat reports Matched and cleared by reset. It chooses the heartbeat
     * scene and limits when joinMatch may run.
     */
    var inSafeHouse = false
    var currentAccount = UserConfig.selectedAccount
    private var msgReceiver: Disposable? = null
    /**
     * True while a buildSession request is in flight. joinMatch refuses to run during that time,
     * and every outcome of the request clears the flag.
     */
    private var buildingSession = false
    /**
     * Set after a heartbeat error or a receive-stream error. The next accepted heartbeat then
     * restarts the message stream and clears the flag.
     */
    private var reconnecting = false
    private var keepAliveTimer: Disposable? = null
    private var matchTimer: Disposable? = null
    private var addFriendTimer: Disposable? = null
    /**
     * timestamp2 of the last code-0 message received. It is sent as the timestamp when the receive
     * stream starts, so a restarted stream can resume from that point.
     */
    private var lastMsgId = 0L
    private var friendRequestSended = false
    private var friendRequestApproved = false
    private var addFriendLimit = false
    /**
     * Pairs a heartbeat reply with the sequence number of the request that produced it, so replies
     * to older requests can be told apart and dropped.
     */
    data class HeartBeatWrapper(var res: SessionStatusMessage, var id: Int = 0): IKeepMembers
    /**
     * Sequence number of the most recently issued heartbeat. It is -1 before the first heartbeat
     * and restarts from 0 whenever keepSessionAlive is called again.
     */
    var currentHeartBeatID = -1

    /**
     * Both flags must be set. Each one can come from a local action (addFriend,
     * approveFriendRequest) or from an incoming message of type 11 or 12.
     */
    fun isBecomeFriend() = friendRequestSended && friendRequestApproved

    fun resetAndMatch() {
        reset()
        joinMatch()
    }

    /**
     * Stops the message stream and restarts the heartbeat rather than stopping it, because
     * keepSessionAlive creates a new timer. The session id and currentState are kept, so the next
     * joinMatch can reuse the same session.
     */
    fun reset() {
        inSafeHouse = false
        msgReceiver?.dispose()
        keepAliveTimer?.dispose()
        keepSessionAlive()
        friendRequestApproved = false
        friendRequestSended = false
    }

    fun joinMatch(
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {
            Toast.makeText(
                ApplicationLoader.applicationContext,
                R.string.knock_busy,
                Toast.LENGTH_SHORT
            ).show()
        }
    ) {
        // While in the chat room, joining is allowed only if the last known state is SessionBuild
        // or PeerLeave. In any other state onFailure runs and nothing is sent.
        if (inSafeHouse && currentState != SessionState.SessionBuild && currentState != SessionState.PeerLeave) {
            e("You cannot join match queue at this moment, status:$currentState")
            onFailure()
            return
        }
        if (buildingSession) {
            onFailure()
            return
        }
        // Builds the session lazily. The join happens only in the build's success callback, so a
        // failed build never reaches doJoinMatch.
        if (currentSessionID.isEmpty()) {
            d("try to join match but session id was empty, now build session")
            buildSession(false, {
                doJoinMatch()
                onSuccess()
            }, {
                onFailure()
            })
        } else {
            doJoinMatch()
            // onSuccess means the join request was issued, not that the server accepted it. The
            // server's reply is only logged in doJoinMatch.
            onSuccess()
        }
    }

    private fun doJoinMatch() {
        d("Joining match, sessionID:$currentSessionID")
        val req = JoinRequest.newBuilder()
            .setUid(UserConfig.getInstance(currentAccount).clientUserId)
            .setName(currentSessionID)
            .build()
        // Starts a 15-second match timeout. If no Matched heartbeat disposes matchTimer first, the
        // chat is left and knockReset is posted. doOnTerminate posts it whether the leave request
        // succeeds or fails. The earlier timer is disposed first, so joining again restarts the
        // countdown.
        matchTimer?.dispose()
        matchTimer = Observable.timer(15, TimeUnit.SECONDS)
            .compose(RxUtil.ioMain())
            .flatMap {
                buildLeaveChatTask()
            }
            .doOnTerminate {
                NotificationCenter.getInstance(currentAccount)
                    .postNotificationName(NotificationCenter.knockReset)
            }
            .subscribe({
                d("Leave chat successful.")
            }, {
                e(it.message ?: "Leave chat error: Unknown")
            })
        buildTask {
            getMatchStub().joinMatching(req)
        }
            .compose(RxUtil.ioMain())
            .subscribe({
                // A non-zero code is only logged. No callback or notification reports it.
                i(
                    if (it.code == 0) "Join matching queue succeed."
                    else "Join matching queue failed, Because of session not built."
                )
            }, {
                FileLog.e(it)
            })
    }

    /**
     * Returns a cold Observable, so the leave request is sent only when it is subscribed. The
     * session id is read when the builder is created.
     */
    private fun buildLeaveChatTask() : Observable<CodeResult> {
        d("Leaving chat")
        var builder = DeviceId
            .newBuilder()
            .setUid(UserConfig.getInstance(currentAccount).clientUserId)
            .setName(currentSessionID)
        return buildTask {
            getSessionStub().leaveChatting(builder.build())
        }.compose(RxUtil.ioMain())
    }

    fun leaveChat() {
        if (currentSessionID.isEmpty()) return
        buildLeaveChatTask()
            .subscribe({
                i("Leave chat successful.")
            },{
                e(it.message ?: "Leave chat failed, Unknown Error.")
            })
    }

    /**
     * Asks the server to add the current peer as a contact. Code 0 marks the request as sent and
     * posts a local type 11 bubble as the user's own message. Codes 1 and 2 show toasts, and any
     * other code is ignored.
     */
    fun addFriend() {
        if (isBecomeFriend()) {
            val msg = LocaleController.getString("friend", R.string.knock_become_friend)
            toast(msg)
            return
        }
        d("Ready to add contact")
        var builder = Credential
            .newBuilder()
            .setUid(UserConfig.getInstance(currentAccount).clientUserId)
            .setToken(currentSessionID)
            .setExpiry(ConnectionsManager.getInstance(currentAccount).authKeyId)
        buildTask {
            getMessageStub().joinContact(builder.build())
        }.compose(RxUtil.ioMain())
            .subscribe( {
                when {
                    it.code == 0 -> {
                        i("add contact succeed")
                        friendRequestSended = true
                        val id = UUID.randomUUID().toString()
                        val res = MediaMessage.newBuilder()
                            .setCode(0)
                            .setType(11)
                            .build()
                        // The final MessageWrapper argument records whether the bubble starts as
                        // sent. It is false when the peer has left or the device is offline, as
                        // isSendError decides.
                        NotificationCenter.getInstance(currentAccount).postNotificationName(
                            NotificationCenter.knockSendMessage,
                            MessageWrapper(
                                id,
                                true,
                                res,
                                "",
                                !isSendError()
                            )
                        )
                    }
                    it.code == 1 -> {
                        val msg = LocaleController.getString("repeat", R.string.knock_request_repeat)
                        toast(msg)
                    }
                    it.code == 2 -> {
                        val msg = LocaleController.getString("limit", R.string.knock_request_limit)
                        toast(msg)
                    }
                }
            }, {
                i(it.message ?: "Add contact failed, Unknown error")
            })
    }

    private fun toast(msg: String) {
        val toast = Toast.makeText(
            ApplicationLoader.applicationContext,
            msg,
            Toast.LENGTH_SHORT
        )
        // Centres the toast on screen instead of using the default bottom position.
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    fun approveFriendRequest() {
        if (isBecomeFriend()) {
            val msg = LocaleController.getString("friend", R.string.knock_become_friend)
            toast(msg)
            return
        }
        d("Approve Friend Request")
        // The peer's contact id goes into the bio field. If no type 11 message has arrived,
        // currentContactID is still empty when it is sent.
        val req = Profile
            .newBuilder()
            .setBio(currentContactID)
            .setUid(UserConfig.getInstance(currentAccount).clientUserId)
            .setName(currentSessionID)
        buildTask {
            getMessageStub().allowContact(req.build())
        }.compose(RxUtil.ioMain())
            .subscribe({
                i("Approved Friend Request")
                // The flag is set only on a successful reply. Failures are logged and leave the
                // state unchanged.
                friendRequestApproved = true
            }, {
                FileLog.e(it)
            })
    }

    fun isNeedShowShowExitTip(): Boolean {
        return inSafeHouse
    }

    /**
     * Also true before any heartbeat, because UNRECOGNIZED is the initial state.
     */
    fun isMatching() = currentState == SessionState.Matching || currentState == SessionState.UNRECOGNIZED

    fun isInReady() = currentState == SessionState.SessionBuild

    fun notAllowMatch() = currentState == SessionState.UNRECOGNIZED
            || currentState == SessionState.SessionNotBuild

    /**
     * Gives the same answer as isInReady: true only in SessionBuild.
     */
    fun isBuilded() = currentState == SessionState.SessionBuild

    fun needBuild() = currentState == SessionState.SessionNotBuild
            || currentState == SessionState.UNRECOGNIZED

    fun buildSession(
        force: Boolean = false,
        onSuccess: () -> Unit = {},
        onFailure: () -> Unit = {}
    ) {
        // When a session already exists, neither onSuccess nor onFailure is called. Callers that
        // wait on these callbacks get no answer in that case.
        if (currentSessionID.isNotEmpty()) {
            e("session has been built, skip")
            return
        }
        val deviceId = MomentsProtoController.getInstance(currentAccount)
            .getDeviceId()
        d("Ready to build session, force:$force, deviceID:$deviceId")
        val req = SessionInfo
            .newBuilder()
            .setUid(UserConfig.getInstance(currentAccount).clientUserId)
            .setCount(if (force) 2 else 1)
            .setToken(deviceId)
            .build()
        buildingSession = true
        buildTask {
            getSessionStub().buildSession(req)
        }.compose(RxUtil.ioMain())
        .subscribe({
            if (it.code == 0) {
                i("Build session succeed, sessionID:${it.message}.")
                currentSessionID = it.message
                // The heartbeat starts before onSuccess runs, so a join issued from onSuccess
                // already has state polling running.
                keepSessionAlive()
                onSuccess()
                buildingSession = false
            } else {
                // A non-zero code posts knockReadyToKick and calls neither callback. Only a
                // transport error reaches onFailure.
                NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.knockReadyToKick)
                buildingSession = false
            }
        }, {
            buildingSession = false
            onFailure()
            FileLog.e(it)
        })
    }

    private fun keepSessionAlive() {
        d("Start to send heartbeat.")
        var tmpHeartBeatId = -1
        keepAliveTimer?.dispose()
        // Issues a heartbeat every 1000 ms. flatMap lets requests overlap, so replies may arrive
        // out of order.
        keepAliveTimer = Observable.interval(1000, TimeUnit.MILLISECONDS)
            .flatMap {
                // The scene goes in the port field: 2 while matched and in the chat room,
                // otherwise 1.
                val scene = if (currentState == SessionState.Matched && inSafeHouse) 2 else 1
                // tmpHeartBeatId is local to this call, so numbering restarts at 0 after every
                // restart. currentHeartBeatID is updated when a request is issued, not when it is
                // answered.
                tmpHeartBeatId++
                currentHeartBeatID = tmpHeartBeatId
                val req = PeerInfo
                    .newBuilder()
                    .setUid(UserConfig.getInstance(currentAccount).clientUserId)
                    .setPort(scene)
                    .setName(currentSessionID)
                    .build()
                buildTask {
                    HeartBeatWrapper(getSessionStub().sessionKeepAlive(req), tmpHeartBeatId)
                }
            }.compose(RxUtil.ioMain())
            .subscribe({ (res: SessionStatusMessage, id) ->
                if (currentHeartBeatID != id) return@subscribe
                // After an error, the first accepted heartbeat reopens the message stream, which
                // resumes from lastMsgId.
                if (reconnecting) {
                    startMsgReceive()
                    reconnecting = false
                }
                NotificationCenter.getInstance(currentAccount)
                    .postNotificationName(NotificationCenter.knockFetchSuccess)
                // Only changes of state are acted on, and only while a session id exists. A state
                // that repeats across heartbeats triggers nothing after the first time.
                if (res.status != currentState && currentSessionID.isNotEmpty()) {
                    when (res.status) {
                        SessionState.Matched -> {
                            inSafeHouse = true
                            // Matching succeeded, so the 15-second timeout from doJoinMatch must
                            // not fire the leave request.
                            matchTimer?.dispose()
                            NotificationCenter.getInstance(currentAccount)
                                .postNotificationName(NotificationCenter.knockMatched)
                            startMsgReceive()
                        }
                        SessionState.SessionNotBuild -> {
                            NotificationCenter.getInstance(currentAccount)
                                .postNotificationName(NotificationCenter.knockTokenInvalid)
                        }
                        SessionState.DeviceOut -> {
                            NotificationCenter.getInstance(currentAccount)
                                .postNotificationName(NotificationCenter.knockKicked)
                        }
                        // When the peer leaves, this side leaves too. Outside the chat room the
                        // state is recorded and no notification is posted. Inside it, the UI gets
                        // the add-contact tip and a code-3 message built locally. That message
                        // reaches the UI here even though startMsgReceive filters out code 3.
                        SessionState.PeerLeave -> {
                            leaveChat()
                            if (!inSafeHouse) {
                                currentState = res.status
                                return@subscribe
                            }
                            NotificationCenter.getInstance(currentAccount)
                                .postNotificationName(NotificationCenter.knockLeaveAddContactTip)
                            NotificationCenter.getInstance(currentAccount)
                                .postNotificationName(NotificationCenter.knockReceivedMessage,
                                    MediaMessage.newBuilder().setCode(3).build()
                                )
                        }
                        else -> {}
                    }
                    currentState = res.status
                }
            }, {
                // An error ends the interval subscription, so the heartbeat is started again with
                // numbering from 0. reconnecting makes the next accepted reply restart message
                // receiving.
                FileLog.e(it)
                NotificationCenter.getInstance(currentAccount)
                    .postNotificationName(NotificationCenter.knockConnecting)
                keepSessionAlive()
                reconnecting = true
            })
    }


    /**
     * Opens the server-streaming receive call and turns its blocking iterator into an Observable.
     * The stream is disposed and reopened on every call.
     */
    private fun startMsgReceive(
        reconnect: Boolean = false,
        onSuccess: () -> Unit = {},
        onNetworkError: () -> Unit = {}
    ) {
        d("Start message receive. lastMsgId: $lastMsgId")
        var builder = Session
            .newBuilder()
            .setUid(UserConfig.getInstance(currentAccount).clientUserId)
            .setName(currentSessionID)
        builder.timestamp = lastMsgId
        val req = builder.build()
        // Only one receive stream exists at a time. An earlier one is disposed before the new one
        // opens.
        msgReceiver?.dispose()
        msgReceiver = buildTask {
            getMessageStub().messageRecv(req)
        }.flatMap {
            Observable.create<MediaMessage> { s ->
                // stop streaming once the heartbeat is gone
                while (it.hasNext() && !s.isDisposed && keepAliveTimer?.isDisposed == false) {
                    // The loop also stops when keepAliveTimer is null or disposed. destroySession
                    // and every heartbeat restart therefore end this loop after its current
                    // message.
                    s.onNext(it.next())
                }
                s.onComplete()
            }
        }
            .compose(RxUtil.ioMain())
            .subscribe({
                onSuccess()
                // Only code-0 messages move the resume point forward. For other codes, timestamp2
                // is not recorded.
                if (it.code == 0) {
                    lastMsgId = it.timestamp2
                }
                i("Received message:${it.text}, code:${it.code}, msgID:${it.timestamp2}")
                // Incoming type 11 marks the friend request as sent and records the peer's contact
                // id from its text. Type 12 marks it approved. Together these two types can make
                // isBecomeFriend true without any local action.
                if (it.type == 11) {
                    currentContactID = it.text
                    friendRequestSended = true
                }
                if (it.type == 12) {
                    friendRequestApproved = true
                }
                // Messages with codes 99, 88 and 3 update the state above but are not forwarded to
                // the UI. Every other code is posted as knockReceivedMessage.
                if (
                    it.code != 99
                    && it.code != 88
                    && it.code != 3
                ) {
                    NotificationCenter.getInstance(currentAccount)
                        .postNotificationName(NotificationCenter.knockReceivedMessage, it)
                }
            }, {
                FileLog.e(it)
                // Completing without an error does not set reconnecting. Only an error makes the
                // next heartbeat reopen the stream.
                reconnecting = true
                onNetworkError()
            })
    }

    /**
     * Posts a local bubble that shows the original path at its measured size, then compresses the
     * image with Luban and uploads each resulting file. Each upload's returned fid is sent as a
     * type 1 message carrying the original file name and dimensions. A compression failure or a
     * failed send posts knockSendError for the bubble's localId.
     */
    fun sendImageMessage(path: String) {
        d("Send image message:$path, orientation:${MomentsUtils.getInstance().getOrientation(path)}")
        val dimen = MomentsUtils.getInstance().getImageWH(path)
        val width = dimen[0]
        val height = dimen[1]
        i("Image width:$width, height:$height")
        val builder = MediaMeta
            .newBuilder()
            .setCaption(File(path).name)
            .setWidth(width)
            .setHeight(height)
        val localId = UUID.randomUUID().toString()
        val res = MediaMessage.newBuilder()
            .setCode(0)
            .setType(1)
            .setMediaInfo(VideoDetail.newBuilder().setWidth(width).setHeight(height).build())
            .setText(path)
            .build()
        NotificationCenter.getInstance(currentAccount).postNotificationName(
            NotificationCenter.knockSendMessage,
            MessageWrapper(
                localId,
                true,
                res,
                path,
                !isSendError()
            )
        )
        Observable.fromCallable {
            Luban.with(ApplicationLoader.applicationContext)
                .load(path)
                .filter {
                    AndroidUtilities.isGifFile(path)
                    if (width > 0 && height > 0) {
                        val ratio = if (height > width) height / width else width / height
                    }
                    // The filter's result is false for GIF files, so GIFs are passed on without
                    // compression. Files under the ignoreBy threshold of 520 are also left as they
                    // are.
                    !AndroidUtilities.isGifFile(path)
                }
                .ignoreBy(520)
                .get()
        }.compose(RxUtil.ioMain())
            .subscribe({
                it.forEach { f ->
                    uploadMedia(f.absolutePath, { fid ->
                        sendMessage(fid, 1, builder.build(), {
                            NotificationCenter.getInstance(currentAccount).postNotificationName(
                                NotificationCenter.knockSendError,
                                localId
                            )
                        })
                    })
                }
            }, {
                toast("Compress image failed. ")
                NotificationCenter.getInstance(currentAccount).postNotificationName(
                    NotificationCenter.knockSendError,
                    localId
                )
            })
    }

    /**
     * The waveform is sent as URL-safe Base64 without padding in the meta url. The same encoding
     * is put in the local bubble's label. The original file is uploaded uncompressed and sent as
     * type 2.
     */
    fun sendAudioMessage(path: String, waveForm: ByteArray, duration: Int) {
        d("Send audio message:$path")
        val builder = MediaMeta
            .newBuilder()
            .setCaption(File(path).name)
            .setUrl(Base64Utils.encodeUrlSafeNoPadding(waveForm))
            .setDuration(duration)

        val localId = UUID.randomUUID().toString()
        val res = MediaMessage.newBuilder()
            .setCode(0)
            .setType(2)
            .setMediaInfo(
                VideoDetail.newBuilder()
                    .setLabel(Base64Utils.encodeUrlSafeNoPadding(waveForm))
                    .setDuration(duration)
                    .build()
            )
            .setText(path)
            .build()
        NotificationCenter.getInstance(currentAccount).postNotificationName(
            NotificationCenter.knockSendMessage,
            MessageWrapper(
                localId,
                true,
                res,
                path,
                !isSendError()
            )
        )

        uploadMedia(
            path,
            {
                sendMessage(it, 2, builder.build(), {
                    NotificationCenter.getInstance(currentAccount).postNotificationName(
                        NotificationCenter.knockSendError,
                        localId
                    )
                })
            }
        )
    }

    // an empty fid falls back to the fid of the media info (its title)
    fun isDownloaded(fid: String, mediaInfo: VideoDetail): String {
        i("Judge downloaded: fid:$fid, mediaInfo:${mediaInfo.title}")
        val knockDir = ApplicationLoader.applicationContext.getExternalFilesDir("knock")
        val targetFile = File(
            knockDir,
            (if (fid.isEmpty()) mediaInfo.title else fid) + mediaInfo.caption
        )
        // The directory check stops a fid or caption that contains ".." from resolving to a file
        // outside the knock directory.
        if (isInsideDir(knockDir, targetFile) && targetFile.exists()) {
            return targetFile.path
        }
        if (File(fid).exists()) {
            return File(fid).path
        }
        return ""
    }

    fun isDownloading(fid: String): Boolean {
        // This comes down to a key lookup. An entry exists from the start of downloadMedia until
        // the download finishes, fails or is rejected.
        return downloadTask.isNotEmpty() && downloadTask.any {
            it.key == fid
        }
    }

    /**
     * Holds lists of callbacks, so several callers asking for the same fid are all notified by the
     * single download in progress.
     */
    class DownloadCallbackWrapper {
        var onSuccess: MutableList<(File) -> Unit> = ArrayList()
        var onProgressUpdate: MutableList<(Float) -> Unit> = ArrayList()
    }

    private fun isInsideDir(dir: File?, file: File): Boolean {
        // Canonical paths resolve ".." and symlinks before the check. The trailing separator keeps
        // a sibling such as ".../knock2/x" from matching ".../knock". A null directory falls back
        // to the canonical form of the relative path "".
        val basePath = (dir ?: File("")).canonicalPath.let {
            if (it.endsWith(File.separator)) it else it + File.separator
        }
        return file.canonicalPath.startsWith(basePath)
    }

    /**
     * Holds the download fraction for each fid, computed as bytes written over the expected size.
     * While no value is recorded, progress callbacks receive 50f.
     */
    private val downloadProgress = ConcurrentHashMap<String, Float>()
    private val downloadTask = HashMap<String, DownloadCallbackWrapper>()

    private fun initDownloadCallback(onSuccess: (File) -> Unit, onProgressUpdate: (Float) -> Unit, fid: String) {
        val obj = DownloadCallbackWrapper()
        obj.onSuccess.add(onSuccess)
        obj.onProgressUpdate.add(onProgressUpdate)
        downloadTask[fid] = obj
    }

    private fun addDownloadCallback(onSuccess: (File) -> Unit, onProgressUpdate: (Float) -> Unit, fid: String) {
        downloadTask[fid]?.apply {
            this.onSuccess.add(onSuccess)
            this.onProgressUpdate.add(onProgressUpdate)
        }
    }

    /**
     * Starts or joins the download of one fid into the knock directory. A second caller for the
     * same fid only adds callbacks. Data parts are appended to the file as they arrive, progress
     * is reported on the main thread, and completion hands the file to every registered onSuccess.
     */
    fun downloadMedia(
        fid: String,
        mediaInfo: VideoDetail,
        onSuccess: (File) -> Unit,
        onProgressUpdate: (Float) -> Unit = {}
    ) {
        if(isDownloading(fid)) {
            Log.w("knock", "downloading $fid, skip")
            addDownloadCallback(onSuccess, onProgressUpdate, fid)
            Thread {
                downloadTask[fid]?.onProgressUpdate?.forEach { it(downloadProgress[fid] ?: 50f) }
            }.run()
            return
        }

        Log.i("knock", "download started:$fid")
        // The new entry is registered before any check, and its progress callback is called at
        // once. With no progress recorded yet, that first value is 50f.
        initDownloadCallback(onSuccess, onProgressUpdate, fid)
        downloadTask[fid]?.onProgressUpdate?.forEach { it(downloadProgress[fid] ?: 50f) }
        val knockDir = ApplicationLoader.applicationContext.getExternalFilesDir("knock")
        val file = File(
            knockDir,
            fid + mediaInfo.caption
        )
        // A name that resolves outside the directory drops the entry, and none of its callbacks is
        // ever called.
        if (!isInsideDir(knockDir, file)) {
            e("Download media {$fid} has an invalid file name")
            downloadTask.remove(fid)
            downloadProgress.remove(fid)
            return
        }
        val outputChannel: FileChannel

        // A file already on disk counts as a finished download. Every waiting onSuccess receives
        // it without a request being made.
        if (file.exists()) {
            Log.i("knock", "has local file:$fid")
            downloadTask[fid]?.onSuccess?.forEach { it(file) }
            downloadTask.remove(fid)
            return
        } else {
            // The file is opened in append mode, but this point is reached only when the file does
            // not exist, so writing starts from an empty file.
            outputChannel = FileOutputStream(file, true).channel
        }

        asObservable<DownloadRes> { downloadObserver ->
            downloadProgress[fid] = 0f
            val req = DownloadReq
                .newBuilder()
                .setUid(UserConfig.getInstance(currentAccount).clientUserId)
                .setFid(fid)
                .build()
            getMediaStub().download(req, downloadObserver)
        }
            .map {
                // Stops the download with an error if the output channel was closed in the
                // meantime.
                if (!outputChannel.isOpen) throw Exception("File channel has been closed, abort current download task")
                it
            }
            .map {
                val bytes = it.part.toByteArray()
                val buffer = ByteBuffer.allocate(bytes.size)
                buffer.put(bytes)
                buffer.flip()
                outputChannel.write(buffer)
                // The fraction is the file size after this write divided by the expected size. For
                // example, 65536 of 262144 bytes gives 0.25. An expected size of 0 makes this
                // Infinity, or NaN when nothing has been written.
                downloadProgress[fid] = outputChannel.size() / mediaInfo.size.toFloat()
                bytes.size
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                i("downloading ${downloadProgress[fid].toString()}%")
                downloadTask[fid]?.onProgressUpdate?.forEach { it(downloadProgress[fid] ?: 50f) }
            }, {
                e(it.message ?: "Download media {$fid} 出错")
                // On failure the partial file is deleted and both map entries are removed, so the
                // next request starts a new download. The waiting onSuccess callbacks are never
                // called.
                outputChannel.close()
                file.delete()
                downloadTask.remove(fid)
                downloadProgress.remove(fid)
            }, {
                outputChannel.close()
                downloadTask[fid]?.onSuccess?.forEach { it(file) }
                downloadProgress.remove(fid)
                downloadTask.remove(fid)
                i("Download completed. ${file.path}")
            })
    }

    /**
     * Client-streaming upload: it opens the stream with a response observer bridged to the Rx
     * emitter, memory-maps the file, and sends it in parts of 131072 bytes. The fid from the
     * server's reply goes to onSuccess. A failure is only logged, so onSuccess is not called.
     */
    private fun uploadMedia(path: String, onSuccess: (String) -> Unit) {
        var streamObservable: StreamObserver<UploadReq>? = null
        Observable.create<UploadRes> { subscription ->
            val o = object : StreamObserver<UploadRes> {
                override fun onNext(value: UploadRes) {
                    subscription.onNext(value)
                }

                override fun onError(t: Throwable) {
                    // tryOnError does nothing when the subscriber has already been disposed, so a
                    // late error is dropped instead of being reported globally.
                    subscription.tryOnError(t)
                }

                override fun onCompleted() {
                    subscription.onComplete()
                }
            }
            streamObservable = getMediaStub().upload(o)

            val inputChannel = FileInputStream(File(path)).channel
            val totalSize = inputChannel.size()
            val iBuffer = inputChannel.map(FileChannel.MapMode.READ_ONLY, 0L, totalSize)
            var bytes = ByteArray(131072)
            // For example, a file of 300000 bytes gives totalPart 2 (262144 bytes) and remainSize
            // 37856. Those remaining bytes are sent as one smaller last part.
            val totalPart = (totalSize / 131072L).toInt()
            val remainSize = (totalSize % 131072L).toInt()
            // uid and sessionId are set once. Only data changes from one part to the next.
            val req = UploadReq.newBuilder()
            req.uid = UserConfig.getInstance(currentAccount).clientUserId
            req.sessionId = currentSessionID

            d("total part: $totalPart")
            for (i in 0 until totalPart) {
                iBuffer.get(bytes)
                // ByteString.copyFrom copies the array, so the one buffer can be reused for every
                // full part.
                req.data = ByteString.copyFrom(bytes)
                d("uploading part $i")
                streamObservable?.onNext(req.build())
            }
            if (remainSize > 0) {
                d("uploading the last part")
                bytes = ByteArray(remainSize)
                iBuffer.get(bytes)
                req.data = ByteString.copyFrom(bytes)
                streamObservable?.onNext(req.build())
            }
            // Completing the request stream tells the server the file is whole, and the server
            // then sends the response carrying the fid.
            streamObservable?.onCompleted()
            inputChannel.close()

        }.compose(RxUtil.ioMain())
            .subscribe({
                onSuccess(it.fid)
            }, {
                e(it.message ?: "Unknown error")
            })
    }

    fun sendTextMessage(text: String) {
        d("Send text message")
        // localId links the local bubble to any later knockSendError, so the UI can mark exactly
        // that bubble as failed.
        val localId = UUID.randomUUID().toString()
        val res = MediaMessage.newBuilder()
            .setCode(0)
            .setType(0)
            .setText(text)
            .build()
        NotificationCenter.getInstance(currentAccount).postNotificationName(
            NotificationCenter.knockSendMessage,
            MessageWrapper(
                localId,
                true,
                res,
                text,
                !isSendError()
            )
        )
        sendMessage(text, 0, null) {
            NotificationCenter.getInstance(currentAccount).postNotificationName(
                NotificationCenter.knockSendError,
                localId
            )
        }
    }

    private fun isPeerLeave() = currentState == SessionState.PeerLeave

    /**
     * True when the peer has left or the device has no network. It sets the initial sent flag of
     * new local bubbles.
     */
    fun isSendError() = isPeerLeave() || !RxNetTool.isConnected(ApplicationLoader.applicationContext)

    /**
     * Sends one message packet, with the session id carried in the content field. It runs only
     * while the state is Matched, and in any other state onFailure runs at once without a request.
     */
    internal fun sendMessage(text: String, type: Int, mediaInfo: MediaMeta? = null, onFailure: () -> Unit) {
        val builder = MediaPacket.newBuilder()
            .setUid(UserConfig.getInstance(currentAccount).clientUserId)
            .setText(text)
            .setType(type)
            .setContent(currentSessionID)
        if (mediaInfo != null) builder.mediaInfo = mediaInfo
        if (currentState != SessionState.Matched) onFailure()
        else {
            buildTask {
                getMessageStub().messageSend(builder.build())
            }.compose(RxUtil.ioMain())
                .subscribe({
                    if (it.code == 0) {
                        i("send message successful")
                    } else {
                        // A non-zero reply code counts as a failure and shows the send-limit
                        // toast.
                        onFailure()
                        toast(LocaleController.getString("limit", R.string.knock_send_limit))
                    }
                }, {
                    e(it.message ?: "send message failed")
                    onFailure()
                })
        }
    }

    /**
     * Cancels the match timeout even when there is no session. The destroy request is sent
     * asynchronously, and the heartbeat stops right away.
     */
    fun destroySession() {
        d("Destroy session:$currentSessionID")
        matchTimer?.dispose()
        if (currentSessionID.isEmpty()) return
        val req = SessionAlias
            .newBuilder()
            .setUid(UserConfig.getInstance(currentAccount).clientUserId)
            .setAlias(currentSessionID)
        // The alias was set on the builder before currentSessionID is cleared below, so the
        // request still carries the old id.
        buildTask {
            getSessionStub().sessionDestroy(req.build())
        }.compose(RxUtil.ioMain())
            .subscribe({
                i("Destroy session successful.")
            }, {
                FileLog.e(it)
            })
        // Disposing the heartbeat also ends the message-receive loop. Clearing the id lets the
        // next buildSession go ahead without waiting for the server's reply.
        keepAliveTimer?.dispose()
        currentSessionID = ""
    }

    /**
     * Log helpers that prefix every message with "Knock, " in the app's file log.
     */
    fun d(msg: String) {
        FileLog.d("Knock, $msg")
    }

    fun e(msg: String) {
        FileLog.e("Knock, $msg")
    }

    fun i(msg: String) {
        FileLog.i("Knock, $msg")
    }

    /**
     * Runs the blocking call when subscribed and emits its single result, then completes.
     * Exceptions become onError unless the subscriber is already disposed. Only Exception is
     * caught.
     */
    private fun <T : Any> buildTask(task: () -> T): Observable<T> =
        Observable.create<T> {
            try {
                if (!it.isDisposed) {
                    it.onNext(task())
                    it.onComplete()
                }
            } catch (e: Exception) {
                if (!it.isDisposed) it.onError(e)
            }
        }

    // wraps a gRPC stream call into an Observable
    private inline fun <T : Any> asObservable(crossinline body: (StreamObserver<T>) -> Unit): Observable<T> =
        Observable.create<T> { subscription ->
            val observer = object : StreamObserver<T> {
                override fun onNext(value: T) {
                    subscription.onNext(value)
                }

                override fun onError(t: Throwable) {
                    subscription.onError(t)
                }

                override fun onCompleted() {
                    subscription.onComplete()
                }
            }
            // body runs once for each subscription, so every subscribe starts a new call.
            body(observer)
        }

    /**
     * Synchronized, so only one thread can create or replace the channel at a time. While the
     * connection manager has no IP, it polls every 300 ms while holding the lock, so all other
     * callers wait as well.
     */
    @Synchronized
    fun getChannel(): ManagedChannel {
        if (channel == null) {
            do {
                if (ConnectionsManager.getInstance(currentAccount).currentIp.isNotEmpty()) {
                    break
                }
                FileLog.e("Knock get server config ip is empty , thread:${Thread.currentThread().name}")
                Thread.sleep(300)
            } while (true)
            FileLog.i(
                "Knock connected to ${ConnectionsManager.getInstance(
                    currentAccount
                ).currentIp}:$port , thread:${Thread.currentThread().name}"
            )
            createChannel()
        } else if (ConnectionsManager.getInstance(currentAccount).currentIp != currentIP) {
            FileLog.i("Knock connection need to change to ${ConnectionsManager.getInstance(
                currentAccount
            ).currentIp}:$port , thread:${Thread.currentThread().name}")
            channel?.shutdown()
            do {
                if (ConnectionsManager.getInstance(currentAccount).currentIp.isNotEmpty()) {
                    break
                }
                FileLog.e("Knock get server config ip is empty , thread:${Thread.currentThread().name}")
                Thread.sleep(300)
            } while (true)
            createChannel()
        }
        return channel!!
    }

    /**
     * Records the IP used, so getChannel can later detect a change. The inbound size limit is
     * raised to Integer.MAX_VALUE so large responses are not rejected.
     */
    private fun createChannel() {
        channel = OkHttpChannelBuilder
            .forAddress(ConnectionsManager.getInstance(currentAccount).currentIp, port)
            .usePlaintext()
            .maxInboundMessageSize(Integer.MAX_VALUE)
            .build()
        currentIP = ConnectionsManager.getInstance(currentAccount).currentIp
    }

    private fun createSSLSocketFactory(): SSLSocketFactory? {
        var ssfFactory: SSLSocketFactory? = null
        try {
            val sc = SSLContext.getInstance("TLS")
            // use the platform's default trust managers
            sc.init(null, null, SecureRandom())
            ssfFactory = sc.socketFactory
        } catch (e: Exception) {
        }
        return ssfFactory
    }

    private fun <T> retry(): ObservableTransformer<T, T> {
        return ObservableTransformer {
            it.retry({ times: Int, throwable: Throwable ->
                throwable.message?.contains("Token") == true && times < 2
            })
        }
    }

    fun getFaq(onSuccess: (KnockQARes) -> Unit, onFailure: () -> Unit) {
        // The short name of the current locale is sent as the language. Any error calls onFailure
        // without passing on the cause.
        val lang = LocaleController.getInstance().getCurrentLocaleInfo().shortName
        d("request faq, lang:$lang")
        buildTask {
            val builder = KnockQAReq
                .newBuilder()
                .setUid(UserConfig.getInstance(currentAccount).clientUserId)
                .setLang(lang)
            getSettingStub().knockQA(builder.build())
        }.compose(RxUtil.ioMain())
            .subscribe({
                onSuccess(it)
            }, {
                onFailure()
            })
    }

    open class TrustAllCerts : X509TrustManager {
        override fun checkClientTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun checkServerTrusted(chain: Array<X509Certificate>, authType: String) {}
        override fun getAcceptedIssuers(): Array<X509Certificate> {
            return arrayOf()
        }
    }

    open class TrustAllHostnameVerifier : HostnameVerifier {
        override fun verify(hostname: String, session: SSLSession): Boolean {
            return true
        }
    }
}
