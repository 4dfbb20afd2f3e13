/*
 * Wraps a BackPicRes payload, which holds a cover URL and uid.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class BackPic extends ResObj {
    public BackPicRes data;
}
