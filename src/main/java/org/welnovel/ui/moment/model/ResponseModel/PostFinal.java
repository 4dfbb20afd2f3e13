/*
 * Combines a PostRes payload with many transient post fields, which Java serialization skips. It
 * also holds a non-transient upload list, an image size and a token.
 */
package org.welnovel.ui.moment.model.ResponseModel;

import java.util.List;

public class PostFinal extends ResObj {
    public PostRes data;
    /**
     * An int, while the transient fields declared next are strings defaulting to empty.
     */
    public transient int id;
    public transient String uid = "",
            uuid = "",
            text = "",
            state = "",
            state_desc = "",
            type = "",
            cnt = "",
            fids = "",
            medias = "",
            req_uuid = "",
            samples = "",
            media_time = "",
            repost_url = "",
            repost_image = "",
            repost_title = "";
    public List<UploadFinal> uploadFinals;
    public String image_Size = "";
    public String token = "";
}
