package org.welnovel.messenger.voip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.bradarex.apprtc.PeerConnectionClient;
import org.bradarex.apprtc.SignalingClient;
import org.bradarex.apprtc.WebSocketRtcClient;
import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.VoIPActivity;

/**
 * The running call: asked for through the messenger server (phone.requestCall), then waiting for
 * the other side, and ended by hanging up (phone.discardCall), whose service message the call log
 * lists. The call screen follows its state. Once the server has made the call, its room (the call's
 * id) on the signaling server carries the offer, answer and candidates between the two sides.
 * WebRTC's media engine is not here (its native library does not load under Robolectric), so no
 * sound or picture flows.
 */
public class VoIPService extends VoIPBaseService implements SignalingClient.SignalingEvents, PeerConnectionClient.PeerConnectionEvents {

    /** The setting (SharedPreferences "dataconfig") with the signaling server's port, at the messenger server's host. */
    public static final String SIGNALING_PORT_KEY = "call_signaling_port";

    public static final int STATE_REQUESTING = 1;
    public static final int STATE_WAITING = 2;
    public static final int STATE_ESTABLISHED = 3;
    public static final int STATE_ENDED = 4;

    private static VoIPService sharedInstance;

    private final int account;
    /** Set when the call is made: a video call, or a voice call. */
    private final boolean video;
    private final TLRPC.User user;
    private final boolean initiator;
    private final long startTime;
    private final ArrayList<StateListener> stateListeners = new ArrayList<>();
    public int currentState;
    /** The server's id of the call, once it has made it. */
    private long callId;
    private WebSocketRtcClient signaling;
    private PeerConnectionClient peerConnection;
    /** Whether this side offers (the room says), or answers. */
    private boolean offering;

    private VoIPService(int account, TLRPC.User user, boolean video, boolean initiator) {
        this.account = account;
        this.initiator = initiator;
        this.user = user;
        this.video = video;
        startTime = System.currentTimeMillis();
    }

    public static VoIPService getSharedInstance() {
        return sharedInstance;
    }

    public boolean isVideoCall() {
        return video;
    }

    /** The other party of the call. */
    public TLRPC.User getUser_2() {
        return user;
    }

    /** Whether this side made the call. */
    public boolean getInitiator() {
        return initiator;
    }

    /** Milliseconds since the call was made. */
    public long getCallDuration() {
        return System.currentTimeMillis() - startTime;
    }

    public void registerStateListener(StateListener listener) {
        if (!stateListeners.contains(listener)) {
            stateListeners.add(listener);
        }
    }

    public void unregisterStateListener(StateListener listener) {
        stateListeners.remove(listener);
    }

    private void setState(int state) {
        currentState = state;
        for (StateListener listener : new ArrayList<>(stateListeners)) {
            listener.onStateChanged(state);
        }
    }

