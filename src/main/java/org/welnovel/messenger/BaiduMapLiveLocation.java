/*
 * Plain holder linking a Baidu map Marker to a message, user, chat and integer id.
 */
package org.welnovel.messenger;

import com.baidu.mapapi.map.Marker;

import org.welnovel.tgnet.TLRPC;

public class BaiduMapLiveLocation {

    public int id;
    public TLRPC.Message object;
    public TLRPC.User user;
    public TLRPC.Chat chat;
    public Marker marker;
}
