/*
 * Carries one attachment's fields through plain getters and setters, with no logic of its own.
 * Gson reads and writes fields by name, so the JSON keys are the field names. The on-device path
 * therefore travels as locate_path, even though its accessors are named getLocatePath and
 * setLocatePath.
 */
package org.welnovel.ui.moment.model;

/**
 * An attachment of a moment, one row of list_files. locate_path is the on-device copy of a file
 * this device sent.
 */
public class FileBean {
    private String filename;
    private int size;
    private String md5;
    private int index;
    private String url;
    private String thumbnail;
    /**
     * Both sizes are kept as strings; nothing in this class parses them.
     */
    private String image_size;
    private String thumbnail_size;
    /**
     * Set only through setLocatePath. It is not transient, so unlike the marks on CircleModel it
     * is read from and written to JSON.
     */
    private String locate_path;

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public int getSize() {
        return size;
    }

    public void setSize(int size) {
        this.size = size;
    }

    public String getMd5() {
        return md5;
    }

    public void setMd5(String md5) {
        this.md5 = md5;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public String getImage_size() {
        return image_size;
    }

    public void setImage_size(String image_size) {
        this.image_size = image_size;
    }

    public String getThumbnail_size() {
        return thumbnail_size;
    }

    public void setThumbnail_size(String thumbnail_size) {
        this.thumbnail_size = thumbnail_size;
    }

    public String getLocatePath() {
        return locate_path;
    }

    public void setLocatePath(String locatePath) {
        this.locate_path = locatePath;
    }
}
