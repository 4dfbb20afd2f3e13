/*
 * Extends MsgOpn with comment text, an attached file URL, sample and media-time strings, a reuid
 * and a loading flag. Each private field has a getter and setter pair.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class MsgComment extends MsgOpn {
    private String Cmedia_time;
    private String Csamples;
    private String cfileurl;
    private String content;
    private String reuid;

    /**
     * A plain flag with a getter and setter; no other field is updated when it changes.
     */
    private boolean isLoading;

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * Public and without an accessor, unlike every other field in this class.
     */
    public String read;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getCfileurl() {
        return cfileurl;
    }

    public void setCfileurl(String cfileurl) {
        this.cfileurl = cfileurl;
    }

    /**
     * The accessor names are singular, Csample, but they read and write the Csamples field.
     */
    public String getCsample() {
        return Csamples;
    }

    public void setCsample(String csample) {
        Csamples = csample;
    }

    public String getCmediaTime() {
        return Cmedia_time;
    }

    public void setCmediaTime(String cmediaTime) {
        Cmedia_time = cmediaTime;
    }

    public String getReuid() {
        return reuid;
    }

    public void setReuid(String reuid) {
        this.reuid = reuid;
    }
}
