/*
 * Post record in which only mid and post_time take part in serialization; the rest are transient
 * and must be set by code. Each string getter replaces null or empty with "" and stores it back,
 * so after a getter call that field is never null.
 */
package org.welnovel.ui.moment.model;

import android.text.TextUtils;

public class Post {

    /**
     * id : 1
     * uid : 1
     * uuid : 1463802237148
     * text : 发布一条有文字，有图片，有语音的动态
     * state : 1000
     * state_desc : success
     * type : 7
     * cnt : 2
     * fids : ["fid1","fid2"]
     * mid : 1463802237
     * post_time : 2
     */

    public String mid;

    public String post_time;
    /**
     * Transient int defaulting to 0; getId returns it without any normalization.
     */
    public transient int id;
    
    public transient String uid;
    public transient String uuid;
    public transient String text;
    public transient String state;
    public transient String state_desc;
    public transient String type;
    public transient String cnt;
    public transient String fids;

    public int getId() {
        return id;
    }

    public String getUid() {
        // For example, a null uid becomes "" and stays "" on later calls.
        if (TextUtils.isEmpty(uid)) {
            uid = "";
        }
        return uid;
    }

    public String getUuid() {
        if (TextUtils.isEmpty(uuid)) {
            uuid = "";
        }
        return uuid;
    }

    public String getText() {
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        return text;
    }

    public String getState() {
        if (TextUtils.isEmpty(state)) {
            state = "";
        }
        return state;
    }

    public String getState_desc() {
        if (TextUtils.isEmpty(state_desc)) {
            state_desc = "";
        }
        return state_desc;
    }

    public String getType() {
        if (TextUtils.isEmpty(type)) {
            type = "";
        }
        return type;
    }

    public String getCnt() {
        if (TextUtils.isEmpty(cnt)) {
            cnt = "";
        }
        return cnt;
    }

    public String getFids() {
        if (TextUtils.isEmpty(fids)) {
            fids = "";
        }
        return fids;
    }

    public String getMid() {
        if (TextUtils.isEmpty(mid)) {
            mid = "";
        }
        return mid;
    }

    public String getPost_time() {
        if (TextUtils.isEmpty(post_time)) {
            post_time = "";
        }
        return post_time;
    }
}
