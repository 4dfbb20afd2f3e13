/*
 * Keeps one signaling WebSocket to a room server for a single listener. It opens the socket, joins
 * the room once connected, wraps outgoing payloads in a command envelope and passes incoming text
 * on to the listener. Messages sent through sendCommand stay in a pending list until a "receipt"
 * with the same localId arrives, and they are resent after each reconnect. A disconnect, a connect
 * error, or 19 seconds without a ping leads to scheduleReconnect, which posts a delayed task that
 * builds a fresh socket. connectionState and registrationState are shared by all these callbacks
 * and decide which commands may be sent.
 */
package org.bradarex.apprtc;

import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;

import com.neovisionaries.ws.client.WebSocket;
import com.neovisionaries.ws.client.WebSocketAdapter;
import com.neovisionaries.ws.client.WebSocketException;
import com.neovisionaries.ws.client.WebSocketFactory;
import com.neovisionaries.ws.client.WebSocketFrame;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.voip.VoIPService;

public class WebSocketChannelClient {

	private static final int MAX_RETRIES = 5;
	
	public enum ConnectionState {NEW,CONNECTED,CONNECTING,CLOSED,ERROR}
	public interface EventListener {
		void onWebSocketMessage(final String message);
		void onWebSocketClosed();
		void onWebSocketError(final String description);
		
	}
	/**
	 * Passed to createSocket as the connection timeout, in milliseconds, for both the first
	 * connect and every reconnect.
	 */
	private static final int CONNECT_TIMEOUT_MS = 5000;
	private final String logTag = "WebSocketChannelClient";
	private final EventListener events;
	private WebSocket webSocket;
	private String url;
	private String roomId;
	private String userId;
	private String deviceId;
	private WebSocketObserver webSocketObserver;
	private final String versionKey = "version";
	private final String modelKey = "model";
	private final String platformKey = "platform";
	private final String protocolVersion = "1.1.1";
	/**
	 * Holds the full JSON envelope of each unacknowledged message. Every access is synchronized on
	 * the list, because receipts and resends run in socket callbacks while sends come from
	 * callers.
	 */
	private final List<String> pendingMessages = new ArrayList();
	private RegistrationState registrationState;
	/**
	 * Cleared only by disconnect(). Once false, scheduleReconnect does nothing, so the client
	 * stays down for good.
	 */
	private boolean reconnectEnabled = true;
	/**
	 * A no-argument Handler binds to the looper of the thread that constructs the client, so that
	 * thread must have a Looper. The reconnect task runs there.
	 */
	private Handler handler = new Handler();
	private ConnectionState connectionState;
	private int reconnectAttempts = 0;
	/**
	 * This is a fixed delay: every attempt waits the same 3000 ms, whatever reconnectAttempts has
	 * reached.
	 */
	private long reconnectIntervalMs = 3000;
	private long connectTimeoutMs = 60000;
	private Runnable reconnectTask;
	private Runnable pingPongTask;
	/**
	 * True on the side that starts the call. While false and not yet registered, incoming offers
	 * and candidates are dropped, and the reconnect command reports an empty state.
	 */
	private boolean outgoing;

	/**
	 * Library callback adapter. A new instance is attached to every socket that is created, and
	 * disconnect() detaches it before closing.
	 */
	class WebSocketObserver extends WebSocketAdapter {

		@Override
		public void onTextMessage(WebSocket websocket, String text) throws Exception {
			JSONObject json = new JSONObject(text);
			// On the receiving side before registration, an inner message of type "offer" or
			// "candidate" is discarded so the listener never sees it. Example: msg
			// {"type":"offer",...} while registrationState is JOINED returns here.
			if ((!outgoing) && (registrationState != RegistrationState.REGISTERED)) {
				String msg = json.getString("msg");
				if (msg.length() > 0) {
					JSONObject messageJson = new JSONObject(msg);
					String type = messageJson.optString("type");
					if("offer".equals(type) || "candidate".equals(type)) {
						return;
					}
				}
			}
			// A receipt only acknowledges a queued send and is never forwarded. An empty localId
			// leaves the queue unchanged.
			String state = json.optString("state");
			if ("receipt".equals(state)) {
				String localId = json.optString("localId");
				if (!TextUtils.isEmpty(localId)) {
					removePendingMessage(localId);
				}
				return;
			}
			if (events != null) {
				events.onWebSocketMessage(text);
			}
		}

		@Override
		public void onPongFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
			FileLog.d(logTag + ":onPongFrame()");
		}

