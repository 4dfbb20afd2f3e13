/*
 * Plain holder pairing a map marker with a chat, user, location message and int type.
 */
package org.welnovel.messenger;

import com.baidu.mapapi.map.Marker;

import org.welnovel.tgnet.TLRPC;

/**
 * marker data
 */
public class MapMarkerInfo {
    //marker
    public Marker marker;
    public TLRPC.Chat chat;
    public TLRPC.User user;
    public TLRPC.Message location;
    public int type;
}
