/*
 * Update record whose content is a full CommentBean; the other fields are strings.
 */
package org.welnovel.ui.moment.model;

public class UpdateRes {

    public String type;
    public String uid;
    public String mid;
    public String op;
    public String nid;
    public CommentBean content;
}
