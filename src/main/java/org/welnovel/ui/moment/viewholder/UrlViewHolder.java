/*
 * Adds the link body to a moment cell by filling the stub with the URL body layout. No view of it
 * is kept here.
 */
package org.welnovel.ui.moment.viewholder;

import android.view.View;
import android.view.ViewStub;

import org.welnovel.messenger.R;

/**
 * Link moment: the cell's stub holds the link's picture and summary.
 */
public class UrlViewHolder extends CircleViewHolder {

    public UrlViewHolder(View itemView) {
        super(itemView, TYPE_URL);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_urlbody);
        // The inflated view is not kept, so any lookup of its children has to go through the
        // cell's views.
        viewStub.inflate();
    }
}
