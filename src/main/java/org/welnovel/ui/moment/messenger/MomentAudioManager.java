package org.welnovel.ui.moment.messenger;

import org.welnovel.messenger.CircleMediaController;

import java.io.File;

/**
 * Holds the moments audio while the camera records: pauseAudio pauses the voice moment that is
 * playing (CircleMediaController plays them), and resumeAudio plays it on from where it stopped.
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
        CircleMediaController controller = CircleMediaController.getInstance();
        File file = controller.getPlayingFile();
        if (file != null && !controller.isAudioPaused()) {
            controller.pauseAudio();
            pausedFile = file;
        }
    }

    public void resumeAudio() {
        CircleMediaController controller = CircleMediaController.getInstance();
        if (pausedFile != null && pausedFile.equals(controller.getPlayingFile())) {
            controller.resumeAudio();
        }
        pausedFile = null;
    }
}
