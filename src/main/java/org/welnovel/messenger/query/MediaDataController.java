/*
 * Keeps per-account sticker state in arrays indexed by list type, next to featured sets, recents,
 * reactions and bot infos. Loading flags stop overlapping loads, and they are cleared on the UI
 * thread once a result is handed on. Cache reads and writes run on the storage queue against
 * stickers_v2, stickers_featured and web_recent_v3. Server replies are moved to the UI thread
 * before they touch the lists. Each server request carries the hash of what is held, or 0 when
 * forced.
 */
package org.welnovel.messenger.query;

import android.content.SharedPreferences;
import android.util.LongSparseArray;

import java.util.ArrayList;
import java.util.HashMap;

import org.welnovel.SQLite.SQLiteCursor;
import org.welnovel.SQLite.SQLitePreparedStatement;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.LocaleController;
import org.welnovel.messenger.MessagesController;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.NotificationCenter;
import org.welnovel.messenger.UserConfig;
import org.welnovel.messenger.Utilities;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.NativeByteBuffer;
import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.tgnet.TlObjects;

/**
 * The account's stickers, featured sticker sets, recent stickers and gifs, message reactions and
 * bot infos. Sticker lists of each type come from the cache first, then from the server when the
 * cache is missing or an hour old; the sticker tasks of this package build the lookup tables off
 * the UI thread and swap them in on it, posting stickersDidLoad / featuredStickersDidLoad.
 * Shared media (loadMedia) is the work of SharedMediaQuery.
 */
public class MediaDataController {

    /**
     * Each instance logs under this tag with the account number appended, for example
     * "MediaDataController0".
     */
    public static final String TAG = "MediaDataController";

    /** Sticker list types: the user's sets, masks, faved, featured; one more slot for emoji sets. */
    public static final int TYPE_IMAGE = 0;
    public static final int TYPE_MASK = 1;
    public static final int TYPE_FAVE = 2;
    public static final int TYPE_FEATURED = 3;
    public static final int TYPE_EMOJI = 4;
    /**
     * TYPES_COUNT sizes every per-type array, and a type is used directly as the index, so types
     * must be 0 to 4.
     */
    private static final int TYPES_COUNT = 5;

    private static final MediaDataController[] Instance = new MediaDataController[UserConfig.MAX_ACCOUNT_COUNT];

    /**
     * The account whose storage, network and notification objects the getters below return.
     */
    public final int currentAccount;
    public final String logTag;

    @SuppressWarnings("unchecked")
    public ArrayList<TLRPC.TL_messages_stickerSet>[] stickerSets = new ArrayList[TYPES_COUNT];
    /**
     * Shared by all types, so a set is found by id whatever list it sits in.
     */
    public final HashMap<Long, TLRPC.TL_messages_stickerSet> stickerSetsById = new HashMap<>();
    public final HashMap<String, TLRPC.TL_messages_stickerSet> stickerSetsByName = new HashMap<>();
    @SuppressWarnings("unchecked")
    public LongSparseArray<TLRPC.Document>[] stickersById = new LongSparseArray[TYPES_COUNT];
    public HashMap<String, ArrayList<TLRPC.Document>> allStickers = new HashMap<>();
    public HashMap<String, ArrayList<TLRPC.Document>> allStickersFeatured = new HashMap<>();
    public LongSparseArray<String> stickersByEmoji = new LongSparseArray<>();
    /**
     * loadHash holds the hash sent with each server request of the type. loadDate holds the time
     * of the last load, in seconds, used by checkStickers.
     */
    public final int[] loadHash = new int[TYPES_COUNT];
    public final int[] loadDate = new int[TYPES_COUNT];
    private final boolean[] loadingStickers = new boolean[TYPES_COUNT];
    private final boolean[] stickersLoaded = new boolean[TYPES_COUNT];
    /**
     * Read from preferences in the constructor. The value is -1 when nothing was stored for the
     * type.
     */
    public final int[] archivedStickersCount = new int[TYPES_COUNT];

    public ArrayList<TLRPC.StickerSetCovered> featuredStickerSets = new ArrayList<>();
    public HashMap<Long, TLRPC.StickerSetCovered> featuredStickerSetsById = new HashMap<>();
    public ArrayList<Long> unreadStickerSets = new ArrayList<>();
    public int loadFeaturedHash;
    public int loadFeaturedDate;
    private boolean loadingFeaturedStickers;
    private boolean featuredStickersLoaded;

    @SuppressWarnings("unchecked")
    public ArrayList<TLRPC.Document>[] recentStickers = new ArrayList[]{new ArrayList<>(), new ArrayList<>(), new ArrayList<>()};
    /**
     * Indexed like recentStickers. The flag is cleared when the server reply arrives on the UI
     * thread.
     */
    public final boolean[] loadingRecentStickers = new boolean[3];
    public final boolean[] recentStickersLoaded = new boolean[3];
    public ArrayList<TLRPC.Document> recentGifs = new ArrayList<>();
    public boolean loadingRecentGifs;
    public boolean recentGifsLoaded;

