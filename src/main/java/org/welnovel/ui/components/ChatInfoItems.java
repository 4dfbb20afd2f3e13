package org.welnovel.ui.components;

import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.query.MediaDataController;
import org.welnovel.tgnet.TLRPC;

/**
 * The reaction emoji a chat's info shows: those its members may use.
 */
public class ChatInfoItems {

    /**
     * Some reactions give their emoji, all reactions every enabled one; none, or an anonymous
     * chat (which has no reactions row), gives an empty list.
     */
    public static List<StickerLoader> buildItems(TLRPC.Chat chat, TLRPC.ChatFull chatFull) {
        ArrayList<StickerLoader> items = new ArrayList<>();
        TLRPC.ChatReactions reactions = chatFull == null ? null : chatFull.available_reactions;
        if (chat != null && chat.anonymous || reactions == null || reactions instanceof TLRPC.ChatReactionsNone) {
            return items;
        }
        if (reactions instanceof TLRPC.ChatReactionsSome) {
            for (TLRPC.Reaction reaction : ((TLRPC.ChatReactionsSome) reactions).reactions) {
                if (reaction instanceof TLRPC.ReactionEmoji) {
                    items.add(new StickerLoader(((TLRPC.ReactionEmoji) reaction).emoticon));
                }
            }
        } else {
            for (TLRPC.AvailableReaction reaction : MediaDataController.getInstance(UserConfig.selectedAccount).getEnabledReactions()) {
                items.add(new StickerLoader(reaction.reaction));
            }
        }
        return items;
    }
}
