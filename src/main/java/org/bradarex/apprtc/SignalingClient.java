package org.bradarex.apprtc;

import java.util.List;

import org.json.JSONObject;
import org.webrtc.IceCandidate;
import org.webrtc.PeerConnection;
import org.webrtc.SessionDescription;
import org.webrtc.StatsReport;

/**
 * The call's signaling: joins a room on the signaling server and passes the SDP and ICE messages
 * to the other side of the call.
 */
public interface SignalingClient {

  /** Where and as whom to join: the server's url, the room (the call) and this user and device. */
  class ConnectionParameters {
    public final String roomUrl;
    public final String roomId;
    public final String userId;
    public final String deviceId;
    public final boolean loopback;
    public final String urlParameters;

    public ConnectionParameters(String roomUrl, String roomId, String userId, String deviceId, boolean loopback, String urlParameters) {
      this.roomUrl = roomUrl;
      this.roomId = roomId;
      this.userId = userId;
      this.deviceId = deviceId;
      this.loopback = loopback;
      this.urlParameters = urlParameters;
    }
  }

  /** What the room tells a side that joined it. */
  class RoomParameters {
    public final List<PeerConnection.IceServer> iceServers;
    public final boolean initiator;
    public final SessionDescription offerSdp;
    public final List<IceCandidate> iceCandidates;
    public final String iceServerTransports;
    public final JSONObject ptavConfig;

    public RoomParameters(List<PeerConnection.IceServer> iceServers, boolean initiator, SessionDescription offerSdp,
        List<IceCandidate> iceCandidates, String iceServerTransports, JSONObject ptavConfig) {
      this.iceServers = iceServers;
      this.initiator = initiator;
      this.offerSdp = offerSdp;
      this.iceCandidates = iceCandidates;
      this.iceServerTransports = iceServerTransports;
      this.ptavConfig = ptavConfig;
    }
  }

  /** What the signaling channel tells the call. */
  interface SignalingEvents {
    void onConnectedToRoom(RoomParameters params);

    void onRemoteDescription(SessionDescription sdp);

    void onRemoteIceCandidate(IceCandidate candidate);

    void onRemoteIceCandidatesRemoved(IceCandidate[] candidates);

    void onChannelClose();

    void onChannelError(String description);

    /** A message of the other side's app (type "client"), as it came. */
    void onClientMessage(String message);
  }

  void connect(ConnectionParameters connectionParameters);

  void sendOffer(SessionDescription sdp);

  void sendAnswer(SessionDescription sdp);

  void sendLocalIceCandidate(IceCandidate candidate);

  void sendCandidateRemovals(IceCandidate[] candidates);

  void reportStats(StatsReport[] reports);

  void sendChannelMessage(String message);

  /** Tells the room this side takes the other side's messages now. */
  void register();

  void disconnect();
}
