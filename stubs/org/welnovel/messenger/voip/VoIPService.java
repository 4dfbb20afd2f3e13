// Stands in for the app's call engine (the VoIPService that runs a call over WebRTC with its
// signalling), which is not in the tree; WebRTC's native library does not load under Robolectric.
package org.welnovel.messenger.voip;

import android.content.Context;

import org.welnovel.tgnet.TLRPC;

/**
 * The call that is running, if any. This stand-in holds no engine: no call runs, so
 * getSharedInstance() is null, and startCall says why the call can't start.
 */
public class VoIPService {

    private static VoIPService sharedInstance;

    public static VoIPService getSharedInstance() {
        return sharedInstance;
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
