package org.welnovel.ui.moment.view.likeView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView that remembers which image it was last asked to show, so an image that arrives late
 * is drawn only while the view still expects it.
 */
public class TagImageView extends ImageView {
    private Object imageTag;

    public TagImageView(Context context) {
        this(context, null);
    }

    public TagImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Object getImageTag() {
        return imageTag;
    }

    public void setImageTag(Object imageTag) {
        this.imageTag = imageTag;
    }
}
