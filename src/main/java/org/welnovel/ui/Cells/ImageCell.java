package org.welnovel.ui.Cells;

import android.content.Context;
import android.widget.ImageView;

/**
 * A row that shows one picture across the list's width, its height following the picture.
 */
public class ImageCell extends ImageView {

    public ImageCell(Context context) {
        super(context);
        setAdjustViewBounds(true);
        setScaleType(ScaleType.FIT_CENTER);
    }
}
