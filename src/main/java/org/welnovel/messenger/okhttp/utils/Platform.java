/*
 * Picks one Platform instance when the class is initialised and hands it out through get(). When
 * android.os.Build can be loaded, the Android subclass is chosen, and its executor posts work to
 * the main thread's looper. Otherwise the base class runs work on a cached thread pool. execute2
 * builds a fresh executor on each call, so the base class makes a new pool every time and the
 * Android subclass makes a new main-looper Handler every time.
 */
package org.welnovel.messenger.okhttp.utils;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class Platform {
    private static final Platform platform = createPlatform();

    private static Platform createPlatform() {
        try {
            // A missing class means a non-Android runtime, which falls through to the plain
            // Platform.
            Class.forName("android.os.Build");
            return new AndroidPlatform();
        } catch (ClassNotFoundException ignored) {
        }
        return new Platform();
    }

    public static Platform get() {
        Platform p = platform;
        // Logs the chosen class on every call, though only when DebugLog's flag is on.
        DebugLog.error(p.getClass().toString());
        return p;
    }

    public Executor createExecutor() {
        return Executors.newCachedThreadPool();
    }

    public void execute2(Runnable r) {
        createExecutor().execute(r);
    }

    static class AndroidPlatform extends Platform {
        @Override
        public Executor createExecutor() {
            return new MainThreadExecutor();
        }

        static class MainThreadExecutor implements Executor {
            private final Handler mainHandler = new Handler(Looper.getMainLooper());

            @Override
            public void execute(Runnable r) {
                mainHandler.post(r);
            }
        }
    }
}
