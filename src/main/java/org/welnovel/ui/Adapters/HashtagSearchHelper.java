/*
 * Keeps an account's recent hashtags and runs three kinds of remote search, with results held in
 * fields that the delegate reads after onDataChanged. Recent hashtags are read from and written to
 * the hashtag_recent_v2 table on the storage queue, and loaded lists reach the UI thread through
 * showRecentHashtags. searchUsernames cancels any in-flight requests, then starts a contacts
 * search, a channel participant search and, for the kicked case, a second participant search. Each
 * search stamps its request with an incremented counter, and a response is applied only if that
 * counter still matches. setDelegate must be called before searching, because searchUsernames and
 * the callbacks call searchDelegate without a null check.
 */
package org.welnovel.ui.Adapters;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.welnovel.SQLite.SQLiteCursor;
import org.welnovel.SQLite.SQLitePreparedStatement;
import org.welnovel.messenger.MessagesStorage;
import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.FileLog;
import org.welnovel.messenger.MessagesController2;
import org.welnovel.messenger.UserConfig;
import org.welnovel.tgnet.ConnectionsManager;
import org.welnovel.tgnet.RequestDelegate;
import org.welnovel.tgnet.TLObject;
import org.welnovel.tgnet.TLRPC;

public class HashtagSearchHelper {

    /**
     * Returns the live list, which the username callback clears and refills in place on each
     * applied response.
     */
    public ArrayList<TLObject> getSearchResults() {
        return searchResults;
    }

    /**
     * Stores localResults as pendingResults, so the next applied username response removes the
     * same entries again after rebuilding the list. Users are looked up by id and chats by negated
     * id: a local chat with id 42 removes the entry under key -42 from both structures. Nothing is
     * removed when searchResults is empty or localResults is null.
     */
    public void removeLocalResults(ArrayList<TLObject> localResults) {
        pendingResults = localResults;
        if (!searchResults.isEmpty() && localResults != null) {
            int count = localResults.size();
            for (int a = 0; a < count; a++) {
                TLObject obj = localResults.get(a);
                if (obj instanceof TLRPC.User) {
                    TLRPC.User user = (TLRPC.User) obj;
                    TLRPC.User existingUser = (TLRPC.User) searchResultsById.get(user.id);
                    if (existingUser != null) {
                        searchResults.remove(existingUser);
                        searchResultsById.remove(existingUser.id);
                    }
                } else if (obj instanceof TLRPC.Chat) {
                    TLRPC.Chat chat = (TLRPC.Chat) obj;
                    TLRPC.Chat existingChat = (TLRPC.Chat) searchResultsById.get(-chat.id);
                    if (existingChat != null) {
                        searchResults.remove(existingChat);
                        searchResultsById.remove(-existingChat.id);
                    }
                }
            }
        }
    }

    /**
     * Handle returned by sendRequest for the running contacts search; 0 means none is in flight
     * and nothing is cancelled.
     */
    int usernameRequestId = 0;
    String lastUsernameQuery = null;
    ArrayList<TLObject> pendingResults;
    /**
     * Users are keyed by their id and chats by their negated id, matching how removeLocalResults
     * looks them up.
     */
    ArrayList<TLObject> searchResults = new ArrayList<>();
    HashMap<Integer, TLObject> searchResultsById = new HashMap<>();
    /**
     * Sequence number of the latest contacts search; a response carrying an older number is
     * ignored.
     */
    int requestCounter;
    private ArrayList<TLRPC.ChannelParticipant> channelParticipants = new ArrayList<>();
    private ArrayList<TLRPC.ChannelParticipant> kickedParticipants = new ArrayList<>();
    private String lastChannelQuery;
    private String lastKickedQuery;
    /**
     * channelRequest and kickedRequest hold cancellable request handles, while channelRequestId
     * and kickedRequestId are sequence numbers that reject stale responses.
     */
    private int channelRequest = 0;
    private int channelRequestId;
    private int kickedRequest = 0;
    private int kickedRequestId;
    /**
     * When true, username results skip chats whose anonymous flag is set.
     */
    public boolean hideAnonymous = false;
    int currentAccount;

