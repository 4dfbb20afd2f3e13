/*
 * Turns signaling calls into JSON messages sent over a WebSocketChannelClient and turns received
 * messages back into SignalingEvents callbacks. Every outgoing call and every error report is
 * posted to a private HandlerThread, so they run in order on one thread. connect builds the socket
 * URL and creates the channel client. The server's "params" message then sets the initiator role
 * and ICE servers, and later offer, answer and candidate messages are accepted or rejected by that
 * role. disconnect closes the socket and stops the thread, after which posted work no longer runs.
 */
package org.bradarex.apprtc;

import android.os.Handler;
import android.os.HandlerThread;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.welnovel.messenger.FileLog;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

public class WebSocketRtcClient implements SignalingClient, WebSocketChannelClient.EventListener {
  private static final String TAG = "WSRTCClient";
  private static final String joinCommand = "join";

  private final Handler handler;
  private WebSocketChannelClient webSocket;
  private SignalingEvents events;
  private SignalingClient.ConnectionParameters connectionParameters;
  private boolean isInitiator;
  
  // --------------------------------------------------------------------
  // Helper functions.
  private void reportError(final String errorMessage) {
    FileLog.e(TAG + ":" + errorMessage);
    handler.post(new Runnable() {
      @Override
      public void run() {
        events.onChannelError(errorMessage);
      }
    });
  }

  // Put a |key|->|value| mapping in |json|.
  private static void putOrThrow(JSONObject json, String key, Object value) {
    // Turns the checked JSONException into a RuntimeException, so the posted send tasks need no
    // try/catch.
    try {
      json.put(key, value);
    } catch (JSONException e) {
      throw new RuntimeException(e);
    }
  }

  /**
   * The argument is the inner message string. Its "params" field is itself a JSON string holding
   * is_initiator, ice_server_transports, pc_config and an optional ptav_config. A missing required
   * field is logged and onConnectedToRoom is not called.
   */
  private void handleRoomResponse(final String params) {
	try {
		JSONObject ptav;
		String json = new JSONObject(params).getString("params");
		JSONObject jpram = new JSONObject(json);
		isInitiator = jpram.getBoolean("is_initiator");
		if (webSocket != null) {
			// The role is also passed to the channel client, which uses it to decide whether to
			// drop early offers and candidates.
			webSocket.setOutgoing(isInitiator);
		}
		String ice_server_transports = jpram.getString("ice_server_transports");
		List<PeerConnection.IceServer> iceServers = parseIceServers(jpram.getString("pc_config"));
	    for(PeerConnection.IceServer server : iceServers) {
	    	FileLog.d(TAG + ":IceServer: " + server.urls);
	    	for(String url : server.urls) {
	    		if (url.startsWith("turn:")) {
	    			break;
	    		}
	    	}
	    }
		ptav = jpram.optJSONObject("ptav_config");
		RoomParameters roomParameters = new RoomParameters(iceServers, isInitiator, null, null, ice_server_transports, ptav);
		events.onConnectedToRoom(roomParameters);
	} catch (JSONException e) {
		FileLog.e(TAG + "\uff1aRoom JSON parsing error: " + e.toString());
	}
  }

  // Convert a JSON candidate to a Java object.
  IceCandidate jsonToIceCandidate(JSONObject json) throws JSONException {
    IceCandidate candidate = new IceCandidate(
        json.getString("id"), json.getInt("label"), json.getString("candidate"));
    return candidate;
  }

  // --------------------------------------------------------------------
  // Public functions
  public WebSocketRtcClient(SignalingEvents events) {
    this.events = events;
    // The thread is started here and never restarted, so only disconnect() ends it, by quitting
    // its looper.
    HandlerThread handlerThread = new HandlerThread(TAG);
    handlerThread.start();
    handler = new Handler(handlerThread.getLooper());
  }

  // Connect to room - builds the WebSocket url from connectionParameters
  // and connects to it.
  @Override
  public void connect(final ConnectionParameters connectionParameters) {
    this.connectionParameters = connectionParameters;
    handler.post(new Runnable() {
      @Override public void run() {
        connectToRoom();
      }
    });
  }

  private void connectToRoom() {
    String url = buildRoomUrl(connectionParameters);
    FileLog.d(TAG + ":Connect to room: " + url);
    // Runs on the handler thread, so the channel client's no-argument Handler binds to this
    // thread's looper and its reconnect task runs here.
    webSocket = new WebSocketChannelClient(connectionParameters.roomId, connectionParameters.userId, connectionParameters.deviceId, this);
    webSocket.connect(url);
  }
  
  private void disconnectWebSocket() {
	  if (this.webSocket != null) {
		   this.webSocket.disconnect();
	  }
  }
  
