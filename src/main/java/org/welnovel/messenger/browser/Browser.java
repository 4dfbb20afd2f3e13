package org.welnovel.messenger.browser;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.welnovel.messenger.FileLog;
import org.welnovel.ui.miniProgram.MiniProgramUtils;

/**
 * Opens links. Web pages and mini programs open inside the app: the link goes to the app's
 * launcher activity, which shows it (LaunchActivity.judgeViewActionIntent). Other links, and web
 * pages that must not stay in the app, go to whatever app handles them.
 */
public class Browser {

    public static void open(Context context, String url) {
        openUrl(context, url);
    }

    public static void openUrl(Context context, String url) {
        openUrl(context, url, true);
    }

    public static void openUrl(Context context, String url, boolean allowCustom) {
        if (url == null) {
            return;
        }
        openUrl(context, Uri.parse(url), allowCustom);
    }

    public static void openUrl(Context context, Uri uri) {
        openUrl(context, uri, true);
    }

    public static void openUrl(Context context, Uri uri, boolean allowCustom) {
        openUrl(context, uri, allowCustom, false, false, false, false);
    }

    /**
     * @param allowCustom      web pages may open in the app's own browser
     * @param forceBrowser     web pages open in an outside browser
     * @param forceNotInternal mini-program links too go outside the app
     * @param clearTop         the app's screen is brought back to the front rather than opened anew
     * @param newTask          the screen opens in a task of its own
     */
    public static void openUrl(Context context, Uri uri, boolean allowCustom, boolean forceBrowser,
                               boolean forceNotInternal, boolean clearTop, boolean newTask) {
        if (context == null || uri == null) {
            return;
        }
        boolean[] needsBrowser = new boolean[1];
        boolean internal = !forceNotInternal && isInternalUri(uri, needsBrowser);
        boolean inApp = internal || needsBrowser[0] && allowCustom && !forceBrowser;
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (inApp) {
            Intent launcher = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            if (launcher != null) {
                intent.setComponent(launcher.getComponent());
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                if (clearTop) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                }
            }
        }
        if (newTask || !(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            FileLog.e(e);
        }
    }

    /**
     * Whether the app itself handles the link (a mini program). forceBrowser[0] is set when the
     * link is instead a web page, which needs a browser.
     */
    public static boolean isInternalUri(Uri uri, boolean[] forceBrowser) {
        String url = uri.toString();
        if (MiniProgramUtils.isMiniProgramUrl(url)) {
            forceBrowser[0] = false;
            return true;
        }
        String scheme = uri.getScheme();
        forceBrowser[0] = "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
        return false;
    }
}
