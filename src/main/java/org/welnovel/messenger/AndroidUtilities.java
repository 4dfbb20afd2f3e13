/*
 * Static helpers only, never instantiated. The static block reads density and display size once
 * from ApplicationLoader.applicationContext. The pixel converters, keyboard heights and tablet
 * sizes then read those cached fields until checkDisplaySize runs again. Work meant for the main
 * thread goes through ApplicationLoader.applicationHandler, so the toast helpers can be called
 * from any thread. A few static fields hold state shared by all callers in the process: the last
 * click time, the locked orientation, the screen that asked for resize mode, the current toast,
 * the country list and an in-memory icon cache. Many public methods are aliases that forward to
 * one implementation, so changing that implementation changes every alias with it.
 */
package org.welnovel.messenger;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.Icon;
import android.media.MediaScannerConnection;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.telephony.TelephonyManager;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.util.LruCache;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;
import android.view.WindowInsetsController;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.i18n.phonenumbers.PhoneNumberUtil;
import com.google.i18n.phonenumbers.Phonenumber;

import org.welnovel.messenger.voip.DeviceUuidFactory;
import org.welnovel.messenger.voip.VoIPService;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.Contact.Country;
import org.welnovel.ui.GameWebView;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.components.Callback;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.HttpURLConnection;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.Collator;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/**
 * Screen metrics, main-thread posting, keyboard, toast, file and format helpers that the whole app
 * shares.
 */
public class AndroidUtilities {

    /**
     * Starts at 1, so dp() returns plain values until checkDisplaySize has read the real density,
     * for instance when applicationContext was still null at class load.
     */
    public static float density = 1;
    /**
     * One shared Point: getScreenSize and getDisplaySize return this very object. A caller that
     * changes x or y changes it for everyone until the next checkDisplaySize.
     */
    public static Point displaySize = new Point();
    /**
     * checkDisplaySize fills it with the same window bounds as displaySize.
     */
    public static Point realScreenSize = new Point();
    public static DisplayMetrics displayMetrics = new DisplayMetrics();
    /**
     * In pixels. It stays 0 until checkDisplaySize runs, which then sets the platform dimension or
     * dp(24).
     */
    public static int statusBarHeight = 0;
    public static boolean isTablet = false;
    public static boolean isInMultiwindow = false;
    public static boolean isNotchScreen = false;
    public static boolean isKeyboardLocked = false;
    /**
     * Fixed at class load from the API level; nothing in this class changes it afterwards.
     */
    public static boolean hasStatusBarOffset = Build.VERSION.SDK_INT >= 21;
    public static boolean momentsDisabled = false;
    /**
     * Computed once at class load from build properties; it is true as soon as any one of the six
     * checks matches.
     */
    public static boolean isEmulator = Build.FINGERPRINT.startsWith("generic") || Build.FINGERPRINT.startsWith("robolectric")
            || Build.MODEL.contains("Emulator") || Build.MODEL.contains("Android SDK built for") || "goldfish".equals(Build.HARDWARE) || "ranchu".equals(Build.HARDWARE);

    /**
     * Keyboard heights in dp; checkDisplaySize turns them into the pixel fields
     * defaultKeyboardHeight and defaultKeyboardHeightLand.
     */
    public static final int KEYBOARD_HEIGHT = 200;
    public static final int KEYBOARD_HEIGHT_LAND = 200;
    public static final int FIRST_NAME_MAX_LEN = 64;
    public static final int LAST_NAME_MAX_LEN = 64;
    /**
     * In pixels, and 0 until checkDisplaySize has run.
     */
    public static int defaultKeyboardHeight = 0;
    public static int defaultKeyboardHeightLand = 0;

    /**
     * One Gson shared by the whole app; a Gson instance can be used from several threads at once.
     */
    public static final Gson gson = new Gson();
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * A factor above 1 makes the slow-down at the end steeper than the plain
     * decelerateInterpolator above.
     */
    public static final DecelerateInterpolator interpolator = new DecelerateInterpolator(1.5f);

    /**
     * Guarded by synchronizing on the map itself inside getTypeface.
     */
    private static final HashMap<String, Typeface> typefaceCache = new HashMap<>();
    private static final Pattern emailPattern = Pattern.compile("^[A-Za-z0-9._%+\\-]+@[A-Za-z0-9.\\-]+\\.[A-Za-z]{2,}$");
    /**
     * One or more ASCII letters and nothing else; spaces, digits and accented letters fail.
     */
    private static final Pattern englishWordPattern = Pattern.compile("^[A-Za-z]+$");
    /**
     * The elapsedRealtime of the last isFastClick call, shared by every caller in the process.
     */
    private static long lastClickTime;
    /**
     * -10 means no orientation is locked. lockOrientation saves the requested orientation only
     * while the field holds -10, and unlockOrientation puts -10 back.
     */
    private static int prevOrientation = -10;
    /**
     * The guid of the last screen that switched the window to resize mode; removeAdjustResize acts
     * only for that same guid.
     */
    private static int adjustOwnerId;
    /** The sign-in waits for its code by message (mode 2) or by call (mode 3) while set. */
    private static boolean modeTwoFlag;
    /**
     * Only setModeThreeFlag and resetSignInState write it here.
     */
    private static boolean modeThreeFlag;
    /** The code the sign-in went on with. */
    private static String signInCode;
    /**
     * Built once by getCountries and kept for the life of the process.
     */
    private static ArrayList<Country> countries;
    /**
     * Holds up to 64 bitmaps counted by entries, not bytes, since sizeOf is not overridden; the
     * least recently used bitmap is dropped first.
     */
    private static final LruCache<String, Bitmap> iconCache = new LruCache<>(64);
    /**
     * Read and written only inside runnables on the main thread, so showToast can cancel the
     * previous toast before it shows the next one.
     */
    private static Toast currentToast;

    static {
        // Runs on first use of the class. If applicationContext is still null here,
        // checkDisplaySize returns at once and the default values stay until it is called again.
        checkDisplaySize(ApplicationLoader.applicationContext, null);
    }

    private static Context context() {
        // Every helper without a context parameter goes through here, so all of them need
        // ApplicationLoader.applicationContext to be set.
        return ApplicationLoader.applicationContext;
    }

