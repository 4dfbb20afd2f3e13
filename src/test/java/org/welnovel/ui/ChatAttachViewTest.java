package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Screens.await;
import static server.Screens.texts;
import static server.Screens.waitFor;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.transfer.ChatTransferActivity;

import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/** The chat's attach panel shows the buttons the chat's kind and the server's switches allow, and opens their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ChatAttachViewTest extends ServerTest {

    private static ChatActivity open(String key, int id) {
        Bundle args = new Bundle();
        args.putInt(key, id);
        ChatActivity chat = new ChatActivity(args);
        ActionBarLayout stack = Screens.stack();
        assertTrue(stack.presentFragment(chat));
        return chat;
    }

    @Test
    public void privateChatsTransferOpensTheTransferScreen() throws Exception {
        MessengerServer.Session ben = Screens.adaAndBen(server)[1];
        // the server shows the wallet to the app
        server.config.switches.put("showWallet", true);
        await(NotificationCenter.getConfig, () -> MessagesController.getInstance(0).loadGlobalSettings());

        ChatActivity chat = open("user_id", ben.user.id);
        ChatActivityTest.pressAttachButton(chat, "Transfer");
        assertTrue(chat.getParentLayout().getLastFragment() instanceof ChatTransferActivity);
        waitFor(() -> texts(chat.getParentLayout().getLastFragment().getFragmentView()).contains("Transfer for " + ben.user.first_name));
    }

    @Test
    public void botPickedInTheBotListStartsTheMessage() throws Exception {
        MessengerServer.Session ada = Screens.adaAndBen(server)[0];
        // Ada has written to the bot, so the server rates it among her inline bots
        TLRPC.User bot = server.bots.addBot("Weather", "Forecasts", true);
        bot.username = "weatherbot";
        MessagesController.getInstance(0).putUser(bot, false);
        SendMessagesHelper.getInstance(0).sendMessage("/start", bot.id, null, null, true, null, null, null);
        waitFor(() -> server.messages.textsOf(ada.user.id).contains("/start"));

        ChatActivity chat = open("user_id", bot.id);
        ChatActivityTest.pressAttachButton(chat, "Bots");
        waitFor(() -> texts(chat.getFragmentView()).contains("Weather"));
        ((View) Screens.withText(chat.getFragmentView(), "Weather").getParent()).performClick();
        assertEquals("@weatherbot ", ((EditText) Screens.find(chat.getFragmentView(), view -> view instanceof EditText)).getText().toString());
    }

    @Test
    public void channelsPanelHasNoRedPacket() throws Exception {
        Screens.adaAndBen(server);
        int channelId = (int) await(NotificationCenter.chatDidCreated, () -> MessagesController.getInstance(0)
                .createChat("News", new ArrayList<>(), new ArrayList<>(), null, 2, null, new ArrayList<>(), null, 0))[0];

        String panel = ChatActivityTest.openAttachPanel(open("chat_id", channelId));
        assertTrue(panel.contains("Album"));
        assertFalse(panel.contains("Red packet"));
    }
}
