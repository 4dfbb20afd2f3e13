package org.welnovel.ui.Cells;

import android.content.Context;

/**
 * The shared link row of the file screens; it is the chat media screen's SharedLinkCell.
 */
public class SharedLinkCell_v2 extends SharedLinkCell {

    public SharedLinkCell_v2(Context context) {
        super(context);
    }
}
