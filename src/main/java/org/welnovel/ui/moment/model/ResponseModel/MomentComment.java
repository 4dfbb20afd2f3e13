/*
 * Mutable record for one comment on a moment. It holds comment, moment, reply and user ids,
 * integer type, flag and media type, text content, a file URL and a comment time. Every field is
 * private with one getter and one setter, and each setter stores the value as given, without
 * checks, so nulls pass straight through. CommentMediaItem extends this class with media-specific
 * fields.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class MomentComment {
    private String commentId;
    private int    type;
    private int    flag;
    private String content;
    private String fileUrl;
    private String momentId;
    private int    mediaType;
    private String replyId;
    private String userId;
    /**
     * Kept as a string, so no parsing or time-zone handling happens in this class.
     */
    private String commentTime;

    public String getCommentId() {
        return this.commentId;
    }
    public String getCommentTime(){
        return this.commentTime;
    }
    public int getType(){
        return this.type;
    }

    public int getFlag(){
        return this.flag;
    }

    public String getContent(){
        return this.content;
    }

    public String getFileUrl(){
        return this.fileUrl;
    }

    public String getMomentId(){
        return this.momentId;
    }

    public int getMediaType(){
        return this.mediaType;
    }

    public String getReplyId(){
        return this.replyId;
    }

    public String getUserId(){
        return this.userId;
    }

    public void setCommentId(String cid) {
        this.commentId = cid;
    }

    public void setCommentTime(String comment_time){
        this.commentTime = comment_time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setFlag(int flag){
        this.flag = flag;
    }

    public void setContent(String mcontent){
        this.content = mcontent;
    }

    public void setFileUrl(String mfileurl){
        this.fileUrl = mfileurl;
    }

    public void setMomentId(String mid){
        this.momentId = mid;
    }

    public void setMediaType(int mtype){
        this.mediaType = mtype;
    }

    public void setReplyId(String rid){
        this.replyId = rid;
    }

    public void setUserId(String uid){
        this.userId = uid;
    }
}