    /**
     * Reads density, display size, status bar height and the device class again; the app calls it
     * on start and when the configuration changes.
     */
    public static void checkDisplaySize(Context context, Configuration newConfiguration) {
        // A null context leaves every cached metric as it was.
        if (context == null) {
            return;
        }
        try {
            Resources resources = context.getResources();
            displayMetrics = resources.getDisplayMetrics();
            // density is set before anything else, because dp(24) and the keyboard heights below
            // depend on it.
            density = displayMetrics.density;
            // A configuration passed in, such as one from onConfigurationChanged, takes precedence
            // over the one the resources report.
            Configuration configuration = newConfiguration != null ? newConfiguration : resources.getConfiguration();
            // Tablet means a screen layout of LARGE or larger. The mask keeps only the size bits,
            // so the other layout flags don't count.
            isTablet = (configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (manager != null) {
                // getCurrentWindowMetrics gives the window's bounds, which in multi-window mode
                // are smaller than the physical screen; both size fields take these bounds.
                Rect bounds = manager.getCurrentWindowMetrics().getBounds();
                displaySize.set(bounds.width(), bounds.height());
                realScreenSize.set(bounds.width(), bounds.height());
            } else {
                // The fallback when no window manager is available: the display metrics' pixel
                // size.
                displaySize.set(displayMetrics.widthPixels, displayMetrics.heightPixels);
                realScreenSize.set(displayMetrics.widthPixels, displayMetrics.heightPixels);
            }
            // Looks up the platform's own status_bar_height dimension by name. An id of 0 means it
            // is absent, and dp(24) stands in for it.
            int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
            statusBarHeight = resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : dp(24);
            // isNotchScreen is true for a status bar taller than dp(24): at density 3, a 90-pixel
            // bar exceeds 72.
            isNotchScreen = statusBarHeight > dp(24);
            // 200 dp in both orientations; at density 2.75 that is ceil(550) = 550 pixels.
            defaultKeyboardHeight = dp(KEYBOARD_HEIGHT);
            defaultKeyboardHeightLand = dp(KEYBOARD_HEIGHT_LAND);
        } catch (Exception e) {
            // A failure keeps the fields set before it, so density can be new while displaySize is
            // still old.
            FileLog.e(e);
        }
    }

    // threads

    public static void runOnUIThread(Runnable runnable) {
        // A delay of 0 means post, which queues the runnable even when the caller is already on
        // the main thread, so code after this call runs first.
        runOnUIThread(runnable, 0);
    }

    public static void runOnUIThread(Runnable runnable, long delay) {
        // postDelayed counts the delay in milliseconds from now; a runnable posted twice runs
        // twice.
        if (delay == 0) {
            ApplicationLoader.applicationHandler.post(runnable);
        } else {
            ApplicationLoader.applicationHandler.postDelayed(runnable, delay);
        }
    }

    public static void cancelRunOnUIThread(Runnable runnable) {
        // Removes only pending posts of this exact Runnable instance. A new lambda with the same
        // body is not matched, and a runnable that already ran is unaffected.
        ApplicationLoader.applicationHandler.removeCallbacks(runnable);
    }

    /**
     * An alias of runOnUIThread(runnable, delay); runOnUiThread, runOnUiThreadDelayed, runDelayed,
     * post and postDelayed below also all end in runOnUIThread.
     */
    public static void runOnUIThreadDelayed(Runnable runnable, long delay) {
        runOnUIThread(runnable, delay);
    }

    public static void runOnUiThread(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void runOnUiThreadDelayed(Runnable runnable, long delay) {
        runOnUIThread(runnable, delay);
    }

    public static void runDelayed(Runnable runnable, long delay) {
        runOnUIThread(runnable, delay);
    }

    public static void post(Runnable runnable) {
        runOnUIThread(runnable, 0);
    }

    public static void postDelayed(Runnable runnable, long delay) {
        runOnUIThread(runnable, delay);
    }

    // sizes

    public static int dp(float value) {
        // Zero returns 0 early. Other values round up, so dp(0.1f) at density 1 still gives 1
        // pixel, while a negative value rounds towards zero.
        if (value == 0) {
            return 0;
        }
        // Example: 10 dp at density 2.75 is 27.5, which gives 28 here, 27 from dp2 and 28 from
        // dpr.
        return (int) Math.ceil(density * value);
    }

    public static int dp(int value) {
        // The int overload only widens to float, so dp(10) and dp(10f) agree.
        return dp((float) value);
    }

    public static int dp2(float value) {
        if (value == 0) {
            return 0;
        }
        // Rounds down where dp rounds up, so 27.5 becomes 27.
        return (int) Math.floor(density * value);
    }

    public static int dp2(int value) {
        return dp2((float) value);
    }

    public static int dpr(float value) {
        if (value == 0) {
            return 0;
        }
        // Math.round rounds halves upward: 27.5 becomes 28 and -27.5 becomes -27.
        return Math.round(density * value);
    }

    public static int dpRound(float value) {
        return dpr(value);
    }

    /**
     * No rounding here; dpf, dpf2, dpF, dpFloat and dpToPx all return density times value as a
     * float.
     */
    public static float dpf(float value) {
        return density * value;
    }

    public static float dpf2(float value) {
        return density * value;
    }

    public static float dpf2(int value) {
        return density * value;
    }

    public static float dpF(float value) {
        return density * value;
    }

    public static float dpFloat(float value) {
        return density * value;
    }

    public static float dpToPx(float value) {
        return density * value;
    }

    /**
     * An alias of dp, so it rounds up as dp does.
     */
    public static int dpToPixels(int value) {
        return dp(value);
    }

    public static int dip2px(float value) {
        // Adds 0.5 before truncating: 10 at density 2.75 gives 28. For negative values the
        // truncation goes towards zero, so -10 gives -27.
        return (int) (value * density + 0.5f);
    }

    public static int dip2px(int value) {
        return dip2px((float) value);
    }

    public static int px2dip(float px) {
        // The inverse of dip2px, with the same half-up trick: 1080 pixels at density 3 gives
        // 360.5, truncated to 360.
        return (int) (px / density + 0.5f);
    }

    public static int px2dip(int px) {
        return px2dip((float) px);
    }

    public static int pxToDp(float px) {
        return px2dip(px);
    }

    /**
     * toPx, toDp and pxToDp route to dip2px and px2dip and share their rounding.
     */
    public static int toPx(float value) {
        return dip2px(value);
    }

    public static int toPx(int value) {
        return dip2px(value);
    }

    public static int toDp(int px) {
        return px2dip(px);
    }

    /**
     * A text size of the 750-pixel-wide design in sp.
     */
    public static float sp(int designPx) {
        // Java picks this overload for any int argument, so sp(30) returns 15f in sp, not pixels.
        // Pass a float, as spToPx(int) does, to reach the pixel conversion.
        return designPx / 2f;
    }

    /**
     * Scaled pixels to pixels, for sizes in px such as AbsoluteSizeSpan.
     */
    public static int sp(float value) {
        // applyDimension multiplies by the scaled density, which includes the user's font scale,
        // and the cast then truncates: 14 sp at scaled density 3.3 is 46.2, giving 46.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, displayMetrics);
    }

    public static int sp2px(float value) {
        return sp(value);
    }

    public static int spToPx(float value) {
        return sp(value);
    }

    public static int spToPx(int value) {
        // The cast to float is what selects sp(float); without it, sp(int) would halve the value
        // instead.
        return sp((float) value);
    }

    /**
     * Sizes given in pixels of the 750-pixel-wide design, which is drawn at twice the density of
     * a dp: 30 there is 15 here.
     */
    public static int getDpSize(int designPx) {
        // Integer division drops an odd half: 31 gives 15.
        return designPx / 2;
    }

    /**
     * scaledSize, scaledTextSize and designTextSize halve in the same way, while scaleText,
     * getFontSize and getTextSize keep the half, so 31 gives 15.5.
     */
    public static int scaledSize(int designPx) {
        return designPx / 2;
    }

    public static int scaledTextSize(int designPx) {
        return designPx / 2;
    }

    public static int designTextSize(int designPx) {
        return designPx / 2;
    }

    public static float scaleText(int designPx) {
        return designPx / 2f;
    }

    public static float getFontSize(int designPx) {
        return designPx / 2f;
    }

    public static float getTextSize(int designPx) {
        return designPx / 2f;
    }

    public static float getPixelsInCM(float cm, boolean isX) {
        // Converts centimetres to inches, then multiplies by the dots per inch along that axis: 1
        // cm at 440 dpi is about 173.2 pixels.
        return (cm / 2.54f) * (isX ? displayMetrics.xdpi : displayMetrics.ydpi);
    }

    public static int getPhotoSize() {
        return 1280;
    }

    public static Point getScreenSize() {
        return displaySize;
    }

    public static Point getDisplaySize() {
        return displaySize;
    }

    public static Point getRealScreenSize() {
        return realScreenSize;
    }

    public static boolean isTablet() {
        return isTablet;
    }

    /** A video call is running (VoIPService holds the running call). */
    public static boolean isOnVideoCall() {
        VoIPService service = VoIPService.getSharedInstance();
        // With no running service, both isOnVideoCall and isOnVoiceCall return false.
        return service != null && service.isVideoCall();
    }

    /** A voice call is running. */
    public static boolean isOnVoiceCall() {
        VoIPService service = VoIPService.getSharedInstance();
        return service != null && !service.isVideoCall();
    }

    public static int getMinTabletSide() {
        int smallSide = Math.min(displaySize.x, displaySize.y);
        // A tablet's narrow side is 35 percent of the shorter screen edge, in integer arithmetic:
        // an edge of 1600 gives 560.
        return isTablet ? smallSide * 35 / 100 : smallSide;
    }

    public static int getTabletSideWidth() {
        // On a tablet, the rest of the long edge after the narrow side: 2560 - 560 = 2000. On a
        // phone it is simply the width.
        return isTablet ? Math.max(displaySize.x, displaySize.y) - getMinTabletSide() : displaySize.x;
    }

    /**
     * The width, but no more than the screen is wide.
     */
    public static int getAdjustedWidth(int width) {
        // Compares dp with dp: px2dip turns the pixel width into dp, so at density 3 on a
        // 1080-pixel screen a width of 400 becomes 360.
        return Math.min(width, px2dip(displaySize.x));
    }

    public static boolean isLandscape() {
        // Reads the live configuration, whereas isLandscapeByXY uses the sizes cached by the last
        // checkDisplaySize and can lag behind a rotation.
        return context().getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;
    }

    public static boolean isLandscapeByXY() {
        return displaySize.x > displaySize.y;
    }

    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        // Falls back to the cached statusBarHeight when the platform dimension is missing.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : statusBarHeight;
    }

    /**
     * The height of the status bar that lies above the given screen y, 0 when y is below it.
     */
    public static int getStatusBarHeight(int y) {
        // Example: with a 72-pixel bar, y 100 gives 72 and y 40 gives 0; the boundary value 72
        // itself gives 72.
        return y >= statusBarHeight ? statusBarHeight : 0;
    }

    public static boolean hasStatusBar(Context context) {
        if (context instanceof Activity) {
            int flags = ((Activity) context).getWindow().getAttributes().flags;
            // Only an activity's window flags can show FLAG_FULLSCREEN; any other context is
            // treated as having a status bar.
            return (flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
        }
        return true;
    }

    public static int getNavigationBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android");
        // Returns 0 when the platform has no such dimension. The value is the configured size,
        // whether or not a bar is actually shown.
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    public static boolean checkDeviceHasNavigationBar(Context context) {
        Resources resources = context.getResources();
        int id = resources.getIdentifier("config_showNavigationBar", "bool", "android");
        // Reads the platform's config_showNavigationBar boolean; a missing resource gives false.
        return id > 0 && resources.getBoolean(id);
    }

    public static boolean hasNavigationBar(Context context) {
        return checkDeviceHasNavigationBar(context);
    }

    /**
     * The bottom of a bar in pixels as a top margin in dp for what lies below it.
     */
    public static int calcBottomOffset(int barBottom) {
        // Example: a bar ending at pixel 264 at density 3 gives a margin of 88 dp.
        return px2dip(barBottom);
    }

    // keyboard

    public static int getCurrentKeyboardHeight() {
        // Uses the default heights set by checkDisplaySize, not a measured keyboard; the
        // orientation comes from the cached display size. getKeyboardHeight and getPanelHeight
        // return the same value.
        return isLandscapeByXY() ? defaultKeyboardHeightLand : defaultKeyboardHeight;
    }

    public static int getKeyboardHeight() {
        return getCurrentKeyboardHeight();
    }

    public static int getPanelHeight() {
        return getCurrentKeyboardHeight();
    }

    public static void showKeyboard(View view) {
        if (view == null) {
            return;
        }
        try {
            // Focus comes first, because the input method shows only for the focused view.
            view.requestFocus();
            InputMethodManager inputManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT is an implicit request, which the input method may ignore.
            inputManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } catch (Exception e) {
            // Failures, such as a missing input method service, are logged rather than thrown.
            FileLog.e(e);
        }
    }

    public static void showSoftKeyboard(View view) {
        showKeyboard(view);
    }

    public static void showSoftInput(View view) {
        showKeyboard(view);
    }

    public static void hideKeyboard(View view) {
        if (view == null) {
            return;
        }
        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            // Skips the call when no view is currently active in the input method.
            if (imm.isActive()) {
                // Uses the view's window token, so a view not attached to a window hides nothing.
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public static void clearFocus(View view) {
        if (view != null) {
            view.clearFocus();
            hideKeyboard(view);
        }
    }

    public static boolean isKeyboardShowed(Context context) {
        if (context instanceof Activity) {
            View root = ((Activity) context).getWindow().getDecorView();
            // The insets are null before the decor view is attached, which then reads as no
            // keyboard.
            WindowInsets insets = root.getRootWindowInsets();
            // Tests whether the input method inset is visible; a context that is not an activity
            // gives false.
            return insets != null && insets.isVisible(WindowInsets.Type.ime());
        }
        return false;
    }

    public static boolean isActivityVisible(Activity activity) {
        // A finishing activity counts as not visible, even while its window is still shown.
        return activity != null && !activity.isFinishing() && activity.getWindow().getDecorView().isShown();
    }

    /**
     * Makes the window resize for the keyboard while the screen with the given guid shows.
     */
    public static void requestAdjustResize(Activity activity, int classGuid) {
        if (activity == null) {
            return;
        }
        // Replaces the whole soft input mode, including any state flags the activity had.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        adjustOwnerId = classGuid;
    }

    public static void requestAdjustResize(Activity activity) {
        // Records guid 0 as the owner, so only the one-argument removeAdjustResize, or a call with
        // guid 0, switches it back.
        requestAdjustResize(activity, 0);
    }

    public static void removeAdjustResize(Activity activity, int classGuid) {
        // A different guid leaves resize mode on, so a screen that closes after another has taken
        // over doesn't undo the newer request.
        if (activity == null || adjustOwnerId != classGuid) {
            return;
        }
        // Switches to pan mode rather than restoring the activity's earlier mode; adjustOwnerId
        // keeps its value.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
    }

    /**
     * Acts only when the resize mode was requested with guid 0.
     */
    public static void removeAdjustResize(Activity activity) {
        removeAdjustResize(activity, 0);
    }

    public static void requestAdjustResizeAndHideSoftInput(Activity activity, int classGuid) {
        if (activity == null) {
            return;
        }
        // Sets both flags at once: resize for the keyboard, and keep the keyboard hidden as the
        // window appears.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE | WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        adjustOwnerId = classGuid;
    }

    public static void setAdjustResizeMode(Activity activity) {
        // The same as requestAdjustResize with guid 0.
        requestAdjustResize(activity, 0);
    }

    public static void applySoftInputMode(Activity activity, int mode) {
        if (activity != null) {
            // Sets the mode exactly as given, without touching adjustOwnerId.
            activity.getWindow().setSoftInputMode(mode);
        }
    }

    // orientation and system bars

    public static void lockOrientation(Activity activity) {
        // Nested locks keep the first saved orientation, and one unlock restores it.
        if (activity == null || prevOrientation != -10) {
            return;
        }
        try {
            prevOrientation = activity.getRequestedOrientation();
            int orientation = activity.getResources().getConfiguration().orientation;
            // Any current orientation other than landscape, including undefined, is pinned as
            // portrait.
            activity.setRequestedOrientation(orientation == Configuration.ORIENTATION_LANDSCAPE
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public static void unlockOrientation(Activity activity) {
        if (activity == null) {
            return;
        }
        try {
            // Without a saved orientation nothing happens, so an unlock with no lock before it
            // changes nothing.
            if (prevOrientation != -10) {
                activity.setRequestedOrientation(prevOrientation);
                prevOrientation = -10;
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public static void setLightStatusBar(android.view.Window window, boolean enable) {
        if (window == null) {
            return;
        }
        WindowInsetsController controller = window.getInsetsController();
        if (controller != null) {
            // The second argument is the mask, so only the light-status-bar bit changes: it is set
            // when enable is true and cleared otherwise, and other appearance bits stay.
            controller.setSystemBarsAppearance(enable ? WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS : 0,
                    WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
        }
    }

    public static void showSystemUi(Activity activity) {
        if (activity == null) {
            return;
        }
        WindowInsetsController controller = activity.getWindow().getInsetsController();
        if (controller != null) {
            // Shows the status and navigation bars together.
            controller.show(WindowInsets.Type.systemBars());
        }
    }

    // toasts

    public static void showToast(String text) {
        showToast(text, context());
    }

    public static void showToast(String text, Context context) {
        // A null text or context shows nothing.
        if (text == null || context == null) {
            return;
        }
        // Posted to the main thread, so any thread can call this. The previous toast is cancelled
        // there, so rapid calls replace each other rather than queue.
        runOnUIThread(() -> {
            if (currentToast != null) {
                currentToast.cancel();
            }
            // Uses the application context, so the toast doesn't hold on to an activity.
            currentToast = Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT);
            currentToast.show();
        });
    }

    /**
     * toast, showShortToast, showSimpleToast, showToastMessage, showMessage, showErrorToast and
     * showAlertUseNotify all show this same short toast.
     */
    public static void toast(String text) {
        showToast(text, context());
    }

    public static void showShortToast(String text) {
        showToast(text, context());
    }

    public static void showSimpleToast(String text) {
        showToast(text, context());
    }

    public static void showToastMessage(String text) {
        showToast(text, context());
    }

    public static void showMessage(String text) {
        showToast(text, context());
    }

    public static void showErrorToast(String text) {
        showToast(text, context());
    }

    public static void showAlertUseNotify(String text) {
        showToast(text, context());
    }

    public static void toastInCenter(String text) {
        if (text == null) {
            return;
        }
        // Centred toasts don't go through currentToast, so they neither cancel a showToast toast
        // nor get cancelled by one.
        runOnUIThread(() -> {
            Toast toast = Toast.makeText(context(), text, Toast.LENGTH_SHORT);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
        });
    }

    public static void toastInMiddle(String text) {
        toastInCenter(text);
    }

    public static void toastWithCustomView(View view) {
        // Shows the view as a centred short toast; like toastInCenter, it isn't tracked in
        // currentToast.
        runOnUIThread(() -> {
            Toast toast = new Toast(context());
            toast.setView(view);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        });
    }

    // views

    public static View inflate(int layoutId) {
        // With no parent, the root's layout_ attributes produce no LayoutParams; the container
        // supplies them when the view is added.
        return LayoutInflater.from(context()).inflate(layoutId, null);
    }

    public static Typeface getTypeface(String assetPath) {
        // One lock covers both the check and the insert, so two threads asking for a new font
        // create it only once.
        synchronized (typefaceCache) {
            if (!typefaceCache.containsKey(assetPath)) {
                try {
                    typefaceCache.put(assetPath, Typeface.createFromAsset(context().getAssets(), assetPath));
                } catch (Exception e) {
                    FileLog.e("Could not get typeface '" + assetPath + "' because " + e.getMessage());
                    // A failed load returns the default font without caching it, so the next call
                    // tries the asset again.
                    return Typeface.DEFAULT;
                }
            }
            return typefaceCache.get(assetPath);
        }
    }

    public static int getColor(int colorRes) {
        // Resolved against the application context's theme.
        return context().getColor(colorRes);
    }

    public static int getColorResource(int colorRes) {
        return getColor(colorRes);
    }

    public static void shakeView(View view) {
        // Starts a shake with a swing of 2 dp.
        shakeView(view, 2, 0);
    }

    /**
     * Shakes the view sideways with a swing of x dp that halves on every step until it is gone.
     */
    public static void shakeView(final View view, final float x, final int num) {
        if (view == null) {
            return;
        }
        // num counts the steps; step 6 ends the shake by snapping the view back to 0.
        if (num == 6) {
            view.setTranslationX(0);
            return;
        }
        // Each step animates for 50 ms to an absolute offset. From shakeView(v, 2, 0) the targets
        // are +2, -2, +2, -2, +2, -2 dp, then 0 is set without animation, about 300 ms in all.
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, View.TRANSLATION_X, dp(x));
        animator.setDuration(50);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The next step starts when this one ends; step 5 passes 0, so the final call
                // lands on 0.
                shakeView(view, num == 5 ? 0 : -x, num + 1);
            }
        });
        animator.start();
    }

    /**
     * Fades the first view in and the second out.
     */
    public static void fadeAnim(View show, View hide) {
        if (show != null) {
            // The shown view restarts from transparent each time, even when it was already
            // visible.
            show.setAlpha(0f);
            show.setVisibility(View.VISIBLE);
            // Clearing the listener drops any fade-out listener left on this view's animator,
            // which would otherwise set the view GONE when that animation ended.
            show.animate().alpha(1f).setDuration(200).setListener(null).start();
        }
        if (hide != null) {
            hide.animate().alpha(0f).setDuration(200).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Alpha goes back to 1 after hiding, so a later plain VISIBLE shows the view
                    // fully opaque.
                    hide.setVisibility(View.GONE);
                    hide.setAlpha(1f);
                }
            }).start();
        }
    }

    public static void updateViewVisibilityAnimated(View view, boolean show, float scaleFactor, boolean animated) {
        if (view == null) {
            return;
        }
        // A detached view is switched at once, since there is nothing on screen to animate.
        if (view.getParent() == null) {
            animated = false;
        }
        // The listener is cleared before cancelling, so an earlier hide's end callback can't set
        // the view GONE now.
        view.animate().setListener(null).cancel();
        if (!animated) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
            // The tag marks the target state: 1 means shown or showing, null means hidden or
            // hiding. Callers must not use this view's tag for anything else.
            view.setTag(show ? 1 : null);
            view.setAlpha(1f);
            view.setScaleX(1f);
            view.setScaleY(1f);
        } else if (show && view.getTag() == null) {
            // Reached only when the view isn't already marked shown; an animated show of a shown
            // view, or a hide of a hidden one, changes nothing.
            view.setVisibility(View.VISIBLE);
            view.setTag(1);
            view.setAlpha(0f);
            // Starts at scaleFactor; for example, 0.5 grows the view from half size to full size
            // in 150 ms.
            view.setScaleX(scaleFactor);
            view.setScaleY(scaleFactor);
            view.animate().alpha(1f).scaleY(1f).scaleX(1f).setDuration(150).start();
        } else if (!show && view.getTag() != null) {
            // The tag reads hidden at once, so a show called during the fade-out restarts the show
            // animation.
            view.setTag(null);
            view.animate().alpha(0f).scaleY(scaleFactor).scaleX(scaleFactor).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // Visibility changes only when the fade ends.
                    view.setVisibility(View.GONE);
                }
            }).setDuration(150).start();
        }
    }

    public static void removeFromParent(View view) {
        // Does nothing for a detached view, or for one whose parent isn't a ViewGroup.
        if (view != null && view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    /**
     * Widens the touch area of the view by the given dp on every side.
     */
    public static void expandTouchArea(final View view, final int extraDp) {
        // Needs a parent View, since the parent is what receives the touch delegate.
        if (view == null || !(view.getParent() instanceof View)) {
            return;
        }
        final View parent = (View) view.getParent();
        // Posted, so the hit rect is read after the pending layout pass.
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            int extra = dp(extraDp);
            rect.top -= extra;
            rect.bottom += extra;
            rect.left -= extra;
            rect.right += extra;
            // A view holds a single TouchDelegate, so widening two children of the same parent
            // keeps only the last. Example: 10 dp at density 3 adds 30 pixels on each side.
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    public static boolean isTouchPointInView(View view, float x, float y) {
        if (view == null) {
            return false;
        }
        int[] location = new int[2];
        // Uses screen coordinates, so x and y must be raw screen positions such as
        // MotionEvent.getRawX; the edges count as inside.
        view.getLocationOnScreen(location);
        return x >= location[0] && x <= location[0] + view.getWidth() && y >= location[1] && y <= location[1] + view.getHeight();
    }

    public static boolean isTouchInsideView(View view, int x, int y) {
        // The int coordinates widen to float and go to isTouchPointInView.
        return isTouchPointInView(view, x, y);
    }

    /**
     * Whether the view shows on screen; onTop asks that its top, else its bottom, is in sight.
     */
    public static boolean isViewVisibleOnScreen(View view, boolean onTop) {
        if (view == null || !view.isShown()) {
            return false;
        }
        Rect rect = new Rect();
        // Returns false when no part of the view is visible.
        if (!view.getGlobalVisibleRect(rect)) {
            return false;
        }
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Compares the visible rect with the view's full position. The top counts as in sight when
        // the visible part starts at or above the view's top, such as a view at y 500 whose
        // visible rect starts at 500.
        return onTop ? rect.top <= location[1] : rect.bottom >= location[1] + view.getHeight();
    }

    public static void setHintTextWithSize(EditText editText, String text, int sizeSp) {
        SpannableString hint = new SpannableString(text);
        // The true flag makes the size dip, so sizeSp is taken in dp and is not scaled by the
        // user's font size.
        hint.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0, hint.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        editText.setHint(hint);
    }

    public static void setEditHint(EditText editText, String text, int sizeSp) {
        setHintTextWithSize(editText, text, sizeSp);
    }

    public static Bitmap getBitmapFromView(View view) {
        // Width and height are at least 1, because createBitmap refuses 0; a view that isn't laid
        // out yet gives a 1x1 bitmap.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        // Draws the view's current content from its own top-left corner.
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * The view drawn into a bitmap with its corners rounded by the given radius in pixels.
     */
    public static Bitmap getBitmapFromView(View view, int radius) {
        Bitmap source = getBitmapFromView(view);
        Bitmap out = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        Path path = new Path();
        // The same radius on both axes, in pixels, not dp.
        path.addRoundRect(new RectF(0, 0, source.getWidth(), source.getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        canvas.drawBitmap(source, 0, 0, null);
        // The unrounded copy is recycled here, so only the returned bitmap stays usable.
        source.recycle();
        return out;
    }

    /**
     * snapshotView and snapshotCurvedView are aliases of the two getBitmapFromView forms.
     */
    public static Bitmap snapshotView(View view) {
        return getBitmapFromView(view);
    }

    public static Bitmap snapshotCurvedView(View view, int radius) {
        return getBitmapFromView(view, radius);
    }

    // drawables and colours

    public static GradientDrawable getRoundDrawable(float radiusDp, int color) {
        GradientDrawable drawable = new GradientDrawable();
        // The radius is in dp and stays unrounded through dpf; the colour fills the whole shape.
        drawable.setCornerRadius(dpf(radiusDp));
        drawable.setColor(color);
        return drawable;
    }

    public static GradientDrawable createRoundRectDrawable(float radiusDp, int color) {
        return getRoundDrawable(radiusDp, color);
    }

    public static GradientDrawable getRoundDrawableWithSroke(float strokeDp, float radiusDp, int strokeColor, int color) {
        GradientDrawable drawable = getRoundDrawable(radiusDp, color);
        // The stroke width rounds up through dp while the radius stays fractional: 0.5 dp at
        // density 3 gives a 2-pixel stroke.
        drawable.setStroke(dp(strokeDp), strokeColor);
        return drawable;
    }

    public static GradientDrawable createStrokeDrawable(float strokeDp, float radiusDp, int strokeColor, int color) {
        return getRoundDrawableWithSroke(strokeDp, radiusDp, strokeColor, color);
    }

    /**
     * The colour between color and toColor at offset out of max.
     */
    public static int getOffsetColor(int color, int toColor, float offset, float max) {
        // The ratio is clamped to 0..1, and a max of 0 jumps straight to toColor.
        float ratio = max == 0 ? 1 : Math.min(1f, Math.max(0f, offset / max));
        // Each channel moves on its own by the same ratio and is truncated: black to white at
        // ratio 0.5 gives 127 per channel, 0xFF7F7F7F.
        int a = (int) (((color >> 24) & 0xff) + (((toColor >> 24) & 0xff) - ((color >> 24) & 0xff)) * ratio);
        int r = (int) (((color >> 16) & 0xff) + (((toColor >> 16) & 0xff) - ((color >> 16) & 0xff)) * ratio);
        int g = (int) (((color >> 8) & 0xff) + (((toColor >> 8) & 0xff) - ((color >> 8) & 0xff)) * ratio);
        int b = (int) ((color & 0xff) + ((toColor & 0xff) - (color & 0xff)) * ratio);
        // Shifting alpha into the top byte can make the int negative, which is how ARGB colours
        // are stored.
        return (a << 24) | (r << 16) | (g << 8) | b;
    }

    /**
     * The average colour of the drawable, and a darker one for text on it.
     */
    public static int[] calcDrawableColor(Drawable drawable) {
        // Opaque black is what comes back when anything below fails.
        int color = 0xff000000;
        try {
            Bitmap bitmap;
            if (drawable instanceof BitmapDrawable) {
                bitmap = ((BitmapDrawable) drawable).getBitmap();
            } else {
                bitmap = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
                // A drawable that isn't a BitmapDrawable is drawn at 16x16; setBounds also changes
                // the caller's drawable.
                drawable.setBounds(0, 0, 16, 16);
                drawable.draw(new Canvas(bitmap));
            }
            // Filtered scaling down to one pixel gives an average of the image.
            Bitmap one = Bitmap.createScaledBitmap(bitmap, 1, 1, true);
            color = one.getPixel(0, 0);
            // createScaledBitmap can return the source itself when no scaling is needed, and that
            // bitmap belongs to the drawable, so it is recycled only when it is a new one.
            if (bitmap != one) {
                one.recycle();
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        // Each channel is multiplied by 0.6, with alpha forced opaque: 0xFF6496C8 gives
        // 0xFF3C5A78.
        int dark = 0xff000000 | ((int) (((color >> 16) & 0xff) * 0.6f) << 16) | ((int) (((color >> 8) & 0xff) * 0.6f) << 8) | (int) ((color & 0xff) * 0.6f);
        return new int[]{color, dark};
    }

    // math

    public static float lerp(float a, float b, float f) {
        // f isn't clamped, so 1.5 goes past b.
        return a + f * (b - a);
    }

    /**
     * Goes the short way round between two angles in degrees.
     */
    public static float lerpAngle(float a, float b, float f) {
        // Adding 540 keeps the left operand positive for angles in 0..360, so Java's % returns no
        // negative value. From 350 to 10 the delta is 20, not -340.
        float delta = ((b - a + 360 + 180) % 360) - 180;
        // Halfway from 350 to 10 is (350 + 10 + 360) % 360 = 0; results stay within 0..360 for
        // such inputs.
        return (a + delta * f + 360) % 360;
    }

    public static BigDecimal divide(BigDecimal value, BigDecimal divisor) {
        if (value == null || divisor == null || divisor.signum() == 0) {
            return null;
        }
        // Eight decimals, with halves rounded up: 1 / 3 gives 0.33333333 and 2 / 3 gives
        // 0.66666667. A null argument or a zero divisor gives null.
        return value.divide(divisor, 8, RoundingMode.HALF_UP);
    }

    /**
     * The ping protocol's encoded replies: this build holds no decoder for them, so the bytes are
     * handed on as they came.
     */
    public static byte[] decodeBytes(byte[] bytes) {
        // The caller gets the same array object back.
        return bytes;
    }

    public static byte[] reverseBytes(byte[] bytes) {
        // Builds a new array and leaves the input as it was: {1, 2, 3} gives {3, 2, 1}.
        byte[] out = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) {
            out[i] = bytes[bytes.length - 1 - i];
        }
        return out;
    }

    public static int getRandomNumber(int digits) {
        // With digits 4, min is 1000 and max is 10000, and the result is 1000 plus nextInt(9000):
        // 1000 to 9999, given that nextInt returns 0 up to the bound minus 1.
        int min = (int) Math.pow(10, Math.max(0, digits - 1));
        // At 10 digits, max is clamped to Integer.MAX_VALUE. From 11 digits on, min is clamped
        // too, the bound becomes 1, and the result is always Integer.MAX_VALUE.
        int max = (int) Math.min(Integer.MAX_VALUE, Math.pow(10, digits));
        // At 0 digits or fewer, min is 1 and the bound is 1, so the result is 1.
        return min + Utilities.random.nextInt(Math.max(1, max - min));
    }

    // ids

    /**
     * The dialog id of a broadcast list, which takes the chat id in its upper half.
     */
    public static long makeBroadcastId(int id) {
        // The mask puts the id's 32 bits, sign bit included, into the lower half, and bit 32 is
        // set: id 5 gives 4294967301, and id -1 gives 8589934591.
        return 0x0000000100000000L | ((long) id & 0x00000000FFFFFFFFL);
    }

    public static long makeBroadcastId(long id) {
        // The long is cut to its lower 32 bits first, so anything above is lost.
        return makeBroadcastId((int) id);
    }

    public static long toDialogId(int chatId) {
        return makeBroadcastId(chatId);
    }

    public static long peerFromChatId(int chatId) {
        // Negation happens in int before widening, so Integer.MIN_VALUE stays negative.
        return -chatId;
    }

    public static int getMyLayerVersion(int layer) {
        // Takes the lower 16 bits, so 0x00420049 gives 73; getPeerLayerVersion takes the upper 16,
        // which is 66 for the same value.
        return layer & 0xffff;
    }

    public static int getPeerLayerVersion(int layer) {
        // The shift is arithmetic, but the mask removes the sign bits, so the result lies in
        // 0..65535.
        return (layer >> 16) & 0xffff;
    }

    public static String getReqUuid() {
        // A fresh random UUID on each call, as 36 characters with hyphens.
        return UUID.randomUUID().toString();
    }

    // text

    public static boolean isValidEmail(String email) {
        return email != null && emailPattern.matcher(email.trim()).matches();
    }

    public static boolean isEmail(String email) {
        return isValidEmail(email);
    }

    public static boolean isOneEnglishWord(String text) {
        return text != null && englishWordPattern.matcher(text).matches();
    }

    public static boolean isEmptyText(CharSequence text) {
        // Text that trims to nothing, such as only spaces and tabs, counts as empty; String.trim
        // strips only characters up to U+0020.
        return text == null || text.toString().trim().length() == 0;
    }

    /** The bit of User.flags that marks a star-marked contact. */
    public static final int USER_FLAG_STAR = 1;

    public static boolean isStarMarContact(int userFlags) {
        // Tests bit 0 only; the other bits of the flags don't matter.
        return (userFlags & USER_FLAG_STAR) != 0;
    }

    // home-screen shortcuts to a chat, one per account and dialog

    /** The intent action of a chat's shortcut; its extras name the account and the dialog. */
    public static final String ACTION_OPEN_CHAT_SHORTCUT = "org.welnovel.messenger.open_chat";

    private static String shortcutId(int account, long did) {
        // One id per account and dialog: account 0 and dialog 12345 give "ndid_0_12345". Install,
        // check and remove all build the id here, so the format must stay the same for existing
        // shortcuts.
        return "ndid_" + account + "_" + did;
    }

    /** Whether the dialog has a home-screen shortcut that is still enabled. */
    public static boolean hasShortcut(int account, long did) {
        ShortcutManager manager = context().getSystemService(ShortcutManager.class);
        String id = shortcutId(account, did);
        // Looks only at pinned shortcuts; a disabled one, such as after removeShortcut, counts as
        // absent.
        for (ShortcutInfo info : manager.getPinnedShortcuts()) {
            if (info.getId().equals(id) && info.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Asks the launcher to pin a shortcut that opens the dialog (a user's chat, or a secret chat
     * when the upper 32 bits hold its id), labelled with the user's name.
     */
    public static void installShortcut(int account, Activity activity, long did) {
        // Nonzero upper 32 bits select the encrypted-chat path; a dialog id of 7 shifted left by
        // 32 gives encId 7.
        int encId = (int) (did >> 32);
        TLRPC.User user;
        Intent intent = new Intent(activity, LaunchActivity.class);
        intent.setAction(ACTION_OPEN_CHAT_SHORTCUT);
        intent.putExtra("currentAccount", account);
        if (encId != 0) {
            TLRPC.EncryptedChat chat = MessagesController.getInstance(account).getEncryptedChat(encId);
            // The label comes from the chat's partner. With no such chat or user, the method stops
            // below without a shortcut.
            user = chat == null ? null : MessagesController.getInstance(account).getUser(chat.user_id);
            intent.putExtra("enc_id", encId);
        } else {
            // Otherwise the lower 32 bits are the user id.
            user = MessagesController.getInstance(account).getUser((int) did);
            intent.putExtra("user_id", (int) did);
        }
        if (user == null) {
            return;
        }
        ShortcutInfo info = new ShortcutInfo.Builder(activity, shortcutId(account, did))
                .setShortLabel(UserObject.getUserName(user))
                .setIcon(Icon.createWithResource(activity, R.drawable.book_logo))
                .setIntent(intent)
                .build();
        ShortcutManager manager = activity.getSystemService(ShortcutManager.class);
        if (manager.isRequestPinShortcutSupported()) {
            // Enabling first revives a shortcut with this id that removeShortcut disabled earlier.
            manager.enableShortcuts(Collections.singletonList(info.getId()));
            // Only a request, which the launcher puts to the user. Where pinning isn't supported,
            // nothing happens and no error is given.
            manager.requestPinShortcut(info, null);
        }
    }

    /** Disables the dialog's shortcut: the launcher greys out a pinned shortcut it cannot drop. */
    public static void removeShortcut(int account, Activity activity, long did) {
        // Uses the same id scheme as installShortcut, so the account and dialog must be those the
        // shortcut was made with.
        activity.getSystemService(ShortcutManager.class)
                .disableShortcuts(Collections.singletonList(shortcutId(account, did)));
    }

    /**
     * A restriction that ends more than five years away counts as forever.
     */
    public static boolean isBannedForever(int untilDate) {
        // Five years is 157,680,000 seconds, with no leap days. The absolute value makes a time
        // that far in the past count too, so an untilDate of 0 counts as forever. untilDate is
        // widened to long before the subtraction.
        return Math.abs(untilDate - System.currentTimeMillis() / 1000) > 5 * 365 * 24 * 60 * 60;
    }

    public static boolean isEmojiOnly(String text) {
        // Empty or null text isn't emoji-only.
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        // Steps by whole code points, so a surrogate pair is checked as one character.
        for (int i = 0; i < text.length(); ) {
            int codePoint = text.codePointAt(i);
            int type = Character.getType(codePoint);
            // Accepts symbols of type OTHER_SYMBOL, unpaired surrogates, and the listed code
            // points and ranges; a single letter, digit or space makes the result false.
            boolean emojiPart = type == Character.OTHER_SYMBOL || type == Character.SURROGATE || codePoint == 0x200D || codePoint == 0xFE0F
                    || (codePoint >= 0x1F3FB && codePoint <= 0x1F3FF) || (codePoint >= 0x1F1E6 && codePoint <= 0x1F1FF);
            if (!emojiPart) {
                return false;
            }
            i += Character.charCount(codePoint);
        }
        return true;
    }

    public static boolean checkInputNumber(CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        try {
            // BigDecimal accepts forms such as "1e3" and "-0" (signum 0, so true), but not
            // surrounding spaces or "1,000"; negative numbers give false.
            return new BigDecimal(text.toString()).signum() >= 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public static CharSequence trimSpaces(CharSequence text) {
        if (text == null) {
            return null;
        }
        int start = 0;
        int end = text.length();
        // Character.isWhitespace doesn't count the non-breaking space, so that character is kept.
        while (start < end && Character.isWhitespace(text.charAt(start))) {
            start++;
        }
        while (end > start && Character.isWhitespace(text.charAt(end - 1))) {
            end--;
        }
        // subSequence keeps the spans of a Spanned input; text that is all whitespace gives an
        // empty sequence.
        return text.subSequence(start, end);
    }

    /**
     * The address with the name before the @ shown only by its first and last letter.
     */
    public static String maskEmail(String email) {
        if (email == null) {
            return "";
        }
        int at = email.indexOf('@');
        // Text with no @ (index -1), or with a name of one letter, comes back unchanged.
        if (at <= 1) {
            return email;
        }
        StringBuilder builder = new StringBuilder();
        builder.append(email.charAt(0));
        for (int i = 1; i < at - 1; i++) {
            builder.append('*');
        }
        builder.append(email.substring(at - 1));
        return builder.toString();
    }

    /**
     * getHideEmail and formatEmail are aliases of maskEmail.
     */
    public static String getHideEmail(String email) {
        return maskEmail(email);
    }

    public static String formatEmail(String email) {
        return maskEmail(email);
    }

    /**
     * The name with the part that matches the query marked for the search results.
     */
    public static CharSequence generateSearchName(String name, String name2, String q) {
        if (name == null && name2 == null) {
            return "";
        }
        // Two names are joined with one space, and either may be null.
        String wholeString = name == null ? name2 : name2 == null ? name : name + " " + name2;
        wholeString = wholeString.trim();
        SpannableString builder = new SpannableString(wholeString);
        if (q != null && q.length() > 0) {
            // The match ignores case in the device's locale, and only the first match is marked.
            int index = wholeString.toLowerCase(Locale.getDefault()).indexOf(q.toLowerCase(Locale.getDefault()));
            if (index >= 0) {
                // The mark runs from the match for the length of the query.
                builder.setSpan(new android.text.style.ForegroundColorSpan(0xff4d83b3), index, index + q.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * As generateSearchName for a chat title, which may also match by its transliteration.
     */
    public static CharSequence generateSearchName2(String title, String translit, String q) {
        // When all three are set and the title lacks the query, the plain title is returned; in
        // every other case it goes through generateSearchName with the title alone.
        if (title != null && q != null && translit != null && !title.toLowerCase(Locale.getDefault()).contains(q.toLowerCase(Locale.getDefault()))) {
            return title;
        }
        return generateSearchName(title, null, q);
    }

    /**
     * Ids kept as "1,2,3".
     */
    public static ArrayList<Integer> parseIdList(String ids) {
        ArrayList<Integer> list = new ArrayList<>();
        if (TextUtils.isEmpty(ids)) {
            // Null or empty input gives an empty list, never null.
            return list;
        }
        // Example: " 1, 2,,x,3" gives [1, 2, 3]; the blank part is skipped, and "x" is logged and
        // dropped.
        for (String part : ids.split(",")) {
            String trimmed = part.trim();
            if (!trimmed.isEmpty()) {
                try {
                    list.add(Integer.parseInt(trimmed));
                } catch (NumberFormatException e) {
                    FileLog.e("bad id " + trimmed);
                }
            }
        }
        return list;
    }

    /**
     * The share card of a game message from its JSON; null when the payload does not decode.
     */
    public static GameWebView.ShareData parseShareGameData(String json) {
        try {
            // A null string gives null from Gson; malformed JSON throws and is caught below.
            return gson.fromJson(json, GameWebView.ShareData.class);
        } catch (Exception e) {
            FileLog.e(e);
            return null;
        }
    }

    /**
     * toIntegerList and splitListStr are aliases of parseIdList.
     */
    public static ArrayList<Integer> toIntegerList(String ids) {
        return parseIdList(ids);
    }

    public static ArrayList<Integer> splitListStr(String ids) {
        return parseIdList(ids);
    }

    public static String listTostr(List<Integer> ids) {
        // The inverse of parseIdList: [1, 2, 3] becomes "1,2,3", and null becomes "".
        return ids == null ? "" : TextUtils.join(",", ids);
    }

    public static String formatNum(int number) {
        // Below 10000, including negative numbers, the plain number is returned.
        if (number < 10000) {
            return String.valueOf(number);
        }
        // Thousands with one decimal, cut rather than rounded, with a trailing zero removed: 12345
        // gives "12.3K", 19999 gives "19.9K" and 10000 gives "10K". toPlainString keeps 10 from
        // being written as 1E+1. There is no larger unit, so 1500000 gives "1500K".
        return new BigDecimal(number).divide(new BigDecimal(1000), 1, RoundingMode.DOWN).stripTrailingZeros().toPlainString() + "K";
    }

    public static String formatCount(int number) {
        return formatNum(number);
    }

    public static String formatFileSize(long size) {
        // The default keeps one decimal.
        return formatFileSizeDetailed(size, false, false);
    }

    public static String formatFileSize(long size, boolean removeZero) {
        return formatFileSizeDetailed(size, removeZero, false);
    }

    /**
     * Bytes, KB, MB or GB with one decimal; removeZero drops a ".0", makeShort the decimal.
     */
    public static String formatFileSizeDetailed(long size, boolean removeZero, boolean makeShort) {
        // Sizes under 1024 bytes, including negative sizes, are shown as plain bytes.
        if (size < 1024) {
            return String.format(Locale.US, "%d B", size);
        }
        String[] units = {"KB", "MB", "GB"};
        double value = size / 1024.0;
        int unit = 0;
        // Divides by 1024 per unit and stops at GB, so 2 TB shows as "2048.0 GB".
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        // The unit is chosen before rounding, so 1048575 bytes is 1023.999 KB and prints "1024.0
        // KB". makeShort truncates instead, so 1.9 MB gives "1 MB".
        String number = makeShort ? String.valueOf((int) value) : String.format(Locale.US, "%.1f", value);
        // Removes only an exact ".0": 1048576 bytes gives "1.0 MB", or "1 MB" with removeZero.
        if (removeZero && number.endsWith(".0")) {
            number = number.substring(0, number.length() - 2);
        }
        return number + " " + units[unit];
    }

    /**
     * A duration in seconds as h:mm:ss, or m:ss under an hour.
     */
    public static String formatDuration(long seconds) {
        long h = seconds / 3600;
        long m = seconds / 60 % 60;
        // 3725 seconds is 1 h 2 min 5 s, shown as "1:02:05"; 65 gives "1:05". Minutes are not
        // padded below an hour.
        long s = seconds % 60;
        if (h > 0) {
            return String.format(Locale.US, "%d:%02d:%02d", h, m, s);
        }
        return String.format(Locale.US, "%d:%02d", m, s);
    }

    /**
     * A time in milliseconds in the given pattern.
     */
    public static String formatDate(long time, String pattern) {
        // A new SimpleDateFormat on each call, since the class keeps mutable state; it uses the
        // default time zone and locale.
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(time));
    }

    public static String getTime(long time, String pattern) {
        return formatDate(time, pattern);
    }

    /**
     * A time in seconds, given as text, in the given pattern; "" for text that is no number.
     */
    public static String getDateFromSeconds(String seconds, String pattern) {
        if (TextUtils.isEmpty(seconds)) {
            return "";
        }
        try {
            // The trimmed text is multiplied by 1000 to get milliseconds. An invalid pattern
            // throws, because only NumberFormatException is caught.
            return formatDate(Long.parseLong(seconds.trim()) * 1000, pattern);
        } catch (NumberFormatException e) {
            return "";
        }
    }

    /**
     * The western sign of the zodiac for a day given in seconds; "" for none.
     */
    public static String getConstellationWithDate(long date) {
        if (date <= 0) {
            return "";
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date * 1000);
        int month = calendar.get(Calendar.MONTH) + 1;
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        // For each month, edges holds the first day of the next sign.
        int[] edges = {20, 19, 21, 20, 21, 22, 23, 23, 23, 24, 23, 22};
        String[] keys = {"Capricorn", "Aquarius", "Pisces", "Aries", "Taurus", "Gemini", "Cancer", "Leo", "Virgo", "Libra", "Scorpio", "Sagittarius", "Capricorn"};
        // keys is one longer than edges, so late-month days take the next entry. Month 1, day 19
        // is below edges[0] = 20 and gives keys[0]; month 12, day 22 reaches edges[11] and gives
        // keys[12].
        String key = day < edges[month - 1] ? keys[month - 1] : keys[month];
        // The English sign name is the key looked up through LocaleController.
        return LocaleController.getString(key, 0);
    }

    // flags

    /**
     * The flag of a country as two regional indicator letters, from its two-letter code.
     */
    public static String getFlagEmoji(String shortName) {
        // The length is counted in chars, and anything other than two gives "".
        if (shortName == null || shortName.length() != 2) {
            return "";
        }
        String code = shortName.toUpperCase(Locale.US);
        // Each uppercase letter shifts into its regional indicator, so "us" becomes the indicators
        // for U and S. Non-letters aren't rejected and give other code points.
        int first = Character.codePointAt(code, 0) - 'A' + 0x1F1E6;
        int second = Character.codePointAt(code, 1) - 'A' + 0x1F1E6;
        return new String(Character.toChars(first)) + new String(Character.toChars(second));
    }

    /**
     * getFlagCodeByShortName, toFlagEmoji and getCountryFlag are aliases of getFlagEmoji.
     */
    public static String getFlagCodeByShortName(String shortName) {
        return getFlagEmoji(shortName);
    }

    public static String toFlagEmoji(String shortName) {
        return getFlagEmoji(shortName);
    }

    public static String getCountryFlag(String shortName) {
        return getFlagEmoji(shortName);
    }

    // countries and phone numbers

    /**
     * Every region that has a calling code: its code, two-letter name, name in the device's
     * language and the layout of its mobile numbers (X for a digit), sorted by name.
     */
    public static synchronized ArrayList<Country> getCountries() {
        // Synchronized and built only once, so the names are in the locale of the first call and
        // stay so after a later language change.
        if (countries == null) {
            PhoneNumberUtil util = PhoneNumberUtil.getInstance();
            Locale locale = Locale.getDefault();
            ArrayList<Country> list = new ArrayList<>();
            for (String region : util.getSupportedRegions()) {
                // Every supported region is listed, so regions that share a calling code, such as
                // those of +1, each get their own entry.
                int code = util.getCountryCodeForRegion(region);
                list.add(new Country(String.valueOf(code), region, new Locale("", region).getDisplayCountry(locale), phoneFormat(util, region, code)));
            }
            Collator collator = Collator.getInstance(locale);
            // The Collator sorts by the rules of the device's language rather than by char values.
            Collections.sort(list, (a, b) -> collator.compare(a.name, b.name));
            countries = list;
        }
        return countries;
    }

    /**
     * The example mobile number of the region without its calling code, each digit an X and each
     * separator a space: "XXX XXXX XXXX" for China. "" when the region gives no example.
     */
    private static String phoneFormat(PhoneNumberUtil util, String region, int code) {
        Phonenumber.PhoneNumber example = util.getExampleNumberForType(region, PhoneNumberUtil.PhoneNumberType.MOBILE);
        if (example == null) {
            return "";
        }
        // The INTERNATIONAL format starts with + and the calling code, which is cut off so only
        // the national part remains.
        String text = util.format(example, PhoneNumberUtil.PhoneNumberFormat.INTERNATIONAL);
        String prefix = "+" + code;
        if (text.startsWith(prefix)) {
            text = text.substring(prefix.length()).trim();
        }
        StringBuilder format = new StringBuilder(text.length());
        for (int i = 0; i < text.length(); i++) {
            // Letters and other marks also become spaces, and runs of spaces are then collapsed
            // into one.
            format.append(Character.isDigit(text.charAt(i)) ? 'X' : ' ');
        }
        return format.toString().replaceAll(" +", " ").trim();
    }

    /**
     * The country of a two-letter code in any case, such as "cn" or "US"; null for none.
     */
    public static Country getCountryByShortName(String shortName) {
        if (TextUtils.isEmpty(shortName)) {
            return null;
        }
        for (Country country : getCountries()) {
            // A linear scan over the cached list; the first call builds the list.
            if (country.shortName.equalsIgnoreCase(shortName)) {
                return country;
            }
        }
        return null;
    }

    /**
     * The main country of a calling code given in digits, such as "86"; null when no country has
     * it.
     */
    public static Country getCountryByCode(String code) {
        // Accepts up to three digits only; longer or non-digit text gives null.
        if (TextUtils.isEmpty(code) || code.length() > 3 || !TextUtils.isDigitsOnly(code)) {
            return null;
        }
        // libphonenumber gives the main region of a shared code ("1" gives US) and "ZZ" for an
        // unknown code, which matches no country.
        String region = PhoneNumberUtil.getInstance().getRegionCodeForCountryCode(Integer.parseInt(code));
        return getCountryByShortName(region);
    }

    /**
     * A number with its calling code in front, in digits, as {calling code, national number}:
     * "8613800000000" gives {"86", "13800000000"}. Null when it starts with no calling code.
     */
    public static String[] splitPhoneCode(String phone) {
        if (TextUtils.isEmpty(phone)) {
            return null;
        }
        // No calling code is the start of another, so the first one found is the number's.
        String digits = phone.replaceAll("[^0-9]", "");
        // Non-digits such as "+" and spaces are stripped above, so "+86 138..." is handled the
        // same as the bare digits.
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        // Tries 1, 2 and 3 leading digits: for "8613800000000", "8" is unknown (ZZ), so "86" is
        // taken. A number shorter than the code tries fewer lengths, and an unknown start gives
        // null.
        for (int length = 1; length <= 3 && length <= digits.length(); length++) {
            String code = digits.substring(0, length);
            if (!"ZZ".equals(util.getRegionCodeForCountryCode(Integer.parseInt(code)))) {
                // The rest of the digits, possibly empty, is the national number.
                return new String[]{code, digits.substring(length)};
            }
        }
        return null;
    }

    // sign-in

    public static void setModeTwoFlag(boolean value) {
        // setModeTwoFlag and setModeThreeFlag only store the value, and resetSignInState clears
        // both.
        modeTwoFlag = value;
    }

    public static void setModeThreeFlag(boolean value) {
        modeThreeFlag = value;
    }

    /**
     * The sign-in waits for a code in no way any more.
     */
    public static void resetSignInState() {
        modeTwoFlag = false;
        modeThreeFlag = false;
    }

    /**
     * Records the code that the sign-in went on with; done ends every wait for a code.
     */
    public static void applyCode(String code, boolean done) {
        // The code is kept even when done is false, and the waits stay as they are in that case.
        signInCode = code;
        if (done) {
            resetSignInState();
        }
    }

    /**
     * Checks a network invite code against the secret it is signed with. A code is the Base64
     * (URL-safe) of the datacenter's addresses ("ip:port,ip:port"), a "#" and the hex HMAC-SHA256
     * of the addresses under the secret. A code whose mark matches is applied: every account
     * reconnects to its addresses. Any other code is refused and changes nothing.
     */
    public static boolean checkInviteCode(String code, String secret) {
        // An empty code or secret is refused before any decoding.
        if (TextUtils.isEmpty(code) || TextUtils.isEmpty(secret)) {
            return false;
        }
        try {
            // Decodes URL-safe Base64 without padding or line breaks; invalid Base64 throws and
            // ends in false.
            String text = new String(Base64.decode(code.trim(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING), StandardCharsets.UTF_8);
            // The last # does the split, so the hex part holds no #. A # at index 0, or none at
            // all, leaves no addresses and the code is refused.
            int mark = text.lastIndexOf('#');
            if (mark <= 0) {
                return false;
            }
            String addresses = text.substring(0, mark);
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(secret.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            // The HMAC covers the address text exactly as decoded, spaces included.
            byte[] expected = mac.doFinal(addresses.getBytes(StandardCharsets.UTF_8));
            // MessageDigest.isEqual compares the whole arrays, so a different length or any
            // differing byte refuses the code.
            if (!MessageDigest.isEqual(expected, Utilities.hexToBytes(text.substring(mark + 1)))) {
                return false;
            }
            ArrayList<ObtainAddress.AddressInfo> list = new ArrayList<>();
            // All entries are parsed into a list before anything is applied, so one bad entry
            // refuses the whole code and leaves the connection as it was.
            for (String entry : addresses.split(",")) {
                // The last colon splits host from port. An entry with no colon, or with the colon
                // first, is refused, and a port that isn't a number throws into the catch.
                int colon = entry.lastIndexOf(':');
                if (colon <= 0) {
                    return false;
                }
                list.add(new ObtainAddress.AddressInfo(entry.substring(0, colon).trim(), Integer.parseInt(entry.substring(colon + 1).trim()), 0));
            }
            // Reached only after the mark and every entry have passed.
            ConnectionsManager.applyDataCenter(new DataCenter(2, list, false));
            return true;
        } catch (Exception e) {
            // Any exception along the way is logged and gives false.
            FileLog.e(e);
            return false;
        }
    }

    // clipboard

    public static void addToClipboard(CharSequence text) {
        try {
            ClipboardManager clipboard = (ClipboardManager) context().getSystemService(Context.CLIPBOARD_SERVICE);
            // The clip's label is the fixed text "label", and failures are logged.
            clipboard.setPrimaryClip(ClipData.newPlainText("label", text));
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    public static void copyToClipboard(CharSequence text) {
        addToClipboard(text);
    }

    public static String getClipboardText(Context context) {
        // Exceptions aren't caught here, unlike in addToClipboard.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = clipboard.getPrimaryClip();
        // Only the first item's text is read; an item holding only a uri or an intent gives "".
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return "";
        }
        return clip.getItemAt(0).getText().toString();
    }

    // clicks

    /**
     * True when this click follows the last one within half a second.
     */
    public static boolean isFastClick() {
        long now = SystemClock.elapsedRealtime();
        // Measured from the previous call, fast or not, so a steady run of taps 400 ms apart stays
        // fast after the first tap. elapsedRealtime is unaffected by wall-clock changes.
        boolean fast = now - lastClickTime < 500;
        lastClickTime = now;
        return fast;
    }

    public static boolean isClickAllowed() {
        // This also records the click, so calling both isClickAllowed and isFastClick for one tap
        // makes the second see a fast click.
        return !isFastClick();
    }

    // serialization

    public static String serialize(Serializable object) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(object);
            out.close();
            // Base64.DEFAULT breaks lines every 76 characters; deserialize decodes with the same
            // flag.
            return Base64.encodeToString(bytes.toByteArray(), Base64.DEFAULT);
        } catch (Exception e) {
            // Any failure, such as a field that isn't Serializable, gives null.
            FileLog.e(e);
        }
        return null;
    }

    public static String userFullInfoToString(Serializable object) {
        return serialize(object);
    }

    public static Object deserialize(String text) {
        // Null or empty text gives null without decoding.
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(text, Base64.DEFAULT)));
            // The stored object's class must still be loadable and compatible; otherwise the
            // result is null.
            Object object = in.readObject();
            in.close();
            return object;
        } catch (Exception e) {
            FileLog.e(e);
        }
        return null;
    }

    public static Object deSerialization(String text) {
        return deserialize(text);
    }

    // files

    public static boolean copyFile(File sourceFile, File destFile) {
        if (sourceFile == null || destFile == null) {
            return false;
        }
        // The source stream is closed here; the destination file is truncated and overwritten.
        try (FileInputStream in = new FileInputStream(sourceFile)) {
            return copyFile(in, destFile);
        } catch (Exception e) {
            FileLog.e(e);
        }
        return false;
    }

    public static boolean copyFile(String sourcePath, File destFile) {
        // A null path gives false without opening anything.
        return sourcePath != null && copyFile(new File(sourcePath), destFile);
    }

    public static boolean copyFile(InputStream in, File destFile) {
        // Doesn't close in, because the caller owns it. An empty source gives an empty file and
        // true.
        try (FileOutputStream out = new FileOutputStream(destFile)) {
            byte[] buf = new byte[4096];
            int len;
            // read returns -1 at the end of the stream, which ends the loop.
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return true;
        } catch (Exception e) {
            FileLog.e(e);
        }
        return false;
    }

    public static String getFileMd5(File file) {
        try (FileInputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int len;
            while ((len = in.read(buf)) > 0) {
                md.update(buf, 0, len);
            }
            // 32 hex characters, lowercased whatever case bytesToHex uses; an unreadable file
            // gives null.
            return Utilities.bytesToHex(md.digest()).toLowerCase(Locale.US);
        } catch (Exception e) {
            FileLog.e(e);
        }
        return null;
    }

    public static boolean isGifFile(String path) {
        if (path == null) {
            return false;
        }
        try (FileInputStream in = new FileInputStream(path)) {
            byte[] header = new byte[3];
            // Checks the first three bytes for the ASCII letters GIF; a shorter file or a read
            // error gives false.
            return in.read(header) == 3 && header[0] == 'G' && header[1] == 'I' && header[2] == 'F';
        } catch (Exception e) {
            return false;
        }
    }

    public static File getCacheDirectory() {
        File dir = context().getExternalCacheDir();
        // Uses the internal cache when external storage isn't available.
        return dir != null ? dir : context().getCacheDir();
    }

    /**
     * Makes sure the folder that holds the named kind of files (such as "app" for mini programs)
     * exists.
     */
    public static void registerDirectory(String name, String path) {
        File dir = new File(path);
        // name appears only in the log message.
        if (!dir.isDirectory() && !dir.mkdirs()) {
            FileLog.e("can't create the " + name + " folder " + path);
        }
    }

    private static File getAlbumDir() {
        File dir = context().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            // Uses files/Pictures in internal storage when external storage isn't available.
            dir = new File(context().getFilesDir(), Environment.DIRECTORY_PICTURES);
        }
        // The result of mkdirs isn't checked, so a folder that can't be made still yields paths
        // inside it.
        dir.mkdirs();
        return dir;
    }

    private static String fileDate() {
        // Millisecond precision, so two names clash only when they are made in the same
        // millisecond.
        return new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
    }

    public static File generatePicturePath() {
        // Only a path; the file itself isn't created.
        return new File(getAlbumDir(), "IMG_" + fileDate() + ".jpg");
    }

    public static File generateVideoPath() {
        return new File(getAlbumDir(), "VID_" + fileDate() + ".mp4");
    }

    public static File createPictureFile() {
        return generatePicturePath();
    }

    public static File createVideoFile() {
        return generateVideoPath();
    }

    public static void addMediaToGallery(String path) {
        if (path == null) {
            return;
        }
        // With a null MIME type and callback, the type is left to the scanner and completion isn't
        // reported.
        MediaScannerConnection.scanFile(context(), new String[]{path}, null, null);
    }

    /**
     * The file path of a content or file uri, when the media store knows one.
     */
    public static String getPathFromUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme())) {
            // A file uri is answered from its path, without the media store.
            return uri.getPath();
        }
        // Reads the DATA column, and a provider that doesn't offer it gives null.
        // try-with-resources skips close for a null cursor.
        try (Cursor cursor = context().getContentResolver().query(uri, new String[]{MediaStore.MediaColumns.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        return null;
    }

    public static String getPath(Uri uri) {
        return getPathFromUri(uri);
    }

    public static String getAssertStrs(Context context, String assetPath) {
        // Reads the whole asset into memory as UTF-8; a failure gives "", the same as an empty
        // asset.
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
            return out.toString("UTF-8");
        } catch (Exception e) {
            FileLog.e(e);
        }
        return "";
    }

    /**
     * Packs the folder, or the file, into a zip at zipPath.
     */
    public static void zipFolder(String srcPath, String zipPath) throws Exception {
        File src = new File(srcPath);
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipPath))) {
            // The folder's own name is left out, so entries are relative to it; a single file is
            // stored under its own name.
            zipFile(src, src.isDirectory() ? "" : src.getName(), out);
        }
    }

    private static void zipFile(File file, String name, ZipOutputStream out) throws Exception {
        if (file.isDirectory()) {
            // Recurses into subfolders. Empty folders get no entry, as only files are written.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    // Entry names use "/" between levels, whatever the platform's separator is.
                    zipFile(child, name.isEmpty() ? child.getName() : name + "/" + child.getName(), out);
                }
            }
            return;
        }
        out.putNextEntry(new ZipEntry(name));
        try (FileInputStream in = new FileInputStream(file)) {
            byte[] buf = new byte[4096];
            int len;
            while ((len = in.read(buf)) > 0) {
                out.write(buf, 0, len);
            }
        }
        out.closeEntry();
    }

    // logs

    /**
     * The newest count files of the logs folder under dir, newest first; null when there are
     * none.
     */
    public static ArrayList<File> getLogFiles(File dir, int count) {
        if (dir == null) {
            return null;
        }
        // Subfolders of logs are listed too and count towards count.
        File[] files = new File(dir, "logs").listFiles();
        if (files == null || files.length == 0) {
            return null;
        }
        ArrayList<File> list = new ArrayList<>(Arrays.asList(files));
        // Newest first, by modification time.
        Collections.sort(list, (a, b) -> Long.compare(b.lastModified(), a.lastModified()));
        // count must not be negative, or subList throws; 0 gives an empty list, not null. The
        // result is a copy, so it doesn't share the sorted list.
        return new ArrayList<>(list.subList(0, Math.min(count, list.size())));
    }

    public static ArrayList<File> getRecentLogFiles(File dir, int count) {
        return getLogFiles(dir, count);
    }

    public static ArrayList<File> getLastLogFiles(File dir, int count) {
        return getLogFiles(dir, count);
    }

    public static String getCrshLogsDir() {
        return getDumpDirPath();
    }

    /**
     * The folder of crash dumps in the app's external files dir.
     */
    public static String getDumpDirPath() {
        File dir = context().getExternalFilesDir(null);
        File dumps = new File(dir != null ? dir : context().getFilesDir(), "crash");
        // The folder is created on every call, in the external files dir or, when that is
        // unavailable, in the internal files dir.
        dumps.mkdirs();
        return dumps.getAbsolutePath();
    }

    public static File getDumpPath() {
        return new File(getDumpDirPath());
    }

    /**
     * Appends (or, without append, writes) the text to fileName in the folder tag of the app's
     * external files dir.
     */
    public static void writeLogFile(String tag, String fileName, String text, boolean append) {
        File dir = context().getExternalFilesDir(tag);
        // Returns without writing when external storage isn't available.
        if (dir == null) {
            return;
        }
        writeGeneralLog(dir, new File(dir, fileName).getAbsolutePath(), text, append);
    }

    public static void writeGeneralLog(File dir, String filePath, String text, boolean append) {
        if (dir != null) {
            // The folder is created first, so a log can go into a new folder; a null dir skips
            // this step.
            dir.mkdirs();
        }
        // FileWriter uses the default charset, and each write ends with a newline.
        try (FileWriter writer = new FileWriter(filePath, append)) {
            writer.write(text);
            writer.write("\n");
        } catch (Exception e) {
            FileLog.e(e);
        }
    }

    // device

    public static String getDeviceModel() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    public static String getOs() {
        return "Android";
    }

    public static String getOsInfo() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Model, system version and API level.
     */
    public static String[] getSystemInfo() {
        // The order is model, release, then API level.
        return new String[]{getDeviceModel(), Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT)};
    }

    public static String getCpuAbi() {
        // The first listed ABI is the preferred one; the result is "" when none is listed.
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }

    public static boolean isXiaomi() {
        // Matches the exact manufacturer name, ignoring case; a brand sold under another
        // manufacturer name doesn't match.
        return "xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static boolean isVivo() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    /**
     * A random id for this installation, made once and kept in the preferences.
     */
    public static String getDeviceId() {
        return new DeviceUuidFactory(context()).getDeviceUuid();
    }

    public static PackageInfo getSelfAppInfo() {
        try {
            return context().getPackageManager().getPackageInfo(context().getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // Wrapped as unchecked, so callers need no try.
            throw new RuntimeException(e);
        }
    }

    private static TelephonyManager telephony() {
        // Null where the system has no telephony service, which every caller below checks.
        return (TelephonyManager) context().getSystemService(Context.TELEPHONY_SERVICE);
    }

    public static String getNetworkOperatorName() {
        TelephonyManager manager = telephony();
        // getNetworkOperatorName and getSimOperatorName give "" with no telephony service.
        return manager == null ? "" : manager.getNetworkOperatorName();
    }

    public static String getSimOperatorName() {
        TelephonyManager manager = telephony();
        return manager == null ? "" : manager.getSimOperatorName();
    }

    /**
     * The mobile country and network codes of the operator; empty while there is none.
     */
    public static String[] getMCCAndMNC() {
        TelephonyManager manager = telephony();
        String operator = manager == null ? null : manager.getNetworkOperator();
        // Fewer than four characters count as no operator.
        if (operator == null || operator.length() < 4) {
            return new String[]{"", ""};
        }
        // The first three digits are the country code and the rest is the network code: "12345"
        // gives {"123", "45"}.
        return new String[]{operator.substring(0, 3), operator.substring(3)};
    }

    /**
     * The country codes of the network and of the SIM.
     */
    public static String[] getSimCountryCodes() {
        TelephonyManager manager = telephony();
        if (manager == null) {
            return new String[]{"", ""};
        }
        // The network's country comes first and the SIM's second, as the system reports them.
        return new String[]{manager.getNetworkCountryIso(), manager.getSimCountryIso()};
    }

    /**
     * Apps may not read the SIM serial; the SIM's operator code stands for it.
     */
    public static String getSimSerialNumber() {
        TelephonyManager manager = telephony();
        // Null when there is no telephony service.
        return manager == null ? null : manager.getSimOperator();
    }

    /**
     * Whether Google Play services are installed and enabled.
     */
    public static boolean checkPlayServices() {
        try {
            // A package that is installed but disabled gives false, as does one that isn't
            // installed.
            return context().getPackageManager().getApplicationInfo("com.google.android.gms", 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public static boolean isGlobalRegion() {
        String[] codes = getSimCountryCodes();
        // Takes the SIM country first, then the device locale's country, and only "cn", in any
        // case, counts as not global. The network country isn't used.
        String country = !TextUtils.isEmpty(codes[1]) ? codes[1] : Locale.getDefault().getCountry();
        return !"cn".equalsIgnoreCase(country);
    }

    // network

    public static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // A missing active network gives null capabilities and false. INTERNET is a declared
        // capability, not a tested connection.
        NetworkCapabilities capabilities = manager.getNetworkCapabilities(manager.getActiveNetwork());
        return capabilities != null && capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    /**
     * wifi, mobile, ethernet or none.
     */
    public static String getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = manager == null ? null : manager.getNetworkCapabilities(manager.getActiveNetwork());
        if (capabilities == null) {
            return "none";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "mobile";
        }
        // Any transport other than Wi-Fi or cellular is reported as ethernet.
        return "ethernet";
    }

    /**
     * The first IPv4 address of this device that is not the loopback.
     */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // Interfaces come in the system's order, so with several up (Wi-Fi and mobile, or a
            // VPN) the first one found wins; "" when none has such an address.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            FileLog.e(e);
        }
        return "";
    }

    public static String getIp() {
        return getIpAddress();
    }

    public static String getIPAddress() {
        return getIpAddress();
    }

    /**
     * Fetches the image at the url; null when it can't be had. Not for the main thread.
     */
    public static Bitmap loadBitmap(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            // 10 s to connect and 10 s for each read.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            // An HTTP error status makes getInputStream throw, which ends in null; content that
            // isn't an image decodes to null.
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            FileLog.e(e);
        } finally {
            // The connection is closed however the method leaves.
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }

    /**
     * Hands the icon at the url, as a Bitmap in args[0], to the callback on a background thread;
     * icons are kept in memory and in the cache folder. Nothing is called when it can't be had.
     */
    public static void downloadIcon(Context context, String url, Callback callback) {
        if (TextUtils.isEmpty(url) || callback == null) {
            return;
        }
        // A memory hit calls back at once on the calling thread; every other path calls back from
        // the globalQueue thread.
        Bitmap cached = iconCache.get(url);
        if (cached != null) {
            callback.callback(cached);
            return;
        }
        Utilities.globalQueue.postRunnable(() -> {
            // The cache file is named after the MD5 of the url and lies in the internal cache
            // folder of the given context, or of the app when context is null.
            File file = new File((context != null ? context : context()).getCacheDir(), "icon_" + Utilities.MD5(url));
            // A cached file that no longer decodes is fetched again and overwritten.
            Bitmap bitmap = file.exists() ? BitmapFactory.decodeFile(file.getPath()) : null;
            if (bitmap == null) {
                bitmap = loadBitmap(url);
                if (bitmap != null) {
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        // Stored as PNG whatever the original format was; a failed write still
                        // delivers the bitmap.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (Exception e) {
                        FileLog.e(e);
                    }
                }
            }
            // On failure the callback doesn't run, so callers must not wait for it. Two calls for
            // the same url made before either finishes both download it.
            if (bitmap != null) {
                iconCache.put(url, bitmap);
                callback.callback(bitmap);
            }
        });
    }

    /**
     * The language part of a static map's url, so that its names are in the app's language.
     */
    public static String getSensorParam() {
        // With an English locale this gives "&language=en".
        return "&language=" + Locale.getDefault().getLanguage();
    }

    // permissions

    private static final String[] storagePermissions = Build.VERSION.SDK_INT >= 33
            ? new String[]{Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO}
            : new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public static boolean checkGalleryPermission(Activity activity) {
        if (activity == null) {
            return false;
        }
        for (String permission : storagePermissions) {
            // The first missing permission triggers a request for the whole set with request code
            // 4. The answer arrives in the activity's onRequestPermissionsResult, and this call
            // returns false in the meantime.
            if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                activity.requestPermissions(storagePermissions, 4);
                return false;
            }
        }
        return true;
    }

    public static void requestStoragePermissions(Activity activity, int requestCode) {
        if (activity != null) {
            // Asks for the whole set even when some are already granted; the system prompts only
            // for the missing ones.
            activity.requestPermissions(storagePermissions, requestCode);
        }
    }

    /**
     * The camera and microphone permissions the activity does not hold yet.
     */
    public static String[] getMissingPermissions(Activity activity) {
        ArrayList<String> missing = new ArrayList<>();
        for (String permission : new String[]{Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO}) {
            // A null activity reports both camera and microphone as missing.
            if (activity == null || activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing.toArray(new String[0]);
    }

    // links

    /**
     * Opens links on a tap, and keeps a tap beside the text from selecting it.
     */
    public static class LinkMovementMethodMy extends LinkMovementMethod {
        private static LinkMovementMethodMy instance;

        public static LinkMovementMethodMy getInstance() {
            // Created lazily and not synchronized, for use on the main thread, where touch events
            // arrive.
            if (instance == null) {
                instance = new LinkMovementMethodMy();
            }
            return instance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            try {
                // The parent class handles link taps; clearing the selection on up or cancel keeps
                // a highlight from staying behind.
                boolean result = super.onTouchEvent(widget, buffer, event);
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    Selection.removeSelection(buffer);
                }
                return result;
            } catch (Exception e) {
                // An exception is logged and reported as an unhandled touch.
                FileLog.e(e);
            }
            return false;
        }
    }

    /**
     * Adds nothing. getInstance is static and inherited, so LinkMovementMethodCompat.getInstance()
     * returns the LinkMovementMethodMy singleton.
     */
    public static class LinkMovementMethodCompat extends LinkMovementMethodMy {
    }
}
