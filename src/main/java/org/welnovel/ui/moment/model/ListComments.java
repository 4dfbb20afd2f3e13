/*
 * Comment record with all values as strings, plus a transient mid that is excluded from
 * serialization.
 */
package org.welnovel.ui.moment.model;

public class ListComments {

    public String cid;
    public String uid;
    public String rid;
    public String type;
    public String content;
    public String fileurl;
    public String comment_time;
    
    //mid 动态消息id
    public transient String mid;
}
