package org.welnovel.messenger;

import java.util.ArrayList;

/**
 * The red dots as the server sends them and DiscoverRedDotConfig stores them: {"list": [...]}.
 */
public class NotificationDotList {
    private ArrayList<NotificationDotData> list;

    public ArrayList<NotificationDotData> getList() {
        return list;
    }
}
