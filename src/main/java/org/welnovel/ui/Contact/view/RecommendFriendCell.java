package org.welnovel.ui.Contact.view;

import android.content.Context;

import org.welnovel.tgnet.PTRPC2;
import org.welnovel.tgnet.TlTypes;

/**
 * The recommended-friend row under the names RecommendFriendFragment uses: a RecommendFriendsCell
 * that takes the recommendation as TlTypes gives it (the twin of PT_contacts_recommendFriendInfo,
 * under the same constructor id).
 */
public class RecommendFriendCell extends RecommendFriendsCell {

    public RecommendFriendCell(Context context) {
        super(context);
    }

    public void setInfo(TlTypes.RecommendFriendInfo info) {
        PTRPC2.PT_contacts_recommendFriendInfo friend = new PTRPC2.PT_contacts_recommendFriendInfo();
        friend.user_id = info.user_id;
        friend.access_hash = info.access_hash;
        friend.first_name = info.first_name;
        friend.last_name = info.last_name;
        friend.photo = info.photo;
        friend.count = info.count;
        friend.friend_type = info.friend_type;
        setRecommendFriendsInfo(friend);
    }

    public void setOnProfileClickListener(OnClickListener listener) {
        layoutItemClickListener(listener);
    }

    public void setOnSendRequestClickListener(OnClickListener listener) {
        onAddBtnClick(listener);
    }

    public void setOnRemoveClickListener(OnClickListener listener) {
        onRemoveBtnClick(listener);
    }
}
