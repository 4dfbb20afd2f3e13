/*
 * Tests under Robolectric check that NotificationCenter hands a posted notification to both
 * delegate forms on the main looper's thread, that posting one name reaches observers registered
 * for another, and that LocaleController reads and formats string resources. Each test registers
 * its observers and removes them at its end, because the per-account and global centers it uses
 * are shared instances that would otherwise keep observers into later tests.
 */
package org.welnovel.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class NotificationCenterTest {

    /**
     * Records each call's id, account and argument array, and the thread it ran on, so the test
     * can check that delivery happened on the main looper's thread.
     */
    private static class WithAccount implements NotificationCenter.NotificationCenterDelegate {
        final List<Object[]> calls = new ArrayList<>();
        final List<Thread> threads = new ArrayList<>();

        @Override
        public void didReceivedNotification(int id, int account, Object... args) {
            calls.add(new Object[]{id, account, args});
            threads.add(Thread.currentThread());
        }
    }

    /**
     * Overrides only the overload without an account, so the test also covers delegates that
     * implement just that form.
     */
    private static class WithoutAccount implements NotificationCenter.NotificationCenterDelegate {
        final List<Object[]> calls = new ArrayList<>();

        @Override
        public void didReceivedNotification(int id, Object... args) {
            calls.add(new Object[]{id, args});
        }
    }

    @Test
    public void deliversToBothDelegateFormsOnTheMainThread() throws Exception {
        NotificationCenter center = NotificationCenter.getInstance(1);
        WithAccount first = new WithAccount();
        WithoutAccount second = new WithoutAccount();
        center.addObserver(first, NotificationCenter.dialogsNeedReload);
        center.addObserver(second, NotificationCenter.dialogsNeedReload);

        // Posted from a thread other than the main one, so delivery has to wait in the main
        // looper: after join, no call has arrived yet.
        Thread poster = new Thread(() -> center.postNotificationName(NotificationCenter.dialogsNeedReload, "a", 7));
        poster.start();
        poster.join();
        assertTrue(first.calls.isEmpty());
        // Runs the queued main-looper work, which is where both delegates are called.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, first.calls.size());
        assertEquals(NotificationCenter.dialogsNeedReload, first.calls.get(0)[0]);
        // The account handed over is 1, the one passed to getInstance.
        assertEquals(1, first.calls.get(0)[1]);
        Object[] args = (Object[]) first.calls.get(0)[2];
        assertEquals("a", args[0]);
        assertEquals(7, args[1]);
        assertSame(Looper.getMainLooper().getThread(), first.threads.get(0));

        assertEquals(1, second.calls.size());
        assertEquals("a", ((Object[]) second.calls.get(0)[1])[0]);

        center.removeObserver(first, NotificationCenter.dialogsNeedReload);
        // This post is made from the test's own thread and is counted at once, with no idle; it
        // reaches only the delegate still registered.
        center.postNotificationName(NotificationCenter.dialogsNeedReload);
        assertEquals(1, first.calls.size());
        assertEquals(2, second.calls.size());
        center.removeObserver(second, NotificationCenter.dialogsNeedReload);
    }

    @Test
    public void joinedIdsReachObserversOfTheOtherName() {
        NotificationCenter center = NotificationCenter.getGlobalInstance();
        WithAccount observer = new WithAccount();
        center.addObserver(observer, NotificationCenter.stickersDidLoaded);
        center.postNotificationName(NotificationCenter.stickersDidLoad, 0);
        assertEquals(1, observer.calls.size());
        // The global instance hands its delegates -1 as the account.
        assertEquals(-1, observer.calls.get(0)[1]);
        center.removeObserver(observer, NotificationCenter.stickersDidLoaded);
    }

    @Test
    public void localeControllerFormatsResourceStrings() {
        Context context = RuntimeEnvironment.getApplication();
        String pattern = context.getString(R.string.formatDateAtTime);
        assertEquals(pattern, LocaleController.getString("formatDateAtTime", R.string.formatDateAtTime));
        assertEquals(String.format(pattern, "today", "10:00"),
                LocaleController.formatString("formatDateAtTime", R.string.formatDateAtTime, "today", "10:00"));
        // 1234 becomes "1.2K": thousands shown with one decimal.
        assertEquals("1.2K", LocaleController.formatShortNumber(1234, null));
        assertEquals("en", LocaleController.getInstance().getCurrentLocaleInfo().shortName);
    }
}
