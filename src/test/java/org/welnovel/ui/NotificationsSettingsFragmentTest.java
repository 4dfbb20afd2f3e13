package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.waitFor;

import android.app.NotificationManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.NotificationSettings;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ptactivities.MainActivity_V2;
import org.welnovel.ui.ptactivities.MineFragment;

import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * The notification settings, opened from Mine by finger at a phone's size: a chat muted from the
 * chats list's selection leaves the chats tab's badge until "Count muted chats in the badge" is
 * turned on; while the user shows a status, no message notifies until "Mute notifications while
 * my status is set" is turned off.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationsSettingsFragmentTest extends ServerTest {

    private HttpServer http;
    private MessengerServer.Session ada;
    private MessengerServer.Session ben;

    @Before
    public void start() throws Exception {
        http = new HttpServer(0);
        Loopback.pointAt(server, http);
        server.session(ConnectionsManager.getInstance(1).getAuthKeyId()).user.first_name = "Ben";
        MessengerServer.Session[] users = Screens.adaAndBen(server);
        ada = users[0];
        ben = users[1];
        ConnectionsManager.getInstance(1).resumeNetwork();
    }

    @After
    public void stop() throws Exception {
        NotificationSettings.Companion.getInstance(0).setIncludeMutedBadgeRow(false);
        NotificationSettings.Companion.getInstance(0).setCloseNotifyWithPersonalizedStatus(true);
        MessagesController.getInstance(0).openDialogNotification(ben.user.id);
        ChatActivityTest.emptySelfChat(server);
        Screens.deleteChat(server, ada, ben);
        http.close();
    }

    /** Ben sends Ada a text; Ada's app has it once her chat with him counts it unread. */
    private void benSends(String text, int unread) throws Exception {
        SendMessagesHelper.getInstance(1).sendMessage(text, ada.user.id, null, null, true, null, null, null);
        waitFor(() -> MessagesController.getInstance(0).dialogs_dict.get((long) ben.user.id) != null
                && MessagesController.getInstance(0).dialogs_dict.get((long) ben.user.id).unread_count == unread);
    }

    /** The chats tab's badge: its count while it shows, else "". */
    private static String badge(MainActivity_V2 home) {
        View dot = ReflectionHelpers.getField(home.getFragmentView().findViewById(R.id.bottomBarLayout), "chatDotView");
        return dot.getVisibility() == View.VISIBLE ? String.valueOf((Object) ReflectionHelpers.getField(dot, "text")) : "";
    }

    /** Mine's Notifications and sounds row, then the switch of this title; back to the home screen. */
    private static void tapSwitch(ActionBarLayout layout, String title) throws Exception {
        MineFragment mine = LaunchActivityTest.openMine(layout);
        Screens.tapRow(Screens.scrolledTo(mine.getFragmentView(), LocaleController.getString("NotificationsAndSounds", R.string.NotificationsAndSounds)));
        waitFor(() -> layout.getLastFragment() instanceof NotificationsSettingsFragment && !layout.isTransitioning());
        BaseFragment settings = layout.getLastFragment();
        Screens.tap(Screens.withText(settings.getFragmentView(), title));
        settings.finishFragment(false);
        mine.finishFragment(false);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
    }

    @Test
    public void mutedChatCountsInTheBadgeOnlyWithItsSwitch() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        benSends("Hi Ada", 1);
        benSends("Lunch at noon?", 2);
        waitFor(() -> "2".equals(badge(home)));

        // his chat, selected by a long press, is muted with the selection's mute button
        ChatActivityTest.press(ChatActivityTest.chatRow(home, ben.user.id), 1000);
        Screens.tap(ReflectionHelpers.<View>getField(home, "muteMenuItem"));
        waitFor(() -> MessagesController.getInstance(0).isDialogMuted(ben.user.id) && "".equals(badge(home)));

        tapSwitch(home.getParentLayout(), LocaleController.getString("IncludeMutedChatsInBadge", R.string.IncludeMutedChatsInBadge));
        waitFor(() -> "2".equals(badge(home)));
    }

    @Test
    public void statusClosesNotificationsUntilItsSwitchIsOff() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        ActionBarLayout layout = home.getParentLayout();
        // Ada picks a status the server offers, from Mine's status line
        MineFragment mine = LaunchActivityTest.openMine(layout);
        String statusLine = LocaleController.getString("Status", R.string.Status);
        waitFor(() -> MessagesController.getInstance(0).getUserFull() != null && Screens.texts(mine.getFragmentView()).contains(statusLine));
        Screens.tap(mine.getFragmentView(), view -> view == Screens.withText(mine.getFragmentView(), statusLine));
        waitFor(() -> layout.getLastFragment() instanceof StatesListActivity && Screens.texts(layout.getLastFragment().getFragmentView()).contains("In a meeting"));
        BaseFragment states = layout.getLastFragment();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.tap(states.getFragmentView(), view -> view instanceof TextView && ((TextView) view).getText().toString().startsWith("In a meeting"));
        Screens.tap(Screens.withText(states.getActionBar(), LocaleController.getString("Completed", R.string.Completed)));
        waitFor(() -> layout.getLastFragment() == mine && UserConfig.getInstance(0).hasPersonlizedStatus());
        mine.finishFragment(false);

        // Ben's text notifies nothing while she shows it
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        benSends("Hi Ada", 1);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, Shadows.shadowOf(manager).getAllNotifications().size());

        // with the switch off, his next one does
        tapSwitch(layout, LocaleController.getString("CloseNotifyWithPersonalizedStatus", R.string.CloseNotifyWithPersonalizedStatus));
        benSends("Lunch at noon?", 2);
        waitFor(() -> Shadows.shadowOf(manager).getAllNotifications().size() == 1);
        assertTrue(Shadows.shadowOf(manager).getAllNotifications().get(0).extras.getCharSequence("android.text").toString().contains("Lunch"));
        // the status cleared, here and on the server
        MessagesController.getInstance(0).applyUserStatus(null, null, false, null);
        MessagesController.getInstance(0).getUser(ada.user.id).status = null;
    }
}
