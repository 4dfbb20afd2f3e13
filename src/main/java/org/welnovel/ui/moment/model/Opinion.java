/*
 * Holds one opinion's fields through plain getters and setters. CircleModel.removeOpinion picks
 * the opinion to drop by comparing type with its argument and uid with the signed-in user's id,
 * then returns its cid.
 */
package org.welnovel.ui.moment.model;

/**
 * An opinion (type 5 or 6) that a user left on a moment; stored with the comments.
 */
public class Opinion {
    private String cid;
    private int uid;
    private String rid;
    private int type;
    /**
     * Kept as an int here, while MsgOpn carries comment_time as a string.
     */
    private int comment_time;

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getComment_time() {
        return comment_time;
    }

    public void setComment_time(int comment_time) {
        this.comment_time = comment_time;
    }
}
