/*
 * Works out a vertical scroll offset for a RecyclerView whose rows differ in height, by
 * remembering each row's height after layout and summing the heights above the first visible row.
 * onLayoutCompleted fills the cache from the children attached at that moment, and
 * computeVerticalScrollOffset reads it.
 */
package org.welnovel.ui.moment.componets;

import android.content.Context;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class CachedHeightLayoutManager extends LinearLayoutManager {

    /**
     * Keys are adapter positions. Entries are overwritten on each layout but are never removed.
     */
    private Map<Integer, Integer> cachedHeights = new HashMap<>();

    public CachedHeightLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
        int numChildren = getChildCount();
        for (int i = 0; i < numChildren; i++) {
            View child = getChildAt(i);
            // getPosition gives the adapter position, so the latest measured height replaces any
            // earlier one for that row.
            cachedHeights.put(getPosition(child), child.getHeight());
        }
    }

    @Override
    public int computeVerticalScrollOffset(RecyclerView.State state) {
        if (getChildCount() == 0) {
            return 0;
        }
        try {
            int firstVisibleItem = findFirstVisibleItemPosition();
            // The first visible row's top is at or above zero, so negating its y gives how much of
            // it has scrolled off; a y of -30 gives 30.
            int scrolled = -(int) findViewByPosition(firstVisibleItem).getY();

            // Rows never laid out count as 0, so the offset is too small until they have been
            // seen; rows 0 and 1 cached at 100 and 80, with row 2 first at y -30, give 210.
            for (int i = 0 ; i < firstVisibleItem ; i++)
              scrolled += cachedHeights.get(i) == null ? 0 : cachedHeights.get(i);

            return scrolled;
        } catch (Exception e) {
            return 0;
        }
    }

}
