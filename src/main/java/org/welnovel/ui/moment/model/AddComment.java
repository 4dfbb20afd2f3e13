/*
 * Plain holder for comment fields: ids, type, text and media, all as strings.
 */
package org.welnovel.ui.moment.model;

public class AddComment {

    public String success;
    public String uid;
    public String attach_cid;
    public String attach_mid;
    public String type;
    public String text;
    public String media;
}
