/*
 * Extends a comment with media details: a local file path, media time, caption, sample, a reply
 * user id, and a loading flag that starts false. Each of these has a plain getter and setter that
 * store and return values as given. The public note field has neither.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class CommentMediaItem extends MomentComment{
  public String  note;
  private String  localFileUrl;
  private String  mediaTime;
  private String  caption;
  private String  sample;

  private boolean loading = false; //上传中还是上传完成
  private String replyUid;

    public void setLocalFileUrl(String cfileurl){
        this.localFileUrl = cfileurl;
    }

    public void setMediaTime(String cmediaTime){
        this.mediaTime = cmediaTime;
    }

    public void setCaption(String content){
        this.caption = content;
    }

    public void setSample(String csample){
        this.sample = csample;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void setReplyUid(String reuid){
        this.replyUid = reuid;
    }

    public String getLocalFileUrl(){
        return this.localFileUrl;
    }

    public String getMediaTime(){
        return this.mediaTime;
    }

    public String getCaption(){
        return this.caption;
    }

    public String getSample(){
        return this.sample;
    }

    public String  getReplyUid(){
        return this.replyUid;
    }

    /**
     * Returns the flag last set by setLoading; it is false on a new item.
     */
    public boolean isLoading(){
        return this.loading;
    }
}
