/*
 * Base class that caches one result per (account, arguments) pair, merges concurrent requests for
 * the same pair and refetches after four minutes. request either answers from the cache, joins a
 * pending fetch, or queues the callback and calls fetchFromSource. When the entry is still stale,
 * resolveRequest then calls fetchWithHash with the hash it got back, and handleFetched decides
 * which result to store. Subclasses supply data by overriding the protected hooks, and the three
 * maps are created lazily.
 */
package org.welnovel.messenger;

import android.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;

public abstract class TimedRequestCache<Args, R> {

    /**
     * 4 * 60 * 1000 = 240000 ms; an entry whose request time is at least this old, or was never
     * marked, counts as expired.
     */
    private final long expiryMillis = 4 * 60 * 1000L;
    private HashMap<Pair<Integer, Args>, R> resultCache;
    private HashMap<Pair<Integer, Args>, ArrayList<Utilities.Callback<R>>> pendingCallbacks;
    private HashMap<Pair<Integer, Args>, Long> requestTimes;

    public void request(int currentAccount, Args arguments, Utilities.Callback<R> onResult) {
        Pair<Integer, Args> key = new Pair<>(currentAccount, arguments);
        // A pending list means a fetch is already running for this key, so the callback just waits
        // for it. A null onResult never creates a list, so such a request does not hold back later
        // ones.
        if (hasPendingCallbacks(key)) {
            addCallback(key, onResult);
            return;
        }
        R cached = getCachedResult(key);
        if (cached == null || isExpired(key)) {
            addCallback(key, onResult);
            fetchFromSource(currentAccount, arguments, (hash, result) -> {
                resolveRequest(key, currentAccount, arguments, hash, result);
            });
        } else {
            if (onResult != null) onResult.run(cached);
        }
    }

    /**
     * Drops only the request time, so the cached value remains but is treated as expired on the
     * next request.
     */
    public void invalidate(int currentAccount, Args arguments) {
        if (requestTimes == null) return;
        requestTimes.remove(new Pair(currentAccount, arguments));
    }

    protected void fetchFromSource(int currentAccount, Args arguments, Utilities.FetchCallback<Long, R> onResult) {
        onResult.run(0L, null);
    }

    /**
     * The default does nothing, so callbacks queued for a stale key stay pending until an override
     * calls onResult.
     */
    protected void fetchWithHash(int currentAccount, Args arguments, long cachedHash, Utilities.HashFetchCallback<Boolean, R, Long, Boolean> onResult) {
    }

    protected boolean isCacheable(Args arguments) {
        return true;
    }

    protected void onDataStored(int currentAccount, Args arguments, R data, long hash) {
    }

    private void resolveRequest(Pair key, int currentAccount, Args arguments, long cachedHash, R result) {
        if (isExpired(key)) {
            fetchWithHash(currentAccount, arguments, cachedHash, (codeIsHash, data, hash, isHashExist) -> {
                this.handleFetched(key, result, currentAccount, arguments, codeIsHash, data, hash, isHashExist);
            });
        } else {
            cacheResult(key, result);
            notifyCallbacks(key, result);
        }
    }

    private void handleFetched(Pair key, R result, int currentAccount, Args arguments, Boolean codeIsHash, R data, Long hash, Boolean isHashExist) {
        // The time is marked only when the fetch reports an existing hash; otherwise the key stays
        // expired and the next request fetches again.
        if (isHashExist) {
            markRequestTime(key);
        }
        // When codeIsHash is true, the earlier result from fetchFromSource is kept. Otherwise new
        // non-null data is stored and passed to onDataStored, while null data still reaches the
        // callbacks but leaves the cache untouched.
        if (codeIsHash) {
            cacheResult(key, result);
            notifyCallbacks(key, result);
        } else {
            if (data != null) {
                onDataStored(currentAccount, arguments, data, hash);
                cacheResult(key, data);
            }
            notifyCallbacks(key, data);
        }
    }

    private void cacheResult(Pair<Integer, Args> key, R result) {
        if (!isCacheable(key.second)) return;
        if (resultCache == null) resultCache = new HashMap<>();
        resultCache.put(key, result);
    }

    private void notifyCallbacks(Pair<Integer, Args> key, R result) {
        if (pendingCallbacks == null) return;
        ArrayList<Utilities.Callback<R>> callbacks = pendingCallbacks.get(key);
        if (callbacks == null) return;
        // The callbacks run later on the UI thread, but the list is removed from the map right
        // away, so a new request for the key is no longer merged into this one.
        AndroidUtilities.runOnUIThread(() -> {
            runCallbacks(callbacks, result);
        });
        pendingCallbacks.remove(key);
    }

    private R getCachedResult(Pair<Integer, Args> key) {
        if (resultCache == null) return null;
        return resultCache.get(key);
    }

    private boolean hasPendingCallbacks(Pair<Integer, Args> key) {
        return pendingCallbacks != null && pendingCallbacks.get(key) != null;
    }

    private static void runCallbacks(ArrayList callbacks, Object result) {
        for (Utilities.Callback callback : (ArrayList<Utilities.Callback>) callbacks)
            callback.run(result);
        callbacks.clear();
    }

    private boolean isExpired(Pair<Integer, Args> key) {
        Long time = (requestTimes != null) ? requestTimes.get(key) : null;
        return time == null || (System.currentTimeMillis() - time) >= expiryMillis;
    }

    private void addCallback(Pair<Integer, Args> key, Utilities.Callback<R> callback) {
        if (callback == null) return;
        if (pendingCallbacks == null) pendingCallbacks = new HashMap<>();
        ArrayList<Utilities.Callback<R>> list = pendingCallbacks.get(key);
        if (list == null) {
            pendingCallbacks.put(key, list = new ArrayList<>());
        }
        list.add(callback);
    }

    private void markRequestTime(Pair<Integer, Args> key) {
        if (requestTimes == null) requestTimes = new HashMap<>();
        requestTimes.put(key, System.currentTimeMillis());
    }

}
