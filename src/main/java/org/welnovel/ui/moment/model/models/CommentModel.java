/*
 * Plain comment record; uid, comment_time and type are ints, and the rest are strings.
 */
package org.welnovel.ui.moment.model.models;

public class CommentModel {
    public String cid;
    public String rid;
    public int uid;
    public int comment_time;
    public String content;
    public int type;
    public String reuid;
}