    /** Documents of the emoji game stickers, by the emoji they stand for. */
    private final HashMap<String, TLRPC.StickerDocuments> stickerDocumentsByEmoji = new HashMap<>();

    /**
     * Keyed by the reaction's emoji and rebuilt on each successful loadReactions.
     */
    private final HashMap<String, TLRPC.AvailableReaction> reactionsMap = new HashMap<>();
    private final ArrayList<TLRPC.AvailableReaction> enabledReactions = new ArrayList<>();
    private boolean loadingReactions;

    /**
     * Keyed by the bot's user id. A newer info for the same bot replaces the older one.
     */
    private final HashMap<Integer, TLRPC.BotInfo> botInfos = new HashMap<>();

    public static MediaDataController getInstance(int num) {
        // Instances come from StickersQuery, which is why the constructor is protected.
        return StickersQuery.getInstance(num);
    }

    /**
     * Fills every type slot, so no list or table is ever null. It reads the preference keys
     * "archivedStickersCount0" to "archivedStickersCount4".
     */
    protected MediaDataController(int num) {
        currentAccount = num;
        logTag = TAG + num;
        for (int a = 0; a < TYPES_COUNT; a++) {
            stickerSets[a] = new ArrayList<>();
            stickersById[a] = new LongSparseArray<>();
            archivedStickersCount[a] = getMainSettings().getInt("archivedStickersCount" + a, -1);
        }
    }

    public NotificationCenter getNotificationCenter() {
        return NotificationCenter.getInstance(currentAccount);
    }

    public ConnectionsManager getConnectionsManager() {
        return ConnectionsManager.getInstance(currentAccount);
    }

    public MessagesStorage getMessagesStorage() {
        return MessagesStorage.getInstance(currentAccount);
    }

    /** The account's main preferences, where the sticker counts are kept. */
    public SharedPreferences getMainSettings() {
        return MessagesController.getInstance(currentAccount).getMainSettings();
    }

    /** Loads what the home screen shows from the start: the user's stickers, the featured sets and the reactions. */
    public void init() {
        // Each of these returns at once when a load is running. checkStickers also returns at once
        // when its list is fresh.
        checkStickers(TYPE_IMAGE);
        checkFeaturedStickers();
        loadReactions();
    }

    // ---- sticker lists

    public ArrayList<TLRPC.TL_messages_stickerSet> getStickerSets(int type) {
        return stickerSets[type];
    }

    public boolean isStickerPackInstalled(long id) {
        return stickerSetsById.containsKey(id);
    }

    public TLRPC.TL_messages_stickerSet getStickerSetById(long id) {
        return stickerSetsById.get(id);
    }

    public TLRPC.TL_messages_stickerSet getStickerSetByName(String name) {
        // HashMap accepts a null key, so the check keeps a null name from matching a set stored
        // under a null short name.
        return name == null ? null : stickerSetsByName.get(name);
    }

    /** The full set that the reference names, by id or else by short name, when it is held. */
    public TLRPC.TL_messages_stickerSet getStickerSet(TLRPC.InputStickerSet set) {
        if (set == null) {
            return null;
        }
        // The id is tried first. A reference carrying only a short name misses here and is found
        // through the name table.
        TLRPC.TL_messages_stickerSet result = stickerSetsById.get(set.id);
        return result != null ? result : getStickerSetByName(set.short_name);
    }

    /**
     * Same lookup as getStickerSet.
     */
    public TLRPC.TL_messages_stickerSet getMessagesStickerSet(TLRPC.InputStickerSet set) {
        return getStickerSet(set);
    }

    public ArrayList<TLRPC.StickerSetCovered> getFeaturedStickerSets() {
        return featuredStickerSets;
    }

    public TLRPC.StickerSetCovered getFeaturedStickerSetById(long id) {
        return featuredStickerSetsById.get(id);
    }

    public ArrayList<Long> getUnreadStickerSets() {
        return unreadStickerSets;
    }

    public ArrayList<TLRPC.Document> getRecentStickers(int type) {
        // The first call starts a cache load but returns the current list at once, possibly empty.
        // The loaded list replaces it later.
        if (!recentStickersLoaded[type] && !loadingRecentStickers[type]) {
            loadRecents(type, false, true, false, false);
        }
        return recentStickers[type];
    }

    public ArrayList<TLRPC.Document> getRecentGifs() {
        return recentGifs;
    }

    /** The stickers of the emoji game drawn for this emoji, or null when none is held. */
    public TLRPC.StickerDocuments getStickersByEmoji(String emoji) {
        if (emoji == null) {
            return null;
        }
        // Documents filed by processStickerDocument win. Otherwise the sets' emoji table is used.
        TLRPC.StickerDocuments documents = stickerDocumentsByEmoji.get(emoji);
        if (documents == null) {
            // U+FE0F, the emoji presentation selector, is stripped, so an emoji typed with it
            // still finds stickers filed without it. The StickerDocuments built here is not stored
            // and is rebuilt on each call.
            ArrayList<TLRPC.Document> list = allStickers.get(emoji.replace("\uFE0F", ""));
            if (list != null && !list.isEmpty()) {
                documents = new TLRPC.StickerDocuments();
                documents.documents.addAll(list);
            }
        }
        return documents;
    }

