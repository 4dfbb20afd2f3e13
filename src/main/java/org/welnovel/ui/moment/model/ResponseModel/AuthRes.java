/*
 * Holds two string fields, uuid and limit_size, both defaulting to empty.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class AuthRes {
    public String uuid = "";
    public String limit_size = "";
}
