package org.welnovel.messenger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.await;
import static server.Screens.waitFor;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Calendar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.myviews.PasswordView;
import org.welnovel.ui.ptactivities.RedRpmActivity;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlTypes;
import org.welnovel.ui.components.Callback;
import org.welnovel.ui.redpacket.RedpacketHistoryActivity;
import org.welnovel.ui.redpacket.jsondata.DeviceInfoJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmIdJsonData;
import org.welnovel.ui.redpacket.jsondata.RpmInfoJsonData2;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;
import server.WalletService;

/** A red packet of two shares sent in a group is opened by another member and is in both users' histories. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class RedPacketGroupTest extends ServerTest {

    private final Object[][] reply = new Object[1][];

    private Object call(java.util.function.Consumer<Callback> request) throws InterruptedException {
        reply[0] = null;
        request.accept(args -> reply[0] = args);
        waitFor(() -> reply[0] != null);
        return reply[0].length > 0 ? reply[0][0] : null;
    }

    private static PasswordView passwordView(View view) {
        for (int a = 0; view instanceof ViewGroup && !(view instanceof PasswordView) && a < ((ViewGroup) view).getChildCount(); a++) {
            PasswordView found = passwordView(((ViewGroup) view).getChildAt(a));
            if (found != null) {
                return found;
            }
        }
        return view instanceof PasswordView ? (PasswordView) view : null;
    }

    @Test
    public void groupRedPacketIsOpenedAndListed() throws Exception {
        new WalletService().register(server);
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

        // Ada sends 0.5 BTC in two shares from the group's red-packet screen and confirms with her pay password
        Bundle args = new Bundle();
        args.putBoolean("isChat", true);
        args.putInt("count", 2);
        args.putInt("chatType", RedpacketController.CHAT_TYPE_MEGAGROUP);
        args.putInt("id", chatId);
        RedRpmActivity send = new RedRpmActivity();
        send.setArguments(args);
        ActionBarLayout stack = Screens.stack();
        assertTrue(stack.presentFragment(send));
        View screen = send.getFragmentView();
        waitFor(() -> Screens.texts(screen).contains("BTC"));
        ((EditText) screen.findViewById(R.id.redMoneyField)).setText("0.5");
        ((EditText) screen.findViewById(R.id.redCountField)).setText("2");
        screen.findViewById(R.id.btnRedSend).performClick();
        waitFor(() -> stack.fragmentsStack.size() == 2);
        ((EditText) passwordView(stack.fragmentsStack.get(1).getFragmentView()).getChildAt(0)).setText("123456");
        waitFor(() -> stack.fragmentsStack.isEmpty());
        RedPacketManager adaPackets = RedPacketManager.getInstance(0);
        adaPackets.requestHistory(Calendar.getInstance().get(Calendar.YEAR), RedPacketManager.KIND_ONE, 0);
        waitFor(() -> adaPackets.typeOneResult != null);
        String rpmId = adaPackets.typeOneResult.getDetail().get(0).getRpmid();
        assertEquals(2, adaPackets.typeOneResult.getDetail().get(0).getCount());
        RedpacketController controller = RedpacketController.getInstance();
        TLRPC.InputPeer group = MessagesController.getInstance(0).getInputPeer(-chatId);

        // Ben, a member, gets the packet's message in the group, finds it unopened and opens it
        MessagesController benChats = MessagesController.getInstance(1);
        waitFor(() -> benChats.dialogMessage.get((long) -chatId) != null && benChats.dialogMessage.get((long) -chatId).messageOwner.media instanceof TlTypes.RedPacketLite);
        int messageId = benChats.dialogMessage.get((long) -chatId).getId();
        UserConfig.selectedAccount = 1;
        RpmIdJsonData id = new RpmIdJsonData();
        id.setRPMId(rpmId);
        RpmInfoJsonData2 check = (RpmInfoJsonData2) call(callback -> controller.checkRpm(1, 1, group, id, callback));
        assertEquals(1, check.getResultCode());
        DeviceInfoJsonData device = new DeviceInfoJsonData();
        device.setName("Ben");
        device.setRPMId(rpmId);
        RpmInfoJsonData2 opened = (RpmInfoJsonData2) call(callback -> controller.receiveRpm(group, messageId, device, callback));
        assertEquals(2, opened.getResultCode());
        assertEquals("0.25", opened.getToUids().get(0).getNumber());

        // Ben's history screen lists it as received; Ada's sent history has it
        RedpacketHistoryActivity history = new RedpacketHistoryActivity();
        assertTrue(Screens.stack().presentFragment(history));
        waitFor(() -> Screens.texts(history.getFragmentView()).contains("0.25"));
        UserConfig.selectedAccount = 0;
    }
}
