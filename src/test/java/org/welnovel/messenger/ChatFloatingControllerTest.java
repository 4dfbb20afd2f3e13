package org.welnovel.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;
import org.welnovel.ui.components.FloatingView;

/** The floating chat avatar, held and dragged, shows the close view, which slides back below the screen once let go. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class, qualifiers = "w360dp-h640dp-xhdpi")
public class ChatFloatingControllerTest {

    /** A finger put down on the avatar, drawn down past the long-press time, and lifted. */
    private static void drag(View avatar) throws InterruptedException {
        long time = SystemClock.uptimeMillis();
        avatar.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 300, 100, 0));
        // the drag's length is read from the wall clock
        Thread.sleep(ViewConfiguration.getLongPressTimeout());
        for (int a = 1; a <= 10; a++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            avatar.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_MOVE, 300, 100 + a * 20, 0));
        }
        avatar.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 300, 300, 0));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void closeViewSlidesAwayAfterEachDrag() throws Exception {
        ChatFloatingController controller = ChatFloatingController.Companion.getInstance();
        controller.setContext(ApplicationLoader.applicationContext);
        controller.addView(0, 0, 0);
        WindowManager windowManager = (WindowManager) ApplicationLoader.applicationContext.getSystemService(Context.WINDOW_SERVICE);
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(windowManager)).getViews();
        // the background and the close view are added before the avatar
        View background = views.get(views.size() - 3);
        FloatingView closeView = (FloatingView) views.get(views.size() - 2);
        View avatar = views.get(views.size() - 1);
        for (int a = 0; a < 2; a++) {
            drag(avatar);
            assertEquals(View.INVISIBLE, background.getVisibility());
            assertTrue(closeView.getWindowParamsY() < 0);
        }
    }
}
