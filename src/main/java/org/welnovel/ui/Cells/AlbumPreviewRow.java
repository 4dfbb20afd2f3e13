/*
 * Shows a row of up to four square album tiles separated by 4dp gaps. Each tile shows a cover
 * thumbnail, the album name and its photo count, and tapping it passes the album in that slot to
 * the listener. Callers fill slots with setAlbum and choose how many tiles are shown with
 * setCount. onMeasure sizes the tiles from that count and divides by it, so a positive count must
 * be set before the row is measured. Each tile stores its index as its view tag, which lets one
 * click handler find the matching entry in albumEntries.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.MediaController;
import org.welnovel.messenger.R;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.LayoutHelper;

public class AlbumPreviewRow extends FrameLayout {

    public interface AlbumSelectListener {
        void onAlbumSelected(MediaController.AlbumEntry albumEntry);
    }

    /**
     * Parallel to cells by index. A slot stays null until setAlbum fills it, and setAlbum with
     * null empties it again.
     */
    private MediaController.AlbumEntry[] albumEntries = new MediaController.AlbumEntry[4];
    private AlbumCell[] cells = new AlbumCell[4];
    private AlbumSelectListener listener;

    private int visibleCount;

    public AlbumPreviewRow(Context context) {
        super(context);

        // Tiles start INVISIBLE and only setCount reveals them. The tag stores the loop index so
        // the shared click handler can map a view back to its slot.
        for (int index = 0; index < 4; ++index) {
            cells[index] = new AlbumCell(context);
            addView(cells[index]);
            cells[index].setVisibility(INVISIBLE);
            cells[index].setTag(index);
            cells[index].setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The tag is the Integer boxed by setTag(index). If the slot was cleared,
                        // the listener receives null.
                        listener.onAlbumSelected(albumEntries[(int) v.getTag()]);
                    }
                }
            });
        }
    }

    /**
     * index must be 0 to 3 or the array store throws. A non-null album fills the tile but does not
     * make it visible; a null album hides it.
     */
    public void setAlbum(int index, MediaController.AlbumEntry album) {
        albumEntries[index] = album;
        if (album != null) {
            AlbumCell cell = cells[index];
            cell.imageView.setOrientation(0, true);
            if (album.coverPhoto != null && album.coverPhoto.path != null) {
                if (album.coverPhoto.isVideo) {
                    cell.imageView.setImage("vthumb://" + album.coverPhoto.imageId + ":" + album.coverPhoto.path, null, getContext().getResources().getDrawable(R.drawable.nophotos));
                } else {
                    cell.imageView.setImage("thumb://" + album.coverPhoto.imageId + ":" + album.coverPhoto.path, null, getContext().getResources().getDrawable(R.drawable.nophotos));
                }
            } else {
                // With no cover path, the placeholder becomes the final image.
                cell.imageView.setImageResource(R.drawable.nophotos);
            }
            cell.titleView.setText(album.bucketName);
            // The count is the size of the album's photo list, formatted with the default locale.
            cell.countView.setText(String.format("%d", album.photos.size()));
        } else {
            cells[index].setVisibility(INVISIBLE);
        }
    }

    /**
     * Tiles with index below count become visible and the rest are hidden. The count is also
     * stored for onMeasure.
     */
    public void setCount(int count) {
        for (int index = 0; index < cells.length; ++index) {
            cells[index].setVisibility(index < count ? VISIBLE : INVISIBLE);
        }
        visibleCount = count;
    }

    public void setListener(AlbumSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int cellSize;
        if (AndroidUtilities.isTablet()) {
            // Tablets divide a fixed 490dp width and phones divide the screen width. The count
            // plus one gaps are subtracted first. For example, a 1080px screen at density 3 with 4
            // tiles gives (1080 - 12*5) / 4 = 255px per tile.
            cellSize = (AndroidUtilities.dp(490) - AndroidUtilities.dp(4) * (visibleCount + 1)) / visibleCount;
        } else {
            cellSize = (AndroidUtilities.displaySize.x - AndroidUtilities.dp(4) * (visibleCount + 1)) / visibleCount;
        }
        for (int index = 0; index < visibleCount; ++index) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) cells[index].getLayoutParams();
            layoutParams.topMargin = AndroidUtilities.dp(4);
            // Each tile starts one gap plus one tile width after the previous one: 0, 267, 534 and
            // 801px in the example above.
            layoutParams.leftMargin = (AndroidUtilities.dp(4) + cellSize) * index;
            layoutParams.width = cellSize;
            layoutParams.height = cellSize;
            layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
            cells[index].setLayoutParams(layoutParams);
        }
        // The row height is forced to one tile plus the top gap, whatever height the parent asked
        // for.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(cellSize + AndroidUtilities.dp(4), MeasureSpec.EXACTLY));
    }

    /**
     * The cover fills the tile and a 28dp translucent bar along the bottom holds the title and
     * count. A selector overlay is added last so it draws above both.
     */
    private class AlbumCell extends FrameLayout {

        private BackupImageView imageView;
        private View divider;
        private TextView titleView;
        private TextView countView;

        public AlbumCell(Context context) {
            super(context);

            imageView = new BackupImageView(context);
            addView(imageView, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

            LinearLayout container = new LinearLayout(context);
            container.setOrientation(LinearLayout.HORIZONTAL);
            // Half-transparent black keeps the white title readable over any cover.
            container.setBackgroundColor(0x7f000000);
            addView(container, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, 28, Gravity.BOTTOM | Gravity.LEFT));

            titleView = new TextView(context);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            titleView.setTextColor(0xffffffff);
            titleView.setSingleLine(true);
            titleView.setEllipsize(TextUtils.TruncateAt.END);
            titleView.setMaxLines(1);
            titleView.setGravity(Gravity.CENTER_VERTICAL);
            // The params give the title zero width with weight 1 and an 8dp left margin, so it
            // takes whatever width the count label leaves. The returned TextView becomes the count
            // label configured below.
            countView = CellHelper.addViewAndCreateTextView(container, titleView, LayoutHelper.createLinear(0, LayoutHelper.MATCH_PARENT, 1.0f, 8, 0, 0, 0), context);

            countView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            countView.setTextColor(0xffaaaaaa);
            countView.setSingleLine(true);
            countView.setEllipsize(TextUtils.TruncateAt.END);
            countView.setMaxLines(1);
            countView.setGravity(Gravity.CENTER_VERTICAL);
            container.addView(countView, LayoutHelper.createLinear(LayoutHelper.WRAP_CONTENT, LayoutHelper.MATCH_PARENT, 4, 0, 4, 0));

            // Selector overlay drawn above the cell content
            divider = new View(context);
            divider.setBackgroundDrawable(Theme.getSelectorDrawable(false));
            addView(divider, LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // Moving the selector hotspot to the touch point before super handles the press makes
            // its ripple start where the finger is.
            divider.drawableHotspotChanged(event.getX(), event.getY());
            return super.onTouchEvent(event);
        }
    }
}
