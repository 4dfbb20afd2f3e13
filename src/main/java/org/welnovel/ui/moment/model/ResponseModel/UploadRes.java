/*
 * Five string fields (id, fid, url, size and index) that all default to empty.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class UploadRes {
    public String id = "",
            fid = "",
            url = "",
            size = "",
            index = "";
}
