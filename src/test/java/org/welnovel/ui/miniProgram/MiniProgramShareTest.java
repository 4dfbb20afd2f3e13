package org.welnovel.ui.miniProgram;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.Cells.ChatMessageCell;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.components.RecyclerListView;
import org.welnovel.ui.floating.FloatWindowUtils;
import org.welnovel.ui.floating.view.FloatSubItemView;
import org.welnovel.ui.floating.view.FloatWindowConfig;
import org.welnovel.ui.miniProgram.activity.MiniProgramFragment;
import org.welnovel.ui.miniProgram.activity.MiniProgramFragmentTest;
import org.welnovel.ui.miniProgram.activity.RecentUseActivityTest;
import org.welnovel.ui.ptactivities.MainActivity_V2;

import server.Host;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;

/**
 * A mini program shares itself to a chat from its menu, is minimized to the floating window, and a tap brings it back;
 * its link in the chat opens it for the receiver under the name sent. Its Add to home closes no other mini program open.
 */
@RunWith(RobolectricTestRunner.class)
public class MiniProgramShareTest {

    /** The views of every window on screen (activities, dialogs and overlays). */
    private static List<View> onScreen() {
        List<View> found = new ArrayList<>();
        List<View> roots = ReflectionHelpers.getField(WindowManagerGlobal.getInstance(), "mViews");
        for (View root : new ArrayList<>(roots)) {
            collect(root, found);
        }
        return found;
    }

