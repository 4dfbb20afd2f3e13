/*
 * Token, user id and expiry value, each held as a string.
 */
package org.welnovel.ui.moment.model;

public class TokenRes {

    public String token;
    public String uid;
    public String expired;
}
