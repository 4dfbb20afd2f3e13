package org.welnovel.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static server.Screens.await;
import static server.Screens.texts;
import static server.Screens.waitFor;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.text.StaticLayout;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.ImageReceiver;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.SendMessagesHelper;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.R;
import org.welnovel.messenger.RedPacketGroupTest;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.config.GlobalConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBar;
import org.welnovel.ui.ActionBar.ActionBarLayout;
import org.welnovel.ui.ActionBar.ActionBarMenuItem;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.Cells.ChatMessageCell;
import org.welnovel.ui.Cells.LocalPhotoVideoCell;
import org.welnovel.ui.components.CheckBox;
import org.welnovel.ui.components.FragmentContextView;
import org.welnovel.ui.components.WalletPayViewBottom;
import org.welnovel.ui.transfer.ChatTransferActivity;
import org.welnovel.ui.ptactivities.MainActivity_V2;
import org.welnovel.ui.wallet.model.PcPayData;
import org.welnovel.ui.walletactivities.TransferDetailActivity;

import server.HttpServer;
import server.Loopback;
import server.MessengerServer;
import server.Screens;
import server.ServerTest;

/** The chat's attach panel shows the buttons the chat's kind and the server's switches allow, and opens their screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ChatAttachViewTest extends ServerTest {

    /** A chat of this key (user_id, chat_id) and id on a stack of its own. */
    public static ChatActivity open(String key, int id) {
        Bundle args = new Bundle();
        args.putInt(key, id);
        ChatActivity chat = new ChatActivity(args);
        ActionBarLayout stack = Screens.stack();
        assertTrue(stack.presentFragment(chat));
        return chat;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void privateChatsTransferIsPaidWithThePayPasswordAndTakenByTheReceiver() throws Exception {
        MessengerServer.Session[] users = Screens.adaAndBen(server);
        MessengerServer.Session ada = users[0];
        MessengerServer.Session ben = users[1];
        server.payments.setPassword(ada, "135790");
        BigDecimal adaStart = new BigDecimal(server.wallet.balance(ada, "BTC"));
        BigDecimal benStart = new BigDecimal(server.wallet.balance(ben, "BTC"));
        // the server's configuration shows the wallet
        await(NotificationCenter.getConfig, () -> MessagesController.getInstance(0).loadGlobalSettings());

        ChatActivity chat = open("user_id", ben.user.id);
        ChatActivityTest.pressAttachButton(chat, "Transfer");
        assertTrue(chat.getParentLayout().getLastFragment() instanceof ChatTransferActivity);
        View screen = chat.getParentLayout().getLastFragment().getFragmentView();
        waitFor(() -> texts(screen).contains("Transfer to " + ben.user.first_name) && texts(screen).contains("1.5 BTC"));
        ((EditText) Screens.find(screen, view -> view instanceof EditText)).setText("0.5");
        Screens.tap(Screens.withText(screen, "Confirm"));

        // the pay sheet refuses a wrong pay password, and the one set sends the transfer
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof WalletPayViewBottom && ShadowDialog.getLatestDialog().isShowing());
        EditText password = (EditText) Screens.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), view -> view instanceof EditText);
        password.setText("111111");
        waitFor(() -> ShadowDialog.getLatestDialog().isShowing() && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Wrong payment password"));
        ShadowDialog.getLatestDialog().dismiss();
        assertEquals(0, adaStart.compareTo(new BigDecimal(server.wallet.balance(ada, "BTC"))));
        password.setText("135790");
        waitFor(() -> chat.getParentLayout().getLastFragment() == chat);
        assertEquals(0, adaStart.subtract(new BigDecimal("0.5")).compareTo(new BigDecimal(server.wallet.balance(ada, "BTC"))));

        // the transfer reaches the chat as a message carrying it, shown with its amount and coin
        waitFor(() -> transferCell(chat) != null);
        PcPayData sent = new Gson().fromJson(((PTRPC2.PT_messageMediaPcPay) transferCell(chat).getMessageObject().messageOwner.media).payment.data, PcPayData.class);
        assertEquals("0.5 BTC " + ben.user.id, sent.getAmount() + " " + sent.getCoin_type() + " " + sent.getUid_to());
        assertEquals("Transfer\n0.5 BTC", ReflectionHelpers.<StaticLayout>getField(transferCell(chat), "textLayout").getText().toString());

        // Ben taps it in his chat with Ada, and takes it into his coins on its detail
        UserConfig.selectedAccount = 1;
        MainActivity_V2 home = (MainActivity_V2) Screens.launch().getActionBarLayout().fragmentsStack.get(0);
        ChatActivityTest.press(ChatActivityTest.chatRow(home, ada.user.id), 50);
        ChatActivity benChat = (ChatActivity) home.getParentLayout().getLastFragment();
        waitFor(() -> transferCell(benChat) != null);
        Screens.tapRow(transferCell(benChat));
        assertTrue(home.getParentLayout().getLastFragment() instanceof TransferDetailActivity);
        View detail = home.getParentLayout().getLastFragment().getFragmentView();
        String confirm = LocaleController.getString("ConfirmReceive", R.string.ConfirmReceive);
        View accept = Screens.find(detail, view -> view instanceof TextView && confirm.equals(((TextView) view).getText().toString()));
        // it shows once the transfer's state has come, waiting for Ben
        waitFor(() -> accept.isShown());
        Screens.tap(accept);
        waitFor(() -> benStart.add(new BigDecimal("0.5")).compareTo(new BigDecimal(server.wallet.balance(ben, "BTC"))) == 0);
        waitFor(() -> texts(detail).contains(LocaleController.getString("CoinReceived", R.string.CoinReceived)));
        UserConfig.selectedAccount = 0;

        Screens.deleteChat(server, ada, ben);
    }

    /**
     * A packet sent in a private chat is a message of the chat like its others: its sender's tap shows it as the
     * receiver's alone, its receiver opens it there, and the records page of the wallet's site lists it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void privateRedPacketIsOpenedFromTheChatAndInTheRecords() throws Exception {
        MessengerServer.Session[] users = Screens.adaAndBen(server);
        MessengerServer.Session ada = users[0], ben = users[1];
        server.payments.setPassword(ada, "135790");
        try (HttpServer http = new HttpServer(0)) {
            Loopback.pointAt(server, http);
            ConnectionsManager.getInstance(1).resumeNetwork();
            SendMessagesHelper.getInstance(1).sendMessage("Hi Ada", ada.user.id, null, null, true, null, null, null);
            waitFor(() -> server.messages.textsOf(ada.user.id).contains("Hi Ada"));

            // Ada sends Ben 0.5 BTC from their chat's attach panel
            ActionBarLayout stack = RedPacketGroupTest.openSendScreen("user_id", ben.user.id);
            View screen = stack.getLastFragment().getFragmentView();
            ((EditText) screen.findViewById(R.id.redMoneyField)).setText("0.5");
            ((EditText) screen.findViewById(R.id.redAboutField)).setText("For Ben");
            waitFor(() -> screen.findViewById(R.id.btnRedSend).isEnabled());
            Screens.tap(screen.findViewById(R.id.btnRedSend));
            waitFor(() -> stack.fragmentsStack.size() == 3);
            ((EditText) RedPacketGroupTest.passwordView(stack.fragmentsStack.get(2).getFragmentView()).getChildAt(0)).setText("135790");
            waitFor(() -> stack.fragmentsStack.size() == 1);
            // the chat keeps both of its messages
            assertEquals("[Hi Ada, ]", server.messages.textsOf(ada.user.id).toString());

            // Ada taps her own packet in their chat: it is Ben's alone, with its details and no button to open it
            ViewGroup adaDecor = (ViewGroup) tapPacket(ben.user.id).getParentActivity().getWindow().getDecorView();
            waitFor(() -> Screens.texts(adaDecor).contains("Only " + ben.user.first_name + " can open this red packet"));
            assertEquals(View.GONE, RedPacketGroupTest.goldButton(adaDecor).getVisibility());
            assertNotNull(Screens.withText(adaDecor, LocaleController.getString("ReadRedpacketDetail", R.string.ReadRedpacketDetail)));

            // Ben opens their chat, taps the packet under Ada's greeting and takes it
            UserConfig.selectedAccount = 1;
            MainActivity_V2 home = tapPacket(ada.user.id);
            ViewGroup decor = (ViewGroup) home.getParentActivity().getWindow().getDecorView();
            waitFor(() -> Screens.texts(decor).contains("For Ben"));
            RedPacketGroupTest.openPacket(decor, home);
            View detail = home.getParentLayout().getLastFragment().getFragmentView();
            waitFor(() -> "0.5".equals(((TextView) detail.findViewById(R.id.valueText)).getText().toString()));
            // the row of his share shows his name apart from the amount
            RecyclerView takers = detail.findViewById(R.id.receivedList);
            waitFor(() -> takers.getChildCount() == 2);
            assertTrue(Screens.apart(takers.getChildAt(1).findViewById(R.id.listName), takers.getChildAt(1).findViewById(R.id.listValue)));
            // its header shows the sender's name (Ada has no username to add), his greeting and the amount apart, the
            // avatar on a band that is no dark block
            View name = detail.findViewById(R.id.nameView);
            assertEquals("Red packet from " + ada.user.first_name, ((TextView) name).getText().toString());
            assertTrue(Screens.apart(detail.findViewById(R.id.valueText), name) && Screens.apart(detail.findViewById(R.id.aboutView), name));
            int band = Screens.pixels(detail, detail.findViewById(R.id.rpmDetailHeaderBg), new Rect(0, 0, 1, 1))[0];
            assertTrue(Math.max(Color.red(band), Math.max(Color.green(band), Color.blue(band))) > 0x80);

            // the detail's records open the page of Ben's packets on the wallet's site (Ben's start loaded his configuration)
            waitFor(() -> GlobalConfig.INSTANCE.getUrlConfigObject().contains("/wallet/" + ben.user.id));
            ActionBar bar = home.getParentLayout().getLastFragment().getActionBar();
            View records = Screens.withText(bar, LocaleController.getString("RpmRecord", R.string.RpmRecord));
            // the detail's title reads apart from the records' word beside it
            assertTrue(Screens.apart(bar.getTitleTextView(), records));
            Screens.tap(records);
            waitFor(() -> home.getParentLayout().getLastFragment() instanceof VirtualCurrencyActivity);
            String url = ((VirtualCurrencyActivity) home.getParentLayout().getLastFragment()).getCurrentUrl();
            try (InputStream page = new URL(url).openStream()) {
                assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("<li>Received 0.5 BTC For Ben</li>"));
            }
            UserConfig.selectedAccount = 0;
            Screens.deleteChat(server, ada, ben);
        }
    }

    /** The app started afresh opens the chat with the user from its chats list and taps the packet, its second message. */
    private static MainActivity_V2 tapPacket(int userId) throws InterruptedException {
        MainActivity_V2 home = (MainActivity_V2) Screens.launch().getActionBarLayout().fragmentsStack.get(0);
        ChatActivityTest.press(ChatActivityTest.chatRow(home, userId), 50);
        ChatActivity chat = (ChatActivity) home.getParentLayout().getLastFragment();
        waitFor(() -> ChatActivityTest.shown(chat).size() == 2);
        assertEquals("[Hi Ada, ]", ChatActivityTest.shown(chat).toString());
        Screens.tapRow(chat.chatListView.getChildAt(1));
        return home;
    }

    /** The chat's cell that shows a transfer; null while none shows. */
    private static ChatMessageCell transferCell(ChatActivity chat) {
        texts(chat.getFragmentView());
        for (int i = 0; i < chat.chatListView.getChildCount(); i++) {
            ChatMessageCell cell = (ChatMessageCell) chat.chatListView.getChildAt(i);
            if (cell.getMessageObject().messageOwner.media instanceof PTRPC2.PT_messageMediaPcPay) {
                return cell;
            }
        }
        return null;
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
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
        Screens.tap(Screens.withText(chat.getFragmentView(), "Weather"));
        assertEquals("@weatherbot ", ((EditText) Screens.find(chat.getFragmentView(), view -> view instanceof EditText)).getText().toString());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void panelsButtonsOpenTheirScreensOnAPhone() throws Exception {
        ChatActivity chat = ChatActivityTest.selfChat(server);
        // the tap finds the button only where the panel shows it
        ChatActivityTest.pressAttachButton(chat, "My cloud drive");
        assertTrue(chat.getParentLayout().getLastFragment() instanceof AllFilesActivity);
    }

    /** A photo picked in the album is sent, and the chat shows its picture, loaded from the server; a tap opens it. */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void albumsPhotoIsSentAndShownInTheChat() throws Exception {
        ContentValues shot = new ContentValues();
        // a name with a space in it, as pictures on a device often have
        shot.put(MediaStore.Images.Media.DISPLAY_NAME, "red shot.png");
        shot.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Bitmap picture = Bitmap.createBitmap(80, 60, Bitmap.Config.ARGB_8888);
        picture.eraseColor(Color.RED);
        try (OutputStream out = resolver.openOutputStream(resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, shot))) {
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        ChatActivity chat = ChatActivityTest.selfChat(server);

        View window = chat.getParentActivity().getWindow().getDecorView();
        ChatActivityTest.pressAttachButton(chat, "Album");
        // the picker's strip shows the photo, read from its file
        waitFor(() -> {
            texts(window);
            View cell = Screens.find(window, view -> view instanceof LocalPhotoVideoCell && view.isShown());
            return cell != null && ((LocalPhotoVideoCell) cell).imageView.getImageReceiver().getBitmap() != null;
        });

        // its check box and the send button send it; the chat's bubble shows the picture the server keeps
        Screens.tap(Screens.find(window, view -> view instanceof LocalPhotoVideoCell && view.isShown()), view -> view instanceof CheckBox);
        Screens.tap(window, view -> view instanceof ImageView && ((ImageView) view).getDrawable() == Theme.sendIconDrawable);
        View[] cell = new View[1];
        waitFor(() -> {
            texts(chat.getFragmentView());
            cell[0] = Screens.find(chat.chatListView, view -> view instanceof ChatMessageCell
                    && ReflectionHelpers.<ImageReceiver>getField(view, "photoImage").getBitmap() != null);
            return cell[0] != null;
        });
        ImageReceiver photo = ReflectionHelpers.getField(cell[0], "photoImage");
        Rect middle = new Rect((int) photo.getCenterX(), (int) photo.getCenterY(), (int) photo.getCenterX() + 1, (int) photo.getCenterY() + 1);
        // the screen draws it in the bubble, once it has faded in
        waitFor(() -> Screens.pixels(window, cell[0], middle)[0] == Color.RED);
        Screens.tapAt(chat.chatListView, cell[0].getLeft() + photo.getCenterX(), cell[0].getTop() + photo.getCenterY());
        assertTrue(PhotoViewer.getInstance().isImageOpened((TLRPC.FileLocation) photo.getImageLocation()));
        PhotoViewer.getInstance().closePhoto();
        ChatActivityTest.emptySelfChat(server);
    }

    /**
     * A track of the device ticked in the Music picker and a file picked under Document are sent, and the chat shows
     * the track's title and performer and the file's name: a finger's tap on the track plays it, with the player's bar
     * over the chat reading them too, one on the file opens it in an app that shows it.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void musicAndFileShowTheirNamesAndOpenOnATap() throws Exception {
        ContentValues values = new ContentValues();
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, "morning.mp3");
        values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
        values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
        values.put(MediaStore.Audio.Media.TITLE, "Blue Morning");
        values.put(MediaStore.Audio.Media.ARTIST, "Ada Lane");
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri trackUri = resolver.insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        try (OutputStream out = resolver.openOutputStream(trackUri)) {
            out.write(new byte[64]);
        }
        // the name the device's storage gave the file
        String song;
        try (Cursor row = resolver.query(trackUri, new String[]{MediaStore.Audio.Media.DATA}, null, null, null)) {
            row.moveToFirst();
            song = new File(row.getString(0)).getName();
        }
        Files.write(new File(Environment.getExternalStorageDirectory(), "notes.txt").toPath(), "Bring the score".getBytes(StandardCharsets.UTF_8));
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        ChatActivity chat = ChatActivityTest.selfChat(server);

        ChatActivityTest.pressAttachButton(chat, "Music");
        View music = chat.getParentLayout().getLastFragment().getFragmentView();
        Screens.tap(music, view -> view instanceof TextView && "Local music".contentEquals(((TextView) view).getText()));
        waitFor(() -> Screens.withText(music, song) != null);
        Screens.tap((View) Screens.withText(music, song).getParent(), view -> view instanceof CheckBox);
        // ticked off and on again at once (two taps before the next frame), the track keeps the send bar
        View box = Screens.find((View) Screens.withText(music, song).getParent(), view -> view instanceof CheckBox);
        int[] at = new int[2];
        box.getLocationInWindow(at);
        for (int tap = 0; tap < 2; tap++) {
            long time = SystemClock.uptimeMillis();
            box.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, at[0] + box.getWidth() / 2f, at[1] + box.getHeight() / 2f, 0));
            box.getRootView().dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, at[0] + box.getWidth() / 2f, at[1] + box.getHeight() / 2f, 0));
        }
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        Screens.tap(music, view -> view instanceof ImageView && ((ImageView) view).getDrawable() == Theme.sendIconDrawable);
        waitFor(() -> ChatActivityTest.shown(chat).toString().equals("[first, ]"));
        ChatActivityTest.pressAttachButton(chat, "Document");
        waitFor(() -> Screens.withText(chat.getParentLayout().getLastFragment().getFragmentView(), "notes.txt") != null);
        Screens.tap(chat.getParentLayout().getLastFragment().getFragmentView(), view -> view instanceof TextView && "notes.txt".contentEquals(((TextView) view).getText()));
        waitFor(() -> ChatActivityTest.shown(chat).toString().equals("[first, , ]"));

        // the track's bubble reads its title and performer, the file's its name
        ChatMessageCell track = (ChatMessageCell) chat.chatListView.getChildAt(1);
        ChatMessageCell notes = (ChatMessageCell) chat.chatListView.getChildAt(2);
        assertEquals("Blue Morning\nAda Lane notes.txt", ReflectionHelpers.<StaticLayout>getField(track, "textLayout").getText()
                + " " + ReflectionHelpers.<StaticLayout>getField(notes, "textLayout").getText());

        // the track plays, its performer and title on the player's bar between the action bar and the messages
        Screens.tapAt(chat.chatListView, track.getLeft() + track.getBubbleX() + track.backgroundWidth / 2f, track.getTop() + track.getHeight() / 2f);
        assertTrue(MediaController.getInstance().isPlayingMessage(track.getMessageObject()) && !MediaController.getInstance().isMessagePaused());
        View bar = Screens.find(chat.getFragmentView(), view -> view instanceof FragmentContextView);
        assertTrue(bar.isShown() && Screens.withText(bar, "Ada Lane - Blue Morning") != null);
        assertTrue(Screens.apart(bar, chat.getActionBar()) && Screens.apart(bar, chat.chatListView));

        // the file goes to an app that shows text
        LaunchActivity activity = (LaunchActivity) chat.getParentActivity();
        Shadows.shadowOf(activity).clearNextStartedActivities();
        Screens.tapAt(chat.chatListView, notes.getLeft() + notes.getBubbleX() + notes.backgroundWidth / 2f, notes.getTop() + notes.getHeight() / 2f);
        Intent view = Shadows.shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW + " text/plain notes.txt", view.getAction() + " " + view.getType() + " " + view.getData().getLastPathSegment());

        // files picked in another app, two of them without a path on the device: the one with a path is sent
        ChatActivityTest.pressAttachButton(chat, "Document");
        Screens.tap(Screens.find(chat.getParentLayout().getLastFragment().getActionBar(), v -> v instanceof ActionBarMenuItem));
        Intent pick = Shadows.shadowOf(activity).getNextStartedActivityForResult().intent;
        ClipData picked = ClipData.newRawUri("", Uri.fromFile(new File(Environment.getExternalStorageDirectory(), "notes.txt")));
        picked.addItem(new ClipData.Item(Uri.parse("content://org.example.drive/1")));
        picked.addItem(new ClipData.Item(Uri.parse("content://org.example.drive/2")));
        Intent result = new Intent();
        result.setClipData(picked);
        Shadows.shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, result);
        waitFor(() -> ChatActivityTest.shown(chat).toString().equals("[first, , , ]"));
        MediaController.getInstance().cleanupPlayer(true, true);
        ChatActivityTest.emptySelfChat(server);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void channelsPanelHasNoRedPacket() throws Exception {
        Screens.adaAndBen(server);
        int channelId = (int) await(NotificationCenter.chatDidCreated, () -> MessagesController.getInstance(0)
                .createChat("News", new ArrayList<>(), new ArrayList<>(), null, 2, null, new ArrayList<>(), null, 0))[0];

        String panel = ChatActivityTest.openAttachPanel(open("chat_id", channelId));
        assertTrue(panel.contains("Album"));
        assertFalse(panel.contains("Red packet"));
    }
}
