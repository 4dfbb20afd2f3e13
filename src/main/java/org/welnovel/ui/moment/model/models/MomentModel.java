/*
 * Plain moment record with scalar fields for ids, text, count, time and state. Its file, comment
 * and opinion lists start explicitly null, so callers must null-check them.
 */
package org.welnovel.ui.moment.model.models;

import java.util.List;

import org.welnovel.ui.moment.model.Opinion;

public class MomentModel {
    public String uuid;
    public String mid;
    public int type;
    public String text;
    public String fids;
    public int cnt;
    public int uid;
    public long post_time;
    public int state;
    public String state_desc;

    public List<FileModel> files = null;
    public List<CommentModel> comments = null;
    public List<Opinion> opinions = null;
}