    /** Files a sticker of a loaded set under the emoji its file name or caption gives, for the emoji game. */
    public void processStickerDocument(TLRPC.Document document) {
        // Only the caption is used as the key. A document without a caption is not filed.
        String emoji = document.caption;
        if (emoji == null || emoji.isEmpty()) {
            return;
        }
        // Locked so that two callers filing the same emoji cannot each create an entry, or add the
        // same document twice.
        synchronized (stickerDocumentsByEmoji) {
            TLRPC.StickerDocuments documents = stickerDocumentsByEmoji.get(emoji);
            if (documents == null) {
                documents = new TLRPC.StickerDocuments();
                stickerDocumentsByEmoji.put(emoji, documents);
            }
            // A document already filed under this emoji, matched by id, is not added again.
            for (TLRPC.Document old : documents.documents) {
                if (old.id == document.id) {
                    return;
                }
            }
            documents.documents.add(document);
        }
    }

    /**
     * Same as processStickerDocument.
     */
    public void cacheStickerDocument(TLRPC.Document document) {
        processStickerDocument(document);
    }

    /** Loads the type's sticker sets unless they are loading, or loaded less than an hour ago. */
    public void checkStickers(int type) {
        // Reloads when not loaded yet or when at least an hour has passed. For example, loaded at
        // date 1000 and checked at 4600 gives 3600, which reloads. Math.abs makes a clock set back
        // by an hour count too.
        if (!loadingStickers[type] && (!stickersLoaded[type] || Math.abs(System.currentTimeMillis() / 1000 - loadDate[type]) >= 60 * 60)) {
            // A check always starts from the cache, never directly from the server.
            loadStickers(type, true, false);
        }
    }

    public void checkFeaturedStickers() {
        if (!loadingFeaturedStickers && (!featuredStickersLoaded || Math.abs(System.currentTimeMillis() / 1000 - loadFeaturedDate) >= 60 * 60)) {
            loadFeaturedStickers(true, false);
        }
    }

    /** Loads the type's sticker sets from the cache, or from the server with the hash of what is held. */
    public void loadStickers(int type, boolean cache, boolean force) {
        // The flag is set here and cleared by processLoadedStickers on the UI thread, so a second
        // call before then does nothing.
        if (loadingStickers[type]) {
            return;
        }
        loadingStickers[type] = true;
        if (cache) {
            getMessagesStorage().getStorageQueue().postRunnable(() -> {
                ArrayList<TLRPC.TL_messages_stickerSet> list = null;
                int date = 0;
                int hash = 0;
                // The cache row of a type is type + 1, so TYPE_IMAGE lives in row 1.
                SQLiteCursor cursor = queryCache("SELECT data, date, hash FROM stickers_v2 WHERE id = ?", type + 1);
                if (cursor != null) {
                    if (cursor.next()) {
                        NativeByteBuffer data = cursor.byteBufferValue(0);
                        if (data != null) {
                            list = new ArrayList<>();
                            // The blob holds a count, then each set preceded by its constructor
                            // number, which TLdeserialize uses to pick the class.
                            int count = data.readInt32(false);
                            for (int a = 0; a < count; a++) {
                                list.add(TLRPC.TL_messages_stickerSet.TLdeserialize(data, data.readInt32(false), false));
                            }
                            data.reuse();
                        }
                        // The date and hash are taken from the row even when its data column is
                        // empty.
                        date = cursor.intValue(1);
                        hash = cursor.intValue(2);
                    }
                    cursor.dispose();
                }
                // Always called, even with no row. Then the list is null and the date and hash are
                // 0, so the next checkStickers finds the list at least an hour old.
                processLoadedStickers(type, list, true, date, hash);
            });
        } else {
            TLRPC.TL_messages_getAllStickers req = new TLRPC.TL_messages_getAllStickers();
            req.type = type;
            // force sends 0 in place of the held hash.
            req.hash = force ? 0 : loadHash[type];
            // The reply goes to StickerSetInfoCallback, with the hash that was sent.
            getConnectionsManager().sendRequest(req, new StickerSetInfoCallback(this, type, null, req.hash));
        }
    }

    /** Builds the tables of a loaded list off the UI thread (LoadStickersTask), and swaps them in. */
    public void processLoadedStickers(int type, ArrayList res, boolean cache, int date, int hash) {
        // The flags are cleared on the UI thread, while the tables are built on stageQueue.
        // "Loaded" can therefore be true a moment before the new tables are swapped in.
        AndroidUtilities.runOnUIThread(() -> {
            loadingStickers[type] = false;
            stickersLoaded[type] = true;
        });
        // The tables are built off the UI thread because every document of every set is walked.
        Utilities.stageQueue.postRunnable(new LoadStickersTask(this, cache, res, date, hash, type));
    }

