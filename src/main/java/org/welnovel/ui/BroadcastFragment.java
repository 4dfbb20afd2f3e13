package org.welnovel.ui;

import android.os.Bundle;

/**
 * New broadcast list: the members are picked as for a group, and the list is then named on
 * GroupCreateFinalActivity, both with chat type 1.
 */
public class BroadcastFragment extends GroupCreateActivity {

    public static final int CHAT_TYPE_BROADCAST = 1;

    public BroadcastFragment() {
        super(broadcastArguments());
    }

    private static Bundle broadcastArguments() {
        Bundle args = new Bundle();
        args.putInt("chatType", CHAT_TYPE_BROADCAST);
        return args;
    }
}
