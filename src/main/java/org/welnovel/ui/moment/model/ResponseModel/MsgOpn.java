/*
 * Holds the fields of one opinion notice, each with a plain getter and setter and no logic of its
 * own. cid and rid share their names with fields of Opinion. ctype and mtype are separate ints, so
 * the opinion's kind and the moment's kind are read independently.
 */
package org.welnovel.ui.moment.model.ResponseModel;

/**
 * Notice about an opinion on one of my moments: who (uid) did what (ctype) on which moment (mid,
 * its type mtype, text mcontent and first picture mfileurl).
 */
public class MsgOpn {
    private String mid;
    private String cid;
    /**
     * Unlike Opinion, uid is a string here, so comparing it with the int id from UserConfig needs
     * a conversion first.
     */
    private String uid;
    private String rid;
    private int flag;
    private int ctype;
    private int mtype;
    private String mfileurl;
    private String mcontent;
    /**
     * Also a string, whereas Opinion keeps comment_time as an int.
     */
    private String comment_time;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getCid() {
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getRid() {
        return rid;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    public int getCtype() {
        return ctype;
    }

    public void setCtype(int ctype) {
        this.ctype = ctype;
    }

    public int getMtype() {
        return mtype;
    }

    public void setMtype(int mtype) {
        this.mtype = mtype;
    }

    public String getMfileurl() {
        return mfileurl;
    }

    public void setMfileurl(String mfileurl) {
        this.mfileurl = mfileurl;
    }

    public String getMcontent() {
        return mcontent;
    }

    public void setMcontent(String mcontent) {
        this.mcontent = mcontent;
    }

    public String getComment_time() {
        return comment_time;
    }

    public void setComment_time(String comment_time) {
        this.comment_time = comment_time;
    }
}
