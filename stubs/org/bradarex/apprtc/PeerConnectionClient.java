// Stands in for the call engine's WebRTC peer connection (not in the tree; WebRTC's native
// library does not load under Robolectric). It keeps the video sinks the call's views hand it and
// which camera is in use; no media flows.
package org.bradarex.apprtc;

import java.util.ArrayList;
import java.util.List;

import org.webrtc.VideoSink;

/**
 * The call's peer connection: where local and remote video are drawn, and the camera in use.
 */
public class PeerConnectionClient {

    private final List<VideoSink> localSinks = new ArrayList<>();
    private final List<VideoSink> remoteSinks = new ArrayList<>();
    private boolean frontCamera = true;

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