    public void setDelegate(SearchHelperDelegate del) {
        searchDelegate = del;
    }

    SearchHelperDelegate searchDelegate;

    /**
     * onRecentHashtagsLoaded is called from showRecentHashtags with the same list and map it
     * stores.
     */
    public interface SearchHelperDelegate {
        void onDataChanged();

        void onRecentHashtagsLoaded(ArrayList<RecentHashtag> hashtags, HashMap<String, RecentHashtag> hashtagsByText);
    }

    public static class RecentHashtag {
        String hashtag;
        /**
         * Seconds since the epoch, as set in parseHashtags; lists are sorted newest first on this
         * value.
         */
        int date;
    }

    public HashtagSearchHelper(int a) {
        currentAccount = a;
    }

    private ArrayList<RecentHashtag> recentHashtags;
    private HashMap<String, RecentHashtag> recentHashtagMap;

    private boolean hashtagsLoaded = false;

    protected static final class SearchResultEntry {
        public TLObject entry;
        public CharSequence text;
        public int flags;
    }

    /**
     * Runs on the storage queue. It REPLACEs the first 100 entries in one transaction, then
     * deletes by id every entry at index 100 or later in a second transaction. With 130 entries,
     * rows 0 to 99 are written and 30 are deleted. The caller passes a copy, so later edits on the
     * UI thread do not touch the list this background task reads.
     */
    private void saveRecentHashtags(final ArrayList<RecentHashtag> hashtags) {
        MessagesStorage.getInstance(currentAccount).getStorageQueue().postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    MessagesStorage.getInstance(currentAccount).getDatabase().beginTransaction();
                    SQLitePreparedStatement state = MessagesStorage.getInstance(currentAccount).getDatabase().executeFast("REPLACE INTO hashtag_recent_v2 VALUES(?, ?)");
                    for (int a = 0; a < hashtags.size(); a++) {
                        if (a == 100) {
                            break;
                        }
                        RecentHashtag hashtag = hashtags.get(a);
                        // Resets the prepared statement so it can be bound and stepped again for
                        // the next row.
                        state.requery();
                        state.bindString(1, hashtag.hashtag);
                        state.bindInteger(2, hashtag.date);
                        state.step();
                    }
                    state.dispose();
                    MessagesStorage.getInstance(currentAccount).getDatabase().commitTransaction();
                    // only the 100 most recent hashtags are kept
                    if (hashtags.size() >= 100) {
                        MessagesStorage.getInstance(currentAccount).getDatabase().beginTransaction();
                        SQLitePreparedStatement deleteState = MessagesStorage.getInstance(currentAccount).getDatabase().executeFast("DELETE FROM hashtag_recent_v2 WHERE id = ?");
                        for (int a = 100; a < hashtags.size(); a++) {
                            deleteState.requery();
                            deleteState.bindString(1, hashtags.get(a).hashtag);
                            deleteState.step();
                        }
                        deleteState.dispose();
                        MessagesStorage.getInstance(currentAccount).getDatabase().commitTransaction();
                    }
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        });
    }

    public String getLastUsernameQuery() {
        return lastUsernameQuery;
    }

    /**
     * Returns true only when a load has already completed. Otherwise it schedules a database read
     * and returns false, and the data arrives later through showRecentHashtags. hashtagsLoaded is
     * set only when that delivery runs, so each call made before then schedules another read.
     */
    public boolean loadRecentHashtags() {
        if (hashtagsLoaded) {
            return true;
        }
        MessagesStorage.getInstance(currentAccount).getStorageQueue().postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    SQLiteCursor cursor = MessagesStorage.getInstance(currentAccount).getDatabase().queryFinalized("SELECT id, date FROM hashtag_recent_v2 WHERE 1");
                    final ArrayList<RecentHashtag> hashtags = new ArrayList<>();
                    final HashMap<String, RecentHashtag> hashtagsByText = new HashMap<>();
                    while (cursor.next()) {
                        RecentHashtag hashtag = new RecentHashtag();
                        hashtag.hashtag = cursor.stringValue(0);
                        hashtag.date = cursor.intValue(1);
                        hashtags.add(hashtag);
                        hashtagsByText.put(hashtag.hashtag, hashtag);
                    }
                    cursor.dispose();

                    // Sorts by date descending, so the newest hashtag comes first; equal dates
                    // keep their relative order because Collections.sort is stable.
                    Collections.sort(hashtags, new Comparator<RecentHashtag>() {
                        @Override
                        public int compare(RecentHashtag lhs, RecentHashtag rhs) {
                            if (lhs.date < rhs.date) {
                                return 1;
                            } else if (lhs.date > rhs.date) {
                                return -1;
                            } else {
                                return 0;
                            }
                        }
                    });

                    // Hands the lists to the UI thread so the fields and the delegate are only
                    // touched there.
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                            showRecentHashtags(hashtags, hashtagsByText);
                        }
                    });
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        });
        return false;
    }

    /**
     * Carries the request number and filter flags of one contacts search into its response. The
     * network callback only posts the work to the UI thread.
     */
    class UsernameSearchCallback implements RequestDelegate {

        final HashtagSearchHelper helper;
        final int requestId;
        final boolean allowChats;
        final boolean allowBots;
        final boolean allowSelf;
        final String query;

        UsernameSearchCallback(final HashtagSearchHelper helper, final int requestId, final boolean allowChats, final boolean allowBots, final boolean allowSelf, final String query) {
            this.helper = helper;
            this.requestId = requestId;
            this.allowChats = allowChats;
            this.allowBots = allowBots;
            this.allowSelf = allowSelf;
            this.query = query;
        }

        @Override
        public void run(final TLObject response, final TLRPC.RpcError error) {
            AndroidUtilities.runOnUIThread(new UsernameSearchRunnable(this, error, response));
        }

        class UsernameSearchRunnable implements Runnable {

            final UsernameSearchCallback callback;
            final TLRPC.RpcError error;
            final TLObject response;

            UsernameSearchRunnable(final UsernameSearchCallback callback, final TLRPC.RpcError error, final TLObject response) {
                this.callback = callback;
                this.error = error;
                this.response = response;
            }

            @Override
            public void run() {
                // A response is applied only if no newer search has bumped requestCounter and no
                // error came back. In every case usernameRequestId is cleared at the end.
                if (callback.requestId == callback.helper.requestCounter && error == null) {
                    TLRPC.TLContactsFound res = (TLRPC.TLContactsFound) response;

                    // Cleared before rebuilding, so the results reflect only this response.
                    callback.helper.searchResults.clear();
                    callback.helper.searchResultsById.clear();

                    // Caches the returned users and chats in the controller and persists them
                    // before the peers are resolved.
                    MessagesController2.getInstance(callback.helper.currentAccount).putChats(res.chats, false);
                    MessagesController2.getInstance(callback.helper.currentAccount).putUsers(res.users, false);
                    MessagesStorage.getInstance(callback.helper.currentAccount).putUsersAndChats(res.users, res.chats, true, true);
                    // Maps the returned chats and users by id so each result peer can be resolved.
                    SparseArray<TLRPC.Chat> chatsMap = new SparseArray<>();
                    SparseArray<TLRPC.User> usersMap = new SparseArray<>();
                    for (int a = 0; a < res.chats.size(); a++) {
                        TLRPC.Chat chat = res.chats.get(a);
                        chatsMap.put(chat.id, chat);
                    }
                    for (int a = 0; a < res.users.size(); a++) {
                        TLRPC.User user = res.users.get(a);
                        usersMap.put(user.id, user);
                    }

                    int resultCount = res.results.size();
                    for (int a = 0; a < resultCount; a++) {
                        TLRPC.Peer peer = res.results.get(a);

                        TLRPC.Chat chat = null;
                        TLRPC.User user = null;
                        // Checks user_id, then chat_id, then channel_id; channels are looked up in
                        // the same chat map. A peer with no match is dropped.
                        if (peer.user_id != 0) {
                            user = usersMap.get(peer.user_id);
                        } else if (peer.chat_id != 0) {
                            chat = chatsMap.get(peer.chat_id);
                        } else if (peer.channel_id != 0) {
                            chat = chatsMap.get(peer.channel_id);
                        }
                        if (chat != null) {
                            // && binds tighter than ||, so a chat is skipped when chats are
                            // disallowed, or when hideAnonymous is set and the chat is anonymous.
                            if (!callback.allowChats || callback.helper.hideAnonymous && chat.anonymous) {
                                continue;
                            }
                            callback.helper.searchResults.add(chat);
                            callback.helper.searchResultsById.put(-chat.id, chat);
                        } else if (user != null) {
                            // Skips bots unless allowBots is set, and the own account unless
                            // allowSelf is set.
                            if (!callback.allowBots && user.bot || !callback.allowSelf && user.self) {
                                continue;
                            }
                            callback.helper.searchResults.add(user);
                            callback.helper.searchResultsById.put(user.id, user);
                        }
                    }

                    callback.helper.lastUsernameQuery = callback.query.toLowerCase();
                    // Removes again any results that are also among the most recent local results,
                    // since the list was just rebuilt from scratch.
                    if (callback.helper.pendingResults != null) {
                        callback.helper.removeLocalResults(callback.helper.pendingResults);
                    }
                    callback.helper.searchDelegate.onDataChanged();
                }
                callback.helper.usernameRequestId = 0;
            }
        }
    }

    /**
     * Cancels all three running requests first. A null query resets every list and counter. A
     * participant search runs only for a non-empty query with a non-zero channelId and
     * allowUsername false, fetching up to 50 participants from offset 0. Any other non-null query
     * clears the participant lists. A contacts search runs only when allowUsername is set.
     */
    public void searchUsernames(final String query, final boolean allowUsername, final boolean allowChats, final boolean allowBots, final boolean allowSelf, final int channelId, final boolean kicked, final Integer... exclude) {
        if (usernameRequestId != 0) {
            ConnectionsManager.getInstance(currentAccount).cancelRequest(usernameRequestId, true);
            usernameRequestId = 0;
        }
        if (channelRequest != 0) {
            ConnectionsManager.getInstance(currentAccount).cancelRequest(channelRequest, true);
            channelRequest = 0;
        }
        if (kickedRequest != 0) {
            ConnectionsManager.getInstance(currentAccount).cancelRequest(kickedRequest, true);
            kickedRequest = 0;
        }
        if (query == null) {
            channelParticipants.clear();
            kickedParticipants.clear();
            searchResults.clear();
            searchResultsById.clear();
            // Resetting the counters makes responses still in flight compare against the new
            // values.
            requestCounter = 0;
            channelRequestId = 0;
            kickedRequestId = 0;
            searchDelegate.onDataChanged();
            return;
        }
        if (query.length() > 0 && channelId != 0 && !allowUsername) {
            TLRPC.TLChannelParticipantsRequest req;
            // Chooses the banned filter for kicked searches and the search filter otherwise; the
            // kicked case also starts a second request below.
            if (kicked) {
                req = new TLRPC.TLChannelParticipantsBanned();
            } else {
                req = new TLRPC.TLChannelParticipantsSearch();
            }
            req.q = query;
            // Captured by the callback; a later call increments channelRequestId, so this response
            // is then ignored.
            final int requestId = ++channelRequestId;
            channelRequest = MessagesController2.getInstance(currentAccount).loadChannelParticipants(channelId, req, 0, 50, new RequestDelegate() {
                @Override
                public void run(final TLObject response, final TLRPC.RpcError error) {
                    AndroidUtilities.runOnUIThread(new Runnable() {
                        @Override
                        public void run() {
                    if (requestId == channelRequestId && error == null) {
                        final TLRPC.TL_channels_channelParticipants res = (TLRPC.TL_channels_channelParticipants) response;

                        lastChannelQuery = query.toLowerCase();
                        MessagesController2.getInstance(currentAccount).putUsers(res.users, false);
                        channelParticipants = res.participants;
                        // The own account and the exclude ids are removed only when allowSelf is
                        // false; with allowSelf true, exclude has no effect here.
                        if (!allowSelf && channelParticipants != null && !channelParticipants.isEmpty()) {
                            // Removes from a copy while iterating the original, so indices in the
                            // loop stay valid.
                            ArrayList<TLRPC.ChannelParticipant> newParticipants = new ArrayList<>(channelParticipants);
                            ArrayList<Integer> excludedIds = new ArrayList<>();
                            if (exclude != null && exclude.length != 0) {
                                Collections.addAll(excludedIds, exclude);
                            }
                            for (int i = 0; i < channelParticipants.size(); i++) {
                                TLRPC.ChannelParticipant participant = channelParticipants.get(i);
                                if (participant.user_id == UserConfig.getInstance(currentAccount).getClientUserId() || !excludedIds.isEmpty() && excludedIds.contains(participant.user_id)) {
                                    newParticipants.remove(participant);
                                }
                            }
                            channelParticipants = newParticipants;
                        }
                        // Posts onDataChanged once more, so it runs on a later turn of the UI
                        // loop, after channelParticipants is replaced.
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                                searchDelegate.onDataChanged();
                            }
                        });
                    }
                    // Cleared even for stale or failed responses, so the next call does not cancel
                    // a finished request.
                    channelRequest = 0;
                        }
                    });
                }
            });

            // A kicked search sends a second request with the kicked filter, and its results go to
            // kickedParticipants.
            if (kicked) {
                req = new TLRPC.TLChannelParticipantsKicked();
                req.q = query;
                final int kickedId = ++kickedRequestId;
                kickedRequest = MessagesController2.getInstance(currentAccount).loadChannelParticipants(channelId, req, 0, 50, new RequestDelegate() {
                    @Override
                    public void run(final TLObject response, final TLRPC.RpcError error) {
                        AndroidUtilities.runOnUIThread(new Runnable() {
                            @Override
                            public void run() {
                        if (kickedId == kickedRequestId && error == null) {
                            final TLRPC.TL_channels_channelParticipants res = (TLRPC.TL_channels_channelParticipants) response;

                            lastKickedQuery = query.toLowerCase();
                            MessagesController2.getInstance(currentAccount).putUsers(res.users, false);
                            kickedParticipants = res.participants;

                            // Applies the same filter as the channel branch: own account and
                            // exclude ids are removed only when allowSelf is false.
                            if (!allowSelf && kickedParticipants != null && !kickedParticipants.isEmpty()) {
                                ArrayList<Integer> excludedIds = new ArrayList<>();
                                if (exclude != null && exclude.length != 0) {
                                    Collections.addAll(excludedIds, exclude);
                                }
                                ArrayList<TLRPC.ChannelParticipant> newParticipants = new ArrayList<>(kickedParticipants);
                                for (int i = 0; i < kickedParticipants.size(); i++) {
                                    TLRPC.ChannelParticipant participant = kickedParticipants.get(i);
                                    if (participant.user_id == UserConfig.getInstance(currentAccount).getClientUserId() || !excludedIds.isEmpty() && excludedIds.contains(participant.user_id)) {
                                        newParticipants.remove(participant);
                                    }
                                }
                                kickedParticipants = newParticipants;
                            }
                            AndroidUtilities.runOnUIThread(new Runnable() {
                                @Override
                                public void run() {
                                    searchDelegate.onDataChanged();
                                }
                            });
                        }
                        kickedRequest = 0;
                            }
                        });
                    }
                });
            }
        } else {
            // kickedRequestId is left as is here; only the channel counter is reset.
            channelParticipants.clear();
            kickedParticipants.clear();
            channelRequestId = 0;
            searchDelegate.onDataChanged();
        }

        if (allowUsername) {
            // Counts bytes in the platform default charset (UTF-8 on Android), not characters.
            // "abcde" is 5 bytes and searches, while "abcd" is 4 and clears the results. Two
            // Cyrillic letters are also 4 bytes and clear.
            if (query.getBytes().length > 4) {
                TLRPC.TLContactsSearch req = new TLRPC.TLContactsSearch();
                req.q = query;
                req.limit = 20;
                final int requestId = ++requestCounter;
                // With RequestFlagFailOnServerErrors, server failures come back as an error, which
                // the callback skips.
                usernameRequestId = ConnectionsManager.getInstance(currentAccount).sendRequest(req, new UsernameSearchCallback(this, requestId, allowChats, allowBots, allowSelf, query), ConnectionsManager.RequestFlagFailOnServerErrors);
            } else {
                searchResults.clear();
                searchResultsById.clear();
                requestCounter = 0;
                searchDelegate.onDataChanged();
            }
        }
    }


    /**
     * Replaces the in-memory list and map with the loaded ones and marks them loaded, so later
     * loadRecentHashtags calls return true without a database read.
     */
    public void showRecentHashtags(ArrayList<RecentHashtag> hashtags, HashMap<String, RecentHashtag> hashtagsByText) {
        recentHashtags = hashtags;
        recentHashtagMap = hashtagsByText;
        hashtagsLoaded = true;
        searchDelegate.onRecentHashtagsLoaded(hashtags, hashtagsByText);
    }

    /**
     * Makes the next loadRecentHashtags call read from the database again.
     */
    public void resetHashtagsLoaded() {
        hashtagsLoaded = false;
    }

    /**
     * Each match starts at the beginning of the text or at one whitespace character before '#'.
     * The start is moved past that character, so "hi #tag" yields "#tag". Each tag found is moved
     * or added to the front with the current time, and the whole list is saved as a copy only if
     * at least one tag was found.
     */
    public void parseHashtags(CharSequence message) {
        if (message == null) {
            return;
        }
        Pattern p = Pattern.compile("(^|\\s)#[\\w@\\.]+");
        Matcher m = p.matcher(message);
        boolean set = false;
        while (m.find()) {
            int start = m.start();
            int end = m.end();
            if (message.charAt(start) != '@' && message.charAt(start) != '#') {
                start++;
            }
            String hashtag = message.subSequence(start, end).toString();
            // Creates empty collections when nothing has been loaded yet, so tags can be recorded
            // before loadRecentHashtags completes.
            if (recentHashtagMap == null) {
                recentHashtagMap = new HashMap<>();
                recentHashtags = new ArrayList<>();
            }
            RecentHashtag hashtagObject = recentHashtagMap.get(hashtag);
            if (hashtagObject == null) {
                hashtagObject = new RecentHashtag();
                hashtagObject.hashtag = hashtag;
                recentHashtagMap.put(hashtag, hashtagObject);
            } else {
                // Removes an existing tag first, so add(0, ...) moves it to the front instead of
                // listing it twice.
                recentHashtags.remove(hashtagObject);
            }
            hashtagObject.date = (int) (System.currentTimeMillis() / 1000);
            recentHashtags.add(0, hashtagObject);
            set = true;
        }
        if (set) {
            saveRecentHashtags(new ArrayList<>(recentHashtags));
        }
    }

    /**
     * Replaces the in-memory collections with empty ones, not null, and deletes every row on the
     * storage queue. hashtagsLoaded is left unchanged.
     */
    public void clearRecentHashtags() {
        recentHashtags = new ArrayList<>();
        recentHashtagMap = new HashMap<>();
        MessagesStorage.getInstance(currentAccount).getStorageQueue().postRunnable(new Runnable() {
            @Override
            public void run() {
                try {
                    MessagesStorage.getInstance(currentAccount).getDatabase().executeFast("DELETE FROM hashtag_recent_v2 WHERE 1").stepThis().dispose();
                } catch (Exception e) {
                    FileLog.e(e);
                }
            }
        });
    }

    /**
     * Returns the current list, which an applied response replaces with a new list, so a caller
     * may hold an older one.
     */
    public ArrayList<TLRPC.ChannelParticipant> getChannelParticipants() {
        return channelParticipants;
    }

    public ArrayList<TLRPC.ChannelParticipant> getKickedParticipants() {
        return kickedParticipants;
    }

    public ArrayList<RecentHashtag> getRecentHashtags() {
        return recentHashtags;
    }

    public String getLastChannelQuery() {
        return lastChannelQuery;
    }

    public String getLastKickedQuery() {
        return lastKickedQuery;
    }
}
