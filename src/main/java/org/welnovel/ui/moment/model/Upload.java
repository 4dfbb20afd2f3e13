package org.welnovel.ui.moment.model;

import com.google.gson.annotations.SerializedName;

public class Upload {

    /**
     * Transient request fields are skipped by Gson, so index and size do not clash with the
     * renamed res_index and res_size.
     */
    public transient String uid;
    public transient String uuid;
    public transient String file;
    public transient String size;
    public transient String md5;
    public transient String index;
    @SerializedName(value = "id")
    public String res_id;
    @SerializedName(value = "index")
    public String res_index;
    @SerializedName(value = "size")
    public String res_size;
    @SerializedName(value = "fid")
    public String res_fid;
    /**
     * The key is "url"; "url " with a trailing space is also accepted and maps to res_url.
     */
    @SerializedName(value = "url", alternate = {"url "})
    public String res_url;
    public transient String type;
    // not parse
    public transient String success = "";
    public transient String req_uuid = "";
}
