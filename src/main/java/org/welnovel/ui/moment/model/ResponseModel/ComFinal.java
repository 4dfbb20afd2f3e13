/*
 * Exposes a CommentBean payload through a getter, with no setter here.
 */
package org.welnovel.ui.moment.model.ResponseModel;

import org.welnovel.ui.moment.model.CommentBean;

public class ComFinal extends ResObj {
    private CommentBean data;

    public CommentBean getData() {
        return data;
    }
}
