package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;
import org.welnovel.tgnet.TlStream;

/**
 * Stand-in for the messenger server, which can't be had: a small TCP server on loopback that
 * speaks ConnectionsManager's framing and answers the requests it has a handler for.
 * <pre>
 *   client: int32 length | int64 auth_key_id | int64 message_id | request (TL)
 *   server: int32 length | int64 message_id | int32 server_time | result (TL)
 * </pre>
 * message_id 0 from the server carries an update. Each auth key is a session with its own user,
 * made on its first request. A request with no handler is answered with error 400
 * METHOD_NOT_SUPPORTED. Run it with {@code main [port]} (default 4430) and point the app's
 * "datacenter_address" setting at it.
 */
public class MessengerServer implements Closeable {

    /** Reads the request's fields (its constructor already read) and returns the reply. */
    public interface Handler {
        TLObject handle(Session session, TlStream params) throws RpcException;
    }

    /** A reply of error code and text. */
    public static class RpcException extends Exception {
        public final int code;

        public RpcException(int code, String text) {
            super(text);
            this.code = code;
        }
    }

    /** What the server keeps for one auth key (what is the user's is kept by user id). */
    public static class Session {
        public final long authKeyId;
        public volatile TLRPC.User user;
        private volatile OutputStream output;

        Session(long authKeyId, TLRPC.User user) {
            this.authKeyId = authKeyId;
            this.user = user;
        }
    }

    private final ServerSocket serverSocket;
    private final Map<Integer, Handler> handlers = new HashMap<>();
    private final Map<Long, Session> sessions = new ConcurrentHashMap<>();
    /** The session what is being written goes to. */
    private static final ThreadLocal<Session> reader = new ThreadLocal<>();
    private int lastUserId = 1000;
    /** Each user's bio (a bot's description), by user id. */
    public final Map<Integer, String> abouts = new ConcurrentHashMap<>();
    /** Each user's details as the profile's Done sends them (birth date, gender, country ...), by user id. */
    public final Map<Integer, JsonObject> details = new ConcurrentHashMap<>();
    /** The account answers (status, devices, switches, deletion, QR login) and what they keep. */
    public final AccountHandlers account;
    /** The message answers (sending, dialogs, history) and the messages they keep. */
    public final MessageHandlers messages;
    /** The contact answers (the contact list) and the contacts they keep. */
    public final ContactHandlers contacts;
    /** The blocked users' answers and the users each user blocked. */
    public final BlockHandlers blocks;
    /** The chat answers (creating groups and channels) and the chats they keep. */
    public final ChatHandlers chats;
    /** The moments answers (the token for the moments server) and the tokens they gave. */
    public final MomentHandlers moments;
    /** The configuration answers (web service addresses, feature switches, app channel features). */
    public final ConfigHandlers config;
    /** The group answers (group list, members, admins) over the chats above. */
    public final GroupHandlers groups;
    /** The bot square's answers and the bots the server holds. */
    public final BotHandlers bots;
    /** The people-nearby answers (places, nearby users, greetings) and what they keep. */
    public final NearbyHandlers nearby;
    /** The device reports' answer (People nearby's among them) and the reports it keeps. */
    public final NearbyReportHandlers nearbyReports;
    /** The ad answers (intros, event reports) and the ads and reports they keep. */
    public final AdHandlers ads;
    /** The login answers (codes, signing up and in, passwords) and the users they keep. */
    public final LoginHandlers login;
    /** The payment answers (pay password, its email, key exchange) and what they keep. */
    public final PaymentHandlers payments;
    /** The wallet relay's answers (coins, orders, payments) and the red packets, and what they keep. */
    public final WalletService wallet;
    /** The file answers (uploads, downloads, the profile photo) and the files they keep. */
    public final FileHandlers files;
    public final MediaHandlers media;
    public final CallHandlers calls;
    public final PushHandlers push;
    public final StatusHandlers statuses;
    public final WallpaperHandlers wallpapers;
    public final GuidanceHandlers guidance;
    /** The backup address sources' answers (served by an HTTP stand-in) and the addresses they give. */
    public final BackupHandlers backups;
    /** Each user's privacy rules, and what they let others see and do. */
    public final PrivacyHandlers privacy;
    /** The premium answers (when it ends, the limits and prices, the order) and the users a test made premium. */
    public final PremiumHandlers premium;

