/*
 * Builds the photo grid of a moment as child views, but only once the available width is known.
 * onMeasure stores the first positive inner width in maxWidth and calls initView, and setList
 * calls initView directly once that width exists. initView sizes every cell from maxWidth.
 * createImageView makes each photo view, wires its click to the shared listener with the photo's
 * index, appends it to imageViews and starts its load. A load shows a local file at once, or asks
 * MomentsProtoController for a download and applies it on the UI thread only while the view's tag
 * still matches.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.MomentsProtoController;
import org.welnovel.ui.moment.db.dbmodel.MomentFileDM;

/**
 * The photos of a moment. One photo is shown alone, up to two grid cells wide in its own
 * proportions; more are shown as a grid of square cells, two a row for four photos and three a
 * row otherwise. Each row is a horizontal LinearLayout child, and each photo a PressDimImageView.
 */
public class MultiImageView extends LinearLayout {

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private List<MomentFileDM> imagesList;
    private final List<ImageView> imageViews = new ArrayList<>();
    private OnItemClickListener onItemClickListener;
    /**
     * Inner width used to size the cells; it stays 0 until the first measure with a positive width
     * and is not updated afterwards.
     */
    private int maxWidth;
    private final int imagePadding = AndroidUtilities.dp(3);

    public MultiImageView(Context context) {
        this(context, null);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setList(List<MomentFileDM> list) {
        imagesList = list;
        // Before the width is known the grid can't be sized, so a layout pass is requested and
        // onMeasure builds it then.
        if (maxWidth > 0) {
            initView();
        } else {
            requestLayout();
        }
    }

    /** The photo views in photo order. */
    public List<ImageView> getImageViews() {
        return imageViews;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The grid is built once the available width is known.
        if (maxWidth == 0) {
            int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
            if (width > 0) {
                maxWidth = width;
                initView();
            }
        }
        // Runs after initView so the rows just added are measured in this same pass.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    private void initView() {
        // Old rows and views are cleared first, so calling setList again replaces the photos
        // rather than adding to them, and imageViews keeps photo order.
        removeAllViews();
        imageViews.clear();
        if (imagesList == null || imagesList.isEmpty()) {
            return;
        }
        // Three cells and two gaps fill the width: with maxWidth 306 and imagePadding 3 each cell
        // is (306 - 6) / 3 = 100.
        int cell = (maxWidth - imagePadding * 2) / 3;
        if (imagesList.size() == 1) {
            MomentFileDM file = imagesList.get(0);
            int max = cell * 2;
            int width = max;
            int height = max;
            // The longer side gets the two-cell size and the other is scaled by the photo's ratio,
            // truncated: with cells of 100 a 400x300 photo becomes 200x150; without both
            // dimensions it stays a 200x200 square.
            if (file.getWidth() > 0 && file.getHeight() > 0) {
                if (file.getWidth() >= file.getHeight()) {
                    height = max * file.getHeight() / file.getWidth();
                } else {
                    width = max * file.getWidth() / file.getHeight();
                }
            }
            addView(createImageView(0), new LayoutParams(width, height));
            return;
        }
        int perRow = imagesList.size() == 4 ? 2 : 3;
        // Rounds up: 5 photos at 3 a row need (5 + 2) / 3 = 2 rows, and 4 photos at 2 a row need
        // 2.
        int rows = (imagesList.size() + perRow - 1) / perRow;
        for (int r = 0; r < rows; r++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setOrientation(HORIZONTAL);
            LayoutParams rowParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            if (r > 0) {
                rowParams.topMargin = imagePadding;
            }
            addView(row, rowParams);
            // The index check stops the last row early when it isn't full.
            for (int c = 0; c < perRow && r * perRow + c < imagesList.size(); c++) {
                LayoutParams params = new LayoutParams(cell, cell);
                if (c > 0) {
                    params.leftMargin = imagePadding;
                }
                row.addView(createImageView(r * perRow + c), params);
            }
        }
    }

    private ImageView createImageView(final int position) {
        final PressDimImageView imageView = new PressDimImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // The listener field is read at click time, so a listener set after setList still takes
        // effect.
        imageView.setOnClickListener(v -> {
            if (onItemClickListener != null) {
                onItemClickListener.onItemClick(v, position);
            }
        });
        imageViews.add(imageView);
        loadImage(imageView, imagesList.get(position));
        return imageView;
    }

    /**
     * A photo not yet sent shows its local file; a sent one its thumbnail (or the photo when it has
     * none) once downloaded, if the view still shows that photo then.
     */
    private void loadImage(final PressDimImageView imageView, final MomentFileDM file) {
        File local = file.getFileIfExist();
        if (local != null) {
            Glide.with(getContext()).load(local).into(imageView);
            return;
        }
        // Prefers the thumbnail key and falls back to the full file's key when the thumbnail key
        // is empty.
        final String key = file.getThumbnailFileKey().isEmpty() ? file.getFileKey() : file.getThumbnailFileKey();
        // The tag records which key this view waits for; it is checked when the download returns.
        imageView.setStringTag(key);
        // The last argument is 0 when the full file is requested and 1 when the thumbnail is.
        MomentsProtoController.Companion.getInstance().getFile(file, downloaded -> {
            // The Glide call is posted to the UI thread, and skipped if the view's tag no longer
            // holds this key.
            AndroidUtilities.runOnUIThread(() -> {
                if (key.equals(imageView.getStringTag())) {
                    Glide.with(getContext()).load(downloaded).into(imageView);
                }
            });
            return null;
        }, error -> null, progress -> null, key.equals(file.getFileKey()) ? 0 : 1);
    }
}
