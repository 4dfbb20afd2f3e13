package server;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.components.RecyclerListView;

/** What the screen tests share: a fragment stack in an activity, waiting on the main looper, and the texts a screen shows. */
public final class Screens {

    private Screens() {
    }

    /** The LaunchActivities the test started, closed at its end by closeLaunched(). */
    private static final ArrayList<ActivityController<LaunchActivity>> launched = new ArrayList<>();

    /** The app started as the user starts it: LaunchActivity made, started and resumed. */
    public static LaunchActivity launch() {
        ActivityController<LaunchActivity> controller = Robolectric.buildActivity(LaunchActivity.class).setup();
        launched.add(controller);
        return controller.get();
    }

    /** The fragment stacks the test made, paused at its end by closeLaunched(). */
    private static final ArrayList<ActionBarLayout> stacks = new ArrayList<>();

    /**
     * Closes the LaunchActivities the test started (paused, stopped, destroyed), as the app's own is when it ends.
     * One left running stays an observer of the account's notifications, which outlive the test, and rebuilds its
     * screens in a later test (at a sign-out); its window keeps the traversal it had pending, with a barrier token
     * the next test's looper hands out again, and taken down then it removes another window's barrier. The stacks
     * the test made are paused too: a chat left shown on one would read a later test's messages. The screens of both
     * are closed: one left open stays an observer of the account's notifications (My groups, refreshed at a later
     * test's dialog reload, filled that test's cache of the user's groups).
     */
    public static void closeLaunched() {
        for (ActivityController<LaunchActivity> controller : launched) {
            controller.pause().stop().destroy();
            closeScreens(controller.get().getActionBarLayout());
        }
        launched.clear();
        for (ActionBarLayout layout : stacks) {
            layout.onPause();
            closeScreens(layout);
        }
        stacks.clear();
    }

    /** Closes the screens of a stack, as the stack closes each when it leaves. */
    private static void closeScreens(ActionBarLayout layout) {
        for (BaseFragment fragment : new ArrayList<>(layout.fragmentsStack)) {
            fragment.onFragmentDestroy();
        }
    }

