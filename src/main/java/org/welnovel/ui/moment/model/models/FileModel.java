/*
 * Describes one file: ids, index, title, audio time, URL, name, md5, sizes, thumbnail, samples,
 * web address and local path, all public and unset by default.
 */
package org.welnovel.ui.moment.model.models;

public class FileModel {
    public String fid;
    public int index;
    public String title;
    public String audio_time;
    public String url;
    public String file_name;
    public String md5;
    public String size;
    public String image_size;
    public String thumbnail_size;
    public String thumbnail;
    public String samples;
    public String web_addr;

    public String local_path;
}
