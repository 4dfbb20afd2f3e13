/*
 * Plain holder of one live-location entry: an id, user, chat, message and its map marker.
 */
package org.welnovel.messenger;

import com.amap.api.maps.model.Marker;

import org.welnovel.tgnet.TLRPC;

public class AMapLiveLocation {
    public int id;
    public TLRPC.User user;
    public TLRPC.Chat chat;
    public TLRPC.Message object;
    public Marker marker;

}
