// Stands in for AgentWeb (com.just.agentweb), which the registry does not serve; the app names it
// under the package "agent".
package agent;

import android.content.Context;
import android.webkit.WebView;

import java.io.File;

/** Settings shared by every page. */
public final class AgentWebConfig {
    private AgentWebConfig() {
    }

    /** Lets the pages be inspected from a desktop browser's developer tools. */
    public static void debug() {
        WebView.setWebContentsDebuggingEnabled(true);
    }

    /** Deletes the WebView's disk cache of this app. */
    public static void clearDiskCache(Context context) {
        File[] dirs = {new File(context.getCacheDir(), "WebView"), new File(context.getCacheDir(), "org.chromium.android_webview")};
        for (File dir : dirs) {
            delete(dir);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
