/*
 * Extends ResObj with a MomentHolder payload, a list of UploadFinal items, and image_Size and
 * token strings that start empty. The many transient fields, all empty strings except the int id,
 * are skipped by serializers that honor that modifier, so they carry only values set in code.
 */
package org.welnovel.ui.moment.model.ResponseModel;

import java.util.List;

public class PublishResponse extends ResObj {

    public MomentHolder data;
    public List<UploadFinal> uploadFinals;

    public transient String uid="";
    public transient String uuid="";
    public transient String text="";
    public transient String state="";
    public transient String state_desc="";
    public transient String type="";
    public transient String cnt="";
    public transient String fids="";
    public transient String medias="";
    public transient String req_uuid="";
    public transient String samples="";
    public transient String media_time="";
    public transient String repost_url="";
    public transient String repost_image="";
    public transient String repost_title="";
    public transient int    id;

    public String image_Size = "";
    public String token = "";



}
