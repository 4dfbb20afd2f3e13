/*
 * Holds one process-wide pairing of an event-bus Logger and MainThreadSupport, built once when
 * this class is initialized and then only read.
 */
package app.eventbus.android;

import org.greenrobot.eventbus.Logger;
import org.greenrobot.eventbus.MainThreadSupport;

public abstract class AndroidComponents {
    private static final AndroidComponents instance;
    static {
        // Reflective creation is tried only when a main Looper exists; otherwise, or if createImpl
        // fails and returns null, instance stays null and isAvailable reports false.
        instance = AndroidComponentsLoader.isMainLooperAvailable() ?
                AndroidComponentsLoader.createImpl() : null;
    }
    
    public final MainThreadSupport mainThreadSupport;
    public final Logger logger;

    public AndroidComponents(Logger logger, MainThreadSupport mainThreadSupport) {
        this.logger = logger;
        this.mainThreadSupport = mainThreadSupport;
    }

    public static boolean isAvailable() {
        return instance != null;
    }

    /**
     * May return null, so callers should check isAvailable first.
     */
    public static AndroidComponents get() {
        return instance;
    }
}
