package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static server.Screens.await;
import static server.Screens.texts;
import static server.Screens.waitFor;

import android.Manifest;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.google.gson.Gson;

import java.io.OutputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.wallet.WalletRequestManager;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.Cells.ChatMessageCell;
import org.welnovel.ui.Cells.LocalPhotoVideoCell;
import org.welnovel.ui.components.WalletPayViewBottom;
import org.welnovel.ui.transfer.ChatTransferActivity;
import org.welnovel.ui.wallet.model.PcPayData;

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
    public void privateChatsTransferIsPaidWithThePayPasswordAndTakenByTheReceiver() throws Exception {
        MessengerServer.Session[] users = Screens.adaAndBen(server);
        MessengerServer.Session ada = users[0];
        MessengerServer.Session ben = users[1];
        server.payments.setPassword(ada, "135790");
        BigDecimal adaStart = new BigDecimal(server.wallet.balance(ada, "BTC"));
        BigDecimal benStart = new BigDecimal(server.wallet.balance(ben, "BTC"));
        // the server shows the wallet to the app
        server.config.switches.put("showWallet", true);
        await(NotificationCenter.getConfig, () -> MessagesController.getInstance(0).loadGlobalSettings());

        ChatActivity chat = open("user_id", ben.user.id);
        ChatActivityTest.pressAttachButton(chat, "Transfer");
        assertTrue(chat.getParentLayout().getLastFragment() instanceof ChatTransferActivity);
        View screen = chat.getParentLayout().getLastFragment().getFragmentView();
        waitFor(() -> texts(screen).contains("Transfer for " + ben.user.first_name) && texts(screen).contains("1.5 BTC"));
        ((EditText) Screens.find(screen, view -> view instanceof EditText)).setText("0.5");
        Screens.withText(screen, "Confirm").performClick();

        // the pay sheet refuses a wrong pay password, and the one set sends the transfer
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WalletPayViewBottom && ShadowDialog.getLatestDialog().isShowing());
        EditText password = (EditText) Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), view -> view instanceof EditText);
        password.setText("111111");
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("ERR_WRONG_PASSWORD"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(0, adaStart.compareTo(new BigDecimal(server.wallet.balance(ada, "BTC"))));
        password.setText("135790");
        waitFor(() -> chat.getParentLayout().getLastFragment() == chat);
        assertEquals(0, adaStart.subtract(new BigDecimal("0.5")).compareTo(new BigDecimal(server.wallet.balance(ada, "BTC"))));

        // the transfer reaches the chat as a message carrying it; Ben takes it into his coins
        PcPayData[] sent = new PcPayData[1];
        waitFor(() -> {
            texts(chat.getFragmentView());
            for (int i = 0; i < chat.chatListView.getChildCount(); i++) {
                TLRPC.MessageMedia media = ((ChatMessageCell) chat.chatListView.getChildAt(i)).getMessageObject().messageOwner.media;
                if (media instanceof PTRPC2.PT_messageMediaPcPay) {
                    sent[0] = new Gson().fromJson(((PTRPC2.PT_messageMediaPcPay) media).payment.data, PcPayData.class);
                }
            }
            return sent[0] != null;
        });
        assertEquals("0.5 BTC " + ben.user.id, sent[0].getAmount() + " " + sent[0].getCoin_type() + " " + sent[0].getUid_to());
        WalletRequestManager.Companion.getInstance(1).confirmReceive(sent[0].getMsgId(), sent[0].getTransId());
        waitFor(() -> benStart.add(new BigDecimal("0.5")).compareTo(new BigDecimal(server.wallet.balance(ben, "BTC"))) == 0);

        // The accounts' storage outlives the test: their chat goes for the next one.
        MessagesController.getInstance(0).deleteDialog(ben.user.id, 0);
        MessagesController.getInstance(1).deleteDialog(ada.user.id, 0);
        CountDownLatch deleted = new CountDownLatch(2);
        MessagesStorage.getInstance(0).getStorageQueue().postRunnable(deleted::countDown);
        MessagesStorage.getInstance(1).getStorageQueue().postRunnable(deleted::countDown);
        waitFor(() -> deleted.getCount() == 0 && server.messages.search(ada.user.id, 0, 0, 0, message -> true).isEmpty()
                && server.messages.search(ben.user.id, 0, 0, 0, message -> true).isEmpty());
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
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void panelsButtonsOpenTheirScreensOnAPhone() throws Exception {
        ChatActivity chat = ChatActivityTest.selfChat(server);
        // the tap finds the button only where the panel shows it
        ChatActivityTest.pressAttachButton(chat, "My cloud disk");
        assertTrue(chat.getParentLayout().getLastFragment() instanceof AllFilesActivity);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void albumListsTheDevicesPhotos() throws Exception {
        ContentValues shot = new ContentValues();
        shot.put(MediaStore.Images.Media.DISPLAY_NAME, "shot.png");
        shot.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        try (OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot))) {
            Bitmap.createBitmap(8, 6, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatActivity chat = ChatActivityTest.selfChat(server);

        View window = chat.getParentActivity().getWindow().getDecorView();
        ChatActivityTest.pressAttachButton(chat, "Album");
        // the picker's strip shows the photo
        waitFor(() -> {
            texts(window);
            return Screens.find(window, view -> view instanceof LocalPhotoVideoCell && view.isShown()) != null;
        });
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
