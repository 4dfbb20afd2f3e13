/*
 * Process-wide singleton that ties stored emoji keys to sticker documents. Favorite keys are read
 * from SharedPreferences under "putInFavEmojies" and dice keys under "diceEmojies". loadFavEmojis
 * resolves each favorite key to a sticker through StickersQuery, while the two key loaders copy
 * raw strings into a caller's set. Resolved documents carry their key in caption, which
 * isInFavorites matches against the shared MessagesController2.favoriteEmojis set.
 */
package org.welnovel.messenger;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import org.welnovel.messenger.query.StickersQuery;
import org.welnovel.tgnet.TLRPC;

public class EmojiGameManager {
    public static final String GAME_TAG = "EmojiGame";
    private static volatile EmojiGameManager instance;

    /**
     * The second read inside the lock stops two racing threads from both creating an instance.
     */
    public static EmojiGameManager getInstance() {
        EmojiGameManager localInstance = instance;
        if (localInstance == null) {
            synchronized (EmojiGameManager.class) {
                localInstance = instance;
                if (localInstance == null) {
                    instance = localInstance = new EmojiGameManager();
                }
            }
        }
        return localInstance;
    }

    private int interval = 1000;
    private Long lastCheckNanos = 0L;


    //获取emoji相应的的图片资源
    private TLRPC.Document findEmojiDocument(int currentAccount, String emojiKey) {
        // Only the first matching sticker is used, and its caption is overwritten with the key so
        // callers can match it back to the favorite entry.
        TLRPC.StickerDocuments stickerDocuments = StickersQuery.getInstance(currentAccount).getStickersByEmoji(emojiKey);
        if (stickerDocuments != null && stickerDocuments.documents.size() > 0) {
            TLRPC.Document emojiDoc = stickerDocuments.documents.get(0);
            emojiDoc.caption = emojiKey;
            return emojiDoc;
        }
        return null;
    }

    public ArrayList<TLRPC.Document> loadFavEmojis(SharedPreferences preferences, int currentAccount) {
        ArrayList<TLRPC.Document> documents = new ArrayList<>();
        // Keys with no matching sticker are skipped, and null preferences or no stored set give an
        // empty list.
        if (preferences != null) {
            Set<String> emojiKeys = preferences.getStringSet("putInFavEmojies", null);
            if (emojiKeys != null) {
                for (String emojiKey : emojiKeys) {
                    TLRPC.Document emojiDoc = findEmojiDocument(currentAccount, emojiKey);
                    if (emojiDoc != null) {
                        documents.add(emojiDoc);
                    }
                }
            }
        }
        return documents;
    }

    public void loadDiceEmojis(SharedPreferences preferences, HashSet<String> set) {
        if (preferences == null) return;
        Set<String> emojiKeys = preferences.getStringSet("diceEmojies", null);
        if (set == null) set = new HashSet<>();
        if (emojiKeys != null) set.addAll(emojiKeys);
    }

    public void loadFavEmojiKeys(SharedPreferences preferences, HashSet<String> set) {
        if (preferences == null) return;
        Set<String> emojiKeys = preferences.getStringSet("putInFavEmojies", null);
        if (set == null) set = new HashSet<>();
        if (emojiKeys != null) set.addAll(emojiKeys);
    }

    /**
     * Reports whether at least interval nanoseconds have passed since the previous call, and
     * restarts the timer on every call whether or not it returns true.
     */
    public boolean shouldRun() {
        Long now = System.nanoTime();
        boolean should = (now - lastCheckNanos) >= interval;
        lastCheckNanos = now;
        return should;
    }

    /**
     * Scans the shared favorites set in a loop, comparing each entry with the document caption;
     * when that set is still null it is created empty here.
     */
    public boolean isInFavorites(TLRPC.Document emoji) {
        if (emoji == null || emoji.caption == null) return false;
        if (MessagesController2.favoriteEmojis != null) {
            Iterator<String> iterator = MessagesController2.favoriteEmojis.iterator();
            while (iterator.hasNext()) {
                if (emoji.caption.equals(iterator.next())) {
                    return true;
                }
            }
        } else {
            MessagesController2.favoriteEmojis = new HashSet<>();
            return false;
        }
        return false;
    }
}
