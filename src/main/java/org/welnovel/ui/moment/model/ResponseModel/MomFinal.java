package org.welnovel.ui.moment.model.ResponseModel;

import java.util.List;

import org.welnovel.ui.moment.model.CircleModel;

/**
 * Feed and album page request and its reply. op, uid, mid and album_uid describe the request and
 * are not read from the reply; data carries the moments and the mids to page from.
 */
public class MomFinal extends ResObj {
    private transient String op = "";
    private transient String uid = "";
    private transient String mid = "";
    public transient String album_uid = "";

    private MomRes data;

    public static class MomRes {
        public List<CircleModel> moments;
        public List<String> last_mids;
    }

    public MomRes getData() {
        return data;
    }

    public String getOp() {
        return op;
    }

    public void setOp(String op) {
        this.op = op;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }
}
