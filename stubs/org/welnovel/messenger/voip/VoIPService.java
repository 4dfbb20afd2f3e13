// Stands in for the app's call engine (the VoIPService that runs a call over WebRTC with its
// signalling), which is not in the tree; WebRTC's native library does not load under Robolectric.
package org.welnovel.messenger.voip;

import android.content.Context;

import java.util.ArrayList;

import org.welnovel.tgnet.TLRPC;

/**
 * The call that is running, if any. This stand-in holds no engine: no call runs, so
 * getSharedInstance() is null, and startCall says why the call can't start.
 */
public class VoIPService extends VoIPBaseService {

    private static VoIPService sharedInstance;

    /** Set when the call is made: a video call, or a voice call. */
    private final boolean video;
    private final TLRPC.User user;
    private final long startTime;
    private final ArrayList<StateListener> stateListeners = new ArrayList<>();

    private VoIPService(TLRPC.User user, boolean video) {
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

    /**
     * Starts a voice call, or a video call when video is set, to the user.
     *
     * @throws UnsupportedOperationException always: the call engine is not in this build.
     */
    public static void startCall(Context context, int account, TLRPC.User user, boolean video) {
        throw new UnsupportedOperationException("no call engine in this build: the " + (video ? "video" : "voice")
                + " call to user " + user.id + " can't start");
    }
}