		@Override
		public void onConnectError(WebSocket websocket, WebSocketException exception) throws Exception {
			FileLog.d(logTag + ":onConnectError()->" + exception.getMessage());
			// The ERROR check lets only one reconnect be scheduled per failure. Because
			// scheduleReconnect switches the state to CONNECTING, a later failed attempt passes
			// the check again and keeps the retry loop going.
			if (connectionState != ConnectionState.ERROR) {
				connectionState = ConnectionState.ERROR;
				scheduleReconnect();
			}
		}

		@Override
		public void onDisconnected(WebSocket websocket, WebSocketFrame serverCloseFrame, WebSocketFrame clientCloseFrame, boolean closedByServer) throws Exception {
			FileLog.d(logTag + ":onDisconnected() closedByServer=" + closedByServer);
			// Events from a replaced socket are ignored, and so are events raised while a
			// reconnect is already pending. Without this check the old socket's close would
			// schedule a second reconnect.
			if (websocket != webSocket || connectionState == ConnectionState.CONNECTING) {
				return;
			}
			connectionState = ConnectionState.CLOSED;
			scheduleReconnect();
		}

		/**
		 * Called when a ping frame is received. @param websocket This object @param frame A ping frame.
		 */
		@Override
		public void onPingFrame(WebSocket websocket, WebSocketFrame frame) throws Exception {
			FileLog.d(logTag + ":onPingFrame()");
			// Each ping gets a pong and restarts the 19-second watchdog, so pings from the server
			// keep the connection considered alive.
			respondToPing();
		}

