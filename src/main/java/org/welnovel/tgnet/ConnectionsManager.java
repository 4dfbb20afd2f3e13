/*
 * Keeps one ConnectionsManager per account, which owns a single socket to the first reachable
 * datacenter address and carries all requests over it by id. sendRequest records each request in
 * the shared requests map and queues its write on a single network thread, where connect,
 * disconnect and send run. A reader thread per connection parses incoming frames in onFrame and
 * runs each delegate from that thread. A request stays in the map until its reply, cancellation or
 * cleanup, so a reconnect can resend every unsent one. The Observable and wallet methods wrap
 * sendRequest, and server time, guids and dedup ids are derived locally.
 */
package org.welnovel.tgnet;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.SparseArray;

import com.google.gson.Gson;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

import io.reactivex.Observable;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.DataCenter;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.ObtainAddress;
import org.welnovel.messenger.UserConfig;
import org.welnovel.ui.wallet.model.RequestWrappper;

/**
 * The account's client to the messenger server. Each request is written as a frame on one TCP
 * connection to the datacenter address held in the "dataconfig" preferences:
 * <pre>
 *   client: int32 length | int64 auth_key_id | int64 message_id | request (TL)
 *   server: int32 length | int64 message_id | int32 server_time | result (TL)
 * </pre>
 * all little-endian, length counting the bytes after it. A result with message_id 0 is an update
 * and goes to the account's updates receiver (MessagesController); any other is the reply to that request, parsed by the request's
 * own deserializeResponse, or an RpcError. Requests made while there is no connection wait for it.
 */
public class ConnectionsManager {

    public static final int ConnectionStateConnecting = 1;
    public static final int ConnectionStateWaitingForNetwork = 2;
    public static final int ConnectionStateConnected = 3;

    /** Server errors (500 and up) go to the delegate instead of being retried. */
    public static final int RequestFlagFailOnServerErrors = 2;

    public static final int NetworkTypeMobile = 0;
    public static final int NetworkTypeWiFi = 1;
    public static final int NetworkTypeRoaming = 2;

    /** Preferences file and key of the datacenter address, "host:port" ("host:port,host:port" for several). */
    public static final String PREFS = "dataconfig";
    public static final String KEY_ADDRESS = "datacenter_address";
    public static final String DEFAULT_ADDRESS = "127.0.0.1:4430";

    /**
     * A server error (500 and up) is resent at most three times, after waits of 1, 2 and 3
     * seconds.
     */
    private static final int MAX_SERVER_RETRIES = 3;
    /**
     * Milliseconds before connect is tried again, after every address failed or a connection
     * dropped.
     */
    private static final int RECONNECT_DELAY = 3000;

    private static final ConnectionsManager[] Instance = new ConnectionsManager[UserConfig.MAX_ACCOUNT_COUNT];
    /**
     * Static, so guids are unique across all accounts, starting at 1.
     */
    private static final AtomicInteger lastClassGuid = new AtomicInteger(1);
    private static final SecureRandom random = new SecureRandom();

    private final int currentAccount;
    /** Connects and writes; every change of the connection happens here. */
    private final ScheduledExecutorService networkQueue;
    private final Object sync = new Object();
    private final AtomicInteger lastRequestId = new AtomicInteger(1);
    /**
     * Last id handed out by generateDedupId; ids only grow.
     */
    private final AtomicLong lastDedupId = new AtomicLong();
    /**
     * Requests by id, from sendRequest until they are answered, cancelled or dropped; guarded by
     * sync together with requestsByGuid.
     */
    private final SparseArray<Request> requests = new SparseArray<>();
    private final SparseArray<ArrayList<Integer>> requestsByGuid = new SparseArray<>();
    private final long authKeyId;
    private long sessionId = random.nextLong();
    private volatile int connectionState = ConnectionStateConnecting;
    /**
     * Server clock minus local clock in seconds, taken from each reply and kept in the preferences
     * across restarts.
     */
    private volatile int timeDifference;
    private volatile String currentIp = "";
    private volatile boolean appPaused;
    /**
     * socket and output are set together while connected; output != null is the test for being
     * connected.
     */
    private Socket socket;
    private OutputStream output;
    private Thread readerThread;

