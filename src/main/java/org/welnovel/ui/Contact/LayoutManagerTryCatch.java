package org.welnovel.ui.Contact;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.FileLog;

/**
 * A vertical list layout that survives a data set changed under it between a notify and the next
 * layout: the inconsistency is logged and the layout waits for the next pass.
 */
public class LayoutManagerTryCatch extends LinearLayoutManager {

    public LayoutManagerTryCatch(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            FileLog.e(e);
        }
    }
}