		@Override
		public void onConnected(WebSocket websocketFactory, Map<String, List<String>> headers) throws Exception {
			FileLog.d(logTag + ":onConnected()");
			cancelReconnect();
			FileLog.d(logTag + ":state=" + connectionState);
			// CONNECTING here means the socket came from reconnectTask, not from connect(). The
			// server is then told to restore the session before any queued traffic is sent.
			if (connectionState == ConnectionState.CONNECTING && roomId != null && userId != null && deviceId != null) {
				sendReconnectCommand();
			}
			connectionState = ConnectionState.CONNECTED;
			// Queued messages are resent with add=false and their original localId. This avoids
			// adding them to the queue a second time, so a later receipt still matches and removes
			// them.
			synchronized (pendingMessages) {
			if (pendingMessages.size() > 0) {
				for(String msg : pendingMessages) {
					if (!TextUtils.isEmpty(msg)) {
						JSONObject extra = new JSONObject(msg);
						transmitMessage(extra.optString("msg"), extra.optString("cmd"), false, extra.optString("localId"));
						FileLog.d(logTag + ":resend->" + extra.optString("msg"));
					}
				}
			}
			}
			// Join happens only on the first connection, when registrationState is still NEW.
			// After a reconnect the reconnect command stands in for it.
			if (registrationState != RegistrationState.JOINED && registrationState != RegistrationState.REGISTERED && roomId != null && userId != null && deviceId != null) {
				joinRoom();
			}
		}
	}

	public enum RegistrationState {NEW,JOINED,REGISTERED}

	/**
	 * Both states start at NEW. The reconnect task is built once and reused, so
	 * handler.removeCallbacks can cancel it by identity.
	 */
	public WebSocketChannelClient(String roomId, String userId, String deviceId, EventListener events) {
		this.events = events;
		this.roomId = roomId;
		this.userId = userId;
		this.deviceId = deviceId;
		this.connectionState = ConnectionState.NEW;
		this.registrationState = RegistrationState.NEW;
		this.reconnectTask = new Runnable() {

			@Override
			public void run() {
				try {
					// Replaces the shared webSocket with a new socket built from the url saved by
					// connect(). The old socket's later callbacks then fail the identity check in
					// onDisconnected.
					webSocket = new WebSocketFactory().createSocket(url, CONNECT_TIMEOUT_MS).setFrameQueueSize(5).setMissingCloseFrameAllowed(false).addListener(webSocketObserver = new WebSocketObserver()).connectAsynchronously();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		};
	}
	
	private void sendReconnectCommand() {
		if ((this.connectionState != ConnectionState.CONNECTED) && (this.connectionState != ConnectionState.CONNECTING)) {
			FileLog.w(logTag + ":WebSocket reconnect() in state " + this.connectionState);
		} else {
			FileLog.d(logTag + ":reconnect WebSocket for room " + roomId + ". UserID: " + userId);
			JSONObject json = new JSONObject();
			try {
				json.put("cmd", "reconnect");
				// Reports "registered" when this side started the call or has already registered.
				// Otherwise it sends an empty string.
				json.put("state", (!outgoing && registrationState != RegistrationState.REGISTERED) ? "" : ("registered"));
				json.put("roomid", roomId);
				json.put("userid", userId);
				json.put("deviceid", deviceId);
				json.put(versionKey, protocolVersion);
				FileLog.d(logTag + ":C->WSS: " + json.toString());
				webSocket.sendText(json.toString());
			} catch (JSONException e) {
				reportError("WebSocket reconnect JSON error: " + e.getMessage());
			}
		}
	}
	
	/**
	 * Removes at most one entry: the first whose stored localId equals the given one. An entry
	 * that cannot be parsed is logged and skipped, and it stays in the list.
	 */
	private void removePendingMessage(String localId) {
		synchronized (pendingMessages) {
		if (pendingMessages.size() > 0) {
			Iterator<String> iterator = pendingMessages.iterator();
			while (iterator.hasNext()) {
				try {
					String msg = iterator.next();
					String foundId = (new JSONObject(msg)).optString("localId");
					if (localId.equals(foundId)) {
						FileLog.d(logTag + ":remove from local queue " + localId);
						iterator.remove();
						break;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}
		}
	}
	
	private void reportError(final String errorMessage) {
		FileLog.e(logTag + ":" + errorMessage);
	}

	private void respondToPing() {
		if (webSocket != null) {
			webSocket.sendPong();
			schedulePingPongCheck();
		}
	}

	/**
	 * Resets the attempt counter and withdraws any reconnect still waiting on the handler. This
	 * runs on every successful connect and on disconnect().
	 */
	private void cancelReconnect() {
		this.reconnectAttempts = 0;
		if ((this.handler != null) && (this.reconnectTask != null)) {
			this.handler.removeCallbacks(this.reconnectTask);
		}
	}
	
	/**
	 * Cancels the previous watchdog before posting a new one, so only one 19-second timer is ever
	 * pending. It runs on the UI thread through AndroidUtilities.
	 */
	private void schedulePingPongCheck() {
		Runnable pong = this.pingPongTask;
		if (pong != null) {
			AndroidUtilities.cancelRunOnUIThread(pong);
			this.pingPongTask = null;
		}
		this.pingPongTask = new Runnable() {

			@Override
			public void run() {
				pingPongTask = null;
				if (webSocket != null) {
					FileLog.d(logTag + ":checkPingPong()  timeout");
					// When it fires, the watchdog closes the socket and tries to reconnect. It
					// clears its own reference first so a later ping schedules a fresh one.
					WebSocket state = webSocket.disconnect();
					scheduleReconnect();
					if (state != null) {
						FileLog.d(logTag + ":websocketstate is " + state.getState());
					}
				}
			}
		};
		AndroidUtilities.runOnUIThread(pingPongTask, 19000);
	}
	
	private void scheduleReconnect() {
		FileLog.d(logTag + ":reconnect()");
		// Acts only while reconnect is enabled, a socket exists and is not open, and no reconnect
		// is already pending. Setting CONNECTING makes this method and onDisconnected ignore
		// repeated triggers until onConnected or a connect error changes the state.
		if (reconnectEnabled && webSocket != null && !webSocket.isOpen() && connectionState != ConnectionState.CONNECTING) {
			Runnable objectPingPong = this.pingPongTask;
			if (objectPingPong != null) {
				AndroidUtilities.cancelRunOnUIThread(objectPingPong);
				this.pingPongTask = null;
			}
			this.reconnectAttempts++;
			connectionState = ConnectionState.CONNECTING;
			FileLog.d(logTag + ":starting " + reconnectAttempts + " times reconnect, reconnect interval " + reconnectIntervalMs);
			handler.postDelayed(this.reconnectTask, reconnectIntervalMs);
		}
	}

	public void sendRegistration() {
		// The flag is set before the connection check, so receive-side filtering and later
		// reconnect commands treat the client as registered even when no register command goes out
		// here.
		registrationState = RegistrationState.REGISTERED;
		if ((connectionState != ConnectionState.CONNECTED) && (connectionState != ConnectionState.CONNECTING)) {
			FileLog.w(logTag + ":WebSocket register() in state " + connectionState);
		} else {
			FileLog.d(logTag + ":Registering WebSocket for room " + roomId + ". UserID: " + userId);
			JSONObject json = new JSONObject();
			try {
				json.put("cmd", "register");
				json.put("roomid", roomId);
				json.put("userid", userId);
				json.put("deviceid", deviceId);
				json.put(versionKey, protocolVersion);
				FileLog.d(logTag + ":C->WSS: " + json.toString());
				webSocket.sendText(json.toString());
			} catch (JSONException e) {
				reportError("WebSocket register JSON error: " + e.getMessage());
			}
		}
	}
	
	public void sendMessage(final String message) {
		sendCommand(message, "send");
	}

	public void sendCommand(String message, String cmd) {
		transmitMessage(message, cmd, true, null);
	}

	/**
	 * Wraps the payload in an envelope with cmd, ids, version, localId and msg, then sends it. If
	 * add is true, the envelope is also queued until a receipt arrives.
	 */
	public void transmitMessage(String message, String cmd, boolean add, String localId) {
		if (localId == null) {
			// A new localId is the device uptime in milliseconds, for example "123456". Two sends
			// in the same millisecond would get the same id.
			localId = String.valueOf(SystemClock.elapsedRealtime());
		}
		JSONObject json = new JSONObject();
		try {
			json.put("cmd", cmd);
			json.put("roomid", roomId);
			json.put("userid", userId);
			json.put("deviceid", deviceId);
			json.put(versionKey, protocolVersion);
			json.put("localId", localId);
			json.put("msg", message);
			String jsonString = json.toString();
			FileLog.d(logTag + ":C->WSS: " + jsonString);
			webSocket.sendText(jsonString);
			if (add) {
				synchronized (pendingMessages) {
					pendingMessages.add(jsonString);
				}
			}
		} catch (JSONException e) {
			reportError("WebSocket send JSON error: " + e.getMessage());
		}
	}
	
	public void sendMessageCommand(String message) {
		sendCommand(message, "message");
	}

	public void setOutgoing(boolean outgoing) {
		this.outgoing = outgoing;
	}

	public void connect(String wsUrl) {
		// Only the first call on a new client opens a socket. Later calls just log, because
		// reconnection is handled internally.
		if (this.connectionState != ConnectionState.NEW) {
			FileLog.e(logTag + ":WebSocket is already connected.");
		} else {
			this.url = wsUrl;
			DebugLog.log(logTag + ":Connecting WebSocket to: ", wsUrl);
			try {
				this.webSocket = new WebSocketFactory().createSocket(wsUrl, CONNECT_TIMEOUT_MS).setFrameQueueSize(5).setMissingCloseFrameAllowed(false).addListener(this.webSocketObserver = new WebSocketObserver()).connectAsynchronously();
			} catch (Exception e) {
				FileLog.e(logTag + ":ws client connect err: " + e.getMessage());
			}
		}
	}

	public void disconnect() {
		// The order matters: reconnect is disabled and pending tasks are cancelled first, and the
		// observer is detached before the socket closes. The resulting disconnect event therefore
		// cannot schedule a new attempt.
		this.reconnectEnabled = false;
		cancelReconnect();
		Runnable pong = this.pingPongTask;
		if (pong != null) {
			AndroidUtilities.cancelRunOnUIThread(pong);
			this.pingPongTask = null;
		}
		if (webSocket != null) {
			if (webSocketObserver != null) {
				webSocket.removeListener(webSocketObserver);
				webSocketObserver = null;
			}
			webSocket.disconnect();
		}
	}

	public RegistrationState getRegistrationState() {
		return this.registrationState;
	}

	public void joinRoom() {
		// Requires an open connection (CONNECTED). Unlike register and reconnect, it is not sent
		// while the state is CONNECTING.
		if (connectionState != ConnectionState.CONNECTED) {
			FileLog.w(logTag + ":WebSocket register() in state " + connectionState);
		} else {
			FileLog.d(logTag + ":Join room " + roomId + ". UserID: " + userId);
			JSONObject json = new JSONObject();
			try {
				json.put("cmd", "join");
				json.put("roomid", roomId);
				json.put("userid", userId);
				json.put("deviceid", deviceId);
				json.put(versionKey, protocolVersion);
				json.put(platformKey, "android");
				json.put(modelKey, Build.MODEL);
				// The initiator flag is added only when a VoIPService instance exists. Otherwise
				// the join omits it.
				if (VoIPService.getSharedInstance() != null) {
					json.put("initiator", VoIPService.getSharedInstance().getInitiator());
				}
				json.put("msg", "");
				FileLog.d(logTag + ":C->WSS: " + json.toString());
				webSocket.sendText(json.toString());
				// JOINED is set only after the join text has been sent. It then stops onConnected
				// from joining again and lets WebSocketRtcClient accept incoming messages.
				registrationState = RegistrationState.JOINED;
			} catch (JSONException e) {
				reportError("WebSocket join JSON error: " + e.getMessage());
			}
		}
	}
}
