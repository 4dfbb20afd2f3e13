/*
 * Comment record whose plain fields follow the example keys documented below. Transient fields are
 * left out of serialization and keep their defaults after parsing, so they must be set by code.
 * The Parcel constructor restores only a fixed subset, and the short constructors fill the rest
 * with empty values.
 */
package org.welnovel.ui.moment.model;

import android.os.Parcel;

public class CommentBean{

    /**
     * cid : 48
     * uid : 2
     * rid : 1
     * reuid : 2
     * type : 1
     * content : Hello World
     * samples : "[263,814,2658,5549]"
     * media_time : "0.300,0.400,0.600,0.100"
     * fileurl : path/fileid
     * comment_time : 1473854949
     */

    public String cid;
    public int uid;
    public String rid;
    public String reuid;
    public int type;
    public String content;
    public String samples;
    public String media_time;
    public String fileurl;
    public int comment_time;
    
    /**
     * Starts at -1 rather than 0 until code assigns it.
     */
    public transient int op = -1; 
    public transient int post_uid;
    public transient int flag;
    public transient String mid;

    private transient boolean isLoading = false;
    public transient int real_time;

    public CommentBean() {
    }

    /**
     * Reads the values in a fixed order that must match the order in which the Parcel was written.
     * mid is read last even though it is transient; op, post_uid, flag, isLoading and real_time
     * are not restored.
     */
    protected CommentBean(Parcel in) {
        cid = in.readString();
        uid = in.readInt();
        rid = in.readString();
        reuid = in.readString();
        type = in.readInt();
        content = in.readString();
        samples = in.readString();
        media_time = in.readString();
        fileurl = in.readString();
        comment_time = in.readInt();
        mid = in.readString();
    }
    
    public CommentBean(int uid,String content) {
        this.uid = uid;
        this.content = content;
    }

    public CommentBean(String cid, int uid, String rid, String reuid, int type, String content, String samples, String media_time, String fileurl, int comment_time) {
        this.cid = cid;
        this.uid = uid;
        this.rid = rid;
        this.reuid = reuid;
        this.type = type;
        this.content = content;
        this.samples = samples;
        this.media_time = media_time;
        this.fileurl = fileurl;
        this.comment_time = comment_time;
    }  
    
    /**
     * Sets the unused string fields to "" rather than null and flag to 0, so readers of a minimal
     * comment need no null checks.
     */
    public CommentBean(String cid, int uid, String rid, int type, int comment_time) {
        this.cid = cid;
        this.uid = uid;
        this.rid = rid;
        this.reuid = "";
        this.type = type;
        this.content = "";
        this.samples = "";
        this.media_time = "";
        this.fileurl = "";
        this.comment_time = comment_time;
        this.flag = 0;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }



    public String getReuid() {
        return reuid;
    }

    public void setReuid(String reuid) {
        this.reuid = reuid;
    }

    /**
     * Reads and writes the samples field despite the singular name.
     */
    public String getSample() {
        return samples;
    }

    public void setSample(String sample) {
        this.samples = sample;
    }

    public String getMediaTime() {
        return media_time;
    }

    public void setMediaTime(String mediaTime) {
        this.media_time = mediaTime;
    }

    public String getFileurl() {
        return fileurl;
    }

    public void setFileurl(String fileurl) {
        this.fileurl = fileurl;
    }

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getComment_time() {
        return comment_time;
    }

    public void setComment_time(int comment_time) {
        this.comment_time = comment_time;
    }

}
