// Stands in for Tencent's LiteAV player SDK (LiteAVSDK_Player), which the registry does not serve.
package com.tencent.rtmp;

import android.os.Build;

/** Facts about the player library. */
public class TXLiveBase {

    /** Names what plays the streams here: Android's MediaPlayer on this API level. */
    public static String getSDKVersionStr() {
        return "android.media.MediaPlayer/" + Build.VERSION.SDK_INT;
    }
}