    public MessengerServer(int port) throws IOException {
        serverSocket = new ServerSocket(port, 50, InetAddress.getLoopbackAddress());
        on(TlObjects.UpdateProfileRequest.constructor, this::updateProfile);
        privacy = new PrivacyHandlers(this);
        account = new AccountHandlers(this);
        messages = new MessageHandlers(this);
        contacts = new ContactHandlers(this);
        new ContactDeleteHandlers(this);
        blocks = new BlockHandlers(this);
        chats = new ChatHandlers(this);
        moments = new MomentHandlers(this);
        config = new ConfigHandlers(this);
        new ReminderHandlers(this);
        groups = new GroupHandlers(this);
        bots = new BotHandlers(this);
        new BotInfoHandlers(this);
        nearby = new NearbyHandlers(this);
        nearbyReports = new NearbyReportHandlers(this);
        ads = new AdHandlers(this);
        login = new LoginHandlers(this);
        new AccountBindHandlers(this);
        payments = new PaymentHandlers(this);
        wallet = new WalletService().register(this);
        files = new FileHandlers(this);
        media = new MediaHandlers(this, messages, files);
        calls = new CallHandlers(this, messages);
        new ForwardHandlers(this, messages);
        new ReactionHandlers(this);
        new GroupInfoHandlers(this);
        new LeaveHandlers(this);
        push = new PushHandlers(this);
        statuses = new StatusHandlers(this);
        wallpapers = new WallpaperHandlers(this);
        guidance = new GuidanceHandlers(this);
        backups = new BackupHandlers(this);
        new TopPeerHandlers(this, messages);
        new QrCodeHandlers(this);
        premium = new PremiumHandlers(this);
        Thread thread = new Thread(this::acceptLoop, "messenger-server");
        thread.setDaemon(true);
        thread.start();
    }

    public static void main(String[] args) throws Exception {
        MessengerServer server = new MessengerServer(args.length > 0 ? Integer.parseInt(args[0]) : 4430);
        System.out.println("messenger server on 127.0.0.1:" + server.getPort());
        Thread.currentThread().join();
    }

    public int getPort() {
        return serverSocket.getLocalPort();
    }

    /** Answers requests with this constructor id by handler. */
    public synchronized void on(int constructor, Handler handler) {
        handlers.put(constructor, handler);
    }

    public Session getSession(long authKeyId) {
        return sessions.get(authKeyId);
    }

    public java.util.Collection<Session> getSessions() {
        return sessions.values();
    }

    /** The session of the user with this id; null when no auth key has it. */
    public Session sessionOfUser(int userId) {
        for (Session session : sessions.values()) {
            if (session.user.id == userId) {
                return session;
            }
        }
        return null;
    }

    /** Every user the server holds (of a session, or registered), signed in or not. */
    public java.util.stream.Stream<TLRPC.User> users() {
        return java.util.stream.Stream.concat(sessions.values().stream().map(session -> session.user), login.users()).distinct();
    }

    /** The user with this id the server holds, signed in or not; null if none. */
    public TLRPC.User user(int userId) {
        return users().filter(user -> user.id == userId).findFirst().orElse(null);
    }

