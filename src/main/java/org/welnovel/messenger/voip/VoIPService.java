package org.welnovel.messenger.voip;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.VoIPActivity;

/**
 * The running call: asked for through the messenger server (phone.requestCall), then waiting for
 * the other side, and ended by hanging up (phone.discardCall), whose service message the call log
 * lists. The call screen follows its state. WebRTC's media engine is not here (its native library
 * does not load under Robolectric), so no sound or picture flows.
 */
public class VoIPService extends VoIPBaseService {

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
                return;
            }
            if (response instanceof TLRPC.TL_phoneCallRequested) {
                service.callId = ((TLRPC.TL_phoneCallRequested) response).id;
                service.setState(STATE_WAITING);
            } else {
                FileLog.e("call to " + user.id + " not made" + (error != null ? ": " + error.text : ""));
                service.end();
            }
        }));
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
        setState(STATE_ENDED);
    }
}
