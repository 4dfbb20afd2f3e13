package org.welnovel.ui.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static server.Screens.await;
import static server.Screens.tapRow;
import static server.Screens.texts;
import static server.Screens.waitFor;
import static server.Screens.withText;

import android.os.Bundle;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarLayout;

import server.Screens;
import server.ServerTest;

/**
 * The group management screen's reaction row opens the reactions editor; what it saves the server keeps and the row shows.
 * Its permission row opens the default rights, which stay once the members are loaded, and whose save keeps the bans
 * the screen has no box for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ChatInfoFragmentTest extends ServerTest {

    /** A group of mine alone, made under this name; its id. */
    private static int group(String name) throws InterruptedException {
        return (int) await(NotificationCenter.chatDidCreated,
                () -> MessagesController.getInstance(0).createChat(name, new ArrayList<>(), new ArrayList<>(), null, 5, null, new ArrayList<>(), null, 0))[0];
    }

    /** The group's management screen, with its full info loaded from the server. */
    private static ChatInfoFragment infoScreen(ActionBarLayout layout, int chatId) throws InterruptedException {
        TLRPC.ChatFull full = (TLRPC.ChatFull) await(NotificationCenter.chatInfoDidLoad, () -> MessagesController.getInstance(0).loadFullChat(chatId, 0, true))[0];
        Bundle args = new Bundle();
        args.putInt("chat_id", chatId);
        ChatInfoFragment info = new ChatInfoFragment(args);
        info.setChatInfo(full);
        assertTrue(layout.presentFragment(info));
        return info;
    }

    @Test
    public void reactionsChosenInTheEditorAreKeptAndShown() throws Exception {
        int chatId = group("Tea club");
        ActionBarLayout layout = Screens.stack();
        ChatInfoFragment info = infoScreen(layout, chatId);
        String off = LocaleController.getString("ReactionsOff", R.string.ReactionsOff);
        assertTrue(texts(info.getFragmentView()).contains(off));

        tapRow(withText(info.getFragmentView(), LocaleController.getString("EmojiReaction", R.string.EmojiReaction)));
        SearchBar editor = (SearchBar) layout.getLastFragment();
        String all = LocaleController.getString("ReactionsAll", R.string.ReactionsAll);
        texts(editor.getFragmentView());
        tapRow(withText(editor.getFragmentView(), all));
        editor.getActionBar().getActionBarMenuOnItemClick().onItemClick(1);

        waitFor(() -> layout.getLastFragment() == info);
        TLRPC.ChatReactions kept = server.chats.getChat(chatId).reactions;
        assertTrue(kept != null && !(kept instanceof TLRPC.ChatReactionsSome) && !(kept instanceof TLRPC.ChatReactionsNone));
        waitFor(() -> texts(info.getFragmentView()).contains(all));
    }

    @Test
    public void permissionRowOpensTheDefaultRightsWhichStayOnceTheMembersAreLoaded() throws Exception {
        int chatId = group("Go club");
        ActionBarLayout layout = Screens.stack();
        ChatInfoFragment info = infoScreen(layout, chatId);

        tapRow(Screens.scrolledTo(info.getFragmentView(), LocaleController.getString("GroupPermission", R.string.GroupPermission)));
        GroupPermissionsFragment permissions = (GroupPermissionsFragment) layout.getLastFragment();
        // the members' answer comes within a second
        for (int a = 0; a < 50; a++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(texts(permissions.getFragmentView()).contains(LocaleController.getString("BannedSendMedia", R.string.BannedSendMedia)));
    }

    /** The permission screen, opened from the info screen, saved once the row's box is tapped; the info screen shows again. */
    private static void savedWithBoxTapped(ActionBarLayout layout, ChatInfoFragment info, String row) throws InterruptedException {
        tapRow(Screens.scrolledTo(info.getFragmentView(), LocaleController.getString("GroupPermission", R.string.GroupPermission)));
        GroupPermissionsFragment permissions = (GroupPermissionsFragment) layout.getLastFragment();
        tapRow(Screens.scrolledTo(permissions.getFragmentView(), row));
        permissions.getActionBar().getActionBarMenuOnItemClick().onItemClick(1);
        waitFor(() -> layout.getLastFragment() == info);
    }

    @Test
    public void permissionScreenKeepsTheOtherDefaultBansWhenOneIsChanged() throws Exception {
        int chatId = group("Chess club");
        ActionBarLayout layout = Screens.stack();
        ChatInfoFragment info = infoScreen(layout, chatId);
        // media banned bans inline bots and games with it
        savedWithBoxTapped(layout, info, LocaleController.getString("BannedSendMedia", R.string.BannedSendMedia));
        waitFor(() -> server.chats.getChat(chatId).defaultBannedRights.send_inline);
        // messages banned too, on the screen opened again: those bans stay
        savedWithBoxTapped(layout, info, LocaleController.getString("BannedSendMessage", R.string.BannedSendMessage));
        waitFor(() -> server.chats.getChat(chatId).defaultBannedRights.send_messages);
        TLRPC.ChatBannedRights kept = server.chats.getChat(chatId).defaultBannedRights;
        assertEquals("inline bots, games", "true, true", kept.send_inline + ", " + kept.send_games);
    }
}
