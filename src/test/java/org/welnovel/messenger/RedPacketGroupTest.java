package org.welnovel.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Screens.await;
import static server.Screens.waitFor;

import android.animation.Animator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.BaseFragment;
import org.welnovel.ui.ChatActivity;
import org.welnovel.ui.ChatActivityTest;
import org.welnovel.ui.ChatAttachViewTest;
import org.welnovel.ui.LaunchActivity;
import org.welnovel.ui.myviews.PasswordView;
import org.welnovel.ui.ptactivities.MainActivity_V2;
import org.welnovel.ui.ptactivities.RedRpmActivity;
import org.welnovel.ui.ptactivities.RpmDetailActivity;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.redpacket.RedpacketHistoryActivity;
import org.welnovel.ui.redpacket.RedpacketOpenDialog;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/**
 * A red packet of two shares sent from a group's attach panel with the pay password is opened by another member, whose
 * detail shows the share, and is in both users' histories; lucky shares under the coin's minimum are refused with the
 * minimum and its coin.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class RedPacketGroupTest extends ServerTest {

    public static PasswordView passwordView(View view) {
        for (int a = 0; view instanceof ViewGroup && !(view instanceof PasswordView) && a < ((ViewGroup) view).getChildCount(); a++) {
            PasswordView found = passwordView(((ViewGroup) view).getChildAt(a));
            if (found != null) {
                return found;
            }
        }
        return view instanceof PasswordView ? (PasswordView) view : null;
    }

    /**
     * Opens the packet in the open dialog shown and waits for its detail: the envelope's gold button (its tenth view)
     * is tapped; Robolectric cuts the coin's endless spin (INFINITE repeats) to one repeat: its second turn, after
     * which the share shows, is played here.
     */
    public static void openPacket(ViewGroup decor, MainActivity_V2 home) throws Exception {
        View gold = goldButton(decor);
        assertEquals(View.VISIBLE, gold.getVisibility());
        // the phone plays the taken share's sound (a short clip, here of no length)
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        Screens.tap(gold);
        java.lang.reflect.Field field = RedpacketOpenDialog.class.getDeclaredField("rotateAnimator");
        field.setAccessible(true);
        Animator spin = (Animator) field.get(RedpacketOpenDialog.getInstance());
        ChatActivityTest.waitFor(() -> gold.getRotationY() > 0 && !spin.isRunning());
        spin.getListeners().get(0).onAnimationRepeat(spin);
        ChatActivityTest.waitFor(() -> home.getParentLayout().getLastFragment() instanceof RpmDetailActivity);
    }

    /** The open dialog's gold button, its envelope's tenth view. */
    public static View goldButton(ViewGroup decor) {
        return ((ViewGroup) ((ViewGroup) decor.getChildAt(decor.getChildCount() - 1)).getChildAt(0)).getChildAt(9);
    }

    /** A chat's red-packet screen, opened from the chat's attach panel on a stack of its own. */
    public static ActionBarLayout openSendScreen(String key, int id) throws InterruptedException {
        ChatActivity chat = ChatAttachViewTest.open(key, id);
        ActionBarLayout stack = chat.getParentLayout();
        ChatActivityTest.pressAttachButton(chat, "Red packet");
        assertTrue(stack.getLastFragment() instanceof RedRpmActivity);
        waitFor(() -> Screens.texts(stack.getLastFragment().getFragmentView()).contains("BTC"));
        return stack;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void groupRedPacketIsOpenedAndListed() throws Exception {
        MessengerServer.Session[] users = Screens.adaAndBen(server);
        MessengerServer.Session ada = users[0];
        MessengerServer.Session ben = users[1];
        ArrayList<Integer> members = new ArrayList<>();
        members.add(ben.user.id);
        int chatId = (int) await(NotificationCenter.chatDidCreated, () -> MessagesController.getInstance(0)
                .createChat("Lunch", members, new ArrayList<>(), null, 5, null, new ArrayList<>(), null, 0))[0];

        // Ben is online (his contacts load), so the packet's message reaches him
        ConnectionsManager.getInstance(1).resumeNetwork();
        ContactsController.getInstance(1).loadContacts(false);
        waitFor(() -> !ContactsController.getInstance(1).contacts.isEmpty());

        // In the group's chat, Ada presses the attach panel's red packet, sends 0.3 BTC in two shares (within the day's
        // limit) and confirms with her pay password: refused before she set one, and when wrong
        ActionBarLayout stack = openSendScreen("chat_id", chatId);
        BaseFragment group = stack.fragmentsStack.get(0);
        View screen = stack.getLastFragment().getFragmentView();
        ((EditText) screen.findViewById(R.id.redMoneyField)).setText("0.3");
        ((EditText) screen.findViewById(R.id.redCountField)).setText("2");
        ((EditText) screen.findViewById(R.id.redAboutField)).setText("Happy lunch");
        assertTrue(screen.findViewById(R.id.btnRedSend).isEnabled());
        Screens.tap(screen.findViewById(R.id.btnRedSend));
        waitFor(() -> stack.fragmentsStack.size() == 3);
        BaseFragment confirm = stack.fragmentsStack.get(2);
        PasswordView password = passwordView(confirm.getFragmentView());
        ((EditText) password.getChildAt(0)).setText("135790");
        waitFor(() -> confirm.getVisibleDialog() != null);
        confirm.getVisibleDialog().dismiss();
        server.payments.setPassword(ada, "135790");
        password.clear();
        ((EditText) password.getChildAt(0)).setText("111111");
        waitFor(() -> confirm.getVisibleDialog() != null);
        confirm.getVisibleDialog().dismiss();
        assertEquals("1.5", server.wallet.balance(ada, "BTC"));
        password.clear();
        ((EditText) password.getChildAt(0)).setText("135790");
        waitFor(() -> stack.getLastFragment() == group);

        // Ben opens the group from his chats list, taps the packet's row and takes a share in the open dialog
        waitFor(() -> MessagesController.getInstance(1).dialogMessage.get((long) -chatId) != null);
        MainActivity_V2 home = takeShare(1, chatId);
        // the detail's header shows Ben's share and its value in USD
        View detail = home.getParentLayout().getLastFragment().getFragmentView();
        waitFor(() -> Screens.texts(detail).contains("0.15"));
        assertEquals("0.15", ((TextView) detail.findViewById(R.id.valueText)).getText().toString());
        assertEquals(String.format(LocaleController.getString("LegalValue", R.string.LegalValue), "6300.00"), ((TextView) detail.findViewById(R.id.legalText)).getText().toString());

        // Ben's history lists it as received, Ada's (its sent packets) as sent in two shares
        RedpacketHistoryActivity received = new RedpacketHistoryActivity();
        assertTrue(home.getParentLayout().presentFragment(received));
        waitFor(() -> Screens.texts(received.getFragmentView()).contains("0.15"));
        UserConfig.selectedAccount = 0;
        RedpacketHistoryActivity sent = new RedpacketHistoryActivity();
        assertTrue(Screens.stack().presentFragment(sent));
        Screens.tap(sent.getActionBar(), view -> view instanceof ActionBarMenuItem);
        Screens.tap(Screens.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Sent"));
        waitFor(() -> Screens.texts(sent.getFragmentView()).contains("0.3"));

        // Ada, its sender, is one of the group and takes the other share the same way
        View own = takeShare(0, chatId).getParentLayout().getLastFragment().getFragmentView();
        waitFor(() -> Screens.texts(own).contains("0.15"));
        assertEquals("0.15", ((TextView) own.findViewById(R.id.valueText)).getText().toString());
    }

    /** The account's app started afresh opens the group from its chats list, taps the packet's row and takes a share. */
    private static MainActivity_V2 takeShare(int account, int chatId) throws Exception {
        UserConfig.selectedAccount = account;
        LaunchActivity launch = Screens.launch();
        MainActivity_V2 home = (MainActivity_V2) launch.getActionBarLayout().fragmentsStack.get(0);
        ChatActivityTest.press(ChatActivityTest.chatRow(home, -chatId), 50);
        ChatActivity chat = (ChatActivity) home.getParentLayout().getLastFragment();
        waitFor(() -> chat.chatListView.getChildCount() == 1);
        Screens.tapRow(chat.chatListView.getChildAt(0));
        ViewGroup decor = (ViewGroup) launch.getWindow().getDecorView();
        waitFor(() -> Screens.texts(decor).contains("Happy"));
        openPacket(decor, home);
        return home;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void luckySharesUnderTheMinimumShowTheMinimumAndItsCoin() throws Exception {
        MessengerServer.Session ben = Screens.adaAndBen(server)[1];
        ArrayList<Integer> members = new ArrayList<>();
        members.add(ben.user.id);
        int chatId = (int) await(NotificationCenter.chatDidCreated, () -> MessagesController.getInstance(0)
                .createChat("Lunch", members, new ArrayList<>(), null, 5, null, new ArrayList<>(), null, 0))[0];

        // In the group's red packet screen, Ada splits 0.00003 BTC into four lucky shares: each is under the coin's
        // minimum (0.00001 BTC), which the prompt names with its coin, and the packet can't be sent
        ActionBarLayout stack = openSendScreen("chat_id", chatId);
        View screen = stack.getLastFragment().getFragmentView();
        EditText money = screen.findViewById(R.id.redMoneyField);
        Screens.tap(money);
        money.setText("0.00003");
        EditText count = screen.findViewById(R.id.redCountField);
        Screens.tap(count);
        count.setText("4");
        TextView prompt = screen.findViewById(R.id.rpmPrompt);
        assertEquals("At least 0.00001 BTC per red packet", prompt.getText().toString());
        Screens.texts(screen);
        assertTrue(prompt.isShown() && prompt.getLineCount() == 1);
        View send = screen.findViewById(R.id.btnRedSend);
        assertFalse(send.isEnabled());
        // the form reads from its top: the amount sits above Send, apart from it
        assertTrue(Screens.apart(money, send));
        int[] moneyAt = new int[2];
        int[] sendAt = new int[2];
        money.getLocationInWindow(moneyAt);
        send.getLocationInWindow(sendAt);
        assertTrue(moneyAt[1] < sendAt[1]);
    }
}