    /** An empty fragment stack shown in a new activity. */
    public static ActionBarLayout stack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        layout.init(new ArrayList<>());
        activity.setContentView(layout);
        stacks.add(layout);
        return layout;
    }

    /** Runs the main looper until condition holds (at most thirty seconds: a loaded machine is slow). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int a = 0; a < 1500 && !condition.getAsBoolean(); a++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs action and waits for the account's notification id; returns its arguments. */
    public static Object[] await(int id, Runnable action) throws InterruptedException {
        return await(0, id, action);
    }

    /** As await, for the notification of this account. */
    public static Object[] await(int account, int id, Runnable action) throws InterruptedException {
        Object[][] received = new Object[1][];
        CountDownLatch done = new CountDownLatch(1);
        NotificationCenter.NotificationCenterDelegate observer = new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int notification, int account, Object... args) {
                received[0] = args;
                done.countDown();
            }
        };
        NotificationCenter.getInstance(account).addObserver(observer, id);
        action.run();
        waitFor(() -> done.getCount() == 0);
        NotificationCenter.getInstance(account).removeObserver(observer, id);
        return received[0];
    }

    /** The texts the view shows after a layout at a phone's size, its children's included. */
    public static String texts(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 720, 1280);
        return collect(view);
    }

    private static String collect(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + "\n";
        }
        StringBuilder text = new StringBuilder();
        if (view instanceof ViewGroup) {
            for (int a = 0; a < ((ViewGroup) view).getChildCount(); a++) {
                text.append(collect(((ViewGroup) view).getChildAt(a)));
            }
        }
        return text.toString();
    }

    /** The shown view whose text is this. */
    public static View withText(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int a = 0; view instanceof ViewGroup && a < ((ViewGroup) view).getChildCount(); a++) {
            View found = withText(((ViewGroup) view).getChildAt(a), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The shown view whose text is this, in the screen's list scrolled row by row until it shows. */
    public static View scrolledTo(View screen, String text) {
        RecyclerView list = (RecyclerView) find(screen, view -> view instanceof RecyclerView);
        texts(screen);
        for (int a = 0; a < list.getAdapter().getItemCount() && withText(screen, text) == null; a++) {
            list.scrollToPosition(a);
            texts(screen);
        }
        return withText(screen, text);
    }

    /** A tap on the list's row that holds this view. */
    public static void tapRow(View view) {
        while (!(view.getParent() instanceof RecyclerListView)) {
            view = (View) view.getParent();
        }
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        ((View) view.getParent()).dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        ((View) view.getParent()).dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A finger's tap on the middle of the view, where the screen shows it: the view on top there takes it. */
    public static void tap(View view) {
        // the screen is laid out first, as a finger meets what is drawn
        ShadowLooper.idleMainLooper();
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        tapAt(view.getRootView(), x, y);
    }

    /**
     * A finger put down on the middle of the first view under root on the screen that passes the test, and lifted:
     * what is on top there takes it. The window lays itself out first (texts() may have laid root out
     * at another size), and the view is looked up after that, as a list may make its rows anew.
     */
    public static void tap(View root, java.util.function.Predicate<View> test) {
        root.requestLayout();
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        View view = find(root, candidate -> candidate.isShown() && candidate.getGlobalVisibleRect(new android.graphics.Rect()) && test.test(candidate));
        ViewGroup window = (ViewGroup) view.getRootView();
        android.graphics.Rect place = new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight());
        window.offsetDescendantRectToMyCoords(view, place);
        tapAt(window, place.exactCenterX(), place.exactCenterY());
    }

    /** A finger put down at x, y in the view and lifted: the view hands it on to what is there. */
    public static void tapAt(View view, float x, float y) {
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0));
        ShadowLooper.idleMainLooper();
    }

    /** A finger drawn across the view from its right to its left. */
    public static void swipeLeft(View view) {
        swipe(view, 0.9f, 0.5f, 0.1f, 0.5f);
    }

    /** A finger drawn across the view from one place to another, each given in parts of its width and height. */
    public static void swipe(View view, float fromX, float fromY, float toX, float toY) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        View window = view.getRootView();
        float x0 = at[0] + view.getWidth() * fromX;
        float y0 = at[1] + view.getHeight() * fromY;
        float x1 = at[0] + view.getWidth() * toX;
        float y1 = at[1] + view.getHeight() * toY;
        long time = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x0, y0, 0));
        for (int a = 1; a <= 10; a++) {
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + a * 10, MotionEvent.ACTION_MOVE, x0 + (x1 - x0) * a / 10, y0 + (y1 - y0) * a / 10, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(time, time + 110, MotionEvent.ACTION_UP, x1, y1, 0));
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
    }

    /** Whether the two views show apart where the window lays them out, neither drawn over the other. */
    public static boolean apart(View one, View two) {
        one.requestLayout();
        two.requestLayout();
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.graphics.Rect a = new android.graphics.Rect();
        android.graphics.Rect b = new android.graphics.Rect();
        return one.getGlobalVisibleRect(a) && two.getGlobalVisibleRect(b) && !android.graphics.Rect.intersects(a, b);
    }

    /** Whether the text view shows its whole text where the window lays it out: none of it cut off or put in an ellipsis. */
    public static boolean readsWhole(TextView view) {
        view.requestLayout();
        ShadowLooper.idleMainLooper(20, java.util.concurrent.TimeUnit.MILLISECONDS);
        android.graphics.Rect shown = new android.graphics.Rect();
        android.text.Layout layout = view.getLayout();
        boolean whole = view.getGlobalVisibleRect(shown) && shown.width() == view.getWidth() && shown.height() == view.getHeight()
                && layout != null && layout.getHeight() <= view.getHeight() - view.getTotalPaddingTop() - view.getTotalPaddingBottom();
        for (int line = 0; whole && line < layout.getLineCount(); line++) {
            whole = layout.getEllipsisCount(line) == 0 && layout.getLineWidth(line) <= view.getWidth() - view.getTotalPaddingLeft() - view.getTotalPaddingRight();
        }
        return whole;
    }

    /** The pixels the screen draws over this area of one of its views (in the view's place, its own scrolling aside), row by row. */
    public static int[] pixels(View screen, View view, android.graphics.Rect area) {
        android.graphics.Bitmap shown = android.graphics.Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        screen.draw(new android.graphics.Canvas(shown));
        int[] at = new int[2];
        int[] top = new int[2];
        view.getLocationInWindow(at);
        screen.getLocationInWindow(top);
        int[] pixels = new int[area.width() * area.height()];
        shown.getPixels(pixels, 0, area.width(), at[0] - top[0] + area.left, at[1] - top[1] + area.top, area.width(), area.height());
        return pixels;
    }

    /** The first view under view (itself included) that passes the test. */
    public static View find(View view, java.util.function.Predicate<View> test) {
        if (test.test(view)) {
            return view;
        }
        for (int a = 0; view instanceof ViewGroup && a < ((ViewGroup) view).getChildCount(); a++) {
            View found = find(((ViewGroup) view).getChildAt(a), test);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Deletes Ada's and Ben's chat on both sides and waits till it is gone: the accounts' storage outlives the test. */
    public static void deleteChat(MessengerServer server, MessengerServer.Session ada, MessengerServer.Session ben) throws InterruptedException {
        MessagesController.getInstance(0).deleteDialog(ben.user.id, 0);
        MessagesController.getInstance(1).deleteDialog(ada.user.id, 0);
        CountDownLatch deleted = new CountDownLatch(2);
        MessagesStorage.getInstance(0).getStorageQueue().postRunnable(deleted::countDown);
        MessagesStorage.getInstance(1).getStorageQueue().postRunnable(deleted::countDown);
        waitFor(() -> deleted.getCount() == 0 && server.messages.search(ada.user.id, 0, 0, 0, message -> true).isEmpty()
                && server.messages.search(ben.user.id, 0, 0, 0, message -> true).isEmpty());
    }

    /**
     * Ada (account 0, the selected one) and Ben (account 1), the users the server made for the two
     * accounts, signed in and each other's contacts; Ada's contacts are loaded.
     */
    public static MessengerServer.Session[] adaAndBen(MessengerServer server) throws InterruptedException {
        MessengerServer.Session ada = server.session(ConnectionsManager.getInstance(0).getAuthKeyId());
        MessengerServer.Session ben = server.session(ConnectionsManager.getInstance(1).getAuthKeyId());
        for (int account = 0; account < 2; account++) {
            TLRPC.TL_user user = new TLRPC.TL_user();
            user.id = (account == 0 ? ada : ben).user.id;
            user.first_name = account == 0 ? "Ada" : "Ben";
            UserConfig.getInstance(account).setCurrentUser(user);
        }
        UserConfig.selectedAccount = 0;
        server.contacts.add(ada, ben);
        await(NotificationCenter.contactsDidLoaded, () -> ContactsController.getInstance(0).loadContacts(false));
        return new MessengerServer.Session[]{ada, ben};
    }
}
