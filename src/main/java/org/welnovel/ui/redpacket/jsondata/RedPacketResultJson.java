package org.welnovel.ui.redpacket.jsondata;

import org.welnovel.messenger.ExceptionLogger;

/**
 * A red packet as its message and the send reply carry it: the send result's fields, and the
 * packet's state (status 3 when all is taken), the user who took it and its cover animation.
 */
public class RedPacketResultJson extends RpmDetailData.SendRpmResultJsonData {
    private int status;
    private int receiverUid;
    private String animationUrl;

    /**
     * Returns null if the JSON can't be read; the error is only logged.
     */
    public static RedPacketResultJson parse(String json) {
        RedPacketResultJson result = null;
        try {
            result = gson.fromJson(json, RedPacketResultJson.class);
        } catch (Exception e) {
            ExceptionLogger.logError("RedPacketResultJson->parse->", e);
        }
        return result;
    }

    public int getStatus() {
        return status;
    }

    public int getReceiverUid() {
        return receiverUid;
    }

    public String getAnimationUrl() {
        return animationUrl;
    }
}
