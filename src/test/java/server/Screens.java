package server;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.ui.ActionBar.ActionBarLayout;

/** What the screen tests share: a fragment stack in an activity, waiting on the main looper, and the texts a screen shows. */
public final class Screens {

    private Screens() {
    }

    /** An empty fragment stack shown in a new activity. */
    public static ActionBarLayout stack() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarLayout layout = new ActionBarLayout(activity);
        layout.init(new ArrayList<>());
        activity.setContentView(layout);
        return layout;
    }

    /** Runs the main looper until condition holds (at most ten seconds). */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int a = 0; a < 500 && !condition.getAsBoolean(); a++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Runs action and waits for the account's notification id; returns its arguments. */
    public static Object[] await(int id, Runnable action) throws InterruptedException {
        Object[][] received = new Object[1][];
        CountDownLatch done = new CountDownLatch(1);
        NotificationCenter.NotificationCenterDelegate observer = new NotificationCenter.NotificationCenterDelegate() {
            @Override
            public void didReceivedNotification(int notification, int account, Object... args) {
                received[0] = args;
                done.countDown();
            }
        };
        NotificationCenter.getInstance(0).addObserver(observer, id);
        action.run();
        waitFor(() -> done.getCount() == 0);
        NotificationCenter.getInstance(0).removeObserver(observer, id);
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
}