    /**
     * Starts a voice call, or a video call when video is set, to the user: the call screen shows
     * while the server is asked for the call. Nothing starts while another call runs.
     */
    public static void startCall(Context context, int account, TLRPC.User user, boolean video) {
        if (sharedInstance != null) {
            return;
        }
        VoIPService service = sharedInstance = new VoIPService(account, user, video, true);
        service.setState(STATE_REQUESTING);
        TLRPC.TL_phone_requestCall req = new TLRPC.TL_phone_requestCall();
        req.peer = MessagesController.getInstance(account).getInputPeer(user.id);
        req.random_id = Utilities.random.nextInt();
        req.video = video;
        ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (service.currentState == STATE_ENDED) {
                if (response instanceof TLRPC.TL_phoneCallRequested) {
                    TLRPC.TL_phone_discardCall discard = new TLRPC.TL_phone_discardCall();
                    discard.id = ((TLRPC.TL_phoneCallRequested) response).id;
                    discard.duration = (int) (service.getCallDuration() / 1000);
                    discard.reason = new TLRPC.TL_phoneCallDiscardReasonHangup();
                    ConnectionsManager.getInstance(account).sendRequest(discard, (r, e) -> {
                        if (r instanceof TLRPC.Updates) {
                            MessagesController.getInstance(account).processUpdates((TLRPC.Updates) r, false);
                        }
                    });
                }
                return;
            }
            if (response instanceof TLRPC.TL_phoneCallRequested) {
                service.callId = ((TLRPC.TL_phoneCallRequested) response).id;
                service.setState(STATE_WAITING);
                service.joinRoom();
            } else {
                FileLog.e("call to " + user.id + " not made" + (error != null ? ": " + error.text : ""));
                service.end();
            }
        }));
        NotificationCenter.getInstance(account).postNotificationName(NotificationCenter.voipCallStarted);
        Intent intent = new Intent(context, VoIPActivity.class);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Ends the call; the server, once it has made the call, is told so and answers with the call's message. */
    public void hangUp() {
        if (currentState == STATE_ENDED) {
            return;
        }
        if (callId != 0) {
            TLRPC.TL_phone_discardCall req = new TLRPC.TL_phone_discardCall();
            req.id = callId;
            req.duration = (int) (getCallDuration() / 1000);
            req.reason = new TLRPC.TL_phoneCallDiscardReasonHangup();
            ConnectionsManager.getInstance(account).sendRequest(req, (response, error) -> {
                if (response instanceof TLRPC.Updates) {
                    MessagesController.getInstance(account).processUpdates((TLRPC.Updates) response, false);
                }
            });
        }
        end();
    }

    private void end() {
        sharedInstance = null;
        if (signaling != null) {
            signaling.disconnect();
            peerConnection.close();
        }
        setState(STATE_ENDED);
    }

    /** Joins the call's room on the signaling server, as this user on this device. */
    private void joinRoom() {
        int port = ApplicationLoader.applicationContext.getSharedPreferences(ConnectionsManager.PREFS, Context.MODE_PRIVATE)
                .getInt(SIGNALING_PORT_KEY, 8089);
        String roomUrl = "ws://" + ConnectionsManager.getInstance(account).getCurrentIp() + ":" + port;
        peerConnection = new PeerConnectionClient(this, video);
        signaling = new WebSocketRtcClient(this);
        signaling.connect(new SignalingClient.ConnectionParameters(roomUrl, String.valueOf(callId),
                String.valueOf(UserConfig.getInstance(account).getClientUserId()),
                new DeviceUuidFactory(ApplicationLoader.applicationContext).getDeviceUuid(), false, null));
    }

    /** In the room: this side takes the other's messages now, and offers first when the room says so. */
    @Override
    public void onConnectedToRoom(SignalingClient.RoomParameters params) {
        offering = params.initiator;
        signaling.register();
        if (offering) {
            peerConnection.createOffer();
        }
    }

    @Override
    public void onLocalDescription(SessionDescription sdp) {
        if (offering) {
            signaling.sendOffer(sdp);
        } else {
            signaling.sendAnswer(sdp);
        }
    }

    @Override
    public void onIceCandidate(IceCandidate candidate) {
        signaling.sendLocalIceCandidate(candidate);
    }

    /** The other side's offer (answered at once) or answer. */
    @Override
    public void onRemoteDescription(SessionDescription sdp) {
        peerConnection.setRemoteDescription(sdp);
        if (!offering) {
            peerConnection.createAnswer();
        }
    }

    @Override
    public void onRemoteIceCandidate(IceCandidate candidate) {
        peerConnection.addRemoteIceCandidate(candidate);
    }

    @Override
    public void onRemoteIceCandidatesRemoved(IceCandidate[] candidates) {
        peerConnection.removeRemoteIceCandidates(candidates);
    }

    /** The other side left the room: the call ends. */
    @Override
    public void onChannelClose() {
        AndroidUtilities.runOnUIThread(this::hangUp);
    }

    @Override
    public void onChannelError(String description) {
        FileLog.e("call " + callId + " signaling: " + description);
    }

    @Override
    public void onClientMessage(String message) {
        FileLog.d("call " + callId + " message: " + message);
    }
}
