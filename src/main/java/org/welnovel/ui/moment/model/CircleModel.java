/*
 * Holds one moment's fields behind plain getters and setters, plus three helpers that edit its
 * lists in place. addComments creates the comment list on first use, removeComment drops comments
 * by cid, and removeOpinion drops the signed-in user's opinion of a given type and returns its
 * cid. The three lists may be null until they are set or parsed, so each helper checks for null
 * before touching them. The getters return whatever list is stored, null included.
 */
package org.welnovel.ui.moment.model;

import java.util.ArrayList;
import java.util.Iterator;

import org.welnovel.messenger.UserConfig;

/**
 * A moment of the friends' feed or an album, as the server sends it and as the list tables store
 * it: its attachments (files), comments and opinions. req_uuid ties a moment this device sent to
 * its pending post; isLike, isDislike and isJoin are local marks and are not sent.
 */
public class CircleModel {
    public String mid;
    public String uuid;
    public int uid;
    public String text;
    public int type;
    public int cnt;
    public int state;
    public String state_desc;
    public String fids;
    public long post_time;
    public String media_time;
    public String samples;
    public String repost_url;
    public String repost_image;
    public String repost_title;
    /**
     * Gson skips transient fields, so when a moment is read from a reply through ResObj.parse,
     * req_uuid and the three marks below keep their defaults (null and false) and have to be set
     * on the device.
     */
    public transient String req_uuid;
    /**
     * The three lists are held by reference: the setters store the caller's list and the getters
     * return that same list, so edits made through the helpers below show in any list handed out
     * earlier.
     */
    public ArrayList<FileBean> files;
    public ArrayList<CommentBean> comments;
    public ArrayList<Opinion> opinions;
    public transient boolean isLike;
    public transient boolean isDislike;
    public transient boolean isJoin;

    public String getMid() {
        return mid;
    }

    public void setMid(String mid) {
        this.mid = mid;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public int getCnt() {
        return cnt;
    }

    public void setCnt(int cnt) {
        this.cnt = cnt;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getState_desc() {
        return state_desc;
    }

    public void setState_desc(String state_desc) {
        this.state_desc = state_desc;
    }

    public String getFids() {
        return fids;
    }

    public void setFids(String fids) {
        this.fids = fids;
    }

    public long getPost_time() {
        return post_time;
    }

    public void setPost_time(long post_time) {
        this.post_time = post_time;
    }

    public String getMedia_time() {
        return media_time;
    }

    public void setMedia_time(String media_time) {
        this.media_time = media_time;
    }

    public String getSamples() {
        return samples;
    }

    public void setSamples(String samples) {
        this.samples = samples;
    }

    public String getRepost_url() {
        return repost_url;
    }

    public void setRepost_url(String repost_url) {
        this.repost_url = repost_url;
    }

    public String getRepost_image() {
        return repost_image;
    }

    public void setRepost_image(String repost_image) {
        this.repost_image = repost_image;
    }

    public String getRepost_title() {
        return repost_title;
    }

    public void setRepost_title(String repost_title) {
        this.repost_title = repost_title;
    }

    public ArrayList<FileBean> getFiles() {
        return files;
    }

    public void setFiles(ArrayList<FileBean> files) {
        this.files = files;
    }

    public ArrayList<CommentBean> getComments() {
        return comments;
    }

    public void setComments(ArrayList<CommentBean> comments) {
        this.comments = comments;
    }

    public ArrayList<Opinion> getOpinions() {
        return opinions;
    }

    public void setOpinions(ArrayList<Opinion> opinions) {
        this.opinions = opinions;
    }

    /**
     * Adds a comment at index, or at the end when index is negative.
     */
    public void addComments(int index, CommentBean bean) {
        if (comments == null) {
            comments = new ArrayList<>();
        }
        // An index past the end also appends instead of throwing: with three comments, index 5
        // adds the bean at position 3, just as index 3 does through the second branch.
        if (index < 0 || index > comments.size()) {
            comments.add(bean);
        } else {
            comments.add(index, bean);
        }
    }

    public void removeComment(String cid) {
        if (comments == null || cid == null) {
            return;
        }
        // Removal goes through the iterator so the list can shrink during the walk. Every comment
        // with this cid is removed, not only the first, and a comment whose cid is null never
        // matches.
        Iterator<CommentBean> iterator = comments.iterator();
        while (iterator.hasNext()) {
            if (cid.equals(iterator.next().cid)) {
                iterator.remove();
            }
        }
    }

    /**
     * Removes the current user's opinion of this type and returns its cid, or "" when there was
     * none.
     */
    public String removeOpinion(int type) {
        if (opinions == null) {
            return "";
        }
        int selfId = UserConfig.getClientUserId();
        Iterator<Opinion> iterator = opinions.iterator();
        while (iterator.hasNext()) {
            Opinion opinion = iterator.next();
            // Both the type and the uid must match, so another user's opinion of the same type
            // stays in place.
            if (opinion.getType() == type && opinion.getUid() == selfId) {
                iterator.remove();
                // Returns at the first match, so at most one opinion is removed even when the list
                // holds several of this type from this user.
                return opinion.getCid();
            }
        }
        return "";
    }
}
