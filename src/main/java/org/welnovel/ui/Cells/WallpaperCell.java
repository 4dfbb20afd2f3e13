/*
 * Shows one wallpaper choice as a square tile, since onMeasure uses the given width for both
 * sides. Every image setter ends in the Drawable overload: bitmaps are wrapped, colours are passed
 * as they are, and null clears the tile. setChecked shows or hides a round, accent-coloured check
 * badge in the bottom right corner.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.LayoutHelper;

/**
 * One wallpaper in the picker grid: a picture or a plain colour, as high as it is wide, with a
 * check mark on the one in use.
 */
public class WallpaperCell extends FrameLayout {

    private final ImageView imageView;
    private final TextView checkView;

    public WallpaperCell(Context context) {
        super(context);
        int padding = AndroidUtilities.dp(2);
        // A 2dp padding on every side leaves a gap between neighbouring tiles in the grid.
        setPadding(padding, padding, padding, padding);

        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

        checkView = new TextView(context);
        checkView.setText("\u2713");
        checkView.setTextColor(0xffffffff);
        // The single-argument setTextSize takes scaled pixels, unlike the dip sizes used elsewhere
        // in these cells.
        checkView.setTextSize(14);
        checkView.setGravity(Gravity.CENTER);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Theme.getColor("key_global_light_color"));
        checkView.setBackground(circle);
        // The badge stays GONE until setChecked(true), the only call here that shows it.
        checkView.setVisibility(GONE);
        addView(checkView, LayoutHelper.createFrame(22, 22, Gravity.RIGHT | Gravity.BOTTOM, 0, 0, 6, 6));
    }

    public void setImage(Drawable drawable) {
        imageView.setImageDrawable(drawable);
    }

    public void setImage(Bitmap bitmap) {
        // The bitmap is wrapped with this view's resources so it gets the screen density; a null
        // bitmap clears the image.
        setImage(bitmap != null ? new BitmapDrawable(getResources(), bitmap) : null);
    }

    public void setColorDrawable(ColorDrawable drawable) {
        setImage(drawable);
    }

    public void setChecked(boolean checked) {
        checkView.setVisibility(checked ? VISIBLE : GONE);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        // The height takes the width so each tile is square; for example, a 300 px wide column
        // gives a 300 x 300 tile, padding included.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY));
    }
}
