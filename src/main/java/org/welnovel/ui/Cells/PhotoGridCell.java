/*
 * Renders one album tile in a fixed 84dp by 102dp cell: a rounded cover thumbnail, a selection
 * overlay on top of it and a one-line caption below. setEntry binds a MediaController.AlbumEntry,
 * setChecked shows or hides the overlay, and the image clips itself to a rounded rectangle using a
 * path held by the cell.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

public class PhotoGridCell extends FrameLayout {

    /**
     * Public and static, so every cell and any outside code read the same value, converted to
     * pixels once when the class loads.
     */
    public static int CELL_HEIGHT = AndroidUtilities.dp(102.0f);
    private int cellWidth = AndroidUtilities.dp(84.0f);
    BackupImageView imageView;
    TextView captionView;
    public MediaController.AlbumEntry entry;
    private Path clipPath;

    FrameLayout checkOverlay;

    /**
     * Applied on all four sides. 84dp minus 2 times 5dp leaves 74dp of width, the image and
     * overlay size. 102dp minus 10dp leaves 92dp, which is the 74dp image plus the 18dp bottom
     * band where the caption sits.
     */
    private final int padding = AndroidUtilities.dp(5.0f);

    public PhotoGridCell(Context context) {
        super(context);
        setPadding(padding, padding, padding, padding);
        imageView = new BackupImageView(context) {
            @Override
            public void draw(Canvas canvas) {
                canvas.save();
                clipPath.reset();
                clipPath.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), AndroidUtilities.dp(6.0f), AndroidUtilities.dp(6.0f), Path.Direction.CW);
                canvas.clipPath(clipPath);
                super.draw(canvas);
            }
        };
        addView(imageView, LayoutHelper.createFrame(74, 74.0f, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 18));

        checkOverlay = new FrameLayout(context);
        checkOverlay.setBackgroundResource(R.drawable.album_selected_cover);
        ImageView select = new ImageView(context);
        select.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        select.setImageResource(R.drawable.icon_photo_right);
        checkOverlay.addView(select, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
        // Added after the image with the same size and margins, so it covers the thumbnail
        // exactly; it stays visible until setChecked(false) is called.
        addView(checkOverlay, LayoutHelper.createFrame(74, 74.0f, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 18));

        captionView = new TextView(context);
        captionView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        captionView.setEllipsize(TextUtils.TruncateAt.END);
        captionView.setMaxLines(1);
        captionView.setTextColor(Theme.getColor("key_global_general_text_color"));
        addView(captionView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        clipPath = new Path();
        // Puts the horizontal pivot at the cell's center, 42dp, for scaling and rotation.
        setPivotX(cellWidth / 2.0f);
    }

    public void setChecked(boolean check) {
        if (check) {
            checkOverlay.setVisibility(VISIBLE);
        } else {
            checkOverlay.setVisibility(GONE);
        }
    }

    /**
     * A null entry clears the field but leaves the old image and caption on screen. A non-null
     * entry with the same bucketId as the current one returns early without rebinding.
     */
    public void setEntry(MediaController.AlbumEntry e) {
        if (e == null) {
            entry = null;
            return;
        }
        if (entry != null && e.bucketId == entry.bucketId) {
            return;
        }
        entry = e;

        if (entry.coverPhoto != null && entry.coverPhoto.path != null) {
            imageView.setImage(entry.coverPhoto.getThumbPath(), null, Theme.placeholderDrawable);
        } else {
            imageView.setImageResource(R.drawable.nophotos);
        }
        captionView.setText(entry.bucketName);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Both dimensions ignore the parent's specs and use the fixed cell size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(cellWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(CELL_HEIGHT, MeasureSpec.EXACTLY));
    }

}
