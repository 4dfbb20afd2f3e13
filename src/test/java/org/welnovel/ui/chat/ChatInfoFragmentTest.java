package org.welnovel.ui.chat;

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
import org.welnovel.messenger.ApplicationLoader;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.ActionBarLayout;

import server.Screens;
import server.ServerTest;

/** The group management screen's reaction row opens the reactions editor; what it saves the server keeps and the row shows. */
@RunWith(RobolectricTestRunner.class)
@Config(application = ApplicationLoader.class)
public class ChatInfoFragmentTest extends ServerTest {

    @Test
    public void reactionsChosenInTheEditorAreKeptAndShown() throws Exception {
        MessagesController controller = MessagesController.getInstance(0);
        int chatId = (int) await(NotificationCenter.chatDidCreated,
                () -> controller.createChat("Tea club", new ArrayList<>(), new ArrayList<>(), null, 5, null, new ArrayList<>(), null, 0))[0];
        TLRPC.ChatFull full = (TLRPC.ChatFull) await(NotificationCenter.chatInfoDidLoad, () -> controller.loadFullChat(chatId, 0, true))[0];

        ActionBarLayout layout = Screens.stack();
        Bundle args = new Bundle();
        args.putInt("chat_id", chatId);
        ChatInfoFragment info = new ChatInfoFragment(args);
        info.setChatInfo(full);
        assertTrue(layout.presentFragment(info));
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
}
