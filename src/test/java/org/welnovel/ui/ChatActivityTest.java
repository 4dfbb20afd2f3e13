package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.text.StaticLayout;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.NumberPicker;
import android.widget.TextView;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import kotlin.Unit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.ContactsController;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.AlertDialog;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.BotSquare.BotSquareActivity;
import org.welnovel.ui.CallLog.CallLogNewVersionActivity;
import org.welnovel.ui.Cells.ChatMessageCell;
import org.welnovel.ui.Cells.DialogCell;
import org.welnovel.ui.Cells.WallpaperCell;
import org.welnovel.ui.bottombar.BottomBar;
import org.welnovel.ui.main.ChatView;
import org.welnovel.ui.main.DiscoveryView;
import org.welnovel.ui.moment.db.dbmodel.MomentDM;
import org.welnovel.ui.moment.ui.ContactsMomentsTest;
import org.welnovel.ui.moment.ui.MomentsActivity;
import org.welnovel.ui.moment.ui.MomentsTest;
import org.welnovel.ui.moment.view.swiperefresh.SwipeRefreshLayout;
import org.welnovel.ui.myviews.DotCounterView;
import org.welnovel.ui.myviews.MainViewPager;
import org.welnovel.ui.ptactivities.InnerBrowseActivity;
import org.welnovel.ui.ptactivities.MainActivity_V2;
import org.welnovel.ui.ptactivities.MineFragment;

import server.Host;
import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.MomentsServer;
import server.Screens;
import server.ServerTest;

