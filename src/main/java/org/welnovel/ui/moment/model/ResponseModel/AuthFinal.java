/*
 * Carries an AuthRes payload plus transient request fields; isAble defaults to true.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class AuthFinal extends ResObj {
    public transient String id = "",
            uid = "",
            type = "",
            size = "", time = "",
            req_uuid = "", success;
    public transient boolean isAble = true;
    public AuthRes data;
}
