package org.welnovel.ui.moment.messenger;

import org.welnovel.messenger.MomentAudioRecorder;

import java.io.File;

/**
 * Holds the moments audio while the camera records: pauseAudio pauses the voice moment that is
 * playing, and resumeAudio plays it on from where it stopped.
 */
public class MomentAudioManager {

    private static volatile MomentAudioManager Instance = null;

    /** The file this manager paused; null when it paused nothing. */
    private File pausedFile;

    public static MomentAudioManager getInstance() {
        MomentAudioManager localInstance = Instance;
        if (localInstance == null) {
            synchronized (MomentAudioManager.class) {
                localInstance = Instance;
                if (localInstance == null) {
                    Instance = localInstance = new MomentAudioManager();
                }
            }
        }
        return localInstance;
    }

    public void pauseAudio() {
        MomentAudioRecorder recorder = MomentAudioRecorder.getInstance();
        File file = recorder.getCurrentFile();
        if (!recorder.isPaused() && recorder.pausePlayback()) {
            pausedFile = file;
        }
    }

    public void resumeAudio() {
        if (pausedFile != null) {
            MomentAudioRecorder.getInstance().resumePlayback(pausedFile);
            pausedFile = null;
        }
    }
}