    /** The server has the set as held: it stays, only the date of the list moves on. */
    public void handleStickerSetNotModified(TLRPC.StickerSetInfo set, int type) {
        // Only the archived and installed flags of the held copy change. A set that is not held is
        // ignored.
        TLRPC.TL_messages_stickerSet held = stickerSetsById.get(set.id);
        if (held != null && held.set != null) {
            held.set.archived = set.archived;
            held.set.installed = set.installed;
        }
    }

    /** The server no longer has the set: it leaves the type's list and the tables by id and name. */
    public void removeStickerSet(TLRPC.InputStickerSet set, int type) {
        // The id entry goes first. The type's list and the name entry follow only when a set was
        // held under that id.
        TLRPC.TL_messages_stickerSet held = stickerSetsById.remove(set.id);
        if (held != null) {
            stickerSets[type].remove(held);
            stickerSetsByName.remove(held.set.short_name);
        }
    }

    public void putStickersToCache(int type, ArrayList<TLRPC.TL_messages_stickerSet> stickers, int date, int hash) {
        // Copied on the calling thread, so later changes to the caller's list do not reach the row
        // being written. A null list only moves the row's date forward.
        final ArrayList<TLRPC.TL_messages_stickerSet> list = stickers != null ? new ArrayList<>(stickers) : null;
        getMessagesStorage().getStorageQueue().postRunnable(() -> {
            try {
                if (list != null) {
                    NativeByteBuffer data = new NativeByteBuffer(4);
                    data.writeInt32(list.size());
                    for (TLRPC.TL_messages_stickerSet set : list) {
                        set.serializeToStream(data);
                    }
                    // REPLACE overwrites row type + 1 with the whole list, its date and its hash.
                    SQLitePreparedStatement state = getMessagesStorage().getDatabase().executeFast("REPLACE INTO stickers_v2 VALUES(?, ?, ?, ?)");
                    state.requery();
                    state.bindInteger(1, type + 1);
                    state.bindByteBuffer(2, data);
                    state.bindInteger(3, date);
                    state.bindInteger(4, hash);
                    state.step();
                    state.dispose();
                } else {
                    // With no list, the stored sets and hash stay and only the date moves forward.
                    SQLitePreparedStatement state = getMessagesStorage().getDatabase().executeFast("UPDATE stickers_v2 SET date = ? WHERE id = ?");
                    state.requery();
                    state.bindInteger(1, date);
                    state.bindInteger(2, type + 1);
                    state.step();
                    state.dispose();
                }
            } catch (Exception e) {
                FileLog.e(logTag, e);
            }
        });
    }

    /** Puts a set the server sent into the user's sets and their tables, as an installed set. */
    public void putStickerSet(TLRPC.TL_messages_stickerSet set) {
        if (set == null || set.set == null) {
            return;
        }
        // Masks go to the mask list. Every other set goes to the user's image sets.
        int type = set.set.masks ? TYPE_MASK : TYPE_IMAGE;
        // Works on a copy. Any held set with the same id is dropped, and the new one is put first.
        // For example, updating the second set of [A, B, C] gives [B', A, C].
        ArrayList<TLRPC.TL_messages_stickerSet> list = new ArrayList<>(stickerSets[type]);
        for (int a = 0; a < list.size(); a++) {
            if (list.get(a).set.id == set.set.id) {
                list.remove(a);
                break;
            }
        }
        list.add(0, set);
        // Passed on as a server result with the current time and the hash of what is held. The
        // tables are then rebuilt from the new list.
        processLoadedStickers(type, list, false, (int) (System.currentTimeMillis() / 1000), loadHash[type]);
    }

