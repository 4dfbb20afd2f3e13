// Stands in for Tencent's LiteAV player SDK (LiteAVSDK_Player), which the registry does not serve.
package com.tencent.rtmp;

import android.os.Bundle;

/** Hears the player's events (the code, with its text under "EVT_MSG") and network status. */
public interface ITXLivePlayListener {
    void onPlayEvent(int event, Bundle param);

    void onNetStatus(Bundle status);
}
