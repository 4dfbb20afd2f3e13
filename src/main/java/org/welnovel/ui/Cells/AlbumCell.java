/*
 * A fixed-size tile for one media album: a 74dp cover clipped to rounded corners, a selection
 * overlay stacked on the same spot, and a one-line album name along the bottom. setData binds an
 * album entry and skips rebinding when the bucket id has not changed, while setChecked only shows
 * or hides the overlay. The clip path is reused by the cover's draw override on every frame. It is
 * assigned at the end of the constructor, before any draw can run.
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

public class AlbumCell extends FrameLayout {

    /**
     * onMeasure forces the cell to these sizes. 84dp wide minus 5dp padding on each side leaves
     * exactly 74dp for the cover. height is static, so assigning it changes the size of every
     * AlbumCell measured afterwards.
     */
    private int width = AndroidUtilities.dp(84);
    public static int height = AndroidUtilities.dp(102);

    private final int padding = AndroidUtilities.dp(5.0f);

    BackupImageView ivCover;
    FrameLayout selectedLayer;
    TextView tvName;

    public MediaController.AlbumEntry albumEntry;

    private Path path;

    public AlbumCell(Context context){
        super(context);

        // 背景
        setPadding(padding, padding, padding, padding);

        // 封面背景
        ivCover = new BackupImageView(context){
            @Override
            public void draw(Canvas canvas) {
                // The rounded 6dp clip is rebuilt from the current measured size on each draw, so
                // the corners stay correct if the size changes.
                canvas.save();
                path.reset();
                path.addRoundRect(new RectF(0, 0, getMeasuredWidth(), getMeasuredHeight()), AndroidUtilities.dp(6), AndroidUtilities.dp(6), Path.Direction.CW);
                canvas.clipPath(path);
                super.draw(canvas);
            }
        };

        // The 18dp bottom margin keeps the strip below the cover free for the name, which is
        // aligned to the bottom.
        addView(ivCover, LayoutHelper.createFrame(74, 74, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 18));

        // 选中的图层
        selectedLayer = new FrameLayout(context);
        selectedLayer.setBackgroundResource(R.drawable.album_selected_cover);
        ImageView imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        imageView.setImageResource(R.drawable.icon_photo_right);
        selectedLayer.addView(imageView, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.CENTER));
        // The overlay uses the same frame as the cover and is added after it, so it draws exactly
        // on top. It starts visible until setChecked(false) hides it.
        addView(selectedLayer, LayoutHelper.createFrame(74, 74, Gravity.CENTER_HORIZONTAL, 0, 0, 0, 18));

        // 相册名
        tvName = new TextView(context);
        tvName.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
        tvName.setEllipsize(TextUtils.TruncateAt.END);
        tvName.setMaxLines(1);
        tvName.setTextColor(Theme.getColor("key_global_general_text_color"));
        addView(tvName, LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));

        path = new Path();
        // Scale animations grow from the horizontal centre. The width field equals the measured
        // width.
        setPivotX(width / 2f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec
                .makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    public void setData(MediaController.AlbumEntry albumEntry) {
        // A null entry forgets the album but leaves the previous cover and name on screen.
        if(albumEntry == null){
            this.albumEntry = null;
            return;
        }

        // If the new entry has the same bucket id as the bound one, the method returns early so
        // the cover is not reloaded.
        if (this.albumEntry != null && albumEntry.bucketId == this.albumEntry.bucketId) {
            return;
        }

        this.albumEntry = albumEntry;

        // Without a cover photo path, the static no-photos image is shown instead of loading a
        // thumbnail.
        if (this.albumEntry.coverPhoto != null && this.albumEntry.coverPhoto.path != null) {
            ivCover.setImage(this.albumEntry.coverPhoto.getThumbPath(), null, Theme.noPhotoDrawable);
        } else {
            ivCover.setImageResource(R.drawable.nophotos);
        }

        tvName.setText(this.albumEntry.bucketName);
    }

    public void setChecked(boolean checked){
        if(checked){
            selectedLayer.setVisibility(VISIBLE);
        }else {
            selectedLayer.setVisibility(GONE);
        }
    }
}