  @Override
  public void disconnect() {
    handler.post(new Runnable() {
      @Override
      public void run() {
    	disconnectWebSocket();
        // Quitting the looper ends the handler thread, so any task posted after this is dropped.
        handler.getLooper().quit();
      }
    });
  }

  // Send SDP to the other participant.
  @Override
  public void sendOffer(final SessionDescription sdp) {
    handler.post(new Runnable() {
      @Override
      public void run() {
		// An offer is refused with a channel error until the channel has joined or registered.
		if (webSocket.getRegistrationState() == WebSocketChannelClient.RegistrationState.NEW) {
		  reportError("Sending offer SDP in non connected state.");
		  return;
		}			
		JSONObject json = new JSONObject();
		putOrThrow(json, "sdp", sdp.description);
		putOrThrow(json, "type", "offer");
		webSocket.sendMessage(json.toString());
      }
    });
  }

  // Send Answer SDP to the other participant.
  @Override
  public void sendAnswer(final SessionDescription sdp) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        // In loopback mode no answer is sent, only logged.
        if (connectionParameters.loopback) {
        	FileLog.e(TAG + "\uff1aSending answer in loopback mode.");
          return;
        }
        JSONObject json = new JSONObject();
        putOrThrow(json, "sdp", sdp.description);
        putOrThrow(json, "type", "answer");
        webSocket.sendMessage(json.toString());
      }
    });
  }

  // Send Ice candidate to the other participant.
  @Override
  public void sendLocalIceCandidate(final IceCandidate candidate) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        // Candidates are sent without a registration check and are queued until acknowledged, like
        // every sendMessage.
        JSONObject json = new JSONObject();
        putOrThrow(json, "type", "candidate");
        putOrThrow(json, "label", candidate.sdpMLineIndex);
        putOrThrow(json, "id", candidate.sdpMid);
        putOrThrow(json, "candidate", candidate.sdp);
        webSocket.sendMessage(json.toString());
      }
    });
  }

  // Send removed Ice candidates to the other participant.
  @Override
  public void sendCandidateRemovals(final IceCandidate[] candidates) {
    handler.post(new Runnable() {
      @Override
      public void run() {
        JSONObject json = new JSONObject();
        putOrThrow(json, "type", "remove-candidates");
        JSONArray jsonArray = new JSONArray();
        for (final IceCandidate candidate : candidates) {
          jsonArray.put(iceCandidateToJson(candidate));
        }
        putOrThrow(json, "candidates", jsonArray);
		// The removal JSON is built before the registration check, so in the NEW state the work is
		// discarded and only the error is reported.
		if (webSocket.getRegistrationState() == WebSocketChannelClient.RegistrationState.NEW) {
		  reportError("Sending ICE candidate removals in non connected state.");
		  return;
		}
        webSocket.sendMessage(json.toString());
      }
    });
  }
  
  private String buildRoomUrl(ConnectionParameters connectionParameters) {
    StringBuilder builder = new StringBuilder();
    builder.append(connectionParameters.roomUrl).append("/meet/stream");
    return builder.toString();
  }
  
  /**
   * Yields "?" followed by urlParameters, or an empty string when they are null.
   */
  private String buildQueryString(ConnectionParameters connectionParameters) {
    StringBuilder builder = new StringBuilder();
    if(connectionParameters.urlParameters != null) {
    	builder.append("?").append(connectionParameters.urlParameters);
    }
    return builder.toString();
  }
  
  private Map<String, String> statsToMap(StatsReport report) {
    Map<String, String> reportMap = new HashMap<String, String>();
    for (StatsReport.Value value : report.values) {
      reportMap.put(value.name, value.value);
    }
    return reportMap;
  }
  
  private JSONObject iceCandidateToJson(final IceCandidate candidate) {
	  JSONObject json = new JSONObject();
	  putOrThrow(json, "label", candidate.sdpMLineIndex);
	  putOrThrow(json, "id", candidate.sdpMid);
	  putOrThrow(json, "candidate", candidate.sdp);
	  return json;
  }
  
  /**
   * Each server's URLs are expanded into separate IceServer entries that share its username and
   * credential, and a missing one becomes "". Example: one server with two urls yields two
   * entries.
   */
  private List<PeerConnection.IceServer> parseIceServers(String pc_config) throws JSONException {
	    ArrayList<PeerConnection.IceServer> ret = new ArrayList<>();
	    JSONObject json = new JSONObject(pc_config);
	    JSONArray servers = json.getJSONArray("iceServers");
	    for (int i = 0; i < servers.length(); ++i) {
	      JSONObject server = servers.getJSONObject(i);
	      JSONArray turnUrls = server.getJSONArray("urls");
	      String username = server.has("username") ? server.getString("username") : "";
	      String credential = server.has("credential") ? server.getString("credential") : "";
	      for (int j = 0; j < turnUrls.length(); j++) {
	        String turnUrl = turnUrls.getString(j);
	        ret.add(PeerConnection.IceServer.builder(turnUrl).setUsername(username).setPassword(credential).createIceServer());
	      }
	    }
	   return ret;
	}

  // Dispatches the signaling messages received over the WebSocket.
  @Override
  public void onWebSocketMessage(final String msg) {
    DebugLog.log(TAG + "\uff1aWSS -> C: ", msg);
    // Messages are ignored until joinRoom has moved the channel past NEW. The params reply to the
    // join arrives after that.
    if (webSocket.getRegistrationState() == WebSocketChannelClient.RegistrationState.NEW) {
      FileLog.e(TAG + "\uff1aGot WebSocket message in non registered state or joined state");
      return;
    }
    try {
      JSONObject json = new JSONObject(msg);
      // Every server message carries its payload as a JSON string in "msg". When that is empty,
      // the top-level "error" field, if present, is reported instead.
      String messageJson = json.getString("msg");
      String errorText = json.optString("error");
      if (messageJson.length() > 0) {
        json = new JSONObject(messageJson);
        String type = json.optString("type");
        if (type.equals("params")) {
          handleRoomResponse(messageJson);
        } else if (type.equals("candidate")) {
          IceCandidate candidate = jsonToIceCandidate(json);
          events.onRemoteIceCandidate(candidate);
        } else if (type.equals("remove-candidates")) {
          JSONArray candidateArray = json.getJSONArray("candidates");
          IceCandidate[] candidates = new IceCandidate[candidateArray.length()];
          for (int i = 0; i < candidateArray.length(); ++i) {
            candidates[i] = jsonToIceCandidate(candidateArray.getJSONObject(i));
          }
          events.onRemoteIceCandidatesRemoved(candidates);
        } else if (type.equals("answer")) {
          FileLog.d(TAG + "\uff1aonWebSocketMessage answer");
		  // Only the initiator accepts an answer, and only the receiver accepts an offer. A
		  // message for the wrong role becomes a channel error.
		  if (isInitiator) {
			SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), json.getString("sdp"));
			events.onRemoteDescription(sdp);
		  } else {
			reportError("Received answer for call initiator: " + msg);
		  }
        } else if (type.equals("offer")) {
          FileLog.d(TAG + "\uff1aonWebSocketMessage offer");
		  if (!isInitiator) {
			SessionDescription sdp = new SessionDescription(SessionDescription.Type.fromCanonicalForm(type), json.getString("sdp"));
			events.onRemoteDescription(sdp);
		  } else {
			reportError("Received offer for call receiver: " + msg);
		  }
        } else if (type.equals("bye")) {
			events.onChannelClose();
		} else if(type.equals("client")) {
			// Client messages are forwarded as the raw inner string, without further parsing.
			events.onClientMessage(messageJson);
        } else {
          reportError("Unexpected WebSocket message: " + msg);
        }
      } else {
        if (errorText != null && errorText.length() > 0) {
          reportError("WebSocket error message: " + errorText);
        } else {
          reportError("Unexpected WebSocket message: " + msg);
        }
      }
    } catch (JSONException e) {
      reportError("WebSocket message JSON parsing error: " + e.toString());
    }
  }

  @Override
  public void onWebSocketClosed() {
  }

  @Override
  public void onWebSocketError(final String description) {
    reportError("WebSocket error: " + description);
  }
  

	@Override
	public void reportStats(final StatsReport[] reports) {
		handler.post(new Runnable() {
			public void run() {
				JSONObject json = new JSONObject();
				JSONArray jsonArray = new JSONArray();
				for (StatsReport report : reports) {
					// A report that fails to serialize is skipped and the rest are still
					// processed. Each report's values are nested as a JSON string.
					try {
						JSONObject object = new JSONObject();
						object.put("id", report.id);
						object.put("type", report.type);
						object.put("timestamp", report.timestamp);
						JSONObject prObject = new JSONObject();
						for (int i = 0; i < report.values.length; ++i) {
							StatsReport.Value value = report.values[i];
							prObject.put(value.name, value.value);
						}
						object.put("values", prObject.toString());
						jsonArray.put(object);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

@Override
	public void sendChannelMessage(final String message) {
		handler.post(new Runnable() {
			public void run() {
				// A null message is ignored. Otherwise it goes out with cmd "message" and is
				// queued until acknowledged.
				if (message != null) {
					webSocket.sendMessageCommand(message);
				}
			}
		});
	}

	@Override
	public void register() {
		// Registration is posted like the sends, so it runs in order after any sends already
		// queued.
		handler.post(new Runnable() {
			public void run() {
				webSocket.sendRegistration();
			}
		});		
	}
}
