package server;

import java.security.SecureRandom;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * The stand-in server's account answers (part of MessengerServer, which registers them): the
 * account's devices and multi-device switch, its search switches, deleting it, and signing in a
 * PC by a QR token (its status is LoginHandlers', which keeps its password and email), and the
 * user's agreement to or refusal of a third-party client's QR login. What it keeps per user,
 * whatever device signs in, is in {@link Account}.
 */
public class AccountHandlers {

    /** What the server keeps for one user's account beside the user. */
    public static class Account {
        /** Days of inactivity before the account is deleted; 0 never. */
        public volatile int ttlDays = 180;
        public volatile boolean deleted;
        public volatile String deleteReason;
        /** Switch constructor id to on/off; a switch never set is on. */
        public final Map<Integer, Boolean> switches = new ConcurrentHashMap<>();
        /** Devices signed in besides the phone, by QR. */
        public volatile int otherDevices;
    }

    /** A QR login a PC asked for: checked by the phone (AuthTokenRef), then accepted (AuthToken). */
    private static class LoginToken {
        final long expires;
        volatile Account confirmedBy;

        LoginToken(long expires) {
            this.expires = expires;
        }
    }

    private static final long TOKEN_LIFETIME = 60_000;
    /** Constructor ids of TlTypes.AuthTokenRef, TlTypes.AuthToken and TlTypes.Authorization. */
    private static final int AUTH_TOKEN_REF = 48314173;
    private static final int AUTH_TOKEN = -392909491;
    private static final int AUTHORIZATION = -1392388579;

    private final Map<Integer, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, LoginToken> loginTokens = new ConcurrentHashMap<>();
    /** The decisions on third-party clients' QR logins, by session id: true agreed, false refused. */
    private final Map<String, Boolean> clientSessions = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();

    private final MessengerServer server;

    AccountHandlers(MessengerServer server) {
        this.server = server;
        server.on(TLRPC.TL_accountGetTtl.constructor, (session, params) -> ttl(account(session)));
        server.on(TLRPC.TL_accountSetTtl.constructor, this::setTtl);
        server.on(TLRPC.TL_accountDeleteAccount.constructor, this::deleteAccount);
        server.on(TlObjects.AuthorizationsNumRequest.constructor, (session, params) -> {
            TlObjects.AuthorizationsNum result = new TlObjects.AuthorizationsNum();
            result.number = 1 + account(session).otherDevices;
            return result;
        });
        server.on(TlObjects.SetInputSwitch.constructor, (session, params) ->
                account(session).switches.getOrDefault(params.readInt32(true), true) ? new TLRPC.TL_ok() : new TLRPC.EmptyTLObject());
        server.on(TlObjects.SetInputSwitchState.constructor, (session, params) -> {
            int inputSwitch = params.readInt32(true);
            account(session).switches.put(inputSwitch, params.readBool(true));
            return new TLRPC.TL_ok();
        });
        server.on(AUTH_TOKEN_REF, this::checkLoginToken);
        server.on(AUTH_TOKEN, this::acceptLoginToken);
        server.on(TlObjects.ClientSessionStatus.constructor, this::clientSessionStatus);
    }

    /** Whether others may find the user by the way this switch names (phone or username): the user did not turn it off. */
    boolean findable(int userId, int inputSwitch) {
        return account(userId).switches.getOrDefault(inputSwitch, true);
    }

    /** What the server keeps for the account of the session's user. */
    public Account account(MessengerServer.Session session) {
        return account(session.user.id);
    }

    /** What the server keeps for the user's account, signed in or not. */
    public Account account(int userId) {
        return accounts.computeIfAbsent(userId, key -> new Account());
    }

    /** Makes the token a PC shows in its QR code ("pt://login?token=" + this, URL-safe Base64). */
    public byte[] issueLoginToken() {
        byte[] token = new byte[16];
        random.nextBytes(token);
        loginTokens.put(key(token), new LoginToken(System.currentTimeMillis() + TOKEN_LIFETIME));
        return token;
    }

    /** Whether a phone let the PC of the token in. */
    public boolean isLoginTokenConfirmed(byte[] token) {
        LoginToken loginToken = loginTokens.get(key(token));
        return loginToken != null && loginToken.confirmedBy != null;
    }

    /** The user's decision on the third-party client's QR login of the session: null while none came. */
    public Boolean clientSessionDecision(String sessionId) {
        return clientSessions.get(sessionId);
    }

    private static String key(byte[] token) {
        return java.util.Base64.getEncoder().encodeToString(token);
    }

    private static TLRPC.TTLValue ttl(Account account) {
        TLRPC.TTLValue value = new TLRPC.TTLValue();
        value.days = account.ttlDays;
        return value;
    }

    /** account.setTTL: 30 to 365 days. */
    private TLObject setTtl(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        TLRPC.TL_accountSetTtl request = new TLRPC.TL_accountSetTtl();
        request.readParams(params, true);
        if (request.ttl == null || request.ttl.days < 30 || request.ttl.days > 366) {
            throw new MessengerServer.RpcException(400, "TTL_DAYS_INVALID");
        }
        account(session).ttlDays = request.ttl.days;
        return new TLRPC.TL_ok();
    }

    private TLObject deleteAccount(MessengerServer.Session session, TlStream params) {
        TLRPC.TL_accountDeleteAccount request = new TLRPC.TL_accountDeleteAccount();
        request.readParams(params, true);
        Account account = account(session);
        account.deleted = true;
        account.deleteReason = request.reason;
        return new TLRPC.TL_ok();
    }

    /** The token of a scanned QR code, while it may still be used. */
    private LoginToken liveToken(byte[] token) throws MessengerServer.RpcException {
        LoginToken loginToken = loginTokens.get(key(token));
        if (loginToken == null || loginToken.confirmedBy != null || loginToken.expires < System.currentTimeMillis()) {
            throw new MessengerServer.RpcException(400, "AUTH_TOKEN_EXPIRED");
        }
        return loginToken;
    }

    /** The phone scanned the QR code: is its token still good? */
    private TLObject checkLoginToken(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        liveToken(params.readByteArray(true));
        return new TLRPC.BoolSuccess();
    }

    /** The phone lets the PC of the token in: the account gets one more device. */
    private TLObject acceptLoginToken(MessengerServer.Session session, TlStream params) throws MessengerServer.RpcException {
        LoginToken loginToken = liveToken(params.readByteArray(true));
        Account account = account(session);
        loginToken.confirmedBy = account;
        account.otherDevices++;
        return authorization((int) (System.currentTimeMillis() / 1000));
    }

    /** The phone agrees to or refuses a third-party client's QR login: flags (agree in bit 1), client id, session id, status. */
    private TLObject clientSessionStatus(MessengerServer.Session session, TlStream params) {
        boolean agree = (params.readInt32(true) & 1) != 0;
        params.readString(true);
        clientSessions.put(params.readString(true), agree);
        return new TLRPC.EmptyTLObject();
    }

    /** The PC's new session as TlTypes.Authorization reads it. */
    private static TLObject authorization(int date) {
        return new TLObject() {
            @Override
            public void serializeToStream(TlStream stream) {
                stream.writeInt32(AUTHORIZATION);
                stream.writeInt32(2);
                stream.writeInt64(date);
                stream.writeString("PC");
                stream.writeString("desktop");
                stream.writeString("");
                stream.writeInt32(0);
                stream.writeString("");
                stream.writeString("");
                stream.writeInt32(date);
                stream.writeInt32(date);
                stream.writeString("127.0.0.1");
                stream.writeString("");
                stream.writeString("");
            }
        };
    }
}
