// Stands in for the call engine's WebRTC peer connection (not in the tree; WebRTC's native
// library does not load under Robolectric). It describes this side's media as an SDP offer or
// answer, with a host candidate on a loopback socket for each media line, keeps the other side's
// description and candidates, the video sinks the call's views hand it and which camera is in use;
// no media flows.
package org.bradarex.apprtc;

import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.webrtc.IceCandidate;
import org.webrtc.SessionDescription;
import org.webrtc.VideoSink;

/**
 * The call's peer connection: its descriptions and candidates, where local and remote video are
 * drawn, and the camera in use.
 */
public class PeerConnectionClient {

    /** What the connection hands the signaling. */
    public interface PeerConnectionEvents {
        void onLocalDescription(SessionDescription sdp);

        void onIceCandidate(IceCandidate candidate);
    }

    private final PeerConnectionEvents events;
    private final boolean video;
    private final String iceUfrag = UUID.randomUUID().toString().substring(0, 8);
    private final String icePwd = UUID.randomUUID().toString().replace("-", "");
    private final List<VideoSink> localSinks = new ArrayList<>();
    private final List<VideoSink> remoteSinks = new ArrayList<>();
    private final List<IceCandidate> remoteCandidates = new ArrayList<>();
    private SessionDescription remoteDescription;
    private DatagramSocket mediaSocket;
    private boolean frontCamera = true;

    public PeerConnectionClient(PeerConnectionEvents events, boolean video) {
        this.events = events;
        this.video = video;
    }

    /** Offers this side's media: audio, and video for a video call. */
    public void createOffer() {
        List<String> media = new ArrayList<>();
        media.add("audio");
        if (video) {
            media.add("video");
        }
        describe(SessionDescription.Type.OFFER, media);
    }

    /** Answers the other side's offer with the media it offers. */
    public void createAnswer() {
        List<String> media = new ArrayList<>();
        for (String line : remoteDescription.description.split("\r\n")) {
            if (line.startsWith("m=")) {
                media.add(line.substring(2, line.indexOf(' ')));
            }
        }
        describe(SessionDescription.Type.ANSWER, media);
    }

    public void setRemoteDescription(SessionDescription sdp) {
        remoteDescription = sdp;
    }

    public void addRemoteIceCandidate(IceCandidate candidate) {
        remoteCandidates.add(candidate);
    }

    public void removeRemoteIceCandidates(IceCandidate[] candidates) {
        for (IceCandidate candidate : candidates) {
            remoteCandidates.removeIf(kept -> kept.sdp.equals(candidate.sdp));
        }
    }

    /** Ends the connection: its socket closes. */
    public void close() {
        if (mediaSocket != null) {
            mediaSocket.close();
        }
    }

    /** One media line per kind (a mid each) and then a host candidate per line. */
    private void describe(SessionDescription.Type type, List<String> media) {
        try {
            if (mediaSocket == null) {
                mediaSocket = new DatagramSocket(0, InetAddress.getLoopbackAddress());
            }
        } catch (SocketException e) {
            throw new IllegalStateException(e);
        }
        StringBuilder sdp = new StringBuilder("v=0\r\no=- ").append(mediaSocket.getLocalPort())
                .append(" 2 IN IP4 127.0.0.1\r\ns=-\r\nt=0 0\r\n");
        for (int i = 0; i < media.size(); i++) {
            sdp.append("m=").append(media.get(i)).append(" 9 UDP/TLS/RTP/SAVPF ")
                    .append("audio".equals(media.get(i)) ? "111" : "96").append("\r\nc=IN IP4 0.0.0.0\r\na=mid:").append(i)
                    .append("\r\na=ice-ufrag:").append(iceUfrag).append("\r\na=ice-pwd:").append(icePwd)
                    .append("\r\na=sendrecv\r\na=rtpmap:")
                    .append("audio".equals(media.get(i)) ? "111 opus/48000/2" : "96 VP8/90000").append("\r\n");
        }
        events.onLocalDescription(new SessionDescription(type, sdp.toString()));
        for (int i = 0; i < media.size(); i++) {
            events.onIceCandidate(new IceCandidate(String.valueOf(i), i,
                    "candidate:1 1 udp 2122260223 127.0.0.1 " + mediaSocket.getLocalPort() + " typ host"));
        }
    }

    public void addLocalVideoSink(VideoSink sink) {
        localSinks.add(sink);
    }

    public void addRemoteVideoSink(VideoSink sink) {
        remoteSinks.add(sink);
    }

    /** Turns to the other camera (front to back, back to front). */
    public void switchCamera() {
        frontCamera = !frontCamera;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }
}
