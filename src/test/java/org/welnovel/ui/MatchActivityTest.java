/*
 * Tests the knock-knock screen against a local messenger server and a KnockServer, whose port is
 * written to the app's preferences as knock_port before launch. MatchActivity uses the static
 * SessionManager instance, so it is reset before each test and destroyed in each finally block. In
 * the matching test, a second SessionManager created by hand plays account 1. Taps are dispatched
 * as raw down/up MotionEvents, and chatIn finds the chat list's KnockChatAdapter. Most waits
 * advance the main looper 100 ms per poll, so the screen's delayed work runs while the servers
 * answer.
 */
package org.welnovel.ui;

import static org.welnovel.ui.NearbyPeopleActivityTest.signIn;
import static org.junit.Assert.assertTrue;
import static server.Screens.waitFor;

import android.content.Context;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import java.time.Duration;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.components.dialog.KnockTipDialog;
import org.welnovel.ui.knockknock.MatchActivity;
import org.welnovel.ui.knockknock.SessionManager;
import org.welnovel.ui.knockknock.adapter.KnockChatAdapter;

import server.Host;
import server.KnockServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;

/**
 * Two users knock at the knock-knock door, are matched, and a text one sends shows in the other's
 * chat, on the left, the answer typed there on the right; leaving ends the match for the other one too. The help
 * button shows the server's answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MatchActivityTest {

    /**
     * Sends DOWN, then UP, at view-local (10, 10). Both share the down time, and UP is stamped 50
     * ms later. Passing the time in lets a caller space two taps, e.g. now and now + 150, so they
     * read as two quick knocks.
     */
    private static void tap(View view, long time) {
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(time, time + (action == MotionEvent.ACTION_UP ? 50 : 0), action, 10, 10, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /** Each test's knock server has a port of its own: the app's session manager starts anew, with no channel to an earlier one. */
    @Before
    public void newSessionManager() {
        // Clearing the static field makes the next getInstance build a fresh manager bound to this
        // test's knock port.
        ReflectionHelpers.setStaticField(SessionManager.class, "singleton", null);
    }

    @After
    public void closeApp() {
        Screens.closeLaunched();
    }

    /**
     * Returns the first KnockChatAdapter found depth first, or null if there is none, as before
     * the chat has opened.
     */
    private static KnockChatAdapter chatIn(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() instanceof KnockChatAdapter) {
            return (KnockChatAdapter) ((RecyclerView) view).getAdapter();
        }
        // The ViewGroup test sits in the loop condition, so a leaf view ends the loop at once.
        for (int a = 0; view instanceof ViewGroup && a < ((ViewGroup) view).getChildCount(); a++) {
            KnockChatAdapter found = chatIn(((ViewGroup) view).getChildAt(a));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void helpShowsTheServersAnswers() throws Exception {
        try (MessengerServer server = new MessengerServer(0); KnockServer knock = new KnockServer(0)) {
            Loopback.pointAt(server);
            Host.prepare();
            // commit writes synchronously, so the port is stored before the app launches and reads
            // it.
            ApplicationLoader.applicationContext.getSharedPreferences(ConnectionsManager.PREFS, Context.MODE_PRIVATE).edit().putInt("knock_port", knock.getPort()).commit();
            signIn(server, 0, "Ada");
            UserConfig.selectedAccount = 0;
            // The help text is published for the app's current locale, the language the screen
            // will ask the server for.
            knock.settings.publish(LocaleController.getInstance().getCurrentLocaleInfo().shortName, "Knock twice at the door.", "Leaving ends the chat for both.");
            LaunchActivity activity = Screens.launch();
            MatchActivity match = new MatchActivity();
            activity.getActionBarLayout().fragmentsStack.get(0).presentFragment(match);
            // Waits until the session reports isBuilded before touching the screen.
            waitFor(SessionManager.Companion.getInstance()::isBuilded);

            // a finger on the help button shows the answers, numbered
            View helpButton = match.getActionBar().createMenu().getItem(2);
            // Taps the view that is the very object at menu index 2, the help button.
            Screens.tap(match.getFragmentView(), view -> view == helpButton);
            // Each poll advances the looper 100 ms until a KnockTipDialog is the latest dialog and
            // is showing.
            waitFor(() -> {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return ShadowDialog.getLatestDialog() instanceof KnockTipDialog && ShadowDialog.getLatestDialog().isShowing();
            });
            View help = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            String shown = Screens.texts(help);
            // Each answer is numbered with its position and a dot, no space, in the order it was
            // published.
            assertTrue(shown.contains("1.Knock twice at the door.") && shown.contains("2.Leaving ends the chat for both."));
        } finally {
            // Ends the singleton's session even when the test fails, so it does not leak into the
            // next test.
            SessionManager.Companion.getInstance().destroySession();
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void knockingUsersAreMatchedAndTalk() throws Exception {
        // Created before the try block so the finally can destroy it.
        SessionManager ben = new SessionManager();
        try (MessengerServer server = new MessengerServer(0); KnockServer knock = new KnockServer(0)) {
            Loopback.pointAt(server);
            Host.prepare();
            ApplicationLoader.applicationContext.getSharedPreferences(ConnectionsManager.PREFS, Context.MODE_PRIVATE).edit().putInt("knock_port", knock.getPort()).commit();
            signIn(server, 0, "Ada");
            signIn(server, 1, "Ben");
            UserConfig.selectedAccount = 0;
            LaunchActivity activity = Screens.launch();
            // Opening knock-knock waits until the server's URL configuration has been stored.
            waitFor(() -> !GlobalConfig.INSTANCE.getUrlConfigObject().isEmpty());

            // Ada opens knock-knock from the home screen and knocks twice at the door
            MatchActivity match = new MatchActivity();
            activity.getActionBarLayout().fragmentsStack.get(0).presentFragment(match);
            SessionManager ada = SessionManager.Companion.getInstance();
            waitFor(ada::isBuilded);
            long now = SystemClock.uptimeMillis();
            // Two taps 150 ms apart on the door make Ada knock twice.
            tap(match.getMBinding().doorView, now);
            tap(match.getMBinding().doorView, now + 150);

            // Ben knocks on his phone
            ben.setCurrentAccount(1);
            // Ben's session uses account 1, whose network is resumed so it can reach the servers.
            ConnectionsManager.getInstance(1).resumeNetwork();
            // Kotlin function types called from Java must return Unit, hence Unit.INSTANCE from
            // both callbacks.
            ben.joinMatch(() -> Unit.INSTANCE, () -> Unit.INSTANCE);
            // Both sides must be inside the match before Ben sends.
            waitFor(() -> ada.getInSafeHouse() && ben.getInSafeHouse());

            ben.sendTextMessage("Who's there?");
            // the door opens onto the chat, where Ben's text shows
            waitFor(() -> {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                KnockChatAdapter chat = chatIn(match.getFragmentView());
                // getOut false marks a received message, so this waits for Ben's text as incoming.
                return chat != null && chat.getData().stream().anyMatch(m -> !m.getOut() && "Who's there?".equals(m.getMsg().getText()));
            });

            // Ada answers from the chat's input with a finger (spaces alone send nothing): Ben's text reads on the left,
            // hers on the right, each as wide as its text
            View screen = match.getFragmentView();
            EditText input = (EditText) Screens.find(screen, view -> view instanceof EditText && view.isShown());
            input.setText("   ");
            Screens.tap(Screens.withText(screen, LocaleController.getString("Send", R.string.Send)));
            input.setText("Ada here");
            Screens.tap(Screens.withText(screen, LocaleController.getString("Send", R.string.Send)));
            waitFor(() -> {
                Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                return Screens.withText(screen, "Ada here") != null && Screens.withText(screen, "Who's there?") != null;
            });
            assertTrue(chatIn(screen).getData().stream().noneMatch(m -> m.getOut() && "   ".equals(m.getMsg().getText())));
            View received = Screens.withText(screen, "Who's there?");
            View sent = Screens.withText(screen, "Ada here");
            assertTrue(Screens.apart(received, sent));
            Rect in = new Rect();
            Rect out = new Rect();
            received.getGlobalVisibleRect(in);
            sent.getGlobalVisibleRect(out);
            int width = screen.getWidth();
            // At 720 px of width, the received bubble must start before 180 and end before 360.
            // The sent one must end after 540 and start after 360.
            assertTrue(in.left < width / 4 && in.right < width / 2);
            assertTrue(out.right > width * 3 / 4 && out.left > width / 2);

            // Once Ada leaves, Ben's session reports isSendError, showing that the match ended for
            // him too.
            ada.leaveChat();
            waitFor(ben::isSendError);
        } finally {
            // Both sessions are ended whatever the outcome, Ben's first, then the singleton Ada
            // used.
            ben.destroySession();
            SessionManager.Companion.getInstance().destroySession();
        }
    }
}
