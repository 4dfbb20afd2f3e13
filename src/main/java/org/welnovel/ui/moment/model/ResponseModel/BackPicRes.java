/*
 * Pairs a cover URL string with an integer uid.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class BackPicRes {
    public String cover_url;
    public int uid;
}
