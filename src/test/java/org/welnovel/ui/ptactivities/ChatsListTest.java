package org.welnovel.ui.ptactivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.texts;

import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;

import androidx.core.graphics.ColorUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.Cells.DialogCell;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.chat.GroupManageActivity;
import org.welnovel.ui.myviews.DotCounterView;

import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * A long press on a chat in the home screen's list selects it: pinned from the pin button (the pin
 * stays through the next dialogs load and a restart), cleared on the server. A group just made is
 * in the list; its info screen, opened from its chat, loads. A chat's row shows its last message,
 * received or sent, with its time and the count of those unread, which a start of the app loads from the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ChatsListTest extends ServerTest {

    private HttpServer http;

    @Before
    public void start() throws Exception {
        http = new HttpServer(0);
        Loopback.pointAt(server, http);
    }

    @After
    public void stopHttp() throws Exception {
        http.close();
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void chatPinnedFromTheLongPressMenuStaysPinnedAfterALoadAndARestart() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        ChatActivityTest.press(ChatActivityTest.selfChatRow(home), 1000);
        // the selected row is tinted, and its name can still be read on it
        View row = ChatActivityTest.selfChatRow(home);
        int name = ((TextView) Screens.find(row, view -> view instanceof TextView)).getCurrentTextColor();
        assertTrue(ColorUtils.calculateContrast(name, ColorUtils.compositeColors(((ColorDrawable) row.getBackground()).getColor(), Color.WHITE)) > 4.5);
        View pin = home.actionBarBuilder.getPinItem();
        assertEquals(View.VISIBLE, pin.getVisibility());

        ChatActivityTest.press(pin, 50);
        long selfId = server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        MessagesController controller = MessagesController.getInstance(0);
        ChatActivityTest.waitFor(() -> controller.dialogs_dict.get(selfId).pinned);
        // the server's dialogs, loaded again, keep the pin; so does a start of the app with no dialogs in memory
        controller.reloadDialogs();
        ChatActivityTest.waitFor(ChatActivityTest::dialogsLoaded);
        assertTrue(controller.dialogs_dict.get(selfId).pinned);
        synchronized (controller.allDialogs) {
            controller.allDialogs.clear();
            controller.dialogs_dict.clear();
        }
        Screens.launch();
        ChatActivityTest.waitFor(() -> ChatActivityTest.dialogsLoaded() && controller.dialogs_dict.containsKey(selfId));
        assertTrue(controller.dialogs_dict.get(selfId).pinned);
        controller.pinDialog(selfId, false, null, 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void clearedChatStaysClearedOnTheServer() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        ChatActivityTest.press(ChatActivityTest.selfChatRow(home), 1000);
        // the selection's more menu: Clear history, then the dialog's button
        ActionBarMenuItem more = home.actionBarBuilder.getMoreButton();
        Screens.tap(more);
        Screens.tap(Screens.withText(more.getPopupWindow().getContentView(), LocaleController.getString("ClearHistory", R.string.ClearHistory)));
        Screens.tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        int selfId = server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        ChatActivityTest.waitFor(() -> server.messages.textsOf(selfId).isEmpty());
        // the app clears its dialog as the server's answer comes, on the UI thread
        ChatActivityTest.waitFor(() -> MessagesController.getInstance(0).dialogs_dict.get((long) selfId) == null
                || MessagesController.getInstance(0).dialogs_dict.get((long) selfId).top_message == 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void groupJustMadeIsListedAndItsInfoLoads() throws Exception {
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        MessagesController controller = MessagesController.getInstance(0);
        int chatId = (int) Screens.await(NotificationCenter.chatDidCreated,
                () -> controller.createChat("Book club", new ArrayList<>(), new ArrayList<>(), null, 5, null, new ArrayList<>(), null, 0))[0];
        // the dialogs load again, as at each start of the home screen
        controller.reloadDialogs();
        ChatActivityTest.waitFor(ChatActivityTest::dialogsLoaded);
        ChatActivityTest.press(ChatActivityTest.chatRow(home, -chatId), 50);
        ChatActivity chat = (ChatActivity) home.getParentLayout().getLastFragment();

        // the chat's header opens the group's info; its permissions row reads the full info's default rights
        Screens.tap(chat.getActionBar());
        GroupManageActivity info = (GroupManageActivity) home.getParentLayout().getLastFragment();
        String allowed = LocaleController.getString("Message", R.string.Message) + "、";
        ChatActivityTest.waitFor(() -> texts(info.getFragmentView()).contains(allowed));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void chatsRowShowsTheLastMessageItsTimeAndTheUnreadCount() throws Exception {
        server.session(ConnectionsManager.getInstance(1).getAuthKeyId()).user.first_name = "Ben";
        MessengerServer.Session[] users = Screens.adaAndBen(server);
        MessengerServer.Session ada = users[0], ben = users[1];
        MainActivity_V2 home = ChatActivityTest.startSignedIn(server);
        ConnectionsManager.getInstance(1).resumeNetwork();
        SendMessagesHelper.getInstance(1).sendMessage("Hi Ada", ada.user.id, null, null, true, null, null, null);
        SendMessagesHelper.getInstance(1).sendMessage("Lunch at noon?", ada.user.id, null, null, true, null, null, null);

        // Ada's row of their chat: Ben's name and the time of his last text, under them the text and the two unread
        ChatActivityTest.waitFor(() -> server.messages.textsOf(ada.user.id).contains("Lunch at noon?"));
        String time = LocaleController.stringForMessageListDate(server.messages.search(ada.user.id, ben.user.id, 0, 1, message -> true).get(0).date);
        ChatActivityTest.waitFor(() -> ("Ben|" + time + "|Lunch at noon?|2|").equals(rowShows(home, ben.user.id)));
        View row = ChatActivityTest.chatRow(home, ben.user.id);
        View name = Screens.withText(row, "Ben"), text = Screens.withText(row, "Lunch at noon?");
        assertTrue(Screens.apart(name, text) && Screens.apart(name, Screens.withText(row, time))
                && Screens.apart(text, Screens.find(row, view -> view instanceof DotCounterView)));

        // a start of her app afresh, with only the dialogs it loads, counts them too
        MainActivity_V2 started = startAfresh();
        ChatActivityTest.waitFor(() -> ("Ben|" + time + "|Lunch at noon?|2|").equals(rowShows(started, ben.user.id)));

        // she opens the chat from the row and answers: the row shows her answer, nothing unread, also at the next start
        ChatActivityTest.press(ChatActivityTest.chatRow(started, ben.user.id), 50);
        ChatActivity chat = (ChatActivity) started.getParentLayout().getLastFragment();
        ChatActivityTest.send(chat, "reply one");
        ChatActivityTest.send(chat, "reply two");
        chat.finishFragment(false);
        ChatActivityTest.waitFor(() -> rowShows(started, ben.user.id).matches("Ben\\|.+\\|reply two\\|"));
        MainActivity_V2 again = startAfresh();
        ChatActivityTest.waitFor(() -> MessagesController.getInstance(0).dialogs_dict.get((long) ben.user.id).unread_count == 0
                && rowShows(again, ben.user.id).matches("Ben\\|.+\\|reply two\\|"));
        ChatActivityTest.emptySelfChat(server);
        Screens.deleteChat(server, ada, ben);
    }

    /** A start of Ada's app that holds no dialogs in memory, as after the app was closed. */
    private MainActivity_V2 startAfresh() throws InterruptedException {
        MessagesController controller = MessagesController.getInstance(0);
        synchronized (controller.allDialogs) {
            controller.allDialogs.clear();
            controller.dialogs_dict.clear();
        }
        return ChatActivityTest.startSignedIn(server);
    }

    /** The texts a chats row shows, in reading order, each followed by "|"; its unread count's among them while it shows. */
    private static String rowShows(MainActivity_V2 home, long dialogId) {
        View row = Screens.find(home.getFragmentView(), view -> view instanceof DialogCell && ((DialogCell) view).getDialogId() == dialogId);
        return row == null ? "" : shown(row);
    }

    private static String shown(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        } else if (view instanceof TextView) {
            return ((TextView) view).getText() + "|";
        } else if (view instanceof DotCounterView) {
            return ReflectionHelpers.getField(view, "text") + "|";
        }
        StringBuilder text = new StringBuilder();
        for (int a = 0; view instanceof ViewGroup && a < ((ViewGroup) view).getChildCount(); a++) {
            text.append(shown(((ViewGroup) view).getChildAt(a)));
        }
        return text.toString();
    }
}