    /** Takes the updates the server sends on its own; MessagesController is the one. */
    public interface UpdatesReceiver {
        void processUpdates(TLRPC.Updates updates, boolean fromQueue);

        /** Asks what came while there was no connection; called at each new connection. */
        void getDifference();
    }

    private UpdatesReceiver updatesReceiver;
    /**
     * Updates that arrived before a receiver was set; guarded by its own lock, which
     * setUpdatesReceiver shares.
     */
    private final ArrayList<TLRPC.Updates> pendingUpdates = new ArrayList<>();

    private static class Request {
        final int id;
        final TLObject request;
        final RequestDelegate delegate;
        final int flags;
        /**
         * retries counts server-error resends. sent is set once the frame is written and cleared
         * when the connection drops, so connect knows what to resend.
         */
        int retries;
        boolean sent;

        Request(int id, TLObject request, RequestDelegate delegate, int flags) {
            this.id = id;
            this.request = request;
            this.delegate = delegate;
            this.flags = flags;
        }
    }

    public static ConnectionsManager getInstance(int num) {
        // num must lie in 0 to MAX_ACCOUNT_COUNT - 1; the second check under the class lock keeps
        // two first calls from creating two managers.
        ConnectionsManager localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (ConnectionsManager.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new ConnectionsManager(num);
                }
            }
        }
        return localInstance;
    }

    public static ConnectionsManager getInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    public static ConnectionsManager getGlobalInstance() {
        return getInstance(UserConfig.selectedAccount);
    }

    public ConnectionsManager(int account) {
        currentAccount = account;
        // A single thread, so connect, disconnect and send never run at once; it is a daemon
        // thread and does not keep the process alive.
        networkQueue = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread thread = new Thread(r, "network" + account);
            thread.setDaemon(true);
            return thread;
        });
        SharedPreferences preferences = getPreferences();
        String key = "auth_key_id" + account;
        // The key id is made once per account and stored, so it stays the same across restarts; a
        // stored 0 counts as absent.
        long keyId = preferences.getLong(key, 0);
        if (keyId == 0) {
            keyId = random.nextLong();
            preferences.edit().putLong(key, keyId).apply();
        }
        authKeyId = keyId;
        timeDifference = preferences.getInt("time_difference" + account, 0);
    }

    private static SharedPreferences getPreferences() {
        return ApplicationLoader.applicationContext.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    // ---- requests

    public int sendRequest(TLObject object, RequestDelegate completionBlock) {
        return sendRequest(object, completionBlock, 0);
    }

    public int sendRequest(TLObject object, RequestDelegate completionBlock, int flags) {
        // Ids start at 1 and are not reused within the process; the id is also the frame's
        // message_id, and 0 is kept for updates.
        int id = lastRequestId.getAndIncrement();
        Request request = new Request(id, object, completionBlock, flags);
        // The request enters the map before its write is queued, so a reply, cancel or cleanup can
        // find it.
        synchronized (sync) {
            requests.put(id, request);
        }
        networkQueue.execute(() -> {
            // With no connection, send returns false and connect is started, which writes this
            // request along with every other unsent one.
            if (!send(request)) {
                connect();
            }
        });
        return id;
    }

    public int sendRequestWithFlags(TLObject object, RequestDelegate completionBlock, int flags) {
        return sendRequest(object, completionBlock, flags);
    }

    public int sendDirectRequest(TLObject object, RequestDelegate completionBlock) {
        return sendRequest(object, completionBlock, 0);
    }

    public void cancelRequest(int token, boolean notifyServer) {
        synchronized (sync) {
            // Once removed, a reply for the token is dropped in onFrame and its delegate is not
            // run; a queued write for it is skipped by send.
            requests.remove(token);
        }
    }

    public void bindRequestToGuid(int requestToken, int guid) {
        synchronized (sync) {
            // Tokens are grouped by guid so that cancelRequestsForGuid can drop them together.
            ArrayList<Integer> list = requestsByGuid.get(guid);
            if (list == null) {
                list = new ArrayList<>();
                requestsByGuid.put(guid, list);
            }
            list.add(requestToken);
        }
    }

    public void bindRequest(int requestToken, int guid) {
        bindRequestToGuid(requestToken, guid);
    }

    public void cancelRequestsForGuid(int guid) {
        synchronized (sync) {
            // The dropped requests' delegates are not run, unlike in cleanup.
            ArrayList<Integer> list = requestsByGuid.get(guid);
            requestsByGuid.remove(guid);
            if (list != null) {
                for (int a = 0; a < list.size(); a++) {
                    requests.remove(list.get(a));
                }
            }
        }
    }

    /** The reply as a stream: one item, or the error's text as the failure. */
    public Observable<TLObject> request(TLObject req) {
        // Each subscription sends its own request; disposing removes it, so no item follows.
        return Observable.create(emitter -> {
            int id = sendRequest(req, (response, error) -> {
                if (error != null) {
                    emitter.onError(new Exception(error.text));
                } else {
                    emitter.onNext(response);
                    emitter.onComplete();
                }
            });
            emitter.setCancellable(() -> cancelRequest(id, false));
        });
    }

    public Observable<TLObject> sendRequest(TLObject req) {
        return request(req);
    }

    /** The JSON that the reply carries, read into clazz. */
    public <T> Observable<T> request(TLObject req, Class<T> clazz) {
        // When jsonOf throws inside map, as for a reply without JSON, the subscriber receives it
        // as an error.
        return request(req).map(response -> new Gson().fromJson(jsonOf(response), clazz));
    }

    public <T> Observable<T> sendRequest(TLObject req, Class<T> clazz) {
        return request(req, clazz);
    }

    public <T> Observable<T> sendWalletRequest(TLObject req, Class<T> clazz) {
        return request(req, clazz);
    }

    public <T> Observable<T> sendObservableRequest(TLObject req, Class<T> clazz) {
        return request(req, clazz);
    }

    /** First the request id (data null), so that the caller can cancel it, then the reply read into clazz. */
    public <T> Observable<RequestWrappper<T>> sendWalletRequestByWrapper(TLObject req, Class<T> clazz) {
        return Observable.create(emitter -> {
            int id = sendRequest(req, (response, error) -> {
                if (error != null) {
                    emitter.onError(new Exception(error.text));
                    return;
                }
                try {
                    // The reply item carries id -1 in place of the request id, so the two items
                    // differ in both data and id.
                    emitter.onNext(new RequestWrappper<>(new Gson().fromJson(jsonOf(response), clazz), -1));
                    emitter.onComplete();
                } catch (Exception e) {
                    emitter.onError(e);
                }
            });
            // Emitted during subscription, right after sendRequest returns.
            emitter.onNext(new RequestWrappper<>(null, id));
            emitter.setCancellable(() -> cancelRequest(id, false));
        });
    }

    private static String jsonOf(TLObject response) {
        if (response instanceof TLRPC.TL_dataJSON) {
            return ((TLRPC.TL_dataJSON) response).data;
        } else if (response instanceof PTRPC2.WalletRelay && ((PTRPC2.WalletRelay) response).data != null) {
            return ((PTRPC2.WalletRelay) response).data.data;
        }
        throw new IllegalStateException("no JSON in " + (response == null ? "null" : response.getClass().getSimpleName()));
    }

    /** Sets who takes the account's updates, and hands it those that came before. */
    public void setUpdatesReceiver(UpdatesReceiver receiver) {
        ArrayList<TLRPC.Updates> waiting;
        synchronized (pendingUpdates) {
            updatesReceiver = receiver;
            // Copying and clearing under the lock that onFrame also uses means each update lands
            // either in this copy or with the new receiver, never both or neither. Delivery then
            // runs on the caller's thread, in arrival order.
            waiting = new ArrayList<>(pendingUpdates);
            pendingUpdates.clear();
        }
        for (TLRPC.Updates updates : waiting) {
            receiver.processUpdates(updates, false);
        }
    }

    // ---- state and time

    public int getConnectionState() {
        return connectionState;
    }

    /** Server time in seconds. */
    public int getCurrentTime() {
        // Example: a local clock of 1000 s and a stored difference of 5 give 1005.
        return (int) (System.currentTimeMillis() / 1000) + timeDifference;
    }

    public long getCurrentTimeMillis() {
        return System.currentTimeMillis() + timeDifference * 1000L;
    }

    public long currentTimeMillis() {
        return getCurrentTimeMillis();
    }

    public long getAuthKeyId() {
        return authKeyId;
    }

    /** The key id the server knows this client by (the wallet's "keyid"). */
    public long getUserId() {
        return authKeyId;
    }

    public long getSessionId() {
        return sessionId;
    }

    /** Address of the datacenter now connected, or empty. */
    public String getCurrentIp() {
        return currentIp;
    }

    public int generateClassGuid() {
        return lastClassGuid.getAndIncrement();
    }

    /** A number no earlier call returned, for requests the server must apply once. */
    public long generateDedupId() {
        // The shift by 12 bits leaves room for 4096 ids per millisecond. The first call at time T
        // ms gives T·4096, and a second call in the same millisecond gets T·4096 + 1, so ids keep
        // rising even when the clock stands still or steps back.
        long now = getCurrentTimeMillis() << 12;
        return lastDedupId.updateAndGet(last -> Math.max(last + 1, now));
    }

    /** The proxy switch of the app's global settings (GlobalConfig's "proxy_enabled"). */
    public boolean isProxyEnabled() {
        return ApplicationLoader.applicationContext.getSharedPreferences("GlobalConfig", Context.MODE_PRIVATE).getBoolean("proxy_enabled", false);
    }

    public boolean isChangeConnectTypeEnabled() {
        return isProxyEnabled();
    }

    public void setAppPaused(boolean value, boolean byScreenState) {
        // Pausing keeps the connection; it only stops readLoop from reconnecting after a drop
        // while no request is waiting. Unpausing queues a connect.
        appPaused = value;
        if (!value) {
            resumeNetwork();
        }
    }

    public void refreshNetworkState(boolean value, boolean byScreenState) {
        setAppPaused(value, byScreenState);
    }

    public void resumeNetwork() {
        networkQueue.execute(this::connect);
    }

    /**
     * Drops the connection and every request waiting on it, each answered as failed (as answers
     * come, off the caller's thread), and starts a new session.
     */
    public void cleanup() {
        ArrayList<Request> dropped = new ArrayList<>();
        synchronized (sync) {
            // The requests are taken and cleared under sync, so replies that arrive later find
            // nothing, and each dropped delegate runs once, with the error below.
            for (int a = 0; a < requests.size(); a++) {
                dropped.add(requests.valueAt(a));
            }
            requests.clear();
            requestsByGuid.clear();
        }
        sessionId = random.nextLong();
        networkQueue.execute(() -> {
            for (Request request : dropped) {
                if (request.delegate != null) {
                    TLRPC.RpcError error = new TLRPC.RpcError();
                    error.code = -1000;
                    error.text = "CONNECTION_RESET";
                    request.delegate.run(null, error);
                }
            }
            // disconnect runs after the answers; requests made after cleanup stay in the map, and
            // the next connect resends them.
            disconnect();
        });
    }

    public static boolean isNetworkOnline() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationLoader.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    public static int getCurrentNetworkType() {
        ConnectivityManager cm = (ConnectivityManager) ApplicationLoader.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No active network and Ethernet both count as Wi-Fi; otherwise roaming is told apart from
        // plain mobile.
        if (info == null || info.getType() == ConnectivityManager.TYPE_WIFI || info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return NetworkTypeWiFi;
        }
        return info.isRoaming() ? NetworkTypeRoaming : NetworkTypeMobile;
    }

    // ---- datacenter address

    /** The addresses of the datacenter setting, in the order they are tried. */
    public static ArrayList<ObtainAddress.AddressInfo> native_getCurrentDatacenterAddress(int account) {
        ArrayList<ObtainAddress.AddressInfo> result = new ArrayList<>();
        // Entries are split on commas and at the last colon, then trimmed, so "host1:443,
        // host2:80" gives two addresses. An entry without a colon, starting with one, or with a
        // non-numeric port is skipped.
        for (String entry : getPreferences().getString(KEY_ADDRESS, DEFAULT_ADDRESS).split(",")) {
            int colon = entry.lastIndexOf(':');
            if (colon > 0) {
                try {
                    result.add(new ObtainAddress.AddressInfo(entry.substring(0, colon).trim(), Integer.parseInt(entry.substring(colon + 1).trim()), 0));
                } catch (NumberFormatException e) {
                    FileLog.e(e);
                }
            }
        }
        return result;
    }

    /** Makes the datacenter's addresses the setting, and reconnects every account to them. */
    public static void applyDataCenter(DataCenter dataCenter) {
        StringBuilder builder = new StringBuilder();
        for (ObtainAddress.AddressInfo info : dataCenter.addresses) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(info.getIp()).append(':').append(info.getPort());
        }
        // A datacenter with no addresses leaves the setting and the connections as they are.
        if (builder.length() == 0) {
            return;
        }
        // commit writes at once, so each reconnect queued below reads the new addresses and TLS
        // flag; managers not yet created read them on their first connect.
        getPreferences().edit().putString(KEY_ADDRESS, builder.toString()).putBoolean("datacenter_tls", dataCenter.tls).commit();
        for (int a = 0; a < UserConfig.MAX_ACCOUNT_COUNT; a++) {
            ConnectionsManager instance = Instance[a];
            if (instance != null) {
                // Each manager reconnects on its own network queue. The old reader thread's end is
                // then ignored, because its socket is no longer the current one.
                instance.networkQueue.execute(() -> {
                    instance.disconnect();
                    instance.connect();
                });
            }
        }
    }

    public static void applyDatacenterAddressRunMainThreadForAll(DataCenter dataCenter) {
        AndroidUtilities.runOnUIThread(() -> applyDataCenter(dataCenter));
    }

    public void setDataCenter(DataCenter dataCenter) {
        applyDataCenter(dataCenter);
    }

    public void updateDataCenter(DataCenter dataCenter) {
        applyDataCenter(dataCenter);
    }

    /** A push says the server has news: make sure the connection is up to receive it. */
    public static void onInternalPushReceived(int currentAccount) {
        getInstance(currentAccount).resumeNetwork();
    }

    // ---- connection (all on the network queue, except the reader thread)

    private void connect() {
        // Already connected: send writes requests directly, so there is nothing to do.
        if (output != null) {
            return;
        }
        // Offline, no retry is scheduled; resumeNetwork, or the next request's failed send, calls
        // connect again.
        if (!isNetworkOnline()) {
            setConnectionState(ConnectionStateWaitingForNetwork);
            return;
        }
        setConnectionState(ConnectionStateConnecting);
        boolean tls = getPreferences().getBoolean("datacenter_tls", false);
        // Addresses are tried in setting order, each with a 10-second connect timeout. The first
        // that connects, and with TLS has a certificate matching the address, is used.
        for (ObtainAddress.AddressInfo address : native_getCurrentDatacenterAddress(currentAccount)) {
            try {
                Socket s = tls ? SSLSocketFactory.getDefault().createSocket() : new Socket();
                s.connect(new InetSocketAddress(address.getIp(), address.getPort()), 10000);
                // With TLS the certificate is checked against the address string used to connect,
                // using the platform's default hostname verifier.
                if (tls && !HttpsURLConnection.getDefaultHostnameVerifier().verify(address.getIp(), ((SSLSocket) s).getSession())) {
                    s.close();
                    throw new IOException("certificate does not match " + address.getIp());
                }
                // Nagle's algorithm is turned off so each small frame goes out without delay.
                s.setTcpNoDelay(true);
                socket = s;
                output = s.getOutputStream();
                currentIp = address.getIp();
                break;
            } catch (IOException e) {
                FileLog.e("connect to " + address.getIp() + ":" + address.getPort() + " failed: " + e.getMessage());
            }
        }
        if (output == null) {
            // Every address failed: the whole list is tried again after RECONNECT_DELAY.
            networkQueue.schedule(this::connect, RECONNECT_DELAY, TimeUnit.MILLISECONDS);
            return;
        }
        Socket s = socket;
        // The reader is given this socket so that, when it ends, it can tell whether the
        // connection it served is still the current one.
        readerThread = new Thread(() -> readLoop(s), "connection" + currentAccount);
        readerThread.setDaemon(true);
        readerThread.start();
        setConnectionState(ConnectionStateConnected);
        UpdatesReceiver receiver = updatesReceiver;
        if (receiver != null) {
            // getDifference runs at every new connection, on the network thread.
            receiver.getDifference();
        }
        ArrayList<Request> waiting = new ArrayList<>();
        // Unsent requests are collected under sync and written outside it, since send takes the
        // lock itself and does I/O.
        synchronized (sync) {
            for (int a = 0; a < requests.size(); a++) {
                if (!requests.valueAt(a).sent) {
                    waiting.add(requests.valueAt(a));
                }
            }
        }
        for (Request request : waiting) {
            send(request);
        }
    }

    /** Closes the connection; what was sent on it and not answered goes again on the next one. */
    private void disconnect() {
        synchronized (sync) {
            for (int a = 0; a < requests.size(); a++) {
                requests.valueAt(a).sent = false;
            }
        }
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignore) {
                // closing a socket that already failed
            }
        }
        // output null is the not-connected state that send and connect test.
        socket = null;
        output = null;
        currentIp = "";
    }

    /**
     * Writes the request's frame; false when there is no connection to write it to. A request
     * already written (connect() sends the waiting ones, so a send queued before it may find its
     * request gone out) is not written again.
     */
    private boolean send(Request request) {
        if (output == null) {
            return false;
        }
        synchronized (sync) {
            // A request cancelled or dropped meanwhile counts as handled, so the caller does not
            // reconnect for it.
            if (requests.get(request.id) == null || request.sent) {
                return true;
            }
            request.sent = true;
        }
        TlStream body = new TlStream();
        // The body holds the auth key id, then the request id widened to int64 (onFrame narrows it
        // back to int), then the request's TL, and the frame prefixes the body's length. A request
        // that serializes to 20 bytes gives a 36-byte body and a 40-byte frame.
        body.writeInt64(authKeyId);
        body.writeInt64(request.id);
        request.request.serializeToStream(body);
        TlStream frame = new TlStream(body.length() + 4);
        frame.writeInt32(body.length());
        frame.writeBytes(body.toByteArray());
        try {
            output.write(frame.toByteArray());
            output.flush();
            return true;
        } catch (IOException e) {
            FileLog.e(e);
            // On a failed write the request is marked unsent and the connection closed, so the
            // next connect writes it again.
            request.sent = false;
            disconnect();
            return false;
        }
    }

    private void readLoop(Socket s) {
        try {
            DataInputStream input = new DataInputStream(s.getInputStream());
            byte[] lengthBytes = new byte[4];
            while (true) {
                input.readFully(lengthBytes);
                // The length is read as little-endian; a negative value ends the loop through the
                // exception from the array allocation.
                int length = new TlStream(lengthBytes).readInt32(true);
                byte[] data = new byte[length];
                input.readFully(data);
                onFrame(new TlStream(data));
            }
        } catch (IOException | RuntimeException e) {
            FileLog.d("connection " + currentAccount + " closed: " + e.getMessage());
        }
        networkQueue.execute(() -> {
            // Acted on only if this socket is still the current one; after a disconnect or a newer
            // connection, the stale reader's end changes nothing.
            if (socket == s) {
                disconnect();
                setConnectionState(ConnectionStateConnecting);
                // While paused, a reconnect is scheduled only if requests are waiting.
                if (!appPaused || requests.size() > 0) {
                    networkQueue.schedule(this::connect, RECONNECT_DELAY, TimeUnit.MILLISECONDS);
                }
            }
        });
    }

    private void onFrame(TlStream stream) {
        long messageId = stream.readInt64(true);
        int serverTime = stream.readInt32(true);
        // Each frame resets the clock difference, which is stored only when it changes; a server
        // time 5 s ahead of the local clock stores 5.
        int difference = serverTime - (int) (System.currentTimeMillis() / 1000);
        if (difference != timeDifference) {
            timeDifference = difference;
            getPreferences().edit().putInt("time_difference" + currentAccount, difference).apply();
        }
        int constructor = stream.readInt32(true);
        if (messageId == 0) {
            TLRPC.Updates updates = TLRPC.Updates.TLdeserialize(stream, constructor, false);
            if (updates != null) {
                UpdatesReceiver receiver;
                synchronized (pendingUpdates) {
                    receiver = updatesReceiver;
                    // Without a receiver, the update waits in pendingUpdates until
                    // setUpdatesReceiver hands it over.
                    if (receiver == null) {
                        pendingUpdates.add(updates);
                    }
                }
                if (receiver != null) {
                    receiver.processUpdates(updates, false);
                }
            }
            return;
        }
        Request request;
        synchronized (sync) {
            // The int64 message_id is cast back to the int request id written in send.
            request = requests.get((int) messageId);
        }
        if (request == null) {
            return;
        }
        TLObject response = null;
        TLRPC.RpcError error = null;
        if (constructor == TLRPC.RpcError.constructor) {
            error = TLRPC.RpcError.TLdeserialize(stream, constructor, true);
            // Example: a 503 on a request without RequestFlagFailOnServerErrors is resent after 1,
            // 2 and 3 seconds, and a fourth 503 reaches the delegate. The request stays in the map
            // meanwhile, so cancelling it stops the resend.
            if (error.code >= 500 && (request.flags & RequestFlagFailOnServerErrors) == 0 && request.retries < MAX_SERVER_RETRIES) {
                request.retries++;
                request.sent = false;
                networkQueue.schedule(() -> send(request), request.retries, TimeUnit.SECONDS);
                return;
            }
        } else {
            try {
                // The request parses its own reply; a parse failure becomes a -1000
                // RESPONSE_PARSE_FAILED error for the delegate.
                response = request.request.deserializeResponse(stream, constructor, true);
            } catch (RuntimeException e) {
                FileLog.e(e);
                error = new TLRPC.RpcError();
                error.code = -1000;
                error.text = "RESPONSE_PARSE_FAILED";
            }
        }
        synchronized (sync) {
            if (requests.get(request.id) != request) {
                return; // dropped or cancelled meanwhile (cleanup() answers what it drops)
            }
            requests.remove(request.id);
        }
        // The delegate runs on this reader thread, so callers that need the UI thread must switch
        // to it.
        if (request.delegate != null) {
            request.delegate.run(response, error);
        }
    }

    private void setConnectionState(int state) {
        // Notifications go out only on a change, and both are posted on the UI thread.
        if (connectionState == state) {
            return;
        }
        connectionState = state;
        AndroidUtilities.runOnUIThread(() -> {
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.connectionStateChanged);
            NotificationCenter.getInstance(currentAccount).postNotificationName(NotificationCenter.connectionStateDidChange);
        });
    }
}
