/*
 * Adds the photo-grid body to a moment cell: initSubView fills the cell's stub with the image body
 * layout and keeps its MultiImageView in a public field for the adapter to fill.
 */
package org.welnovel.ui.moment.viewholder;

import android.view.View;
import android.view.ViewStub;

import org.welnovel.messenger.R;
import org.welnovel.ui.moment.componets.MultiImageView;

/**
 * Photo moment: the cell's stub holds the photo grid.
 */
public class ImageViewHolder extends CircleViewHolder {
    public MultiImageView multiImageView;

    public ImageViewHolder(View itemView) {
        super(itemView, TYPE_IMAGE);
    }

    @Override
    public void initSubView(int viewType, ViewStub viewStub) {
        // The stub is required, and a missing one fails at once rather than leaving multiImageView
        // null.
        if (viewStub == null) {
            throw new IllegalArgumentException("viewStub is null...");
        }
        viewStub.setLayoutResource(R.layout.viewstub_imgbody);
        View subView = viewStub.inflate();
        multiImageView = (MultiImageView) subView.findViewById(R.id.multiImageView);
    }
}
