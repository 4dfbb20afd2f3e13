package server;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import org.welnovel.messenger.PrivacySettingsController;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's call answers (part of MessengerServer, which registers them): a call
 * asked for by a user to another (kept with its two sides, kind and start while it runs) and the
 * call ended by either side, which becomes a service message of the call in their dialog (the
 * call log lists those, through MediaHandlers' search).
 */
public class CallHandlers {

    /** A call as the server keeps it while it runs. */
    private static final class StoredCall {
        final long id;
        final int callerId;
        final int calleeId;
        final boolean video;
        final int date = (int) (System.currentTimeMillis() / 1000);

        StoredCall(long id, int callerId, int calleeId, boolean video) {
            this.id = id;
            this.callerId = callerId;
            this.calleeId = calleeId;
            this.video = video;
        }
    }

    private final MessengerServer server;
    private final MessageHandlers messages;
    private final Map<Long, StoredCall> calls = new ConcurrentHashMap<>();
    private final AtomicLong lastCallId = new AtomicLong();

    CallHandlers(MessengerServer server, MessageHandlers messages) {
        this.server = server;
        this.messages = messages;
        server.on(TLRPC.TL_phone_requestCall.constructor, this::requestCall);
        server.on(TLRPC.TL_phone_discardCall.constructor, this::discardCall);
    }

    /** Whether a call between these users runs now. */
    private boolean isRunning(int userId) {
        for (StoredCall call : calls.values()) {
            if (call.callerId == userId || call.calleeId == userId) {
                return true;
            }
        }
        return false;
    }

    /** The user who made the running call, or 0 when no such call runs (the signaling server's rooms are calls). */
    public int callerOf(long callId) {
        StoredCall call = calls.get(callId);
        return call == null ? 0 : call.callerId;
    }

    /** The running call to this user, as its app learns of it, or 0. */
    public long callTo(int userId) {
        for (StoredCall call : calls.values()) {
            if (call.calleeId == userId) {
                return call.id;
            }
        }
        return 0;
    }

    /** phone.requestCall to another user the server knows: the call, by id and date. */
    private TLObject requestCall(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_phone_requestCall request = new TLRPC.TL_phone_requestCall();
        request.readParams(params, true);
        int calleeId = request.peer instanceof TLRPC.TL_inputPeerUser ? request.peer.user_id : 0;
        if (calleeId == 0 || calleeId == session.user.id || server.sessionOfUser(calleeId) == null) {
            throw new MessengerServer.RpcException(400, "USER_ID_INVALID");
        }
        server.blocks.checkCall(session.user.id, calleeId);
        server.privacy.check(session.user.id, calleeId, PrivacySettingsController.KEY_CALLS);
        if (isRunning(calleeId)) {
            throw new MessengerServer.RpcException(400, "USER_BUSY");
        }
        StoredCall call = new StoredCall(lastCallId.incrementAndGet(), session.user.id, calleeId, request.video);
        calls.put(call.id, call);
        TLRPC.TL_phoneCallRequested requested = new TLRPC.TL_phoneCallRequested();
        requested.id = call.id;
        requested.date = call.date;
        return requested;
    }

    /** phone.discardCall by one of its sides: the call's service message, sent from the caller. */
    private TLObject discardCall(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_phone_discardCall request = new TLRPC.TL_phone_discardCall();
        request.readParams(params, true);
        StoredCall call = calls.get(request.id);
        if (call == null || call.callerId != session.user.id && call.calleeId != session.user.id) {
            throw new MessengerServer.RpcException(400, "CALL_PEER_INVALID");
        }
        calls.remove(call.id);
        TLRPC.TL_messageActionPhoneCall action = new TLRPC.TL_messageActionPhoneCall();
        action.call_id = call.id;
        action.reason = request.reason;
        MessengerServer.Session caller = server.sessionOfUser(call.callerId);
        return messages.deliver(caller, call.calleeId, "", call.id, 0, null, action);
    }
}