    private static void collect(View view, List<View> found) {
        found.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), found);
            }
        }
    }

    /** The shown view on any window whose text is this, or its nearest parent that takes a click. */
    public static View clickable(String text) {
        View view = onScreen().stream().filter(v -> v instanceof TextView && v.isShown()
                && text.contentEquals(((TextView) v).getText())).findFirst().get();
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        return view;
    }

    /**
     * The menu of the mini program in front, opened by a finger on its "more" icon (after the close icon): its share
     * tiles show.
     */
    public static void openMenu(MiniProgramFragment fragment) throws InterruptedException {
        List<View> views = new ArrayList<>();
        collect(fragment.getView(), views);
        ChatActivityTest.press(views.stream().filter(v -> v instanceof ImageView && v.hasOnClickListeners()).skip(1).findFirst().get(), 50);
        Screens.waitFor(() -> onScreen().stream().anyMatch(v -> v instanceof TextView && "Send to friends".contentEquals(((TextView) v).getText())));
    }

    private static void call(Object bridge, String plugin, String args) throws Exception {
        Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, plugin, args, "1");
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void sharedToAChatFromItsMenuThenMinimizedAndTappedBack() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            Host.prepare();
            Loopback.pointAt(server, http);
            // a name and a logo address that a link holds encoded
            String logo = http.getUrl() + "/snake.png";
            http.console.publish("demo1", "Snake Run", logo, "a demo");
            server.session(ConnectionsManager.getInstance(1).getAuthKeyId()).user.first_name = "Ben";
            MessengerServer.Session[] users = Screens.adaAndBen(server);
            MessengerServer.Session ada = users[0], ben = users[1];
            MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
            ConnectionsManager.getInstance(1).resumeNetwork();
            ShadowSettings.setCanDrawOverlays(true);
            // opened from its launch link, as the app opens one
            LaunchActivity launcher = (LaunchActivity) home.getParentActivity();
            MiniProgramFragment fragment = MiniProgramFragmentTest.open(launcher, "webapp://game?appid=demo1&appName=Snake Run");
            WebView page = fragment.getController();
            assertEquals(http.getUrl() + "/webapps/demo1/index.html", shadowOf(page).getLastLoadedUrl());
            Object bridge = shadowOf(page).getJavascriptInterface("WebAppsNative");

            // The menu's "more" icon opens the share menu; the page is told it opened and closed.
            openMenu(fragment);
            ChatActivityTest.waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("showExpandButtonsObserved"));
            // each of its four tiles reads its label whole
            for (String label : new String[]{"Send to friends", "Add to home", LocaleController.getString("floating", R.string.floating), "Copy link"}) {
                assertTrue(label, Screens.readsWhole((TextView) onScreen().stream().filter(v -> v instanceof TextView && v.isShown()
                        && label.contentEquals(((TextView) v).getText())).findFirst().get()));
            }
            Screens.tap(clickable("Send to friends"));
            ChatActivityTest.waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("cancelExpandButtonsObserved"));
            RecyclerListView chats = (RecyclerListView) onScreen().stream().filter(v -> v instanceof RecyclerListView && v.isShown()).findFirst().get();
            // Ben's greeting, come while the picker is open, lists his chat there, and a finger on his row picks it
            SendMessagesHelper.getInstance(1).sendMessage("Hi Ada", ada.user.id, null, null, true, null, null, null);
            Screens.waitFor(() -> Screens.withText(chats, "Ben") != null);
            Screens.tap(chats, v -> v instanceof TextView && "Ben".contentEquals(((TextView) v).getText()));
            Screens.tap(clickable("Send"));
            Screens.waitFor(() -> server.messages.textsOf(ben.user.id).size() == 2);
            // the link's values are encoded, so that the chat reads it whole as a link
            assertEquals("webapp://game?appid=demo1&appName=Snake%20Run&appIcon=" + Uri.encode(logo), server.messages.textsOf(ben.user.id).get(1));
            ChatActivityTest.waitFor(() -> String.valueOf(shadowOf(page).getLastEvaluatedJavascript()).contains("\"shareActionObserved\",{\"result\":\"true\"}"));

            call(bridge, "openUrl", "{\"url\":\"pt://resolve?domain=demo\"}");
            Screens.waitFor(() -> FloatWindowUtils.getFloatingItemCount() == 1);
            View window = FloatWindowConfig.getFloatingView().getView();
            assertTrue(window.isAttachedToWindow());
            Screens.tap(window);
            // The window's items open in its cover (FloatContainer), an overlay of its own.
            List<View> items = new ArrayList<>();
            collect(ReflectionHelpers.getField(ReflectionHelpers.getField(FloatWindowConfig.getFloatingView(), "coverView"), "container"), items);
            View item = items.stream().filter(v -> v instanceof FloatSubItemView).findFirst().get();
            Object[] reopened = Screens.await(NotificationCenter.miniProgramObjectReceived, () -> Screens.tap(item));
            assertEquals("demo1", ((MiniProgramObject) reopened[0]).getApp_id());
            // closed, it opens anew from its link
            MiniProgramUtils.closeMiniProgram("demo1");
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);

            // In Ben's chat with Ada the shared link is a link: a finger on it opens the mini program, as the link does
            // from outside the app.
            String link = server.messages.textsOf(ben.user.id).get(1);
            UserConfig.selectedAccount = 1;
            LaunchActivity bens = Screens.launch();
            MainActivity_V2 bensHome = (MainActivity_V2) bens.getActionBarLayout().fragmentsStack.get(0);
            ChatActivityTest.press(ChatActivityTest.chatRow(bensHome, ada.user.id), 50);
            ChatActivity chat = (ChatActivity) bensHome.getParentLayout().getLastFragment();
            ChatActivityTest.waitFor(() -> ChatActivityTest.shown(chat).contains(link));
            shadowOf(bens).clearNextStartedActivities();
            ChatMessageCell cell = (ChatMessageCell) Screens.find(chat.chatListView, v -> v instanceof ChatMessageCell
                    && link.equals(((ChatMessageCell) v).getMessageObject().messageOwner.message));
            Screens.tapAt(chat.chatListView, cell.getLeft() + cell.getBubbleX() + cell.backgroundWidth / 2f, cell.getTop() + cell.getHeight() / 3f);
            Intent opened = shadowOf(bens).getNextStartedActivity();
            assertEquals(LaunchActivity.class.getName() + " " + link, opened.getComponent().getClassName() + " " + opened.getDataString());
            ReflectionHelpers.callInstanceMethod(bens, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, opened));
            // Ben's program has the name Ada sent, as the shortcut his menu's Add to home pins reads, and her logo's address.
            MiniProgramFragment bensProgram = RecentUseActivityTest.startedProgram(bens);
            openMenu(bensProgram);
            Screens.tap(clickable("Add to home"));
            List<ShortcutInfo> pinned = bens.getSystemService(ShortcutManager.class).getPinnedShortcuts();
            assertEquals("Snake Run", pinned.get(pinned.size() - 1).getShortLabel().toString());
            Intent started = bensProgram.requireActivity().getIntent();
            assertEquals("demo1 Snake Run " + logo, started.getStringExtra("appID") + " " + started.getStringExtra("app_name_key_")
                    + " " + started.getStringExtra("app_icon_key_"));
            // What the run keeps for the next tests: no mini program open, no recent tap, no chats of Ada's, no app running.
            UserConfig.selectedAccount = 0;
            MiniProgramUtils.closeMiniProgram("demo1");
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);
            ChatActivityTest.emptySelfChat(server);
            Screens.deleteChat(server, ada, ben);
            Screens.closeLaunched();
        }
    }

    /**
     * A drag of the floating window that the system takes over (a cancel comes instead of the lift) ends as a lift
     * does: the window goes to the side of the screen it is nearer, and the delete area the drag showed goes away.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void floatingWindowDragTakenOverEndsAtTheScreensSide() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            Host.prepare();
            Loopback.pointAt(server, http);
            http.console.publish("demo1", "Snake Run", "", "a demo");
            Screens.adaAndBen(server);
            MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
            ShadowSettings.setCanDrawOverlays(true);
            MiniProgramFragment fragment = MiniProgramFragmentTest.open((LaunchActivity) home.getParentActivity(), "webapp://game?appid=demo1&appName=Snake Run");
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);
            openMenu(fragment);
            Screens.tap(clickable(LocaleController.getString("floating", R.string.floating)));
            Screens.waitFor(() -> FloatWindowUtils.getFloatingItemCount() > 0 && FloatWindowConfig.getFloatingView().getView().isShown());
            View window = FloatWindowConfig.getFloatingView().getView();
            View deleteArea = ReflectionHelpers.getField(ReflectionHelpers.getField(FloatWindowConfig.getFloatingView(), "coverView"), "deleteAreaView");

            // a finger drags the window from the top right toward the left of the screen; the delete area shows
            float x = window.getWidth() / 2f;
            float y = window.getHeight() / 2f;
            long time = SystemClock.uptimeMillis();
            window.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
            for (int a = 1; a <= 10; a++) {
                window.dispatchTouchEvent(MotionEvent.obtain(time, time + a * 10, MotionEvent.ACTION_MOVE, x - a * 40, y + a * 30, 0));
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
            assertTrue(deleteArea.isShown());
            int dragged = ((WindowManager.LayoutParams) window.getLayoutParams()).x;
            assertTrue(dragged * 2 + window.getWidth() < AndroidUtilities.getRealScreenSize().x);

            // the system takes the gesture over
            window.dispatchTouchEvent(MotionEvent.obtain(time, time + 500, MotionEvent.ACTION_CANCEL, x - 400, y + 300, 0));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(0, ((WindowManager.LayoutParams) window.getLayoutParams()).x);
            assertFalse(deleteArea.isShown());
        } finally {
            FloatWindowUtils.clear();
            MiniProgramUtils.closeMiniProgram("demo1");
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);
            Screens.closeLaunched();
        }
    }

    /** With five mini programs open, every activity of the pool in use, the front one's menu's Add to home closes none of them. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void addedToHomeWithFiveOpenClosesNone() throws Exception {
        try (MessengerServer server = new MessengerServer(0); HttpServer http = new HttpServer(0)) {
            Host.prepare();
            Loopback.pointAt(server, http);
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "activityQueue", new LinkedList<String>());
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "appIdTaskMap", new HashMap<String, LaunchAppData>());
            LaunchActivity launcher = (LaunchActivity) ChatActivityTest.startSignedIn(server).getParentActivity();
            MiniProgramFragment front = null;
            for (int i = 1; i <= 5; i++) {
                http.console.publish("pool" + i, "Pool " + i, "", "");
                front = MiniProgramFragmentTest.open(launcher, "webapp://game?appid=pool" + i + "&appName=Pool " + i);
                // its task is recorded 50 ms after the launch
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            }

            openMenu(front);
            Screens.tap(clickable("Add to home"));
            List<ShortcutInfo> pinned = launcher.getSystemService(ShortcutManager.class).getPinnedShortcuts();
            ShortcutInfo shortcut = pinned.get(pinned.size() - 1);
            assertEquals("Pool 5 pool5", shortcut.getShortLabel() + " " + shortcut.getIntent().getStringExtra("appID"));
            for (int i = 1; i <= 5; i++) {
                assertNotNull("pool" + i, MiniProgramUtils.INSTANCE.getLaunchAppData("pool" + i));
            }
        } finally {
            for (int i = 1; i <= 5; i++) {
                MiniProgramUtils.closeMiniProgram("pool" + i);
            }
            ReflectionHelpers.setStaticField(MiniProgramUtils.class, "lastClickTime", 0L);
            Screens.closeLaunched();
        }
    }
}