    /** Sends updates to the session's open connection; false when it has none. */
    public boolean push(long authKeyId, TLRPC.Updates updates) {
        Session session = sessions.get(authKeyId);
        OutputStream output = session == null ? null : session.output;
        if (output == null) {
            return false;
        }
        try {
            write(session, output, 0, updates);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    @Override
    public void close() throws IOException {
        serverSocket.close();
    }

    // ---- built-in handlers

    /**
     * account.updateProfile: flags, then first name (1), last name (2), about (4), then the profile's details
     * (JSON, each one sent taking its place); returns the user.
     */
    private TLObject updateProfile(Session session, TlStream params) {
        int flags = params.readInt32(true);
        synchronized (session.user) {
            if ((flags & 1) != 0) {
                session.user.first_name = params.readString(true);
            }
            if ((flags & 2) != 0) {
                session.user.last_name = params.readString(true);
            }
            if ((flags & 4) != 0) {
                abouts.put(session.user.id, params.readString(true));
            }
            TLRPC.TL_dataJSON data = TLRPC.TL_dataJSON.TLdeserialize(params, params.readInt32(true), true);
            if (data != null && data.data != null && !data.data.isEmpty()) {
                JsonParser.parseString(data.data).getAsJsonObject().entrySet().forEach(detail ->
                        details.computeIfAbsent(session.user.id, id -> new JsonObject()).add(detail.getKey(), detail.getValue()));
            }
            return session.user;
        }
    }

    // ---- connections

    private void acceptLoop() {
        while (!serverSocket.isClosed()) {
            try {
                Socket socket = serverSocket.accept();
                Thread thread = new Thread(() -> serve(socket), "messenger-client");
                thread.setDaemon(true);
                thread.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** The session of the auth key, made with a new user on first use. */
    public Session session(long authKeyId) {
        return sessions.computeIfAbsent(authKeyId, key -> new Session(key, newUser()));
    }

    /** A user with the next id. */
    public TLRPC.User newUser() {
        TLRPC.User user = new TLRPC.User() {
            @Override
            public synchronized void serializeToStream(TlStream stream) {
                // Self only in what goes to the user's own session.
                self = reader.get() != null && reader.get().user == this;
                // A contact (contacts are mutual here) of the user it goes to.
                contact = mutual_contact = reader.get() != null && contacts.isContact(reader.get().user.id, id);
                // The marks the user it goes to put on this one.
                flags = reader.get() != null && contacts.starredBy(reader.get().user.id).contains(id) ? AndroidUtilities.USER_FLAG_STAR : 0;
                status = statuses.statusOf(id);
                // What the user's privacy rules let the user it goes to see.
                privacy.write(this, reader.get() != null ? reader.get().user.id : id, super::serializeToStream, stream);
            }
        };
        synchronized (this) {
            user.id = ++lastUserId;
        }
        user.first_name = "User" + user.id;
        user.last_name = "";
        return user;
    }

    private void serve(Socket socket) {
        try (Socket s = socket) {
            DataInputStream input = new DataInputStream(s.getInputStream());
            OutputStream output = s.getOutputStream();
            byte[] lengthBytes = new byte[4];
            while (true) {
                input.readFully(lengthBytes);
                byte[] data = new byte[new TlStream(lengthBytes).readInt32(true)];
                input.readFully(data);
                TlStream stream = new TlStream(data);
                Session session = session(stream.readInt64(true));
                session.output = output;
                long messageId = stream.readInt64(true);
                int constructor = stream.readInt32(true);
                Handler handler;
                synchronized (this) {
                    handler = handlers.get(constructor);
                }
                TLObject reply;
                try {
                    if (handler == null) {
                        throw new RpcException(400, "METHOD_NOT_SUPPORTED");
                    }
                    reply = handler.handle(session, stream);
                } catch (RpcException e) {
                    TLRPC.RpcError error = new TLRPC.RpcError();
                    error.code = e.code;
                    error.text = e.getMessage();
                    reply = error;
                } catch (RuntimeException e) {
                    TLRPC.RpcError error = new TLRPC.RpcError();
                    error.code = 400;
                    error.text = "INPUT_REQUEST_INVALID";
                    reply = error;
                }
                write(session, output, messageId, reply);
            }
        } catch (IOException e) {
            // the client went away
        }
    }

    private static void write(Session session, OutputStream output, long messageId, TLObject object) throws IOException {
        TlStream body = new TlStream();
        body.writeInt64(messageId);
        body.writeInt32((int) (System.currentTimeMillis() / 1000));
        reader.set(session);
        object.serializeToStream(body);
        reader.remove();
        TlStream frame = new TlStream(body.length() + 4);
        frame.writeInt32(body.length());
        frame.writeBytes(body.toByteArray());
        synchronized (output) {
            output.write(frame.toByteArray());
            output.flush();
        }
    }
}
