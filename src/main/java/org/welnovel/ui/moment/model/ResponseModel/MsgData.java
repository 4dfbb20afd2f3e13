/*
 * Groups a comment list and an opinion list. The getters return the stored lists directly, and
 * they stay null unless something assigns them.
 */
package org.welnovel.ui.moment.model.ResponseModel;

import java.util.ArrayList;

public class MsgData {
    private ArrayList<MsgComment> comments;
    private ArrayList<MsgOpn> opinions;

    public ArrayList<MsgComment> getComments() {
        return comments;
    }

    public ArrayList<MsgOpn> getOpinions() {
        return opinions;
    }
}
