// Stands in for the loader of the app's native device-report library, code of the app's maker that
// is not in the tree (pt.a.c and x.y.z are the obfuscated names its callers use). The stand-ins
// read in Java what the library read; they need only the application context.
package pt.a.c;

import android.content.Context;

/** Keeps the application context for the collectors; the first call wins. */
public final class SoLoader {
    static Context context;

    private SoLoader() {
    }

    public static synchronized void init(Context ctx) {
        if (context == null) {
            context = ctx.getApplicationContext();
        }
    }

    /** The context handed to init, for the collectors of x.y.z. */
    public static Context getContext() {
        return context;
    }
}
