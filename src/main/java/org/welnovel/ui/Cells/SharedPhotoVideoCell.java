/*
 * Lays out one row of a media grid as up to six square slots, each a frame holding a thumbnail and
 * a hidden check box. The adapter sets the column count with setItemsCount, fills slots with
 * setItem and toggles selection with setChecked; onMeasure then sizes every slot from the row
 * width and that count. The parallel arrays are indexed by slot, so a tap on slot a reports
 * messageObjects[a] and indexes[a] to the delegate, and a slot with no message ignores taps.
 */
package org.welnovel.ui.Cells;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.MessageObject;
import org.welnovel.messenger.R;
import org.welnovel.tgnet.TLRPC;
import org.welnovel.ui.ActionBar.Theme;
import org.welnovel.ui.components.BackupImageView;
import org.welnovel.ui.components.CheckBox;
import org.welnovel.ui.components.LayoutHelper;

/**
 * One row of a photo and video grid: up to six square thumbnails, each with a check box for
 * select mode. Taps, long presses and check changes go to the delegate with the item's index.
 */
public class SharedPhotoVideoCell extends FrameLayout {

    /**
     * Upper bound for setItemsCount; every per-slot array below is allocated at this size.
     */
    private static final int MAX_ITEMS = 6;

    public interface SharedPhotoVideoCellDelegate {
        /**
         * index is the item's position in the whole list as given to setItem; a is the slot within
         * this row.
         */
        void didClickItem(SharedPhotoVideoCell cell, int index, MessageObject messageObject, int a);

        /**
         * The return value is passed back by the long-click listener, so true consumes the press.
         */
        boolean didLongClickItem(SharedPhotoVideoCell cell, int index, MessageObject messageObject, int a);

        void didCheckedXChangeItem(SharedPhotoVideoCell cell, int index, MessageObject messageObject, int a);
    }

    /**
     * Parallel per-slot arrays: slot a's views, message and list position all live at index a.
     */
    private final FrameLayout[] containers = new FrameLayout[MAX_ITEMS];
    private final BackupImageView[] imageViews = new BackupImageView[MAX_ITEMS];
    private final CheckBox[] checkBoxes = new CheckBox[MAX_ITEMS];
    private final MessageObject[] messageObjects = new MessageObject[MAX_ITEMS];
    private final int[] indexes = new int[MAX_ITEMS];
    /**
     * Column count used by onMeasure; it stays 4 until setItemsCount is called.
     */
    private int itemsCount = 4;
    private boolean isFirst;
    private SharedPhotoVideoCellDelegate delegate;

    public SharedPhotoVideoCell(Context context) {
        super(context);
        for (int a = 0; a < MAX_ITEMS; a++) {
            // A final copy of the loop index, so each listener lambda captures its own slot.
            final int item = a;
            containers[a] = new FrameLayout(context);
            addView(containers[a], LayoutHelper.createFrame(LayoutHelper.WRAP_CONTENT, LayoutHelper.WRAP_CONTENT, Gravity.LEFT | Gravity.TOP));

            imageViews[a] = new BackupImageView(context);
            containers[a].addView(imageViews[a], LayoutHelper.createFrame(LayoutHelper.MATCH_PARENT, LayoutHelper.MATCH_PARENT));

            checkBoxes[a] = new CheckBox(context, R.drawable.round_check2);
            checkBoxes[a].setColor(Theme.getColor("checkbox"), Theme.getColor("checkboxCheck"));
            checkBoxes[a].setVisibility(GONE);
            containers[a].addView(checkBoxes[a], LayoutHelper.createFrame(22, 22, Gravity.RIGHT | Gravity.TOP, 0, 2, 2, 0));
            checkBoxes[a].setOnClickListener(v -> {
                // Skips empty slots, whose message setItem set to null.
                if (delegate != null && messageObjects[item] != null) {
                    delegate.didCheckedXChangeItem(this, indexes[item], messageObjects[item], item);
                }
            });

            containers[a].setOnClickListener(v -> {
                if (delegate != null && messageObjects[item] != null) {
                    delegate.didClickItem(this, indexes[item], messageObjects[item], item);
                }
            });
            // With no delegate or no message this returns false, leaving the long press
            // unconsumed.
            containers[a].setOnLongClickListener(v -> delegate != null && messageObjects[item] != null
                    && delegate.didLongClickItem(this, indexes[item], messageObjects[item], item));
        }
    }

    public void setDelegate(SharedPhotoVideoCellDelegate delegate) {
        this.delegate = delegate;
    }

    public void setItemsCount(int count) {
        // Clamped to 1..6, so onMeasure never divides by zero; for example 0 becomes 1 and 9
        // becomes 6. Slots past the count are hidden.
        itemsCount = Math.max(1, Math.min(MAX_ITEMS, count));
        for (int a = 0; a < MAX_ITEMS; a++) {
            containers[a].setVisibility(a < itemsCount ? VISIBLE : GONE);
        }
        requestLayout();
    }

    /**
     * The first row of a section gets a gap above it.
     */
    public void setIsFirst(boolean first) {
        isFirst = first;
        requestLayout();
    }

    /**
     * index is the item's place in the whole list, handed back to the delegate; a null message
     * leaves the place empty.
     */
    public void setItem(int a, int index, MessageObject messageObject) {
        // Stored before the null check, so a cleared slot also drops its old message and stops
        // answering taps.
        messageObjects[a] = messageObject;
        indexes[a] = index;
        if (messageObject == null) {
            containers[a].setVisibility(INVISIBLE);
            // Clearing the drawable keeps a recycled row from showing the previous item's
            // thumbnail.
            imageViews[a].setImageDrawable(null);
            return;
        }
        containers[a].setVisibility(VISIBLE);
        TLRPC.Document document = messageObject.getDocument();
        if (document != null && document.thumb != null) {
            imageViews[a].setImage(document.thumb, null, (android.graphics.drawable.Drawable) null);
        } else {
            imageViews[a].setImageResource(R.drawable.img_momentdefault);
        }
    }

    /**
     * visible shows the item's check box, as in select mode.
     */
    public void setChecked(boolean visible, int a, boolean checked, boolean animated) {
        checkBoxes[a].setVisibility(visible ? VISIBLE : GONE);
        checkBoxes[a].setChecked(checked, animated);
    }

    public MessageObject getMessageObject(int a) {
        return a >= 0 && a < MAX_ITEMS ? messageObjects[a] : null;
    }

    public BackupImageView getImageView(int a) {
        return a >= 0 && a < MAX_ITEMS ? imageViews[a] : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int gap = AndroidUtilities.dp(2);
        // Shares the width, less the gaps between columns, among the columns: width 1000px, gap
        // 4px and 4 columns give (1000 - 12) / 4 = 247, so slots start at 0, 251, 502 and 753 and
        // the last ends at 1000. Integer division leaves any remainder empty at the right.
        int itemSize = (width - gap * (itemsCount - 1)) / itemsCount;
        for (int a = 0; a < MAX_ITEMS; a++) {
            LayoutParams params = (LayoutParams) containers[a].getLayoutParams();
            params.width = itemSize;
            params.height = itemSize;
            params.leftMargin = a * (itemSize + gap);
            // The first row is pushed down by one gap.
            params.topMargin = isFirst ? gap : 0;
        }
        // Row height is one slot plus a gap below it, and another gap above on the first row: with
        // the numbers above, 251px, or 255px for the first row.
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(itemSize + (isFirst ? gap : 0) + gap, MeasureSpec.EXACTLY));
    }
}