/**
 * A chat opened from the chats list shows its history in ChatMessageCells; texts typed and sent
 * reach the server and show in the order sent, a blank one is not sent. A text sent to a group
 * reaches its members and its history; one sent to a user who signed out waits for her, not for who
 * signs in on her phone next, who finds none of her chats, request marks, moments or notices there,
 * and she reads it in her chat beside the older ones when she signs in again. Send by Enter, the
 * text size and the wallpaper picked in the chat settings change the chat; the Dark theme picked
 * there makes the screens read light on dark until Light is picked, the login's too once the user signs out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ChatActivityTest extends ServerTest {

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

    /**
     * Runs the main looper, its clock moving, (and lets the connection's threads answer) until the
     * condition holds, for at most thirty seconds (a loaded machine is slow).
     */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 30_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        assertTrue(condition.getAsBoolean());
    }

    /**
     * A note to self opens the session at the stand-in server; the account signs in as the user the
     * server made for it, and the launcher starts with the home screen, its chats list loaded.
     */
    public static MainActivity_V2 startSignedIn(MessengerServer server) throws InterruptedException {
        CountDownLatch opened = new CountDownLatch(1);
        TLRPC.SendMessageRequest first = new TLRPC.SendMessageRequest();
        first.peer = new TLRPC.TL_inputPeerSelf();
        first.message = "first";
        first.random_id = 1;
        ConnectionsManager.getInstance(0).sendRequest(first, (response, error) -> opened.countDown());
        assertTrue(opened.await(10, TimeUnit.SECONDS));
        TLRPC.TL_user user = new TLRPC.TL_user();
        user.id = server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        user.first_name = "Me";
        // as a sign-in does (SearchFragment.completeSignIn): the app's start puts its user only once per process
        MessagesController.getInstance(0).putUser(user, false);
        UserConfig.getInstance(0).setCurrentUser(user);
        UserConfig.getInstance(0).saveConfig(true);
        UserConfig.selectedAccount = 0;
        // the server's configuration is the app's before waitFor moves the clock past the home screen's delayed loads
        Screens.await(NotificationCenter.getConfig, () -> MessagesController.getInstance(0).loadGlobalSettings());
        LaunchActivity activity = Screens.launch();
        MainActivity_V2 home = (MainActivity_V2) activity.getActionBarLayout().fragmentsStack.get(0);
        // the start's own load (or one an earlier test left running) ends first: a load asked for meanwhile is dropped
        waitFor(ChatActivityTest::dialogsLoaded);
        MessagesController.getInstance(0).loadDialogs(0, 100, false);
        // the dialogs of earlier tests' servers stay in the controller, their users under the same ids: this load's answer is waited for
        waitFor(() -> dialogsLoaded() && MessagesController.getInstance(0).dialogs_dict.containsKey((long) user.id));
        return home;
    }

    /**
     * Whether no load of the account's dialogs is running. The app's singletons outlive a test, but the main looper's
     * queue does not: a test must not end with a load whose answer is still to be applied there, or every later load
     * of the run is dropped.
     */
    public static boolean dialogsLoaded() {
        return !ReflectionHelpers.<Boolean>getField(MessagesController.getInstance(0), "loadingDialogs");
    }

    /** The row of the signed-in user's own chat in the chats list shown on the home screen. */
    public static View selfChatRow(MainActivity_V2 home) throws InterruptedException {
        return chatRow(home, UserConfig.getInstance(UserConfig.selectedAccount).getClientUserId());
    }

    /** The row of the dialog in the chats list shown on the home screen (chats of earlier tests may stand beside it). */
    public static View chatRow(MainActivity_V2 home, long dialogId) throws InterruptedException {
        MainViewPager pager = home.getFragmentView().findViewById(R.id.viewPager);
        ViewGroup[] list = new ViewGroup[1];
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i) instanceof ChatView) {
                list[0] = (ViewGroup) ((ChatView) pager.getChildAt(i)).getChildAt(0);
            }
        }
        View[] row = new View[1];
        waitFor(() -> {
            for (int i = 0; i < list[0].getChildCount() && row[0] == null; i++) {
                View child = list[0].getChildAt(i);
                row[0] = child instanceof DialogCell && ((DialogCell) child).getDialogId() == dialogId ? child : null;
            }
            return row[0] != null;
        });
        return row[0];
    }

    /** A finger put down on the view and lifted after holdMillis. */
    public static void press(View view, long holdMillis) {
        View list = (View) view.getParent();
        float x = view.getLeft() + view.getWidth() / 2f;
        float y = view.getTop() + view.getHeight() / 2f;
        long time = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(holdMillis));
        list.dispatchTouchEvent(MotionEvent.obtain(time, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /** The texts of the chat's messages shown, "(sending)" after those not sent yet. */
    public static ArrayList<String> shown(ChatActivity chat) {
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < chat.chatListView.getChildCount(); i++) {
            MessageObject message = ((ChatMessageCell) chat.chatListView.getChildAt(i)).getMessageObject();
            texts.add(message.messageOwner.message + (message.getId() > 0 ? "" : "(sending)"));
        }
        return texts;
    }

    /**
     * Opens the chat's attach panel with the input bar's attach button; returns the texts of the
     * chat's screen, the panel's buttons among them.
     */
    public static String openAttachPanel(ChatActivity chat) {
        Screens.tap(chat.getFragmentView(), view -> view instanceof ImageView && ((ImageView) view).getDrawable() != null
                && Shadows.shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId() == R.drawable.attach_audio);
        return Screens.texts(chat.getFragmentView());
    }

    /** Taps the attach panel's button of this title on its label, where the panel shows it. */
    public static void pressAttachButton(ChatActivity chat, String title) {
        openAttachPanel(chat);
        Screens.tap(chat.getFragmentView(), view -> view instanceof TextView && title.contentEquals(((TextView) view).getText()));
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void groupMessageReachesTheMembersAndTheGroupsHistory() throws Exception {
        MessengerServer.Session ben = Screens.adaAndBen(server)[1];
        // Ben is online (his contacts load), so the message reaches him
        ConnectionsManager.getInstance(1).resumeNetwork();
        ContactsController.getInstance(1).loadContacts(false);
        waitFor(() -> !ContactsController.getInstance(1).contacts.isEmpty());
        MainActivity_V2 home = startSignedIn(server);
        MessagesController controller = MessagesController.getInstance(0);
        ArrayList<Integer> members = new ArrayList<>();
        members.add(ben.user.id);
        int chatId = (int) Screens.await(NotificationCenter.chatDidCreated,
                () -> controller.createChat("Book club", members, new ArrayList<>(), null, 5, null, new ArrayList<>(), null, 0))[0];
        controller.reloadDialogs();
        waitFor(ChatActivityTest::dialogsLoaded);
        press(chatRow(home, -chatId), 50);
        ChatActivity chat = (ChatActivity) home.getParentLayout().getLastFragment();

        send(chat, "Chapter one tonight");
        waitFor(() -> shown(chat).toString().equals("[Chapter one tonight]"));
        // Ben's app gets it pushed, and the group's history on the server answers it
        waitFor(() -> MessagesController.getInstance(1).dialogMessage.containsKey((long) -chatId));
        assertEquals("Chapter one tonight", MessagesController.getInstance(1).dialogMessage.get((long) -chatId).messageOwner.message);
        ArrayList<?> history = (ArrayList<?>) Screens.await(NotificationCenter.messagesDidLoad,
                () -> controller.loadMessages(-chatId, 20, 0, 0, false, 0, chat.getClassGuid(), 0, 0, true, 0))[2];
        assertEquals("Chapter one tonight", ((MessageObject) history.get(0)).messageOwner.message);
    }

    /** The user as a request names him. */
    private static TLRPC.InputUser inputUser(int userId) {
        TLRPC.TL_inputUser user = new TLRPC.TL_inputUser();
        user.user_id = userId;
        return user;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void textToAUserWhoSignedOutWaitsForHerNotTheNextUserOfHerPhone() throws Exception {
        MomentsServer moments = new MomentsServer(0, server);
        Loopback.pointAt(moments);
        Host.prepare();
        try {
            // Carl, on the second account; Bob signs up on the phone, and Carl asks to add him
            LaunchActivity phone = SearchFragmentTest.signUpBesideTheSecondAccount(server, "Carl", "5550007712", "Bob");
            SearchFragmentTest.start(phone);
            int bob = UserConfig.getInstance(0).getClientUserId();
            int carl = UserConfig.getInstance(1).clientUserIdOf();
            ConnectionsManager.getInstance(1).resumeNetwork();
            ContactsController.getInstance(1).requestAddContact(inputUser(bob), false);
            waitFor(() -> server.contacts.requestsTo(bob).contains(carl));
            // the phone loads his moments
            MomentsTest.feed(ContactsMomentsTest.actAs(0));

            // Bob signs out and Ann signs up on the phone; Carl's text notifies her
            SearchFragmentTest.signInAs(phone, server, "5550007711", "Ann");
            int ann = UserConfig.getInstance(0).getClientUserId();
            waitFor(ChatActivityTest::dialogsLoaded);
            NotificationManager notifications = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
            SendMessagesHelper.getInstance(1).sendMessage("Are you home?", ann, null, null, true, null, null, null);
            waitFor(() -> Shadows.shadowOf(notifications).getAllNotifications().size() == 1);
            // Carl asks to add her: she reads his request in New friends and adds him
            ContactsController.getInstance(1).requestAddContact(inputUser(ann), false);
            waitFor(() -> server.contacts.requestsTo(ann).contains(carl));
            View home = phone.getActionBarLayout().fragmentsStack.get(0).getFragmentView();
            Screens.tap(((BottomBar) home.findViewById(R.id.bottomBarLayout)).getContactsTab());
            Screens.texts(home);
            Screens.tap(Screens.withText(home, LocaleController.getString("NewFriends", R.string.NewFriends)));
            BaseFragment friends = phone.getActionBarLayout().getLastFragment();
            waitFor(() -> Screens.texts(friends.getFragmentView()).contains("Carl"));
            Screens.tap(Screens.withText(friends.getFragmentView(), LocaleController.getString("Add", R.string.Add)));
            waitFor(() -> server.contacts.isContact(ann, carl));
            friends.finishFragment(false);
            // she posts a moment and Carl likes it: her discovery tab's badge shows the notice
            ContactsMomentsTest.post(ContactsMomentsTest.actAs(0), "Ann at the lake");
            MomentsProtoController carls = ContactsMomentsTest.actAs(1);
            MomentDM annsMoment = MomentsTest.feed(carls).get(0);
            MomentsTest.await(liked -> carls.vote(annsMoment, 1, c -> Unit.INSTANCE, c -> { liked.accept(c); return Unit.INSTANCE; }, e -> { throw new AssertionError(e); }, false));
            ContactsMomentsTest.actAs(0);
            Screens.await(NotificationCenter.momentUnreadMessageCount, () -> MessagesController.getInstance(0).loadMomentConfig());
            View momentsBadge = home.findViewById(R.id.unReadCount_moment);
            waitFor(() -> momentsBadge.getVisibility() == View.VISIBLE);

            // she signs out, which takes her notification away, and Bob signs in on the phone: his chats list has no row
            // of Carl's, his contacts tab counts his own request, and neither his discovery tab nor his feed shows her
            // moment or its notice
            SearchFragmentTest.signInAs(phone, server, "5550007712", "Bob");
            assertEquals(0, Shadows.shadowOf(notifications).getAllNotifications().size());
            View bobs = phone.getActionBarLayout().fragmentsStack.get(0).getFragmentView();
            DotCounterView requests = bobs.findViewById(R.id.unReadCount);
            waitFor(() -> requests.getVisibility() == View.VISIBLE && "1".equals(ReflectionHelpers.getField(requests, "text")));
            waitFor(ChatActivityTest::dialogsLoaded);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(null, Screens.find(bobs, view -> view instanceof DialogCell && ((DialogCell) view).getDialogId() == carl));
            assertEquals(View.GONE, bobs.findViewById(R.id.unReadCount_moment).getVisibility());
            DiscoveryRowsTest.saveScreen(bobs, new File("target/next-user-home.png"));
            MomentsActivity bobsFeed = MomentsTest.openFeed(phone.getActionBarLayout());
            SwipeRefreshLayout refreshing = bobsFeed.getFragmentView().findViewById(R.id.swipeToLoadLayout);
            waitFor(() -> !refreshing.isRefreshing());
            String shown = Screens.texts(bobsFeed.getFragmentView());
            DiscoveryRowsTest.saveScreen(bobsFeed.getFragmentView(), new File("target/next-user-feed.png"));
            assertFalse(shown, shown.contains("Ann at the lake") || shown.contains("1 new messages"));
            bobsFeed.finishFragment(false);

            // Carl writes to her again: once his app has the answer (sent after what went to her phone), Bob's chats list does not show it
            SendMessagesHelper.getInstance(1).sendMessage("Dinner at eight?", ann, null, null, true, null, null, null);
            waitFor(() -> MessagesController.getInstance(1).dialogMessage.containsKey((long) ann) && MessagesController.getInstance(1).dialogMessage.get((long) ann).getId() > 0
                    && "Dinner at eight?".equals(MessagesController.getInstance(1).dialogMessage.get((long) ann).messageOwner.message));
            Thread.sleep(500);
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(Screens.texts(bobs).contains("Dinner at eight?"));
            // Carl's chats list names her
            UserConfig.selectedAccount = 1;
            try {
                View carlsList = Screens.launch().getActionBarLayout().fragmentsStack.get(0).getFragmentView();
                waitFor(() -> Screens.find(carlsList, view -> view instanceof DialogCell && ((DialogCell) view).getDialogId() == ann && Screens.withText(view, "Ann") != null) != null);
            } finally {
                UserConfig.selectedAccount = 0;
            }

            // Ann signs in again: her chats list shows it, the chat every text of Carl's, and her discovery tab her notice
            SearchFragmentTest.signInAs(phone, server, "5550007711", "Ann");
            MainActivity_V2 anns = (MainActivity_V2) phone.getActionBarLayout().fragmentsStack.get(0);
            waitFor(() -> Screens.texts(anns.getFragmentView()).contains("Carl\n") && Screens.texts(anns.getFragmentView()).contains("Dinner at eight?"));
            press(chatRow(anns, carl), 50);
            ChatActivity chat = (ChatActivity) phone.getActionBarLayout().getLastFragment();
            waitFor(() -> shown(chat).toString().equals("[Are you home?, Dinner at eight?]"));
            DiscoveryRowsTest.saveScreen(chat.getFragmentView(), new File("target/signed-in-again-chat.png"));
            waitFor(() -> anns.getFragmentView().findViewById(R.id.unReadCount_moment).getVisibility() == View.VISIBLE);
        } finally {
            moments.close();
        }
    }

    /** The chat settings' row of this title, tapped on the screen opened over the home screen (as Mine's chat settings row opens it). */
    private static ChatSettingsFragment tapChatSetting(MainActivity_V2 home, String title) {
        ChatSettingsFragment settings = new ChatSettingsFragment();
        assertTrue(home.presentFragment(settings));
        Screens.texts(settings.getFragmentView());
        Screens.tapRow(Screens.withText(settings.getFragmentView(), title));
        return settings;
    }

    /** The own chat, opened from the chats list once the screens over the home screen are closed. */
    public static ChatActivity ownChat(MainActivity_V2 home) throws InterruptedException {
        while (home.getParentLayout().getLastFragment() != home) {
            home.getParentLayout().getLastFragment().finishFragment(false);
        }
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        press(selfChatRow(home), 50);
        ChatActivity chat = (ChatActivity) home.getParentLayout().getLastFragment();
        waitFor(() -> shown(chat).contains("first"));
        return chat;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void enterSendsWithSendByEnterOn() throws Exception {
        MainActivity_V2 home = startSignedIn(server);
        tapChatSetting(home, LocaleController.getString("SendByEnter", R.string.SendByEnter));
        ChatActivity chat = ownChat(home);
        EditText field = (EditText) Screens.find(chat.getFragmentView(), view -> view instanceof EditText);
        field.setText("Sent by Enter");
        field.requestFocus();
        chat.getParentActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        chat.getParentActivity().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        GlobalConfig.INSTANCE.setSendByEnter(false);
        waitFor(() -> shown(chat).contains("Sent by Enter"));
        int selfId = server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        assertEquals("[first, Sent by Enter]", server.messages.textsOf(selfId).toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void chatDrawsTheTextSizePickedInTheChatSettings() throws Exception {
        MainActivity_V2 home = startSignedIn(server);
        tapChatSetting(home, LocaleController.getString("TextSize", R.string.TextSize));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) Screens.find(dialog.getWindow().getDecorView(), view -> view instanceof NumberPicker)).setValue(24);
        Screens.tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE));

        StaticLayout text = ReflectionHelpers.getField(ownChat(home).chatListView.getChildAt(0), "textLayout");
        MessagesController.getInstance(0).setFontSize(16);
        assertEquals(AndroidUtilities.dp(24), text.getPaint().getTextSize(), 0);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void chatShowsTheWallpaperPickedInTheChatSettings() throws Exception {
        MainActivity_V2 home = startSignedIn(server);
        // the chat background screen has its wallpapers before the finger meets a picture there: those the device
        // keeps, then the server's (the connection answers in order: in once a request sent after it is answered);
        // each answer lays the screen's list out anew
        Screens.await(NotificationCenter.wallpapersDidLoad, () -> tapChatSetting(home, LocaleController.getString("ChatBackground", R.string.ChatBackground)));
        CountDownLatch after = new CountDownLatch(1);
        ConnectionsManager.getInstance(0).sendRequest(new TLRPC.TLGetWallpapers(), (response, error) -> after.countDown());
        waitFor(() -> after.getCount() == 0);
        Screens.tap(home.getParentLayout().getLastFragment().getFragmentView(),
                view -> view.getParent() instanceof WallpaperCell && ((ImageView) view).getDrawable() instanceof BitmapDrawable);

        ChatActivity chat = ownChat(home);
        DiscoveryRowsTest.saveScreen(chat.getFragmentView(), new File("target/chat-wallpaper.png"));
        Drawable background = chat.getFragmentView().getBackground();
        GlobalConfig.INSTANCE.setSelectedBackground(1000001);
        Theme.reloadWallpaper();
        assertEquals(BitmapFactory.decodeFile(new File(ApplicationLoader.getFilesDirFixed(), "wallpaper.jpg").getPath()).getWidth(),
                ((BitmapDrawable) background).getBitmap().getWidth());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void chatFromTheListShowsHistoryAndSentTextsInOrder() throws Exception {
        ChatActivity chat = selfChat(server);

        View input = ((ViewGroup) chat.getFragmentView()).getChildAt(2);
        for (String text : new String[]{"reply one", "   ", "reply two"}) {
            ((EditText) Screens.find(input, view -> view instanceof EditText)).setText(text);
            Screens.tap(input, view -> view instanceof TextView && "Send".contentEquals(((TextView) view).getText()));
        }
        waitFor(() -> shown(chat).size() == 3 && !shown(chat).toString().contains("(sending)"));
        assertEquals("[first, reply one, reply two]", shown(chat).toString());
        int selfId = server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id;
        assertEquals("[first, reply one, reply two]", server.messages.textsOf(selfId).toString());
    }

    /** The chat of the signed-in user's own notes, opened from the chats list of the app's start. */
    public static ChatActivity selfChat(MessengerServer server) throws InterruptedException {
        return ownChat(startSignedIn(server));
    }

    /** The account's storage outlives the test: the user's own chat (the cloud disk) is emptied for the next one. */
    public static void emptySelfChat(MessengerServer server) throws InterruptedException {
        MessagesController.getInstance(0).deleteDialog(server.getSession(ConnectionsManager.getInstance(0).getAuthKeyId()).user.id, 0);
        CountDownLatch deleted = new CountDownLatch(1);
        MessagesStorage.getInstance(0).getStorageQueue().postRunnable(deleted::countDown);
        waitFor(() -> deleted.getCount() == 0);
    }

    /** Types the text in the chat's input bar and taps Send; waits until the chat shows it. */
    public static void send(ChatActivity chat, String text) throws InterruptedException {
        ((EditText) Screens.find(chat.getFragmentView(), view -> view instanceof EditText)).setText(text);
        Screens.tap(chat.getFragmentView(), view -> view instanceof TextView && "Send".contentEquals(((TextView) view).getText()));
        waitFor(() -> shown(chat).contains(text));
    }

    /** The shown cell of the message with this text. */
    private static ChatMessageCell cellOf(ChatActivity chat, String text) {
        return (ChatMessageCell) Screens.find(chat.chatListView, view -> view instanceof ChatMessageCell
                && text.equals(((ChatMessageCell) view).getMessageObject().messageOwner.message));
    }

    /** The area of the cell's bubble inside it, clear of its round corners. */
    private static Rect bubble(ChatMessageCell cell) {
        Rect bubble = new Rect(cell.getBubbleX(), 0, cell.getBubbleX() + cell.backgroundWidth, cell.getHeight());
        bubble.inset(AndroidUtilities.dp(6), AndroidUtilities.dp(10));
        return bubble;
    }

    /**
     * The luminance of the text and of the background the screen draws over this area of the view: the background's
     * colour is the one most pixels have, the text's the one least like it.
     */
    private static float[] textOnBackground(View view, Rect area) {
        HashMap<Integer, Integer> counts = new HashMap<>();
        int[] pixels = Screens.pixels(view.getRootView(), view, area);
        for (int pixel : pixels) {
            counts.merge(pixel, 1, Integer::sum);
        }
        float background = Color.luminance(Collections.max(counts.entrySet(), Map.Entry.comparingByValue()).getKey());
        float text = background;
        for (int pixel : pixels) {
            text = Math.abs(Color.luminance(pixel) - background) > Math.abs(text - background) ? Color.luminance(pixel) : text;
        }
        return new float[]{text, background};
    }

    /** The luminance of the text the label shows (its lines, not its icon) and of the background under it. */
    private static float[] textOnBackground(TextView label) {
        return textOnBackground(label, new Rect(0, label.getTotalPaddingTop(), label.getWidth(), label.getHeight() - label.getTotalPaddingBottom()));
    }

    /** Light text on a dark background, or (dark false) dark text on a light one. */
    private static void assertReads(boolean dark, float[] textOnBackground) {
        float text = textOnBackground[0], background = textOnBackground[1];
        assertTrue(text + " on " + background, dark ? text > 0.6f && background < 0.05f : text < 0.1f && background > 0.7f);
    }

    /**
     * Text (such as a grey, a blue or a red) lighter than a dark background by this ratio: the 4.5:1 that text needs to
     * read, or the 3:1 of the login's tips and hints (their grey, #777777, reads 3.8:1).
     */
    private static void assertReadsOnDark(float[] textOnBackground, float ratio) {
        float text = textOnBackground[0], background = textOnBackground[1];
        assertTrue(text + " on " + background, background < 0.05f && (text + 0.05f) / (background + 0.05f) >= ratio);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void messageTextIsDarkOnALightBubble() throws Exception {
        ChatActivity chat = selfChat(server);
        ChatMessageCell cell = cellOf(chat, "first");
        assertReads(false, textOnBackground(cell, bubble(cell)));
    }

    /** The chat settings, opened by Mine's Chat settings row on Mine opened from the home screen. */
    private static View chatSettings(ActionBarLayout layout) throws Exception {
        MineFragment mine = LaunchActivityTest.openMine(layout);
        Screens.tapRow(Screens.scrolledTo(mine.getFragmentView(), LocaleController.getString("SettingChatSetting", R.string.SettingChatSetting)));
        waitFor(() -> layout.getLastFragment() instanceof ChatSettingsFragment && !layout.isTransitioning());
        return layout.getLastFragment().getFragmentView();
    }

    /** The theme row of this name tapped in the chat settings, which go back to Mine. */
    private static void pickTheme(ActionBarLayout layout, View settings, String theme) throws Exception {
        Screens.tapRow(Screens.scrolledTo(settings, theme));
        waitFor(() -> layout.getLastFragment() instanceof MineFragment && !layout.isTransitioning());
    }

    /** Mine's Album label, where Mine shows it after a theme was picked, and Mine's screenshot. */
    private static TextView minesAlbum(ActionBarLayout layout, File screenshot) throws Exception {
        View mine = layout.getLastFragment().getFragmentView();
        String album = LocaleController.getString("Album", R.string.Album);
        waitFor(() -> Screens.withText(mine, album) != null && Screens.withText(mine, album).isShown());
        TextView label = (TextView) Screens.withText(mine, album);
        DiscoveryRowsTest.saveScreen(mine, screenshot);
        return label;
    }

    /**
     * Recent calls, opened by Mine's row, reads No calls yet light on its dark page once its calls came, with its
     * screenshot; back to Mine.
     */
    private static void assertCallsReadOnDark(ActionBarLayout layout, File screenshot) throws Exception {
        Screens.tapRow(Screens.scrolledTo(layout.getLastFragment().getFragmentView(), LocaleController.getString("RecentCalls", R.string.RecentCalls)));
        waitFor(() -> layout.getLastFragment() instanceof CallLogNewVersionActivity && !layout.isTransitioning());
        BaseFragment calls = layout.getLastFragment();
        String none = LocaleController.getString("NoCallLog", R.string.NoCallLog);
        waitFor(() -> Screens.withText(calls.getFragmentView(), none) != null);
        DiscoveryRowsTest.saveScreen(calls.getFragmentView(), screenshot);
        assertReadsOnDark(textOnBackground((TextView) Screens.withText(calls.getFragmentView(), none)), 4.5f);
        calls.finishFragment(false);
        waitFor(() -> layout.getLastFragment() instanceof MineFragment);
    }

    /**
     * Discover, tapped in the home screen's bottom bar, reads its Moments label and its game live row's More live games
     * light on dark (or dark on light), with its screenshot, and in the dark its Bot store the server's bot's heat count
     * (grey, which reads on dark only); the Chats tab is tapped again.
     */
    private static void assertDiscoverReads(boolean dark, MainActivity_V2 home, File screenshot) throws Exception {
        View view = home.getFragmentView();
        BottomBar bottomBar = view.findViewById(R.id.bottomBarLayout);
        Screens.tap(bottomBar.getDiscoveryTab());
        String more = LocaleController.getString("moreGameLive", R.string.moreGameLive);
        View[] tab = new View[1];
        int[] at = new int[2];
        // the pager's turn to the tab over, and the game live row's answer come
        waitFor(() -> {
            tab[0] = Screens.find(view, found -> found instanceof DiscoveryView);
            if (tab[0] != null) {
                tab[0].getLocationOnScreen(at);
            }
            return tab[0] != null && at[0] == 0 && tab[0].isShown() && Screens.withText(tab[0], more) != null;
        });
        View discovery = tab[0];
        TextView moments = discovery.findViewById(R.id.line_moments).findViewById(R.id.textName);
        assertEquals(LocaleController.getString("Moments", R.string.Moments), moments.getText().toString());
        DiscoveryRowsTest.saveScreen(discovery, screenshot);
        assertReads(dark, textOnBackground(moments));
        assertReads(dark, textOnBackground((TextView) Screens.withText(discovery, more)));
        if (dark) {
            ActionBarLayout layout = home.getParentLayout();
            Screens.tapRow(Screens.scrolledTo(discovery, LocaleController.getString("RobotMall", R.string.RobotMall)));
            waitFor(() -> layout.getLastFragment() instanceof BotSquareActivity && !layout.isTransitioning());
            View bots = layout.getLastFragment().getFragmentView();
            waitFor(() -> Screens.find(bots, found -> found.getId() == R.id.tv_heat && found.isShown()) != null);
            DiscoveryRowsTest.saveScreen(bots, new File("target/dark-bots.png"));
            assertReadsOnDark(textOnBackground((TextView) Screens.find(bots, found -> found.getId() == R.id.tv_heat)), 4.5f);
            layout.getLastFragment().finishFragment(false);
            waitFor(() -> layout.getLastFragment() == home);
        }
        Screens.tap(bottomBar.getChatTab());
        waitFor(() -> {
            discovery.getLocationOnScreen(at);
            return Math.abs(at[0]) >= view.getWidth();
        });
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void darkThemePickedInTheChatSettingsReadsLightOnDarkUntilLightIsPicked() throws Exception {
        server.session(ConnectionsManager.getInstance(1).getAuthKeyId()).user.first_name = "Ben";
        MessengerServer.Session[] users = Screens.adaAndBen(server);
        MessengerServer.Session ada = users[0], ben = users[1];
        server.bots.addBot("WeatherBot", "Forecasts", true);
        MainActivity_V2 home = startSignedIn(server);
        ConnectionsManager.getInstance(1).resumeNetwork();
        SendMessagesHelper.getInstance(1).sendMessage("Hi Ada", ada.user.id, null, null, true, null, null, null);
        chatRow(home, ben.user.id);
        ActionBarLayout layout = home.getParentLayout();
        try {
            // Dark: Mine with its Recent calls, the chats list, Discover with its Bot store, the chat with Ben and the chat
            // settings read light text on dark backgrounds
            pickTheme(layout, chatSettings(layout), "Dark");
            assertReads(true, textOnBackground(minesAlbum(layout, new File("target/dark-mine.png"))));
            assertCallsReadOnDark(layout, new File("target/dark-calls.png"));
            Screens.tap(Screens.withText(layout.getLastFragment().getFragmentView(), LocaleController.getString("Close", R.string.Close)));
            waitFor(() -> layout.getLastFragment() == home && !layout.isTransitioning());
            View row = chatRow(home, ben.user.id);
            assertReads(true, textOnBackground((TextView) Screens.withText(row, "Ben")));
            DiscoveryRowsTest.saveScreen(row, new File("target/dark-chats.png"));
            assertDiscoverReads(true, home, new File("target/dark-discover.png"));
            press(row, 50);
            ChatActivity chat = (ChatActivity) layout.getLastFragment();
            waitFor(() -> shown(chat).contains("Hi Ada"));
            ChatMessageCell cell = cellOf(chat, "Hi Ada");
            assertReads(true, textOnBackground(cell, bubble(cell)));
            DiscoveryRowsTest.saveScreen(chat.getFragmentView(), new File("target/dark-chat.png"));
            chat.finishFragment(false);
            View settings = chatSettings(layout);
            assertReads(true, textOnBackground((TextView) Screens.scrolledTo(settings, "Dark")));
            DiscoveryRowsTest.saveScreen(settings, new File("target/dark-settings.png"));

            // Light brings the light colours back
            pickTheme(layout, settings, "Default");
            assertReads(false, textOnBackground(minesAlbum(layout, new File("target/light-mine.png"))));
            Screens.tap(Screens.withText(layout.getLastFragment().getFragmentView(), LocaleController.getString("Close", R.string.Close)));
            waitFor(() -> layout.getLastFragment() == home && !layout.isTransitioning());
            assertReads(false, textOnBackground((TextView) Screens.withText(chatRow(home, ben.user.id), "Ben")));
            assertDiscoverReads(false, home, new File("target/light-discover.png"));
        } finally {
            Theme.applyTheme(Theme.themes.get(0));
            emptySelfChat(server);
            Screens.deleteChat(server, ada, ben);
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void darkThemeKeepsTheLoginCodeAndNameStepsReadableOnceSignedOut() throws Exception {
        MainActivity_V2 home = startSignedIn(server);
        LaunchActivity activity = (LaunchActivity) home.getParentActivity();
        try {
            // Dark picked, the user signs out: a new number's code step reads its tips and its countdown light on dark
            pickTheme(home.getParentLayout(), chatSettings(home.getParentLayout()), "Dark");
            SearchFragmentTest.signOut(activity);
            String code = SearchFragmentTest.requestCode(activity, server, "5550009101");
            View step = activity.getCurrentFragment().getFragmentView();
            DiscoveryRowsTest.saveScreen(step, new File("target/dark-login-code.png"));
            for (int id : new int[]{R.id.tv_email_tip, R.id.tv_code_tip, R.id.tv_send_code}) {
                assertReadsOnDark(textOnBackground((TextView) SearchFragmentTest.shown(step, id)), 3);
            }
            // and the name step its hints
            SearchFragmentTest.type(activity, R.id.edit_email_code, code);
            waitFor(() -> SearchFragmentTest.shown(step, R.id.etFirstName) != null);
            DiscoveryRowsTest.saveScreen(step, new File("target/dark-login-names.png"));
            assertReadsOnDark(textOnBackground((TextView) SearchFragmentTest.shown(step, R.id.etFirstName)), 3);
        } finally {
            Theme.applyTheme(Theme.themes.get(0));
        }
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void linkInAMessageOpensInTheAppsBrowser() throws Exception {
        ChatActivity chat = selfChat(server);
        String link = http.getUrl() + "/page";
        send(chat, link);

        // a finger on the bubble's text, which is all link
        LaunchActivity activity = (LaunchActivity) chat.getParentActivity();
        Shadows.shadowOf(activity).clearNextStartedActivities();
        ChatMessageCell cell = cellOf(chat, link);
        Screens.tapAt(chat.chatListView, cell.getLeft() + cell.getBubbleX() + cell.backgroundWidth / 2f, cell.getTop() + cell.getHeight() / 3f);
        assertOpenedInTheAppsBrowser(activity, link);
        emptySelfChat(server);
    }

    /**
     * The link went to the app's launcher, which the system hands it to as it is on top; the launcher shows it in the
     * app's browser.
     */
    public static void assertOpenedInTheAppsBrowser(LaunchActivity activity, String link) {
        Intent opened = Shadows.shadowOf(activity).getNextStartedActivity();
        assertEquals(LaunchActivity.class.getName() + " " + link, opened.getComponent().getClassName() + " " + opened.getDataString());
        ReflectionHelpers.callInstanceMethod(activity, "onNewIntent", ReflectionHelpers.ClassParameter.from(Intent.class, opened));
        BaseFragment browser = activity.getActionBarLayout().getLastFragment();
        assertTrue(browser instanceof InnerBrowseActivity);
        WebView page = (WebView) Screens.find(browser.getFragmentView(), view -> view instanceof WebView);
        assertEquals(link, Shadows.shadowOf(page).getLastLoadedUrl());
    }
}
