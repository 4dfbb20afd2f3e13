package org.welnovel.messenger.query;

import org.welnovel.messenger.UserConfig;

/**
 * MediaDataController under the name the sticker screens use; one object per account answers
 * to it, to SearchQuery and to this name.
 */
public class StickersQuery extends SearchQuery {

    private static final StickersQuery[] Instance = new StickersQuery[UserConfig.MAX_ACCOUNT_COUNT];

    public static StickersQuery getInstance(int num) {
        StickersQuery localInstance = Instance[num];
        if (localInstance == null) {
            synchronized (StickersQuery.class) {
                localInstance = Instance[num];
                if (localInstance == null) {
                    Instance[num] = localInstance = new StickersQuery(num);
                }
            }
        }
        return localInstance;
    }

    private StickersQuery(int num) {
        super(num);
    }
}
