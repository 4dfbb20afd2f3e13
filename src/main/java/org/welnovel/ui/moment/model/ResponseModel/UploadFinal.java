/*
 * Upload fields are strings defaulting to empty, alongside an UploadRes payload and raw image
 * bytes.
 */
package org.welnovel.ui.moment.model.ResponseModel;

public class UploadFinal extends ResObj {
    public String uid = "",
            file = "",
            type = "",
            size = "",
            md5 = "",
            index = "",
            req_uuid = "",
            token = "",
            image_size = "",
            thumbnail_size = "",
            uuid = "";
    public String success = "";
    public UploadRes data;
    /**
     * Stays null until assigned, unlike the string fields, which default to empty.
     */
    public byte[] image;
}
