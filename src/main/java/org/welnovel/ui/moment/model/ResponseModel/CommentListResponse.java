/*
 * Holds a list of plain comments and a list of media comments, each exposed only through a getter,
 * with no setters.
 */
package org.welnovel.ui.moment.model.ResponseModel;

import java.util.ArrayList;

public class CommentListResponse {
    private ArrayList<MomentComment> comments;
    private ArrayList<CommentMediaItem>  mediaComments;

    public ArrayList<CommentMediaItem> getMediaComments() {
        return mediaComments;
    }

    public ArrayList<MomentComment> getComments() {
        return comments;
    }

}
