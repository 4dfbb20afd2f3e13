package org.welnovel.ui.components;

import org.welnovel.messenger.ApplicationLoader;

/**
 * Whether the app's screen is shown: the main screen sets ApplicationLoader.mainInterfacePaused
 * when it pauses and clears it when it resumes.
 */
public class ForegroundDetector {

    private static volatile ForegroundDetector instance;

    public static ForegroundDetector getInstance() {
        ForegroundDetector local = instance;
        if (local == null) {
            synchronized (ForegroundDetector.class) {
                local = instance;
                if (local == null) {
                    instance = local = new ForegroundDetector();
                }
            }
        }
        return local;
    }

    public boolean isForeground() {
        return !ApplicationLoader.mainInterfacePaused;
    }

    public boolean isBackground() {
        return ApplicationLoader.mainInterfacePaused;
    }
}