    /** The set that the reference names (a group's set): asked from the server unless it is held. */
    public void putStickerSet(TLRPC.InputStickerSet input) {
        // Nothing is requested when the set is already held by id or name.
        if (input == null || getStickerSet(input) != null) {
            return;
        }
        TLRPC.TL_messages_getStickerSet req = new TLRPC.TL_messages_getStickerSet();
        req.stickerset = input;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (response instanceof TLRPC.TL_messages_stickerSet) {
                // Any other reply, an error included, is dropped without a notice.
                AndroidUtilities.runOnUIThread(() -> putServerStickerSet((TLRPC.TL_messages_stickerSet) response));
            }
        });
    }

    /** A set the server answered for: it replaces the held copy of the set, where one is held. */
    public void putServerStickerSet(TLRPC.TL_messages_stickerSet set) {
        if (set == null || set.set == null) {
            return;
        }
        // A held set is replaced and moved to the front. A set that is not held goes into the name
        // table only, so isStickerPackInstalled stays false for it.
        if (stickerSetsById.containsKey(set.set.id)) {
            putStickerSet(set);
        } else {
            stickerSetsByName.put(set.set.short_name, set);
        }
    }

    /** Sends the new order of the user's sets, as the list now stands, and keeps it. */
    public void reorderStickersImage(ArrayList<TLRPC.TL_messages_stickerSet> list) {
        // Copied first, so the hash and the cache below use the new order. The cache keeps the old
        // load date.
        stickerSets[TYPE_IMAGE] = new ArrayList<>(list);
        TLRPC.TL_messages_reorderStickerSets req = new TLRPC.TL_messages_reorderStickerSets();
        for (TLRPC.TL_messages_stickerSet set : list) {
            req.order.add(set.set.id);
        }
        // The hash must be redone, since calcStickersHash depends on the order of the sets.
        loadHash[TYPE_IMAGE] = calcStickersHash(stickerSets[TYPE_IMAGE]);
        putStickersToCache(TYPE_IMAGE, stickerSets[TYPE_IMAGE], loadDate[TYPE_IMAGE], loadHash[TYPE_IMAGE]);
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                // On failure the list is forced from the server again, which replaces the local
                // order with the server's.
                AndroidUtilities.runOnUIThread(() -> loadStickers(TYPE_IMAGE, false, true));
            }
        });
        // Posted before the server answers, so screens show the new order at once.
        getNotificationCenter().postNotificationName(NotificationCenter.stickersDidLoad, TYPE_IMAGE);
    }

    private static int calcStickersHash(ArrayList<TLRPC.TL_messages_stickerSet> sets) {
        long acc = 0;
        for (TLRPC.TL_messages_stickerSet set : sets) {
            if (set.set.archived) {
                continue;
            }
            // Archived sets are skipped. Adding 2^31 keeps the sum positive for a negative set
            // hash. For example, hashes 5 then 7 give 5, then (5 × 20261 + 7) mod 2^31 = 101312.
            acc = ((acc * 20261) + 0x80000000L + set.set.hash) % 0x80000000L;
        }
        return (int) acc;
    }

    /**
     * Installs (hide 2), archives (hide 1) or removes (hide 0) the set. On success the user's
     * sets are loaded again and stickersAddOrDelete is posted; a failed install posts
     * stickersAddFailed with the set id.
     */
    public void removeStickersSet(TLRPC.InputStickerSet stickerSet, int hide, Object fragment, boolean showSettings) {
        if (stickerSet == null) {
            return;
        }
        // The masks flag decides which list is reloaded after the change.
        final int type = stickerSet.masks ? TYPE_MASK : TYPE_IMAGE;
        TLRPC.TL_inputStickerSetID input = new TLRPC.TL_inputStickerSetID();
        input.id = stickerSet.id;
        input.access_hash = stickerSet.access_hash;
        final long setId = stickerSet.id;
        org.welnovel.tgnet.TLObject req;
        if (hide == 0) {
            TLRPC.TL_messages_uninstallStickerSet uninstall = new TLRPC.TL_messages_uninstallStickerSet();
            uninstall.stickerset = input;
            req = uninstall;
        } else {
            TLRPC.TL_messages_installStickerSet install = new TLRPC.TL_messages_installStickerSet();
            install.stickerset = input;
            // Any hide other than 0 installs the set: 1 installs it as archived, and 2 installs it
            // normally.
            install.archived = hide == 1;
            req = install;
        }
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            if (error == null) {
                if (hide == 0) {
                    TLRPC.TL_messages_stickerSet held = stickerSetsById.get(setId);
                    if (held != null) {
                        // Only the list entry is dropped here. The id and name tables are left to
                        // the reload that follows.
                        stickerSets[type].remove(held);
                    }
                }
                loadStickers(type, false, true);
                getNotificationCenter().postNotificationName(NotificationCenter.stickersAddOrDelete);
            } else if (hide == 2) {
                // A failed archive or removal posts nothing. Only a failed install is reported.
                getNotificationCenter().postNotificationName(NotificationCenter.stickersAddFailed, setId);
            }
        }));
    }

    /**
     * Asks how many stickers the user's sets (type 1) or the official sets (type 2) hold; the
     * amounts, by set id, are posted as getStickersUsageAmonutUser / getStickersUsageAmonutOfficial.
     */
    public void getStickersUsageAmonut(int type) {
        TlObjects.GetStickerUsageRequest req = new TlObjects.GetStickerUsageRequest();
        // Only type 2 asks for regular stickers. Every other value, 1 included, asks with the mask
        // type.
        req.inputStickerType = type == 2 ? new TlObjects.InputStickerTypeRegular() : new TlObjects.InputStickerTypeMask();
        getConnectionsManager().sendRequest(req, (response, error) -> {
            // An error or any other reply posts nothing.
            if (!(response instanceof TlObjects.StickerUsageAmounts)) {
                return;
            }
            HashMap<Long, PTRPC2.PT_StickersUsageAmonutInfo> amounts = new HashMap<>();
            for (TlObjects.StickerUsageAmount amount : ((TlObjects.StickerUsageAmounts) response).stickers.values()) {
                PTRPC2.PT_StickersUsageAmonutInfo info = new PTRPC2.PT_StickersUsageAmonutInfo();
                // The amount is narrowed to int for the notice.
                info.amount = (int) amount.amount;
                amounts.put(amount.id, info);
            }
            // Type 2 posts the official notice. Any other type posts the user notice.
            AndroidUtilities.runOnUIThread(() -> getNotificationCenter().postNotificationName(type == 2 ? NotificationCenter.getStickersUsageAmonutOfficial : NotificationCenter.getStickersUsageAmonutUser, amounts));
        });
    }

    /** "N stickers", the count a sticker set cell shows. */
    public String formatStickerAmount(int amount) {
        // The plural form comes from the "Stickers" string for the amount.
        return LocaleController.formatPluralString("Stickers", amount);
    }

    /**
     * Same as formatStickerAmount.
     */
    public String formatStickerAmout(int amount) {
        return formatStickerAmount(amount);
    }

    // ---- featured sets

    public void loadFeaturedStickers(boolean cache, boolean force) {
        // Works like loadStickers, with one flag and one hash for the single featured list.
        if (loadingFeaturedStickers) {
            return;
        }
        loadingFeaturedStickers = true;
        if (cache) {
            getMessagesStorage().getStorageQueue().postRunnable(() -> {
                ArrayList<TLRPC.StickerSetCovered> list = null;
                ArrayList<Long> unread = new ArrayList<>();
                int date = 0;
                int hash = 0;
                // The featured list is always stored in row 1.
                SQLiteCursor cursor = queryCache("SELECT data, unread, date, hash FROM stickers_featured WHERE id = ?", 1);
                if (cursor != null) {
                    if (cursor.next()) {
                        NativeByteBuffer data = cursor.byteBufferValue(0);
                        if (data != null) {
                            list = new ArrayList<>();
                            int count = data.readInt32(false);
                            for (int a = 0; a < count; a++) {
                                list.add(TLRPC.StickerSetCovered.TLdeserialize(data, data.readInt32(false), false));
                            }
                            data.reuse();
                        }
                        // The unread column holds a count followed by one 64-bit set id per entry.
                        // When the column is empty, the unread list stays empty.
                        NativeByteBuffer unreadData = cursor.byteBufferValue(1);
                        if (unreadData != null) {
                            int count = unreadData.readInt32(false);
                            for (int a = 0; a < count; a++) {
                                unread.add(unreadData.readInt64(false));
                            }
                            unreadData.reuse();
                        }
                        date = cursor.intValue(2);
                        hash = cursor.intValue(3);
                    }
                    cursor.dispose();
                }
                processLoadedFeaturedStickers(list, unread, true, date, hash);
            });
        } else {
            TLRPC.TL_messages_getFeaturedStickers req = new TLRPC.TL_messages_getFeaturedStickers();
            // force sends 0 in place of the held hash.
            req.hash = force ? 0 : loadFeaturedHash;
            getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
                if (response instanceof TLRPC.TL_messages_featuredStickers) {
                    TLRPC.TL_messages_featuredStickers res = (TLRPC.TL_messages_featuredStickers) response;
                    processLoadedFeaturedStickers(res.sets, res.unread, false, (int) (System.currentTimeMillis() / 1000), res.hash);
                } else {
                    // Any reply that is not a featured list, an error included, is passed on as a
                    // null list with the current time and the hash that was sent.
                    processLoadedFeaturedStickers(null, null, false, (int) (System.currentTimeMillis() / 1000), req.hash);
                }
            }));
        }
    }

    private void processLoadedFeaturedStickers(ArrayList res, ArrayList<Long> unread, boolean cache, int date, int hash) {
        AndroidUtilities.runOnUIThread(() -> {
            // Cleared on the UI thread, like the flags in processLoadedStickers.
            loadingFeaturedStickers = false;
            featuredStickersLoaded = true;
        });
        Utilities.stageQueue.postRunnable(new LoadStickerSetsTask(this, cache, res, date, hash, unread));
    }

    public void putFeaturedStickersToCache(ArrayList<TLRPC.StickerSetCovered> stickers, ArrayList<Long> unreadStickers, int date, int hash) {
        final ArrayList<TLRPC.StickerSetCovered> list = stickers != null ? new ArrayList<>(stickers) : null;
        // Both lists are copied on the calling thread. A null unread list is stored as empty.
        final ArrayList<Long> unread = unreadStickers != null ? new ArrayList<>(unreadStickers) : new ArrayList<>();
        getMessagesStorage().getStorageQueue().postRunnable(() -> {
            try {
                if (list != null) {
                    NativeByteBuffer data = new NativeByteBuffer(4);
                    data.writeInt32(list.size());
                    for (TLRPC.StickerSetCovered set : list) {
                        set.serializeToStream(data);
                    }
                    // Sized as 4 bytes for the count plus 8 per id. For example, 3 ids take 28
                    // bytes.
                    NativeByteBuffer unreadData = new NativeByteBuffer(4 + unread.size() * 8);
                    unreadData.writeInt32(unread.size());
                    for (Long id : unread) {
                        unreadData.writeInt64(id);
                    }
                    SQLitePreparedStatement state = getMessagesStorage().getDatabase().executeFast("REPLACE INTO stickers_featured VALUES(?, ?, ?, ?, ?)");
                    state.requery();
                    state.bindInteger(1, 1);
                    state.bindByteBuffer(2, data);
                    state.bindByteBuffer(3, unreadData);
                    state.bindInteger(4, date);
                    state.bindInteger(5, hash);
                    state.step();
                    state.dispose();
                } else {
                    // There is no WHERE, so every row's date moves forward. Only row 1 is written
                    // by this class.
                    SQLitePreparedStatement state = getMessagesStorage().getDatabase().executeFast("UPDATE stickers_featured SET date = ?");
                    state.requery();
                    state.bindInteger(1, date);
                    state.step();
                    state.dispose();
                }
            } catch (Exception e) {
                FileLog.e(logTag, e);
            }
        });
    }

    /** Marks every featured set as seen, here and on the server. */
    public void markFaturedStickersByIdAsRead() {
        if (unreadStickerSets.isEmpty()) {
            return;
        }
        TLRPC.TL_messages_readFeaturedStickers req = new TLRPC.TL_messages_readFeaturedStickers();
        // The ids are copied into the request before the list is replaced by an empty one.
        req.id.addAll(unreadStickerSets);
        unreadStickerSets = new ArrayList<>();
        // The hash is reset to 0, so the next server load cannot match the held list and gets it
        // whole.
        loadFeaturedHash = 0;
        putFeaturedStickersToCache(featuredStickerSets, unreadStickerSets, loadFeaturedDate, loadFeaturedHash);
        // Screens are told at once. A server error is only logged, and the sets stay marked as
        // read here.
        getNotificationCenter().postNotificationName(NotificationCenter.featuredStickersDidLoad);
        getConnectionsManager().sendRequest(req, (response, error) -> {
            if (error != null) {
                FileLog.error(logTag, "readFeaturedStickers: " + error.text);
            }
        });
    }

    // ---- recent stickers and gifs

    /** Loads the recent stickers of the type (or the gifs) from the cache, or from the server. */
    public void loadRecents(int type, boolean gif, boolean cache, boolean force, boolean showEmojiGame) {
        if (gif) {
            // Reads as loading OR (loaded AND not forced AND not from cache). A cache load is
            // refused only while a load runs. A server load is also refused when the gifs are
            // loaded, unless forced.
            if (loadingRecentGifs || recentGifsLoaded && !force && !cache) {
                return;
            }
            loadingRecentGifs = true;
        } else {
            if (loadingRecentStickers[type] || recentStickersLoaded[type] && !force && !cache) {
                return;
            }
            loadingRecentStickers[type] = true;
        }
        if (cache) {
            // The cache path ends here. LoadRecentWebDocsTask reads the rows and hands on the
            // result.
            getMessagesStorage().getStorageQueue().postRunnable(new LoadRecentWebDocsTask(this, gif, type, showEmojiGame));
            return;
        }
        TLRPC.TL_messages_getRecentStickers req = new TLRPC.TL_messages_getRecentStickers();
        // Gifs are requested as type -1.
        req.type = gif ? -1 : type;
        getConnectionsManager().sendRequest(req, (response, error) -> {
            // Any reply that is not a recent list gives null. The flag is still cleared below, but
            // the list stays and no notice is posted.
            ArrayList<TLRPC.Document> documents = response instanceof TLRPC.TL_messages_recentStickers ? ((TLRPC.TL_messages_recentStickers) response).stickers : null;
            if (documents != null) {
                // Cache row types: gifs use 2, type 0 uses 3, type 1 uses 4, and any other type
                // uses 5.
                putRecentsToCache(gif ? 2 : type == 0 ? 3 : type == 1 ? 4 : 5, documents);
            }
            AndroidUtilities.runOnUIThread(() -> {
                if (gif) {
                    loadingRecentGifs = false;
                    if (documents != null) {
                        // The list object is replaced, not filled, so a caller holding the old
                        // list keeps the old contents.
                        recentGifs = documents;
                    }
                } else {
                    loadingRecentStickers[type] = false;
                    if (documents != null) {
                        recentStickers[type] = documents;
                    }
                }
                if (documents != null) {
                    getNotificationCenter().postNotificationName(NotificationCenter.recentDocumentsDidLoad, gif, type);
                }
            });
        });
    }

    /** After the cached recents are shown (LoadRecentWebDocsTask): documents read there are filed as stickers. */
    public void processRecentDocuments(ArrayList<TLRPC.Document> documents, boolean showEmojiGame) {
        // Without the emoji game flag the documents are not filed.
        if (showEmojiGame) {
            for (TLRPC.Document document : documents) {
                processStickerDocument(document);
            }
        }
    }

    private void putRecentsToCache(int rowType, ArrayList<TLRPC.Document> documents) {
        getMessagesStorage().getStorageQueue().postRunnable(() -> {
            SQLitePreparedStatement delete = null;
            SQLitePreparedStatement state = null;
            boolean inTransaction = false;
            try {
                // The delete and the inserts run in one transaction, so the type's rows are
                // replaced as a whole.
                getMessagesStorage().getDatabase().beginTransaction();
                inTransaction = true;
                delete = getMessagesStorage().getDatabase().executeFast("DELETE FROM web_recent_v3 WHERE type = ?");
                delete.requery();
                delete.bindInteger(1, rowType);
                delete.step();
                delete.dispose();
                delete = null;
                state = getMessagesStorage().getDatabase().executeFast("REPLACE INTO web_recent_v3 VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
                int date = (int) (System.currentTimeMillis() / 1000);
                for (int a = 0; a < documents.size(); a++) {
                    TLRPC.Document document = documents.get(a);
                    NativeByteBuffer data = new NativeByteBuffer(document.getObjectSize());
                    document.serializeToStream(data);
                    state.requery();
                    // The document id goes in as text in the first column.
                    state.bindString(1, "" + document.id);
                    state.bindInteger(2, rowType);
                    state.bindString(3, "");
                    state.bindString(4, "");
                    state.bindString(5, "");
                    state.bindInteger(6, 0);
                    state.bindInteger(7, 0);
                    state.bindInteger(8, 0);
                    // Dates count down from now in list order, so the first document is the
                    // newest. For example, now 1000 gives 1000, 999, 998.
                    state.bindInteger(9, date - a);
                    state.bindByteBuffer(10, data);
                    state.step();
                }
                state.dispose();
                state = null;
                getMessagesStorage().getDatabase().commitTransaction();
                inTransaction = false;
            } catch (Exception e) {
                FileLog.e(logTag, e);
            } finally {
                if (delete != null) {
                    delete.dispose();
                }
                if (state != null) {
                    state.dispose();
                }
                // A transaction left open by an exception is committed here, so the delete and any
                // rows already written before the failure are kept.
                if (inTransaction) {
                    try {
                        getMessagesStorage().getDatabase().commitTransaction();
                    } catch (Exception e) {
                        FileLog.e(logTag, e);
                    }
                }
            }
        });
    }

    // ---- reactions

    /** The reactions the server offers, by their emoji. */
    public HashMap<String, TLRPC.AvailableReaction> getReactionsMap() {
        return reactionsMap;
    }

    /** The offered reactions that can be used now. */
    public ArrayList<TLRPC.AvailableReaction> getEnabledReactions() {
        return enabledReactions;
    }

    public void loadReactions() {
        if (loadingReactions) {
            return;
        }
        loadingReactions = true;
        TLRPC.TL_messages_getAvailableReactions req = new TLRPC.TL_messages_getAvailableReactions();
        getConnectionsManager().sendRequest(req, (response, error) -> AndroidUtilities.runOnUIThread(() -> {
            loadingReactions = false;
            if (response instanceof TLRPC.TL_messages_availableReactions) {
                // Both tables are cleared and rebuilt only on a good reply. A failed load keeps
                // the old reactions, and the flag cleared above lets the next call try again.
                reactionsMap.clear();
                enabledReactions.clear();
                for (TLRPC.AvailableReaction reaction : ((TLRPC.TL_messages_availableReactions) response).reactions) {
                    reactionsMap.put(reaction.reaction, reaction);
                    // Inactive reactions stay findable in the map but are left out of the enabled
                    // list.
                    if (!reaction.inactive) {
                        enabledReactions.add(reaction);
                    }
                }
            }
        }));
    }

    // ---- bot infos

    /** Keeps the bot info that a full user or chat brought, and tells the chat screens. */
    public void putBotInfo(TLRPC.BotInfo botInfo) {
        if (botInfo == null) {
            return;
        }
        botInfos.put(botInfo.user_id, botInfo);
        // Posted with 0 as the second argument.
        getNotificationCenter().postNotificationName(NotificationCenter.botInfoDidLoad, botInfo, 0);
    }

    public TLRPC.BotInfo getBotInfo(int userId) {
        return botInfos.get(userId);
    }

    // ---- shared media

    /** See SharedMediaQuery.loadMedia. */
    public void loadMedia(long uid, int count, int maxId, int type, boolean fromCache, int classGuid) {
        // Forwards to the SharedMediaQuery of the same account.
        SharedMediaQuery.getInstance(currentAccount).loadMedia(uid, count, maxId, type, fromCache, classGuid);
    }

    private SQLiteCursor queryCache(String sql, Object... args) {
        try {
            // Any query error is logged and gives null, which the callers treat like an empty
            // table.
            return getMessagesStorage().getDatabase().queryFinalized(sql, args);
        } catch (Exception e) {
            FileLog.e(logTag, e);
            return null;
        }
    }
}
