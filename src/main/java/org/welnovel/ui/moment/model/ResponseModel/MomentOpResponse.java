/*
 * Extends ResObj with a MomentData payload plus the values op, uid, mid, album_uid and last_mid.
 * Only data is not transient. The other five are transient, so serializers that honor that
 * modifier skip them, and they hold only values set in code.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class MomentOpResponse extends ResObj {

    private transient String op;
    private transient String uid;
    private transient String mid;
    public transient String album_uid;
    public transient String last_mid;

    private MomentData data;

    public MomentData getData() {
        return data;
    }

    public void setData(MomentData data) {
        this.data = data;
    }

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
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
}
