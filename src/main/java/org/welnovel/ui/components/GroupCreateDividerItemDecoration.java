/*
 * getItemOffsets gives each row one pixel of bottom space, and onDraw paints the divider into that
 * space for each attached row except the adapter's last item. The side that gets the inset follows
 * LocaleController.isRTL.
 */
package org.welnovel.ui.components;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import org.welnovel.messenger.AndroidUtilities;
import org.welnovel.messenger.LocaleController;
import org.welnovel.ui.ActionBar.Theme;

/**
 * A one-pixel divider under every row of a list but the last, inset on the reading side by the
 * width of the rows' avatars.
 */
public class GroupCreateDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();

    public GroupCreateDividerItemDecoration() {
        paint.setColor(Theme.getColor("divider"));
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int inset = AndroidUtilities.dp(72);
        int count = parent.getChildCount();
        for (int a = 0; a < count; a++) {
            View child = parent.getChildAt(a);
            int position = parent.getChildAdapterPosition(child);
            // Skips rows with no adapter position, such as rows being removed, and the last item.
            // With no adapter, nothing is drawn.
            if (position == RecyclerView.NO_POSITION || parent.getAdapter() == null || position == parent.getAdapter().getItemCount() - 1) {
                continue;
            }
            int y = child.getBottom();
            // Example with a 1080-pixel list and a 144-pixel inset: left-to-right draws from 144
            // to 1080, right-to-left from 0 to 936.
            canvas.drawRect(LocaleController.isRTL ? 0 : inset, y, parent.getWidth() - (LocaleController.isRTL ? inset : 0), y + 1, paint);
        }
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The last row gets the gap too, but it is left unpainted.
        outRect.bottom = 1;
    }
}
